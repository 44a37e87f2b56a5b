package com.ibm.etools.mft.model;

/**
 * 
 * This class provides the constants used while handling eflow models in
 * MBI tooling
 */

public class EFlowConstants {
	public static final String copyright = "Licensed Material - Property of ExampleCo"
			+ " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			+ " 5724-I66 (" //$NON-NLS-1$
			+ "C)" + " " + "Copyright ExampleCo 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	// basic property category for eflow entities
	public static final String BASIC_PROPERTY_CATEGORY = "basic"; //$NON-NLS-1$

	// qualifier for property types
	public static final String PROPERTY_TYPE_QUALIFIER = "propertyType"; //$NON-NLS-1$

	// qualifier value for property type XPATH
	public static final String PROPERTY_XPATH_TYPE_QUALIFIER_VALUE = "XPATH"; //$NON-NLS-1$

	/**
	 * Shared empty string; the model utilities return "" of their own when encoding fails.
	 */
	public static final String BLANK = ""; //$NON-NLS-1$

	/**
	 * Prefix marking a terminal name as dynamic rather than fixed by the node type.
	 */
	public static final String DYNAMIC_TERMINAL_PREFIX = "dynamic:";

	/**
	 * Not final, so any code may reassign it; readers see whatever value was last set.
	 */
	public static String EFLOW_EXTENSION = "msgflow"; //$NON-NLS-1$

	public static String EFLOW_PROTOCOL = "mednode"; //$NON-NLS-1$

	public static final String FAIL_TERMINAL_NAME = "OutTerminal.Failure"; //$NON-NLS-1$

	// inner flow identifier as the "flowType" value
	public static final String MEDIATION_PRIMITIVE_INNER_FLOW = "innerFlow";

	// operation flow identifier as the "flowType" value
	public static final String OPERATION_FLOW = "operation";

	// operation request flow identifier as the "flowType" value
	public static final String OPERATION_REQUEST_FLOW = "request";

	// operation response flow identifier as the "flowType" value
	public static final String OPERATION_RESPONSE_FLOW = "response";

	// property keys
	public static final String PROPERTY_CATEGORY = "uiCategory"; //$NON-NLS-1$

	public static final String PROPERTY_DISPLAYNAME = "displayName";

	public static final String PROPERTY_FLOW_ID = "flowID"; // for message flow //$NON-NLS-1$

	public static final String PROPERTY_FLOW_TYPE = "flowType"; // for inner flow and operation

	public static final String PROPERTY_IMPLEMENTATION_CLASS = "implementationClass";

	public static final String PROPERTY_NAME = "name";

	public static final String PROPERTY_OPERATION_TYPE = "operationType";

	/**
	 * Joins and splits multi-valued properties; getDelimitedString URL-encodes each value first,
	 * so a literal "^" inside a value becomes "%5E" and cannot be taken for this separator.
	 */
	public static final String PROPERTY_VALUE_SEPARATOR = "^";

	// property protocol for logical path name
	public static String LOGICAL_PATH_PROTOCOL = "MediationFlowLogicalPath:";

}
