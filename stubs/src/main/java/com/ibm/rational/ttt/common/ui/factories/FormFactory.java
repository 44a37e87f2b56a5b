/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.common.ui.factories;

import org.eclipse.ui.forms.widgets.FormToolkit;

/** Makes the tester's form widgets through one forms toolkit. */
public class FormFactory {
	private final FormToolkit toolkit;

	public FormFactory(FormToolkit toolkit) {
		this.toolkit = toolkit;
	}

	public FormToolkit getToolkit() {
		return toolkit;
	}
}
