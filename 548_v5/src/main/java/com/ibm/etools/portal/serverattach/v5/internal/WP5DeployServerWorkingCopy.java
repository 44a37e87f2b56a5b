/*
 * Decides whether portals can be imported or deployed. The check passes only when the server
 * configuration is a WP5DeployServerConfiguration whose Portal info has a home page, a
 * personalized home page and an install location, and the active connection is a copy or FTP
 * connection with its required fields filled in.
 */
package com.ibm.etools.portal.serverattach.v5.internal;

import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;
import com.ibm.wtp.server.core.model.IServerConfigurationDelegate;

public class WP5DeployServerWorkingCopy extends WP5AttachServerWorkingCopy
{

	public WP5DeployServerWorkingCopy()
	{
	}

	public boolean canImportDeployPortals()
	{
		// get the Portal info from the server configuration
		WPSInfo wpsInfo = null; 
		try
		{
			IServerConfigurationDelegate serverConfig = server.getServerConfiguration().getDelegate();
			// Any other configuration type leaves wpsInfo null, which yields false below.
			if ( serverConfig instanceof WP5DeployServerConfiguration )
			{
				wpsInfo = ((WP5DeployServerConfiguration)serverConfig).getWpsInfo();
			}
		} catch ( Exception e )
		{
			// Any exception while obtaining the configuration counts as not ready.
			return false;
		}
		
		if ( wpsInfo == null )
			return false;
		else
		{
			// These checks are untrimmed, so a value of only spaces passes here, unlike the
			// connection fields below.
			if ( wpsInfo.getPortalHomePage().equals("") )
				return false;
			if ( wpsInfo.getPortalPersonalizedHomePage().equals("") )
				return false;
			if ( wpsInfo.getPortalInstallLocation().equals("") )
				return false;

			boolean connectDataValid = false;
			// An active connection of any other type keeps connectDataValid false; a copy
			// connection whose target directory is "  " trims to "" and also fails.
			IConnectionData coreConnData = getRFTConnectionData().getActiveConnectionData();
			if ( coreConnData instanceof CopyConnectionData )
			{
				CopyConnectionData connData = (CopyConnectionData)coreConnData;
				connectDataValid = !connData.getTargetDir().trim().equals("");
			} else if ( coreConnData instanceof FTPConnectionData )
			{
				FTPConnectionData connData = (FTPConnectionData)coreConnData;
				// FTP needs URL, target directory and login all non-blank after trimming.
				connectDataValid = !connData.getUrl().trim().equals("")
					&& !connData.getTargetDir().trim().equals("")
					&& !connData.getUserLogin().trim().equals("");				
			}

			if ( !connectDataValid )
				return false;
				
			// passes all conditions
			return true;
		}
	}
}
