/*
 * Facet install delegate for the jQuery portlet facet, which runs only when the project has a
 * primary runtime. It makes sure a workspace project named PortaljQuery exists, creating a simple
 * web project if needed. It adds the Portal jQuery nature to that project and appends it as a
 * project entry to the installing project's JavaScript include path. It also turns off JSP
 * fragment validation through project-scoped preferences.
 */
package com.ibm.etools.portlet.jquery.core.facet;

import com.ibm.etools.portlet.jquery.nature.PortaljQueryNature;

import java.io.File;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.jst.jsp.core.internal.JSPCorePlugin;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.jsdt.core.IIncludePathEntry;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.internal.core.JavaProject;
import org.eclipse.wst.project.facet.SimpleWebFacetProjectCreationDataModelProvider;
import org.eclipse.wst.xml.core.internal.Logger;
import org.osgi.service.prefs.BackingStoreException;

@SuppressWarnings("restriction")
public class PortletjQueryFacetInstallDelegate implements IDelegate {
	

	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		// The facet framework passes the install data model as the config object.
		IDataModel model = (IDataModel) config;

		IRuntime runtime = ProjectFacetsManager.create(project).getPrimaryRuntime();
		if (runtime != null) {
			// Without a bound primary runtime, installing the facet changes neither the include
			// path nor the validation settings.
			initializeJSIncludPathContainer(project, model, monitor);
			disableValidatorForJspf(project);
		}
	}

	@SuppressWarnings("unused")
	private void initializeJSIncludPathContainer(IProject project, IDataModel model, IProgressMonitor monitor) throws CoreException {

		String projectName = "PortaljQuery";
		// This one path is used both to look up the module project and as the include path entry
		// added below.
		IPath path = new Path(File.separator + projectName);
		// The handle returned may point to a project that does not exist yet, so existence is
		// checked again before creating it.
		IProject projectExisting = getProjectFromPath(path);
		IDataModel dm = DataModelFactory.createDataModel(new SimpleWebFacetProjectCreationDataModelProvider());

		// create the JS module project
		dm.setProperty(IFacetDataModelProperties.FACET_PROJECT_NAME, projectName);

		try {
			if (projectExisting == null || !projectExisting.exists()) {
				// Runs the web project creation operation synchronously, with no progress monitor
				// or info adapter.
				dm.getDefaultOperation().execute(null, null);
			}
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		// The cast to the internal JavaProject type is what makes setProject available.
		JavaProject jsProject = (JavaProject) JavaScriptCore.create(project);
		
		jsProject.setProject(project);

		// add the Portal jquery nature to this project
		PortaljQueryNature.addNature(projectExisting, monitor);

		// Update JavaScript IncludePath
		IIncludePathEntry[] rawClasspath = null;
		try {
			rawClasspath = jsProject.getRawIncludepath();
			jsProject.getRequiredProjectNames();
		} catch (JavaScriptModelException e) {
			e.printStackTrace();
		}
		IIncludePathEntry jsProjectEntry = JavaScriptCore.newProjectEntry(path);

		// The new entry is placed last; for example, a raw include path of 3 entries becomes 4,
		// with the PortaljQuery entry at index 3.
		IIncludePathEntry[] newClasspath = new IIncludePathEntry[rawClasspath.length + 1];
		System.arraycopy(rawClasspath, 0, newClasspath, 0, rawClasspath.length);
		newClasspath[rawClasspath.length] = jsProjectEntry;
		try {
			jsProject.setRawIncludepath(newClasspath, new NullProgressMonitor());
		} catch (JavaScriptModelException e) {
			e.printStackTrace();
		}
	}

	/*
	 * Resolves the project for the given workspace path.
	 */
	private IProject getProjectFromPath(final IPath path) {
		// The result stays null only when the path itself is null.
		IProject project = null;
		final IWorkspace workspace = ResourcesPlugin.getWorkspace();
		if (path != null) {
			// A path that is valid as a project path resolves to that project. Any other path is
			// treated as a file path, and its owning project is returned instead.
			final IStatus status = workspace.validatePath(path.toString(), IResource.PROJECT);
			if (status.isOK()) { // a valid project path
				project = workspace.getRoot().getProject(path.toString());
			} else { // a resource path, not a project
				final IFile file = workspace.getRoot().getFile(path);
				project = file.getProject();
			}
		}

		return project;
	}

	/**
	 * Writes two keys to the JSP core plugin's preference node in project scope; flush persists
	 * them to the project's settings, and a storage failure is only logged.
	 */
	public static void disableValidatorForJspf(IProject project) {
		try { /* set the project-level preferences */
			IScopeContext context = new ProjectScope(project);
			IEclipsePreferences jspPrefs = context.getNode(JSPCorePlugin.getDefault().getBundle().getSymbolicName());
			// Project-specific settings must be switched on, or the fragment setting below would
			// be ignored in favour of the workspace settings.
			jspPrefs.putBoolean("validation.use-project-settings", true);
			jspPrefs.putBoolean("validateFragments", false);
			jspPrefs.flush();
		} catch (BackingStoreException e) {
			Logger.logException(e);
		}
	}
}
