package com.ibm.etools.mft.bar.additiondialog;

import org.eclipse.core.runtime.IStatus;

/**
 * Mutable status for one resource addition. Its severity constants are 0, 1 and 2, which line up
 * numerically with IStatus OK, INFO and WARNING.
 */
public class BARAdditionStatus implements IStatus{
	
	
	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp."; 
	
	private byte[] fTitle;  //TBD is this used?
	private String fMessage;
	private int fSeverity;  //TBD is a byte better for space?

	//Severity values
	public static final int WARNING = 1;
	public static final int FAILURE = 2;
	public static final int SUCCESS = 0;

	/**
	 * Holds one of the *_ADDITION constants. The default 0 equals OTHER_RESOURCE_ADDITION.
	 */
	private int fType;
	public static final int MSG_FLOW_ADDITION = 1;	
	public static final int MSG_SET_ADDITION = 2;
	public static final int OTHER_RESOURCE_ADDITION = 0;
	
	public byte[] getTitle() {
		return fTitle;
	}
	public int getType(){
		return fType;
	}
	public void setType(int type){
		fType = type;
	}

	/* (non-Javadoc)
	 * Method declared on IStatus
	 */
	public String getMessage() {
		return fMessage;
	}	
	
	public void setMessage(String message){
		fMessage = message;
	}
	/* (non-Javadoc)
	 * Method declared on IStatus
	 */
	public int getSeverity() {
		return fSeverity;
	}
	
	public void setSeverity(int sev){
		fSeverity = sev;
	}
	/**
	 * @see org.eclipse.core.runtime.IStatus#getChildren()
	 */
	public IStatus[] getChildren() {
		//TBD do we need to use array?
		return null;
	}
	/**
	 * @see org.eclipse.core.runtime.IStatus#getCode()
	 */
	public int getCode() {
		//TBD do we need this?
		return 0;
	}
	/**
	 * @see org.eclipse.core.runtime.IStatus#getException()
	 */
	public Throwable getException() {
		//TBD do we need this?
		return null;
	}
	/**
	 * @see org.eclipse.core.runtime.IStatus#getPlugin()
	 */
	public String getPlugin() {
		//TBD do we need this?
		return null;
	}
	/**
	 * @see org.eclipse.core.runtime.IStatus#isMultiStatus()
	 */
	public boolean isMultiStatus() {
		//TBD do we need this?
		return false;
	}
	/* (non-Javadoc)
	 * Method declared on IStatus
	 */
	public boolean isOK() {
		// Only SUCCESS counts as OK. Severity defaults to 0, so a new status reports OK until it
		// is set.
		if (fSeverity == SUCCESS) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * @see org.eclipse.core.runtime.IStatus#matches(int)
	 */
	public boolean matches(int severityMask) {
		//TBD do we need this?
		return false;
	}

}
