/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.view;

import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.subsystems.ISubSystem;

/** A model object with the subsystem and filter reference it is listed under. */
public class ContextObject
{
    private final Object modelObject;
    private final ISubSystem subSystem;
    private final ISystemFilterReference filterReference;

    public ContextObject(Object modelObject, ISubSystem subSystem, ISystemFilterReference filterReference)
    {
        this.modelObject = modelObject;
        this.subSystem = subSystem;
        this.filterReference = filterReference;
    }

    public Object getModelObject()
    {
        return modelObject;
    }

    public ISubSystem getSubSystem()
    {
        return subSystem;
    }

}
