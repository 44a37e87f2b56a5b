package com.ibm.etools.mft.bar.util;

import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Helper class for the MessageBroker Application and Library nature, e.g. for
 * finding out what Applications reference a specific MessageBroker project.
 * 
 */
public class ApplicationLibraryHelper {
	
	public static final String MESSAGE_BROKER_PROJECT_NATURE_ID = "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"; //$NON-NLS-1$
	public static final String APPLICATION_COMPILER_ID = "com.ibm.etools.mft.bar.compiler.library.ApplicationsCompiler"; //$NON-NLS-1$
	public static final String LIBRARY_COMPILER_ID = "com.ibm.etools.mft.bar.compiler.library.LibraryCompiler"; //$NON-NLS-1$
	public static final String SHARED_LIBRARY_COMPILER_ID = "com.ibm.etools.mft.bar.compiler.library.SharedLibraryCompiler"; //$NON-NLS-1$
	
	/**
	 * Check if the specified project is a Library or an Application project.
	 * 
	 * @param projectHandle the project to check
	 * @return true if project is a Library or an Application project, false otherwise
	 */
	public static boolean isApplicationOrLibraryProject(
			final IProject projectHandle) {
		boolean isApplicationOrLibaryProject = false;

		// Unlike the single-nature checks below, this one returns false for a null or missing
		// handle instead of throwing.
		if ((projectHandle == null) || (!projectHandle.exists())) {
			return false;
		}

		try {
			isApplicationOrLibaryProject = projectHandle
					.hasNature("com.ibm.etools.msgbroker.tooling.libraryNature") //$NON-NLS-1$
					|| projectHandle
							.hasNature("com.ibm.etools.msgbroker.tooling.applicationNature"); //$NON-NLS-1$
		} catch (CoreException e) {
			// A CoreException from hasNature, raised for example when the project is closed, is
			// treated as not being a Library or Application.
			isApplicationOrLibaryProject = false;
		}

		return isApplicationOrLibaryProject;
	}

	/**
	 * Check if the specified Builder has the Application Nature.
	 * 
	 * @param projectHandle The project to check
	 * 
	 * @return true if project has App Nature, false otherwise
	 */
	public static boolean isApplicationProject(IProject projectHandle) {

		// A null handle throws NullPointerException here; only a CoreException from hasNature
		// gives false.
		boolean isApplicationProject = false;

		try {
			isApplicationProject = projectHandle.hasNature("com.ibm.etools.msgbroker.tooling.applicationNature"); //$NON-NLS-1$
		} catch (CoreException e) {
		}

		return isApplicationProject;

	}

	/**
	 * Check if the specified Builder has the Library Nature.
	 * 
	 * @param projectHandle The project to check
	 *  
	 * @return true if project has Library Nature but NOT the App Nature, false otherwise
	 */
	public static boolean isLibraryProject(IProject projectHandle) {

		boolean isLibraryProject = false;

		try {
			isLibraryProject = projectHandle.hasNature("com.ibm.etools.msgbroker.tooling.libraryNature"); //$NON-NLS-1$

			// A project with both the Library and Application natures counts as an Application,
			// never as a Library.
			if (projectHandle.hasNature("com.ibm.etools.msgbroker.tooling.applicationNature")) //$NON-NLS-1$
			{
				isLibraryProject = false;
			}

		} catch (CoreException e) {
		}

		return isLibraryProject;

	}
	
	/**
	 * Check if the specified Builder has the Shared Library Nature.
	 * 
	 * @param projectHandle The project to check
	 *  
	 * @return true if project has Shared Library Nature but NOT the App Nature, false otherwise
	 */
	public static boolean isSharedLibraryProject(IProject projectHandle) {

		boolean isLibraryProject = false;

		try {
			isLibraryProject = projectHandle.hasNature("com.ibm.etools.msgbroker.tooling.sharedLibraryNature"); //$NON-NLS-1$

			// The Application nature wins here too, so a project with both natures is not a Shared
			// Library.
			if (projectHandle.hasNature("com.ibm.etools.msgbroker.tooling.applicationNature")) //$NON-NLS-1$
			{
				isLibraryProject = false;
			}
			
		} catch (CoreException e) {
		}

		return isLibraryProject;

	}

	/**
	 * Check if the specified MessageBroker project belongs to an Library/App.
	 * 
	 * <p> If a MessageBroker project is itself a Library or Application project, this
	 * method will return true.</p>
	 * 
	 * @param projectHandle The project to check
	 * 
	 * @return true if project is a Library or Application, false otherwise
	 */
	public static boolean doesMessageBrokerProjectBelongToApplicationOrLibrary(IProject projectHandle) {
		boolean doesMessageBrokerProjectBelongToApplicationOrLibrary = false;

		if (isMessageBrokerProject(projectHandle)
				&& isApplicationOrLibraryProject(projectHandle)) {
			doesMessageBrokerProjectBelongToApplicationOrLibrary = true;
		}

		return doesMessageBrokerProjectBelongToApplicationOrLibrary;
	}

	/**
	 * Get the Library/App project which references the specified MessageBroker project
	 * 
	 * @param projectHandle
	 * @return handle of the Library/App project containing the MessageBroker project otherwise, null if there is not one
	 */
	public static IProject getApplicationOrLibraryReferencingMessageBrokerProject(IProject projectHandle) {
		IProject libraryProject = null;

		if (isMessageBrokerProject(projectHandle)
				&& isApplicationOrLibraryProject(projectHandle)) {
			libraryProject = projectHandle;
		}

		return libraryProject;
	}

	/**
	 * Get the Library/App project which references the specified MessageBroker project
	 * 
	 * @param projectHandle
	 * @return handle of the Library/App project containing the MessageBroker project otherwise, null if there is not one
	 */

	public static IProject getApplicationOrLibraryReferencingProject(IProject projectHandle) {
		IProject libraryProject = null;

		if (isApplicationOrLibraryProject(projectHandle)) {
			libraryProject = projectHandle;
		} else {
			List applicationsOrLibraryReferencingProject = getApplicationsOrLibrarysReferencingProject(projectHandle);  
			if (applicationsOrLibraryReferencingProject != null
					&& applicationsOrLibraryReferencingProject.size() > 0) {
				// The list comes from a HashSet, so when several Libraries or Applications
				// reference the project, which one index 0 holds is not defined.
				libraryProject = (IProject) applicationsOrLibraryReferencingProject
						.get(0);
			}
		}

		return libraryProject;
	}

	/**
	 * Get the Library/App project which references the specified MessageBroker project
	 * 
	 * @param projectHandle
	 * @return handle of the Library/App project containing the MessageBroker project otherwise, null if there is not one
	 */

