package com.ibm.etools.mft.runtime.core.util;

import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.Options;
import com.ibm.etools.mft.bar.deploy.builder.BrokerArchiveDependencyManager;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.runtime.core.remote.ExecGrpResource;
import com.ibm.etools.mft.runtime.server.MBTestServer;
import com.ibm.wtp.server.core.resources.IRemoteResource;

import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;

//Description of what is happening...the properties may not have changed, but some of the deployables may have
//been added or deleted between an old bar and a new bar. 
public class BrokerArchiveRuntimeStaleOperation {
	private MBTestServer fMBTestServer;
	private BrokerArchiveFile fBrokerArchive;
	private Collection fWorkspaceDeployables;
	/**
	 * 
	 * @param server
	 * @param workspaceDeployables
	 */
	public BrokerArchiveRuntimeStaleOperation(MBTestServer server, Collection workspaceDeployables)
	{
		super();
		fMBTestServer = server;
		fBrokerArchive = fMBTestServer.getBrokerArchive();
		fWorkspaceDeployables= workspaceDeployables;
	}
	
	
	public boolean shouldRedployBrokerArchive()
	{		
		Set barResources = new HashSet();
		
		//Determine if the file itself is stale
		Options key = fBrokerArchive.getBrokerArchiveDeployModel().getDeployRoot().createOption("uteSyncKey");
		// A missing key becomes "" so the compare further down cannot hit a null.
		String uteBarKey = key.getValue() != null ? key.getValue() : ""; 
		// A stale archive file forces a redeploy before any per-deployable check runs.
		if (BrokerArchiveDependencyManager.getInstance().isBrokerArchiveStale(fBrokerArchive.getFileHandle()))
		{
			
			if(BARPlugin.getInstance().isBARDebugging())
				System.out.println("Archive is stale");
			return true;
		}
		//From each deployable resource, grab their bar references
		for (Iterator iter = fWorkspaceDeployables.iterator(); iter.hasNext();) {
			IFile workspaceDeployableFile = (IFile) iter.next();

			Deployable fileDeployable = fBrokerArchive.getBrokerArchiveDeployModel().getDeployableFromWorkspaceResource(workspaceDeployableFile);
			if(fileDeployable != null && fileDeployable.getBarResource() != null)
				barResources.add(fileDeployable.getBarResource());
			else				
			{
				if(BARPlugin.getInstance().isBARDebugging())
					System.out.println("No deployable found in archive file for: " + workspaceDeployableFile);
				// Any workspace deployable missing from the archive model forces a redeploy.
				return true;
			}
			
		}	
		
		//Get the remote resources...
		Hashtable runtimeResources = getRemoteResources();
		
		
		
		for (Iterator iter = barResources.iterator(); iter.hasNext();) {
			String barResourceName = (String) iter.next();
			
			if(runtimeResources.containsKey(barResourceName))
			{
				ExecGrpResource resource = (ExecGrpResource)runtimeResources.get(barResourceName);
				// The runtime resource must have been deployed from an archive whose name equals
				// the sync key; otherwise redeploy.
				if(!uteBarKey.equals(resource.getBARFileName())){
					if(BARPlugin.getInstance().isBARDebugging())
						System.out.println("UTE BAR Key not equal to deployable bar key");
					return true;
				}
					
			}
			else 	
			{
				if(BARPlugin.getInstance().isBARDebugging())
					System.out.println("UTE BAR Key not found for:" + barResourceName);
				// A bar resource absent from the runtime also forces a redeploy.
				return true;
			}
		}	
	
		// Reached only when every deployable is in the archive and on the runtime with a matching
		// key.
		return false;
	}

	/**
	 * 
	 * @return the remote resources keyed by deployable name
	 */
	private Hashtable getRemoteResources() {
		Hashtable table = new Hashtable();
		try {			
			IRemoteResource[] resources = fMBTestServer.getRemoteResources(null, null);
			if(resources != null)
			{
				for (int i = 0; i < resources.length; i++) {
					// Assumes every remote resource is an ExecGrpResource; any other type throws,
					// the exception is swallowed, and the table stays partly filled.
					ExecGrpResource resource = (ExecGrpResource)resources[i];
					// Keyed by "name.extension", so a later resource with the same name overwrites
					// an earlier one.
					table.put(resource.getDeployableName(), resource);
				}
			}	
		} catch (Exception e) {
			// be quiet if no remote resource can be found
		}
	 	
		return table;
	}

}
