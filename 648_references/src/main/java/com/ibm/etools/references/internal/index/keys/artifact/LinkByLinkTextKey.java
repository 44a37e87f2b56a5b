/*
 * Names the link index keyed by link text and an int, and creates new keys as either this plain
 * class or its pooled counterpart.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.index.keys.StringIntLinkKey;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class LinkByLinkTextKey extends StringIntLinkKey {

	@Override
	public String getIndexName() {
		return createName(IndexConstants.BY_LINKTEXT, ElementType.LINK);
	}

	/**
	 * A true flag gives a LinkByLinkTextKeyPooled and false a LinkByLinkTextKey, and both share
	 * the BY_LINKTEXT index name.
	 */
	protected AbstractStringIntLinkKey newKey(boolean pooledString) {
		if( pooledString )
			return new LinkByLinkTextKeyPooled();
		return new LinkByLinkTextKey();
	};	
}
