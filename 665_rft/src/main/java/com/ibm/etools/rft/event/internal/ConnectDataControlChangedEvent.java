package com.ibm.etools.rft.event.internal;

/**
 * Signals that a controls has changed, which will cause the 
 * validation list to change.  Need to know which error index 
 * may be valid now
 */
public class ConnectDataControlChangedEvent extends PropertyChangeEvent {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	
	/**
	 * Index of the validation error that this control change may have cleared.
	 */
	int changeErrorIndex = 0;
	
	public ConnectDataControlChangedEvent(int curChangeErrorIndex) {
		changeErrorIndex = curChangeErrorIndex;
	}
	
	public int getChangeErrorIndex() {
		return changeErrorIndex;
	}
}
