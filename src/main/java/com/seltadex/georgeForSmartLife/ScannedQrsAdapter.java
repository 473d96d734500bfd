/*
 * Binds parallel lists of ids, names, links and drawable ids to rows that show a name and an icon,
 * and lets each row open, rename or delete its entry. Tapping a row looks up its link by layout
 * position and starts WebViewActivity with it under the extra "link". The update button opens a
 * dialog whose save writes the new name and icon into the lists and to the database, through a
 * DBManager opened for that dialog and closed when the dialog is dismissed. The delete button asks
 * for confirmation in another dialog, then removes the entry from the database and from all four
 * lists at the same index. The constructor stores the caller's list references, so every change
 * made here is seen by the code that passed them in.
 */
package com.seltadex.georgeForSmartLife;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.seltadex.georgeForSmartLife.data.DBManager;
import com.seltadex.georgeForSmartLife.databinding.DialogDeleteBinding;
import com.seltadex.georgeForSmartLife.databinding.DialogUpdateBinding;
import com.seltadex.georgeForSmartLife.web.WebViewActivity;

import java.util.List;

public class ScannedQrsAdapter extends RecyclerView.Adapter<ScannedQrsAdapter.ViewHolder>{
    private Activity activity;
    /**
     * The four lists are parallel: index i in each describes the same entry.
     */
    private List<String> listNames;
    private List<String> listLinks;
    private List<Integer> listImages;
    /**
     * Database row ids. Updates and deletes are keyed by these, not by list position.
     */
    private List<Integer> listIDs;
    private RecyclerView recyclerView;
    /**
     * Replaced by a fresh instance on each update or delete.
     */
    private DBManager dbManager;
    Dialog dialog;
    DialogUpdateBinding dialogUpdateBinding;
    Dialog dialogDelete;
    /**
     * Checked radio id from the update dialog. It starts at home1 and is a field, so it keeps the
     * last choice from earlier dialogs.
     */
    int radio = R.id.home1;


    /**
     * Keeps the list references as given, so later edits here change the caller's lists.
     */
    public ScannedQrsAdapter(Activity activity, List<Integer> listID, List<String> listName, List<String> listLink, List<Integer> listImage, RecyclerView recyclerView) {
        this.activity = activity;
        this.listIDs = listID;
        this.listNames = listName;
        this.listLinks = listLink;
        this.listImages = listImage;
        this.recyclerView = recyclerView;
    }


