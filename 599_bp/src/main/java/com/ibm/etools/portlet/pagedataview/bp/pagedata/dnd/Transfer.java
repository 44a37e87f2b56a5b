/*
 * Defines one drag-and-drop data type for message page data nodes and exposes it through a
 * singleton that is created lazily.
 */
package com.ibm.etools.portlet.pagedataview.bp.pagedata.dnd;

import com.ibm.etools.webedit.transfers.LocalTransfer;

/**
 * Provide Transfer support for LocalTransfer instances
 */
public class Transfer extends LocalTransfer {

	//singleton instance;
	private static Transfer instance;
	
	private static final String LOCAL_NAME = "WBI Tasks Message Page Data Node";
	
	/**
	 * The type id is registered once, when the class is initialized, under the fixed local name.
	 */
	private static final int LOCAL_TYPE = registerType(LOCAL_NAME);
	
	private static String[] names = null;
	private static int[] types = null;
	
	public static Transfer getTransferInstance() {
		if (instance == null) {
			instance = new Transfer();
			// The id and name arrays are filled only here, so getTypeIds and getTypeNames return
			// null until getTransferInstance has been called.
			init();
		}
		return instance;
	}
	
	private static void init() {
		types = new int[] {
			LOCAL_TYPE,
		};
		names = new String[] {
			LOCAL_NAME,
		};
	}
	
	/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeIds()
	 */
	protected int[] getTypeIds() {
		return types;
	}
	
	/**
	 * @see org.eclipse.swt.dnd.Transfer#getTypeNames()
	 */
	public String[] getTypeNames() {
		return names;
	}
}
