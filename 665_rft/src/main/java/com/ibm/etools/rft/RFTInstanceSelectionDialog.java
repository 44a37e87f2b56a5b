package com.ibm.etools.rft;

import org.eclipse.ui.PlatformUI;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.util.Logger;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * This class is the dialog used to select one of the existing
 * remote file transfer instances and returns the selected
 * remote file transfer instance's file name to the caller.
 */

public class RFTInstanceSelectionDialog extends Dialog {

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	protected IConnectionData selectedConnectData = null;

	protected String selectedRftInstanceFileName;

	protected Table useExistTable;

	protected java.util.List connectDataLst;

	private Button okButton;

	/** 
	 * RFTInstanceSelectionDialog constructor comment.
	 * 
	 * @param parentShell org.eclipse.swt.widgets.Shell
	 * @param originalVal java.lang.String
	 */

	public RFTInstanceSelectionDialog(Shell parentShell, String originalVal) {

		super(parentShell);
		// Used as the selection to start with; it is compared against the full file names when the
		// table is filled.
		selectedRftInstanceFileName = originalVal;

	}

	/**

	 * Configures the shell prior to creating its contents
	 *
	 * @param shell
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(RemoteFileTransferPlugin.getResourceStr("L-SelectRFTInstanceDialogTitle"));
	}
	/**
	 * Add buttons to the dialog's button bar.
	 *
	 * Subclasses may override.
	 *
	 * @param parent the button bar composite
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// create OK and Cancel buttons by default

		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	protected Control createContents(Composite parent) {
		// The selection state can only be read after the buttons exist, since it enables or
		// disables the OK button.
		Control control = super.createContents(parent);
		//Now intialize the filename that the user has choose in this dialog.
		handleExistInstanceSelection();
		return control;
	}

	/**
	 * Create the buttons and labels for this dialog
	 */
	protected Control createDialogArea(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = convertVerticalDLUsToPixels(7);
		gridLayout.marginWidth = convertHorizontalDLUsToPixels(7);
		gridLayout.verticalSpacing = convertVerticalDLUsToPixels(4);
		gridLayout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		composite.setLayout(gridLayout);

		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = convertHorizontalDLUsToPixels(375);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, ContextIds.SELECT_EXIST_DIALOG);

		Label topLabel = new Label(composite, SWT.NONE);
		topLabel.setText(RemoteFileTransferPlugin.getResourceStr("L-ChooseRFTFile"));

		useExistTable = new Table(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		GridData Instancedata = new GridData(GridData.FILL_HORIZONTAL);
		Instancedata.heightHint = 65;
		useExistTable.setLayoutData(Instancedata);
		useExistTable.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				handleExistInstanceSelection();
			}

		});

		PlatformUI.getWorkbench().getHelpSystem().setHelp(useExistTable, ContextIds.SELECT_EXIST_DIALOG_TABLE);

		//Populate the existing connection files into this dialog's table.
		connectDataLst = getInstances();
		Iterator existConnDataIt = connectDataLst.listIterator();
		TableItem tItem = null;
		ImageDescriptor imgDes = null;

		Image tmpImg = null;
		// Stays -1 when no file matches, leaving the table with no selection and OK disabled.
		int counter = -1;
		ResourceManager manager = ResourceManager.getInstance();
		while (existConnDataIt.hasNext()) {
			IConnectionData connData = (IConnectionData) existConnDataIt.next();
			tItem = new TableItem(useExistTable, SWT.NONE);
			String fileName = manager.getConnectionDataFileName(connData);
			// The match uses the full name before the extension is removed.
			if (fileName.equals(selectedRftInstanceFileName)) {
				counter = useExistTable.getItemCount() - 1;
			}
			// For example "site.rft" is shown as "site"; the removal length is the extension plus
			// one for the dot.
			if (fileName.endsWith("." + IRFTConstants.RFT_EXTENSION)) {
				fileName = fileName.substring(0, (fileName.length() - IRFTConstants.RFT_EXTENSION.length() - 1));
			}
			tItem.setText(0, fileName);
			imgDes = connData.getImageDescriptor();
			if (imgDes != null) {
				// A new image is created for each row and is not disposed here.
				tmpImg = imgDes.createImage();
				tItem.setImage(0, tmpImg);
			}
		}

		if (counter >= 0) {
			useExistTable.select(counter);
		}
		return composite;
	}

	/**
	 * Read the existing remote file transfer instances.
	 * 
	 * @return A collection of IConnectionData objects
	 * @see IConnectionData
	 */
	public List getInstances() {

		// Make sure the creation manager is initialized
		ConnectionDataCreationManager.getInstance();
		return ResourceManager.getInstance().getConnectionDataLst();
	}

	/**
	 * Return the selected connection data.
	 */
	public IConnectionData getSelectedConnectionData() {
		return selectedConnectData;
	}
	/**
	 * Return the selected remote file transfer instance's filename.
	 * 
	 * @return A string object
	 */
	public String getSelectedRftInstanceFileName() {
		return selectedRftInstanceFileName;
	}
	/**
	 * Call this method when the selection of the existing remote
	 * file transfer instances changed.
	 */
	final void handleExistInstanceSelection() {
		// Table rows follow connectDataLst order, so the selection index is also the list index.
		int indexNo = useExistTable.getSelectionIndex();
		if (indexNo < 0) {
			okButton.setEnabled(false);
			return;
		}
		try {
			// The returned name is the displayed text, without the extension.
			selectedRftInstanceFileName = useExistTable.getItem(indexNo).getText();
			IConnectionData obj = (IConnectionData) connectDataLst.get(indexNo);
			selectedConnectData = obj;
			if (selectedConnectData == null) {
				okButton.setEnabled(false);
			} else {
				okButton.setEnabled(true);
			}

		} catch (Exception ex) {
			Logger.println(0, this, "handleExistInstanceSelection()", "Cannot handle existing rft instance selection.", ex);
			okButton.setEnabled(false);
		}
	}
}
