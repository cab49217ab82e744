/*
 * Shows alert dialogs from a Context. The one-off message's "Ok" button stores a per-id flag in
 * the app's private preferences, so later calls with the same id return without showing anything.
 * The plain message has a single "Close" button whose click goes to a caller-supplied or no-op
 * listener.
 */
package com.torratia.commons;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class MessageUtils {
	
	public static void showOneOffMessage(final Context context,final String mgs, String title, final Integer id) {

		  // Check the Preferences to see if the user has already
		  // confirmed this message with "Ok"
		  try {
		    SharedPreferences settings = context.getSharedPreferences(
		    		context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		    // The key must match the one written in the Ok handler; "message_" + id and "message_"
		    // + String.valueOf(id) give the same string, e.g. id 7 gives "message_7", and a null
		    // id gives "message_null" in both.
		    boolean dontShowAgain =	    settings.getBoolean("message_" + id, false);
		    if (dontShowAgain) {
		      return; // Don't show the dialog.
		    }
		    AlertDialog.Builder adb = new AlertDialog.Builder(context);
		  
		    AlertDialog dialog = adb.create();
		    dialog.setTitle(title);
		    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
			  
			  @Override
			  public void onClick(DialogInterface dialog, int which) {
				    SharedPreferences settings = context.getSharedPreferences(
				    		context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
				    SharedPreferences.Editor editor = settings.edit();
				    editor.putBoolean("message_" + String.valueOf(id), true);
				    editor.commit();  // Very important to save the preference
			  }

		    });
		    // The neutral button stores nothing, so the dialog closes and the same id shows again
		    // on the next call.
		    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Show Again Later", new DialogInterface.OnClickListener() {
			  
			  @Override
			  public void onClick(DialogInterface dialog, int which) {
				   
			  }
		    });
		    dialog.setMessage( mgs);
		    dialog.show();
		  } 
		  catch (Exception e) {
		    // Any failure while checking the preferences or showing the
		    // dialog is ignored.
		  }

		}
	public static void showMessage(Context context,String mgs, String title) {
		// Delegates with a no-op listener, so Close only dismisses the dialog.
		showMessage(context,mgs,title, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
	}
	public static void showMessage(final Context context,final String mgs, String title, final DialogInterface.OnClickListener clickListener) {
		
		  AlertDialog.Builder adb = new AlertDialog.Builder(context);
		  
		  AlertDialog dialog = adb.create();
		  dialog.setTitle(title);
		  dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Close", clickListener);
		  dialog.setMessage( mgs);
		  dialog.show();

		}
	
}
