/*
 * Returns an embed element whose src attribute is present but empty, with no closing tag.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

/**
 * Embed palette item action.
 */
public class EmbedAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<embed src=\"\">"; //$NON-NLS-1$
	}
}
