package com.ibm.etools.unix.internal.ui.wizards;

import com.ibm.etools.unix.core.connectorservice.UnixConnectorServiceManager;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.DummyHost;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.ui.wizards.AbstractSystemWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Wizard page that configures the subsystems associated with the new connection.
 */
public class UnixWizardConnectionConfigurationPage extends AbstractSystemWizardPage
{
	private UnixServerLauncherForm _form;
	private Control _formControl;

	/**
	 * Constructor for UnixWizardConnectionConfigurationPage
	 *
	 * @param wizard the parent wizard
	 * @param pageName the page name
	 * @param pageTitle the page title
	 * @param pageDescription the page description
	 */
	protected UnixWizardConnectionConfigurationPage(IWizard wizard, String pageName, String pageTitle, String pageDescription)
	{
		super(wizard, pageName, pageTitle, pageDescription);
	}

	/**
	 * Creates the contents for the page.
	 * @param parent the parent composite
	 * @return the control that was created
	 */
	public Control createContents(Composite parent)
	{
		_form = new UnixServerLauncherForm(parent.getShell(), getMessageLine());
		
		// create the user interface for the dialog
		Control control = _form.createContents(parent);

		// create a dummy host from the host name entered on the main page,
		// since the real host only exists once the wizard completes
		IHost dummyHost = null;
		// Assumes the page belongs to a UnixConnectionWizard whose starting page is
		// UnixWizardConnectionMainPage; otherwise the casts throw.
		UnixConnectionWizard wizard = (UnixConnectionWizard)getWizard();
		UnixWizardConnectionMainPage mainPage = (UnixWizardConnectionMainPage)wizard.getStartingPage();

		// The host name is read when this page is created, so later edits on the main page do not
		// reach this dummy host.
		dummyHost = new DummyHost(mainPage.getSystemConnectionForm().getHostName(), wizard.getSystemType());

		// set the hostname on the form
		_form.setHostname(dummyHost.getHostName());

		// create a dummy connector service for the dummy host
		IConnectorService dummyConnectorService = new DummyConnectorService("Dummy", "", dummyHost, 0);

		// create the server launcher properties based on the dummy connector service
		IServerLauncherProperties sl = createServerLauncher(dummyConnectorService);

		// and initialize the values in the Server Launcher form
		_form.initValues(sl);

		// Kept so getInitialFocusControl can hand focus to the form.
		_formControl = control;
		return control;
	}

	/**
	 * Creates an instance of a server launcher properties for the given connector service.
	 */
	public IServerLauncherProperties createServerLauncher(IConnectorService connectorService) {
		return UnixConnectorServiceManager.createServerLauncher(connectorService);
	}
	
	/**
	 * Returns the initial focus control.
	 * @return the initial focus control.
	 */
	protected Control getInitialFocusControl()
	{
		return _formControl;
	}
	
	public boolean performFinish() {	
		UnixConnectionWizard wizard = (UnixConnectionWizard)getWizard();
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();

		IRSESystemType systemType = wizard.getSystemType();		
		ISubSystemConfiguration[] configurations = sr.getSubSystemConfigurationsBySystemType(systemType, true, false);
		IHost host = wizard.getCreatedHost();
		
		// get the connector service for the new host/connection.  Make sure all subsystems use
		// the same connector service.
		DStoreConnectorService connectorService = null;
		// The first DStore connector service found becomes shared, and every other configuration
		// using a different one is switched to it.
		for (int i = 0; i < configurations.length; i++ ) {
			ISubSystemConfiguration config = configurations[i];
			IConnectorService service = config.getConnectorService(host);
			if (service instanceof DStoreConnectorService) {
				DStoreConnectorService pconnectorService = (DStoreConnectorService)service;
				
				if (connectorService == null)
					connectorService = pconnectorService;
				else if (pconnectorService !=connectorService) 
					config.setConnectorService(host, connectorService);
			}
		}

		// verify the form before storing its values
		if (!_form.verify()) {
			// Values are stored only after the form validates.
			return false;
		} else {
			
			// get server launcher property set and update with info
			// from page, if one is being provided
			IServerLauncherProperties sl = connectorService.getRemoteServerLauncherProperties();
			if (sl == null)
				sl = createServerLauncher(connectorService);

			boolean verified = _form.updateValues(sl);

			if (verified) {
				try {
					connectorService.commit();
				} 
				catch (Exception exc) {
					// A failed commit is logged but the wizard still finishes.
					exc.printStackTrace();
				}
			} else {
				return false;
			}
			
			return true;
		}
	}
}
