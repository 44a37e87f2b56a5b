/*
 * A container painter whose figure painting draws nothing; the provider chooses it for display
 * type 31.
 */
package com.ibm.etools.webedit.render.internal.painter;

import com.ibm.etools.xve.renderer.figures.IContainerFigure;
import com.ibm.etools.xve.renderer.painter.ContainerPainter;

import org.eclipse.draw2d.Graphics;

public class VctInlinePainter extends ContainerPainter {
	public VctInlinePainter() {
		super();
	}

	protected void paintFigure(Graphics g, IContainerFigure fig) {
		// intentionally paints nothing
	}
}
