package com.ibm.etools.msg.validation.preferences;

import com.ibm.etools.msg.validation.IPhysicalValidationPreferences;
import com.ibm.etools.msg.validation.ITaskListMessages;
import com.ibm.etools.msg.validation.MSGModelPhysicalValidationExtensions;
import com.ibm.etools.msg.validation.MSGValidationPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.preference.IPreferenceStore;

/** Helper for reading and writing the validation preference settings */
public class ValidationPreferenceHelper implements ITaskListMessages {
	
	
	
	
	
	public static final String copyright = 
		"Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	protected static ValidationPreferenceHelper fMSGModelPreferenceHelper = null;
	
	//the internal constants
	public static final String SEVERITY_ERROR = "SEVERITY_ERROR";	//$NON-NLS-1$
	public static final String SEVERITY_WARNING = "SEVERITY_WARNING";	//$NON-NLS-1$
	public static final String SEVERITY_INFO = "SEVERITY_INFO";	//$NON-NLS-1$
	public static final String SEVERITY_IGNORE = "SEVERITY_IGNORE";	//$NON-NLS-1$
	
	
	/**
	 * The array order is what getSeverityIndex returns and what getSeverityTranslatedValues
	 * follows, so both must change together.
	 */
	public static final String[] SEVERITY = new String[] {SEVERITY_ERROR, SEVERITY_WARNING, SEVERITY_INFO, SEVERITY_IGNORE};
	
	public static final String PRIORITY_HIGH = "PRIORITY_HIGH";	//$NON-NLS-1$
	public static final String PRIORITY_NORMAL = "PRIORITY_NORMAL";	//$NON-NLS-1$
	public static final String PRIORITY_LOW = "PRIORITY_LOW";	//$NON-NLS-1$
	
	/**
	 * The array order is what getPriorityIndex returns and what getPriorityTranslatedValues
	 * follows.
	 */
	public static final String[] PRIORITY = new String[] {PRIORITY_HIGH, PRIORITY_NORMAL, PRIORITY_LOW};

	// prefix and suffixes for the property keys
	public static final String PROPERTY_QUALIFIER = "Preference.Validation.";	//$NON-NLS-1$
	public static final String SEVERITY_POSTFIX = ".Severity";	//$NON-NLS-1$
	public static final String PRIORITY_POSTFIX = ".Priority";	//$NON-NLS-1$
	

	public static final String USE_DEP_CONSTRUCTS = PROPERTY_QUALIFIER + "USE_DEP_CONSTRUCTS";	//$NON-NLS-1$
	
	public static final String MESSAGES_WITH_ABSTRACT_ELEMENTS = PROPERTY_QUALIFIER + "MESSAGES_WITH_ABSTRACT_ELEMENTS"; //$NON-NLS-1$
	
	
	public static final String FACET_RUNTIME_VALIDATION_DIFF = PROPERTY_QUALIFIER + "FACET_RUNTIME_VALIDATION_DIFF"; //$NON-NLS-1$
	
	public static final String ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF = PROPERTY_QUALIFIER + "ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF"; //$NON-NLS-1$
	
	public static final String MIXED_CONTENT_RUNTIME_VALIDATION_DIFF = PROPERTY_QUALIFIER + "MIXED_CONTENT_RUNTIME_VALIDATION_DIFF"; //$NON-NLS-1$
	
	
	public static final String WILDCARD_RUNTIME_VALIDATION_DIFF = PROPERTY_QUALIFIER + "WILDCARD_RUNTIME_VALIDATION_DIFF"; //$NON-NLS-1$

	
	
	
	// Maps each preference key to its list of diagnostic keys
	public HashMap fDiagnosticKeyMap;
	
