/*
 * Holds app-wide values in public static fields that any class can read or reassign. The folder
 * paths are built once, when the class loads.
 */
package com.dalvolix.tweeteditorfortweeter.Utils;

import android.os.Environment;

import java.util.ArrayList;

public class Glob {



    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();

    public static boolean isRefresh =false;

    public static String app_name="Fake Tweet - Photo Editor";

    /**
     * Edit_Folder_name and FOLDER_PATH hold the same string. Each path ends with a slash, so a
     * file name can be appended directly.
     */
    public static String Edit_Folder_name= Environment.getExternalStorageDirectory()+"/Fake Tweet - Photo Editor/";

    public static String Edit_Folder_name1= Environment.getExternalStorageDirectory()+"/Fake Tweet - Photo Editor Share/";

    public static String app_link="https://play.google.com/store/apps/details?id=com.dalvolix.tweeteditorfortweeter";

    public static String FOLDER_PATH= Environment.getExternalStorageDirectory()+"/Fake Tweet - Photo Editor/";

}
