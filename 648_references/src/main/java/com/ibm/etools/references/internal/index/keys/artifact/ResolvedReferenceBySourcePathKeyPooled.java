/*
 * Pooled counterpart of ResolvedReferenceBySourcePathKey. It uses the same BY_SOURCEPATH and
 * RESOLVED_REFERENCE name, so both variants address one index.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.index.keys.StringPathIntLinkKeyPooled;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class ResolvedReferenceBySourcePathKeyPooled extends StringPathIntLinkKeyPooled {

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
