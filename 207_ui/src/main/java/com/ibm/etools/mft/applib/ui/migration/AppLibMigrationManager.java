/*
 * Migrates workspace projects from one project kind to another by swapping Eclipse project
 * natures, creating wrapper library projects around shared projects and rewiring project
 * references. Each outcome is recorded in a status log that is saved to the plug-in's state area.
 * workspaceChanged runs performMigration under the workspace build rule, which converts each open
 * flow project and schedules two follow-up jobs. migrateProjects converts a chosen set of context
 * projects, then compares a reverse reference graph from before and after to report newly created
 * sharing problems. The static status list is loaded once when the class initialises, prepended to
 * by addStatus and written back to disk only by clearStatus.
 */
package com.ibm.etools.mft.applib.ui.migration;

import com.ibm.etools.mft.applib.ui.Activator;
import com.ibm.etools.mft.applib.ui.AppLibUIMessages;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.NatureConfiguration;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.classpath.ProjectFileChangeListener;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.UDNUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class AppLibMigrationManager {

	public static final int EventsToListener = 1;
	/**
	 * File name of the serialized status log, resolved under the plug-in state location by
	 * getStatusLogFile.
	 */
	private static final String STATUS_LOG_FILE = "migration.status";
	/**
	 * Static and shared by every caller; listeners are called in registration order, and
	 * addModelChangeListener keeps entries unique.
	 */
	private static List<IModelChangeListener> modelChangeListeners = new ArrayList<IModelChangeListener>();
	/**
	 * Created lazily by getWorkspaceListener and reused afterwards, so every caller receives the
	 * same instance.
	 */
	private static IResourceChangeListener resourceListener;

	/**
	 * A listener already present (by equals) is not added again, so each registered listener gets
	 * one call per notifyModelChange.
	 */
	public static void addModelChangeListener(final IModelChangeListener l) {
		if (modelChangeListeners.contains(l))
			return;

		else
			modelChangeListeners.add(l);
	}

	public static void removeModelChangeListener(
			final IModelChangeListener l) {
		modelChangeListeners.remove(l);
	}

	/**
	 * Both objects go unchanged to every listener; clearStatus passes the status list as the first
	 * and null as the second.
	 */
	public static void notifyModelChange(final Object obj1,
			final Object obj2) {
		for (IModelChangeListener l : modelChangeListeners) {
			l.notifyChange(obj1, obj2);
		}
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two ResourceListener instances.
	 */
	public static synchronized IResourceChangeListener getWorkspaceListener() {
		if (resourceListener == null)
			resourceListener = new ResourceListener();

		return resourceListener;
	}

	/**
	 * Wraps the migration in a WorkspaceModifyOperation under the workspace build rule, so no
	 * build runs while natures change. The context is handed on to performMigration, which only
	 * calls migrateToMBProjects.
	 */
	public static synchronized void workspaceChanged(
			final MigrationContext context) {
		WorkspaceModifyOperation r = new WorkspaceModifyOperation(
				ResourcesPlugin.getWorkspace().getRuleFactory().buildRule()) {

			protected void execute(IProgressMonitor monitor)
					throws CoreException, InvocationTargetException,
					InterruptedException {

				performMigration(monitor, context);

			}
		};

		ProjectFileChangeListener.runWorkspaceOperation(r, false);
	}

	protected static synchronized void performMigration(
			IProgressMonitor monitor, MigrationContext context) {
		migrateToMBProjects(monitor);
	}

	/**
	 * Skips projects that are missing, closed or not flow projects. Each remaining project first
	 * has its natures swapped, then gets an EncodeESQLJob and an UpdateESQLRefJob, each scheduled
	 * with priority 40 and a 1000 ms delay. A failure in one project goes to UDNUtils.handleError,
	 * and the loop carries on with the next project.
	 */
	private static void migrateToMBProjects(IProgressMonitor monitor) {
		List<IProject> mbProjects = WorkspaceHelper.getAllProjects();

		for (Iterator<IProject> iterator = mbProjects.iterator(); iterator
				.hasNext();) {
			IProject project = (IProject) iterator.next();

			if (!project.exists()
					|| !project.isOpen()
					|| !WorkspaceHelper.isFlowProject(project))
				continue;

			try {
				convertToMBProject(monitor, project);

				EncodeESQLJob job = new EncodeESQLJob(project.getName());
				job.setPriority(40);
				job.schedule(1000);
				UpdateESQLRefJob udnRef = new UpdateESQLRefJob(project.getName());
				udnRef.setPriority(40);
				udnRef.schedule(1000);
			} catch (Throwable t) {
				UDNUtils.handleError(t);
			}

		}
	}

	/**
	 * Pairs a referencing project with a referenced project. Equality compares both ends, and the
	 * hash is built from the two names joined by "->", so equal pairs hash alike. Both fields must
	 * be non-null before equals or hashCode is called, because each of them dereferences the
	 * fields. As a non-static inner class, it needs an enclosing manager instance to be created.
	 */
	public class ProjectReference {
		public IProject fromProject;
		public IProject toProject;

		@Override
		public boolean equals(Object o) {
			if (fromProject.equals(((ProjectReference) o).fromProject)
					&& toProject.equals(((ProjectReference) o).toProject))
				return true;

			return false;
		}

		@Override
		public int hashCode() {
			return (fromProject.getName() + "->" + toProject.getName())
					.hashCode();
		}
	}

	/**
	 * Works in three passes. First it records the application projects already reached by an
	 * application or library, and the Java or message set projects already reached by more than
	 * one. Then it converts each open context project. Finally it rebuilds the graph and reports
	 * an error for each project that is newly in either group. Example: a Java project used by
	 * applications A and B before migration is already in sharedLibs, so it gets no new error
	 * afterwards.
	 */
	protected static synchronized void migrateProjects(
			IProgressMonitor monitor, List<IProject> projects,
			MigrationContext context) {
		HashMap<IProject, HashSet<IProject>> projectGraph = updateProjectGraph();
		HashSet<IProject> applications = new HashSet<IProject>();
		HashSet<IProject> sharedLibs = new HashSet<IProject>();

		List<IProject> wks = WorkspaceHelper.getAllProjects();
		for (Iterator<IProject> iterator = wks.iterator(); iterator.hasNext();) {
			IProject project = (IProject) iterator.next();
			if (WorkspaceHelper.isApplicationProject(project)) {
				// A fresh visited set is used for each project, so one project's walk never hides
				// nodes from another project's walk.
				HashSet<IProject> referencingAppLibs = new HashSet<IProject>();
				getReferencingAppLib(project, projectGraph,
						new HashSet<IProject>(), referencingAppLibs);

				// For an application, a single referencing application or library is enough; Java
				// and message set projects below need at least two distinct ones.
				if (referencingAppLibs.size() > 0)
					applications.add(project);

			} else if (WorkspaceHelper.isJavaProject(project)
					|| WorkspaceHelper.isMessageSetProject(project)) {
				HashSet<IProject> referencingAppLibs = new HashSet<IProject>();
				getReferencingAppLib(project, projectGraph,
						new HashSet<IProject>(), referencingAppLibs);
				if (referencingAppLibs.size() > 1)
					sharedLibs.add(project);
			}
		}

		// Shared across all context projects, so a project reachable from several of them is
		// walked only once.
		HashSet<IProject> processedProjects = new HashSet<IProject>();
		for (IProject project : context.getContextProjects()) {

			try {
				if (!project.exists() || !project.isOpen())
					continue;

				// A flow project for which UDNManager.isUDNProject holds becomes a plain broker
				// project; any other flow project becomes an application.
				if (WorkspaceHelper.isMessageFlowProject(project)) {
					if (UDNManager.isUDNProject(project))
						convertToMBProject(monitor, project);
					else {
						// The multi-nature error is only logged; the project is still converted to
						// an application right after.
						if (isMultiNaturedProject(project))
							addStatus(new MigrationStatus(IStatus.ERROR,
									project.getName(), NLS.bind(
											AppLibUIMessages.statusMultiNaturedProject,
											project.getName()),
									new IResource[] { project },
									"com.ibm.etools.mft.applib.multiNatureErrorMarker",
									"",
									AppLibUIMessages.statusMultiNaturedProjectFix));

						convertToApp(monitor, project);
					}
				} else if (WorkspaceHelper.isMessageSetProject(project)
						&& !isV8Project(project) && !isMigratedProject(project)) {
					// Passing a null graph creates the wrapper without rewiring any referencers.
					// The migratedProjects nature is then added so that later runs skip this
					// project through isMigratedProject.
					createLibWrapper(monitor, project, null);
					WorkspaceHelper.addProjectNature(monitor,
							"com.ibm.etools.mft.applib.migratedProjects",
							project);

				}

				// Only marks projects in processedProjects; the walk itself changes no project.
				visitReferencedProjects(monitor, project, processedProjects);

			} catch (Throwable t) {
				// A failure is logged as an error status for this project and reported, and the
				// loop moves on to the next context project.
				addStatus(new MigrationStatus(IStatus.ERROR, project.getName(),
						NLS.bind(AppLibUIMessages.statusError, t.getMessage())));
				UDNUtils.handleError(t);
			}
		}

		// Rebuilt because the conversions above changed natures and references, and the checks
		// below must see the new state.
		projectGraph = updateProjectGraph();

		List<IProject> migratedProjects = WorkspaceHelper.getAllProjects();
		for (Iterator<IProject> iterator = migratedProjects.iterator(); iterator
				.hasNext();) {
			IProject project = (IProject) iterator.next();

			if (!project.exists() || !project.isOpen())
				continue;

			if (WorkspaceHelper.isApplicationProject(project)) {
				HashSet<IProject> referencingAppLibs = new HashSet<IProject>();
				getReferencingAppLib(project, projectGraph,
						new HashSet<IProject>(), referencingAppLibs);
				// Reported only when the project was not in this state before migration, so
				// problems that already existed are not flagged again.
				if (referencingAppLibs.size() > 0
						&& !applications.contains(project))
					addStatus(new MigrationStatus(
							IStatus.ERROR,
							project.getName(),
							NLS.bind(
									AppLibUIMessages.statusAppReferenceApp,
									project.getName()),
							referencingAppLibs.toArray(new IResource[0]),
							"com.ibm.etools.mft.applib.projectReferenceErrorMarker",
							"MARKER_ID_REFERENCED_APP" + project.getName(),
							NLS.bind(
									AppLibUIMessages.statusAppReferenceAppFix,
									project.getName())));

			} else if (WorkspaceHelper.isJavaProject(project)
					|| WorkspaceHelper.isMessageSetProject(project)) {
				HashSet<IProject> referencingAppLibs = new HashSet<IProject>();
				getReferencingAppLib(project, projectGraph,
						new HashSet<IProject>(), referencingAppLibs);
				// Same before-and-after comparison as for applications, but it needs two or more
				// referencing applications or libraries.
				if (referencingAppLibs.size() > 1
						&& !sharedLibs.contains(project))
					addStatus(new MigrationStatus(
							IStatus.ERROR,
							project.getName(),
							NLS.bind(AppLibUIMessages.statusSharedProject,
									project.getName()),
							referencingAppLibs.toArray(new IResource[0]),
							"com.ibm.etools.mft.applib.multipleAppLibReferenceErrorMarker",
							project.getName(),
							NLS.bind(AppLibUIMessages.statusSharedProjectFix,
									project.getName())));

			}

		}

	}

	/**
	 * Walks the reverse graph upward from project. Each referencer that is an application or a
	 * library is collected and not walked past; any other referencer is walked in turn. visited
	 * stops cycles and repeated paths. Example: a Java project J referenced by flow project F,
	 * which is referenced by applications A and B, yields {A, B}. The starting project itself is
	 * never collected.
	 */
	private static void getReferencingAppLib(IProject project,
			HashMap<IProject, HashSet<IProject>> graph,
			HashSet<IProject> visited, HashSet<IProject> referencingAppLibs) {

		if (visited.contains(project))
			return;

		visited.add(project);

		// A project that nothing references has no key in the graph, so the set is left as it is.
		if (graph.get(project) == null)
			return;

		for (IProject refProject : graph.get(project)) {
			if (WorkspaceHelper.isApplicationProject(refProject)
					|| WorkspaceHelper.isLibraryProject(refProject))
				referencingAppLibs.add(refProject);

			else
				getReferencingAppLib(refProject, graph, visited,
						referencingAppLibs);
		}
	}

	/**
	 * True only when the Java nature sits alongside a flow, application or library nature.
	 */
	private static boolean isMultiNaturedProject(IProject project) {
		if ((WorkspaceHelper.isFlowProject(project)
				|| WorkspaceHelper.isApplicationProject(project) || WorkspaceHelper
					.isLibraryProject(project))
				&& (WorkspaceHelper.isJavaProject(project)))
			return true;

		return false;
	}

	/**
	 * Marks every project reachable through referenced-project links. Missing or closed projects
	 * are marked but not descended into, because getDescription throws for such projects.
	 */
	private static void visitReferencedProjects(IProgressMonitor monitor,
			IProject project, HashSet<IProject> processedProjects)
			throws CoreException {
		for (IProject refProject : project.getDescription()
				.getReferencedProjects()) {

			if (!processedProjects.contains(refProject)) {
				processedProjects.add(refProject);
				if (refProject.exists() && refProject.isOpen())
					visitReferencedProjects(monitor, refProject,
							processedProjects);
			}
		}

	}

	private static MigrationStatus checkReference(IProject project,
			IProject refProject) {
		return null;
	}

	/**
	 * Returns the first referencer of project in the graph that has both the libraryNature and
	 * generatedProjects natures. It returns null if project is not a key in the graph or no
	 * referencer matches.
	 */
	public static IProject getGeneratedLibWrapper(IProject project,
			HashMap<IProject, HashSet<IProject>> graph) throws CoreException {
		IProject generatedLib = null;
		if (graph.containsKey(project)) {
			for (IProject refProject : graph.get(project)) {
				if (refProject
						.hasNature("com.ibm.etools.msgbroker.tooling.libraryNature")
						&& refProject
								.hasNature("com.ibm.etools.mft.applib.generatedProjects")) {
					if (generatedLib != null) {
						addStatus(new MigrationStatus(IStatus.ERROR, project
								.getName(), NLS.bind(
								AppLibUIMessages.statusJCNSharedByNLibs,
								project.getName())));

						return null;
					}
					return refProject;
				}
			}
		}

		return generatedLib;
	}

	/**
	 * Visits every resource in the project and sets a flag according to each file's extension. A
	 * CoreException during the walk is swallowed, so flags set before the failure stay set and the
	 * rest stay false.
	 */
	public static ProjectContent scanProjectContent(IProject project) {
		final ProjectContent content = new ProjectContent();
		try {
			project.accept(new IResourceVisitor() {

				public boolean visit(IResource resource) throws CoreException {
					// The checks are else-if, so one file can set at most one of the two flags.
					if (resource instanceof IFile
							&& isMBArtifact(resource.getFileExtension())) {
						content.hasMBArtifact = true;
					} else if (resource instanceof IFile && isDataDesignArtifact(resource.getFileExtension())) {
						content.hasDataDesignArtifact = true;
					}
					return true;
				}
			});
		} catch (CoreException e) {
		}

		return content;
	}

	/**
	 * Matches four data design extensions, ignoring case.
	 */
	protected static boolean isDataDesignArtifact(String fileExtension) {
		if (fileExtension.equalsIgnoreCase("dbm") || 
			fileExtension.equalsIgnoreCase("dbxmi") || 
			fileExtension.equalsIgnoreCase("schxmi") ||
			fileExtension.equalsIgnoreCase("tblxmi")) {
			return true;
		}
		return false;
	}

	/**
	 * The match ignores case, so "MSGFLOW" and "msgflow" are both accepted.
	 */
	protected static boolean isMBArtifact(String fileExtension) {
		if (fileExtension.equalsIgnoreCase("bar")
				|| fileExtension.equalsIgnoreCase("msgflow")
				|| fileExtension.equalsIgnoreCase("map")
				|| fileExtension.equalsIgnoreCase("esql")
				|| fileExtension.equalsIgnoreCase("msgmap")
				|| fileExtension.equalsIgnoreCase("subflow"))
			return true;

		return false;
	}

	/**
	 * Replaces messageflownature with messageBrokerProjectNature and then lets NatureConfiguration
	 * configure the project. Unlike convertToApp, it adds no application nature and logs no
	 * status.
	 */
	private static void convertToMBProject(IProgressMonitor monitor,
			IProject project) throws CoreException {
		WorkspaceHelper.removeProjectNature(monitor,
				"com.ibm.etools.mft.flow.messageflownature", project);
		WorkspaceHelper.addProjectNature(monitor,
				"com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", project);

		NatureConfiguration.configureProject(project);

	}

	/**
	 * Result of scanProjectContent; both flags start false and are only ever set to true.
	 */
	public static class ProjectContent {
		public boolean hasMBArtifact = false;
		public boolean hasDataDesignArtifact = false;
	}

	public static HashMap<IProject, HashSet<IProject>> updateProjectGraph() {
		// maps each project to the projects that reference it
		HashMap<IProject, HashSet<IProject>> graph = new HashMap<IProject, HashSet<IProject>>();

		List<IProject> projects = WorkspaceHelper.getAllProjects();

		for (Iterator<IProject> iterator = projects.iterator(); iterator
				.hasNext();) {
			IProject project = (IProject) iterator.next();

			// A project whose description cannot be read is left out as a referencer, but it can
			// still appear as a key through other projects.
			try {
				for (IProject refProject : project.getDescription()
						.getReferencedProjects()) {
					HashSet<IProject> projectList = graph.get(refProject);

					if (projectList == null) {
						projectList = new HashSet<IProject>();
						graph.put(refProject, projectList);
					}

					projectList.add(project);
				}
			}

			catch (CoreException e) {
			}
		}

		for (Iterator<IProject> iterator = projects.iterator(); iterator
				.hasNext();) {
			IProject project = (IProject) iterator.next();

			HashSet<IProject> referencingProjectList = graph.get(project);
			if (referencingProjectList == null)
				continue;
			for (IProject iProject : referencingProjectList) {

			}

		}

		return graph;
	}

	/**
	 * True when the project carries the postV8Projects nature.
	 */
	private static boolean isV8Project(IProject refProject) throws CoreException {
		if (refProject
				.hasNature("com.ibm.etools.mft.postV8Projects"))
			return true;
		return false;
	}

	private static boolean isMigratedProject(IProject refProject)
			throws CoreException {
		if (refProject
				.hasNature("com.ibm.etools.mft.applib.migratedProjects"))
			return true;

		return false;
	}

	/**
	 * Accepts a project as a generated wrapper only when it has the generatedProjects nature, is a
	 * library according to ApplicationLibraryHelper, holds no message flow artifacts and has a
	 * reference tree of at most one project. Its first direct reference must also not be a message
	 * broker project.
	 */
	private static boolean isLibWrapper(IProject curProject)
			throws CoreException {

		if (curProject
				.hasNature("com.ibm.etools.mft.applib.generatedProjects")
				&& ApplicationLibraryHelper.isLibraryProject(curProject)
				&& !scanProjectContent(curProject).hasMBArtifact) {

			Collection<IProject> tree = WorkspaceHelper
					.getAllReferencedProjects(curProject);

			if (tree.size() > 1)
				return false;

			else if (WorkspaceHelper.isMessageBrokerProject(curProject
					.getReferencedProjects()[0]))
				return false;

			return true;
		}

		return false;
	}

	/**
	 * Accepts application, library, flow or broker projects; isProjectThatCanReferenceLib checks
	 * the same four natures.
	 */
	public static boolean isProjectThatCanReferenceMSet(IProject refProject)
			throws CoreException {
		if (refProject.hasNature("com.ibm.etools.msgbroker.tooling.applicationNature")
				|| refProject.hasNature("com.ibm.etools.msgbroker.tooling.libraryNature")
				|| refProject.hasNature("com.ibm.etools.mft.flow.messageflownature")
				|| refProject
						.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"))
			return true;

		return false;
	}

	/**
	 * Same natures as the message set check, plus javanature, so Java projects may also reference
	 * Java projects.
	 */
	public static boolean isProjectThatCanReferenceJava(IProject refProject)
			throws CoreException {
		if (refProject.hasNature("com.ibm.etools.msgbroker.tooling.applicationNature")
				|| refProject.hasNature("com.ibm.etools.msgbroker.tooling.libraryNature")
				|| refProject.hasNature("com.ibm.etools.mft.flow.messageflownature")
				|| refProject
						.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature")
				|| refProject.hasNature("org.eclipse.jdt.core.javanature"))
			return true;

		return false;
	}

	public static boolean isProjectThatCanReferenceLib(IProject refProject)
			throws CoreException {
		if (refProject.hasNature("com.ibm.etools.msgbroker.tooling.applicationNature")
				|| refProject.hasNature("com.ibm.etools.msgbroker.tooling.libraryNature")
				|| refProject.hasNature("com.ibm.etools.mft.flow.messageflownature")
				|| refProject
						.hasNature("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"))
			return true;

		return false;
	}
	
	/**
	 * Returns true as soon as a second qualifying referencer is found. Referencers without a flow,
	 * application or library nature are ignored. Example: a project referenced by one flow project
	 * and one plain Java project gives false.
	 */
	public static boolean isSharedProject(IProject project) throws CoreException {
		boolean hasReference = false;
		for (IProject curProject : project.getReferencingProjects()) {
			if (!isValidReferencingProject(curProject))
				continue;

			if (hasReference == false)
				hasReference = true;
			else
				return true;
		}
		
		return false;
	}

	/**
	 * Only flow, application and library natures count toward sharing.
	 */
	private static boolean isValidReferencingProject(IProject curProject) throws CoreException {
		if (curProject.hasNature("com.ibm.etools.mft.flow.messageflownature") || 
			curProject.hasNature("com.ibm.etools.msgbroker.tooling.applicationNature") ||
			curProject.hasNature("com.ibm.etools.msgbroker.tooling.libraryNature"))
			return true;
		
		return false;
	}

	/**
	 * Looks for a generated wrapper among lib's referencers; finding two is logged as an error and
	 * nothing is changed. With no wrapper, one is created and every other referencer of lib is
	 * moved onto it. With exactly one wrapper, only refProject's reference is moved from lib to
	 * that wrapper.
	 */
	public static void refactorProjectIntoLib(IProgressMonitor monitor,
			IProject refProject, IProject lib) throws CoreException {
		IProject generatedLib = null;
		HashMap<IProject, HashSet<IProject>> graph = updateProjectGraph();

		if (graph.containsKey(lib)) {
			for (IProject refLib : graph.get(lib)) {
				if (refLib
						.hasNature("com.ibm.etools.msgbroker.tooling.libraryNature")
						&& refLib
								.hasNature("com.ibm.etools.mft.applib.generatedProjects")) {
					if (generatedLib != null) {
						addStatus(new MigrationStatus(IStatus.ERROR, lib
								.getName(), NLS.bind(
								AppLibUIMessages.statusJCNSharedByNLibs,
								lib.getName())));

						return;
					}
					generatedLib = refLib;
				}
			}
		}

		if (generatedLib == null) {

			createLibWrapper(monitor, lib, graph);

		} else {

			WorkspaceHelper.removeReference(refProject, lib);

			WorkspaceHelper.addProjectReference(refProject, generatedLib);

		}
	}

	/**
	 * Creates and opens the project named by getWrapperLibName, gives it the library, broker and
	 * generatedProjects natures, makes it reference lib and logs an info status. If that project
	 * already exists, it is reused and removed from lib's referencer set in the graph. With a
	 * non-null graph, the other referencers of lib are then rewired to the wrapper.
	 */
	public static IProject createLibWrapper(IProgressMonitor monitor,
			IProject lib, HashMap<IProject, HashSet<IProject>> graph)
			throws CoreException {
		String libName = getWrapperLibName(lib);
		IProject generatedLib = UDNUtils.getProject(libName);

		if (generatedLib.exists() == false) {
			generatedLib.create(monitor);
			generatedLib.open(monitor);

			WorkspaceHelper.addProjectNature(monitor,
					"com.ibm.etools.msgbroker.tooling.libraryNature", generatedLib);
			WorkspaceHelper.addProjectNature(monitor,
					"com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", generatedLib);
			WorkspaceHelper.addProjectNature(monitor,
					"com.ibm.etools.mft.applib.generatedProjects",
					generatedLib);

			WorkspaceHelper.addProjectReference(generatedLib, lib);

			addStatus(new MigrationStatus(IStatus.INFO, lib.getProject()
					.getName(), NLS.bind(
					AppLibUIMessages.statusCreateLibWrapper, lib.getName(),
					generatedLib.getName())));
		} else {
			if (graph != null && graph.get(lib) != null)
				graph.get(lib).remove(generatedLib);
		}

		if (graph != null)
			updateParentReference(lib, generatedLib, graph);

		return generatedLib;
	}

	/**
	 * Moves each referencer of source onto target, skipping target itself and any project
	 * isLibWrapper accepts, and logs one info status for each project moved. The graph is not
	 * updated to reflect the new references.
	 */
	public static void updateParentReference(IProject source, IProject target,
			HashMap<IProject, HashSet<IProject>> graph) throws CoreException {

		if (graph.get(source) == null)
			return;

		for (IProject refProject : graph.get(source)) {
			if (target == refProject || isLibWrapper(refProject))
				continue;

			WorkspaceHelper.removeReference(refProject, source);
			WorkspaceHelper.addProjectReference(refProject, target);

			addStatus(new MigrationStatus(IStatus.INFO, refProject.getName(),
					NLS.bind(AppLibUIMessages.statusChangeParentReference,
							refProject.getName(), target.getName())));
		}

	}

	/**
	 * Tries the lib name plus "LIB", then "LIB1", "LIB2" and so on. It stops at the first name
	 * that is unused, or that names an existing wrapper already referencing lib. Example: for
	 * Common, if CommonLIB exists but is not such a wrapper and CommonLIB1 does not exist, the
	 * result is CommonLIB1.
	 */
	public static String getWrapperLibName(IProject lib) throws CoreException {
		int index = 1;
		String newName = lib.getName() + "LIB";
		IProject generatedLib = UDNUtils.getProject(newName);
		boolean libExists = generatedLib.exists();

		while (libExists) {
			if (isLibWrapper(generatedLib)
					&& WorkspaceHelper.hasReference(generatedLib, lib))
				break;

			newName = lib.getName() + "LIB" + index;

			generatedLib = UDNUtils.getProject(newName);
			libExists = generatedLib.exists();
			index++;
		}

		return newName;
	}

	/**
	 * Runs synchronously on the UI thread because workbench pages must be used from that thread; a
	 * failure to open the view is passed to UDNUtils.handleError.
	 */
	private static void openMigrationView() {
		Display.getDefault().syncExec(new Runnable() {

			public void run() {
				IViewPart part = null;
				try {
					part = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().showView(
									"com.ibm.etools.mft.applib.ui.views.MigrationView");
					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().activate(part);
				} catch (PartInitException e) {
					UDNUtils.handleError(e);
				}
			}
		});
	}

	/**
	 * Newest entry first; filled from disk by the static initialiser below.
	 */
	private static List<MigrationStatus> statusLog;

	static {
		// Runs when the class is first used, so statusLog is never null by the time addStatus or
		// getStatusLog is called.
		loadStatusLog();
	}

	/**
	 * Inserting at index 0 keeps the newest status first; this neither saves the log nor notifies
	 * listeners.
	 */
	private static void addStatus(MigrationStatus status) {
		statusLog.add(0, status);
	}

	/**
	 * Files are gathered during the visit and moved only after it finishes. Example: order.msgflow
	 * has its extension removed and "msgflow_bak" added, becoming order.msgflow_bak. An info
	 * status records each old and new project-relative path.
	 */
	public static void renameBackupFiles(IProgressMonitor monitor,
			IProject project) throws CoreException {
		final List<IFile> artifacts = new ArrayList<IFile>();

		project.accept(new IResourceVisitor() {

			public boolean visit(IResource resource) throws CoreException {
				if (resource instanceof IFile
						&& WorkspaceHelper.isMessageArtifact(resource))
					artifacts.add((IFile) resource);

				return true;
			}
		});

		for (Iterator<IFile> iterator = artifacts.iterator(); iterator
				.hasNext();) {
			IFile file = (IFile) iterator.next();

			String oldName = file.getProjectRelativePath().toString();

			file.move(file.getFullPath().removeFileExtension()
					.addFileExtension(file.getFileExtension() + BAK), true,
					monitor);

			addStatus(new MigrationStatus(IStatus.INFO, file.getProject()
					.getName(), NLS.bind(
					AppLibUIMessages.statusResourceRename, oldName,
					file.getProjectRelativePath().toString())));
		}

	}

	/**
	 * Appended to the existing extension, not put in its place.
	 */
	private static String BAK = "_bak";

	/**
	 * Swaps messageflownature for applicationNature plus messageBrokerProjectNature and logs an
	 * info status, which convertToLib does not do.
	 */
	public static void convertToApp(IProgressMonitor monitor, IProject project)
			throws CoreException {
		WorkspaceHelper.removeProjectNature(monitor,
				"com.ibm.etools.mft.flow.messageflownature", project);
		WorkspaceHelper.addProjectNature(monitor,
				"com.ibm.etools.msgbroker.tooling.applicationNature", project);
		WorkspaceHelper.addProjectNature(monitor,
				"com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", project);

		addStatus(new MigrationStatus(IStatus.INFO, project.getName(),
				NLS.bind(AppLibUIMessages.statusChangeToApp, project.getName())));
	}

	/**
	 * Removes both the flow and application natures, so a project converted by convertToApp can be
	 * turned into a library.
	 */
	public static void convertToLib(IProgressMonitor monitor, IProject project)
			throws CoreException {
		WorkspaceHelper.removeProjectNature(monitor,
				"com.ibm.etools.mft.flow.messageflownature", project);
		WorkspaceHelper.removeProjectNature(monitor,
				"com.ibm.etools.msgbroker.tooling.applicationNature", project);
		WorkspaceHelper.addProjectNature(monitor,
				"com.ibm.etools.msgbroker.tooling.libraryNature", project);
		WorkspaceHelper.addProjectNature(monitor,
				"com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", project);
	}

	/**
	 * Builds the set of projects directly referenced by any project with messageflownature or
	 * migratedProjects nature. It keeps the context projects in that set, in context order. A
	 * project whose natures cannot be read is skipped as a referencer, and the monitor is not
	 * used.
	 */
	protected static List<IProject> scanProjectsForMigration(
			IProgressMonitor monitor, MigrationContext context) {
		List<IProject> projectsToMigrate = new ArrayList<IProject>();
		List<IProject> candidateProjects = new ArrayList<IProject>();
		Set<IProject> referencedProjects = new HashSet<IProject>();

		List<IProject> projects = WorkspaceHelper.getAllProjects();
		for (Iterator<IProject> iterator = projects.iterator(); iterator
				.hasNext();) {
			IProject project = (IProject) iterator.next();

			try {
				if (project.hasNature("com.ibm.etools.mft.flow.messageflownature"))
					candidateProjects.add(project);
				else if (project.hasNature("com.ibm.etools.mft.applib.migratedProjects"))
					candidateProjects.add(project);
				else
					continue;

				referencedProjects.addAll(Arrays.asList(project
						.getReferencedProjects()));
			} catch (CoreException e) {
			}
		}

		// only context projects referenced by flow or migrated projects
		for (IProject project : context.getContextProjects()) {
			if (referencedProjects.contains(project))
				projectsToMigrate.add(project);
		}

		return projectsToMigrate;
	}

	/**
	 * Any referencer counts here, whatever its natures, unlike in isSharedProject.
	 */
	private static boolean hasReferencingProject(IProject project) {
		IProject[] referencingProjects = project.getReferencingProjects();
		if (referencingProjects != null && referencingProjects.length > 0)
			return true;

		return false;
	}

	/**
	 * Returns the live list itself, so changes made through it alter the logged statuses.
	 */
	public static List<MigrationStatus> getStatusLog() {
		return statusLog;
	}

	/**
	 * The empty list is saved before listeners are told, so a listener that reloads from disk sees
	 * the cleared state.
	 */
	public static void clearStatus() {
		statusLog.clear();
		saveStatusLog();
		notifyModelChange(statusLog, null);
	}

	/**
	 * Overwrites the file with the whole list using Java object serialization, so each
	 * MigrationStatus must be serializable. On failure the stream is closed and the error
	 * reported, and the in-memory list stays unchanged.
	 */
	private static void saveStatusLog() {
		File migrationStatusFile = getStatusLogFile();

		FileOutputStream os = null;
		try {
			os = new FileOutputStream(migrationStatusFile);
			ObjectOutputStream oos = new ObjectOutputStream(os);
			oos.writeObject(statusLog);
			oos.flush();
			oos.close();
			os.close();
		} catch (Exception e) {
			if (os != null)
				try {
					os.close();
				} catch (IOException e1) {
					UDNUtils.handleError(e1);
				}

			UDNUtils.handleError(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static void loadStatusLog() {
		File migrationStatusFile = getStatusLogFile();

		FileInputStream is = null;
		try {
			is = new FileInputStream(migrationStatusFile);
			ObjectInputStream ois = new ObjectInputStream(is);
			statusLog = (List<MigrationStatus>) ois.readObject();
			ois.close();
			is.close();
		} catch (Throwable t) {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {

				}

			statusLog = new ArrayList<MigrationStatus>();
		}
	}

	/**
	 * Resolves to migration.status inside the state location that Activator reports for this
	 * plug-in.
	 */
	private static File getStatusLogFile() {
		File bundleDataArea = Activator.getDefault().getStateLocation()
				.toFile();
		return new File(bundleDataArea.getAbsolutePath() + File.separator
				+ STATUS_LOG_FILE);
	}

	/**
	 * For each selected project, gathers related projects that are not themselves selected. No
	 * project is listed twice across all the selections, and the list keeps the order in which
	 * projects were found.
	 */
	public static List<IProject> getAllAffactedProjectsForRefactoring(
			List<IProject> selectedProjects) {
		List<IProject> effectedProjects = new ArrayList<IProject>();
		for (Iterator<IProject> iterator = selectedProjects.iterator(); iterator
				.hasNext();) {
			IProject project = (IProject) iterator.next();

			getAllVisibleProjects(effectedProjects, project, selectedProjects);

		}

		return effectedProjects;
	}

	/**
	 * Adds each project from WorkspaceHelper.getAllReferencedProjects(project, true) that is
	 * neither listed yet nor selected. It then walks the projects that reference this one,
	 * skipping those already referenced, those selected, and application or library projects.
	 */
	private static void getAllVisibleProjects(List<IProject> effectedProjects,
			IProject project, List<IProject> selectedProjects) {

		Collection<IProject> immediateReferencedProjects = WorkspaceHelper
				.getAllReferencedProjects(project, true);

		for (IProject iProject : immediateReferencedProjects) {
			if (effectedProjects.contains(iProject)
					|| selectedProjects.contains(iProject))
				continue;

			effectedProjects.add(iProject);
		}
		
		Collection<IProject> immediateReferencingProjects = ApplicationLibraryHelper.getAllProjectsThatReferenceThisOne(project, false);
		for (IProject iProject : immediateReferencingProjects) {
			if (immediateReferencedProjects.contains(iProject) || 
				selectedProjects.contains(iProject) ||
				ApplicationLibraryHelper.isApplicationOrLibraryProject(iProject))
				continue;
			
			immediateReferencedProjects.add(iProject);
		}
	}

}
