/*
 * At startup, if a preference asks for it and the JVM is not a headless Ant run, makes sure a
 * runtime of a fixed type exists, creating one at the runtime location when none matches. It then
 * rewrites proxy.war.xml under the apps folder of every server of the WDT server type. It creates
 * a default server named defaultServer0 unless one already exists or a workspace preference
 * records that it was deleted. The runtime step comes first because server creation uses the
 * runtime found or made there.
 */
package com.ibm.etools.wdt.server.core.internal;

import org.eclipse.wst.server.core.internal.Server;
import com.ibm.etools.wdt.server.core.Activator;
import com.ibm.etools.wdt.server.core.WDTServer;
import com.ibm.etools.wdt.server.core.WDTServerRuntime;
import com.ibm.etools.wdt.server.core.internal.nls.Messages;
import com.ibm.etools.wdt.server.core.utils.Trace;
import com.ibm.etools.wdt.server.core.utils.WDTServerUtil;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.IStartup;

public class WDTServerStartup implements IStartup {

  public boolean shouldCreate() {
    return WDTServerUtil.isWDTCreatedAtStartup();
  }

  public void startup() {
    if (!shouldCreate()) {
      return;
    }
    // Boolean.getBoolean is true only when the system property ant.headless.environment is set to
    // "true".
    if (Boolean.getBoolean("ant.headless.environment")) {
      Trace.trace((byte) 6, Messages.WDTServerInfo_HeadlessEnvironment);
      return;
    }
    //find server
    String serverName = "defaultServer" + 0; 
    //find runtime
    IRuntime[] runtimes = ServerCore.getRuntimes();
    IRuntime runtime = null;
    String runtimeName = Messages.previewRuntimeTypeName;
    // A runtime matches when it has the given type id and its id starts with the localized preview
    // runtime name; if several match, the last one wins.
    for (IRuntime r : runtimes){
      if (r.getRuntimeType() == null)
        continue; //sanity check
      if ("com.ibm.etools.wdt.server.runtime.10".equals(r.getRuntimeType().getId())){
    	if (r.getId().startsWith(runtimeName))
    		runtime = r;
      }
    }
    
    WDTServerRuntime serverRuntime = null;
    if (null == runtime){
      //if runtime isn't found, create one
      try {
        IRuntimeType runtimeType = ServerCore.findRuntimeType("com.ibm.etools.wdt.server.runtime.10");
        IRuntimeWorkingCopy wc = runtimeType.createRuntime(runtimeName, null);
        wc.setName(runtimeName);
        // If creating the runtime throws, runtime stays null and the error is only printed.
        runtime = wc.save(true, null);
        
        IPath runtimeInstancePath = WDTServerUtil.getRuntimeLocation();
        
        serverRuntime = (WDTServerRuntime)runtime.loadAdapter(WDTServerRuntime.class, null);
        serverRuntime.setRuntimeInstancePath(runtimeInstancePath);
        Trace.trace((byte) 0, Messages.WDTServerInfo_RuntimeCreated + ": " + runtimeName);
      } catch (CoreException e) {
        e.printStackTrace();
      }
    }
    IServer[] servers = ServerCore.getServers();
    boolean found = false;
    
    for (IServer s : servers){        
      //sanity checks...
      if (s.getServerType() == null)
        continue;
      if ("com.ibm.etools.wdt.server.serverType".equals(s.getServerType().getId())){
    	  // found is set when any server of this type has an id beginning with defaultServer0.
    	  if (s.getId().startsWith(serverName)){
    	    found = true;
    	    Trace.trace((byte) 6, Messages.WDTServerInfo_ServerAlreadyExists + ": " + s.getId());
    	    break;
    	  }
      }
    }
    
    //look for WDT servers and set the application WebContent dir in their proxy.war.xml
    
    for (IServer s : servers){
    	  if (s.getServerType() == null)
    	        continue;
    	      if ("com.ibm.etools.wdt.server.serverType".equals(s.getServerType().getId()))
    	      {
    	    	// The file path is built as runtime location/usr/servers/<serverName
    	    	// attribute>/apps/proxy.war.xml, and a missing attribute gives an empty segment.
    	    	IPath serverPath = s.getRuntime().getLocation().append("usr/servers").append(((Server) s).getAttribute("serverName", "")).append("/apps");
    	    	serverPath = serverPath.append("proxy.war.xml");
    	    	WDTServerUtil.changeXMLAttributeValue(serverPath, "dir", "sourceOnDisk", "/WebContent", "", true);
    	      }
      }// here, searching through servers ends
     
    // The default server is created only when none was found and the wdt.server.was.deleted
    // preference is not set.
    if (!found && !Activator.getBooleanWorkspacePreference("wdt.server.was.deleted",  false))
    {
        try {
	        if (serverRuntime != null) 
	        {
	        	serverRuntime.createServer(serverName,null     );
	        }
	        
	        //create new server            
	      IServerType serverType = ServerCore.findServerType("com.ibm.etools.wdt.server.serverType");
	      // The working copy gets id defaultServer0, the localized default name and the loopback
	      // host, and it is saved before the WDTServer adapter is loaded from it.
	      IServerWorkingCopy wc = serverType.createServer(serverName, null, runtime, null);
	      wc.setName( Messages.defaultServerName );
	      wc.setHost("127.0.0.1");
	      wc.save(true, null);
	      
	      
	      WDTServer wdtServer = (WDTServer) wc.loadAdapter(WDTServer.class, null);
	      wdtServer.rememberServerName(serverName);	//remember new server that was just created
	      wdtServer.setDefaults(new NullProgressMonitor());

	      Trace.trace((byte) 0, Messages.WDTServerInfo_ServerCreated + ": ");
            
        } catch (CoreException ce){
          // Creation failures are only traced at level 4, so startup finishes without a default
          // server.
          Trace.trace((byte) 4, "Could not create WDT server", ce);
        } catch (IOException e) {
			Trace.trace((byte) 4, "Could not create WDT server", e);
		}
    }
  }
}
