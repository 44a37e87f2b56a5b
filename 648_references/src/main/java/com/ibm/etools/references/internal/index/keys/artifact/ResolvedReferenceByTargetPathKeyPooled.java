/*
 * Pooled counterpart of ResolvedReferenceByTargetPathKey. It is named from BY_TARGETPATH and
 * RESOLVED_REFERENCE, the same name as the plain class, and can create either variant.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.index.keys.StringPathIntLinkKeyPooled;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class ResolvedReferenceByTargetPathKeyPooled extends StringPathIntLinkKeyPooled {

	@Override
	protected AbstractStringIntLinkKey newKey(boolean pooledString) {
		if( pooledString )
			return new ResolvedReferenceByTargetPathKeyPooled();
		return new ResolvedReferenceByTargetPathKey();
	};
	
	
	public String getIndexName() {
		return createName(IndexConstants.BY_TARGETPATH, ElementType.RESOLVED_REFERENCE);
	}

}
