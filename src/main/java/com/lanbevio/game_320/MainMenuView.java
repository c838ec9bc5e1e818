/*
 * Draws a game main menu and handles its touches, choosing what to show from the shared
 * GlobalClass_320.SMainState: title, start screen, options, help, about or exit. onDraw dispatches
 * to one Draw method per state, and each onTouch method reacts to a tap by changing that state,
 * the page counter MenuIndex, or global flags such as LvButton and SndVolume. A thread started in
 * the constructor calls postInvalidate every 50 ms, so state changes show up on the next frame.
 * Bitmaps come from raw resources through readBitMap or from assets through loadImage, and each
 * init method must run before the Draw method that uses its bitmaps.
 */
package com.lanbevio.game_320;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanbevio.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Acts as its own redraw timer through Runnable, so no external loop is needed to animate the
 * blinking icons.
 */
public class MainMenuView extends View implements Runnable {
	MainMenuActivity_320 mActivity;
	public int deviceWidth,deviceHeight;
	Paint m_paintColor;
	/**
	 * Page number inside the help screen (0 or 1) and the about screen (0 to 2); every entry into
	 * those screens resets it to 0, so the page counter starts at image 1.
	 */
	int MenuIndex=0;
	
	String str[]={"开始游戏","游戏设置","游戏帮助","游戏关于","退出游戏"};
	
	public MainMenuView(Context context) {
		super(context);
		// The context must be a MainMenuActivity_320, because the cast throws ClassCastException
		// for any other context and later touches call its methods.
		mActivity=(MainMenuActivity_320) context;
		deviceWidth=GlobalClass_320.deviceWidth;
		deviceHeight=GlobalClass_320.deviceHeight;
		
		m_paintColor=new Paint();
		m_paintColor.setTextSize(14.0f);
		initStart();
		initOption();
		initHelp();
		
		// -1 marks the first creation and shows the title screen; any later recreation skips
		// straight to the start screen.
		if(GlobalClass_320.SMainState==-1)GlobalClass_320.SMainState=GlobalClass_320.MAIN_TITLE;
		else GlobalClass_320.SMainState=GlobalClass_320.MAIN_START;
		System.out.println("ssssss111111111111111111111111111111");
		_Sound.szPlaySoundBMG(35);
		// Starts the redraw thread only after the bitmaps are loaded and the state is set, so the
		// first redraw has everything DrawTitle or DrawStart dereferences.
		new Thread(this).start();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		switch(GlobalClass_320.SMainState)
		{
		case GlobalClass_320.MAIN_TITLE:
			DrawTitle(canvas);
			break;
		case GlobalClass_320.MAIN_START:
			DrawStart(canvas);
			break;
		case GlobalClass_320.MAIN_OPTION:
			DrawOption(canvas);
			break;
		case GlobalClass_320.MAIN_HELP:
			DrawHelp(canvas);
			break;
		case GlobalClass_320.MAIN_ABOUT:
			DrawAbout(canvas);
			break;
		case GlobalClass_320.MAIN_EXIT:
			DrawExit(canvas);
			break;
		}
	}
	
	
	Bitmap title;
	Bitmap[] startImage;
	Bitmap[] img_game;
	int index;
	public void initStart(){
		// Turns the reached level into the count of unlocked chapter tiles, ten levels per
		// chapter: GameLevel 1 gives 0/10+1 = 1, and GameLevel 23 gives 22/10+1 = 3.
		index=((GlobalClass_320.GameLevel-1)/10)+1;
		MenuIndex=0;
		// The null checks load each bitmap set only once, so repeated calls from the title tap or
		// the mode toggle just recompute index and reset MenuIndex.
		if(img_game==null){
			img_game=new Bitmap[2];
			img_game[0]=readBitMap(R.drawable.game_1);
			img_game[1]=readBitMap(R.drawable.game_2);
		}
		if(title==null)title=readBitMap(R.drawable.title);
		if(startImage==null){
			// Slots 0 to 19 hold assets Start/0.png to Start/19.png, slot 20 the normal-mode
			// background and slot 21 the advanced-mode background.
			startImage=new Bitmap[22];
			for(int i=0;i<20;i++)startImage[i]=loadImage("Start/"+i+".png");
			startImage[20]=readBitMap(R.drawable.ground);
			startImage[21]=readBitMap(R.drawable.advanced);
		}
	}
	
