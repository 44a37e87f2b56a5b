package com.ibm.etools.j2ee.forward.migration;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.internal.ComponentType;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

/**
 * Turns a migrated project into a faceted project: installs the Java facet (for a Java project, at its
 * compiler compliance) and the facet of the component type that the component metadata names, at its
 * version (the facet's latest when the metadata gives none).
 */
public class FacetMigrator {

	private static final String JAVA_FACET = "jst.java"; //$NON-NLS-1$

	/** The module's config folder name (META-INF, WEB-INF...); null when the module has none. */
	private final String configDirName;

	public FacetMigrator(String configDirName) {
		this.configDirName = configDirName;
	}

	public void migrateProject(IProject project) throws CoreException {
		NullProgressMonitor monitor = new NullProgressMonitor();
		IFacetedProject facetedProject = ProjectFacetsManager.create(project, true, monitor);
		if (project.hasNature(JavaCore.NATURE_ID))
			install(facetedProject, JAVA_FACET, JavaCore.create(project).getOption(JavaCore.COMPILER_COMPLIANCE, true), monitor);
		String[] type = readComponentType(project);
		if (type != null)
			install(facetedProject, type[0], type[1], monitor);
	}

	/** Component type id and version from the project's component metadata; null when it names none. */
	private static String[] readComponentType(IProject project) {
		StructureEdit edit = null;
		try {
			edit = StructureEdit.getStructureEditForRead(project);
			WorkbenchComponent component = edit == null ? null : edit.getComponent();
			ComponentType type = component == null ? null : component.getComponentType();
			if (type == null || type.getComponentTypeId() == null)
				return null;
			return new String[] { type.getComponentTypeId(), type.getVersion() };
		} finally {
			if (edit != null)
				edit.dispose();
		}
	}

	private void install(IFacetedProject facetedProject, String facetId, String version, NullProgressMonitor monitor) {
		if (!ProjectFacetsManager.isProjectFacetDefined(facetId)) {
			J2EEMigrationPlugin.logWarning("Facet not defined: " + facetId + (configDirName == null ? "" : " (" + configDirName + ")")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return;
		}
		IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetId);
		if (facetedProject.hasProjectFacet(facet))
			return;
		try {
			IProjectFacetVersion facetVersion = version != null && facet.hasVersion(version) ? facet.getVersion(version) : facet.getLatestVersion();
			facetedProject.installProjectFacet(facetVersion, null, monitor);
		} catch (Exception e) {
			J2EEMigrationPlugin.logError(e);
		}
	}
}
