// Stand-in for the maker's mapping editor framework (com.ibm.ccl.mapping.internal.ui.editpart, not
// available): the edit part of a transform, whose model is the transform's mapping and whose child is the
// transform's decorator; a plain graphical edit part, not the framework's.
package com.ibm.ccl.mapping.internal.ui.editpart;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.internal.ui.model.TransformDecoratorType;

public class TransformEditPart extends AbstractGraphicalEditPart {
    private final TransformDecoratorType decorator;

    public TransformEditPart(Mapping mapping) {
        setModel(mapping);
        decorator = new TransformDecoratorType(mapping);
    }

    protected IFigure createFigure() {
        return new Figure();
    }

    protected void createEditPolicies() {
    }

    protected List getModelChildren() {
        return Collections.singletonList(decorator);
    }

    protected EditPart createChild(Object model) {
        return new TransformDecoratorEditPart((TransformDecoratorType) model);
    }
}