	public Bitmap readBitMap(int drawableId){
	      BitmapFactory.Options opt = new BitmapFactory.Options();
	      // RGB_565 stores no alpha and uses two bytes per pixel; the purgeable flags let older
	      // Android versions drop and re-decode pixel data, and newer versions ignore them.
	      opt.inPreferredConfig = Bitmap.Config.RGB_565;
	      opt.inPurgeable = true;
	      opt.inInputShareable = true;
	      InputStream is = getResources().openRawResource(drawableId);
	      Bitmap b = BitmapFactory.decodeStream(is,null,opt);
	      // A failure to close the stream is swallowed, so a decoded bitmap is still returned.
	      try { is.close(); } catch (IOException e) { }
	      return b;
	}
	
	int SndVolume;
	Bitmap img_Option[];
	
	public void initOption(){
	}
	
	Bitmap img_Button;
	Bitmap img_Help_bg;
	Bitmap img_Help_page1;
	Bitmap img_Help_page2;
	Bitmap img_About;
	Bitmap img_Num[];
	
	public void initHelp(){
		// Unlike initStart, this has no null guards, so every tap on the help icon decodes these
		// assets again.
		img_Button=loadImage("Menu/break.png");
		img_Num=new Bitmap[11];
		for(int i=0;i<img_Num.length;i++)img_Num[i]=loadImage("Menu/"+i+".png");
		img_Help_bg=loadImage("Menu/help_bg.png");
		img_Help_page1=loadImage("Menu/help_page1.png");
		img_Help_page2=loadImage("Menu/help_page2.png");
	}
	
	public void initAbout(){	
		// Reloads the same digit images as initHelp, so the about screen can draw its page counter
		// even without a prior help visit.
		img_Num=new Bitmap[11];
		for(int i=0;i<img_Num.length;i++)img_Num[i]=loadImage("Menu/"+i+".png");
		img_About=loadImage("Menu/about_bg.png");
	}
	
	public void DrawTitle(Canvas canvas){
		
		canvas.drawBitmap(title, 0,0, m_paintColor);
	}
		
