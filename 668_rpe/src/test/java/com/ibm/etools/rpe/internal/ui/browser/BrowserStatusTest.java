/*
 * Checks two parts of the design pane's browser plumbing. First, how BrowserStatusManager delivers
 * status events to its listeners. Second, how BrowserUtil maps browser type bit masks to SWT
 * constants and names, and records which browsers are initialized.
 */
package com.ibm.etools.rpe.internal.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.swt.SWT;
import org.junit.Test;

import com.ibm.etools.rpe.browser.BrowserStatusListener;
import com.ibm.etools.rpe.browser.BrowserUtil;

/** The design pane's browser status events and browser type rules. */
public class BrowserStatusTest {

	@Test
	public void failingListenerDoesNotStopOthersAndCompletionTurnsIdle() throws Exception {
		BrowserStatusManager manager = new BrowserStatusManager();
		final CountDownLatch idle = new CountDownLatch(1);
		// A one-slot array lets the anonymous listener count calls, because a captured local must
		// be effectively final.
		final int[] completed = new int[1];
		manager.addListener(new BrowserStatusListener() {
			public void browserUpdateComplete() {
				// This listener fails on purpose, to check that delivery goes on to the listeners
				// registered after it.
				throw new IllegalStateException("broken listener");
			}
		});
		manager.addListener(new BrowserStatusListener() {
			public void browserUpdateComplete() {
				completed[0]++;
			}

			public void browserIdle() {
				idle.countDown();
			}
		});
		// One update-complete event must reach the counting listener once and lead on to an idle
		// event.
		manager.fireBrowserStatusEvent(BrowserStatusManager.EVENT_BROWSER_UPDATE_COMPLETE);
		assertEquals(1, completed[0]);
		// Awaiting the latch with a five-second timeout lets the idle event arrive after
		// fireBrowserStatusEvent has returned.
		assertTrue("idle after a completed update", idle.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void browserTypeMappings() {
		assertEquals(SWT.MOZILLA, BrowserUtil.getBrowserSWTConstant(BrowserUtil.BROWSER_TYPE_FIREFOX));
		assertEquals(SWT.WEBKIT, BrowserUtil.getBrowserSWTConstant(BrowserUtil.BROWSER_TYPE_WEBKIT));
		// A single known type may map to 0. A mask with two types maps to -1, and getBrowserName
		// gives null for it.
		assertEquals(0, BrowserUtil.getBrowserSWTConstant(BrowserUtil.BROWSER_TYPE_IE));
		assertEquals(-1, BrowserUtil.getBrowserSWTConstant(BrowserUtil.BROWSER_TYPE_IE | BrowserUtil.BROWSER_TYPE_WEBKIT));
		assertNull(BrowserUtil.getBrowserName(BrowserUtil.BROWSER_TYPE_IE | BrowserUtil.BROWSER_TYPE_FIREFOX));
		// a combined mask marks each browser in it as initialized
		BrowserUtil.addInitializedBrowser(BrowserUtil.BROWSER_TYPE_FIREFOX | BrowserUtil.BROWSER_TYPE_WEBKIT);
		// The initialized set is static state that other tests may already have filled, so only
		// the two added bits are compared.
		int initialized = BrowserUtil.getInitializedBrowsers();
		assertEquals(BrowserUtil.BROWSER_TYPE_FIREFOX | BrowserUtil.BROWSER_TYPE_WEBKIT,
				initialized & (BrowserUtil.BROWSER_TYPE_FIREFOX | BrowserUtil.BROWSER_TYPE_WEBKIT));
	}
}
