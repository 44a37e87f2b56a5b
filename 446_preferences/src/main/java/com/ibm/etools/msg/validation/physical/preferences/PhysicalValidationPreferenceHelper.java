package com.ibm.etools.msg.validation.physical.preferences;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.IPhysicalValidationPreferences;
import com.ibm.etools.msg.validation.physical.PhysicalPlugin;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Validation preference helper, contains the base information for registered preferences
 * 
 */
public class PhysicalValidationPreferenceHelper implements IPhysicalValidationPreferences {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/** trace component */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(PhysicalValidationPreferenceHelper.class, "WBIMessageModel"); //$NON-NLS-1$
	/** Prefix to prepend during preference retrieval */
	public static final String PROPERTY_QUALIFIER = "Physical.Preference.Validation."; //$NON-NLS-1$
	/** TDS string group content */
	public static final String TDS_STRING_GROUP_CONTENT = "Physical.Preference.Validation.TDS_STRING_GROUP_CONTENT"; //$NON-NLS-1$
	/** Zero CWF length or count */
	public static final String ZERO_CWF_LENGTH_COUNT = "Physical.Preference.Validation.ZERO_CWF_LENGTH_COUNT"; //$NON-NLS-1$
	/** Zero TDS length or count */
	public static final String ZERO_TDS_LENGTH_COUNT = "Physical.Preference.Validation.ZERO_TDS_LENGTH_COUNT"; //$NON-NLS-1$
	/** Empty TDS tag */
	public static final String EMPTY_TDS_TAG = "Physical.Preference.Validation.EMPTY_TDS_TAG"; //$NON-NLS-1$
	/** CWF list or union type */
	public static final String CWF_LIST_OR_UNION = "Physical.Preference.Validation.CWF_LIST_OR_UNION"; //$NON-NLS-1$
	/** TDS list or union type */
	public static final String TDS_LIST_OR_UNION = "Physical.Preference.Validation.TDS_LIST_OR_UNION"; //$NON-NLS-1$
	/** CWF unbounded max occurs */
	public static final String CWF_UNBOUNDED_MAX_OCCURS = "Physical.Preference.Validation.CWF_UNBOUNDED_MAX_OCCURS"; //$NON-NLS-1$
	/** TDS unbounded max occurs */
	public static final String TDS_UNBOUNDED_MAX_OCCURS = "Physical.Preference.Validation.TDS_UNBOUNDED_MAX_OCCURS"; //$NON-NLS-1$

	/**
	 * @return map of MACRO constants and diagnostic IDs
	 */
	public HashMap getDiagnosticKeyMap() {
		// A new map and new lists are built on every call, so a caller may change the result
		// without affecting later calls.
		HashMap diagnosticKeyMap = new HashMap();
		List list = new ArrayList();
		// One preference can control several diagnostics; all IDs in a list follow that
		// preference's severity and priority.
		list.add("TASK807W"); //$NON-NLS-1$
		list.add("TASK808W"); //$NON-NLS-1$
		list.add("TASK618"); //$NON-NLS-1$
		list.add("TASK614"); //$NON-NLS-1$
		diagnosticKeyMap.put(TDS_STRING_GROUP_CONTENT, list);

		List list2 = new ArrayList();
		list2.add("TASK702W"); //$NON-NLS-1$
		diagnosticKeyMap.put(ZERO_CWF_LENGTH_COUNT, list2);

		List list3 = new ArrayList();
		list3.add("TASK705W"); //$NON-NLS-1$
		diagnosticKeyMap.put(ZERO_TDS_LENGTH_COUNT, list3);

		List list4 = new ArrayList();
		list4.add("TASK708W"); //$NON-NLS-1$
		diagnosticKeyMap.put(EMPTY_TDS_TAG, list4);

		List list5 = new ArrayList();
		list5.add("TASK715W"); //$NON-NLS-1$
		list5.add("TASK717W"); //$NON-NLS-1$
		diagnosticKeyMap.put(CWF_LIST_OR_UNION, list5);

		List list6 = new ArrayList();
		list6.add("TASK716W"); //$NON-NLS-1$
		list6.add("TASK718W"); //$NON-NLS-1$
		diagnosticKeyMap.put(TDS_LIST_OR_UNION, list6);

		List list7 = new ArrayList();
		list7.add("TASK626"); //$NON-NLS-1$
		list7.add("TASK625"); //$NON-NLS-1$
		diagnosticKeyMap.put(CWF_UNBOUNDED_MAX_OCCURS, list7);

		List list8 = new ArrayList();
		list8.add("TASK598"); //$NON-NLS-1$
		list8.add("TASK586"); //$NON-NLS-1$
		list8.add("TASK588"); //$NON-NLS-1$
		diagnosticKeyMap.put(TDS_UNBOUNDED_MAX_OCCURS, list8);

		return diagnosticKeyMap;

	}

	/**
	 * If its valid key
	 * 
	 * @param key
	 * @return boolean
	 */
	public boolean isValidKey(String key) {
		// This must list the same eight constants as getAllKeys and getDiagnosticKeyMap; a key
		// added to only one of them is rejected or ignored elsewhere. A null key gives false.
		if (TDS_STRING_GROUP_CONTENT.equals(key) || ZERO_CWF_LENGTH_COUNT.equals(key)
				|| ZERO_TDS_LENGTH_COUNT.equals(key) || TDS_LIST_OR_UNION.equals(key)
				|| CWF_LIST_OR_UNION.equals(key) || CWF_UNBOUNDED_MAX_OCCURS.equals(key)
				|| TDS_UNBOUNDED_MAX_OCCURS.equals(key) || EMPTY_TDS_TAG.equals(key))
			return true;

		return false;
	}