	Canvas canvas;
	/**
	 * Top-left corners of the five chapter tiles; the touch tests in onTouchStart treat each tile
	 * as a 72 by 72 box from these points.
	 */
	int coord[][]={{90,176},{163,174},{130,104},{52,84},{10,150}};
	public void DrawStart(Canvas canvas){
		if(!GlobalClass_320.LvButton)canvas.drawBitmap(startImage[20], 0, 0, m_paintColor);
		else canvas.drawBitmap(startImage[21], 0, 0, m_paintColor);
		
		
		if(GlobalClass_320.LvButton)canvas.drawBitmap(startImage[15], (deviceWidth-startImage[15].getWidth())/2,
				(deviceHeight-startImage[15].getHeight())/2, m_paintColor);
		else canvas.drawBitmap(startImage[4], (deviceWidth-startImage[4].getWidth())/2,
			(deviceHeight-startImage[4].getHeight())/2, m_paintColor);
		
		canvas.drawBitmap(startImage[0], 10,10, m_paintColor);
		// The sound icon shows image 3 when SndVolume is 0 and image 1 otherwise; its x is 10 plus
		// one icon width plus a 5 px gap.
		if(GlobalClass_320.SndVolume==0)canvas.drawBitmap(startImage[3], 10+startImage[1].getWidth()+5,10, m_paintColor);
		else canvas.drawBitmap(startImage[1], 10+startImage[1].getWidth()+5,10, m_paintColor);
		canvas.drawBitmap(startImage[2], 10+startImage[1].getWidth()+5+startImage[2].getWidth()+5,10, m_paintColor);
		
		// Tiles below index use unlocked images 5 to 9 and the rest use locked images 10 to 14;
		// with index 3, tiles 0 to 2 draw images 5 to 7 and tiles 3 and 4 draw images 13 and 14.
		if(!GlobalClass_320.LvButton){
			for(int i=0;i<5;i++){
				if(i<index){
					canvas.drawBitmap(startImage[i+5],coord[i][0],coord[i][1], m_paintColor);
				}else{
					canvas.drawBitmap(startImage[i+10],coord[i][0],coord[i][1], m_paintColor);
				}
			}
		}else{
			for(int i=0;i<5;i++){
				// In advanced mode, a Difficulty entry of 0 for the current chapter draws all five
				// tiles locked, whatever index says.
				if(GlobalClass_320.Difficulty[(GlobalClass_320.GameLevel-1)/10]==0)
				{
					canvas.drawBitmap(startImage[i+10],coord[i][0],coord[i][1], m_paintColor);
					continue;
				}
				if(i<index){
					canvas.drawBitmap(startImage[i+5],coord[i][0],coord[i][1], m_paintColor);
				}else{
					canvas.drawBitmap(startImage[i+10],coord[i][0],coord[i][1], m_paintColor);
				}
			}
		}
		
		// Bit 2 of LvTime flips every four frames (0 to 3 give 0, 4 to 7 give 1), which alternates
		// the two images about every 200 ms.
		if(((LvTime>>2)&1)==1){
			canvas.drawBitmap(img_game[0],deviceWidth-img_game[0].getWidth(),4, m_paintColor);
		}else {
			canvas.drawBitmap(img_game[1],deviceWidth-img_game[0].getWidth(),4, m_paintColor);
		}
		
		// While LvButtonTime is set, the mode button blinks between images 18 and 19; otherwise it
		// shows image 16 or 17 for the current mode, always placed by image 18's size.
		if(GlobalClass_320.LvButtonTime){
			if(((LvTime>>2)&1)==1){
				canvas.drawBitmap(startImage[18], deviceWidth-startImage[18].getWidth()-10,deviceHeight-startImage[18].getHeight()-10, m_paintColor);
			}else{
				canvas.drawBitmap(startImage[19], deviceWidth-startImage[18].getWidth()-10,deviceHeight-startImage[18].getHeight()-10, m_paintColor);
			}
		}else{
			if(GlobalClass_320.LvButton==false)
				canvas.drawBitmap(startImage[16], deviceWidth-startImage[18].getWidth()-10,deviceHeight-startImage[18].getHeight()-10, m_paintColor);
			else 
				canvas.drawBitmap(startImage[17], deviceWidth-startImage[18].getWidth()-10,deviceHeight-startImage[18].getHeight()-10, m_paintColor);
		}
		// Counts frames only while the start screen is drawn, which is what drives the blinking
		// above.
		LvTime++;
	}
	
	int LvTime=0;
	public void DrawOption(Canvas canvas){
		if(!GlobalClass_320.LvButton)canvas.drawBitmap(startImage[20], 0, 0, m_paintColor);
		else canvas.drawBitmap(startImage[21], 0, 0, m_paintColor);
		
		canvas.drawBitmap(img_Option[0], (deviceWidth-img_Option[0].getWidth())/2,
				(deviceHeight-img_Option[0].getHeight())/2, m_paintColor);
		canvas.drawBitmap(img_Button, (deviceWidth-img_Option[0].getWidth())/2+img_Option[0].getWidth()-img_Button.getWidth(),
				(deviceHeight-img_Option[0].getHeight())/2+img_Option[0].getHeight()-img_Button.getHeight()/2, m_paintColor);
		m_paintColor.setColor(0xffFFFFFF);
		// Draws SndVolume minus one volume marks, 50 px apart, from this view's own SndVolume
		// field rather than the global one.
		for(int i=0;i<SndVolume-1;i++){
			canvas.drawBitmap(img_Option[1],(deviceWidth-img_Option[0].getWidth())/2+80+i*50,
					(deviceHeight-img_Option[0].getHeight())/2+90, m_paintColor);
		}
	}
	
