// Stand-in for the BPM index framework's argument checks (com.ibm.bpm.index.internal.ErrorUtils, the
// maker's library, not served): a search argument that must be a qualified name with a value.
package com.ibm.bpm.index.internal;

import com.ibm.bpm.index.util.QName;

public class ErrorUtils {

	/** Throws IllegalArgumentException naming the argument when the name is null or has no local name. */
	public static void assertQNameHasValue(QName qname, String argumentName) {
		if (qname == null || qname.getLocalName() == null || qname.getLocalName().length() == 0)
			throw new IllegalArgumentException(argumentName);
	}
}
