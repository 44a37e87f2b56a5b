/*
 * Pooled counterpart of LinkByLinkNameKey. It reports the same index name, built from BY_LINKNAME
 * and the LINK element type, and can create keys of either variant.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.index.keys.StringIntLinkKeyPooled;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class LinkByLinkNameKeyPooled extends StringIntLinkKeyPooled {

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
