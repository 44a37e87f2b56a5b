package com.ibm.etools.portlet.pagedataview.portletuser;

import com.ibm.etools.webedit.transfers.LocalTransfer;

/**
 * Transfer used for converting portlet user node between a transfer data
 * and java for drag and drop operations.
 * 
 *
 */
public class PortletUserTransfer extends LocalTransfer {

private static PortletUserTransfer instance;
	
	private static final String LOCAL_NAME = "Portlet User Page Data Node";  //$NON-NLS-1$
	/**
	 * Registered once at class load; the name must stay stable for drag and drop to match.
	 */
	private static final int LOCAL_TYPE = registerType(LOCAL_NAME);
	
	private static String[] names = null;
	private static int[] types = null;

		public static PortletUserTransfer getTransferInstance() {
		// Unsynchronized lazy creation; init fills types and names only on the first call.
		if (instance == null) {
			instance = new PortletUserTransfer();
			init();
		}

		return instance;
	}

	private static void init() {
		types = new int[] { LOCAL_TYPE };
		names = new String[] { LOCAL_NAME };
	}

	/**
	 * Null until getTransferInstance has run once.
	 */
	protected int[] getTypeIds() {
		return types;
	}
	
	public String[] getTypeNames() {
		return names;
	}
}