	public static IProject getApplicationReferencingProject(IProject projectHandle) {
		IProject applicationProject = null;

		if (isMessageBrokerProject(projectHandle)
				&& isApplicationProject(projectHandle)) {
			applicationProject = projectHandle;
		} else {
			List applicationsReferencingProject = getApplicationsReferencingProject(projectHandle);  
			if (applicationsReferencingProject != null
					&& applicationsReferencingProject.size() > 0) {
				// The list comes from a HashSet, so when several Applications reference the
				// project, which one index 0 holds is not defined.
				applicationProject = (IProject) applicationsReferencingProject
						.get(0);
			}
		}

		return applicationProject;
	}

	/**
	 * Get a List of the Library/App projects which reference the specified project.
	 * 
	 * @param projectHandle
	 *            handle to project to return referencing libraries for
	 * @return A list of project handles for the Library projects that reference the specified project.
	 */

	public static List<IProject> getApplicationsOrLibrarysReferencingProject(final IProject projectHandle) {

		return getApplicationOrLibraryReferencingProject(projectHandle, new HashSet<IProject>());
	}

	/**
	 * Get a List of the Application projects which reference the specified project.
	 * 
	 * @param projectHandle
	 *            handle to project to return referencing projects for
	 * @return A list of project handles of applicatiosn that reference the specified project.
	 */
	public static List<IProject> getApplicationsReferencingProject(final IProject projectHandle) {
		return getApplicationReferencingProject(projectHandle, new HashSet<IProject>());
	}

	/**
	 * Get a List of the Library/App projects which reference the specified project
	 * 
	 * @param projectHandle
	 * @param visitedSet
	 * @return A list of project handles for the Library projects that reference the specified project
	 */
	protected static List<IProject> getApplicationOrLibraryReferencingProject(final IProject projectHandle, final HashSet<IProject> visitedSet) {
		
		// Returns null, not an empty list, for a null or closed project and also when nothing is
		// found, so every caller must check for null.
		if ((projectHandle == null) || (!projectHandle.isOpen())) {
			return null;
		}
		List<IProject> applicationOrLibraryReferencingProjects = null;
		final HashSet<IProject> applicationsReferencingProject = new HashSet<IProject>();
		final IProject[] referencingProjects = projectHandle.getReferencingProjects();
		for (IProject referencingProject : referencingProjects) {
			// visitedSet is shared across the whole recursion and filled before descending, so a
			// cycle of project references ends instead of recursing without limit, and each
			// project is examined at most once.
			if (!visitedSet.contains(referencingProject)) {
				visitedSet.add(referencingProject);
				// The search stops at the first Library or Application on each path; projects that
				// reference that Library or Application are not searched further.
				if (isApplicationOrLibraryProject(referencingProject)) {
					applicationsReferencingProject.add(referencingProject);
				} else {
					List tmp = getApplicationOrLibraryReferencingProject(referencingProject, visitedSet);
					if (tmp != null) {
						applicationsReferencingProject.addAll(tmp);
					}
				}
			}
		}
		if (applicationsReferencingProject.size() < 1) {
			applicationOrLibraryReferencingProjects = null;
		} else {
			// Results are gathered in a HashSet first to drop duplicates reached by several paths,
			// so the order of the returned list is not defined.
			applicationOrLibraryReferencingProjects = new ArrayList<IProject>(applicationsReferencingProject);
		}
		return applicationOrLibraryReferencingProjects;
	}

	/**
	 * Get a List of the Application projects which reference the specified project
	 * 
	 * @param projectHandle
	 * @param visitedSet
	 * @return A list of project handles for the Application projects that reference the specified project
	 */
	protected static List<IProject>  getApplicationReferencingProject(
			final IProject projectHandle, final HashSet<IProject> visitedSet) {

		if ((projectHandle == null) || (!projectHandle.isOpen())) {
			return null;
		}

		List<IProject>  applicationReferencingProjects = null;
		final HashSet<IProject> applicationsReferencingProject = new HashSet<IProject>();
	
		final IProject[] referencingProjects = projectHandle
				.getReferencingProjects();
		for (IProject referencingProject : referencingProjects) {
			if (!visitedSet.contains(referencingProject)) {
				visitedSet.add(referencingProject);
				// Only the Application nature stops the walk here; Library projects are passed
				// through and searched upward like any other project.
				if (isApplicationProject(referencingProject)) {
					applicationsReferencingProject.add(referencingProject);
				} else {
					List tmp = getApplicationReferencingProject(referencingProject, visitedSet);
					if (tmp != null) {
					    applicationsReferencingProject.addAll(tmp);
					}
				}
			}
		}

		// An empty result is returned as null, not as an empty list.
		if (applicationsReferencingProject.size() < 1) {
			applicationReferencingProjects = null;
		} else {
			applicationReferencingProjects = new ArrayList<IProject>(applicationsReferencingProject);
		}

		return applicationReferencingProjects;
	
	}

	/**
	 * 
	 * Check if the specified MessageBroker project belongs to a Library.
	 * 
	 * If a MessageBroker project is itself a Library project, this
	 * method will return true.
	 * 
	 * @param projectHandle The project to check
	 * @return true if project is a Library, false otherwise
	 */
	public static boolean doesMessageBrokerProjectBelongToLibrary(IProject projectHandle) {
		boolean doesMessageBrokerProjectBelongToLibrary = false;

		if (isMessageBrokerProject(projectHandle)
				&& isLibraryProject(projectHandle)) {
			doesMessageBrokerProjectBelongToLibrary = true;
		}

		return doesMessageBrokerProjectBelongToLibrary;
	}

	/**
	 * get the Library project which references the specified MessageBroker project
	 * 
	 * @param projectHandle The project to check
	 * @return Project handle of the Library project otherwise, null if there is not one
	 */
	public static IProject getLibraryReferencingMessageBrokerProject(IProject projectHandle) {
		IProject libraryProject = null;

		if (isLibraryProject(projectHandle)) {
			libraryProject = projectHandle;
		}

		return libraryProject;
	}

	/**
	 * Check if the specified MessageBroker project is an Application project
	 * 
	 * @param projectHandle The project to check
	 * @return true if project is an Application, false otherwise
	 */
	public static boolean doesMessageBrokerProjectBelongToApplication(IProject projectHandle){
		boolean doesMessageBrokerProjectBelongToApplication = false;

		if (isMessageBrokerProject(projectHandle)
				&& isApplicationProject(projectHandle)) {
			doesMessageBrokerProjectBelongToApplication = true;
		}

		return doesMessageBrokerProjectBelongToApplication;
	}
	/**
	 * get the App project which references the specified MessageBroker project
	 * 
	 * @param projectHandle The project to check
	 * @return Project handle of the App otherwise, null if there is not one
	 */
	public static IProject getApplicationReferencingMessageBrokerProject(
			IProject projectHandle) {

		IProject applicationProject = null;

		if (isMessageBrokerProject(projectHandle)
				&& isApplicationProject(projectHandle)) {
			applicationProject = projectHandle;
		}

		return applicationProject;

	}
	
