package com.ibm.etools.webedit.render.figures;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Block-level box; always counts as occupied, even with zero width, unlike BlockInfo.
 */
class BlockBox extends CompositeBox {

    protected int recommended_x;


    public int getBoxType() {
        return BLOCK_BOX;
    }


    public int getInnerLeft() {
        return x;
    }


    public int getInnerWidth() {
        // Inner width is the recommended width, not the current width.
        return recommendedWidth;
    }


    public int getRecommendedX() {
        return recommended_x;
    }

    public void setRecommendedX(int x) {
        recommended_x = x;
    }

    public final boolean isOccupied() {
        return true;
    }

    public final boolean isOccupiedVisually() {
        return true;
    }

    protected final void translateFragments(int dx, int dy) {

        if (dx == 0 && dy == 0)
            return;                 // If no translation is needed for the base class,
        // then no translation is necessary for floating objects either.

        super.translateFragments(dx, dy);
        // move the floating objects of the owner figure along with it
        IFlowFigure figure = null;
        try {
            // Owners that are not IFlowFigure simply have no floats moved with the box.
            figure = (IFlowFigure) getOwner();
        }
        catch (ClassCastException e) {
        }
        if (null != figure) {

            MediatorFactory factory = figure.getFactory();
            if (null != factory) {

                FloatingMediator floatingMediator = factory.getFloatingObjectsMediator();
                if (null != floatingMediator) {
                    // Floating objects of the owner are shifted by the same delta so they stay
                    // attached to the moved block.
                    floatingMediator.translateWithFigure(figure, dx, dy);
                }
            }


        }

    }

}
