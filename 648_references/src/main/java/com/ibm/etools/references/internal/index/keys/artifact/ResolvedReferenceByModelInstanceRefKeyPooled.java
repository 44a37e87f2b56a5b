/*
 * Pooled counterpart of ResolvedReferenceByModelInstanceRefKey. Both classes name the same
 * BY_MODELINSTANCEID_REF index, so keys of either form address one index.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.index.keys.StringIntLinkKeyPooled;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class ResolvedReferenceByModelInstanceRefKeyPooled extends StringIntLinkKeyPooled {

	@Override
	public String getIndexName() {
		return createName(IndexConstants.BY_MODELINSTANCEID_REF, ElementType.RESOLVED_REFERENCE);
	}

	@Override
	protected AbstractStringIntLinkKey newKey(boolean pooledString) {
		if( pooledString )
			return new ResolvedReferenceByModelInstanceRefKeyPooled();
		return new ResolvedReferenceByModelInstanceRefKey();
	}

}
