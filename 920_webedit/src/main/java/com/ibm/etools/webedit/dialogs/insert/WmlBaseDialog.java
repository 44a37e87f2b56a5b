/*
 * Base for insert dialogs that store a title and hand out length-limiting verify listeners. One
 * listener is kept per limit, so repeated requests for the same limit return the same instance,
 * and the cache is created on first use.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.utils.DocumentUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is created by WML Elements
 * 
 */

public abstract class WmlBaseDialog extends InsertDialog {
	/**
	 * Limit used by the no-argument getLengthVerifyListener.
	 */
	private int defaultLimit = 256;
	/**
	 * Listeners created so far, one per requested limit; null until the first one is made.
	 */
	private List listeners = null;

	/**
	 * @param parentShell
	 */
	public WmlBaseDialog(Shell parentShell, String title) {
		super(parentShell);
		this.title = title;
	}

	public WmlBaseDialog(Shell parentShell, DocumentUtil docUtil, String title) {
		super(parentShell, docUtil);
		this.title = title;
	}

	/**
	 * Always makes and caches a new listener, so callers go through searchLisnter first to avoid
	 * duplicates.
	 */
	private VerifyListener createLisnter(int limit) {
		if (listeners == null) {
			listeners = new ArrayList(2);
		}
		VerifyListener listener = new LengthVerifyListener(limit);
		listeners.add(listener);
		return listener;
	}

	/**
	 * Returns the first cached LengthVerifyListener with an equal limit, or null when none matches
	 * or nothing is cached yet.
	 */
	private VerifyListener searchLisnter(int limit) {
		if (listeners == null) {
			return null;
		}
		VerifyListener listener = null;
		int sz = listeners.size();
		for (int i = 0; i < sz; i++) {
			listener = (VerifyListener)listeners.get(i);
			if (listener instanceof LengthVerifyListener) {
				if (((LengthVerifyListener)listener).getLimit() == limit) {
					return listener;
				}
			}
		}

		return null;
	}

	/**
	 * 
	 * @param limit
	 * @return VerifyListener
	 */
	protected VerifyListener getLengthVerifyListener(int limit) {
		// Two calls with 80 return the same object; a later call with 256 adds a second cached
		// listener.
		VerifyListener listener = null;

		listener = searchLisnter(limit);
		if (listener == null) {
			return createLisnter(limit);
		}

		return listener;
	}

	protected VerifyListener getLengthVerifyListener() {
		return getLengthVerifyListener(defaultLimit);
	}
}
