/*
 * Collects every "migrator" element contributed to the FacetVersionMigration extension point of
 * the com.ibm.etools.j2ee plug-in, wrapping each as a ProjectFacetVersionMigratorExtension in a
 * list. One shared reader is built, and it reads the registry once, on the first getInstance call.
 */
package com.ibm.etools.j2ee.migration.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jem.util.RegistryReader;

public class ProjectFacetVersionMigratorExtensionReader extends RegistryReader {

	private static ProjectFacetVersionMigratorExtensionReader instance = null;
	
	private List projectFacetVersionMigrators = null;

	public ProjectFacetVersionMigratorExtensionReader() {
		super("com.ibm.etools.j2ee", "FacetVersionMigration"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The registry is read only when the shared instance is first created; later calls return the
	 * same reader without reading again.
	 */
	public static ProjectFacetVersionMigratorExtensionReader getInstance() {
		if (instance == null) {
			instance = new ProjectFacetVersionMigratorExtensionReader();
			instance.readRegistry();
		}

		return instance;
	}

	/**
	 * Returns true for accepted elements and false for any other element name, which are left out
	 * of the list.
	 */
	public boolean readElement(IConfigurationElement element) {
		// only includes element with name equal to type
		if (ProjectFacetVersionMigratorExtension.FACET_MIGRATOR_EXTENSION.equals(element.getName())) {
			addExtension(element);
			return true;
		}
		return false;
	}
	protected void addExtension(IConfigurationElement newExtension) {
		getProjectFacetVersionMigrators().add(new ProjectFacetVersionMigratorExtension(newExtension));
	}

	/**
	 * Created lazily, so the list is never null, even when no migrator elements were found.
	 */
	public List getProjectFacetVersionMigrators() {
		if (projectFacetVersionMigrators == null) {
			projectFacetVersionMigrators = new ArrayList();
		}

		return projectFacetVersionMigrators;
	}
}
