// Stand-in for the maker's mapping editor framework (com.ibm.ccl.mapping.internal.ui.editpart, not
// available): the edit part of a transform's decorator; a plain graphical edit part, not the framework's.
package com.ibm.ccl.mapping.internal.ui.editpart;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

import com.ibm.ccl.mapping.internal.ui.model.TransformDecoratorType;

public class TransformDecoratorEditPart extends AbstractGraphicalEditPart {
    public TransformDecoratorEditPart(TransformDecoratorType model) {
        setModel(model);
    }

    protected IFigure createFigure() {
        return new Figure();
    }

    protected void createEditPolicies() {
    }
}
