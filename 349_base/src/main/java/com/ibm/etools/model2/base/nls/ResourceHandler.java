package com.ibm.etools.model2.base.nls;

import org.eclipse.osgi.util.NLS;

/**
 * 
 * Provides quick access to the Model2 base plugin's localized strings using
 * org.eclipse.osgi.util.NLS. Class is not publicly instantiable.
 * 
 */
public final class ResourceHandler extends NLS {

	/**
	 * Names the message properties bundle; each public static String field below is filled from
	 * the key with the same name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.model2.base.nls.model2";

	static {
		// Must run before any field is read; a field with no matching key in the bundle is not
		// given that key's text.
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}

	public static String DelegatingSafeRunnable_0;

	/** Not publicly instantiable. Usage: String message = NLS.bind(<CONSTANT>, substitutionString); */
	private ResourceHandler() {
		//not publicly instantiable
	}
	
	public static String Dialog_select_class_title;
	public static String Dialog_select_subclass_message;
	public static String Dialog_select_class_that_implements_message;
	public static String Dialog_error;
	public static String Dialog_information;
  public static String Dialog_Error_Not_Correct_Class_Or_Subclass;
  public static String Dialog_Error_Not_Implementing_Required_Interface;

	/** Default value shown when no name is given. */
	public static String wizards_common_NoName_token; 
	/** Default value shown when no type is given. */
	public static String wizards_common_NoType_token; 
	public static String wizards_common_error_badmodifier;
	public static String wizards_common_badpackage; 
	public static String wizards_common_badpackage_include;
	public static String wizards_common_type_emptyname;
	public static String wizard_common_file_exists;
	public static String Button_Add__UI_;
	public static String Button_Remove__UI_;
	public static String wizards_common_rdp_models_combo_label;
	public static String wizard_common_superclass_mustExtend;
	
	public static String Message_dialog_warning_title;
	public static String Dialog_select_class_message;
	
}
