/*
 * Shows the tables of the configuration's database connection profile in a checkbox table and
 * keeps the configuration's selected-tables collection in step with the checked rows. Setting the
 * viewer input, in createControl and again in init each time the page is shown, makes the content
 * provider call ensureConnection, which may prompt for credentials with the authorization dialog.
 * It then builds the database model and collects every Table of every schema, clearing any earlier
 * selection. Check events and the Select All and Deselect All buttons update the selection, and
 * validatePage marks the page complete only when at least one table is selected. A failed connect
 * records an error status and sets forceLogon, so the next attempt on the ConnectionInfo path asks
 * for a password again.
 */
package com.ibm.etools.wdz.uml.transform.ui.wizards;

import com.ibm.etools.tpm.framework.ui.UiPlugin;
import com.ibm.etools.tpm.framework.ui.utilities.StatusInfo;
import com.ibm.etools.tpm.framework.ui.utilities.StatusUtil;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.connectivity.IConnection;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.IManagedConnection;
import org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo;
import org.eclipse.datatools.connectivity.sqm.internal.core.util.DatabaseProviderHelper;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ZapgProjectWizardTablePage extends WizardPage implements
		ICheckStateListener, SelectionListener {

	private Label tableLabel, tableImage;

	private Table tableTable;

	private TableColumn tableNameColumn, recordNameColumn;

	private CheckboxTableViewer tableViewer;

	private ZapgProjectConfiguration configuration;

	/**
	 * Last status passed to updateStatus. setVisible re-applies it to the status line, because
	 * updateStatus only shows a status while the page is visible.
	 */
	private IStatus fCurrStatus;

	private boolean fPageVisible;

	/**
	 * Set after a failed connect so the next ensureConnection call on the ConnectionInfo branch
	 * prompts even when a password is stored. A successful connect clears it. The profile-only
	 * branch does not read it.
	 */
	private boolean forceLogon = false;
	
	/**
	 * Create the Table Selection Page
	 * 
	 * @param configuration
	 *            ZapgProjectConfiguration instance
	 */
	protected ZapgProjectWizardTablePage(ZapgProjectConfiguration configuration) {
		// The page name is "eglMDDTablePage" and there is no title image, since the image
		// descriptor is null.
		super("eglMDDTablePage", ZapgMessages.ZapgProjectWizardTablePageTitle,
				null);
		this.configuration = configuration;
		setDescription(ZapgMessages.ZapgProjectWizardTablePageDesc);
		fPageVisible = false;
		// Starts as a non-error StatusInfo, so the first setVisible leaves it unchanged.
		fCurrStatus = new StatusInfo();
	}

	/**
	 * Implementation of ITableLabelProvider that returns images and text for
	 * controls in the table
	 * 
	 */
	public class EGLMDDDBTableLabelProvider implements ITableLabelProvider {

		public EGLMDDDBTableLabelProvider() {
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void removeListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		/**
		 * Returning true means a change to any property of an element counts as affecting its
		 * label.
		 */
		public boolean isLabelProperty(Object element, String property) {
			return true;
		}

		public Image getColumnImage(Object element, int columnIndex) {
			// Only the first column, index 0, gets the "table" image; the record-name column at
			// index 1 gets none.
			if (columnIndex == 0) { // only want an image for the table name
									// column
				return UiPlugin.getDefault().getImage("table");
			}
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			// Builds "schema.table" from the table's owning schema; for example, schema SALES and
			// table ORDERS give "SALES.ORDERS". The text does not depend on columnIndex, and
			// anything that is not a Table gets an empty string.
			if (element instanceof org.eclipse.datatools.modelbase.sql.tables.Table) {
				return ((org.eclipse.datatools.modelbase.sql.tables.Table) element).getSchema().getName() + "."
						+ ((org.eclipse.datatools.modelbase.sql.tables.Table) element).getName(); // display column value
			} else
				return "";
		}
	}

	public class EGLMDDDBTableContentProvider implements
			IStructuredContentProvider {

		/**
		 * Tables currently listed in the viewer. getElements returns an array copy of this list
		 * and ignores the input element.
		 */
		ArrayList tableModel = new ArrayList();

		IConnectionProfile model = null;

		public EGLMDDDBTableContentProvider() {
		}

		public Object[] getElements(Object inputElement) {
			return tableModel.toArray();
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Only an IConnectionProfile input triggers a reload; a null or other input leaves the
			// model and the table list unchanged.
			if (newInput instanceof IConnectionProfile) {
				model = (IConnectionProfile) newInput;
				updateTableModel();
			}
		}

		private void updateTableModel() {
			Database database = null;
			if (model != null) {
				try {

					// When no connection can be made, the table list and the selection are both
					// emptied, so the viewer shows no rows.
					if (ensureConnection()) {
						// If the profile has no open managed ConnectionInfo, info is null and the
						// resulting exception is caught below before anything is cleared.
						ConnectionInfo info = getConnectionInfoFromProfile(model);

						Connection c = info.getSharedConnection();

						// Populate the database model from the connection
						DatabaseProviderHelper provHelp = new DatabaseProviderHelper();
						// The database model must be populated from the live connection before
						// getSharedDatabase is read. The info object is cast to the internal
						// ConnectionInfo implementation that setDatabase expects.
						provHelp.setDatabase(
								c,
								(org.eclipse.datatools.connectivity.sqm.internal.core.connection.ConnectionInfo) info,
								info.getDatabaseName());
						database = info.getSharedDatabase();

						EList schemas = database.getSchemas();
						Iterator iter = schemas.iterator();
						// Both lists are cleared together because earlier checks refer to table
						// objects from the model that is being replaced.
						tableModel.clear();
						configuration.getSelectedTables().clear();
						while (iter.hasNext()) {
							Schema schema = (Schema) iter.next();
							Iterator iterTableGroups = schema.getTables()
									.iterator();
							while (iterTableGroups.hasNext()) {
								Object o = iterTableGroups.next();
								// Entries from getTables that are not Table instances are skipped.
								if (o instanceof org.eclipse.datatools.modelbase.sql.tables.Table) {
									tableModel.add((org.eclipse.datatools.modelbase.sql.tables.Table) o);
								}
							}
						}
					} else {
						tableModel.clear();
						configuration.getSelectedTables().clear();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * This is a authorization dialog to retrieve a userid and password for a
	 * data connection
	 */
	private class AuthorizationDialog extends Dialog {

		private String uid;

		private String password;

		private Text uidField;

		private Text passwordField;

		public AuthorizationDialog(Shell parentShell, String uid) {
			super(parentShell);
			// A null user id becomes an empty string so the text field can be filled in
			// createDialogArea.
			if (uid == null) {
				uid = ""; //$NON-NLS-1$
			}
			this.uid = uid;
		}

		/**
		 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
		 */
		protected Control createDialogArea(Composite parent) {
			Composite dialogArea = (Composite) super.createDialogArea(parent);
			// A two-column grid places each label beside its text field, one row for the user and
			// one for the password.
			GridLayout layout = new GridLayout(2, false);
			dialogArea.setLayout(layout);

			Label validateLabel = new Label(dialogArea, SWT.LEFT);
			validateLabel.setText(ZapgMessages.UserLabel);

			uidField = new Text(dialogArea, SWT.SINGLE | SWT.BORDER);
			uidField.setText(uid);
			GridData gd = new GridData();
			gd.horizontalAlignment = GridData.FILL;
			gd.grabExcessHorizontalSpace = true;
			uidField.setLayoutData(gd);

			validateLabel = new Label(dialogArea, SWT.LEFT);
			validateLabel.setText(ZapgMessages.PasswordLabel);

			passwordField = new Text(dialogArea, SWT.SINGLE | SWT.BORDER);
			passwordField.setEchoChar('*');
			// Focus goes to the password field because the user id is normally prefilled.
			passwordField.setFocus();
			gd = new GridData();
			gd.horizontalAlignment = GridData.FILL;
			gd.grabExcessHorizontalSpace = true;
			passwordField.setLayoutData(gd);

			return dialogArea;
		}

		/**
		 * @see org.eclipse.jface.window.Window#configureShell(Shell)
		 */
		protected void configureShell(Shell shell) {
			super.configureShell(shell);
			shell.setText(ZapgMessages.DatabaseAuthString);
		}

		/**
		 * This method is called when the ok button is pressed. Saves the
		 * contents of the text fields and closes the dialog.
		 */
		protected void okPressed() {

			// The field texts are copied before close(), because the widgets are disposed once the
			// dialog closes. If the dialog is cancelled, password stays null and uid keeps its
			// initial value.
			uid = uidField.getText();
			password = passwordField.getText();

			setReturnCode(OK);

			close();
		}

		/**
		 * Answer the password
		 * 
		 * @return the password
		 */
		String getPassword() {
			return password;
		}

		/**
		 * Set the password
		 * 
		 * @param password
		 *            the password
		 */
		void setPassword(String password) {
			this.password = password;
		}

		/**
		 * Answer the uid
		 * 
		 * @return the uid
		 */
		String getUid() {
			return uid;
		}

		/**
		 * Set the uid
		 * 
		 * @param uid
		 *            the uid
		 */
		void setUid(String uid) {
			this.uid = uid;
		}
	}

	/**
	 * Create the contents of the page.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	public void createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NULL);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout gl = new GridLayout();
		gl.marginWidth = 0;
		gl.marginHeight = 0;
		container.setLayout(gl);

		Composite labelContainer = new Composite(container, SWT.NULL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		labelContainer.setLayoutData(gd);
		gl = new GridLayout(2, false);
		gl.marginHeight = 0;
		labelContainer.setLayout(gl);

		tableImage = new Label(labelContainer, SWT.NONE);
		tableImage.setImage(UiPlugin.getDefault().getImage("table_mapping"));
		gd = new GridData();
		tableImage.setLayoutData(gd);

		tableLabel = new Label(labelContainer, SWT.NONE);
		tableLabel.setText(ZapgMessages.SelectDataLabel);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		tableLabel.setLayoutData(gd);

		Composite tableComposite = new Composite(container, SWT.NULL);
		gl = new GridLayout(2, false);
		gl.marginHeight = 0;
		tableComposite.setLayout(gl);
		tableComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		TableLayout tl = new TableLayout();

		// SWT.CHECK gives every row a checkbox, which the CheckboxTableViewer created below wraps.
		tableTable = new Table(tableComposite, SWT.CHECK
				| SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		// The page also hears table row selections. widgetSelected ignores these apart from
		// calling validatePage.
		tableTable.addSelectionListener(this);
		gd = new GridData(GridData.FILL_BOTH);
		// The table spans both grid columns, so the button composite added later starts on the
		// next row.
		gd.horizontalSpan = 2;
		tableTable.setLayoutData(gd);
		tableTable.setLayout(tl);
		tableTable.setHeaderVisible(true);
		tableTable.setLinesVisible(true);

		tableNameColumn = new TableColumn(tableTable, SWT.LEFT);
		tableNameColumn.setResizable(true);
		tableNameColumn.setText(ZapgMessages.TableNameLabel);
		// Equal weights of 50 split the table width evenly between the two columns.
		tl.addColumnData(new ColumnWeightData(50));
		tableNameColumn.pack();

		recordNameColumn = new TableColumn(tableTable, SWT.LEFT);
		recordNameColumn.setResizable(true);
		recordNameColumn.setText(ZapgMessages.RecordNameLabel);
		tl.addColumnData(new ColumnWeightData(50));
		recordNameColumn.pack();

		tableViewer = new CheckboxTableViewer(tableTable);
		tableViewer.setContentProvider(new EGLMDDDBTableContentProvider());
		tableViewer.setLabelProvider(new EGLMDDDBTableLabelProvider());
		tableViewer.setColumnProperties(new String[] { "Table Name",
				"Record Name" });
		tableViewer.addCheckStateListener(this);
		// Setting the input runs inputChanged at once, so creating the page already tries to
		// connect and load tables.
		tableViewer.setInput(this.configuration.getConnectionProfile());

		// Buttons are created after the viewer because their handlers use tableViewer.
		createTableButtons(tableComposite);
		
		setControl(container);
	}

	protected Button noneButton;

	protected Button allButton;

	/**
	 * Create the contents of the button area.
	 * 
	 * @param parentComposite
	 *            the parent composite
	 */
	protected void createTableButtons(Composite parentComposite) {
		// A margin-free one-column grid stacks Select All above Deselect All, aligned to the end
		// of its cell.
		Composite comp = new Composite(parentComposite, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		comp.setLayout(layout);

		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_END
				| GridData.VERTICAL_ALIGN_BEGINNING);
		comp.setLayoutData(gridData);

		allButton = new Button(comp, SWT.NONE);
		allButton.setText(ZapgMessages.SelectAll);
		allButton.addSelectionListener(this);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		allButton.setLayoutData(gridData);

		noneButton = new Button(comp, SWT.NONE);
		noneButton.setText(ZapgMessages.DeselectAll);
		noneButton.addSelectionListener(this);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		noneButton.setLayoutData(gridData);

	}

	public void init() {
		
		// Re-setting the same profile still reaches the content provider's inputChanged, so the
		// table list reloads and the selection is cleared each time this runs.
		tableViewer.setInput(this.configuration.getConnectionProfile());

	}

	public void modifyText(ModifyEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		// setAllChecked fires no check-state events, so updateSelectedTables rebuilds the
		// selection from the viewer's checked elements instead of relying on checkStateChanged.
		if (e.getSource() == allButton) {
			tableViewer.setAllChecked(true);
			updateSelectedTables();
		} else if (e.getSource() == noneButton) {
			tableViewer.setAllChecked(false);
			updateSelectedTables();
		}
		validatePage();
	}

	private void updateSelectedTables() {
		// Replaces the whole selection with the checked elements in viewer order. For example,
		// with three rows and Select All, it ends with those three tables.
		this.configuration.getSelectedTables().clear();
		Object[] o = tableViewer.getCheckedElements();
		for (int i = 0; i < o.length; i++) {
			this.configuration.getSelectedTables().add(o[i]);
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		// Applies a single row's checkbox change, adding or removing that table, and then
		// recomputes completeness.
		if (event.getChecked()) {
			this.configuration.getSelectedTables().add(event.getElement());
		} else {
			this.configuration.getSelectedTables().remove(event.getElement());
		}
		validatePage();
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		fPageVisible = visible;
		// When an error is pending on show, it is replaced by an error with empty text, which
		// keeps the error severity but clears the message.
		if (visible && fCurrStatus.matches(IStatus.ERROR)) {
			StatusInfo status = new StatusInfo();
			status.setError("");
			fCurrStatus = status;
		}
		StatusUtil.applyToStatusLine(this, fCurrStatus);
		
		if (visible) {
			// init reloads the tables, which may open the authorization dialog and call
			// updateStatus while the page is becoming visible.
			init();
		}
		
		// Runs last, so completeness follows the selection count. After a reload that cleared the
		// selection, the page stays incomplete until a table is checked.
		validatePage();
	}

	protected void updateStatus(IStatus status) {
		fCurrStatus = status;
		// Any non-error status, including a warning or info, marks the page complete.
		setPageComplete(!status.matches(IStatus.ERROR));
		// While the page is hidden, the status is only stored; setVisible shows it later.
		if (fPageVisible) {
			StatusUtil.applyToStatusLine(this, status);
		}
	}

	/**
	 * Returns true only when a connection is open after this call. There are two routes: an
	 * existing ConnectionInfo in the configuration, or the bare connection profile when no
	 * ConnectionInfo is set yet.
	 */
	private boolean ensureConnection() {
		boolean isConnected = false;
		
		ConnectionInfo info = this.configuration.getDatabaseConnection();

		if (info != null) {

			// An already-connected profile needs no prompt or connect call.
			if (info.getConnectionProfile().getConnectionState() == IConnectionProfile.CONNECTED_STATE) {
				isConnected = true;
				forceLogon = false;
			} else {
				// A prompt appears when the last attempt failed or no non-empty password is
				// stored. If the dialog is cancelled, the stored password is left as it was and
				// the connect below still runs.
				if (forceLogon
						|| info.getPassword() == null
						|| info.getPassword().equalsIgnoreCase("")) {
					AuthorizationDialog aDlg = new AuthorizationDialog(
							getShell(), info.getUserName());
					int v = aDlg.open();
					if (v == Dialog.OK) {

						((org.eclipse.datatools.connectivity.sqm.internal.core.connection.ConnectionInfo) info)
								.setPassword(aDlg.getPassword());
					}
				}

				// This connect runs whether or not a new password was entered.
				IStatus status = info.getConnectionProfile().connect();

				if (status.isOK()) {
					isConnected = true;
					forceLogon = false;
				} else {
					forceLogon = true;
					StatusInfo newStatus = new StatusInfo();
					newStatus.setError(ZapgMessages.DatabaseConnectionError);
					updateStatus(newStatus);
				}
			}

		}
		else {
			IConnectionProfile cProf = this.configuration.getConnectionProfile();
			
			// Proceeds only for a profile in DISCONNECTED_STATE. A null profile, or one in any
			// other state, returns false without connecting, even if that profile is already
			// connected.
			if(cProf == null || cProf.getConnectionState() != IConnectionProfile.DISCONNECTED_STATE) {
				return isConnected;
			}
			
			boolean connect = true;
			
			Properties props = cProf.getBaseProperties();
			// Credentials come from the profile's base properties under the standard connectivity
			// username and password keys.
			String uid = props.getProperty("org.eclipse.datatools.connectivity.db.username");
			String pw = props.getProperty("org.eclipse.datatools.connectivity.db.password");
			
			// A missing or empty user id or password triggers the dialog, prefilled with whatever
			// user id is stored.
			if(uid == null || uid.length() == 0 || pw == null || pw.length() == 0) {
				AuthorizationDialog aDlg = new AuthorizationDialog(
						getShell(), uid);
				int v = aDlg.open();
				if (v == Dialog.OK) {
					pw = aDlg.getPassword().trim();
					uid = aDlg.getUid().trim();
					
					// The check uses trimmed copies, but the properties receive the dialog text as
					// entered. A blank value after trimming, or a cancelled dialog, skips the
					// connect.
					if(pw.length() > 0 && uid.length() > 0) {
						props.setProperty("org.eclipse.datatools.connectivity.db.password", aDlg.getPassword());
						props.setProperty("org.eclipse.datatools.connectivity.db.username", aDlg.getUid());
						cProf.setBaseProperties(props);
					}
					else {
						connect = false;
					}
				}
				else {
					connect = false;
				}				
			}
			
			// An INFO status is not OK, so skipping the connect reports an error
			IStatus status = new Status(Status.INFO, 
					"com.ibm.etools.wdz.uml.transform.ui", "");
			if(connect) {
				status = cProf.connect();
			}
			
			// The INFO status from a skipped connect fails isOK, so that case takes the error
			// branch as well.
			if (status.isOK()) {
				isConnected = true;
				forceLogon = false;
				
				// After a successful connect, the profile's ConnectionInfo is stored in the
				// configuration, so later calls take the first branch.
				IManagedConnection mConn = cProf
				.getManagedConnection("org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo");
				if (mConn != null) {
					IConnection conn = mConn.getConnection();
					if (conn != null) {
						this.configuration.setDatabaseConnection((org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo) conn
								.getRawConnection());
					}
				}			
			} else {
				// forceLogon is set here too, but prompting on this branch depends only on the
				// stored credentials.
				forceLogon = true;
				StatusInfo newStatus = new StatusInfo();
				newStatus.setError(ZapgMessages.DatabaseConnectionError);
				updateStatus(newStatus);
			}

		}
		
		return isConnected;
	}

	@Override
	public IWizardPage getPreviousPage() {
		return super.getPreviousPage();
	}

	protected void validatePage() {
		// Completeness depends only on the selection count and ignores fCurrStatus, so this can
		// override the incomplete state that updateStatus sets on an error.
		if (this.configuration.getSelectedTables().size() > 0) {
			setPageComplete(true);
		} else {
			setPageComplete(false);
		}
	}

	/**
	 * Looks up the profile's managed connection by the ConnectionInfo class name. It returns null
	 * for a null profile, a missing managed connection, or one with no open connection.
	 */
	static ConnectionInfo getConnectionInfoFromProfile(IConnectionProfile profile) {
		ConnectionInfo connectionInfo = null;
		if (profile != null) {
			IManagedConnection managedConnection = profile.getManagedConnection("org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo"); //$NON-NLS-1$
			
			if (managedConnection != null && managedConnection.getConnection() != null) {
				connectionInfo = (ConnectionInfo) managedConnection.getConnection().getRawConnection();
			}
		}
		return connectionInfo;
	}


}
