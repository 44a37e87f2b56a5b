/*
 * Builds a modal dialog in which the user picks a host, sees the databases that util reports for
 * it in a three-column table, and catalogs a selected database under an alias and comment through
 * util. Choosing a host clears the alias fields, passes the host to util and rebuilds the table.
 * Choosing a row loads its alias and comment, and the fields become editable only when the
 * database has no alias yet. The dialog is also its own IRunnableContext: run disables the buttons
 * and dialog area and shows a progress monitor and wait cursors, and stopped undoes this once the
 * outermost run finishes.
 */
package com.ibm.etools.rsc.core.ui.wizards;

import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ControlEnableState;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Receives Selection events from the host combo, the table and the OK button in handleEvent, and
 * runs long operations for callers that take an IRunnableContext.
 */
public class NewCWDB2AddDialog extends Dialog implements Listener,
		IRunnableContext{
	protected int context;
	
	protected RDBWizardPage parentPage;
	protected Combo hostCombo;
	protected Table existingTable;
	protected Label aliasLabel;
	protected Text aliasText;
	protected Label cmtsLabel;
	protected Text cmtsArea;
	/**
	 * Static, so every instance of the dialog shares it. fillHosts sets it to "localhost" when it
	 * is still null, and handleEvent compares the combo text against it to decide whether to
	 * substitute the IP address.
	 */
	protected static String LOCALHOST;
	protected boolean isLocalhost;
	protected static String startingDirectory; 
	protected ArrayList aliasObjects;

	protected NewCWDB2AddUtil util;

	protected ProgressMonitorPart progressMonitorPart;
	/**
	 * Counts nested run calls so that only the outermost call saves and restores the UI state.
	 */
	protected long activeRunningOperations = 0;
	/**
	 * Taken off the Cancel button while a run is in progress and put back in stopped.
	 */
	protected SelectionAdapter cancelListener;
	/**
	 * Created in aboutToStart and disposed in stopped, so each pair exists only while a run is
	 * active.
	 */
	protected Cursor waitCursor;
	protected Cursor arrowCursor;
	/**
	 * Key under which aboutToStart stores the control that had focus, inside the map that
	 * saveUIState builds.
	 */
	protected static final String FOCUS_CONTROL = "focusControl";


	public NewCWDB2AddDialog(Shell shell, RDBWizardPage parentPage, int context,  NewCWDB2AddUtil util){
		super(shell);
		// Application-modal and blocking, so open() returns only after the dialog has closed.
		setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.RESIZE | SWT.BORDER
			| SWT.APPLICATION_MODAL);
		setBlockOnOpen(true);
		this.parentPage = parentPage;
		this.util = util;
	}
	
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		String title = parentPage.getString("CUI_NEWCW_ADD_TITLE_UI_");
		if ((shell != null) && (title != null))
			shell.setText(title);
	}
	
	/**
	 * Lays out the widgets in one column. Once they exist, it registers help and listeners, fills
	 * the hosts and fills the table, in that order. fillExisting reads the combo text that
	 * fillHosts sets, so the initial host is the LOCALHOST text rather than its IP address.
	 */
	protected Control createDialogArea(Composite parent) {
		RSCCoreUIWidgetFactory uiFactory = NewConnectionWizard.getUIFactory(); 
		
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.horizontalSpacing = 5;
		layout.verticalSpacing = 5;
		composite.setLayout(layout);		
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		//Create host combo
		Label hostLabel = uiFactory.createLabel(composite, SWT.NONE);
		hostLabel.setText(parentPage.getString("CUI_NEWCW_ADD_HOSTNAME_UI_"));
		GridData gd = new GridData();
		gd.verticalAlignment = gd.BEGINNING;
		hostLabel.setLayoutData(gd);
		
		hostCombo = uiFactory.createCombo(composite, SWT.DROP_DOWN|SWT.BORDER);
		gd = new GridData();
		gd.verticalAlignment = gd.BEGINNING;
		gd.horizontalAlignment = gd.FILL;
		gd.grabExcessHorizontalSpace = true;
		hostCombo.setLayoutData(gd);
					
		
		//Create table with existing databases		
		Label existingLabel = uiFactory.createLabel(composite, SWT.NONE);
		existingLabel.setText(parentPage.getString("CUI_NEWCW_ADD_EXISTING_ALIAS_UI_"));
		gd = new GridData();
		gd.verticalAlignment = gd.BEGINNING;
		existingLabel.setLayoutData(gd);
		
		existingTable = createTable(composite, uiFactory);
		// Fixed size hints of 400 by 110 pixels. They replace the fill layout data that
		// createTable set.
		gd = new GridData(400, 110);
		existingTable.setLayoutData(gd);
		
		//Label and text for database alias
		aliasLabel = uiFactory.createLabel(composite, SWT.NONE);
		aliasLabel.setText(parentPage.getString("CUI_NEWCW_ADD_NEW_ALIAS_UI_"));
		gd = new GridData();
		gd.verticalAlignment = gd.BEGINNING;
		aliasLabel.setLayoutData(gd);
		
		aliasText = uiFactory.createText(composite, SWT.BORDER);
		gd = new GridData();
		gd.verticalAlignment = gd.BEGINNING;
		gd.horizontalAlignment = gd.FILL;
		gd.grabExcessHorizontalSpace = true;
		aliasText.setLayoutData(gd);
		
		//Label and text area for comments
		cmtsLabel = uiFactory.createLabel(composite, SWT.NONE);
		cmtsLabel.setText(parentPage.getString("CUI_NEWCW_ADD_CMT_UI_"));
		gd = new GridData();
		gd.verticalAlignment = gd.BEGINNING;
		cmtsLabel.setLayoutData(gd);
		
		cmtsArea = uiFactory.createText(composite, SWT.WRAP | SWT.V_SCROLL | SWT.BORDER | SWT.MULTI | SWT.READ_ONLY);
		// Height hint of 36 pixels and default width, so a few lines of comment are visible and
		// the rest scrolls.
		gd = new GridData(SWT.DEFAULT, 36);
		gd.horizontalAlignment = gd.FILL;
		gd.grabExcessHorizontalSpace = true;
		cmtsArea.setLayoutData(gd);
		
		GridLayout statusLayout = new GridLayout();
		statusLayout.numColumns = 1;
		progressMonitorPart = new ProgressMonitorPart(composite, statusLayout, SWT.DEFAULT);
        progressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Stays hidden until aboutToStart shows it for a run.
		progressMonitorPart.setVisible(false);

		addWorkbenchHelp(parent);
		addListeners();
		fillHosts();
		util.setHost(LOCALHOST, this);
		fillExisting();
		
		// The initial host is the local one, so the fields start read-only, matching what
		// handleEvent does when the local host is chosen.
		aliasText.setEditable(false);
		cmtsArea.setEditable(false);
		
		return composite;
	}
	
	/**
	 * Column widths are 90, 90 and 200 pixels and all columns are resizable. The alias, database
	 * and path order must match the text indices used in addExistingItem.
	 */
	protected Table createTable(Composite composite, RSCCoreUIWidgetFactory uiFactory) {
		
		
		Table table = uiFactory.createTable(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		// createDialogArea overrides this with its own GridData right after the call returns.
		table.setLayoutData(GridUtil.createFill());
		
		TableLayout tableLayout = new TableLayout();
		
		table.setLayout(tableLayout);
		
		String[] headers = new String[3];
		headers[0] = parentPage.getString("CUI_NEWCW_ADD_HOST_ALIAS_COL_UI_");
		headers[1] = parentPage.getString("CUI_NEWCW_ADD_HOST_DATABASE_COL_UI_");
		headers[2] = parentPage.getString("CUI_NEWCW_ADD_HOST_PATH_COL_UI_");

		ColumnLayoutData layouts[] = { new ColumnPixelData(90, true),
				new ColumnPixelData(90, true), new ColumnPixelData(200, true) };
		
		TableColumn columns[] = new TableColumn[headers.length];
		
		for (int i = 0; i < headers.length; i++) {
			tableLayout.addColumnData(layouts[i]);
			TableColumn tc = new TableColumn(table, SWT.NONE, i);
			tc.setResizable(layouts[i].resizable);
			tc.setText(headers[i]);
			columns[i] = tc;
		}
		
		return table;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// Routes OK presses to handleEvent so that the selected database is cataloged when OK is
		// pressed.
		getButton(OK).addListener(SWT.Selection, this);
		
		// Id 22 is the value handleEvent compares against through getButton(22).
		createButton(parent, 22, parentPage.getString("CUI_NEWCW_ADD_APPLY_BTN_UI_"),true);
		createButton(parent, IDialogConstants.HELP_ID, IDialogConstants.HELP_LABEL, true);
	}

	protected void addWorkbenchHelp(Composite parent) {
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.rsc.newcwAddDialog");
		WorkbenchHelp.setHelp(hostCombo, "com.ibm.etools.rsc.newcwAddHostCombo");
		WorkbenchHelp.setHelp(existingTable, "com.ibm.etools.rsc.newcwAddExistingTable");
		WorkbenchHelp.setHelp(aliasText, "com.ibm.etools.rsc.newcwAddAliasText");
		WorkbenchHelp.setHelp(cmtsArea, "com.ibm.etools.rsc.newcwAddCmtsArea");
	}

	public void addListeners() {
		hostCombo.addListener(SWT.Selection, this);
		existingTable.addListener(SWT.Selection, this);
	}
	
	public void removeListeners() {
	}
	
	/**
	 * Runs its body only while the combo is empty. LOCALHOST is always the first entry, followed
	 * by the host names from util in their list order.
	 */
	protected void fillHosts() {
		if (hostCombo.getItemCount() == 0) {
			//Fill the host names combo box
			ArrayList hostNames = util.getHostNames();
			
			//Set the current host name (localhost)
			if (LOCALHOST == null)
				LOCALHOST = "localhost";
			hostCombo.setText(LOCALHOST);
			hostCombo.add(LOCALHOST);
			
			//Indicate we are using localhost
			isLocalhost = true;
			
			for (int i = 0; i < hostNames.size(); i++)
				hostCombo.add((String) hostNames.get(i));
		}
	}
	

	/**
	 * Returns null when the local host name cannot be resolved. handleEvent then keeps the host
	 * name as it is.
	 */
	public static String getIPAddress(){
		try{
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e){
			return null;
		}
	}
	
	/**
	 * For a host change, the local host is replaced by its IP address before util.setHost.
	 * fillExisting then calls setHost again with the raw combo text, so the last host util
	 * receives is the combo text.
	 */
	public void handleEvent(Event event) {
		Widget widget = event.widget;
		if (widget == hostCombo) {
			String host = hostCombo.getText();
			//If the hostname has changed, reset the table of databases
			if (!host.equals(util.getCurrentHost()))
				existingTable.removeAll();
			
			//Replace the local host name with the IP address
			if (host.equals(LOCALHOST)) {
				String IP= getIPAddress();
				if (IP != null)
					host = IP;
				
				//Since the host is localhost, the information cannot be edited
				aliasText.setEditable(false);
				cmtsArea.setEditable(false);
			} else {
				aliasText.setEditable(true);
				cmtsArea.setEditable(true);
			}
			//Make sure the information from the previous database is reset
			aliasText.setText("");
			cmtsArea.setText("");
			
			util.setHost(host, this);		
			fillExisting();
		}
		else if (widget == existingTable) {
			// getSelectionIndex returns -1 when no row is selected, and that case clears the
			// fields.
			int index = existingTable.getSelectionIndex();
			//If a row was selected
			if (index >-1){
				//Get the database object selected
				Object sys = (existingTable.getItem(index)).getData();
				String alias = util.getAlias(sys); //get the alias 
				//If the database has no alias, set it's name as the alias
				if (alias == null) {
					alias = util.getName(sys);
					aliasText.setEditable(true);
					cmtsArea.setEditable(true);
				} else {
					aliasText.setEditable(false);
					cmtsArea.setEditable(false);
				}
				aliasText.setText(alias);
				cmtsArea.setText(util.getComment(sys)); //get the comment
			} else {
				//If no row was selected, reset the fields
				aliasText.setText("");
				cmtsArea.setText("");
			}
		}
		else if (widget == getButton(22) || widget == getButton(OK)) {
			// Uses the raw combo text, without the IP substitution done for host changes.
			String host = hostCombo.getText();
			int index = existingTable.getSelectionIndex();
			//Nothing to catalog if no database is selected
			if (index > -1) {
				Object sys = (existingTable.getItem(index)).getData();
				String newAlias = aliasText.getText();
				String comment = cmtsArea.getText();
				// A return value of 0 counts as success and triggers refreshAliasList. Any other
				// value leaves the alias list unchanged.
				if (util.catalogAlias(host, sys, newAlias, comment)==0)
					util.refreshAliasList();
			}
		}
	}
	
	protected void addExistingItem(Object sys) {
		TableItem item = new TableItem(existingTable, SWT.NONE);
		item.setData(sys);
		item.setText(0, util.getAlias(sys));
		item.setText(1, util.getName(sys));
		item.setText(2, util.getPath(sys));
	}

	/**
	 * Rebuilds the table from util's current list on every call. Selecting row 0 programmatically
	 * fires no Selection event, so the alias fields are not filled until the user clicks a row.
	 */
	protected void fillExisting() {
		existingTable.removeAll();

		String host = hostCombo.getText();
		util.setHost(host, this);
		// An empty list leaves the table empty and nothing selected.
		ArrayList aliases = util.getDatabases();
		Iterator iterator = aliases.iterator();

		Object sys;
		while (iterator.hasNext()) {
			sys = iterator.next();
			addExistingItem(sys);
		}
		if (aliases.size() > 0)
			existingTable.setSelection(0);
	}
/**
	 * Returns the progress monitor for this operation result.
	 * 
	 * @return IProgressMonitor
	 */
	protected IProgressMonitor getProgressMonitor() {
		// The same part created in createDialogArea. run passes it to ModalContext, which reports
		// progress to it.
		return progressMonitorPart;
	}

	/**
	 * Prepares the dialog for a long-running operation: sets the wait
	 * cursors, disables the controls and shows the progress monitor.
	 * <p>
	 * This implementation may be extended.
	 * </p>
	 */
	protected Object aboutToStart(boolean showProgress) {
		// Returns null when there is no shell. run then skips stopped.
		Map savedState = null;
		if (getShell() != null) {
			// Save focus control
			Control focusControl = getShell().getDisplay().getFocusControl();
			// Only a focus owner inside this dialog's shell is remembered, so focus is never
			// restored into another window.
			if (focusControl != null && focusControl.getShell() != getShell())
				focusControl = null;
			// Fixed at true, so Cancel is attached to the progress part on every run. Whether
			// Cancel stays enabled depends only on showProgress.
			boolean useCancel = true;
			Button cancel = getButton(CANCEL);
			
			// Detached so that pressing Cancel during the run reaches the progress monitor rather
			// than the normal cancel handling.
			cancel.removeSelectionListener(cancelListener);

			//Set the busy cursor to all shells.
			Display d = getShell().getDisplay();
			waitCursor = new Cursor(d, SWT.CURSOR_WAIT);
			// The wait cursor goes to every shell on the display, and the arrow cursor on Cancel
			// keeps that button visibly clickable.
			setDisplayCursor(waitCursor);

			//Set the arrow cursor to the cancel component.
			arrowCursor = new Cursor(d, SWT.CURSOR_ARROW);
			cancel.setCursor(arrowCursor);

			// Deactivate shell
			savedState = saveUIState(useCancel && showProgress);
			if (focusControl != null)
				savedState.put(FOCUS_CONTROL, focusControl);
			// Attach the progress monitor part to the cancel button.
			if (useCancel) {
				progressMonitorPart.attachToCancelComponent(cancel);
				progressMonitorPart.setVisible(true);
			}
			
		}
		return savedState;
	}

	/**
	 * Restores the state saved by aboutToStart once the operation has
	 * finished: hides the progress monitor, re-enables the controls, resets
	 * the cursors and gives the focus back.
	 * <p>
	 * This implementation may be extended.
	 * </p>
	 */
	protected void stopped(Object savedState) {
		// Undoes aboutToStart in order: hide and detach the monitor, restore the enable states,
		// reattach the cancel listener, then clear and dispose the cursors. Cursors are unset
		// before disposal so no shell or button keeps a disposed cursor.
		if (parentPage.getShell() != null) {
			progressMonitorPart.setVisible(false);
			Button cancelButton = getButton(CANCEL);
			progressMonitorPart.removeFromCancelComponent(cancelButton);
			Map state = (Map) savedState;
			restoreUIState(state);
			cancelButton.addSelectionListener(cancelListener);
			setDisplayCursor(null);
			cancelButton.setCursor(null);
			waitCursor.dispose();
			waitCursor = null;
			arrowCursor.dispose();
			arrowCursor = null;
			Control focusControl = (Control) state.get(FOCUS_CONTROL);
			if (focusControl != null)
				focusControl.setFocus();
		}
	}

	/**
	 * @see org.eclipse.jface.operation.IRunnableContext#run(boolean, boolean, org.eclipse.jface.operation.IRunnableWithProgress)
	 */
	public void run(boolean fork, boolean cancelable,
			IRunnableWithProgress runnable) throws InvocationTargetException,
			InterruptedException {
		Object state = null;

		// Example: an outer run sees a count of 0, saves the state and raises the count to 1. A
		// nested run sees 1, gets a null state and goes 1 to 2 and back to 1. The outer finally
		// block brings the count to 0 and calls stopped.
		if (activeRunningOperations == 0) {
			state = aboutToStart(fork && cancelable);
		}
		activeRunningOperations++;
		try {
			ModalContext.run(runnable, fork, getProgressMonitor(), getShell()
					.getDisplay());
		} finally {
			activeRunningOperations--;
			if (state != null) {
				stopped(state);
			}
		}
	}
	
	/**
	 * Records the control's previous enabled flag under key before changing it. A null control,
	 * such as a button that was never created, is skipped and leaves no key.
	 */
	protected void saveEnableStateAndSet(Control w, Map h, String key, boolean enabled) {
		if (w != null) {
			// Save
			h.put(key, new Boolean(w.getEnabled()));
			// Set
			w.setEnabled(enabled);
		}
	}
	
	/**
	 * Disables OK and Help and sets Cancel according to the flag. The whole dialog area is
	 * disabled through ControlEnableState, which remembers each child's own enabled state for
	 * restore.
	 */
	protected Map saveUIState(boolean keepCancelEnabled) {
		Map savedState = new HashMap(10);
		saveEnableStateAndSet(getButton(OK), savedState, "ok", false);		//$NON-NLS-1$
		saveEnableStateAndSet(getButton(CANCEL), savedState, "cancel", keepCancelEnabled);//$NON-NLS-1$
		saveEnableStateAndSet(getButton(IDialogConstants.HELP_ID), savedState, "help", false); //$NON-NLS-1$	
		savedState.put("page", ControlEnableState.disable(getDialogArea()));//$NON-NLS-1$
		return savedState;
	}
	
	/**
	 * A missing key leaves the control's enabled state as it is.
	 */
	protected void restoreEnableState(Control w, Map h, String key) {
		if (w != null) {
			Boolean b = (Boolean) h.get(key);
			if (b != null)
				w.setEnabled(b.booleanValue());
		}
	}
	
	protected void restoreUIState(Map state) {
		restoreEnableState(getButton(OK), state, "ok");//$NON-NLS-1$
		restoreEnableState(getButton(CANCEL), state, "cancel");//$NON-NLS-1$
		restoreEnableState(getButton(IDialogConstants.HELP_ID), state,"help");//$NON-NLS-1$		

		ControlEnableState pageState = null;
		pageState = (ControlEnableState) state.get("page");//$NON-NLS-1$
		// Relies on the "page" entry, which every map built by saveUIState contains.
		pageState.restore();
	}
	
	/**
	 * Passing null resets every shell on the display to its default cursor.
	 */
	protected void setDisplayCursor(Cursor c) {
		Shell[] shells = getShell().getDisplay().getShells();
		for (int i = 0; i < shells.length; i++)
			shells[i].setCursor(c);
	}
}
