/*
 * Builds the file service for a host as an AIXDStoreFileService and sizes its download and upload
 * buffers from the RSE preference store. A listener registered on the plugin preferences then
 * keeps the same service's buffer sizes in step with later preference changes. Each call to
 * createFileService makes a new service and adds one more listener.
 */
package com.ibm.etools.unix.internal.core.subsystems;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.files.IFileService;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.dstore.DStoreFileSubSystemConfiguration;
import org.eclipse.rse.ui.RSEUIPlugin;

public class AIXFileSubSystemConfiguration extends DStoreFileSubSystemConfiguration
{

	/**
	 * Over-ride this so we can set the buffer size for the download and upload routines
	 */
	public IFileService createFileService(IHost host)
	{
		IPreferenceStore store = RSEUIPlugin.getDefault().getPreferenceStore();
		DStoreConnectorService connectorService = (DStoreConnectorService)getConnectorService(host);
		AIXDStoreFileService service = new AIXDStoreFileService(connectorService, RemoteFileUtility.getSystemFileTransferModeRegistry());				
		service.setIsUnixStyle(isUnixStyle());

		// The preference is read in kilobytes, so 64 becomes 64*1024 = 65536 bytes; an unset int
		// preference reads as 0 and falls back to 10*1024 = 10240.
		int dvalue = store.getInt("org.eclipse.rse.subsystems.files.core.preferences.download.buffer.size") * 1024;
			
		if (dvalue == 0)
			dvalue = 10*1024;
		
		service.setBufferDownloadSize(dvalue);
		
		// Uploads use the same kilobyte conversion and the same 10240-byte fallback as downloads.
		int uvalue = store.getInt("org.eclipse.rse.subsystems.files.core.preferences.upload.buffer.size") * 1024;
		if (uvalue == 0)
			uvalue = 10*1024;
		
		service.setBufferUploadSize(uvalue);
				
		// Each event updates only the buffer whose preference key changed; other keys are ignored.
		Preferences.IPropertyChangeListener preferenceListener = new Preferences.IPropertyChangeListener() 
		{
			public void propertyChange(Preferences.PropertyChangeEvent event) 
			{
				String propertyName = event.getProperty();
				if (propertyName.equals("org.eclipse.rse.subsystems.files.core.preferences.download.buffer.size"))
				{
					String newValue = (String)event.getNewValue();
					// parseInt throws NumberFormatException on non-numeric text, and the parsed
					// number goes to the setter without further conversion.
					int value = Integer.parseInt(newValue);
					service.setBufferDownloadSize(value);					
				}
				else if (propertyName.equals("org.eclipse.rse.subsystems.files.core.preferences.upload.buffer.size"))
				{
					String newValue = (String)event.getNewValue();
					int value = Integer.parseInt(newValue);
					service.setBufferUploadSize(value);
				}								
			}
		};			
		
		Preferences pstore = RSEUIPlugin.getDefault().getPluginPreferences();		
		pstore.addPropertyChangeListener(preferenceListener);
		
		return service;
	}
	
	
}