	public void DrawHelp(Canvas canvas){
		if(!GlobalClass_320.LvButton)canvas.drawBitmap(startImage[20], 0, 0, m_paintColor);
		else canvas.drawBitmap(startImage[21], 0, 0, m_paintColor);
		
		canvas.drawBitmap(img_Help_bg, (deviceWidth-img_Help_bg.getWidth())/2,
				(deviceHeight-img_Help_bg.getHeight())/2, m_paintColor);
		canvas.drawBitmap(img_Button,	(deviceWidth-img_Help_bg.getWidth())/2+img_Help_bg.getWidth()-img_Button.getWidth(),
				(deviceHeight-img_Help_bg.getHeight())/2+img_Help_bg.getHeight()-img_Button.getHeight()/2, m_paintColor);
		// Draws digit image MenuIndex+1, then image 10 centred, then digit image 2, so the first
		// number follows the current page out of two.
		canvas.drawBitmap(img_Num[MenuIndex+1],deviceWidth/2-45,
				deviceHeight/2+52, m_paintColor);
		canvas.drawBitmap(img_Num[10], deviceWidth/2-img_Num[10].getWidth()/2,
				deviceHeight/2+50, m_paintColor);
		canvas.drawBitmap(img_Num[2], deviceWidth/2+35,
				deviceHeight/2+52, m_paintColor);
		
		m_paintColor.setColor(0xffFFFFFF);
		
		// MenuIndex 0 selects the first help page and 1 the second.
		if(MenuIndex==0){
			canvas.drawBitmap(img_Help_page1, (deviceWidth-img_Help_page1.getWidth())/2,
					(deviceHeight-img_Help_page1.getHeight())/2-20, m_paintColor);
		}if(MenuIndex==1){
			canvas.drawBitmap(img_Help_page2, (deviceWidth-img_Help_page2.getWidth())/2,
					(deviceHeight-img_Help_page2.getHeight())/2-20, m_paintColor);
		}
		
	}
	
	public void DrawAbout(Canvas canvas){
		if(!GlobalClass_320.LvButton)canvas.drawBitmap(startImage[20], 0, 0, m_paintColor);
		else canvas.drawBitmap(startImage[21], 0, 0, m_paintColor);
		
		canvas.drawBitmap(img_About, (deviceWidth-img_About.getWidth())/2,
				(deviceHeight-img_About.getHeight())/2, m_paintColor);
		canvas.drawBitmap(img_Button, 
				(deviceWidth-img_About.getWidth())/2+img_About.getWidth()-img_Button.getWidth(),
				(deviceHeight-img_About.getHeight())/2+img_About.getHeight()-img_Button.getHeight()/2, m_paintColor);
		canvas.drawBitmap(img_Num[MenuIndex+1], deviceWidth/2-45,
				deviceHeight/2+52, m_paintColor);
		canvas.drawBitmap(img_Num[10], deviceWidth/2-img_Num[10].getWidth()/2,
				deviceHeight/2+50, m_paintColor);
		canvas.drawBitmap(img_Num[3], deviceWidth/2+35,
				deviceHeight/2+52, m_paintColor);
		
		m_paintColor.setColor(0xffFFFFFF);
		
		// Fifteen lines of text split into pages of five, indices 0 to 4, 5 to 9 and 10 to 14,
		// chosen by MenuIndex 0, 1 and 2.
		String str[]={"开发商:示例星河互动娱",
		"乐工作室","客服电话:010-55550100","-100","网址:www.studio.example",
					"客服信箱:game@studio.example","示例星河互动娱乐工作室",
					"为雪人兄弟游戏的","软件著作权人。示例星河",
					"互动娱乐工作室在","中国大陆从事本游戏的商","业运营，示例星河互动娱",
					"乐工作室同时负责","处理本游戏运营的相关客","户服务及技术支持。",""
				};
		
		m_paintColor.setTextAlign(Paint.Align.CENTER);
		if(MenuIndex==0){
				for(int z=0;z<5;z++){
					// Rows start below the top of the help background by text size plus 20 and
					// advance by text size plus 4; with size 14 that is 34 px, then 18 px per row.
					canvas.drawText(str[z], deviceWidth/2,
							(deviceHeight-img_Help_bg.getHeight())/2+(m_paintColor.getTextSize()+20)
							+(m_paintColor.getTextSize()+4)*z, m_paintColor);
				}
				
			}else if(MenuIndex==1){
				for(int z=5;z<10;z++){
					canvas.drawText(str[z], deviceWidth/2,
							(deviceHeight-img_Help_bg.getHeight())/2+(m_paintColor.getTextSize()+20)
							+(m_paintColor.getTextSize()+4)*(z-5), m_paintColor);
				}
			}else if(MenuIndex==2){
				for(int z=10;z<15;z++){
					canvas.drawText(str[z], deviceWidth/2,
							(deviceHeight-img_Help_bg.getHeight())/2+(m_paintColor.getTextSize()+20)
							+(m_paintColor.getTextSize()+4)*(z-10), m_paintColor);
				}
			}
	}
	
