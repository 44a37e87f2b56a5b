/*
 * Finds broken links under a selected file or folder and walks the user through fixing them. The
 * target comes from the active editor (setActiveExtendedEditor), the resource selection
 * (selectionChanged) or setFile. run builds a LinkFixupModel for it in the window's runnable
 * context and shows only a message when no file holds candidates. Otherwise it asks to save dirty
 * editors in scope, runs workspace validateEdit on read-only candidate files, rebuilds the
 * suggestion index for the project and opens the fixup wizard; on OK, files still read-only may be
 * listed in a dialog. The fields carry state between these steps, so run must set rootResource
 * before saveAllDirtyEditors reads it, and handleValidateReadOnly must fill readOnlyFiles before
 * checkReadOnlyFiles uses it.
 */
package com.ibm.etools.linksfixup.ui;

import com.ibm.etools.linksfixup.LinkFixupModel;
import com.ibm.etools.linksfixup.LinkFixupModelManager;
import com.ibm.etools.linksfixup.LinkFixupPlugin;
import com.ibm.etools.linksfixup.Logger;
import com.ibm.etools.linksfixup.SuggestionManager;
import com.ibm.etools.linksfixup.nls.ResourceHandler;
import com.ibm.etools.linksmanagement.management.ReadOnlyFailureDialog;
import com.ibm.etools.linksmanagement.ui.linkspreferences.LinksPreferenceUtil;
import com.ibm.etools.linksmanagement.util.EventLoopProgressMonitor;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.model.AdaptableList;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchPartLabelProvider;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

/**
 * Works both as an editor action through IExtendedEditorAction and as a window action delegate;
 * both paths end in run().
 */
public class FixupAction extends Action implements IExtendedEditorAction, IWorkbenchWindowActionDelegate {

	/**
	 * When both are set, run scans file rather than container; both are cleared whenever the
	 * selection or the editor changes.
	 */
	protected IFile file;
	protected IContainer container;
	protected IExtendedSimpleEditor editor;
	protected IWorkbenchWindow fWindow;
	protected LinkFixupModel model = null;
	protected boolean validateEditDone;
	/**
	 * Full path of the file or container that was scanned; saveAllDirtyEditors uses it as a prefix
	 * to decide which dirty editors are in scope.
	 */
	protected IPath rootResource;
	/**
	 * Holds the negation of the save prompt's result; saveAllDirtyEditors returns its negation.
	 */
	protected boolean canceled;
	/**
	 * Filled by handleValidateReadOnly with the distinct read-only candidate files, then pruned by
	 * checkReadOnlyFiles to those still read-only.
	 */
	protected LinkedList readOnlyFiles; /*LinkedList<IFile>*/
	/**
	 * Together with selectedLinkEnd, passed unchanged to LinkFixupWizardDialog; -1 for both means
	 * no link is preselected.
	 */
	protected int selectedLinkStart = (-1); // no invalid link was selected
	protected int selectedLinkEnd = (-1);
	
	/*
	 * @see IExtendedEditorAction#setActiveExtendedEditor(IExtendedSimpleEditor)
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor extendedEditor) {
		// Both are reset so that an earlier selection's folder is not scanned when the new editor
		// input does not adapt to a file.
		file = null;
		container = null;
		// only the edited file is kept, not the editor, since the editor could be closed before run
		if(extendedEditor instanceof IEditorPart) {
			IEditorPart edit = (IEditorPart) extendedEditor;
			IEditorInput input = edit.getEditorInput();

			// getAdapter returns null for input that does not adapt to a workspace file, and then
			// file stays null.
			file = (IFile) input.getAdapter(IFile.class);
		}
	}

	/*
	 * @see Action#isVisible()
	 */
	public boolean isVisible() {
		return true;
	}

	/*
	 * @see Action#dispose()
	 */
	public void dispose() {
	}

