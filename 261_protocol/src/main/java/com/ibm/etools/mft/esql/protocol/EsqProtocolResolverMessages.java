/*
 * Holds localized texts for ESQL symbol-resolution errors. Eclipse NLS loads them from a
 * properties bundle into the public static String fields when the class initializes. The fields
 * are grouped by outcome (unresolved or duplicate), scope, schema kind and symbol kind. getString
 * finds a field by name at runtime and binds arguments into its text, or returns a fixed
 * missing-key text.
 */
package com.ibm.etools.mft.esql.protocol;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

public final class EsqProtocolResolverMessages extends NLS {

	/**
	 * Base name of the properties bundle whose keys must match the String field names below.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.esql.protocol.messages"; //$NON-NLS-1$

	/**
	 * Each field name is also a bundle key, so a key built at runtime must spell a field name
	 * exactly, including case.
	 */
	public static String EsqlProtocol_Unresolved_SchemaScope_NamedSchema_Routine;
	public static String EsqlProtocol_Unresolved_SchemaScope_DefaultSchema_Routine;
	public static String EsqlProtocol_Unresolved_SchemaScope_PathSpecifiedSchema_Routine;
	public static String EsqlProtocol_Unresolved_SchemaScope_NamedSchema_Variable;
	public static String EsqlProtocol_Unresolved_SchemaScope_DefaultSchema_Variable;
	public static String EsqlProtocol_Unresolved_SchemaScope_PathSpecifiedSchema_Variable;

	public static String EsqlProtocol_Duplicate_SchemaScope_NamedSchema_Routine;
	public static String EsqlProtocol_Duplicate_SchemaScope_DefaultSchema_Routine;
	public static String EsqlProtocol_Duplicate_SchemaScope_PathSpecifiedSchema_Routine;
	public static String EsqlProtocol_Duplicate_SchemaScope_NamedSchema_Variable;
	public static String EsqlProtocol_Duplicate_SchemaScope_DefaultSchema_Variable;
	public static String EsqlProtocol_Duplicate_SchemaScope_PathSpecifiedSchema_Variable;
	
	public static String EsqlProtocol_Unresolved_ModuleScope_NamedSchema_Routine;
	public static String EsqlProtocol_Unresolved_ModuleScope_DefaultSchema_Routine;
	public static String EsqlProtocol_Unresolved_ModuleScope_PathSpecifiedSchema_Routine;
	public static String EsqlProtocol_Unresolved_ModuleScope_NamedSchema_Variable;
	public static String EsqlProtocol_Unresolved_ModuleScope_DefaultSchema_Variable;
	public static String EsqlProtocol_Unresolved_ModuleScope_PathSpecifiedSchema_Variable;

	public static String EsqlProtocol_Duplicate_ModuleScope_NamedSchema_Routine;
	public static String EsqlProtocol_Duplicate_ModuleScope_DefaultSchema_Routine;
	public static String EsqlProtocol_Duplicate_ModuleScope_PathSpecifiedSchema_Routine;
	public static String EsqlProtocol_Duplicate_ModuleScope_NamedSchema_Variable;
	public static String EsqlProtocol_Duplicate_ModuleScope_DefaultSchema_Variable;
	public static String EsqlProtocol_Duplicate_ModuleScope_PathSpecifiedSchema_Variable;



	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, EsqProtocolResolverMessages.class);
	}

	/**
	 * Only static members are used, so no instances are created.
	 */
	private EsqProtocolResolverMessages() {
	}

	/**
	 * @param messageId the name of the message field to look up
	 * @param interpolationArguments the arguments bound into the message
	 * @return the bound message, or a "missing key" text if there is no such message
	 */
	public static String getString(String messageId, Object[] interpolationArguments) {
		// Using reflection for lookup allows the key to be built at runtime
	    Field[] allFields = EsqProtocolResolverMessages.class.getDeclaredFields();
	    int fieldCount = allFields.length;
	    // Linear scan over all declared fields; the first field whose name equals messageId
	    // exactly is used.
	    for (int ndx = 0; ndx < fieldCount; ndx++) {
	    	if (allFields[ndx].getName().equals(messageId)) {
	    	    try {
	    		// get(null) reads the static field's value, and NLS.bind fills placeholders such
	    		// as {0} and {1} from interpolationArguments in order.
	    		return NLS.bind((String)allFields[ndx].get(null), interpolationArguments);
	    	    } catch (Exception e) {
	    	    	// A failed reflective read, cast or bind gives the same text as a missing key.
	    	    	return "Resource key: " + messageId+//$NON-NLS-1$
	                       " is missing in "+ BUNDLE_NAME;//$NON-NLS-1$
	    	    }
	    	}
	    }
	    // Reached when no declared field carries the requested name.
	    return "Resource key: " + messageId+//$NON-NLS-1$
	           " is missing in "+ BUNDLE_NAME;//$NON-NLS-1$
	}
}
