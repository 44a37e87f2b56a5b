package com.ibm.etools.team.sclm.bwb.connector.RseConnection;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMTransportException;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTransformProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnector;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.rseconnector.plugin.SCLMRseConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.SCLMLog;
import com.ibm.etools.team.sclm.bwb.util.ThreadSafeProgressMonitor;
import com.ibm.etools.team.sclm.bwb.util.TraceHelper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.ProgressMonitorWrapper;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.RSEModelOperation;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.files.ui.resources.UniversalFileTransferUtility;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.clientserver.messages.SystemRemoteSecurityException;
import org.eclipse.rse.services.files.IFileService;
import org.eclipse.rse.services.files.RemoteFileSecurityException;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.model.RemoteError;
import org.eclipse.rse.subsystems.shells.core.model.RemoteOutput;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;
import org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.ShellServiceSubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Display;

/**
 * Connector that runs SCLM functions on a z/OS host through the RSE file and
 * shell subsystems. doPut(Properties) runs the command on the host and
 * doGet(Properties) parses the results it returned.
 */
public class SCLMRseConnector implements ISCLMConnector, SCLMTeamConstants {

  public static final String copyright =
      "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "
          + //$NON-NLS-1$
          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * RSE Z/OS System Name
   */
  String systemName = null;

  /**
   * File Service
   */
  private FileServiceSubSystem fileSubSystem = null;

  /**
   * Shell Subsystem
   */
  private ShellServiceSubSystem cmdSubSystem = null;

  /**
   * Buffer size for reading responses
   */
  static final int BUFF_SIZE = 1024;

  /**
   * The progress monitor
   */
  IProgressMonitor monitor = null;

  /**
   * Log for handling logging output
   */
  private SCLMLog sclmLog;

  /**
   * Operation that is running
   */
  private SCLMOperation operation;

  /**
   * Local Filename for the results of the connection
   */
  private static final String LOCAL_COMMAND_RESULTS_FILENAME =
      "SCLMRseResponse.txt";

  /**
   * Local Filename for sending commands
   */
  private static final String REMOTE_PUT_COMMAND_FILE =
      "SCLM_DT_command.txt";

  /**
   * Used to turn on debug statements.
   */
  private boolean DEBUG = false;

  /**
   * Determines if we are waiting for a repsonse from the sclm agent
   */
  private boolean waitingForResponse = false;

  /**
   * Set while run command is waiting for first read to complete so we can time
   * out.
   */
  private boolean waitForFirstRead = false;

  /**
   * Set by waitForFirstRead timer thread if first read timed out
   */
  private boolean diedOnFirstRead = false;

  /**
   * Set to true while connect thread waits for RSE connection to be made
   */
  private boolean connectThreadWaiting = false;

  /**
   * Set true when connect thread times out
   */
  private boolean connectTimeout = false;

  /**
   * Time for the thread to recheck cancel (ms)
   */
  private static long CANCEL_TEST_INTERVAL = 100;

  /**
   * Exception raised by a worker thread
   */
  private Exception generalException = null;

  /**
   * Flag that indicates we just connected
   */
  private boolean justConnected = false;

  /**
   * Flag that indicates we just did a DELHFS function
   */
  private boolean delhfs = false;

  /** Thread synchronization mutex */
  private static Object cmdMutex = new Object();
  
  private String[] resultArray = null;

  private String home = "";

  /** Environment variable that may contain the work area base dir */
  private static final String CGI_DTWORK_ENVVAR = "CGI_DTWORK";

  /** Environment variable that may contain the work area base dir */
  private static final String CMDSERV_DTWORK_ENVVAR = "_CMDSERV_WORK_HOME";

  /** Environment variable that may contain the work area base dir */
  private static final String SCLMDT_DTWORK_ENVVAR = "_SCLMDT_WORK_HOME";

  /** Beginning of DT LOG section name */
  private static final String DTLOG_START = "<DTLOG>";

  /** Ending of DT LOG section name */
  private static final String DTLOG_END = "</DTLOG>";
  
  /**
   * Home directory of the remote user
   */
  IRemoteFile homeDirObject = null;

  private String folder = "";
  private String workAreaDirectory = "";
  
  /**
   * Connect service
   */
  private IConnectorService connectService;

  /** Flag to indicate the connector has changed the transfer mode settings */
  private boolean transferModeSettingsChanged = false;
  /** Default transfer mode */
  private int defaultTransferMode = 0;
  
  /**
   * Constructor for RSE connector.
   * 
   * @param operation
   *            The SCLM Operation
   * 
   * @throws SCLMTransportException
   */
  public SCLMRseConnector(SCLMOperation operation)
      throws SCLMTransportException {

    TraceHelper.trace("com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMRseConnectorPlugin", this,
        3, NLS.getString("SCLMRSEConnector.ConnectorCreate")); //$NON-NLS-1$
    // Save the operation
    this.operation = operation;

    sclmLog = SCLMLog.getLog();
    try {
      // Each constructor starts an operation log. A failure to start it is rethrown as a transport
      // error.
      sclmLog.start(operation.getName());
    }
    catch (SCLMException e) {
      throw new SCLMTransportException(e);
    }

  }

  /**
   * Constructor for connector.
   * 
   * @param operation
   *            The SCLM Operation
   * @param startLog
   *            TRUE if we should start the log
   * @throws SCLMTransportException
   */
  public SCLMRseConnector(SCLMOperation operation, boolean startLog)
      throws SCLMTransportException {
    TraceHelper.trace("com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMRseConnectorPlugin", this,
        3, NLS.getString("SCLMRSEConnector.ConnectorCreate")); //$NON-NLS-1$
    this.operation = operation;

    sclmLog = SCLMLog.getLog();
    sclmLog.setStartLog(startLog);
    try {
      sclmLog.start(operation.getName());
    }
    catch (SCLMException e) {
      throw new SCLMTransportException(e);
    }
  }

  /**
   * reuseSCLMConnector
   * 
   * @param operation
   *            The operation to run with reconnected RSE connection
   * @param startLog
   *            boolean determines if we should start the log
   * @throws SCLMTransportException -
   *             on any errors
   */
  public void reuseSCLMConnector(SCLMOperation operation, boolean startLog)
      throws SCLMTransportException {
    TraceHelper.trace("com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMRseConnectorPlugin", this,
        3, NLS.getString("SCLMRSEConnector.ConnectorCreate")); //$NON-NLS-1$
    this.operation = operation;

    sclmLog = SCLMLog.getLog();
    sclmLog.setStartLog(startLog);
    try {
      sclmLog.start(operation.getName());
    }
    catch (SCLMException e) {
      throw new SCLMTransportException(e);
    }
  }

  /**
   * Set the progress monitor.
   * 
   * @param monitor
   *            The progress monitor to show any work done during the operation.
   */
  public void setMonitor(IProgressMonitor monitor) {

    // A null monitor becomes a no-op monitor. Monitors that are not ProgressMonitorWrapper are
    // wrapped so worker threads can report through them.
    if (monitor == null) {
      this.monitor = new NullProgressMonitor();
    }
    else {
      // Wrap the monitor in thread safe wrapper. If it's already thread safe
      // we will leave well enough alone...
      if (monitor instanceof ProgressMonitorWrapper) {
        this.monitor = monitor;
      }
      else {
        this.monitor = new ThreadSafeProgressMonitor(monitor);
      }
    }

  }

  /**
   * Connect to the RSE system named in the properties.
   * 
   * @param sclm
   *            The properties containing the RSE system name
   * 
   * @throws SCLMTransportException
   *             on any errors
   * @throws InterruptedException -
   *             on any errors
   */
  public void connect(Properties sclm) throws SCLMTransportException,
      InterruptedException {
    connect(sclm, "/BWBCALL"); //$NON-NLS-1$
  }

