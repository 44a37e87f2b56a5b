/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/** Makes compartment nodes that can be collapsed: a drawer and a title style. */
public class ResizableCompartmentViewFactory extends AbstractViewFactory
{
    protected View createViewObject(View containerView)
    {
        return NotationFactory.eINSTANCE.createNode();
    }

    protected List createStyles(View view)
    {
        List styles = new ArrayList();
        styles.add(NotationFactory.eINSTANCE.createDrawerStyle());
        styles.add(NotationFactory.eINSTANCE.createTitleStyle());
        return styles;
    }
}
