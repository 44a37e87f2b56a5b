/*
 * Loads the tooling's translatable strings from the jcntoolingStrings resource bundle into public
 * static fields when the class is first used. Callers either read a field directly or look one up
 * by name through getField. The class initializer binds each bundle key to the field of the same
 * name, so the field names are the keys. getField lets a key be built at run time and returns a
 * marker when no field has that name.
 */
package com.ibm.etools.mft.jcn;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

/**
 * Places for all externalized strings used by JCN tooling.
 * 
 */

public final class JCNToolingStrings extends NLS {

	/**
	 * Base name passed to NLS; the resource is found by this name, not by the class name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.jcn.jcntoolingStrings"; //$NON-NLS-1$

	/**
	 * Private so no instances are made; every string is a static field.
	 */
	private JCNToolingStrings() {
	}

	static {
		// Runs once at class initialization and assigns each public static String field the bundle
		// value whose key equals the field name. The fields stay non-final so NLS can set them.
		NLS.initializeMessages(BUNDLE_NAME, JCNToolingStrings.class);
	}

	/**
	 * Looks up a string field by name; returns "!key!" if it cannot be read.
	 */
	public static String getField(String key) {
		// Scans every declared field, including the private BUNDLE_NAME, so
		// getField("BUNDLE_NAME") returns the bundle base name.
		Field[] fields = JCNToolingStrings.class.getDeclaredFields();
		for (int i=0; i<fields.length; i++) {
			if (fields[i].getName().equals(key)) {
				// If reading a field throws, that field is skipped and the scan goes on. A
				// matching field that still holds null returns null, not the marker.
				try {
					return (String)fields[i].get(null);
				}
				catch (Exception e) {
				}
			}
		}
		// No readable field matched, so the key is wrapped in exclamation marks, e.g. "Foo" gives
		// "!Foo!", and a missing key shows up in the returned text.
		StringBuffer buffer = new StringBuffer();
		buffer.append('!').append(key).append('!');
		return buffer.toString();
	}
	
	//Resource Strings
	public static String NewJavaComputeNodeProjectWizard_title;
	public static String NewJavaComputeNodeProjectWizard_errorTitle_creating;
	public static String NewJavaComputeNodeProjectWizard_errorTitle_loadingJDT;
	public static String NewJCNProjectWizardPage_title;
	public static String NewJCNProjectWizardPage_description;
	
	public static String NewJCNProjectSettingsWizardPage_operation_initialize;
	public static String NewJCNProjectSettingsWizardPage_operation_create;
	public static String NewJCNProjectSettingsWizardPage_operation_remove;
	public static String NewJCNProjectSettingsWizardPage_error_create;
	public static String NewJCNProjectSettingsWizardPage_error_remove;
	
	public static String NewJavaComputeNodeClassWizard_title;
	public static String NewJCNClassWizardPage_title;
	public static String NewJCNClassWizardPage_description;
	
	public static String NewJCNTemplateWizardPage_title;
	public static String NewJCNTemplateWizardPage_description;
	public static String NewJCNTemplateWizardPage_label;
	
	public static String NewJCNElementWizard_op_error;
	
	public static String JcnTypeSelectionDialog_title;
	public static String JcnTypeSelectionDialog_message;
	public static String JcnTypeSelectionDialog_notype_title;
	public static String JcnTypeSelectionDialog_notype_message;
	public static String JcnTypeSelectionDialog_error_title;
	public static String JcnTypeSelectionDialog_error_message;
	public static String JcnTypeSelectionDialog_error_find_message;
	public static String JcnType_invalid_extender;
	public static String JcnType_unresolved_project;
	public static String JcnType_unreferenced_project;
	public static String JcnType_unaccessible_project;
	
	/**
	 * Template names follow JCN_TEMPLATE_KEY + id + suffix, e.g. "JcnTemplate_" + "filter" +
	 * "_name" gives the name of the field below. This lets getField fetch them, and renaming one
	 * breaks that lookup.
	 */
	public static String JcnTemplate_filter_name;
	public static String JcnTemplate_filter_description;
	public static String JcnTemplate_updatemsg_name;
	public static String JcnTemplate_updatemsg_description;
	public static String JcnTemplate_newmsg_name;
	public static String JcnTemplate_newmsg_description;
	public static String JcnTemplate_jaxbtransform_name;
	public static String JcnTemplate_jaxbtransform_description;
	
	public static String JCNBuilder_progress_java_file;
	public static String JCNBuilder_error;
	
	/* Resolution strings */
	public static String ClassProtocol_Unresolved_Class;
	public static String ClassProtocol_Unresolved_Method;
	
	/* Container Wizard strings */
	public static String ContainerWizardPage_Description;
	public static String ContainerWizardPage_IntegrationContainer;
	public static String ContainerWizardPage_JavaProject;
	public static String ContainerWizardPage_Title;
	
	/* Jar Compiler strings */
	public static String JarCompiler_BAR_canAdd_success;
	public static String JarCompiler_BAR_canAdd_notjar;
	public static String JarCompiler_BAR_canAdd_error;
	public static String JarCompiler_BAR_file_not_found;
	public static String JarCompiler_BAR_elapsed_time;
	public static String JarCompiler_BAR_seconds;
}
