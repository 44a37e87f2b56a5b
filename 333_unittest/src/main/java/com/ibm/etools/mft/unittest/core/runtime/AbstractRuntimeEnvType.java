package com.ibm.etools.mft.unittest.core.runtime;

import com.ibm.etools.mft.unittest.core.runtime.mb.MBRuntimeInstance;
import com.ibm.wbit.comptest.common.framework.IRuntimeEnvType;
import com.ibm.wbit.comptest.common.framework.IRuntimeInstance;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerType;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.ServerUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public abstract class AbstractRuntimeEnvType implements IRuntimeEnvType {
	
	public final static String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation " + "2005, 2006" + //$NON-NLS-$
	" - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +	 //$NON-NLS-$
	"restricted by GSA ADP Schedule Contract with IBM Corp.".intern();	
	
	private String _name ;	

	/**
	 * gets the runtime instances that can be used for this runtime environment
	 * All the workspace servers whose server type is mapped to this runtime
	 * environment are returned.
	 * 
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeEnvType#getRuntimeInstances()
	 */
	public List getRuntimeInstances() {
		List list = new LinkedList() ; 
		/* get a list of the workspace servers */ 
		List servers = ServerCore.getResourceManager().getServers() ; 
		/* walk them */ 
		for (Iterator it = servers.iterator(); it.hasNext();) {
			IServer server = (IServer) it.next(); 
			/* get the server id */ 
			String id = server.getServerType().getId(); 
			// Only servers whose type is mapped to this environment's id become instances; an
			// empty list comes back when none match or the workspace has no servers.
			if (this.isServerTypeAllowed(id)) {
				// Every matching server is wrapped as an MBRuntimeInstance, whatever the concrete
				// subclass, and the instance is told which environment type produced it.
				MBRuntimeInstance runtime = new MBRuntimeInstance(server) ; 
				runtime.setEnvType(this); 
				list.add(runtime) ; 
			}
		}
		return list ;
	}

	protected boolean isServerTypeAllowed(String serverTypeId) {
		// Server types with no runtimeServerType extension entry map to null and are never
		// allowed; a type declared without runtimeEnvTypeID maps to "none" and so matches only an
		// environment whose id is "none".
		String runtimeTypeId = (String) RuntimeLocator.getRuntimeServerTypes().get(serverTypeId) ; 
		if (runtimeTypeId == null) {
			return false ; 
		}
		return (runtimeTypeId.equals(getRuntimeEnvTypeID())); 
	}

	public abstract String getRuntimeEnvTypeID();

	public abstract String getServerTypeID();
	
	

	/* (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeEnvType#createRuntimeInstance(java.lang.Object)
	 */
	public IRuntimeInstance createRuntimeInstance(Object input) {
		// The input must be an IProgressMonitor or null; any other object fails this cast with a
		// ClassCastException.
		IProgressMonitor monitor = (IProgressMonitor) input ; 
		if (monitor == null) {
			monitor = new NullProgressMonitor() ;
		}
		/* get the element for the target environment */ 
		IServerType serverType = ServerCore.getServerType(getServerTypeID()); 
		/* make a hookup for it */ 
		IServer runtimeEnvServer = null ; 
		IServerWorkingCopy serverwc = null ; 
		IFile serverfile = null ; 
		// A server file in the default server project is only requested when the preference asks
		// for resources in the workspace; otherwise a null file is passed to createServer.
		if (ServerCore.getServerPreferences().isCreateResourcesInWorkspace()) {
			serverfile = ServerUtil.getUnusedServerFile(ServerUtil.getDefaultServerProject(), serverType) ; 
		}
		try {
			serverwc = serverType.createServer(null, serverfile, null) ; 
			ServerUtil.setServerDefaultName(serverwc) ; 
			runtimeEnvServer = serverwc.save(monitor) ; 
		} catch( CoreException ce ) {
			runtimeEnvServer = null ; 
		} finally {
			// The working copy is released whether or not save succeeded; it stays null if
			// createServer itself threw.
			if (serverwc != null) {
				serverwc.release(); 
			}
		}
		/* create a representation of the runtime */ 
		IRuntimeInstance runtimeInstance = createRuntimeInstance(runtimeEnvServer, null) ; 
		return runtimeInstance ;
	}
	
	/**
	 * Instances wrap servers held by the server framework, so they outlive this object.
	 */
	public boolean isPersistantInstances() {
		return true; // all these make reference to the server instances maintained by the Server framework.
	}
	
	
    /**
     * Returns the name of this runtime environment
     */
	public String getName(){
		return _name ;
	}

	/**
	 * @param name
	 */
	public void setName(String name) {
		_name = name ; 		
	}

}
