/*
 * Edits a HostConnection in a titled dialog: a session file name, a description, and the settings
 * shown by HostBasicConfigComposite. The constructor takes the connection to edit, or creates a
 * new one from HostFactory, plus an optional list of other connections and the edited connection's
 * index for duplicate-name checks. createDialogArea builds the widgets, fills in a missing
 * Description or OtherParameters, and hooks a text listener and an EMF adapter that both call
 * dialogChanged, which sets the error message and the OK button state. okPressed detaches the
 * adapters and writes the name and description back through updateHost.
 */
package com.ibm.etools.sfm.dialogs;

import com.ibm.etools.sfm.adapters.HostItemAdapter;
import com.ibm.etools.sfm.common.FileNameVerifier;
import com.ibm.etools.sfm.composites.HostBasicConfigComposite;
import com.ibm.etools.sfm.models.host.Description;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.OtherParameters;
import com.ibm.etools.sfm.neoPlugin;

import java.util.Vector;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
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
import org.eclipse.ui.help.WorkbenchHelp;

public class NeoHostConfigDialog extends TitleAreaDialog {
	public static final String copyright =
    	"Licensed Materials - Property of IBM " + 
    	"AIMCSFM00 " +
    	"(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    	"by GSA ADP Schedule Contract with IBM Corp.";
	
    private HostFactory factory = HostFactory.eINSTANCE;	
    private HostConnection connection;
	private HostBasicConfigComposite comp;
	private Label fileNameLabel;
	private Text fileNameText;
	private Label descriptionLabel;
	private Text descriptionText;
	private Vector connections;
	/**
	 * Position of the edited connection within connections, which the duplicate-name check skips;
	 * -1 skips no entry.
	 */
	int connectionIndex;

/**
 * Without a connection list, the duplicate-name check in dialogChanged is skipped.
 */
public NeoHostConfigDialog(Shell parentShell) {
	this(parentShell, null);
}

/**
 * With no existing connection, a new one is created, and index -1 makes the duplicate check
 * compare against every entry.
 */
public NeoHostConfigDialog(Shell parentShell, Vector connections) {
	this(parentShell, null, connections, -1);
}

public NeoHostConfigDialog(Shell parentShell, HostConnection connection, Vector connections, int connectionIndex) {
	super(parentShell);
	if (connection == null){
		this.connection = (HostConnection)factory.createHostConnection();
	}
	else{
		this.connection = connection;
	}
	this.connections = connections;
	this.connectionIndex = connectionIndex;
}

public Control createDialogArea(Composite parent) {
   	Composite composite = new Composite(parent, SWT.NULL);
   	WorkbenchHelp.setHelp(composite.getParent(), "com.ibm.etools.sfm.neow0002"); //$NON-NLS-1$
	// Any exception while building the widgets is printed, and the composite built so far is still
	// returned.
	try {
		this.setTitle(neoPlugin.getString("HOST_EDITOR_PAGE_PROPERTIES_TITLE")); //$NON-NLS-1$
		this.setMessage(neoPlugin.getString("HOST_EDITOR_PAGE_PROPERTIES_INSTRUCTIONS")); //$NON-NLS-1$

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 9;
		composite.setLayout(gridLayout);
							
		fileNameLabel = new Label(composite, SWT.NONE);
		fileNameLabel.setText(neoPlugin.getString("CONN_SETTINGS_FILE_NAME")); //$NON-NLS-1$
		fileNameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		fileNameText.setText(connection.getSessionName());
		fileNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fileNameText.addVerifyListener(new FileNameVerifier());
		// Typed file names are limited to 200 characters; each edit also passes through the
		// FileNameVerifier verify listener.
		fileNameText.setTextLimit(200);

		descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(neoPlugin.getString("CONN_SETTINGS_DESCRIPTION")); //$NON-NLS-1$
		descriptionText = new Text(composite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL |SWT.BORDER);
		// A connection without a Description gets an empty one, so the getValue call below and
		// updateHost can use it.
		if (connection.getDescription() == null)
		{
			Description description = factory.createDescription();
			description.setValue(""); //$NON-NLS-1$
			connection.setDescription(description);
		}
		descriptionText.setText(connection.getDescription().getValue());
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 40;
		descriptionText.setLayoutData(data);

		comp = new HostBasicConfigComposite(composite, connection);
		GridData compData = new GridData(GridData.FILL_HORIZONTAL);
		// Spans both columns of the two-column grid, below the name and description rows.
		compData.horizontalSpan = 2;
		comp.setLayoutData(compData);
		
		if (connection.getOtherParameters() == null)
		{
			OtherParameters params = factory.createOtherParameters();
			connection.setOtherParameters(params);
		}
		
	
		// The listener is added after the initial setText, so filling the field does not run
		// dialogChanged, which needs the OK button that exists only once create has built the
		// button bar.
		fileNameText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent event){
				dialogChanged();
			}
		});

		// Revalidate when one of the connection's validated features changes
		connection.eAdapters().add(
			new HostItemAdapter()
			{
				public void notifyChanged(Notification notification) 
				{
					// Only the listed feature IDs rerun validation; notifications for any other
					// feature are ignored.
					switch (notification.getFeatureID(HostConnection.class)) {
						case 0:
						case 1:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 13:
						case 14:
						case 15:
						case 16:
						case 18:
							dialogChanged();
							break;
					}
				}
			}
		);
	} catch (Exception e) {
		e.printStackTrace();
	}
	return composite;
}

