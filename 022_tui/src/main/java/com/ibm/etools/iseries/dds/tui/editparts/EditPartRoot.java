package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.design.DesignGridLayer;
import com.ibm.etools.iseries.dds.tui.editparts.figures.DdsCursorLayerFigure;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * Edit part for a DDS Root
 */

public class EditPartRoot extends TuiRootEditPart {

    public final static String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

    /** Layer that shows the cursor position */
    protected DdsCursorLayerFigure _cursorLayer = null;

    /**
     * Constructor for EditPartRoot
     *
     * @param editor ITuiEditor
     */
    public EditPartRoot(ITuiEditor editor) {
        super(editor);
    }

    public ITuiEditor getEditor() {
        return super.editor;
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#refresh()
     */
    public void refresh() {
        // The grid layer is created lazily on the first refresh from the show grid preference; if
        // there is no presentation model yet it stays null and is tried again next time.
        if (gridLayer == null) {
            boolean bShowGrid = getTuiEditorPreferences().getBoolean(
                    "com.ibm.etools.tui.ui.preferences.showGrid"); //$NON-NLS-1$

            setShowGrid(bShowGrid);
        }

        // Preserve the color
        Color colorGrid = null;
        // The grid colour is captured before super.refresh() so it can be restored afterwards.
        if (gridLayer != null) {
            colorGrid = ((DesignGridLayer) gridLayer).getGridColor();
        }

        super.refresh();

        // Restore the grid color that was in effect before the refresh
        // and apply the current black and white mode.

        if (gridLayer != null && colorGrid != null) {
            // Only restores when a colour was captured; with no prior colour the layer keeps
            // whatever the refresh left.
            gridLayer.setGridColor(colorGrid.getRGB());

            boolean bBlackAndWhiteMode = getTuiEditorPreferences().getBoolean(
                    "com.ibm.etools.tui.ui.preferences.bwView"); //$NON-NLS-1$

            ((DesignGridLayer) gridLayer).setBlackAndWhiteMode(bBlackAndWhiteMode);

            gridLayer.repaint();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshEditPartsOfType(java.lang.Class)
     */
    public void refreshEditPartsOfType(Class editPartClass) {
        // Any exception from refreshing child edit parts is swallowed, so a failing part does not
        // stop the caller.
        try {
            super.refreshEditPartsOfType(editPartClass);
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * @see com.ibm.etools.tui.ui.editparts.TuiRootEditPart#setGridColor(RGB)
     */
    public void setGridColor(RGB rgbGrid) {
        // Before the grid layer exists the colour change is dropped, not stored.
        if (gridLayer == null)
            return; // Skip this call.

        gridLayer.setGridColor(rgbGrid);
        gridLayer.repaint();
    }

    /**
     * Shows or hides the cursor layer.
     * @param bShowCursorLayer whether the cursor layer is shown
     */
    public void setShowCursorLayer(boolean bShowCursorLayer) {
        ITuiPresentationModel presModel = editor.getPresentationModel();

        if (presModel != null) {
            // The area of the presentation model, starting at row 1, column 1.

            Rectangle tuiPresModelRect =
                new Rectangle(new Point(1, 1), presModel.getSize());

            // The cursor layer is created once and added to the scaled layers at the connection
            // layer position; later calls only update its bounds and visibility.
            if (_cursorLayer == null) {
                _cursorLayer = new DdsCursorLayerFigure(getTuiLayoutMapper());

                getScaledLayers().add(_cursorLayer, LayerConstants.CONNECTION_LAYER);
            }

            _cursorLayer.setBounds(
                getTuiLayoutMapper().convertToPixelRectangle(tuiPresModelRect));

            // Place the cursor at the last row and column
            _cursorLayer.setCursorPosition(new Point(
                tuiPresModelRect.getSize().width - 1, tuiPresModelRect.getSize().height - 1));
            _cursorLayer.setVisible(bShowCursorLayer);
            _cursorLayer.setShowCursorLayer(bShowCursorLayer);

            _cursorLayer.repaint();
        }
    }

    /*
     * @see com.ibm.etools.tui.ui.editparts.TuiRootEditPart#setShowGrid(boolean)
     */
    public void setShowGrid(boolean showGrid) {
        ITuiPresentationModel presModel = editor.getPresentationModel();

        if (presModel != null) {
            // The area of the presentation model, starting at row 1, column 1.

            Rectangle tuiPresModelRect =
                new Rectangle(new Point(1, 1), presModel.getSize());

            if (gridLayer == null) {
                gridLayer = new DesignGridLayer(getTuiLayoutMapper());

                getScaledLayers().add(gridLayer, LayerConstants.CONNECTION_LAYER);
            }

            // The grid spans the whole presentation model converted to pixels, so it must be reset
            // whenever the model size may have changed.
            gridLayer.setBounds(
                getTuiLayoutMapper().convertToPixelRectangle(tuiPresModelRect));
            gridLayer.setVisible(showGrid);
            gridLayer.setShowGrid(showGrid);
            gridLayer.repaint();
        }
    }
}
