package com.ibm.etools.mft.flow;

/**
 * IContextIDs
 * static interface that contains all the registered context ids for
 * this component.  else any context id defined by the component should 
 * be added here for convenience
 */
public interface IContextIDs {

	/**
	 * Kept as a compile-time String constant on the interface so every implementing class carries
	 * it without further code.
	 */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * PREFIX
	 *
	 * The prefix used to identify the plugin when registering the various
	 *	context ID's
	 */
	public static final String PREFIX = "com.ibm.etools.sfm.mft.flow."; //$NON-NLS-1$

	/**
	 * PROPERTY_QUALIFIER
	 *
	 * The prefix to use when referencing String keys in the properties file
	 *	for text to display in the properties view
	 */
	public static final String PROPERTY_QUALIFIER = "FlowEditor."; //$NON-NLS-1$

	/**
	 * Create new message flow wizards
	 */
	public static final String NEW_MESSAGE_FLOW_WIZARD = PREFIX + "NewMessageFlowWizard"; //$NON-NLS-1$
	/**
	 * Each ID is PREFIX plus a fixed suffix, so changing PREFIX changes every registered ID at
	 * once and any help registration keyed on the old values stops matching.
	 */
	public static final String NEW_MESSAGE_FLOW_PROJECT_WIZARD = PREFIX + "NewMessageFlowProjectWizard"; //$NON-NLS-1$
	/**
	 * Same PREFIX-based pattern as the project wizard ID above.
	 */
	public static final String NEW_MESSAGE_FLOW_SCHEMA_WIZARD = PREFIX + "NewMessageFlowSchemaWizard"; //$NON-NLS-1$
    /**
     * PropertiesDialog
     */
    public static final String PROPERTIES_DIALOG_FLOW = PREFIX + "FlowPropertiesDialog"; //$NON-NLS-1$
    /**
     * Property promotion dialog
     */
    public static final String PROMOTION_DIALOG = PREFIX + "PromotedPropertiesDialog"; //$NON-NLS-1$
	/**
	 * TraitEditor pages
	 */
	public static final String MSGFLOW_EDITOR__UDP_PAGE = PREFIX + "MFTEditorPropertiesTab";

	/**
	 * Edit property for a view item
	 */
	public static final String PROPERTIES_DIALOG_GENERAL_CONTEXT = "_Properties"; //$NON-NLS-1$
}
