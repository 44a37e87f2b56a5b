/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

/** Base of the remote resources of a subsystem. */
public abstract class AbstractResource
{
    private ISubSystem subSystem;

    protected AbstractResource()
    {
    }

    protected AbstractResource(ISubSystem subSystem)
    {
        this.subSystem = subSystem;
    }

    public ISubSystem getSubSystem()
    {
        return subSystem;
    }

    public void setSubSystem(ISubSystem subSystem)
    {
        this.subSystem = subSystem;
    }
}
