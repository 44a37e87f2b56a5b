/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractShapeViewFactory of the GMF
 * runtime diagram UI (no registry serves it). Makes a shape view: a notation node with a shape style
 * and the layout constraint the factory gives (bounds by default); child views are made through
 * the view service.
 */
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.List;

import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

public class AbstractShapeViewFactory extends AbstractViewFactory
{
    protected View createViewObject(View containerView)
    {
        Node node = NotationFactory.eINSTANCE.createNode();
        node.setLayoutConstraint(createLayoutConstraint());
        return node;
    }

    /** The node's layout constraint: bounds left for a layout to set. */
    protected LayoutConstraint createLayoutConstraint()
    {
        return NotationFactory.eINSTANCE.createBounds();
    }

    protected List createStyles(View view)
    {
        List styles = super.createStyles(view);
        styles.add(NotationFactory.eINSTANCE.createShapeStyle());
        return styles;
    }

    /** Sets the view's appearance from the preferences; the stand-in's views keep the notation defaults. */
    protected void initializeFromPreferences(View view)
    {
    }

    /** The service making the child views. */
    protected ViewService getViewService()
    {
        return ViewService.getInstance();
    }
}
