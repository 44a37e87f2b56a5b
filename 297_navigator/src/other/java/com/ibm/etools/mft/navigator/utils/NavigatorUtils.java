/*
 * Provides static helpers for the navigator view: opening wizard dialogs at a fixed minimum width,
 * copying or moving workspace resources and then passing each one to a refactor handler chosen by
 * its file extension, finding the owning project of a selection or tree element, and sorting
 * projects and resources into type and category codes. The refactor map and the two quick start
 * tables are static state that is built on first use from the extension registry and then reused
 * for the life of the class. Lookups that need the navigator view go through the active workbench
 * window and page, and they return null when any of these is missing. The pattern authoring
 * lookups query the shared dependency symbol table, which is read once when the class loads.
 */
package com.ibm.etools.mft.navigator.utils;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper;
import com.ibm.etools.mft.navigator.interfaces.IRefactor;
import com.ibm.etools.mft.navigator.internal.Trace;
import com.ibm.etools.mft.navigator.resource.actions.ProjectSolutionPair;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.lib.AbstractProjectReference;
import com.ibm.etools.mft.navigator.resource.element.lib.BarFileReference;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryNamespace;
import com.ibm.etools.mft.navigator.resource.element.lib.NewShortcut;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualCategory;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderGeneratedProject;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeViewer;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.wbit.samples.framework.Activator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;

/**
 * Has only static members, and its constructor is private, so it is never instantiated.
 */
public class NavigatorUtils {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2013 - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Maps a file extension string to the RefactorData registered for it. It stays null until
	 * computeRefactorMap first runs, and that method then fills it once.
	 */
	private static HashMap refactorMap = null;

	/**
	 * These are the codes that getProjectType can return; it returns PROJECT_TYPE_UNKNOWN when
	 * none of its tests match.
	 */
	public static final int PROJECT_TYPE_MSET = 2;
	public static final int PROJECT_TYPE_FLOW = 3;
	public static final int PROJECT_TYPE_SERVER = 4;
	public static final int PROJECT_TYPE_PATTERN_INSTANCE = 5;
	public static final int PROJECT_TYPE_LIBRARY = 6;
	public static final int PROJECT_TYPE_MESSAGE_BROKER_PROJECT = 7;
	public static final int PROJECT_TYPE_PATTERN_AUTHORING = 8;
	public static final int PROJECT_TYPE_DOTNET = 9;
	public static final int PROJECT_TYPE_UNKNOWN = 99;

	/**
	 * Minimum dialog width in pixels that openWizard applies. A dialog whose preferred width is
	 * larger keeps its own width.
	 */
	private static final int SIZING_WIZARD_WIDTH = 560;

	/**
	 * These are the category codes used for the navigator's virtual categories. The literal 6
	 * passed to getVirtualCategory in getProjectsUnderIndependentResources equals
	 * NAVIGATOR_CATEGORY_INDEPENDENT_RESOURCES.
	 */
	public static final int NAVIGATOR_CATEGORY_PATTERN_INSTANCE = 1;
	public static final int NAVIGATOR_CATEGORY_APPLICATION = 2;
	public static final int NAVIGATOR_CATEGORY_LIBRARY = 3;
	public static final int NAVIGATOR_CATEGORY_BAR = 4;
	public static final int NAVIGATOR_CATEGORY_PATTERN_AUTHORING = 5;
	public static final int NAVIGATOR_CATEGORY_INDEPENDENT_RESOURCES = 6;
	public static final int NAVIGATOR_CATEGORY_WESB = 7;

	/**
	 * Both quickstart_init and newAppLibLinks_init read their contributions from this single
	 * extension point.
	 */
	public static final String QUICKSTART_EXTENSION_POINT_ID = "com.ibm.etools.mft.navigator.quickStart"; //$NON-NLS-1$

	/**
	 * Quick start entries keyed by id, in insertion order: registry contributions come first, then
	 * the built-in patterns entry, then the samples entry. It is null until one of the quick start
	 * getters first calls quickstart_init.
	 */
	private static LinkedHashMap fQuickStartEntries;
	/**
	 * Holds the subset of quick start contributions whose wizard id is on the allow list in
	 * newAppLibLinks_init. It is built lazily on first access.
	 */
	private static LinkedHashMap<String, AppLibLink> fNewAppLibLinks;

	/**
	 * The built-in patterns and samples entries take their label and descriptions from the message
	 * bundle, so they follow the workbench locale.
	 */
	public static final String PATTERNS_QUICKSTART_LABEL = NavigatorPluginMessages.Patterns_Quickstart_Label;
	public static final String PATTERNS_QUICKSTART_SHORT_DESCRIPTION = NavigatorPluginMessages.Patterns_Quickstart_Short_Description;
	public static final String PATTERNS_QUICKSTART_LONG_DESCRIPTION = NavigatorPluginMessages.Patterns_Quickstart_Long_Description;
	public static final String PATTERNS_QUICKSTART_ID = "patternInstanceQuickStartEntryID"; //$NON-NLS-1$

	public static final String SAMPLES_QUICKSTART_LABEL = NavigatorPluginMessages.Samples_Quickstart_Label;
	public static final String SAMPLES_QUICKSTART_SHORT_DESCRIPTION = NavigatorPluginMessages.Samples_Quickstart_Short_Description;
	public static final String SAMPLES_QUICKSTART_LONG_DESCRIPTION = NavigatorPluginMessages.Samples_Quickstart_Long_Description;
	public static final String SAMPLES_QUICKSTART_ID = "samplesQuickStartEntryID"; //$NON-NLS-1$

	private NavigatorUtils() {
	}

	/**
	 * Builds the dialog, sizes it with the first page's description cleared so the description
	 * text does not widen the computed size, then restores the description and opens the dialog.
	 * With block true it returns the dialog's return code after the dialog closes; with block
	 * false open returns at once.
	 */
	public static int openWizard(Shell shell, IWizard wizard, boolean block) {
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();

		// Remove the description from the first page while the dialog is
		// sized, then set the description back.
		//
		IWizardPage firstPage = wizard.getStartingPage();
		// Stays null when there is no starting page, so the restore step below is skipped.
		String firstPageDescription = null;

		if (firstPage != null) {
			firstPageDescription = firstPage.getDescription();
			firstPage.setDescription(""); //$NON-NLS-1$
		}

		// Widen the wizard dialog to at least the sizing width and place it
		// over its parent.
		//
		Shell shell1 = dialog.getShell();
		// Passing -1 for both arguments (SWT.DEFAULT) asks for the preferred size. For example, a
		// preferred size of 430x500 becomes 560x500, while 700x500 is kept as it is.
		Point size = shell1.computeSize(-1, -1);
		size.x = Math.max(size.x, SIZING_WIZARD_WIDTH);
		Point location = getInitialLocation(shell1, size);
		shell1.setBounds(location.x, location.y, size.x, size.y);

		// Restore the description for the first wizard page.
		//
		if (firstPageDescription != null)
			firstPage.setDescription(firstPageDescription);

		// This must be set before open, because open reads it to decide whether to run the event
		// loop until the dialog closes.
		dialog.setBlockOnOpen(block);
		return dialog.open();
	}

