/*
 * String keys shared by the JNI entry points, the broadcast receiver and MemoryCache. ACTION_
 * values serve both as local broadcast actions and as method names that native code passes to
 * AndroidJniInterface.handleJniCall and handleBoolJniCall, so changing one means changing its
 * counterpart on the native side too. EXTRA_ values name Bundle extras, except EXTRA_DATA, which
 * is the MemoryCache key for photo bytes.
 */
package org.cocos2dx.cpp;

public final class Const {
    public static final String PREF_INSTALLATION_ID = "com.heyclay._install_id";
    public static final String WEBSITE_URL = "http://game-studio.example";

    public static final String LOCALIZABLE_LOADING = "LOADING";
    public static final String LOCALIZABLE_CANCEL = "CANCEL";
    public static final String LOCALIZABLE_CODE_HINT = "CODE";

    /**
     * Each action that ActionBroadcastReceiver handles needs both a filter entry in register and a
     * case in onReceive, and these strings must stay distinct or the switch won't compile.
     */
    public static final String ACTION_OPEN_CAMERA = "openCamera";
    public static final String ACTION_SAVE_PHOTO_TO_GALLERY = "saveToGallery";
    public static final String ACTION_HAS_CAMERA = "hasCamera";
    public static final String ACTION_PARENT_CONTROL = "_parent_control";
    public static final String ACTION_SHARE_IMAGE = "_share_image";
    public static final String ACTION_SHOW_MORE_APPS = "_show_more_apps";
    public static final String ACTION_BIND_DOWNLOAD_SERVICE = "com.heyclay.bind.download_service";
    public static final String ACTION_LOAD_OBB = "loadObb";
    public static final String ACTION_SHOW_DIALOG = "com.heyclay.show_code_dialog";
    /**
     * Handled directly in handleJniCall and never broadcast.
     */
    public static final String ACTION_PREPARE_RESOURCES = "prepareResources";
    public static final String ACTION_SHOW_ALERT = "_show_alert";
    public static final String ACTION_SAVE_PROGRESS = "_save_progress";
    public static final String ACTION_RESTORE_PROGRESS = "_restore_progress";


    /**
     * Each sender and receiver pair must use the same key. For example, showCodeDialog writes
     * EXTRA_CHAR, and onReceive reads it with a default of -1.
     */
    public static final String EXTRA_DATA = "_data";
    public static final String EXTRA_LENGTH = "_length";
    public static final String EXTRA_PATH = "_path";
    public static final String EXTRA_TEXT = "_text";
    public static final String EXTRA_LANG = "_lang";
    public static final String EXTRA_LINK = "_link";
    public static final String EXTRA_CHAR = "_character";
    public static final String EXTRA_DIALOG_TITLE = "_dialogTitle";
    public static final String EXTRA_NAME = "_name";
    public static final String EXTRA_PROGRESS = "_progress";
    public static final String EXTRA_TITLE = "_title";
    public static final String EXTRA_FILE_NAME = "_filename";
}
