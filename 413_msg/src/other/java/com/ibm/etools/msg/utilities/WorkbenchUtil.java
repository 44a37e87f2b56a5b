/*
 * Static helpers over the Eclipse workspace and workbench: resource lookup and recursive file
 * filtering, selection extraction, opening wizards, views and editors, revealing a resource in
 * open parts, message dialogs and switching auto-build. The UI helpers go through getWorkbench,
 * getActiveWorkbenchWindow and getActiveWorkbenchShell. openEditor and selectAndReveal post their
 * UI work with asyncExec, so it runs later on the display thread. Several lookups report failure
 * by returning null or an empty result instead of throwing.
 */
package com.ibm.etools.msg.utilities;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.utilities.report.MSGTrace;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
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
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;

public class WorkbenchUtil {
	public static final String copyright = "Licensed Material - Property of Acme Ltd. 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public static int openWizard(Wizard wizard) {
		// A workbench wizard is initialised with the workbench and the current selection before
		// its dialog is built; create must precede open. The return value is the dialog's return
		// code.
		if (wizard instanceof IWorkbenchWizard)
			((IWorkbenchWizard) wizard).init(getWorkbench(),
					getCurrentActiveWorkbenchWindowSelection());
		// create the wizard dialog
		WizardDialog dialog = new WizardDialog(WorkbenchUtil
				.getActiveWorkbenchShell(), wizard);
		dialog.create();
		return dialog.open();
	}

	/**
	 * @param folder
	 * @param fileExtension
	 * @return list of IFile
	 */
	public static List getFiles(IFolder folder, String fileExtension) {
		// Recurses through subfolders; if listing the top folder fails, the files found so far are
		// returned. The extension match is exact and case-sensitive and has no dot, for example
		// "xsd".
		ArrayList list = new ArrayList();
		try {
			IResource members[] = folder.members();
			for (int i = 0; i < members.length; i++) {
				internalGetFiles(members[i], list, fileExtension);
			}

		} catch (Exception e) {
			return list;
		}
		return list;
	}

	/**
	 * Fills and returns the caller's list. A file with no extension makes getFileExtension return
	 * null; the exception raised is caught here, so that file is skipped while its siblings are
	 * still visited.
	 */
	private static List internalGetFiles(IResource resource, List list,
			String fileExtension) {
		try {
			if (resource.getType() == IResource.FILE) {
				IFile workingResource = (IFile) resource;
				if (workingResource.getFileExtension().equals(fileExtension)) {
					list.add(workingResource);
				}
			} else if (resource.getType() == IResource.FOLDER) {
				IFolder workingFolder = ((IFolder) resource);
				IResource members[] = workingFolder.members();
				for (int i = 0; i < members.length; i++) {
					internalGetFiles(members[i], list, fileExtension);
				}
				return list;
			}
		} catch (Exception e) {
			return list;
		}
		return list;
	}

	public static IStructuredSelection getCurrentActiveWorkbenchWindowSelection() {
		// Never returns null: with no active window or a non-structured selection the result is
		// StructuredSelection.EMPTY.
		IStructuredSelection selection = null;
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		if (window != null) {
			ISelection currentSelection = window.getSelectionService()
					.getSelection();
			if (currentSelection instanceof IStructuredSelection)
				selection = (IStructuredSelection) currentSelection;
			else
				selection = StructuredSelection.EMPTY;
		} else
			selection = StructuredSelection.EMPTY;
		return selection;
	}

	/**
	 * The id property is the view id (its id attribute in plugin.xml).
	 * 
	 * This method will return null if the view is not found, in the page; will
	 * not open the view if it has not yet been opened in the page.
	 * 
	 */
	public static IViewPart findInActivePerspective(String viewID) {
		IViewPart part = null;
		try {
			// id must match the id (of the view) in the plugin.xml
			part = getActivePage().findView(viewID);
		} catch (Exception e) {
			// Also reached when there is no active window, since getActivePage then fails; the
			// caller just sees null.
			part = null;
			MSGTrace.error("WorkbenchUtil",
					"findInActivePerspective()",
					"Could not open view.", e);
		}
		return part;
	}

	public static void refreshIfNeeded(IFile file) throws CoreException {
		if (file == null)
			return;
		try {
			// Reading the contents acts as a probe. If the file changed on disk since the last
			// refresh, getContents fails with OUT_OF_SYNC_LOCAL and only this file is refreshed,
			// at depth zero. Other status codes are swallowed, and a successfully opened stream is
			// closed at once.
			InputStream in = file.getContents();
			try {
				in.close();
			} catch (IOException e) {
				//Ignore
			}
		} catch (CoreException e) {
			int code = e.getStatus().getCode();
			if (code == IResourceStatus.OUT_OF_SYNC_LOCAL) {
				file.refreshLocal(IResource.DEPTH_ZERO, null);
			}
		}
	}

	public static String convertStringArrayToString(String[] strArray) {
		// Example: {"a","b"} gives "{ 'a','b' }", an empty array gives "{  }" and null gives "". A
		// null element appears as 'null'.
		StringBuffer buffer = new StringBuffer();
		if (strArray == null) {
			return "";
		}
		buffer.append("{ ");
		for (int i = 0; i < strArray.length; i++) {
			buffer.append("'" + strArray[i] + "'");
			if (i + 1 < strArray.length) {
				buffer.append(",");
			}
		}
		buffer.append(" }");
		return buffer.toString();
	}

	/**
	 * The id property is the view id (its id attribute in plugin.xml).
	 * 
	 * This method shows the view in the active page, opening it if needed; it
	 * returns null if the view could not be opened.
	 * 
	 */
	public static IViewPart findAndOpenInActivePerspective(String viewID) {
		try {
			// id must match the id (of the view) in the plugin.xml
			return getActivePage().showView(viewID);
		} catch (PartInitException e) {
			MSGTrace.error("WorkbenchUtil",
					"findAndOpenInActivePerspective()",
					"Could not open view.", e);
			return null;
		}
	}

	public static IFile getWorkspaceFileFromLocalLocation(String value) {
		// Maps an absolute file-system location to a workspace file; null when the location is
		// outside the workspace.
		IPath path = new Path(value);
		IFile file = getWorkspaceRoot().getFileForLocation(path);
		if (file != null)
			return file;
		return null;
	}

	public static IProject getProject(IPath path) {
		if (path != null) {
			// The checks run in the order project, file, folder and use validatePath, which judges
			// only the form of the path, so the resource need not exist. Null is returned when no
			// form fits.
			if (isProject(path))
				return getWorkspaceRoot().getProject(path.toOSString());
			else {
				if (isFile(path))
					return getWorkspaceRoot().getFile(path).getProject();
				else if (isFolder(path))
					return getWorkspaceRoot().getFolder(path).getProject();
			}
		}
		return null;
	}

	public static boolean isFolder(IPath path) {
		if (path != null) {
			int fileType = IResource.FOLDER;
			return getWorkspace().validatePath(path.toOSString(), fileType)
					.isOK();
		}
		return false;
	}

	public static boolean isFile(IPath path) {
		if (path != null) {
			int fileType = IResource.FILE;
			return getWorkspace().validatePath(path.toOSString(), fileType)
					.isOK();
		}
		return false;
	}

	public static boolean isProject(IPath path) {
		if (path != null) {
			int fileType = IResource.PROJECT;
			return getWorkspace().validatePath(path.toOSString(), fileType)
					.isOK();
		}
		return false;
	}

	/**
	 * Returns only the first element of a structured selection; null for an empty or
	 * non-structured selection.
	 */
	public static Object getSelection(ISelection selection) {
		// check that the selection is not null... calling methods often don't
		// check this themselves
		if (selection == null)
			return null;
		Object result = null;
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection) selection;
			Iterator in = ss.iterator();
			if (in.hasNext())
				result = in.next();
		}
		return result;
	}

	public static void openEditor(final IFile iFile) {
		if (iFile != null) {
			final IWorkbenchWindow workbenchWindow = getActiveWorkbenchWindow();
			// Runs later on the display thread, so openEditor returns before the editor opens. On
			// PartInitException an error with code 115 naming the file path is posted and traced.
			// The runtime exception then thrown goes to the UI thread, not to the caller of
			// openEditor.
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						workbenchWindow.getActivePage().openEditor(iFile);
					} catch (PartInitException e) {
						String errorMsg = MSGUtilitiesPlugin
								.getMSGString("MSGModel.OpenEditorError.Title");
						Object substitutions[] = new Object[1];
						substitutions[0] = iFile.getFullPath().toOSString();
						MSGUtilitiesPlugin.getPlugin().postError(115, errorMsg, null, substitutions, e, ((CoreException) e).getStatus());
						MSGTrace.error("WorkbenchUtil",
								"openEditor()",
								"Exception encountered when attempting to open file: "
										+ iFile + "\n", e);
						throw new MSGModelRuntimeException(errorMsg,
								115);
					}
				}
			};
			Display.getDefault().asyncExec(runnable);
		}
	}

	public static List getSelectionList(ISelection selection) {
		List result = null;
		// Returns null for a null or non-structured selection, and an empty list for an empty
		// structured one.
		if (selection != null && selection instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection) selection;
			result = new ArrayList();
			for (Iterator in = ss.iterator(); in.hasNext(); ) {
				Object next = in.next();
				result.add(next);
			}
		}
		return result;
	}

	public static boolean allResourcesAreOfType(
			IStructuredSelection selection, int fileType) {
		// An empty selection yields true; the first element that is not an IResource, or not of
		// the type, yields false.
		for (Iterator i = selection.iterator(); i.hasNext();) {
			Object next = i.next();
			if (next instanceof IResource)
				//continue testing
				;
			else
				return false;
			IResource current = (IResource) next;
			if (resourceIsType(current, fileType))
				//continue testing
				;
			else
				return false;
		}
		// all passed
		return true;
	}

	public static boolean resourceIsType(IResource resource, int resourceType) {
		// Resource types are bit flags, so resourceType may combine several, for example
		// IResource.FILE | IResource.FOLDER, and a match with any of them counts.
		int bitAnd = resource.getType() & resourceType;
		boolean result = bitAnd != 0;
		return result;
	}

	public static void selectAndReveal(final IResource resource) {
		IWorkbenchWindow window = WorkbenchUtil.getActiveWorkbenchWindow();
		if (window == null)
			return;
		IWorkbenchPage activePage = window.getActivePage();
		if (activePage == null)
			return;
		List parts = new ArrayList();
		// Views and editors are both searched, and each matching part gets the selection, not just
		// the first.
		IViewReference views[] = activePage.getViewReferences();
		parts.addAll(Arrays.asList(views));
		IEditorReference editors[] = activePage.getEditorReferences();
		parts.addAll(Arrays.asList(editors));
		// get the selection set ready
		final StructuredSelection selection = new StructuredSelection(resource);
		ISetSelectionTarget targetMaybe = null;
		for (Iterator i = parts.iterator(); i.hasNext();) {
			IWorkbenchPartReference reference = (IWorkbenchPartReference) i
					.next();
			// getPart(false) does not restore parts that are not yet created, so those are
			// skipped.
			IWorkbenchPart part = reference.getPart(false);
			if (part instanceof ISetSelectionTarget) {
				targetMaybe = (ISetSelectionTarget) part;
			} else {
				// A part that is not itself a target is asked for an adapter; the adapter class is
				// looked up once by name and cached in the static field.
				targetMaybe = (part == null) ? null
						: (ISetSelectionTarget) part
								.getAdapter(iSetSelectionTargetClass == null ? (iSetSelectionTargetClass = classForName("org.eclipse.ui.part.ISetSelectionTarget"))
										: iSetSelectionTargetClass);
			}
			if (targetMaybe != null) {
				final ISetSelectionTarget finalTarget = targetMaybe;
				// follow the good rule of accessing UI elements on the UI
				// thread
				// and do it asynchronously
				Shell activeShell = WorkbenchUtil.getActiveWorkbenchShell();
				// Each selectReveal is queued separately on the display of the active shell.
				activeShell.getDisplay().asyncExec(new Runnable() {
					public void run() {
						finalTarget.selectReveal(selection);
					}
				});
			}
		}
		return;
	}

	/**
	 * @return IWorkspace
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * @return IWorkspaceRoot
	 */
	public static IWorkspaceRoot getWorkspaceRoot() {
		return getWorkspace().getRoot();
	}

	/**
	 * @return IWorkbenchWindow
	 */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		// Can return null when there is no active window, for example when called off the UI
		// thread.
		return getWorkbench().getActiveWorkbenchWindow();
	}

	/**
	 * This method enables the auto build and stores the workspace
	 * description.
	 * 
	 * @throws CoreException
	 */
	public static void enableBuilder() throws CoreException {
		// The description is a copy, so the change takes effect only once it is passed back to
		// setDescription; disableBuilder works the same way.
		IWorkspaceDescription description = getWorkspace().getDescription();
		description.isAutoBuilding();
		description.setAutoBuilding(true);
		ResourcesPlugin.getWorkspace().setDescription(description);
	}

	/**
	 * This method disables the auto build and stores the workspace
	 * description.
	 * 
	 * @throws CoreException
	 */
	public static void disableBuilder() throws CoreException {
		IWorkspaceDescription description = getWorkspace().getDescription();
		description.isAutoBuilding();
		description.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(description);
	}

	/**
	 * @return the active workbench
	 */
	public static IWorkbench getWorkbench() {
		return PlatformUI.getWorkbench();
	}

	/**
	 * @return the shell from the active workbench window
	 */
	public static Shell getActiveWorkbenchShell() {
		// Null when there is no workbench or no active window; dialogs given this shell then have
		// no parent.
		IWorkbench workbench = getWorkbench();
		if (workbench == null)
			return null;
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null)
			return null;
		return window.getShell();
	}

	/**
	 * @return IFile
	 * @param filePath
	 */
	public static IFile getFile(IPath filePath) {
		IFile file = null;
		try {
			// Returns a handle without checking that the file exists; a path the workspace root
			// rejects gives null instead of an exception.
			file = getWorkspaceRoot().getFile(filePath);
		} catch (Exception e) {
			file = null;
		}
		return file;
	}

	/**
	 * @return IFolder
	 * @param folderPath
	 */
	public static IFolder getFolder(IPath folderPath) {
		IFolder folder = null;
		try {
			folder = getWorkspaceRoot().getFolder(folderPath);
		} catch (Exception e) {
			folder = null;
		}
		return folder;
	}

	/**
	 * @return IWorkbenchPage
	 */
	public static IWorkbenchPage getActivePage() {
		// Has no null guard, so with no active window it throws; findInActivePerspective relies on
		// catching that.
		return getActiveWorkbenchWindow().getActivePage();
	}

	/**
	 * @return the selection of Yes, No or Cancel
	 */
	public static int displayYesNoCancel(String title, String message) {
		String dialogButtonLabels[] = new String[3];
		dialogButtonLabels[0] = IDialogConstants.YES_LABEL;
		dialogButtonLabels[1] = IDialogConstants.NO_LABEL;
		dialogButtonLabels[2] = IDialogConstants.CANCEL_LABEL;
		// The result is the index of the pressed button in dialogButtonLabels, that is 0 Yes, 1
		// No, 2 Cancel, with Yes as the default button.
		return new MessageDialog(getActiveWorkbenchShell(), title, null,
				message, MessageDialog.QUESTION, dialogButtonLabels, 0).open();
	}

	/**
	 * Display an Alert.
	 * 
	 */
	public static void displayError(String title, String message) {
		// Passing null lets the dialog choose its parent shell rather than using the active
		// workbench shell.
		MessageDialog.openError(null, title, message);
	}

	/**
	 * Display an Warning.
	 * 
	 */
	public static void displayWarning(String title, String message) {
		MessageDialog.openWarning(null, title, message);
	}

	/**
	 * Display an Warning.
	 * 
	 */
	public static void displayWarningWithClose(String title, String message) {
		// A single Close button, so the result of open is not needed.
		new MessageDialog(WorkbenchUtil.getActiveWorkbenchShell(), title, null,
				message, MessageDialog.WARNING, new String[] { IDialogConstants.CLOSE_LABEL }, 0).open();
	}

	/**
	 * Display a Warning with the message parameter to be set this will display the MSGModel.Dialog.Warning.Title as the title
	 * 
	 */
	public static void displayWarning(String message) {
		// The title comes from the plug-in's message resources under the key
		// MSGModel.Dialog.Warning.Title.
		WorkbenchUtil.displayWarning(MSGUtilitiesPlugin
				.getMSGString("MSGModel.Dialog.Warning.Title"), message);
	}

	/**
	 * Display an Question, and allow the user to respond with yes or no.
	 * 
	 */
	public static boolean displayQuestion(String title, String message) {
		return MessageDialog.openQuestion(WorkbenchUtil
				.getActiveWorkbenchShell(), title, message);
	}

	/**
	 * Cache for the ISetSelectionTarget class, filled lazily by selectAndReveal.
	 */
	static Class iSetSelectionTargetClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// A class that cannot be found becomes an Error, so callers need not declare a checked
			// exception.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
