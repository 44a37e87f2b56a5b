/*
 * Collects a name for the recorded screen dialog and writes builderState's content to
 * wsdl/<name>.wsdl in the editor's project. okPressed runs okPressedGo inside a workspace
 * operation under a progress dialog on a forked worker thread. okAutoPressed instead calls
 * okPressedGo directly with builderState's own name and no overwrite prompt. okPressedGo
 * normalizes the name, validates the path, optionally asks before overwriting, saves, marks
 * DialogEditor as the file's default editor, then posts the UI follow-up (macro text, optional
 * editor open, close) back to the display thread. macroName, problemMessage and overwrite are
 * fields shared between these steps.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.ctc.resources.ServiceResourceException;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Save As dialog for a recorded screen dialog
 */
public class ScreenDialogSaveDialog extends Dialog  {
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 (C) Copyright Example Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * When set, okAutoPressed prints the name it is about to save to standard output.
	 */
	protected static boolean debug=false;
	private Text dialogNameTextWidget;



	private Button editorAutoStartButton;

	// Terminal Plugin Specific
	private TerminalEditor editor;
	private TerminalEditorProvider editorProvider;
	private TerminalModel model;
	/**
	 * Holds the recorded content; its name feeds okAutoPressed and its save method writes the
	 * target file.
	 */
	private BuilderState builderState;

	/**
	 * Set by validateFullResourcePath or by the okPressed catch block, then shown in an error
	 * dialog.
	 */
	private String problemMessage;
	private IProject project;
	private IWorkspace workspace;
	/**
	 * Name being saved; set by okPressed or okAutoPressed before okPressedGo, which may append
	 * .wsdl to it.
	 */
	private String macroName;
	
	/**
	 * Written inside the syncExec runnable so the worker thread can read the user's answer after
	 * the prompt closes.
	 */
	private boolean overwrite = false;

	/**
	 *  Create a ScreenDialogSaveDialog based on the passed shell and project
	 */
	public ScreenDialogSaveDialog(Shell shell, TerminalEditor editor, BuilderState builderState) 
	{
		super(shell);

		this.project     = editor.getProject();
		this.model       = editor.getTerminalModel();
		this.editor      = editor;
		this.workspace   = project.getWorkspace();
		this.builderState = builderState;
	}

	/**
	 * Draws the dialog, but does not get information from the user at
	 * this point.
	 *
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		composite.setLayout(gl);

		// take the space of the parent and fill it
		composite.setLayoutData(new GridData(1796));

		WorkbenchHelp.setHelp(composite, "com.ibm.etools.terminal.common.TerminalPlugin.capt0001");

		// Dialog Name 
		createLabel(composite, TerminalMessages.getMessage("MacroSaveName"));
		dialogNameTextWidget = createText(composite,"");

		// Automatically open editor on finish
		editorAutoStartButton = createRadioButton(composite, TerminalMessages.getMessage("EditorAutoStart"));

		// Set Focus
		dialogNameTextWidget.setFocus();
		// Must run after createText, since it fills and selects the text widget.
		initializeValues();
	
		return composite;
	}
	
	private void initializeValues() {
			// Prefills with the current terminal dialog's name, except the untitled placeholder,
			// which is replaced by a default file name.
			String newDialogName = editor.getTerminalController().getTerminalDialog().getDialog().getName();
			if (!newDialogName.equals("[ Untitled ]"))
				this.dialogNameTextWidget.setText(newDialogName);
			else
				this.dialogNameTextWidget.setText("new_screen_operations.wsdl");
			// Selecting all the text lets the user's first keystroke replace the suggested name.
			this.dialogNameTextWidget.selectAll();
			this.dialogNameTextWidget.showSelection();
	}

	/**
	 * Non-interactive save: uses builderState's name, reads no widget, skips the existence check,
	 * and reports progress on the caller's monitor.
	 */
	public void okAutoPressed(IProgressMonitor monitor)
	{
		macroName = this.builderState.getName();
		if(debug)System.out.println("ScreenDialogSaveDialog.okAutoPressed(): save " +macroName);
		okPressedGo(false, monitor);
		
	}
	
