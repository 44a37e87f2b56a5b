/*
 * Looks for configuration updates on a host and imports the newest applicable one. The folder to
 * scan is the default location for the host's system type, replaced by the configuration
 * subsystem's custom location when one is set. findLatestUpdate picks the file for this product
 * with the same major version and the highest serial above the stored update level; the inherited
 * doImport then prompts the user and applies it. The static _isRestarting flag is checked and set
 * while synchronized on the manager singleton, so at most one import succeeds across all
 * instances. A declined forced update disconnects the file subsystem instead.
 */
package com.ibm.etools.systems.pushtoclient.ui.jobs;

import com.ibm.etools.systems.pushtoclient.core.Activator;
import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationExtensionManager;
import com.ibm.etools.systems.pushtoclient.core.util.ConfigurationUtils;
import com.ibm.etools.systems.pushtoclient.ui.PushToClientResources;
import com.ibm.etools.systems.pushtoclient.ui.subsystems.ConfigurationSubSystem;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.SystemBasePlugin;

public class ImportFromRemoteJob extends ImportJob{
	private IRemoteFileSubSystem _fileSubSystem;
	private ConfigurationSubSystem _configurationSubsystem;
	
	private String _product;
	private String _version;
	
	/**
	 * Reset by each findLatestUpdate call; after a successful import, run stores _latestSerial as
	 * the new update level.
	 */
	private IRemoteFile _latestUpdate = null;
	private int _latestSerial = 0;
	
	/**
	 * Static, so it is shared by every instance; it is read and set only inside the block
	 * synchronized on the manager singleton. Once one host's import succeeds and a restart is
	 * queued, jobs for other hosts stop before prompting.
	 */
	private static Boolean _isRestarting = false;

	public ImportFromRemoteJob(ConfigurationSubSystem configurationSubSystem, IRemoteFileSubSystem fileSubSystem, String product, String version) {
		super(PushToClientResources.DetectHostUpdates);

		_configurationSubsystem = configurationSubSystem;
		_fileSubSystem = fileSubSystem;
		
		_product = product;
		_version = version;
		_hostName = _fileSubSystem.getHost().getHostName();
	}
	
	@Override
    protected IStatus run(IProgressMonitor monitor) {       
		String systemType = _fileSubSystem.getHost().getSystemType().getId();
		
		String remotePath = Activator.getDefault().getDefaultLocationFor(systemType);
		String customPath = null;
		
		if(_configurationSubsystem != null){
			customPath = _configurationSubsystem.getCustomRemoteLocation();
		}
		if(customPath != null){
			remotePath = customPath;	//non null custom path overrides the default
		}

		if(remotePath != null){
			try {
				IRemoteFile remoteFolder = _fileSubSystem.getRemoteFileObject(remotePath, monitor);
				// A missing folder and a null handle both end the job with a cancel status; the
				// listing below relies on a real folder.
				if(remoteFolder != null && !remoteFolder.exists()){
					return Status.CANCEL_STATUS; //no remote folder
				}else if(remoteFolder == null){
					return Status.CANCEL_STATUS;
				}
				
				IRemoteFile[] children = _fileSubSystem.list(remoteFolder, monitor);
				
				// An empty listing, or no matching unapplied file, falls through to the OK status
				// at the end with nothing imported.
				if( children.length > 0){
					IRemoteFile latestUpdate = findLatestUpdate(children);
					if( latestUpdate != null){
						ConfigurationExtensionManager mgr = ConfigurationExtensionManager.getInstance();
						synchronized(mgr){
							if(_isRestarting){
								return Status.CANCEL_STATUS;
							}
							
							String title = PushToClientResources.UpdateFromHostTitle;
							String message = NLS.bind(PushToClientResources.UpdateFromHostMessage, _hostName);
							setPromptVerbage(title, message);
							
							IFolder cacheFolder = mgr.importToCache(latestUpdate, monitor);
							boolean success = doImport(mgr, cacheFolder, monitor);
							
							if(success){
								_isRestarting = true;
								// The stored serial is what alreadyUpdated compares against, so on
								// later scans files at or below this level are skipped.
								ConfigurationUtils.setConfigurationUpdateLevel(_latestSerial);
								ConfigurationUtils.setLastExportHost(_fileSubSystem.getHostAliasName());
								
							}else{
								//if we are forcing and not going down we should
								//disconnect here. 
								if(forceUpdate()){
									//if we didn't restart because the user doesn't want
									//to we need to disconnect from the server.
									try {
										_fileSubSystem.disconnect(true);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							return Status.OK_STATUS;
						}
					}
				}
				
			} catch (SystemMessageException e) {
				// Remote errors are logged and the job still ends with an OK status.
				SystemBasePlugin.logError("ImportFromRemoteJob.run()", e);
			}
		}
		return Status.OK_STATUS;
	}

	private IRemoteFile findLatestUpdate(IRemoteFile[] children) {
		_latestUpdate = null;
		_latestSerial = 0;
		
		// For example, product rdz matches rdz-8.0-12.cfg, which splits on '-' into rdz, 8.0 and
		// 12.cfg, giving version 8.0 and serial 12.
		String pattern = _product+"-.*-.*.cfg";
		for(int i=0;i<children.length;i++){
			IRemoteFile file = children[i];
			
			String fileName = file.getName();
			if(fileName.matches(pattern)){
				String[] portions = fileName.split("-");
				if (portions.length > 2) {
					String configVersion = portions[1];
					String serial = portions[2].replace(".cfg", "");
					
					if(matchVersion(_version, configVersion)){
						int serialNo = getSerialNumber(serial);
						if(!alreadyUpdated(serialNo)){
							// A serial that fails to parse becomes 0 and so never beats the
							// starting value of 0. Among candidates the highest serial wins; on
							// equal serials the first one listed is kept.
							if (serialNo > _latestSerial) {								
								_latestUpdate = file;
								_latestSerial = serialNo;
							}
						}
					}
				}
			}
		}
		
		return _latestUpdate;
	}

	private boolean matchVersion(String productVersion,
			String configVersion) {
		// Only major parts are compared, e.g. 8.0.1 and 8.5 both give 8 and match.
		int pV = getMajor(productVersion);
		int cV = getMajor(configVersion);
		if(pV == cV)
			return true;
		
		return false;
	}
	
	private int getMajor(String version){
		int major = 0;
		
		// A version with no dot, a leading dot or a non-numeric major part gives 0; e.g. '8'
		// yields 0, not 8.
		int firstDot = version.indexOf(".");
		if(firstDot > 0){
			String majorStr = version.substring(0, firstDot);
			try{
				major = Integer.parseInt(majorStr);
			}catch(Exception e){}
		}
		return major;
	}
	
	private int getSerialNumber(String serialStr){
		int serial = 0;
		try{
			serial = Integer.parseInt(serialStr);
		}catch(Exception e){}
		return serial;
	}
	
	private boolean alreadyUpdated(int serialNo){
		// A missing or unparsable stored level counts as 0, so any positive serial is then new.
		// For example, stored 12 rejects serials up to 12 and accepts 13.
		String storedSerial = ConfigurationUtils.getConfigurationUpdateLevel();
		int storedSerialNo = getSerialNumber(storedSerial);
		
		if( storedSerialNo >= serialNo)
			return true;
		
		return false;
	}
}
