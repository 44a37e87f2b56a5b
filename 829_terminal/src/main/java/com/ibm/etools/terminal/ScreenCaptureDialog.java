package com.ibm.etools.terminal;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.UUID;
import com.ibm.etools.terminal.model.utils.URINameingServiceUtil;
import com.ibm.etools.terminal.parse.ServiceTerminalVisitor;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFieldsChecksum;
import com.ibm.etools.terminal.reco.adapter.TerminalSDInputFields;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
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
 * Dialog that captures the current terminal screen and saves it as a screen file.
 */
public class ScreenCaptureDialog extends Dialog  {

	/**
	 * Screen name field; the text is validated only when OK is pressed.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 (C) Copyright Example Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private Text screenNameTextWidget;
	private Button editorAutoStartButton;
	
	// Terminal Plugin Specific
	private TerminalEditor editor;
	private TerminalEditorProvider editorProvider;
	private TerminalModel model;

	private String problemMessage;
	private IProject project;
	private IWorkspace workspace;

	/**
	 *  Create a ScreenCaptureDialog based on the passed shell and project
	 */
	public ScreenCaptureDialog(Shell parentShell, TerminalEditor editor) {

		// The editor must be non-null here, since project, model and workspace are all read from
		// it.
		super(parentShell);
		
		this.project     = editor.getProject();
		this.model       = editor.getTerminalModel();
		this.editor      = editor;
		this.workspace   = project.getWorkspace();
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

		// Attaches context help to the whole dialog area.
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.terminal.common.TerminalPlugin.capt0001");

		// Screen Name
		createLabel(composite, TerminalMessages.getMessage("CaptureScreenName"));
		screenNameTextWidget = createText(composite,"");

		// Automatically open editor on finish
		editorAutoStartButton = createRadioButton(composite, TerminalMessages.getMessage("EditorAutoStart"));
		
		// Set Focus
		screenNameTextWidget.setFocus();

		return composite;
	}

	/**
	 * An empty name passes this check, so the blank-name rule is left to validateFullResourcePath.
	 */
	private boolean isValidScreenName(String name){
		//First character should not be a digit
		if (name.length() > 0 && Character.isDigit(name.charAt(0)))
			return false;
		
		//Only letters, digits and underscores are allowed
		for (int i=0; i<name.length(); i++) {
			// Character.isLetterOrDigit accepts non-ASCII letters too, for example "écran_1" is
			// valid but "1screen" and "a-b" are not.
			if(!Character.isLetterOrDigit(name.charAt(i)) && name.charAt(i)!='_')
				return false;
		}
		return true;
	}
	
