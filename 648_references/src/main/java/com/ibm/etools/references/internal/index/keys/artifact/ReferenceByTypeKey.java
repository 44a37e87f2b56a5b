/*
 * Int-int key for the reference index ordered by reference type. Its name is built from
 * BY_REFERENCETYPE and REFERENCE.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.IntIntLinkKey;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class ReferenceByTypeKey extends IntIntLinkKey {


	@Override
	protected IntIntLinkKey newKey(boolean pooledString) {
		return new ReferenceByTypeKey();
	};
	
	public String getIndexName() {
		return createName(IndexConstants.BY_REFERENCETYPE, ElementType.REFERENCE);
	}
}