	/**
	 * Centres the dialog horizontally and puts one third of the spare vertical space above it.
	 * With a parent at x=100, width=1000 and a dialog width of 560, x = 100 + 440/2 = 320. With
	 * y=0, height=900 and a dialog height of 600, y = 300/3 = 100. Both values are clamped at 0,
	 * so a dialog larger than its parent does not start off-screen. A shell with no parent is
	 * placed against the display's client area instead.
	 */
	private static Point getInitialLocation(Shell shell, Point size) {
		Composite parent = shell.getParent();
		Rectangle parentSize;
		if (parent != null) {
			parentSize = parent.getBounds();
		} else {
			parentSize = shell.getDisplay().getClientArea();
		}
		int x = Math.max(0, parentSize.x + (parentSize.width - size.x) / 2);
		int y = Math.max(0, parentSize.y + (parentSize.height - size.y) / 3);
		return new Point(x, y);
	}

	/**
	 * Copy a list of resources to a given container.
	 */
	public static void copyResources(List sourceList, IContainer targetContainer,
			SubProgressMonitor progress) throws CoreException,
			OperationCanceledException {
		// Splits a 1000-tick budget evenly across the sources, and each source gives half its
		// share to the copy and half to the refactor. With 3 sources, unitLength is 333 and each
		// step gets 166 ticks. The source list must be non-empty, because its size is a divisor.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		progress.beginTask("", 1000); //$NON-NLS-1$
		int unitLength = 1000 / sourceList.size();

		Iterator iter = sourceList.iterator();
		while (iter.hasNext()) {
			// Cancellation is checked only between resources, so resources already copied stay in
			// the target when the exception is thrown.
			if (progress.isCanceled())
				throw new OperationCanceledException();
			IResource source = (IResource) iter.next();
			IPath targetPath = targetContainer.getFullPath().append(
					source.getName());

			// If the name is already taken, NavigatorFlowUtils.getNewNameFor chooses another path.
			// When it returns null, that source is skipped and is neither copied nor refactored.
			if (root.exists(targetPath)) {
				targetPath = NavigatorFlowUtils.getNewNameFor(targetPath, root
						.getWorkspace());
			}
			if (targetPath != null) {
				source
						.copy(targetPath, IResource.KEEP_HISTORY,
								new SubProgressMonitor(progress,
										(unitLength / 2)));
				// Refactoring runs after the copy and receives the source, which still exists at
				// its original path, together with the new target path.
				refactor(source, targetPath, new SubProgressMonitor(progress,
						(unitLength / 2)));
			}
		}
		progress.done();
	}

	/**
	 * Looks only at the first tree path, or at the first element for a selection that is not a
	 * tree selection. The path's segments are searched from the deepest to the root, so the
	 * nearest enclosing project wins. A tree selection must hold at least one path.
	 */
	public static IProject getCorrespondingProjectFor(
			IStructuredSelection selection) {
		IProject iproject = null;

		if (selection instanceof TreeSelection) {
			TreePath path[] = ((TreeSelection) selection).getPaths();

			if (path[0].getSegment(0) instanceof IProject) {
				iproject = (IProject) path[0].getSegment(0);
			} else {
				Object iobj = null;
				int segmentCount = path[0].getSegmentCount();
				for (int i = segmentCount; i > 0; i--) {
					iobj = path[0].getSegment((i - 1));
					if (iobj instanceof IProject) {
						iproject = (IProject) iobj;
						break;
					}
				}
				// When no segment is a project, iobj is left at the root segment, and the object
				// overload then resolves that root by its type. A path with no segments leaves
				// iobj null, which gives null.
				if (!(iproject instanceof IProject)) {
					iproject = getCorrespondingProjectFor(iobj);
				}
			}
		} else {
			iproject = getCorrespondingProjectFor(selection.getFirstElement());
		}
		return iproject;
	}

	/**
	 * Resolves a project by type: a BAR file reference through its file, a tree element by walking
	 * to its topmost parent (a folder at the top maps to that folder's project), and a plain
	 * resource through getProject. Anything else gives null. The BAR test comes first, so it takes
	 * priority if such a reference is also a tree element.
	 */
	public static IProject getCorrespondingProjectFor(Object obj) {
		IProject iproject = null;

		if (obj instanceof BarFileReference) {
			BarFileReference barRef = (BarFileReference) obj;
			iproject = ((IFile) barRef.getFile()).getProject();
		} else if (obj instanceof AbstractTreeElement) {
			Object object = obj;

			// Walk up to the topmost parent of the tree element
			while (object instanceof AbstractTreeElement
					&& ((AbstractTreeElement) object).getParent() != null) {
				// The loop stops at the first ancestor whose parent is null, or at the first
				// ancestor that is not a tree element, such as an IProject or IFolder.
				object = ((AbstractTreeElement) object).getParent();
			}

			if (object instanceof IFolder) {
				IFolder iFolder = (IFolder) object;
				object = iFolder.getProject();
			}
			if (object instanceof IProject) {
				iproject = (IProject) object;
			}
		}

		else if (obj instanceof IResource) {
			iproject = ((IResource) obj).getProject();
		}

		return iproject;
	}

