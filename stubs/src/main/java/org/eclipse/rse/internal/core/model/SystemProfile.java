/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.core.model;

import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.persistence.IRSEPersistenceProvider;

/** A system profile kept in memory: its name. */
public class SystemProfile implements ISystemProfile
{
    private final String name;

    public SystemProfile(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public IRSEPersistenceProvider getPersistenceProvider()
    {
        return null;
    }
}
