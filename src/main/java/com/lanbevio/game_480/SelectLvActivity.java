/*
 * Shows a landscape level-picker screen. On creation it loads saved progress, reads the last
 * chosen level from a small save file, and splits that level's zero-based index into a ten-level
 * page (MaxLv) and a slot on that page (MinLv). A Gallery backed by ImageAdapter cycles through
 * the page's ten level pictures. Each selection updates MinLv, lights the matching numbered slot,
 * redraws the star rating from GlobalClass_480.Score or LvScore, and swaps the play button image
 * for levels above GlobalClass_480.GameLevel. The play button saves the chosen level and launches
 * MainActivity, while the back image and the back key return to MainMenuActivity_480.
 */
package com.lanbevio.game_480;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lanbevio.R;

/**
 * The page in MaxLv is fixed once onCreate has derived it, since nothing here changes it
 * afterwards, so the gallery only moves among the ten levels of one page.
 */
public class SelectLvActivity extends Activity {
	
	/**
	 * Set to the running instance near the start of onCreate.
	 */
	public static SelectLvActivity selectLvActivity;	
	
	Gallery gallery;
	
	/**
	 * Held as an instance, but all playback in this class goes through static _Sound methods.
	 */
	public _Sound sound;
	ImageButton imageButton;
	ImageView imageViewStar_1, // 解答時LV星
			imageViewStar_2, imageViewStar_3,
			imageViewBack, // 返回按鍵
			imageViewSound, // 音效按鍵
			imageViewLifex, //生命乘號
			imageViewLifeMax, //生命最大
			imageViewLifeMin, //生命最小
			imageViewBg_1, 	// 背景
			imageViewFace,	// 箭頭
			imageViewLvNum1, imageViewLvNum1Arc, //主最遠
			imageViewLvNum2, imageViewLvNum2Arc,//第二
			imageViewLvNum3, imageViewLvNum3Arc,//第三
			imageViewLvNum4, imageViewLvNum4Arc,//第四
			imageViewLvNum5, imageViewLvNum5Arc,//第五
			imageViewLvNum6, imageViewLvNum6Arc,//第六
			imageViewLvNum7, imageViewLvNum7Arc,//第七
			imageViewLvNum8, imageViewLvNum8Arc,//第八
			imageViewLvNum9, imageViewLvNum9Arc,//第九
			imageViewLvNum10, imageViewLvNum10Arc;//第十

	/**
	 * Holds five slots when HeroLife is below 6 and one slot otherwise; only the first HeroLife
	 * slots are filled in the five-slot case.
	 */
	ImageView imageViewLife[];
	/**
	 * Drawable ids of the ten level pictures on the current page, filled in onCreate and indexed
	 * by gallery position modulo 10.
	 */
	int[] IMAGES_1 = new int[10];
	/**
	 * MaxLv is the tens part and MinLv the units part of the zero-based level index; a saved level
	 * 15 gives index 14, so MaxLv is 1 and MinLv is 4.
	 */
	int MaxLv, MinLv, LvUp = 0;

	/**
	 * Screen size in pixels, read once in onCreate from the default display.
	 */
	public static int deviceWidth, deviceHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags and the no-title feature are set before setContentView, which
		// requestWindowFeature requires.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);		
		selectLvActivity = this;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		deviceWidth = dm.widthPixels;
		deviceHeight = dm.heightPixels;
		
		sound = new _Sound(this);
		// Music
		if( GlobalClass_480.SndVolume == 1 ) _Sound.szPlaySoundBMG(44);
		
		// Both loads run before MaxLv and MinLv are derived, because loadTemporaryLV is what fills
		// GameTemporaryLevel.
		GlobalClass_480.loadGame(1);
		loadTemporaryLV();
		
