/*
 * Modal, resizable dialog that lists the connection data known to ResourceManager in a
 * single-select table. It preselects the row whose file name equals the one given to the
 * constructor. Each selection change records that row's connection data and its shown name. The OK
 * button is enabled only while a row with non-null data is selected. Table rows are added in list
 * order, one per element, so a row index is also an index into connectDataLst.
 */
package com.ibm.etools.rft.internal.provisional;

import org.eclipse.ui.PlatformUI;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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
 * Dialog for selecting an existing RFT instance.
 */
public class RFTInstanceSelectionDialog extends Dialog {
	/**
	 * Stays null until a row is selected, so callers get null if the dialog closes without a
	 * selection.
	 */
	protected IConnectionData selectedConnectData = null;
	/**
	 * Holds the full name passed in until a row is selected. After that it holds the row text,
	 * which lacks the ".rft" suffix, e.g. "conn.rft" becomes "conn".
	 */
	protected String selectedRftInstanceFileName;
	protected Table useExistTable;
	/**
	 * Row i of useExistTable shows element i of this list; handleExistInstanceSelection depends on
	 * that.
	 */
	protected List connectDataLst;
	/**
	 * Kept so the selection handler can enable or disable OK.
	 */
	private Button okButton;

	
	public RFTInstanceSelectionDialog(Shell parentShell, String curSelectedRftFileName) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		selectedRftInstanceFileName = curSelectedRftFileName;
	}
	/* (non-Javadoc)
	 * Method declared in Window.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell
				.setText(RemoteFileTransferPlugin
						.getResourceStr("L-SelectRFTInstanceDialogTitle")); //$NON-NLS-1$
	}	
	/*
	 * (non-Javadoc)
	 * Method defined on Dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);

		createButton(parent, IDialogConstants.CANCEL_ID,	IDialogConstants.CANCEL_LABEL,false);

	}
	
	/**
	 * super.createContents builds the dialog area and then the button bar. The handler runs after
	 * both, when okButton and any preselected row exist, so OK starts in the right state.
	 */
	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);		
		handleExistInstanceSelection();		
		return control;
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);

		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.FILL_HORIZONTAL
				| GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL);

		// Width is given in dialog units so it scales with the font.
		data.widthHint = convertHorizontalDLUsToPixels(375);
		composite.setLayoutData(data);		
		
		composite.setFont(parent.getFont());

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, ContextIds.SELECT_EXIST_DIALOG);		
				

		Label label = new Label(composite, SWT.NULL);
		label.setText(RemoteFileTransferPlugin
				.getResourceStr("L-ChooseRFTFile")); //$NON-NLS-1$		
		
		useExistTable = new Table(composite, SWT.BORDER
				| SWT.V_SCROLL | SWT.SINGLE);
		data = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.FILL_HORIZONTAL
				| GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL);
		
		// This height is in pixels, unlike the DLU-based width above.
		data.heightHint = 65;
		useExistTable.setLayoutData(data);
		useExistTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleExistInstanceSelection();
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this.useExistTable, ContextIds.SELECT_EXIST_DIALOG_TABLE);

		connectDataLst = getInstances();

		Iterator iterator = connectDataLst.listIterator();
		IConnectionData connectData = null;
		String curConnectDataFileName = null;
		ResourceManager resourceManager = ResourceManager.getInstance();
		
		// initialize the existing table with the appropriate connect data
		int defaultSelectionIndex = -1;
		while(iterator.hasNext()) {
			connectData = (IConnectionData)iterator.next();
			TableItem item = new TableItem(useExistTable, SWT.NULL);
			curConnectDataFileName = resourceManager.getConnectionDataFileName(connectData);
			// Preselect the entry matching the current file name.
			if(curConnectDataFileName.equals(this.selectedRftInstanceFileName)) {
				// The item was just added, so its index is the count minus one. If several names
				// match, the last one stays selected.
				defaultSelectionIndex = useExistTable.getItemCount()-1;							
			}
			
			
			// Strips the extension and its dot, e.g. "server.rft" has length 10, so substring(0,
			// 10 - 3 - 1) gives "server".
			if(curConnectDataFileName.endsWith("." + IRFTConstants.RFT_EXTENSION)) { //$NON-NLS-1$
				curConnectDataFileName = curConnectDataFileName.substring(0,curConnectDataFileName.length()-IRFTConstants.RFT_EXTENSION.length()-1);
			}
			item.setText(0, curConnectDataFileName);
			if(connectData.getImageDescriptor()!=null) {
				// A new Image is created from the descriptor for each row.
				item.setImage(0, connectData.getImageDescriptor().createImage());
			}
		}
		
		// If no name matched, nothing is selected and the handler leaves OK disabled.
		if(defaultSelectionIndex>=0) {
			useExistTable.select(defaultSelectionIndex);
		}

		return composite;
	}
	
	public List getInstances() {
		// Make sure the creation manager is initialized.
		ConnectionDataCreationManager.getInstance();
		List instanceLst = ResourceManager.getInstance().getConnectionDataLst();
		return instanceLst;
	}
	
	public IConnectionData getSelectedConnectionData() {		
		return selectedConnectData;
	}	

	public String getSelectedRftInstanceFileName() {			
		return selectedRftInstanceFileName;
	}
	
	/**
	 * Syncs the recorded selection and OK with the table's current selection. It is called once
	 * after creation and on each selection event.
	 */
	void handleExistInstanceSelection() {
		int index = useExistTable.getSelectionIndex();
		// A negative index means no row is selected.
		if (index < 0) {
			okButton.setEnabled(false);
			return;
		}

		try {
			selectedRftInstanceFileName = useExistTable.getItem(index).getText();
			// Works because of the row-to-list index alignment set up in createDialogArea.
			IConnectionData connectData = (IConnectionData)connectDataLst.get(index);
			selectedConnectData = connectData;
			if(connectData==null)
				okButton.setEnabled(false);
			else okButton.setEnabled(true);				
		} catch (Exception e) {
			// Any failure, such as the list and the table getting out of step, is logged and
			// leaves OK disabled.
			if (Logger.ERROR) {				
				Logger.println("/debug/error", this, //$NON-NLS-1$
						"handleExistInstanceSelection()", //$NON-NLS-1$
						"Cannot handle existing rft instance selection.", e); //$NON-NLS-1$
			}
			okButton.setEnabled(false);
		}
	}	
	
}