	/**
	 * Called after the user presses "Ok".
	 * Save the dialog under the entered name.
	 * Display error as needed.
	 *
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		macroName = dialogNameTextWidget.getText();
		// Save the dialog in a workspace operation
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) throws CoreException
			{
				// Starts the task on the dialog's monitor before okPressedGo hands the same
				// monitor to builderState.save.
				monitor.beginTask("Saving...", 2000);
				okPressedGo(true,monitor);
			}
		};
		try {
			// fork=true runs op on a worker thread and cancelable=true enables Cancel; failures
			// from op land here, with an InvocationTargetException unwrapped to its cause's
			// message.
			new ProgressMonitorDialog(getShell()).run(true, true, op);			
		} catch (Exception e) {
			problemMessage = (e.getMessage() == null) ? e.toString() : e.getMessage();
			if (e instanceof InvocationTargetException)
				problemMessage = ((InvocationTargetException)e).getTargetException().getMessage();
			e.printStackTrace();
			MessageDialog.openError(getShell(), "Error", problemMessage);
		}
		
	}
	/**
	 * interactiveUser decides whether an existing target triggers the overwrite prompt; the
	 * closing UI work is posted with asyncExec because this may run on a worker thread.
	 */
	final void okPressedGo(boolean interactiveUser, IProgressMonitor monitor) {
		
		// Example: "orders" becomes "orders.wsdl", while "orders.wsdl" is left unchanged.
		if (!macroName.endsWith(".wsdl"))
			macroName = macroName + ".wsdl";
		final IFile htmlFile;
        // The file always lands under the project's wsdl folder, e.g. wsdl/orders.wsdl.
        IPath wsdlPath = (new Path("wsdl")).append(macroName);
		htmlFile = project.getFile(wsdlPath);
		IPath fullPath = htmlFile.getFullPath();

		// If name not valid, report the error, and return
		if (! validateFullResourcePath(macroName, fullPath)) {
			// problemMessage was set by validateFullResourcePath just before it returned false.
			MessageDialog.openError(getShell(), "Error", problemMessage);
			return;
		}
		// Either a folder or a file at that path counts as taken; automatic saves skip this check.
		if (interactiveUser && (workspace.getRoot().getFolder(fullPath).exists() ||
				workspace.getRoot().getFile(fullPath).exists())) {
			
			final Shell shell = getShell();
			// syncExec blocks this thread until the user answers on the display thread, so
			// overwrite is set before it is read below.
			Display.getDefault().syncExec(new Runnable() {
					public void run()
					{
						overwrite = MessageDialog.openConfirm(shell, "Error", 
													"A file with this name already exists, do you wish to overwrite it?");
					}
			});
			if(!overwrite) return;
		}
		
		// Write the dialog to the file
		try
		{
			// A ServiceResourceException is only printed, so the editor association and UI steps
			// below still run after a failed save.
			this.builderState.save(htmlFile, monitor);
		}
		catch(ServiceResourceException sre)
		{
			sre.printStackTrace();
		}
		// force the editor to be DialogEditor
		IDE.setDefaultEditor(htmlFile, "com.ibm.etools.sfm.editors.DialogEditor");
		// Widget access and close must happen on the display thread; asyncExec posts them without
		// waiting, so okPressedGo returns before the dialog closes.
		Display.getDefault().asyncExec(new Runnable() {
			public void run()
			{
				editor.setMacroText(macroName);
				selectAndReveal(htmlFile);
				setReturnCode(Window.OK);
				close();
			}
		});
	}

	/**
	 * Helper.
	 */
	private Label createLabel(Composite parent, String name) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(name);
		return label;
	}

	/**
	 * Helper.
	 */
	private Button createRadioButton(Composite parent, String name) {
		// SWT.CHECK makes this a checkbox; selectAndReveal reads its selection.
		Button button = new Button(parent, SWT.CHECK | SWT.LEFT);
		button.setText(name);
		return button;
	}

	/**
	 * Helper.
	 */
	private Text createText(Composite parent, String value) {
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		Text text = new Text(parent, SWT.BORDER);
		text.setText(value);
		text.setLayoutData(data);
		return text;
	}

	/**
	 * Checks the full path against the workspace's rules for a folder path; on failure the reason
	 * is left in problemMessage for the caller to show.
	 */
	protected boolean validateFullResourcePath(String name, IPath fullPath) {
		IStatus status = ResourcesPlugin.getWorkspace().validatePath(fullPath.toString(), IResource.FOLDER);
		if (!status.isOK()) {
			problemMessage = status.getMessage();
			return false;
		}
		if (name == "") {
			problemMessage = TerminalMessages.getMessage("NameCannotBeBlank");
			return false;
		}
		return true;
	}

	/**
	 * Opens the saved file in the DialogEditor only when the auto-start box is checked; with no
	 * active window or page it returns at once, and a PartInitException is ignored.
	 */
	protected void selectAndReveal(final IResource resource) {
		String editorID = "com.ibm.etools.sfm.editors.DialogEditor";

		IWorkbenchWindow dw = TerminalPlugin.getActiveWorkbenchWindow();
		if (dw == null)
			return;

		IWorkbenchPage page = dw.getActivePage();
		if (page == null)
			return;

		List editorPartsToClose = new ArrayList();
		List views = Arrays.asList(page.getViewReferences());
		editorPartsToClose.addAll(views);
		List editors = Arrays.asList(page.getEditorReferences());
		editorPartsToClose.addAll(editors);
		StructuredSelection structuredSelection = new StructuredSelection(resource);
		
		// If desired, launch the editor explicitly
		if (editorAutoStartButton != null && editorAutoStartButton.getSelection()) {
			IWorkbench w = PlatformUI.getWorkbench();
			IEditorRegistry editorRegistry = w.getEditorRegistry();
			IEditorDescriptor editorDescriptor = editorRegistry.findEditor(editorID);
			try {
				page.openEditor(new FileEditorInput((IFile)resource), editorDescriptor.getId());
			} catch (PartInitException e) {
			}
		}
	}

	/**
	 * Sets the window title from the MacroSaveTitle message key.
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(TerminalMessages.getMessage("MacroSaveTitle"));
	}
}