		// Makes the saved level zero-based before splitting it: level 10 gives index 9, page 0,
		// slot 9, while level 11 gives index 10, page 1, slot 0.
		MaxLv = (GlobalClass_480.GameTemporaryLevel-1) / 10;
		MinLv = (GlobalClass_480.GameTemporaryLevel-1) % 10;
		// level images are consecutive drawable ids, ten per page
		for (int i = 0; i < 10; i++) {
			// For page 1 this picks the ids bg1_1+10 through bg1_1+19.
			IMAGES_1[i] = R.drawable.bg1_1 + MaxLv * 10 + i;
		}
		// Must come before every findViewById below, which looks up views in this layout.
		setContentView(R.layout.gallerys);
		
		//bg
		imageViewBg_1 = (ImageView) findViewById(R.id.ground_1);
		imageViewBg_1.setBackgroundResource(R.drawable.ground_1);
		
		//back
		imageViewBack = (ImageView) findViewById(R.id.back);
		imageViewBack.setBackgroundResource(R.drawable.ui_5);
		// Acts on the touch event itself rather than on a click, opening the main menu with a fade
		// and finishing this screen; returning false leaves the event unconsumed.
		imageViewBack.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {	
				_Sound.szPlaySoundEFF(13);
				
				Intent intent = new Intent();
				intent.setClass(SelectLvActivity.this,
						MainMenuActivity_480.class);
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);

				SelectLvActivity.this.finish();

