/*
 * Binds the inherited boolean-plus-int key to the index of resolved references by cross-project
 * flag, supplying the index name and fresh instances of its own type.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.BooleanIntLinkKey;
import com.ibm.etools.references.management.IReferenceElement;

/**
 * Key for the index of resolved references by cross-project flag.
 *
 */
public class ResolvedReferenceByCrossProjectKey extends BooleanIntLinkKey {

	@Override
	protected BooleanIntLinkKey newKey(boolean pooledString) {
		// The pooledString argument is ignored.
		return new ResolvedReferenceByCrossProjectKey();
	}

	@Override
	public String getIndexName() {
		return createName(IndexConstants.BY_CROSSPROJECT, IReferenceElement.ElementType.RESOLVED_REFERENCE);
	}

}
