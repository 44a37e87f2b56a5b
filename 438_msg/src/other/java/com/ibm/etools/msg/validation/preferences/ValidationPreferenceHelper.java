/*
 * Keeps each validation diagnostic group's severity and priority settings in the validation
 * plug-in's preference store, through one lazily created shared instance. Each preference key
 * names a group of diagnostic message IDs in fDiagnosticKeyMap: the built-in groups are filled
 * first, then each physical-validation extension adds its own groups, primes the store, and may
 * add to groups already present. Key checks, key listing and message lookup try the built-in set
 * first and then each extension in discovery order. Severity and priority are stored under the key
 * plus a postfix, and a value equal to the store default is reset to default rather than stored.
 */
package com.ibm.etools.msg.validation.preferences;

import com.ibm.etools.msg.validation.IPhysicalValidationPreferences;
import com.ibm.etools.msg.validation.ITaskListMessages;
import com.ibm.etools.msg.validation.MSGModelPhysicalValidationExtensions;
import com.ibm.etools.msg.validation.MSGValidationPlugin;
import com.ibm.etools.msg.validation.MSGValidationPluginMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.preference.IPreferenceStore;

public class ValidationPreferenceHelper implements ITaskListMessages {
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Shared instance, created on the first getInstance call and returned by every later call.
	 */
	protected static ValidationPreferenceHelper fMSGModelPreferenceHelper = null;

	public static final String SEVERITY_ERROR = "SEVERITY_ERROR"; //$NON-NLS-1$
	public static final String SEVERITY_WARNING = "SEVERITY_WARNING"; //$NON-NLS-1$
	public static final String SEVERITY_INFO = "SEVERITY_INFO"; //$NON-NLS-1$
	public static final String SEVERITY_IGNORE = "SEVERITY_IGNORE"; //$NON-NLS-1$
	/**
	 * Order matters: position i matches position i of getSeverityTranslatedValues, so a combo
	 * selection index maps back to a stored constant through this array.
	 */
	public static final String[] SEVERITY = { SEVERITY_ERROR, SEVERITY_WARNING, SEVERITY_INFO, SEVERITY_IGNORE };

	public static final String PRIORITY_HIGH = "PRIORITY_HIGH"; //$NON-NLS-1$
	public static final String PRIORITY_NORMAL = "PRIORITY_NORMAL"; //$NON-NLS-1$
	public static final String PRIORITY_LOW = "PRIORITY_LOW"; //$NON-NLS-1$
	/**
	 * Same index contract as SEVERITY, matched by getPriorityTranslatedValues.
	 */
	public static final String[] PRIORITY = { PRIORITY_HIGH, PRIORITY_NORMAL, PRIORITY_LOW };

	/**
	 * Prefix of every built-in key; stored preference names then append a postfix, e.g.
	 * USE_DEP_CONSTRUCTS is stored as "Preference_Validation_USE_DEP_CONSTRUCTS_Severity" and
	 * "..._Priority".
	 */
	public static final String PROPERTY_QUALIFIER = "Preference_Validation_"; //$NON-NLS-1$
	public static final String SEVERITY_POSTFIX = "_Severity"; //$NON-NLS-1$
	public static final String PRIORITY_POSTFIX = "_Priority"; //$NON-NLS-1$

	public static final String USE_DEP_CONSTRUCTS = PROPERTY_QUALIFIER + "USE_DEP_CONSTRUCTS"; //$NON-NLS-1$
	public static final String MESSAGES_WITH_ABSTRACT_ELEMENTS = PROPERTY_QUALIFIER + "MESSAGES_WITH_ABSTRACT_ELEMENTS"; //$NON-NLS-1$
	public static final String FACET_RUNTIME_VALIDATION_DIFF = PROPERTY_QUALIFIER + "FACET_RUNTIME_VALIDATION_DIFF"; //$NON-NLS-1$
	public static final String ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF = PROPERTY_QUALIFIER + "ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF"; //$NON-NLS-1$
	public static final String MIXED_CONTENT_RUNTIME_VALIDATION_DIFF = PROPERTY_QUALIFIER + "MIXED_CONTENT_RUNTIME_VALIDATION_DIFF"; //$NON-NLS-1$
	public static final String WILDCARD_RUNTIME_VALIDATION_DIFF = PROPERTY_QUALIFIER + "WILDCARD_RUNTIME_VALIDATION_DIFF"; //$NON-NLS-1$
	public static final String UNIQUE_PARTICLE_ATTRIBUTION = PROPERTY_QUALIFIER + "UNIQUE_PARTICLE_ATTRIBUTION"; //$NON-NLS-1$
	public static final String SUPRESS_WSI_TRANSPORT_MESSAGE = PROPERTY_QUALIFIER + "WSI_TRANSPORT_MESSAGE"; //$NON-NLS-1$
	public static final String SUPRESS_WSI_SOAPBINDING_MESSAGE = PROPERTY_QUALIFIER + "WSI_SOAPBINDING_MESSAGE"; //$NON-NLS-1$

