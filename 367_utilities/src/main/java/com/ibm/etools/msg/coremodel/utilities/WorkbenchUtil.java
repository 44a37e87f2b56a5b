package com.ibm.etools.msg.coremodel.utilities;

import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * This class supplies utility methods for different workbench functions.
 */
public class WorkbenchUtil {

	/**
	 * The copyright notice.
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft "
		+ "5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * The trace component used by this class.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
		WorkbenchUtil.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Opens a wizard in a wizard dialog.
	 * 
	 * @param wizard
	 *            The wizard
	 * @return the return code
	 * 
	 * @see org.eclipse.jface.window.Window#OK
	 * @see org.eclipse.jface.window.Window#CANCEL
	 */
	public static int openWizard(Wizard wizard) {
		// Workbench wizards need the workbench and current selection before the dialog is built; a
		// plain Wizard skips init. When the workbench is not running, getWorkbench() passes null
		// to init.
		if (wizard instanceof IWorkbenchWizard)
			((IWorkbenchWizard) wizard).init(getWorkbench(), getCurrentActiveWorkbenchWindowSelection());

		// A null shell is passed through when there is no active window, so the dialog opens
		// without a parent.
		WizardDialog wizardDialog = new WizardDialog(getActiveWorkbenchShell(), wizard);

		// create() builds the dialog's controls before open(), which blocks until the user
		// finishes or cancels and returns Window.OK or Window.CANCEL.
		wizardDialog.create();
		return wizardDialog.open();
	}

	/**
	 * Returns a list of files with the extension contained in folder.
	 * 
	 * @param extension
	 *            the file extension
	 * @param folder
	 *            the folder
	 * @return the files
	 */
	public static List getFiles(IFolder folder, String extension) {
		// Any failure while listing members, including a folder that does not exist, yields
		// whatever was collected so far, possibly an empty list.
		List files = new ArrayList();
		try {
			IResource[] members = folder.members();

			for (int i = 0; i < members.length; i++)
				internalGetFiles(members[i], files, extension);

		} catch (Exception e) {
		}
		return files;
	}

	/**
	 * Walks files and subfolders depth-first, adding to the caller's list, which is also returned.
	 * A file whose extension is compared with "xsd" in folder a/b/c.xsd is added; a file without
	 * an extension makes getFileExtension() return null, and the exception from equals is
	 * swallowed, so that file is skipped.
	 */
	private static List internalGetFiles(IResource resource, List files, String extension) {
		try {
			if (resource.getType() == IResource.FILE) {
				IFile currentFile = (IFile) resource;
				// The comparison is case-sensitive and the extension is given without the dot.
				if (currentFile.getFileExtension().equals(extension))
					files.add(currentFile);
			}

			else if (resource.getType() == IResource.FOLDER) {
				// Recurses into nested folders, so files at any depth below the starting folder
				// are collected.
				IResource[] resources = ((IFolder) resource).members();
				for (int i = 0; i < resources.length; i++)
					internalGetFiles(resources[i], files, extension);
				return files;
			}
		} catch (Exception e) {
		}
		return files;
	}

