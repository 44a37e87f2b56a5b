/*
 * Finds the CEA widget files of a workspace project under the root given by
 * CeaWidgetProjectSettings, resolving them through the workspace and opening them as plain local
 * files. It also reads the version of the "rad.cea.widgets" facet and can write cea/version.txt.
 * The inherited probe tries the version file first, then the facet, then the Dojo bootstrap, and
 * the base class closes each stream these methods return.
 */
package com.ibm.etools.webtools.cea.internal.version;

import com.ibm.etools.webtools.cea.internal.CeaWidgetPlugin;
import com.ibm.etools.webtools.cea.settings.CeaWidgetProjectSettings;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Supports inspecting a project for version details of CEA, Dojo, etc.
 * 
 */
@SuppressWarnings("restriction")
public class ProjectVersionInspector extends AbstractVersionInspector {

	private IProject project;

	public ProjectVersionInspector(IProject project) {
		this.project = project;
	}
	
	/**
	 * Creates or updates the CEA version.txt file.
	 * @param newCeaVersion The new version string to write to the version.txt file
	 */
	public void createOrUpdateCeaVersionTextFile(String newCeaVersion) {
		try {
			IPath rootPath = new CeaWidgetProjectSettings(project).getCeaWidgetRoot();
			// When the widget root is not a workspace resource, nothing is written and no error is
			// reported.
			if (ResourcesPlugin.getWorkspace().getRoot().findMember(rootPath) != null) {
				IPath ceaVersionPath = rootPath.append(CEA_VERSION_TXT);
				IFile ceaVersionFile = ResourcesPlugin.getWorkspace().getRoot().getFile(ceaVersionPath);
				if (ceaVersionFile.exists()) {
					String oldCeaVersion = getVersionFromCeaVersionFile();
					if (oldCeaVersion == null || !oldCeaVersion.equals(newCeaVersion)) {
						// The first true forces the write even if the workspace is out of sync
						// with disk. The second keeps the old contents in local history.
						ceaVersionFile.setContents(new ByteArrayInputStream(newCeaVersion.getBytes()), true, true, null);
					}
				} else {
					// Creating the file needs the cea folder to exist already; otherwise the
					// CoreException is only logged.
					ceaVersionFile.create(new ByteArrayInputStream(newCeaVersion.getBytes()), true, null);
				}
			}
		} catch (CoreException e) {
			CeaWidgetPlugin.logException(e);
		}
	}

	@Override
	protected String getVersionFromCeaFacet() {
		String result = null;
		try {
			IProjectFacet ceaFacet = ProjectFacetsManager.getProjectFacet("rad.cea.widgets");
			// For a project that is not faceted this yields null, so the result stays null.
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject != null && facetedProject.hasProjectFacet(ceaFacet)) {
				IProjectFacetVersion facetVersion = facetedProject.getProjectFacetVersion(ceaFacet);
				result = facetVersion.getVersionString();
				// Watch this closely as the version numbers might change into the future
				String[] parts = result.split("\\.");
				if (parts.length < 3) {
					result = null;
				} else if (parts.length == 3) {
					// Be lenient and add a zero on the end
					result = result + ".0";
				}
			}
		} catch (CoreException e) {
		}
		// A CoreException from the facet lookup leaves the result null and is not logged.
		return result;
	}

	@Override
	protected InputStream getVersionFileInputStream() {
		try {
			IPath rootPath = new CeaWidgetProjectSettings(project).getCeaWidgetRoot();
			if (ResourcesPlugin.getWorkspace().getRoot().findMember(rootPath) == null) {
				return null;
			}

			IPath ceaVersionFilePath = rootPath.append(CEA_VERSION_TXT);
			// findMember is null when the workspace does not know the path.
			IFile versionIFile = (IFile) ResourcesPlugin.getWorkspace().getRoot().findMember(ceaVersionFilePath);
			if (versionIFile == null) {
				return null;
			}
			File versionFile = versionIFile.getLocation().toFile();
			// The workspace tree can still hold a file that was deleted on disk, so the local copy
			// is checked again.
			if (!versionFile.exists()) {
				return null;
			}
			return new FileInputStream(versionFile);
		} catch (FileNotFoundException e) {
			CeaWidgetPlugin.logException(e);
		} catch (CoreException e) {
			CeaWidgetPlugin.logException(e);
		}
		return null;
	}

	@Override
	protected InputStream getLoaderFileInputStream() {
		try {
			IPath rootPath = new CeaWidgetProjectSettings(project).getCeaWidgetRoot();
			if (ResourcesPlugin.getWorkspace().getRoot().findMember(rootPath) == null) {
				return null;
			}

			IPath loaderPath = rootPath.append(DOJO_BASE_LOADER_BOOTSTRAP_JS);
			// The loader file is looked up exactly like the version file, only under the Dojo
			// bootstrap path.
			IFile loaderIFile = (IFile) ResourcesPlugin.getWorkspace().getRoot().findMember(loaderPath);
			if (loaderIFile == null) {
				return null;
			}
			File loaderFile = loaderIFile.getLocation().toFile();
			if (!loaderFile.exists()) {
				return null;
			}
			return new FileInputStream(loaderFile);
		} catch (FileNotFoundException e) {
			CeaWidgetPlugin.logException(e);
		} catch (CoreException e) {
			CeaWidgetPlugin.logException(e);
		}
		return null;
	}

}
