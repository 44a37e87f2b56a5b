/*
 * Watches a project's build delta for added JavaScript files and, when one appears, refreshes the
 * jQuery module preferences of every workspace project that has the jQuery facet and passes one of
 * the three Portal version checks. build fetches the delta and incrementalBuild walks it. For each
 * file, the walk stores the add/remove kind in two instance flags before calling
 * updatePreferences, which reads those flags. updatePreferences looks up the installed jQuery core
 * and mobile versions, then removes and reinstalls the preferences on each matching project.
 */
package com.ibm.etools.portlet.jquery.builder;

import com.ibm.etools.portlet.preferenceCapability.AddPreferenceUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.portlet.wizard.jQuery.util.JqueryversionUtil;

import java.io.File;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.xml.core.internal.Logger;

public class PortaljQueryBuilder extends IncrementalProjectBuilder {

	/**
	 * Instance state shared with updatePreferences; overwritten for each file the visitor reaches.
	 */
	boolean fileRemoved = false;
	boolean fileAdded = false;

	/**
	 * Constructor for PortaljQueryBuilder
	 */
	public PortaljQueryBuilder() {
		super();
	}

	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		// getDelta is null when the platform has no saved state to compare against, so such builds
		// do nothing.
		IResourceDelta delta = getDelta(getProject());
		if (delta != null) {
			incrementalBuild(delta, monitor);
		}
		// Returning null asks for no other projects' deltas on the next build.
		return null;
	}

	private void incrementalBuild(IResourceDelta delta, final IProgressMonitor monitor) {

		try {
			delta.accept(new IResourceDeltaVisitor() {

				public boolean visit(IResourceDelta delta) throws CoreException {

					if (delta.getResource().getType() == IResource.FILE) {

						// Each file's delta resets both flags, so they describe only the current
						// file.
						fileRemoved = delta.getKind() == IResourceDelta.REMOVED ? true : false;
						fileAdded = delta.getKind() == IResourceDelta.ADDED ? true : false;
						updatePreferences(delta.getResource());

					}
					// return true to continue visiting children.
					return true;
				}
			});
		} catch (CoreException e) {
			// An exception thrown while visiting ends the walk over the remaining files; it is
			// logged here, so the build itself does not fail.
			Logger.logException(e);
		}
	}

	
	/*
	 * Updates the jQuery module preferences of the jQuery portal projects
	 * when a JavaScript file has been added.
	 */
	protected void updatePreferences(IResource resource) throws CoreException {

		if (resource.getType() == IResource.FILE) {

			IFile file = (IFile) resource;
			// The flag test reduces to fileAdded, so removed or changed .js files are ignored.
			if ("js".equals(file.getFileExtension()) && ((fileAdded && !fileRemoved) || (fileAdded && fileRemoved))) {

				String jQueryCoreVersion = null;
				String jQueryMobileVersion = null;

				if (JqueryversionUtil.validateJQueryCore()) {
					File jQueryCoreJSFile = JqueryversionUtil.getModuleFile("^jquery(-){0,1}((\\d.)){0,5}(min.){0,1}(.){0,1}(js)");
					jQueryCoreVersion = JqueryversionUtil.getModuleVersion(jQueryCoreJSFile, JqueryversionUtil.REGREX_VERSION);
					// Null is kept only for a module that failed validation; a validated module
					// with an unreadable version becomes "" so it still gets installed below.
					if (jQueryCoreVersion == null) {
						jQueryCoreVersion = "";
					}
				}

				if (JqueryversionUtil.validateJQueryMobileCore()) {
					File jQueryMobileJSFile = JqueryversionUtil.getModuleFile("^jquery(-){0,1}(.){0,1}(mobile.)((\\d.)){0,5}(min.){0,1}(.){0,1}(js)");
					jQueryMobileVersion = JqueryversionUtil.getModuleVersion(jQueryMobileJSFile, JqueryversionUtil.REGREX_VERSION);
					if (jQueryMobileVersion == null) {
						jQueryMobileVersion = "";
					}
				}

				IRuntime runtime = null;

				// All projects in the workspace are scanned, not only the one being built.
				IProject[] projectList = ResourcesPlugin.getWorkspace().getRoot().getProjects();
				for (int i = 0; i < projectList.length; i++) {
					if (new JqueryversionUtil().hasjQueryFacet(projectList[i])
							&& (PortalversionUtil.isPortal85Project(projectList[i]) || PortalversionUtil.isPortal9onWAS85Project(projectList[i])
									|| PortalversionUtil.isPortal9Project(projectList[i]))) { 
						runtime = ProjectFacetsManager.create(projectList[i]).getPrimaryRuntime();

						// Removing first means that if neither module validated, the project is
						// left with no jQuery preferences.
						AddPreferenceUtil.uninstallPreferences(projectList[i]);

						if (jQueryCoreVersion != null) {
							AddPreferenceUtil.installPreferences(runtime, projectList[i], "jQueryCustom", jQueryCoreVersion, true);
						}
						if (jQueryMobileVersion != null) {
							AddPreferenceUtil.installPreferences(runtime, projectList[i], "jQueryMobileCustom", jQueryMobileVersion, true);
						}
					}
				}
			}
		}
	}
}
