package com.lanvedor.profile_tracker_new.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;

public class AppUtils {
    static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM hh:mm aa");

    public static int randomInt(int min, int max) {
        return new Random().nextInt(max - min + 1) + min;
    }

    public static String daysAgoText(int randomDays)
    {
        String strDays = "";
        if (randomDays > 9 && randomDays <= 19) {
            strDays = "1 day ago";
        }
        else if (randomDays > 19 && randomDays <= 29) {
            strDays = "2 days ago";
        }
        else if (randomDays > 29 && randomDays <= 39) {
            strDays = "3 days ago";
        }
        else if (randomDays > 39 && randomDays <= 49) {
            strDays = "4 days ago";
        }
        else if (randomDays > 49 && randomDays <= 59) {
            strDays = "5 days ago";
        }
        else if (randomDays > 59 && randomDays <= 69) {
            strDays = "6 days ago";
        }
        else if (randomDays > 69 && randomDays <= 79) {
            strDays = "7 days ago";
        }
        else if (randomDays > 79 && randomDays <= 89) {
            strDays = "8 days ago";
        }
        else if (randomDays > 89 && randomDays <= 99) {
            strDays = "9 days ago";
        }
        else if (randomDays > 99 && randomDays <= 109) {
            strDays = "10 days ago";
        }
        else if (randomDays > 109 && randomDays <= 119) {
            strDays = "11 days ago";
        }
        else if (randomDays > 119 && randomDays <= 129) {
            strDays = "12 days ago";
        }
        else if (randomDays > 129 && randomDays <= 139) {
            strDays = "13 days ago";
        }
        else if (randomDays > 139 && randomDays <= 149) {
            strDays = "14 days ago";
        }
        else if (randomDays > 149 && randomDays <= 159) {
            strDays = "15 days ago";
        }
        else if (randomDays > 159 && randomDays <= 169) {
            strDays = "16 days ago";
        }
        else if (randomDays > 169 && randomDays <= 179) {
            strDays = "17 days ago";
        }
        else if (randomDays > 179 && randomDays <= 189) {
            strDays = "18 days ago";
        }
        else if (randomDays > 189 && randomDays <= 199) {
            strDays = "19 days ago";
        }
        else {
            strDays = "more than a month";
        }
        return strDays;
    }
    public static String timeAgoText(int Time) {
        String strTimeText = "0";
        switch (Time) {
            case 0:
                strTimeText =randomInt(2, 60) + " mins ago";
                break;
            case 1:
                strTimeText = randomInt(1, 1)+" hr ago";
                break;
            case 2:
                strTimeText =randomInt(2, 3)+" hrs ago";
                break;
            case 3:
                strTimeText = randomInt(4, 6)+" hrs ago";
                break;
            case 4:
                strTimeText =randomInt(7, 9)+" hrs ago";
                break;
            case 5:
                strTimeText =randomInt(10, 12)+" hrs ago";
                break;
            case 6:
                strTimeText =randomInt(13, 15)+" hrs ago";
                break;
            case 7:
                strTimeText =randomInt(16, 18)+" hrs ago";
                break;
            case 8:
                strTimeText =randomInt(19, 21)+" hrs ago";
                break;
            case 9:
                strTimeText =randomInt(22, 24)+" hrs ago";
                break;
        }
        return strTimeText;
    }

    static String randomTimeLabel(Double slot)
    {

        String randomTime = "";

        if (slot == 2 || slot == 1)
        {
            randomTime = timeAgoText(new Random().nextInt(9));
        }
        else
        {
            if (slot == 3 || slot == 0)
            {
                randomTime = daysAgoText(new Random().nextInt(190)+10);
            }
            else
            {
                Random r = new Random(); int Low1 = 100; int High1 = 111; int num = r.nextInt(High1-Low1) + Low1;
                if(num>=105) {
                    randomTime = timeAgoText(r.nextInt(9));
                }
                else {
                    randomTime = daysAgoText(r.nextInt(190)+10);
                }
            }
        }
        return randomTime;
    }

