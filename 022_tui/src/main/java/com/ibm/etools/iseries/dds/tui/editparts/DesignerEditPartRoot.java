package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.design.DesignGridLayer;
import com.ibm.etools.iseries.dds.tui.editparts.figures.DdsCursorLayerFigure;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * The root edit part for the design editor model extender, extending the
 * framework's root edit part.  Adds grid layer support.
 */
public class DesignerEditPartRoot
		  extends TuiRootEditPart {

    public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009.";
    
    protected DdsCursorLayerFigure _cursorLayer = null;

    public DesignerEditPartRoot(ITuiEditor editor) {
        super(editor);
    }

    
	public void addChild(EditPart editPart,
	                     int iIndex) {
	    
	    super.addChild(editPart,
	                   iIndex);
    }

    
    
    public void addChildVisual(EditPart editPart,
			                      int iIndex) {
	    super.addChildVisual(editPart,
	                         iIndex);
	}


	public ITuiEditor getEditor() {
		return super.editor;
	}

	/**
	 * Keeps the grid colour across super.refresh(), which recreates the grid layer.
	 */
	public void refresh() {
		
		Color colorGrid = null;
		
	    boolean bBlackAndWhiteMode = false;

	    // Creates the grid layer first, so a colour can be read even on the first refresh.
	    if (gridLayer == null)
	        refreshGrid();
	    
	    if (gridLayer!=null)
	        colorGrid = ((DesignGridLayer)gridLayer).getGridColor(); 
	    
		super.refresh();
	    
		// The original was recreated when the super.refresh() was called and thus we have to restore the grid color on the layer
		if (gridLayer!=null && null != colorGrid) {

		    // Restored only if a colour was read before the refresh; black-and-white mode is then
		    // taken again from the preferences.
		    gridLayer.setGridColor(colorGrid.getRGB());
		    
		    bBlackAndWhiteMode = getTuiEditorPreferences().getBoolean( "com.ibm.etools.tui.ui.preferences.bwView" );
			((DesignGridLayer)gridLayer).setBlackAndWhiteMode(bBlackAndWhiteMode);			
		    gridLayer.repaint();
		}
	}
	
	public void refreshGrid() {

	    boolean bShowGrid = getTuiEditorPreferences().getBoolean( "com.ibm.etools.tui.ui.preferences.showGrid" );
	    setShowGrid(bShowGrid);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.tui.ui.editparts.TuiRootEditPart#refreshEditPartsOfType(java.lang.Class)
	 */
	public void refreshEditPartsOfType( Class editPartClass ) {
	    
	    // Any exception raised by the base refresh is swallowed, so callers never see a failure.
	    try {
	    	super.refreshEditPartsOfType( editPartClass );
	    }
	    catch( Exception e ) {
	    }
	}
	
    /**
     * Set the color for the grid
     * 
     * @param rgbGrid - Color of grid cells
     */
	public void setGridColor(RGB rgbGrid) {
		
		// Does nothing until setShowGrid has created the layer.
		if (gridLayer==null) 
			return;
		
		gridLayer.setGridColor(rgbGrid);
		gridLayer.repaint();
	}
	
	

    /**
     * Show the cursor layer if setting is true
     * 
     * @param bShowCursorLayer - true - cursor is displayed
     *                           false - cursor is not displayed
     */
	public void setShowCursorLayer(boolean bShowCursorLayer)
	{		
		// Get the model size
		ITuiPresentationModel presModel = editor.getPresentationModel();
		if(presModel != null)
		{
			// Model coordinates start at (1,1); for example, a 24x80 model covers rows and columns
			// 1 to 24 and 1 to 80.
			Rectangle tuiPresModelRect = new Rectangle(new Point(1,1), presModel.getSize());
			
			// If the cursor layer is currently null, then construct it
			if (_cursorLayer == null)
			{
				// Initialize the cursor layer				
				_cursorLayer = new DdsCursorLayerFigure(getTuiLayoutMapper());
				// Created once and added to the scaled layers, so it scales with the zoom like the
				// grid.
				getScaledLayers().add(_cursorLayer, "Connection Layer");		
			}
			
			// Reset the bounds
			_cursorLayer.setBounds(getTuiLayoutMapper().convertToPixelRectangle(tuiPresModelRect));
			// The cursor goes at size minus one in each direction; for example, a model of width
			// 80 and height 24 gives the point (79, 23).
			_cursorLayer.setCursorPosition(new Point(tuiPresModelRect.getSize().width-1, tuiPresModelRect.getSize().height-1));
			// Sets both the figure visibility and the layer's own flag, so both stay in step.
			_cursorLayer.setVisible(bShowCursorLayer);
			_cursorLayer.setShowCursorLayer(bShowCursorLayer);
			_cursorLayer.repaint();
		}		
	}


	/**
	 * Does nothing when the editor has no presentation model, so the grid layer may stay null.
	 */
	public void setShowGrid(boolean showGrid)
	{	    
		// Get the model size
		ITuiPresentationModel presModel = editor.getPresentationModel();
		
		if (presModel != null) {

			Rectangle tuiPresModelRect = new Rectangle(new Point(1,1), presModel.getSize());
			
			// If the gridLayer is currently null, then construct it
			if (gridLayer == null)
			{
				// Initialize the grid layer				
				gridLayer = new DesignGridLayer(getTuiLayoutMapper());
				// Created lazily once; later calls only resize it and toggle its visibility.
				getScaledLayers().add(gridLayer, "Connection Layer");		
			}
			
			// Reset the bounds
			gridLayer.setBounds(getTuiLayoutMapper().convertToPixelRectangle(tuiPresModelRect));
			gridLayer.setVisible(showGrid);
			gridLayer.setShowGrid(showGrid);
			gridLayer.repaint();
		}
	}
}
