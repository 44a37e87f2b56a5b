/*
 * A search match whose element is set from an ILink, which getILink casts back for callers.
 */
package com.ibm.etools.references.ui.internal.search;

import com.ibm.etools.references.management.ILink;

import org.eclipse.search.ui.text.Match;

public class ReferenceSearchMatch extends Match {

	public ReferenceSearchMatch(ILink element, int offset, int length) {
		super(element, offset, length);
	}
	
	public ILink getILink() {
		return (ILink) getElement();
	}

}