	public void DrawExit(Canvas canvas){
		
		m_paintColor.setColor(0xffFFFFFF);
		canvas.drawText("退出游戏", 40, 100, m_paintColor);
	}

	/**
	 * Any touch on the title reloads start-screen data and moves to the start screen.
	 */
	public void onTouchTitle(MotionEvent event){
		initStart();
		GlobalClass_320.SMainState=GlobalClass_320.MAIN_START;
	}
	
	public void onTouchStart(MotionEvent event){
		
		// Touches on the blinking image at the top right are consumed without any action, so they
		// never reach the tests below.
		if(event.getX()>deviceWidth-img_game[0].getWidth()-5 && event.getY()>0 && event.getY()<img_game[0].getHeight()){
			return;
		}
		
		// The first top-left icon opens the about screen after loading its bitmaps.
		if(event.getX()>10 && event.getX()<startImage[0].getWidth()+10 &&
				event.getY()>0 && event.getY()<startImage[0].getHeight()+10)
		{
			_Sound.szPlaySoundEFF(11);
			MenuIndex=0;
			initAbout();
			GlobalClass_320.SMainState=GlobalClass_320.MAIN_ABOUT;return;
		}
		
		// XOR flips SndVolume between 0 and 1; turning it on replays the menu music, and turning
		// it off stops both music and effects.
		if(event.getX()>startImage[1].getWidth()+10+5 && event.getX()<startImage[1].getWidth()+10+5+10+startImage[1].getWidth() &&
				event.getY()>0 && event.getY()<startImage[1].getHeight()+10)
		{
			GlobalClass_320.SndVolume^=1;
			if(GlobalClass_320.SndVolume==1){
				_Sound.szPlaySoundEFF(11);
				_Sound.szPlaySoundBMG(35);
			}
			else {
				_Sound.szStopSoundBMG();
				_Sound.szStopSoundEFF();
			}
			return;
		}
		
		// The third top-left icon opens the help screen; its x range starts after the first icon
		// width, both gaps and the third icon width.
		if(event.getX()>startImage[1].getWidth()+10+5+10+startImage[2].getWidth() &&
				event.getX()<startImage[1].getWidth()+10+5+10+startImage[2].getWidth()+startImage[1].getWidth() &&
				event.getY()>0 && event.getY()<startImage[1].getHeight()+10)
		{
			_Sound.szPlaySoundEFF(11);
			MenuIndex=0;
			initHelp();
			GlobalClass_320.SMainState=GlobalClass_320.MAIN_HELP;return;
		}
		
		//普通模式 与 进阶模式 切换
		if(event.getX()>deviceWidth-startImage[18].getWidth()-20 &&
				event.getX()<deviceWidth &&
				event.getY()>deviceHeight-startImage[16].getHeight()-20 &&
				event.getY()<deviceHeight)
		{
			_Sound.szPlaySoundEFF(11);
			// A pending LvButtonTime forces advanced mode on and clears the blink; otherwise the
			// tap just flips between normal and advanced, after which initStart recomputes the
			// unlocked tiles.
			if(GlobalClass_320.LvButtonTime)
			{
				GlobalClass_320.LvButton=true;
				GlobalClass_320.LvButtonTime=false;
			}else GlobalClass_320.LvButton^=true;
			GlobalClass_320.loadGame(0);
			initStart();
			return ;
		}
		
		//进入选关
		
		if(event.getX()>coord[0][0] && event.getX()<coord[0][0]+72 && event.getY()>coord[0][1] && event.getY()<coord[0][1]+72){
			_Sound.szPlaySoundEFF(11);
			if(GlobalClass_320.LvButton){
				if(GlobalClass_320.Difficulty[(GlobalClass_320.GameLevel-1)/10]!=1)return ;
				if(GlobalClass_320.GameLevel>10){
					mActivity.saveTemporaryLV(1);
				}else{
					mActivity.saveTemporaryLV(GlobalClass_320.GameLevel);
				}
			}else {
				if(GlobalClass_320.GameLevel>10){
					mActivity.saveTemporaryLV(1);
				}else{
					mActivity.saveTemporaryLV(GlobalClass_320.GameLevel);
				}
			}
			GoSelectLvActivity();return ;
		}
		
		// Each later tile k opens only if GameLevel exceeds 10k, and saves either 10k+1 when the
		// player is beyond that chapter or the current level; with GameLevel 15, this tile saves
		// 15.
		if(event.getX()>coord[1][0] && event.getX()<coord[1][0]+72 && event.getY()>coord[1][1] && event.getY()<coord[1][1]+72){
			_Sound.szPlaySoundEFF(11);
			if(GlobalClass_320.GameLevel>10){
				if(GlobalClass_320.LvButton){
					if(GlobalClass_320.Difficulty[(GlobalClass_320.GameLevel-1)/10]!=1)return ;
					if(GlobalClass_320.GameLevel>20){
						mActivity.saveTemporaryLV(11);
					}else{
						mActivity.saveTemporaryLV(GlobalClass_320.GameLevel);
					}
				}else{
					if(GlobalClass_320.GameLevel>20){
						mActivity.saveTemporaryLV(11);
					}else{
						mActivity.saveTemporaryLV(GlobalClass_320.GameLevel);
					}
				}
			}else return ;
			GoSelectLvActivity();return ;
		}
		
		if(event.getX()>coord[2][0] && event.getX()<coord[2][0]+72 && event.getY()>coord[2][1] && event.getY()<coord[2][1]+72){
			_Sound.szPlaySoundEFF(11);
			if(GlobalClass_320.GameLevel>20){
				if(GlobalClass_320.LvButton){
					if(GlobalClass_320.Difficulty[(GlobalClass_320.GameLevel-1)/10]!=1)return ;
					if(GlobalClass_320.GameLevel>30){
						mActivity.saveTemporaryLV(21);
					}else{
						mActivity.saveTemporaryLV(GlobalClass_320.GameLevel);
					}
				}else{
					if(GlobalClass_320.GameLevel>30){
						mActivity.saveTemporaryLV(21);
					}else{
						mActivity.saveTemporaryLV(GlobalClass_320.GameLevel);
					}
				}
			}else return ;
			GoSelectLvActivity();return ;
		}
		
		if(event.getX()>coord[3][0] && event.getX()<coord[3][0]+72 && event.getY()>coord[3][1] && event.getY()<coord[3][1]+72){
			_Sound.szPlaySoundEFF(11);
			if(GlobalClass_320.GameLevel>30){
				if(GlobalClass_320.LvButton){
					if(GlobalClass_320.Difficulty[(GlobalClass_320.GameLevel-1)/10]!=1)return ;
					if(GlobalClass_320.GameLevel>40){
						mActivity.saveTemporaryLV(31);
					}else{
						mActivity.saveTemporaryLV(GlobalClass_320.GameLevel);
					}
				}else{
					if(GlobalClass_320.GameLevel>40){
						mActivity.saveTemporaryLV(31);
					}else{
						mActivity.saveTemporaryLV(GlobalClass_320.GameLevel);
					}
				}
			}else return ;
			GoSelectLvActivity();return ;
		}
		
		if(event.getX()>coord[4][0] && event.getX()<coord[4][0]+72 && event.getY()>coord[4][1] && event.getY()<coord[4][1]+72){
			_Sound.szPlaySoundEFF(11);
			if(GlobalClass_320.GameLevel>40){
				if(GlobalClass_320.LvButton){
					if(GlobalClass_320.Difficulty[(GlobalClass_320.GameLevel-1)/10]!=1)return ;
					// The last chapter has no higher chapter to compare with, so the completion
					// flags isPassLv and isPass decide between restarting at 41 and resuming the
					// current level.
					if(GlobalClass_320.isPassLv==1){
						mActivity.saveTemporaryLV(41);
					}else{
						mActivity.saveTemporaryLV(GlobalClass_320.GameLevel);
					}
				}else{
					if(GlobalClass_320.isPass==1){
						mActivity.saveTemporaryLV(41);
					}else{
						mActivity.saveTemporaryLV(GlobalClass_320.GameLevel);
					}
				}
			}else return ;
			GoSelectLvActivity();return ;
		}
		
	}
	