  /**
   * Connect to the RSE system named in the properties.
   * 
   * @param sclm
   *            The properties containing the RSE system name
   * @param folder
   *            The folder used to build remote file names
   * @throws SCLMTransportException
   *             on any errors
   * @throws InterruptedException -
   *             on any errors
   */
  public void connect(Properties sclm, String folder)
      throws SCLMTransportException, InterruptedException {

    /*
     * For Debugging - Time how long everything takes
     */
    long startTime = 0;
    if (DEBUG) {
      System
          .out
          .println("SCLM SCLMRseConnector: connect(properties, " + folder + ")"); //$NON-NLS-1$
      startTime = System.currentTimeMillis();
    }
    TraceHelper.trace("com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMRseConnectorPlugin", this,
        3, NLS.getString("SCLMConnector.Connect")); //$NON-NLS-1$

    // Reset transfer mode flag
    transferModeSettingsChanged = false;
    
    // Don't allow null monitor
    if (monitor == null) {
      monitor = new NullProgressMonitor();
    }

    // Save for later when we build remote file names
    this.folder = folder;

    monitor.subTask(NLS.getString("SCLMRSEConnector.EstablishConnection")); //$NON-NLS-1$

    try {
      sclmLog
          .println(NLS.getString("SCLMRSEConnector.EstablishConnection")); //$NON-NLS-1$
      sclmLog.println(NLS.getString("SCLMRSEConnector.HostLoc") + ": " + //$NON-NLS-1$
          sclm.getProperty("remotesys"));

      /* check for cancel */
      checkCancel();

      // Save the property
      systemName = sclm.getProperty("remotesys");

      // Reset any old subsystems since the user might have changed the
      // host we are attached to.
      if (connectService == null || !connectService.isConnected()) {
        connectService = null;
      }
      
      cmdSubSystem = null;
      homeDirObject = null;

      // Look through systems for the remotesys property name
      boolean connectFailed = false;
      fileSubSystem = SCLMRseConnectorPlugin.findUSSFileSystem(systemName);
      cmdSubSystem = SCLMRseConnectorPlugin.findUSSCmdSystem(systemName);
      IHost host = SCLMRseConnectorPlugin.findSystem(systemName);
      if (host == null || fileSubSystem == null || cmdSubSystem == null) {
        operation.setRC(8);
        throw new SCLMTransportException(4,
            NLS.getString("SCLM.conErr")); //$NON-NLS-1$    
      }
      
      if (connectService == null) {
        connectService = fileSubSystem.getConnectorService();
      }      
      
      if (connectService != null) {
        RSEModelOperation cred = new RSEModelOperation() {
          public void execute() {
            connectService.acquireCredentials(false);
          }
        };
        // Credentials are acquired before connecting. The false argument is passed as the
        // reacquire flag.
        cred.run();
        
        // try to connect
        if (!connectService.isConnected()) {

          // Start a thread that will connect via the connector service
          Thread connectThread = new Thread() {
            public void run() {
              RSEModelOperationResult<Exception> op = new RSEModelOperationResult<Exception>(){
                public void execute() {
                  synchronized (cmdMutex) {
                    try {
                      connectService.connect(monitor);
                      connectThreadWaiting = false;
                    }
                    catch (ThreadDeath td) {
                      setThreadDeath(td);
                    }
                    catch (OperationCanceledException e) {
                      operation.setCancelled(true);
                    }
                    catch (Exception e) {
                      operation.setRC(8);
                      String err = NLS.getString("SCLM.conErr"); //$NON-NLS-1$
                      if (e.getLocalizedMessage() != null) {
                        err += "\n" + e.getLocalizedMessage(); //$NON-NLS-1$ 
                      }
                      SCLMRseConnectorPlugin.log(IStatus.WARNING, err, e);
                      generalException = new SCLMTransportException(
                          4, err);
                    }
                    finally {
                      connectThreadWaiting = false;
                    }

                  }
                }};                
                op.run();
                if (op.getThreadDeath() != null)
                {
                  throw op.getThreadDeath();
                }
            }
          };
          
          Thread timerThread = new Thread() {
            public void run() {
              try {
                // Allows 120 ticks of 500 ms, so the connect times out after about 60 seconds.
                for (int it = 0; it < 120 && connectThreadWaiting; it++) {
                  try {
                    Thread.sleep(500);
                  }
                  catch (ThreadDeath e) {
                    throw e;
                  }
                  catch (InterruptedException e) {
                    if (monitor != null && monitor.isCanceled()) {
                      return;
                    }
                  }
                }
              }
              finally {
                // The connect is still pending after the loop, so the timeout is reported. This
                // also happens when the loop ends early because of a cancel.
                if (connectThreadWaiting) {
                  connectTimeout = true;
                }
              }
            }
          };

          /* Do the Connection */
          // Reset flags
          generalException = null;
          connectThreadWaiting = true;
          connectTimeout = false;

          // Process Connection in separate thread to allow screen to update
          checkCancel();
          connectThread.start();
          // Sleep to let thread start
          Thread.sleep(100);
          timerThread.start();

          // Waits until the connect thread finishes, an error is recorded, the timer expires or
          // the operation is cancelled.
          while (connectThreadWaiting && generalException == null
              && !connectTimeout && !operation.isCancelled()) {
            checkCancel();
            Thread.yield();
            try {
              Display d = Display.getCurrent();
              if (d != null) {
                boolean worked = d.readAndDispatch();
                if (worked) {
                  while (d.readAndDispatch()) {
                    ; // Continue spinning or waiting for work.
                  }
                  monitor.worked(0);
                }
              }
              else {
                Thread.sleep(100);
                monitor.worked(0);
              }
            }
            catch (InterruptedException e) {
              // ignore the interrupt
            }catch (ThreadDeath td) {
              throw td;
            }
          }

          checkCancel();

          // Success requires both a live connection and no error from the connect thread. A cancel
          // falls through without throwing.
          if (connectService.isConnected()
              && generalException == null) {
            operation.setRC(0);
          }
          else {
            connectFailed = true;
            if (generalException != null) {
              SCLMRseConnectorPlugin.log(IStatus.ERROR, "connect", //$NON-NLS-1$
                  generalException);
              operation.setRC(8);
              throw new SCLMTransportException(
                  4, generalException);
            }
            else if (operation.isCancelled()) {
              // Quietly continue return
            }
            else {
              SCLMRseConnectorPlugin.log(IStatus.ERROR, "connect", //$NON-NLS-1$
                  NLS.getString("SCLM.conErr")); //$NON-NLS-1$
              operation.setRC(8);
              throw new SCLMTransportException(4,
                  NLS.getString("SCLM.conErr")); //$NON-NLS-1$
            }
          }
        }
        else {
          SCLMRseConnectorPlugin.log(IStatus.INFO, "connect", //$NON-NLS-1$
              "subsystem " + connectService.getName()+ " already connected.");//$NON-NLS-1$ //$NON-NLS-2$
          operation.setRC(0);
        }
      }
      else {
        connectFailed = true;
        operation.setRC(8);
        SCLMRseConnectorPlugin.log(IStatus.ERROR, "connect", //$NON-NLS-1$
            NLS.getString("SCLM.conErr")); //$NON-NLS-1$
      }
      
      /* check for cancel */
      checkCancel();

      if (!connectFailed) {
        // Update monitor
        monitor.worked(0);
        
        String userId = connectService.getUserId();
        if (userId == null) {
          SCLMRseConnectorPlugin.
              log(IStatus.ERROR, "connect", //$NON-NLS-1$
              "Connect service returns no user ID, trying command subsystem."); //$NON-NLS-1$
          userId = cmdSubSystem.getUserId();
          if (userId == null) {
            operation.setRC(8);
            throw new SCLMTransportException(4,
                "Cannot get user ID from subsystem."); //$NON-NLS-1$
          }
        }
        sclm.setProperty("user", userId); //$NON-NLS-1$
        sclmLog.println(NLS.getString("SCLM.UserName") + ": " + //$NON-NLS-1$ //$NON-NLS-2$
            sclm.getProperty("user"));


        // The work area is resolved once per connect and reused by every later file transfer and
        // DELHFS call.
        workAreaDirectory = getWorkareaDirectory(cmdSubSystem);
        
        home = connectService.getHomeDirectory();
        if (homeDirObject == null) {
          RSEModelOperationResult<SCLMTransportException> op = 
              new RSEModelOperationResult<SCLMTransportException>(){
                public void execute() {
                  synchronized (cmdMutex) {
                    try {
                      homeDirObject = fileSubSystem.getRemoteFileObject(
                          home, monitor);
                    }
                    catch (SystemMessageException e) {
                      SCLMRseConnectorPlugin.
                          log(IStatus.ERROR, NLS
                              .getString("SCLMRSEConnector.RSERemoteFileNotExist"), e); //$NON-NLS-1$
                      setResult(new SCLMTransportException(
                          4, NLS
                          .getString("SCLMRSEConnector.RSERemoteFileNotExist") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
                          + e.getLocalizedMessage(), e));
                    }
                  }
                }
                
          };
          op.run();
          SCLMTransportException error = op.getResult();
          if (error != null)
          {
            throw error;
          }
        }

        checkCancel();

        sclm.setProperty("user", userId); //$NON-NLS-1$
        
        // Set connect property
        justConnected = true;
        if (DEBUG) {
          startTime = System.currentTimeMillis() - startTime;
          System.out
              .println("SCLM SCLMRseConnector: rse connection to " + systemName + " took " + startTime + " milliseconds."); //$NON-NLS-1$
        }
      }

      /* Shouldn't happen but we never found host */
      if ((connectService == null || !connectService.isConnected())
          && (monitor == null || !monitor.isCanceled())
          && !operation.isCancelled()) {
        operation.setRC(8);
        throw new SCLMTransportException(4,
            NLS.getString("SCLM.conErr")); //$NON-NLS-1$
      }

    }
    finally {
      // Update monitor
      if (monitor != null) monitor.worked(1);
    }
    
  }


  /**
   * Operation that reads the value of an environment variable by echoing it
   * in a remote shell.
   */
  class GetEnvironmentVariableOperation extends RSEModelOperationResult<String> {
    
    private final String varName;
    private final ShellServiceSubSystem cmdSys;

    public GetEnvironmentVariableOperation(String varName, ShellServiceSubSystem cmdSys) {
      this.varName = varName;
      this.cmdSys = cmdSys;
    }

    @Override
    public void execute() {        
      synchronized (cmdMutex) {
      try {
        IRemoteCommandShell shell = 
            cmdSys.runShell(null, monitor);
        cmdSys.sendCommandToShell("echo $" + varName, shell,  //$NON-NLS-1$
            monitor);
        
        // Execute exit to kill the shell
        cmdSys.sendCommandToShell("exit", shell, monitor);
        // Polls every 20 ms until the shell exits after the exit command. The last stdout line
        // read becomes the result.
        while (true) {
          if (!shell.isActive()) {
            Object[] output = shell.listOutput();
            for (Object item : output) {
              if (item instanceof RemoteError) {
                RemoteError error = (RemoteError) item;
                String msg = error.getType() + ": " //$NON-NLS-1$
                    + error.getText();
                SCLMRseConnectorPlugin.log(IStatus.ERROR, NLS
                    .getString("SCLM.conErr"), msg); //$NON-NLS-1$
              }
              else if (item instanceof RemoteOutput) {
                RemoteOutput remoteOutput = (RemoteOutput) item;
                String outputText = remoteOutput.getText();
                if (remoteOutput.getType().equals("stdout")) { //$NON-NLS-1$
                  setResult(outputText.trim());
                }
              }
            }
            break;
          }
          Thread.sleep(20);
          if (monitor.isCanceled())
            {
            setException(new SCLMTransportException(new InterruptedException()));
            break;
            }
        }
      }
      catch (Exception e) {
        SCLMRseConnectorPlugin.log(IStatus.ERROR, NLS.getString("SCLM.conErr"),  //$NON-NLS-1$
            e.getMessage());
      }
      }
    }    
  }

