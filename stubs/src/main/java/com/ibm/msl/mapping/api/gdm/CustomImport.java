// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

/** Stand-in: an import of code in a given language into a map. */
public interface CustomImport {
	/** Languages of imports (only the one used by callers here); getLanguage gives its name in lower case, e.g. "java". */
	enum LanguageType { JAVA }

	String getLanguage();
	String getLocation();
	String getNamespace();
}
