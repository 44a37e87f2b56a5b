/*
 * Holds the localized strings for the flow refactoring changes, filled in by the OSGi NLS
 * mechanism when the class is first loaded. Each public static String field receives the bundle
 * value whose key equals the field's name. The paired _description and _details entries are
 * message patterns that the change classes format with NLS.bind, inserting values such as old and
 * new names, schemas or file names.
 */
package com.ibm.etools.mft.flow.refactor;

import org.eclipse.osgi.util.NLS;

public class FlowRefactorPluginMessages extends NLS
{
    public static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2006, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$
	
	/**
	 * These fields are public, static and non-final because NLS assigns them by reflection.
	 * Renaming a field needs the matching key renamed in the properties bundle, or the field will
	 * not get the bundle's text.
	 */
	public static String FlowRenamePrimaryElementChange_description;

	public static String FlowRenamePrimaryElementChange_details;

	public static String FlowRenameSecondaryChange_description;

	public static String FlowRenameSecondaryChange_details;

	public static String FlowMovePrimaryElementChange_description;

	public static String FlowMovePrimaryElementChange_details;

	public static String FlowMovePrimaryFileChange_description;

	public static String FlowMovePrimaryFileChange_details;

	public static String FlowMoveSecondaryElementChange_description;

	public static String FlowMoveSecondaryElementChange_details;

	public static String FlowMoveSecondaryFileChange_description;

	public static String FlowMoveSecondaryFileChange_details;

	public static String ElementRenameSecondaryChange_description;

	public static String ElementRenameSecondaryChange_details;

	public static String AttributeRenameSecondaryChange_description;

	public static String AttributeRenameSecondaryChange_details;

	public static String MessageRenameSecondaryChange_description;

	public static String MessageRenameSecondaryChange_details;

	public static String WSDLFileRenameSecondaryChange_description;

	public static String WSDLFileRenameSecondaryChange_details;

	/**
	 * The localized name of the default Broker Schema.
	 */
	public static String DefaultBrokerSchema;

	/**
	 * Base name of the properties bundle, resolved on the class path with locale-specific variants
	 * looked up by NLS.
	 */
	private static final String BUNDLE_NAME= "com.ibm.etools.mft.flow.refactor.messages";//$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, FlowRefactorPluginMessages.class);
	}

}
