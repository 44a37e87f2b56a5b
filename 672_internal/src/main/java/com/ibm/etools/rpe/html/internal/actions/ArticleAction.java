/*
 * Returns an empty article element as this palette action's node source markup.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;

public class ArticleAction extends PaletteDOMAction {

	protected String getNodeSource() {
		return "<article></article>"; //$NON-NLS-1$
	}
}
