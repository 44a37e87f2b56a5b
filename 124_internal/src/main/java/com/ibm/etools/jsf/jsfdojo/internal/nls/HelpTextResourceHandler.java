package com.ibm.etools.jsf.jsfdojo.internal.nls;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The attribute help texts of the JSF Dojo pages of the attributes view ("ATTRHELP_tag_attribute" and
 * "ATTRHELP_attribute" keys, in helptext.properties). A key with no text comes back as "!key!", which the pages read
 * as "no help".
 */
public class HelpTextResourceHandler {

	private static ResourceBundle bundle;

	public static String getString(String key) {
		try {
			if (bundle == null)
				bundle = ResourceBundle.getBundle("com.ibm.etools.jsf.jsfdojo.internal.nls.helptext"); //$NON-NLS-1$
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
