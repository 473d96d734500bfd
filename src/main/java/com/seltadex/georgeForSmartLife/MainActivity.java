/*
 * Loads every saved entry from DBManager into four parallel static lists, shows them in a vertical
 * RecyclerView through ScannedQrsAdapter, and starts ScanActivity from the scan button. Each
 * onCreate clears the lists and fills them again, so they match the table as it was at the last
 * start. The lists and the adapter are public statics, so the test reads them after a start.
 */
package com.seltadex.georgeForSmartLife;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltadex.georgeForSmartLife.data.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher. Lists every saved entry, and its Scan button opens ScanActivity. Index i in
 * arrIDs, arrNames, arrLinks and arrImages describes the same saved entry.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so one set of lists is shared by every instance of this activity; final, so the same
     * list objects are handed to each new adapter.
     */
    public static final List<Integer> arrIDs = new ArrayList<>();
    public static final List<String> arrNames = new ArrayList<>();
    public static final List<String> arrLinks = new ArrayList<>();
    public static final List<Integer> arrImages = new ArrayList<>();
    /**
     * Replaced on every onCreate, so it refers to the adapter of the most recently created
     * instance.
     */
    public static ScannedQrsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // ScanActivity starts a new MainActivity after each save, so the lists are read again
        // from the database rather than added to.
        arrIDs.clear();
        arrNames.clear();
        arrLinks.clear();
        arrImages.clear();
        DBManager dbManager = new DBManager(this);
        dbManager.open();
        Cursor cursor = dbManager.fetch();
        // Columns are read by position, so this relies on fetch() returning id, name, link and
        // image in that order; rows come in _id order, so index 0 is the oldest saved entry.
        while (cursor.moveToNext()) {
            arrIDs.add(cursor.getInt(0));
            arrNames.add(cursor.getString(1));
            arrLinks.add(cursor.getString(2));
            arrImages.add(cursor.getInt(3));
        }
        // Both are closed once the loop has copied the values into the lists, so nothing here
        // reads from the cursor afterwards.
        cursor.close();
        dbManager.close();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView is passed to the adapter as well as being given the adapter.
        adapter = new ScannedQrsAdapter(this, arrIDs, arrNames, arrLinks, arrImages, recyclerView);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ScanActivity.class));
            }
        });
    }
}