	/**
	 * 
	 * @param projectHandle handle on the project to check
	 * @return true if project has a library that references it directly, false otherwise
	 */
	public static boolean doesProjectHaveLibraryDirectlyReferencingIt(final IProject projectHandle){
		
		boolean projectHasLibraryDirectlyReferencingIt = false;

		if (isMessageBrokerProject(projectHandle)
				&& isLibraryProject(projectHandle)) {
			projectHasLibraryDirectlyReferencingIt = true;
		} else {
			IProject libraryDirectlyReferencingProject = getLibraryDirectlyReferencingThisProject(projectHandle);  
			if (libraryDirectlyReferencingProject != null) {
				projectHasLibraryDirectlyReferencingIt = true;
			}
		}
		return projectHasLibraryDirectlyReferencingIt;
	}
	
	
	/**
	 * 
	 * @param projectHandle
	 * @return handle on the project that directly references the given
	 *         projectHandle, otherwise null
	 */
	public static IProject getLibraryDirectlyReferencingThisProject(
			final IProject projectHandle) {
		IProject libraryDirectlyReferencingThisProject = null;
		if (isMessageBrokerProject(projectHandle)
				&& isLibraryProject(projectHandle)) {
			libraryDirectlyReferencingThisProject = projectHandle;
		} else {
			final IProject[] referencingProjects = projectHandle.getReferencingProjects();
			for (IProject referencingProject : referencingProjects) {
				if (isLibraryProject(referencingProject)) {
					libraryDirectlyReferencingThisProject = referencingProject;
					break;
				}
			}
		}
		return libraryDirectlyReferencingThisProject;
	}

	public static IProject getLibraryOrAppDirectlyReferencingThisProject(
			final IProject projectHandle) {
		IProject libraryOrAppDirectlyReferencingThisProject = null;
		final IProject[] referencingProjects = projectHandle.getReferencingProjects();
			for (IProject referencingProject : referencingProjects) {
				if (isApplicationOrLibraryProject(referencingProject)) {
					libraryOrAppDirectlyReferencingThisProject = referencingProject;
					break;
				}
		}
		return libraryOrAppDirectlyReferencingThisProject;
	}

	/**
	 * Check if the specified Builder has the MessageBroker Nature.
	 * 
	 * @param projectHandle The project to check
	 * @return true if project has the MessageBroker Nature, false otherwise
	 */
	public static boolean isMessageBrokerProject(IProject projectHandle) {

		boolean isMessageBrokerProject = false;

		if ((projectHandle != null) && (projectHandle.isOpen())) {
			try {
				isMessageBrokerProject = projectHandle
						.hasNature(MESSAGE_BROKER_PROJECT_NATURE_ID);
			} catch (CoreException e) {
			}
		}

		return isMessageBrokerProject;
	}

	/**
	 * Get all references to other Libraries
	 * @param projectHandle 
	 * @param recursive Look recursively to get all the references
	 * @param libraries 
	 * @return List<IProject>
	 */
	public static List<IProject> getAllLibrariesReferencedByThisApplicationOrLibrary(final IProject projectHandle, final boolean recursive, List<IProject> libraries) {
	
		List<IProject> projectLibraries = new ArrayList<IProject>();
		
		if (libraries == null) {
			libraries = new ArrayList<IProject>();
		}

		if (!isApplicationOrLibraryProject(projectHandle)) {
			return projectLibraries;
		}

		if (libraries.contains(projectHandle)) {
			return projectLibraries;
		}

		libraries.add(projectHandle);
		
		List tmp;
		
		try {
			IProject[] referencedProjects = projectHandle.getReferencedProjects();
			for (IProject referencedProject : referencedProjects) {

				if (!libraries.contains(referencedProject)) {
					if (isLibraryProject(referencedProject)) {
						projectLibraries.add(referencedProject);

						if (recursive) {
							tmp = getAllLibrariesReferencedByThisLibrary(referencedProject, recursive, libraries);

							if (tmp != null) {
								projectLibraries.addAll(tmp);
							}
						}
					}
				}
			}
		} catch (CoreException e) {
			BARTrace.error(ApplicationLibraryHelper.class,
					"getAllLibrariesReferencedByThisApplicationOrLibrary", e.getMessage(), e); //$NON-NLS-1$
		}

		return projectLibraries;
	}

	/**
	 * Get all the library references for the given library projectHandle
	 * @param projectHandle
	 * @param recursive
	 * @param libraries
	 * @return List<IProjects>
	 */
	public static List<IProject> getAllLibrariesReferencedByThisLibrary(final IProject projectHandle, final boolean recursive, List<IProject> libraries) {
		// get the Libraries
		List<IProject> projectLibraries = new ArrayList<IProject>();

		if (libraries == null) {
			libraries = new ArrayList<IProject>();
		}

		if (!isLibraryProject(projectHandle)) {
			return projectLibraries;
		}

		if (libraries.contains(projectHandle)) {
			return projectLibraries;
		}

		libraries.add(projectHandle);
		
		List tmp;
		try {
			IProject[] referencedProjects = projectHandle.getReferencedProjects();
			for (IProject referencedProject : referencedProjects) {

				if (!libraries.contains(referencedProject)) {

					if (isLibraryProject(referencedProject)) {

						projectLibraries.add(referencedProject);

						if (recursive) {
							tmp = getAllLibrariesReferencedByThisLibrary(referencedProject, recursive, libraries);

							if (tmp != null) {
								projectLibraries.addAll(tmp);
							}
						}
					}
				}
			}
		} catch (CoreException e){		
			BARTrace.error(ApplicationLibraryHelper.class,
					"getAllLibrariesReferencedByThisLibrary", e.getMessage(), e); //$NON-NLS-1$
		}

		return projectLibraries;
	}
	
