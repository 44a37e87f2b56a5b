/*
 * Holds the state shared by CMP models: the artifacts table that subclasses fill, and the
 * controller given at construction, whose connection state, config manager and queue manager name
 * it exposes.
 */
package com.ibm.etools.mft.admin.model.cmp;

import java.util.Hashtable;

/**
 * CMP Model-related abstract class
 */
public abstract class CMPAbstractModel implements ICMPModel,ICMPModelConstants{

	public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "            // $NON-NLS-1$
	+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "       // $NON-NLS-1$
    + "US Government Users Restricted Rights - Use,duplication or "     // $NON-NLS-1$
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; // $NON-NLS-1$
	
	/**
	 * A Hashtable is synchronized and rejects null keys and values.
	 */
	protected Hashtable artifacts = new Hashtable();
	protected AOAdapterControler artifactsControler;

	public CMPAbstractModel(AOAdapterControler c) {
		super();
		artifactsControler = c;
	}
	
	/**
	 * A model built without a controller reports not connected, and getQueueManagerName returns an
	 * empty string instead of failing.
	 */
	public boolean isConnected() {
		if (artifactsControler != null) {
			return artifactsControler.isConnected();
		} else {
			return false;
		}
	}

	public ConfigManagerAdapter getConfigManager() {
		return artifactsControler.getConfigManager();
	}
	
	protected CMPMessageReporter getMessageReporter() {
		return CMPMessageReporter.getInstance();
	}

	/**
	 * @return A non null String
	 */
	public String getQueueManagerName() {
		if (artifactsControler == null) {
			return "";  // $NON-NLS-1$
		} else {
			return artifactsControler.getQueueManagerName();
		}
	}

	
}
