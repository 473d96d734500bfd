/*
 * Robolectric tests that use the app as a user would. They seed rows through DBManager, start
 * MainActivity, click rows and dialog buttons, and then check the static lists of MainActivity,
 * the started intents and, through a fresh start, the database. Each test expects the table to
 * start empty. Seeding must come before start(), because MainActivity reads the table only in
 * onCreate.
 */
package com.seltadex.georgeForSmartLife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.seltadex.georgeForSmartLife.data.DBManager;
import com.seltadex.georgeForSmartLife.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** The app's jobs (shared/JOBS.md), each run from MainActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Opens its own DBManager on the application context, which writes to the same database file
     * the activity reads.
     */
    private static void save(String name, String link, int image) {
        DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication()).open();
        dbManager.insert(name, link, image);
        dbManager.close();
    }

    /** Starts MainActivity, as the launcher (or a restart) does, and returns its list. */
    private static RecyclerView start(Intent intent) {
        // setup() takes the activity through create, start and resume, so the lists are already
        // filled and the rows are laid out when this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get().findViewById(R.id.recyclerView);
    }

    /**
     * Reads the name view of the row-th child, which equals list position here because every
     * seeded row fits on screen.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    /**
     * Used for both the add and the update dialog, since they share these ids. Checking R.id.homeN
     * is expected to store R.drawable.homeN.
     */
    private static void fill(Dialog dialog, String name, int radio) {
        ((EditText) dialog.findViewById(R.id.editTextUsername)).setText(name);
        ((RadioGroup) dialog.findViewById(R.id.radiogroup)).check(radio);
    }

    @Test
    public void startListsSavedEntriesAndScanOpensScanner() {
        // Door is saved second, so the id order puts it at index 1.
        save("Hall", "https://hall.example", R.drawable.home2);
        save("Door", "https://door.example", R.drawable.home7);
        RecyclerView list = start(null);

        assertEquals(2, list.getChildCount());
        assertEquals("Door", name(list, 1));
        ImageView image = list.getChildAt(1).findViewById(R.id.image);
        // getCreatedFromResId shows that the row image was set from the drawable id saved in the
        // image column.
        assertEquals(R.drawable.home7, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The list's parent is the activity layout, which also holds the scan button.
        View main = (View) list.getParent();
        main.findViewById(R.id.scan).performClick();
        // getNextStartedActivity only returns the recorded intent; it does not launch
        // ScanActivity.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
    }

    @Test
    public void scannerAsksForCameraAndToastsADenial() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertTrue(((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0) instanceof ZXingScannerView);
        // Setting up the scanner should already have requested the camera permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);

        // Calls the permission callback directly with a denial, as the system would after the user
        // refuses.
        scan.onRequestPermissionsResult(1011, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your Camera", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanSavesNamedEntryThatMainActivityLists() {
        // Started first so the static lists are cleared and read from the empty table, which the
        // check after the rejected save depends on.
        start(null);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Feeds a hand-built decode result with no raw bytes or points, as the scanner view would
        // hand over a decoded QR code.
        scan.handleResult(new Result("https://porch.example", null, null, BarcodeFormat.QR_CODE));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Saving with an empty name must set an error on the field and store nothing.
        dialog.findViewById(R.id.save).performClick();
        assertEquals("Can't be empty", ((EditText) dialog.findViewById(R.id.editTextUsername)).getError().toString());
        assertTrue(MainActivity.arrNames.isEmpty());

        fill(dialog, "Porch", R.id.home3);
        dialog.findViewById(R.id.save).performClick();
        // Starts MainActivity from the intent that ScanActivity launched after saving, so the
        // lists are read again from the table.
        RecyclerView list = start(shadowOf(scan).getNextStartedActivity());
        assertEquals("Porch", name(list, 0));
        assertEquals(Arrays.asList(R.drawable.home3), MainActivity.arrImages);
        assertEquals(Arrays.asList("https://porch.example"), MainActivity.arrLinks);
    }

    @Test
    public void cancelOrBackEndsTheScanner() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Any scanned text opens the add dialog; "x" is enough.
        scan.handleResult(new Result("x", null, null, BarcodeFormat.QR_CODE));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(scan.isFinishing());

        scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.handleResult(new Result("x", null, null, BarcodeFormat.QR_CODE));
        ShadowDialog.getLatestDialog().onBackPressed();
        // Backing out of the dialog cancels it through a message on the main looper, so the looper
        // is run before the activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void tappingARowOpensItsLink() {
        save("Hall", "https://hall.example", R.drawable.home2);
        save("Door", "https://door.example", R.drawable.home7);
        RecyclerView list = start(null);

        // A row click should start WebViewActivity carrying that row's link, and the test then
        // builds the activity from that intent.
        list.getChildAt(1).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://door.example", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void updateRenamesEntryAndKeepsItsLink() {
        save("Hall", "https://hall.example", R.drawable.home2);
        RecyclerView list = start(null);

        list.getChildAt(0).findViewById(R.id.update).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog, and the entry is left unchanged.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        list.getChildAt(0).findViewById(R.id.update).performClick();
        dialog = ShadowDialog.getLatestDialog();
        fill(dialog, "Stairs", R.id.home11);
        dialog.findViewById(R.id.update).performClick();
        assertFalse(dialog.isShowing());

        // A fresh start reads the table, which shows that the new name and image were written
        // while the link stayed the same.
        list = start(null);
        assertEquals("Stairs", name(list, 0));
        assertEquals(Arrays.asList(R.drawable.home11), MainActivity.arrImages);
        assertEquals(Arrays.asList("https://hall.example"), MainActivity.arrLinks);
    }

    @Test
    public void deleteRemovesEntryFromDatabaseAndAllLists() {
        save("Hall", "https://hall.example", R.drawable.home1);
        save("Door", "https://door.example", R.drawable.home2);
        save("Gate", "https://gate.example", R.drawable.home3);
        RecyclerView list = start(null);

        list.getChildAt(1).findViewById(R.id.delete).performClick();
        // Cancelling the delete dialog leaves all three entries.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(3, MainActivity.arrNames.size());

        list.getChildAt(1).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // Door is removed at the same index from all four lists, so Hall and Gate keep their
        // names, links and images aligned.
        assertEquals(Arrays.asList("Hall", "Gate"), MainActivity.arrNames);
        assertEquals(Arrays.asList("https://hall.example", "https://gate.example"), MainActivity.arrLinks);
        assertEquals(Arrays.asList(R.drawable.home1, R.drawable.home3), MainActivity.arrImages);

        // Restarting shows that the delete also reached the database, not only the in-memory
        // lists.
        start(null);
        assertEquals(Arrays.asList("Hall", "Gate"), MainActivity.arrNames);
        assertEquals(Arrays.asList(R.drawable.home1, R.drawable.home3), MainActivity.arrImages);
    }
}
