package com.lanvedor.profile_tracker_new.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.widgets.SnackBar;
import com.lanvedor.profile_tracker_new.TabHomeActivity;
import com.lanvedor.profile_tracker_new.utils.AppUtils;
import com.lanvedor.profile_tracker_new.utils.PreferenceStore;
import com.lanvedor.profile_tracker_new.utils.ProfileRecord;
import com.lanvedor.viewers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ProfileListAdapter extends RecyclerView.Adapter {

    TabHomeActivity activity;
    List<ProfileRecord> profiles;
    PreferenceStore prefs;

    Boolean flag = false;


    public ProfileListAdapter(Activity activity, List<ProfileRecord> profiles) {
        this.activity = (TabHomeActivity) activity;
        this.flag = false;
        this.profiles = profiles;
        prefs = new PreferenceStore(activity);
    }

    @Override
    public int getItemCount() {
        return profiles == null? 0 : profiles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProfileViewHolder) holder, position);
    }



    // The first three rows unlock after sharing on Facebook, the next three after rating,
    // rows 6 to 9 are always shown and the rest require a purchase
    public void bindItem(ProfileViewHolder holder, final int position){
        if (position >= 0 && position < 3){
            if(prefs.isFbShared()){
                bindProfileItem(holder, position);
            }
            else {
                bindShareItem(holder);
            }
        }
        else if(position > 2 && position < 6){
            if (prefs.isRated()){
                bindProfileItem(holder, position);
            }
            else{
                bindRateItem(holder);
            }
        }
        else if(position > 5 && position < 10){
            bindProfileItem(holder, position);
        }
        else {
            bindBuyItem(holder);
        }
    }

    private void bindShareItem(ProfileViewHolder holder){
        holder.profileImage.setImageResource(R.drawable.round_bg_fb);
        holder.nameText.setText(activity.getResources().getString(R.string.share_on_fb));
        holder.timeText.setText("");
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.loginToFacebook();
            }
        });
    }

    private void bindRateItem(ProfileViewHolder holder){
        holder.profileImage.setImageResource(R.drawable.round_bg_rate);
        holder.nameText.setText(activity.getResources().getString(R.string.rateus));
        holder.timeText.setText("");
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.isFbShared()) {
                    prefs.setRated(true);
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        activity.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                    notifyDataSetChanged();
                }
                else{
                    SnackBar snackBar = new SnackBar(activity, "Please click on Share on Facebook first, then you can rate app.");
                    snackBar.show();
                }
            }
        });
    }

    private void bindProfileItem(ProfileViewHolder holder, final int position){
        String name = profiles.get(position).getName();
        holder.nameText.setText(name);
        holder.timeText.setText(profiles.get(position).getTime());

        if (profiles.get(position).getPhotoUri().length() > 0) {
            holder.profileImage.setImageURI(Uri.parse(profiles.get(position).getPhotoUri()));
        }
        else{
            holder.profileImage.setImageResource(R.drawable.round_bg_user);
        }

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showProfileDialog(position);
            }
        });
    }


    private void showProfileDialog(int position){
        final Dialog dialog = new Dialog(activity, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.material_list_dialog, null);

        dialog.setContentView(dialoglayout);

        TextView txtDialogName = (TextView) dialog.findViewById(R.id.material_dialog_txtdname);
        TextView txtDialogNumber = (TextView) dialog.findViewById(R.id.material_dialog_txtdnum);
        TextView txtDialogTime = (TextView) dialog.findViewById(R.id.material_dialog_texttime);

        Button btnDialogDownload = (Button) dialog.findViewById(R.id.material_dialog_btnDownload);
        Button btnDialogChat = (Button) dialog.findViewById(R.id.material_dialog_btnChat);
        final ImageView imgDialogPreview = (ImageView) dialog.findViewById(R.id.material_dialog_imgPreview);
        Button btnDialogButton = (Button) dialog.findViewById(R.id.material_dialog_auto_fab_rate_us);

        if (profiles.get(position).getPhotoUri().length() > 0)
        {
            btnDialogDownload.setEnabled(true);
            imgDialogPreview.setImageURI(Uri.parse(profiles.get(position).getPhotoUri()));
        }
        else
        {
            imgDialogPreview.setImageResource(R.drawable.round_bg_user);
            btnDialogDownload.setEnabled(false);
        }

        final String name = profiles.get(position).getName();

        final String phone = profiles.get(position).getPhone();

        txtDialogName.setText(name);

        txtDialogNumber.setText(phone);

        txtDialogTime.setText(profiles.get(position).getTime());



        btnDialogDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.onDeveloperPageOpen();

                Bitmap bitmap = ((BitmapDrawable) imgDialogPreview.getDrawable()).getBitmap();

                File ImageFullPath = Environment.getExternalStorageDirectory();
                File DocumentsDirectory = new File(ImageFullPath.getAbsolutePath() + "/" + activity.getPackageName() + "/");
                if (!DocumentsDirectory.exists()) {
                    DocumentsDirectory.mkdir();
                }
                String strPhoneNumber = phone;
                strPhoneNumber = strPhoneNumber.trim();
                String fileName = strPhoneNumber + ".jpg";

                File file = new File(DocumentsDirectory, fileName);

                Log.i("path", String.valueOf(file));
                SnackBar snackBar = new SnackBar(activity, "Image Successfully Downloaded.....", "", null);


                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                    outputStream.flush();
                    outputStream.close();
                    snackBar.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnDialogChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onDeveloperPageOpen();
                if (AppUtils.isPackageInstalled(activity.getApplicationContext(), "com.lanvedor")) {
                    dialog.dismiss();

                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            Uri uri = Uri.parse("smsto:" + phone);
                            Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                            i.setPackage("com.lanvedor");
                            activity.startActivity(Intent.createChooser(i, ""));
                            timer.cancel();
                        }
                    }, 500);
                } else {
                    SnackBar snackBar = new SnackBar(activity, "Please install Whatsapp on your device.", "", null);
                    snackBar.show();
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            String appPackageName = "com.lanvedor";
                            Uri uri = Uri.parse("market://details?id=" + appPackageName);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(goToMarket);
                            timer.cancel();
                        }
                    }, 500);

                }
            }
        });

        (dialog.findViewById(R.id.material_dialog_btnclose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.onDeveloperPageOpen();
            }
        });

        btnDialogButton.setOnClickListener(new View.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(View view) {
                                                   activity.onDeveloperPageOpen();
                                                   Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                                                   Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                                   try {
                                                       activity.startActivity(goToMarket);
                                                   } catch (ActivityNotFoundException e) {
                                                       activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                                               Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                                                   }
                                               }
                                           }
        );
        dialog.show();

        AppUtils.applyRegularFont(activity, dialoglayout);
        AppUtils.applyRegularFont(activity, txtDialogTime);
        AppUtils.applyRegularFont(activity, txtDialogNumber);

    }

    private void bindBuyItem(ProfileViewHolder holder){
        holder.profileImage.setImageResource(R.drawable.round_bg_lock);
        holder.nameText.setText(activity.getResources().getString(R.string.buy_to_watch));
        holder.timeText.setText("");
        holder.mainLayout.setOnClickListener(new View.OnClickListener()
                                             {

                                                 @Override
                                                 public void onClick(View view) {
                                                     activity.billingHelper.launchPurchaseFlow(activity, "com_profile_whatsapp_admires","subs" , 10001, activity.purchaseFinishedListener, "");
                                                 }
                                             }
        );
    }

    public ProfileViewHolder createHolder(ViewGroup parent, int viewType) {
        // create new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        // set the view holder
        ProfileViewHolder vh = new ProfileViewHolder(v);

        AppUtils.applyRegularFont(activity, v);

        return vh;
    }

    class ProfileViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mainLayout;
        ImageView profileImage;
        TextView nameText, timeText;


        public ProfileViewHolder(View v) {
            super(v);
            mainLayout = (LinearLayout) v.findViewById(R.id.list_item_main_layout_odd);
            profileImage = (ImageView) v.findViewById(R.id.list_item_profile_image);
            nameText = (TextView) v.findViewById(R.id.list_item_txtname);
            timeText = (TextView) v.findViewById(R.id.list_item_txttime);

        }



    }





}
