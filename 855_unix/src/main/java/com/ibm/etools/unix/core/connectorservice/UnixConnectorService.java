package com.ibm.etools.unix.core.connectorservice;

import com.ibm.etools.unix.internal.core.UnixCoreResources;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.dstore.core.client.ClientConnection;
import org.eclipse.dstore.core.client.ConnectionStatus;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.SystemSignonInformation;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.connectorservice.dstore.ConnectorServiceResources;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.model.SimpleCommandOperation;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.actions.DisplayHidableSystemMessageAction;
import org.eclipse.rse.ui.actions.DisplaySystemMessageAction;
import org.eclipse.swt.widgets.Display;

public abstract class UnixConnectorService extends DStoreConnectorService

{
	
	
	/**
	 * Names of the server info properties. Position matters: queryPropertyValues fills
	 * _serverInfoPropertyValues in this same order, and getPropertyValue(int) is indexed against
	 * it.
	 */
	public final static String[] _serverInfoProperties =
    {
       UnixCoreResources.SERVER_INFO_PROPERTY_OS_NAME,
       UnixCoreResources.SERVER_INFO_PROPERTY_OS_VERSION,
       UnixCoreResources.SERVER_INFO_PROPERTY_OS_ARCH,
       UnixCoreResources.SERVER_INFO_PROPERTY_OS_ENCODING,
       UnixCoreResources.SERVER_INFO_PROPERTY_RDP_SERVER_LOCATION,
       UnixCoreResources.SERVER_INFO_PROPERTY_RDP_SERVER_VERSION,
       UnixCoreResources.SERVER_INFO_PROPERTY_RDT_SERVER_VERSION,
       UnixCoreResources.SERVER_INFO_PROPERTY_DEBUGGER_VERSION,
       UnixCoreResources.SERVER_INFO_PROPERTY_JAVA_VM_VERSION, 
       UnixCoreResources.SERVER_INFO_PROPERTY_JAVA_VM_NAME,
       UnixCoreResources.SERVER_INFO_PROPERTY_JAVA_VM_VENDOR,
       UnixCoreResources.SERVER_INFO_PROPERTY_JAVA_LIBPATH,
       UnixCoreResources.SERVER_INFO_PROPERTY_JAVA_CLASSPATH,
       UnixCoreResources.SERVER_INFO_PROPERTY_JAVA_HOME
    };
	
    /**
     * Stays null until a full query completes, and is emptied on disconnect so the next connection
     * queries again. Readers check for null before indexing it.
     */
    private List<String> _serverInfoPropertyValues = null;
    private SSHService _sshTunnel;

	/**
     * Constructor.
     */
	public UnixConnectorService(String name, String description, IHost host) 
	 { super(name, description, host); 
	 }
    
    
    /* ------------------------------------
     * Extra validation methods...
     * ------------------------------------ */
    
    /**
     * Utility where an info message should be displayed, and only be displayed
     * once if the user allows it.
     */
    protected void displayWarning(String msgStr, String id, IPreferenceStore store, String prefId) 
    {
    	if(store.getBoolean(prefId)) {
          SystemMessage msg = createSystemMessage(id, IStatus.WARNING, msgStr);
          
          DisplayHidableSystemMessageAction msgAction = new DisplayHidableSystemMessageAction(msg, store, prefId, false);
          Display.getDefault().asyncExec(msgAction);   
    	}    	
    }

    // Note: none of the use_strict* settings are supported directly from the UI at
    //     this point. If you wish to turn off this behaviour, you must specify 
    //     -Dproperty=false in your virtual machine arguments.
    private Boolean _useStrictOSChecking = null;
    
    private Boolean _useStrictServerChecking = null;
    
    protected boolean useStrictOSChecking() {
    	if (_useStrictOSChecking == null) {
    		String useStrictOSChecking = System.getProperty("use_strict_os_checking");
    		if (useStrictOSChecking != null && useStrictOSChecking.length() > 0) {
    			// see if it's a boolean
    			try	{
    				_useStrictOSChecking = Boolean.parseBoolean(useStrictOSChecking);
    			} catch (Exception e) {
    				_useStrictOSChecking = true;
    			}
    		} else {
    		    // default is to turn on strict OS checks
    		    _useStrictOSChecking = true;
    		}
    	}

    	return _useStrictOSChecking;
    }
    
