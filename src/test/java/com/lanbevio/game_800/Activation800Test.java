/*
 * Tests Demo's activation flow against Purchase, which answers init and orders through posts to
 * the main looper. answer builds Demo and checks the progress dialog, the init toast and the
 * question dialog. It then presses a button, and press idles the looper so the billing answer
 * lands before the newest dialog is read. setPaidForTest picks the order result, and @After resets
 * it together with activityTB.
 */
package com.lanbevio.game_800;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.lanbevio.LogoActivity;

import mm.vending.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Activation: Demo asks through the billing stand-in; unpaid returns to the menu, paid is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class Activation800Test {
	Demo demo;

	@After
	public void unpaid() {
		// The paid flag is static, so it is reset here for the next test's orders.
		Purchase.setPaidForTest(false);
		GlobalClass_800.activityTB = false;
	}

	/** Starts Demo up to the "activate?" dialog and presses its button. */
	AlertDialog answer(int button) {
		demo = Robolectric.buildActivity(Demo.class).setup().get(); // the start idles: init answers
		// The progress dialog came first, and init's answer has already closed it.
		assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
		assertFalse(demo.getProgressDialog().isShowing());
		assertEquals("初始化：成功", ShadowToast.getTextOfLatestToast());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否激活正版", shadowOf(ask).getTitle());
		return press(ask, button);
	}

	AlertDialog press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		// Runs the posted listener calls, so the result dialog exists before it is read.
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	String started() {
		return shadowOf(demo).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void cancelReturnsToTheMenu() {
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(MainMenuActivity_800.class.getName(), started());
		assertTrue(demo.isFinishing());
	}

	@Test
	public void unpaidOrderReturnsToTheMenu() {
		// Paid stays false here, so the order comes back NOT_PAID.
		AlertDialog result = answer(DialogInterface.BUTTON_POSITIVE);
		String text = shadowOf(result).getMessage().toString();
		// The message is the assertion text, so a failure shows what was answered.
		assertTrue(text, text.startsWith("订购结果：") && !text.equals("订购结果：订购成功。"));
		press(result, DialogInterface.BUTTON_POSITIVE);
		assertEquals(MainMenuActivity_800.class.getName(), started());
		assertTrue(demo.isFinishing());
		assertFalse(GlobalClass_800.activityTB);
	}

	@Test
	public void paidOrderIsKeptForTheNextStart() {
		Purchase.setPaidForTest(true);
		AlertDialog result = answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("订购结果：订购成功。", shadowOf(result).getMessage().toString());
		press(result, DialogInterface.BUTTON_POSITIVE);
		assertTrue(demo.isFinishing());
		// A paid order finishes Demo without starting the menu.
		assertNull(shadowOf(demo).getNextStartedActivity());
		// Clears the flag so that only LogoActivity's start can set it from the kept purchase.
		GlobalClass_800.activityTB = false; // a new start
		Robolectric.buildActivity(LogoActivity.class).setup();
		assertTrue(GlobalClass_800.activityTB);
	}
}
