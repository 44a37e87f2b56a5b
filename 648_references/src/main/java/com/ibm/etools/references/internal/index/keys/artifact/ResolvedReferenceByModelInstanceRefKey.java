/*
 * String-int key for the resolved-reference index keyed by model instance reference. It is named
 * from BY_MODELINSTANCEID_REF and RESOLVED_REFERENCE, and it makes new keys in a plain or pooled
 * form.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.index.keys.StringIntLinkKey;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class ResolvedReferenceByModelInstanceRefKey extends StringIntLinkKey {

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
