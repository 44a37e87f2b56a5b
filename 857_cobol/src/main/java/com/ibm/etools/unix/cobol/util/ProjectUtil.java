/*
 * Adds project natures to Eclipse project descriptions, stores and reads build and copybook
 * settings through CobolMetadata, looks up a project's remote context or host through the remote
 * project manager, and selects a resource in open workbench parts. The build and copybook setters
 * come in pairs: the form overload reads values off the form and passes them to the plain-value
 * overload, which writes the metadata and saves it. Copybook locations are stored as one
 * colon-joined string and split on colons when read back. Exceptions in selectAndReveal are logged
 * through Util rather than thrown.
 */
package com.ibm.etools.unix.cobol.util;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.unix.cobol.projects.forms.BuildOptionsForm;
import com.ibm.etools.unix.cobol.projects.forms.DefaultCopybookLocationForm;
import com.ibm.etools.unix.cobol.projects.metadata.CobolMetadata;
import com.ibm.etools.unix.cobol.projects.metadata.ICobolMetadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ViewPart;

/**
 * Utilities to trick Cobol project into working like a unix project and
 * for finding the Remote Context of a Cobol project.
 */
public class ProjectUtil {
	
	/**
	 * we want the Cobol project to work like a Unix project so
	 * much of the special Cobol behavior is disabled.  We turn
	 * Cobol into a Unix project by adding the remoteunixnature.
	 * We also add the cobol nature for builder/error parser.
	 * @param project
	 * @throws CoreException
	 */
	public static void addUnixCobolNature(IProject project) throws CoreException {
		  //add COBOL and Unix nature to project description
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// The description is built from the project name alone rather than read with
		// project.getDescription(), so the nature check below runs against this new description's
		// nature list.
		IProjectDescription description = workspace.newProjectDescription(project.getName());
		// A null location means the project uses its default location in the workspace.
		description.setLocation(null);
		// The description is written back only when addCobolNature reports a change; otherwise the
		// project is not touched.
		if (addCobolNature(description)) {
			project.setDescription(description, null);	
		}

	}
	
	/**
	 * Returns false and changes nothing only when both ids are already present; otherwise it
	 * appends both ids at the end, e.g. ids ["x"] become ["x", cobolNature, unixNature].
	 */
	public static final boolean addCobolNature(IProjectDescription description) {
		String cobolNature = "com.ibm.etools.unix.cobol.projects.nature";
		String unixNature = "com.ibm.etools.systems.projects.core.remoteunixnature";
		if (description.hasNature(cobolNature) && description.hasNature(unixNature)) {
			return false;
		}
		String[] ids = description.getNatureIds();
        String[] newIds = new String[ids.length + 2];
        System.arraycopy(ids, 0, newIds, 0, ids.length);
        newIds[newIds.length - 2] = cobolNature;
        newIds[newIds.length - 1] = unixNature;
        description.setNatureIds(newIds);
        return true;
	}

