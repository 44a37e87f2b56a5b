package com.ibm.etools.siteedit.style.model;

import java.util.Observable;
import java.util.Observer;

/**
 * Records that the observed model changed at least once; the flag is never reset here.
 */
public class PropObserver implements Observer {
	
	/* Indicates whether the observed model has changed. */
	private boolean updated = false;
	
	/**
	 * @see Observer#update(Observable, Object)
	 */
	public void update(Observable o, Object arg) {
		updated = true;
	}
	/**
	 * Tells whether the observed model has changed.
	 * @return boolean true if the observed model has changed; false otherwise.
	 */
	public boolean isUpdated() {
		return updated;
	}
}
