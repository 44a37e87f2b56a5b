/*
 * Contract for the grid: an on/off flag plus the decoration drawn as the grid.
 * CompositionGraphicalEditPart passes both down to children that implement it.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.ocb.figures.IFigureDecoration;

public interface IGriddableEditPart {

public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

public boolean isShowingGrid();

public void setShowGrid(boolean val);

    public void setFigureDecoration(IFigureDecoration decoration);

    public IFigureDecoration getFigureDecoration();

}
