package com.ibm.etools.tui.ui.editparts;

import com.ibm.etools.tui.models.ITuiMap;
import com.ibm.etools.tui.ui.editparts.figures.TuiMapFigure;
import com.ibm.etools.tui.ui.layout.TuiLayout;

import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.SWT;

/**
 * Edit Part for Maps
 */

public class TuiMapEditPart extends TuiMapCompositeEditPart
{
	/** Creates the top level figure for the map.  It fills the entire map
	 * and is constructed without children
	 */
	protected IFigure createFigure() {
		TuiMapFigure f = new TuiMapFigure();
		f.setBorder(new StyledLineBorder(getViewer().getControl().getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY), 1, SWT.LINE_DOT));	
		f.setLayoutManager(new TuiLayout((TuiRootEditPart) getRoot()));
		f.setBounds(getInitialBounds());		
		return f;
	}


	/**
	 * Opaque rows are pushed to the figure before the shared color and border refresh runs.
	 */
	protected void refreshVisuals() {
		((TuiMapFigure)getFigure()).setOpaqueRows(((ITuiMap)getModel()).getOpaqueRows());
		super.refreshVisuals();
	}

  public boolean isOnTop() {
	// A map inside a map area follows the area's on-top state rather than the active filter item.
	if (getParent() instanceof TuiMapAreaEditPart)
	{
		// true if it's parent is on top
		return ((TuiMapAreaEditPart)getParent()).isOnTop();
	}
	else
		return super.isOnTop();
  }

	
}
