#!/bin/bash
# Puts the classes of the AARs that Maven lists (target/aars.txt) on the class path and links the
# resources with Debian's aapt into R.java and target/resources.ap_, which Robolectric reads.
set -euo pipefail
target=target
gen=$target/generated-sources/r
rm -rf "$target/aars" "$gen" && mkdir -p "$target/aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=() packages=()
while read -r line; do
    scope=$(cut -d: -f5 <<<"$line") file=${line##*:}
    dir=$target/aars/$(basename "$file" .aar)
    unzip -qo "$file" -d "$dir"
    out=$target/classes
    [ "$scope" = test ] && out=$target/test-classes
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done < <(grep -E ':aar:' "$target/aars.txt" | sed 's/^ *//')
extra=$(printf "%s\n" "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" -A src/main/assets -J "$gen" -F "$target/resources.ap_" \
    --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
PROPS
