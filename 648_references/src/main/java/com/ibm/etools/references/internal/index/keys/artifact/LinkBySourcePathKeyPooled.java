/*
 * Pooled counterpart of LinkBySourcePathKey. It shares that class's index name and can produce
 * keys of either variant when asked for a new one.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.index.keys.StringPathIntLinkKeyPooled;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class LinkBySourcePathKeyPooled extends StringPathIntLinkKeyPooled {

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
