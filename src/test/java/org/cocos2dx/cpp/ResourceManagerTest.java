/*
 * Tests how ResourceManager handles the main OBB expansion file: checking its size, mounting it
 * for the game, reporting outcomes through nativeObbLoadingCompleted, and passing on downloader
 * progress. mainObb finds the file name through the private method, so tests write the file
 * exactly where the manager looks. Completion codes seen here are 0 for a valid file already
 * present, 2 after a completed download, and 1 for a refused or invalid file.
 */
package org.cocos2dx.cpp;

import android.os.storage.StorageManager;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.host.Host;
import org.cocos2dx.host.ShadowCocosJniInterface;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResourceManagerTest {
    /**
     * A file of exactly this size is accepted. One byte less is rejected and deleted.
     */
    private static final long MAIN_OBB_SIZE = 30869559L;

    @Rule
    public final Host host = new Host();

    private static File mainObb() throws Exception {
        final Method fileName = ResourceManager.class.getDeclaredMethod("getMainObbFileName");
        fileName.setAccessible(true);
        // Reflection is used because getMainObbFileName is private, and the name is resolved
        // inside getObbDir.
        return new File(RuntimeEnvironment.getApplication().getObbDir(), (String) fileName.invoke(ResourceManager.getInstance()));
    }

    private static void writeMainObb(long size) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(mainObb(), "rw")) {
            // setLength creates or resizes the file, so only its length is set here, not its
            // content.
            file.setLength(size);
        }
    }

    private static List<String> callNames() {
        final List<String> names = new ArrayList<>();
        for (ShadowCocosJniInterface.Call call : ShadowCocosJniInterface.calls()) {
            names.add(call.name);
        }
        return names;
    }

    private static void awaitCompleted(int... codes) throws Exception {
        final List<List<Object>> expected = new ArrayList<>();
        for (int code : codes) {
            expected.add(Collections.singletonList(code));
        }
        // The wait is for at least as many completions as codes. The exact list is then required,
        // so an extra or reordered code fails.
        Host.await(() -> ShadowCocosJniInterface.argsOf("nativeObbLoadingCompleted").size() >= codes.length);
        assertEquals(expected, ShadowCocosJniInterface.argsOf("nativeObbLoadingCompleted"));
    }

    @Test
    public void mainObbIsMountedForTheGameAndUnmountedWithTheActivity() throws Exception {
        final ActivityController<?> activity = host.launch();
        writeMainObb(MAIN_OBB_SIZE);

        AndroidJniInterface.loadLang("EN");
        awaitCompleted(0);
        AndroidJniInterface.handleJniCall("prepareResources");
        Host.await(() -> callNames().contains("nativeNotifyInitComplete"));
        // The second add-path call carries the mounted directory, which must exist as a directory.
        final String path = (String) ShadowCocosJniInterface.argsOf("nativeAddAdditionalResPath").get(1).get(0);
        assertTrue(new File(path).isDirectory());
        final List<String> names = callNames();
        // Exactly one call follows the last add-path call, so every path is added before the final
        // call.
        assertEquals(names.size() - 2, names.lastIndexOf("nativeAddAdditionalResPath"));

        AndroidJniInterface.loadLang("EN");
        AndroidJniInterface.loadCharacter("owl");
        // Further language and character loads each report 0 again, which gives three completions
        // in all.
        awaitCompleted(0, 0, 0);

        final StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        assertTrue(storage.isObbMounted(mainObb().getPath()));
        activity.destroy();
        // Destroying the activity unmounts the OBB.
        assertFalse(storage.isObbMounted(mainObb().getPath()));
    }

    @Test
    public void withoutAValidObbTheGameIsToldInitAndTheRefusedDownload() throws Exception {
        host.launch();
        AndroidJniInterface.handleJniCall("prepareResources");
        Host.await(() -> callNames().contains("nativeNotifyInitComplete"));
        // With no OBB present, preparing resources only reports init complete and adds no paths.
        assertEquals(Collections.singletonList("nativeNotifyInitComplete"), callNames());

        writeMainObb(MAIN_OBB_SIZE - 1);
        AndroidJniInterface.loadLang("EN");
        // A file one byte short reports 1, and the manager deletes it.
        awaitCompleted(1);
        assertFalse(mainObb().exists());
    }

    @Test
    public void downloaderClientReportsProgressAndOutcome() throws Exception {
        host.launch();
        final ResourceManager.DownloaderClient client = new ResourceManager.DownloaderClient();
        client.onDownloadProgress(new DownloadProgressInfo(0, 0));
        client.onDownloadProgress(new DownloadProgressInfo(100, 25));
        // The first report gives no progress call, and 25 of 100 arrives as 0.25.
        assertEquals(Collections.singletonList(Arrays.asList(0.25f)), ShadowCocosJniInterface.argsOf("nativeObbLoadingProgress"));
        client.onDownloadStateChanged(4); // downloading: no outcome yet
        assertTrue(ShadowCocosJniInterface.argsOf("nativeObbLoadingCompleted").isEmpty());

        writeMainObb(MAIN_OBB_SIZE);
        client.onDownloadStateChanged(IDownloaderClient.STATE_COMPLETED);
        // A completed download with a valid file reports 2.
        awaitCompleted(2);
        client.onDownloadStateChanged(IDownloaderClient.STATE_FAILED_UNLICENSED);
        // An unlicensed failure then adds 1 after the earlier 2.
        awaitCompleted(2, 1);
    }
}