	/*
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		// Stored so that getWindow does not need to look up the active window.
		fWindow = window;
	}

	/*
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		run();
	}

	/*
	 * @see Action#run()
	 */
	public void run() {
		IWorkbenchWindow window = getWindow();
		// The model is built through the window's runnable context with fork false and cancelable
		// false, so it runs on the calling UI thread; results land in the model and rootResource
		// fields.
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					if(file != null) {
						model = LinkFixupModelManager.createModel(file, monitor);
						rootResource = file.getFullPath();
					}
					else {
						model = LinkFixupModelManager.createModel(container, monitor);
						rootResource = container.getFullPath();

					}
				} catch (CoreException e) {

					e.printStackTrace();
				}
			}

		};
		try {
			window.run(false,false, op);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
		// A null or empty map of files with candidates means nothing to fix, so only an
		// information message is shown.
		if(model.getFilesContainingCandidates() == null || model.getFilesContainingCandidates().isEmpty()) {
			MessageDialog.openInformation(getWindow().getShell(), ResourceHandler.No_Broken_Links_1, ResourceHandler.There_are_no_broken_links_to_fix_up__2);
		}
		else { // selected node has links to broken links
			// A false result, from cancelling the save prompt or the save progress, stops the
			// fixup before any read-only check or wizard.
			if(saveAllDirtyEditors()) {
				// The keys of the candidate map are the files the fixup will change;
				// handleValidateReadOnly casts each one to IFile.
				Collection fixupFiles = model.getFilesContainingCandidates().keySet();
				handleValidateReadOnly(fixupFiles);
				LinkFixupWizardDialog lfwd = null;
				int result = -1;
				try {
					IProject project = null;
					String selection = "";
					if (file != null) {
						project = file.getProject();
						selection = file.getFullPath().toString();
					} else if (container != null) {
						project = container.getProject();
						selection = container.getFullPath().toString();
					}
					// Suggestions are indexed for the selected resource's project before the
					// wizard opens; project stays null if neither file nor container is set.
					SuggestionManager.getInstance().rebuildIndex(project);
					lfwd = new LinkFixupWizardDialog(getWindow().getShell(), selection , model, selectedLinkStart, selectedLinkEnd);
					result = lfwd.open();
				} catch(Exception e) {
					e.printStackTrace();
				}
				// Read-only files are reported only when the wizard was actually opened and closed
				// with OK.
				if (lfwd != null && result == Window.OK) {		
					checkReadOnlyFiles();
				}				
				// Runs whether the wizard was confirmed, cancelled or failed to open.
				SuggestionManager.cleanUp();
			}
		}
	}
	
	/**
	 * Script Editor should set this value 
	 * @param start
	 * @param end
	 */
	public void setSelectedLinkStartAndEnd(int start, int end) {
		// The values are only stored here; run passes them to the next wizard it opens.
		this.selectedLinkStart = start;
		this.selectedLinkEnd = end;
	}
	
	//check readonly files from ValidateEdit
	private void checkReadOnlyFiles() {
		// Entries that became writable, for example through validateEdit, are removed so that the
		// dialog lists only files still read-only.
		if (!readOnlyFiles.isEmpty()) {
			// drop files that are no longer read-only
			ListIterator iter = readOnlyFiles.listIterator();
			while (iter.hasNext()) {
				IFile file = (IFile) iter.next();
				if (!file.isReadOnly())
					iter.remove();
			}
			if(LinksPreferenceUtil.getShowReadOnlyDialog()) {
			    // syncExec shows the dialog on the UI thread, using the current display when
			    // called on it and the default display otherwise.
			    Display dsp = Display.getCurrent(); 
	            if(dsp == null) { 
	            	 dsp = Display.getDefault();
	            }
	            dsp.syncExec(new Runnable() {
					public void run() {		   			     
					   // No dialog is shown when there is no active window or it has no shell.
					   IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	                   if(window == null)
	                        return;
	                   Shell shell = window.getShell();
	                   if(shell == null)
	                        return;
	                   ReadOnlyFailureDialog dialog = new ReadOnlyFailureDialog(shell, readOnlyFiles);
	                   dialog.setBlockOnOpen(true);
	                   dialog.create();
	                   dialog.open();  			
					}
			    }); 			    	
			}		
		}
	}

	

	/*
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Only the first selected element counts; an element that is neither a container nor a
		// file leaves both fields null.
		file = null;
		container = null;
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection) selection;
			Object o = ss.getFirstElement();
			if (o != null) {
				if (o instanceof IContainer)
					container = (IContainer) o;
				else if (o instanceof IFile)
					file = (IFile) o;
			}
		}
	}

	public void setFile(IFile newFile) {
		file = newFile;
	}

	/*
	 * @see Action#update()
	 */
	public void update() {
		// nothing to do
	}

	/**
	 * Returns the workbench window for this action.
	 */
	protected IWorkbenchWindow getWindow() {
		// Falls back to the plug-in workbench's active window when init was never called, as on
		// the editor-action path.
		if (fWindow == null)
			fWindow = LinkFixupPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
		return fWindow;
	}
	
	private void handleValidateReadOnly(Collection fixupFiles) {
		// A fresh list on each run; the contains check keeps each file once.
		readOnlyFiles = new LinkedList(); //LinkedList<IFile>
		Iterator iter = fixupFiles.iterator();
        while(iter.hasNext()) {
        	IFile file = (IFile) iter.next();
			if (file.isReadOnly() && !readOnlyFiles.contains(file))
				readOnlyFiles.add(file);
		}
		// Example: with three candidate files of which two are read-only, the array holds those
		// two and validateEdit is asked about both in one call.
		if (!readOnlyFiles.isEmpty()) {
			final IFile[] readOnlyFilesArray = (IFile[]) readOnlyFiles.toArray(new IFile[readOnlyFiles.size()]);			
			Display display = Display.getDefault();
			if(display != null){
				// The first attempt runs on the UI thread with the active window's shell so that
				// the workspace can prompt; validateEditDone is only assigned here when a window
				// and shell were found.
				display.syncExec(new Runnable() {
					public void run() {
						IWorkbenchWindow window = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow();
						if (window != null) {
							Shell shell = window.getShell();
							if (shell == null)
								return;
							validateEditDone = validateEdit(readOnlyFilesArray, shell); 
						}
					}
				});
			}
			//validate edit again with null shell if necessary
			if (!validateEditDone)
				validateEdit(readOnlyFilesArray, null);
		}
	}

	/**
	 * Maps each file to its modification stamp, boxed as Long so that before and after stamps
	 * compare with equals.
	 */
	private static Map createModificationStampMap(IFile[] files) {
		Map map = new HashMap();
		for (int i = 0; i < files.length; i++) {
			IFile file = files[i];
			map.put(file, new Long(file.getModificationStamp()));
		}
		return map;
	}
	
	/**
	 * Takes a stamp snapshot, calls Workspace.validateEdit, then on an OK or multi-status result
	 * takes a second snapshot and refreshes every file whose stamp changed; the method returns
	 * true on every path.
	 */
	boolean validateEdit(IFile[] readOnlyFilesArray, Shell shell) {
		// remember the modification stamps before validating
		Map oldMap = createModificationStampMap(readOnlyFilesArray);
		
		// fetch the new files as necessary
		IStatus status =  LinkFixupPlugin.getWorkspace().validateEdit(readOnlyFilesArray, shell);
		
		if (status.isOK() || status.isMultiStatus()) {
			Map newMap = createModificationStampMap(readOnlyFilesArray);
				for (Iterator iter = oldMap.keySet().iterator(); iter.hasNext();) {
					IFile file = (IFile) iter.next();
					// Example: a stamp of 10 before and 12 after means the file changed during
					// validation, so it is refreshed to depth one; a refresh failure skips only
					// that file.
					if(!oldMap.get(file).equals(newMap.get(file))) {
					//file changed during validateEdit, refresh it
					try {
						file.refreshLocal(IResource.DEPTH_ONE, null);
					} catch (CoreException e) {
						continue; // try next file
					}
				}
			}
			return true;
		}
		return true;
	}
	
	/**
	 * Walks every window, page and editor reference; getEditor(false) leaves unrestored editors
	 * out. Dirty editors whose file lies under rootResource are collected, then offered for
	 * saving.
	 */
	private boolean saveAllDirtyEditors() {
		ArrayList dirtyEditors = new ArrayList();
		ArrayList dirtyEditorsInput = new ArrayList();
		IWorkbench workbench = LinkFixupPlugin.getDefault().getWorkbench();
		IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();

		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();

			for (int j = 0; j < pages.length; j++) {
				IEditorReference[] editorReferences = pages[j].getEditorReferences();

				for (int k = 0; k < editorReferences.length; k++) {
					IEditorPart editor = editorReferences[k].getEditor(false);
					if (editor != null) {
						// should only get dirty editors that are within the browsing scope
						if (editor.isDirty()) {
							// Each editor input is considered once, so two dirty editors on the
							// same input give one save entry; inputs that are not file inputs are
							// never recorded.
							if (!dirtyEditorsInput.contains(editor.getEditorInput())) {
								IEditorInput edInput = editor.getEditorInput();
								if (edInput instanceof IFileEditorInput) {
									IFileEditorInput input = (IFileEditorInput) edInput;
									IFile file = input.getFile();
									// Example: a rootResource of /Web/pages includes
									// /Web/pages/a.html but not /Web/other.html.
									if (file != null && rootResource.isPrefixOf(file.getFullPath())) {
										dirtyEditors.add(editor);
									}
									dirtyEditorsInput.add(editor.getEditorInput());
								}
							}
						}
					}
				}
			}
		}

		if (dirtyEditors.size() > 0) {
			// prompt the user to save the resources
			IWorkbenchWindow window = getActiveWorkbenchWindow();
			if (window == null) {
				window = windows[0];
			}

			final IWorkbenchWindow finalWindow = window;
			final List finalDirtyEditors = dirtyEditors;
			// The prompt and the saves run synchronously on the UI thread, so canceled is set
			// before this method returns.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					boolean result = saveAll(finalDirtyEditors, true, finalWindow);
					canceled = !result;  
				}
			});
		}
		// When nothing in scope is dirty, canceled is left as it was.
		return !canceled;
	}
	
	/**
	 * With confirm true, shows a list dialog with every dirty editor preselected. Cancel returns
	 * false, and an empty selection returns true without saving anything.
	 */
	boolean saveAll(List dirtyEditors, boolean confirm, IWorkbenchWindow window) {
		//title for save resources dialog
		String SAVE_RESOURCES_TITLE = ResourceHandler.Save_Resources_for_Link_Fixup_3;
		//supporting message for dialog
		String RESOURCES_TO_SAVE_MESSAGE = ResourceHandler.These_resources_should_be_saved_in_order_to_have_their__nlinks_fixed_up_properly___Select_the_resources_to_save__4;

		if (confirm) {
			AdaptableList input = new AdaptableList(dirtyEditors);
			ListSelectionDialog dlg = new ListSelectionDialog(window.getShell(), input, new WorkbenchContentProvider(), new WorkbenchPartLabelProvider(), RESOURCES_TO_SAVE_MESSAGE);
			dlg.setInitialSelections(dirtyEditors.toArray(new Object[dirtyEditors.size()]));
			dlg.setTitle(SAVE_RESOURCES_TITLE);
			int result = dlg.open();
			if (result == Window.CANCEL)
				return false;

			// else try saving the remaining resources
			dirtyEditors = Arrays.asList(dlg.getResult());
			if (dirtyEditors == null)
				return false;
			if (dirtyEditors.size() == 0)
				return true;
		}

		final List finalEditors = dirtyEditors;

		// Saves each chosen editor inside one workspace operation, giving each editor one unit of
		// progress and stopping at the first cancel check after a save.
		IWorkspaceRunnable workspaceOp = new IWorkspaceRunnable() {

			public void run(IProgressMonitor monitor) {
				monitor.beginTask("", finalEditors.size()); //$NON-NLS-1$
				Iterator editorIterator = finalEditors.iterator();
				while (editorIterator.hasNext()) {
					IEditorPart part = (IEditorPart) editorIterator.next();
					part.doSave(new SubProgressMonitor(monitor,1));
					if (monitor.isCanceled())
						break;
				}
			}
		};

		IRunnableWithProgress progressOp = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				try {
					// A CoreException from the save is logged and shown in an error dialog here,
					// so it never reaches runProgressMonitorOperation as a failure.
					IProgressMonitor monitorWrap = new EventLoopProgressMonitor(monitor);
					ResourcesPlugin.getWorkspace().run(workspaceOp, monitorWrap);
				} catch (CoreException e) {
					Logger.log(4, "EditorManager.saveFailed"); //$NON-NLS-1$
					Logger.logException(e);
					MessageDialog.openError(
						window.getShell(), 
						"Error", //$NON-NLS-1$
						"EditorManager.saveFailedMessage:" + e.getMessage() //$NON-NLS-1$
					);
				}
			}
		};
		return runProgressMonitorOperation("Save_All", progressOp, window); //$NON-NLS-1$
	}

	/**
	 * Runs the operation in a cancelable progress dialog on the UI thread (fork false). Wrapped
	 * exceptions are logged and shown, and interruptions are ignored; the result is false only
	 * when the dialog's monitor was cancelled.
	 */
	private static boolean runProgressMonitorOperation(String opName, IRunnableWithProgress progressOp, IWorkbenchWindow window) {
		ProgressMonitorDialog dlg = new ProgressMonitorDialog(window.getShell());
		try {
			dlg.run(false, true, progressOp);
		} catch (InvocationTargetException e) {
			String title = "EditorManager.operationFailed" + opName;//$NON-NLS-1$

			Throwable targetExc = e.getTargetException();
			Logger.log(4, "EditorManager.saveFailed"); //$NON-NLS-1$
			Logger.logException(e);
			MessageDialog.openError(
				window.getShell(),
				"Error", //$NON-NLS-1$
				title + ':' + targetExc.getMessage()
			);
		} catch (InterruptedException e) {
		}
		return !dlg.getProgressMonitor().isCanceled();
	}

	/**
	 * Return the current workbench window
	 */
	public IWorkbenchWindow getActiveWorkbenchWindow() {
		// Returns null off the UI thread, where Display.getCurrent is null. Otherwise it climbs
		// from the active shell through its parents to a control whose data is a workbench window,
		// then checks every shell of the display.
		Display display = Display.getCurrent();
		if (display == null)
			return null;
		Object control = display.getActiveShell();
		while (control != null) {
			Object data = ((Control) control).getData();
			if (data instanceof IWorkbenchWindow) {
				return (IWorkbenchWindow) data;
			}
			control = ((Control) control).getParent();
		}

		Shell shells[] = display.getShells();
		for (int i = 0; i < shells.length; i++) {
			Object data = shells[i].getData();
			if (data instanceof IWorkbenchWindow) {
				return (IWorkbenchWindow) data;
			}
		}
		return null;
	}
}
