package com.ibm.etools.mft.runtime;

import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.Options;
import com.ibm.etools.mft.bar.handler.BARModelHandlerManager;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.runtime.plugin.RuntimeMessages;
import com.ibm.etools.mft.runtime.remote.ExecGrpResourceHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;

/**
 * 
 * This class checks whether the run-time archive has to be redeployed.
 * That is the case if the archive is stale, if a resource of the selection
 * has no deployable in the archive, or if a bar entry of the selection is
 * missing on the server or was deployed there with a different bar key.
 * 
 */

public class BrokerArchiveRuntimeStaleOperation {

	private BrokerArchiveFile fBrokerArchive;
	private MBTestServerManager fMBTestServer;
	
	public BrokerArchiveRuntimeStaleOperation(MBTestServerManager server){
		fMBTestServer =server;
		fBrokerArchive = fMBTestServer.getBrokerArchive();
	}
	
	/**
	 * @return An error string if the archive can not be deployed
	 * null if it can be deployed
	 */
	public String shouldRedployBrokerArchive(Collection deployableResourcesList){
		
		//If the archive is stale then redeploy
		
		Options option = fBrokerArchive.getBrokerArchiveDeployModel().getDeployRoot().createOption("uteSyncKey"); //$NON-NLS-1$
		// A missing sync key is treated as an empty string, so any server entry that has a bar key
		// fails the comparison below instead of throwing a NullPointerException.
		String utekey = "";
		if(option.getValue() != null){
			utekey = option.getValue();
		}
		// Staleness is checked first and short-circuits everything else, so no remote helper is
		// created when the archive itself is out of date.
		boolean isStale = BARModelHandlerManager.getInstance().getActiveHandler().isBrokerArchiveStale(fBrokerArchive.getFileHandle());
		if(isStale){
			if(BARPlugin.getInstance().isBARDebugging()){
				System.out.println("Archive is stale");
			}
			return RuntimeMessages.barIsStale;
		}else{
			//for each deployabl resources in the selection - check if there are BarEntry Names
			//and if they exist in the remote
			
			Set remoteBarEntryNames = new HashSet();
			Iterator iter = deployableResourcesList.iterator();
			
			while(iter.hasNext()){
				IResource rs = (IResource)iter.next();
				// Application and library projects are looked up through their .project file,
				// because that file, not the project, maps to a deployable in the archive model.
				if(rs instanceof IProject && ApplicationLibraryHelper.isApplicationOrLibraryProject((IProject)rs)){
					rs = rs.getProject().getFile(".project");  //$NON-NLS-1$
				}
				
				List deployable = fBrokerArchive.getBrokerArchiveDeployModel().getDeployableFromWorkspaceResource(rs);
				Deployable dep = null;
				if(deployable != null){
					// Only the first deployable mapped to the resource is consulted; any further
					// entries in the list are ignored.
					dep = (Deployable)deployable.get(0);
				}
				
				// The first resource without a usable deployable ends the whole check with an
				// error naming that resource's workspace path.
				if(dep ==null || dep.getBarEntry().isEmpty()){
					//something is wrong - no deployable resources found
					if(BARPlugin.getInstance().isBARDebugging()){
						System.out.println("No deployable found in archive file for: "+rs); //$NON-NLS-1$
					}
					return NLS.bind(RuntimeMessages.noDeployableFoundInBAR, rs.getFullPath().toString());
				}
				
				
				// Collecting names into a set means an entry shared by several resources is
				// checked on the server only once.
				remoteBarEntryNames.addAll(dep.getBarEntryNames());
				
			}
			
			
			//verify that the bar key is the same as the server dir =bar-key
			ExecGrpResourceHelper remoteExecHelper = fMBTestServer.createRemoteResourceHelper();
			Iterator entries = remoteBarEntryNames.iterator();
			while (entries.hasNext()) {
				String barEntryName = (String) entries.next();
				// Every collected entry must exist remotely and carry the same bar key; the first
				// mismatch or absence returns, so at most one problem is reported.
				if(remoteExecHelper.continasExecGrpResource(barEntryName)){
					String barkey = remoteExecHelper.getExecGrpResource(barEntryName).getBARFileName();
					if(!utekey.equals(barkey)){
						if(BARPlugin.getInstance().isBARDebugging()){
							System.out.println("UTE BAR Key not equal to deployable bar key"); //$NON-NLS-1$
						}
						//error : bar key is not equal to the server bar key
						return RuntimeMessages.barKeyNotEuqalToServerBarKey; 
					}	
				}else{
					if(BARPlugin.getInstance().isBARDebugging()){
						System.out.println("UTE BAR Key not found for:"+barEntryName); //$NON-NLS-1$
					}
					//error : bar key does not exist on the server
					return RuntimeMessages.barKeyNotFound;
				}
			}
			
		}
		// Reached only when the archive is not stale, every resource has a deployable and every
		// entry matches on the server.
		return null;
			
	}

}
