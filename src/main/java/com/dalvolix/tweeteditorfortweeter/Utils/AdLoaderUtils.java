/*
 * Shows and hides one blocking loader dialog through a shared instance. showLoader builds a new
 * non-cancelable dialog on the given activity and stores it, and dismissLoader closes the stored
 * one, so showLoader must run first.
 */
package com.dalvolix.tweeteditorfortweeter.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;

import com.dalvolix.tweeteditorfortweeter.R;

public class AdLoaderUtils {



    private static AdLoaderUtils mInstance;
    Dialog dialog;
    /**
     * Lazily creates the shared instance on first call. The null check has no locking, so it holds
     * only for calls from one thread.
     */
    public static AdLoaderUtils getInstance() {

        if( mInstance == null ){
            mInstance = new AdLoaderUtils( );
        }

        return mInstance;
    }



    public void showLoader(Activity activity){
        // Each call replaces the stored dialog, so after two calls dismissLoader can close only
        // the second.
        dialog  =new Dialog(activity);
        CardView cv = (CardView) LayoutInflater.from( activity ).inflate( R.layout.loader_dialog, null );
        dialog.setContentView(cv);
        dialog.setCancelable(false);
        dialog.getWindow( ).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show( );

    }


    public void dismissLoader(){

        // Throws NullPointerException if showLoader has never run, since dialog is only assigned
        // there.
        dialog.dismiss();

    }





}
