/*
 * Launches a Java main class with JNI support on a remote host through the RSE file and connection
 * services, wrapping the java command in a shell launch script used for hotspot profiling. launch
 * reads the configuration and resolves the host, either from a project's remote context or from
 * the profile and alias names. It then checks the working directory, builds environment variables
 * (including the host encoding), and assembles the command string. Finally it hands the command to
 * a JNI command launcher, registers the remote process with the launch and runs the launcher.
 * Progress is reported in three units, with cancellation checked after each one.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.ScriptUtils;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.RemoteProcess;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchPlugin;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;
import com.ibm.etools.systems.launch.remoteJava.UniversalJavaLaunchBaseDelegate;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.unix.launch.pdt.RemoteCommandLaunchThread;
import com.ibm.etools.unix.launch.pdt.impl.RemoteJavaJNICommandLauncherImpl;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.VMRunnerConfiguration;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.widgets.Shell;

public class HotspotJNILaunchDelegate extends UniversalJavaLaunchBaseDelegate {
	/**
	 * Holds the project's remote context when launch took the host from it; a non-null value is
	 * later passed to the command launcher.
	 */
	protected IRemoteContext _context = null;
	/**
	 * Recomputed on every launch from the configuration's HasAssociatedProject attribute,
	 * defaulting to false.
	 */
	protected boolean _hasAssociatedProject = true;

	/**
	 * Returns null when the project is null or when no remote project manager is registered for
	 * it, so callers must handle a missing context.
	 */
	protected IRemoteContext getRemoteContext(IProject project) {
		if(project!=null) {
			IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
			if(mgr!=null) {
				return mgr.getRemoteContext(project);
			}
		}
		return null;
	}
	
    public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {	
        // Clears the inherited launcher field before this launch builds a new launcher further
        // down.
        remoteCommandLauncher = null;
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }
        // Three work units in total, matched by the monitor.worked(1) calls after verification,
        // after setting the source locator, and after the command runs.
        monitor.beginTask(RemoteJavaLaunchResources.REMOTEJAVA_MSG_INFO_LAUNCHING_BEGIN + configuration.getName(), 3);
        monitor.subTask(RemoteJavaLaunchResources.REMOTEJAVA_MSG_INFO_LAUNCHING_VERIFYLC);

        // The shell is fetched here but only used when the command launcher is built.
        String mainType = verifyMainTypeName(configuration);	
        Shell shell = RemoteJavaLaunchPlugin.getActiveWorkbenchShell();
        if (mainType == null) {
            abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_NO_MAIN, null, 101);
        }

        // Get the connection Alias and Profile names
        String systemConnectionProfileName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
        String systemConnectionAliasName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");
        try {
        	// Variables in the alias are expanded; if substitution fails, the raw alias is kept
        	// and is still used for the connection lookup below.
        	systemConnectionAliasName = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(systemConnectionAliasName);
        }
        catch(CoreException e) {
        	//ignore
        }        
        // try to get the project that the launch configuration is associated with.
        IProject project = null;
        _hasAssociatedProject = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", false);
        if (_hasAssociatedProject) {
            // The JDT project-name attribute wins; the PDT project attribute is read only when the
            // JDT one is empty. If both are empty, project stays null.
            String projectName = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "");
            if (projectName.length() == 0)
                projectName = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", "");            
            if (projectName != null && projectName.length() > 0) {
                IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
                project = workspaceRoot.getProject(projectName);
            }
        }
        
        IHost systemConnection = null; // the selected default connection
        
        // may be a project context
        boolean useContext = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext",false);
        // The project context is used only when the configuration has an associated project and
        // asks for the current project context; otherwise the host comes from the profile and
        // alias lookup below.
        if (_hasAssociatedProject && useContext) {
            IRemoteContext context = getRemoteContext(project);
            _context = context; // remember the context
            systemConnection = (context != null) ? context.getHost() : null; // set default system connection
        }
        
        // Fallback to the profile and alias lookup, used also when the context exists but reports
        // no host.
        if (systemConnection==null) {
	        // Get the system connection
	        systemConnection = UniversalLaunchUtil.getSystemConnection(systemConnectionProfileName, systemConnectionAliasName);
        }
        
        // Get the program arguments
        String programArguments = getProgramArguments(configuration);
        	
        // Get the VM arguments
        String VMArguments = getVMArguments(configuration, systemConnection.getSystemType().getId());

        // Get remote working directory.
        String workingPath = getRemoteWorkingDirectory(configuration);
        // pathExist returns false for a blank path, a lookup error, a null remote file or a folder
        // that does not exist. Any of these leads to error code 107.
        if (!pathExist(workingPath, systemConnection)) {
            abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_WORKINGFOLDER_NOTEXIST, null, 107);
        }
        
        // Get remote class path
        String[] classPath = getClasspath(configuration);
        
        Map<Object,Object> environments = getEnvironments(configuration);
        // getAttribute yields "" for a missing attribute, so the variable is exported only when a
        // launch executable is configured.
        String javaLaunch = getAttribute(configuration, HotspotLaunchConstants.ATTR_RDPPA_JAVA_LAUNCH);
        if ((null!=javaLaunch) && (!javaLaunch.isEmpty())) {
          environments.put("IBM_RDPPA_PROFILE_JAVA_LAUNCH", javaLaunch);
        }
        try {
          // Connects (or confirms the connection) before asking for the host's default encoding;
          // an exception from either step is reported as an invalid connection, error 102.
          IToolConnection context = new ToolConnection(systemConnection);
          context.checkIsConnected(null);
          String encoding = context.getDefaultEncoding();
          if ((null!=encoding) && (!encoding.isEmpty())) {
             environments.put("IBM_RDPPA_HOST_ENCODING", encoding);
          }
        } catch(Exception e) {
          abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_INVALID_RSECONNECTION,null,102);
        }
        // check cancellation
        if (monitor.isCanceled()) {
            abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_CANCEL, null, 103);
        }
        monitor.worked(1);
        monitor.subTask(RemoteJavaLaunchResources.REMOTEJAVA_MSG_INFO_LAUNCHING_SETSOURCELOCATOR);
        
        // set source locator
        setDefaultSourceLocator(launch, configuration);
        // check cancellation
        if (monitor.isCanceled()) {
            abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_CANCEL, null, 103);
        }
        monitor.worked(1);
        monitor.subTask(RemoteJavaLaunchResources.REMOTEJAVA_MSG_INFO_LAUNCHING_INVOKEAPP);

        // The JNI command launcher is bound to the resolved host, the working directory and this
        // launch; the command string and environment are supplied after construction.
        remoteCommandLauncher =
            new RemoteJavaJNICommandLauncherImpl(
                shell,
                systemConnection,
                null,
                workingPath,
                false,
                launch);
        
        // The cast reaches setRemoteContext, which is only needed when a project context was
        // captured above.
        if(_context!=null) ((RemoteJavaJNICommandLauncherImpl)remoteCommandLauncher).setRemoteContext(_context);

        // Names and values form parallel arrays in key-set order; both are null when the map is
        // empty.
        String[] environmentNames = getEnvironmentNames(environments);
        String[] environmentValues = getEnvironmentValues(environmentNames, environments);
        remoteCommandLauncher.setEnvironmentVariableList(environmentNames, environmentValues);
        
        VMRunnerConfiguration configurationParameters = new VMRunnerConfiguration(mainType, classPath);
        // All program arguments are passed as one trimmed string, so they reach the command line
        // exactly as typed rather than re-split.
        String[] pgmArgArray = new String[1];
        pgmArgArray[0] = programArguments.trim();
        configurationParameters.setProgramArguments(pgmArgArray);
        String launchScript = ScriptUtils.quote(getAttribute(configuration, HotspotLaunchConstants.ATTR_RDPPA_LAUNCH_SCRIPT));
        // The PID file is read only when a launch script is configured; otherwise it is the empty
        // string.
        String pidFile=(!launchScript.isEmpty()) ? ScriptUtils.quote(getAttribute(configuration, HotspotLaunchConstants.ATTR_RDPPA_PID_FILE)) : "";
        String[] VMArgArray = new String[1];
        VMArgArray[0] = VMArguments;
        configurationParameters.setVMArguments(VMArgArray);
        // The remote file subsystem provides the host's classpath separator, so the classpath is
        // joined in the remote system's format rather than the local one.
        IRemoteFileSubSystem fileSubSystem = RemoteFileUtility.getFileSubSystem(systemConnection);
        // Produces "/bin/sh <script> <pidfile> <java command>", so the script receives the PID
        // file and the full java command as its arguments.
        String cmdString = prependLaunchScript(launchScript,pidFile,createCmdString(configurationParameters,fileSubSystem.getPathSeparator()));
        if (RemoteJavaLaunchPlugin.isTracingON()){
            String info = "RSE: UniversalJavaLaunchBaseDelegate.launch()\nJava launch command for run: " + cmdString; //$NON-NLS-1$
            System.out.println(info);
            RemoteJavaLaunchPlugin.logInfo(info);
        }
       remoteCommandLauncher.setCommandString(cmdString);
       // The process is registered with the launch under the main type name before the command
       // runs, so it appears in the debug views at once.
       RemoteProcess remoteProcess = remoteCommandLauncher.getProcess();
       if (remoteProcess != null) {
           IProcess runtimeProcess = DebugPlugin.newProcess(launch, remoteProcess, mainType);
           launch.addProcess(runtimeProcess);
       }
       RemoteCommandLaunchThread remoteCommandLaunchThread = new RemoteCommandLaunchThread(remoteCommandLauncher);
       // run(monitor) is a plain method call, so the command is started on the calling thread
       // rather than on a new thread.
       remoteCommandLaunchThread.run(monitor);

      // check cancellation
        if (monitor.isCanceled()) {
            abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_CANCEL, null, 103);
        } else {
            monitor.worked(1);        
            monitor.done();
        }
    }
    
    /**
     * The buffer is presized to the combined lengths plus separators, so appending never grows it.
     * For example, "/bin/sh" with script s.sh, pid p.pid and "java Main" gives "/bin/sh s.sh p.pid
     * java Main".
     */
    private String prependLaunchScript(final String launchScript, final String pidFile, final String javaCmdString) {
      final StringBuilder cmdBuffer = new StringBuilder(HotspotLaunchConstants.SH.length()+1+launchScript.length()+1+pidFile.length()+1+javaCmdString.length()+1);
      cmdBuffer.append(HotspotLaunchConstants.SH);
      cmdBuffer.append(' ');
      cmdBuffer.append(launchScript);
      cmdBuffer.append(' ');
      cmdBuffer.append(pidFile);
      cmdBuffer.append(' ');
      cmdBuffer.append(javaCmdString);
      return cmdBuffer.toString();
    }

    /**
     * Swallows CoreException and returns "" when the attribute is missing or cannot be read, so
     * callers may call isEmpty without a null check.
     */
    private String getAttribute(final ILaunchConfiguration configuration, final String attributeName) {
      String value="";
      try {
        value = configuration.getAttribute(attributeName, "");
      } catch(final CoreException e) {
      }
      return value;
    }
    
    @Override
    protected String getRemoteWorkingDirectory(final ILaunchConfiguration configuration) throws CoreException {
      // Extends the inherited directory lookup with variable substitution; on a substitution error
      // the unexpanded path is returned and then checked by pathExist.
      String workingDirectory = super.getRemoteWorkingDirectory(configuration);
        try {
        	workingDirectory = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(workingDirectory);
        }
        catch(CoreException e) {
        	//ignore
        }        
        return workingDirectory;
    }

    /*
     * Check if working directory exist
     */
    private boolean pathExist(String remoteFolder, IHost systemConnection) {
        
        // A blank or whitespace-only folder counts as missing, without any remote call.
        if (remoteFolder.trim().equals("")) {
            return false;
        }

        IRemoteFile remoteFile = null;
        try {
            remoteFile = RemoteFileUtility.getFileSubSystem(systemConnection).getRemoteFileObject(remoteFolder, new NullProgressMonitor());
        } catch (SystemMessageException e) {
            return false;
        }

        if (remoteFile == null) {
            return false;
        }
        return remoteFile.exists();
    }

    /**
     * Returns null rather than an empty array for a null or empty map; getEnvironmentValues
     * mirrors this.
     */
    private String [] getEnvironmentNames(Map<?,?> environments) {
        if (environments != null && environments.size()>0) {
            String[] names = new String[environments.size()];
            environments.keySet().toArray(names);
            return names;
         } else {
            return null;
        }
    }

    private String[] getEnvironmentValues(String[] environmentNames,Map<?,?> environments) {
        if (environmentNames != null && environmentNames.length > 0) {
            String[] values = new String[environmentNames.length];
            for (int i = 0; i < values.length; i++) {
                // Values are cast to String, so a non-String value in the map would throw
                // ClassCastException here.
                values[i] = (String) environments.get(environmentNames[i]);
            }
            return values;
          } else {
            return null;
        }
    }
    
	/**
	 * With a DStore connector the client IP that the connector reports is returned; for any other
	 * connector type the local machine's IP address is used.
	 */
	protected String resolveHost(IHost connection) throws CoreException {
      IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(connection);
	  IConnectorService system = ss.getConnectorService();
	  if(system instanceof DStoreConnectorService) {
	  	return ((DStoreConnectorService)system).getClientIP();
	  }
	  return RSECorePlugin.getLocalMachineIPAddress();
	}
	
	
	
	  /**
	   * Builds "java [-classpath cp] vmargs -Djava.library.path=libs Main args". For example,
	   * classpath [a.jar, b.jar] with separator ":", VM args [-Xmx1g], libPath [/l1, /l2], class
	   * Main and args [x] give "java -classpath a.jar:b.jar -Xmx1g -Djava.library.path=/l1:/l2
	   * Main x".
	   */
	  public String createJavaCmdString(VMRunnerConfiguration vmConfigurationParameters,String pathSeparator, List<?> libPath) {
		    StringBuffer cmdString = new StringBuffer("java");
		    
		    for (int i = 0; i < vmConfigurationParameters.getClassPath().length; i++) {
		      // The first entry adds the -classpath flag, and later entries are joined with the
		      // given separator. An empty classpath omits the flag entirely.
		      if(i == 0){
		        cmdString.append(" -classpath " );
		        cmdString.append(vmConfigurationParameters.getClassPath()[i]);
		      }else{
		        cmdString.append(pathSeparator);             
		        cmdString.append(vmConfigurationParameters.getClassPath()[i]); 
		      }           
		    }
		    
		    cmdString.append(" ");
		    
		    for (int i = 0; i < vmConfigurationParameters.getVMArguments().length; i++) {
		      cmdString.append(vmConfigurationParameters.getVMArguments()[i]);
		      cmdString.append(" ");
		    }
		    
		    //JNI - specific attributes
		    cmdString.append("-Djava.library.path=");
		    // Library entries are always joined with ":", independent of pathSeparator. An empty
		    // list leaves "-Djava.library.path=" with no value.
		    for (int l = 0; l < libPath.size(); l++) {
		      cmdString.append(libPath.get(l));
		      if((l+1) < libPath.size()){
		        cmdString.append(":");
		      }
		    }
		    
		    cmdString.append(" ");    
		    
		    cmdString.append(vmConfigurationParameters.getClassToLaunch());
		    cmdString.append(" ");
		    for (int i = 0; i < vmConfigurationParameters.getProgramArguments().length; i++) {
		      cmdString.append(vmConfigurationParameters.getProgramArguments()[i]);
		      cmdString.append(" ");
		    }
		    // Trimming removes the trailing space left by the last program argument.
		    return cmdString.toString().trim();
		  }
	
	
	
	/**
	 * Resolves the host address the same way as the single-argument overload; the configuration
	 * argument is not read.
	 */
	protected String resolveHost(ILaunchConfiguration configuration, IHost connection) throws CoreException {
      IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(connection);
	  IConnectorService system = ss.getConnectorService();
	  if(system instanceof DStoreConnectorService) {
	  	return ((DStoreConnectorService)system).getClientIP();
	  }
	  return RSECorePlugin.getLocalMachineIPAddress();
	}
	
	/**
	 * Returning false tells the Eclipse launch framework not to build the workspace before this
	 * launch.
	 */
	public boolean buildForLaunch(ILaunchConfiguration configuration,
			 String mode, IProgressMonitor monitor) throws CoreException {
	  // Skip building the project.
	  return false;
	}
}
