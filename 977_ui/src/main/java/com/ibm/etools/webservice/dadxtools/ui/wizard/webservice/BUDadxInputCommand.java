/*
 * Copies details of a web service into fields that later wizard steps read through getters.
 * execute takes the implementation URL as the DADX name and works out the server type ID, either
 * from an existing server found by instance ID or, when there is no instance ID, from the factory
 * ID. execute reads ws_, and only the three-argument constructor sets it, so that constructor must
 * be used before execute runs. The project and EAR project names are only stored and returned.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.ws.internal.wsrt.IWebService;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;

public class BUDadxInputCommand extends AbstractDataModelOperation {
	private IWebService ws_;
	private String serverProject_;
	private String serverEARProject_;
	private String dadxName_;
	private String serviceServerTypeID_;
	
	private IServer serverExistingServer = null;
	/**
   	 * BUDadxInputCommand constructor
 	 */
public BUDadxInputCommand() {
	}
	/**
	 * BUDadxInputCommand constructor
	 */
	public BUDadxInputCommand(IWebService ws, String project, 
	                          String earProject) {
	   ws_ = ws;
	   serverProject_ = project;
	   serverEARProject_ = earProject;
	}

	/**
	 * Resolves the DADX name and the server type from the web service info.
	 */
	public org.eclipse.core.runtime.IStatus execute(org.eclipse.core.runtime.IProgressMonitor monitor, org.eclipse.core.runtime.IAdaptable adaptable) {
		String serverInstanceId = ws_.getWebServiceInfo().getServerInstanceId();
		String serverFactoryId = ws_.getWebServiceInfo().getServerFactoryId();
		dadxName_ = ws_.getWebServiceInfo().getImplURL();

      // An instance ID takes priority over the factory ID. If ServerCore finds no server for that
      // ID, serviceServerTypeID_ is left unchanged and serverExistingServer stays null.
      if( serverInstanceId != null ) {
         serverExistingServer = ServerCore.findServer(serverInstanceId);

         if( serverExistingServer != null )
            serviceServerTypeID_ = serverExistingServer.getServerType().getId();
      }
      else {
         // The factory ID is used only when no instance ID is set, and it is stored as-is as the
         // type ID.
         serviceServerTypeID_ = serverFactoryId;
      }
		
		// OK is returned on every path, including when no server was found, so callers must check
		// the getters for null.
		return org.eclipse.core.runtime.Status.OK_STATUS;
	}

	/**
	 * getServerProject method comment.
	 */
	public String getServerProject() {
	   return serverProject_;
	}
	/**
	 * getServerEARProject method comment.
	 */
	public String getServerEARProject() {
	   return serverEARProject_;
	}
	   
	public String getServiceServerTypeID() {
		return serviceServerTypeID_;
	}

	public IServer getServerExistingServer() {
		return serverExistingServer;
	}
	
	public String getDadxName() {
		return dadxName_;
	}

	public WebServiceInfo getWebServiceInfo() {
		return ws_.getWebServiceInfo();
	}
}
