package com.ibm.etools.systems.pushtoclient.ui.wizards;

import com.ibm.etools.systems.pushtoclient.core.Activator;
import com.ibm.etools.systems.pushtoclient.core.util.ConfigurationUtils;
import com.ibm.etools.systems.pushtoclient.ui.PushToClientResources;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.ui.widgets.SystemHostCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * This wizard page asks the user to
 * specify a host to write the update level to.
 */
public class PushToClientExportWizardLocationPage extends WizardPage {

	private SystemHostCombo _connectionCombo;
	/**
	 * The resolved remote path to upload to.
	 */
	private String _remotePath;
	private IRSESystemType[] _systemTypes;
	private IHost _connection;
	private Label _destinationPath;
	private PushToClientExportWizard.LocationInfo _locationInfo;
	private String _destPathDescription;
	private Button _permissionsCheckbox;

	/**
	 * Create the basic page.
	 * @param pageName	The page name to display
	 * @param destPathDescription	The description of the destination path
	 * @param systemTypes	The remote system types
	 * @param locationInfo	The location info holder.
	 */
	public PushToClientExportWizardLocationPage(String pageName, String destPathDescription, IRSESystemType[] systemTypes, PushToClientExportWizard.LocationInfo locationInfo)
	{
		super(pageName);

		setTitle(PushToClientResources.WizardPageExportRemoteLocationTitle);
		setDescription(PushToClientResources.WizardPageExportLocationDescription);

		_systemTypes = systemTypes;
		_locationInfo = locationInfo;
		_destPathDescription = destPathDescription;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite remoteHostComp = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 10;
		layout.marginBottom += 10;
		remoteHostComp.setLayout(layout);

		// Only connections of the system types given by the subclass are offered in the combo.
		_connectionCombo = new SystemHostCombo(remoteHostComp, SWT.NULL, _systemTypes, null, true);

		Group destination = new Group(remoteHostComp, SWT.NULL);
		destination.setText(PushToClientResources.DestinationPath);
		layout = new GridLayout();
		layout.numColumns = 1;
		destination.setLayout(layout);
		destination.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_destinationPath = new Label(destination, SWT.NULL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		_destinationPath.setLayoutData(gd);
		
		Label destPathLabel = new Label(destination, SWT.WRAP);
		destPathLabel.setText(_destPathDescription);
		gd = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd.widthHint = 100;
		destPathLabel.setLayoutData(gd);
		
		// Picking a connection recomputes the path before validating, since validatePage needs
		// _remotePath set to mark the page complete.
		_connectionCombo.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent evt) 
			{
				_connection = _connectionCombo.getHost();
				updateDestinationLabel();
				setPageComplete((validatePage()));
			}
		});
		
		_permissionsCheckbox = new Button(destination, SWT.CHECK);
		_permissionsCheckbox.setText(PushToClientResources.EnsureFoldersAreAccessible);
		// Checked by default, so parent folders have their permissions updated unless the user
		// opts out.
		_permissionsCheckbox.setSelection(true);
		
		// initialize runs after the listener is attached, so selecting the last export host also
		// fires the path update, if the combo notifies on programmatic select.
		initialize();

		setControl(remoteHostComp);

		setPageComplete(validatePage());
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(remoteHostComp, "com.ibm.etools.systems.pushtoclient.ui.remote_host_wizard_page_context"); //$NON-NLS-1$
	}

	/**
	 * Initialize the widgets and data on the page.
	 */
	private void initialize()
	{
		String lastExportHost = ConfigurationUtils.getLastExportHost();
		
		if (lastExportHost != null)
		{
			ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
			// The last export host is looked up only in the first active profile; a host stored
			// under another profile is not found.
			IHost host = registry.getHost(registry.getActiveSystemProfiles()[0], lastExportHost);
			_connectionCombo.select(host);
		}
	}
	
	/**
	 * Update the destination path as displayed to the user.
	 */
	public void updateDestinationLabel()
	{
		if (_connection != null)
		{
			String systemType = _connection.getSystemType().getId();
			_remotePath = Activator.getDefault().getDefaultLocationFor(systemType);

			// Look for custom locations
			String customPath = _locationInfo.getCustomRemoteLocation(_connection);
			
			// A custom location set on the host's configuration subsystem takes precedence over
			// the default for its system type.
			if (customPath != null)
			{
				_remotePath = customPath;
			}
			
			// The actual string that gets displayed in the label.
			String destStr = "({0}) {1}";
			String result = NLS.bind(destStr, new String[] { _connection.getHostName(), _remotePath});
			_destinationPath.setText(result);
			
			// Determine if all folders under the specified path are automatically readable.
			if (_locationInfo.areFoldersAccessible(_connection, _remotePath))
			{
				_permissionsCheckbox.setEnabled(false);
				_permissionsCheckbox.setVisible(false);
			}
		}
	}

	/**
	 * Validate the page as currently displayed.
	 * 
	 * @return  true if the page is complete, false otherwise
	 */
	private boolean validatePage()
	{
		if (_connection != null)
		{
			setErrorMessage(null);

			if (_remotePath != null)
			{
				// Validation also publishes the host and path to the shared LocationInfo; the
				// version page's filename depends on this side effect.
				_locationInfo.setRemoteLocation(_connection.getHostName(), _remotePath);
				return true;
			}
		}

		setErrorMessage(PushToClientResources.WizardMessageNoConnection);
		return false;
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizardPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		if (visible)
		{
     		// With nothing chosen yet, the first connection is selected so the page can become
     		// complete without user action.
     		if (_connection == null)
     		{
     			_connectionCombo.select(0);
     		}
		}
	}

	/**
	 * @return Returns the connection.
	 */
	public IHost getConnection() {
		return _connection;
	}

	/**
	 * @return	The fully resolved remote path
	 */
	public String getRemotePath()
	{
		return _remotePath;
	}
	
	/**
	 * @return	true if chmod should be used, false otherwise.
	 */
	public boolean ensureParentsAreReadable()
	{
		return _permissionsCheckbox.getSelection();
	}
}