	/**
	 * Reads the whole file into memory with the platform default charset and does a plain
	 * substring search. It returns false for a null search string, for a null or missing file, and
	 * for any read failure.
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

				// The loop ends when read returns -1 at end of stream. A return of 0 cannot occur
				// here because the buffer is never empty.
				for (int read = reader.read(charBuffer); read > 0; read = reader
						.read(charBuffer)) {
					sb.append(charBuffer, 0, read);
				}

				// Closing the reader also closes the buffered and file streams it wraps, so the
				// else branch only matters if the reader was never created.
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
	 * Without the fallback flag, the project API alone decides; hasNature throws CoreException for
	 * a closed project, and that is turned into false. With the flag set, a closed project's
	 * .project file is searched as raw text for the nature id. Any occurrence matches, including
	 * one inside a longer id.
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
	 * The tests run in a fixed order, and the first one that matches decides the type. For
	 * example, a project with both the flow nature and the pattern instance nature is reported as
	 * PROJECT_TYPE_FLOW.
	 */
	public static int getProjectType(IProject project) {
		int type = PROJECT_TYPE_UNKNOWN;

		IMessageSetUtilsWrapper msetUtils = NavigatorMessageSetExtensions
				.getInstance().getMessageSetUtils();
		// Checked first, and only when a message set utility has been registered. Otherwise
		// msetUtils is null and this test is skipped.
		if (msetUtils != null && msetUtils.isMessageSetProject(project)) {
			type = PROJECT_TYPE_MSET;
		} else if (null != project && project.isAccessible() && WorkspaceHelper.isMessageBrokerProject(project)) {
			type = PROJECT_TYPE_MESSAGE_BROKER_PROJECT;
		} else if (projectHasThisNature(project,
				"com.ibm.etools.mft.flow.messageflownature", false)) { //$NON-NLS-1$
			// The flow and server tests use the project API only, so a closed project never
			// matches them.
			type = PROJECT_TYPE_FLOW;
		} else if (projectHasThisNature(project,
				"com.ibm.etools.patterns.PatternInstanceNature", true)) { //$NON-NLS-1$
			// This is the only test here that reads .project on disk when the project is closed,
			// which lets closed pattern instance projects still be classified correctly.
			type = PROJECT_TYPE_PATTERN_INSTANCE;
		} else if (projectHasThisNature(project,
				"com.ibm.wtp.server.core.nature", false)) { //$NON-NLS-1$
			type = PROJECT_TYPE_SERVER;
		} else if (null != project && project.isAccessible() && WorkspaceHelper.isDotNETProject(project)) {
			type = PROJECT_TYPE_DOTNET;
		}

		return type;
	}

	// Get a list of the projects that are in the "Independent Resources"
	// category in the navigator.
	public static List<Object> getProjectsUnderIndependentResources() {
		// Returns null rather than an empty list when there is no active window, no active page,
		// no navigator view, no category or no children.
		List<Object> returnObject = null;
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		if (window == null) {
			return returnObject;
		}
		IWorkbenchPage page = window.getActivePage();
		if (page == null) {
			return returnObject;
		}
		IViewPart part = page
				.findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
		if (part == null) {
			return returnObject;
		}
		NamespaceNavigator namespaceNavigator = (NamespaceNavigator) part;

		VirtualCategory category = namespaceNavigator.getTreeViewer()
				.getVirtualCategory(6);
		if (category == null) {
			return returnObject;
		}

		Object[] projects = category.getChildren();
		if (projects == null) {
			return returnObject;
		}

		// Arrays.asList gives a fixed-size view over the children array, so callers cannot add or
		// remove elements.
		returnObject = Arrays.asList(projects);
		return returnObject;
	}

	/**
	 * Uses the same view lookup as findNamespaceNavigator. The cast requires that the view with
	 * this id is a NamespaceNavigator.
	 */
	public static ResourceTreeViewer getTreeViewer() {
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		if (window == null) {
			return null;
		}
		IWorkbenchPage page = window.getActivePage();
		if (page == null) {
			return null;
		}
		IViewPart part = page
				.findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
		if (part == null) {
			return null;
		}
		return ((NamespaceNavigator)part).getTreeViewer();		
	}

	public static void refactor(IResource resource, IPath toPath,
			IProgressMonitor monitor) throws CoreException {
		// Resources of known types are refactored by the action registered
		// for their file extension.
		IRefactor refactor = getRefactor(resource);
		// Resources whose extension has no registered handler are left untouched, with no error.
		// The handler gets the resource's current full path as the source path.
		if (refactor != null) {
			refactor.refactor(resource.getFullPath(), toPath, monitor);
		}
	}

	/**
	 * Builds the map on first use. Only files are looked up; folders, projects and files with no
	 * extension get null. The lookup uses the extension exactly as returned, so the match is
	 * case-sensitive.
	 */
	public static IRefactor getRefactor(IResource resource) {
		computeRefactorMap();

		if (resource instanceof IFile) {
			String ext = resource.getFileExtension();
			if (ext == null) {
				return null;
			}

			RefactorData rd = (RefactorData) refactorMap.get(ext);

			if (rd == null) {
				return null;
			}
			return rd.refactor;
		}

		return null;
	}

	/**
	 * Returns null when the object is not adaptable, or when its adapter does not supply an
	 * IResource.
	 */
	public static IResource getAdaptedResource(Object object) {

		if (!(object instanceof IAdaptable)) {
			return null;
		}

		return (IResource) ((IAdaptable) object).getAdapter(IResource.class);
	}

	/**
	 * Walk up the tree to find the project that this folder belongs to.
	 */
	public static IProject getProjectOfAbstractVirtualFolder(
			AbstractVirtualFolder folder) {
		// Recurses through nested virtual folders until it reaches a parent that is not a virtual
		// folder. A message set folder's own parent is cast to IProject, and any other kind of
		// parent gives null.
		Object parent = folder.getParent();

		if (parent instanceof AbstractVirtualFolder) {
			return getProjectOfAbstractVirtualFolder((AbstractVirtualFolder) parent);
		}

		if (parent instanceof MessageSetFolder) {
			return (IProject) ((MessageSetFolder) parent).getParent();
		}

		if (parent instanceof IProject) {
			return (IProject) parent;
		}

		return null;
	}

