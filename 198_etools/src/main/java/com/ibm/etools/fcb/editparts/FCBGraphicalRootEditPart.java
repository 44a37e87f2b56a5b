/*
 * Sets up the root edit part of a zoomable freeform diagram, with fit-to-page zoom choices and two
 * extra layers. The constructor gives the inherited zoom manager its zoom contributions.
 * createFigure then adds a disabled feedback layer to the scaled layers and a plain freeform layer
 * to the printable layers, each registered under a string key.
 */
package com.ibm.etools.fcb.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;

public class FCBGraphicalRootEditPart 
    extends ScalableFreeformRootEditPart 
{
    private static class FeedbackLayer extends FreeformLayer
    {
        final FCBGraphicalRootEditPart rootEditPart;
        
        FeedbackLayer( FCBGraphicalRootEditPart part )
        {
            rootEditPart = part;
            setEnabled( false );
        }
    }
    
    public FCBGraphicalRootEditPart() 
    {
        super();
        // These three fit modes become the zoom manager's whole contribution list, replacing any
        // earlier one.
        List list = new ArrayList( 3 );
        list.add( ZoomManager.FIT_ALL );
        list.add( ZoomManager.FIT_WIDTH );
        list.add( ZoomManager.FIT_HEIGHT );
        getZoomManager().setZoomLevelContributions( list );      
    }

    /**
     * Add other layers than the standard ones provided
     * by the super class.
     * 
     * @see org.eclipse.gef.editparts.ScalableFreeformRootEditPart#createFigure()
     */
    protected IFigure createFigure() 
    {
        // The superclass builds the layer structure first, so the scaled and printable layer sets
        // exist before the extra layers are added.
        IFigure figure = super.createFigure();
        getScaledLayers().add( new FeedbackLayer( this ), 
                               "fcb.layer.ScalableFeedback" );
        getPrintableLayers().add( new FreeformLayer(), 
                                  "fcb.layer.TerminalLabel" );
        return figure;
    }
}
