/*
 * Replaces the inherited copy and FTP connection-data entries with this package's portal
 * subclasses, keeping each array position, then applies defaults.
 */
package com.ibm.etools.portal.server.ui.v61.internal.rft;

import com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;

public class PortalRFTConnectionData extends com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData {

	/**
	 * @see com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData#init()
	 */
	protected void init() {
		// Only the first RFT_METHODS_NO slots are checked; entries of any other type stay
		// unchanged.
		for (int i = 0; i < RFT_METHODS_NO; i++) {
			if (connectionData[i] instanceof CopyConnectionData)
				connectionData[i] = new PortalCopyConnectionData();
			else if (connectionData[i] instanceof FTPConnectionData)
				connectionData[i] = new PortalFTPConnectionData();
		}
		// Runs after the loop, once the array holds the replacement objects.
		setDefaults();
	}

}
