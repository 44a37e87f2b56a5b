/*
 * Wizard page that embeds a ConnectionControl and shows the chosen connection's development and
 * runtime details as plain labels. The page observes the control: each control notification
 * refreshes the labels from the shared IConnectionData and is passed on, with the same argument,
 * to the page's own observers. setConnectionData and setProject pass their values to the control,
 * so the page and the control work on the same data object.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.data.IConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RSCConnectionsHelper;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * The connections of a project: the connection chooser (with its new, edit and delete actions)
 * above the chosen connection's details, development (connection or imported database) and
 * runtime (driver manager or data source). Observers hear of every change of the chooser.
 */
public class ConnectionPage extends WizardPage implements Observer {
	private final ConnectionControl fConnectionControl = new ConnectionControl();
	/**
	 * java.util.Observable notifies only when its changed flag is set, so this override sets the
	 * flag first; without it, observers added through addObserver would hear nothing.
	 */
	private final Observable fObservable = new Observable() {
		public void notifyObservers(Object arg) {
			setChanged();
			super.notifyObservers(arg);
		}
	};
	/**
	 * The same object handed to the control; it is read again on every label refresh.
	 */
	private IConnectionData fConnectionData;
	private Label fDevNameLabel;
	private Label fDevDatabaseLabel;
	private Label fRuntimeKindLabel;
	private Label fRuntimeFirstLabel;
	private Label fRuntimeSecondLabel;
	private Label fRuntimeClassLocationLabel;

	public ConnectionPage() {
		this(ResourceHandler.ConnectionPage_Connections_1);
	}

	public ConnectionPage(String title) {
		super("ConnectionPage", title, null); //$NON-NLS-1$
	}

	public void setConnectionData(IConnectionData data) {
		fConnectionData = data;
		fConnectionControl.setConnectionData(data);
	}

	public IConnectionData getConnectionData() {
		return fConnectionData;
	}

	/**
	 * The data object gets the project too, but only after setConnectionData has supplied one.
	 */
	public void setProject(IProject project) {
		fConnectionControl.setProject(project);
		if (fConnectionData != null) {
			fConnectionData.setProject(project);
		}
	}

	public void addObserver(Observer observer) {
		fObservable.addObserver(observer);
	}

	public void createControl(Composite parent) {
		Composite composite = DialogUtil.createComposite(parent, 1);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		fConnectionControl.setShowDelete(true);
		fConnectionControl.createControl(composite);
		// The page registers as an observer before the combo is filled; any notification that
		// filling causes finds the labels not yet built and returns early.
		fConnectionControl.addObserver(this);
		fConnectionControl.updateConnectionIdCombo();

		Group dev = new Group(composite, SWT.NONE);
		dev.setText(ResourceHandler.ConnectionPage_dev_conn_details);
		dev.setLayout(new org.eclipse.swt.layout.GridLayout(1, false));
		dev.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fDevNameLabel = label(dev);
		fDevDatabaseLabel = label(dev);

		Group runtime = new Group(composite, SWT.NONE);
		runtime.setText(ResourceHandler.ConnectionPage_Runtime_connection_details_4);
		runtime.setLayout(new org.eclipse.swt.layout.GridLayout(1, false));
		runtime.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fRuntimeKindLabel = label(runtime);
		fRuntimeFirstLabel = label(runtime);
		fRuntimeSecondLabel = label(runtime);
		fRuntimeClassLocationLabel = label(runtime);
		// The first fill of the labels, now that they exist; setControl follows.
		updateCustomAttributeView();
		setControl(composite);
	}

	private static Label label(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return label;
	}

	/** The chooser changed: show the connection and tell the observers. */
	public void update(Observable o, Object arg) {
		updateCustomAttributeView();
		// The control's argument is forwarded unchanged.
		fObservable.notifyObservers(arg);
	}

	/** Fills the chooser from the project's connections again. */
	public void updateConnDescriptionComposite() {
		fConnectionControl.updateConnectionIdCombo();
		updateCustomAttributeView();
	}

	/** Shows the chosen connection's details. */
	public void updateCustomAttributeView() {
		// Guards against calls made before createControl has built the labels or after the widgets
		// are disposed; observer callbacks and updateConnDescriptionComposite can both reach this
		// point then.
		if (fDevNameLabel == null || fDevNameLabel.isDisposed()) {
			return;
		}
		IConnectionData data = fConnectionData;
		// A connection counts as chosen only with data and a connection ID; otherwise the first
		// label gets the no-connection text and the rest are blanked.
		boolean known = data != null && data.getConnectionId() != null;
		if (!known) {
			fDevNameLabel.setText(ResourceHandler.ConnectionPage_no_connection);
			fDevDatabaseLabel.setText(""); //$NON-NLS-1$
			fRuntimeKindLabel.setText(""); //$NON-NLS-1$
			fRuntimeFirstLabel.setText(""); //$NON-NLS-1$
			fRuntimeSecondLabel.setText(""); //$NON-NLS-1$
			fRuntimeClassLocationLabel.setText(""); //$NON-NLS-1$
		} else {
			fDevNameLabel.setText((data.isImportedDatabase() ? ResourceHandler.ConnectionPage_Imported_database
					: ResourceHandler.ConnectionPage_dev_connection_name) + " " + data.getConnectionId()); //$NON-NLS-1$
			fDevDatabaseLabel.setText(ResourceHandler.ConnectionPage_dev_database_name + " " + value(data.getDatabaseName())); //$NON-NLS-1$
			// A driver manager connection shows the driver and URL. Otherwise the resource
			// reference name moves into the kind label, followed by the data source class and the
			// database name.
			if (data.isDriverManager()) {
				fRuntimeKindLabel.setText(ResourceHandler.RuntimeConnectionPage_Driver_manager_connection_18);
				fRuntimeFirstLabel.setText(ResourceHandler.ConnectionPage_Driver_name + " " + value(data.getDriver())); //$NON-NLS-1$
				fRuntimeSecondLabel.setText(ResourceHandler.ConnectionPage_Driver_url + " " + value(data.getURL())); //$NON-NLS-1$
			} else {
				fRuntimeKindLabel.setText(ResourceHandler.ConnectionPage_Resource_Ref_name + " " + value(data.getResourceRefName())); //$NON-NLS-1$
				fRuntimeFirstLabel.setText(ResourceHandler.ConnectionPage_Datasource_class_name + " " + value(data.getDataSourceClassName())); //$NON-NLS-1$
				fRuntimeSecondLabel.setText(ResourceHandler.ConnectionPage_Database_name + " " + value(data.getDatabaseName())); //$NON-NLS-1$
			}
			fRuntimeClassLocationLabel.setText(ResourceHandler.ConnectionPage_Driver_class_location + " " + value(data.getClassLocation())); //$NON-NLS-1$
			// The error appears only for a data source that needs the J2CC jar and lacks it; every
			// other chosen connection clears the page's error message.
			if (data.isDataSource() && RSCConnectionsHelper.needsJ2CCJar(data) && !RSCConnectionsHelper.hasJ2CCJar(data)) {
				setErrorMessage(ResourceHandler.ConnectionPage_db2jcc_error);
			} else {
				setErrorMessage(null);
			}
		}
		// The texts may change length, so the composite holding both groups lays out all of its
		// descendants again to resize them.
		fDevNameLabel.getParent().getParent().layout(true, true);
	}

	private static String value(String s) {
		// Maps a null field to an empty string so the label shows only its caption; a missing URL
		// gives the URL caption followed by a space.
		return s == null ? "" : s; //$NON-NLS-1$
	}
}