  /**
   * getWorkareaDirectory
   * 
   * @param cmdSys
   *            The shell subsystem to use
   * 
   * @return String containing base instance work area directory
   */
  private String getWorkareaDirectory(ShellServiceSubSystem cmdSys) {
    
    GetEnvironmentVariableOperation operation = 
        new GetEnvironmentVariableOperation(SCLMDT_DTWORK_ENVVAR, cmdSys);  
    operation.run();
    String workArea = operation.getResult();
    
    // Variables are tried in order: _SCLMDT_WORK_HOME, then _CMDSERV_WORK_HOME, then CGI_DTWORK.
    // An unset variable may echo back its own name, so that result is treated as empty.
    if (workArea == null
        || workArea.length() == 0
        || workArea.contains(SCLMDT_DTWORK_ENVVAR)) {
      operation =
          new GetEnvironmentVariableOperation(CMDSERV_DTWORK_ENVVAR, cmdSys);
      operation.run();
      workArea = operation.getResult();
      if (workArea == null || workArea.length() == 0
          || workArea.contains(CMDSERV_DTWORK_ENVVAR)) {
        operation =
            new GetEnvironmentVariableOperation(CGI_DTWORK_ENVVAR, cmdSys);
        operation.run();
        workArea = operation.getResult();
      }
    }
    // When no variable gives a value, /var/SCLMDT is used. Example: /var/SCLMDT becomes
    // /var/SCLMDT/WORKAREA/.
    if (workArea == null
        || workArea.length() == 0
        || workArea.contains(CGI_DTWORK_ENVVAR)) {
      workArea = "/var/SCLMDT";
    }

    if (!workArea.endsWith("/")){
      workArea += "/";
    }
    workArea+= "WORKAREA/";
    return workArea;
  }