    public static String findProfilePhoto(String phoneNumber, String desiredName)
    {
        File root = new File("/mnt/sdcard/WhatsApp/Media/Whatsapp Profile Photos");
        final File[] files = root.listFiles();
        String path=null;
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().contains(phoneNumber) || files[i].getName().contains(desiredName)) {

                    path = files[i].getAbsolutePath();
                    break;
                }
            }
        }
        return path;
    }


    public static void loadContacts(Activity activity) {

        ArrayList<ProfileRecord> mainArrayList = new ArrayList<>();

        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                "account_type= ?", new String[]{"com.lanvedor"}, null);

        int cnt=0;
        try {
            while (cursor.moveToNext()) {
                String lName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String phoneNo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                String path = "";

                ProfileRecord cd = new ProfileRecord();

                String strPhotoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                path= findProfilePhoto(phoneNo, lName);

                cd.setName(lName);
                cd.setPhone(phoneNo);

                // Prefer the contact's photo, then a WhatsApp profile photo found on storage
                if (strPhotoUri != null) {
                    cd.setPhotoUri(strPhotoUri);
                } else {
                    if (path != null) {
                        cd.setPhotoUri(path);
                    } else {
                        cd.setPhotoUri("");
                    }
                }
                cd.setTime(randomTimeLabel((cnt % 5)+0.0));

                mainArrayList.add(cd);
                cnt++;
            }
        } finally {
            cursor.close();
        }


        SharedData.records=mainArrayList;
    }






    public static class LoadContactsTask extends AsyncTask<Void, Void, Void> {

        Activity activity;

        public LoadContactsTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            AppUtils.loadContacts(activity);
            Log.e("getAllContacts() ", "MaterialConstants.mArrayListWhatsAppContact size: " + SharedData.records.size());

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    public static void fillFixedRecords(ArrayList<ProfileRecord> records, ArrayList<ProfileRecord> loadedRecords,String caller,int prevValue){
        System.out.println("-------------getFixedRecords called from "+caller+"----------------------");
        int ToLoadTmp = 0;
        if (prevValue!=0 && loadedRecords.size()==0) {
            Log.e("getFixedRecords()", "(in if) Size of LoadedArray: " + loadedRecords.size());
            ToLoadTmp = prevValue;
        }
        else {
            if (loadedRecords.size() == 0) {
                Log.e("getFixedRecords()", "(in if) Size of LoadedArray: " + loadedRecords.size());
                ToLoadTmp = SharedData.pageSize;
            } else {
                Log.e("getFixedRecords()", "(in else) Size of LoadedArray: " + loadedRecords.size());
                ToLoadTmp = (loadedRecords.size() + SharedData.pageSize);
                loadedRecords.clear();
            }
        }
        Log.e("getFixedRecords()", "Total Records to load: " + ToLoadTmp);
        Log.e("getFixedRecords()", "MainArraySize: " + records.size());
        if(records.size()<=ToLoadTmp){
            ToLoadTmp=records.size();
        }
        for(int i=0;i<ToLoadTmp;i++){
            loadedRecords.add(records.get(i).copy());
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName){
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try
        {
            pm.getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed;
    }




    public static void applyBoldFont(Context context, View view){
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "Montserrat-Bold.ttf");
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    applyBoldFont(context, viewGroup.getChildAt(i));
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(tf);
            } else if (view instanceof EditText) {
                ((TextView) view).setTypeface(tf);
            } else if (view instanceof Button) {
                ((TextView) view).setTypeface(tf);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public static void applyRegularFont(Context context, View view){
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.ttf");
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    applyBoldFont(context, viewGroup.getChildAt(i));
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(tf);
            } else if (view instanceof EditText) {
                ((TextView) view).setTypeface(tf);
            } else if (view instanceof Button) {
                ((TextView) view).setTypeface(tf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }







}