	/**
	 * Maps each preference key to a List of diagnostic message IDs grouped under it; extensions
	 * add keys and may append to existing lists.
	 */
	public HashMap fDiagnosticKeyMap;

	private IPreferenceStore fStore;
	protected static Hashtable fKey2Preference = new Hashtable();

	/**
	 * Static but filled by the constructor, so instance methods that loop over it run only after
	 * the shared instance has been built.
	 */
	private static IPhysicalValidationPreferences fExtenders[];

	/**
	 * The order is required: the map must exist before extensions putAll into it, and fExtenders
	 * is assigned in addExtensionInfo before the loop over it in
	 * allowExtensionsToAddToExistingDiagnosticInfo.
	 */
	protected ValidationPreferenceHelper() {
		fStore = MSGValidationPlugin.getPlugin().getPreferenceStore();
		initDiagnosticKeyMap();
		addExtensionInfo();
		allowExtensionsToAddToExistingDiagnosticInfo();

	}

	/**
	 * Runs after every extension has registered, so each one sees the complete map, including
	 * groups added by other extensions.
	 */
	private void allowExtensionsToAddToExistingDiagnosticInfo() {
		for (int i = 0; i < fExtenders.length; i++) {
			fExtenders[i].addDiagnosticInfo(fDiagnosticKeyMap);
		}

	}

	/**
	 * Keeps extensions in discovery order; if two share a key, putAll lets the later one's list
	 * replace the earlier. Priming the store here sets extension defaults before any severity or
	 * priority is read.
	 */
	private void addExtensionInfo() {
		List extenders = MSGModelPhysicalValidationExtensions.getInstance().getPhysicalValidationPreferencesExtension();
		Iterator extenderIter = extenders.iterator();
		Vector extenderAccumulator = new Vector();
		while (extenderIter.hasNext()) {
			IPhysicalValidationPreferences extender = (IPhysicalValidationPreferences) extenderIter.next();
			extenderAccumulator.add(extender);
			HashMap modelDiagnostics = extender.getDiagnosticKeyMap();
			fDiagnosticKeyMap.putAll(modelDiagnostics);
			extender.primeIPreferenceStore(fStore);
		}
		fExtenders = new IPhysicalValidationPreferences[extenderAccumulator.size()];
		extenderAccumulator.copyInto(fExtenders);
	}

	// Singleton pattern
	public static ValidationPreferenceHelper getInstance() {
		if (fMSGModelPreferenceHelper == null) {
			fMSGModelPreferenceHelper = new ValidationPreferenceHelper();
		}
		return fMSGModelPreferenceHelper;
	}

