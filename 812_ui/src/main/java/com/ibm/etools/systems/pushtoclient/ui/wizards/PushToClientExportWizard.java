package com.ibm.etools.systems.pushtoclient.ui.wizards;

import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationExtensionRegistry;
import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationRoot;
import com.ibm.etools.systems.pushtoclient.core.util.ConfigurationUtils;
import com.ibm.etools.systems.pushtoclient.ui.PushToClientResources;
import com.ibm.etools.systems.pushtoclient.ui.jobs.ExportToRemoteJob;
import com.ibm.etools.systems.pushtoclient.ui.subsystems.ConfigurationSubSystem;
import com.ibm.etools.systems.pushtoclient.ui.util.PushToClientUtil;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Our convenience class to define our basic export wizard. We really override
 * the performFinish() method to take our three wizard pages and
 * export the configuration to the remote host. This class must to be
 * subsclassed to include the System types to add to the wizard.
 */
public abstract class PushToClientExportWizard extends Wizard implements IExportWizard {

	private PushToClientExportWizardSelectionPage _mainPage;
	private PushToClientExportWizardLocationPage _locationPage;
	private PushToClientExportWizardVersionPage _versionPage;
	
	/**
	 * Our actual update configuration structure.
	 */
	private ConfigurationRoot _root;
	
	private String _productLabel;
	private String _productId;
	private String _version;
	private String _locationDescription;
	
	/**
	 * This class holds location / filesystem information between pages.
	 */
	public class LocationInfo
	{
		private String _remoteLocation;
		private String _hostname;

		/**
		 * Set the new remote location and hostname.
		 * 
		 * @param location	The remote upload location
		 */
		public void setRemoteLocation(String hostname, String location)
		{
			_hostname = hostname;
			_remoteLocation = location;
		}
		
		/**
		 * Get the remote upload location
		 * @return
		 */
		public String getRemoteLocation()
		{
			return _remoteLocation;
		}

		/**
		 * Get the hostname of the remote system.
		 * @return
		 */
		public String getHostname()
		{
			return _hostname;
		}
		
		/**
		 * Gets the custom specified remote location stored in the RSE configuration.
		 * 
		 * @param host	The host to query		
		 * @return	The custom remote path.
		 */
		public String getCustomRemoteLocation(IHost host)
		{
			ConfigurationSubSystem subSystem = PushToClientUtil.getConfigurationSubSystem(host);
			
			if (subSystem != null)
			{
				return subSystem.getCustomRemoteLocation();
			}
			else
			{
				return null;
			}
		}

		/**
		 * Get whether the folders based on path are accessible to everyone,
		 * or if we need to chmod them.
		 * 
		 * @param host		The connection to check
		 * @param path		The path to check	
		 * @return	true if it is readable, false if not.
		 */
		public boolean areFoldersAccessible(IHost host, String path)
		{
			ConfigurationSubSystem subSystem = PushToClientUtil.getConfigurationSubSystem(host);
			
			if (subSystem != null)
			{
				return subSystem.areFoldersAccessible(path);
			}
			else
			{
				return false;
			}
		}
	};
	
	/**
	 * One holder is shared by the location and version pages; the location page writes the host
	 * and path, and the version page reads them to build the destination file name.
	 */
	protected LocationInfo _locationInfo = new LocationInfo();

	/**
	 * Set the identifying labels for this configuration prefeence page.
	 * 
	 * @param productLabel	The name of the product (ie Host Access Client Package)
	 * @param id			A unique id (ie HACLIP)
	 * @param version		Product version (ie 3.3.2)
	 * @param locationDescription 	What the location does
	 */
	public void setProductDescription(String productLabel, String id, String version, String locationDescription)
	{
		_productLabel = productLabel;
		_productId = id;
		_version = version;
		_locationDescription = locationDescription;
	}
	
	/**
     * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
     */
	@Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.setWindowTitle(PushToClientResources.ExportWindowTitle);

		// The root is built before the pages so the selection page edits the same instance that
		// performFinish later hands to the export job.
		_root = ConfigurationExtensionRegistry.getInstance().getConfigurationElements();
		_mainPage = new PushToClientExportWizardSelectionPage(PushToClientResources.WizardPageConfiguration, _root);
		// _locationDescription is read here, so setProductDescription must be called before init
		// or the page gets null labels.
		_locationPage = new PushToClientExportWizardLocationPage(PushToClientResources.WizardPageRemoteLocation, _locationDescription, getSupportedSystemTypes(), _locationInfo);
		_versionPage = new PushToClientExportWizardVersionPage(PushToClientResources.WizardPageVersion, _productLabel, _productId, _version, _locationInfo);
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		super.addPages();

