package com.ibm.etools.portal.server.tools.v6.internal.rft;

import com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;

/**
 * Represents the PortalRFTConnectionData for WP6. It contains the different
 * RFTConnectionDatas which might be needed for this server.
 */
public class PortalRFTConnectionData extends
		com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData {
	
	/**
	 * Swaps each copy or FTP entry in connectionData for the WP6 subclass, leaving other types as
	 * they are; setDefaults runs after the swap so the defaults land on the new objects.
	 */
	protected void init() {
		// Create WP6 variants
		for (int i = 0; i < RFT_METHODS_NO; i++) {
			if (connectionData[i] instanceof CopyConnectionData) {
				connectionData[i] = new PortalCopyConnectionData();
			}
			else if (connectionData[i] instanceof FTPConnectionData) {
				connectionData[i] = new PortalFTPConnectionData();
			}
		}
		setDefaults();
	}

}
