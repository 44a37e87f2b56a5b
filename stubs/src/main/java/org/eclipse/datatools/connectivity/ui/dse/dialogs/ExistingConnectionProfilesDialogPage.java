/*
 * Stand-in for the Data Tools Platform's connection UI (org.eclipse.datatools.connectivity.ui,
 * .sqm.server.ui), which neither Debian nor Maven Central serves (Central has only the headless
 * connectivity and SQL model bundles, BIRT runtime's copies). Only the members the project calls are present.
 */
package org.eclipse.datatools.connectivity.ui.dse.dialogs;

import java.util.Properties;

import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.IManagedConnection;
import org.eclipse.datatools.connectivity.ProfileManager;
import org.eclipse.datatools.connectivity.internal.ui.wizards.NewCPWizard;
import org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * A page choosing one of the existing connection profiles (those getConnectionsToDisplay gives) in a
 * table of their properties, with a button creating a new profile. Selections and the button are
 * reported to handleEvent.
 */
public class ExistingConnectionProfilesDialogPage extends DialogPage implements Listener {

	private static final String[] COLUMNS = { "Connection", "Database", "URL", "User" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private final boolean showNewButton;
	private Table table;
	private Button newButton;
	private IConnectionProfile[] profiles = new IConnectionProfile[0];
	private String defaultConnection;

	/**
	 * @param title the page's title
	 * @param showNewButton whether a "New..." button creates a profile
	 * @param selectDefault whether the first connection is selected when none is named
	 */
	public ExistingConnectionProfilesDialogPage(String title, boolean showNewButton, boolean selectDefault) {
		super(title);
		this.showNewButton = showNewButton;
		if (selectDefault)
			defaultConnection = ""; //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		table = new Table(composite, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		for (int i = 0; i < COLUMNS.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(COLUMNS[i]);
			column.setWidth(120);
		}
		table.addListener(SWT.Selection, this);
		if (showNewButton) {
			newButton = new Button(composite, SWT.PUSH);
			newButton.setText("&New..."); //$NON-NLS-1$
			newButton.addListener(SWT.Selection, this);
		}
		setControl(composite);
		initializeValues();
	}

	/** Fills the table again from getConnectionsToDisplay and selects the default connection. */
	protected void initializeValues() {
		if (table == null || table.isDisposed())
			return;
		table.removeAll();
		IConnectionProfile[] shown = getConnectionsToDisplay();
		profiles = shown == null ? new IConnectionProfile[0] : shown;
		for (int i = 0; i < profiles.length; i++) {
			ConnectionDisplayProperty[] properties = updateConnectionDisplayProperties(connectionInfo(profiles[i]),
					defaultDisplayProperties(profiles[i]));
			TableItem item = new TableItem(table, SWT.NONE);
			for (int c = 0; c < properties.length && c < COLUMNS.length; c++)
				item.setText(c, properties[c].getValue() == null ? "" : properties[c].getValue()); //$NON-NLS-1$
			item.setData(profiles[i]);
			if (defaultConnection != null && (defaultConnection.equals(profiles[i].getName())
					|| (defaultConnection.length() == 0 && i == 0)))
				table.setSelection(i);
		}
	}

	private static ConnectionInfo connectionInfo(IConnectionProfile profile) {
		IManagedConnection managed = profile.getManagedConnection(ConnectionInfo.class.getName());
		if (managed != null && managed.getConnection() != null
				&& managed.getConnection().getRawConnection() instanceof ConnectionInfo)
			return (ConnectionInfo) managed.getConnection().getRawConnection();
		return null;
	}

	private static ConnectionDisplayProperty[] defaultDisplayProperties(IConnectionProfile profile) {
		Properties base = profile.getBaseProperties();
		return new ConnectionDisplayProperty[] {
				new ConnectionDisplayProperty(COLUMNS[0], profile.getName()),
				new ConnectionDisplayProperty(COLUMNS[1], base.getProperty("org.eclipse.datatools.connectivity.db.databaseName")), //$NON-NLS-1$
				new ConnectionDisplayProperty(COLUMNS[2], base.getProperty("org.eclipse.datatools.connectivity.db.URL")), //$NON-NLS-1$
				new ConnectionDisplayProperty(COLUMNS[3], base.getProperty("org.eclipse.datatools.connectivity.db.username")) }; //$NON-NLS-1$
	}

	/** The profiles offered: all profiles of the workspace. */
	protected IConnectionProfile[] getConnectionsToDisplay() {
		return ProfileManager.getInstance().getProfiles();
	}

	/** Hook: the properties shown for a connection (its connection info is null when not connected). */
	protected ConnectionDisplayProperty[] updateConnectionDisplayProperties(ConnectionInfo connectionInfo,
			ConnectionDisplayProperty[] defaultDisplayProperties) {
		return defaultDisplayProperties;
	}

	/** Opens the new connection profile wizard and shows the profiles again. */
	public void newConnection() {
		WizardDialog dialog = new WizardDialog(getShell(), new NewCPWizard(null, null));
		dialog.setBlockOnOpen(true);
		dialog.open();
		initializeValues();
	}

	/** Names the connection selected when the table is filled. */
	public void setDefaultConnection(String name) {
		defaultConnection = name;
		initializeValues();
	}

	/** The selected profile, or null. */
	public IConnectionProfile getSelectedConnection() {
		if (table == null || table.isDisposed() || table.getSelectionCount() == 0)
			return null;
		return (IConnectionProfile) table.getSelection()[0].getData();
	}

	public void handleEvent(Event event) {
		if (newButton != null && event.widget == newButton)
			newConnection();
	}
}
