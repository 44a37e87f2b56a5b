/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.ISystemResourceSet;
import org.eclipse.rse.core.model.SystemRemoteResourceSet;

/** The drag and drop side of an element adapter. */
public interface ISystemDragDropAdapter
{
    String getAbsoluteName(Object element);

    boolean canDrag(Object element);

    boolean canDrop(Object element);

    Object doDrag(Object element, boolean sameSystemType, IProgressMonitor monitor);

    ISystemResourceSet doDrag(SystemRemoteResourceSet set, IProgressMonitor monitor);

    ISystemResourceSet doDrop(ISystemResourceSet fromSet, Object to, boolean sameSystemType, boolean sameSystem, int srcType,
            IProgressMonitor monitor);

    ISubSystem getSubSystem(Object element);

    boolean refreshRemoteObject(Object oldElement, Object newElement);
}
