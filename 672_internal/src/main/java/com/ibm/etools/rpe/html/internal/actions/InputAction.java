/*
 * Returns a bare input element with no type and no closing tag.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class InputAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<input>"; //$NON-NLS-1$
	}
}
