/*
 * Wraps one "migrator" configuration element from the plug-in registry. Its id attribute is read
 * at construction, and the ProjectFacetVersionMigrator it names is created only when getInstance
 * is first called.
 */
package com.ibm.etools.j2ee.migration.internal;

import com.ibm.etools.j2ee.common.operations.ProjectFacetVersionMigrator;
import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.wst.common.internal.emf.utilities.Assert;

public class ProjectFacetVersionMigratorExtension {
	// attributes coming from the plugin.xml file
	public static final String ATT_ID = "id"; //$NON-NLS-1$
	public static final String ATT_CLASS = "class"; //$NON-NLS-1$
	public static final String FACET_MIGRATOR_EXTENSION = "migrator";//$NON-NLS-1$

	private String id = null;

	private IConfigurationElement element;
	private ProjectFacetVersionMigrator instance;
	/**
	 * Set after the first failed creation, so later getInstance calls skip creation and return
	 * null instead of retrying and logging again.
	 */
	private boolean errorCondition = false;
	
	public ProjectFacetVersionMigratorExtension() {
	}

	/**
	 * Initialize info from XML attributes in this extension
	 */
	private void init() {
		id = element.getAttribute(ATT_ID);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Rejects any element whose name is not "migrator" before storing it, then reads the id; the
	 * no-argument constructor leaves element and id unset.
	 */
	public ProjectFacetVersionMigratorExtension(IConfigurationElement element) {
		Assert.isLegal(FACET_MIGRATOR_EXTENSION.equals(element.getName()), "Extensions must be of the type \"migrator\"."); //$NON-NLS-1$
		this.element = element;
		init();
	}
	
	/**
	 * A failure of any Throwable is logged and remembered; a successful instance is cached and
	 * returned on every later call.
	 */
	public ProjectFacetVersionMigrator getInstance() {
		try {
			if (instance == null && ! errorCondition)
				instance = (ProjectFacetVersionMigrator) element.createExecutableExtension("className"); //$NON-NLS-1$
		} catch (Throwable e) {
			J2EEMigrationPlugin.logError(e);
			errorCondition = true;
		}
		return instance;
	}
}
