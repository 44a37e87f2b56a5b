package com.ibm.etools.sfm.migrate;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A migrator registered at the extension point com.ibm.etools.sfm.migrate.SFMArtifactMigrator:
 * it takes a project from one SFM version to the next. {@link SFMMigrator} chains the migrators by
 * their from-versions until no migrator starts at the project's version.
 */
public interface ISFMArtifactMigrator {

	/** Migrates the resource's project and stamps the to-version on it. */
	public void migrate(IResource res, IProgressMonitor monitor);

	/** The version this migrator starts from ("0": a project without a version). */
	public String getMigrateFromVersion();

	/** The version the project has after this migrator ran. */
	public String getMigrateToVersion();

	/** The messages of the last migration, for the user. */
	public String[] getMessages();

	/** Clears the messages before a new migration. */
	public void flush();
}
