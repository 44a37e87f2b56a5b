package com.ibm.etools.sfm.migrate;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of com.ibm.etools.sfm.migrate. It owns the {@link SFMMigrator} that runs the
 * registered artifact migrators on a project, and names where a project's SFM version is kept: the
 * project preference key and the persistent property.
 */
public class SFMMigratorPlugin extends AbstractUIPlugin {

	/** Key of the version in the project preferences (node com.ibm.etools.sfm.migrate). */
	public static final String VERSION_KEY = "sfmVersion"; //$NON-NLS-1$

	private static SFMMigratorPlugin plugin;

	private SFMMigrator migrator;

	private QualifiedName versionQName;

	public SFMMigratorPlugin() {
		super();
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static SFMMigratorPlugin getDefault() {
		return plugin;
	}

	public String getVersionKey() {
		return VERSION_KEY;
	}

	/** The persistent project property that mirrors the version in the project preferences. */
	public QualifiedName getVersionQName() {
		if (versionQName == null) {
			versionQName = new QualifiedName(SFMMigrator._PLUGIN_ID, VERSION_KEY);
		}
		return versionQName;
	}

	public SFMMigrator getMigrator() {
		if (migrator == null) {
			migrator = new SFMMigrator();
		}
		return migrator;
	}

	/** Runs the migrators from the project's version up to the newest one. */
	public void migrateProject(IProject project, IProgressMonitor monitor) {
		getMigrator().migrate(project, monitor);
	}

	/** The messages of the last {@link #migrateProject}. */
	public String[] getMigrationMessages() {
		return getMigrator().getMigrationMessages();
	}
}
