/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the edit parts of views: the providers contributed to the editpartProviders extension
 * point (class: an EditPartFactory, optionally also making the root of a diagram through a
 * public createRootEditPart(Diagram)) are asked first, highest Priority (child element, name
 * Lowest to Highest) first, the plain GMF edit part otherwise.
 */
public class EditPartService implements EditPartFactory
{
    public static final String EXTENSION_POINT = "org.eclipse.gmf.runtime.diagram.ui.editpartProviders"; //$NON-NLS-1$

    private static final EditPartService INSTANCE = new EditPartService();

    public static EditPartService getInstance()
    {
        return INSTANCE;
    }

    private Object[] providers;

    private synchronized Object[] getProviders()
    {
        if (providers == null)
        {
            java.util.List list = new java.util.ArrayList();
            if (Platform.getExtensionRegistry() != null)
            {
                IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT);
                elements = (IConfigurationElement[])elements.clone();
                java.util.Arrays.sort(elements, new java.util.Comparator()
                {
                    public int compare(Object a, Object b)
                    {
                        return priorityOf((IConfigurationElement)b) - priorityOf((IConfigurationElement)a);
                    }
                });
                for (int i = 0; i < elements.length; i++)
                {
                    try
                    {
                        list.add(elements[i].createExecutableExtension("class")); //$NON-NLS-1$
                    }
                    catch (Exception e)
                    {
                        Platform.getLog(EditPartService.class).log(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
                                "org.eclipse.gmf.runtime.diagram.ui", "Edit part provider failed to load", e)); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            }
            providers = list.toArray();
        }
        return providers;
    }

    private static final String[] PRIORITIES = { "Lowest", "Low", "Medium", "High", "Highest" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

    /** The rank of a provider's Priority child (its name: Lowest to Highest); Lowest without one. */
    private static int priorityOf(IConfigurationElement element)
    {
        IConfigurationElement[] priority = element.getChildren("Priority"); //$NON-NLS-1$
        if (priority.length > 0)
            for (int i = 0; i < PRIORITIES.length; i++)
                if (PRIORITIES[i].equalsIgnoreCase(priority[0].getAttribute("name"))) //$NON-NLS-1$
                    return i;
        return 0;
    }

    public EditPart createEditPart(EditPart context, Object model)
    {
        Object[] p = getProviders();
        for (int i = 0; i < p.length; i++)
        {
            if (p[i] instanceof EditPartFactory)
            {
                EditPart part = ((EditPartFactory)p[i]).createEditPart(context, model);
                if (part != null)
                    return part;
            }
        }
        if (model instanceof Diagram)
            return new org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart((Diagram)model);
        return new GraphicalEditPart((View)model);
    }

    public RootEditPart createRootEditPart(Diagram diagram)
    {
        Object[] p = getProviders();
        for (int i = 0; i < p.length; i++)
        {
            try
            {
                java.lang.reflect.Method m = p[i].getClass().getMethod("createRootEditPart", new Class[] { Diagram.class }); //$NON-NLS-1$
                Object root = m.invoke(p[i], new Object[] { diagram });
                if (root instanceof RootEditPart)
                    return (RootEditPart)root;
            }
            catch (NoSuchMethodException e)
            {
                // this provider makes no roots
            }
            catch (Exception e)
            {
                Platform.getLog(EditPartService.class).log(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
                        "org.eclipse.gmf.runtime.diagram.ui", "Edit part provider failed to make a root", e)); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return new DiagramRootEditPart();
    }
}
