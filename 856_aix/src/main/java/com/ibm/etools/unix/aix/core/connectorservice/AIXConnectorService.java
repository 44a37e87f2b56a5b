package com.ibm.etools.unix.aix.core.connectorservice;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.unix.aix.core.Activator;
import com.ibm.etools.unix.core.UnixCorePlugin;
import com.ibm.etools.unix.core.connectorservice.UnixConnectorService;
import com.ibm.etools.unix.internal.core.UnixCoreResources;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;

/**
 * ConnectorService implementation for UNIX file AIX.
 *  
 *
 */
public class AIXConnectorService extends UnixConnectorService
{
	/**
	 * Constructor for AIXConnectorService.
	 * @param name
	 * @param description
	 * @param host
	 */
	public AIXConnectorService(String name, String description, IHost host)
	{
		super(name, description, host);
	}
	
	
	/**
	 * Returns true for any OS whose name starts with "aix" in any case, and false for everything
	 * else. With strict checking on, only versions 6.1 and 7.1 pass silently; any other version
	 * shows a warning but still returns true.
	 */
	public boolean validateOS()
	{
		boolean result=false;
	    String osName = this.getServerOSName();
		// The name is lower-cased before the prefix test, so "AIX" and "Aix" both match. A null
		// name would throw here.
		if (osName.toLowerCase().startsWith("aix")) //$NON-NLS-1$
		{
		    if(this.useStrictOSChecking())
		    {
				String osVersion=this.getServerOSVersion();
				// The return value is ignored; only the call itself takes place.
				this.getServerOSArch();

				// The check is an exact string match, so "6.1.0" or "7.2" lands in the warning
				// branch.
				if(osVersion.equals("6.1")) //$NON-NLS-1$
				{
					result=true;
				}
				else if(osVersion.equals("7.1")) //$NON-NLS-1$
				{
					result=true;
				}
				else
				{
					
					IPreferenceStore pstore =UnixCorePlugin.getDefault().getPreferenceStore();
					
					String msg = NLS.bind(UnixCoreResources.MSG_COMM_OS_VERSION_NOT_SUPPORTED,osName+' '+osVersion);
					final String ID = "RSEC1002"; //$NON-NLS-1$
					String key ="com.ibm.etools.unix.core.preferences.show.os.warning";  //$NON-NLS-1$
					// The key names the preference that decides whether this warning is shown, and
					// RSEC1002 is the message ID passed with it.
					displayWarning(msg, ID, pstore, key);
					
					// let the connection proceed anyway as the message will be displayed as a warning not an error
					//   if message being displayed was an error then the connection should not be allowed to proceed.
					result=true;
				}
		    }
		    else
		    {
		    	// user does not want OS checking done 
		    	result=true;
		    }		    
		}
		
		return result;
	}
	

	protected void internalConnect(IProgressMonitor monitor) throws Exception
	{
		// Check for a valid aix license before connecting.
		LicenseCheck.requestLicense(Activator.getDefault(), "com.ibm.etools.unix.aix", "8.0.0"); //$NON-NLS-1$ //$NON-NLS-2$
		
		super.internalConnect(monitor);
	}	
	
	
}
