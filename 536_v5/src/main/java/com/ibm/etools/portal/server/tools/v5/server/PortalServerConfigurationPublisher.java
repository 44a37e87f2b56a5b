/*
 * Extends the WebSphere v5 configuration publisher so that the portal's log.properties and
 * ConfigService.properties are brought in line with the server configuration before resources are
 * published. publish(resources, monitor) first runs publish(monitor), which acts only on a
 * PortalServerConfiguration. It derives the portal directory from the runtime location. It then
 * writes the useAppServerLog flag through LogProperties and the HTTP port of the "*" host alias
 * through ConfigServiceProperties.
 */
package com.ibm.etools.portal.server.tools.v5.server;

import com.ibm.etools.server.core.resources.IPublishableResource;
import com.ibm.etools.websphere.runtime.locator.WASRuntimeLocator;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.ServerConfiguration;
import com.ibm.etools.websphere.tools.v5.ServerConfigurationPublisher;
import com.ibm.etools.websphere.tools.v5.UnitTestServer;
import com.ibm.etools.websphere.tools.v5.common.internal.util.Logger;
import com.ibm.etools.websphere.tools.v5.internal.util.HostAliasInfo;

import java.util.AbstractList;
import java.util.Iterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class PortalServerConfigurationPublisher extends
		ServerConfigurationPublisher {
	
	public PortalServerConfigurationPublisher(UnitTestServer launcher, ServerConfiguration configuration, boolean updateConfig, String fullPublishPreferenceValue) {
		super(launcher, configuration,updateConfig,fullPublishPreferenceValue);
	}
	
	/**
	 * Updates the portal properties files first and then publishes the
	 * resources if that step reported an OK status.
	 */
	public IStatus[] publish(IPublishableResource[] resources, IProgressMonitor monitor) {
		IStatus status = publish(monitor);
		// publish(monitor) returns a newly built OK status on every path, so this test passes and
		// the superclass publish always runs.
		if (status != null && status.getSeverity() == IStatus.OK) {
			return super.publish(resources, monitor);
		} else {
			return new IStatus[] { status };
		}
	}
	
	protected IStatus publish(IProgressMonitor monitor) {
		try
		{
			if (super.config instanceof PortalServerConfiguration)
			{
				// get the location of the contained server
				IPath wpLoc=
					WASRuntimeLocator.getRuntimeLocation(super.config.getServerType()).removeLastSegments(1).append("portal_v50"); //$NON-NLS-1$
		
				// perform changes for log.properties
				boolean isUseAppServerLog = ((PortalServerConfiguration)super.config).getWpsInfo().getIsUseAppServerLog();
				// wpLoc is the runtime location with its last segment swapped: a runtime at
				// /rt/base_v5 gives /rt/portal_v50.
				LogProperties lp = new LogProperties(wpLoc);
				lp.setIsUseAppServerLog(isUseAppServerLog);
				// This runs before the alias scan; if it throws, ConfigService.properties is not
				// rewritten.
				lp.publish();

				
				// perform change for ConfigService.properties
				String hostPortHttp=null;
				AbstractList hostAliasLst = super.config.getHostAliasLst();
				// find the HostAliasInfo where host name is *
				if(hostAliasLst!=null)
				{
					for(Iterator iter=hostAliasLst.iterator();iter.hasNext();)
					{						
						HostAliasInfo alias = (HostAliasInfo)iter.next();
						// The null check keeps the port of the first "*" alias and ignores any
						// later "*" alias.
						if( alias.getHostName().equals("*") && (hostPortHttp ==null) ) //$NON-NLS-1$
						{
							// save the port information
							hostPortHttp=alias.getPortStr();
						}
					}
				}
				ConfigServiceProperties cp =
					new ConfigServiceProperties(wpLoc);
				// With no "*" alias the port stays null, and ConfigService.properties is rewritten
				// with its lines unchanged.
				cp.setHostPortHttp(hostPortHttp);
				cp.publish();
			}
		// failures are only logged; the publish still reports success
		} catch(Exception e){
			Logger.println(2, this, "publish()", "Cannot update properties files.",e);
		}
		IStatus status =
			new Status(
				IStatus.OK,
				"com.ibm.etools.portal.server.tools.v5",
				IStatus.OK,
				WebSpherePlugin.getResourceStr("L-PublishSuccess"),
				null);
		return status;		
	}

}
