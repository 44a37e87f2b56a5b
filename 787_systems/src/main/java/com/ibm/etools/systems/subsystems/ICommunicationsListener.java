package com.ibm.etools.systems.subsystems;

/**
 * This is a listener interface that will be called when the state of 
 * communications with a host system changes.  Use of it enables status indicators to be 
 * displayed on a canvas, such as a rotating globe, and for the desktop cursor to 
 * change.
 */
 public interface ICommunicationsListener {
	
	/**
	 * Listeners are called on the thread that fires the event.
	 */
	public static final String copyright = "(c) Copyright Acme Systems 2002."; //$NON-NLS-1$
	
	/**
	 * Called so listeners can react to the change
	 */
	public void communicationsStateChange(CommunicationsEvent e);
    
}
