/*
 * Returns an empty level-one heading element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class Heading1Action extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<h1></h1>"; //$NON-NLS-1$
	}
}
