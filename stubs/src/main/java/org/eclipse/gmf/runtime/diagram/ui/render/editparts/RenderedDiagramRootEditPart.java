// Stand-in: GMF runtime render RenderedDiagramRootEditPart (org.eclipse.gmf.runtime.diagram.ui.render.editparts), outside code no registry serves.
package org.eclipse.gmf.runtime.diagram.ui.render.editparts;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.swt.SWT;

/**
 * The root edit part of diagram viewers that render images: its zoomable layers (grid, printable
 * and scaled feedback layers, as the plain root makes them) paint with anti-aliasing, so images and
 * shapes stay smooth when the diagram is scaled.
 */
public class RenderedDiagramRootEditPart extends DiagramRootEditPart
{
    protected ScalableFreeformLayeredPane createScaledLayers()
    {
        ScalableFreeformLayeredPane plain = super.createScaledLayers();
        ScalableFreeformLayeredPane rendered = new ScalableFreeformLayeredPane()
        {
            protected void paintClientArea(Graphics graphics)
            {
                graphics.setAntialias(SWT.ON);
                super.paintClientArea(graphics);
            }
        };
        Object[] keys = {GRID_LAYER, PRINTABLE_LAYERS, SCALED_FEEDBACK_LAYER};
        for (Object key : keys)
        {
            IFigure layer = plain.getLayer(key);
            if (layer != null)
            {
                plain.remove(layer);
                rendered.add(layer, key);
            }
        }
        return rendered;
    }
}
