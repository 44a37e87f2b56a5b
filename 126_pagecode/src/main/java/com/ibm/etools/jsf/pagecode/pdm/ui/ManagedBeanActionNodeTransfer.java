/*
 * Local drag-and-drop transfer type for managed bean action nodes, exposed as one instance created
 * on first request. It registers under its own name, so its type ID differs from the code-behind
 * action transfer.
 */
package com.ibm.etools.jsf.pagecode.pdm.ui;

import com.ibm.etools.webedit.transfers.LocalTransfer;

public class ManagedBeanActionNodeTransfer extends LocalTransfer {

	private static ManagedBeanActionNodeTransfer instance1 = null;

	private static final String LOCAL_NAME = "ManagedBean Action Page Data Node";

	/**
	 * The type ID is obtained from LOCAL_NAME once, at class load.
	 */
	private static final int LOCAL_TYPE = registerType(LOCAL_NAME);

	private static String[] names = null;

	private static int[] types = null;

	/**
	 * types and names are set only when the instance is first created; before that, getTypeIds and
	 * getTypeNames return null.
	 */
	public static ManagedBeanActionNodeTransfer getTransferInstance() {
		if (instance1 == null) {
			instance1 = new ManagedBeanActionNodeTransfer();
			init();
		}
		return instance1;

	}

	private ManagedBeanActionNodeTransfer() {
		super();
		// prevent instantiation
	}

	private static void init() {
		types = new int[] { LOCAL_TYPE };
		names = new String[] { LOCAL_NAME };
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