	/**
	 * Creates the map only when absent, then puts a fresh list for each built-in key, replacing
	 * any list already stored under it.
	 */
	private void initDiagnosticKeyMap() {
		if (fDiagnosticKeyMap == null) {
			fDiagnosticKeyMap = new HashMap();
		}
		List msgImplementations = new ArrayList();
		msgImplementations.add(MRM_BASE_TYPE_WARNING);
		msgImplementations.add(MRM_EMBEDDED_SIMPLE_TYPE_WARNING);
		fDiagnosticKeyMap.put(USE_DEP_CONSTRUCTS, msgImplementations);
		List unsupportedConstructs = new ArrayList();
		unsupportedConstructs.add(MESSAGE_REFS_ABSTRACT_ELEMENT_WARNING);
		fDiagnosticKeyMap.put(MESSAGES_WITH_ABSTRACT_ELEMENTS, unsupportedConstructs);

		List facetRuntimeErrors = new ArrayList();
		facetRuntimeErrors.add(YEAR_0000_DATE_WARNING);
		facetRuntimeErrors.add(WHITESPACE_FACET_NOT_SUPPORTED);
		facetRuntimeErrors.add(EXCLUSIVE_FACET_NOT_SUPPORTED_FOR_NON_INT);
		facetRuntimeErrors.add(PATTERN_FACET_NOT_SUPPORTED_FOR_NON_INT);
		fDiagnosticKeyMap.put(FACET_RUNTIME_VALIDATION_DIFF, facetRuntimeErrors);

		List elementRuntimeErrors = new ArrayList();
		elementRuntimeErrors.add(SUB_GROUP_HEAD_REF_UNDER_ALL_W);
		elementRuntimeErrors.add(SUB_GROUP_MANDATORY_HEAD_REF_UNDER_ALL_W);
		elementRuntimeErrors.add(SUB_GROUP_NON_MSG_MEMBER_SUB_MSG_W);
		fDiagnosticKeyMap.put(ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF, elementRuntimeErrors);

		List mixedContentRuntimeErrors = new ArrayList();
		mixedContentRuntimeErrors.add(MIXED_CONTENT_AND_NOT_OPEN);
		fDiagnosticKeyMap.put(MIXED_CONTENT_RUNTIME_VALIDATION_DIFF, mixedContentRuntimeErrors);

		List wildCardRunTimeErrors = new ArrayList();
		wildCardRunTimeErrors.add(WILDCARD_ELEMENT_WARNING);
		wildCardRunTimeErrors.add(WILDCARD_ATTRIBUTE_WARNING);
		fDiagnosticKeyMap.put(WILDCARD_RUNTIME_VALIDATION_DIFF, wildCardRunTimeErrors);

		List upaRunTimeErrors = new ArrayList();
		upaRunTimeErrors.add(UPA_XSD_ANY_WITHIN_CHOICE);
		upaRunTimeErrors.add(UPA_XSD_ANY_WITHIN_SEQUENCE);
		upaRunTimeErrors.add(UPA_XSD_SAME_NAME_ELEMENT);
		fDiagnosticKeyMap.put(UNIQUE_PARTICLE_ATTRIBUTION, upaRunTimeErrors);
	}

	/**
	 * Order matches SEVERITY, so entry i is the display text for SEVERITY[i].
	 */
	public String[] getSeverityTranslatedValues() {
		String[] severities = new String[4];

		severities[0] = MSGValidationPluginMessages.getString("Preference_Validation_SEVERITY_ERROR"); //$NON-NLS-1$
		severities[1] = MSGValidationPluginMessages.getString("Preference_Validation_SEVERITY_WARNING"); //$NON-NLS-1$
		severities[2] = MSGValidationPluginMessages.getString("Preference_Validation_SEVERITY_INFO"); //$NON-NLS-1$
		severities[3] = MSGValidationPluginMessages.getString("Preference_Validation_SEVERITY_IGNORE"); //$NON-NLS-1$

		return severities;
	}

	public String[] getPriorityTranslatedValues() {
		String[] priorities = new String[3];

		priorities[0] = MSGValidationPluginMessages.getString("Preference_Validation_PRIORITY_HIGH"); //$NON-NLS-1$
		priorities[1] = MSGValidationPluginMessages.getString("Preference_Validation_PRIORITY_NORMAL"); //$NON-NLS-1$
		priorities[2] = MSGValidationPluginMessages.getString("Preference_Validation_PRIORITY_LOW"); //$NON-NLS-1$

		return priorities;
	}

	/**
	 * Any unmatched value gives 0, e.g. an empty string from the store selects the first entry,
	 * SEVERITY_ERROR.
	 */
	public int getSeverityIndex(String severity) {
		for (int i = 0; i < SEVERITY.length; i++) {
			if (SEVERITY[i].equals(severity)) {
				return i;
			}
		}
		return 0;
	}


