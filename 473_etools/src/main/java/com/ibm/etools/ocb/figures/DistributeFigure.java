package com.ibm.etools.ocb.figures;

import org.eclipse.swt.SWT;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.geometry.Rectangle;

/**
 * The distribute box: a dashed outline over the area the selected parts span (the bounds the
 * distribute action spreads them over). Written here: no part held it; DistributeActionHelper
 * builds it from the selection's bounds and puts its handles on it.
 */
public class DistributeFigure extends Figure {

	public DistributeFigure(Rectangle box) {
		setBounds(box);
	}

	protected void paintFigure(Graphics g) {
		Rectangle r = getBounds();
		int oldStyle = g.getLineStyle();
		g.setForegroundColor(ColorConstants.black);
		g.setLineStyle(SWT.LINE_DASH);
		g.drawRectangle(r.x, r.y, r.width - 1, r.height - 1);
		g.setLineStyle(oldStyle);
	}
}
