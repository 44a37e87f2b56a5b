package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import com.ibm.etools.sca.internal.composite.editor.custom.util.SCALayerManager;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.ui.IEditorPart;

/**
 * Class that provides extra support for indicator figures used to give additional
 * user feedback in the Composite editor. These figures are typically drawn on
 * another layer than the Primary layer in order to give more flexibility of where 
 * they can be rendered relative to the content.
 * 
 */
public abstract class OverlayIndicatorFigureSupport extends DefaultSizeNodeFigure {

    /**
     * Only the first indicator is ever removed from the layer in removeIndicators; the list itself
     * is never emptied here.
     */
    private List<IFigure> indicators = new ArrayList<IFigure>(); 
    
    public OverlayIndicatorFigureSupport(Dimension dim) {
        super(dim);
    }

    /**
     * @return the indicators
     */
    public List<IFigure> getIndicators() {
        return indicators;
    }

    @Override
    protected void fireFigureMoved() {
        super.fireFigureMoved();
        
        // We need to ensure that the layout manager gets called to update the Overlay
        getLayoutManager().layout(this);
    }
    
    /**
     * Takes the editor from whichever editor is active, not from this figure's own viewer.
     * super.removeNotify runs even when nothing is removed.
     */
    public void removeIndicators() {
        // need to find the editor now and remove the indicators figures from the layer
        IEditorPart editorPart = ScaUtil.getActiveEditor(null);
        if (editorPart != null && (indicators.size() > 0)) {
            SCALayerManager mgr = (SCALayerManager) editorPart.getAdapter(SCALayerManager.class);
            if (mgr != null) {
                if (mgr.getLayer("Binding Indicator Layer") != null) {
                    Layer bindingIndicatorLayer = mgr.getLayer("Binding Indicator Layer");
                    // The contains check avoids trying to remove a figure the layer does not hold.
                    if (bindingIndicatorLayer.getChildren().contains(indicators.get(0))) {
                        bindingIndicatorLayer.remove(indicators.get(0));
                    }
                }
            }
        }
        super.removeNotify();
    }
}
