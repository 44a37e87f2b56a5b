package com.ibm.etools.mft.xpath.plugin;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

/**
 * Each public static String field is filled by NLS from the bundle entry with the same name, so
 * renaming a field also needs the bundle key renamed.
 */
public final class MFTXPathMessages extends NLS {
  // Setup NLS and private constructor
  private static final String BUNDLE_NAME = "com.ibm.etools.mft.xpath.plugin.messages";		 //$NON-NLS-1$
	
	/**
	 * Field names are also looked up by reflection in getField, so they must stay stable.
	 */
	public static String XPath_PropertyName;
	
	/** NamedComponentSelectionDialog Labels	 */
	/** Prefix label for the list of selectable named components */
	public static String Messages_NamedComponentSelectionDialog_LowerListLabel;
	
	/** Prefix label for the list of available message definitions */
	public static String Messages_NamedComponentSelectionDialog_UpperListLabel;
	   
	/** The general information message for this dialog */
	public static String Messages_NamedComponentSelectionDialog_Message;
	
	/** The title of this dialog */
	public static String Messages_NamedComponentSelectionDialog_Title;
	
	public static String AddRootMSetDataTypeAction_addElementPopupTitle;
	
	/** XPath Preference Pages */
	public static String XPathPreferencePage_CodeAssist_XPathESQLGroup;
	public static String XPathPreferencePage_CodeAssist_UseXPathESQLEquivalent;
	public static String XPathPreferencePage_CodeAssist_ValidationGroup;
	public static String XPathPreferencePage_CodeAssist_ValidationUnresolvedFeature;
	public static String XPathPreferencePage_CodeAssist_ValidationGrammar;
	public static String XPathPreferencePage_CodeAssist_ValidationAny;
	public static String XPathPreferencePage_CodeAssist_ValidationSeverityIgnore;
	public static String XPathPreferencePage_CodeAssist_ValidationSeverityWarning;
	public static String XPathPreferencePage_CodeAssist_ValidationSeverityError;
	
	public static String CWZXP200E;
	public static String CWZXP200E_useraction;
	
	public static String CWZXP201E;
	public static String CWZXP201E_useraction;
	public static String CWZXP201E_Prefix;
	public static String CWZXP201E_Name;

	static {
	    // initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MFTXPathMessages.class);
	}
	
	/**
	 * Holds messages only; it is never instantiated.
	 */
	private MFTXPathMessages() {}
	
	/** Get the value of the field name from the MFTXPathMessages class. */
	public static String getField(String fieldName) {
		// Scans every declared field, so private fields such as BUNDLE_NAME can also be returned
		// by name.
		Field[] fields = MFTXPathMessages.class.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().equals(fieldName)) {
				try {
					return (String)fields[i].get(null);
				}
				catch (Exception e) {
					// Return a marker value if there is some problem.
					return "!" + fieldName + "!";  //$NON-NLS-2$ //$NON-NLS-1$
				}
			}
		}
			
		// Marker value for an unknown field name
		return "!" + fieldName + "!";  //$NON-NLS-2$ //$NON-NLS-1$
	}
}