	/**
	 * Only the first element is examined, and an element that is not adaptable gives null. When
	 * adaptation fails, the selected project is returned instead, which is itself an IResource.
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
	 * Dispatches on the type of the first element. The IAdaptable branch is tested last and
	 * catches any remaining adaptable element, so the more specific navigator types must be tested
	 * before it.
	 */
	public static IProject getSelectedProject(IStructuredSelection selection) {

		IProject project = null;

		if (selection == null || selection.size() <= 0) {
			return project;
		}

		Object incomingObject = selection.getFirstElement();
		if (incomingObject instanceof NewShortcut) {
			NewShortcut shortcut = (NewShortcut) incomingObject;
			if (shortcut != null) {
				if (shortcut.getParent() != null
						&& (shortcut.getParent() instanceof IProject)) {
					project = (IProject) shortcut.getParent();
				}
			}
		} else if (incomingObject instanceof FlowNamespace) {
			// A flow namespace under a virtual folder takes that folder's direct parent as its
			// project, whereas a library namespace below walks the whole folder chain.
			FlowNamespace namespace = (FlowNamespace) incomingObject;
			Object parent = namespace.getParent();

			if (parent instanceof IProject) {
				project = (IProject) parent;
			} else if (parent instanceof AbstractVirtualFolder) {
				AbstractVirtualFolder folder = (AbstractVirtualFolder) parent;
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
			// For a module inside an ESQL file, the project comes from adapting the file to a
			// resource. Modules with any other parent give null.
			if (parent instanceof ESQLFile) {
				project = getAdaptedResource(parent).getProject();
			}
		} else if (incomingObject instanceof AbstractProjectReference) {
			// The project reference is cast directly to IProject.
			IResource r = ((AbstractProjectReference) incomingObject)
					.getProjectReference();
			project = (IProject) r;
		} else if (incomingObject instanceof IAdaptable) {
			IResource resource = getAdaptedResource(incomingObject);
			if (resource != null) {
				project = resource.getProject();
			}
		}

		return project;
	}

	/**
	 * Runs only once, because later calls return as soon as the map is non-null. Each
	 * configuration element must carry a file-ext attribute; elements without one are logged and
	 * skipped.
	 */
	private static void computeRefactorMap() {
		if (refactorMap != null)
			return;

		refactorMap = new HashMap();
		IExtension[] extensions = Platform.getExtensionRegistry()
				.getExtensionPoint("com.ibm.etools.mft.navigator.refactor") //$NON-NLS-1$
				.getExtensions();

		for (int i = 0; i < extensions.length; i++) {
			IExtension extension = extensions[i];
			Bundle bundle = Platform.getBundle(extension
					.getNamespaceIdentifier());
			IConfigurationElement elements[] = extension
					.getConfigurationElements();

			for (int j = 0; j < elements.length; j++) {
				IConfigurationElement ce = elements[j];
				RefactorData rd = null;
				String ext = ce.getAttribute("file-ext"); //$NON-NLS-1$
				if (ext == null) {
					StringBuffer sb = new StringBuffer(
							"NavigatorFlowUtils.computeRefactorMap\n"); //$NON-NLS-1$
					sb
							.append("\tmissing \"file-ext\" attribute in Validator Element for plugin "); //$NON-NLS-1$
					sb.append(extension.getUniqueIdentifier() + "."); //$NON-NLS-1$
					Trace.trace(Level.SEVERE, sb.toString());
					continue;
				}
				// When two plugins register the same extension, the first one the registry lists
				// is kept and the later one is only logged as a warning.
				rd = (RefactorData) refactorMap.get(ext);
				if (rd != null) {
					StringBuffer sb = new StringBuffer();
					sb.append("NavigatorFlowUtils.computeRefactorMap:\n\t"); //$NON-NLS-1$
					sb
							.append("Plugin " + extension.getUniqueIdentifier()); //$NON-NLS-1$
					sb
							.append(" has defined a duplicate\n\tRefactor action for files of type "); //$NON-NLS-1$
					sb.append(ext);
					sb.append("."); //$NON-NLS-1$
					sb
							.append("\nThe refactor action defined in plugin " + rd.pluginid + "will be used instead."); //$NON-NLS-1$ //$NON-NLS-2$
					Trace.trace(Level.WARNING, sb.toString());
					continue;
				}

				String className = ce.getAttribute("class"); //$NON-NLS-1$
				IRefactor refactor = null;

				// Catching Throwable covers a missing or null class name, load failures,
				// instantiation failures and a class that does not implement IRefactor. Each such
				// element is logged and skipped, so the extension stays unmapped.
				try {
					refactor = (IRefactor) bundle.loadClass(className)
							.newInstance();
				} catch (Throwable t) {
					StringBuffer sb = new StringBuffer();
					sb
							.append("NavigatorFlowUtils.computerRefactorMap: "); //$NON-NLS-1$
					sb.append(t.getMessage());
					Trace.trace(Level.SEVERE, sb.toString(), t);
					continue;
				}
				rd = new RefactorData(refactor, extension
						.getUniqueIdentifier());
				refactorMap.put(ext, rd);
			}
		}
	}

	/**
	 * Mirrors copyResources, with a move in place of a copy. The same 1000-tick split applies, and
	 * sourceList must again be non-empty.
	 */
	public static void moveResources(List sourceList, IContainer targetContainer,
			IProgressMonitor monitor) throws CoreException, OperationCanceledException {
	    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		
	    monitor.beginTask("", 1000); //$NON-NLS-1$
		int unitLength = 1000/sourceList.size();

		Iterator iter = sourceList.iterator();		
		while(iter.hasNext()) {
			if(monitor.isCanceled()) {
			    throw new OperationCanceledException();
			}
			IResource source = (IResource)iter.next();
			IPath targetPath = targetContainer.getFullPath().append(source.getName());
			
			if(root.exists(targetPath))
				targetPath = NavigatorFlowUtils.getNewNameFor(targetPath, root.getWorkspace());
			if(targetPath != null) {
				source.move(targetPath, IResource.KEEP_HISTORY, new SubProgressMonitor(monitor, (unitLength/2)));
				// The refactor runs after the move, using the original handle, so it sees the old
				// full path as the source and targetPath as the destination.
				refactor(source, targetPath, new SubProgressMonitor(monitor, (unitLength/2)));
			}
		} 
		monitor.done();		
	}

	/**
	 * Asks the user before saving, because the argument to saveAllEditors is true, and it returns
	 * false if the user cancels. It also returns false when there is no active window or page.
	 */
	public static boolean saveDirtyEditors() {
	  	IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if(window == null) {
			return false;
		}
	  	IWorkbenchPage page = window.getActivePage();
		if(page == null) {
			return false;
		}
		
		return page.saveAllEditors(true);
	}
	
    /**
     * Returns null for an id that is not registered. The built-in entries are found under
     * PATTERNS_QUICKSTART_ID and SAMPLES_QUICKSTART_ID.
     */
    public static QuickStartEntry getQuickStartEntry(String id){
    	if (null==fQuickStartEntries)
    		quickstart_init();
        return (QuickStartEntry)fQuickStartEntries.get(id);
    }
	
	public static String getQuickStartExtensionPointId() {
	    return QUICKSTART_EXTENSION_POINT_ID;
	}

    public static int getQuickStartSize(){
    	if (null==fQuickStartEntries)
    		quickstart_init();
        return fQuickStartEntries.size();
    }

    /**
     * The iterator yields Map.Entry objects, not QuickStartEntry values, in insertion order.
     */
    public static Iterator getQuickStartEntries(){
    	if (null==fQuickStartEntries)
    		quickstart_init();
        return fQuickStartEntries.entrySet().iterator();
    }

	// AppLibLinks
    public static AppLibLink getAppLibLink(String id){
    	// Built lazily like the quick start table. Returns null for an unknown id.
    	if (null==fNewAppLibLinks)
    		newAppLibLinks_init();
        AppLibLink link = (AppLibLink)fNewAppLibLinks.get(id);
        return link;
    }
	public static int getAppLibLinksSize(){
    	if (null==fNewAppLibLinks)
    		newAppLibLinks_init();
        return fNewAppLibLinks.size();
    }
	/**
	 * Yields Map.Entry objects keyed by the contribution id.
	 */
	public static Iterator getAppLibLinks(){
		if (null==fNewAppLibLinks)
			newAppLibLinks_init();
	    return fNewAppLibLinks.entrySet().iterator();
	}

	// Get a hashtable of all the application and library projects in the workspace that reference any of the projects.
	// The hashtable key is the name of the project that references at least one of the input projects.   
	public static Hashtable<String, List<ProjectSolutionPair>> getAppAndLibProjectsThatReferenceTheseProjects(List<IProject> projects) {
		// Maps the name of each open application or library project to one (referenced project,
		// referencing project) pair for every input project it references. For example, if
		// application A references P1 and P2 and both are in the input, the entry is A -> [(P1,
		// A), (P2, A)]. An empty or null input gives an empty table.
		Hashtable<String, List<ProjectSolutionPair>> projectsThatReferenceThese = new Hashtable<String, List<ProjectSolutionPair>> ();
		List appList = ApplicationLibraryHelper.getAllApplicationsInWorkspace();
		// Libraries are appended to the application list, so the scan covers both kinds in one
		// pass.
		appList.addAll(ApplicationLibraryHelper.getAllLibrariesInWorkspace());
		IProject[] allAppLibProjects = (IProject[]) appList.toArray(new IProject[appList.size()]);
		if (allAppLibProjects != null && allAppLibProjects.length > 0 && projects != null && projects.size() > 0) {
			IProject project = null;
			IProjectDescription projDesc = null;
			IProject[] referencedProjects = null;
			List projectsReferencingAppProject = null;
			for (int i = 0; i < allAppLibProjects.length; i++) {
				project = allAppLibProjects[i];
				// Closed projects are skipped, because their description and references are read
				// only from open projects.
				if (project != null && project.isOpen()) {
					try {
						// If reading the description fails, that project is treated as referencing
						// nothing.
						projDesc = project.getDescription();
					} catch (Exception e) {
						projDesc = null;
					}
					if (projDesc != null) {
						referencedProjects = projDesc.getReferencedProjects();
						if (null != referencedProjects && referencedProjects.length > 0) {
							for (int kk = 0; kk < referencedProjects.length; kk++) {
								// Membership is tested with List.contains, so it depends on how
								// the input list defines equality.
								if (projects.contains(referencedProjects[kk])) {
									projectsReferencingAppProject = (List) projectsThatReferenceThese.get(project.getName());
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

	// Get a hashtable of all the pattern instance projects in the workspace that reference any of the projects.
	// The hashtable key is the name of the project that references at least one of the input projects.   
	public static Hashtable<String, List<ProjectSolutionPair>> getPatternInstanceProjectsThatReferenceTheseProjects(List<IProject> projects) {
		// Works like the application and library version but scans pattern instance projects. When
		// there are none, the helper returns null and the guard leaves the table empty.
		Hashtable<String, List<ProjectSolutionPair>> projectsThatReferenceThese = new Hashtable<String, List<ProjectSolutionPair>> ();
		IProject[] allPatternInstanceProjects = NavigatorUtils.getAllPatternInstanceProjectsInWorkspace();
		if (null != allPatternInstanceProjects && allPatternInstanceProjects.length > 0 && null != projects && projects.size() > 0) {
			IProject project = null;
			IProjectDescription projDesc = null;
			IProject[] referencedProjects = null;
			List projectsReferencingPatternInstanceProject = null;
			for (int i = 0; i < allPatternInstanceProjects.length; i++) {
				project = (IProject) allPatternInstanceProjects[i];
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
									projectsReferencingPatternInstanceProject = (List) projectsThatReferenceThese.get(project.getName());
									if (projectsReferencingPatternInstanceProject == null) {
										projectsReferencingPatternInstanceProject = new ArrayList<ProjectSolutionPair>();
										projectsThatReferenceThese.put(project.getName(), projectsReferencingPatternInstanceProject);
									}
									projectsReferencingPatternInstanceProject.add(new ProjectSolutionPair(referencedProjects[kk], project));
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
		// Returns null for a null or blank name, a project that does not exist or is closed, or a
		// project with no .project file.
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

	// Get a Project object for the input Pattern Instance project.
	// Return null if no such pattern instance project exists.
	public static IProject getPatternInstanceProject(String projectName) {
		// Only checks that the project exists, so a closed pattern instance project is still
		// returned; getProjectType recognises it from its .project file.
		IProject patternInstanceProject = null;
		if (null != projectName && projectName.trim().length() > 0) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			if (null != workspace) {
				IWorkspaceRoot workspaceRoot = workspace.getRoot();
				if (null != workspaceRoot) {
					IProject project = null;
					project = workspaceRoot.getProject(projectName);
					if (null != project && project.exists() && PROJECT_TYPE_PATTERN_INSTANCE == NavigatorUtils.getProjectType(project)) {
						patternInstanceProject = project;
					}
				}
			}
		}
		return patternInstanceProject;
	}	

	/**
	 * Classifies every workspace project with getProjectType. Returns null, not an empty array,
	 * when no pattern instance project is found.
	 */
	public static IProject[] getAllPatternInstanceProjectsInWorkspace() {
		IProject[] allPatternInstanceProjects = (IProject[]) null;
		List allProjectsList = new ArrayList();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		if (null != workspace) {
			IWorkspaceRoot workspaceRoot = workspace.getRoot();
			if (null != workspaceRoot) {
				IProject project = null;
				IProject[] allProjects = (IProject[]) null;
				allProjects = workspaceRoot.getProjects();
				if (null != allProjects && allProjects.length > 0) {
					for (int i = 0; i < allProjects.length; i++) {
						project = (IProject) allProjects[i];
						if (PROJECT_TYPE_PATTERN_INSTANCE == NavigatorUtils.getProjectType(project))
							allProjectsList.add(project);
					}
				}
				if (allProjectsList.size() > 0)
					allPatternInstanceProjects = (IProject[]) allProjectsList.toArray(new IProject[0]);
			}
		}
		return allPatternInstanceProjects;
	}

	private static void quickstart_init(){
	    IExtensionRegistry    extRegistry      = Platform.getExtensionRegistry();
	    fQuickStartEntries = new LinkedHashMap();
		IConfigurationElement[] sampleTopics = extRegistry.getConfigurationElementsFor(getQuickStartExtensionPointId());

		//  get the necessary info from the configElements
	    for(int i=0 ; i<sampleTopics.length ; i++){
	    	// A contribution is kept only if the extension point named by wizardExtPt contains a
	    	// wizard whose id equals wizardExtId. Contributions with no matching wizard are
	    	// dropped.
	    	QuickStartEntry  qse = new QuickStartEntry();
	    	String wizardPlugin = sampleTopics[i].getAttribute("wizardExtPt"); //$NON-NLS-1$
	    	String wizardId = sampleTopics[i].getAttribute("wizardExtId"); //$NON-NLS-1$
	    	IConfigurationElement[] wizards = extRegistry.getConfigurationElementsFor( wizardPlugin );
	    	for ( int j =0 ; j < wizards.length; j++ ){
	    		if ( wizardId.equals(wizards[j].getAttribute("id"))) //$NON-NLS-1$
	    		{
	    			qse.configElement = wizards[j];
	    			break;
	    		}
	    	}
	    	if ( null != qse.configElement ){
	    		qse.descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(sampleTopics[i].getAttribute("iconPluginId"), sampleTopics[i].getAttribute("icon")); //$NON-NLS-1$ //$NON-NLS-2$
	    		qse.label = sampleTopics[i].getAttribute("label"); //$NON-NLS-1$
	    		qse.id = sampleTopics[i].getAttribute("id"); //$NON-NLS-1$
	    		qse.shortDescription = sampleTopics[i].getAttribute("shortDescription"); //$NON-NLS-1$
	    		qse.longDescription = sampleTopics[i].getAttribute("longDescription"); //$NON-NLS-1$
		        // The key is the contribution's id attribute. A later contribution with the same
		        // id replaces the earlier value but keeps the earlier position in the map.
		        fQuickStartEntries.put(sampleTopics[i].getAttribute("id"), qse); //$NON-NLS-1$	    		
	    	}
	    }
		
		// Built-in Patterns quick start entry
		QuickStartEntry  qse = new QuickStartEntry();
		// The built-in entries have no configuration element and never get their id field set, so
		// they are found only through their map key. Because they are added after the registry
		// entries, they replace any contribution that uses the same key.
		qse.configElement = null;
		qse.descriptor = PatternsUIPlugin.imageDescriptorFromPlugin("com.ibm.etools.patterns.ui", "/icons/full/view16/patternsExplorerView_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		qse.label = PATTERNS_QUICKSTART_LABEL;
		qse.shortDescription = PATTERNS_QUICKSTART_SHORT_DESCRIPTION;
		qse.longDescription = PATTERNS_QUICKSTART_LONG_DESCRIPTION;
		fQuickStartEntries.put(PATTERNS_QUICKSTART_ID, qse);		

		// Built-in Samples quick start entry
		QuickStartEntry  sqse = new QuickStartEntry();
		sqse.configElement = null;
		sqse.descriptor = Activator.getImageDescriptor("samplesgallery_icons/sample_tutorial.gif"); //$NON-NLS-1$
		sqse.label = SAMPLES_QUICKSTART_LABEL;
		sqse.shortDescription = SAMPLES_QUICKSTART_SHORT_DESCRIPTION;
		sqse.longDescription = SAMPLES_QUICKSTART_LONG_DESCRIPTION;
		fQuickStartEntries.put(SAMPLES_QUICKSTART_ID, sqse);		
	}

	// AppLibLinks  
	private static void newAppLibLinks_init(){
	    IExtensionRegistry    extRegistry      = Platform.getExtensionRegistry();
	    // Reads the same extension point as the quick start table, but keeps only contributions
	    // whose wizard id is on the allow list below.
	    fNewAppLibLinks = new LinkedHashMap<String, AppLibLink>();
		IConfigurationElement[] topics = extRegistry.getConfigurationElementsFor(getQuickStartExtensionPointId());

		//  get the necessary info from the configElements
	    for(int i=0 ; i<topics.length ; i++){
	    	AppLibLink  al = new AppLibLink();
	    	String wizardPlugin = topics[i].getAttribute("wizardExtPt"); //$NON-NLS-1$
	    	String wizardId = topics[i].getAttribute("wizardExtId"); //$NON-NLS-1$
	    	// Only the application, library and service wizards listed here
	    	// are offered as links.
	    	if (wizardId.equalsIgnoreCase("com.ibm.etools.mft.util.ui.wizards.newApplication")  //$NON-NLS-1$
	    			|| wizardId.equalsIgnoreCase("com.ibm.etools.mft.util.ui.wizards.newLibrary")  //$NON-NLS-1$
	    			|| wizardId.equalsIgnoreCase("com.ibm.etools.mft.wizards.quickstartwsdlxsd")  //$NON-NLS-1$
	    			|| wizardId.equalsIgnoreCase("com.ibm.etools.mft.util.ui.wizards.newServiceApplication")  //$NON-NLS-1$
	    			|| wizardId.equalsIgnoreCase("com.ibm.etools.mft.connector.ui.editor.wizards.DiscoverServiceWizard")) { //$NON-NLS-1$
		    	IConfigurationElement[] wizards = extRegistry.getConfigurationElementsFor( wizardPlugin );
		    	for ( int j =0 ; j < wizards.length; j++ ){
		    		// The allow-list test ignores case, but this match against the wizard's id is
		    		// exact, so a contribution that differs only in case passes the filter and is
		    		// then dropped here.
		    		if ( wizardId.equals(wizards[j].getAttribute("id"))) //$NON-NLS-1$
		    		{
		    			al.configElement = wizards[j];
		    			break;
		    		}
		    	}
		    	// Only the icon, label and id are copied here, because links have no description
		    	// fields.
		    	if ( null != al.configElement ){
		    		al.descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(topics[i].getAttribute("iconPluginId"), topics[i].getAttribute("icon")); //$NON-NLS-1$ //$NON-NLS-2$
		    		al.label = topics[i].getAttribute("label"); //$NON-NLS-1$
		    		al.id = topics[i].getAttribute("id"); //$NON-NLS-1$
			        fNewAppLibLinks.put(topics[i].getAttribute("id"), al); //$NON-NLS-1$	    		
		    	}
	    	}
	    }
	}

    /**
     * A mutable record filled in by quickstart_init. hasConfigurationElement tells wizard-backed
     * contributions apart from the built-in patterns and samples entries, whose element is null.
     */
    public static class QuickStartEntry{
    	public ImageDescriptor  descriptor;
    	public String           label;
        public String			shortDescription;
        public String			longDescription;
    	public IConfigurationElement  configElement;
    	public String			id;
    	public boolean          hasConfigurationElement(){
    		if (null != configElement){
    			return true;
    		} else {
    			return false;
    		}
    	}
    }

    /**
     * A mutable record filled in by newAppLibLinks_init. Every link stored there has a
     * configuration element, since links without a matching wizard are never added.
     */
    public static class AppLibLink{
    	public ImageDescriptor  descriptor;
    	public String           label;
    	public IConfigurationElement  configElement;
    	public String			id;
    	public boolean          hasConfigurationElement(){
    		if (null != configElement)
				return true;
			return false;
    	}
    }

	// An action that is never enabled
	public static IAction DISABLED_ACTION = new Action() {
		// Overriding isEnabled means the action reports disabled even if setEnabled(true) is
		// called on it.
		@Override
		public boolean isEnabled() {
			return false;
		}
	};

	/**
	 * Initialised when the class loads, so any first use of NavigatorUtils needs the URI plugin
	 * and its dependency graph schema to be available.
	 */
	public static final SymbolTable SYMBOL_TABLE = URIPlugin
			.getInstance().getDependencyGraphSchema().getSymbolTable();

	/**
	 * Maps a workspace resource to whatever node the main navigator tree returns for it. Returns
	 * null when the navigator view is not open.
	 */
	public static Object getLogicalElementFromResource(IResource r) {

		Object object = null;
		
		NamespaceNavigator navigator = findNamespaceNavigator();
		
		if ( null == navigator ){
			return object;
		}
		
		object = navigator.getTreeViewer().findResourceInTree(r);

		return object;
	}	

	/**
	 * Returns the same viewer as getTreeViewer, using findNamespaceNavigator for the lookup.
	 */
	public static ResourceTreeViewer getResourceTreeViewer() {
		NamespaceNavigator navigator = findNamespaceNavigator();
		if (navigator == null)
			return null;
		return navigator.getTreeViewer();
	}

	public static Object getLogicalElementFromResource_LookInPatternsTree(IResource r) {

		Object object = null;
		
		NamespaceNavigator navigator = findNamespaceNavigator();
		
		if ( null == navigator ){
			return object;
		}
		
		// Searches the patterns navigator's viewer instead of the main resource tree.
		object = navigator.getPatternsNavigator().getViewer().findResourceInTree(r);

		return object;
	}	

    /**
     * Returns true only when the selection is non-empty and every element is a closed project of
     * pattern instance type. The first non-project, open project or closed project of another type
     * ends the scan with false. For example, [closed pattern instance, open pattern instance]
     * gives false at the second element.
     */
    public static boolean containsOnlyClosedPatterns(IStructuredSelection selection){
	    
		boolean bReturnValue = false;
		
		//If selection is empty return false
		if (null == selection || 0 == selection.size()){
			return bReturnValue;
		}	    
	    
		bReturnValue = true;
	    
	    Iterator iter = selection.iterator();
	    Object object1;
	    Object object2;
	    
		while (iter.hasNext()) {
			object1 = iter.next();
			if (!(object1 instanceof IProject)){
				//If object is not an IProject fail the function, we only deal with PIs
				bReturnValue = false;
				break;
			}
			object2 = (IProject)object1;
			// Inaccessible projects can still be classified, because getProjectType's pattern
			// instance test reads .project for closed projects.
			if (!((IProject) object2).isAccessible()){
			//If the project is closed check that it is a PI project
				if (PROJECT_TYPE_PATTERN_INSTANCE != NavigatorUtils.getProjectType((IProject)object2)){
					//If the project isn't a pi, fail 
					bReturnValue = false;
					break;
				}
			} else {
				//If the selected project is open we don't treat it as a BAD closed pi
				bReturnValue = false;
				break;
			}
		}
	    return bReturnValue;
    }

    public static boolean containsOnlyAPatternInstanceItem(ISelection selection) {

		boolean bReturnValue = false;
		
		//If selection is empty return false
		if (null == selection || selection.isEmpty()){
			return bReturnValue;
		}	    

		// This returns true only when the selection object is itself an IResource whose project is
		// of pattern instance type.
		if (!(selection instanceof IResource)) {
			return false;
		}
		IResource iresource = (IResource)selection;
		
		IProject project = iresource.getProject();
		if (null == project) {
			return false;
		}

		if (PROJECT_TYPE_PATTERN_INSTANCE != NavigatorUtils.getProjectType(project)){
		//If the project isn't a pi, return false
			bReturnValue = false;
		} else {
			bReturnValue = true;
		}
		
    	return bReturnValue;
	}

	/**
	 * Collects the non-null selected elements into the first selection of the
	 * returned pair. Resources are only taken if they belong to a project.
	 * 
	 * @param selection
	 * @return a two-element array whose first element holds the collected
	 *         elements, or null if the selection is empty
	 */
	public static IStructuredSelection[] separateSelectionsForBothTrees(
			IStructuredSelection selection) {
		// Only the first slot is ever filled; the second slot stays null. The first slot is also
		// null when every element is filtered out.
		IStructuredSelection[] sels = new StructuredSelection[2];

		if (selection == null || selection.size() == 0)
			return null;

		IResource resource = null;
		ArrayList list = new ArrayList();
		for (Iterator it = selection.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj == null)
				continue;
			if (obj instanceof IResource) {
				resource = (IResource) obj;
				// The workspace root's getProject returns null, so the root is dropped while
				// ordinary resources are kept.
				if (resource.getProject() != null) {
					list.add(obj);
				}
			} else {
				list.add(obj);
			}
		}
		if (list != null && list.size() > 0) {
			sels[0] = new StructuredSelection(list.toArray());
		}
		return sels;
	}

	/**
	 * Does nothing when the navigator view is not open. Otherwise the mode switch is posted to the
	 * UI thread and happens after this method returns.
	 */
	public static void setNavigatorMode(boolean appMode) {
		final NamespaceNavigator nav = NavigatorUtils.findNamespaceNavigator();
		if (nav == null)
			return;
				
		NavigatorUtils.setNavigatorMode(nav, appMode);
	}
	
	/**
	 * Returns null when there is no active window, page or navigator view. The cast requires that
	 * the view with this id is a NamespaceNavigator.
	 */
	public static NamespaceNavigator findNamespaceNavigator() {
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		if (window == null) {
			return null;
		}	
		IWorkbenchPage page = window.getActivePage();
		if (page == null) {
			return null;
		}
		IViewPart part = page
				.findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
		if (part == null) {
			return null;
		}
		return ((NamespaceNavigator)part);

	}

	public static void setNavigatorMode(final NamespaceNavigator nav, final boolean appMode) {
		// asyncExec queues the change on the UI thread, so this can be called from any thread, but
		// the mode has not changed yet when it returns.
		Display.getDefault().asyncExec(new Runnable() {
			
			@Override
			public void run() {
				nav.setApplicationsMode(appMode, false);
			}
		});
	
	}

	// Checks whether the input project (a pattern instance project or any other project)
	// was generated by some pattern authoring project.
	// @return true if the input project was generated by some pattern authoring project.
	public static boolean isProjectGeneratedByAPatternAuthoringProject(IProject project) {
		// Reads every "Pattern Plug-in ID" row from the symbol table, whose public symbol column
		// holds an authoring project name. The input project matches when its name is exactly that
		// name followed by one of VirtualFolderGeneratedProject.PLUGIN_EXTENSIONS; for an
		// authoring project Foo, only names made of Foo plus one of those suffixes qualify.
		boolean bGeneratedByPatternAuthoring = false;

		String[] projection = new String[] {"DATA"}; //$NON-NLS-1$
		String[] filter = new String[] {"Pattern Plug-in ID"}; //$NON-NLS-1$

		IRow[] patternAuthoringProjects = NavigatorUtils.SYMBOL_TABLE.selectRows(
				(java.lang.String[]) projection, (java.lang.String[]) filter);
		if (patternAuthoringProjects != null){
			String patternAuthoringProjectName = null;
			String generatedProjectName = project.getName();
			//Look up correct pa project
			for (IRow patternAuthoringProject : patternAuthoringProjects){
				patternAuthoringProjectName = ((String)patternAuthoringProject.getColumnValue(NavigatorUtils.SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN));
				// startsWith is a quick pre-filter; only the exact suffix comparison below
				// confirms a match.
				if (generatedProjectName.startsWith(patternAuthoringProjectName)){
					//Verify its a real generated project
					for(String possibleName : VirtualFolderGeneratedProject.PLUGIN_EXTENSIONS){
						// The break leaves only the suffix loop, but the result stays true for the
						// rest of the scan.
						if (generatedProjectName.equals(patternAuthoringProjectName + possibleName)){
							bGeneratedByPatternAuthoring = true;
							break;
						}
					}
				}
			}
		}
		return bGeneratedByPatternAuthoring;
	}	
    
	public static boolean isGeneratedBarFilesProject(IProject project) {
		boolean bIsProjectGeneratedBarFilesProject = false;
		
		if (null != project){
			String strProjectName = project.getName();

			// Compares against localised message text without regard to case, so the recognised
			// project name depends on the active message bundle.
			bIsProjectGeneratedBarFilesProject = NavigatorPluginMessages.VirtualFolder_GeneratedBARFiles.equalsIgnoreCase(strProjectName);
		}
		return bIsProjectGeneratedBarFilesProject;
	 }

	/**
	 * Uses the same name-plus-suffix match and returns the project resolved from the first
	 * matching row's absolute URI column. Returns null when no row matches. The project must be
	 * non-null, since its name is read without a check.
	 */
	public static IProject getPatternAuthoringProjectGenerateThisProject(IProject project) {
		String[] projection = new String[] {"DATA"}; //$NON-NLS-1$
		String[] filter = new String[] {"Pattern Plug-in ID"}; //$NON-NLS-1$

		IRow[] patternAuthoringProjects = NavigatorUtils.SYMBOL_TABLE.selectRows(
				(java.lang.String[]) projection, (java.lang.String[]) filter);
		if (patternAuthoringProjects != null){
			String patternAuthoringProjectName = null;
			String generatedProjectName = project.getName();
			//Look up correct pa project
			for (IRow patternAuthoringProject : patternAuthoringProjects){
				patternAuthoringProjectName = ((String)patternAuthoringProject.getColumnValue(NavigatorUtils.SYMBOL_TABLE.PUBLIC_SYMBOL_COLUMN));
				if (generatedProjectName.startsWith(patternAuthoringProjectName)){
					//Verify its a real generated project
					for(String possibleName : VirtualFolderGeneratedProject.PLUGIN_EXTENSIONS){
						if (generatedProjectName.equals(patternAuthoringProjectName + possibleName)){
							// The stored URI string is parsed and then turned into a workspace
							// project through the platform protocol helper.
							URI uri = URI.createURI((String)patternAuthoringProject.getColumnValue(NavigatorUtils.SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN));
							IProject patternAuthoringProject1 =(IProject) PlatformProtocol.getProject(uri);
							return patternAuthoringProject1;
						}
					}
				}
			}
		}
		return null;
	}

	
	public static int getResourceVirtualCategoryType(IResource resource) {
	    IProject project =  null;
	    // The resource must be non-null. A project is classified directly, and a BAR file returns
	    // NAVIGATOR_CATEGORY_BAR before any project test.
	    if (resource instanceof IProject){
	    	project = (IProject)resource;
	    } 
		else if ((resource instanceof IFile) && (WorkspaceHelper.isBarFile((IFile)resource))) {
		    return NAVIGATOR_CATEGORY_BAR;
		}else {
	    	project = resource.getProject();
	    }

	    //Default to independent resources
	    int iCategory = NAVIGATOR_CATEGORY_INDEPENDENT_RESOURCES;
	    // The first matching test wins: pattern instance, then pattern authoring, then WESB, with
	    // independent resources as the fallback. Together with the BAR case, these are the only
	    // codes this method returns.
	    if (WorkspaceHelper.isPatternProject(project)) {
	    	iCategory = NAVIGATOR_CATEGORY_PATTERN_INSTANCE;
	    } else if (WorkspaceHelper.isPatternAuthoringProject(project)){
	    	iCategory = NAVIGATOR_CATEGORY_PATTERN_AUTHORING;
	    } else if (WorkspaceHelper.isWESBProject(project)){
			iCategory = NAVIGATOR_CATEGORY_WESB;
		}

		return iCategory;
	}
	
}
