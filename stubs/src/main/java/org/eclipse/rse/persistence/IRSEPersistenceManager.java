/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.persistence;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.core.model.ISystemProfile;

/** Saves and restores profiles through the persistence providers. */
public interface IRSEPersistenceManager
{
    /** Moves a profile to another provider (null: the default one); delete removes it from the old one. */
    IStatus migrateProfile(ISystemProfile profile, IRSEPersistenceProvider provider, boolean delete);
}