    protected boolean useStrictServerChecking() {
    	if (_useStrictServerChecking == null) {
    		String useStrictServerChecking = System.getProperty("use_strict_server_checking");
    		if (useStrictServerChecking != null && useStrictServerChecking.length() > 0) {
    			// see if it's a boolean
    			try	{
    				_useStrictServerChecking = Boolean.parseBoolean(useStrictServerChecking);
    			} catch (Exception e) {
    				_useStrictServerChecking = true;
    			}
    		} else {
    		    // default is to turn on strict server checks
    			_useStrictServerChecking = true;
    		}
    	}

    	return _useStrictServerChecking;
    }
    
    /**
     * Verifies the server and the OS once we know we're online.
     * <p>
     * Override in child classes to have specific messages.
     */    
    class ValidateJob extends Job
	{
    	public ValidateJob()
    	 { super(UnixCoreResources.MSG_COMM_CHECKING_OS_VERSION);
    	 }
    	
    	protected IStatus run(IProgressMonitor monitor)
    	 { 
    		if (isConnected())
    		 { 	    		    	
    			//queryPropertyValues called here because in getServerInfo the connection is committed BEFORE the values are queried.
    			//because of this, other commands that use these can get invalid values because the query has not finished. (e.g. server version check)
    			queryPropertyValues(monitor); // already canceled in method 
    			if (!isConnected())
    				{ return Status.OK_STATUS;
    				}
    			// A failing server check gets one more try after a short pause, because the
    			// version data may not be available right after connect. Only a second failure
    			// disconnects.
    			if (!validateServer())
 		 		{  // server may be starting...wait?
 		 	       waitForUpdate();
 		 	       
 		 	       // check again
 		 	       if (!validateServer()){
 		 	    	   handleBadServer(monitor);
 		 		       return Status.CANCEL_STATUS;
 		 	       }
 		    	} 
    			// A bad OS is reported and disconnected, but the job still returns OK. Only a bad
    			// server returns a cancel status.
    			if (!validateOS()) {
   		    		handleBadOS(monitor);
   		    	} 
    		 } 
    		return Status.OK_STATUS;
	     } 
    	
    	/**
    	 * The method is synchronized because Object.wait needs the monitor of the job object.
    	 * Nothing calls notify, so this always sleeps the full 500 ms unless it is interrupted.
    	 */
    	private synchronized void waitForUpdate() {
	       try {
	 		   // give the server a moment before checking again
	 		   wait(500);
	 	   } catch (InterruptedException ie) {	
	 		   //do nothing, as we will now check it again
	 	   }
    	}
    	
    	protected void handleBadServer(IProgressMonitor monitor)
    	 {   	            
	        String msgTxt = NLS.bind(UnixCoreResources.MSG_COMM_SERVER_VERSION_OLDER, getHostName());
	        String msgDetails = NLS.bind(UnixCoreResources.MSG_COMM_SERVER_VERSION_OLDER_DETAILS, new String[] { getHostName()});
	        SystemMessage msg =
	            createSystemMessage("RSEC1001", IStatus.ERROR, msgTxt, msgDetails);
	
	        DisplaySystemMessageAction msgAction =
	            new DisplaySystemMessageAction(msg);
	        Display dis = Display.getDefault();
	        dis.asyncExec(msgAction);
	        
	        try {
	            // The message is queued on the UI thread before this disconnect, so the user can
	            // still see it after the connection is gone. Failures during disconnect are
	            // printed and not rethrown.
	            UnixConnectorService.this.disconnect(monitor); // the primary subsystem's disconnect(true) disconnects this service
	        } catch (Exception e) {
	           //TODO log and then ignore (for now)
	           e.printStackTrace();
	        }
    	 }
    	
