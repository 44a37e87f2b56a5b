package com.ibm.etools.sca.internal.java.core;

import com.ibm.etools.sca.internal.core.platform.extensions.IPlatformExtensionEvent;
import com.ibm.etools.sca.internal.core.platform.extensions.IPlatformExtensionEventHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.common.project.facet.core.JavaFacet;
import org.eclipse.jst.common.project.facet.core.JavaFacetInstallConfig;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * On a configure event, installs the Java project facet (version 1.6, with
 * "src" as source folder and "bin" as output folder) on the project if it
 * doesn't have it yet.
 */
public class JavaImplementationTypeHandler implements IPlatformExtensionEventHandler {

	private static final String DEFAULT_OUTPUT_FOLDER = "bin"; //$NON-NLS-1$
	private static final String DEFAULT_SOURCE_FOLDER = "src"; //$NON-NLS-1$

	/**
	 * Only CONFIGURE events act; every other kind returns without touching the project.
	 */
	public void handle(IPlatformExtensionEvent event, IProgressMonitor progressMonitor) throws CoreException {
		if (IPlatformExtensionEvent.Kind.CONFIGURE != event.getKind()) {
			return;
		}
		
		// Guarantee that a project gets a Java project facet
		IProject project = event.getProject();
		final IProjectFacet javaFacet = ProjectFacetsManager.getProjectFacet("java"); //$NON-NLS-1$
		// Passing true converts a plain project into a faceted one if needed.
		IFacetedProject facetedProject = ProjectFacetsManager.create(project, true, null);
		// Nothing is installed when the project cannot be faceted or already has any Java facet
		// version, so an existing configuration is never replaced.
		if ((facetedProject == null) || facetedProject.hasProjectFacet(javaFacet)) {
			return;
		}

		//
		// The steps needed to install and configure the Java project facet.
		//

		JavaFacetInstallConfig installConfig = new JavaFacetInstallConfig();
		{
			// Paths are relative to the project, giving "src" for sources and "bin" for class
			// output.
			installConfig.setDefaultOutputFolder(new Path(DEFAULT_OUTPUT_FOLDER));
			installConfig.setSourceFolder(new Path(DEFAULT_SOURCE_FOLDER));
		}

		// The version is looked up by its version string on the facet from ProjectFacetsManager.
		IProjectFacetVersion javaFacetVersion = javaFacet.getVersion(JavaFacet.VERSION_1_6.getVersionString());
		facetedProject.installProjectFacet(javaFacetVersion, installConfig, null);
	}
}
