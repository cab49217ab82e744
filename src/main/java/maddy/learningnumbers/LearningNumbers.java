/*
 * Hosts the numbers game screen: on creation it loads the saved mode, finished-game count and
 * highest number into static fields, wires the scene and star canvases, and listens for canvas
 * touches and the mode and settings buttons. Canvas touches become grab, move and drop calls on
 * the scene. The mode button cycles and saves the mode and restarts the scene; the settings dialog
 * can change the highest number and restarts the scene when it closes after such a change. A
 * finished game shows a happy-face popup whose dismissal restarts the scene and, on every third
 * game when PAID is false, shows an upgrade or cross-promotion dialog. Back and leave events
 * finish the activity unless temporarilyIgnoreLeaveEvent was set beforehand.
 */
package maddy.learningnumbers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.torratia.commons.MessageUtils;
import com.bugsense.trace.BugSenseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import maddy.learningnumbers.scoreboard.StarCanvas;

public class LearningNumbers extends Activity 
								implements View.OnTouchListener, View.OnClickListener {

	/**
	 * Mode numbers run 0 to 3 so toggleMode can cycle them modulo NUMBER_MODES; sequence is 0 and
	 * is the saved default.
	 */
	public static final int COUNTING_MODE = 1;
	public static final int SEQUENCE_MODE = 0;
	public static final int HOW_MANY_ITEMS_MODE = 2;
	public static final int ADDING_MODE = 3;
	public static final int NUMBER_MODES = 4;
	/**
	 * Static so other classes can read the active mode; loaded from preferences in onCreate and
	 * replaced in toggleMode.
	 */
	public static int currentMode;
	/**
	 * Set in onCreate from the running package name; it hides the upgrade menu item and turns off
	 * the post-game dialogs.
	 */
	public static boolean PAID = false;
	
	/**
	 * One-shot flag: onKeyDown and onUserLeaveHint each clear it after skipping their exit
	 * behaviour once.
	 */
	public static boolean temporarilyIgnoreLeaveEvent = false;
	
	protected boolean ignoreTouch = false;

	private SceneCanvas sceneCanvas = null;
	private int mode;
	boolean english;
    boolean spanish;
    boolean german;
    boolean french;
    private static final String APIKEY = "YOUR_BUGSENSE_API_KEY";
    public boolean happyFaceShowing;
    
    public static final PorterDuffColorFilter greenFilter = 
    		new PorterDuffColorFilter(Color.rgb(00,180,00), PorterDuff.Mode.SRC_ATOP);	
	private static final Integer MESSAGE_ID_WELCOME = 1;
	/**
	 * Time of the first back press in the current exit attempt; reset to 0 once an exit goes
	 * through.
	 */
	private long lastBackPress;
	private long lastPress;
	private Toast exitToast;
	private Toast modeChanged;
	
	/** How many times have the user got the right/happy face. */
	public static int finishedGames = 0;
	/**
	 * Set when the difficulty item is tapped in the settings dialog; read when that dialog closes
	 * to decide whether the scene restarts.
	 */
	private boolean restartRequired;

	/**
	 * True when the build manufacturer or model matches one of three fixed strings, the last one
	 * by prefix.
	 */
	public static boolean isKindleFire() {
		return Build.MANUFACTURER.equals("Amazon") || Build.MODEL.equals("Kindle Fire") || Build.MODEL.startsWith("KF");
	}

	/**
	 * When the activity is created this will initialise and read any preferences, sounds and resources we have.  
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The crash-reporting session starts first; PAID is true only when the package name equals
		// the paid package, ignoring case.
		BugSenseHandler.initAndStartSession(getApplicationContext(), APIKEY );
		PAID = this.getApplicationContext().getPackageName().equalsIgnoreCase("maddy.learningnumbers");
		
        // Preferences are read into the static fields before setContentView inflates the canvases.
        SharedPreferences pref = getPreferences();
        currentMode = pref.getInt("mode", SEQUENCE_MODE);

		finishedGames = pref.getInt("finishedGames", 0);
		NumberShapeFactory.MAX_NUMBER = pref.getInt("maxNumber", 10);
		
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.main);
		StarCanvas starCanvas = (StarCanvas)findViewById(R.id.stars);
		// Both canvases come from the main layout; the scene gets the star view and this activity,
		// and this activity receives the scene's touches.
		sceneCanvas = (SceneCanvas) findViewById(R.id.the_canvas);
		sceneCanvas.setStars(starCanvas);
		sceneCanvas.setOnTouchListener(this);
		sceneCanvas.setParent(this);
		
		// At most one of the four language flags can be true; they decide whether the English
		// texts and the cross-promotion items and dialogs appear.
		Locale locale = getResources().getConfiguration().locale;
		String currentLanguage = locale.getLanguage();
		english = currentLanguage.equals("en");
		spanish = currentLanguage.equals("es");
		german = currentLanguage.equals("de");
		french = currentLanguage.equals("fr");
		
		sceneCanvas.setPreferences(pref);
		
		// this will stop the system from changing orientation
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		// Hardware volume keys then adjust the music stream while this activity is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		View loadModeButton = findViewById(R.id.changeMode);
		loadModeButton.setOnClickListener(this);	
		showModeImage();
        
        View settingsButton = findViewById(R.id.settings);
        settingsButton.setOnClickListener(this);
        
        ShapesSoundManager.initSounds(this,true, PAID);
        
        // these toasts can be reused
        {
	        Context context = getApplicationContext();
	        String text = context.getResources().getString(R.string.exit_toast);
	        int duration = Toast.LENGTH_SHORT;

	        exitToast = Toast.makeText(context, text, duration);        
        }
        
        // The welcome text is English only, so other languages never see it.
        if (english) {
	        // display the welcome message (if it hasn't been displayed already)
	        MessageUtils.showOneOffMessage(findViewById(R.id.main).getContext(),
		        "Welcome to Learning numbers.  There are four game modes: \n" +
		        "* Number Sequences\n" +
		        "* Counting\n" +
		        "* How many\n" +
		        "* Adding\n" +
		        "You can also set the difficulty in the settings\n\n" +
		        "I hope your little one enjoys it", "Welcome to Learning Numbers!", MESSAGE_ID_WELCOME);
        }
	}
	
	/**
	 * Get the preferences from the device.  
	 */
	public SharedPreferences getPreferences() {
		// Opens a package-named file private to the app on each call; mode and finished-game count
		// are written through it.
		String prefName  = this.getApplicationContext().getPackageName()+"_preferences";
        SharedPreferences pref = this.getSharedPreferences(prefName, MODE_PRIVATE);
		return pref;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		// when the user presses the back button show the 'press back again to quit' message 
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) //Back key pressed  
	    {  
	    	// Two presses within 1500 ms exit: a first press at 10000 ms shows the toast and is
	    	// consumed; a second at 11200 ms (gap 1200) goes to default handling and resets
	    	// lastBackPress, while one at 12000 ms only restarts the wait.
	    	if (!temporarilyIgnoreLeaveEvent) {
		        long lastPress = System.currentTimeMillis(); 
		        if(lastPress - lastBackPress < 1500)
		        {
			        lastBackPress = 0;
		            return super.onKeyDown(keyCode, event);  
		        }
		        else 
		        {
		        	exitToast.show();
			        lastBackPress = lastPress;
		            return true;
		        }
	    	}
	    	// Reached only when the flag was set: this press skips the two-press rule, goes to
	    	// default handling and clears the flag.
	    	temporarilyIgnoreLeaveEvent = false;
	    }  
	    return super.onKeyDown(keyCode, event);  
	}

	@Override  
	protected void onUserLeaveHint() {  
	    //this is called when home or recents button is pressed  
		if (!temporarilyIgnoreLeaveEvent) {
    		// Home or recents closes the activity outright unless the one-shot flag is set.
    		finish();
    	}
    	temporarilyIgnoreLeaveEvent = false;
	}
	private void showToddlerShapesMarket() {
		showMarket("maddy.toddlershapesfree");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.changeMode) {
			toggleMode();
		}else
		if (v.getId() == R.id.settings){
    		// restart is required because the difficulty might change
			restartRequired = false;
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					findViewById(R.id.main).getContext());

	        Resources resources = getResources();
			alertDialogBuilder.setTitle(resources.getString(R.string.menu_name));
			
	        final String about = resources.getString(R.string.menu_about);
	        final String upgradeNow = resources.getString(R.string.menu_upgrade_now);
	        final String toddlerWords = resources.getString(R.string.toddlerWords);
	        final String toddlerShapes = resources.getString(R.string.toddlerShapes);
	        String close = resources.getString(R.string.menu_close);
	        
	        // The difficulty item is added first, so it is always position 0, which the item-click
	        // handler relies on; the remaining items depend on language and PAID.
	        final List<CharSequence> itemList = new ArrayList<CharSequence>(8);
	        final String difficulty = resources.getString(R.string.difficulty);
			final String difficultyMenuText = generateDifficultyMenuText(difficulty);
			// A StringBuilder so the list's copy of this same object can be rewritten in place;
			// StringBuilder equality is identity, so only this object matches in the listener.
			final CharSequence difficultyMenuItem = new StringBuilder(difficultyMenuText);
			itemList.add(difficultyMenuItem);
			if (english)
	        	itemList.add(toddlerWords);
	        if (english || spanish || german || french)
	        	itemList.add(toddlerShapes);
	        if (!PAID)
	        	itemList.add(upgradeNow);
	        itemList.add(about);
	        itemList.add(close);
			final CharSequence[] items = itemList.toArray(new CharSequence[itemList.size()]); 
			

				// String items match by content, so if two resource strings are equal the earlier
				// branch wins; the close item matches no branch and just leads to dismissal.
				final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
			        	CharSequence choosenItem = items[which];
			        	if (choosenItem.equals(difficultyMenuItem))
			        	{
			        		// Changes NumberShapeFactory.MAX_NUMBER; the new range is shown when
			        		// the item-click handler regenerates the label.
			        		NumberShapeFactory.toggleNumbers(LearningNumbers.this);
			        	}
			        	else if (choosenItem.equals(about)) {
			        		showAbout();
			        	}
			        	else if (choosenItem.equals(upgradeNow)) {
			        		showUpgradeNow();
			        	}
			        	else if (choosenItem.equals(toddlerWords)) {
			        		showTryToddlerWords();
			        	}
			        	else if (choosenItem.equals(toddlerShapes)) {
			        		showToddlerShapesMarket();
						}
					}

				};
				
				alertDialogBuilder.setItems(items, listener);
				// show() builds and displays the dialog and returns it, so its list can be
				// reconfigured below.
				final AlertDialog show = alertDialogBuilder.show();
				
	       		show.getListView().setScrollbarFadingEnabled(false);
	       		// Back or a tap outside also restarts after a difficulty change.
	       		show.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (restartRequired) sceneCanvas.restart();
					}
				});
			       		
	       		// Replaces the list's click handling: position 0 applies the difficulty change and
	       		// keeps the dialog open with an updated label; any other position runs its action,
	       		// dismisses, and restarts the scene if difficulty changed.
	       		show.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView parent, View v,
							int position, long id) {
						// The listener ignores its dialog argument, so null is passed.
						listener.onClick(null,position);
						
						if (position !=0) {
							show.dismiss();
							if (restartRequired) sceneCanvas.restart();
						}else{
							// The adapter item is the same StringBuilder as difficultyMenuItem, so
							// its text is replaced and the views redrawn; with MAX_NUMBER now 20
							// it reads the difficulty text plus " (1-20)".
							StringBuilder item = (StringBuilder) show.getListView().getAdapter().getItem(0);
							item.delete(0, item.length());
							item.append(generateDifficultyMenuText(difficulty));
							show.getListView().invalidateViews();
							restartRequired = true;
						}
					}
				});
		}

	}

	private String generateDifficultyMenuText(String difficulty) {
		// With MAX_NUMBER 10 this gives the difficulty text followed by " (1-10)".
		return difficulty + " (1-" + NumberShapeFactory.MAX_NUMBER + ")";
	}

	private void toggleMode() {
		SharedPreferences pref = getPreferences();
		int mode = currentMode;
		// Cycles 0 sequence, 1 counting, 2 how many, 3 adding, then back to 0; saved before the
		// scene restarts.
		mode = (mode + 1) % NUMBER_MODES;
		pref.edit() .putInt("mode", mode).commit();
		
		if (english) {
			String word = "Standard";
			if (mode == ADDING_MODE) {
				word = "Adding";
			}else 
			if (mode == HOW_MANY_ITEMS_MODE) {
				word = "How Many";
			}else 
			if (mode == SEQUENCE_MODE) {
				word = "Sequence";
			}else 
			if (mode == COUNTING_MODE) {
				word = "Counting";
			}
			String text = word + " Mode Enabled";
			// One toast is made on the first toggle and only its text is replaced afterwards.
			if (modeChanged == null) {
				modeChanged = Toast.makeText(this, text, Toast.LENGTH_SHORT);
			}else{
				modeChanged.setText(text);
			}
			modeChanged.show();
		}
		// currentMode changes before the icon update and restart so both see the new mode.
		currentMode = mode;
		showModeImage();
		
		sceneCanvas.restart();
	}

	private void showModeImage() {
		int img = R.drawable.ic_tab_sequence;
		// A value outside the four modes keeps the sequence icon.
		if (currentMode == ADDING_MODE) {
			img = R.drawable.ic_tab_adding;
		}else 
		if (currentMode == HOW_MANY_ITEMS_MODE) {
			img = R.drawable.ic_tab_howmany;
		}else 
		if (currentMode == SEQUENCE_MODE) {
			img = R.drawable.ic_tab_sequence;
		}else 
		if (currentMode == COUNTING_MODE) {
			img = R.drawable.ic_tab_counting;
		}
		ImageButton loadModeButton = (ImageButton) findViewById(R.id.changeMode);
		loadModeButton.setImageResource(img);
	}

	private void showUpgradeNow() {
		final String LEARNING_NUMBERS_PRO = "maddy.learningnumbers";
		showMarket(LEARNING_NUMBERS_PRO);
	}
	
	private void showToddlerShapes() {
		final String TODDLER_SHAPES_FREE = "maddy.toddlershapesfree";
		showMarket(TODDLER_SHAPES_FREE);
	}
	
	private void showGetToddlerWords() {
		// Store id followed by URL-encoded referrer parameters: utm_source is this package and
		// utm_medium is app.
		final String TODDLER_WORDS_FREE = 
				"maddy.toddlerwordsfree&referrer=utm_source%3D"+this.getApplicationContext().getPackageName()+"%26utm_medium%3Dapp";
		showMarket(TODDLER_WORDS_FREE);
	}
	
	private void showMarket(String packagename) {
		Intent intent = new Intent(Intent.ACTION_VIEW); 
	    // Opens the store details page for the given package id.
	    intent.setData(Uri.parse("market://details?id="+packagename));
	    this.startActivity(intent);
	}
	
	/**
	 * customiseSettingsClicked puts the first blurb in front of the second; showNot selects the
	 * alternate title.
	 */
	private void showWhyUpgrade(final boolean customiseSettingsClicked, boolean showNot) {
		AlertDialog upgradeDialog = new AlertDialog.Builder(
				findViewById(R.id.main).getContext()).create();
		String title = showNot ? getResources().getString(R.string.why_not_upgrade) : getResources().getString(R.string.menu_why_upgrade);
		upgradeDialog.setTitle(title);
		// Both buttons close the dialog; only the positive one also opens the paid app's store
		// page.
		upgradeDialog.setButton(AlertDialog.BUTTON_NEUTRAL, 
				getResources().getString(R.string.menu_close),
			new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		upgradeDialog.setButton(AlertDialog.BUTTON_POSITIVE,
				getResources().getString(R.string.menu_upgrade_now),
			new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				showUpgradeNow();
			}
		});
		
		String message1 = (customiseSettingsClicked?getResources().getString(R.string.upgrade_blurb1)+"\n\n":"");
		String message2 = getResources().getString(R.string.upgrade_blurb2);
		upgradeDialog.setMessage(message1 + message2);
		
		upgradeDialog.show();
	}
	
	private void showAbout() {

		AlertDialog aboutDialog = new AlertDialog.Builder(
				findViewById(R.id.main).getContext()).create();
		
		Resources resources = getResources();
		aboutDialog.setTitle(resources.getString(R.string.menu_about));
		
		aboutDialog.setButton(resources.getString(R.string.menu_close),
			new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
		     
				}
			}
		);
		
		//set the message
		String message = resources.getString(R.string.about_message);
		aboutDialog.setMessage(message);
	    
		aboutDialog.show();
	}

	/**
	 * Counts and saves the finished game, then shows a focusable happy-face popup centred on the
	 * main view.
	 */
	void showHappyPopup() {
		this.happyFaceShowing = true;
		
		LearningNumbers.finishedGames++;
		getPreferences().edit().putInt("finishedGames", LearningNumbers.finishedGames).commit();
    	
    	final View mainView = findViewById(R.id.main);
    	
		final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.popup, null, false);
		// The popup is portrait 3:4 at 90% of the smaller of height and 4/3 of width: 800x480
		// gives min(1066, 480)*9/10 = 432 high and 324 wide.
		int dim = Math.min(mainView.getWidth()*4/3, mainView.getHeight()) * 9/10;
		final PopupWindow pw = new PopupWindow(popupView, dim*3/4, dim, true);
		// The empty background with outside touch enabled lets taps outside close it; every
		// dismissal runs the listener below.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.showAtLocation(mainView, Gravity.CENTER, 0, 0);
		final long showTime = System.currentTimeMillis();
		View.OnClickListener closeAndRestart = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ignore clicks that arrive right after the popup is shown
				boolean shownLongEnough = System.currentTimeMillis() - showTime > 250;
				if (shownLongEnough) {
					pw.dismiss();
				}
			}
		};
		View happyFace = popupView.findViewById(R.id.happyFace);
		happyFace.setOnClickListener(closeAndRestart);
		
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				LearningNumbers.this.happyFaceShowing = false;
				// Each way of closing the popup restarts the scene before any follow-up dialog.
				sceneCanvas.restart();
				// When PAID is false, a dialog comes every third game: in each 12-game cycle
				// remainder 3 shows the words promotion (English only), 9 the shapes promotion
				// (four languages), and 0, 6 or a failed language check the upgrade dialog.
				boolean showAd = finishedGames % 3 == 0 && !PAID;
				if (showAd) {
					boolean showWords = finishedGames%12 == 3 && english;
					boolean showShapes = finishedGames%12 == 9 && 
							(english || spanish || french || german);
					if (showWords) {
						showTryToddlerWords();
					} else if (showShapes) {
						showTryToddlerShapes();
					}else
						showWhyUpgrade(false,true);
				}
			}
		});
	}
	
	private void showTryToddlerWords() {
		// The negative button only dismisses; the positive one opens the store page with the
		// referrer.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Get the layout inflater
		LayoutInflater inflater = getLayoutInflater();

		// Inflate and set the layout for the dialog
		// Pass null as the parent view because its going in the dialog layout
		builder.setView(inflater.inflate(R.layout.tws_dialog, null))
		// Add action buttons
		.setPositiveButton("Try It", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				showGetToddlerWords();
			}
		}).setNegativeButton("Later", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		});

		AlertDialog toddlerWordsDialog = builder.create();
		toddlerWordsDialog.setTitle("New App: Toddler Words!");
	    
		toddlerWordsDialog.show();
	}
	
	private void showTryToddlerShapes() {		
		int layout;
		// Rotates the promo layout every 12 games; called when finishedGames % 12 is 9, so 9 gives
		// promo4, 21 promo1, 33 promo2, 45 promo3 and 57 promo4 again.
		if ((finishedGames/12)%4 == 0)
			layout = R.layout.ts_promo4_dialog;
		else if ((finishedGames/12)%4 == 1)
			layout = R.layout.ts_promo1_dialog;
		else if ((finishedGames/12)%4 == 2)
			layout = R.layout.ts_promo2_dialog;
		else
			layout = R.layout.ts_promo3_dialog;
		showToddlerShapesPromoDialog(layout);
	}

	private void showToddlerShapesPromoDialog(int layout) {
		// Shares the two-button layout of the words dialog, but the positive button opens the
		// shapes store page.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Get the layout inflater
		LayoutInflater inflater = getLayoutInflater();

		// Inflate and set the layout for the dialog
		// Pass null as the parent view because its going in the dialog layout
		builder.setView(inflater.inflate(layout, null))
		// Add action buttons
		.setPositiveButton("Try It", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				showToddlerShapesMarket();
			}
		}).setNegativeButton("Later", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		});

		AlertDialog dialog = builder.create();
		dialog.setTitle(getResources().getString(R.string.toddlerShapes));

		dialog.show();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		/*
		 * When the user presses down we try to grab a shape, moving drags
		 * it and releasing drops it.
		 */
		boolean handled = false;
		// Only touches on the scene canvas are handled; anything else returns false.
		if (v.getId() == R.id.the_canvas) {
			// While ignoreTouch is set, moves are dropped. Only a release or a cancel clears the flag.
			if (ignoreTouch && event.getAction() == MotionEvent.ACTION_MOVE) {
				return false;
			}
			float newX = event.getX();
			float newY = event.getY();
			// Down grabs, move drags, and up or cancel drops, each returning whether the scene
			// handled it.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				handled = sceneCanvas.grabShape(newX, newY);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				handled = sceneCanvas.moveShape(newX, newY);
			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				ignoreTouch = false;
				handled = sceneCanvas.dropShape(newX, newY);
			}
		}
		return handled;
	}
	
	@Override
	protected void onPause() {
    	// Pending sounds are dropped before the activity pauses.
    	sceneCanvas.soundQueue.clear();
 	   super.onPause();
	}
	
}