    	protected void handleBadOS(IProgressMonitor monitor)
    	 { 
    		String msgTxt = NLS.bind(UnixCoreResources.MSG_COMM_OS_VERSION_CHECK_FAILED, getHostName());
    		String msgDetails = NLS.bind(UnixCoreResources.MSG_COMM_OS_VERSION_CHECK_FAILED_DETAILS,
    		 							new String[] { getServerOSName(), getServerOSVersion(), getServerOSArch() });
            SystemMessage msg = createSystemMessage("RSEC1001", IStatus.ERROR, msgTxt, msgDetails);

    		DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(msg);
    		Display dis = Display.getDefault();
    		dis.asyncExec(msgAction);      
    		
    		try {
    			UnixConnectorService.this.disconnect(monitor); // the primary subsystem's disconnect(true) disconnects this service
    		} catch (Exception e) {
    			//TODO log and then ignore (for now)
    			e.printStackTrace();
    	    }
    	 }
	 } 
    /*
     * Checks that the server major version is at least 9.
     */
    public boolean validateServer() {
    	if (!useStrictServerChecking()){
    		return true;
    	}
    	// Index 5 of the property list is the RDP server version only because queryPropertyValues
    	// adds values in the same order as _serverInfoProperties. Inserting, removing or
    	// reordering an add() there moves this index and makes the check read the wrong value.
    	String vStr = getPropertyValue(5);	 // value 5 in property values is the RDP server version
    	// Only the text before the first dot is compared as the major version. For example "9.1.2"
    	// yields 9 and passes, while "8.5" yields 8 and fails; a value such as the not-found text
    	// fails to parse and ends up returning false.
    	String[] versionStr = vStr.split("\\.");
    	try{
    		int serverVersion = Integer.parseInt(versionStr[0]);
    		if (serverVersion >= 9){
    			return true;
    		}
    		return false;
    	} catch (Exception e ){
    		// version could not be parsed
    	}
    	return false;
    } 
    
    /** 
     * Called once by connect() to verify OS is still what we expected it to be.
     */
	protected void postConnect() 
	 { super.postConnect();
	   if (isConnected())
	   {
	   	 ValidateJob j = new ValidateJob();
		 // The 1 second delay gives the connection info time to be committed before the validate
		 // job queries the server.
		 j.schedule(1000); // cannot query commands yet because we may not yet have committed the connection info yet
		                   // the 1000 is a hack so we know that the connection info has been committed
	   }
	 }
 
	public void startQueryPropertiesJob(){
	
		Job j = new Job(UnixCoreResources.SERVER_INFO_QUERYING_PROPERTIES)
		 { 	
			 protected IStatus run(IProgressMonitor monitor)
			  {
				 queryPropertyValues(monitor);
	    		 return Status.OK_STATUS;
			  }
		 };
		j.schedule();
	}
    /*
     * Waits while connected until the version release modification is available.
     */
    public String getVersionReleaseModification() {
    	String version = super.getVersionReleaseModification();
    	// if we have no version data yet but are connected, wait and try again
    	while (version.trim().length() == 0 && isConnected()){
    		try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        	version = super.getVersionReleaseModification();
    	}
    	return version;
    }
    
    /**
     * Subclass to override with OS-specific validation code
     * 
     * @return true if the OS is OK
     */    
    public abstract boolean validateOS();
    
    // -----------------
    // Cleanup
    // -----------------    
	protected void preDisconnect() 
	 { super.preDisconnect();
	   if(_serverInfoPropertyValues != null)
	   { _serverInfoPropertyValues.clear();
	   }
	   // Clearing this forces the OS flag to be read again from the system property on the next
	   // connect. The server-checking flag is not reset here and keeps its cached value.
	   _useStrictOSChecking = null;
	 }
	
	/**
	 * Disconnect the sessions
	 */
	protected void internalDisconnect(IProgressMonitor monitor) throws Exception 
	 { super.internalDisconnect(monitor);
	   if (_sshTunnel != null && _sshTunnel.isConnected())
		 { _sshTunnel.disconnectSession();
		 }
	   // Dropping the cached systemInfo element means getSystemInfoProperty looks it up again in
	   // the new DataStore after reconnecting.
	   _sysInfo = null;
	 }
    

    public SSHService getSSHService() 
     { SystemSignonInformation info = getSignonInformation();
       // One SSH service is reused across connects. Its signon information is replaced only when
       // the object differs by identity, not by value.
       if (_sshTunnel == null)
         { _sshTunnel = new SSHService(info, getClientIP());
         }
       else
       { if (_sshTunnel.getSignonInformation() != info)
         {  _sshTunnel.setSignonInformation(info);
         }
       }
       return _sshTunnel;
     }
    