	/**
	 * The preference store that backs this helper
	 */
	private IPreferenceStore fStore = MSGValidationPlugin.getPlugin().getPreferenceStore();


	
	protected static Hashtable fKey2Preference = new Hashtable();
	/**
	 * Use getInstance() to obtain the single instance
	 */
	protected ValidationPreferenceHelper() {
		// The order matters. The base map must exist before extensions add to it, and fExtenders
		// is only set in addExtensionInfo, which allowExtensionsToAddToExistingDiagnosticInfo
		// needs.
		initDiagnosticKeyMap();
		addExtensionInfo();
		allowExtensionsToAddToExistingDiagnosticInfo();
	}
	
	
	private void allowExtensionsToAddToExistingDiagnosticInfo() {
		for (int i=0;i<fExtenders.length;i++){
			fExtenders[i].addDiagnosticInfo(fDiagnosticKeyMap);
		}
	}
	private void addExtensionInfo() {
		
		List/*<IPhysicalValidationPreferences>*/ extenders = MSGModelPhysicalValidationExtensions.getInstance().getPhysicalValidationPreferencesExtension();
		Iterator i = extenders.iterator();
		IPhysicalValidationPreferences ext = null;
		Vector/*<IPhysicalValidationPreferences>*/ allExtenders = new Vector/*<IPhysicalValidationPreferences>*/();
		while (i.hasNext()){
			ext = (IPhysicalValidationPreferences)i.next();
			allExtenders.add(ext);
			HashMap map = ext.getDiagnosticKeyMap();
			// An extension's entry replaces a base entry with the same key. Extensions processed
			// later also replace earlier ones.
			fDiagnosticKeyMap.putAll(map); // if there were clashes with the base, we just took them
			// Each extension sets up its defaults in the shared store while the helper is being
			// built.
			ext.primeIPreferenceStore(fStore);
		}
		fExtenders = new IPhysicalValidationPreferences[allExtenders.size()];
		allExtenders.copyInto(fExtenders);
	}
	/**
	 * Return the single instance of this class
	 * @return an instance of this helper
	 */
	public static ValidationPreferenceHelper getInstance() {
		// construct an instance
		if (fMSGModelPreferenceHelper == null) {
			// The instance is created lazily without synchronization, so the first call should
			// come from one thread only.
			fMSGModelPreferenceHelper = new ValidationPreferenceHelper();
		}
		return fMSGModelPreferenceHelper;
	}
	
	
	


	/**
	 * This is static but is only set by the constructor. Static callers of isValidKey, getAllKeys
	 * or getMSGString would meet null before getInstance has run.
	 */
	private static IPhysicalValidationPreferences[] fExtenders;
	/**
	 * Simple initialization routine for string-based diagnostic keys
	 */
	private void initDiagnosticKeyMap() {
		// This keeps any map already set, but the constructor calls this first, so a new map is
		// always made here.
		if (fDiagnosticKeyMap == null) {
			fDiagnosticKeyMap = new HashMap();
		}
		List diagnosticKeys = new ArrayList();
		
		// USE_DEP_CONSTRUCTS
		diagnosticKeys.add("TASK224W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK225W"); //$NON-NLS-1$
		fDiagnosticKeyMap.put(USE_DEP_CONSTRUCTS, diagnosticKeys);
		
		// MESSAGES_WITH_ABSTRACT_ELEMENTS
		diagnosticKeys = new ArrayList();
		diagnosticKeys.add("TASK159W"); //$NON-NLS-1$
		fDiagnosticKeyMap.put(MESSAGES_WITH_ABSTRACT_ELEMENTS, diagnosticKeys);
		
		
		
		
		// FACET_RUNTIME_VALIDATION_DIFF
		diagnosticKeys = new ArrayList();
		diagnosticKeys.add("TASK288W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK277W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK278W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK279W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK291"); //$NON-NLS-1$
		diagnosticKeys.add("TASK292"); //$NON-NLS-1$
		diagnosticKeys.add("TASK293"); //$NON-NLS-1$
		fDiagnosticKeyMap.put(FACET_RUNTIME_VALIDATION_DIFF, diagnosticKeys);
		
		///ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF
		diagnosticKeys = new ArrayList();
		diagnosticKeys.add("TASK230W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK231W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK232W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK235W"); //$NON-NLS-1$
		fDiagnosticKeyMap.put(ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF, diagnosticKeys);
		
		//MIXED_CONTENT_RUNTIME_VALIDATION_DIFF
		diagnosticKeys = new ArrayList();
		diagnosticKeys.add("TASK362"); //$NON-NLS-1$
		fDiagnosticKeyMap.put(MIXED_CONTENT_RUNTIME_VALIDATION_DIFF, diagnosticKeys);
		
		// WILDCARD_RUNTIME_VALIDATION_DIFF
		diagnosticKeys = new ArrayList();
		diagnosticKeys.add("TASK240W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK241W"); //$NON-NLS-1$
		diagnosticKeys.add("TASK215"); //$NON-NLS-1$
		fDiagnosticKeyMap.put(WILDCARD_RUNTIME_VALIDATION_DIFF, diagnosticKeys);
		
		
	}
	/**
	 * Returns a list of the localized messages that correspond to the severity preferences
	 * @return copy of the SEVERITY display name list
	 */
	public String[] getSeverityTranslatedValues() {
		// The element order must match SEVERITY so that an index from getSeverityIndex selects the
		// matching display name.
		String[] tansValues = new String[4];
		tansValues[0] = MSGValidationPlugin.getMSGString( PROPERTY_QUALIFIER+SEVERITY_ERROR); 
		tansValues[1] = MSGValidationPlugin.getMSGString( PROPERTY_QUALIFIER+SEVERITY_WARNING);
		tansValues[2] = MSGValidationPlugin.getMSGString( PROPERTY_QUALIFIER+SEVERITY_INFO);
		tansValues[3] = MSGValidationPlugin.getMSGString( PROPERTY_QUALIFIER+SEVERITY_IGNORE);
		
		return tansValues;
	}
	
