package com.ibm.etools.struts.cheatsheet;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.eclipse.ui.cheatsheets.ICheatSheetEvent;
import org.eclipse.ui.cheatsheets.ICheatSheetManager;
import org.junit.Test;

/** The listener clears the session context only for closing, restarting or completing the Struts cheat sheet. */
public class StrutsCheatSheetListenerTest {

	private static ICheatSheetEvent event(final String id, final int type) {
		return new ICheatSheetEvent() {
			public int getEventType() {
				return type;
			}

			public String getCheatSheetID() {
				return id;
			}

			public ICheatSheetManager getCheatSheetManager() {
				return null;
			}
		};
	}

	@Test
	public void clearsContextOnlyForItsSheet() {
		StrutsCheatSheetListener listener = new StrutsCheatSheetListener();
		// other sheets and the Struts sheet's other events leave the context alone (no workbench is asked)
		listener.cheatSheetEvent(event("other.sheet", ICheatSheetEvent.CHEATSHEET_CLOSED));
		listener.cheatSheetEvent(event(StrutsCheatSheetResourceConstants.CHEATSHEET_ID_SHEET1, ICheatSheetEvent.CHEATSHEET_OPENED));
		try {
			// closing the Struts sheet goes to the session context (no workspace runs here, so that lookup fails)
			listener.cheatSheetEvent(event(StrutsCheatSheetResourceConstants.CHEATSHEET_ID_SHEET1, ICheatSheetEvent.CHEATSHEET_CLOSED));
			fail("closing the Struts cheat sheet must clear the current context");
		} catch (Throwable expected) {
			StringBuilder trace = new StringBuilder();
			for (Throwable t = expected; t != null; t = t.getCause())
				for (StackTraceElement e : t.getStackTrace())
					trace.append(e.getClassName()).append('\n');
			assertTrue(trace.toString().contains(StrutsCheatSheetContextManager.class.getName()));
		}
	}
}
