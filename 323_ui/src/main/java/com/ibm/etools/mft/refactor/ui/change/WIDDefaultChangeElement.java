package com.ibm.etools.mft.refactor.ui.change;

import org.eclipse.ltk.core.refactoring.Change;

/**
 * A preview tree node that stands for one refactoring change.
 */
public class WIDDefaultChangeElement extends WIDChangeElement {

	private final Change fChange;

	public WIDDefaultChangeElement(WIDChangeElement parent, Change change) {
		super(parent);
		fChange = change;
	}

	public Change getChange() {
		return fChange;
	}
}
