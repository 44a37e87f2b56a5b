package com.ibm.etools.portlet.pagedataview.portletapplicationsettings;

import com.ibm.etools.webedit.transfers.LocalTransfer;

/**
 * Defines a custom transfer type to represent the DND - DND Framework transfer type
 * concept of copying from PageDataNode to PageDataNode.
 */
public class PortletApplicationSettingsTransfer extends LocalTransfer {

	private static PortletApplicationSettingsTransfer instance;

	private static final String LOCAL_NAME = "PortletApplicationSettings Page Data Node"; //$NON-NLS-1$
	/**
	 * Registered once when the class loads, so every instance shares one type id.
	 */
	private static final int LOCAL_TYPE = registerType(LOCAL_NAME);

	private static String[] names = null;
	private static int[] types = null;


	/**
	 * The type id and name arrays are filled only here, so getTypeIds and getTypeNames return null
	 * until this has been called.
	 */
	public static PortletApplicationSettingsTransfer getTransferInstance() {
		if(instance == null){
			instance = new PortletApplicationSettingsTransfer();
			init();
		}
		return instance;
	}	

	private static void init() {
		types = new int[]{ LOCAL_TYPE };
		names = new String[]{ LOCAL_NAME };
	}
	
	protected int[] getTypeIds() {
		return types;
	}
	public String[] getTypeNames() {
		return names;
	}
}