	/**
	 * An unmatched value gives 0, i.e. PRIORITY_HIGH.
	 */
	public int getPriorityIndex(String priority) {
		for (int i = 0; i < PRIORITY.length; i++) {
			if (PRIORITY[i].equals(priority)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Built-in keys are checked first; otherwise each extension is asked until one accepts the
	 * key.
	 */
	protected boolean isValidKey(String key) {
		boolean result = USE_DEP_CONSTRUCTS.equals(key)||MESSAGES_WITH_ABSTRACT_ELEMENTS.equals(key)
			||FACET_RUNTIME_VALIDATION_DIFF.equals(key)||ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF.equals(key)
			||MIXED_CONTENT_RUNTIME_VALIDATION_DIFF.equals(key)||WILDCARD_RUNTIME_VALIDATION_DIFF.equals(key)
			||UNIQUE_PARTICLE_ATTRIBUTION.equals(key);
		if (!result){
			for (int i = 0; i < fExtenders.length; i++) {
				if (fExtenders[i].isValidKey(key)){
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Built-in keys come first in fixed order, then each extension's keys in discovery order;
	 * duplicates are kept. This order becomes the row order on the preference page.
	 */
	public String[] getAllKeys() {
		Vector keys = new Vector();
		keys.add(USE_DEP_CONSTRUCTS);
		keys.add(MESSAGES_WITH_ABSTRACT_ELEMENTS);
		keys.add(FACET_RUNTIME_VALIDATION_DIFF);
		keys.add(ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF);
		keys.add(MIXED_CONTENT_RUNTIME_VALIDATION_DIFF);
		keys.add(WILDCARD_RUNTIME_VALIDATION_DIFF);
		keys.add(UNIQUE_PARTICLE_ATTRIBUTION);
		for (int i = 0; i < fExtenders.length; i++) {
			String[] extenderkeys = fExtenders[i].getAllKeys();
			for (int j = 0; j < extenderkeys.length; j++) {
				keys.add(extenderkeys[j]);
			}
		}
		String[] resultKeys = new String[keys.size()];
		keys.copyInto(resultKeys);
		return resultKeys;
	}

	/**
	 * Accepts only the four SEVERITY constants, so setSeverity ignores anything else.
	 */
	private boolean isValidSeverity(String severity) {
		boolean result = (SEVERITY_ERROR.equals(severity) || SEVERITY_WARNING.equals(severity)
				|| SEVERITY_INFO.equals(severity) || SEVERITY_IGNORE.equals(severity));
		return result;
	}

	private boolean isValidPriority(String priority) {
		boolean result = (PRIORITY_HIGH.equals(priority) || PRIORITY_NORMAL.equals(priority)
				|| PRIORITY_LOW.equals(priority));
		return result;
	}

	/**
	 * Returns null for an unknown key; otherwise the store value, which is the default when none
	 * was set explicitly.
	 */
	public final String getSeverity(String key) {
		if (isValidKey(key)) {
			return fStore.getString(key + SEVERITY_POSTFIX);
		}
		return null;
	}

	public final String getPriority(String key) {
		if (isValidKey(key)) {
			return fStore.getString(key + PRIORITY_POSTFIX);
		}
		return null;
	}

	/**
	 * Does nothing if the key or value is not recognised. When the value equals the default, e.g.
	 * default "SEVERITY_WARNING" and v "SEVERITY_WARNING", the explicit entry is cleared so the
	 * setting keeps following the default.
	 */
	public final void setSeverity(String key, String v) {
		if (isValidKey(key) && isValidSeverity(v)) {
			String thisKey = key + SEVERITY_POSTFIX;
			if (v.equals(fStore.getDefaultString(thisKey))) {
				fStore.setToDefault(thisKey);
			}
			else {
				fStore.setValue(thisKey, v);
			}
		}
	}

	/**
	 * Same rules as setSeverity, with the priority postfix and the three PRIORITY constants.
	 */
	public final void setPriority(String key, String v) {
		if (isValidKey(key) && isValidPriority(v)) {
			String thisKey = key + PRIORITY_POSTFIX;
			if (v.equals(fStore.getDefaultString(thisKey))) {
				fStore.setToDefault(thisKey);
			}
			else {
				fStore.setValue(thisKey, v);
			}
		}
	}

	public HashMap getDiagnosticKeyMap() {
		return fDiagnosticKeyMap;
	}

	/**
	 * Falls back to extensions when the lookup gives null or text starting with "Resource key: "
	 * plus the key.
	 */
	public String getMSGString(String key) {
		String messageValue = MSGValidationPluginMessages.getString(key);
		if (messageValue == null || messageValue.indexOf("Resource key: " + key) == 0) { //$NON-NLS-1$
			// The first extension reply that is non-null and differs from the key wins; if none
			// qualifies, the last extension's reply is returned, or the original text when there
			// are no extensions.
			for (int i = 0; i < fExtenders.length; i++) {
				messageValue =  fExtenders[i].getMSGKey(key);
				if (messageValue!=null && !(messageValue.equals(key))){
					return messageValue;
				}
			}
		}
		return messageValue;
	}

}