	public static String getCompilerForProject(IProject project, String[] compilers) {
		for (int i = 0; i < compilers.length; i++) {
			// A project with the Shared Library nature is handed only to the shared library
			// compiler, even if it also has the Library nature; the first id in the array that
			// matches is returned.
			if ((compilers[i].equals(LIBRARY_COMPILER_ID)
					&& isLibraryProject(project) && !isSharedLibraryProject(project))
					|| (compilers[i].equals(SHARED_LIBRARY_COMPILER_ID)
							&& isSharedLibraryProject(project))
							|| (compilers[i].equals(APPLICATION_COMPILER_ID)
									&& isApplicationProject(project))) {
				return compilers[i];
			}
		}
		// Returns null when no id in the array matches the project's natures.
		return null;
	}
	
	
	/**
	 * Get a List of the Resources for the Application Compiler
	 * @param compilerID
	 * @param selectedResources
	 * @return LIstResources
	 */
	 public static List<IFile> updateFiles(String compilerID, List selectedResources) {

			// For any other compiler id, or a null one, the list passed in is returned unchanged.
			if (compilerID != null
					&& (compilerID.equals(APPLICATION_COMPILER_ID)
							   || compilerID.equals(LIBRARY_COMPILER_ID)
							   || compilerID.equals(SHARED_LIBRARY_COMPILER_ID)
							   || compilerID.equals("com.ibm.etools.mft.bar.compiler.dotnet.DotNETAppDomainCompiler") //$NON-NLS-1$
							   || compilerID.equals("com.ibm.etools.mft.bar.compiler.service.ServiceDescriptorCompiler") //$NON-NLS-1$
							   || compilerID.equals("com.ibm.etools.mft.bar.compiler.restapi.RESTAPIDescriptorCompiler"))) { //$NON-NLS-1$

				List<IFile> files = new ArrayList<IFile>();


				for (int i = 0; i < selectedResources.size(); i++) {

					if (selectedResources.get(i) instanceof IFile) {

						IFile fileInstanceOf = (IFile) selectedResources.get(i);

						// Only .project files are kept, each one standing for its whole project;
						// any other selected resource is dropped from the result.
						if (fileInstanceOf.getFileExtension() != null && fileInstanceOf.getFileExtension().equals("project")) { //$NON-NLS-1$

							IProject project = fileInstanceOf.getProject();
							try {

								// The Application compiler leaves out Service and REST API
								// applications, because those go to their own descriptor compilers
								// further down.
								if (compilerID.equals(APPLICATION_COMPILER_ID)
										         && project
										         .hasNature("com.ibm.etools.msgbroker.tooling.applicationNature")
										        && (!project
								                    .hasNature("com.ibm.etools.msgbroker.tooling.serviceApplicationNature"))
										        && (!project
							                    .hasNature("com.ibm.etools.mft.restapi.ui.Nature"))) { //$NON-NLS-1$ //$NON-NLS-2$

									files.add(fileInstanceOf);
								} else if (compilerID.equals(LIBRARY_COMPILER_ID)
										&& project
												.hasNature("com.ibm.etools.msgbroker.tooling.libraryNature") //$NON-NLS-1$
										&& !project
												.hasNature("com.ibm.etools.msgbroker.tooling.sharedLibraryNature")) { //$NON-NLS-1$
									files.add(fileInstanceOf);
								} 
								else if (compilerID.equals(SHARED_LIBRARY_COMPILER_ID)
										&& project
												.hasNature("com.ibm.etools.msgbroker.tooling.sharedLibraryNature")) { //$NON-NLS-1$
									files.add(fileInstanceOf);
								} 
								else if (compilerID.equals("com.ibm.etools.mft.bar.compiler.dotnet.DotNETAppDomainCompiler") //$NON-NLS-1$
										   && project
												.hasNature("com.ibm.etools.mft.dotnet.dotNetNature")) { //$NON-NLS-1$
										files.add(fileInstanceOf);
									}
									else if (compilerID.equals("com.ibm.etools.mft.bar.compiler.service.ServiceDescriptorCompiler") //$NON-NLS-1$
											         && project
												     .hasNature("com.ibm.etools.msgbroker.tooling.serviceApplicationNature")) { //$NON-NLS-1$
										files.add(fileInstanceOf);
									}
									else if (compilerID.equals("com.ibm.etools.mft.bar.compiler.restapi.RESTAPIDescriptorCompiler") //$NON-NLS-1$
									         && project.hasNature("com.ibm.etools.mft.restapi.ui.Nature")) { //$NON-NLS-1$
							       files.add(fileInstanceOf);
							}
							} catch (CoreException e) {

								BARTrace.error(ApplicationLibraryHelper.class,
										"updateFiles", e.getMessage(), e); //$NON-NLS-1$

							}

						}

					}

				}

				// A new list replaces the parameter, so the caller's list is never changed.
				selectedResources = files;

			}
			return selectedResources;
		}
	
	
	/**
	 * 
	 * @param appProject
	 * @return Get the list of IResources for the Application 
	 */
	public static List<IResource> getChildrenFilesForApplication(IProject appProject) {

		List<IResource> resourceList = new ArrayList<IResource>();

		// get the members of APP
		IResource[] members = null;
		try {
			members = appProject.members();
			List fromDirectFolders;
			for (IResource r : members) {
				if (r.getType() == IResource.FOLDER) {
					fromDirectFolders = getInnerFolderResources((IFolder) r);
					if (fromDirectFolders != null && fromDirectFolders.size() > 0) {
						resourceList.addAll(fromDirectFolders);
					}
				} else if (r.getType() == IResource.FILE) {
					resourceList.add(r);
				}
			}

			// get all the libraries:
			List<IResource> libs = getReferencedLibraries(appProject);

			// remove shared libraries from the list
			List<IResource> libsToRemove = new ArrayList<IResource>();
			IResource resource;
			// Shared libraries are left out here, because they are not packaged inside the
			// application.
			for (Iterator<IResource> iter = libs.iterator(); iter.hasNext();) {
				resource = iter.next();
				if (isSharedLibraryProject(resource.getProject()))
					libsToRemove.add(resource);
			}
			libs.removeAll(libsToRemove);

			// libs is already dereferenced above, so the null test here never changes the outcome.
			if (libs != null && libs.size() > 0) {
				addUniqueResources(resourceList, libs);
			}

			// add the files of all referenced projects
			Collection<IProject> referencedProjects = getAllReferencedProjects(appProject);
			IProject[] referencedProjectsArray = referencedProjects.toArray(new IProject[referencedProjects.size()]);
			resourceList.addAll(filesFromReferencedProjects(referencedProjectsArray));

		} catch (CoreException e) {
			BARTrace.error(ApplicationLibraryHelper.class,
					"getChildrenFilesForApplication", e.getMessage(), e); //$NON-NLS-1$
		}

		return resourceList;
	}

