/*
 * Replaces the stock copy and FTP connection data entries in the inherited connectionData array
 * with their portal subclasses, so those transfer methods carry a properties directory.
 */
package com.ibm.etools.portal.serverattach.v5.internal.rft;

import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;

public class PortalRFTConnectionData extends RFTConnectionData {

	/**
	 * Constructor for PortalRFTConnectionData.
	 */
	public PortalRFTConnectionData() {
		super();
		init();
	}

	private void init() {
		// Each replacement keeps its array slot; entries of other types stay as the superclass
		// created them.
		for (int i = 0; i < RFT_METHODS_NO; i++) {
			if (connectionData[i] instanceof CopyConnectionData)
				connectionData[i] = new PortalCopyConnectionData();
			else if (connectionData[i] instanceof FTPConnectionData)
				connectionData[i] = new PortalFTPConnectionData();
		}
	}
}