    /*
     * Launches the server over SSH and connects to it, optionally through an SSH tunnel.
     */
    protected ConnectionStatus connectWithOther(ClientConnection clientConnection, SystemSignonInformation info, IServerLauncherProperties serverLauncher, IProgressMonitor monitor) throws Exception
     { 
      // A null launcher leaves SSL auto-detection and tunnelling on by default. The calls to
      // getSSHTimeout and getSSHPort below still dereference the launcher, though.
      IUnixServerLauncher rmtServerLauncher = (IUnixServerLauncher)serverLauncher;
      ConnectionStatus connectStatus = null;
      boolean autoDetectSSL = true;
      boolean useTunnel = true;
      if (rmtServerLauncher != null)
       { autoDetectSSL = rmtServerLauncher.getSSHAutoDetectSSL();
         useTunnel = rmtServerLauncher.getSSHUseTunnel();
       }
    
      SSHService sshService = getSSHService();
      // Set the timeout in the SSH service
      sshService.setTimeout(rmtServerLauncher.getSSHTimeout());

      Session sshSession = null;
      try
       { sshSession = sshService.connectSession(rmtServerLauncher.getSSHPort());
       } 
      catch (JSchException e)
       { clearPassword(true, true);
         throw e;
       }
     
      int timeout = getSocketTimeOutValue();
      if (autoDetectSSL)
      { // use a short timeout when auto-detecting SSL
          // While probing for SSL, a short 3 s socket timeout is used so that a failed plain
          // connect falls through quickly to the SSL retry.
          timeout = 3000;
      }
      else
      { setSSLProperties(isUsingSSL());
      }

      Channel shellChannel = sshSession.openChannel("shell");
      
      int localPort = getPort();
      String iServerPort = launchUsingSSH(shellChannel, rmtServerLauncher, localPort, monitor);
      if (useTunnel && iServerPort != null) {
    	 // When tunnelling, the reported server port is used as both the local and remote end of
    	 // the forward, and the client then connects to loopback.
    	 localPort = Integer.parseInt(iServerPort);

         int remotePort = localPort;
    	 sshService.connectTunnelL(localPort, remotePort, false); 
    	 clientConnection.setHost("127.0.0.1");
      }
      if (iServerPort != null)
      { 
      	clientConnection.setPort(iServerPort);
      	// In order to see which port we're connecting to (for timing issues) we'll print it out here to the user
      	if (monitor != null){
      		String cmsg = NLS.bind(ConnectorServiceResources.MSG_CONNECTING_TO_SERVER, clientConnection.getPort());
   	    	monitor.subTask(cmsg);
      	}
        connectStatus = clientConnection.connect(null, timeout);
        // The retry happens only when auto-detect is on, the failure message has this exact
        // prefix, and setSSLProperties(true) returns true. The server is launched again on a fresh
        // shell channel because the first channel's server was started for a plain connection.
        if (!connectStatus.isConnected() && connectStatus.getMessage().startsWith("Cannot connect to server.") && autoDetectSSL && setSSLProperties(true))
         { // The server may need SSL, so close the shell channel and launch the server again
           shellChannel.disconnect();
           
           shellChannel = sshSession.openChannel("shell");
           iServerPort = launchUsingSSH(shellChannel, rmtServerLauncher, localPort, monitor);
           if (iServerPort != null)
             { clientConnection.setPort(iServerPort);
               
               connectStatus = clientConnection.connect(null, timeout);
             }
         }
      }
      else
      { 
    	// No port was parsed from the launch output (for example after a timeout or a cancel), so
    	// the shell is closed and a failed status with a host-specific message is returned.
    	shellChannel.disconnect();
    	connectStatus = new ConnectionStatus(false);
        String errorMsg = NLS.bind(ConnectorServiceResources.MSG_COMM_CONNECT_FAILED, getHostName());
        connectStatus.setMessage(errorMsg);
      }
     return connectStatus;
   }

