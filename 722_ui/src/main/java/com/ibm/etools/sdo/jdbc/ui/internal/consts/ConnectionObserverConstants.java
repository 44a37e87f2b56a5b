package com.ibm.etools.sdo.jdbc.ui.internal.consts;

/**
 * Each value names an action sent to connection observers; keep each string distinct so actions
 * never collide.
 */
public interface ConnectionObserverConstants {
	
    /** action for changing the current development connection */ 
	String HANDLE_CHANGE_DEV_CON = "handleChangeDevCon"; //$NON-NLS-1$
	
	/** action for recreating the combo using the updated connection list */
	String UPDATE_CONNECTION_ID_COMBO = "updateConnectionIdCombo"; //$NON-NLS-1$
	
    /** action for processing a new connection */
	String HANDLE_NEW_CONNECTION = "handleNewConnection"; //$NON-NLS-1$
	
    /** action for the selection of a combo connection */ 
	String HANDLE_CONN_ID_COMBO_SELECTION = "handleConnIdComboSelection"; //$NON-NLS-1$

    /** action for changing the current runtime connection */
	String HANDLE_CHANGE_RUNTIME_CONN = "handleChangeRuntimeConn"; //$NON-NLS-1$
	
    /** action for notification of a removed conn id  */ 
	String HANDLE_CONN_ID_REMOVED = "handleConnIdRemoved"; //$NON-NLS-1$
}
