/*
 * Adapts objects to the team history UI: a request for an IHistoryPageSource gets one shared SCLM
 * history page source, and every other adapter type gets null.
 */
package com.ibm.etools.team.sclm.bwb.history;

import com.ibm.etools.team.sclm.bwb.history.ui.SCLMHistoryPageSource;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.team.ui.history.IHistoryPageSource;

public class AdapterFactory implements IAdapterFactory {
	
	public final static String copyright = "Licensed Materials - Property of IBM "
		+ "5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "
	    + "US Government Users Restricted Rights - Use, duplication or "
	    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Created once when the class loads and handed to every caller, whatever object is being
	 * adapted.
	 */
	private static Object historyPageSource = new SCLMHistoryPageSource();
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if(adapterType == IHistoryPageSource.class)return historyPageSource;
		return null;
	}

	public Class[] getAdapterList() {
		return null;
	}

}
