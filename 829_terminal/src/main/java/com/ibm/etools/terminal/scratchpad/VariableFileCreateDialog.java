/*
 * Lets the user pick a folder from a workspace tree of message sets, type a file name and a
 * message name, and on OK creates the .mxsd file with that message inside it. The tree, the
 * file-name field and the message-name field each feed dialogChanged, which checks the three
 * inputs in order and is the only code that re-enables the OK button that createButtonBar
 * disables. okPressed builds the target file with constructFile, then runs the creation steps in a
 * progress dialog. Callers read the results with getFile and getMessageName after the dialog
 * closes.
 */
package com.ibm.etools.terminal.scratchpad;

import com.ibm.etools.mft.esql.mapping.provider.TreeViewerFilter;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.terminal.common.TerminalMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Dialog used to create the message file for the scratchpad message
 */
public class VariableFileCreateDialog extends TitleAreaDialog {

	public static final String copyright =
		"Licensed Materials - Property of IBM "
			+ "AIMCSFM00 "
			+ "(C) Copyright IBM Corp. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private TreeViewer treeViewer;
	private Text filename;
	private Text messageName;
	/**
	 * Target file and message name, set only in okPressed; both stay null until OK is pressed, so
	 * callers read them after the dialog returns.
	 */
	IFile mxsdFile = null;
	String mrMessageName = null;
	/**
	 * True until the tree's first selection-changed event arrives; that first event is consumed
	 * without running validation.
	 */
	private boolean firstTime;
	/**
	 * Constructor for VariableFileCreateDialog.
	 * @param parent
	 */
	public VariableFileCreateDialog(Shell parent) {
		super(parent);
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		setTitle(TerminalMessages.getMessage("VARIABLEFILECREATE_TITLE"));
		setMessage(TerminalMessages.getMessage("VARIABLEFILECREATE_MESSAGE"));
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		container.setLayout(layout);
		GridData baseGridData = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(baseGridData);

		Label label = new Label(container, SWT.NULL);
		label.setText(
			TerminalMessages.getMessage(
				"VARIABLEFILECREATE_MESSAGESETTREELABEL"));
		
		treeViewer = new TreeViewer(container,SWT.BORDER | SWT.SINGLE);
		GridLayout treeLayout = new GridLayout();
		treeLayout.marginHeight = 0;
		treeLayout.marginWidth = 0;
		GridData treeGrid = new GridData(GridData.FILL_BOTH);
		treeGrid.heightHint = 200;
		treeViewer.getTree().setLayout(treeLayout);
		treeViewer.getTree().setLayoutData(treeGrid);

		label = new Label(container, SWT.NULL);
		label.setText(
			TerminalMessages.getMessage("VARIABLEFILECREATE_MESSAGEFILENAME"));

		filename = new Text(container, SWT.BORDER | SWT.SINGLE);
		filename.setText(TerminalMessages.getMessage("VARIABLEFILECREATE_DEFAULTFILENAME"));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		filename.setLayoutData(gd);
		filename.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});
		
		label = new Label(container, SWT.NULL);
		label.setText(
			TerminalMessages.getMessage("VARIABLEFILECREATE_MESSAGENAME"));

		messageName = new Text(container, SWT.BORDER | SWT.SINGLE);
		messageName.setText(TerminalMessages.getMessage("VARIABLEFILECREATE_DEFAULTMESSAGENAME"));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		messageName.setLayoutData(gd);
		messageName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});		
		
		
		
		// Set the filter and the providers for the message set tree
		TreeViewerFilter treeFilter = new TreeViewerFilter();		
		treeViewer.addFilter(treeFilter);
		treeViewer.setContentProvider(
			new InterfaceMessageSetContentProvider(true, true));		
		treeViewer.setLabelProvider(new MessageSetLabelProvider());
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		treeViewer.setInput(root);
		firstTime = true;
		// The first selection event skips dialogChanged; every later one revalidates, so the OK
		// button follows the selected folder.
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				if (!firstTime) {
					dialogChanged();
				}
				firstTime = false;
			}
		});

		return container;
	}
	
	protected Control createButtonBar(Composite parent) {
		Control result = super.createButtonBar(parent);
		// OK starts disabled; only dialogChanged enables it, once every check passes.
		getButton(OK).setEnabled(false);
		return result;
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(TerminalMessages.getMessage("VARIABLEFILECREATE_SHELLTITLE"));
	}
	
	/**
	 * Runs the checks in a fixed order. A folder must be selected, and the file name must pass
	 * workspace name validation and contain no space or '#'. The message name is checked only if
	 * both earlier checks passed, and file existence only if everything else passed. A later
	 * failing check overwrites an earlier message: with no folder and a bad file name, the
	 * file-name error is shown.
	 */
	private void dialogChanged() {
		boolean ok = true;
		String message = null;

		// verify a message set folder is selected
		Object element = ((StructuredSelection)treeViewer.getSelection()).getFirstElement();
		if (!(element instanceof IFolder)) {
			ok = false;
			message = TerminalMessages.getMessage("VARIABLEFILECREATE_ERROR_NOMSETSELECTED");
		}

		// check for valid file name
		String filenameStr = filename.getText().trim();
		IStatus status = ResourcesPlugin.getWorkspace().validateName(filenameStr,IResource.FILE);
		// Example: 'my file.mxsd' is a legal workspace name but is still rejected here for its
		// space.
		if (status.isOK()) {
			char[] bad = filenameStr.toCharArray();
			for (int i = 0; i < bad.length; i++) {
				char c = bad[i];
				if (c == ' ' || c == '#') {
					ok = false;
					message = TerminalMessages.getMessage("VARIABLEFILECREATE_ERROR_BADFILENAME");
					break;
				}
			}
		}
		else {
			ok = false;
			message = status.getMessage();
		}
		
		// verify message name
		if (ok) {
			String messageNameStr = messageName.getText().trim();
			if (messageNameStr.length() == 0) {
				message = TerminalMessages.getMessage("VARIABLEFILECREATE_ERROR_NOMESSAGENAME");
			}
			else if (messageNameStr.indexOf(" ") >= 0) {
				message = TerminalMessages.getMessage("VARIABLEFILECREATE_ERROR_SPACE");
			}
			else if (messageNameStr.indexOf(":") >= 0) {
				message = TerminalMessages.getMessage("VARIABLEFILECREATE_ERROR_BADMSGNAME",":");
			}
			else if (!Character.isLetter(messageNameStr.charAt(0)) 
				&& messageNameStr.charAt(0) != '_') {
				message = TerminalMessages.getMessage(
					"VARIABLEFILECREATE_ERROR_BADSTARTMSGNAME",String.valueOf(messageNameStr.charAt(0)));
			}
			ok = (message == null);
		}		
		
		// verify file does not exist yet
		if (ok) {
			IFile file = constructFile();
			IFile toFile = file;
			if (toFile.exists()) {
				ok = false;
				message = TerminalMessages.getMessage("VARIABLEFILECREATE_ERROR_FILEEXISTS");
			}
		}

		// update status
		setErrorMessage(message);
		getButton(OK).setEnabled(ok);
	}

	public IFile getFile() {
		return mxsdFile;
	}

	public String getMessageName() {
		return mrMessageName;
	}

	/**
	 * Captures the file and message name, then runs the creation in a forked, cancelable
	 * ProgressMonitorDialog. The operation reports four units: create the file, load the message
	 * collection, add the message, save. When the collection comes back null, only the first two
	 * units are reported and nothing is added or saved. Exceptions from the run are printed to
	 * standard error, and the dialog still closes through super.okPressed.
	 */
	protected void okPressed() {
		mxsdFile = constructFile();
		mrMessageName = messageName.getText().trim();
		
		if (mxsdFile != null && mrMessageName != null) {

			WorkspaceModifyOperation op =
				new WorkspaceModifyOperation() {
					public void execute(IProgressMonitor monitor) {
						String msg =
							TerminalMessages.getMessage(
								"VARIABLEFILECREATE_PROGRESSMESSAGE",
								mxsdFile.getFullPath().toString());
						monitor.beginTask(msg, 4);

						// create the file
						Scratchpad.createScratchpadMessageFile(mxsdFile);
						monitor.worked(1);
						
						// create the new message to be scratched on.
						// the new message will hold the screen model definition
						MRMsgCollection msgCol = 
							Scratchpad.getScratchpadMessageMsgCollection(mxsdFile);
						monitor.worked(1);
						
						if (msgCol != null) {
							Scratchpad.addScratchpadMessage(msgCol, mrMessageName);
							monitor.worked(1);
							// save the contents to the file in the workbench
							Scratchpad.saveScratchpadMessageFile(mxsdFile, msgCol);
							monitor.worked(1);
							Scratchpad.unloadScratchpadMessageMsgCollection(msgCol);
						}
						monitor.done();
					}
				};

			try {
				IRunnableContext context = new ProgressMonitorDialog(getShell());
				context.run(true, true, op);
			}
			catch (Exception ex) {
				System.err.println(
					"VariableFileCreateDialog.okPressed - Exception caught while attempting to create "
						+ mxsdFile.getFullPath().toString());
				ex.printStackTrace();
			}
			super.okPressed();
		}
	}
	
	/**
	 * Uses the tree's first selected element as the folder, relying on dialogChanged having
	 * confirmed it is an IFolder. The suffix test is case-sensitive: 'screens' becomes
	 * 'screens.mxsd', 'screens.mxsd' is kept as it is, and 'screens.MXSD' becomes
	 * 'screens.MXSD.mxsd'.
	 */
	private IFile constructFile() {
		// set the file's path
		IFolder folder = 
			(IFolder)((StructuredSelection)treeViewer.getSelection()).getFirstElement();
		String filenameStr = filename.getText().trim();
		if (!filenameStr.endsWith(".mxsd")) {
			filenameStr += "." + "mxsd";
		}
		return folder.getFile(filenameStr);
	}
}