	public static List<IResource> getChildrenFilesForApplicationExcludingAppIFile(
			IProject projectHandle) {

		List<IResource> childrenFiles = getChildrenFilesForApplication(projectHandle);
		List<IResource> toRemove = new ArrayList<IResource>();
		for (Object element : childrenFiles) {

			if (element instanceof IFile) {
				boolean noExtension = (((IFile) element).getFileExtension() == null);
				if (noExtension) {
					continue;
				}
				// The .project file of an Application is dropped; .project files of other projects
				// stay in the list.
				if (((IFile) element).getFileExtension().equals("project")) { //$NON-NLS-1$
					if (isApplicationProject((((IFile) element).getProject()))) {
						toRemove.add((IResource) element);
					}
				} else if (!noExtension) {
					// Files whose lower-cased extension is not compilable are dropped.
					if (!BARGeneratorDelegateManager.getInstance().getCompilableFileExtensions().contains(((IFile) element).getFileExtension().toLowerCase())) {
						toRemove.add((IResource) element);
					} else {
						IProject elementProject = ((IFile) element).getProject();
						if (!isJavaProject(((IResource) element).getProject())) {
							continue;
						}
						IProject libraryOrAppDirectlyReferencingThisProject = getLibraryOrAppDirectlyReferencingThisProject(((IResource) element).getProject());
						// A compilable file from a Java project is kept only when the first
						// Library or Application found referencing that Java project is this one,
						// so a Java project shared by several archives is packaged once. Files
						// from projects that are not Java projects are always kept.
						if (libraryOrAppDirectlyReferencingThisProject != null && !libraryOrAppDirectlyReferencingThisProject.getName().equals(projectHandle.getName())) {

							toRemove.add((IResource) element);

						}
					}
				}
			}
		}
		childrenFiles.removeAll(toRemove);
		return childrenFiles;
	}

	/**
	 * 
	 * @param appProject
	 * @return get a list of IResources for libraries being referenced by the Application 
	 */
	private static List<IResource>  getReferencedLibraries(final IProject appProject) {
		List<IResource>  returnList = new ArrayList<IResource>();
		IProject[] projects = null;
		try {
			// Recurses through every referenced project, libraries included, with no visited set,
			// so a reference cycle would recurse without end.
			projects = appProject.getReferencedProjects();
			if (projects == null) {
				return returnList;
			}
			List<IResource>  resourceList;
			for (int i = 0; i < projects.length; i++) {
				// add library if it exists
				if (projects[i].exists()) {
					if (isLibraryProject(projects[i])) {
						// Each library is represented by its .project file; findMember can give
						// null if the file is absent.
						returnList.add(projects[i].findMember(".project")); //$NON-NLS-1$
					}
				}	

				resourceList = getReferencedLibraries(projects[i]);
				if (resourceList != null
						&& resourceList.size() > 0) {
					addUniqueResources(returnList, resourceList);
				}
			}

		} catch (CoreException e) {
			BARTrace.error(ApplicationLibraryHelper.class,
					"getChildrenFilesForApplication", e.getMessage(), e); //$NON-NLS-1$
		}

		return returnList;
	}

	/**
	 * add unique resources to the list
	 * @param destination
	 * @param source
	 */
	private static void addUniqueResources(
			final List<IResource> destination, final List<IResource>  source) {
		
		for (IResource res : source) {
			if (!destination.contains(res)) {
				destination.add(res);
			}
		}
	}

	/**
	 * 
	 * @param libProject
	 * @param alreadyVisitedFiles
	 * @param alreadyVisitedProjects
	 * @return a List of children files for the library
	 */
	public static List<IResource> getChildrenFilesForLibrary(IProject libProject, List<IResource> alreadyVisitedFiles, List<IProject> alreadyVisitedProjects) {

		// With null arguments fresh lists are made; otherwise the caller's alreadyVisitedFiles
		// list is filled in place and returned. alreadyVisitedProjects is never read.
		if (alreadyVisitedFiles == null) {
			alreadyVisitedFiles = new ArrayList<IResource>();
		}
		if (alreadyVisitedProjects == null) {
			alreadyVisitedProjects = new ArrayList<IProject>();
		}

		// get the members of the library
		IResource[] members = null;
		try {
			members = libProject.members();
			List fromLibFolders;
			for (IResource r : members) {
				if (r.getType() == IResource.FOLDER) {
					fromLibFolders = getInnerFolderResources((IFolder) r);
					if (fromLibFolders != null && fromLibFolders.size() > 0) {
						alreadyVisitedFiles.addAll(fromLibFolders);
					}
				} else if (r.getType() == IResource.FILE) {
					alreadyVisitedFiles.add(r);
				}
			}
			Collection<IProject> referencedProjects = getAllReferencedProjects(libProject);
			IProject[] referencedProjectsArray = referencedProjects.toArray(new IProject[referencedProjects.size()]);
			alreadyVisitedFiles.addAll(filesFromReferencedProjects(referencedProjectsArray));

		} catch (Exception e) {
			BARTrace.error(ApplicationLibraryHelper.class,
					"getChildrenFilesForLibrary", e.getMessage(), e); //$NON-NLS-1$
		}
		return alreadyVisitedFiles;
	}
	
	/**
	 * 
	 * @param libProject
	 * @param alreadyVisitedFiles
	 * @param alreadyVisitedProjects
	 * @return a List of children files for the library
	 */
	public static List<IResource> getChildrenFilesForSharedLibrary(IProject libProject, List<IResource> alreadyVisitedFiles, List<IProject> alreadyVisitedProjects) {


		if (alreadyVisitedFiles == null) {
			alreadyVisitedFiles = new ArrayList<IResource>();
		}
		if (alreadyVisitedProjects == null) {
			alreadyVisitedProjects = new ArrayList<IProject>();
		}

		// get the members of the library
		IResource[] members = null;
		try {
			members = libProject.members();
			List fromLibFolders;
			for (IResource r : members) {
				if (r.getType() == IResource.FOLDER) {
					fromLibFolders = getInnerFolderResources((IFolder) r);
					if (fromLibFolders != null && fromLibFolders.size() > 0) {
						alreadyVisitedFiles.addAll(fromLibFolders);
					}
				} else if (r.getType() == IResource.FILE) {
					alreadyVisitedFiles.add(r);
				}
			}
			// Same traversal as getChildrenFilesForLibrary; the log entry keeps that method's
			// name.
			Collection<IProject> referencedProjects = getAllReferencedProjects(libProject);
			IProject[] referencedProjectsArray = referencedProjects.toArray(new IProject[referencedProjects.size()]);
			alreadyVisitedFiles.addAll(filesFromReferencedProjects(referencedProjectsArray));

		} catch (Exception e) {
			BARTrace.error(ApplicationLibraryHelper.class,
					"getChildrenFilesForLibrary", e.getMessage(), e); //$NON-NLS-1$
		}
		return alreadyVisitedFiles;
	}
	
