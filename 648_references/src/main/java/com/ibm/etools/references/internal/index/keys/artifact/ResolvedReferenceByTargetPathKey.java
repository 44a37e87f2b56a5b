/*
 * Path-string and int key for the resolved-reference index ordered by target path. It is named
 * from BY_TARGETPATH and RESOLVED_REFERENCE, and new keys come in a plain or pooled form.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.index.keys.StringPathIntLinkKey;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class ResolvedReferenceByTargetPathKey extends StringPathIntLinkKey {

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
