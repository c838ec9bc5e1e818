/*
 * Runs the level-select screen: it reads the saved sound option and the last chosen level, splits
 * that level into a group of ten and a slot within the group, and shows the group's ten level
 * pictures in an endlessly scrolling gallery. Selecting a gallery item changes the slot and
 * redraws the ten slot markers, the slot digit, the cleared-star image and the play button's
 * locked or open look. The play button stores the chosen one-based level and starts the game
 * activity, while the back key or a top-right tap returns to the main menu. MinLv, MaxLv and
 * fields of GlobalClass_320 carry the state between these handlers. The static option-file helpers
 * open files through the static instance reference, so an instance has to exist before they run.
 */
package com.lanbevio.game_320;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lanbevio.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class SelectLvActivity extends Activity {
	
	/**
	 * MaxLv is the tens digit of the zero-based level index, and so picks the group of ten levels.
	 * MinLv is the ones digit, and so picks the slot within that group.
	 */
	int MinLv, MaxLv;
	
	Gallery gallery;
	
	/**
	 * The ...Arc views are the ten slot markers and the LvNum views the ten slot digits; view n
	 * stands for slot n, which is MinLv n-1.
	 */
	ImageView imageViewFace, imageViewBg_1, imageViewMinLv, imageViewMaxLv, imageViewLv,
	          imageViewStar, imageViewLvNum1Arc, imageViewLvNum2Arc, imageViewLvNum3Arc,
	          imageViewLvNum4Arc, imageViewLvNum5Arc, imageViewLvNum6Arc, imageViewLvNum7Arc,
	          imageViewLvNum8Arc, imageViewLvNum9Arc, imageViewLvNum10Arc, imageViewLvNum1,
	          imageViewLvNum2, imageViewLvNum3, imageViewLvNum4, imageViewLvNum5,
	          imageViewLvNum6,  imageViewLvNum7, imageViewLvNum8, imageViewLvNum9,
	          imageViewLvNum10, imageViewLife, imageViewBack, imageViewSound;
	
	ImageButton imageButton;
	
	/**
	 * Assigned in onCreate; FileWriteOption and FileReadOption call openFileOutput/openFileInput
	 * on it, so before any instance exists their calls throw and are caught.
	 */
	public static SelectLvActivity selectLvActivity;
	public static int deviceWidth, deviceHeight;
	
	/**
	 * Created in onCreate; playback itself goes through _Sound's static methods.
	 */
	public _Sound sound;
	
	int LvUp = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The no-title feature has to be requested before setContentView below, or the framework
		// throws.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		
		// Must be assigned before loadOption, whose file read goes through this static reference.
		selectLvActivity = this;
		
		sound = new _Sound(this);
		loadOption();
		// Background track 44 starts here only when the stored option is 1 (sound on).
		if(GlobalClass_320.SndVolume == 1){
			_Sound.szPlaySoundBMG(44);
		}

		// Writes GlobalClass_320's size fields; this class's own static deviceWidth and
		// deviceHeight are not set here.
		GlobalClass_320.deviceWidth = 240;
		GlobalClass_320.deviceHeight = 320;
		
		// 读档
		GlobalClass_320.loadGame(1);
		loadTemporaryLV();                                                //载入暂存的关卡
		// The stored level is one-based, so it is shifted to zero-based before splitting: level 23
		// gives 22, so MaxLv 2 and MinLv 2; level 10 gives 9, so MaxLv 0 and MinLv 9.
		MaxLv = (GlobalClass_320.GameTemporaryLevel - 1) / 10;
		MinLv = (GlobalClass_320.GameTemporaryLevel - 1) % 10;
		
		// drawable IDs of the ten level-number images for the current group of levels
		for (int i = 0; i < IMAGES_1.length; i++) {
			// This relies on the group pictures having consecutive drawable IDs: for group 2,
			// slots take bg1_1+20 through bg1_1+29.
			IMAGES_1[i] = R.drawable.bg1_1 + (MaxLv * 10) + i;
		}

		// The layout has to be set before the Init methods below, since each of them looks up its
		// view by ID.
		setContentView(R.layout.gallery);    // Android xml
		
		imageViewBackground_1Init();         // 初始用户界面背景
		
		imageViewBackInit();
		imageViewSoundInit();
		imageViewLifeInit();
		imageViewMaxLvInit();
		imageViewLvInit();
		imageViewMinLvInit();
		imageViewFaceInit();
		imageViewStarInit();
		imageViewLvNum_1_Init();
		imageViewLvNum_2_Init();
		imageViewLvNum_3_Init();
		imageViewLvNum_4_Init();
		imageViewLvNum_5_Init();
		imageViewLvNum_6_Init();
		imageViewLvNum_7_Init();
		imageViewLvNum_8_Init();
		imageViewLvNum_9_Init();
		imageViewLvNum_10_Init();
		imageButtonInit();
		
		// gallery & ImageAdapter
		gallery = (Gallery) findViewById(R.id.gallery);

		// The adapter reports Integer.MAX_VALUE items and maps position p to IMAGES_1[p % 10]. The
		// start position MinLv + 20000 is a multiple of ten plus MinLv, so the first selected item
		// is slot MinLv; for example, 20002 % 10 = 2.
		gallery.setAdapter(new ImageAdapter(this));
		
		// Start far into the endless list so the gallery can scroll both ways
		gallery.setSelection(MinLv + 20000);

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the slot changes while scrolling; MaxLv stays as loaded, so the gallery
				// never leaves the current group of ten. The play button reads this updated MinLv.
				MinLv = position % IMAGES_1.length;
				System.out.println("MinLv ==============" + MinLv);
				// The slot digit image is num_b1 offset by MinLv, so slot 0 shows num_b1.
				imageViewMinLv.setBackgroundResource(R.drawable.num_b1 + MinLv);
				_Sound.szPlaySoundEFF(11);
				
				// Every slot is set back to ui_0 and its num_a image (num_a1 to num_aa are
				// numbered in a row), so a jump of several slots leaves no old slot lit. The
				// selected slot then gets ui_00 and its num_d image.
				ImageView[] arcs = { imageViewLvNum1Arc, imageViewLvNum2Arc, imageViewLvNum3Arc, imageViewLvNum4Arc, imageViewLvNum5Arc,
						imageViewLvNum6Arc, imageViewLvNum7Arc, imageViewLvNum8Arc, imageViewLvNum9Arc, imageViewLvNum10Arc };
				ImageView[] nums = { imageViewLvNum1, imageViewLvNum2, imageViewLvNum3, imageViewLvNum4, imageViewLvNum5,
						imageViewLvNum6, imageViewLvNum7, imageViewLvNum8, imageViewLvNum9, imageViewLvNum10 };
				for (int i = 0; i < arcs.length; i++) {
					arcs[i].setBackgroundResource(R.drawable.ui_0);
					nums[i].setBackgroundResource(R.drawable.num_a1 + i);
				}
				// Each branch gives the selected slot (view MinLv+1) the ui_00 marker and its
				// num_d digit, and writes the normal images again to its two neighbours, with slot
				// 1 and slot 10 treated as adjacent. For example, MinLv 0 lights slot 1 and resets
				// slots 10 and 2; slot 10's digits are num_aa (normal) and num_da (lit).
				if (MinLv == 0) {
					imageViewLvNum1Arc.setBackgroundResource(R.drawable.ui_00);
					imageViewLvNum1.setBackgroundResource(R.drawable.num_d1);
					imageViewLvNum10Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum10.setBackgroundResource(R.drawable.num_aa);
					imageViewLvNum2Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum2.setBackgroundResource(R.drawable.num_a2);
				}
				else {
					if (MinLv == 1) {
						imageViewLvNum2Arc.setBackgroundResource(R.drawable.ui_00);
						imageViewLvNum2.setBackgroundResource(R.drawable.num_d2);
						imageViewLvNum1Arc.setBackgroundResource(R.drawable.ui_0);
						imageViewLvNum1.setBackgroundResource(R.drawable.num_a1);
						imageViewLvNum3Arc.setBackgroundResource(R.drawable.ui_0);
						imageViewLvNum3.setBackgroundResource(R.drawable.num_a3);
					}
					else {
						if (MinLv == 2) {
							imageViewLvNum3Arc.setBackgroundResource(R.drawable.ui_00);
							imageViewLvNum3.setBackgroundResource(R.drawable.num_d3);							
					        imageViewLvNum2Arc.setBackgroundResource(R.drawable.ui_0);
					        imageViewLvNum2.setBackgroundResource(R.drawable.num_a2);
					        imageViewLvNum4Arc.setBackgroundResource(R.drawable.ui_0);
					        imageViewLvNum4.setBackgroundResource(R.drawable.num_a4);
						}
						else {
							if (MinLv == 3) {
								imageViewLvNum4Arc.setBackgroundResource(R.drawable.ui_00);
								imageViewLvNum4.setBackgroundResource(R.drawable.num_d4);								
						        imageViewLvNum3Arc.setBackgroundResource(R.drawable.ui_0);
						        imageViewLvNum3.setBackgroundResource(R.drawable.num_a3);
						        imageViewLvNum5Arc.setBackgroundResource(R.drawable.ui_0);
						        imageViewLvNum5.setBackgroundResource(R.drawable.num_a5);
							}
							else {
								if (MinLv == 4) {
									imageViewLvNum5Arc.setBackgroundResource(R.drawable.ui_00);
									imageViewLvNum5.setBackgroundResource(R.drawable.num_d5);										
							        imageViewLvNum4Arc.setBackgroundResource(R.drawable.ui_0);
							        imageViewLvNum4.setBackgroundResource(R.drawable.num_a4);
							        imageViewLvNum6Arc.setBackgroundResource(R.drawable.ui_0);
							        imageViewLvNum6.setBackgroundResource(R.drawable.num_a6);
								}
								else {
									if (MinLv == 5) {
										imageViewLvNum6Arc.setBackgroundResource(R.drawable.ui_00);
										imageViewLvNum6.setBackgroundResource(R.drawable.num_d6);										
								        imageViewLvNum5Arc.setBackgroundResource(R.drawable.ui_0);
								        imageViewLvNum5.setBackgroundResource(R.drawable.num_a5);
								        imageViewLvNum7Arc.setBackgroundResource(R.drawable.ui_0);
								        imageViewLvNum7.setBackgroundResource(R.drawable.num_a7);
									}
									else {
										if (MinLv == 6) {
											imageViewLvNum7Arc.setBackgroundResource(R.drawable.ui_00);
											imageViewLvNum7.setBackgroundResource(R.drawable.num_d7);											
									        imageViewLvNum6Arc.setBackgroundResource(R.drawable.ui_0);
									        imageViewLvNum6.setBackgroundResource(R.drawable.num_a6);
									        imageViewLvNum8Arc.setBackgroundResource(R.drawable.ui_0);
									        imageViewLvNum8.setBackgroundResource(R.drawable.num_a8);
										}
										else {
											if (MinLv == 7) {
												imageViewLvNum8Arc.setBackgroundResource(R.drawable.ui_00);
												imageViewLvNum8.setBackgroundResource(R.drawable.num_d8);												
										        imageViewLvNum7Arc.setBackgroundResource(R.drawable.ui_0);
										        imageViewLvNum7.setBackgroundResource(R.drawable.num_a7);
										        imageViewLvNum9Arc.setBackgroundResource(R.drawable.ui_0);
										        imageViewLvNum9.setBackgroundResource(R.drawable.num_a9);
											}
											else {
												if (MinLv == 8) {
													imageViewLvNum9Arc.setBackgroundResource(R.drawable.ui_00);
													imageViewLvNum9.setBackgroundResource(R.drawable.num_d9);
													
											        imageViewLvNum8Arc.setBackgroundResource(R.drawable.ui_0);
											        imageViewLvNum8.setBackgroundResource(R.drawable.num_a8);
											        imageViewLvNum10Arc.setBackgroundResource(R.drawable.ui_0);
											        imageViewLvNum10.setBackgroundResource(R.drawable.num_aa);
												}
												else {
													if (MinLv == 9) {
														imageViewLvNum10Arc.setBackgroundResource(R.drawable.ui_00);
														imageViewLvNum10.setBackgroundResource(R.drawable.num_da);														
												        imageViewLvNum9Arc.setBackgroundResource(R.drawable.ui_0);
												        imageViewLvNum9.setBackgroundResource(R.drawable.num_a9);
												        imageViewLvNum1Arc.setBackgroundResource(R.drawable.ui_0);
												        imageViewLvNum1.setBackgroundResource(R.drawable.num_a1);
													}					
												}
											}
										}
									}
								}
							}
						}
					}
				}
	
				// Concatenating the two digits gives MaxLv*10 + MinLv, and a zero group uses MinLv
				// alone. For example, MaxLv 2 and MinLv 3 give "23", which is 23. The result is
				// the zero-based index into the score arrays; the level the player sees is
				// LevelNum+1.
				String MaxLvSubStr = String.valueOf(MaxLv);
				String MinLvSubStr = String.valueOf(MinLv);
				int LevelNum = 0;				
				if(MaxLvSubStr.equals("0")){
					LevelNum = Integer.parseInt(MinLvSubStr);
				}
				else{
					LevelNum = Integer.parseInt(MaxLvSubStr + MinLvSubStr);
				}
				
				// LvButton picks which array is read: Score shows ui_4 and LvScore shows ui_6 when
				// the entry is 1, and any other value shows ui_8.
				if(GlobalClass_320.LvButton == false){
					if(GlobalClass_320.Score[LevelNum] == 1){
						imageViewStar.setBackgroundResource(R.drawable.ui_4); //有過 唯讀狀態
					}
					else{
						imageViewStar.setBackgroundResource(R.drawable.ui_8); //未過 唯讀狀態
					}
				}
				else if(GlobalClass_320.LvButton == true){					
					if(GlobalClass_320.LvScore[LevelNum] == 1){						
						imageViewStar.setBackgroundResource(R.drawable.ui_6);
					}
					else{
						imageViewStar.setBackgroundResource(R.drawable.ui_8);					
					}
				}
				
				// Levels up to GameLevel are open. For example, LevelNum 4 is level 5, which shows
				// locked (ui_7) when GameLevel is 4 and open (ui_3) when it is 5 or more.
				if(LevelNum + 1 > GlobalClass_320.GameLevel){
					imageButton.setBackgroundResource(R.drawable.ui_7); //未達過 無人遊玩狀態
				}	
				else{
					imageButton.setBackgroundResource(R.drawable.ui_3); //以達過
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
	}
	
	/**
	 * Life digits are taken as consecutive drawables from num_c0, so a HeroLife of 3 shows
	 * num_c0+3.
	 */
	protected void imageViewLifeInit(){
		imageViewLife = (ImageView)findViewById(R.id.num_c); 
		imageViewLife.setBackgroundResource(R.drawable.num_c0 + GlobalClass_320.HeroLife);		
	}
	
	/**
	 * Each slot starts unlit: marker ui_0 plus its normal digit. Slots 1 to 9 use num_a1 to
	 * num_a9, and slot 10 uses num_aa.
	 */
	protected void imageViewLvNum_1_Init(){
		imageViewLvNum1Arc = (ImageView)findViewById(R.id.ui_0a); 
		imageViewLvNum1Arc.setBackgroundResource(R.drawable.ui_0);
		
		imageViewLvNum1 = (ImageView)findViewById(R.id.num_aa); 
		imageViewLvNum1.setBackgroundResource(R.drawable.num_a1);		
	}
	
	protected void imageViewLvNum_2_Init(){
		imageViewLvNum2Arc = (ImageView)findViewById(R.id.ui_0b); 
		imageViewLvNum2Arc.setBackgroundResource(R.drawable.ui_0);
		
		imageViewLvNum2 = (ImageView)findViewById(R.id.num_ab); 
		imageViewLvNum2.setBackgroundResource(R.drawable.num_a2);		
	}
	
	protected void imageViewLvNum_3_Init(){
		imageViewLvNum3Arc = (ImageView)findViewById(R.id.ui_0c); 
		imageViewLvNum3Arc.setBackgroundResource(R.drawable.ui_0);
		
		imageViewLvNum3 = (ImageView)findViewById(R.id.num_ac); 
		imageViewLvNum3.setBackgroundResource(R.drawable.num_a3);		
	}
	
	protected void imageViewLvNum_4_Init(){
		imageViewLvNum4Arc = (ImageView)findViewById(R.id.ui_0d); 
		imageViewLvNum4Arc.setBackgroundResource(R.drawable.ui_0);
		
		imageViewLvNum4 = (ImageView)findViewById(R.id.num_ad); 
		imageViewLvNum4.setBackgroundResource(R.drawable.num_a4);		
	}
	
	protected void imageViewLvNum_5_Init(){
		imageViewLvNum5Arc = (ImageView)findViewById(R.id.ui_0e); 
		imageViewLvNum5Arc.setBackgroundResource(R.drawable.ui_0);
		
		imageViewLvNum5 = (ImageView)findViewById(R.id.num_ae); 
		imageViewLvNum5.setBackgroundResource(R.drawable.num_a5);		
	}
	
	protected void imageViewLvNum_6_Init(){
		imageViewLvNum6Arc = (ImageView)findViewById(R.id.ui_0f); 
		imageViewLvNum6Arc.setBackgroundResource(R.drawable.ui_0);
		
		imageViewLvNum6 = (ImageView)findViewById(R.id.num_af); 
		imageViewLvNum6.setBackgroundResource(R.drawable.num_a6);		
	}
	
	protected void imageViewLvNum_7_Init(){
		imageViewLvNum7Arc = (ImageView)findViewById(R.id.ui_0g); 
		imageViewLvNum7Arc.setBackgroundResource(R.drawable.ui_0);
		
		imageViewLvNum7 = (ImageView)findViewById(R.id.num_ag); 
		imageViewLvNum7.setBackgroundResource(R.drawable.num_a7);		
	}
	
	protected void imageViewLvNum_8_Init(){
		imageViewLvNum8Arc = (ImageView)findViewById(R.id.ui_0h); 
		imageViewLvNum8Arc.setBackgroundResource(R.drawable.ui_0);
		
		imageViewLvNum8 = (ImageView)findViewById(R.id.num_ah); 
		imageViewLvNum8.setBackgroundResource(R.drawable.num_a8);		
	}
	
	protected void imageViewLvNum_9_Init(){
		imageViewLvNum9Arc = (ImageView)findViewById(R.id.ui_0i); 
		imageViewLvNum9Arc.setBackgroundResource(R.drawable.ui_0);
		
		imageViewLvNum9 = (ImageView)findViewById(R.id.num_ai); 
		imageViewLvNum9.setBackgroundResource(R.drawable.num_a9);		
	}
	
	protected void imageViewLvNum_10_Init(){
		imageViewLvNum10Arc = (ImageView)findViewById(R.id.ui_0j); 
		imageViewLvNum10Arc.setBackgroundResource(R.drawable.ui_0);
		
		imageViewLvNum10 = (ImageView)findViewById(R.id.num_aj); 
		imageViewLvNum10.setBackgroundResource(R.drawable.num_aa);		
	}
	
	/**
	 * Computes LevelNum the same way as the gallery listener. When the level is not passed, no
	 * image is set here, so the view keeps whatever the layout gives it; the listener would set
	 * ui_8 instead.
	 */
	protected void imageViewStarInit(){
		imageViewStar = (ImageView)findViewById(R.id.ui_4); 
		
		String MaxLvSubStr = String.valueOf(MaxLv);
		String MinLvSubStr = String.valueOf(MinLv);
		int LevelNum = 0;
		
		if(MaxLvSubStr.equals("0")){
			LevelNum = Integer.parseInt(MinLvSubStr);
		}
		else{
			LevelNum = Integer.parseInt(MaxLvSubStr + MinLvSubStr);
		}
		
		
		if(GlobalClass_320.LvButton == false){
			if(GlobalClass_320.Score[LevelNum] == 1){
				imageViewStar.setBackgroundResource(R.drawable.ui_4); //有過 唯讀狀態
			}
		}
		else if(GlobalClass_320.LvButton == true){
			if(GlobalClass_320.LvScore[LevelNum] == 1){
				imageViewStar.setBackgroundResource(R.drawable.ui_6);
			}
		}
	}
	
	protected void imageViewFaceInit(){
		imageViewFace = (ImageView)findViewById(R.id.ui_2); 
		imageViewFace.setBackgroundResource(R.drawable.ui_2);
	}
	
	/**
	 * The two digit views both offset num_b1: this one by the slot MinLv, and imageViewMaxLv by
	 * the group MaxLv.
	 */
	protected void imageViewMinLvInit(){
		imageViewMinLv = (ImageView)findViewById(R.id.num_b2); 
		imageViewMinLv.setBackgroundResource(R.drawable.num_b1 + MinLv);		
	}
	
	protected void imageViewLvInit(){
		imageViewLv = (ImageView)findViewById(R.id.num_ba); 
		imageViewLv.setBackgroundResource(R.drawable.num_bb);
		
	}
	
	protected void imageViewMaxLvInit(){
		imageViewMaxLv = (ImageView)findViewById(R.id.num_b);
		imageViewMaxLv.setBackgroundResource(R.drawable.num_b1 + MaxLv);
	}
	
	protected void imageViewBackground_1Init(){
		imageViewBg_1 = (ImageView)findViewById(R.id.ground_1);
		imageViewBg_1.setBackgroundResource(R.drawable.ground_1);
	}
	
	protected void imageViewBackInit(){
		imageViewBack = (ImageView)findViewById(R.id.back);
		imageViewBack.setBackgroundResource(R.drawable.ui_5);
	}
	
	/**
	 * Sound off shows ui_9 and sound on shows ui_8; the toggle in onTouchEvent uses the same
	 * mapping.
	 */
	protected void imageViewSoundInit(){
		
		if(GlobalClass_320.SndVolume != 1){
			imageViewSound = (ImageView)findViewById(R.id.sound);
			imageViewSound.setBackgroundResource(R.drawable.ui_9);
		}
		else{	
			imageViewSound = (ImageView)findViewById(R.id.sound);
			imageViewSound.setBackgroundResource(R.drawable.ui_8);
		}
	
	}
	
	protected void imageButtonInit(){
		imageButton = (ImageButton)findViewById(R.id.play);
		imageButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// The click sound plays even when the level is locked and nothing else happens.
				_Sound.szPlaySoundEFF(11);
				String MaxLvSubStr = String.valueOf(MaxLv);
				String MinLvSubStr = String.valueOf(MinLv);
				int LevelNum = 0;
				
				if(MaxLvSubStr.equals("0")){
					LevelNum = Integer.parseInt(MinLvSubStr);
				}
				else{
					LevelNum = Integer.parseInt(MaxLvSubStr + MinLvSubStr);
				}
				
				// Only levels the lock test in the gallery listener shows as open are started;
				// this test is the same comparison turned round.
				if((LevelNum + 1) <= GlobalClass_320.GameLevel){
					// Saves the one-based level through GlobalClass_320, so onCreate reopens on
					// this level next time: LevelNum 22 saves 23, which splits back to group 2,
					// slot 2.
					GlobalClass_320.saveTemporaryLV(LevelNum + 1);
					
					Intent intent = new Intent();
					intent.setClass(SelectLvActivity.this, MainActivity.class);
					
					// This activity finishes right after, so the way back to level select is
					// through activity launches elsewhere, not through this back stack.
					startActivityForResult(intent, 11);
					
					SelectLvActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					SelectLvActivity.this.finish();
				}
			}
		});
	}
		
	/**
	 * The int goes at offset 0 of a 245-byte buffer and the remaining bytes stay zero;
	 * loadTemporaryLV reads the same offset back.
	 */
	public static void saveTemporaryLV(int TemLV)
	{
		byte FDataSel[] = new byte[245];
		
		FILE.szIntToBytes(FDataSel, 0, TemLV);
		FILE.FileWriteSel("SonwBrosTemporary.sav", FDataSel);
		
		FDataSel = null;
	}
	
	public static void loadTemporaryLV(){
		byte[] fdata = FILE.FileReadSel("SonwBrosTemporary.sav");
		// onCreate calls this after loadGame(1) and derives MaxLv and MinLv from the value stored
		// here.
		GlobalClass_320.GameTemporaryLevel = FILE.szByteToInt(fdata, 0);
	}
	
	// 設置ImageAdapter
	public class ImageAdapter extends BaseAdapter {

		public ImageAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			// A practically endless count lets the gallery scroll both ways from its start near
			// position 20000, with getView wrapping positions by % 10.
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is built on every call and convertView is not reused. Each picture is
			// stretched by FIT_XY to a fixed 256x208 pixels.
			ImageView img = new ImageView(mContext);
			img.setImageResource(IMAGES_1[position % IMAGES_1.length]);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setLayoutParams(new Gallery.LayoutParams(256, 208));

			return img;
		}

		private final Context mContext;

	}

	/**
	 * Instance field initialised at construction; it holds zeros until onCreate fills it, which
	 * happens before the adapter is attached.
	 */
	int[] IMAGES_1 = new int[10];
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the main menu with a fade and finishes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) // 退出按钮
		{
			Intent intent = new Intent();
			intent.setClass(SelectLvActivity.this, MainMenuActivity_320.class);
			startActivity(intent);
			SelectLvActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			SelectLvActivity.this.finish();		
		}

		// Every key, back included, is still passed on to the framework's handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Drops the view references before the framework tears the activity down.
		gallery = null;
		imageViewBack = null;
		imageViewLife = null;
		imageViewMaxLv = null;
		imageViewLv = null;
		imageViewMinLv = null;
		imageViewFace = null;
		imageViewStar = null;
		imageViewLvNum1Arc = null;
		imageViewLvNum1 = null;
		imageViewLvNum2Arc = null;
		imageViewLvNum2 = null;
		imageViewLvNum3Arc = null;
		imageViewLvNum3 = null;
		imageViewLvNum4Arc = null;
		imageViewLvNum4 = null;
		imageViewLvNum5Arc = null;
		imageViewLvNum5 = null;
		imageViewLvNum6Arc = null;
		imageViewLvNum6 = null;
		imageViewLvNum7Arc = null;
		imageViewLvNum7 = null;
		imageViewLvNum8Arc = null;
		imageViewLvNum8 = null;
		imageViewLvNum9Arc = null;
		imageViewLvNum9 = null;
		imageViewLvNum10Arc = null;
		imageViewLvNum10 = null;
		imageViewBg_1 = null;
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// top-right corner: back button, and the sound toggle to its left
		if (event.getAction() == MotionEvent.ACTION_UP) {
		}
		else if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Only touches that no child view consumes reach this handler, and of those, only
			// ACTION_DOWN does anything.
			System.out.println("event.getX() =========" + event.getX());
			// Coordinates are raw screen pixels. x > 196 with y < 70 returns to the main menu, and
			// 152 < x < 196 with y < 70 toggles sound.
			if(event.getX() > 196.0F && event.getY() < 70.0F){ 
				// An x of exactly 196 is in neither region.
				_Sound.szPlaySoundEFF(11);
				Intent intent = new Intent();
				intent.setClass(this, MainMenuActivity_320.class);
				startActivity(intent);
				SelectLvActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				SelectLvActivity.this.finish();
			}
			else if (event.getX() > 152.0F && event.getX() < 196.0F && event.getY() < 70.0F)
			{
				// XOR with 1 flips 1 to 0 and 0 to 1; the icon, the playback and the saved option
				// below all follow the new value.
				GlobalClass_320.SndVolume ^= 1;

				if(GlobalClass_320.SndVolume != 1){
					imageViewSound.setBackgroundResource(R.drawable.ui_9);
				}
				else {
					imageViewSound.setBackgroundResource(R.drawable.ui_8);
				}
				if(GlobalClass_320.SndVolume == 1){
					_Sound.szPlaySoundEFF(11);
					_Sound.szPlaySoundBMG(44);
				}
				else {
					_Sound.szStopSoundBMG();
					_Sound.szStopSoundEFF();			
				}
				// The option is written straight away, so loadOption sees the change the next time
				// the screen opens.
				saveOption(); 
			 }
		}

		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onPause() {
		// Both background and effect sounds stop whenever the screen leaves the foreground.
		_Sound.szStopSoundBMG();
		_Sound.szStopSoundEFF();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Track 44 is started again on each resume, including the first one right after onCreate.
		_Sound.szPlaySoundBMG(44);
		
		super.onResume();
	}
	
	public static void saveOption()
	{
		// Four bytes, enough for the one int, SndVolume, written at offset 0.
		byte FDataSel[] = new byte[4];
		FILE.szIntToBytes(FDataSel, 0, GlobalClass_320.SndVolume);
		FileWriteOption("SonwBrosTemporaryOption.sav", FDataSel);
		FDataSel = null;
	}
	
	public static void loadOption(){
		byte[] fdata = FileReadOption("SonwBrosTemporaryOption.sav");
		// A null result (missing file or any read error) turns sound on by default, which matches
		// the 1 that saveOption writes for on.
		if(fdata == null){
			GlobalClass_320.SndVolume = 1;
		}
		else{
			GlobalClass_320.SndVolume = FILE.szByteToInt(fdata, 0);
			fdata = null;
		}
	}
	
	public static void FileWriteOption(final String fname, final byte[] data) {
		try {
			// MODE_PRIVATE replaces the file's contents on each write. Any failure is only logged
			// through MagicView.logout, and the caller is not told.
			final FileOutputStream fos = selectLvActivity.openFileOutput(fname,
					Context.MODE_PRIVATE);
			fos.write(data);
			fos.close();
		} catch (FileNotFoundException e) {
			MagicView.logout("write file failed1.");
		} catch (Exception e) {

			MagicView.logout("write file failed2.");
		}
	}

	public static byte[] FileReadOption(final String fileName) {
		try {
			final FileInputStream fis = selectLvActivity.openFileInput(fileName);
			// For a local file, available() gives the bytes left to read, so the buffer is sized
			// to the file and filled with a single read.
			final byte buffer[] = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			return buffer;
		} catch (FileNotFoundException e) {
			// A missing file is expected on first run; loadOption then falls back to sound on.
			return null;
		} catch (Exception e) {
			return null;
		}

	}
}
