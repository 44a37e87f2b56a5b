/*
 * Keeps the preview's magnification controls in step with the graphical viewer's zoom. The slider,
 * the 100% button, the fit-width button and the percent label come from MagnificationComposite.
 * widgetSelected works out which control fired. Moving the slider pushes its value into the
 * ZoomManager. The 100% button resets the zoom, label and slider together. Fit width lets the
 * ZoomManager compute the zoom level and copies the result back to the label and slider. The
 * viewer's root edit part must be a ScalableFreeformRootEditPart for the casts to succeed.
 */
package com.ibm.etools.iseries.dds.tui.preview;

import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.editor.MagnificationComposite;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * A composite for entering the magnification options
 */

public class PreviewMagnificationComposite extends MagnificationComposite
{
    public static final String copyright = "\u00a9 Copyright IBM Corporation 2007, 2008."; //$NON-NLS-1$

    //=====================================================================
    // METHODS - PUBLIC
    //=====================================================================
    
    /**
     * Constructor
     * 
     * @param parentComposite          Parent composite
     * @param style                    Style
     * @param preferences              Editor preferences
     * @param graphicalViewer          Graphical viewer
     * @param propertyChangeListener   Property change listener
     */
    public PreviewMagnificationComposite(Composite parentComposite, int style, TuiEditorPreferences preferences, GraphicalViewer graphicalViewer, IPropertyChangeListener propertyChangeListener)
    {
        super(parentComposite, style, preferences, graphicalViewer, propertyChangeListener);
        // Attaches the magnification and grid help context to this composite.
        DdsTuiHelp.setHelp(this, DdsTuiHelp.DESIGN_MAGNIFICATION_AND_GRID);
    }
    
    /**
     * Handle selection event
     * 
     * @param selectionEvent        Selection event
     */
    @Override
    public void widgetSelected(SelectionEvent selectionEvent)
    {
        // Controls are matched by object identity with the event source, and events from any other
        // control are ignored.
        if (selectionEvent.getSource() == this._sliderMagnification)
        {
            double dValue = (double)this._sliderMagnification.getSelection();
            
            // The slider holds a whole percentage, so a selection of 150 becomes 1.5 before
            // formatting; the same string is shown in the label and passed to setZoomAsText.
            String strPercent = _decimalFormat.format(dValue / 100.0);
            this._labelPercentMagnification.setText(strPercent);

            ZoomManager zoomManager = ((ScalableFreeformRootEditPart)this._graphicalViewer.getRootEditPart()).getZoomManager();
            zoomManager.setZoomAsText(strPercent);
        }
        else if (selectionEvent.getSource() == this._button100Percent)
        {
            // Without a viewer the method returns before changing the label or slider, so all
            // three stay unchanged.
            if (_graphicalViewer == null) return;
            
            ZoomManager zoomManager = ((ScalableFreeformRootEditPart)this._graphicalViewer.getRootEditPart()).getZoomManager();
            zoomManager.setZoomAsText("100%");//$NON-NLS-1$
            // Formats 1 with the same formatter the slider branch uses, so the label looks the
            // same as after a slider move.
            this._labelPercentMagnification.setText(_decimalFormat.format(1));
            this._sliderMagnification.setSelection(100);
        }
        else if (selectionEvent.getSource() == this._buttonFitWidth)
        {
            if (_graphicalViewer == null) return;
            
            ZoomManager zoomManager = ((ScalableFreeformRootEditPart)this._graphicalViewer.getRootEditPart()).getZoomManager();
            // The FIT_WIDTH constant makes the ZoomManager work out the zoom level from the
            // viewport width.
            zoomManager.setZoomAsText(ZoomManager.FIT_WIDTH);
            // Reads back the percentage the ZoomManager chose so the label and slider can show it.
            String strPercent = zoomManager.getZoomAsText();
            this._labelPercentMagnification.setText(strPercent);
            
            // Get rid of the % and compute an int
            strPercent = strPercent.substring(0, strPercent.length() - 1);
            int iZoom = new Integer(strPercent).intValue();
            this._sliderMagnification.setSelection(iZoom);

            ((ScalableFreeformRootEditPart)this._graphicalViewer.getRootEditPart()).refresh();
        }
    }
}
