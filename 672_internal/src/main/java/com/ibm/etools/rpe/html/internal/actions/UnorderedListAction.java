/*
 * Returns an unordered list holding one empty list item, one element per line.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class UnorderedListAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<ul>\n<li></li>\n</ul>"; //$NON-NLS-1$
	}
}