public HostConnection getHostConnection() {
	return connection;
}

public void updateHost() {	
 	String name = fileNameText.getText();
	// Appends ".host" when FileNameVerifier.hasFileExtension reports that the name lacks it, so
	// "prod" is saved as "prod.host".
	if (!FileNameVerifier.hasFileExtension(name, "host")){  //$NON-NLS-1$
		name = name + ".host";  //$NON-NLS-1$
	}
	connection.setSessionName(name); 
	connection.getDescription().setValue(descriptionText.getText());
	

}

/**
 * The checks run in order and only the first failing one sets its message; the OK button is
 * enabled only when all of them pass.
 */
final void dialogChanged() {
	boolean valid = true;
	if (fileNameText.getText().length() == 0) {
		setErrorMessage(neoPlugin.getString("CONN_SETTINGS_ERROR_NO_FILENAME")); //$NON-NLS-1$
		valid = false;
	} else if (!comp.isValidHostName()) {
		setErrorMessage(neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_HOSTNAME")); //$NON-NLS-1$
		valid = false;
	} else if (!comp.isValidPort()) {
		setErrorMessage(neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_PORT")); //$NON-NLS-1$
		valid = false;
	} else if (!comp.isValidSessionType()) {
		setErrorMessage(neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_SESSION_TYPE")); //$NON-NLS-1$
		valid = false;
	} else if (!comp.isValidCodePage()) {
		setErrorMessage(neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_CODE_PAGE")); //$NON-NLS-1$
		valid = false;
	} else if (!comp.isValidScreenSize()) {
		setErrorMessage(neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_SCREEN_SIZE")); //$NON-NLS-1$
		valid = false;
	} else if (connections != null) {
		String tempName = fileNameText.getText();
		if (!FileNameVerifier.hasFileExtension(tempName, "host")) { //$NON-NLS-1$
			tempName += ("." + "host"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Names are compared case-insensitively with the extension added: typing "Prod" while
		// entry 2 is "PROD.host" and connectionIndex is 0 gives "prod.host", a match, so OK is
		// disabled.
		tempName = tempName.toLowerCase();
		for (int i=0; i < connections.size(); i++) {
			if (i != connectionIndex) {
				if (((HostConnection)connections.elementAt(i)).getSessionName().toLowerCase().equals(tempName)) {
					setErrorMessage(neoPlugin.getString("CONN_SETTINGS_ERROR_FILENAME_EXISTS", tempName)); //$NON-NLS-1$
					valid = false;
					break;
				}
			}
		}
	}

	if (valid) {
		setErrorMessage(null);
	}
	
	getButton(IDialogConstants.OK_ID).setEnabled(valid);
}

/**
 * Runs validation once the button bar exists, so the OK button starts enabled or disabled to match
 * the initial values.
 */
public void create() {
	super.create();
	dialogChanged();
}

public void okPressed() {
	EList adapters = connection.eAdapters();
	// Removes every adapter on the connection, the validation adapter included, walking from the
	// end so that removing an entry does not shift the ones still to visit.
	for (int i = adapters.size() - 1; i >= 0; i--) {
		adapters.remove(i);
	}
	// The fields are copied into the connection before super.okPressed closes the dialog and
	// disposes its widgets.
	updateHost();
	super.okPressed();
}

protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	newShell.setText(neoPlugin.getString("HOST_EDITOR_PAGE_PROPERTIES_TITLE")); //$NON-NLS-1$
}
}