	/**
	 * Called after the user presses "Ok".
	 * Get the screen name and save it in the model
	 * Display error as needed.
	 *
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
	    // Try to create the resources
	    xmlScreen screen  = new xmlScreen();
	    
	    // Name
	    String screenName   = screenNameTextWidget.getText();
	    // The namespace is derived from the name, e.g. "Logon" gives "Logonns", and it in turn
	    // picks the folder path below.
	    screen.setName(screenName);
	    screen.setNamespace(screenName + "ns");
	    
	    // CodePage
	    String codepage = this.model.getProperties().getProperty("codePage");
	    // Copied from the model properties; this is null if the property is not set.
	    screen.setCodePage(codepage);
	    
	    // Content
	    screen.setContent((Vector)(model.getXMLApp().getXMLScreen().getContent()).clone());
	    
	    // Initial Cursor Pos
	    screen.setCursorPosition( model.getCurrentScreenInitialCursorPos());
	    
		// Checksums
		int fields       = screen.getContent().size();
		int fieldsInput  = screen.getInputFields();
		// Rows and columns are taken from the live session, so they describe the screen as
		// displayed at capture time.
		ECLPS ps         = model.getTerminal().getECLSession().GetPS();
		int rows         = ps.GetSizeRows();
		int cols         = ps.GetSizeCols();
		ScreenDimension dims = new ScreenDimension();
		dims.setRows(rows);
		dims.setColumns(cols);
		screen.setDimensions(dims);
		// Computed after the dimensions are set, because the checksum depends on the field content
		// and the screen size.
		int checksum = screen.getFieldsChecksum();

		// Resolve the screen file inside the message set
		IFile file;
		String fileName = screenName + ".mxsd";
		IPath nspath = URINameingServiceUtil.getPathFromNamespaceURI(screen.getNamespaceURI());
		// editorProvider is never assigned in this class, so the editor must be non-null here.
		IFolder messageSet = (editor != null)? editor.getProvider().getMessageSet(): editorProvider.getMessageSet();
		String messageSetName = messageSet.getFullPath().lastSegment();
		IPath filePath = nspath.append(fileName);
		// The path is message set name, then the namespace path, then "<name>.mxsd", resolved
		// relative to the project.
		file = project.getFile(messageSetName + System.getProperty("file.separator") + filePath);
		IPath fullPath = file.getFullPath();
		screen.setResourceURI(file.getName());

		// Make sure name is valid
		if (!isValidScreenName(screenName)){
			// The path is built before validation, so name checks come after it; an invalid name
			// returns here with the dialog still open.
			MessageDialog.openError(getShell(), "Error", "Screen name \"" + screenName + "\" contains invalid characters.");
			return;
		}

		// If name not valid, report the error, and return
		if (! validateFullResourcePath(screenName, fullPath)) {
			MessageDialog.openError(getShell(), "Error", problemMessage);
			return;
		}
		
		// If the file already exists, give an error
		if (!workspace.getRoot().getFolder(fullPath).exists() &&
				!workspace.getRoot().getFile(fullPath).exists()) {
			// Set the internal description of the screen
			TerminalScreenDesc sd = new TerminalScreenDesc();

			// Make sure checksums are a legal part of "sd"
			TerminalSDFields tsh = new TerminalSDFields();
			// Field count, input field count and checksum are stored as descriptors so that
			// captured screens can be recognized later.
			tsh.SetNum(fields); 
			sd.AddDescriptor(tsh); 
			TerminalSDInputFields tsi = new TerminalSDInputFields();
			tsi.SetNum(fieldsInput); 
			sd.AddDescriptor(tsi);
			TerminalSDFieldsChecksum sc = new TerminalSDFieldsChecksum();
			sc.SetValue(checksum); 
			sd.AddDescriptor(sc);

			// Fill in more details in "sd"
			sd.SetName(screen.getName());
			sd.setFile(file);
			// Each capture gets a new UUID, even when screens share a name.
			sd.setUUID(new UUID().toString());
			sd.setScreen(screen);
			screen.addDescriptor(sd);
			
			// Write out the screen file
			WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor pm) throws CoreException,
				InvocationTargetException, InterruptedException {
					ServiceTerminalVisitor visitor = new ServiceTerminalVisitor();
					try {
						visitor.visit(screen, file);
					} catch (Exception e) {
						// Wrapping lets ProgressMonitorDialog.run rethrow the error, and the catch
						// below turns it into a message.
						throw new InvocationTargetException(e);
					}
				}
			};
			try {
				// Runs forked and cancelable; any failure is reported but does not stop the steps
				// after it.
				new ProgressMonitorDialog(getShell()).run(true, true, op);
			} catch (Exception e) {
				problemMessage = (e.getMessage() == null) ? e.toString() : e.getMessage();
				if (e instanceof InvocationTargetException)
					problemMessage = ((InvocationTargetException)e).getTargetException().getMessage();
				e.printStackTrace();
				MessageDialog.openError(getShell(), "Error", problemMessage);
			}
			
			// Associate screen display editor with file extension
			// force the editor to be NeoScreenEditor
			IDE.setDefaultEditor(file, "com.ibm.etools.sfm.editors.NeoScreenEditor");

			// Save the screen description in the table
			model.addTerminalScreenDesc(sd);
			
			// set ourselves as the "current" screen we are viewing
			model.setCurrScreenByName(screenName);
			
			// Display the newly saved screen
			selectAndReveal(file);
		} 
		else {
			// Refuses to overwrite any existing file or folder at the path; the dialog stays open.
			MessageDialog.openError(getShell(), "Error", TerminalMessages.getMessage("NameAlreadyExists"));
			return;
		}
		setReturnCode(Window.OK);
		close();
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
		// Although called a radio button, this creates a check box, so it can be toggled on its
		// own.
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

	protected boolean validateFullResourcePath(String name, IPath fullPath) {
		// Validated as a folder path, so the check covers only the path syntax and segments.
		IStatus status = ResourcesPlugin.getWorkspace().validatePath(fullPath.toString(), IResource.FOLDER);
		if (!status.isOK()) {
			problemMessage = status.getMessage();
			return false;
		}
		// Compared by value, so only a truly empty name is rejected; a name of spaces only is
		// caught by the character check.
		if ("".equals(name)) {
			problemMessage = TerminalMessages.getMessage("NameCannotBeBlank");
			return false;
		}
		return true;
	}

	protected void selectAndReveal(final IResource resource) {
		String editorID = "com.ibm.etools.sfm.editors.NeoScreenEditor";

		IWorkbenchWindow dw = TerminalPlugin.getActiveWorkbenchWindow();
		if (dw == null)
			return;

		IWorkbenchPage page = dw.getActivePage();
		if (page == null)
			return;

		// These lists and the selection are built but not used further in this method.
		List editorPartsToClose = new ArrayList();
		List views = Arrays.asList(page.getViewReferences());
		editorPartsToClose.addAll(views);
		List editors = Arrays.asList(page.getEditorReferences());
		editorPartsToClose.addAll(editors);
		StructuredSelection structuredSelection = new StructuredSelection(resource);
		
		// If desired, launch the editor explicitly
		if (editorAutoStartButton.getSelection()) {
			IWorkbench w = PlatformUI.getWorkbench();
			IEditorRegistry editorRegistry = w.getEditorRegistry();
			IEditorDescriptor editorDescriptor = editorRegistry.findEditor(editorID);
			try {
				// findEditor returns null when the ID is not registered, which would throw here. A
				// failed open is ignored.
				page.openEditor(new FileEditorInput((IFile)resource), editorDescriptor.getId());
			} catch (PartInitException e) {
			}
		}
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(TerminalMessages.getMessage("CaptureTitle"));
	}

}
