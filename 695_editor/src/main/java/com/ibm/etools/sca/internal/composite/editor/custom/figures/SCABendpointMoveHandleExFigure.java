/*
 * Paints a connection bendpoint handle as a white square with an inner outline drawn in the
 * current foreground color, replacing the inherited look while keeping the owner, index and
 * locator handling of the base handle.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.gef.ui.internal.handles.BendpointMoveHandleEx;

public class SCABendpointMoveHandleExFigure extends BendpointMoveHandleEx {

  public SCABendpointMoveHandleExFigure(ConnectionEditPart owner, int index, Locator locator) {
    super(owner, index, locator);
  }

  public void paintFigure(Graphics graphics) {
    Rectangle bounds = getBounds();

    graphics.setBackgroundColor(ColorConstants.white);
    graphics.fillRectangle(bounds.x, bounds.y, bounds.width, bounds.height);

    // The outline is inset one pixel and made 3 pixels smaller; for 7 by 7 bounds at (0,0) it is
    // drawn at (1,1) with size 4 by 4.
    graphics.drawRectangle(bounds.x + 1, bounds.y + 1, bounds.width - 3, bounds.height - 3);
  }
}
