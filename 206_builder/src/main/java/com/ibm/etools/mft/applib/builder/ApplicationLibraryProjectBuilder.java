/*
 * Checks application, library and integration service projects during an Eclipse incremental build
 * and reports reference problems as markers on the project. Each build first clears its own marker
 * types. For application or library projects only, it then checks member projects for flow,
 * message set or basic broker projects, and checks direct references for other applications. It
 * also flags Java, PHP or message set projects shared by several applications or libraries, and
 * warns when a referenced project sits in a different parent directory. The referenced and
 * referencing projects are returned, so the platform rebuilds this project when they change.
 */
package com.ibm.etools.mft.applib.builder;

import com.ibm.etools.mft.applib.AppLibPlugin;
import com.ibm.etools.mft.applib.AppLibPluginMessages;
import com.ibm.etools.mft.applib.intf.IMBApplAndLibBase;
import com.ibm.etools.mft.applib.intf.IMBApplication;
import com.ibm.etools.mft.applib.intf.MBResourceFactory;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

public class ApplicationLibraryProjectBuilder extends IncrementalProjectBuilder {

	public static final String BUILDER_ID = "com.ibm.etools.mft.applib.applibbuilder"; //$NON-NLS-1$

	@Override
	@SuppressWarnings("rawtypes") // Rawtypes matches the superclass type
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		// Only markers on the project resource itself are removed (DEPTH_ZERO), because every
		// check below recreates its markers from scratch on each build.
		getProject().deleteMarkers("com.ibm.etools.mft.applib.projectReferenceErrorMarker", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
		getProject().deleteMarkers("com.ibm.etools.mft.applib.multipleAppLibReferenceErrorMarker", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
		// The broker project problem markers are cleared across the whole resource tree, but only
		// for application or library projects.
		if (ApplicationLibraryHelper.isApplicationOrLibraryProject(getProject()))
			getProject().deleteMarkers("com.ibm.etools.msg.validation.mbprojectproblemmarker", false, //$NON-NLS-1$
					IResource.DEPTH_INFINITE);

		// A HashSet, so a project that is both referenced and referencing is returned once; non
		// application or library projects get an empty array.
		Set<IProject> projectResources = new HashSet<IProject>();
		try {

			// we are interested only in Application or Library
			// projects, so return if this is
			// not one of them
			if (!ApplicationLibraryHelper.isApplicationOrLibraryProject(getProject()))
				return projectResources.toArray(new IProject[] {});


			// get the parent path of all applications and libraries
			IPath parentProjectPath = null;
			// Left null when the project is closed or has no local location, which turns off the
			// directory comparison further down; for example /ws/App1 gives /ws.
			if (getProject().isAccessible() && getProject().getLocation() != null)
				parentProjectPath = getProject().getLocation().removeLastSegments(1); // remove
																																							// the
																																							// application
																																							// or
																																							// library
																																							// project
																																							// name

			// get the list of referenced projects from this Application or Library
			IProject[] referenceProjects = getProject().getReferencedProjects();
			projectResources.addAll(Arrays.asList(referenceProjects));
			// Returning projects in both directions makes the platform track changes on either
			// side of each reference.
			projectResources.addAll(Arrays.asList(getProject().getReferencingProjects()));

			// The member projects examined in the loop below come from this model, not from the
			// raw reference list.
			IMBApplAndLibBase application = MBResourceFactory.eINSTANCE.createMBApplicationOrLibrary(getProject());

			// Nature checks run before the reference checks; an exception thrown here skips every
			// later check and ends in the catch block.
			validateMultiNatures(application.getProject());


			for (IProject referencedProject : application.getAllMemberProjects()) {


				// Only the first matching kind applies to each member project, in the order flow,
				// message set, basic broker project.
				if (WorkspaceHelper.isFlowProject(referencedProject)) {
					String errorMsg = NLS.bind(ApplicationLibraryHelper.isApplicationProject(getProject()) ? AppLibPluginMessages.APP_REF_FLOW_PROJECT_ERROR
							: AppLibPluginMessages.LIB_REF_FLOW_PROJECT_ERROR, getProject().getName(), referencedProject.getName());
					IMarker marker = addMarker(getProject(), errorMsg, IMarker.SEVERITY_ERROR);
					// Stores the flow project's name on the marker next to the message.
					marker.setAttribute("referencedFlowProject", referencedProject.getName()); //$NON-NLS-1$
				} else if (WorkspaceHelper.isMessageSetProject(referencedProject)) {
					IFolder msetFolder = WorkspaceHelper.getMessageFolder(referencedProject);
					// An error is raised only when the message set folder has exactly this
					// project's name; the wording depends on whether the model is an application.
					if ((msetFolder != null) && msetFolder.getName().equals(getProject().getName()))
						if (application instanceof IMBApplication)
							addMarker(
									getProject(),
									NLS.bind(AppLibPluginMessages.REF_MSET_SAME_NAME_APP_ERROR, getProject().getName(), msetFolder.getName()),
									IMarker.SEVERITY_ERROR);
						else
							addMarker(
									getProject(),
									NLS.bind(AppLibPluginMessages.REF_MSET_SAME_NAME_LIB_ERROR, getProject().getName(), msetFolder.getName()),
									IMarker.SEVERITY_ERROR);

				} else if (WorkspaceHelper.isBasicMessageBrokerProject(referencedProject)) {
					addMarker(
							getProject(),
							NLS.bind(application instanceof IMBApplication ? AppLibPluginMessages.APP_REF_MB_PROJECT_ERROR
									: AppLibPluginMessages.LIB_REF_MB_PROJECT_ERROR, getProject().getName(), referencedProject.getName()),
							IMarker.SEVERITY_ERROR);
				}

			}

			if (referenceProjects.length > 0)
				for (IProject referenceProject : referenceProjects) {
					// A direct reference to another application is an error; the markerId joins a
					// fixed prefix and the name, for example "MARKER_ID_REFERENCED_APPApp2".
					if (ApplicationLibraryHelper.isApplicationProject(referenceProject)) {
						String errorMsg = NLS.bind(AppLibPluginMessages.REF_APP_PROJECT_ERROR, new String[] { referenceProject.getName(),
								getProject().getName() });
						IMarker marker = addMarker(getProject(), errorMsg, IMarker.SEVERITY_ERROR);
						marker.setAttribute("markerId", "MARKER_ID_REFERENCED_APP" + referenceProject.getName()); //$NON-NLS-1$ //$NON-NLS-2$
						marker.setAttribute("MARKER_ATTR_REFERENCED_APP", referenceProject.getName()); //$NON-NLS-1$

					} else if (WorkspaceHelper.isJavaProject(referenceProject) || WorkspaceHelper.isPHPProject(referenceProject)
							|| WorkspaceHelper.isMessageSetProject(referenceProject)) {
						// Clears this marker type from the referenced project itself before the
						// referencing applications and libraries are counted.
						referenceProject.deleteMarkers("com.ibm.etools.mft.applib.multipleAppLibReferenceErrorMarker", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
						List<IProject> referencingApplications = ApplicationLibraryHelper.getApplicationOrLibraryReferencingProject(referenceProject);
						// One referencing application or library is allowed; with App1 and Lib1
						// both referencing a project, the error lists "App1, Lib1".
						if (referencingApplications.size() > 1) {
							// create a string of application names
							String appNames = new String();
							for (IProject referencingApplication : referencingApplications) {
								// The separator goes only between names, so the list has no
								// leading comma.
								if (!appNames.isEmpty())
									appNames += ", ";
								appNames += referencingApplication.getName();
							}

							String errorMsg = NLS.bind(AppLibPluginMessages.MULTIPLE_APPLIB_PROJECT_ERROR, referenceProject.getName(), appNames);
							// Uses the multiple reference marker type, which the start of the next
							// build deletes from this project.
							IMarker marker = addMarker(getProject(), errorMsg, IMarker.SEVERITY_ERROR, "com.ibm.etools.mft.applib.multipleAppLibReferenceErrorMarker"); //$NON-NLS-1$
							marker.setAttribute("MARKER_ATTR_REFERENCED_APP", referenceProject.getName()); //$NON-NLS-1$
							marker.setAttribute("markerId", referenceProject.getName()); //$NON-NLS-1$
						}
					}

					// compare parent path with each reference path
					if ((parentProjectPath != null) && (referenceProject != null) && referenceProject.isAccessible() && (referenceProject.getLocation() != null)) {
						// Parents are compared as strings; /ws/App1 against /other/Java1 compares
						// /ws with /other and yields a warning.
						IPath referencePath = referenceProject.getLocation().removeLastSegments(1); // remove
																																												// the
																																												// reference
																																												// project
																																												// name
						if (!parentProjectPath.toString().equals(referencePath.toString())) {
							// The application wording is the default, replaced for library or
							// integration service projects.
							String errorMsg = AppLibPluginMessages.APP_REF_PROJECT_DIRECTORY_ERROR;
							if (ApplicationLibraryHelper.isLibraryProject(getProject()))
								errorMsg = AppLibPluginMessages.LIB_REF_PROJECT_DIRECTORY_ERROR;
							else if (ApplicationLibraryHelper.isIntegrationServiceProject(getProject())) {
								errorMsg = AppLibPluginMessages.INT_SERVICE_REF_PROJECT_DIRECTORY_ERROR;
							}

							errorMsg = NLS.bind(errorMsg, getProject().getName(), referenceProject.getName());
							addMarker(getProject(), errorMsg, IMarker.SEVERITY_WARNING);
						}
					}
				}

		} catch (Exception ex) {
			// Any failure in the checks becomes one error marker with the exception's localized
			// message, and the projects collected so far are still returned.
			addMarker(getProject(), ex.getLocalizedMessage(), IMarker.SEVERITY_ERROR);
		}

		return projectResources.toArray(new IProject[] {});
	}

	/**
	 * Flags an application or library that also has the Java or Java Compute Node nature; each
	 * nature name is followed by a newline inside the message.
	 */
	private void validateMultiNatures(IProject project) throws CoreException {

		// It starts with a clean up sequence
		project.deleteMarkers("com.ibm.etools.mft.applib.multiNatureErrorMarker", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
		StringBuffer buffer = new StringBuffer();
		// Both natures are checked independently, so a project with both lists two lines and still
		// gets only one marker.
		if (project.hasNature("org.eclipse.jdt.core.javanature")) { //$NON-NLS-1$
			buffer.append("Java"); //$NON-NLS-1$
			buffer.append('\n');
		}
		if (project.hasNature("com.ibm.etools.mft.jcn.jcnnature")) { //$NON-NLS-1$
			buffer.append("Java Compute Node"); //$NON-NLS-1$
			buffer.append('\n');
		}
		if (buffer.length() > 0)
			addMarker(project, NLS.bind(AppLibPluginMessages.APP_LIB_MULTI_NATURE, project.getName(), buffer), IMarker.SEVERITY_ERROR,
					"com.ibm.etools.mft.applib.multiNatureErrorMarker"); //$NON-NLS-1$
	}

	void addDynamicReferences(IResource res) {
	}

	/**
	 * Defaults to the project reference marker type, which every build deletes first.
	 */
	private IMarker addMarker(IProject project, String message, int severity) {
		return addMarker(project, message, severity, "com.ibm.etools.mft.applib.projectReferenceErrorMarker"); //$NON-NLS-1$
	}

	/**
	 * A CoreException is logged and gives null instead of propagating, so a failed marker never
	 * stops the build.
	 */
	private IMarker addMarker(IProject project, String message, int severity, String markerId) {
		IMarker marker = null;
		try {
			marker = project.createMarker(markerId);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);
		} catch (CoreException e) {
			AppLibPlugin.log(e);
			return null;
		}

		return marker;
	}
}
