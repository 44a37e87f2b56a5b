/*
 * Returns an empty address element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class AddressAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<address></address>"; //$NON-NLS-1$
	}
}
