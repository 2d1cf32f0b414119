/*
 * Shows a full-screen gate that asks for one randomly chosen swipe before an action may go on. The
 * constructor loads the close label and the swipe instructions for the language from
 * Localizable.xml into a static cache, reused while the language stays the same. onCreate picks
 * the gesture, sets localized text and font, and puts click and swipe handlers on the root layout.
 * A matching swipe either reports success through CocosJniInterface or opens the link; a tap or
 * wrong swipe closes the dialog, reporting failure when there is no link.
 */
package org.cocos2dx.cpp.parentcontrol;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.cocos2dx.cpp.CocosJniInterface;
import org.cocos2dx.cpp.R;
import org.cocos2dx.cpp.misc.ListUtils;
import org.cocos2dx.cpp.misc.LocalizableStringParser;
import org.cocos2dx.cpp.misc.Utils;
import org.cocos2dx.cpp.moreapps.GestureListener;

public class ParentControlDialog extends Dialog {

    /**
     * Null means the outcome is only reported through CocosJniInterface; non-null means a correct
     * swipe opens this link.
     */
    @Nullable
    final String link;
    private final String lang;

    private static final String KEY_CLOSE = "CLOSE";

    /**
     * Shared by all dialogs: showing JP twice parses once, while JP then KR parses again.
     */
    private static String cachedLang;
    private static Map<String, String> cachedTranslations;

    public ParentControlDialog(Context context, String lang, @Nullable String link) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.lang = lang;
        this.link = link;
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        if (cachedTranslations == null || !lang.equals(cachedLang)) {
            LocalizableStringParser parser = new LocalizableStringParser();
            try {
                // The requested keys come from every gesture's textKey, with CLOSE added below.
                Set<String> keys = new HashSet<>(ListUtils.concat(ListUtils.map(GestureListener.Gesture.values(), o -> o.textKey)));
                keys.add(KEY_CLOSE);
                cachedTranslations = parser.parse(context.getAssets().open("Localizable.xml"), keys, lang);
                // Assigned only after a successful parse, so a failure leaves the previous
                // language and table paired.
                cachedLang = lang;
            } catch (Throwable t) {
                // Any failure, such as a missing asset, aborts construction as an unchecked
                // exception.
                throw new RuntimeException(t);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_parent_control);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvClose = findViewById(R.id.tv_close);
        tvClose.setText(cachedTranslations.get(KEY_CLOSE));

        TextView tvAction = findViewById(R.id.tv_action);

        String font;
        // JP, CH and KR get their own font files; any other code falls back to the Londrina font,
        // all read from Shared/Fonts in the assets.
        switch (lang) {
            case "JP" : {
                font = "JP.ttf";
            } break;
            case "CH" : {
                font = "CH.ttf";
            } break;
            case "KR" : {
                font = "KR.ttf";
            } break;
            default: {
                font = "LondrinaSolidC-Regular.ttf";
            }
        }
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Shared/Fonts/" + font);
        tvClose.setTypeface(typeface);
        tvAction.setTypeface(typeface);

        final View rlParentControl = findViewById(R.id.rl_parent_control);

        // With four gestures nextInt returns 0 to 3, so each gesture is equally likely.
        int random = (new Random()).nextInt(GestureListener.Gesture.values().length);

        final GestureListener.Gesture randomGesture = GestureListener.Gesture.values()[random];
        // Literal backslash-n pairs become <br /> so Html.fromHtml shows them as line breaks.
        String unescaped = cachedTranslations.get(randomGesture.textKey).replace("\\n", "<br />");
        tvAction.setText(Html.fromHtml(unescaped));

        // Clearing the touch listener before dismissing stops pending swipes from firing more
        // callbacks.
        View.OnClickListener closeListener = view -> {
            if (link == null) {
                CocosJniInterface.parentControlCallback(false);
            }
            rlParentControl.setOnTouchListener(null);
            dismiss();
        };

        // A plain tap also closes; this works because GestureListener never consumes the touch.
        rlParentControl.setOnClickListener(closeListener);

        rlParentControl.setOnTouchListener(new GestureListener() {
            @Override
            protected void onSwipe(GestureListener.Gesture gesture) {
                if (gesture != randomGesture) {
                    // Posting runs the close after the current touch event finishes, not inside
                    // it.
                    rlParentControl.post(() -> closeListener.onClick(null));
                } else {
                    // With a link the dialog stays open after starting the view intent, so a tap
                    // or wrong swipe is still needed to close it.
                    if (link == null) {
                        CocosJniInterface.parentControlCallback(true);
                        rlParentControl.setOnTouchListener(null);
                        dismiss();
                    } else {
                        getContext().startActivity(Utils.getViewIntent(link));
                    }
                }
            }
        });
    }
}
