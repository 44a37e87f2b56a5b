/*
 * Holds the localized message texts for publishing and for business-level application commands as
 * public static String fields. The static initializer has NLS load the messages bundle in this
 * package and assign each field the value whose key equals the field's name, so a field and its
 * key in the bundle must be renamed together. The fields are filled once, when the class is first
 * loaded.
 */
package com.ibm.etools.sca.internal.server.websphere.core;

import org.eclipse.osgi.util.NLS;

/**
 * Helper class to manage message bundle.
 */
public class Messages extends NLS {
	//	 Publishing Messages
	public static String PUBLISH_VALIDATION_PROBLEM1;
	public static String PUBLISH_VALIDATION_PROBLEM2;
	public static String IBLACOMMAND_NOT_PROVIDED;
	public static String NO_CHANGE_NEEDED;
	public static String PUBLISHING_SUCCESS_INFO;
	public static String PUBLISHING_FAILED_ERROR;
	public static String PUBLISHING_ROLLBACK_FAILED;
	public static String PUBLISHING_SCA_APPLICATION_MONITOR;
	public static String REMOVING_FAILED_ERROR;
	public static String REMOVING_SCA_APPLICATION_MONITOR;
	public static String UPDATING_SCA_APPLICATION_MONITOR;
	
	// BLA Commands Messages
	public static String BLA_CREATION_SUCCESS;
	public static String BLA_CREATION_ERROR;
	public static String BLA_DELETION_SUCCESS;
	public static String BLA_DELETION_ERROR;
	public static String IMPORT_ASSET_SUCCESS;
	public static String IMPORT_ASSET_ERROR;
	public static String DELETE_ASSET_SUCCESS;
	public static String DELETE_ASSET_ERROR;		
	/**
	 * Most commands have a SUCCESS and an ERROR text, and each new field needs a matching key in
	 * the bundle.
	 */
	public static String ADD_CU_SUCCESS;
	public static String ADD_CU_ERROR;
	public static String DELETE_CU_SUCCESS;
	public static String DELETE_CU_ERROR;
	public static String GET_CU_LIST_ERROR;
	public static String START_BLA_SUCCESS;
	public static String START_BLA_ERROR;
	public static String STOP_BLA_SUCCESS;
	public static String STOP_BLA_ERROR;
	/**
	 * These four texts name the states reported for a BLA.
	 */
	public static String BLA_STATUS_STOPPED;
	public static String BLA_STATUS_STARTED;
	public static String BLA_STATUS_PARTIAL_START;
	public static String BLA_STATUS_UNKNOWN;
	public static String LIST_CUS_ERROR;
	public static String LIST_CUS_SUCCESS;
	public static String BLA_COMMAND_LOADED;
	public static String CANNOT_LOAD_BLA_COMMAND;
	public static String CANNOT_GET_NODENAME;

	static {
		// initialize resource bundle
		NLS.initializeMessages("com.ibm.etools.sca.internal.server.websphere.core.messages", Messages.class); //$NON-NLS-1$
	}
}
