package com.ibm.etools.references.management;

import com.ibm.etools.references.internal.management.InternalReference;

/**
 * A reference a link makes, of a reference type (for example "the file named by an href"). Its
 * resolution gives the link it points to, see {@link IResolvedReference}.
 */
public class Reference extends InternalReference {

	/**
	 * A new reference made by the link; the link must be stored in the index.
	 */
	public Reference(ILink source, String referenceType) {
		super(source, referenceType);
	}
}
