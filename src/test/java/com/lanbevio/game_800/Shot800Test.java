package com.lanbevio.game_800;

import static org.robolectric.Shadows.shadowOf;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import java.io.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Shot800Test {
	MainActivity a; SnowCanvas c;
	void start(int lv) throws Exception {
		byte[] b = new byte[4]; FILE.szIntToBytes(b, 0, lv);
		try (OutputStream o = RuntimeEnvironment.getApplication().openFileOutput("SonwBrosTemporary.sav", Context.MODE_PRIVATE)) { o.write(b); }
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		c = (SnowCanvas) a.m_View.m_MainGame;
	}
	void step(int n) { for (int i = 0; i < n; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); }
	void shot(String n) throws Exception { try (OutputStream o = new FileOutputStream("/tmp/shots800/" + n + ".png")) { a.m_View.buf.compress(Bitmap.CompressFormat.PNG, 100, o); } }
	@Test public void shots() throws Exception {
		GlobalClass_800.activityTB = true;
		start(1); step(30);
		a.m_View.dispatchTouchEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_DOWN,764,356,0)); step(3); shot("play");
		a.m_View.dispatchTouchEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_UP,764,356,0));
		c.OnPause(); step(1); shot("pause"); c.OnResume();
		SnowManage.P1Life = 7; c.LifeUp[0] = c.LifeUp[2] = 1;
		for (SnowMon m : c.SManage.SMon) if (m != null) m.isDestroy = true;
		step(25); step(30); shot("star"); step(150); shot("rise"); step(60); shot("scroll");
		c.SetGameOver(); step(3); shot("gameover");
		start(50); step(200); shot("lv50");
		c.SMainState = c.MAIN_ANIMATION; step(300); shot("end");
	}
}
