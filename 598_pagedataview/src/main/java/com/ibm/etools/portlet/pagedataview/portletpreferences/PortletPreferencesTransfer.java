package com.ibm.etools.portlet.pagedataview.portletpreferences;

import com.ibm.etools.webedit.transfers.LocalTransfer;

/**
 * PortletPreferencesTransfer determines the type of the data being transferred 
 * during out of Editor DragGesture or into the Editor DropGesture.
 *
 */

public class PortletPreferencesTransfer extends LocalTransfer {

	private static PortletPreferencesTransfer instance = null;	
	private static final String LOCAL_NAME  = "PortletPreferences Page Data Node";
	/**
	 * The type is registered once when the class loads, under LOCAL_NAME.
	 */
	private static final int LOCAL_TYPE = registerType(LOCAL_NAME);
		
	private static String[] names = null;
	private static int[] types = null;
	/**
	 * Singleton access
	 */
	public static PortletPreferencesTransfer getTransferInstance()
	{
		// Lazy singleton without synchronization; init() fills the type tables only on first
		// access.
		if(instance == null)
		{
			instance = new PortletPreferencesTransfer();
			init();
		}
		return instance;
	}
	private static void init()
	{

		// types and names must keep the same length and order, since entries at the same index
		// belong together.
		types = new int[] {
			LOCAL_TYPE,

		};

		names = new String[] {
			LOCAL_NAME,
		};
	}


	/**
	 * Returns null until getTransferInstance() has been called.
	 */
	protected int[] getTypeIds() {
		return types;
	}

	public String[] getTypeNames() {
		return names;
	}
}
