package com.ibm.etools.webedit.dialogs.insert;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Refuses an edit of a text field that would make its text longer than the limit (WML dialogs
 * limit their fields this way). A negative limit allows any length.
 */
public class LengthVerifyListener implements VerifyListener {
	private final int limit;

	public LengthVerifyListener(int limit) {
		this.limit = limit;
	}

	public int getLimit() {
		return limit;
	}

	public void verifyText(VerifyEvent e) {
		if (limit < 0 || !(e.widget instanceof Text)) {
			return;
		}
		String current = ((Text) e.widget).getText();
		int inserted = (e.text != null) ? e.text.length() : 0;
		int newLength = current.length() - (e.end - e.start) + inserted;
		if (inserted > 0 && newLength > limit) {
			e.doit = false;
		}
	}
}
