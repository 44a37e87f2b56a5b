// Written gap: the web services assistant's preference store (com.ibm.etools.xmlent.cics.pijv.gen.preferences,
// held by no part): the assistant's parameter values as kept in the
// workspace preferences of its plug-in (key DEFAULT_CHAR_MAXLENGTH), and the built-in default of 255.
package com.ibm.etools.xmlent.cics.pijv.gen.preferences;

import org.eclipse.core.runtime.preferences.InstanceScope;

public class WebServicesAssistantPreferencesStore {

	public static final String NODE = "com.ibm.etools.xmlent.cics.pijv.gen"; //$NON-NLS-1$

	public static final String DEFAULT_CHAR_MAXLENGTH = "DEFAULT_CHAR_MAXLENGTH"; //$NON-NLS-1$

	/** The stored parameter values; a value never set is null. */
	public static class Values {
		public String getParamDEFAULT_CHAR_MAXLENGTH() {
			try {
				return InstanceScope.INSTANCE.getNode(NODE).get(DEFAULT_CHAR_MAXLENGTH, null);
			} catch (RuntimeException e) { // no workspace preferences (not running in the platform)
				return null;
			}
		}
	}

	public Values getValues() {
		return new Values();
	}

	public int getDefaultDEFAULT_CHAR_MAX_LENGTH() {
		return 255;
	}
}
