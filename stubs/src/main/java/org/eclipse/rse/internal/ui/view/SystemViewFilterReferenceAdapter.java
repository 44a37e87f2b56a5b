/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.subsystems.ISubSystem;

/** The Remote Systems view's adapter of a filter: its children are what the filter resolves to in its subsystem. */
public class SystemViewFilterReferenceAdapter {

    /** The subsystem's objects for the filter; none when the element is no filter or its subsystem resolves nothing. */
    public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {
        if (!(element instanceof ISystemFilterReference))
            return new Object[0];
        ISystemFilterReference filterRef = (ISystemFilterReference) element;
        ISubSystem subSystem = filterRef.getSubSystem();
        Object target = subSystem == null ? null : subSystem.getTargetForFilter(filterRef);
        return target == null ? new Object[0] : new Object[] { target };
    }
}
