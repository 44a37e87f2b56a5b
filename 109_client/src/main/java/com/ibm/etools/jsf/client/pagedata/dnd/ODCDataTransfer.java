package com.ibm.etools.jsf.client.pagedata.dnd;

import com.ibm.etools.webedit.transfers.LocalTransfer;

import org.eclipse.swt.dnd.Transfer;

/**
 * Implement a transfer type to work with EditTools
 */
public class ODCDataTransfer extends LocalTransfer {
	
	/**
	 * The one instance of this class
	 */
	private static ODCDataTransfer instance = null;
	
	/**
	 * The int id for this type
	 */
	private static final int LOCAL_TYPE = Transfer.registerType("ODC Page Data Node"); //$NON-NLS-1$
	
	/**
	 * The string name for this type 
	 */
	private static final String LOCAL_NAME = "ODC Page Data Node"; //$NON-NLS-1$
	
	/**
	 * Both arrays stay null until the first getTransferInstance() call runs init().
	 */
	private static String[] names = null; 
	private static int[] types = null;

	/**
	 * no instances
	 */
	private ODCDataTransfer(){
		super();
	}
	
	/**
	 * @return singleton
	 */
	public static ODCDataTransfer getTransferInstance() {
		
		// Lazy creation with no synchronization, so only one thread should make the first call.
		if (instance == null) {
			instance = new ODCDataTransfer();
			// init() must run here, or getTypeIds and getTypeNames keep returning null.
			init();
		}
		return instance;
	}
	
	private static void init(){
		// The id and name arrays line up by index, and both use the same string that was
		// registered for LOCAL_TYPE.
		types =  new int[] { LOCAL_TYPE };
		names = new String[] { LOCAL_NAME };		
	}
	/*
	 * @see com.ibm.etools.webedit.transfers.LocalTransfer#getTypeIds()
	 */
	protected int[] getTypeIds() {
		return types;
	}

	/*
	 * @see com.ibm.etools.webedit.transfers.LocalTransfer#getTypeNames()
	 */
	public String[] getTypeNames () {
		return names;
	}

}
