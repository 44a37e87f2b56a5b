/*
 * Returns an empty object element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class ObjectAction extends PaletteDOMAction {

	@Override
	protected String getNodeSource() {
		return "<object></object>";
	}

}
