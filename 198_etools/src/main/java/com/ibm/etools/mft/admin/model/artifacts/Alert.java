/*
 * Holds the alert for one navigator element: a state index from 0 to 2, a severity, the element's
 * path and domain name, and one message per state. The element constructor fills the messages by
 * element type, update refreshes state, path and domain from a live element, and getMessage picks
 * the message for the current state. Equality rests on path and domain name alone.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.alert.model.IAlertConstants;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;

public class Alert implements IMBDANavigObjectConstants, IAlertConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private String path, domainName;
	private int   severity;
	private int   ivState;
	private String[] messages;

	/**
	 * Maps states 0, 1 and 2 to their constant names; any other value comes back as its decimal
	 * text, e.g. 5 gives "5".
	 */
	public static String getAlertId(int alertState) {
		String result;
		switch (alertState) {
		case 0:
			result = "ALERT_NONE";
			break;
		case 1:
			result = "ALERT_QUIET";
			break;
		case 2:
			result = "ALERT_RINGING";
			break;
		default:
			result = new Integer(alertState).toString();
			break;
		}
		return result;
	}
    
	/**
	 * One message slot per state 0..2; they stay null unless init runs, which only the element
	 * constructor does.
	 */
	public Alert() {
		messages = new String[3];		 
		ivState = 0;
		path = "";
		domainName = "";
	}
	
	public Alert(IMBDANavigObject element) {
		this();
		setSeverity(0);		
		init(element);
	}
	
	/**
	 * setState accepts any int, so a state outside 0..2 makes this index throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getMessage() {
		return messages[getState()];
	}

    private void init( IMBDANavigObject element ) {
    	
    	// Blanking first makes state 0, and every state of other element types, yield "" rather
    	// than null.
    	for (int i = 0; i < messages.length; i++) {
    		messages[i] = "";
    	}
    	// Element types 6, 7 and 8 are broker, execution group and message flow
    	switch (element.getType()) {
    		case 6:
    			messages[1] = WARNING_NOTRUNNING_BROKER;
    			messages[2] = WARNING_NOTRUNNING_BROKER;
    			break;
    		case 7:
    			messages[1] = WARNING_NOTRUNNING_EXCGROUP;
    			messages[2] = WARNING_NOTRUNNING_EXCGROUP;
    			break;
    		case 8:
    			messages[1] = WARNING_NOTRUNNING_MSGFLOW;
    			messages[2] = WARNING_NOTRUNNING_MSGFLOW;
    			break;
    	}
	}
    
    /**
     * Returns the alert state.
     * @return int
     */
    public int getState() {
        return ivState;
    }
    
    /**
     * Sets the alert state.
     * @param type The state to set
     */
    public void setState(int type) {
        this.ivState = type;
    }

    /**
     * Returns the severity.
     * @return int
     */
    public int getSeverity() {
        return severity;
    }
    
    /**
     * Sets the severity.
     * @param type The severity to set
     */
    public void setSeverity(int type) {
        this.severity = type;
    }
    
    /**
     * State, severity and messages are ignored; a non-Alert argument ends in the
     * ClassCastException branch and gives false.
     */
    public boolean equals(Object other) {
    	boolean equals;
    	try {
    		Alert alert = (Alert)other;
    		equals = path.equals(alert.getPath()) && domainName.equals(alert.getDomainName());
    	} catch (ClassCastException e) {
    		equals = false;
    	}
    	return equals;
    }
    
	public String getPath() {
		return path;
	}

	public String getDomainName() {
		return domainName;
	}
	    
    /**
	 * Copies the alert state, path and domain name of the element.
	 * @param element
	 */
	public void update(MBDAElement element) {
		ivState = element.getAlertState();
		path = element.getPath();
		// When the domain has no path, the previous domain name is kept.
		if (element.getDomain().getPath()!=null) {
			domainName = element.getDomain().getPath().toString();
		}
	}


}
