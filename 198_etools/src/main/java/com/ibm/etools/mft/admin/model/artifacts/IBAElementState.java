package com.ibm.etools.mft.admin.model.artifacts;

/**
 * IBAElementState defines the state for elements that can change state within the Broker Administration Model.
 *
 */
public interface IBAElementState {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	
	/**
	 * Returns whether the object is running or not
	 * 
	 * @return whether the object is running or not.
	 */
	public boolean isRunning();
	
	/**
	 * Returns the raw string value of the running state.
	 * 
	 * @return the raw string value of the running state.
	 */
	public String getRunning();
	
	/**
	 * Sets the raw string value of the running state.
	 * 
	 * @param theRunning the raw string value of the running state.
	 */
	public void setRunning(String theRunning);
	
	/**
	 * Returns <b>true</b> is tracing is the highest alert level, otherwise false.
	 * 
	 * @return <b>true</b> is tracing is the highest alert level, otherwise false.
	 */
	public boolean isTracing();
	
	/**
	 * Returns <b>true</b> is warning is the highest alert level, otherwise false.
	 * 
	 * @return <b>true</b> is warning is the highest alert level, otherwise false.
	 */
	public boolean isWarning();
	
	/**
	 * @return the raw string value of the tracing state.
	 */
	public String getTracing();
	
	/**
	 * Sets the raw string value of the tracing state. 
	 * 
	 * @param theTracing the raw string value of the tracing state.
	 */
	public void setTracing(String theTracing);
	
	/**
	 * Retrieves the most recent message registered of the current alert level.
	 * 
	 * @return the most recent message registered of the current alert level.
	 */
	public String getMessage();
	
	/**
	 * @return <b>true</b> if this object is waiting, otherwise false.
	 */
	public boolean isWaiting();
	
	/**
	 * @return the raw string value of the waiting state.
	 */
	public String getWaiting();
	
	/**
	 * Sets the raw string value of the waiting state.
	 * 
	 * @param theWaiting the raw string value of the waiting state.
	 */
	public void setWaiting(String theWaiting);
	
	/**
	 * Creates and returns a cloned state object for theElement.
	 * 
	 * @param theElement the element to created the cloned state for.
	 * 
	 * @return a cloned state object for theElement.
	 */
	IBAElementState clone(IMBDAElement theElement);
}