	// Collects the projects statically referenced by the given project, optionally recursing into them.
	private static Collection<IProject> getAllStaticReferencedProjects(final IProject projectHandle, final HashSet<IProject> visitedSet, final boolean skipMissing, final boolean analyzeBIP, final boolean analyzeLibraryProject) throws CoreException{
	
		// Reads the references from the project description, i.e. only the statically declared
		// ones, unlike getReferencedProjects used elsewhere in this class.
		IProject[] referencedProjects = projectHandle.getDescription().getReferencedProjects();
		for (IProject referencedProject : referencedProjects) {
			if (referencedProject.exists() && referencedProject.isOpen()) {

				if (!visitedSet.contains(referencedProject)) {
					visitedSet.add(referencedProject);
					if (analyzeBIP) {
						// When analyzeBIP is set, Library projects are descended into only if
						// analyzeLibraryProject is also true; every other project is always
						// descended into.
						if ((isLibraryProject(referencedProject)
								&& analyzeLibraryProject)
								|| !isLibraryProject(referencedProject)) {
							visitedSet.addAll(getAllStaticReferencedProjects(
									referencedProject, visitedSet, skipMissing,
									true, analyzeLibraryProject));
						}
					}
				}
			}
			
			// With skipMissing, a reference that is missing or closed is recorded in visitedSet
			// without being descended into.
			if (skipMissing) {
				if (!referencedProject.exists() || !referencedProject.isOpen()) {
					visitedSet.add(referencedProject);
				}
			}
		}
		return visitedSet;
	}
	
	
	/**
	 * @param projectHandle
	 * @param alreadyVisitedFiles
	 * @param alreadyVisitedProjects
	 * @return a List of children files for the library
	 */
	public static List<IResource> getChildrenFilesForLibraryExcludingLibraryIFile(
			final IProject projectHandle, final List<IResource> alreadyVisitedFiles, final List<IProject> alreadyVisitedProjects) {

		List<IResource> childrenFiles = getChildrenFilesForLibrary(projectHandle, alreadyVisitedFiles, alreadyVisitedProjects);
		List<IResource> toRemove = new ArrayList<IResource>();
		for (Object element : childrenFiles) {
			if (element instanceof IFile) {
				boolean noExtension = (((IFile) element).getFileExtension() == null);
				if (noExtension) {
					continue;
				}
				if (((IFile) element).getFileExtension().equals("project")) { //$NON-NLS-1$
					if (isLibraryProject((((IFile) element).getProject()))) {
						toRemove.add((IFile) element);
					}
				} else if (!noExtension) {
					if (!BARGeneratorDelegateManager.getInstance().getCompilableFileExtensions().contains(((IFile) element).getFileExtension().toLowerCase())) {
						toRemove.add((IFile) element);
					} else {
						IProject elementProject = ((IFile) element).getProject();
						if (!isJavaProject(((IResource) element).getProject())) {
							continue;
						}
						IProject libraryOrAppDirectlyReferencingThisProject = getLibraryOrAppDirectlyReferencingThisProject(((IResource) element).getProject());
						if (libraryOrAppDirectlyReferencingThisProject != null && !libraryOrAppDirectlyReferencingThisProject.getName().equals(projectHandle.getName())) {

							toRemove.add((IFile) element);

						}
					}
				}
			}
		}
		childrenFiles.removeAll(toRemove);
		return childrenFiles;
	}

