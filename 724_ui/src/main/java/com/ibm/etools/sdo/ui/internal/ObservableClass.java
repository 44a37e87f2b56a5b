package com.ibm.etools.sdo.ui.internal;

import java.util.Observable;

/** 
 * This class is only used currently to bring setChanged() into scope.
 * 
 *
 */
public class ObservableClass extends Observable
{
	/** 
	* Set a flag indicating that this Observable object has changed.
	* A subsequent call to <tt>hasChanged</tt>
	* will return <tt>true</tt>.
	* <p>
	* This method is called automatically by the
	* <code>notifyObservers</code> methods.
	*
	* @see java.util.Observable#notifyObservers()
	* @see java.util.Observable#notifyObservers(Object)
	*/
	public synchronized void setChanged() 
	{
		// This only widens access so that outside code can mark the object changed before calling
		// notifyObservers.
		super.setChanged();
	}

}
