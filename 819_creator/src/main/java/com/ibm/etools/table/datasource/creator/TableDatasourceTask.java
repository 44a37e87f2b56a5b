/*
 * Decides whether the table and datasource creation step applies and runs it. getTaskStatus
 * returns 2 only for a UnitTestServer with a ServerConfiguration, in server state 5, when
 * BackendTools finds CMPs in at least one EJB module project; otherwise it returns 0.
 */
package com.ibm.etools.table.datasource.creator;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.model.IServerTaskDelegate;
import com.ibm.etools.server.j2ee.IEJBModule;
import com.ibm.etools.table.datasource.creator.actions.CreateBackendsAction;
import com.ibm.etools.websphere.tools.v5.ServerConfiguration;
import com.ibm.etools.websphere.tools.v5.UnitTestServer;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;

/**
 * Server task that runs the action creating the tables and datasources
 * for a WebSphere unit test server.
 */
public class TableDatasourceTask implements IServerTaskDelegate {
	
	public void init(){}

	public byte getTaskStatus(IServer srv, IServerConfiguration config, List[] listForUserInput, IDeployable[] elements){
		// Only offered for a WebSphere unit test server with its server configuration.
		if (!(srv instanceof UnitTestServer &&
			  config instanceof ServerConfiguration)	   )
		 return 0;
		 
		// Offered only in server state 5 and when some EJB module contains CMPs.
		if ( srv.getServerState() != 5) {return 0;}	
		int numModules = elements.length;
		BackendTools backendTools = BackendTools.getInstance();
		boolean isTableNeeded = false;
		for (int x = 0; x < numModules; x++) {
		 // Both interfaces are needed: one marks EJB modules, the other supplies getProject for
		 // the CMP check.
		 if (elements[x] instanceof IEJBModule && elements[x] instanceof IDeployableProject)	
		 {
			IDeployableProject deployable = (IDeployableProject)elements[x]; 
		    if( backendTools.isEJBProjectContainsAnyCMPs(deployable.getProject()) )
		    	isTableNeeded = true;
		 }
		}
		// An empty elements array leaves the flag false, so 0 is returned.
		if (!isTableNeeded) {return 0;}
			
		
		return 2;
	} 

	public IStatus performTask(final IServer srv, final IServerConfiguration config, List[] lists, IDeployable[] elements, final IProgressMonitor monitor){
		final CreateBackendsAction action = new CreateBackendsAction() ;
		// The casts depend on the same types that getTaskStatus checked; any other type throws
		// ClassCastException.
		action.initialize((UnitTestServer)srv,(ServerConfiguration)config, elements);
		
		// An anonymous class can only read final locals, so the status is passed out through a
		// field of this final holder.
		class Wrapper{ 	IStatus status; }
		final Wrapper wrapper = new Wrapper();
		
		// syncExec blocks until run finishes on the display thread, so wrapper.status is set
		// before it is returned; the Thread is used only as a Runnable and never started.
		Display.getDefault().syncExec(new Thread(){
			public void run(){
				wrapper.status = action.execute(monitor);			
		}});
	
		return wrapper.status;
	}
}
