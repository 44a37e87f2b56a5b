package com.ibm.etools.mft.navigator.utils;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryNamespace;
import org.eclipse.jface.viewers.IStructuredSelection;
import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper;
import com.ibm.etools.mft.navigator.interfaces.IRefactor;
import com.ibm.etools.mft.navigator.internal.Trace;
import com.ibm.etools.mft.navigator.resource.actions.ProjectSolutionPair;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.osgi.framework.Bundle;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class NavigatorUtils {

	/**
	 * The workspace symbol table of the dependency graph (read by ConnectorServiceUtils): the one
	 * the URI plug-in's dependency graph schema holds (DependencyGraphSchema.getInstance()).
	 */
	public static final SymbolTable SYMBOL_TABLE = DependencyGraphSchema.getInstance().getSymbolTable();

	private static HashMap refactorMap;
	public static final int PROJECT_TYPE_MSET = 2;
	public static final int PROJECT_TYPE_FLOW = 3;
	public static final int PROJECT_TYPE_SERVER = 4;
	public static final int PROJECT_TYPE_UNKNOWN = 99;

	private final static String QUICKSTART_EXTENSION_POINT_ID = "com.ibm.etools.mft.navigator.quickStart";
	private static LinkedHashMap fQuickStartEntries;

	private NavigatorUtils() {

	}

	/**
	 * @param resourcesToMove
	 * @param destination
	 * @param monitor
	 */
	public static void copyResources(
		List resourcesToMove,
		IContainer destination,
		SubProgressMonitor monitor)
		throws CoreException, OperationCanceledException {

		IWorkspaceRoot workspaceRoot =
			ResourcesPlugin.getWorkspace().getRoot();

		monitor.beginTask("", 1000);

		// An empty list throws ArithmeticException here before any copy; with more than 1000
		// resources share is 0 and no progress is reported. With 3 resources, share is 333, so
		// each copy and refactor step gets 166 ticks.
		int share = 1000 / resourcesToMove.size();

		for (Iterator i = resourcesToMove.iterator(); i.hasNext();) {
			if (monitor.isCanceled())
				throw new OperationCanceledException();

			IResource child = (IResource) i.next();
			IPath destPath =
				destination.getFullPath().append(child.getName());

			if (workspaceRoot.exists(destPath))
				destPath = NavigatorFlowUtils.
					getNewNameFor(
					destPath,
					workspaceRoot.getWorkspace());

			// getNewNameFor may return null, in which case this resource is skipped silently and
			// the loop moves on to the next one.
			if (destPath != null) {
				child.copy(
					destPath,
					2,
					new SubProgressMonitor(monitor, share / 2));

				// The refactor runs after the copy, with the original path as the old path and the
				// copy's path as the new one, so the source is left in place while references are
				// rewritten for the copy.
				refactor(
					child,
					destPath,
					new SubProgressMonitor(monitor, share / 2));
			}
		}
		monitor.done();
	}

	/**
	 * Find the IProject resource that this object is contained
	 * by, either directly or indirectly.
	 *
	 * @param selectedObject an Object for which the
	 *        corresponding parent IProject has to be found
	 *
	 * @return the IProject resource that <code>selectedObject</code> belongs
	 *         to, either directly (an IProject) or indirectly (an object
	 *         contained within an IProject)
	 */
	public static IProject getCorrespondingProjectFor(Object selectedObject) {
		IProject project = null;
		if (selectedObject instanceof AbstractTreeElement) {
			// Walks up the parent chain until the top element; only a top element that is itself
			// an IProject gives a result, otherwise null is returned.
			Object parent = selectedObject;
			while (parent instanceof AbstractTreeElement
				&& ((AbstractTreeElement) parent).getParent() != null
				) {
				parent = ((AbstractTreeElement) parent).getParent();
			}

			if (parent instanceof IProject)
				project = (IProject) parent;
		} else if (selectedObject instanceof IResource)
			project = ((IResource) selectedObject).getProject();

		return project;
	}

	/**
	 * Determine whether the given project is
	 * a message set project, a flow project,
	 * a server project, or neither of these ("unknown" type)
	 *
	 * @param project the IProject resource to query for the project type
	 *
	 * @return an int representing one of the 4 project types, based
	 *         on evaluation of the given project
	 */
	public static int getProjectType(IProject project) {
		// The message set check comes first, so a project that is a message set project and also
		// has the flow nature is reported as PROJECT_TYPE_MSET.
		IMessageSetUtilsWrapper msu = NavigatorMessageSetExtensions.getInstance().getMessageSetUtils();
		if (msu != null && msu.isMessageSetProject(project))
			return PROJECT_TYPE_MSET;

		// A CoreException from hasNature, for example on a closed or missing project, is ignored
		// and the project is reported as PROJECT_TYPE_UNKNOWN.
		try {
			if (project.hasNature("com.ibm.etools.mft.flow.messageflownature"))
				return PROJECT_TYPE_FLOW;
			else if (project.hasNature("com.ibm.wtp.server.core.nature"))
				return PROJECT_TYPE_SERVER;

		} catch (CoreException ce) {

		}

		return PROJECT_TYPE_UNKNOWN;
	}

	/**
	 * @param resource
	 * @param newFullPath
	 * @param monitor
	 */
	public static void refactor(
		IResource resource,
		IPath newFullPath,
		IProgressMonitor monitor)
		throws CoreException {

		IRefactor refactor = getRefactor(resource);
		if (refactor != null)
			refactor.refactor(
				resource.getFullPath(),
				newFullPath,
				monitor);
	}

	/**
	 * @param resource
	 */
	public static IRefactor getRefactor(IResource resource) {
		// The map is built once, on first use, from the refactor extension point and is never
		// rebuilt; plugins added later are not seen.
		computeRefactorMap();
		// Only files are refactored, and they are matched by extension; folders, projects and
		// files with no extension get null.
		if (resource instanceof IFile) {
			String extension = resource.getFileExtension();
			if (extension == null)
				return null;

			RefactorData data =
				(RefactorData) refactorMap.get(extension);
			if (data == null)
				return null;

			return data.refactor;
		}
		return null;
	}

	static Class iResourceClass;

	/**
	 * If the given object is adaptable to a resource, return that
	 * resource. Otherwise return null.
	 *
	 * @param treeElement the selected object.
	 * @return IResource the resource object contained within the selected object.
	 */
	public static IResource getAdaptedResource(Object treeElement) {

		if (!(treeElement instanceof IAdaptable))
			return null;

		// Try to extract an IResource from the selection object.
		IAdaptable adaptable = (IAdaptable) treeElement;

		// The IResource class is looked up by name and cached.
		Class resourceClass = iResourceClass;
		// The lookup is not synchronized, so two threads may both load the class; both store the
		// same Class, so the race does no harm.
		if (resourceClass == null) {
			try {
				resourceClass =
					Class.forName(
						"org.eclipse.core.resources.IResource");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			iResourceClass = resourceClass;
		}
		return (IResource) adaptable.getAdapter(resourceClass);

	}

	private static void computeRefactorMap() {
		if (refactorMap != null)
			return;

		refactorMap = new HashMap();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint command =
			registry.getExtensionPoint(
				"com.ibm.etools.mft.navigator.refactor");
		IExtension[] extension = command.getExtensions();

		for (int i = 0; i < extension.length; i++) {
			IExtension extend = extension[i];

			Bundle pluginer =
				Platform.getBundle(extend.getContributor().getName());
			Bundle loader = pluginer;

			IConfigurationElement[] element =
				extend.getConfigurationElements();

			for (int j = 0; j < element.length; j++) {
				IConfigurationElement e = element[j];

				String extension_string = e.getAttribute("file-ext");
				// An element with no file-ext attribute is logged as severe and skipped.
				if (extension_string == null) {
					StringBuffer buffer =
						new StringBuffer(
							"NavigatorFlowUtils.computeRefactorMap\n");
					buffer.append(
						"\tmissing \"file-ext\" attribute in Validator Element for plugin ");
					buffer.append(pluginer.getSymbolicName() + ".");
					Trace.trace(Trace.SEVERE, buffer.toString());
					continue;
				}

				RefactorData data =
					(RefactorData) refactorMap.get(extension_string);
				// The first plugin registered for an extension wins; later duplicates are logged
				// as warnings and skipped, so which one wins depends on registry order.
				if (data != null) {
					StringBuffer buffer = new StringBuffer();
					buffer.append(
						"NavigatorFlowUtils.computeRefactorMap:\n");
					buffer.append(
						"\tPlugin " + pluginer.getSymbolicName());
					buffer.append(
						" has defined a duplicate\n\tRefactor action for files of type "
							+ extension_string);
					buffer.append(
						".\nThe refactor action defined in plugin "
							+ data.pluginid
							+ "will be used instead.");
					Trace.trace(Trace.WARNING, buffer.toString());
					continue;
				}

				String theClass = e.getAttribute("class");
				Class action = null;
				IRefactor refactor;
				// Any failure to load or instantiate the class, including a class that is not an
				// IRefactor, is logged and the element is skipped, so one bad plugin does not stop
				// the rest.
				try {
					action = loader.loadClass(theClass);
					refactor = (IRefactor) action.newInstance();
				} catch (Throwable t) {
					StringBuffer buffer = new StringBuffer();
					buffer.append(
						"NavigatorFlowUtils.computerRefactorMap: ");
					buffer.append(t.getMessage());
					Trace.trace(Trace.SEVERE, buffer.toString(), t);
					continue;
				}

				data =
					new RefactorData(
						refactor,
						pluginer.getSymbolicName());
				refactorMap.put(extension_string, data);
			}
		}
	}

	/**
	 * @param resourcesToMove
	 * @param destination
	 * @param monitor
	 */
	public static void moveResources(
		List resourcesToMove,
		IContainer destination,
		IProgressMonitor monitor)
		throws CoreException, OperationCanceledException {

		IWorkspaceRoot workspaceRoot =
			ResourcesPlugin.getWorkspace().getRoot();

		monitor.beginTask("", 1000);

		// An empty list throws ArithmeticException here before any move; with more than 1000
		// resources share is 0 and no progress is reported. With 4 resources, share is 250, so
		// each move and refactor step gets 125 ticks.
		int share = 1000 / resourcesToMove.size();

		for (Iterator i = resourcesToMove.iterator(); i.hasNext();) {
			if (monitor.isCanceled())
				throw new OperationCanceledException();

			IResource child = (IResource) i.next();
			IPath destPath =
				destination.getFullPath().append(child.getName());

			if (workspaceRoot.exists(destPath))
				destPath = NavigatorFlowUtils.
					getNewNameFor(
					destPath,
					workspaceRoot.getWorkspace());

			if (destPath != null) {
				// The flag 2 is passed to IResource.move unchanged, the same as for copy above.
				child.move(
					destPath,
					2,
					new SubProgressMonitor(monitor, share / 2));

				// The refactor runs after the move, but it is given child's full path as the old
				// path; the move does not change child's own path, so it still names the location
				// the resource was moved from.
				refactor(
					child,
					destPath,
					new SubProgressMonitor(monitor, share / 2));
			}
		}
		monitor.done();
	}

	/**
	 * Save all dirty editors in the active window.
	 *
	 * @return false if there is no active window or page, otherwise
	 *         the result of saving all editors of the active page.
	 */
	public static boolean saveDirtyEditors() {
		IWorkbenchWindow w = PlatformUI.getWorkbench().
			getActiveWorkbenchWindow();

		// Returns false without saving anything when there is no active window or page, so callers
		// cannot tell this apart from a cancelled save.
		if (w == null)
			return false;

		IWorkbenchPage p = w.getActivePage();
		if (p == null)
			return false;

		return p.saveAllEditors(true);
	}

	/**
	 * The extension point ID for quick start manipulation
	 * 
	 * @return The extension point ID
	 */
	public static String getQuickStartExtensionPointId() {
		return QUICKSTART_EXTENSION_POINT_ID;
	}

	/**
	 * Access the number of entries in the quick start list
	 * 
	 * @return The number of entries
	 */
	public static int getQuickStartSize() {
		// These three accessors build the list lazily on first call; after that the list is never
		// reloaded.
		if (fQuickStartEntries == null)
			quickstart_init();
		return fQuickStartEntries.size();
	}

	/**
	 * Access a single quick start entry by key.
	 * 
	 * @param id The identifier of the quick start entry
	 * 
	 * @return The quick start entry data
	 */
	public static QuickStartEntry getQuickStartEntry(String id) {
		if (fQuickStartEntries == null)
			quickstart_init();
		return (QuickStartEntry) fQuickStartEntries.get(id);
	}

	/**
	 * Access the list of entries as a java.util.Iterator.
	 * 
	 * @return All of the quick start entries.
	 */
	public static Iterator getQuickStartEntries() {
		if (fQuickStartEntries == null)
			quickstart_init();
		return fQuickStartEntries.entrySet().iterator();
	}

	// We want this list in user-specified order, so we
	// use a <code>LinkedHashMap</code>.
	private static void quickstart_init() {
		// Access the registry.
		IExtensionRegistry registry =
			Platform.getExtensionRegistry();

		// Create the quick start list.
		fQuickStartEntries = new LinkedHashMap();

		// Get all of the configuration elements required
		// to build the top part of the quick start menu
		// and wizard library.
		IConfigurationElement[] quickstarters =
			registry.getConfigurationElementsFor(
			getQuickStartExtensionPointId());

		// For each of the elements, add one quick start
		// entry to the list of quick starts.
		for (int i = 0; i < quickstarters.length; ++i) {
			// An entry is kept only if its wizard element is found; quick starts that name an
			// unknown wizard are dropped without notice.
			QuickStartEntry entry = new QuickStartEntry();
			// First, find the configuration element that is the actual
			// wizard being used by this quick start so that it can be
			// used when the wizard is actually run.
			String wizardPointId =
				quickstarters[i].getAttribute("wizardExtPt");
			String wizardId =
				quickstarters[i].getAttribute("wizardExtId");
			IConfigurationElement[] configElements =
				registry.getConfigurationElementsFor(wizardPointId);
			for (int j = 0; j < configElements.length; ++j) {
				// wizardId must be present; if the wizardExtId attribute is missing, this throws
				// NullPointerException as soon as the wizard point has any elements.
				if (wizardId.equals(
					configElements[j].getAttribute("id"))) {
					entry.configElement = configElements[j];
					break;
				}
			}

			// If the configuration element for the needed wizard was found,
			// also load the other information required for this quick start.
			if (entry.configElement != null) {

				// Get the icon.
				entry.descriptor =
					AbstractUIPlugin.imageDescriptorFromPlugin(
						quickstarters[i].getAttribute("iconPluginId"),
						quickstarters[i].getAttribute("icon"));

				// Get the label.
				entry.label =
					quickstarters[i].getAttribute("label");

				// Finally, add this configuration element to the list
				// of elements.
				fQuickStartEntries.put(
					quickstarters[i].getAttribute("id"),
					entry);
			}
		}
	}

	/**
	 * A class to store quick start information in.
	 */
	public static class QuickStartEntry {
		public ImageDescriptor descriptor;
		public String label;
		public IConfigurationElement configElement;
	}

	/**
	 * Find the element in the resource navigator's tree that
	 * corresponds to the given resource.
	 * 
	 * @return The tree element, or null if there is no active window,
	 *         page or resource navigator view
	 */
	public static Object getLogicalElementFromResource(IResource resource) {
		IWorkbenchWindow window =
			PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null)
			return null;
		IWorkbenchPage page = window.getActivePage();
		if (page == null)
			return null;
		IViewPart part =
			page.findView("com.ibm.etools.mft.navigator.resource");

		if (part == null)
			return null;

		// Any view registered under this id is assumed to be a NamespaceNavigator; another view
		// type would give a ClassCastException here.
		return ((NamespaceNavigator) part).
			getTreeViewer().findResourceInTree(resource);
	}

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, "
			+ "5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Reads the whole file with the platform default charset and searches for the text as a plain
	 * substring. A null string, a missing file or any read error gives false.
	 */
	public static boolean fileContains(File projectFile, String stringToFind) {
		boolean flag = false;

		if (stringToFind == null)
			return false;

		if (projectFile != null && projectFile.exists()) {
			try {
				InputStream is = null;
				InputStreamReader reader = null;

				is = new FileInputStream(projectFile);

				reader = new InputStreamReader(new BufferedInputStream(is));

				StringBuffer sb = new StringBuffer();

				char[] charBuffer = new char[2048];

				for (int read = reader.read(charBuffer); read > 0; read = reader
						.read(charBuffer)) {
					sb.append(charBuffer, 0, read);
				}

				// Closing the reader also closes the underlying streams, so only one close is
				// needed. When an exception is thrown before this point, the stream is not closed.
				try {
					if (reader != null) {
						reader.close();
					} else if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					// ignore
				}

				if (sb.indexOf(stringToFind) != -1) {
					flag = true;
				} else {
					flag = false;
				}
			} catch (UnsupportedEncodingException uee) {
				flag = false;
			} catch (IOException ioe) {
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * When the flag is set and the project is closed, hasNature cannot be used, so the raw
	 * .project file is searched for the nature id as text. A match in any part of the file counts.
	 * A CoreException from hasNature gives false.
	 */
	public static boolean projectHasThisNature(IProject iproject,
			String projectNatureToFind, boolean checkNatureInProjectFileIfIsClosed) {
		boolean flag = false;

		if (iproject != null && projectNatureToFind != null) {
			if (!checkNatureInProjectFileIfIsClosed) {
				try {
					flag = iproject.hasNature(projectNatureToFind);
				} catch (CoreException e) {
				}
			} else {
				if (iproject.isOpen()) {
					try {
						flag = iproject.hasNature(projectNatureToFind);
					} catch (CoreException e) {
					}
				} else {
					if (iproject != null) {
						IPath location = iproject.getLocation();
						if (location != null) {
							File projectFile = (location.append(".project") //$NON-NLS-1$ 
									.toFile());
							flag = fileContains(projectFile, projectNatureToFind);
						}
					}
				}
			}
		}

		return flag;
	}

	/**
	 * Walk up the tree to find the project that this folder belongs to.
	 */
	public static IProject getProjectOfAbstractVirtualFolder(
			AbstractVirtualFolder folder) {
		// Recurses up through nested virtual folders until it reaches a message set folder, a
		// project or something else. Anything else gives null.
		Object parent = folder.getParent();

		if (parent instanceof AbstractVirtualFolder) {
			return getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) parent);
		}

		if (parent instanceof MessageSetFolder) {
			// Assumes the parent of a message set folder is a project; any other parent makes the
			// cast throw.
			return (IProject) ((MessageSetFolder) parent).getParent();
		}

		if (parent instanceof IProject) {
			return (IProject) parent;
		}

		return null;
	}


	/**
	 * The resource of the first selected element: its resource adapter or, when it has none,
	 * the project it belongs to. Null for an empty selection or an element that is not adaptable.
	 */
	public static IResource getSelectedResource(IStructuredSelection selection) {

		IResource resource = null;

		if (selection == null || selection.size() <= 0) {
			return resource;
		}

		Object incomingObject = selection.getFirstElement();
		if (incomingObject != null) {
			if (incomingObject instanceof IAdaptable) {
				resource = getAdaptedResource(incomingObject);
				if (resource == null) {
					resource = getSelectedProject(selection);
				}
			}
		}

		return resource;
	}

	/**
	 * The project of the first selected navigator element, or null.
	 */
	public static IProject getSelectedProject(IStructuredSelection selection) {

		IProject project = null;

		if (selection == null || selection.size() <= 0) {
			return project;
		}

		Object incomingObject = selection.getFirstElement();
		if (incomingObject instanceof FlowNamespace) {
			FlowNamespace namespace = (FlowNamespace) incomingObject;
			Object parent = namespace.getParent();

			if (parent instanceof IProject) {
				project = (IProject) parent;
			} else if (parent instanceof AbstractVirtualFolder) {
				AbstractVirtualFolder folder = (AbstractVirtualFolder) parent;
				// Here the folder's direct parent is cast to a project, unlike the library branch
				// below, which walks up nested folders.
				project = (IProject) folder.getParent();
			}
		} else if (incomingObject instanceof LibraryNamespace) {
			LibraryNamespace namespace = (LibraryNamespace) incomingObject;
			Object parent = namespace.getParent();
			if (parent instanceof IProject) {
				project = (IProject) parent;
			} else if (parent instanceof AbstractVirtualFolder) {
				AbstractVirtualFolder folder = (AbstractVirtualFolder) parent;
				project = getProjectOfAbstractVirtualFolder(folder);
			}
		} else if (incomingObject instanceof AbstractVirtualFolder) {
			AbstractVirtualFolder folder = (AbstractVirtualFolder) incomingObject;
			project = getProjectOfAbstractVirtualFolder(folder);
		} else if (incomingObject instanceof ESQLModule) {
			ESQLModule module = (ESQLModule) incomingObject;
			Object parent = module.getParent();
			if (parent instanceof ESQLFile) {
				// Assumes the ESQL file adapts to a resource; a null adapter result makes this
				// throw.
				project = getAdaptedResource(parent).getProject();
			}
		} else if (incomingObject instanceof IAdaptable) {
			IResource resource = getAdaptedResource(incomingObject);
			if (resource != null) {
				project = resource.getProject();
			}
		}

		return project;
	}
	// Get a hashtable of all the application and library projects in the workspace that reference any of the projects.
	// The hashtable key is the name of the project that references at least one of the input projects.
	public static Hashtable<String, List<ProjectSolutionPair>> getAppAndLibProjectsThatReferenceTheseProjects(List<IProject> projects) {
		Hashtable<String, List<ProjectSolutionPair>> projectsThatReferenceThese = new Hashtable<String, List<ProjectSolutionPair>>();
		// The result maps each referencing project's name to one pair for every input project it
		// references.
		List<IProject> appList = ApplicationLibraryHelper.getAllApplicationsAndLibrariesInWorkspace();
		IProject[] allAppLibProjects = (IProject[]) appList.toArray(new IProject[appList.size()]);
		if (allAppLibProjects != null && allAppLibProjects.length > 0 && projects != null && projects.size() > 0) {
			IProject project = null;
			IProjectDescription projDesc = null;
			IProject[] referencedProjects = null;
			List<ProjectSolutionPair> projectsReferencingAppProject = null;
			for (int i = 0; i < allAppLibProjects.length; i++) {
				project = allAppLibProjects[i];
				// Closed projects are skipped, and so are projects whose description cannot be
				// read, so they never show up as referencers.
				if (project != null && project.isOpen()) {
					try {
						projDesc = project.getDescription();
					} catch (Exception e) {
						projDesc = null;
					}
					if (projDesc != null) {
						referencedProjects = projDesc.getReferencedProjects();
						if (null != referencedProjects && referencedProjects.length > 0) {
							for (int kk = 0; kk < referencedProjects.length; kk++) {
								if (projects.contains(referencedProjects[kk])) {
									projectsReferencingAppProject = projectsThatReferenceThese.get(project.getName());
									if (projectsReferencingAppProject == null) {
										projectsReferencingAppProject = new ArrayList<ProjectSolutionPair>();
										projectsThatReferenceThese.put(project.getName(), projectsReferencingAppProject);
									}
									projectsReferencingAppProject.add(new ProjectSolutionPair(referencedProjects[kk], project));
								}
							}
						}
					}
				}
			}
		}
		return projectsThatReferenceThese;
	}

	public static IFile getDotProjectFile(String projectName) {
		IFile dotProjectFile = null;
		// A blank or whitespace-only name gives null. The .project file is returned only when its
		// project exists and is open.
		if (null != projectName && projectName.trim().length() > 0) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			if (null != workspace) {
				IWorkspaceRoot workspaceRoot = workspace.getRoot();
				if (null != workspaceRoot) {
					IProject specificProject = null;
					IFile variableDotProjectFile = null;
					specificProject = workspaceRoot.getProject(projectName);
					// if the project exists and is open, look for its .project file
					if (null != specificProject && specificProject.exists() && specificProject.isOpen()) {
						variableDotProjectFile = specificProject.getFile(".project"); //$NON-NLS-1$
						if (null != variableDotProjectFile && variableDotProjectFile.exists()) {
							dotProjectFile = variableDotProjectFile;
						}
					}
				}
			}
		}
		return dotProjectFile;
	}
}
