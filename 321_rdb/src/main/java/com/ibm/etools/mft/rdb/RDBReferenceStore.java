/*
 * Performs a two-step lookup. It first finds the files whose public symbols match refURI's string
 * form. It then returns the set of symbols those files reference according to the reference table.
 */
package com.ibm.etools.mft.rdb;

import java.util.Set;

import org.eclipse.emf.common.util.URI;

public class RDBReferenceStore extends RDBBaseStore {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+"US Government Users Restricted Rights - Use,duplication or disclosure "//$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
public Set getReferencedURIs(URI refURI) {
	Object[] search = new Object[] { refURI.toString() };
	Object[] referencedURIs = _depSchema.select("Builder.SymbolTable", //$NON-NLS-1$
			_depGraphColumnPublicSymbol,
			search,
			"OBJ_ABSOLUTE_URI"); //$NON-NLS-1$
	return getFileURIForReferencedObjects(referencedURIs);
}
}
