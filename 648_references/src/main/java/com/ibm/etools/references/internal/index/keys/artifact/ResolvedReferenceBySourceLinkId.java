/*
 * Int-int key for the resolved-reference index ordered by source link id, named from
 * BY_SOURCELINKID and RESOLVED_REFERENCE.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.IntIntLinkKey;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class ResolvedReferenceBySourceLinkId extends IntIntLinkKey {

	@Override
	protected IntIntLinkKey newKey(boolean pooledString) {
		return new ResolvedReferenceBySourceLinkId();
	}
	
	public String getIndexName() {
		return createName(IndexConstants.BY_SOURCELINKID, ElementType.RESOLVED_REFERENCE);
	}
}
