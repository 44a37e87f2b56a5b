package com.ibm.etools.siteedit.style.model;

import java.util.Observable;
import java.util.Observer;

/**
 * Observer used to check whether an observed model has changed.
 * This Class implements java.util.Observer and interested in 
 * changes of objects.
 */
public class StyleObserver implements Observer {

	private boolean updated = false;

	/**
	 * This method is called when observed object is changed.
	 * It archieves the changes of observed objects.
	 * 
	 * @param	observable	object observed.
	 * @param	obj		arguments passed to notifyObservers.
	 */
	public void update(Observable observable,Object obj) {
		updated = true;
	}

	/**
	 * This method returns the value of updated.
	 * 
	 *@return 	flag	whether this observes detects the changes.
	 */
	public boolean isUpdated(){
		return updated;
	}
}
