/*
 * Lets the user pick a mobile service from a read-only combo and tick which of its functions are
 * enabled, writing the choices back into the MobileServices model. populateDialogFromModel fills
 * the combo and selects the service the model marks enabled, or else the first one.
 * onSelectServiceName saves the ticks of the previously shown service, loads the new one into the
 * table and moves the enabled flag. The table's data slot holds the MobileService being shown, and
 * each row's data holds its Function, which the handlers read back. Functions that ProjectUtility
 * does not report as service functions are greyed and do not stay ticked.
 */
package com.ibm.etools.mft.pattern.worklight.service.code.editors;

import com.ibm.etools.mft.pattern.worklight.service.code.Messages;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.etools.mft.pattern.worklight.service.code.model.Function;
import com.ibm.etools.mft.pattern.worklight.service.code.model.MobileService;
import com.ibm.etools.mft.pattern.worklight.service.code.model.MobileServices;
import com.ibm.etools.mft.pattern.worklight.service.code.utility.ProjectUtility;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class ServiceDialog extends Dialog {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The model being edited. Refresh replaces it, and getMobileServices returns it after the
	 * dialog closes.
	 */
	private MobileServices mobileServices;
	/**
	 * Becomes true only after OK. Cancel and closing from the title bar leave it false.
	 */
	private boolean result;
	private Shell shlServiceDialog;
	
	private Table tblFunctions;
	private Combo comboServices;
	private Button btnOK;
	private Button btnRefresh;
	private Button btnCancel;
	private Label lblInformationIcon;
	private Label lblInformationMessage;
	private Button btnSelectAll;
	private Button btnClearAll;

	private Label lblBanner;
	private Text txtCodeBannerTitle;
	private Text txtCodeBannerPrompt;
	private Group grpServiceInformation;
	private Label lblServiceName;
	private Label lblFunctions;
	private Label lblWorklight;

	/**
	 * Create the dialog.
	 * 
	 * @param parent
	 * @param style
	 */
	public ServiceDialog(Shell parent, int style, MobileServices mobSrv) {
		super(parent, style);

		setText(Messages.getString("ServiceDialog.this.text")); //$NON-NLS-1$

		this.mobileServices = mobSrv;

	}

	/**
	 * Open the dialog.
	 * 
	 * @return the result
	 */
	public boolean open() {
		createContents();
		shlServiceDialog.open();
		shlServiceDialog.layout();
		// Runs after the shell is open and laid out. It is what enables Refresh and chooses the
		// first service to show.
		populateDialogFromModel();
		Display display = getParent().getDisplay();
		while (!shlServiceDialog.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Create contents of the dialog.
	 */
	private void createContents() {
		shlServiceDialog = new Shell(getParent(), SWT.APPLICATION_MODAL
				| SWT.DIALOG_TRIM);
		shlServiceDialog.setSize(850, 500);
		shlServiceDialog.setText(Messages.getString("ServiceDialog.shlServiceDialog.text")); //$NON-NLS-1$
		
		lblWorklight = new Label(shlServiceDialog, SWT.NONE);
		lblWorklight.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.worklight.service.code", "icons/Worklight.png")); //$NON-NLS-1$ //$NON-NLS-2$
		lblWorklight.setBounds(620, 2, 214, 64);
		
		txtCodeBannerTitle = new Text(shlServiceDialog, SWT.NONE);
		txtCodeBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10, SWT.BOLD));
		txtCodeBannerTitle.setText(Messages.getString("ServiceDialog.txtCodeBannerTitle.text")); //$NON-NLS-1$
		txtCodeBannerTitle.setBounds(10, 10, 716, 19);

		txtCodeBannerPrompt = new Text(shlServiceDialog, SWT.WRAP);
		txtCodeBannerPrompt.setText(Messages.getString("ServiceDialog.txtCodeBannerPrompt.text")); //$NON-NLS-1$
		txtCodeBannerPrompt.setBounds(20, 35, 706, 19);

		grpServiceInformation = new Group(shlServiceDialog, SWT.NONE);
		grpServiceInformation.setText(Messages.getString("ServiceDialog.grpServiceInformation.text")); //$NON-NLS-1$
		grpServiceInformation.setBounds(10, 74, 824, 355);

		lblServiceName = new Label(grpServiceInformation, SWT.NONE);
		lblServiceName.setBounds(10, 25, 155, 19);
		lblServiceName.setText(Messages.getString("ServiceDialog.lblServiceName.text")); //$NON-NLS-1$

		comboServices = new Combo(grpServiceInformation, SWT.READ_ONLY);
		comboServices.setBounds(171, 22, 517, 21);
		comboServices.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				onSelectServiceName();
			}
		});

		btnRefresh = new Button(grpServiceInformation, SWT.NONE);
		btnRefresh.setBounds(694, 18, 120, 27);
		btnRefresh.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.worklight.service.code", "icons/refresh.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		// Stays disabled until populateDialogFromModel runs with a non-null model.
		btnRefresh.setEnabled(false);
		btnRefresh.setText(Messages.getString("ServiceDialog.btnRefresh.text")); //$NON-NLS-1$
		btnRefresh.setToolTipText(Messages.getString("ServiceDialog.btnRefreshToolTip.text")); //$NON-NLS-1$
		btnRefresh.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Rebuilds the combo and table from a freshly loaded model, so ticks not yet
				// written to the old model are lost. If the load yields null,
				// populateDialogFromModel returns at once and the old rows stay on screen.
				mobileServices = ProjectUtility.loadWorkspaceServices(shlServiceDialog);
				populateDialogFromModel();
			}
		});

		lblFunctions = new Label(grpServiceInformation, SWT.NONE);
		lblFunctions.setBounds(10, 60, 804, 19);
		lblFunctions.setText(Messages.getString("ServiceDialog.lblFunctions.text")); //$NON-NLS-1$

		tblFunctions = new Table(grpServiceInformation, SWT.BORDER | SWT.CHECK | SWT.FULL_SELECTION | SWT.MULTI);
		tblFunctions.setBounds(10, 85, 804, 221);
		tblFunctions.setHeaderVisible(true);
		tblFunctions.setLinesVisible(true);
		tblFunctions.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				TableItem[] selection = tblFunctions.getSelection();
				// Although the table allows multiple selection, only the first selected row is
				// checked for the message.
				if (selection.length > 0) {
					Function fun = (Function) selection[0].getData();
					checkFunctionImplemented(fun);
				}
			}
		});

		// Runs for both row selection and checkbox toggles; SWT sets detail to CHECK for a toggle.
		// A tick on a function that is not a service function is undone at once. The model is not
		// touched here, because ticks reach the Function objects only in
		// updateModelFromSelectedFunctions.
		tblFunctions.addListener(SWT.Selection, new Listener() {
			
			public void handleEvent(Event event) {
				if (event.detail == SWT.CHECK) {
					TableItem item = (TableItem) event.item;
					Function fun = (Function) item.getData();
					if (!ProjectUtility.isServiceFunction(fun)) {
						item.setChecked(false);
					}
				}
				
				enableDialogButtons();
			}
		});
		
		// Column 0 has no title and carries the row checkbox. populateFunctions writes its text
		// into columns 1 to 4.
		TableColumn tblclmnBlank = new TableColumn(tblFunctions, SWT.NONE);
		tblclmnBlank.setWidth(25);
		TableColumn tblclmnFunctionName = new TableColumn(tblFunctions,
				SWT.NONE);
		tblclmnFunctionName.setWidth(250);
		tblclmnFunctionName.setText(Messages.getString("ServiceDialog.tblclmnFunctionName.text")); //$NON-NLS-1$

		TableColumn tblclmnInputTypeName = new TableColumn(tblFunctions,
				SWT.NONE);
		tblclmnInputTypeName.setWidth(175);
		tblclmnInputTypeName.setText(Messages.getString("ServiceDialog.tblclmnInputTypeName.text")); //$NON-NLS-1$

		TableColumn tblclmnOutputTypeName = new TableColumn(tblFunctions,
				SWT.NONE);
		tblclmnOutputTypeName.setWidth(175);
		tblclmnOutputTypeName.setText(Messages.getString("ServiceDialog.tblclmnOutputTypeName.text")); //$NON-NLS-1$

		TableColumn tblclmnOneway = new TableColumn(tblFunctions, SWT.NONE);
		tblclmnOneway.setWidth(100);
		tblclmnOneway.setText(Messages.getString("ServiceDialog.tblclmnOneway.text")); //$NON-NLS-1$

		btnSelectAll = new Button(grpServiceInformation, SWT.NONE);
		btnSelectAll.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.worklight.service.code", "icons/select.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		btnSelectAll.setBounds(568, 312, 120, 27);
		btnSelectAll.setText(Messages.getString("ServiceDialog.btnSelectAll.text")); //$NON-NLS-1$
		btnSelectAll.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				enableAllFunctions(true);
			}
		});
		btnSelectAll.setEnabled(false);

		btnClearAll = new Button(grpServiceInformation, SWT.NONE);
		btnClearAll.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.worklight.service.code", "icons/clear.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		btnClearAll.setBounds(694, 312, 120, 27);
		btnClearAll.setText(Messages.getString("ServiceDialog.btnClearAll.text")); //$NON-NLS-1$
		btnClearAll.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				enableAllFunctions(false);
			}
		});
		btnClearAll.setEnabled(false);

		// Closes without saving the table ticks. Model changes already made by Select All, Clear
		// All or switching services are not undone.
		btnCancel = new Button(shlServiceDialog, SWT.NONE);
		btnCancel.setBounds(766, 435, 68, 27);
		btnCancel.setText(Messages.getString("ServiceDialog.btnCancel.text")); //$NON-NLS-1$
		btnCancel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				result = false;
				shlServiceDialog.close();
			}
		});

		btnOK = new Button(shlServiceDialog, SWT.NONE);
		// Stays disabled until enableDialogButtons finds a selected service and at least one
		// ticked row.
		btnOK.setEnabled(false);
		btnOK.setBounds(692, 435, 68, 27);
		btnOK.setText(Messages.getString("ServiceDialog.btnOK.text")); //$NON-NLS-1$
		btnOK.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				result = true;
				// Saves the ticks into the model before close disposes the table.
				updateModelFromSelectedFunctions();
				shlServiceDialog.close();
			}
		});

		
		// Created after the header texts and logo, so it lies beneath them as a white strip.
		lblBanner = new Label(shlServiceDialog, SWT.NONE);
		lblBanner.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
		lblBanner.setLocation(0, 0);
		lblBanner.setSize(844, 68);

		

		lblInformationIcon = new Label(shlServiceDialog, SWT.NONE);
		lblInformationIcon.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.worklight.service.code", "icons/information.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		lblInformationIcon.setBounds(20, 438, 16, 16);
		lblInformationIcon.setVisible(false);
		
		lblInformationMessage = new Label(shlServiceDialog, SWT.NONE);
		lblInformationMessage.setBounds(42, 439, 644, 19);
		lblInformationMessage.setVisible(false);
		// Tab moves from the service group to OK and then Cancel. The banner controls and message
		// are left out.
		shlServiceDialog.setTabList(new Control[]{grpServiceInformation, btnOK, btnCancel});
	}

	/**
	 * Get the mobile services document
	 * @return
	 */
	public MobileServices getMobileServices() {
		return mobileServices;
	}

	/**
	 * Display a message on the dialog if the selected function is not yet
	 * implemented
	 * 
	 * @param fun
	 */
	private void checkFunctionImplemented(Function fun) {
		// Hiding first means that picking an implemented function clears a message left by an
		// earlier row.
		lblInformationIcon.setVisible(false);
		lblInformationMessage.setVisible(false);
		if (!ProjectUtility.isServiceFunction(fun)) {
			String msg = Messages.getString("ServiceDialog.notImplemented"); //$NON-NLS-1$
			lblInformationIcon.setVisible(true);
			lblInformationMessage.setText(msg);
			lblInformationMessage.setVisible(true);
		}
	}

	/**
	 * Enable or disable checks all of the functions displayed in the function table
	 * @param state
	 */
	private void enableAllFunctions(boolean state) {
		MobileService ms = (MobileService) tblFunctions.getData();
		// The table data is null until a service has been shown, and then there are no rows to
		// change.
		if (ms == null) {
			return;
		}
		for (TableItem ti : tblFunctions.getItems()) {
			
			Function fun = (Function) ti.getData();
			// Only service functions change, in both the widget and the model. Other functions are
			// left as they are.
			if (ProjectUtility.isServiceFunction(fun)) {
				ti.setChecked(state);
				fun.setEnabled(state);
			}
		}
		enableDialogButtons();
	}

	
	/**
	 * Enable or disable the OK button on the dialog. 
	 * The OK button is enabled if a service is selected, and one or more functions are checked
	 */
	private void enableDialogButtons() {
		// Starts disabled and is turned on at the first ticked row. With no combo selection it
		// stays off, whatever is ticked.
		btnOK.setEnabled(false);
		if (comboServices.getSelectionIndex()>=0) {
			for (TableItem ti : tblFunctions.getItems()) {
				if (ti.getChecked()) {
					// at least one function selected
					btnOK.setEnabled(true);
					break;
				}
			}
		} 
	}

	/**
	 * Selection of a different service from the dropdown list, displays a set
	 * of available functions
	 */
	private void onSelectServiceName() {
		int i = comboServices.getSelectionIndex();
		if (i < 0) {
			return;
		}
		String item = comboServices.getItem(i);
		// Looks the service up by its name, so if two services share a name, the one stored last
		// is found.
		MobileService ms = (MobileService) comboServices.getData(item);
		
		// need to get the last displayed mobile service from the table and
		// mark it as not enabled before calling updateModel..
		MobileService lastms = (MobileService) tblFunctions.getData();
		if (lastms != null) {
			lastms.setEnabled(false);
		}
		// Must run before populateFunctions, while the table still holds the previous service's
		// rows and data, so their ticks are saved into that service's functions. On the first call
		// after populateDialogFromModel, the table data is null and both steps are skipped.
		updateModelFromSelectedFunctions();
		populateFunctions(ms);
		// The previously shown service was cleared above and this one is set, so the enabled flag
		// follows the combo choice.
		ms.setEnabled(true);
		enableDialogButtons();
	}

	/**
	 * Populate the dialog controls from the mobileServices model
	 */
	private void populateDialogFromModel() {
		// Integer.MAX_VALUE marks that no service is chosen yet. If several services are enabled,
		// the last one wins: with A disabled and B and C enabled, the index ends at 2 and C is
		// shown. With none enabled, index 0 is used, and an empty list selects nothing.
		int enabledServiceIndex = Integer.MAX_VALUE;

		if (mobileServices == null) {
			return;
		}
		// first remove all the items from the dropdown list and the table
		comboServices.removeAll();
		tblFunctions.removeAll();
		// Nulling the table data stops onSelectServiceName from saving or disabling rows that
		// belong to the replaced model.
		tblFunctions.setData(null);
		btnSelectAll.setEnabled(false);
		btnClearAll.setEnabled(false);
		
		btnRefresh.setEnabled(true);
		
		// then populate the combo box with the mobile services, and keep track
		// of the service marked as enabled
		List<MobileService> msl = mobileServices.getMobileService();
		for (int i = 0; i < msl.size(); i++) {
			MobileService ms = msl.get(i);
			String serviceName = ms.getServiceName();
			comboServices.add(serviceName);
			// The combo keeps each service under its name as a data key, which onSelectServiceName
			// reads back.
			comboServices.setData(serviceName, ms);
			if (ms.isEnabled()) {
				enabledServiceIndex = i;
			}
		} 
		// select enabled one it there is one, else select the first one in the list
		if (enabledServiceIndex == Integer.MAX_VALUE && comboServices.getItemCount() > 0) {
			enabledServiceIndex = 0; // if none enabled, so enable first one
		}
		if (enabledServiceIndex != Integer.MAX_VALUE) {
			// there is a service to enable
			String item = comboServices.getItem(enabledServiceIndex);
			// On a read-only combo, setText selects the matching item, which onSelectServiceName
			// then reads through getSelectionIndex.
			comboServices.setText(item);
			onSelectServiceName();
		}
		
		// once the service is selected the change the ok button setting
		enableDialogButtons();
	}

	/**
	 * Update the model from the function checks on the dialog
	 */
	private void updateModelFromSelectedFunctions() {
		MobileService ms = (MobileService) tblFunctions.getData();
		// With no service shown there are no rows to save.
		if (ms == null) {
			return;
		}
		for (TableItem ti : tblFunctions.getItems()) {
			boolean checked = ti.getChecked();
			Function fun = (Function) ti.getData();
			// Every row is written, so unticked rows, including greyed non-service functions,
			// become disabled in the model.
			fun.setEnabled(checked);
		}
	}

	/**
	 * Display the function information concerning the selected MobileService
	 * 
	 * @param ms
	 */
	private void populateFunctions(MobileService ms) {
		tblFunctions.removeAll();
		// Stores the service in the table so later handlers know which service the rows belong to.
		tblFunctions.setData(ms);
		
		lblInformationIcon.setVisible(false);
		lblInformationMessage.setVisible(false);
		
		Color grey = SWTResourceManager.getColor(SWT.COLOR_DARK_GRAY);
		
		List<Function> functions = ms.getFunctions().getFunction();
		for (int i = 0; i < functions.size(); i++) {
			Function f = functions.get(i);
			TableItem item = new TableItem(tblFunctions, i);
			String name = f.getName();
			// A running column index fills the row. Column 1 holds the name with a one-way or
			// two-way icon, 2 the input type, 3 the output type and 4 the Yes or No one-way text.
			int colnum = 1;
			boolean oneway = f.isOneway();
			item.setImage(colnum, ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.worklight.service.code", oneway ? "icons/oneway.gif" : "icons/twoway.gif")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			item.setText(colnum++, name);

			String inputTypeName = f.getInputTypeName();
			item.setImage(colnum, ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.worklight.service.code", "icons/input.gif")); //$NON-NLS-1$ //$NON-NLS-2$
			item.setText(colnum++, inputTypeName);
			
			// One-way functions leave column 3 empty. colnum still advances below, so the Yes or
			// No text stays in column 4.
			if (!f.isOneway()) {
				String outputTypeName = f.getOutputTypeName();
				item.setImage(colnum, ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.worklight.service.code", "icons/output.gif")); //$NON-NLS-1$ //$NON-NLS-2$
				item.setText(colnum, outputTypeName);
			}
			colnum++;

			String s = toYesNoString(oneway);
			item.setText(colnum++, s);
			
			boolean enabled = f.isEnabled();
			item.setData(f); // keep a pointer to the function for later
			// Restores the tick from the model, so switching back to a service shows the choices
			// saved for it.
			item.setChecked(enabled);
			
			// This function is not yet implemented
			if (!ProjectUtility.isServiceFunction(f)) {
				// Overrides the model's enabled flag in the widget, so these rows show grey and
				// unticked.
				item.setForeground(grey);
				item.setChecked(false);
			}
		} 
		// Select All and Clear All stay disabled when the service has no functions.
		if (tblFunctions.getItemCount() > 0) {
			btnSelectAll.setEnabled(true);
			tblFunctions.setSelection(0);
			btnClearAll.setEnabled(true);
		}
	}

	/**
	 * True or false to Yes or No
	 * 
	 * @param b
	 * @return
	 */
	private String toYesNoString(boolean b) {
		// Both texts come from the message bundle, so the one-way column follows the display
		// language.
		return b ? Messages.getString("ServiceDialog.yes") : Messages.getString("ServiceDialog.no"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