				return false;
			}
		});
		// sound
		imageViewSound = (ImageView) findViewById(R.id.sound);
		// The icon follows the stored flag: ui_8 when SndVolume is 1, ui_9 otherwise.
		if( GlobalClass_480.SndVolume == 1 ) imageViewSound.setBackgroundResource(R.drawable.ui_8);
		else imageViewSound.setBackgroundResource(R.drawable.ui_9);
		// Each touch flips SndVolume between 1 and 0 with XOR, then swaps the icon and either
		// starts background track 44 or stops the background music to match.
		imageViewSound.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {				
				// Sound					
				GlobalClass_480.SndVolume ^= 1;
				if( GlobalClass_480.SndVolume == 1 ) imageViewSound.setBackgroundResource(R.drawable.ui_8);
				else imageViewSound.setBackgroundResource(R.drawable.ui_9);
				if( GlobalClass_480.SndVolume == 1 ) _Sound.szPlaySoundBMG(44);
				else	_Sound.szStopSoundBMG();
				return false;
			}
		});

		
		// Life
		if (GlobalClass_480.HeroLife < 6) {// 玩家生命值 < 6時 
											// 使用個別生命圖片顯示
			imageViewLife = new ImageView[5];
			// Shows one life icon per life in slots lift1 onward, so HeroLife 3 fills lift1 to
			// lift3; a value of 0 or below matches no case and shows none.
			switch (GlobalClass_480.HeroLife) {
			case 1:
				imageViewLife[0] = (ImageView) findViewById(R.id.lift1);
				imageViewLife[0].setBackgroundResource(R.drawable.life);
				break;
			case 2:
				imageViewLife[0] = (ImageView) findViewById(R.id.lift1);
				imageViewLife[0].setBackgroundResource(R.drawable.life);
				imageViewLife[1] = (ImageView) findViewById(R.id.lift2);
				imageViewLife[1].setBackgroundResource(R.drawable.life);
				break;
			case 3:
				imageViewLife[0] = (ImageView) findViewById(R.id.lift1);
				imageViewLife[0].setBackgroundResource(R.drawable.life);
				imageViewLife[1] = (ImageView) findViewById(R.id.lift2);
				imageViewLife[1].setBackgroundResource(R.drawable.life);
				imageViewLife[2] = (ImageView) findViewById(R.id.lift3);
				imageViewLife[2].setBackgroundResource(R.drawable.life);
				break;
			case 4:
				imageViewLife[0] = (ImageView) findViewById(R.id.lift1);
				imageViewLife[0].setBackgroundResource(R.drawable.life);
				imageViewLife[1] = (ImageView) findViewById(R.id.lift2);
				imageViewLife[1].setBackgroundResource(R.drawable.life);
				imageViewLife[2] = (ImageView) findViewById(R.id.lift3);
				imageViewLife[2].setBackgroundResource(R.drawable.life);
				imageViewLife[3] = (ImageView) findViewById(R.id.lift4);
				imageViewLife[3].setBackgroundResource(R.drawable.life);
				break;
			case 5:
				imageViewLife[0] = (ImageView) findViewById(R.id.lift1);
				imageViewLife[0].setBackgroundResource(R.drawable.life);
				imageViewLife[1] = (ImageView) findViewById(R.id.lift2);
				imageViewLife[1].setBackgroundResource(R.drawable.life);
				imageViewLife[2] = (ImageView) findViewById(R.id.lift3);
				imageViewLife[2].setBackgroundResource(R.drawable.life);
				imageViewLife[3] = (ImageView) findViewById(R.id.lift4);
				imageViewLife[3].setBackgroundResource(R.drawable.life);
				imageViewLife[4] = (ImageView) findViewById(R.id.lift5);
				imageViewLife[4].setBackgroundResource(R.drawable.life);
				break;
			}
		} else {	// 玩家生命值 >= 6時 
					// 使用圖片組合顯示
			imageViewLife = new ImageView[1];
			imageViewLife[0] = (ImageView) findViewById(R.id.lift1);
			imageViewLife[0].setBackgroundResource(R.drawable.life);

			// Six or more lives are drawn as one icon, a times sign and two digits: HeroLife 12
			// gives Max 1 and Min 2, and HeroLife 8 gives Max 0 and Min 8, drawn as 08.
			int Max = GlobalClass_480.HeroLife/10;
			int Min = GlobalClass_480.HeroLife%10;
			
			imageViewLifex = (ImageView) findViewById(R.id.leftx);
			imageViewLifex.setBackgroundResource(R.drawable.life_x);
			
			// digit images are consecutive drawable ids
			imageViewLifeMax = (ImageView) findViewById(R.id.leftmax);
			imageViewLifeMax.setBackgroundResource(R.drawable.num_c0 + Max);
			
			imageViewLifeMin = (ImageView) findViewById(R.id.leftmin);
			imageViewLifeMin.setBackgroundResource(R.drawable.num_c0 + Min);
			
		}

		// LvNum
		imageViewFace = (ImageView) findViewById(R.id.ui_2);
		imageViewFace.setBackgroundResource(R.drawable.ui_2);

		imageViewStar_1 = (ImageView) findViewById(R.id.ui_4);		
		imageViewStar_2 = (ImageView) findViewById(R.id.ui_5);		
		imageViewStar_3 = (ImageView) findViewById(R.id.ui_6);
		// Rebuilds the zero-based level index by joining the two parts as text. Since MinLv is a
		// single digit, this equals MaxLv * 10 + MinLv, so page 2 slot 3 gives "23", and on page 0
		// the slot alone is used.
		String StrMaxLv = String.valueOf(MaxLv);
		String StrMinLv = String.valueOf(MinLv);
		int Lv;
		if(StrMaxLv.equals("0")) Lv = Integer.parseInt(StrMinLv);
		else Lv = Integer.parseInt(StrMaxLv + StrMinLv);
		
		// LvButton picks the score table behind the stars: Score with the star_ images when false,
		// LvScore with the star_lv_ images when true.
		if(GlobalClass_480.LvButton==false){
		if (GlobalClass_480.Score[Lv] == 0) {// 初始無任何星號顯示 
											// 當解答LV成功時 依照獲得之星數非別使用亮燈圖片
			imageViewStar_1.setVisibility(View.INVISIBLE);
			imageViewStar_2.setVisibility(View.INVISIBLE);
			imageViewStar_3.setVisibility(View.INVISIBLE);
		} else {
			// Stars fill from the right: 1 shows only the third star, 2 shows the second and
			// third, and 3 shows all of them; a value outside 0 to 3 matches no case and leaves
			// the stars unchanged.
			switch (GlobalClass_480.Score[Lv]) {
			case 1:
				imageViewStar_1.setVisibility(View.INVISIBLE);
				imageViewStar_2.setVisibility(View.INVISIBLE);
				imageViewStar_3.setVisibility(View.VISIBLE);
				imageViewStar_3.setBackgroundResource(R.drawable.star_1);
				break;
			case 2:
				imageViewStar_1.setVisibility(View.INVISIBLE);
				imageViewStar_2.setVisibility(View.VISIBLE);
				imageViewStar_3.setVisibility(View.VISIBLE);
				imageViewStar_2.setBackgroundResource(R.drawable.star_1);
				imageViewStar_3.setBackgroundResource(R.drawable.star_2);
				break;
			case 3:
				imageViewStar_1.setVisibility(View.VISIBLE);
				imageViewStar_2.setVisibility(View.VISIBLE);
				imageViewStar_3.setVisibility(View.VISIBLE);
				imageViewStar_1.setBackgroundResource(R.drawable.star_1);
				imageViewStar_2.setBackgroundResource(R.drawable.star_2);
				imageViewStar_3.setBackgroundResource(R.drawable.star_3);
				break;
			}
		}
		}
		else
		{
			if (GlobalClass_480.LvScore[Lv] == 0) {// 初始無任何星號顯示 
				  // 當解答LV成功時 依照獲得之星數非別使用亮燈圖片
				imageViewStar_1.setVisibility(View.INVISIBLE);
				imageViewStar_2.setVisibility(View.INVISIBLE);
				imageViewStar_3.setVisibility(View.INVISIBLE);
			} 
			else 
			{
				switch (GlobalClass_480.LvScore[Lv]) {
				case 1:
					imageViewStar_1.setVisibility(View.INVISIBLE);
					imageViewStar_2.setVisibility(View.INVISIBLE);
					imageViewStar_3.setVisibility(View.VISIBLE);
					imageViewStar_3.setBackgroundResource(R.drawable.star_lv_1);
					break;
				case 2:
					imageViewStar_1.setVisibility(View.INVISIBLE);
					imageViewStar_2.setVisibility(View.VISIBLE);
					imageViewStar_3.setVisibility(View.VISIBLE);
					imageViewStar_2.setBackgroundResource(R.drawable.star_lv_1);
					imageViewStar_3.setBackgroundResource(R.drawable.star_lv_2);
					break;
				case 3:
					imageViewStar_1.setVisibility(View.VISIBLE);
					imageViewStar_2.setVisibility(View.VISIBLE);
					imageViewStar_3.setVisibility(View.VISIBLE);
					imageViewStar_1.setBackgroundResource(R.drawable.star_lv_1);
					imageViewStar_2.setBackgroundResource(R.drawable.star_lv_2);
					imageViewStar_3.setBackgroundResource(R.drawable.star_lv_3);
					break;
				}
			}
		}
		// Draws all ten slot markers in their plain look, with num_aa as the tenth digit; a slot
		// is highlighted only in onItemSelected.
		imageViewLvNum1Arc = (ImageView) findViewById(R.id.ui_0a);
		imageViewLvNum1Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum1 = (ImageView) findViewById(R.id.num_aa);
		imageViewLvNum1.setBackgroundResource(R.drawable.num_a1);
		imageViewLvNum2Arc = (ImageView) findViewById(R.id.ui_0b);
		imageViewLvNum2Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum2 = (ImageView) findViewById(R.id.num_ab);
		imageViewLvNum2.setBackgroundResource(R.drawable.num_a2);
		imageViewLvNum3Arc = (ImageView) findViewById(R.id.ui_0c);
		imageViewLvNum3Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum3 = (ImageView) findViewById(R.id.num_ac);
		imageViewLvNum3.setBackgroundResource(R.drawable.num_a3);
		imageViewLvNum4Arc = (ImageView) findViewById(R.id.ui_0d);
		imageViewLvNum4Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum4 = (ImageView) findViewById(R.id.num_ad);
		imageViewLvNum4.setBackgroundResource(R.drawable.num_a4);
		imageViewLvNum5Arc = (ImageView) findViewById(R.id.ui_0e);
		imageViewLvNum5Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum5 = (ImageView) findViewById(R.id.num_ae);
		imageViewLvNum5.setBackgroundResource(R.drawable.num_a5);
		imageViewLvNum6Arc = (ImageView) findViewById(R.id.ui_0f);
		imageViewLvNum6Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum6 = (ImageView) findViewById(R.id.num_af);
		imageViewLvNum6.setBackgroundResource(R.drawable.num_a6);
		imageViewLvNum7Arc = (ImageView) findViewById(R.id.ui_0g);
		imageViewLvNum7Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum7 = (ImageView) findViewById(R.id.num_ag);
		imageViewLvNum7.setBackgroundResource(R.drawable.num_a7);
		imageViewLvNum8Arc = (ImageView) findViewById(R.id.ui_0h);
		imageViewLvNum8Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum8 = (ImageView) findViewById(R.id.num_ah);
		imageViewLvNum8.setBackgroundResource(R.drawable.num_a8);
		imageViewLvNum9Arc = (ImageView) findViewById(R.id.ui_0i);
		imageViewLvNum9Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum9 = (ImageView) findViewById(R.id.num_ai);
		imageViewLvNum9.setBackgroundResource(R.drawable.num_a9);
		imageViewLvNum10Arc = (ImageView) findViewById(R.id.ui_0j);
		imageViewLvNum10Arc.setBackgroundResource(R.drawable.ui_0);
		imageViewLvNum10 = (ImageView) findViewById(R.id.num_aj);
		imageViewLvNum10.setBackgroundResource(R.drawable.num_aa);

		// PLAY
		imageButton = (ImageButton) findViewById(R.id.play);
		// Reads MinLv as the gallery last set it, so the level started is the one currently shown.
		imageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				_Sound.szPlaySoundEFF(11);
				String StrMaxLv = String.valueOf(MaxLv);
				String StrMinLv = String.valueOf(MinLv);
				int Lv;
				if(StrMaxLv.equals("0")) Lv = Integer.parseInt(StrMinLv);
				else Lv = Integer.parseInt(StrMaxLv + StrMinLv);
				// Only levels up to GameLevel start; for a locked level the click only plays the
				// sound. The one-based level is saved through GlobalClass_480.saveTemporaryLV, not
				// this class's method of the same name, before MainActivity replaces this screen.
				if (Lv + 1 <= GlobalClass_480.GameLevel) {
					GlobalClass_480.saveTemporaryLV(Lv+1);
					Intent intent = new Intent();
					intent.setClass(SelectLvActivity.this, MainActivity.class);
					startActivityForResult(intent, 11);
					overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);					
					SelectLvActivity.this.finish();
				}
			}
		});

		

		// gallery ////////////////////////////////////////////////////////

		gallery = (Gallery) findViewById(R.id.gallery);
		// The adapter reports Integer.MAX_VALUE items, so starting at 20000 plus the slot leaves
		// room to scroll a long way both ways. Because 20000 is a multiple of ten, position modulo
		// 10 gives the slot back: slot 4 starts at position 20004.
		gallery.setAdapter(new ImageAdapter(this));
		gallery.setSelection(MinLv + 20000);

		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps the endless position back to a slot from 0 to 9. MaxLv stays the same, so
				// scrolling past the tenth picture wraps to the first one of the same page.
				MinLv = position % IMAGES_1.length;
				_Sound.szPlaySoundEFF(11);
				// Sets every slot back to the plain look (num_a1 to num_aa are numbered in a
				// row), so a jump of several slots leaves no old slot lit, then highlights the
				// selected slot.
				ImageView[] arcs = { imageViewLvNum1Arc, imageViewLvNum2Arc, imageViewLvNum3Arc, imageViewLvNum4Arc, imageViewLvNum5Arc,
						imageViewLvNum6Arc, imageViewLvNum7Arc, imageViewLvNum8Arc, imageViewLvNum9Arc, imageViewLvNum10Arc };
				ImageView[] nums = { imageViewLvNum1, imageViewLvNum2, imageViewLvNum3, imageViewLvNum4, imageViewLvNum5,
						imageViewLvNum6, imageViewLvNum7, imageViewLvNum8, imageViewLvNum9, imageViewLvNum10 };
				for (int i = 0; i < arcs.length; i++) {
					arcs[i].setBackgroundResource(R.drawable.ui_0);
					nums[i].setBackgroundResource(R.drawable.num_a1 + i);
				}
				// Highlights slot MinLv with ui_00 and its num_d image; each branch also sets the
				// two neighbouring slots to the plain look, wrapping between the first and the
				// tenth slot.
				if (MinLv == 0) {
					imageViewLvNum1Arc.setBackgroundResource(R.drawable.ui_00);
					imageViewLvNum1
							.setBackgroundResource(R.drawable.num_d1);
					imageViewLvNum10Arc
							.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum10
							.setBackgroundResource(R.drawable.num_aa);
					imageViewLvNum2Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum2.setBackgroundResource(R.drawable.num_a2);
				} else if (MinLv == 1) {
					imageViewLvNum2Arc.setBackgroundResource(R.drawable.ui_00);					
					imageViewLvNum2
							.setBackgroundResource(R.drawable.num_d2);
					imageViewLvNum1Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum1.setBackgroundResource(R.drawable.num_a1);
					imageViewLvNum3Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum3.setBackgroundResource(R.drawable.num_a3);
				} else if (MinLv == 2) {
					imageViewLvNum3Arc.setBackgroundResource(R.drawable.ui_00);					
					imageViewLvNum3
							.setBackgroundResource(R.drawable.num_d3);
					imageViewLvNum2Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum2.setBackgroundResource(R.drawable.num_a2);
					imageViewLvNum4Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum4.setBackgroundResource(R.drawable.num_a4);
				} else if (MinLv == 3) {
					imageViewLvNum4Arc.setBackgroundResource(R.drawable.ui_00);					
					imageViewLvNum4
							.setBackgroundResource(R.drawable.num_d4);
					imageViewLvNum3Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum3.setBackgroundResource(R.drawable.num_a3);
					imageViewLvNum5Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum5.setBackgroundResource(R.drawable.num_a5);
				} else if (MinLv == 4) {
					imageViewLvNum5Arc.setBackgroundResource(R.drawable.ui_00);					
					imageViewLvNum5
							.setBackgroundResource(R.drawable.num_d5);
					imageViewLvNum4Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum4.setBackgroundResource(R.drawable.num_a4);
					imageViewLvNum6Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum6.setBackgroundResource(R.drawable.num_a6);
				} else if (MinLv == 5) {
					imageViewLvNum6Arc.setBackgroundResource(R.drawable.ui_00);					
					imageViewLvNum6
							.setBackgroundResource(R.drawable.num_d6);
					imageViewLvNum5Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum5.setBackgroundResource(R.drawable.num_a5);
					imageViewLvNum7Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum7.setBackgroundResource(R.drawable.num_a7);

				} else if (MinLv == 6) {
					imageViewLvNum7Arc.setBackgroundResource(R.drawable.ui_00);					
					imageViewLvNum7
							.setBackgroundResource(R.drawable.num_d7);
					imageViewLvNum6Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum6.setBackgroundResource(R.drawable.num_a6);
					imageViewLvNum8Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum8.setBackgroundResource(R.drawable.num_a8);

				} else if (MinLv == 7) {
					imageViewLvNum8Arc.setBackgroundResource(R.drawable.ui_00);					
					imageViewLvNum8
							.setBackgroundResource(R.drawable.num_d8);
					imageViewLvNum7Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum7.setBackgroundResource(R.drawable.num_a7);
					imageViewLvNum9Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum9.setBackgroundResource(R.drawable.num_a9);

				} else if (MinLv == 8) {
					imageViewLvNum9Arc.setBackgroundResource(R.drawable.ui_00);					
					imageViewLvNum9
							.setBackgroundResource(R.drawable.num_d9);
					imageViewLvNum8Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum8.setBackgroundResource(R.drawable.num_a8);
					imageViewLvNum10Arc
							.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum10
							.setBackgroundResource(R.drawable.num_aa);

				} else if (MinLv == 9) {
					imageViewLvNum10Arc
							.setBackgroundResource(R.drawable.ui_00);					
					imageViewLvNum10
							.setBackgroundResource(R.drawable.num_da);
					imageViewLvNum9Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum9.setBackgroundResource(R.drawable.num_a9);
					imageViewLvNum1Arc.setBackgroundResource(R.drawable.ui_0);
					imageViewLvNum1.setBackgroundResource(R.drawable.num_a1);
				}

				// Recomputes the level index for the new slot in the same way as onCreate, then
				// redraws the stars from the same table choice.
				String StrMaxLv = String.valueOf(MaxLv);
				String StrMinLv = String.valueOf(MinLv);
				int Lv;
				if(StrMaxLv.equals("0")) Lv = Integer.parseInt(StrMinLv);
				else Lv = Integer.parseInt(StrMaxLv + StrMinLv);
				
				if(GlobalClass_480.LvButton==false){
					if (GlobalClass_480.Score[Lv] == 0) {// 初始無任何星號顯示 
						// 當解答LV成功時 依照獲得之星數非別使用亮燈圖片
						imageViewStar_1.setVisibility(View.INVISIBLE);
						imageViewStar_2.setVisibility(View.INVISIBLE);
						imageViewStar_3.setVisibility(View.INVISIBLE);
					} else {
						switch (GlobalClass_480.Score[Lv]) {
						case 1:
							imageViewStar_1.setVisibility(View.INVISIBLE);
							imageViewStar_2.setVisibility(View.INVISIBLE);
							imageViewStar_3.setVisibility(View.VISIBLE);
							imageViewStar_3.setBackgroundResource(R.drawable.star_1);
							break;
						case 2:
							imageViewStar_1.setVisibility(View.INVISIBLE);
							imageViewStar_2.setVisibility(View.VISIBLE);
							imageViewStar_3.setVisibility(View.VISIBLE);
							imageViewStar_2.setBackgroundResource(R.drawable.star_1);
							imageViewStar_3.setBackgroundResource(R.drawable.star_2);
							break;
						case 3:
							imageViewStar_1.setVisibility(View.VISIBLE);
							imageViewStar_2.setVisibility(View.VISIBLE);
							imageViewStar_3.setVisibility(View.VISIBLE);
							imageViewStar_1.setBackgroundResource(R.drawable.star_1);
							imageViewStar_2.setBackgroundResource(R.drawable.star_2);
							imageViewStar_3.setBackgroundResource(R.drawable.star_3);
							break;
						}
					}
					}
					else
					{
						if (GlobalClass_480.LvScore[Lv] == 0) {// 初始無任何星號顯示 
							  // 當解答LV成功時 依照獲得之星數非別使用亮燈圖片
							imageViewStar_1.setVisibility(View.INVISIBLE);
							imageViewStar_2.setVisibility(View.INVISIBLE);
							imageViewStar_3.setVisibility(View.INVISIBLE);
						} 
						else 
						{
							switch (GlobalClass_480.LvScore[Lv]) {
							case 1:
								imageViewStar_1.setVisibility(View.INVISIBLE);
								imageViewStar_2.setVisibility(View.INVISIBLE);
								imageViewStar_3.setVisibility(View.VISIBLE);
								imageViewStar_3.setBackgroundResource(R.drawable.star_lv_1);
								break;
							case 2:
								imageViewStar_1.setVisibility(View.INVISIBLE);
								imageViewStar_2.setVisibility(View.VISIBLE);
								imageViewStar_3.setVisibility(View.VISIBLE);
								imageViewStar_2.setBackgroundResource(R.drawable.star_lv_1);
								imageViewStar_3.setBackgroundResource(R.drawable.star_lv_2);
								break;
							case 3:
								imageViewStar_1.setVisibility(View.VISIBLE);
								imageViewStar_2.setVisibility(View.VISIBLE);
								imageViewStar_3.setVisibility(View.VISIBLE);
								imageViewStar_1.setBackgroundResource(R.drawable.star_lv_1);
								imageViewStar_2.setBackgroundResource(R.drawable.star_lv_2);
								imageViewStar_3.setBackgroundResource(R.drawable.star_lv_3);
								break;
							}
						}
					}
				// For a level above GameLevel the play button shows ui_7 and the arrow is hidden;
				// otherwise it shows ui_3 and the arrow is visible. The click handler checks the
				// same bound before starting a level.
				if (Lv + 1 > GlobalClass_480.GameLevel) {
					imageButton.setBackgroundResource(R.drawable.ui_7);
					imageViewFace.setVisibility(View.INVISIBLE);
				} else {
					imageButton.setBackgroundResource(R.drawable.ui_3);
					imageViewFace.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Serves the current page's ten pictures as an endless strip, mapping every position to
	 * IMAGES_1[position % 10].
	 */
	public class ImageAdapter extends BaseAdapter {

		private final Context mContext;

		public ImageAdapter(Context c) {
			this.mContext = c;
		}

		@Override
		public int getCount() {
			// A count this large makes the strip effectively endless in both directions once the
			// selection starts near 20000.
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			// Items are just their positions; no list of objects backs the adapter.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new ImageView on every call without reusing convertView, and stretches the
			// picture with FIT_XY into a fixed cell of 256 by 208 pixels.
			ImageView img = new ImageView(mContext);
			img.setImageResource(IMAGES_1[position % IMAGES_1.length]);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setLayoutParams(new Gallery.LayoutParams(256, 208));
			return img;
		}
	}
	/**
	 * Writes the level as an int at offset 0 of a 245-byte buffer, whose other bytes stay zero,
	 * and stores it in the same file that loadTemporaryLV reads; the two methods must agree on the
	 * name and the offset.
	 */
	public static void saveTemporaryLV(int LV){		
		String filename = "SonwBrosTemporary.sav";
		byte[] pData;
        pData = new byte[245];
        FILE.szIntToBytes(pData,0,LV);
        FILE.FileWriteSel(filename,pData);
        pData = null;
	}
	
	/**
	 * Reads the same file and takes the int at offset 0 as GameTemporaryLevel, which onCreate then
	 * treats as one-based.
	 */
	public static void loadTemporaryLV(){
		String filename = "SonwBrosTemporary.sav";
		byte[] data = FILE.FileReadSel(filename);
		GlobalClass_480.GameTemporaryLevel = FILE.szByteToInt(data,0);
	}	

	/**
	 * The back key returns to MainMenuActivity_480 with a fade and finishes this screen; every
	 * key, back included, is still passed to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(this, MainMenuActivity_480.class);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);

			SelectLvActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Drops the references to the views looked up in onCreate before the superclass's onDestroy
	 * runs.
	 */
	protected void onDestroy() {
		gallery = null;
		imageViewBack = null;
		imageViewLife = null;		
		imageViewFace = null;
		imageViewStar_1 = null;
		imageViewStar_2 = null;
		imageViewStar_3 = null;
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
	
	/**
	 * Stops both the background music and the effects whenever the screen leaves the foreground.
	 */
	protected void onPause() {
		// Stop Sound
		_Sound.szStopSoundBMG();
		_Sound.szStopSoundEFF();
		
		super.onPause();
	}
	
	/**
	 * Starts track 44 on every resume, including the first one right after onCreate; unlike
	 * onCreate and the sound toggle, this call does not read SndVolume.
	 */
	protected void onResume() {
		// Start Sound
		_Sound.szPlaySoundBMG(44);
		
		super.onResume();
	}
}