	/**
	 * @return list of valid keys
	 */
	public String[] getAllKeys() {
		// The order here sets the order of iteration for callers; it differs from the order in
		// isValidKey, which has no effect on that method.
		return new String[] { TDS_STRING_GROUP_CONTENT, ZERO_CWF_LENGTH_COUNT, ZERO_TDS_LENGTH_COUNT,
				EMPTY_TDS_TAG, CWF_LIST_OR_UNION, TDS_LIST_OR_UNION, CWF_UNBOUNDED_MAX_OCCURS, TDS_UNBOUNDED_MAX_OCCURS };
	}

	/**
	 * Prime a preference store
	 * 
	 * @param iPreferenceStore
	 */
	public void primeIPreferenceStore(IPreferenceStore iPreferenceStore) {

		// Each preference is stored as two entries, the key plus ".Severity" and the key plus
		// ".Priority". setDefault changes only the fallback, so values the user has already set
		// are kept.
		iPreferenceStore.setDefault(TDS_STRING_GROUP_CONTENT + ".Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(TDS_STRING_GROUP_CONTENT + ".Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(ZERO_CWF_LENGTH_COUNT + ".Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(ZERO_CWF_LENGTH_COUNT + ".Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(ZERO_TDS_LENGTH_COUNT + ".Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(ZERO_TDS_LENGTH_COUNT + ".Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(EMPTY_TDS_TAG + ".Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(EMPTY_TDS_TAG + ".Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$

		iPreferenceStore.setDefault(CWF_LIST_OR_UNION + ".Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(CWF_LIST_OR_UNION + ".Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(TDS_LIST_OR_UNION + ".Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(TDS_LIST_OR_UNION + ".Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(CWF_UNBOUNDED_MAX_OCCURS + ".Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(CWF_UNBOUNDED_MAX_OCCURS + ".Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(TDS_UNBOUNDED_MAX_OCCURS + ".Severity", "SEVERITY_WARNING"); //$NON-NLS-1$ //$NON-NLS-2$
		iPreferenceStore.setDefault(TDS_UNBOUNDED_MAX_OCCURS + ".Priority", "PRIORITY_HIGH"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Get the key from the MSG bundle, that describes the message field
	 * 
	 * @param intPrefKey
	 * @return String
	 */
	public String getMSGKey(String intPrefKey) {
		// The value comes from the plugin's MSG bundle, not from TaskListMessages.
		return PhysicalPlugin.getMSGString(intPrefKey);
	}

	/**
	 * Loads the TaskListMessages bundle from the plugin install location
	 * 
	 * @return the bundle, or null if it could not be loaded
	 */
	public ResourceBundle getTaskListMessagesBundle() {
		ResourceBundle myResourceBundle = null;
		URL url = null;
		// The plugin class loader is the parent, so a bundle it can reach is found before the
		// install directory is searched.
		ClassLoader mySuperset = PhysicalPlugin.getPlugin().getDescriptor().getPluginClassLoader();
		url = PhysicalPlugin.getPlugin().getDescriptor().getInstallURL();
		URL[] urls = new URL[] { url };
		// The install URL is added to the search path so TaskListMessages.properties can be loaded
		// from the install root, which is not on the plugin class path.
		URLClassLoader myLoader = new URLClassLoader(urls, mySuperset);
		try {
			myResourceBundle = ResourceBundle.getBundle("TaskListMessages",
					Locale.getDefault(), myLoader);
		} catch (MissingResourceException missingResource) {
			tc.error("getTaskListMessagesBundle(), Could not load TaskListMessages.properties file.",
					new Object[] { missingResource } );
		}
		return myResourceBundle;
	}

	/**
	 * Adds the physical diagnostic IDs to the shared subsystem lists
	 * 
	 * @param subsystemInfo
	 */
	public void addDiagnosticInfo(HashMap subsystemInfo) {
		// Both lists must already exist under these keys; a missing key yields null and the add
		// throws NullPointerException. Each call appends again, so calling twice duplicates the
		// IDs.
		List list = (List) subsystemInfo.get("Preference.Validation.USE_DEP_CONSTRUCTS"); //$NON-NLS-1$
		list.add("TASK704W"); //$NON-NLS-1$
		list.add("TASK714W"); //$NON-NLS-1$
		list.add("TASK711W"); //$NON-NLS-1$
		list.add("TASK724W"); //$NON-NLS-1$
		list.add("TASK712W"); //$NON-NLS-1$
		list.add("TASK722W"); //$NON-NLS-1$
		list.add("TASK713W"); //$NON-NLS-1$
		list.add("TASK723W"); //$NON-NLS-1$
		list.add("TASK719W"); //$NON-NLS-1$
		List list2 = (List) subsystemInfo.get("Preference.Validation.ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF"); //$NON-NLS-1$
		list2.add("TASK804W"); //$NON-NLS-1$
		list2.add("TASK805W"); //$NON-NLS-1$
	}

}
