/*
 * Holds the alert status of one navigator object: a state code, a severity, the object's path and
 * domain name, and a message per state. The object-taking constructor fills the messages from the
 * object type. update later copies state, path and domain from an element. getMessage then picks
 * the message for the current state, and equals matches alerts by path and domain name.
 */
package com.ibm.etools.mft.admin.alert.model;

import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;

/**
 * 
 * Alert state and messages for a navigator object.
 */
 
public class Alert
	implements IMBDANavigObjectConstants, IAlertConstants {

    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";


	/**
	 * One slot per alert state, indexed by the state constants; getMessage relies on the current
	 * state being a valid index into this array.
	 */
	private String[] messages = new String[3];
	private int ivState = 0;
	private int severity;
	
	private String ivPath = "";
	private String ivDomainName = "";

	/**
	 * Known states map to their constant names; any other value falls back to its decimal text, so
	 * 5 gives "5".
	 */
	public static String getAlertId(int alertState) {

		switch (alertState) {

			case ALERT_QUIET :
				return "ALERT_QUIET";
			case ALERT_RINGING :
				return "ALERT_RINGING";
			case ALERT_NONE :
				return "ALERT_NONE";
		}

		return new Integer(alertState).toString();

	}

	/**
	 * Constructor for Alert.
	 */
	public Alert() {
		super();
	}
	public Alert(IMBDANavigObject object) {
		super();
		setSeverity(0);
		init( object );
	}
	/**
	 * Returns the message.
	 * 
	 * @return String
	 */
	public String getMessage() {
			return messages[getState()];
	}

	/**
	 * initialise messages array with nls strings
	 */
	private void init(IMBDANavigObject object) {
		// Every slot starts empty, so types other than 6, 7 and 8, and the ALERT_NONE slot for any
		// type, yield an empty message rather than null.
		for(int i= 0; i<messages.length;i++){
			messages[i] = "";
		}
		switch(object.getType()){
			case 6 : // broker
				messages[ALERT_QUIET] = WARNING_NOTRUNNING_BROKER;
				messages[ALERT_RINGING] = WARNING_NOTRUNNING_BROKER;
			break;	
			case 7 : // execution group
				messages[ALERT_QUIET] = WARNING_NOTRUNNING_EXCGROUP;
				messages[ALERT_RINGING] = WARNING_NOTRUNNING_EXCGROUP;
			break;	
			case 8 : // message flow
				messages[ALERT_QUIET] = WARNING_NOTRUNNING_MSGFLOW;
				messages[ALERT_RINGING] = WARNING_NOTRUNNING_MSGFLOW;
			break;	
		}

	}
	/**
	 * Returns the ivState.
	 * 
	 * @return int
	 */
	public int getState() {
		return ivState;
	}

	/**
	 * Sets the ivState.
	 * 
	 * @param ivState
	 *            The ivState to set
	 */
	public void setState(int ivState) {
		this.ivState = ivState;
	}

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int i) {
		severity = i;
	}

	public boolean equals(Object o){
		if (o == null) {
			return false;
		}
		try {
			Alert other = (Alert) o;
			// Only path and domain name are compared, so alerts that differ in state or severity
			// are still equal; a non-Alert argument fails the cast and returns false.
			return ivPath.equals(other.getPath()) && ivDomainName.equals(other.getDomainName()); 
		}
		catch (ClassCastException e) {
			return false;
		}
	}

	/**
	 * Returns the ivPath.
	 * @return String
	 */
	public String getPath() {
		return ivPath;
	}

	/**
	 * Returns the ivDomainName.
	 * @return String
	 */
	public String getDomainName() {
		return ivDomainName;
	}

	public void update(MBDAElement element) {
		// State and path are always overwritten from the element.
		ivState = element.getAlertState();
		ivPath = element.getPath();	
		// When the domain has no path, the domain name from the last update is kept, or the empty
		// string if there was none.
		if (element.getDomain().getPath() != null) {
			ivDomainName = element.getDomain().getPath().toString(); 
		}
	}

}
