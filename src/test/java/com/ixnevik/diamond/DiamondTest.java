/*
 * Robolectric tests drive the Diamond activity, launched from the package's launch intent, and
 * check its view, billing, music setting and exit dialog. Billing outcomes come from
 * GameInterface's static billingResult, whose doBilling reports that code back at once. A shadow
 * of Diamond's static getPoint records credited points. Because these fields are static and
 * shared, putBack restores them after each test.
 */
package com.ixnevik.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DiamondTest.ShadowDiamond.class)
public class DiamondTest {
	/* records what the engine is credited through Diamond's native getPoint */
	@Implements(Diamond.class)
	public static class ShadowDiamond extends ShadowActivity {
		/**
		 * Static, so it outlives each test; putBack clears it so one test's credits never leak
		 * into another's assertions.
		 */
		static final List<Integer> points = new ArrayList<>();

		@Implementation
		protected static void getPoint(int point) {
			points.add(point);
		}
	}

	private Diamond diamond;

	@Before
	public void startGame() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.telnedor.twcq");
		// Confirms the package's launcher entry resolves to Diamond before building it from that
		// intent.
		assertEquals(Diamond.class.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume, so the content view set in onCreate exists when
		// tests run.
		diamond = Robolectric.buildActivity(Diamond.class, intent).setup().get();
	}

	@After
	public void putBack() {
		// Restores the default code 2, which the billing stub treats as failed.
		GameInterface.billingResult = 2;
		GameInterface.musicEnabled = true;
		ShadowDiamond.points.clear();
	}

	@Test
	public void startShowsTheGlViewOfTheRunningInstance() {
		assertSame(diamond, Diamond.getInstance());
		ViewGroup content = diamond.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
	}

	@Test
	public void paidPacksCreditTheirPoints() {
		// Code 1 makes every pack succeed; the eight calls must credit their amounts in call
		// order, and the latest toast names the last pack.
		GameInterface.billingResult = 1;
		diamond.pay1();
		diamond.pay2();
		diamond.pay3();
		diamond.pay4();
		diamond.pay5();
		diamond.pay6();
		diamond.pay7();
		diamond.pay8();
		assertEquals(Arrays.asList(100, 240, 420, 640, 900, 1200, 2800, 9600), ShadowDiamond.points);
		assertEquals("购买道具：[008] 成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedOrCancelledPaysCreditNothing() {
		diamond.pay3();
		assertEquals("购买道具：[003] 失败！", ShadowToast.getTextOfLatestToast());
		// With the default code 2, pay3 failed; code 3 now gives the cancelled outcome for pay5.
		GameInterface.billingResult = 3;
		diamond.pay5();
		assertEquals("购买道具：[005] 取消！", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDiamond.points.isEmpty());
	}

	@Test
	public void musicFollowsTheSdkSetting() {
		assertTrue(Diamond.isMusicPlay());
		GameInterface.musicEnabled = false;
		assertFalse(Diamond.isMusicPlay());
	}

	@Test
	public void cancelledExitKeepsTheGame() {
		diamond.exitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs what the click queued on the main looper so the toast exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(diamond.isFinishing());
	}
}
