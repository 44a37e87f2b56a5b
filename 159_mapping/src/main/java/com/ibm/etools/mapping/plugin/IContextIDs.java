/*
 * Defines context ID strings for the mapping tool's editor, dialogs and wizards, each built by
 * appending a simple name to one shared prefix.
 */
package com.ibm.etools.mapping.plugin;

/**
 * Context ID definitions.
 */
public interface IContextIDs
{
	public static final String copyright =
		"Licensed Material - Property of Example Company 5724-E11, 5724-E26 (c)Copyright Example Company 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.";
		
	/**
	 * Shared prefix ending in a dot; it equals MappingPlugin's PLUGIN_ID plus the dot, not this
	 * type's package name.
	 */
	public final static String                 PREFIX 											= "com.ibm.etools.mft.mapping.";
	
	/**
	 * Constants in an interface are implicitly public, static and final, and the concatenation is
	 * a compile-time constant, so this one is "com.ibm.etools.mft.mapping.MappingEditor".
	 */
	public final static String                 MAPPING_EDITOR                                   = PREFIX + "MappingEditor"; // $NON-NLS-1$
	/**
	 * Each ID below follows the same pattern, so changing PREFIX changes all of them together.
	 */
	public final static String                 CALL_EXISTING_ESQL_DIALOG                        = PREFIX + "CallExistingEsqlDialog"; // $NON-NLS-1$
	public final static String                 CALL_EXISITNG_SUBMAP_DIALOG                      = PREFIX + "CallExistingSubmapDialog"; // $NON-NLS-1$
	public final static String                 ADD_GROUP_INSTANCES_DIALOG                       = PREFIX + "AddGroupInstancesDialog"; // $NON-NLS-1$
	public final static String                 SUBSTITUTE_ELEMENT_DIALOG                        = PREFIX + "SubstituteElementDialog"; // $NON-NLS-1$
	public final static String                 ADD_MAPPABLES_WIZARD                             = PREFIX + "AddMappablesWizard"; // $NON-NLS-1$
	public final static String                 NEW_MAP_WIZARD                                   = PREFIX + "NewMapWizard"; // $NON-NLS-1$
	public final static String                 SELECT_DSN_WIZARD                                = PREFIX + "SelectDSNWizard"; // $NON-NLS-1$
	public final static String                 WILDCARD_CONCRETE_ITEM_SELECTION_WIZARD          = PREFIX + "WildcardConcreteItemSelectionWizard"; // $NON-NLS-1$
	public final static String                 RUNTIME_SCHEMA_DIALOG                            = PREFIX + "RuntimeSchemaDialog"; // $NON-NLS-1$
}