	/**
	 * Returns a list of the localized messages that correspond to the priority preferences
	 * @return copy of the PRIORITY display name list
	 */
	public String[] getPriorityTranslatedValues() {
		String[] tansValues = new String[3];
		tansValues[0] = MSGValidationPlugin.getMSGString( PROPERTY_QUALIFIER+PRIORITY_HIGH);
		tansValues[1] = MSGValidationPlugin.getMSGString( PROPERTY_QUALIFIER+PRIORITY_NORMAL);
		tansValues[2] = MSGValidationPlugin.getMSGString( PROPERTY_QUALIFIER+PRIORITY_LOW);
		
		return tansValues;
	}
	/**
	 * Return the index of the provided severity in SEVERITY
	 * @param String severity - a severity value
	 * @return int - the index of the severity, or 0 if it is not found
	 */
	
	
	
	public int getSeverityIndex(String severity){
		for (int i=0;i<SEVERITY.length;i++){
			if (SEVERITY[i].equals(severity)) return i;
		}
		// An unknown or null severity returns 0, which is SEVERITY_ERROR, and does not signal a
		// failure.
		return 0;
	}
	
	/**
	 * Return the index of the provided priority in PRIORITY
	 * @param String priority - a priority value
	 * @return int - the index of the priority, or 0 if it is not found
	 */
	public int getPriorityIndex(String priority){
		for (int i=0;i<PRIORITY.length;i++){
			if (PRIORITY[i].equals(priority)) return i;
		}
		// An unknown or null priority returns 0, which is PRIORITY_HIGH.
		return 0;
	}
	/**
	 * Returns true if the provided key is a default MSGModel key or is the key for a preference provided by another plugin (ie. an extension).
	 * @param String key - the key to query
	 * @return boolean - returns true if the key is known
	 */
	protected boolean isValidKey(String key) {
		boolean ret = 
		USE_DEP_CONSTRUCTS.equals(key) 
			|| MESSAGES_WITH_ABSTRACT_ELEMENTS.equals(key) 
			|| FACET_RUNTIME_VALIDATION_DIFF.equals(key)
			|| ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF.equals(key)
			|| MIXED_CONTENT_RUNTIME_VALIDATION_DIFF.equals(key)
			|| WILDCARD_RUNTIME_VALIDATION_DIFF.equals(key);
		
		if (!ret){
			// When the key is not a base key, the extensions are asked in order and the first
			// match wins.
			for (int i=0; i<fExtenders.length;i++){
				if (fExtenders[i].isValidKey(key)){
					ret = true;
					break;
				}
			}
		}
		
		return ret;
	}
	
	
	/** Return the array of all keys aggregated from my keys and extenders */
	
	public String[] getAllKeys(){
		// A key supplied both by the base and by an extension, or by two extensions, appears more
		// than once.
		Vector v = new Vector();
		v.add(USE_DEP_CONSTRUCTS);
		v.add(MESSAGES_WITH_ABSTRACT_ELEMENTS);
		v.add(FACET_RUNTIME_VALIDATION_DIFF);
		v.add(ELEMENT_TYPE_SUB_RUNTIME_VALIDATION_DIFF);
		v.add(MIXED_CONTENT_RUNTIME_VALIDATION_DIFF);
		v.add(WILDCARD_RUNTIME_VALIDATION_DIFF);
		
		for (int i=0;i<fExtenders.length;i++){
			IPhysicalValidationPreferences extender = fExtenders[i];
			String[] keys = extender.getAllKeys();
			for (int j=0;j<keys.length;j++){
				v.add(keys[j]);
			}
		}
		
		String[] ret = new String[v.size()];
		v.copyInto(ret);
		return ret;
	}
	