		// Page order matters: the version page reads the remote location that the location page
		// stores in _locationInfo, so the location page has to come first.
		addPage(_mainPage);
		addPage(_locationPage);
		addPage(_versionPage);
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish()
	{
		// We ensure that the connection is connected in this wizard.
		IHost host = _locationPage.getConnection();
		// Only the first connector service of the host is checked and connected; a host with no
		// connector services would throw here.
		IConnectorService connectorService = host.getConnectorServices()[0];

		// If the user declines or the connection fails, the wizard stays open with an error
		// instead of finishing.
		if (connectorService.isConnected() == false)
		{
			if (PushToClientUtil.promptForConnect(connectorService, new NullProgressMonitor()) == false)
			{
				String noConnect = NLS.bind(PushToClientResources.WizardMessageNotConnected, host.getAliasName());
				displayErrorMessage(noConnect);
				
				return false;
			}
			else
			{
				// After connecting, the destination label is recomputed because the subsystem's
				// custom remote location can only be read once connected.
				_locationPage.updateDestinationLabel();
			}
		}
		
		// Now double check authority
		String remotePath = _locationPage.getRemotePath();
		boolean updatePermissions = _locationPage.ensureParentsAreReadable();
		String filename = _versionPage.getFilename();
		boolean forceUpdate = _versionPage.forceUpdate();
		
		// A null filename means the version page never had a remote location to build it from, so
		// the remote checks are skipped and finish fails.
		boolean isValid = filename != null && validateRemoteLocation(host, remotePath, filename);
		
		if (isValid)
		{
			String serialNumber = _versionPage.getSerialNumber();
			// The serial number and host are saved only once validation passes, so a failed finish
			// does not advance the stored update level or last host.
			ConfigurationUtils.setConfigurationUpdateLevel(serialNumber);
			ConfigurationUtils.setLastExportHost(host.getAliasName());

			ExportToRemoteJob job = new ExportToRemoteJob(PushToClientResources.ExportingConfiguration, _root, host, remotePath, filename, forceUpdate, updatePermissions);
			// The export runs as a background job; returning true closes the wizard before the
			// upload completes, so upload errors are not reported here.
			job.schedule();
			return true;
		}

		return false;
	}

	/**
	 * Ensures that we can write to the given remote folder, and that it exists.
	 * 
	 * @param host	The host to check
	 * @param remotePath	The remote path to verify
	 * @param filename 		The filename to write
	 * 
	 * @return	true on success, false on failure.
	 */
	private boolean validateRemoteLocation(IHost host, String remotePath, String filename)
	{
		// Retrieve the remote file and check permissions on it
		IRemoteFileSubSystem fileSubSystem = RemoteFileUtility.getFileSubSystem(host);
		
		try
		{
			// A SystemMessageException from this lookup falls through to the outer catch and fails
			// silently, with no message shown.
			IRemoteFile remoteFolder = fileSubSystem.getRemoteFileObject(remotePath, new NullProgressMonitor());
			
			if (remoteFolder == null)
			{
				return false;
			}
			
			// If we can write it should exist, otherwise create it
			if (remoteFolder.exists() == false)
			{
				// SystemMessageException and any other exception from folder creation are both
				// reported as a missing authority on remotePath.
				try
				{
					fileSubSystem.createFolders(remoteFolder, new NullProgressMonitor());
				}
				catch (SystemMessageException e)
				{
					String noWrite = NLS.bind(PushToClientResources.WizardMessageNoAuthority, remotePath);
					displayErrorMessage(noWrite);
					
					return false;
				}
				catch (Exception e)
				{
					String noWrite = NLS.bind(PushToClientResources.WizardMessageNoAuthority, remotePath);
					displayErrorMessage(noWrite);
					
					return false;
				}
			}

			// Write permission is checked after a possible create, so a newly created folder is
			// also tested.
			boolean canWrite = remoteFolder.canWrite();
			
			if (canWrite)
			{
				return true;
			}
			else
			{
				String noWrite = NLS.bind(PushToClientResources.WizardMessageNoAuthority, remotePath);
				displayErrorMessage(noWrite);
				
				return false;
			}
		}
		catch (SystemMessageException e)
		{
		}
		
		return false;
	}
	
	/**
	 * Display an error message.
	 * 
	 * @param message
	 */
	private void displayErrorMessage(String message)
	{
		// Messages are shown only on the UI thread; off it, Display.getCurrent() is null and the
		// error is dropped silently while finish still returns false.
		if (Display.getCurrent() != null)
		{
			MessageBox dialog = new MessageBox(Display.getCurrent().getActiveShell());
			dialog.setMessage(message);
			dialog.open();
		}
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizard#performCancel()
	 */
	public boolean performCancel() {
		return true;
	}
	
	/**
	 * @return	The applicable RSE System Types for connecting
	 */
	public abstract IRSESystemType[] getSupportedSystemTypes();
}
