/*
 * Lets the user pick an mxsd message file from interface message set projects in a workspace tree,
 * and then one message name from that file. Choosing a tree node records the node as the file only
 * when it is an mxsd file, reloads the message list from that file's collection, and revalidates.
 * Choosing a list entry records the message name and revalidates. dialogChanged enables OK only
 * when both a file and a message are set, and getFile and getMessageName return those picks after
 * the dialog closes.
 */
package com.ibm.etools.terminal.scratchpad;

import com.ibm.etools.mft.esql.mapping.provider.TreeViewerFilter;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.terminal.common.TerminalMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class MXSDBrowseDialog extends TitleAreaDialog {
	public static final String copyright =
			"Licensed Materials - Property of Example Corp " //$NON-NLS-1$
				+ "AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. " //$NON-NLS-1$
				+ "US Government Users Restricted Rights - Use, duplication or " //$NON-NLS-1$
				+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private TreeViewer treeViewer;
	private List messageList;
	private IFile mxsdFile = null;
	private String messageName = null;
	/**
	 * True until the first tree selection event. That event skips dialogChanged, so it puts up no
	 * error text.
	 */
	private boolean firstTime;

	public MXSDBrowseDialog(Shell parentShell) {
		super(parentShell);
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		setTitle(TerminalMessages.getMessage("MESSAGEBROWSE_TITLE")); //$NON-NLS-1$
		setMessage(TerminalMessages.getMessage("MESSAGEBROWSE_MESSAGE")); //$NON-NLS-1$

		composite.setLayout(new GridLayout(2, true));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Labels
		new Label(composite, SWT.NONE).setText(TerminalMessages.getMessage("MESSAGEBROWSE_MESSAGEFILELABEL")); //$NON-NLS-1$
		new Label(composite, SWT.NONE).setText(TerminalMessages.getMessage("MESSAGEBROWSE_MESSAGELABEL")); //$NON-NLS-1$

		// tree viewer for message file selection
		treeViewer = new TreeViewer(composite, SWT.SINGLE | SWT.BORDER);
		GridLayout tvlayout = new GridLayout();
		tvlayout.marginHeight = 0;
		tvlayout.marginWidth= 0;
		GridData tvgridData = new GridData(GridData.FILL_BOTH);
		tvgridData.heightHint = 200;
		treeViewer.getTree().setLayout(tvlayout);
		treeViewer.getTree().setLayoutData(tvgridData);
		
		// List of messages within file selected in tree viewer
		messageList = new List(composite, SWT.SINGLE | SWT.BORDER);
		messageList.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// initialize viewer
		TreeViewerFilter filter = new TreeViewerFilter();
		treeViewer.addFilter(filter);
		// The flags limit the root and project levels to interface message set projects and leave
		// message set folder children unfiltered.
		treeViewer.setContentProvider(new InterfaceMessageSetContentProvider(true, false));
		treeViewer.setLabelProvider(new MessageSetLabelProvider());
		IWorkspaceRoot ws = ResourcesPlugin.getWorkspace().getRoot();
		// The workspace root is the input, so the provider's root branch decides which projects
		// appear at the top.
		treeViewer.setInput(ws);
		firstTime = true;

		// Listeners
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				// Cleared first, so any node that is not an mxsd file, such as a folder or a file
				// named 'a.xsd', leaves no file chosen.
				mxsdFile = null;
				StructuredSelection selnode = (StructuredSelection)treeViewer.getSelection();
				if (selnode.getFirstElement() instanceof IFile) {
					// Selected object is a file
					IFile file = (IFile) selnode.getFirstElement();
					String extension = file.getFileExtension();
					// The extension test is exact, so an upper-case 'MXSD' is not accepted. A name
					// without an extension gives null and is skipped.
					if (extension != null && extension.equals("mxsd")) //$NON-NLS-1$
						mxsdFile = file;
				}
				populateMessageList();
				if (!firstTime)
					dialogChanged();
				firstTime = false;
			}});
		messageList.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
			public void widgetSelected(SelectionEvent e) {
				int selIdx = messageList.getSelectionIndex();
				// Index -1 means no entry is selected; the message name is then cleared and OK
				// stays disabled.
				if (selIdx == -1)
					messageName = null;
				else
					messageName = messageList.getItem(selIdx);
				dialogChanged();
			}
		});

		return composite;
	}

	private void populateMessageList() {
		// Populate the message list
		messageList.removeAll();

		// Get the collection for the selected mxsd file
		if (mxsdFile != null && mxsdFile.exists()) {
			// The collection is loaded only to read message names and is unloaded once the names
			// are copied into the list.
			MRMsgCollection collection = Scratchpad.getScratchpadMessageMsgCollection(mxsdFile);

			if (collection != null) {
				// Get list of messages for the collection
				java.util.List messages = Scratchpad.getScratchpadMessages(collection);
				for (int i = 0; i < messages.size(); i++) {
					MRMessage message = (MRMessage) messages.get(i);
					// The list holds only names, so getMessageName returns the name text, not the
					// message object.
					String name = MRMessageHelper.getInstance().getMRMessageName(message);
					messageList.add(name);
				}

				// Unload the collection
				Scratchpad.unloadScratchpadMessageMsgCollection(collection);
			}
		}
	}

	protected Control createButtonBar(Composite parent) {
		Control c = super.createButtonBar(parent);
		// OK starts disabled because no file or message has been chosen yet.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return c;
	}

	public void dialogChanged() {
		String errorMessage = null;
		// A missing file is reported before a missing message, so only one error shows at a time.
		if (mxsdFile == null) {
			errorMessage = TerminalMessages.getMessage("MESSAGEBROWSE_ERROR_NOFILESELECTED"); //$NON-NLS-1$
		}
		else if (messageName == null) {
			errorMessage = TerminalMessages.getMessage("MESSAGEBROWSE_ERROR_NOMESSAGESELECTED"); //$NON-NLS-1$
		}
		setErrorMessage(errorMessage);
		// OK is enabled exactly when neither error applies.
		getButton(IDialogConstants.OK_ID).setEnabled(errorMessage == null);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(TerminalMessages.getMessage("MESSAGEBROWSE_SHELLTITLE")); //$NON-NLS-1$
	}

	public IFile getFile() {
		return mxsdFile;
	}
	public String getMessageName() {
		return messageName;
	}
}
