package com.ibm.etools.qev.nls;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the Quick Edit view (qev.properties beside this class): the named fields, and
 * {@link #getString(String)} for the texts looked up by key.
 */
public class ResourceHandler extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.qev.nls.qev"; //$NON-NLS-1$

	public static String AddFunctionDialog_FunctionName;
	public static String AddFunctionDialog_Location;
	public static String AddFunctionDialog_Title;
	public static String AddFunctionDialog_errorMesage1;
	public static String AddFunctionDialog_errorMesage2;
	public static String AddFunctionDialog_errorMesage3;
	public static String HtmlEventUpdater_0;
	public static String HtmlEventUpdater_1;
	public static String QEVCompoundJavaScriptEditorQEVEditor_browse;
	public static String QEVCompoundJavaScriptEditorQEVEditor_function;
	public static String SelectFunctionDialog_NewFunction;
	public static String SelectFunctionDialog_ParamsLabel;
	public static String SelectFunctionDialog_Searching;
	public static String SelectFunctionDialog_Title;
	public static String SelectFunctionDialog_TreeLabel;
	public static String SelectFunctionDialog_head;
	public static String commands_edit_attribute;

	private static ResourceBundle resourceBundle;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}

	private ResourceHandler() {
	}

	/** The bundle of all the texts (editors read their action texts from it by prefix). */
	public static ResourceBundle getResourceBundle() {
		if (resourceBundle == null) {
			try {
				resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME);
			} catch (MissingResourceException e) {
				return null;
			}
		}
		return resourceBundle;
	}

	/** @return the text of <code>key</code>, or the key itself when there is none */
	public static String getString(String key) {
		ResourceBundle bundle = getResourceBundle();
		if (bundle != null && key != null) {
			try {
				return bundle.getString(key);
			} catch (MissingResourceException e) {
				// fall through
			}
		}
		return key;
	}
}
