package com.ibm.etools.iseries.dds.tui.editparts.figures;

import com.ibm.etools.iseries.dds.tui.editor.DdsGridLayer;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * The root edit part of a screen design.
 */
public class DdsRootEditPart extends TuiRootEditPart {

	public static final String copyright = "\u00A9 Copyright Example Vendor 2006, 2008."; //$NON-NLS-1$
	
    protected DdsCursorLayerFigure _cursorLayer = null;

	/**
	 * Constructor.
	 * 
	 * @param editor
	 *            Parent editor.
	 */
	public DdsRootEditPart(ITuiEditor editor) {
		super(editor);
	}

	/**
	 * Get the editor.
	 * 
	 * @return Editor.
	 */
	public ITuiEditor getEditor() {
		return super.editor;
    }
	
	/**
	 * Causes this edit part to recompute its visual representation from its
	 * model.
	 * 
	 */
	public void refresh() {

		// On the first refresh the grid layer is created from the showGrid preference.
		if (gridLayer == null) {
			boolean bShowGrid = getTuiEditorPreferences().getBoolean(
					"com.ibm.etools.tui.ui.preferences.showGrid");
			setShowGrid(bShowGrid);
		}

		// Save the grid color so it can be restored after the refresh.
		Color colorGrid = null;
		// super.refresh may change the grid color, so the color is saved first and restored
		// afterwards.
		if (gridLayer != null) {
			colorGrid = ((DdsGridLayer) gridLayer).getGridColor();
		}

		super.refresh();

		if (gridLayer != null && colorGrid != null) {
			gridLayer.setGridColor(colorGrid.getRGB());
			// The black-and-white view preference is read again on every refresh, so changes to it
			// are picked up.
			boolean bBlackAndWhiteMode = this.getTuiEditorPreferences()
					.getBoolean("com.ibm.etools.tui.ui.preferences.bwView");
			((DdsGridLayer) gridLayer)
					.setBlackAndWhiteMode(bBlackAndWhiteMode);
			gridLayer.repaint();
		}

	}

	/**
	 * Refresh edit parts of a specified type.
	 * 
	 * @param editPartClass
	 *            Class of edit part to refresh.
	 */
	public void refreshEditPartsOfType(Class editPartClass) {

	    // Any exception raised during the refresh is ignored.
    	try {
            super.refreshEditPartsOfType(editPartClass);
	    }
	    catch (Exception exc) {
	    }

	}

	/**
	 * Set the displayed color of grid lines.
	 * 
	 * @param rgbGrid
	 *            Color to use.
	 */
	public void setGridColor(RGB rgbGrid) {
		// Before the grid layer exists, the color is not kept and the call does nothing.
		if (gridLayer == null) {
			return;
		}
		gridLayer.setGridColor(rgbGrid);
		gridLayer.repaint();
	}

    /**
     * Set the showing of the cursor layer.
     * 
     * @param bShowCursorLayer
     *            Show the cursor layer?
     */
    public void setShowCursorLayer(boolean bShowCursorLayer) {

        ITuiPresentationModel presModel = editor.getPresentationModel();
        if (presModel != null) {
            // Model coordinates start at 1, so the rectangle begins at (1, 1) and has the model's
            // size.
            Rectangle tuiPresModelRect = new Rectangle(new Point(1, 1),
                    presModel.getSize());
            if (_cursorLayer == null) {
                // The cursor layer is made only once and is added to the scaled layers next to the
                // connection layer, so it zooms with the design.
                _cursorLayer = new DdsCursorLayerFigure(this
                        .getTuiLayoutMapper());
                this.getScaledLayers().add(_cursorLayer,
                        "Connection Layer");
            }
            _cursorLayer.setBounds(this.getTuiLayoutMapper()
                    .convertToPixelRectangle(tuiPresModelRect));
            // The cursor is placed at one less than the model's width and height.
            _cursorLayer.setCursorPosition(new Point(tuiPresModelRect.getSize().width-1, tuiPresModelRect.getSize().height-1));
            _cursorLayer.setVisible(bShowCursorLayer);
            _cursorLayer.setShowCursorLayer(bShowCursorLayer);
            _cursorLayer.repaint();
        }
    }

    /**
	 * Set the showing of the grid layer. If the grid layer is not visible, the
	 * grid is not displayed.
	 * 
	 * @param showGrid
	 *            Show the grid layer?
	 */
	public void setShowGrid(boolean showGrid) {

		ITuiPresentationModel presModel = editor.getPresentationModel();
		if (presModel != null) {
			Rectangle tuiPresModelRect = new Rectangle(new Point(1, 1),
					presModel.getSize());
			if (gridLayer == null) {
				// The grid layer is made only once; later calls only update its bounds and
				// visibility.
				gridLayer = new DdsGridLayer(this.getTuiLayoutMapper());
				this.getScaledLayers().add(gridLayer,
						"Connection Layer");
			}
            gridLayer.setBounds(this.getTuiLayoutMapper().convertToPixelRectangle(tuiPresModelRect));
	        gridLayer.setVisible(showGrid);
			gridLayer.setShowGrid(showGrid);
            gridLayer.repaint();
		}
		
	}
	
}
