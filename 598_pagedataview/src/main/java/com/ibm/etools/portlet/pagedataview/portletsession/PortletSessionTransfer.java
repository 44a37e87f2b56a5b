/*
 * Local drag-and-drop transfer for portlet session page data nodes under one registered type name.
 * getTransferInstance creates the single instance and fills the type ID and name arrays on its
 * first call, so getTypeIds and getTypeNames return null until then.
 */
package com.ibm.etools.portlet.pagedataview.portletsession;

import com.ibm.etools.webedit.transfers.LocalTransfer;

public class PortletSessionTransfer extends LocalTransfer {

	private static PortletSessionTransfer instance = null;
	
	private static final String LOCAL_NAME = "PortletSession Page Data Node";
	/**
	 * Registered once, during class initialization, to get the type ID for LOCAL_NAME.
	 */
	private static final int LOCAL_TYPE = registerType(LOCAL_NAME);
	
	private static String[] names = null;
	private static  int[] types = null;
	

	public static PortletSessionTransfer getTransferInstance() {
		if (instance == null) {
			instance = new PortletSessionTransfer();
			init();
		}
		return instance;
	}
	
	private static void init() {
		types = new int[] {LOCAL_TYPE};
		names = new String[] {LOCAL_NAME};
	}
		
	protected int[] getTypeIds() {
		return types;
	}
	
	public String[] getTypeNames() {
		return names;
	}

}
