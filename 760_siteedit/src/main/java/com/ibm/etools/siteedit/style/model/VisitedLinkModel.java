/*
 * Anchor style model given the name "visited", with a package-level factory that returns a
 * NullVisitedLinkModel.
 */
package com.ibm.etools.siteedit.style.model;

public class VisitedLinkModel extends AnchorModel {
	public VisitedLinkModel() {
		setName("visited");
	}
	public boolean isNull() {
		return false;
	}
	static VisitedLinkModel newNull() {
		return new NullVisitedLinkModel();
	}
}
