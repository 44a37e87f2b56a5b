/*
 * Local drag-and-drop transfer for portlet settings page data nodes, used through one lazily
 * created instance. The type ID is registered once at class load under a fixed name. The type ID
 * and name arrays are filled only when the instance is first requested.
 */
package com.ibm.etools.portlet.pagedataview.portletsettings;

import com.ibm.etools.webedit.transfers.LocalTransfer;

public class PortletSettingsTransfer extends LocalTransfer {

	private static PortletSettingsTransfer instance;
	private static final String LOCAL_NAME = "PortletSettings Page Data Node";
	private static final int LOCAL_TYPE = registerType(LOCAL_NAME);
	private static String [] names = null;
	private static int [] types = null;
	
	/**
	 * init runs right after construction, so getTypeIds and getTypeNames called on the returned
	 * instance see filled arrays.
	 */
	public static PortletSettingsTransfer getTransferInstance() {
		if(instance == null){
			instance = new PortletSettingsTransfer();
			init();
		}
		return instance;
	}
	
	private static void init() {
		types = new int[] { LOCAL_TYPE };
		names = new String[] { LOCAL_NAME };
	}
	protected int[] getTypeIds() {
		return types;
	}

	public String[] getTypeNames() {
		return names;
	}
}
