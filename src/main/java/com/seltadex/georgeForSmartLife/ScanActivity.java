/*
 * Shows a full-screen camera code scanner, and once a code is read, opens a dialog that asks for a
 * name and an icon before storing the scanned text. The scanner view is created in onCreate, its
 * camera is started in onResume and stopped in onPause, and handleResult keeps the decoded text in
 * linkScanned and shows the dialog. Saving appends the name and icon to MainActivity's static
 * lists, inserts a row through DBManager, refreshes MainActivity's adapter and returns to
 * MainActivity. The cancel button and the back key both just finish the activity. The DBManager
 * opened in onCreate is closed in onDestroy.
 */
package com.seltadex.georgeForSmartLife;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.zxing.Result;
import com.seltadex.georgeForSmartLife.data.DBManager;
import com.seltadex.georgeForSmartLife.databinding.DialogAddBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler{
    private ZXingScannerView mScannerView;
    DialogAddBinding dialogAddBinding;
    Dialog dialog;
    /**
     * Checked radio button id from the dialog. It starts at home1, so saving without touching the
     * group stores the home1 icon.
     */
    int radio=R.id.home1;
    private DBManager dbManager;

    /**
     * Text of the last decoded code. It is empty until handleResult runs, and it is what the save
     * button stores as the link.
     */
    String linkScanned = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runtime permission requests exist only from API 23 (M). The request code 1011 is matched
        // again in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},1011);
        }

        super.onCreate(savedInstanceState);

        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        setContentView(mScannerView);

        // Opened here and kept open for the activity's whole life; onDestroy closes it.
        dbManager = new DBManager(this);
        dbManager.open();
        dialog = new Dialog(this);
        // Outside touches do not dismiss the dialog, but the back key still cancels it, and the
        // cancel listener below turns that into finish().
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent; setContentView on the next line attaches it to the dialog.
        dialogAddBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_add,null,false);
        dialog.setContentView(dialogAddBinding.getRoot());

        dialogAddBinding.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radio=checkedId;

            }
        });
        dialogAddBinding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("positionss"," : "+radio);
                // An empty name only shows an error on the field and leaves the dialog open.
                if (dialogAddBinding.editTextUsername.getText().toString().equals("")){
                    dialogAddBinding.editTextUsername.setError("Can't be empty");
                }
                else {
                    // The name here and the icon added in the switch are appended in the same
                    // click, so MainActivity's two lists grow together.
                    MainActivity.arrNames.add(dialogAddBinding.editTextUsername.getText().toString());
                    int image_number = R.drawable.home9;
                    // Maps the checked radio id to a drawable. For example, radio == R.id.home7
                    // adds and stores R.drawable.home7. Any id not listed falls to default and
                    // uses home1. Every branch assigns image_number, so its home9 starting value
                    // is never stored.
                    switch (radio) {
                        case R.id.home1:
                            MainActivity.arrImages.add(R.drawable.home1);
                            image_number = R.drawable.home1;
                            break;
                        case R.id.home2:
                            MainActivity.arrImages.add(R.drawable.home2);
                            image_number = R.drawable.home2;
                            break;
                        case R.id.home3:
                            MainActivity.arrImages.add(R.drawable.home3);
                            image_number = R.drawable.home3;
                            break;
                        case R.id.home4:
                            MainActivity.arrImages.add(R.drawable.home4);
                            image_number = R.drawable.home4;
                            break;
                        case R.id.home5:
                            MainActivity.arrImages.add(R.drawable.home5);
                            image_number = R.drawable.home5;
                            break;
                        case R.id.home6:
                            MainActivity.arrImages.add(R.drawable.home6);
                            image_number = R.drawable.home6;
                            break;
                        case R.id.home7:
                            MainActivity.arrImages.add(R.drawable.home7);
                            image_number = R.drawable.home7;
                            break;
                        case R.id.home8:
                            MainActivity.arrImages.add(R.drawable.home8);
                            image_number = R.drawable.home8;
                            break;
                        case R.id.home9:
                            MainActivity.arrImages.add(R.drawable.home9);
                            image_number = R.drawable.home9;
                            break;
                        case R.id.home10:
                            MainActivity.arrImages.add(R.drawable.home10);
                            image_number = R.drawable.home10;
                            break;
                        case R.id.home11:
                            MainActivity.arrImages.add(R.drawable.home11);
                            image_number = R.drawable.home11;
                            break;
                        default:
                            MainActivity.arrImages.add(R.drawable.home1);
                            image_number = R.drawable.home1;
                            break;
                    }
                    // The database row gets the same name, the scanned text and the chosen
                    // drawable id that were added to the lists.
                    dbManager.insert(dialogAddBinding.editTextUsername.getText().toString(), linkScanned, image_number);

                    // MainActivity.adapter must already exist. This tells it the lists grew before
                    // MainActivity is started again.
                    MainActivity.adapter.notifyDataSetChanged();
                    Intent i = new Intent(ScanActivity.this,MainActivity.class);
                    startActivity(i);
                    // The dialog is dismissed before finish() so its window is not left on a
                    // finishing activity.
                    dialog.dismiss();
                    finish();

                }

            }
        });
        dialogAddBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Handles the back key while the dialog is open, since outside touches are disabled.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler and camera are set up again on each resume, so decoding restarts whenever
        // the activity comes back to the front.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the activity is not in the foreground.
        mScannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbManager.close();
    }

    @Override
    public void handleResult(Result result) {
        // Keeps the decoded text for the save button, then asks the user for a name and icon.
        linkScanned = result.getText();
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1011: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                } else {

                    // Shown when the array is empty or the first result is not granted; nothing
                    // else changes here.
                    Toast.makeText(this, "Permission denied to read your Camera", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

}
