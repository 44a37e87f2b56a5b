package com.ibm.etools.mft.refactor.ui.change;

import org.eclipse.ltk.core.refactoring.Change;

/**
 * The root of the refactoring preview tree, over the refactoring's whole change; the content
 * provider gives it one child per change argument of the refactoring.
 */
public class WIDRootChangeElement extends WIDDefaultChangeElement {

	public WIDRootChangeElement(WIDChangeElement parent, Change change) {
		super(parent, change);
	}
}
