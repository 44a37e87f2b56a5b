package com.ibm.etools.msg.validation.physical.preferences;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.IPhysicalValidationPreferences;
import com.ibm.etools.msg.validation.physical.PhysicalPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Physical Validation Rules preferences helper. This class should
 * be used by anyone that needs to interact with any data that is
 * stored in the IPreferenceStore for these preferences.
 */
public class PhysicalValidationPreferenceHelper implements IPhysicalValidationPreferences {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(
					PhysicalValidationPreferenceHelper.class,
					"WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Every key constant below begins with this prefix, followed by the rule name.
	 */
	public static final String PROPERTY_QUALIFIER = "Physical.Preference.Validation."; //$NON-NLS-1$

	public static final String TDS_STRING_GROUP_CONTENT = "Physical.Preference.Validation.TDS_STRING_GROUP_CONTENT"; //$NON-NLS-1$

	public static final String ZERO_CWF_LENGTH_COUNT = "Physical.Preference.Validation.ZERO_CWF_LENGTH_COUNT"; //$NON-NLS-1$

	public static final String ZERO_TDS_LENGTH_COUNT = "Physical.Preference.Validation.ZERO_TDS_LENGTH_COUNT"; //$NON-NLS-1$

	public static final String EMPTY_TDS_TAG = "Physical.Preference.Validation.EMPTY_TDS_TAG"; //$NON-NLS-1$

	public static final String CWF_LIST_OR_UNION = "Physical.Preference.Validation.CWF_LIST_OR_UNION"; //$NON-NLS-1$

	public static final String TDS_LIST_OR_UNION = "Physical.Preference.Validation.TDS_LIST_OR_UNION"; //$NON-NLS-1$

	public static final String CWF_UNBOUNDED_MAX_OCCURS = "Physical.Preference.Validation.CWF_UNBOUNDED_MAX_OCCURS"; //$NON-NLS-1$

	public static final String TDS_UNBOUNDED_MAX_OCCURS = "Physical.Preference.Validation.TDS_UNBOUNDED_MAX_OCCURS"; //$NON-NLS-1$

	/**
	 * Constructs a Map containing all the valid keys as the key and a List
	 * containing the corresponding diagnosticKey(s).
	 *
	 * @return Map containing key/diagnosticKey(s) relationship
	 */
	public HashMap getDiagnosticKeyMap() {
		// A fresh map is built on every call, so callers may change the returned lists without
		// affecting later calls.
		HashMap diagnosticKeyMap = new HashMap();
		List diagnosticKeys = new ArrayList();

		diagnosticKeys.add("TASK807W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK808W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK618"); //$NON-NLS-1$
		diagnosticKeys.add("TASK614"); //$NON-NLS-1$
		// Each preference key has its own list; the variable is reassigned to a new list before
		// every put, so no two keys share list contents.
		diagnosticKeyMap.put(
				"Physical.Preference.Validation.TDS_STRING_GROUP_CONTENT", diagnosticKeys);//$NON-NLS-1$

		diagnosticKeys = new ArrayList();
		diagnosticKeys.add("TASK702W"); //$NON-NLS-1$
		diagnosticKeyMap.put(
				"Physical.Preference.Validation.ZERO_CWF_LENGTH_COUNT", //$NON-NLS-1$
				diagnosticKeys);

		diagnosticKeys = new ArrayList();
		diagnosticKeys.add("TASK705W"); //$NON-NLS-1$
		diagnosticKeyMap.put(
				"Physical.Preference.Validation.ZERO_TDS_LENGTH_COUNT", //$NON-NLS-1$
				diagnosticKeys);

		diagnosticKeys = new ArrayList();
		diagnosticKeys.add("TASK708W"); //$NON-NLS-1$
		diagnosticKeyMap.put(
				"Physical.Preference.Validation.EMPTY_TDS_TAG", //$NON-NLS-1$
				diagnosticKeys);

		diagnosticKeys = new ArrayList();
		diagnosticKeys.add("TASK715W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK717W"); //$NON-NLS-1$
		diagnosticKeyMap.put(
				"Physical.Preference.Validation.CWF_LIST_OR_UNION", //$NON-NLS-1$
				diagnosticKeys);

		diagnosticKeys = new ArrayList();
		diagnosticKeys.add("TASK716W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK718W"); //$NON-NLS-1$
		diagnosticKeyMap.put(
				"Physical.Preference.Validation.TDS_LIST_OR_UNION", //$NON-NLS-1$
				diagnosticKeys);

		diagnosticKeys = new ArrayList();
		diagnosticKeys.add("TASK626"); //$NON-NLS-1$
		diagnosticKeys.add("TASK625"); //$NON-NLS-1$
		diagnosticKeyMap.put(
				"Physical.Preference.Validation.CWF_UNBOUNDED_MAX_OCCURS", //$NON-NLS-1$
				diagnosticKeys);

		diagnosticKeys = new ArrayList();
		diagnosticKeys.add("TASK598"); //$NON-NLS-1$
		diagnosticKeys.add("TASK586"); //$NON-NLS-1$
		diagnosticKeys.add("TASK588"); //$NON-NLS-1$
		diagnosticKeyMap.put(
				"Physical.Preference.Validation.TDS_UNBOUNDED_MAX_OCCURS", //$NON-NLS-1$
				diagnosticKeys);

		return diagnosticKeyMap;

	}

	/**
	 * Returns if the input key is a valid key associated with these validation
	 * preferences.
	 *
	 * @return true if key is valid
	 */
	public boolean isValidKey(String key) {
		// Must accept the same eight keys that getAllKeys() returns and that
		// primeIPreferenceStore() gives defaults; a new key has to be added in all three places
		// and in getDiagnosticKeyMap(). A null key returns false.
		if (TDS_STRING_GROUP_CONTENT.equals(key)
				|| ZERO_CWF_LENGTH_COUNT.equals(key)
				|| ZERO_TDS_LENGTH_COUNT.equals(key)
				|| TDS_LIST_OR_UNION.equals(key)
				|| CWF_LIST_OR_UNION.equals(key)
				|| CWF_UNBOUNDED_MAX_OCCURS.equals(key)
				|| TDS_UNBOUNDED_MAX_OCCURS.equals(key)
				|| EMPTY_TDS_TAG.equals(key)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns a String array containing all the possible keys.
	 *
	 * @return String[] keys
	 */
	public String[] getAllKeys() {
		// The array order is not the order used in isValidKey(); nothing here depends on the
		// order.
		return new String[] {
				TDS_STRING_GROUP_CONTENT,
				ZERO_CWF_LENGTH_COUNT,
				ZERO_TDS_LENGTH_COUNT,
				EMPTY_TDS_TAG,
				CWF_LIST_OR_UNION,
				TDS_LIST_OR_UNION,
				CWF_UNBOUNDED_MAX_OCCURS,
				TDS_UNBOUNDED_MAX_OCCURS
		};
	}

	/**
	 * Prime the IPreferenceStore with the default values for the severity and
	 * priorities.
	 *
	 * @param store
	 *            IPreferenceStore to prime
	 */
	public void primeIPreferenceStore(IPreferenceStore store) {

		// Each key gets two entries, named by appending ".Severity" and ".Priority" to the key.
		// For example, EMPTY_TDS_TAG gives
		// "Physical.Preference.Validation.EMPTY_TDS_TAG.Severity". Every key defaults to
		// SEVERITY_WARNING and PRIORITY_HIGH.
		store.setDefault(
				TDS_STRING_GROUP_CONTENT
						+ ".Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault(
				TDS_STRING_GROUP_CONTENT
						+ ".Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$

		store.setDefault(
				ZERO_CWF_LENGTH_COUNT + ".Severity", //$NON-NLS-1$
				"SEVERITY_WARNING"); //$NON-NLS-1$
		store.setDefault(
				ZERO_CWF_LENGTH_COUNT + ".Priority", //$NON-NLS-1$
				"PRIORITY_HIGH"); //$NON-NLS-1$

		store.setDefault(
				ZERO_TDS_LENGTH_COUNT + ".Severity", //$NON-NLS-1$
				"SEVERITY_WARNING"); //$NON-NLS-1$
		store.setDefault(
				ZERO_TDS_LENGTH_COUNT + ".Priority", //$NON-NLS-1$
				"PRIORITY_HIGH"); //$NON-NLS-1$

		store.setDefault(
				EMPTY_TDS_TAG + ".Severity", //$NON-NLS-1$
				"SEVERITY_WARNING"); //$NON-NLS-1$
		store.setDefault(
				EMPTY_TDS_TAG + ".Priority", //$NON-NLS-1$
				"PRIORITY_HIGH"); //$NON-NLS-1$

		store.setDefault(
				CWF_LIST_OR_UNION + ".Severity", //$NON-NLS-1$
				"SEVERITY_WARNING"); //$NON-NLS-1$
		store.setDefault(
				CWF_LIST_OR_UNION + ".Priority", //$NON-NLS-1$
				"PRIORITY_HIGH"); //$NON-NLS-1$

		store.setDefault(
				TDS_LIST_OR_UNION + ".Severity", //$NON-NLS-1$
				"SEVERITY_WARNING"); //$NON-NLS-1$
		store.setDefault(
				TDS_LIST_OR_UNION + ".Priority", //$NON-NLS-1$
				"PRIORITY_HIGH"); //$NON-NLS-1$

		store.setDefault(
				CWF_UNBOUNDED_MAX_OCCURS + ".Severity", //$NON-NLS-1$
				"SEVERITY_WARNING"); //$NON-NLS-1$
		store.setDefault(
				CWF_UNBOUNDED_MAX_OCCURS + ".Priority", //$NON-NLS-1$
				"PRIORITY_HIGH"); //$NON-NLS-1$

		store.setDefault(
				TDS_UNBOUNDED_MAX_OCCURS + ".Severity", //$NON-NLS-1$
				"SEVERITY_WARNING"); //$NON-NLS-1$
		store.setDefault(
				TDS_UNBOUNDED_MAX_OCCURS + ".Priority", //$NON-NLS-1$
				"PRIORITY_HIGH"); //$NON-NLS-1$
	}

	/**
	 * @see IPhysicalValidationPreferences#getMSGKey(String)
	 */
	public String getMSGKey(String key) {
		// Looks the key up in the plug-in's messages, so it shares that method's dependency on an
		// active plug-in.
		return PhysicalPlugin.getMSGString(key);
	}

	/**
	 * @see IPhysicalValidationPreferences#getTaskListMessagesBundle()
	 */
	public ResourceBundle getTaskListMessagesBundle() {
		// Stays null when the bundle is missing; the error is only traced, so callers must handle
		// a null return.
		ResourceBundle bundle = null;
		try {

			Locale locale = Locale.getDefault();

			// Looked up in the default locale at call time, so a locale change after startup
			// affects later calls.
			bundle = ResourceBundle.getBundle("TaskListMessages", locale);//$NON-NLS-1$

		} catch (MissingResourceException exe) {
			tc.error("getTaskListMessagesBundle(), Could not load TaskListMessages.properties file.", new Object[] {exe});//$NON-NLS-1$
		}
		return (bundle);
	}

	/**
	 * Adds the physical diagnosticKeys to the existing entries of the Map.
	 *
	 * @param diagnosticKeyMap
	 *            Map of keys to their diagnosticKey Lists
	 */
	public void addDiagnosticInfo(HashMap diagnosticKeyMap) {
		// Both entries looked up below must already be in the map with modifiable lists; if either
		// is absent, get returns null and the add throws NullPointerException. Keys appended here
		// are not de-duplicated, so calling twice adds each key twice.
		List diagnosticKeys;
		//
		// Adding additional Physical and TDS cases.
		//
		diagnosticKeys = (List)diagnosticKeyMap
				.get("Preference.Validation.USE_DEP_CONSTRUCTS"); //$NON-NLS-1$
		diagnosticKeys.add("TASK704W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK714W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK711W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK724W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK712W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK722W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK713W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK723W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK719W"); //$NON-NLS-1$

		// The TASK804W and TASK805W keys belong to this base entry and not to any of this class's
		// own keys.
		diagnosticKeys = (List)diagnosticKeyMap
				.get("Preference.Validation.ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF"); //$NON-NLS-1$
		diagnosticKeys.add("TASK804W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK805W"); //$NON-NLS-1$
	}
}
