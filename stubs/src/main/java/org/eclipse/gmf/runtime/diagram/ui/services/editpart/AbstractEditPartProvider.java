/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * An edit part provider that names the edit part class of a diagram, node or edge view; the
 * edit part is made through the class's constructor taking the view. A view whose class is null
 * is left to other providers (see EditPartService).
 */
public abstract class AbstractEditPartProvider implements EditPartFactory
{
    public EditPart createEditPart(EditPart context, Object model)
    {
        return model instanceof View ? createGraphicEditPart((View)model) : null;
    }

    /** The edit part of the view, or null when this provider names no class for it. */
    public EditPart createGraphicEditPart(View view)
    {
        Class clazz = getEditPartClass(view);
        if (clazz == null)
            return null;
        try
        {
            Constructor constructor = clazz.getConstructor(new Class[] { View.class });
            return (EditPart)constructor.newInstance(new Object[] { view });
        }
        catch (InvocationTargetException e)
        {
            throw new IllegalStateException("Edit part " + clazz.getName() + " failed for view " + view.getType(), e.getTargetException()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Edit part " + clazz.getName() + " has no public constructor taking a view", e); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    private Class getEditPartClass(View view)
    {
        if (view instanceof Diagram)
            return getDiagramEditPartClass(view);
        if (view instanceof Edge)
            return getEdgeEditPartClass(view);
        return getNodeEditPartClass(view);
    }

    protected Class getDiagramEditPartClass(View view)
    {
        return null;
    }

    protected Class getNodeEditPartClass(View view)
    {
        return null;
    }

    protected Class getEdgeEditPartClass(View view)
    {
        return null;
    }

    /** The EClass of the element the view shows, or null when it shows none. */
    protected EClass getReferencedElementEClass(View view)
    {
        EObject element = view == null ? null : view.getElement();
        return element == null ? null : element.eClass();
    }
}