	/**
	 * Returns true if the provided severity is valid.
	 * @param String severity used by this preference helper
	 * @return boolean true if the severity can be used as a setting in this helper. false if not.
	 */
	private boolean isValidSeverity(String severity) {
		if (!(SEVERITY_ERROR.equals(severity) 
				|| SEVERITY_WARNING.equals(severity) 
				|| SEVERITY_INFO.equals(severity)
				|| SEVERITY_IGNORE.equals(severity))) {

			return false;
		}
		return true;
	}
	
	/**
	 * Returns true if the PRIORITY_HIGH, PRIORITY_NORMAL, or PRIORITY_LOW keys.
	 * @param String priority - the internal priority string used by this preference helper
	 * @return boolean true if the priority is convertable to an internal navigator priority
	 */
	private boolean isValidPriority(String priority) {
		if (!(PRIORITY_HIGH.equals(priority) 
				|| PRIORITY_NORMAL.equals(priority) 
				|| PRIORITY_LOW.equals(priority))) {

			return false;
		}
		return true;
	}
	
	/**
	 * Gets the internal severity string set for the given key
	 * @param String key - key for the severity
	 * @return String the internal key string corresponding to the severity (SEVERITY_ERROR, SEVERITY_WARNING, 
	 *			SEVERITY_INFO, SEVERITY_IGNORE)
	 */
	final public String getSeverity(String key) {
		if (isValidKey(key)) {
			// The stored value is taken as it stands and is not checked against SEVERITY. An
			// unknown key gives null.
			return fStore.getString(key + SEVERITY_POSTFIX);
		}
		return null;		
	}
	
	/**
	 * Gets the priority prefernce string for the given key
	 * 
	 * @param String key - the key to the preference
	 * @return String the priority preference names (PRIORITY_HIGH, PRIORITY_NORMAL, or PRIORITY_LOW)
	 */
	final public String getPriority(String key) {
		if (isValidKey(key)) {
			return fStore.getString(key + PRIORITY_POSTFIX);
		}
		return null;
	}
	
	/**
	 * Sets the severity for the given key
	 * @param String key - key for the severity
	 * @param String severity - the internal key string corresponding to the severity (SEVERITY_ERROR, SEVERITY_WARNING, 
	 *			SEVERITY_INFO, SEVERITY_IGNORE)
	 */
	final public void setSeverity(String key, String severity) {
		
		// An invalid key or severity is ignored without any sign of failure.
		if (isValidKey(key) && isValidSeverity(severity)) {
			String severityKey = key + SEVERITY_POSTFIX;
			String defaultSeverity = fStore.getDefaultString(severityKey);
			// A value equal to the default is stored by resetting to the default, so no explicit
			// entry is kept that would hide a later change of the default.
			if (severity.equals(defaultSeverity)) {
				fStore.setToDefault(severityKey);
			} else {
				fStore.setValue(severityKey, severity);
			}
		}
	}
	
	/**
	 * Sets the priority for the given key
	 * @param String key - key for the priority
	 * @param String value - the internal key string corresponding to the priority (PRIORITY_HIGH, PRIORITY_NORMAL,
	 *  PRIORITY_LOW)
	 */
	final public void setPriority(String key, String priority) {
		if (isValidKey(key) && isValidPriority(priority)) {
			String priorityKey = key + PRIORITY_POSTFIX;
			String defaultPriority = fStore.getDefaultString(priorityKey);
			// A value equal to the default is stored by resetting to the default, in the same way
			// as setSeverity.
			if (priority.equals(defaultPriority)) {
				fStore.setToDefault(priorityKey);
			} else {
				fStore.setValue(priorityKey, priority);
			}
		}
	}
	
	/**
	 * Returns a map of the preferences that may be set and their associated diagnostic keys
	 * @return the map between the preference setting keys and their diagnostic keys
	 */
	public HashMap getDiagnosticKeyMap() {
		// The live map is returned, not a copy, so callers can change the helper's state through
		// it.
		return fDiagnosticKeyMap;
	}

	
	public String getMSGString(String key){
		String ret = MSGValidationPlugin.getMSGString(key);
		// The plugin's bundle can return null or the key itself when it has no entry. Either way
		// the lookup falls back to the extensions.
		if (ret==null || ret.equals(key)){
			for (int i=0;i<fExtenders.length;i++){
				ret = fExtenders[i].getMSGKey(key);
				// If no extension resolves the key, the last extension's answer is returned, which
				// can be null or the key. With no extensions, the plugin's result is returned
				// unchanged.
				if ( ret != null && !ret.equals(key)){
					break;
				}
			}
		}
		return ret;
	}
}