  protected String launchUsingSSH(Channel shellChannel, IUnixServerLauncher rmtServerLauncher, int port, IProgressMonitor monitor) throws Exception
   {
    OutputStream outputStream = shellChannel.getOutputStream();
    InputStream inputStream = shellChannel.getInputStream();
    shellChannel.connect();
    
    // This builds "cd <path>;<script> [port]" followed by CRLF. The port argument is added only
    // when it is positive, so 0 lets the script pick a port.
    StringBuffer cmdBuf = new StringBuffer("cd");    
	    cmdBuf.append(' ');
		cmdBuf.append(rmtServerLauncher.getSSHServerPath());
		cmdBuf.append(';');
		cmdBuf.append(rmtServerLauncher.getSSHServerScript());
		
		if (port > 0){
		    cmdBuf.append(' '); cmdBuf.append(port);
		}
		
		cmdBuf.append("\r\n");
		
	outputStream.write(cmdBuf.toString().getBytes());
    outputStream.flush();

    String iServerPort = null; 
    BufferedInputStream inStream = new BufferedInputStream(inputStream);
    
    if (inStream.available() == 0)
    {
     	Thread.sleep(500); // Pause a bit so that we don't hit the floor with polling
    }
    
    // hard code number of trials to 100
    for (int maxTries = 0; iServerPort == null && maxTries < 100 && !monitor.isCanceled(); maxTries++) {
    	// Each pass reads only what is already buffered, so the two markers have to arrive within
    	// the same read to be matched.
    	byte[] buf = new byte[inStream.available()];
    	inStream.read(buf);
    	String str = new String(buf);
    	// the port is expected between "Successfully" and "Server" in the output
    	int pIndex = str.indexOf("Successfully");
    	// The check is > 0, not >= 0, so a "Successfully" at the very start of a chunk is ignored.
    	// The port is whatever text sits between it and "Server": for example "Server Started
    	// Successfully 4035 Server" gives "4035".
    	if (pIndex > 0){
    		// check for stuff after
    		String portStr = str.substring(pIndex+12);
            //12 is the length of "Successfully"
    		int epIndex = portStr.indexOf("Server");
    		if (epIndex > 0){	
    			String portS = portStr.substring(0,epIndex).trim();
    			iServerPort = portS;
    		}
    	}else
    	{
    	// There is no message about server being started yet, lets just wait to try again
    		Thread.sleep(500); // Pause a bit so that we don't hit the floor with polling
    	}
    }
    return iServerPort;
   }
  
  public boolean hasQueriedPropertyValues()
   { if(_serverInfoPropertyValues != null && _serverInfoPropertyValues.size() > 0)
      { return true;
      }
     return false;
   }
  
  public List<String> getPropertyValues()
  {
    return _serverInfoPropertyValues;
  }
  
  public String getPropertyValue(int index)
   { if(_serverInfoPropertyValues != null)
      {
     		// This throws if the index is past the end. That can happen when the version queries
     		// threw, because the list then stops after the entries added so far.
     		return _serverInfoPropertyValues.get(index);
      }
     return UnixCoreResources.SERVER_INFO_PROPERTY_NOT_FOUND;
   }

  public synchronized List<String> queryPropertyValues(IProgressMonitor monitor)
   { 
	 // The lock on the shared static array serializes queries across all instances, in addition to
	 // this instance's monitor. Cached values are returned without querying the server again.
	 synchronized(_serverInfoProperties)
	  { if(hasQueriedPropertyValues())
	     { return _serverInfoPropertyValues;
	     }
      List<String> propertyValues = new ArrayList<String>(); 
     
      // A disconnect cancels the caller's monitor and returns null. The monitor must not be null
      // here.
      if(!isConnected())
       { monitor.setCanceled(true);
         return null;
       }
        
      // The add order must match _serverInfoProperties exactly, because consumers index the list
      // by position.
      propertyValues.add(getServerOSName());
      
      propertyValues.add(getServerOSVersion());

      propertyValues.add(getServerOSArch());
      
      propertyValues.add(getServerOSEncoding());
      
      // PATH TO THE REMOTE SERVER INSTALL
      String installPath = getServerInstallPath();
      propertyValues.add(installPath);
      
      // SERVER VERSION INFORMATION
      IHost host = getHost();
      IRemoteFileSubSystem filess = RemoteFileUtility.getFileSubSystem(host);
      
      if(!filess.isConnected())
       { monitor.setCanceled(true);
         return null;
       }
      
      try {
        IRemoteFile installDir = filess.getRemoteFileObject(installPath, monitor);
        
        IRemoteCmdSubSystem cmdss = RemoteCommandHelpers.getCmdSubSystem(host);
        // Read RDP Server version
        String RDPServerVersionFile = "rdpserver_version.dat";
        propertyValues.add(queryServerVersion(cmdss, installDir, RDPServerVersionFile, true, monitor));
        
        // Read RDT Server version
        String RDTServerVersionFile = "rdtserver_version.dat";
        propertyValues.add(queryServerVersion(cmdss, installDir, RDTServerVersionFile, false, monitor));
        // QUERY OUT THE CURRENT DEBUG ENGINE VERSION BEING USED
        propertyValues.add(queryDebugEngineVersion(cmdss, installDir, monitor));
        
        // SERVER JVM
        propertyValues.add(getServerJavaVMVersion());
        propertyValues.add(getServerJavaVMName());
        propertyValues.add(getServerJavaVMVendor());
        propertyValues.add(getServerJavaLibraryPath());
        propertyValues.add(getServerJavaClassPath());
        propertyValues.add(getServerJavaHome());
      } catch (SystemMessageException se) {
        se.printStackTrace();
      }
      
      _serverInfoPropertyValues = propertyValues;
	  }
     return _serverInfoPropertyValues;
   }
    
