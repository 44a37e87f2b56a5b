package com.ibm.etools.portal.server.tools.common.rft;

import com.ibm.etools.ftp.core.internal.FtpFirewall;
import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;

/**
 * Portal Remote File Transfer connection info.
 */
public class PortalRFTConnectionData extends RFTConnectionData
{
	/**
	 * Creates a connection data object.
	 */
	public PortalRFTConnectionData()
	{
		super();
		init();
	}

	/**
	 * Replaces the copy and FTP connection data with the portal variants.
	 */
	protected void init()
	{
		// Swaps each stock copy or FTP entry for its portal subclass, keeping the same array
		// positions; other transfer methods are left as they are.
		for (int i=0; i<RFT_METHODS_NO; i++)
		{
			if (connectionData[i] instanceof CopyConnectionData)
			{
				connectionData[i] = new PortalCopyConnectionData();
			}
			else if (connectionData[i] instanceof FTPConnectionData)
			{
				connectionData[i] = new PortalFTPConnectionData();
			}
		}
		// Defaults are applied after the swap so they go to the portal instances.
		setDefaults();
	}

	/**
	 * Sets the default connection data
	 */
	protected void setDefaults()
	{
		setActiveConnectionData("Local copy"); //$NON-NLS-1$
		// The casts assume init replaced this entry; a stock instance would throw
		// ClassCastException.
		PortalCopyConnectionData copy = (PortalCopyConnectionData) getConnectionData("Local copy"); //$NON-NLS-1$
		if (copy != null)
		{
			copy.setTargetDir(""); //$NON-NLS-1$
			// Props dir is cleared along with the target dir, since this is the field the portal
			// variants add.
			copy.setPropsDir(""); //$NON-NLS-1$
		}
		PortalFTPConnectionData ftp = (PortalFTPConnectionData) getConnectionData("FTP file transfer"); //$NON-NLS-1$
		if (ftp != null)
		{
			ftp.setTargetDir(""); //$NON-NLS-1$
			ftp.setUserLogin(""); //$NON-NLS-1$
			ftp.setUserPasswd(""); //$NON-NLS-1$
			ftp.setConnectTimeout(10000);
			ftp.setIsPassiveMode(false);
			ftp.setIsUseFirewall(false);
			// A fresh firewall object with empty fields replaces any inherited firewall settings.
			FtpFirewall firewall = new FtpFirewall();
			firewall.setHostname(""); //$NON-NLS-1$
			firewall.setPassword(""); //$NON-NLS-1$
			firewall.setSocksHostName(""); //$NON-NLS-1$
			firewall.setUserID(""); //$NON-NLS-1$
			ftp.setFirewallData(firewall);
		}
	}
}
