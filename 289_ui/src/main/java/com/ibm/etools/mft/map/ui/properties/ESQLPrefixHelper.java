package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.map.util.CustomESQLUtils;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.Namespace;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;

/**
 * Performs operations related to generating or validating ESQL prefixes.
 */
class ESQLPrefixHelper {
	
	private final static String PREFIX_SEED = "prefix"; //$NON-NLS-1$
	
	/**
	 * Gets the existing ESQL prefix associated with the given ESQL file
	 * or generates a new one
	 * @param mapRoot the map under which to look for the file
	 * @param esqlFile The ESQL file name
	 * @return An existing ESQL prefix or a newly-generated one
	 */
	static String getOrGeneratePrefix(MappingRoot mapRoot, String esqlFile) {
		String existingPrefix = CustomESQLUtils.getEsqlImportPrefix(mapRoot, esqlFile);
		// A prefix already recorded for this file is reused, so asking twice for the same file
		// never creates a second import prefix.
		return existingPrefix != null ? existingPrefix : generateUniquePrefix(mapRoot, esqlFile);
	}
	
	/**
	 * Generates a unique ESQL prefix from the given map and file
	 * The prefix is taken from the ESQL file name.
	 * @param mapRoot the map under which to look for the file
	 * @param esqlFile the name of the ESQL file
	 * @return The prefix
	 */
	static String generateUniquePrefix(MappingRoot mapRoot, String esqlFile) {
		// Only the last path segment without its extension is used, so "dir/routines.esql" gives
		// the candidate "routines".
		String baseFileName = new Path(esqlFile).removeFileExtension().lastSegment();
		// A name that is not a valid NCName, or that contains a colon, falls back to the fixed
		// seed instead of being cleaned up.
		if (containsInvalidPrefixChar(baseFileName)) {
			baseFileName = PREFIX_SEED;
		}
		String prefix = baseFileName;
		// The bare name is tried first; on a clash the suffixes run 0, 1, 2 and so on, giving
		// "routines0", "routines1", until no namespace of the map uses it.
		for (int i = 0; !isPrefixUnique(mapRoot, prefix); i++) {
			prefix = baseFileName + Integer.toString(i);
		}
		return prefix;
	}
	
	/**
	 * Determines if the given prefix is valid
	 * @param mapRoot
	 * @param newPrefix
	 * @return <code>true</code> if the prefix is valid, <code>false</code> otherwise
	 */
	static boolean isPrefixAcceptable(MappingRoot mapRoot, String newPrefix) {
		return !containsInvalidPrefixChar(newPrefix) && isPrefixUnique(mapRoot, newPrefix);
	}
	
	/**
	 * Determines if the given prefix contains any invalid characters
	 * @param prefix the prefix to examine
	 * @return <code>true</code> if the prefix contains invalid chars, <code>false</code> otherwise
	 */
	private static boolean containsInvalidPrefixChar(String prefix) {
		// NCName validation is combined with an explicit colon check, so any prefix containing ':'
		// is rejected.
		return !(XMLTypeValidator.INSTANCE.validateNCName(prefix, null, null) && !prefix.contains(":")); //$NON-NLS-1$
	}
	
	/**
	 * Determines if the given prefix is unique for the given map root
	 * @param mapRoot the map root examine
	 * @param prefix the prefix to check for uniqueness
	 * @return <code>true</code> if the prefix has no conflicts, <code>false</code> otherwise
	 */
	private static boolean isPrefixUnique(MappingRoot mapRoot, String prefix) {
		// Uniqueness is checked against both the extension namespaces and the input/output
		// namespaces, because a prefix must not clash with either.
		for (Iterator i = ((List) mapRoot.getExtensionNamespaces()).iterator(); i.hasNext(); ) {
			if (prefix.equals(((Namespace)i.next()).getPrefix())) {
				return false;
			}
		}
		for (Iterator i = ((List) mapRoot.getIONamespaces()).iterator(); i.hasNext(); ) {
			if (prefix.equals(((Namespace)i.next()).getPrefix())) {
				return false;
			}
		}
		return true;
	}

}