  private String queryDebugEngineVersion(IRemoteCmdSubSystem cmdss, IRemoteFile installDir, IProgressMonitor monitor)
  {
    String result = null;
    
    String versionTag = "Version";
    String dbgEnginePath = getDebugEngineDefaultPath();
    IRemoteFileSubSystem filess = RemoteFileUtility.getFileSubSystem(cmdss.getHost());
    IRemoteFile file = null;
    try
    {
      // The engine path field is never assigned in this class, so this returns not-found unless
      // the path becomes non-null.
      if (dbgEnginePath != null && dbgEnginePath.length() > 0)
        file = filess.getRemoteFileObject(dbgEnginePath, monitor);
    }
    catch (SystemMessageException e1)
    {
      e1.printStackTrace();
    }
    
    if(file != null && file.exists())
    {
      SimpleCommandOperation simpleCommandOp =
        new SimpleCommandOperation(cmdss, installDir, false);
      
      try
      {
        simpleCommandOp.runCommand(dbgEnginePath, true);
        
        result = simpleCommandOp.readLine(true);
        
        boolean found = false;
        int numLoops = 0;
        
        // At most 10 more lines are read while looking for the tag.
        while(result != null && !found && !monitor.isCanceled() && numLoops < 10)
        {
          if(result.length() > 0)
          {
            found = result.startsWith(versionTag);
            if(found)
            {
              // This assumes a line shaped like "Version X ..." with a space after the version. If
              // no space follows, indexOf returns -1, substring throws, and the exception is
              // caught, leaving the raw line as the result.
              int start = versionTag.length() + 1;
              int nextSpace = result.indexOf(' ', start);
              result = result.substring(start, nextSpace);
            }
          }
          if(!found)
          {
            result = simpleCommandOp.readLine(true);
            numLoops++;
          }
        }
        
        if(!found)
          return UnixCoreResources.SERVER_INFO_PROPERTY_NOT_FOUND;

        cmdss.removeShell(simpleCommandOp.getCommandShell());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      
    }
    else
      return UnixCoreResources.SERVER_INFO_PROPERTY_NOT_FOUND;
    
    return result;
  }
  
  private String queryServerVersion(IRemoteCmdSubSystem cmdss, IRemoteFile installDir, String versionFile, boolean fallbackToDirectory, IProgressMonitor monitor)
  {
    String result = null;
    IRemoteFile versionF = null;
    try
    {
      versionF = installDir.getParentRemoteFileSubSystem().getRemoteFileObject(installDir, versionFile, monitor);
    }
    catch (SystemMessageException e)
    {
    }
    // When the version file is missing and fallback is requested, the parent directory name of the
    // install path is used as the version.
    if(versionF != null && versionF.exists())
    {
      String checkServerCmd = new StringBuilder("cat ").append(versionFile).toString();
      SimpleCommandOperation simpleCommandOp =
        new SimpleCommandOperation(cmdss, installDir, false);
      
      try
      {
        simpleCommandOp.runCommand(checkServerCmd, true);
        
        // Only the first line is trimmed. A later line with leading spaces is skipped because the
        // digit test looks at the first character, and null on the first read throws and is
        // caught.
        result = simpleCommandOp.readLine(true).trim();
        
        boolean found = false;
        int numLoops = 0;
        while(result != null && !found && !monitor.isCanceled() && numLoops < 10)
        {
          if(result.length() > 0)
            found = Character.isDigit(result.charAt(0));
          if(!found)
          {
            result = simpleCommandOp.readLine(true);
            numLoops++;
          }
        }
        
        cmdss.removeShell(simpleCommandOp.getCommandShell());
      }
      catch (Exception e)
      {
      }
      
    } else {
      if (fallbackToDirectory)
        return installDir.getParentName();
      else return UnixCoreResources.SERVER_INFO_PROPERTY_NOT_FOUND;
    }
    
    if(result == null)
      return UnixCoreResources.SERVER_INFO_PROPERTY_NOT_FOUND;
    return result;
  }
  private String getDebugEngineDefaultPath()
  {
    return _defaultEnginePath;
  }
 
  private String _defaultEnginePath = null;
  
  public String getServerOSName()
  { return getServerJVMProperty("os.name");
  }

  public String getServerOSVersion()
  {  return getServerJVMProperty("os.version");
  }

  public String getServerOSArch()
  {	 return getServerJVMProperty("os.arch");
  }

  public String getServerOSEncoding()
  {	 return getServerJVMProperty("os.encoding");
  }
  
  public String getServerJavaVMVersion()
  { 	return getServerJVMProperty("java.vm.version");
  }

  public String getServerJavaVMName()
  {	 return getServerJVMProperty("java.vm.name");
  }
  
  public String getServerJavaVMVendor()
  {	 return getServerJVMProperty("java.vm.vendor");
  }
  
  public String getServerJavaLibraryPath()
  {	 return getServerJVMProperty("java.library.path");
  }

  public String getServerJavaClassPath()
  {	 return getServerJVMProperty("java.class.path");
  }

  public String getServerJavaHome()
  {	 return getServerJVMProperty("java.home");
  }
  
  public String getServerJVMProperty(String property)
   { String result = getSystemInfoProperty(property);
	 
     // An empty result gets exactly one retry after 1 s, since the validate job may not have
     // filled in the data yet. After that it returns the not-found text, never null.
     if (result == null || result.length() == 0)
      { // try again after one second, as the validate job may not be finished yet
    	try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}
        result = getSystemInfoProperty(property);
        if (result == null || result.length() == 0)
         { 
     	   result = UnixCoreResources.SERVER_INFO_PROPERTY_NOT_FOUND;
         }
      }
     
	  return result;
   }
  
