/*
 * Builds the DStore file service for a host. It sets the service's Unix-style flag and its
 * download and upload buffer sizes from the RSE preference store. It then registers a listener so
 * that later edits to those two preferences reach the same service instance. Server launcher
 * properties come from UnixConnectorServiceManager, the source the process and shell
 * configurations also use.
 */
package com.ibm.etools.unix.internal.core.subsystems;

import com.ibm.etools.unix.core.connectorservice.UnixConnectorServiceManager;
import com.ibm.etools.unix.core.subsystems.IUnixFileSubSystemConfiguration;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.services.files.IFileService;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.dstore.DStoreFileSubSystemConfiguration;
import org.eclipse.rse.ui.RSEUIPlugin;

public abstract class UnixFileSubSystemConfiguration extends
		DStoreFileSubSystemConfiguration implements
		IUnixFileSubSystemConfiguration {
	public IFileService createFileService(IHost host) {
		IPreferenceStore store = RSEUIPlugin.getDefault().getPreferenceStore();

		// The host's connector service must be a DStoreConnectorService, or this cast throws
		// ClassCastException.
		DStoreConnectorService connectorService = (DStoreConnectorService) getConnectorService(host);

		final UnixDStoreFileService service = new UnixDStoreFileService(
				connectorService, RemoteFileUtility
						.getSystemFileTransferModeRegistry());
		service.setIsUnixStyle(isUnixStyle());

		// The stored value is multiplied by 1024, so a preference of 8 gives 8192. An unset or
		// zero preference reads as 0 and falls back to 10240.
		int dvalue = store.getInt("org.eclipse.rse.subsystems.files.core.preferences.download.buffer.size");
		dvalue *= 1024; // convert to bytes
		if (dvalue == 0) {
			dvalue = 10240; // default size
		}
		service.setBufferDownloadSize(dvalue);

		// The upload size follows the same rule: 4 gives 4096, and 0 gives 10240.
		int uvalue = store.getInt("org.eclipse.rse.subsystems.files.core.preferences.upload.buffer.size");
		uvalue *= 1024; // convert to bytes
		if (uvalue == 0) {
			uvalue = 10240; // default size
		}
		service.setBufferUploadSize(uvalue);

		// The anonymous listener captures the final service, so later edits to either buffer-size
		// preference update this instance; other property names match neither branch and change
		// nothing.
		Preferences.IPropertyChangeListener preferenceListener = new Preferences.IPropertyChangeListener() {

			public void propertyChange(Preferences.PropertyChangeEvent event) {
				String propertyName = event.getProperty();

				if (propertyName
						.equals("org.eclipse.rse.subsystems.files.core.preferences.download.buffer.size")) {
					// The event's new value must be a String holding a decimal integer, or the
					// cast or parseInt throws; the parsed number goes straight to the service.
					int value = Integer.parseInt((String) event.getNewValue());
					service.setBufferDownloadSize(value);
				}

				else if (propertyName
						.equals("org.eclipse.rse.subsystems.files.core.preferences.upload.buffer.size")) {
					int value = Integer.parseInt((String) event.getNewValue());
					service.setBufferUploadSize(value);
				}

			}
		};

		// The listener goes on the plugin preferences, and each call to this method adds one more.
		Preferences pstore = RSEUIPlugin.getDefault().getPluginPreferences();
		pstore.addPropertyChangeListener(preferenceListener);

		return service;
	}
	
	public IServerLauncherProperties createServerLauncher(IConnectorService connectorService) {
		return UnixConnectorServiceManager.createServerLauncher(connectorService);
	}
}
