/*
 * Runs the main menu. On creation it records the screen size in GlobalClass_800, creates the sound
 * object, loads the save with mode 0 and installs a MainMenuView. Each finger release is scaled to
 * an 800x480 layout and sent to the view's handler for the current GlobalClass_800.SMainState.
 * Back returns sub-screens to MAIN_START or asks to quit. Music stops on pause and restarts on
 * resume, and destroy recycles the view's bitmaps.
 */
package com.lanbevio.game_800;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class MainMenuActivity_800 extends Activity{
	
	public static MainMenuActivity_800 mActivity = null;
	
	MainMenuView mView;
	private Vibrator m_Vibrator;
	public _Sound sound;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Fullscreen and no-title are applied before super.onCreate and setContentView, because
    	// window features have to be requested before content is added.
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mActivity = this;
        
        DisplayMetrics dm = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	    	// These globals are what onTouchEvent divides by to map touches onto the 800x480
	    	// layout.
	    	GlobalClass_800.deviceWidth = dm.widthPixels;
	    	GlobalClass_800.deviceHeight = dm.heightPixels;
	    	System.out.println("480x =======================900");	  

    	sound = new _Sound(this);
    	// Mode 0 reads the save through FileReadMenu; it runs before MainMenuView is constructed.
    	GlobalClass_800.loadGame(0);
        m_Vibrator = (Vibrator)getApplication().getSystemService(VIBRATOR_SERVICE);
        
        
        mView = new MainMenuView(this);
        setContentView(mView);
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{			
			// From the option, help or about screen, Back returns to MAIN_START; from any other
			// state it falls through to the quit dialog. Both paths consume the key.
			if(event.getAction() == KeyEvent.ACTION_DOWN){
				if (GlobalClass_800.SMainState == GlobalClass_800.MAIN_OPTION) 
				{GlobalClass_800.SMainState = GlobalClass_800.MAIN_START;  return true;}
				
				else if (GlobalClass_800.SMainState == GlobalClass_800.MAIN_HELP){
					GlobalClass_800.SMainState = GlobalClass_800.MAIN_START;  return true;
				}				
				else if (GlobalClass_800.SMainState == GlobalClass_800.MAIN_ABOUT) 
				{GlobalClass_800.SMainState = GlobalClass_800.MAIN_START;  return true;}				
			}
			showDialog(0);			
			return true;
		}
		return super.onKeyDown(keyCode, event);
    }
	@Override
	 protected Dialog onCreateDialog(int id) {
	  Dialog dialog = null;
	  switch (id) {
	  case 0:
	   AlertDialog.Builder b = new AlertDialog.Builder(this).setTitle("是否退出游戏")
	     .setNegativeButton("取消", new DialogInterface.OnClickListener() {

	      public void onClick(DialogInterface dialog, int whichButton) {
	       dialog.cancel();
	      }
	     }).setPositiveButton("确认", new DialogInterface.OnClickListener() {

	      public void onClick(DialogInterface dialog,
	        int whichButton) {
		      	// Confirming ends the whole process, not only this activity.
		      	MainMenuActivity_800.this.finish();
		        android.os.Process.killProcess(android.os.Process.myPid()); 
		    	System.exit(0);
	    	   
	      }
	   
	     });
	   dialog = b.create();
	   break;
	  }
	  return dialog;
	 }
	
	/**
	 * Writes lv as a 4-byte int at the start of a 245-byte buffer through FileWriteMenu, into the
	 * same file name that GlobalClass_800's temporary-level methods use.
	 */
	public void saveTemporaryLV(int lv){
		byte buf[] = new byte[245];
		int idx = 0;
		FILE.szIntToBytes(buf, idx, lv); idx += 4;
		String filename="SonwBrosTemporary.sav";		
		FILE.FileWriteMenu(filename, buf);
		buf = null;
	}
	public void loadTemporaryLV(){
		byte fdata[];		
		String filename="SonwBrosTemporary.sav";
		fdata = FILE.FileReadMenu(filename); 
		GlobalClass_800.GameTemporaryLevel = FILE.szByteToInt(fdata, 0);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		int nPosX = (int)event.getX();
		int nPosY = (int)event.getY();		
		// Scaling happens only on screens wider than 800 px. For example, at 1280x720 x is divided
		// by 1.6 and y by 1.5, so a tap at (640,360) becomes (400,240). Narrower screens pass raw
		// coordinates.
		if(GlobalClass_800.deviceWidth > 800) {								    		
			nPosX = (int) (nPosX / (GlobalClass_800.deviceWidth * 1f / 800f));
			nPosY = (int) (nPosY / (GlobalClass_800.deviceHeight * 1f / 480f));
		}
		
		// Only the finger release is handled, so each tap triggers its handler once.
		if (event.getAction() == MotionEvent.ACTION_UP)
		{			
			switch (GlobalClass_800.SMainState) 
			{
				case GlobalClass_800.MAIN_TITLE:
					
					mView.onTouchTitle(nPosX, nPosY);					
				break;
				case GlobalClass_800.MAIN_START: 
					
					mView.onTouchStart(nPosX, nPosY);
				break;
				case GlobalClass_800.MAIN_OPTION: 
					
					mView.onTouchOption(nPosX, nPosY);
				break;
				case GlobalClass_800.MAIN_HELP:
					
					mView.onTouchHelp(nPosX, nPosY);
				break;
				case GlobalClass_800.MAIN_ABOUT:
					
					mView.onTouchAbout(nPosX, nPosY);
					
				break;
				
				case GlobalClass_800.MAIN_EXIT:
					mView.onTouchExit(nPosX, nPosY);
				break;
			}
		}
		return super.onTouchEvent(event);		
	}
	
	@Override
	protected void onDestroy() {	
		 // Each bitmap is recycled only if it has not been recycled already, and its slot is then
		 // set to null, freeing the image memory before the activity goes away.
		 for(int j = 0; j < mView.title.length; j ++) {
    		 if(mView.title[j] != null) {
    			 if(!mView.title[j].isRecycled()) mView.title[j].recycle();
    			 mView.title[j] = null;
    		 }
    	 }
		 
		 for(int j = 0; j < mView.img_Option.length; j ++) {
    		 if(mView.img_Option[j] != null) {
    			 if(!mView.img_Option[j].isRecycled()) mView.img_Option[j].recycle();
    			 mView.img_Option[j] = null;
    		 }
    	 }
		 if(mView.img_About != null){
   			 if(!mView.img_About.isRecycled()) mView.img_About.recycle();
   			 mView.img_About = null;
   		 }
		 if(mView.img_Help_bg != null){
  			 if(!mView.img_Help_bg.isRecycled()) mView.img_Help_bg.recycle();
  			 mView.img_Help_bg = null;
  		 }
		 if(mView.img_Help_page1 != null){
  			 if(!mView.img_Help_page1.isRecycled()) mView.img_Help_page1.recycle();
  			 mView.img_Help_page1 = null;
  		 }
		 if(mView.img_Help_page2 != null){
  			 if(!mView.img_Help_page2.isRecycled()) mView.img_Help_page2.recycle();
  			 mView.img_Help_page2 = null;
  		 }
		 for(int j = 0; j < mView.startImage.length; j ++) {
    		 if(mView.startImage[j] != null) {
    			 if(!mView.startImage[j].isRecycled()) mView.startImage[j].recycle();
    			 mView.startImage[j] = null;
    		 }
    	 }
		 if(mView.img_Button != null){
   			 if(!mView.img_Button.isRecycled()) mView.img_Button.recycle();
   			 mView.img_Button = null;
   		 }
		    
		    for(int j = 0; j < mView.img_Num.length; j ++) {
	    		 if(mView.img_Num != null) {
	    			 if(!mView.img_Num[j].isRecycled()) mView.img_Num[j].recycle();
	    			 mView.img_Num[j] = null;
	    		 }
	    	 }
		    
		    super.onDestroy();
	}
	/**
	 * Music and effects stop whenever the menu leaves the foreground, and onResume starts
	 * background track 37 again.
	 */
	@Override
    protected void onPause() {	
   	 //先关闭声音
   		_Sound.szStopSoundBMG(); _Sound.szStopSoundEFF();
 	 super.onPause();
   }

    @Override
    protected void onResume() {
    	_Sound.szPlaySoundBMG(37);
   	 super.onResume();
    }
	   
	public void SetVibrator(long time) {
   	 	m_Vibrator.vibrate(time);
    }
}
