package com.ibm.etools.webtools.wdotags.vct;

import java.util.Observable;

/**
 * This class is derived from the Observable class. It exists because the
 * Observable class does not give access to the
 * <code>setChanged()</code> method which is protected. Here it is made
 * public so that an observer can set the changed state.
 * 
 */
public class ObservableClass extends Observable {
	/**
	 * Marks this <tt>Observable</tt> object as having been changed; the
	 * <tt>hasChanged</tt> method will now return <tt>true</tt>. The modified
	 * signature is marked as public.
	 */
	public synchronized void setChanged() {
		super.setChanged();
	}

}
