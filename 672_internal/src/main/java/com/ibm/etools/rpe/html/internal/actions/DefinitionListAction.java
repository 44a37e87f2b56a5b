/*
 * Returns a definition list holding one empty term, each element on its own line.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class DefinitionListAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<dl>\n<dt></dt>\n</dl>"; //$NON-NLS-1$
	}

}