  /**
   * Sends a function request to the host.
   * 
   * @param func
   *            The function arguments set up by the client for uploading to the
   *            USS server
   * @throws SCLMTransportException
   *             on any errors
   * @throws InterruptedException -
   *             on any errors
   */
  public void doPut(Properties func) throws SCLMTransportException,
      InterruptedException {

    // Return if failed connect
    if (operation.getRC() >= 8) return;
    
    // Don't allow null monitor
    if (monitor == null) {
      monitor = new NullProgressMonitor();
    }

    // "Explorer" style output
    if (SCLMTeamPlugin.getSCLMData().getBoolean("persistSession")) {
      func.setProperty("SESSION", "SPAWN"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    if (DEBUG) {
      System.out
          .println("SCLM SCLMRseConnector: doPut(Properties " + func.toString() + ")"); //$NON-NLS-1$
    }
    justConnected = false;

    String sclmfunc = func.getProperty("SCLMFUNC");
    sclmLog.println(NLS.getString("SCLMConnector.PutOperation") + " " +
        sclmfunc);

    // DELHFS deletes a file in the work area directly and never runs a host command.
    if (sclmfunc == null || !sclmfunc.trim().equals("DELHFS")) { //$NON-NLS-1$
      TraceHelper.trace("com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMRseConnectorPlugin", this,
          3, NLS.getString("SCLMConnector.doPut")); //$NON-NLS-1$

      /*
       * Build the command
       */
      StringBuffer putData = buildPutData(func);

      /*
       * Decide whether to use a login shell
       */
      boolean loginShell = true;
      // The -DSCLMSHC command-line argument forces a non-login shell and overrides the loginShell
      // preference. Otherwise the preference decides, and "default" keeps the login shell.
      for (String arg : Platform.getCommandLineArgs()) {
        if (arg.equalsIgnoreCase("-DSCLMSHC")) { //$NON-NLS-1$
          loginShell = false;
          break;
        }
      }
      if (loginShell) {
        PreferenceStore ps = SCLMTeamPlugin.getSCLMData();
        String text = ps.getString("loginShell");
        if (text != null && !text.equals("default")) { //$NON-NLS-1$
          if (text.equals("false")) { //$NON-NLS-1$
            loginShell = false;
          }
          else if (text.equals("true")) { //$NON-NLS-1$
            loginShell = true;
          }
        }
      }

      // Run the command
      if (loginShell) {
        runPutCommandLoginShell(cmdSubSystem, func, putData);
      }
      else {
        runPutCommand(cmdSubSystem, func, putData);
      }
    }
    else {
      processDeleteHFSFile(func);
    }
  }

  /**
   * Method that processes Delete HFS File DELHFS function
   * 
   * @param func
   *            The Properties containing the function to execute, workareas
   *            etc.
   */
  private void processDeleteHFSFile(final Properties func) {

    RSEModelOperation op = new RSEModelOperation() {
      public void execute() {

        // Makes the next doGet skip result parsing, since no command output exists for this
        // function.
        delhfs = true;

        // FILENAME must be present; a null property throws at trim(). The file is resolved
        // relative to the work area directory.
        String hfsfile =
            workAreaDirectory
                + func.getProperty("FILENAME").trim();
        String msg = "Deleting HFS file " + hfsfile;
        synchronized (cmdMutex) {
          try {
            IRemoteFile hfsFileObject =
                fileSubSystem.getRemoteFileObject(
                    hfsfile, monitor);
            if (hfsFileObject != null)
              fileSubSystem.delete(hfsFileObject,
                  monitor);
            msg += "(OK)";
          }
          catch (SystemMessageException e) {
            SCLMRseConnectorPlugin.log(IStatus.WARNING,
                "processdeleteHFSFile", e);
            msg += " (Failed)";
          }
          finally {
            sclmLog.println(msg);
          }
        }
      }
    };
    op.run();
  }

  /**
   * Method that builds the data for the command that is executed on the
   * host.
   * 
   * @param func
   *            The function properties
   * @return the data to send to the command
   * @throws InterruptedException
   * @throws SCLMTransportException
   */
  private StringBuffer buildPutData(Properties func) throws InterruptedException,
      SCLMTransportException {
    StringBuffer putData = new StringBuffer(400);

    monitor.subTask(NLS.getString("SCLMRSEConnector.PutOperation")); //$NON-NLS-1$
    sclmLog.println(NLS.getString("SCLMRSEConnector.PutOperation") + " " + //$NON-NLS-1$ //$NON-NLS-2$
        (new Date()));

    Enumeration keysEnum = func.keys();
    Object name = null;
    while (keysEnum.hasMoreElements()) {
      name = keysEnum.nextElement();

      // Skip the special property fields
      if (name.equals("CMDDATA") || name.equals("JCL")) {
        continue;
      }
      // Builds key=value pairs joined by &. The last key gets a newline instead. Example: A=1&B=2
      // followed by a newline. If the last key enumerated is CMDDATA or JCL, no newline follows
      // the pair before it.
      putData.append(name + "=" + func.get(name) + (keysEnum.hasMoreElements() ? '&' : '\n')); //$NON-NLS-1$ //$NON-NLS-2$
    }

    // Append the job card if there is one
    String jobCardJCL = (String) func.get("JCL"); //$NON-NLS-1$
    if (jobCardJCL != null) {
      putData.append("<JOBCARD>\n"); //$NON-NLS-1$ 
      putData.append(jobCardJCL + "\n"); //$NON-NLS-1$
      putData.append("</JOBCARD>\n"); //$NON-NLS-1$
    }
    // Append the command data if there is any
    String data = (String) func.get("CMDDATA");
    if (data != null) {
      putData.append("<CMDDATA>\n"); //$NON-NLS-1$ 
      putData.append(data.trim() + "\n"); //$NON-NLS-1$
      putData.append("</CMDDATA>\n"); //$NON-NLS-1$
    }
    
    // Check cancel
    checkCancel();
    monitor.worked(1);
    return putData;
  }

  /**
   * Method that runs the actual put command with a USS login shell. The put
   * data is piped into the BWBCALLR command and its output is collected into
   * the result lines.
   * 
   * @param cmdSys
   * @param func
   * @param putData
   * @throws SCLMTransportException
   * @throws InterruptedException
   */
  private void runPutCommandLoginShell(final ShellServiceSubSystem cmdSys,
      final Properties func, final StringBuffer putData)
      throws InterruptedException, SCLMTransportException {
    /*
     * For Debugging - Time how long the command takes
     */
    long startTime = 0;
    if (DEBUG) {
      startTime = System.currentTimeMillis();
    }

    if (cmdSys.canRunCommand()) {

      // Command run on the host
      String cmd = "BWBCALLR"; //$NON-NLS-1$
      
      // Get the data
      String tempParms = putData.toString();
      // Escape the newlines for echo
      tempParms = tempParms.replaceAll("\n", "\\\\n"); //$NON-NLS-1$ //$NON-NLS-2$
      // Escape single quotes for the shell
      tempParms = tempParms.replaceAll("'", "'\\\\''"); //$NON-NLS-1$ //$NON-NLS-2$
      
      // The put data is sent as one single-quoted echo argument. Newlines become the two
      // characters \n, and each ' becomes '\'' (close quote, escaped quote, reopen quote).
      // Example: it's becomes it'\''s.
      final String command = "echo '" + tempParms + "' | " + cmd; //$NON-NLS-1$ //$NON-NLS-2$

      // Use the thread mechanism to run the command asynchronously
      monitor.subTask(NLS.getString("SCLMRSEConnector.startsclm")); //$NON-NLS-1$ 
      resultArray = new String[0];

      // Use this thread to run the command and capture and buffer up all
      // output.

      final Thread t = new Thread() {

        public void run() {
          // All RSE calls share the static cmdMutex, so only one command, transfer or connect runs
          // at a time across connector instances.
          synchronized (cmdMutex) {
          RSEModelOperationResult<StringBuffer> op = new RSEModelOperationResult<StringBuffer>(){
            public void execute() {
              StringBuffer sb = new StringBuffer(102400);
              try {
                checkCancelThread();
                
                IRemoteCommandShell shell = cmdSys.runShell(
                    homeDirObject, null);
                checkCancelThread();
                
                cmdSys.sendCommandToShell("echo $PATH", //$NON-NLS-1$ 
                    shell, monitor);
                
                // Write the project allocation file
                cmdSys.sendCommandToShell("rm ispfalloc.props", shell, //$NON-NLS-1$ 
                    monitor);
                cmdSys.sendCommandToShell("echo '" + //$NON-NLS-1$ 
                    escapeSingleQuotes(func.getProperty("PROJECT")) + " " + //$NON-NLS-1$ 
                    escapeSingleQuotes(func.getProperty("PROJDEF")) +
                    "'> ispfalloc.props", //$NON-NLS-1$ 
                    shell, monitor);

                // Turn off CEATSO
                cmdSys.sendCommandToShell("export CGI_CEATSO=FALSE\n", shell, //$NON-NLS-1$ 
                    monitor);

                // Run the command
                cmdSys.sendCommandToShell(command + '\n', shell, monitor);

                // Command was sent; stop the first read timer
                waitForFirstRead = false;
                // Execute exit to kill the shell
                cmdSys.sendCommandToShell("exit\n", shell, monitor); //$NON-NLS-1$ 
                
                System.out.println(command);
                // Wait for command to finish
                while (shell.isActive()) {
                  monitor.worked(0);
                  checkCancelThread();
                  Thread.sleep(100);
                }

                if (!diedOnFirstRead) {
                  
                  int lines =0, div = 1;
                  Thread.yield();
                  Object[] output = shell.listOutput();

                  // Read the output and stuff it into the buffer
                  for (Object item : output) {

                    /* check for cancel */
                    checkCancelThread();

                    if (item instanceof RemoteError) {
                      RemoteError error = (RemoteError) item;
                      String msg = error.getType() + ": " //$NON-NLS-1$
                          + error.getText();
                      SCLMRseConnectorPlugin.log(IStatus.ERROR,
                          NLS.getString("SCLM.conErr"), msg); //$NON-NLS-1$
                    }
                    else if (item instanceof RemoteOutput) {
                      RemoteOutput remoteOutput = (RemoteOutput) item;
                      // Progress is updated for every one of the first 9 lines, then on every 10th
                      // line, and from line 250 on every 25th line. This keeps subTask calls down
                      // on large outputs.
                      if (++lines == 10) div = 10;
                      else if (lines == 250) div = 25;
                      if (lines < 10 || (lines % div) == 0){
                        monitor.subTask(NLS.getFormattedString("ReceivedLines", lines)); //$NON-NLS-1$
                        Thread.yield();
                      }
                      if (remoteOutput.getType().equals("stdout")) { //$NON-NLS-1$
                        sb.append(remoteOutput.getText());
                      }
                    }
                  }
                  Thread.sleep(20);
                  monitor.subTask(NLS.getFormattedString("ReceivedLines", lines)); //$NON-NLS-1$
                }
              }
              catch (ThreadDeath e) {
                setThreadDeath(e);
              }
              catch (InterruptedException e) {
                checkCancelThread();
              }
              catch (Exception e) {
                SCLMRseConnectorPlugin.log(IStatus.ERROR, NLS
                    .getString("SCLM.conErr"), e); //$NON-NLS-1$
                generalException = e;
              }
              finally {
                waitForFirstRead = false;
                // This runs in the finally block so shells are cancelled and a result buffer is
                // always set, even after an error or a cancel. The caller then reads
                // op.getResult() without a null check.
                cmdSys.cancelAllShells();
                monitor.worked(1);
                setResult(sb);
              }
            }    
          };
          op.run();
          if (op.getThreadDeath() != null)
          {
            throw op.getThreadDeath();
          }
          StringBuffer sb = op.getResult();
          monitor.subTask(NLS.getString("Processing")); //$NON-NLS-1$
          Thread.yield();
          
          // Break up the results into logical lines that we can process to
          // get generate the result properties
          try {
            // Trim before the start tag if present
            String resultString = sb.toString();            
            String startTag = "BWBCALLRBEGIN"; //$NON-NLS-1$
            String endTag = "BWBCALLREND"; //$NON-NLS-1$
            int dataBegin = resultString.indexOf(startTag);
            int dataEnd = resultString.indexOf(endTag);
            if ((dataBegin > -1) && (dataEnd > -1) && (dataBegin < dataEnd))
            {
              // Keeps the text between the tags. The start index is one less than the first
              // character after BWBCALLRBEGIN, so the tag's final letter stays as the first
              // character of the first element after the split.
              resultString = resultString.substring(dataBegin+ startTag.length() - 1, dataEnd);
            } 
            
            // The command returns the results in the parm string.
            // break up the string via the special delimeter.
            resultArray = resultString.split("<\\*p\\*>"); //$NON-NLS-1$

            // Get the path to the operations log
            String operationsLogPath = getOperationsLogPath(resultArray);

            // When a <DTLOG> entry names a FILE= path, the full results are read from that host
            // file and the console output is discarded.
            if (operationsLogPath.length() > 0) {
              // Get the contents of the operations log and split into
              // lines.
              resultString = getResultStringFromFile(operationsLogPath);
              resultArray = resultString.split("<\\*p\\*>"); //$NON-NLS-1$
            }

            // Print out the results if debugging is on.
            if (DEBUG) {
              for (int i = 0; i < resultArray.length; i++) {
                System.out.println(resultArray[i]);
              }
            }
          }
          finally {
            // Clearing this flag releases the UI loop in the calling thread. It must happen on
            // every path, or that loop spins until the user cancels.
            waitingForResponse = false;
          }
          }

        }

      };

      // Thread that checks once and awhile if we have failed to receive our
      // first line within a reasonable time (one minute).

      Thread firstReadTimerThread = new Thread() {

        public void run() {
          // 600 ticks of 100 ms give about one minute. The wait ends early once the worker clears
          // waitForFirstRead after sending the command.
          int waitTenths = 600;

          while (waitForFirstRead && waitTenths-- > 0) {
            try {
              Thread.sleep(100);
            }
            catch (ThreadDeath td) {
              throw td;
            }
            catch (InterruptedException e) {
              continue;
            }
          }

          // The flag is still set, so nothing was sent within the minute. diedOnFirstRead makes
          // the worker skip reading output, and the interrupt wakes it from its sleep.
          if (waitForFirstRead) {
            diedOnFirstRead = true;
            // try to kill the running thread
            t.interrupt();
          }
        }

      };

      // Reset flags
      waitForFirstRead = true;
      diedOnFirstRead = false;
      generalException = null;
      waitingForResponse = true;

      // Process IO in a separate thread so the screen can update
      // with the cancel button
      t.start();

      firstReadTimerThread.start();

      // Pumps SWT events while the worker runs, so the cancel button stays responsive. On a non-UI
      // thread it sleeps CANCEL_TEST_INTERVAL ms between cancel checks instead.
      while (waitingForResponse) {
        try {
          checkCancel();
        }
        catch (InterruptedException ie) {
          Thread.yield();

          throw ie;
        }

        try {
          Display d = Display.getCurrent();
          if (d != null) {
            boolean worked = d.readAndDispatch();
            if (worked) {
              while (d.readAndDispatch()) { // move all events
                ; // Continue spinning or waiting for work.
              }
              // Moving all the events moves the progress bar
              monitor.worked(0);
            }
          }
          else {
            Thread.sleep(CANCEL_TEST_INTERVAL);
            monitor.worked(0);
          }
        }
        catch (InterruptedException e) {
          // ignore the interrupt
        }catch (ThreadDeath td) {
          throw td;
        }
      }

      // Errors from the worker are handed back through generalException, because exceptions thrown
      // on the worker thread never reach this thread.
      if (generalException != null) {
        SCLMRseConnectorPlugin.log(IStatus.ERROR,
            "runPutCommandLoginShell", generalException); //$NON-NLS-1$
        throw new SCLMTransportException(4,
            generalException);
      }
      else if (diedOnFirstRead) {
        System.out.println("In died on first read block");
        operation.setRC(8);
        // Replaces the results with a synthetic DTINFO section carrying RC=8. doGet then finds a
        // complete section and does not report incomplete data.
        resultArray = ("<DTINFO>~RC=8~First read of " + //$NON-NLS-1$ //$NON-NLS-2$
            "command output timed out.~</DTINFO>").split("~"); //$NON-NLS-1$
        
        String newresp = 
            "<DTINFO>\n"+"RC=8\n" + "First read of " + //$NON-NLS-1$ //$NON-NLS-2$
            "command output timed out.\n</DTINFO>\n";
        // Only the first newresp.length() characters of the info buffer are overwritten. Any text
        // beyond that is kept.
        operation.getInfo().replace(0, newresp.length(), newresp);
        SCLMRseConnectorPlugin.log(IStatus.ERROR,
            "runPutCommandLoginShell", "First read of command output timed out"); //$NON-NLS-1$ //$NON-NLS-2$
        sclmLog.println("\n\n" + "First read of command output timed out");
      }
    }
    if (DEBUG) {
      System.out.println("SCLM SCLMRseConnector: runPutCommandLoginShell() executed in " + (System.currentTimeMillis() - startTime) + " milliseconds"); //$NON-NLS-1$
    }
  }

  /**
   * Method that runs the put command through the run command facility and
   * sends the put data to the started shell.
   * 
   * @param cmdSys
   * @param func
   * @param putData
   * @throws InterruptedException
   * @throws SCLMTransportException
   */
  private void runPutCommand(final ShellServiceSubSystem cmdSys, final Properties func,
      final StringBuffer putData) throws InterruptedException,
      SCLMTransportException {
    /*
     * For Debugging - Time how long the command takes
     */
    long startTime = 0;
    if (DEBUG) {
      startTime = System.currentTimeMillis();
    }

    if (cmdSys.canRunCommand()) {

      // Build the BWB command
      String cmd =
          "rm ispfalloc.props ; " + //$NON-NLS-1$
              "echo '" + escapeSingleQuotes(func.getProperty("PROJECT")) + //$NON-NLS-1$
              " " + escapeSingleQuotes(func.getProperty("PROJDEF")) + //$NON-NLS-1$
              "'> ispfalloc.props ; " + //$NON-NLS-1$
              "export CGI_CEATSO=FALSE ; " + //$NON-NLS-1$
              "BWBCALLR "; //$NON-NLS-1$

      // Data sent to the shell once the command is running
      final String cmdParms = putData.toString();
      cmd = cmd.replaceAll("\r\n", "\n");
      final String command = cmd;

      // Use the thread mechanism to run the command asynchronously
      monitor.subTask(NLS.getString("SCLMRSEConnector.startsclm")); //$NON-NLS-1$ 
      resultArray = new String[0];

      // Use this thread to run the command and capture and buffer up all
      // output.

      Thread t = new Thread() {

        public void run() {
          synchronized (cmdMutex) {
          RSEModelOperationResult<StringBuffer> op = new RSEModelOperationResult<StringBuffer>(){
            public void execute() {
              StringBuffer sb = new StringBuffer(102400);
              try {
                checkCancelThread();
                
                // A null output list is passed to runCommand. Only IRemoteCommandShell results
                // receive the put data, and each one is awaited in turn.
                Object[] result = cmdSys.runCommand(command, homeDirObject, null);
                checkCancelThread();

                for (Object r : result) {
                  if (r instanceof IRemoteCommandShell) {
                    IRemoteCommandShell shell = (IRemoteCommandShell) r;
  
                    // Send the put data to the running command
                    cmdSys.sendCommandToShell(cmdParms, shell, monitor);
  
                    // Data was sent; stop the first read timer
                    waitForFirstRead = false;
  
                    // Wait for the command to exit
                    while (shell.isActive()) {
                      monitor.worked(0);
                      checkCancelThread();
  
                      Thread.sleep(100);
                    }

                    if (!diedOnFirstRead) {
                      
                      int lines =0, div = 1;
                      Thread.yield();
                      Object[] output = shell.listOutput();

                      // Read the output and stuff it into the buffer
                      for (Object item : output) {

                        /* check for cancel */
                        checkCancelThread();

                        if (item instanceof RemoteError) {
                          RemoteError error = (RemoteError) item;
                          String msg = error.getType() + ": " //$NON-NLS-1$
                              + error.getText();
                          SCLMRseConnectorPlugin.log(IStatus.ERROR,
                              NLS.getString("SCLM.conErr"), msg); //$NON-NLS-1$
                        }
                        else if (item instanceof RemoteOutput) {
                          RemoteOutput remoteOutput = (RemoteOutput) item;
                          // Progress is updated for every one of the first 9 lines, then on every
                          // 10th line, and from line 250 on every 25th line. This keeps subTask
                          // calls down on large outputs.
                          if (++lines == 10) div = 10;
                          else if (lines == 250) div = 25;
                          if (lines < 10 || (lines % div) == 0){
                            monitor.subTask(NLS.getFormattedString("ReceivedLines", lines)); //$NON-NLS-1$
                            Thread.yield();
                          }
                          if (remoteOutput.getType().equals("stdout")) { //$NON-NLS-1$
                            sb.append(remoteOutput.getText());
                          }
                        }
                      }
                      Thread.sleep(20);
                      monitor.subTask(NLS.getFormattedString("ReceivedLines", lines)); //$NON-NLS-1$
                    }
                  }
                }

              }
              catch (ThreadDeath e) {
                setThreadDeath(e);
              }
              catch (InterruptedException e) {
                checkCancelThread();
              }
              catch (Exception e) {
                SCLMRseConnectorPlugin.log(IStatus.ERROR, NLS
                    .getString("SCLM.conErr"), e); //$NON-NLS-1$
                generalException = e;
              }
              finally {
                waitForFirstRead = false;
                cmdSys.cancelAllShells();
                monitor.worked(1);
                setResult(sb);
              }
            }    
          };
          op.run();
          if (op.getThreadDeath() != null)
          {
            throw op.getThreadDeath();
          }
          StringBuffer sb = op.getResult();
          monitor.subTask(NLS.getString("Processing")); //$NON-NLS-1$
          Thread.yield();
          
          // Break up the results into logical lines that we can process to
          // get generate the result properties
          try {
            // Trim before the start tag if present
            String resultString = sb.toString();            
            String startTag = "BWBCALLRBEGIN"; //$NON-NLS-1$
            String endTag = "BWBCALLREND"; //$NON-NLS-1$
            int dataBegin = resultString.indexOf(startTag);
            int dataEnd = resultString.indexOf(endTag);
            if ((dataBegin > -1) && (dataEnd > -1) && (dataBegin < dataEnd))
            {
              // Keeps the text between the tags. The start index is one less than the first
              // character after BWBCALLRBEGIN, so the tag's final letter stays as the first
              // character of the first element after the split.
              resultString = resultString.substring(dataBegin+ startTag.length() - 1, dataEnd);
            }
            
            // The command returns the results in the parm string.
            // break up the string via the special delimeter.
            resultArray = resultString.split("<\\*p\\*>"); //$NON-NLS-1$

            // Get the path to the operations log
            String operationsLogPath = getOperationsLogPath(resultArray);

            if (operationsLogPath.length() > 0) {
              // Get the contents of the operations log and split into
              // lines.
              resultString = getResultStringFromFile(operationsLogPath);
              resultArray = resultString.split("<\\*p\\*>"); //$NON-NLS-1$
            }

            // Print out the results if debugging is on.
            if (DEBUG) {
              for (int i = 0; i < resultArray.length; i++) {
                System.out.println(resultArray[i]);
              }
            }
          }
          finally {
            waitingForResponse = false;
          }
          }

        }

      };

      // Thread that checks once and awhile if we have failed to receive our
      // first line within a reasonable time (one minute).

      Thread firstReadTimerThread = new Thread() {

        public void run() {
          // 600 ticks of 100 ms give about one minute. The wait ends early once the worker clears
          // waitForFirstRead after sending the put data.
          int waitTenths = 600;

          while (waitForFirstRead && waitTenths-- > 0) {
            try {
              Thread.sleep(100);
            }
            catch (ThreadDeath td) {
              throw td;
            }
            catch (InterruptedException e) {
              continue;
            }
          }

          if (waitForFirstRead) {
            diedOnFirstRead = true;
            // try to kill the running thread
            t.interrupt();
          }
        }

      };

      // Reset flags
      waitForFirstRead = true;
      diedOnFirstRead = false;
      generalException = null;
      waitingForResponse = true;

      // Process IO in a separate thread so the screen can update
      // with the cancel button
      t.start();

      firstReadTimerThread.start();

      while (waitingForResponse) {
        try {
          checkCancel();
        }
        catch (InterruptedException ie) {
          Thread.yield();

          throw ie;
        }

        try {
          Display d = Display.getCurrent();
          if (d != null) {
            boolean worked = d.readAndDispatch();
            if (worked) {
              while (d.readAndDispatch()) { // move all events
                ; // Continue spinning or waiting for work.
              }
              // Moving all the events moves the progress bar
              monitor.worked(0);
            }
          }
          else {
            Thread.sleep(CANCEL_TEST_INTERVAL);
            monitor.worked(0);
          }
        }
        catch (InterruptedException e) {
          // ignore the interrupt
        }catch (ThreadDeath td) {
          throw td;
        }
      }

      if (generalException != null) {
        SCLMRseConnectorPlugin.log(IStatus.ERROR,
            "runPutCommand", generalException); //$NON-NLS-1$
        throw new SCLMTransportException(4,
            generalException);
      }
      else if (diedOnFirstRead) {
        System.out.println("In died on first read block");
        operation.setRC(8);
        // Replaces the results with a synthetic DTINFO section carrying RC=8. doGet then finds a
        // complete section and does not report incomplete data.
        resultArray = ("<DTINFO>~RC=8~First read of " + //$NON-NLS-1$ //$NON-NLS-2$
            "command output timed out.~</DTINFO>").split("~"); //$NON-NLS-1$
        
        String newresp = 
            "<DTINFO>\n"+"RC=8\n" + "First read of " + //$NON-NLS-1$ //$NON-NLS-2$
            "command output timed out.\n</DTINFO>\n";
        // Only the first newresp.length() characters of the info buffer are overwritten. Any text
        // beyond that is kept.
        operation.getInfo().replace(0, newresp.length(), newresp);
        SCLMRseConnectorPlugin.log(IStatus.ERROR,
            "runPutCommand", "First read of command output timed out"); //$NON-NLS-1$ //$NON-NLS-2$
        sclmLog.println("\n\n" + "First read of command output timed out");
      }
    }
    if (DEBUG) {
      System.out.println("SCLM SCLMRseConnector: runPutCommand() executed in " + (System.currentTimeMillis() - startTime) + " milliseconds"); //$NON-NLS-1$
    }
  }

  /**
   * Escapes single quotes so the value can be placed inside a single quoted
   * shell string.
   * 
   * @param value the value to escape
   * @return the escaped value
   */
  private static String escapeSingleQuotes(String value) {
    // String.valueOf turns a null property into the text "null" rather than throwing. A single
    // quote becomes '\'' so the value stays inside the caller's single quotes.
    return String.valueOf(value).replace("'", "'\\''"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * getResultStringFromFile
   * 
   * @param operationsLogPath -
   *            The path to the file that contains the result string.
   * 
   * @return String -
   *         result
   */
  private String getResultStringFromFile(String operationsLogPath) {
    // Create a temporary file locally to store the results
    IPath path =
        SCLMRseConnectorPlugin.getDefault().getStateLocation();
    String fileName =
        String.format("opslog%d.txt",System.currentTimeMillis());
    path = path.append(fileName);
    File localFile = path.toFile();
    
    IFileService service;
    try {
      localFile.createNewFile();
    }
    catch (IOException e) {
      SCLMRseConnectorPlugin.log(IStatus.ERROR,
          NLS.getString("SCLM.conErr"), e.getMessage()); //$NON-NLS-1$
      e.printStackTrace();
    }
    
    // Splits on the last slash into directory and name. Example: /u/x/ops.log gives /u/x and
    // ops.log. A path with no slash throws StringIndexOutOfBoundsException.
    String parent =
        operationsLogPath.substring(0, operationsLogPath.lastIndexOf("/")); //$NON-NLS-1$

    String file =
        operationsLogPath.substring(operationsLogPath.lastIndexOf("/")+1); //$NON-NLS-1$
    
    service = fileSubSystem.getFileService();
    BufferedReader in = null;
    try {
      service.download(parent, file, localFile, true, System
          .getProperty("file.encoding"), monitor); //$NON-NLS-1$
      in = new BufferedReader(new InputStreamReader(new FileInputStream(
          localFile)));
    }
    catch (SystemMessageException sme) {
      SCLMRseConnectorPlugin.log(IStatus.ERROR,
          NLS.getString("SCLM.conErr"), sme.getMessage()); //$NON-NLS-1$
    }
    catch (FileNotFoundException fnf) {
      SCLMRseConnectorPlugin.log(IStatus.ERROR,
          NLS.getString("SCLM.conErr"), fnf.getMessage()); //$NON-NLS-1$
      fnf.printStackTrace();
    }
    StringBuffer sb = new StringBuffer(1024);
    if (in != null) {
      try {
        // Waits in 50 ms steps until the reader is ready. The lines are then joined with no
        // separator, so the <*p*> delimiters must be present in the file itself.
        while (true) {
          if (in.ready()) {
            String s = in.readLine();
            while (s != null) {
              sb.append(s);
              s = in.readLine();
            }
            break;
          }
          else {
            // wait for data
            try {
              Thread.sleep(50);
            }
            catch (InterruptedException ie) {
            }
          }
        }
      }
      catch (IOException ioe) {
        SCLMRseConnectorPlugin.log(IStatus.ERROR,
            NLS.getString("SCLM.conErr"), ioe.getMessage()); //$NON-NLS-1$
      }
      finally {
        try {
          in.close();
        }
        catch (IOException ioe) {
          SCLMRseConnectorPlugin.log(IStatus.ERROR,
              NLS.getString("SCLM.conErr"), ioe.getMessage()); //$NON-NLS-1$
        }
      }
    }

    // Remove the downloaded copy
    localFile.delete();
    return sb.toString();
  }

  /**
   * getOperationsLogPath
   * 
   * @param consoleText -
   *            The lines returned from the command
   * 
   * @return String -
   *         The fully qualified path to the log with the details of the
   *         operations that were executed by the command.
   */
  private static String getOperationsLogPath(String[] consoleText) {
    String logPath = ""; //$NON-NLS-1$

    for (int i = 0; i < consoleText.length; i++) {
      String s = consoleText[i];
      // if this is the tag that contains the path, then we are set
      if (s.trim().equals("<DTLOG>")) { //$NON-NLS-1$
        // Only the line right after the first <DTLOG> is checked. It must start with FILE=, and
        // the rest of it is the path. An empty string means there is no log.
        if (i + 1 < consoleText.length) {
          String nextLine = consoleText[i + 1];
          if (nextLine.indexOf("FILE=") == 0) { //$NON-NLS-1$
            logPath = nextLine.substring("FILE=".length(), nextLine.length()); //$NON-NLS-1$
          }
        }
        break;
      }
    }
    return logPath;
  }

  /**
   * Uploads a file to the host work area.
   * 
   * @param f
   *            File to be uploaded
   * @throws SCLMTransportException
   * @throws InterruptedException
   */
  public void doPut(final File f) throws SCLMTransportException,
      InterruptedException {

    // Return if failed connect
    if (operation.getRC() >= 8) return;
    
    // Don't allow null monitor
    if (monitor == null) {
      monitor = new NullProgressMonitor();
    }

    justConnected = false;

    // Clear old exceptions
    SCLMTransportException sclmTransportException = null;

    if (DEBUG) {
      System.out
          .println("SCLM SCLMRseConnector: doPut(File " + f.getAbsoluteFile() + ")"); //$NON-NLS-1$
    }

    // output filename to log
    sclmLog
        .println(NLS.getString("SCLMConnector.UploadFile") + " " + f.getAbsolutePath().toString()); //$NON-NLS-1$ //$NON-NLS-2$

    TraceHelper.trace("com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMRseConnectorPlugin", this,
        3, NLS.getString("SCLMConnector.doPutFile")); //$NON-NLS-1$

    String remoteFileName = null;
    // Remote names are the work area plus folder segments from index 2 on. Example: folder
    // /BWBCALL/a/b with work area /w/WORKAREA/ gives /w/WORKAREA/a/b. Two or fewer segments fail
    // with a file name error.
    String[] sections = folder.split("/"); //$NON-NLS-1$

    if (sections.length > 2) {
      remoteFileName = workAreaDirectory;
      System.err.println("workarea="+workAreaDirectory);
      if (remoteFileName != null) {
        // Remove trailing slash if present.
        if (remoteFileName.endsWith("/") && remoteFileName.length() > 1) { //$NON-NLS-1$
          remoteFileName =
              remoteFileName.substring(0, remoteFileName.length() - 1);
        }
        // append remaining parts of qualifier
        for (int s = 2; s < sections.length; s++) {
          remoteFileName += "/" + sections[s]; //$NON-NLS-1$
        }
      }
    }

    if (remoteFileName == null) {
      throw new SCLMTransportException(4,
          NLS.getString("SCLMRSEConnector.RSEFileNameError") + " " + remoteFileName, //$NON-NLS-1$
          new Exception());

    }

    monitor.subTask(NLS.getString("SCLMConnector.UploadFile") //$NON-NLS-1$
        + ": " + f.getName()); //$NON-NLS-1$
    
    try {
      // Cancel, if necessary
      checkCancel();

      // Get the remote file object.  A lookup failure is only remembered
      // here, not thrown right away.
      final String theFileName = remoteFileName;
      RSEModelOperationResult<IRemoteFile> op = 
          new RSEModelOperationResult<IRemoteFile>(){
            public void execute() {
              synchronized (cmdMutex) {
                try {
                  setResult(fileSubSystem.getRemoteFileObject(
                      theFileName, monitor));
                }
                catch (SystemMessageException e) {
                  setResult(null);
                  SCLMRseConnectorPlugin.
                      log(IStatus.ERROR, NLS
                          .getString("SCLMRSEConnector.RSERemoteFileNotExist"), e); //$NON-NLS-1$
                  setException(new SCLMTransportException(4, e));
                }
              }
            }                  
      };
      
      op.run();
      // A failed lookup is kept but not thrown yet. With a null target the upload is skipped, and
      // this error is thrown at the end.
      if (op.getException() != null) {
        sclmTransportException = op.getException();
      }
      final IRemoteFile remoteTargetFile = op.getResult();
      checkCancel();

      // Determine whether a bidi transform is needed
      boolean isBidiTransformRequired = false;
      boolean doTransform = false;
      File bidiFile = null;
      BidiTransformProperties bidiProps = operation.getBidiProperties();
      try {
        bidiProps.getLocalEncoding();
      }
      catch (Exception e2) {
        System.getProperty("file.encoding");
      }
      
      if (SCLMTeamPlugin.getSCLMData().getBoolean(
          "sclm bidi enabled")) {
        if (bidiProps != null && bidiProps.isBidiTransformRequired()) {
          isBidiTransformRequired = true;
          bidiFile = bidiProps.getBidiFile();
        }
        else if (bidiProps != null){
          sclmLog.println(NLS
              .getString("BidiTransformMessages.isNotUsed")
              + bidiProps.getMessage());
        }
      }
      
      
      // Delete the existing remote file before the upload.
      if (remoteTargetFile != null) {
        // Any existing remote file is deleted before createFile and upload. Delete failures are
        // only logged.
        RSEModelOperation deleteOp = new RSEModelOperation() {
          public void execute() {
            synchronized (cmdMutex) {
              if (remoteTargetFile.exists()) {
                try {
                  fileSubSystem.delete(remoteTargetFile, monitor);
                }
                catch (Exception e) {
                  // The failure is only logged
                  SCLMRseConnectorPlugin.log(IStatus.ERROR, "doPut", e);
                }
              }
            }
          }                  
        };
        deleteOp.run();        
    
        // Do the upload.
        String path = f.getAbsolutePath();
        if (isBidiTransformRequired) {
          String bidiMsg = "";
          try {
            bidiMsg = BidiTools.doBidiTransform(f, bidiFile,
                bidiProps);
            path = bidiFile.getAbsolutePath();
            doTransform = true;
          }
          catch (Exception e2) {
            bidiMsg =
                NLS.getString("BidiTransformMessages.failed");
            SCLMRseConnectorPlugin.log(IStatus.ERROR,
                bidiMsg, e2);
          }
          sclmLog.println(bidiMsg);
    
        }
        checkCancel();
        
        
        final String finalPath = path;
        RSEModelOperationResult<Boolean> uploadOperation = 
            new RSEModelOperationResult<Boolean>() {
                  public void execute() {
                    synchronized (cmdMutex) {
                      try {
                        // Binary mode is set around the transfer, and the finally block always
                        // restores the saved preference.
                        setBinaryTransferMode();
                        IRemoteFile createdFile = fileSubSystem.createFile(remoteTargetFile, monitor);
                        fileSubSystem.upload(finalPath, createdFile, null, monitor);
                        setResult(true);
                      } 
                      catch (RemoteFileSecurityException se) {
                        String msg = se.getLocalizedMessage().length() > 0
                            ? NLS.getString("BWB00131") +  " " +  //$NON-NLS-1$
                                se.getLocalizedMessage()
                            :  NLS.getString("BWB00131"); //$NON-NLS-1$  
                        setException(new SCLMTransportException(4, msg, se));
                        setResult(false);
                        System.err.println(remoteTargetFile.getAbsolutePath());
                      }
                      catch (SystemRemoteSecurityException se) {
                        String msg = se.getLocalizedMessage().length() > 0
                            ? NLS.getString("BWB00131") +  " " +  //$NON-NLS-1$
                                se.getLocalizedMessage()
                            :  NLS.getString("BWB00131"); //$NON-NLS-1$     
                        setException(new SCLMTransportException(4, msg, se));
                        setResult(false);
                      }
                      catch (SystemMessageException e) {
                        String msg = e.getLocalizedMessage().length() > 0
                        ? NLS.getString("SCLMConnector.ErrUplFile") +  " " +  //$NON-NLS-1$
                            e.getLocalizedMessage()
                        :  NLS.getString("SCLMConnector.ErrUplFile"); //$NON-NLS-1$                          
                         setException(
                            new SCLMTransportException(4, msg, e));
                        setResult(false);
                      }
                      finally {
                        restoreTransferMode();
                      }
                    }
                  }
                };
                                
        uploadOperation.run();
        if (doTransform) {
          bidiFile.delete();  
        }
        // The result is a Boolean that is never set if an unchecked exception escapes. Unboxing
        // null here would then throw NullPointerException.
        if (!(uploadOperation.getResult())){
          sclmTransportException = uploadOperation.getException();
        }
      }
      if (sclmTransportException != null) 
      {
        throw sclmTransportException;
      }
    }
    finally {
      if (monitor != null) monitor.worked(1);
    }
  }

  /**
   * Processes the results returned by the last command.
   * 
   * @param sclm
   *            The function arguments from the client
   * @throws SCLMTransportException
   * @throws InterruptedException
   */
  public void doGet(Properties sclm) throws SCLMTransportException,
      InterruptedException {

    // Return if failed connect
    if (operation.getRC() >= 8) return;
    
    // Don't allow null monitor
    if (monitor == null) {
      monitor = new NullProgressMonitor();
    }

    // "Explorer" style output
    if (SCLMTeamPlugin.getSCLMData().getBoolean("persistSession")) {
      sclm.setProperty("SESSION", "SPAWN"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    if (DEBUG) {
      System.out
          .println("SCLM SCLMRseConnector: rse doGet(Properties " +  //$NON-NLS-1$
              sclm.toString() + ")"); //$NON-NLS-1$
    }

    // Flag just connected situation.
    if (justConnected) {
      justConnected = false;
      return;
    }
    justConnected = false;

    if (delhfs) {
      delhfs = false;
      return;
    }

    TraceHelper.trace("com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMRseConnectorPlugin", this,
        3, NLS.getString("SCLMConnector.doGet")); //$NON-NLS-1$
    sclmLog.println(NLS.getString("SCLMConnector.GetOperation") + " " + (new Date())); //$NON-NLS-1$

    /* Check for cancelled */
    checkCancel();
    try{
      monitor.subTask(NLS.getString("SCLMConnector.GetOperation")); //$NON-NLS-1$
      // Parse the lines.
      int dataComplete = 0; // send results if any
      boolean sendInfo = false; // used to switch from report to info section
      for (int lineNum = 0; lineNum < resultArray.length; lineNum++) {

        String line = resultArray[lineNum];

        /*
         * If line is start of information then log it and turn on send for info
         */
        if (isInfoStart(line) || isReportStart(line)) {
          sclmLog.println(line);
          operation.getAllInfo().append(line).append("\n");
          sendInfo = true;
          dataComplete = 1;
        }
        /*
         * If line is the end of information then log it and turn off send for
         * info
         */
        else if (isInfoEnd(line) || isReportEnd(line)) {
          sclmLog.println(line);
          operation.getAllInfo().append(line).append("\n");
          sendInfo = false;
          if (1 == dataComplete) {
            dataComplete = 2;
          }
        }
        /*
         * If we are sending info, then parse it else just log the line
         */
        else {
          if (sendInfo) {
            sclmLog.println(line);
            // Break up the results
            if (line.startsWith("RC=")) { //$NON-NLS-1$
              try {
                operation.getAllInfo().append(line).append("\n");
                line = line.trim();
                // The RC is parsed from the text after RC=. A non-numeric value is logged and the
                // previous RC is kept.
                operation.setRC(Integer.parseInt(line.substring(("RC=").length(), line.length())));  //$NON-NLS-1$
              }
              catch (NumberFormatException e) {
                SCLMRseConnectorPlugin
                    .log(IStatus.WARNING, e.toString(), e);
              }
            }
            else if (line.startsWith("MSG:")) { //$NON-NLS-1$ 
              operation.getAllInfo().append(line + "\n");
              line = line.substring(("MSG:").length(), line.length()).trim(); //$NON-NLS-1$

              // Check for message translation here....
              String[] words = line.trim().split(" ");
              // A message ID of BWB followed by five digits is replaced by its localized text. Any
              // words after the ID are dropped.
              if (words[0].matches("BWB[0-9]{5}")) {
                if (DEBUG)
                  System.out.println(">> Original..... "+line);
                line = words[0] + " " + NLS.getString(words[0]);
                if (DEBUG)
                  System.out.println(">> Translated... "+line);
              }
              else {
                if (DEBUG)
                  System.out.println(">> Not Xlated... "+line);
              }

              operation.getMessage().append(line + "\n");
            }
            else {
              // Any other info line
              operation.getInfo().append(line + "\n");
              operation.getAllInfo().append(line + "\n");
            }
          }
          /*
           * Else just log the line
           */
          else {
            operation.getAllInfo().append(line).append("\n");
            sclmLog.println(line);
          }
        }
      }
      // Results are cleared after parsing so a repeated doGet does not process them twice.
      resultArray = new String[0];
      // CANCEL and SHUTDOWN may return no complete section. Every other function gets RC 8 and an
      // error when none is found.
      if (dataComplete != 2) {
        String function = 
            operation.getFunctionProperties().getProperty("SCLMFUNC");
        if (function != null
            && !function.equalsIgnoreCase("CANCEL")
            && !function.equalsIgnoreCase("SHUTDOWN")) {
          // Terminated early?
          operation.setRC(8);
          SCLMTeamPlugin.log(
              IStatus.ERROR,
              " ",
              NLS.getString("SCLMTeamPlugin.IncompleteDataReturned"), //$NON-NLS-1$
              true);
          throw new SCLMTransportException(4,
              NLS.getString("SCLMTeamPlugin.IncompleteDataReturned")); //$NON-NLS-1$
        }
      }

      /* check for cancel */
      checkCancel();
    }
    catch (ArrayIndexOutOfBoundsException aobe) {
      SCLMRseConnectorPlugin
          .log(IStatus.ERROR, NLS
              .getString("SCLMTeamPlugin.ReadDataFailure"), aobe); //$NON-NLS-1$
      throw new SCLMTransportException(4,aobe);
    }catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      monitor.worked(1);
    }    
  }

  /**
   * Downloads a file from the host work area.
   * 
   * @param outputFile
   *            The file object to hold the results
   * @throws SCLMTransportException
   * @throws InterruptedException
   */
  public void doGet(File outputFile) throws SCLMTransportException,
      InterruptedException {

    // Return if failed connect
    if (operation.getRC() >= 8) return;
    
    InputStream fis;
    BufferedInputStream dis;
    FileOutputStream fos;

    if (DEBUG) {
      System.out
          .println("SCLM SCLMRseConnector: rse doGet(File " + outputFile.getAbsoluteFile() + ")"); //$NON-NLS-1$
    }

    // Don't allow null monitor
    if (monitor == null) {
      monitor = new NullProgressMonitor();
    }

    fos = null;
    dis = null;
    fis = null;

    String remoteFileName = null;
    
    String[] sections = folder.split("/");  //$NON-NLS-1$

    if (sections.length > 2) {
      if (DEBUG)
        System.out.println("SCLM SCLMRseConnector: Folder: " + folder + "   Section[1]: \"" + sections[1] + "\"");
      remoteFileName = workAreaDirectory;
      if (remoteFileName != null) {
        // Remove trailing slash if present.
        if (remoteFileName.endsWith("/") && remoteFileName.length() > 1) { //$NON-NLS-1$
          remoteFileName = remoteFileName.substring(0, remoteFileName.length() - 1);
        }
        // append remaining parts of qualifier
        for (int s = 2; s < sections.length; s++) {
          remoteFileName += "/" + sections[s]; //$NON-NLS-1$
        }
      }
    }    
    if (DEBUG)
      System.out.println("SCLM SCLMRseConnector: remoteFileName: " + remoteFileName);

    
    TraceHelper.trace("com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMRseConnectorPlugin", this,
        3, NLS.getString("SCLMConnector.doGetFile") + remoteFileName); //$NON-NLS-1$
    sclmLog.println(NLS.getString("SCLMConnector.DownloadFile") + " " + remoteFileName); //$NON-NLS-1$

    if (remoteFileName == null) {
      throw new SCLMTransportException(4,
          NLS.getString("SCLMRSEConnector.RSEFileNameError") + " " + remoteFileName, //$NON-NLS-1$
          new Exception());
    }
    
    final String finalRemoteFileName = remoteFileName;
    RSEModelOperationResult <IRemoteFile> fileOperation = 
        new RSEModelOperationResult<IRemoteFile>(){
      @Override
      public void execute() {
        IRemoteFile result;
        synchronized (cmdMutex) {
          try {
            result = fileSubSystem.getRemoteFileObject(
                finalRemoteFileName, monitor);
            setResult(result);
          }
          catch (SystemMessageException e) {
            e.printStackTrace();
            setResult(null);
            setException(new SCLMTransportException(4,
                NLS.getString("SCLM.IOError") + " " + finalRemoteFileName, e));
          }
          // A lookup of a file that does not exist returns a null result, and resultsFile is then
          // skipped below.
          if (getResult() != null && !getResult().exists()) {
            setResult(null);
          }
        }
      }
    };
    
    fileOperation.run();
    SCLMTransportException exception = fileOperation.getException();
    if (exception != null) throw exception;
    final IRemoteFile resultsFile = fileOperation.getResult();

    checkCancel();

    // Determine whether a bidi transform is needed
    boolean isBidiTransformRequired = false;
    boolean doTransform = false;
    File bidiFile = null;
    BidiTransformProperties bidiProps = null;
    if (SCLMTeamPlugin.getSCLMData().getBoolean(
        "sclm bidi enabled")) {
      bidiProps = operation.getBidiProperties();
      if (bidiProps != null && bidiProps.isBidiTransformRequired()) {
        isBidiTransformRequired = true;
        bidiFile = bidiProps.getBidiFile();
      }
      else if (bidiProps != null){
        sclmLog.println(NLS
            .getString("BidiTransformMessages.isNotUsed")
            + bidiProps.getMessage());
      }
    }
    
    if (resultsFile != null) {
      RSEModelOperationResult<IFile> copyOperation = 
          new RSEModelOperationResult<IFile>(){
         @Override
         public void execute() {     
           synchronized(cmdMutex) {
           IFile xferfile = null;
           try {
             setBinaryTransferMode();
             Object xferfileObj =
                 UniversalFileTransferUtility
                     .downloadResourceToWorkspace(
                         resultsFile,
                         new NullProgressMonitor());
             if (xferfileObj instanceof IFile) {
               xferfile = (IFile) xferfileObj;
             }
             else {
               Object xferResource =
                   (IFile) UniversalFileTransferUtility
                       .downloadResourceToWorkspace(
                           resultsFile,
                           new NullProgressMonitor());
               if (xferResource instanceof IFile)
                 xferfile = (IFile) xferResource;
             }
             if (xferfile != null) {
              setResult(xferfile);
             }
             else {
               operation
                   .getInfo()
                   .append(
                       "\n"
                       + NLS
                       .getString("SCLMConnector.ConfigErr")
                       + "\n");
               sclmLog
                   .println("IOException for during download of "
                       + finalRemoteFileName);
               throw new SCLMTransportException(
                   4, NLS
                       .getString("SCLMRSEConnector.RSERemoteFileNotExist")
                       + " " + finalRemoteFileName, new Exception());
             }            
           }
           catch (SCLMTransportException e) {
             setException(new SCLMTransportException(e));
           }
           finally {
             restoreTransferMode();
           }
           } // end synch
        }
      };      
      
      copyOperation.run();
      checkCancel();
      exception = copyOperation.getException();
      if (exception != null) throw exception;
      IFile xferfile = copyOperation.getResult();
      
      // Check for cancel from the download
      checkCancel();

      // Write the contents of the file to the file system
      try {
        byte[] buffer = new byte[BUFF_SIZE];
        // With bidi, raw bytes go to bidiFile first and are transformed into outputFile after fos
        // is closed.
        fos =
            new FileOutputStream(isBidiTransformRequired ? bidiFile
                : outputFile);
        // Refresh so the workspace sees the downloaded contents
        xferfile.refreshLocal(IResource.DEPTH_ZERO, null);        
        fis = xferfile.getContents();
        dis = new BufferedInputStream(fis);
        int bytesRead = 0;
        while ((bytesRead = dis.read(buffer)) != -1) {
          fos.write(buffer, 0, bytesRead);
        }
        if (isBidiTransformRequired) {
          doTransform = true;
        }
      }
      catch (FileNotFoundException fnfe) {
        SCLMRseConnectorPlugin.log(IStatus.ERROR, NLS
            .getString("SCLMRSEConnector.RSERemoteFileNotExist"), fnfe); //$NON-NLS-1$
        operation.getInfo().append(fnfe.toString() + "\n");
        operation.getInfo().append(
            NLS.getString("SCLMConnector.ConfigErr") + "\n");
        operation.setRC(404);
        sclmLog.println("FileNotFoundException for during download");
      }
      catch (CoreException e) {
        SCLMRseConnectorPlugin.log(IStatus.ERROR, NLS
            .getString("SCLMConnector.ErrCommunication"), e); //$NON-NLS-1$
        operation.getInfo().append(e.getLocalizedMessage());
        sclmLog.println("CoreException for during download of "
            + remoteFileName);
      }
      catch (IOException ioe) {
        SCLMRseConnectorPlugin.log(IStatus.ERROR, NLS
            .getString("SCLM.IOError") //$NON-NLS-1$
            + " " + remoteFileName, ioe); //$NON-NLS-1$
        operation.getInfo().append(ioe.toString());
        sclmLog.println("IOException for during download of "
            + remoteFileName);
      }
      finally {

        try {
          if (dis != null) dis.close();
          if (fis != null) fis.close();
        }
        catch (IOException ioe) {
          // Ignore this exception. It isn't important here.
        }

      }

    }
    else {
      if (remoteFileName == null) {
        throw new SCLMTransportException(4,
            NLS.getString("SCLMRSEConnector.RSERemoteFileNotExist") + " " + remoteFileName, //$NON-NLS-1$
            new Exception());
      }
    }
    // Close the output and apply the bidi transform if needed
    if (doTransform) {
      String bidiMsg = "";
      try {
        fos.close();
        bidiMsg = BidiTools.doBidiTransform(bidiFile, outputFile,
            bidiProps);
      }
      catch (Exception e2) {
        SCLMRseConnectorPlugin.log(IStatus.ERROR,
            NLS.getString("BidiTransformMessages.failed"), e2);
        bidiMsg = NLS.getString("BidiTransformMessages.failed");
      }
      sclmLog.println(bidiMsg);
    }
    else {
      try {
        fos.close();
      }
      catch (Exception e2) {
        SCLMRseConnectorPlugin.log(IStatus.ERROR, NLS.getFormattedString(
            "SCLM.IOError", e2.getMessage()), e2); //$NON-NLS-1$
      }
    }
  }

  /**
   * Disconnect from server.
   * 
   * @param force true to also disconnect the connector service
   */
  public void disconnect(boolean force) {
    TraceHelper.trace("com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMRseConnectorPlugin", this,
        3, NLS.getString("SCLMRSEConnector.Disconnect")); //$NON-NLS-1$

    // Don't allow null monitor
    if (monitor == null) {
      monitor = new NullProgressMonitor();
    }
    
    if (force) {
      RSEModelOperation op = new RSEModelOperation() {
        public void execute() {
          synchronized (cmdMutex) {
            if (connectService != null && connectService.isConnected()) {
              try { 
                connectService.disconnect(monitor);
                connectService = null;
              }
              catch (Exception e) {
                SCLMRseConnectorPlugin.log(IStatus.ERROR,
                    "disconnect", e);
              }
            }
          }
        }
      };
      op.run();
    }
    
    try {
      // Get local response file and remove it
      IFile localResponseFile;
      localResponseFile =
          SCLMTeamPlugin.getConfigProject().getFile(
              LOCAL_COMMAND_RESULTS_FILENAME);
      localResponseFile.refreshLocal(0, null);
      localResponseFile.delete(true, null);
    }
    catch (Exception e) {
      SCLMRseConnectorPlugin.log(IStatus.ERROR,
          "disconnect", e);
    }
    try {
      // Get local command file and remove it
      IFile localResponseFile;
      localResponseFile =
          SCLMTeamPlugin.getConfigProject().getFile(
              REMOTE_PUT_COMMAND_FILE);
      localResponseFile.refreshLocal(0, null);
      localResponseFile.delete(true, null);
    }
    catch (Exception e) {
      SCLMRseConnectorPlugin.log(IStatus.ERROR,
          "disconnect", e);
    }
  }

  /**
   * Disconnect from server.
   * 
   */
  public void disconnect() {
    disconnect(false);
  }

  /**
   * Method that ends the connector and disconnects sessions
   */
  public void end() {
    TraceHelper.trace("com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMRseConnectorPlugin", this,
        3, NLS.getString("SCLMConnector.End")); //$NON-NLS-1$
    sclmLog.stop();

    disconnect();

    if (monitor != null) {
      if (monitor.isCanceled()) {
        sclmLog.println(operation.getName() + " " + NLS.getString("SCLM.OpCancelMsg")); //$NON-NLS-1$ //$NON-NLS-2$
      }
      monitor.worked(1);
    }
  }

  /**
   * Method that checks for a cancel operation from a user.
   * 
   * @throws InterruptedException
   */
  public void checkCancel() throws InterruptedException {
    // Check whether the user requested a cancel
    if (monitor.isCanceled()) {
      // Clean up from transfer mode changes
      if (transferModeSettingsChanged) restoreTransferMode();
      
      // Shut down the connect thread if running
      if (connectThreadWaiting) {
        connectThreadWaiting = false;
      }

      // Tell the operation we are cancelled
      operation.setCancelled(true);

      // Indicate the thread has been interrupted.
      throw new InterruptedException();
    }
  }

  /**
   * Method that checks for a cancel operation from a user and properly
   * interrupts the running thread
   */
  public void checkCancelThread() {

    // Check whether the user requested a cancel
    if (monitor.isCanceled()) {

      // Shut down the connect thread if running
      if (connectThreadWaiting) {
        connectThreadWaiting = false;
      }

      operation.setCancelled(true);
      // Sets the interrupt flag instead of throwing, so the worker's next sleep throws
      // InterruptedException and unwinds through its finally block.
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Helper method that checks to see if the string given is the beginning of
   * the information section from the command response extractor
   * 
   * @param string -
   *            The line from the response string to check
   * 
   * @return boolean - True if this is the beginning of the info section
   */
  private boolean isInfoStart(String string) {
    if (string.trim().equalsIgnoreCase("<DTINFO>")) { //$NON-NLS-1$
      return true;
    }
    else if (string.trim().equalsIgnoreCase("~~ INFO START ~~")) { //$NON-NLS-1$
      return true;
    }
    return false;
  }

  /**
   * Helper method that checks to see if the string given is the end of the
   * information section from the command response extractor
   * 
   * @param string -
   *            The line from the response string to check
   * 
   * @return boolean - True if this is the end of the info section
   */
  private boolean isInfoEnd(String string) {
    if (string.trim().equalsIgnoreCase("</DTINFO>")) { //$NON-NLS-1$
      return true;
    }
    else if (string.trim().equalsIgnoreCase("~~ INFO END ~~")) { //$NON-NLS-1$
      return true;
    }
    return false;
  }

  /**
   * Helper method that checks to see if the string given is the beginning of
   * the DTREPORT section from the command response extractor
   * 
   * @param string -
   *            The line from the response string to check
   * 
   * @return boolean - True if this is the beginning of the DTREPORT section
   */
  private boolean isReportStart(String string) {
    if (string.trim().equalsIgnoreCase("<DTREPORT>")) { //$NON-NLS-1$
      return true;
    }
    else if (string.trim().equalsIgnoreCase("~~ REPORT START ~~")) { //$NON-NLS-1$
      return true;
    }
    return false;
  }

  /**
   * Helper method that checks to see if the string given is the end of the
   * DTREPORT section from the command response extractor
   * 
   * @param string -
   *            The line from the response string to check
   * 
   * @return boolean - True if this is the end of the DTREPORT section
   */
  private boolean isReportEnd(String string) {
    if (string.trim().equalsIgnoreCase("</DTREPORT>")) { //$NON-NLS-1$
      return true;
    }
    else if (string.trim().equalsIgnoreCase("~~ REPORT END ~~")) { //$NON-NLS-1$
      return true;
    }
    return false;
  }

  /**
   * setBinaryTransferMode
   * Sets the default transfer mode to binary mode. Saves the current mode in defaultTransferMode
   */
  private void setBinaryTransferMode() {
    IPreferenceStore store =
       RSEUIPlugin.getDefault().getPreferenceStore();
    // The current default is saved before switching to 0. Calling this twice without a restore in
    // between would save 0 as the default.
    defaultTransferMode = store.getInt("org.eclipse.rse.subsystems.files.core.preferences.filetransfermodedefault");
    store.setValue("org.eclipse.rse.subsystems.files.core.preferences.filetransfermodedefault",
        0);
    transferModeSettingsChanged = true;
  }
  
  /**
   * restoreTransferMode
   * Restores the transfer mode to the value saved in defaultTransferMode
   */
  private void restoreTransferMode() {
    IPreferenceStore store =
      RSEUIPlugin.getDefault().getPreferenceStore();
    store.getInt("org.eclipse.rse.subsystems.files.core.preferences.filetransfermodedefault");
    store.setValue("org.eclipse.rse.subsystems.files.core.preferences.filetransfermodedefault", defaultTransferMode);
    transferModeSettingsChanged = false;
  }
}
