/*
 * Names the link index keyed by a source path string and an int. New keys are made as this class
 * or its pooled counterpart, depending on a flag.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.index.keys.StringPathIntLinkKey;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class LinkBySourcePathKey extends StringPathIntLinkKey {

	@Override
	protected AbstractStringIntLinkKey newKey(boolean pooledString) {
		if( pooledString )
			return new LinkBySourcePathKeyPooled();
		return new LinkBySourcePathKey();
	};
	

	public String getIndexName() {
		return createName(IndexConstants.BY_SOURCEPATH, ElementType.LINK);
	}

}
