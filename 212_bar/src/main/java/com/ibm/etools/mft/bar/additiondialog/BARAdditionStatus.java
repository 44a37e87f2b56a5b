package com.ibm.etools.mft.bar.additiondialog;

import org.eclipse.core.runtime.IStatus;

/**
 * Status of adding a resource to a broker archive. This is a value object.
 */
public class BARAdditionStatus implements IStatus {
	public static final String 		copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	/**
	 * The title is kept as raw bytes with no encoding given, so whoever reads it must decode it.
	 */
	private byte[] fTitle;
	private String fMessage;
	private int fSeverity;
	
	/**
	 * These severity codes are local to this class and differ from IStatus's WARNING and ERROR
	 * values, so compare severities only against these constants.
	 */
	public static final int WARNING = 1;
	public static final int FAILURE = 2;
	public static final int SUCCESS = 0;
	// Type of the added resource: message flow, message set or other
	private int fType;
	
	public static final int MSG_FLOW_ADDITION = 1;
	public static final int MSG_SET_ADDITION = 2;
	public static final int OTHER_RESOURCE_ADDITION = 0;

    public byte[] getTitle() {
        return fTitle;
    }

    /**
     * @return Returns the type.
     */
    public int getType() {
        return fType;
    }
    /**
     * @param type_flowResouce The type to set.
     */
    public void setType(int type_flowResouce) {
        this.fType = type_flowResouce;
    }
    /**
     * @return Returns the fMessage.
     */
    public String getMessage() {
        return fMessage;
    }
    /**
     * @param message The fMessage to set.
     */
    public void setMessage(String message) {
        fMessage = message;
    }
    /**
     * @return Returns the fSeverity.
     */
    public int getSeverity() {
        return fSeverity;
    }
    /**
     * @param severity The fSeverity to set.
     */
    public void setSeverity(int severity) {
        fSeverity = severity;
    }
    public boolean isMultiStatus() { return false; }
    
	/**
	 * True only when the severity is SUCCESS (0); WARNING counts as not OK.
	 */
	public boolean isOK() { 
		if(fSeverity == SUCCESS)
			return true;
		else
			return false;
		}

    /**
     * Always false, whatever mask is given, so this status never matches a severity filter.
     */
    public boolean matches(int severityMask) { return false;}
    
	/**
	 * Returns null rather than an empty array, so callers must check before iterating.
	 */
	public IStatus[] getChildren() { return null; }

	public int getCode() { return 0;}

	public Throwable getException() { return null; }

	public String getPlugin() { return null; }
}