  private DataElement _sysInfo = null;
  public String getSystemInfoProperty(String propertyName)
  {
    if(!isConnected()) 
 	 { try {
 	      // connect the primary subsystem directly, outside of the connect job
 	      ISubSystem ss = getPrimarySubSystem();
 	      if (ss != null){
 	    	// With no current display this is not the UI thread, so the blocking connect with a
 	    	// null progress monitor is used. On the UI thread the other overload is called.
 	    	if(Display.getCurrent() == null) 
 	    	 {
 	    	   ss.connect(new NullProgressMonitor(), false);
 	    	 }
 	        else
 	           ss.connect(false, null);
 	      }
 	 } catch (Exception e) {
 		 SystemBasePlugin.logError("UniversalSystem.getSystemInfoProperty: error during connect", e);
 		 // On a connect failure this returns an empty string, which getServerJVMProperty then
 		 // treats as a value to retry.
 		 return "";
 	 }
 	}
  	String propertyValue = null;
    DataElement envMinerData = null;
    DataStore ds = getDataStore();
    // The systemInfo element is looked up once per connection and cached. An unsuccessful lookup
    // leaves it null, so the next call tries again.
    if (_sysInfo == null)
    {
      envMinerData = ds.findMinerInformation("org.eclipse.rse.dstore.universal.miners.EnvironmentMiner");
      if(envMinerData != null)
      {
        // 2 is the name attribute
        _sysInfo = ds.find(envMinerData, 2, "systemInfo", 1);
      }
    }
    
    if(_sysInfo != null)
    {
      // Attribute 2 is matched against the property name with search depth 1. A missing node gives
      // an empty string, not null.
      DataElement propertyNode = ds.find(_sysInfo, 2, propertyName, 1);
      if(propertyNode != null)
        propertyValue = propertyNode.getSource();
      else
        propertyValue = "";
    }
    else
      propertyValue = "";
    
    // If the property doesn't exist or can't be found by name, return blank
    return propertyValue;
  }

}
