/*
 * Inline flow layout whose empty-icon hook adds nothing; preLayout and flush only delegate upward.
 */
package com.ibm.etools.webedit.render.internal.layout;

import com.ibm.etools.xve.renderer.figures.IElementFigure;
import com.ibm.etools.xve.renderer.layout.html.InlineFlowLayout;

public class VctInlineLayout extends InlineFlowLayout {
	public void preLayout() {
		super.preLayout();
	}

	protected void addEmptyIcon(IElementFigure cssFigure) {
	}

	protected void flush() {
		super.flush();
	}
}
