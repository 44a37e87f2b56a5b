/*
 * Returns an ordered list holding one empty list item, one element per line.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class OrderedListAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<ol>\n<li></li>\n</ol>"; //$NON-NLS-1$
	}
}
