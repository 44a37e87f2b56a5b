/*
 * Pooled counterpart of LinkByLinkTextKey. Its index name comes from BY_LINKTEXT and the LINK
 * element type, exactly as in the plain class.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractStringIntLinkKey;
import com.ibm.etools.references.internal.index.keys.StringIntLinkKeyPooled;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class LinkByLinkTextKeyPooled extends StringIntLinkKeyPooled {

	@Override
	protected AbstractStringIntLinkKey newKey(boolean pooledString) {
		if( pooledString )
			return new LinkByLinkTextKeyPooled();
		return new LinkByLinkTextKey();
	};
	
	public String getIndexName() {
		return createName(IndexConstants.BY_LINKTEXT, ElementType.LINK);
	}
}
