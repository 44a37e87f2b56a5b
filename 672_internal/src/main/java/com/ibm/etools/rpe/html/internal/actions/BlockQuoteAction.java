package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Action for adding block quote.
 */
public class BlockQuoteAction extends PaletteDOMAction {

	/**
	 * Returns fixed markup for an empty blockquote element; no dialog is shown.
	 */
	protected String getNodeSource() {
		return "<blockquote></blockquote>"; //$NON-NLS-1$
	}
}
