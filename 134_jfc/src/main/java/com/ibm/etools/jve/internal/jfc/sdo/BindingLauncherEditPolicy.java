/*
 * Selection edit policy whose show and hide selection steps do nothing.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import org.eclipse.gef.editpolicies.SelectionEditPolicy;

public class BindingLauncherEditPolicy extends SelectionEditPolicy {

	protected void hideSelection() {
	}
	
	protected void showSelection() {
	}

}
