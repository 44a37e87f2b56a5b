/*
 * Names the link index keyed by a link name and an int, and makes new keys of this kind, choosing
 * between this plain class and its pooled counterpart.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.index.keys.StringIntLinkKey;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class LinkByLinkNameKey extends StringIntLinkKey {

	@Override
	protected AbstractStringIntLinkKey newKey(boolean pooledString) {
		if( pooledString )
			return new LinkByLinkNameKeyPooled();
		return new LinkByLinkNameKey();
	};
	

	public String getIndexName() {
		return createName(IndexConstants.BY_LINKNAME, ElementType.LINK);
	}
}