	/**
	 * The current active window selection. If there is any problem, a empty selection is returned.
	 * 
	 * @return the active window selection
	 */
	public static IStructuredSelection getCurrentActiveWorkbenchWindowSelection() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		if (window != null) {
			// Only a structured selection is returned; a text selection or no selection both fall
			// through to EMPTY.
			ISelection selection = window.getSelectionService().getSelection();
			if (selection instanceof IStructuredSelection) {
				return (IStructuredSelection) selection;
			}
		}
		return StructuredSelection.EMPTY;
	}

	/**
	 * Search the current perspective for the given ViewID without opening it.
	 * 
	 * @param viewID
	 *            The id of the view to find.
	 * @return The page view the view was found in if it is open, null otherwise.
	 */
	public static IViewPart findInActivePerspective(String viewID) {
		IViewPart view = null;
		try {
			// getActivePage() throws when there is no active window; the catch turns that into a
			// logged error and a null result.
			view = getActivePage().findView(viewID);
		} catch (Exception exe) {
			tc.error("findInActivePerspective(), Could not open view.", new Object[] { exe }); //$NON-NLS-1$
		}
		return view;
	}

	/**
	 * 
	 * Provide a mechanism to force refresh if it is needed. This tries to read the file contents, and if this
	 * throws an out-of-sync exception, then use refreshLocal to force a refresh.
	 * 
	 * @param file
	 * 
	 * @throws CoreException
	 */
	public static void refreshIfNeeded(IFile file) throws CoreException {
		if (file == null) {
			return;
		}
		try {
			// Reading the contents is only a probe: getContents throws CoreException with
			// OUT_OF_SYNC_LOCAL when the file on disk changed outside the workspace. The stream is
			// closed at once.
			InputStream is = file.getContents();
			try {
				is.close();
			} catch (IOException e) {
			}
		} catch (CoreException exc) {
			// For a resource which is not in sync, this exception will have a certain code.
			// We must test for this exception and refresh local if it occurs.
			if (exc.getStatus().getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
				// file out of sync; refresh
				file.refreshLocal(IResource.DEPTH_ZERO, null);
			}

		}
	}

	/**
	 * Convert the passed string array to a string with the appropriate format.
	 * 
	 * @param strArray
	 *            The string array.
	 * 
	 * @return The string array as a string.
	 */
	public static String convertStringArrayToString(String[] strArray) {

		StringBuffer result = new StringBuffer();

		// A null array gives an empty string rather than "{  }".
		if (strArray == null) {
			return ""; //$NON-NLS-1$
		}

		// Example: {"a","b"} becomes "{ 'a','b' }"; an empty array becomes "{  }".
		result.append("{ "); //$NON-NLS-1$
		for (int idx = 0; idx < strArray.length; idx++) {
			result.append("'" + strArray[idx] + "'"); //$NON-NLS-1$ //$NON-NLS-2$
			if ((idx + 1) < strArray.length)
				result.append(","); //$NON-NLS-1$
		}

		result.append(" }"); //$NON-NLS-1$

		return result.toString();
	}

	/**
	 * Search the view for the view with the given id in the current perspective. If the view is not found a new view will be opened in the active window.
	 * This method has to be invoked on the UI thread.
	 * 
	 * @param viewID
	 *            The ID of the view to find.
	 * @return The view if it was found or was able to be opened, null otherwise.
	 */
	public static IViewPart findAndOpenInActivePerspective(String viewID) {
		try {
			// showView returns the existing view if present, otherwise opens it; it must run on
			// the UI thread.
			return getActivePage().showView(viewID);
		} catch (PartInitException exe) {
			tc.error("findAndOpenInActivePerspective(), Could not open view.", new Object[] { exe }); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Gets the iFile associated with the supplied local file.
	 * 
	 * @param fileName
	 *            The file name.
	 * @return IFile The IFile instance or null if the file could not be converted to an IFile.
	 */
	public static IFile getWorkspaceFileFromLocalLocation(String fileName) {
		// getFileForLocation returns null when the local path lies outside every project in the
		// workspace.
		IFile iFile = getWorkspaceRoot().getFileForLocation(new Path(fileName));
		if (iFile != null)
			return iFile;
		else
			return null;
	}

	/**
	 * Checks are ordered project, then file, then folder; the first path kind that validatePath
	 * accepts decides which handle is built. A null path, or one matching none, yields null.
	 */
	public static IProject getProject(IPath path) {

		if (path != null) {
			if (isProject(path)) {
				return getWorkspaceRoot().getProject(path.toOSString());
			} else if (isFile(path)) {
				IFile file = getWorkspaceRoot().getFile(path);
				return file.getProject();
			} else if (isFolder(path)) {
				IFolder folder = getWorkspaceRoot().getFolder(path);
				return folder.getProject();
			}

		}
		return null;
	}

	public static boolean isFolder(IPath path) {
		if (path != null) {
			// validatePath checks only that the path is well formed for the given type; it does
			// not check that the resource exists.
			IStatus status = getWorkspace().validatePath(path.toOSString(), IResource.FOLDER);
			if (status.isOK()) {
				return true;
			}
		}

		return false;
	}

	public static boolean isFile(IPath path) {
		if (path != null) {
			IStatus status = getWorkspace().validatePath(path.toOSString(), IResource.FILE);
			if (status.isOK()) {
				return true;
			}
		}

		return false;
	}

	public static boolean isProject(IPath path) {
		if (path != null) {
			IStatus status = getWorkspace().validatePath(path.toOSString(), IResource.PROJECT);
			if (status.isOK()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns only the first element of a structured selection; an empty or non-structured
	 * selection yields null.
	 */
	public static Object getSelection(ISelection selection) {
		if (selection == null) {
			return null;
		}

		Object result = null;
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			for (Iterator iterator = structuredSelection.iterator(); iterator.hasNext();) {
				result = iterator.next();
				// return the first object found
				break;
			}
		}

		return result;
	}

	/**
	 * Null is returned both for a null selection and for a non-structured one, while an empty
	 * structured selection gives an empty list.
	 */
	public static List getSelectionList(ISelection selection) {
		if (selection == null) {
			return null;
		}

		List result = null;
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			result = new ArrayList();
			for (Iterator iterator = structuredSelection.iterator(); iterator.hasNext();) {
				result.add(iterator.next());
			}
		}

		return result;
	}

	/**
	 * An empty selection returns true. desiredResource may combine several IResource type bits,
	 * for example FILE | FOLDER.
	 */
	public static boolean allResourcesAreOfType(IStructuredSelection selection, int desiredResource) {

		for (Iterator i = selection.iterator(); i.hasNext();) {
			Object o = i.next();
			if (!(o instanceof IResource))
				return false;

			if (!resourceIsType((IResource) o, desiredResource))
				return false;
		}
		return true;
	}

	public static boolean resourceIsType(IResource resource, int desiredResource) {
		// Resource type constants are single bits, so the mask test accepts any type included in
		// desiredResource.
		if ((resource.getType() & desiredResource) != 0)
			return true;
		return false;
	}

	/**
	 * Posts a request to be executed on the SWT UI thread to select and reveal the given resource on all target IWorkbenchParts (e.g. views and editors).
	 * 
	 * @param newResource
	 *            resource to be selected and revealed
	 * 
	 */
	public static void selectAndReveal(IResource newResource) {

		// validate the input
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		if (window == null) {
			return;
		}
		IWorkbenchPage page = window.getActivePage();
		if (page == null) {
			return;
		}

		// get all the view and editor parts
		List parts = new ArrayList();
		parts.addAll(Arrays.asList(page.getViewReferences()));
		parts.addAll(Arrays.asList(page.getEditorReferences()));

		// select and reveal resource
		final ISelection selection = new StructuredSelection(newResource);
		for (Iterator iterator = parts.iterator(); iterator.hasNext();) {
			IWorkbenchPartReference reference = (IWorkbenchPartReference) iterator.next();
			// getPart(false) avoids restoring parts that have not been created yet, so unrealized
			// views are skipped.
			IWorkbenchPart part = reference.getPart(false);
			if (part != null) {
				ISetSelectionTarget target = null;
				if (part instanceof ISetSelectionTarget) {
					target = (ISetSelectionTarget) part;
				} else {
					// A part that does not implement ISetSelectionTarget directly may still
					// provide one through its adapter.
					target = (ISetSelectionTarget) part.getAdapter(ISetSelectionTarget.class);
				}
				if (target != null) {
					// The anonymous Runnable can only capture a final variable, so the target is
					// copied into one.
					final ISetSelectionTarget finalTarget = target;
					// Each reveal is queued to the UI thread, so this method may be called from
					// other threads. The shell is looked up now, so an active window must exist at
					// call time.
					getActiveWorkbenchShell().getDisplay().asyncExec(new Runnable() {

						public void run() {
							finalTarget.selectReveal(selection);
						}
					});
				}
			}
		}

	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the workspace root.
	 */
	public static IWorkspaceRoot getWorkspaceRoot() {
		return getWorkspace().getRoot();
	}

	/**
	 * @return Returns the active workbench window. This will be used to parent
	 *         dialogs and wizards.
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return getWorkbench().getActiveWorkbenchWindow();
	}

	/**
	 * This method turns on workspace auto-building.
	 * 
	 * @exception CoreException
	 */
	public static void enableBuilder() throws CoreException {
		// Changes take effect only after setDescription, which may start a build when
		// auto-building is switched on.
		IWorkspaceDescription description = getWorkspace().getDescription();
		boolean wasEnabled = description.isAutoBuilding();
		description.setAutoBuilding(true);
		ResourcesPlugin.getWorkspace().setDescription(description);
	}

	/**
	 * This method turns off workspace auto-building.
	 * 
	 * @exception CoreException
	 */
	public static void disableBuilder() throws CoreException {
		IWorkspaceDescription description = getWorkspace().getDescription();
		boolean wasEnabled = description.isAutoBuilding();
		description.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(description);
	}

	public static IWorkbench getWorkbench() {
		// Returns null instead of failing when called before the workbench starts or after it
		// shuts down; callers must handle null.
		if (PlatformUI.isWorkbenchRunning()) {
			return PlatformUI.getWorkbench();
		} else {
			return null;
		}
	}

	public static Shell getActiveWorkbenchShell() {
		IWorkbench workbench = getWorkbench();
		if (workbench == null) {
			return null;
		}

		// There is no active window when the workbench window is not focused or is closing, so
		// null may be returned here too.
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			return null;
		}

		return window.getShell();
	}

	/**
	 * <p>
	 * A utility method to resolve an IFile given a workspace path.
	 * 
	 * @param path
	 *            logical path for the input file
	 * 
	 * @return the representation of the resource in the workspace
	 * 
	 */
	public static IFile getFile(IPath path) {
		try {
			// Builds a handle only; the file need not exist. A path with fewer than two segments
			// makes getFile throw, and the result is null.
			return getWorkspaceRoot().getFile(path);
		} catch (Exception exc) {
			return null;
		}
	}

	/**
	 * <p>
	 * A utility method to resolve an IFolder given a workspace path.
	 * 
	 * @param path
	 *            logical path for the input folder
	 * 
	 * @return the representation of the resource in the workspace
	 * 
	 */
	public static IFolder getFolder(IPath path) {
		try {
			return getWorkspaceRoot().getFolder(path);
		} catch (Exception exc) {
			return null;
		}
	}

	/**
	 * 
	 * Gets the currently active workbench page.
	 * 
	 * @return The currently active workbench page
	 */
	public static IWorkbenchPage getActivePage() {
		// Throws NullPointerException when there is no active window or the workbench is not
		// running.
		return getActiveWorkbenchWindow().getActivePage();
	}

	/**
	 * 
	 * Opens a dialog with a yes, no and cancel button.
	 * 
	 * @param title
	 *            The title of the dialog
	 * @param message
	 *            The message to display.
	 * @return the index of the button pressed, or -1 if the dialog was closed otherwise
	 */
	public static int displayYesNoCancel(String title, String message) {
		// The button indexes are 0 for yes, 1 for no and 2 for cancel, and yes is the default
		// button.
		MessageDialog dialog = new MessageDialog(getActiveWorkbenchShell(), title, null, message, MessageDialog.QUESTION, new String[] {
			IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }, 0);
		return dialog.open();
	}

	/**
	 * 
	 * Display an error dialog with the given title and message, using the default shell.
	 * 
	 * @param title
	 *            The title of the message dialog.
	 * @param message
	 *            The message of the message dialog.
	 */
	public static void displayError(String title, String message) {
		// A null parent shell is used, so the dialog is not tied to the active window.
		MessageDialog.openError(null, title, message);
	}

	/**
	 * 
	 * Display a warning dialog with the given title and message, using the default shell.
	 * 
	 * @param title
	 *            The title of the message dialog.
	 * @param message
	 *            The message of the message dialog.
	 */
	public static void displayWarning(String title, String message) {
		MessageDialog.openWarning(null, title, message);
	}

	/**
	 * 
	 * Displays a warning dialog with a title and a close button.
	 * 
	 * @param title
	 *            The title of the dialog.
	 * @param message
	 *            The message to be displayed.
	 */
	public static void displayWarningWithClose(String title, String message) {
		MessageDialog dialog = new MessageDialog(getActiveWorkbenchShell(), title, null, message, MessageDialog.WARNING, new String[] { IDialogConstants.CLOSE_LABEL }, 0);
		dialog.open();
	}

	
	/**
	 * 
	 * Display a warning dialog with the standard warning title and the given message.
	 * 
	 * @param message
	 *            The message of the message dialog.
	 */
	public static void displayWarning(String message) {
		final String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.Dialog.Warning.Title"); //$NON-NLS-1$
		displayWarning(title, message);
	}

	
	/**
	 * 
	 * Display a question dialog with the given title and message. This method returns true if the question was answered yes or OK, false otherwise.
	 * 
	 * @param title
	 *            The title of the message dialog.
	 * @param message
	 *            The message of the message dialog.
	 * @return true if the question was answered yes or OK, false otherwise.
	 */
	public static boolean displayQuestion(String title, String message) {
		return MessageDialog.openQuestion(getActiveWorkbenchShell(), title, message);
	}

	/**
	 * Open an editor for the provided IFile in the workbench.
	 * 
	 * @param iFile
	 *            The file to open.
	 * @throws MSGModelRuntimeException for any errors opening the editor
	 */
	public static void openEditor(final IFile iFile) {

		if (iFile != null) {
			final IWorkbenchWindow workbenchWindow = getActiveWorkbenchWindow();
			// The editor is opened later on the UI thread, so this method returns before the
			// editor exists and callers never see the exception thrown below; it reaches the
			// display's exception handling instead.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					try {
						// The window is captured at call time; if it was null, getActivePage()
						// throws NullPointerException inside the runnable.
						IDE.openEditor(workbenchWindow.getActivePage(), iFile, true);
					} catch (PartInitException exe) {
					  final String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.OpenEditorError.Title"); //$NON-NLS-1$
					  Object[] rParms = new Object[] { iFile.getFullPath().toOSString() };
						// The error is posted to the user and traced before the runtime exception
						// is raised, so it is reported even if the exception is swallowed.
						CoreModelUtilitiesPlugin.getPlugin().postError(115, title , null, rParms , exe, exe.getStatus());
						tc.error("openEditor(), Exception encountered when attempting to open file: " + iFile + "\n", //$NON-NLS-1$ //$NON-NLS-2$
							new Object[] { exe });
						throw new MSGModelRuntimeException(title, 115);

					}
				}
			});
		}
	}

	/**
	 * The name of the file a remote URL (of a WSDL or XSD) names: the last segment of the URL's
	 * path, without the query; for example "http://host/services/Orders.wsdl?wsdl" gives
	 * "Orders.wsdl". A URL whose path has no segment gives its host.
	 */
	public static String getWSDLNameFromRemoteURL(java.net.URL url) {
		String name = new Path(url.getPath()).lastSegment();
		return name != null ? name : url.getHost();
	}

	/** As getWSDLNameFromRemoteURL(URL), for the URL written as a string. */
	public static String getWSDLNameFromRemoteURL(String url) {
		try {
			return getWSDLNameFromRemoteURL(new java.net.URL(url));
		} catch (java.net.MalformedURLException e) {
			int query = url.indexOf('?');
			String path = query < 0 ? url : url.substring(0, query);
			String name = new Path(path).lastSegment();
			return name != null ? name : path;
		}
	}

	/**
	 * The workspace path (project first) at which a file read from a remote URL is kept in the
	 * project: the project's "RemoteFiles" folder, the folders of the URL's path (its host left out),
	 * then the file name getWSDLNameFromRemoteURL gives; for example
	 * "http://host/services/Orders.wsdl?wsdl" in project P gives "/P/RemoteFiles/services/Orders.wsdl".
	 */
	public static String getWSDLProjectPathFromRemoteURL(IProject project, String url) {
		IPath folders;
		try {
			folders = new Path(new java.net.URL(url).getPath()).removeLastSegments(1);
		} catch (java.net.MalformedURLException e) {
			folders = Path.EMPTY;
		}
		return project.getFullPath().append("RemoteFiles").append(folders).append(getWSDLNameFromRemoteURL(url)).toString(); //$NON-NLS-1$
	}

}
