// Stand-in for the ZXScan barcode scanner's helper (eu.branebex.zxscan), which no registry serves. The
// scanner is the device's camera screen: scan starts it for a result through the SCAN action, and the
// scanned text comes back in the result intent's "SCAN_RESULT" extra. Only the members the app calls.
package eu.branebex.zxscan;

import android.app.Activity;
import android.content.Intent;

public final class ZXScanHelper {

    private static final String ACTION_SCAN = "eu.branebex.zxscan.SCAN";
    private static final String EXTRA_PLAY_SOUND = "PLAY_SOUND_ON_READ";
    private static final String EXTRA_RESULT = "SCAN_RESULT";

    private static boolean playSoundOnRead = true;

    private ZXScanHelper() {
    }

    /** Whether the scanner beeps when it reads a code; applies to the following scans. */
    public static void setPlaySoundOnRead(boolean playSound) {
        playSoundOnRead = playSound;
    }

    public static void scan(Activity activity, int requestCode) {
        Intent intent = new Intent(ACTION_SCAN);
        intent.putExtra(EXTRA_PLAY_SOUND, playSoundOnRead);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The scanned text, or null when the result holds none. */
    public static String getScannedCode(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_RESULT);
    }
}
