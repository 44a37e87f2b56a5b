/*
 * Declares grid control for an edit policy: asking whether the grid shows, toggling it, supplying
 * the decoration that draws it, and toggling target-constraint feedback.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.ocb.figures.IFigureDecoration;

public interface IGriddableEditPolicy {

    public static final String copyright =
        "(c) Copyright Sample Vendor 2001.";

    public boolean isShowingGrid();

    public void setFigureDecoration(IFigureDecoration decoration);

    public void setShowGrid(boolean show);

    public void setShowTargetConstraint(boolean show);

}
