/*
 * Path-string and int key for the resolved-reference index ordered by source path. It is named
 * from BY_SOURCEPATH and RESOLVED_REFERENCE, and new keys come in a plain or pooled form.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.index.keys.StringPathIntLinkKey;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class ResolvedReferenceBySourcePathKey extends StringPathIntLinkKey {

	@Override
	protected AbstractStringIntLinkKey newKey(boolean pooledString) {
		if( pooledString )
			return new ResolvedReferenceBySourcePathKeyPooled();
		return new ResolvedReferenceBySourcePathKey();
	};
	

	public String getIndexName() {
		return createName(IndexConstants.BY_SOURCEPATH, ElementType.RESOLVED_REFERENCE);
	}

}
