package com.ibm.etools.mapping.codegen.preference;

import com.ibm.etools.mapping.codegen.esql.CodegenPlugin;

/**
 * Code generation preference keys, defaults and accessors.
 */
public class CodegenPreferences {
	
	public static final String PREF_STORE_CREATE_EMPTY_ELEMENT_IN_XMLNSC =
		"PREF_STORE_CREATE_EMPTY_ELEMENT_IN_XMLNSC"; //$NON-NLS-1$;

	public static final boolean preferenceDefaultCreateEmptyElementForEmptyXMLNSCInput = true;
	
	public static final String PREF_STORE_SEARCH_APP_LIBRARIES = "PREF_STORE_SEARCH_APP_LIBRARIES"; //$NON-NLS-1$;
	
	public static final boolean preferenceDefaultSearchAppLibraries = false;
	
	public static final String PREF_STORE_SEARCH_JRE_LIBRARIES = "PREF_STORE_SEARCH_JRE_LIBRARIES"; //$NON-NLS-1$;
	
	public static final boolean preferenceDefaultSearchJRELibraries = false;
		
	
	/**
	 * Gets the preference of whether or not to create an empty element
	 * in XMLNSC output for an empty input element.
	 * 
	 * @return boolean indicating whether or not to create empty elements.
	 */
	public static boolean createEmptyElementForEmptyInputXMLNSC() {
		// Like the other readers, this returns false when the key is unset unless a default has
		// been registered for the store.
		boolean value= CodegenPlugin.getInstance().
		    getPreferenceStore().getBoolean(PREF_STORE_CREATE_EMPTY_ELEMENT_IN_XMLNSC);
		
		return value;
	}
	
	public static boolean isSearchAppLibraries() {
		boolean value = CodegenPlugin.getInstance().
		    getPreferenceStore().getBoolean(PREF_STORE_SEARCH_APP_LIBRARIES);
		    
	    return value;
	}
	
	public static boolean isSearchJRELibraries() {
	    boolean value = CodegenPlugin.getInstance().
	        getPreferenceStore().getBoolean(PREF_STORE_SEARCH_JRE_LIBRARIES);
	    
	    return value;
	}
}