	/**
	 * Returns quietly when there is no active window or page, or when the resource is null;
	 * otherwise it hands a one-element selection to each open part that can take it.
	 */
	public static void selectAndReveal(final Object newResource) {
	    try {
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null || newResource == null)
			return;
		final IWorkbenchPage page = window.getActivePage();
		if (page == null)
			return;

		// collect the open view and editor parts
		java.util.List parts = new ArrayList();
		IViewReference[] viewRefs = page.getViewReferences();
		for (int i = 0; i < viewRefs.length; i++) {
			// getPart(false) does not restore parts, so only views and editors that are already
			// created are collected, and the null ones are skipped.
			if (viewRefs[i].getPart(false) != null) {
				parts.add(viewRefs[i].getPart(false));
			}
		}
		IEditorReference refs[] = page.getEditorReferences();
		for (int i = 0; i < refs.length; i++) {
			if (refs[i].getPart(false) != null) {
				parts.add(refs[i].getPart(false));
			}
		}
		final StructuredSelection selection = new StructuredSelection(newResource);

		Iterator partEnum = parts.iterator();
		while (partEnum.hasNext()) {
			final ISetSelectionTarget target;
			final IWorkbenchPart part = (IWorkbenchPart) partEnum.next();
			// Parts that do not implement ISetSelectionTarget directly may still supply one
			// through getAdapter; when neither works, the part is skipped.
			if (part instanceof ISetSelectionTarget)
				target = (ISetSelectionTarget) part;
			else
				target = (ISetSelectionTarget) part.getAdapter(ISetSelectionTarget.class);
			if (target != null) {
				// The selection runs later on the display thread, after this method has returned,
				// so its exceptions are caught and logged inside the runnable instead of by the
				// outer catch.
				window.getShell().getDisplay().asyncExec(new Runnable() {
					public void run() {
						try {
							target.selectReveal(selection);
							// For these two view ids, showView also brings the view forward after
							// its selection is set.
							if (target instanceof ViewPart) {
								ViewPart view = (ViewPart)target;
								if (view.getViewSite().getId().equals(
										"com.ibm.etools.unix.ui.view.remoteReconciler")) {
									window.getActivePage().showView("com.ibm.etools.unix.ui.view.remoteReconciler");
								}
								if (view.getViewSite().getId().equals(
										"org.eclipse.ui.navigator.ProjectExplorer")) {
									window.getActivePage().showView("org.eclipse.ui.navigator.ProjectExplorer");
								}
							}
						} catch (Exception e) {
							Util.logInternalError(e,null);
						}
					}
				});
			}
		}
	    } catch (Exception e) {
	    	Util.logInternalError(e, null);
	    }
	}

	/**
	 * Adds the given nature to the description if it is not there yet.
	 * @return true if the nature was added
	 */
	public static final boolean addNature(IProjectDescription description, String natureId) {
		// Returns false and leaves the description unchanged when the nature is present; otherwise
		// it copies the ids into an array one longer and puts natureId last.
		if (description.hasNature(natureId)) {
			return false;
		}
		String[] ids = description.getNatureIds();
        String[] newIds = new String[ids.length + 1];
        System.arraycopy(ids, 0, newIds, 0, ids.length);
        newIds[newIds.length - 1] = natureId;
        description.setNatureIds(newIds);
        return true;
	}
	
	/**
	 * Unlike addUnixCobolNature, this reads the project's current description, so its natures are
	 * kept and only the COBOL nature is added.
	 */
	public static void addCobolNature(IProject project) throws CoreException {
		IProjectDescription description = project.getDescription();
		String cobolNature = "com.ibm.etools.unix.cobol.projects.nature";
		if (addNature(description,cobolNature)) {

			project.setDescription(description, null);
		}
	}

	public static void setBuildMetadata(IProject project, BuildOptionsForm form) {
		String buildDirectory = form.getBuildDirectory();
		String buildCommand = form.getBuildCommand();
		String buildCleanCommand = form.getCleanCommand();
		setBuildMetadata(project,buildDirectory,buildCommand,buildCleanCommand);
	}

	/**
	 * Writes all three keys and then saves the metadata once.
	 */
	public static void setBuildMetadata(IProject project, String buildDirectory,
			String buildCommand, String buildCleanCommand) {
		CobolMetadata metadata = CobolMetadata.getProjectProperties(project);
		metadata.setProperty(ICobolMetadata.KEY_BUILD_DIRECTORY, buildDirectory);
		metadata.setProperty(ICobolMetadata.KEY_BUILD_COMMAND, buildCommand);
		metadata.setProperty(ICobolMetadata.KEY_BUILD_CLEAN_COMMAND, buildCleanCommand);
		metadata.save(new NullProgressMonitor());
	}

	/**
	 * Copies the three stored build properties into the form, then saves the metadata, even though
	 * it only reads here.
	 */
	public static void initializeBuildForm(IProject project, BuildOptionsForm form) {
		CobolMetadata metadata = CobolMetadata.getProjectProperties(project);
		form.setBuildCommand(metadata.getProperty(ICobolMetadata.KEY_BUILD_COMMAND));
		form.setBuildDirectory(metadata.getProperty(ICobolMetadata.KEY_BUILD_DIRECTORY));
		form.setCleanCommand(metadata.getProperty(ICobolMetadata.KEY_BUILD_CLEAN_COMMAND));
		metadata.save(new NullProgressMonitor());
	}
	
	/**
	 * Save the copybook directories to the metadata
	 */
	public static void setCopybookLocationMetadata(IProject project, DefaultCopybookLocationForm form) {
		String[] copybookLocationsArray = form.getCopyBookLocations();
		setCopybookLocationMetadata(project,copybookLocationsArray);
	}
	/**
	 * Joins the entries with ":" and puts none after the last one; {"/a", "/b"} gives "/a:/b", and
	 * an empty array gives "".
	 */
	public static void setCopybookLocationMetadata(IProject project, String [] copybookLocationsArray) {
		CobolMetadata metadata = CobolMetadata.getProjectProperties(project);
		String copybookLocationsString = "";
		for (int i =0; i < copybookLocationsArray.length; i++) {
			copybookLocationsString = copybookLocationsString.concat(copybookLocationsArray[i]);
			if (i != copybookLocationsArray.length -1) {
				copybookLocationsString = copybookLocationsString.concat(":");
			}
		}
		metadata.setProperty(ICobolMetadata.KEY_COPYBOOK_LOCATIONS, copybookLocationsString);					
		metadata.save(new NullProgressMonitor());
	}

	public static String[] getCopybookLocationMetadata(IProject project) {
		CobolMetadata metadata = CobolMetadata.getProjectProperties(project);
		String locationsStr = metadata.getProperty(ICobolMetadata.KEY_COPYBOOK_LOCATIONS);
		// String.split drops trailing empty strings, so a stored "" gives the one-element array
		// {""}, and "/a:/b" gives {"/a", "/b"}.
		return locationsStr.split(":");
	}

	public static void initializeCopybookLocationForm(IProject project,
			DefaultCopybookLocationForm form) {
		CobolMetadata metadata = CobolMetadata.getProjectProperties(project);
		String copybookLocationsString = metadata.getProperty(ICobolMetadata.KEY_COPYBOOK_LOCATIONS);
		// Splits the stored string the same way as getCopybookLocationMetadata and then saves the
		// metadata, although nothing here changes it.
		String [] copybookLocationsArray = copybookLocationsString.split(":");
		form.setCopyBookLocationsList(copybookLocationsArray);
		metadata.save(new NullProgressMonitor());
	}

	
	/**
	 * Get the host for the project.
	 */ 
	public static IHost getProjectHostName(IProject project) {
		// Returns null when no manager supports the project or the manager has no remote context
		// for it; otherwise the context is fetched a second time and its host is returned.
		IRemoteProjectManager _mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
		if (_mgr == null || _mgr.getRemoteContext(project) == null) return null; // a local project no remote manager supports
		IRemoteContext rmtLocation = _mgr.getRemoteContext(project);
		IHost _host = rmtLocation.getHost();	
		return _host;
	}
	/**
	 * Get the Remote Context for the project.
	 */ 
	public static IRemoteContext getProjectRemoteLocation(IProject project) {
		IRemoteProjectManager _mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
		// Returns null only when there is no manager; otherwise it returns whatever
		// getRemoteContext gives, which may itself be null.
		if (_mgr == null) return null; // a local project no remote manager supports
		IRemoteContext rmtLocation = _mgr.getRemoteContext(project);	
		return rmtLocation;
	}

	
}