	public void onTouchOption(MotionEvent event){
		
	}
	
	public void onTouchHelp(MotionEvent event){
		_Sound.szPlaySoundEFF(11);
		// Every touch plays the click; a tap on the back button at the lower right of the panel
		// returns to the start screen, and any other tap flips MenuIndex between the two pages.
		if(event.getX()>(deviceWidth-img_Help_bg.getWidth())/2+img_Help_bg.getWidth()-img_Button.getWidth()
		  && event.getX()<deviceWidth
		  && event.getY()>(deviceHeight-img_Help_bg.getHeight())/2+img_Help_bg.getHeight()-img_Button.getHeight()/2
		  && event.getY()<(deviceHeight-img_Help_bg.getHeight())/2+img_Help_bg.getHeight()-img_Button.getHeight()/2+img_Button.getHeight()){
			MenuIndex=0;
			GlobalClass_320.SMainState=GlobalClass_320.MAIN_START;
		}else MenuIndex^=1;
	}	
	public void onTouchAbout(MotionEvent event){
		_Sound.szPlaySoundEFF(11);
		// The horizontal test uses the help background's width even though the panel here is
		// img_About.
		if(event.getX()>(deviceWidth-img_Help_bg.getWidth())/2+img_Help_bg.getWidth()-img_Button.getWidth()
		  && event.getX()<deviceWidth
		  && event.getY()>(deviceHeight-img_About.getHeight())/2+img_About.getHeight()-img_Button.getHeight()/2
		  && event.getY()<(deviceHeight-img_About.getHeight())/2+img_About.getHeight()-img_Button.getHeight()/2+img_Button.getHeight()){
			MenuIndex=0;
			GlobalClass_320.SMainState=GlobalClass_320.MAIN_START;
		}else {
			// Any tap outside the back button advances the page and wraps from 2 back to 0.
			MenuIndex++;
			if(MenuIndex>2)MenuIndex=0;
		}
	}
		
