/*
 * Plays the splash animation and then asks whether to turn sound on. A background thread calls
 * postInvalidate about every 50 ms, and each onDraw advances count, which alone decides the phase:
 * frames 1 to 50 fade the first logo in, hold it and fade it out, frames 51 to 100 do the same
 * with the second, and later frames show the prompt. After that, onTouchEvent turns a tap in a
 * bottom corner into sound settings on the global class matching the screen size and opens that
 * size's main menu.
 */
package com.lanbevio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanbevio.game_320.GlobalClass_320;
import com.lanbevio.game_320.MainMenuActivity_320;
import com.lanbevio.game_480.GlobalClass_480;
import com.lanbevio.game_480.MainMenuActivity_480;
import com.lanbevio.game_800.GlobalClass_800;
import com.lanbevio.game_800.MainMenuActivity_800;

import java.io.InputStream;

public class LogoView extends View implements Runnable{

	/**
	 * Volatile so that the flag set on the UI thread by LogoActivity.onDestroy is seen by the loop
	 * in run, which stops on it.
	 */
	volatile boolean m_IsQuit;
	LogoActivity m_Activity;
	Paint m_paint;
	long m_LastUpdateTime;
	int deviceWidth,deviceHeight;//设备宽高
	
	Bitmap[] logo = null;
	
	/**
	 * Milliseconds per frame; at 50 ms the 100 logo frames take about five seconds.
	 */
	protected long mMoveDelay = 50;
	
	public LogoView(Context context)
	{
		super(context);
		
		m_Activity = (LogoActivity) context;
		
		deviceWidth = m_Activity.deviceWidth;
		deviceHeight = m_Activity.deviceHeight;
		m_paint = new Paint();
		//1.logo图片数组
		logo = new Bitmap[2];
	    //2.加载并缩放logo图片
		//logo0
		Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo0);
		// Stretched to exactly the screen width and height, so the aspect ratio is not kept.
		logo[0] = Bitmap.createScaledBitmap(tempBitmap, 
											deviceWidth, 
											deviceHeight, true);
		tempBitmap.recycle();
		
