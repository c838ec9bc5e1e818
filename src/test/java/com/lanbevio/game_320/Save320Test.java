package com.lanbevio.game_320;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Progress written by the game is read by the menu of a new process; defaults without a file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Save320Test {

	/** what a new process starts with, then the menu loads the save */
	static void newProcessMenu() {
		GlobalClass_320.HeroLife = GlobalClass_320.P1Score = GlobalClass_320.LvGameLevel_1 = GlobalClass_320.GameLevel = 0;
		GlobalClass_320.PowerUp = GlobalClass_320.LvButton = false;
		GlobalClass_320.Score[4] = 0;
		GlobalClass_320.SMainState = -1;
		Robolectric.buildActivity(MainMenuActivity_320.class).setup();
	}

	@Test
	public void defaultsThenTheGamesProgressSurvive() {
		newProcessMenu();
		assertEquals(3, GlobalClass_320.HeroLife);
		assertEquals(1, GlobalClass_320.GameLevel);
		assertFalse(GlobalClass_320.PowerUp);

		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		SnowCanvas sc = (SnowCanvas) c.get().m_View.m_MainGame;
		SnowCanvas.GameLevel = 6;
		SnowManage.P1Score = 4321;
		SnowManage.P1Life = 5;
		sc.SManage.SHero.PowerUp = true;
		GlobalClass_320.Score[4] = 2;
		c.pause().stop().destroy(); // the game saves on the way out

		newProcessMenu();
		assertEquals(6, GlobalClass_320.GameLevel);
		assertEquals(4321, GlobalClass_320.P1Score);
		assertEquals(5, GlobalClass_320.HeroLife);
		assertTrue(GlobalClass_320.PowerUp);
		assertEquals(2, GlobalClass_320.Score[4]);
	}
}
