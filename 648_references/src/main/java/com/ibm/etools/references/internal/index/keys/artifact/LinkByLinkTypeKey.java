/*
 * Int-int key for the link index ordered by link type, named from BY_LINKTYPE and the LINK element
 * type.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.IntIntLinkKey;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

public class LinkByLinkTypeKey extends IntIntLinkKey {

	public LinkByLinkTypeKey() {
		super();
	}

	public String getIndexName() {
		return createName(IndexConstants.BY_LINKTYPE, ElementType.LINK);
	}

	@Override
	protected IntIntLinkKey newKey(boolean pooledString) {
		return new LinkByLinkTypeKey();
	};
	
}
