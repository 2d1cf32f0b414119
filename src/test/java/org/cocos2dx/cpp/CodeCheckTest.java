/*
 * Tests the code-unlock dialog that the game opens through AndroidJniInterface.showCodeDialog: its
 * texts, what Cancel sends, and the result codes that come back through nativeCodeCheckResult.
 * showDialog opens the dialog and drains the main looper. check types a code, presses the positive
 * button and waits until one more result call has been recorded. Results are read by index, so
 * each check counts on the calls recorded earlier in the same test staying in the list.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import java.util.List;

import org.cocos2dx.host.Host;
import org.cocos2dx.host.ShadowCocosJniInterface;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeCheckTest {
    @Rule
    public final Host host = new Host();

    private static AlertDialog showDialog(int character) {
        AndroidJniInterface.showCodeDialog(character, "Unlock");
        // Idling the main looper runs the posted work, so the dialog exists before
        // getLatestAlertDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the code for the character, sends it and returns what the game is told. */
    private static int check(String code, int character) throws Exception {
        final AlertDialog dialog = showDialog(character);
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The latest dialog after the positive click is taken as the progress dialog, and it must
        // be closed once the result has arrived.
        final Dialog progress = ShadowDialog.getLatestDialog();
        // The size of this list is the index of the new result. For example, the second check in a
        // test finds one earlier result, waits for two and reads index 1.
        final List<List<Object>> results = ShadowCocosJniInterface.argsOf("nativeCodeCheckResult");
        Host.await(() -> ShadowCocosJniInterface.argsOf("nativeCodeCheckResult").size() > results.size());
        assertFalse(progress.isShowing());
        final List<Object> result = ShadowCocosJniInterface.argsOf("nativeCodeCheckResult").get(results.size());
        // The first argument echoes the typed code, and the second is the outcome that check
        // returns.
        assertEquals(code, result.get(0));
        return (Integer) result.get(1);
    }

    @Test
    public void dialogTextsComeFromTheGameAndCancelSendsNothing() throws Exception {
        host.launch();
        final AlertDialog dialog = showDialog(3);
        assertEquals("Unlock", shadowOf(dialog).getTitle());
        assertEquals("CODE", ((EditText) shadowOf(dialog).getView()).getHint());
        assertEquals("CANCEL", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancelling must report nothing at all to the game.
        assertTrue(ShadowCocosJniInterface.argsOf("nativeCodeCheckResult").isEmpty());
    }

    @Test
    public void checkerUnlocksTheCodesCharacterForTheFirstDeviceOnly() throws Exception {
        host.launch();
        // A valid code returns the character it unlocks, and checking it again from the same
        // device still gives that character.
        assertEquals(3, check("OWL-2120", 3));
        assertEquals(3, check("OWL-2120", 3));
        assertEquals(CocosJniInterface.CODE_ALREADY_USED, check("OWL-2120", 5));
        // Clearing the default preferences gives a new device id (see GameCallsTest), so even the
        // code's own character is then refused as already used.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        assertEquals(CocosJniInterface.CODE_ALREADY_USED, check("OWL-2120", 3));
    }

    @Test
    public void unknownCodeIsInvalidAndAnUnreachableCheckerAnError() throws Exception {
        host.launch();
        assertEquals(CocosJniInterface.CODE_INVALID, check("NO-SUCH", 3));
        // Both an unknown code and an empty one count as invalid, not as errors.
        assertEquals(CocosJniInterface.CODE_INVALID, check("", 3));
        // With the servers stopped, the checker can't be reached and the result is
        // CODE_CHECK_ERROR.
        host.stopServers();
        assertEquals(CocosJniInterface.CODE_CHECK_ERROR, check("FOX-7781", 5));
    }
}