    @NonNull
    @Override
    public ScannedQrsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the view is not attached because RecyclerView
        // attaches it itself.
        View itemView = activity.getLayoutInflater().inflate(R.layout.item_qr,parent,false);
        ScannedQrsAdapter.ViewHolder viewHolder = new ScannedQrsAdapter.ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the RecyclerView at click time rather than captured at
                // creation, so it follows the row after the lists change.
                int itemPosition = recyclerView.getChildLayoutPosition(v);
                String link = listLinks.get(itemPosition);
                Intent i = new Intent(activity, WebViewActivity.class);
                // WebViewActivity reads the link from the extra named "link".
                i.putExtra("link",link);
                activity.startActivity(i);

            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ScannedQrsAdapter.ViewHolder holder, int position) {
        holder.name.setText(listNames.get(position));
        holder.imageView.setImageResource(listImages.get(position));
        // The listeners are set on each bind and replace those left from the view's previous row.
        holder.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateMethod(position);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteMethod(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count comes from listNames alone, so the other three lists must hold at least as
        // many entries.
        return listNames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView imageView;
        ImageButton update, delete;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.image);
            update = itemView.findViewById(R.id.update);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id.
        return position;
    }

    public void show_dialog_update(){
        // Builds a new dialog and binding on each call. The fields point to the latest ones, which
        // updateMethod uses right after this returns.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdateBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_update, null, false);
        dialog.setContentView(dialogUpdateBinding.getRoot());
        dialogUpdateBinding.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radio=checkedId;
            }
        });
        // Shown before updateMethod attaches the button listeners; they are set on the same
        // binding right after this call.
        dialog.show();
    }

    public void updateMethod(int position){

        show_dialog_update();

        // A new manager for each update dialog, left open while the dialog shows so the update
        // click can write through it.
        dbManager = new DBManager(activity);
        dbManager.open();
        // Closes this dialog's own manager, even if a later dialog has replaced the field.
        final DBManager dialogDbManager = dbManager;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogDbManager.close();
            }
        });

        dialogUpdateBinding.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newName = dialogUpdateBinding.editTextUsername.getText().toString();
                // An empty name keeps the dialog open with an error on the field.
                if (newName.equals("")){
                    dialogUpdateBinding.editTextUsername.setError("Can't be empty");
                }
                else {

                    listNames.set(position, newName);

                    int image_number = R.drawable.home5;
                    // Uses the same mapping as the add dialog. For example, radio == R.id.home3
                    // stores R.drawable.home3 in the list and the database. Ids not listed fall
                    // back to home1, so the home5 starting value is never stored.
                    switch (radio) {
                        case R.id.home1:
                            listImages.set(position, R.drawable.home1);
                            image_number = R.drawable.home1;
                            break;
                        case R.id.home2:
                            listImages.set(position, R.drawable.home2);
                            image_number = R.drawable.home2;
                            break;
                        case R.id.home3:
                            listImages.set(position, R.drawable.home3);
                            image_number = R.drawable.home3;
                            break;
                        case R.id.home4:
                            listImages.set(position, R.drawable.home4);
                            image_number = R.drawable.home4;
                            break;
                        case R.id.home5:
                            listImages.set(position, R.drawable.home5);
                            image_number = R.drawable.home5;
                            break;
                        case R.id.home6:
                            listImages.set(position, R.drawable.home6);
                            image_number = R.drawable.home6;
                            break;
                        case R.id.home7:
                            listImages.set(position, R.drawable.home7);
                            image_number = R.drawable.home7;
                            break;
                        case R.id.home8:
                            listImages.set(position, R.drawable.home8);
                            image_number = R.drawable.home8;
                            break;
                        case R.id.home9:
                            listImages.set(position, R.drawable.home9);
                            image_number = R.drawable.home9;
                            break;
                        case R.id.home10:
                            listImages.set(position, R.drawable.home10);
                            image_number = R.drawable.home10;
                            break;
                        case R.id.home11:
                            listImages.set(position, R.drawable.home11);
                            image_number = R.drawable.home11;
                            break;
                        default:
                            listImages.set(position, R.drawable.home1);
                            image_number = R.drawable.home1;
                            break;
                    }

                    // The link is written back unchanged; only the name and icon change, keyed by
                    // the row's database id.
                    dbManager.update(listIDs.get(position), newName, listLinks.get(position), image_number);
                    notifyDataSetChanged();
                    // Dismissing fires the dismiss listener, which closes this dialog's DBManager.
                    dialog.dismiss();
                }

            }
        });

        dialogUpdateBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel also goes through dismiss, so the manager is closed on this path too.
                dialog.dismiss();
            }
        });



    }

    public void deleteMethod(int position){
        dialogDelete = new Dialog(activity);
        dialogDelete.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The binding is local, and the click listeners below capture it.
        DialogDeleteBinding dialogDeleteBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_delete, null,false);
        dialogDelete.setContentView(dialogDeleteBinding.getRoot());
        dialogDelete.show();

        dialogDeleteBinding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The manager is opened, used and closed within this click.
                dbManager = new DBManager(activity);
                dbManager.open();
                // The id is read before the lists shrink. Removing first would shift the next
                // entry into this index.
                dbManager.delete(listIDs.get(position));
                dbManager.close();
                // All four lists drop the same index so they stay aligned. For example, deleting
                // position 1 of three entries leaves two, and the former position 2 is now at 1.
                listLinks.remove(position);
                listIDs.remove(position);
                listImages.remove(position);
                listNames.remove(position);
                // A full refresh rebinds every visible row, which also gives each update and
                // delete listener its new position.
                notifyDataSetChanged();
                dialogDelete.dismiss();
            }
        });
        dialogDeleteBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDelete.dismiss();
            }
        });

    }

}