		//logo1
		tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo1);
		logo[1] = Bitmap.createScaledBitmap(tempBitmap, 
											deviceWidth, 
											deviceHeight, true);
		tempBitmap.recycle();
		
		count = 0;
		isRun = true;
		
		Thread m_Thread = new Thread(this);
		m_Thread.start();
	}
	/**
	 * Frames drawn so far, compared with the rows of time below, each {first hold frame, last
	 * frame, last hold frame}; row 0 gives fade-in on frames 1 to 7, hold on 8 to 42 and fade-out
	 * on 43 to 50.
	 */
	int count ;
	boolean  isRun = true;//停止动画标记
	//设置每张图片出现与消失的时间周期
	int[][] time = {
			{8,50,42},
			{58,100,92},	
			{108,150,142},
	};
	//alpha值，设置半透明
	int alpha = 0;
	
	//音乐提示文本
	String musicPrompt = "是否开启音乐";
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		//循环换帧
		count ++;
		
		//黑色背景
		m_paint.setColor(Color.BLACK);
		//方法 ：意思是画一个矩形
		//第一个参数：左上角x
		//第二个参数：左上角y
		//第三个参数：右下角x
		//第四个参数：右下角y
		//第五个参数：绘制用的画笔
		canvas.drawRect(0, 0, getWidth(), getHeight(), m_paint);
		
		//换张logo图片
		if(count<=time[0][1])//第一张logo
		{
			//白色背景
			m_paint.setColor(Color.WHITE);
			//方法 ：意思是画一个矩形
			//第一个参数：左上角x
			//第二个参数：左上角y
			//第三个参数：右下角x
			//第四个参数：右下角y
			//第五个参数：绘制用的画笔
			canvas.drawRect(0, 0, getWidth(), getHeight(), m_paint);
			if(count<time[0][0])//出现
			{
				//半透明转换
				alpha += 32;
				// Starting from 0, the seven fade-in steps of 32 reach 224 at frame 7, so the 255
				// clamp is not reached on this schedule.
				if(alpha>255)alpha = 255;
				m_paint.setAlpha(alpha);
				//绘制logo图片
				canvas.drawBitmap(logo[0], 0, 0, m_paint);
			}
			else if(count>=time[0][0] && count<=time[0][2])//保持
			{
				//半透明转换
				m_paint.setAlpha(255);
				canvas.drawBitmap(logo[0], 0, 0, m_paint);
			}
			else if(count>=time[0][2] && count<=time[0][1])//消失
			{
				//半透明转换
				alpha -= 32;
				// Hold draws at 255 but leaves the alpha field at 224, so the fade-out steps 192
				// down to 0, the last step clamped from -32, and the next logo's fade-in starts
				// again from 0.
				if(alpha<0)alpha = 0;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[0], 0, 0, m_paint);
			}
		}
		else if(count>=time[0][1]&& count<=time[1][1])//第二张logo
		{
			//白色背景
			m_paint.setColor(Color.WHITE);
			//方法 ：意思是画一个矩形
			//第一个参数：左上角x
			//第二个参数：左上角y
			//第三个参数：右下角x
			//第四个参数：右下角y
			//第五个参数：绘制用的画笔
			canvas.drawRect(0, 0, getWidth(), getHeight(), m_paint);
			// Frame 50 already matched the first branch, so this one covers frames 51 to 100 with
			// the same steps shifted by 50 through row 1 of time.
			if(count<time[1][0])//出现
			{
				//半透明转换
				alpha += 32;
				if(alpha>255)alpha = 255;
				m_paint.setAlpha(alpha);
				//绘制logo图片
				canvas.drawBitmap(logo[1], 0, 0, m_paint);
			}
			else if(count>=time[1][0] && count<=time[1][2])//保持
			{
				//半透明转换
				m_paint.setAlpha(255);
				canvas.drawBitmap(logo[1], 0, 0, m_paint);
			}
			else if(count>=time[1][2] && count<=time[1][1])//消失
			{
				//半透明转换
				alpha -= 32;
				if(alpha<0)alpha = 0;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[1], 0, 0, m_paint);
			}
		}
		else if(count>time[1][1])
		{
			//判断手机屏幕不同，调字体
			if(deviceWidth>=480 && deviceHeight>=800
			 ||deviceWidth>=800 && deviceHeight>=480)
		    {
				 // Screens at least 480 by 800 in either orientation get 30 px text; all others
				 // get 16 px.
				 m_paint.setTextSize(30);//文字大小
			}
			else
			{
				m_paint.setTextSize(16);//文字大小
			}
			
			m_paint.setAlpha(255);
			// The prompt is centred by treating each character as textSize wide: x is half the
			// screen width minus half of textSize times the character count, and the baseline sits
			// half a text size above the middle.
			m_paint.setColor(Color.WHITE);
			//提示文本
			canvas.drawText(musicPrompt, 
							deviceWidth/2-m_paint.getTextSize()*musicPrompt.length()/2, 
							deviceHeight/2-m_paint.getTextSize()/2, 
							m_paint);
			
			//左下角"是"，右下角"否"
			canvas.drawText("是", 
							5, 
							deviceHeight-m_paint.getTextSize(), 
							m_paint);
			canvas.drawText("否", 
					deviceWidth-m_paint.getTextSize(), 
					deviceHeight-m_paint.getTextSize(), 
					m_paint);
		}
		
		
		
	}
	
	// 加上触摸监听事件
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Taps are only acted on once the prompt is showing, after frame 100.
		if(count>time[1][1])
		{
			//是
				if (event.getX() > 0 && event.getX() < 50
					&& event.getY() > m_Activity.deviceHeight - 50) {
					
					// A tap in the bottom-left 50 by 50 px corner means yes: the branch for the
					// screen size writes a fixed design resolution, sets its sound flags to 1,
					// finishes the splash and opens that size's main menu.
					if(deviceWidth>=480 && deviceHeight>=800
							 ||deviceWidth>=800 && deviceHeight>=480)
				    {
						//800*480
						GlobalClass_800.deviceWidth = 800;
						GlobalClass_800.deviceHeight = 480;
						
						GlobalClass_800.SndVolumeBMG = 1;	//音乐1开,0关
						GlobalClass_800.SndVolumeEFF = 1; 	//音效1开,0关
						GlobalClass_800.isVibrate = 1;	  	//震动：1开,0关
						
						
						//下一场景
						m_Activity.startActivity(new Intent(m_Activity, MainMenuActivity_800.class));
						m_Activity.finish();
						
						//释放logo图片
						logo[0].recycle();
						logo[1].recycle();
					}
					else if(deviceWidth==320 && deviceHeight==480
				 			||deviceWidth==480 && deviceHeight==320)
					{
						//480*320
						GlobalClass_480.deviceWidth = 480;
						GlobalClass_480.deviceHeight = 320;
						
						GlobalClass_480.SndVolume = 1; //音量开1,关0
						//下一场景
						m_Activity.startActivity(new Intent(m_Activity, MainMenuActivity_480.class));
						m_Activity.finish();
					}
					else if(
							deviceWidth==240 && deviceHeight==320
				 			||deviceWidth==320 && deviceHeight==240
							)
					{
						//240*320
						GlobalClass_320.deviceWidth = 240;
						GlobalClass_320.deviceHeight = 320;
						GlobalClass_320.SndVolume = 1;
						
						
						
						//下一场景
						m_Activity.startActivity(new Intent(m_Activity, MainMenuActivity_320.class));
						m_Activity.finish();
					}
					
					
						
				}
				//否
				else if (event.getX() > m_Activity.deviceWidth - 50
						&& event.getX() < m_Activity.deviceWidth
						&& event.getY() > m_Activity.deviceHeight - 50) {
					
					// The bottom-right corner means no and repeats the yes branches with every
					// flag set to 0; a screen that passes none of the three size tests takes no
					// branch on either side, so the prompt stays.
					if(deviceWidth>=480 && deviceHeight>=800
							 ||deviceWidth>=800 && deviceHeight>=480)
				    {
						//800*480
						GlobalClass_800.deviceWidth = 800;
						GlobalClass_800.deviceHeight = 480;
						
						GlobalClass_800.SndVolumeBMG = 0;	//音乐1开,0关
						GlobalClass_800.SndVolumeEFF = 0; 	//音效1开,0关
						GlobalClass_800.isVibrate = 0;	  	//震动：1开,0关
						
						
						//下一场景
						m_Activity.startActivity(new Intent(m_Activity, MainMenuActivity_800.class));
						m_Activity.finish();
						
						//释放logo图片
						logo[0].recycle();
						logo[1].recycle();
					}
					else if(deviceWidth==320 && deviceHeight==480
				 			||deviceWidth==480 && deviceHeight==320)
					{
						//480*320
						GlobalClass_480.deviceWidth = 480;
						GlobalClass_480.deviceHeight = 320;
						
						GlobalClass_480.SndVolume = 0; //音量开1,关0
						//下一场景
						m_Activity.startActivity(new Intent(m_Activity, MainMenuActivity_480.class));
						m_Activity.finish();
					}
					else if(
							deviceWidth==240 && deviceHeight==320
				 			||deviceWidth==320 && deviceHeight==240
							)
					{
						//240*320
						GlobalClass_320.deviceWidth = 240;
						GlobalClass_320.deviceHeight = 320;
						GlobalClass_320.SndVolume = 0;//音量开1,关0
						
						//下一场景
						m_Activity.startActivity(new Intent(m_Activity, MainMenuActivity_320.class));
						m_Activity.finish();
					}
					
					
						
				}
		}
		return super.onTouchEvent(event);

	}

	@Override
	public void run() {
		m_LastUpdateTime = System.currentTimeMillis();		
		while(!m_IsQuit)
		{
			try 
			{
				// Sleeps only for what is left of the 50 ms frame, and uses postInvalidate because
				// this is not the UI thread; any exception, an interrupt included, is swallowed,
				// so only m_IsQuit ends the loop.
				long deltatime = System.currentTimeMillis() - m_LastUpdateTime;
				if(deltatime < mMoveDelay)
				{
					Thread.sleep(mMoveDelay - deltatime);
				}
				postInvalidate();
				m_LastUpdateTime = System.currentTimeMillis();
			}
			catch(Exception e1) 
			{}
		}
	}
	
	//////////////////////////////
	//加载文件
	public static BitmapFactory.Options m_sBmpOption = new BitmapFactory.Options();
	/**
	 * Reads the named file from the assets hdpi folder through loadBinary and decodes it with the
	 * shared static options, returning null when the read fails or decoding throws.
	 */
	public Bitmap loadImage(String strFileName)
	{
		byte[] byData = loadBinary("hdpi/"+strFileName);
		if(byData == null)
		{
			return null;
		}
		
		Bitmap bmp = null;
		try 
		{
			bmp = BitmapFactory.decodeByteArray(byData, 0, byData.length, m_sBmpOption);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return bmp;
	}
	
	/**
	 * Sizes the buffer from available() and fills it with a single read; any exception, such as a
	 * missing asset, is logged with the file name and yields null.
	 */
	public byte[] loadBinary(String strFileName)
	{
		byte[] byResult = null;
		
		try
		{
			InputStream is = m_Activity.getAssets().open(strFileName); 
			if(is!=null)
			{ 	
				byResult = new byte[is.available()]; 
				is.read(byResult);
				is.close(); 
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.d("loadBinary", "strFileName = " + strFileName);
			byResult = null;
		}
		
		return byResult;
	}

	
}
