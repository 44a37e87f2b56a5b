/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.persistence;

import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.persistence.dom.RSEDOM;

/** Reads and writes the persisted form of profiles (one provider per storage format). */
public interface IRSEPersistenceProvider
{
    /** The provider's settings from its extension. */
    void setProperties(Properties properties);

    /** The profiles this provider has stored. */
    String[] getSavedProfileNames();

    /** Reads a profile; null if it cannot. */
    RSEDOM loadRSEDOM(String profileName, IProgressMonitor monitor);

    boolean saveRSEDOM(RSEDOM dom, IProgressMonitor monitor);

    /** A job that saves the profile; null if saving needs none. */
    Job getSaveJob(RSEDOM dom);

    IStatus deleteProfile(String profileName, IProgressMonitor monitor);

    /** Whether profiles can be moved from this provider to another. */
    boolean supportsMigration();

    /** Marks a profile as migrated to another provider (or not). */
    IStatus setMigrationMark(String profileName, boolean migrated);
}
