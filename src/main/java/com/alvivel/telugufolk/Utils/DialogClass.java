/*
 * Shows a one-button alert dialog titled "Alert Message" through a static helper that needs no
 * instance. The constructor only stores its context in a static field shared by all instances; the
 * helper uses its own context argument instead.
 */
package com.alvivel.telugufolk.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class DialogClass implements DialogInterface.OnClickListener{

    /*<------------ created to handle app dialogs ----------->*/

    static  Context context;

    public DialogClass(Context ctx){
        DialogClass.context=ctx;
    }

    public static void createDAlertDialog(Context context,String message) {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setTitle("Alert Message");
        builderSingle.setMessage(message);
        builderSingle.setNeutralButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }
                });
        builderSingle.show();

    }
}
