/*
 * Holds the builder's user-visible texts (QName-clash task and error messages, quick-fix labels
 * and a builder error) as static String fields. The static initializer has Eclipse NLS fill each
 * field from the properties bundle named by BUNDLE_NAME when the class is first loaded, so callers
 * just read the fields.
 */
package com.ibm.etools.msg.builder;

import org.eclipse.osgi.util.NLS;

public final class BuilderMessages {

	public static final String copyright =
			"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corporation 2011, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Base name of the properties bundle; NLS looks up locale-specific variants of it on the
	 * classpath.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.builder.messages"; //$NON-NLS-1$

	/**
	 * NLS matches each field by its exact name against a key in the bundle, so renaming a field
	 * means renaming its key too; these fields must stay public, static and non-final for NLS to
	 * assign them.
	 */
	public static String QNameClash_task_qname_duplicates_elements;
	public static String QNameClash_task_qname_duplicates_types;
	public static String QNameClash_task_qname_duplicates_groups;
	public static String QNameClash_task_qname_duplicates_attributes;
	public static String QNameClash_task_qname_duplicates_attributegroup;
	public static String QNameClash_error_duplicate_element_App;
	public static String QNameClash_error_duplicate_element_App_scope;
	public static String QNameClash_error_duplicate_element_Lib;
	public static String QNameClash_error_duplicate_type_App;
	public static String QNameClash_error_duplicate_type_App_scope;
	public static String QNameClash_error_duplicate_type_Lib;
	public static String QNameClash_error_duplicate_group_App;
	public static String QNameClash_error_duplicate_group_App_scope;
	public static String QNameClash_error_duplicate_group_Lib;
	public static String QNameClash_error_duplicate_attribute_App;
	public static String QNameClash_error_duplicate_attribute_App_scope;
	public static String QNameClash_error_duplicate_attribute_Lib;
	public static String QNameClash_error_duplicate_attributegroup_App;
	public static String QNameClash_error_duplicate_attributegroup_App_scope;
	public static String QNameClash_error_duplicate_attributegroup_Lib;
	
	/**
	 * Quick-fix labels and the builder error text are filled by the same name-to-key matching.
	 */
	public static String QuickFix_Reimport_WSDL;
	public static String QuickFix_Import_Remote_XSD;
	public static String MbProjectResourceBuilder_error;
	public static String QuickFix_Remove_RemoteFiles_XSD;
	public static String QuickFix_Remove_Message_Annotation_From_XSD;

	static {

		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, BuilderMessages.class);
	}

	/**
	 * The private constructor blocks instantiation, since the class only holds static fields.
	 */
	private BuilderMessages() {
	}
}