	/**
	 * This method extracts all children of referenced projects, used only by Applications and Libraries
	 * In the case of a Java Project this will NOT add the actual java source code; only the .classpath and jar files
	 * @param theResources
	 * @return the files of the referenced projects
	 */
	private static List<IResource>  filesFromReferencedProjects(Object[] theResources) {

		Object[] objects = (Object[]) theResources;
		List<IResource>  returnList = new ArrayList<IResource>();

		try {
			for (Object obj : objects) {
				if (obj instanceof IProject) {
					// From Java projects only .classpath and the .jar files at the project root
					// are taken; the source is not.
					if (isJavaProject((IProject) obj)) {

						IResource dotClasspath = ((IProject) obj).findMember(".classpath"); //$NON-NLS-1$

						if (dotClasspath != null
								&& dotClasspath.exists()) {
							returnList.add(dotClasspath);
						}
						IResource[] javaProjectMembers = ((IProject) obj).members();
						for (IResource child : javaProjectMembers) {
							if (child.getFileExtension() != null
									&& child.getFileExtension().equals("jar")) { //$NON-NLS-1$
								returnList.add(child);
							}
						}						
					} else if (!isLibraryProject((IProject) obj)) {
						for (IResource child : ((IProject) obj).members()) {
							if (child instanceof IFolder) {
								// we search inside all inner folders and extract all files
								List<IResource> innerFolderResources = getInnerFolderResources((IFolder) child);
								returnList.addAll(innerFolderResources);
							} else if (child instanceof IFile) {
								// an Eclipse problem file much like '.project' won't be considered a viable runtime resource
								if ((((IFile) child).getFileExtension() != null)
										&& (!((IFile) child).getFileExtension().equals("project"))) { //$NON-NLS-1$
									returnList.add(child);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			BARTrace.error(ApplicationLibraryHelper.class,
					"addFilesFromReferencedProjects", e.getMessage(), e); //$NON-NLS-1$
		}
		return returnList;
	}

	/**
	 * @param folder
     * @return a List of inner resources for the folder 
	 */
	public static List<IResource>  getInnerFolderResources(final IFolder folder) {

		List<IResource>  innerResourceList = new ArrayList<IResource>();

		IResource[] subFolderResources = null;
		try {
			// If members() fails, subFolderResources stays null and the loop below throws
			// NullPointerException.
			subFolderResources = ((IFolder) folder).members();

		} catch (CoreException e) {
			e.printStackTrace();
		}
		List<IResource> fromFolder;
		for (IResource c : subFolderResources) {

			if (c instanceof IFile) {
				// an Eclipse problem file much like '.project' won't be
				// considered a viable runtime resource
				if (c.getFileExtension() != null) {
					innerResourceList.add(c);
				}
			}
			if (c instanceof IFolder) {
				fromFolder = getInnerFolderResources((IFolder) c);
				innerResourceList.addAll(fromFolder);
			}
		}

		return innerResourceList;
	}

	public static List getChildrenForContainer(IContainer currentContainer,	List childrenList, List alreadyVisitedProjects) {
		
		// A container that does not exist returns childrenList before the null checks, so null may
		// come back either way.
		if (!currentContainer.exists()) {
			return childrenList;
		}
		if ((childrenList == null) || (alreadyVisitedProjects == null)) {
			return null;
		}
		
		try {
			if (currentContainer.getType() == IResource.FOLDER) {
				IResource[] members = ((IFolder) currentContainer).members();
				if (members == null) {
					return childrenList;
				}
				// get the resources
				
				
				for (int i = 0; i < members.length; i++) {
					// A subfolder's recursive result is dropped, because that call adds to the
					// same childrenList it is given.
					if (members[i] instanceof IContainer) {
						getChildrenForContainer((IContainer) members[i], childrenList, alreadyVisitedProjects);
					} else {
						if (!members[i].exists()) {
							// dont do anything
						} else {
							// a file
							if ((members[i].getFileExtension() == null) || (members[i].getFileExtension().equals("project"))) { //$NON-NLS-1$

							} else {
								// only compilable files are added
								if (BARGeneratorDelegateManager.getInstance().getCompilableFileExtensions().contains(members[i].getFileExtension().toLowerCase())) {
									childrenList.add(members[i]);
								}
							}
						}						
					}
				}
				return childrenList;
			} else if (currentContainer.getType() == IResource.PROJECT) {
				// alreadyVisitedProjects keeps recursion through project references from looping
				// on a cycle.
				if (alreadyVisitedProjects.contains(currentContainer)) {
					return childrenList;
				} else {
					if (currentContainer.exists()) {
						alreadyVisitedProjects.add(currentContainer);
					}
				}

				// A Library project adds none of its own files, though the projects it references
				// are still walked below.
				if (isLibraryProject((IProject) currentContainer)) {
					// dont' do anything
				} else {
					// goto get all the resources for the child
					if (isJavaProject((IProject) currentContainer)) {
						// get the java classpath root
						IResource dotClasspath = ((IProject) currentContainer).findMember(".classpath"); //$NON-NLS-1$

						if (dotClasspath != null
								&& dotClasspath.exists()) {
							childrenList.add(dotClasspath);
						}

						// get the root jar files
						IResource[] jarFiles = ((IProject) currentContainer).members();

						for (IResource jar : jarFiles) {
							if (jar.getFileExtension() != null
									&& jar.getFileExtension().equals("jar")) { //$NON-NLS-1$

								childrenList.add(jar);
							}
						}

					} else {
						// get all the other resources from the members
						IResource[] members = ((IProject) currentContainer).members();
						if (members != null) {
							for (int i = 0; i < members.length; i++) {
								if ((members[i]).getType() == IResource.FILE) {
									// add the file
									if (!childrenList.contains(members[i])
											&& members[i].exists()) {
										if ((members[i].getFileExtension() == null) || (members[i].getFileExtension().equals("project"))) { //$NON-NLS-1$

										} else {
											// add
											childrenList.add(members[i]);
										}
									}
								} else {
									// A non-file member is cast to IContainer; folders are the
									// only other member type a project holds.
									getChildrenForContainer((IContainer) members[i], childrenList, alreadyVisitedProjects);
								}
							}
						}
					}

				}

				IProject[] referencedProjects = ((IProject) currentContainer).getReferencedProjects();

				if (referencedProjects != null) {
					for (int i = 0; i < referencedProjects.length; i++) {

						// This tests the container itself, not the referenced project; a missing
						// referenced project returns at the exists check at the top.
						if (currentContainer.exists()) {
							if (isLibraryProject(referencedProjects[i])) {
								// dont do anything
							} else {

								// recursion
								childrenList = getChildrenForContainer(referencedProjects[i], childrenList, alreadyVisitedProjects);
							}
						}
					}
					return childrenList;
				}
			}
		} catch (Exception e) {
			BARTrace.error(ApplicationLibraryHelper.class,
					"getChildrenForContainer", e.getMessage(), e); //$NON-NLS-1$
		}
		return childrenList;
	}

	private static boolean isJavaProject(IProject projectRef) {
		try {
			return projectRef.hasNature("org.eclipse.jdt.core.javanature"); //$NON-NLS-1$
		} catch (CoreException e) {
			return false;
		}
	}

	/**
	 * @param alreadyVisitedProjects
	 * @param projectHandle
	 *
	 * Gets a list of all required projects that make up a Library or Application specified by the projectHandle
	 */
	public static void getSourceForApplicationLibrary(Set alreadyVisitedProjects, IProject projectHandle) {


		try {
			// Marks the project before recursing, so a reference cycle ends; the result is
			// collected in the caller's set.
			if (!alreadyVisitedProjects.contains(projectHandle)) {
				alreadyVisitedProjects.add(projectHandle);
				IProject[] projects = projectHandle.getReferencedProjects();
				if (projects != null) {
					for (int i = 0; i < projects.length; i++) {
						getSourceForApplicationLibrary(alreadyVisitedProjects, projects[i]);
					}
				}
			}
		} catch (Exception e) {
			BARTrace.error(ApplicationLibraryHelper.class,
					"getSourceForApplicationLibrary", e.getMessage(), e); //$NON-NLS-1$
		}


	}

	/**
	 * 
	 * @param fileName
	 * @return whether the fileName is for an Application or Library
	 */
	public static boolean isApplicationOrLibrary(String fileName) {
		// Matches the suffix anywhere in the name, unlike isAppLibEntry, which requires it at the
		// end; a null fileName throws.
		return (fileName.indexOf(".appzip") != -1 //$NON-NLS-1$
				|| fileName.indexOf(".shlibzip") != -1 //$NON-NLS-1$
				|| fileName.indexOf(".libzip") != -1); //$NON-NLS-1$
	}

	/**
	 * 
	 * @param archiveFileName
	 * @param currentArchiveEntry
	 * @return whether the BrokerArchive entry is for libzip, appzip, shlibzip
	 */
	public static boolean isAppLibEntry(final String archiveFileName,
			final BrokerArchiveEntry currentArchiveEntry) {

		// currentArchiveEntry is not used; only the name's suffix decides.
		if (archiveFileName.endsWith(".appzip") //$NON-NLS-1$
				|| archiveFileName.endsWith(".libzip") //$NON-NLS-1$
				|| archiveFileName.endsWith(".shlibzip")) { //$NON-NLS-1$
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Checks if the project (directly or indirectly) contains a file with specified extension.
	 * @param ext the file extension to test, not null
	 * @param project the project to test, not null
	 * @return whether project contains a file with given extension
	 */
	public static boolean doesProjectHaveAFileWithFollowingExtension(String ext, IProject project) {
		try {
			IResource[] members = project.members();
			for (IResource member : members) {
				if(member instanceof IContainer) {
					if(doesContainerHaveAFileWithFollowingExtension(ext, (IContainer)member))
						return true;
				} else {
					if(doesResourceHaveThisExtension(member, ext))
						return true;
				}
			} 
		} 
		catch (CoreException e) {} // not much we can do about
		
		return false;
	}

	/**
	 * Checks if the content of the container (directly or indirectly) contain a file with specified extension.
	 * @param extension the file extension to test, not null
	 * @param container the resource container to test, not null
	 * @return whether the container directly or indirectly contains a file with given extension
	 */
	public static boolean doesContainerHaveAFileWithFollowingExtension(String extension, IContainer container) {
		try {
			IResource[] members = container.members();
			for (IResource member : members) {
				if(member instanceof IContainer) {
					if(doesContainerHaveAFileWithFollowingExtension(extension, (IContainer) member))
						return true;
				} else {
					if(doesResourceHaveThisExtension(member, extension))
						return true;
				}
			} 
		} 
		catch (CoreException e) {} // not much we can do about
		
		return false;
	}

	/**
	 * Tests if the resource has given extension. If {@code extension} is null or empty,
	 * tests that the resource has no extension.
	 */
	protected static boolean doesResourceHaveThisExtension(IResource resource, String extension) {
		// A null or empty extension matches only resources without an extension; otherwise the
		// comparison is exact and case-sensitive.
		String resourceExtension = resource.getFileExtension(); // null if no extension
		
		// special case for no extension
		if(extension == null || extension.length() == 0) { 
			if(resourceExtension == null)
				return true;
			else
				return false;
		}
			
		if(extension != null && extension.equals(resourceExtension)) {
			return true;
		}
			
		return false;
	}
	
	/**
	 * Checks weather a working set represents an appliction or a library
	 * 
	 * @param pWorkingSetName
	 * @return
	 */
	public static boolean isApplicationLibraryWorkingSet(
			final String pWorkingSetName) {

		String applicationOrLibraryProjectFromWorkingSetName = null;
		applicationOrLibraryProjectFromWorkingSetName = getApplicationLibraryFromWorkingSetName(pWorkingSetName);
		if (applicationOrLibraryProjectFromWorkingSetName == null) {
			return false;
		}
		// getProject gives a handle even when no such project exists, so the exists check that
		// follows is what matters.
		IProject projectHandle = ResourcesPlugin.getWorkspace().getRoot().getProject(applicationOrLibraryProjectFromWorkingSetName);
		if (projectHandle != null
				&& projectHandle.exists()
				&& isApplicationOrLibraryProject(projectHandle)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * gets the application or library name based on the Working Set name getApplicationLibraryFromWorkingSetName
	 * 
	 * @param pWorkingSetName
	 * @return
	 */
	public static String getApplicationLibraryFromWorkingSetName(
			final String pWorkingSetName) {

		String applicationLibraryName = null;
		// A working set name such as "[MyApp]" gives "MyApp"; names without both brackets give
		// null.
		if (pWorkingSetName != null && pWorkingSetName.startsWith("[") //$NON-NLS-1$
				&& pWorkingSetName.endsWith("]")) { //$NON-NLS-1$

			applicationLibraryName = pWorkingSetName.substring(1,
					pWorkingSetName.length() - 1);
		}

		return applicationLibraryName;
	}
	
	// Get all referenced static references for this project, not descending into library or application projects
	public static Collection<IProject> getAllReferencedProjects(final IProject projectHandle) {
		return getAllReferencedProjects(projectHandle, new HashSet<IProject>(), false);	
	}
	
	// Get all referenced static references for this project
	public static Collection<IProject> getAllReferencedProjects(final IProject projectHandle, final boolean skipMissing) {
		return getAllReferencedProjects(projectHandle, new HashSet<IProject>(), skipMissing);	
	}

	/**
	 * Delegates with recurse=true, so plain projects are followed transitively while Library and
	 * Application projects are recorded but never descended into.
	 */
	protected static Collection<IProject> getAllReferencedProjects(final IProject projectHandle, final HashSet<IProject> visitedSet, final boolean skipMissing) {
		return getAllReferencedProjects(projectHandle, visitedSet, skipMissing, true);
	}

	// Find all referenced projects for current static projects
	protected static Collection<IProject> getAllReferencedProjects(final IProject projectHandle, final HashSet<IProject> visitedSet, final boolean skipMissing,
			final boolean recurse) {
		// A CoreException anywhere in the walk is swallowed, and the projects gathered up to that
		// point are returned.
		try {
			IProject[] referencedProjects = projectHandle.getReferencedProjects();
			for (IProject referencedProject : referencedProjects) {
				if (referencedProject.exists() && referencedProject.isOpen()) {
					if (!visitedSet.contains(referencedProject)) {
						
						visitedSet.add(referencedProject);

						IProjectNature nature1 = referencedProject.getNature("com.ibm.etools.msgbroker.tooling.libraryNature"); //$NON-NLS-1$
						IProjectNature nature2 = referencedProject.getNature("com.ibm.etools.msgbroker.tooling.applicationNature"); //$NON-NLS-1$

						// Only projects carrying neither the Library nor the Application nature
						// are descended into, so another Library's or Application's own references
						// are never pulled into this one's set.
						if (recurse && (nature1 == null) && (nature2 == null)) {
							// The recursive call adds to the same visitedSet it is handed, so this
							// addAll only re-adds entries already present; the visited check above
							// is what stops reference cycles.
							visitedSet.addAll(getAllReferencedProjects(referencedProject, visitedSet, skipMissing));
						}
					}
				} 
				// With skipMissing, a referenced project that is missing or closed is still
				// recorded in the result, though it is never recursed into.
				if (skipMissing) {
					if (!referencedProject.exists() || !referencedProject.isOpen()) {
						
						visitedSet.add(referencedProject);
					}
				}
			}
		} catch (CoreException e) {}
	return visitedSet;
	}
	
	/**
	 * Check if the specified Builder has the Service Nature.
	 * 
	 * @param projectHandle
	 *            The project to check
	 * 
	 * @return true if project has Service Nature, false otherwise
	 */
	public static boolean isServiceProject(final IProject projectHandle) {

		boolean isServiceProject = false;
		if (projectHandle != null) {
			try {
				isServiceProject = projectHandle
						.hasNature("com.ibm.etools.msgbroker.tooling.serviceApplicationNature"); //$NON-NLS-1$

			} catch (CoreException e) {
			}
		}
		return isServiceProject;
	}
	
	/**
	 * Check if the specified Builder has the REST API Nature.
	 * 
	 * @param projectHandle
	 *            The project to check
	 * 
	 * @return true if project has REST API Nature, false otherwise
	 */
	public static boolean isRESTAPIProject(final IProject projectHandle) {

		boolean isRESTAPILProject = false;
		if (projectHandle != null) {
			try {
				isRESTAPILProject = projectHandle
				.hasNature("com.ibm.etools.mft.restapi.ui.Nature"); //$NON-NLS-1$

			} catch (CoreException e) {
			}
		}
		return isRESTAPILProject;
	}

}