	public void onTouchExit(MotionEvent event){
		// Exit is confirmed through the activity's dialog with id 0.
		mActivity.showDialog(0);
	}
	
	@Override
	public void run() {
		// 状态计时器
		while (!Thread.currentThread().isInterrupted() && !mActivity.isDestroyed()) {
			// Catching InterruptedException clears the interrupt flag, so re-interrupting is what
			// lets the loop condition end the thread.
			try {
				Thread.sleep(50);
				postInvalidate();
			} catch (Exception e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
		}
	}
	
	public Bitmap loadImage(String strFileName)
	{
		// Every asset path gets the ldpi/ prefix, and a missing or unreadable file yields null
		// rather than an exception.
		byte[] byData = loadBinary("ldpi/" + strFileName);
		if (byData == null){
			return null;
		}
		Bitmap bitmap = null;
		try{
			bitmap = BitmapFactory.decodeByteArray(byData, 0, byData.length, m_sBmpOption);
		}
		catch (Exception e){
			e.printStackTrace();
		}

		byData = null;
		return bitmap;
	}
	
	public final byte[] loadBinary(String strFileName) 
	{
		byte[] byResult = null;		
		try {
			InputStream is = mActivity.getAssets().open(strFileName);
			if( is != null ) {
				// The buffer is sized from available() and filled by a single read call, and any
				// exception returns null after logging the file name.
				int count = is.available();
				byResult = new byte[count];
				is.read(byResult);
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("loadBinary", "strFileName = " + strFileName);
			byResult = null;
		}
		return byResult;
	}
	
	/**
	 * Field initializers run before the constructor body, so these default options already exist
	 * when the constructor calls loadImage.
	 */
	public BitmapFactory.Options m_sBmpOption = new BitmapFactory.Options();
	
	public void GoSelectLvActivity(){
		Intent intent = new Intent();
		// Finishing the menu after starting SelectLvActivity keeps it off the back stack.
		intent.setClass(mActivity, SelectLvActivity.class);
		mActivity.startActivity(intent);
		// The fade transition is set right after startActivity so it applies to this switch.
		mActivity.overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		mActivity.finish();
	}
	
	public void  OnMoreGame(){
		// Opens a web page in an external viewer through the activity's static reference, then
		// ends the menu.
		Uri myBlogUri = Uri.parse("http://game.10086.cn/a");  
    	Intent i = new Intent(Intent.ACTION_VIEW, myBlogUri);  
    	MainMenuActivity_320.mActivity.startActivity(i); 
    	
        MainMenuActivity_320.mActivity.finish();
        // Killing the process and calling System.exit ends the whole app, not just this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
	}
}
