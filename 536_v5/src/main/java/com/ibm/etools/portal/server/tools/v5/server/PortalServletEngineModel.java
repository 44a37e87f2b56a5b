/*
 * Builds the command line for a server JVM from settings held in this model's fields, starts that
 * JVM as an Eclipse debug process, and can attach a debug target to it. The launch path runs from
 * launchServerRunner to createServerProcess, then to getFullLaunchCommands, which asks
 * WsServerLauncher for a base command while two system properties and the thread's context class
 * loader are temporarily changed. getServerRunnerLaunchCommand then rewrites everything before the
 * bootstrap class and puts the runner class and getLaunchArgs in its place. The package-level
 * setters fill the fields this path reads, so they need to be called before a launch.
 * actionPerformed maps numeric action IDs to server, application and module operations, and each
 * of those becomes a text message sent through the inherited setMessage/notifySend channel.
 */
package com.ibm.etools.portal.server.tools.v5.server;

import com.ibm.debug.wsa.WSADebugPlugin;
import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPSDebugPluginV5;
import com.ibm.etools.websphere.runtime.locator.WASRuntimeLocator;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.servers.CommonServerModel;
import com.ibm.etools.websphere.tools.internal.servers.ConnectionException;
import com.ibm.etools.websphere.tools.internal.servers.ModelActionEvent;
import com.ibm.etools.websphere.tools.internal.servers.ServerModelException;
import com.ibm.etools.websphere.tools.internal.servers.util.DefaultSocketProtocol;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.internal.util.WebSpherePluginDynamicPathFactory;
import com.ibm.etools.websphere.tools.v5.WebSpherePluginV5;
import com.ibm.ws.management.tools.WsServerLauncher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ITerminate;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Nearly all state is mutable fields that the setters fill and the command builders read; no
 * method here synchronises access to them.
 */
public class PortalServletEngineModel extends CommonServerModel {
protected boolean traceMsgOn=false;
protected boolean isStarted=false;
protected boolean debugModeOn=false;
protected boolean isRetrieveSyntaxErr=false;
private Object[] defaultClasspath=null;
protected String[] extraClasspathLst=new String[0];
protected String[] environmentStrLst=new String[0];
protected String extraPathStr=null;
/**
 * Value 1 prepends extraPathStr and value 2 replaces the default native path with extraPathStr
 * plus the runtime bin directory; any other value leaves the path as built.
 */
protected int extraPathOption=0; //default is append
protected String[] extraVMArguments=null;
private String[] launchArgs=new String[0];
private String runtimeCommandStr=" ";
protected boolean runtimeTraceFlag=false;
private String bootClasspathStr=" ";
private String runtimeClasspathStr=" ";
private String runtimeEnvironmentStr=" ";
private String runtimeProcessLabel=" ";
private String runtimeConfigFile=" ";
private String runtimeServerRoot=" ";
private String runtimePluginDir=" ";
protected boolean runtimeProfileFlag=false;
protected String serverConfigDir=null;
protected boolean isProfile=false;
protected boolean isJspSrcDebug=false;
protected boolean isBSFDebugModeOn=false;
protected boolean isHotMethodReplace=true;
/**
 * A value of zero or below means a free local port is searched for when the debug command is
 * built.
 */
protected int debugPortNum=-1;
/**
 * Value 1 puts extraWsExtDirsStr before the computed ext dirs; any other value puts it after them.
 */
protected int extraWsExtDirsAppendFlag=0;
protected String extraWsExtDirsStr=null;
protected String serverProcessLabel=null;
protected String sasServerPropFile=null;
protected String jspCacheDir=null;
private String serverTempDirectory=null;
private String looseConfigFile=null;
private String pathMapsFile=null;
private int remotePlatform=0;
/**
 * When true, a user-supplied java.library.path gets the runtime's bin, java/bin and java/jre/bin
 * directories placed in front of it.
 */
protected boolean isForcePrependJavaLibPath=true;
protected boolean isEnabledJava2Security=false;
protected String webSphereInstallPath=null;
protected String jmsProvider="";
private byte serverType=17;
protected String processIdStr=null;
protected String cellName=null;
protected String nodeName=null;
protected String serverName=null;
/**
 * Receives both the created process and any debug target, so it must be set before
 * createServerProcess runs.
 */
private ILaunch launch=null;
/**
 * Port actually chosen for the current debug launch; getServerRunnerLaunchCommand writes it and
 * createServerProcess reads it to connect the debug target.
 */
transient int launchedDebugPortNum=-1;
/**
 * Returns runtime location, always ending with a slash.
 */
protected String getRuntimeLocation(){
  // The trailing "/" is added unless one is already there, so callers can append segments such as
  // "bin" or "java/" by plain concatenation.
  String loc=WASRuntimeLocator.getRuntimeLocation(this.serverType).toOSString();
  if(! loc.endsWith("/"))	loc+="/";
  return loc;
}
/**
 * Renders a command line for this process.
 *
 * @return a string containing the command line for the process
 */
protected static String renderCommandLine(String[] cmdLine) {
  // Arguments are joined with single spaces and no quoting, e.g. {"java","-Xdebug","Main"} gives
  // "java -Xdebug Main"; null or empty input gives "".
  if (cmdLine == null || cmdLine.length < 1)
    return ""; //$NON-NLS-1$
  StringBuffer buf= new StringBuffer(cmdLine[0]);
  for (int i= 1; i < cmdLine.length; i++) {
    buf.append(' ');
    buf.append(cmdLine[i]);
  }
  return buf.toString();
}
/**
 * Each branch catches any Throwable from its operation and fires an error event carrying it, so no
 * failure escapes; unknown IDs do nothing and the result is always false.
 */
public boolean actionPerformed(int actionID, String[] argLst){
	if(10==actionID)
	{	
		fireModelActionEvent(new ModelActionEvent(this, 10));
		// The stored runtime settings are replaced only when exactly 13 arguments arrive;
		// otherwise the start reuses earlier values, and entries 8 to 11 are never read here.
		if(argLst!=null && argLst.length==13){
			setRuntimeCommandStr(argLst[0]);
			setRuntimeTraceFlag(argLst[1].equalsIgnoreCase("true"));
			int runtimePlatform=getRemotePlatform();
			// Classpath and environment strings are parsed and rendered again for the remote
			// platform; platform 0 and non-zero platforms pass opposite flags to
			// parseEnvironmentStr.
			setRuntimeClasspathStr(FileUtil.getClasspathStr(FileUtil.parseClasspathStr(argLst[2], false), runtimePlatform, false));
			setRuntimeEnvironmentStr(FileUtil.getEnvironmentStr(FileUtil.parseEnvironmentStr(argLst[3], runtimePlatform==0, runtimePlatform!=0), false));
			setRuntimeProcessLabel(argLst[4]);
			setRuntimeConfigFile(argLst[5]);
			setRuntimeServerRoot(argLst[6]);
			setRuntimePluginDir(argLst[7]);
			// The profile flag comes from the isProfile field, not from the action arguments.
			setRuntimeProfileFlag(isProfile);
			setBootClasspathStr(FileUtil.getClasspathStr(FileUtil.parseClasspathStr(argLst[12], false), runtimePlatform, false));
		}
		try {
			startServer();
		} catch (Throwable e) {
			fireModelActionEvent(new ModelActionEvent(this, 16, e));
		}
	} else if(11==actionID || 1==actionID){
		if(argLst!=null){
			String msg=new String();
			for(int i=0; i<argLst.length; i++){
				msg=DefaultSocketProtocol.pendMsgStr(msg, argLst[i]);
			}
			setDataMsg(msg);
		}
		try {
			stopServer();
		} catch (Throwable e) {
			fireModelActionEvent(new ModelActionEvent(this, 17, e));
		}
	} else if(12==actionID){
		fireModelActionEvent(new ModelActionEvent(this, 12));
		try {
			restartServer(argLst);
		} catch (Throwable e) {
			fireModelActionEvent(new ModelActionEvent(this, 16, e));
		}
	}  else if(40==actionID){
		fireModelActionEvent(new ModelActionEvent(this, 45));
		// The "starting" event fires even when the argument count is wrong and the operation is
		// skipped.
		if(argLst!=null && argLst.length==1){
			try {
				applicationStart(argLst[0]);
			} catch (Throwable e) {
				fireModelActionEvent(new ModelActionEvent(this, 42, e));
			}
		}
	} else if(41==actionID){
		fireModelActionEvent(new ModelActionEvent(this, 46));
		if(argLst!=null && argLst.length==1){
			try {
				applicationStop(argLst[0]);
			} catch (Throwable e) {
				fireModelActionEvent(new ModelActionEvent(this, 43, e));
			}
		}
	} else if(42==actionID){
		fireModelActionEvent(new ModelActionEvent(this, 47));
		if(argLst!=null && argLst.length==1){
			try {
				applicationRestart(argLst[0]);
			} catch (Throwable e) {
				fireModelActionEvent(new ModelActionEvent(this, 44, e));
			}
		}
	} else if(50==actionID){
		fireModelActionEvent(new ModelActionEvent(this, 55));
		if(argLst!=null && argLst.length==2){
			try {
				moduleStart(argLst[0], argLst[1]);
			} catch (Throwable e) {
				fireModelActionEvent(new ModelActionEvent(this, 52, e));
			}
		}
	} else if(51==actionID){
		fireModelActionEvent(new ModelActionEvent(this, 56));
		if(argLst!=null && argLst.length==2){
			try {
				moduleStop(argLst[0], argLst[1]);
			} catch (Throwable e) {
				fireModelActionEvent(new ModelActionEvent(this, 53, e));
			}
		}
	} else if(52==actionID){
		fireModelActionEvent(new ModelActionEvent(this, 57));
		if(argLst!=null && argLst.length==2){
			try {
				moduleRestart(argLst[0], argLst[1]);
			} catch (Throwable e) {
				fireModelActionEvent(new ModelActionEvent(this, 54, e));
			}
		}
	} 
	return false;
}

protected void applicationRestart(String appName) throws ServerModelException {
	// Sends e.g. "APPLICATION_RESTART&shop" for appName "shop", or the bare name when appName is
	// null or empty.
	sendSingleMessage("APPLICATION_RESTART", appName);
}

protected void applicationStart(String appName) throws ServerModelException {
	sendSingleMessage("APPLICATION_START", appName);
}

protected void applicationStop(String appName) throws ServerModelException {
	sendSingleMessage("APPLICATION_STOP", appName);
}

/**
 * Launches the server process and wraps it in an <code>IProcess</code> registered
 * with the <code>DebugPlugin</code>. In debug mode a debug target is attached as well.
 * @param argArray launch arguments
 * @param processLabel label of the server process
 * @return the <code>IProcess</code> instance
 * @see IProcess
 */
protected IProcess createServerProcess(String[] argArray, String processLabel){
	Process process=null;
	org.eclipse.debug.core.model.IProcess iprocess=null;
	try{
		try{
			Runtime r=Runtime.getRuntime();
			// getFullLaunchCommands also picks the debug port stored in launchedDebugPortNum, so
			// it has to run before the debug target below is created; a null command makes exec
			// throw, which the outer catch logs.
			String[] cmdArray=getFullLaunchCommands();
			if(Logger.isLog()){
				Logger.println(1, this, "createServerProcess()", "Server starting launch command is:");
				for(int i=0; i<cmdArray.length; i++){
					Logger.println(1, null, "", "    command["+i+"]: "+cmdArray[i]);
				}
			}
			// The array form runs the program directly with each element as one argument, with no
			// shell in between.
			process=r.exec(cmdArray);
			String result=WPSDebugPluginV5.getResourceStr("L-WebSpherePortalV50Process", processLabel);
			Map attributes = new HashMap();
			attributes.put(IProcess.ATTR_CMDLINE, renderCommandLine(cmdArray));
			attributes.put(IProcess.ATTR_PROCESS_TYPE, "java");
			// Registers the OS process with the launch under a localized label built from
			// processLabel.
			iprocess=DebugPlugin.newProcess(launch, process, result, attributes);
		} catch (IOException e){
			// A process that was started is destroyed on I/O failure; iprocess then stays null,
			// but the debug step below still runs.
			if(process!=null)
				process.destroy();
			
			Logger.println(0, this, "createServerProcess()", "Cannot create server process", e);
		}
		// In debug mode the target connects to localhost at launchedDebugPortNum; with BSF
		// debugging on, an extra port value is passed, otherwise null.
		if(((CommonServerModel)this).getIsServerDebugModeOn()){
			String wsaPort=null;
			if(isBSFDebugModeOn)
				wsaPort="4444";
			try{
				String result=WPSDebugPluginV5.getResourceStr("L-WebSpherePortalV50DebugTarget", processLabel, "localhost:"+String.valueOf(this.launchedDebugPortNum));
				
				IDebugTarget debugTarget=WSADebugPlugin.createWSADebugTarget(launch, iprocess, "localhost", ""+this.launchedDebugPortNum, wsaPort, 5000, true, true, result, true, 2);
				launch.addDebugTarget(debugTarget);
			} catch (Exception ex) {
				Logger.println(0, this, "createServerProcess()", "Cannot connect to launched process.", ex);
				// When attaching fails, the started process is terminated so a failed debug launch
				// leaves no server running; a null iprocess causes an exception here that the
				// inner catch ignores.
				try{
					((ITerminate)iprocess).terminate();
				} catch (Exception eex){
					//ignore
				}
			}
		}
	}catch (Exception e){
		Logger.println(0, this, "createServerProcess()", "Cannot create the server process.", e);
	}
	// Null when the command could not be built or the process could not be started;
	// launchServerRunner stores the result as serverProcess.
	return iprocess;
}
public String generateSettingsFileName(){
	  // Result is the plugin's dynamic full path, the platform file separator, then
	  // "jspdebug.properties".
	  return new StringBuffer().append(WebSpherePluginDynamicPathFactory.getWebSphereFullPath()).append(File.separator).append("jspdebug.properties").toString();
}

/**
 * Both locations are joined to relative entries by plain concatenation, so each must already end
 * with a separator.
 */
List getBasicClasspathLst(String wasLoc, String pluginLoc){
	String commonJarWteServers="runtime/wteServers.jar";
	String commonJarWasToolsCommon="runtime/wasToolsCommon.jar";
	
	List clsLst=new ArrayList();
	clsLst.add(wasLoc+"classes/131745.jar");
	clsLst.add(wasLoc+"properties");
	clsLst.add(wasLoc+"lib/bootstrap.jar");
	clsLst.add(wasLoc+"lib/j2ee.jar");
	clsLst.add(wasLoc+"lib/lmproxy.jar");
	clsLst.add(wasLoc+"lib/jaaslogin.jar");
	clsLst.add(wasLoc+"lib/wasjmx.jar");
	clsLst.add(wasLoc+"lib/processmgmt.jar");
	clsLst.add(pluginLoc+commonJarWteServers);
	clsLst.add(pluginLoc+commonJarWasToolsCommon);
	return clsLst;
}

String[] getBasicBootClasspaths(String wasLoc){
	// No boot classpath entries are supplied, so the boot classpath rendered for the controller
	// arguments is built from an empty list.
	String[] bootCPs=new String[0];
	return bootCPs;
}

String getBootClasspathStr(){
	return this.bootClasspathStr;
}
/**
 * Get the controller command arguments
 */
public String[] getControllerCommandArgs() {
  String wasLoc=getRuntimeLocation();
  String cp=" ";
  boolean isEnableTrace=((AbstractUIPlugin)WebSpherePlugin.getInstance()).getPreferenceStore().getBoolean("com.ibm.etools.websphere.tools.common.IS_ENABLE_TRACE");
  String javaExt=wasLoc+"java/";
  String javaBinPath=javaExt+"bin";
  String toolPathStr=WebSpherePlugin.getInstallLocation().toString();
  List clsLst=getBasicClasspathLst(wasLoc, toolPathStr);
  // Basic entries fill the first slots and the extra classpath entries follow them in their
  // configured order.
  String[] cplst=new String[clsLst.size()+extraClasspathLst.length];
  int i=0;
  for(Iterator it=clsLst.iterator(); it.hasNext(); i++)
	cplst[i]=(String)it.next();
  int p=i;
  for(i=0; i<extraClasspathLst.length; i++)
	  cplst[i+p]=extraClasspathLst[i];
  String classpathStr=FileUtil.getClasspathStr(cplst, getRemotePlatform(), false);
  FileUtil.removeToken(classpathStr, "\"");
  // A single leading "/" is removed when the value is longer than one character, e.g.
  // "/C:/sas.props" becomes "C:/sas.props"; this changes the field itself.
  if (sasServerPropFile != null) {
	if (sasServerPropFile.length() > 1) {
	  if (sasServerPropFile.startsWith("/")) {
		sasServerPropFile = sasServerPropFile.substring(1);
	  }
	}
  }
  String pathDelimit = File.pathSeparator;
  String javaLibPath = null;
  Object config = null;
  List checkedEnvList = new ArrayList();
  // A "java.library.path=" token is taken out of the environment list and all other tokens,
  // including nulls, are kept; a token with nothing after "=" is dropped altogether.
  for (i = 0; i < environmentStrLst.length; i++) {
	String token = environmentStrLst[i];
	if (token != null && token.startsWith("java.library.path")) {
	  int l = token.indexOf("=");
	  if (l != -1 && l < token.length() - 1) {
		javaLibPath = token.substring(l +1);
		// Example on Unix with wasLoc "/opt/was/" and token "java.library.path=/x": the result is
		// "/opt/was/bin:/opt/was/java/bin:/opt/was/java/jre/bin:/x".
		if (isForcePrependJavaLibPath) {
		  javaLibPath = wasLoc + "bin" + pathDelimit +
					javaBinPath+pathDelimit+
					javaExt+"jre/bin"+pathDelimit+
					javaLibPath;
		}
	  }
	} else {
	  checkedEnvList.add(token);
	}
  }
  StringBuffer buf=new StringBuffer();
  // A user-supplied library path is used as it stands, and the extra path options below apply only
  // to the default path.
  if(javaLibPath!=null)
	  buf.append(javaLibPath);
  else{
	  buf.append(wasLoc + "bin");
	  buf.append(pathDelimit+javaBinPath);
	  buf.append(pathDelimit+javaExt+"jre/bin");
	  buf.append(pathDelimit+System.getProperty("java.library.path"));
	  String defPath = wasLoc + "/bin";
	  if(extraPathStr!=null && extraPathStr.length()>0){
		switch(extraPathOption){
		case 0:
		  buf.append(pathDelimit).append(extraPathStr);
		  break;
		case 1:
		  // Inserting the separator and then the extra string at index 0 gives "extra" + separator
		  // + the existing path.
		  buf.insert(0, pathDelimit).insert(0, extraPathStr);
		  break;
		case 2:
		  // Replace mode discards the default directories and keeps only the extra path and the
		  // runtime bin directory.
		  buf=new StringBuffer(extraPathStr+pathDelimit+defPath);
		  break;
		}
	  }
  }
  // These entries are name=value pairs without "-D"; the controller argument builder receives them
  // in that form.
  buf.insert(0, "java.library.path=");
  String wsExtDirs = getWsExtDirsClasspath(javaExt, wasLoc, toolPathStr);
  if(extraWsExtDirsStr != null && extraWsExtDirsStr.length()>0){
  	// For example, with the flag set to 1 and extra dirs "/e", the result is "/e" + separator +
  	// the computed ext dirs.
  	if(extraWsExtDirsAppendFlag== 1){
  		wsExtDirs=extraWsExtDirsStr+pathDelimit+wsExtDirs;
  	}else{
  		wsExtDirs=wsExtDirs+pathDelimit+extraWsExtDirsStr;
  	}
  }
	String wasRoot=wasLoc;
	String profileHome=wasRoot;
	if(profileHome.replace(File.separatorChar, '/').endsWith("/"))
		profileHome=profileHome.substring(0, profileHome.length()-1);
	// serverTempDirectory must have been set, because the loose config path and the repository
	// path are both derived from it.
	IPath serverTmpPath=new Path(serverTempDirectory);
	String repositoryDir=null;
	// Four fixed entries come first, and the remaining environment tokens follow in their original
	// order.
	String[] launchCmds=new String[checkedEnvList.size()+4];
	launchCmds[0]=FileUtil.removeToken(buf.toString(),"\"");
	launchCmds[1]="was.variable.map="+pathMapsFile;
	// Creating the JSP cache directory and the repository directory on disk is a side effect of
	// building these arguments.
	FileUtil.makeDir(jspCacheDir);
	launchCmds[2]="was.loose.config="+serverTmpPath.append("looseconfig.xmi").toString();
	repositoryDir=serverTmpPath.append("repository").toString();
	FileUtil.makeDir(repositoryDir);
	launchCmds[3]="was.repository.root="+repositoryDir;
	i=0;
	for(Iterator it=checkedEnvList.iterator(); it.hasNext(); i++){
		launchCmds[i+4]=(String)it.next();
	}
	// Delegates with javaw from the runtime's bundled JVM, a blank string in the install-root slot
	// and a launcher port of -1.
	return getControllerCommandArgs(javaBinPath+"/javaw", isEnableTrace, cplst, launchCmds, "WebSphere Server", serverConfigDir, cp, toolPathStr, new Integer(-1), cellName, nodeName, serverName, getBasicBootClasspaths(javaExt));
}

protected String[] getControllerCommandArgs(String javaBin, boolean isEnableTrace, String[] classPath, 
			 String[] vmArguments, String productName, String configDirectory, String wasInstallRoot,
			 String wtpInstallRoot, Integer launcherPort, String cellName, String nodeName, String serverName, String[] bootCPs){
	// The parent's arguments are copied and then extended by exactly four entries: cell, node,
	// server name and the rendered boot classpath with quotes removed.
	String[] args = super.getControllerCommandArgs(javaBin, isEnableTrace, classPath,
						  vmArguments, productName, configDirectory, wasInstallRoot,
						  wtpInstallRoot, launcherPort);
	String[] retArgs = new String[0];
	int i = 0;
	// When the parent returns null, an empty array is returned and the names and boot classpath
	// are dropped.
	if (args != null) {
		int len = args.length;
		retArgs = new String[len + 4];
		for (i = 0; i < len; i++) 
			retArgs[i] = args[i];
		retArgs[i++] = cellName;
		retArgs[i++] = nodeName;
		retArgs[i++] = serverName;
		String bootCP=FileUtil.getClasspathStr(bootCPs, getRemotePlatform(), false);
		bootCP=FileUtil.removeToken(bootCP, "\"");
		retArgs[i++] = bootCP;
	}
	return retArgs;
}

String getDb2Location(){
	String loc=null;
	try{
		// Looks up a Java classpath variable; null is returned when it is unset or the lookup
		// throws, and callers treat null and "" alike.
		IPath var = JavaCore.getClasspathVariable("DB2_DRIVER_PATH");
		if(var != null){
	  		loc = var.toString();
	  	}
	} catch (Exception e) {
		// no DB2 driver variable available
	}
    return loc;
}

protected Object[] getDefaultClasspath(){
	// Created lazily once, so later calls return the same empty array instance.
	if(defaultClasspath==null){
		defaultClasspath=new String[0];
	}
	return defaultClasspath;
}

protected String[] getFullLaunchCommands() throws ConnectionException{
	// The repository directory is created before the launcher is asked for a command, because the
	// command points several repository properties at it.
	IPath serverTmpPath=new Path(serverTempDirectory);
	String repositoryDir=serverTmpPath.append("repository").toString();
	FileUtil.makeDir(repositoryDir);
	String wasRoot=getRuntimeLocation();
	String javaExt=wasRoot+"java/";
	String javaBinPath=javaExt+"bin";
	StringBuffer buf=new StringBuffer(wasRoot+"bin");
	String delim=File.pathSeparator;
	buf.append(delim+javaBinPath);
	buf.append(delim+javaExt+"jre/bin");
	// Default native path: runtime bin, java/bin, java/jre/bin, then this JVM's own
	// java.library.path.
	buf.append(delim+System.getProperty("java.library.path"));
	if(extraPathStr!=null && extraPathStr.length()>0){
		switch(extraPathOption){
		case 0:
		  buf.append(delim).append(extraPathStr);
		  break;
		case 1:
		  buf.insert(0, delim).insert(0, extraPathStr);
		  break;
		case 2:
		  // In replace mode only the extra path and the runtime bin directory remain.
		  buf=new StringBuffer(extraPathStr+delim+wasRoot+"bin");
		  break;
		}
	}
	// The "-D" prefix makes this entry a JVM system property option, unlike the controller form
	// above.
	buf.insert(0, "-Djava.library.path=");
	String nativeLibPathOptionVal=FileUtil.removeToken(buf.toString(),"\"");
	char ch=nativeLibPathOptionVal.charAt(nativeLibPathOptionVal.length()-1);
	// Trailing slashes and backslashes are stripped, e.g. "-Djava.library.path=/a:/b//" becomes
	// "-Djava.library.path=/a:/b"; the loop stops at the fixed prefix, so the string never becomes
	// empty.
	while(ch=='/' || ch=='\\'){
		nativeLibPathOptionVal=nativeLibPathOptionVal.substring(0, nativeLibPathOptionVal.length()-1);
		ch=nativeLibPathOptionVal.charAt(nativeLibPathOptionVal.length()-1);
	}
	// This JVM-wide property is set and never restored, unlike the two properties restored in the
	// finally block.
	System.setProperty("com.ibm.ws.management.launcher.ignoreDebug",Boolean.TRUE.toString());

	// The first four entries are positional (config directory, cell, node, server) and must stay
	// in this order ahead of the -D options.
	List equalsCmdLst=new ArrayList();
	equalsCmdLst.add(this.serverConfigDir);
	equalsCmdLst.add(this.cellName);
	equalsCmdLst.add(this.nodeName);
	equalsCmdLst.add(this.serverName);
	String JMS_PROVIDER = getJmsProvider();
	equalsCmdLst.add("-Dcom.ibm.ws.messaging.JMSProvider="+JMS_PROVIDER);
	equalsCmdLst.add("-Dwas.variable.map="+pathMapsFile);
	equalsCmdLst.add("-Dwas.loose.config=file:"+serverTmpPath.append("looseconfig.xmi").toString());
	
	equalsCmdLst.add("-Dwas.repository.root="+repositoryDir);
	equalsCmdLst.add("-Dwas.repository.config="+repositoryDir);
	equalsCmdLst.add("-Dwas.repository.temp="+repositoryDir+"/temp");
	equalsCmdLst.add("-Dwas.repository.backup="+repositoryDir+"/backup");
	equalsCmdLst.add("-Dcom.ibm.websphere.servlet.temp.dir="+jspCacheDir);

	//used to set workspace root directory
	equalsCmdLst.add("-Dworkspace.root="+serverConfigDir);

	equalsCmdLst.add("-Dworkspace.repository.adapter=com.ibm.ws.sm.workspace.impl.WorkSpaceSelfRepositoryAdapter");
	equalsCmdLst.add("-Dworkspace.user.root="+serverTmpPath.append("wstemp").toString());
	String wsTraceFileProp = "-Dcom.ibm.ws.tools.trace.traceFile="
								+serverTmpPath.append("logs").append("startServer.log").toString();
	equalsCmdLst.add(wsTraceFileProp);
	equalsCmdLst.add("-Ddb2j.system.home=" + serverTmpPath.append("databases").toString());
	
	equalsCmdLst.add("-" + "DPD_DT_ENABLED" + "=" + "true");

	//for JMS debugging
	equalsCmdLst.add("-DMQJMS_TRACE_DIR=" + serverTmpPath.append("logs").toString());

	// Install-root properties, with trailing separators ensured, are passed only when Java 2
	// security is enabled; the WebSphere install root is added only when it is known.
	if(isEnabledJava2Security){
		if(this.webSphereInstallPath != null)
			equalsCmdLst.add("-Dwas.install.root="+ FileUtil.ensureEndingPathSeparator(this.webSphereInstallPath, false));
		equalsCmdLst.add("-Dwte.tools.common="+ FileUtil.ensureEndingPathSeparator(WebSpherePlugin.getInstallLocation().toString(), false));
		equalsCmdLst.add("-Dwte.tools.v5="+ FileUtil.ensureEndingPathSeparator(WebSpherePluginV5.getInstallLocation().toString(), false));
	}
	equalsCmdLst.add(nativeLibPathOptionVal);
	
	String[] args=new String[equalsCmdLst.size()];
	equalsCmdLst.toArray(args);
	String[] launchCommandLst=null;
	Properties props=System.getProperties();
	// Previous values are saved so the finally block can restore them; a property that was absent
	// comes back as "" rather than being removed.
	String oldVariableMap=props.getProperty("was.variable.map");
	String oldWTRTraceFile=props.getProperty("com.ibm.ws.tools.trace.traceFile");
	Thread thisThread=null;
	ClassLoader tempLoader=null;
	try{
		//use temporarily to set launch parameter
		props.setProperty("was.variable.map", pathMapsFile);
		props.setProperty("com.ibm.ws.tools.trace.traceFile", 
						  serverTmpPath.append("logs").append("startServer.log").toString());
		
		thisThread=Thread.currentThread();
		tempLoader=thisThread.getContextClassLoader();
		try{
			WsServerLauncher wsLaunch=new WsServerLauncher();
			// During the launcher call, context class loader lookups go through this class's
			// loader; the original loader is put back in the finally block.
			thisThread.setContextClassLoader(this.getClass().getClassLoader());
			// A null Vector leaves launchCommandLst null, which makes the final rewrite return
			// null and aborts process creation.
			Vector v=wsLaunch.getLaunchCommand(args);
			if(v!=null){
			  launchCommandLst=new String[v.size()];
			  Iterator it=v.iterator();
			  int i=0;
			  while(it.hasNext()){
				launchCommandLst[i]=(String)it.next();
				i++;
			  }
			}
		}catch(Exception ex){
			Logger.println(0, this, "getFullLaunchCommands()", "Cannot get the full launch commands.", ex);
		}
	}catch(Throwable ex){
		Logger.println(0, this, "getFullLaunchCommands()", "Cannot get the full launch arguments.", ex);
	}finally{
		if(props!=null){
		  String value=(oldVariableMap==null)?"":oldVariableMap;
		  props.setProperty("was.variable.map", value);
		  value=(oldWTRTraceFile==null)?"":oldWTRTraceFile;
		  props.setProperty("com.ibm.ws.tools.trace.traceFile", value);
		}
		if(thisThread!=null && tempLoader!=null){
		  try{
			thisThread.setContextClassLoader(tempLoader);
		  }catch(Exception ex){
			Logger.println(2, this, "getFullLaunchCommands()", "Cannot resume the original class loader.", ex);
		  }
		}
	}
	// Rewrites the launcher's command so that the runner class and this model's launch arguments
	// replace the bootstrap class and its arguments.
	return getServerRunnerLaunchCommand(launchCommandLst);
}
ILaunch getLaunch(){
	return this.launch;
}
protected String[] getLaunchArgs(){
	// Seven arguments, in order: comm port, config file, server root, "-1", cell, node and server
	// name; they follow the runner class on the final command.
	String[] launchCommand=new String[]{String.valueOf(getCommPort()),this.getRuntimeConfigFile(),this.getRuntimeServerRoot(),"-1", this.cellName, this.nodeName, this.serverName};
	return launchCommand;
}
String getProcessIdStr(){
	return this.processIdStr;
}

public int getRemotePlatform() {
	return this.remotePlatform;
}

public String getJmsProvider() {
	return this.jmsProvider;
}

protected String getRuntimeClasspathStr(){
  return runtimeClasspathStr;
}
public String getRuntimeCommandStr(){
  return runtimeCommandStr;
}
public String getRuntimeConfigFile(){
  return runtimeConfigFile;
}
public String getRuntimeEnvironmentStr(){
  return runtimeEnvironmentStr;
}
public String getRuntimePluginDir(){
  return runtimePluginDir;
}
public String getRuntimeProcessLabel(){
  return runtimeProcessLabel;
}
public boolean getRuntimeProfileFlag(){
  return runtimeProfileFlag;
}
public String getRuntimeServerRoot(){
  return runtimeServerRoot;
}
protected String getServerProcessLabel(){
  return serverProcessLabel;
}
protected String getServerRunnerClassName() {
	// This class name goes where the bootstrap class stood in the launcher's command.
	return "com.ibm.etools.websphere.tools.runner.UnitTestServerRunnerV5";
}
private String[] getServerRunnerLaunchCommand(String[] systemInvocations){
	// Null input gives null, so a failed launcher call propagates as a failed launch.
	if(systemInvocations==null)
		return null;
	int cmdIdxOfLoaderClass=-1;
	String[] result=systemInvocations;
	// Scans from the end and stops at the last occurrence of the bootstrap class name.
	for(int i=systemInvocations.length-1; cmdIdxOfLoaderClass==-1 && i>=0; i--){
		if("com.ibm.ws.bootstrap.WSLauncher".equals(systemInvocations[i])){
			cmdIdxOfLoaderClass=i;
		}
	}
	// The command is rewritten only when that class appears after index 0; otherwise it is
	// returned unchanged. Everything after the class is dropped and replaced by getLaunchArgs.
	if(cmdIdxOfLoaderClass>0){
		String[] platformSpecificArgs=getLaunchArgs();
		if(platformSpecificArgs!=null){
			int num_args=platformSpecificArgs.length;
			List argLst=new ArrayList();
			boolean mustbeStringOfClassPath=false;
			String v5_javaLibPathStr=null;
			for(int i=0; i<cmdIdxOfLoaderClass; i++){
				// The entry after "-classpath" gets the plugin's wteServers.jar and
				// wasToolsCommon.jar appended, e.g. "/opt/was/lib/bootstrap.jar" + separator +
				// "<plugin>runtime/wteServers.jar" + separator +
				// "<plugin>runtime/wasToolsCommon.jar".
				if(mustbeStringOfClassPath){
					mustbeStringOfClassPath=false;
					StringBuffer sbuf=new StringBuffer(systemInvocations[i]);
					String pathDelimit=File.pathSeparator;
					String toolPathStr=WebSpherePlugin.getInstallLocation().toString();
					sbuf.append(pathDelimit).append(toolPathStr+"runtime/wteServers.jar");
					sbuf.append(pathDelimit).append(toolPathStr+"runtime/wasToolsCommon.jar");
					argLst.add(sbuf.toString());
				}else{
					if("-classpath".equals(systemInvocations[i]))
						mustbeStringOfClassPath=true;
					String str=systemInvocations[i];
					// The ws.ext.dirs option gets the driver location and, when the web service
					// plugin is installed, its worf.jar appended.
					if(systemInvocations[i].startsWith("-Dws.ext.dirs=")){
					  String db2Loc=getDb2Location();
					  if(db2Loc !=null && db2Loc.length() > 0){
						str= str + File.pathSeparator+db2Loc;
					  }
					  Plugin webService = Platform.getPlugin("com.ibm.etools.webservice");
					  if(webService != null){
					  	String worf = FileUtil.getPluginFullLocationPath(webService);
						if(worf != null){
							str = str + File.pathSeparator + worf +"runtime/worf.jar";
						}
					  }
					  argLst.add(str);
					}else if(str.startsWith("-Djava.library.path")){
					  if(v5_javaLibPathStr==null){
					  	v5_javaLibPathStr=str;
					  }else{
					  	v5_javaLibPathStr=str;
						String pathDelimit=FileUtil.getPathSeparator(getRemotePlatform()==0);
						int l=v5_javaLibPathStr.indexOf("=");
						if(l!=-1 && l<v5_javaLibPathStr.length()-1){
							String pathStr=v5_javaLibPathStr.substring(l +1);
							if(isForcePrependJavaLibPath){
							  String wasLoc=getRuntimeLocation();
							  pathStr = wasLoc + "bin" + pathDelimit +
										wasLoc+"java/bin"+pathDelimit+
										wasLoc+"java/jre/bin"+pathDelimit+
										pathStr;
							  v5_javaLibPathStr="-Djava.library.path="+pathStr;
							}
						}
					  }
					}else
					  argLst.add(str);
				}
			}
			// Example: "-Djava.library.path=/a" then "-Djava.library.path=/b" with forcing on
			// yields one entry, "-Djava.library.path=<was>bin" + separator + "<was>java/bin" +
			// separator + "<was>java/jre/bin" + separator + "/b".
			if(v5_javaLibPathStr!=null){
				argLst.add(v5_javaLibPathStr);
			}
			if(getIsServerDebugModeOn()){
				// A configured positive port is used as given; otherwise a free local port is
				// searched for between 5002 and 15000, and failure returns null so no process is
				// started.
				launchedDebugPortNum=debugPortNum;
				if(launchedDebugPortNum<=0){
					launchedDebugPortNum=DefaultSocketProtocol.findUnusedLocalPort("127.0.0.1", 5002, 15000);
					if(launchedDebugPortNum==-1){
						Logger.println(0, this, "createServerProcess()", "Cannot create server process because empty debug port number cannot be found.");
						return null;
					}
				}
				argLst.add("-Dwas.debug.mode=true");
				argLst.add("-Xdebug");
				argLst.add("-Xnoagent");
				// The JVM listens for a debugger over a socket at the chosen port, which
				// createServerProcess later connects to.
				argLst.add("-Xrunjdwp:transport=dt_socket,server=y,address="+launchedDebugPortNum);
				// With hot method replace on, the J9 options are added; otherwise the JIT is
				// disabled.
				if(isHotMethodReplace){
					argLst.add("-Xj9");
					argLst.add("-Dcom.ibm.ws.classloader.j9enabled=true");
				}else{
					argLst.add("-Djava.compiler=NONE");
				}
			}else if(runtimeProfileFlag){
				//for Profile
				argLst.add("-"+"XrunpiAgent:server=enabled");
			}
			// Profiling options are added only when debug mode is off, so debug takes precedence
			// over profiling.
			argLst.add(getServerRunnerClassName());
			for(int i=0; i<num_args; i++){
				argLst.add(platformSpecificArgs[i]);
			}
			result=new String[argLst.size()];
			argLst.toArray(result);
		}
	}
	return result;
}

/**
 * Builds the ws.ext.dirs classpath from the Java, WebSphere and plugin locations.
 * @param wasr Java location
 * @param wasInstallRoot WebSphere runtime location
 * @param pluginPath plugin install location
 * @return the classpath string
 */
String getWsExtDirsClasspath(String wasr, String wasInstallRoot, String pluginPath){
	// The delimiter follows the remote platform (0 selects one form), not the local platform.
	String delim=FileUtil.getPathSeparator(getRemotePlatform()==0);
	StringBuffer buf=new StringBuffer();
	buf.append(wasr+"lib");
	buf.append(delim+wasInstallRoot+"classes");
	buf.append(delim+wasInstallRoot+"lib");
	buf.append(delim+wasInstallRoot+"lib/ext");
	buf.append(delim+wasInstallRoot+"web/help");
	buf.append(delim+wasInstallRoot+"deploytool/itp/plugins/com.ibm.etools.ejbdeploy/runtime");
	buf.append(delim+wasInstallRoot+"deploytool/itp/plugins/org.eclipse.core.boot");
	// The driver location and worf.jar are added only when they are found; the directory order
	// otherwise stays fixed.
	String db2Loc=getDb2Location();
	buf.append((db2Loc!=null && db2Loc.length()>0)? (delim+db2Loc): "");
	buf.append(delim+pluginPath+"runtime/wasListener.jar");
	
	Plugin webService = Platform.getPlugin("com.ibm.etools.webservice");
	if(webService != null){
  		String worf = FileUtil.getPluginFullLocationPath(webService);
  		if(worf != null){
  			buf.append(delim+worf+"runtime/worf.jar");
  		}
  	}
	return buf.toString();
}

public boolean isStarted(){
	return isStarted;
}
protected void launchServerRunner(){
  String[] launchArgs=getLaunchArgs();
  String serverProcessLabel=getServerProcessLabel();
  // A default label is used when none has been set.
  if(serverProcessLabel==null){
  	serverProcessLabel="WebSphere server process";
  }
  // The result may be null when the launch failed.
  serverProcess=createServerProcess(launchArgs, serverProcessLabel);
  return;
}
protected void moduleRestart(String appName, String moduleName) throws ServerModelException {
	sendSingleMessage("MODULE_RESTART", appName, moduleName);
}
protected void moduleStart(String appName, String moduleName) throws ServerModelException {
	sendSingleMessage("MODULE_START", appName, moduleName);
}
protected void moduleStop(String appName, String moduleName) throws ServerModelException {
	sendSingleMessage("MODULE_STOP", appName, moduleName);
}
protected void prepareRestartServer(String[] argLst){
	// Only a 9-element argument list sets the data message, built from entries 5 and 6; otherwise
	// any earlier data message is kept.
	if(argLst!=null && argLst.length==9){
		String msg=DefaultSocketProtocol.pendMsgStr(argLst[5], argLst[6]);
		setDataMsg(msg);
	}
}
protected void restartServer(String[] argLst) throws ServerModelException{
	prepareRestartServer(argLst);
	String msg="RESTART";
	String arg;
	arg=getDataMsg();
	// A pending data message is appended after "&", e.g. "RESTART&x", and then cleared so it is
	// not sent again.
	if(arg!=null && arg.length()>0) {
		msg=msg+'&'+arg;
		setDataMsg(null);
	}
	setMessage(msg);
	notifySend();
}
protected void sendSingleMessage(String messageName, String argument1) throws ServerModelException {
	// A null or empty name sends nothing; a null or empty argument sends the bare name.
	if(messageName==null || messageName.length()<=0)
		return;
	String msg=messageName;
	if(argument1!=null && argument1.length()>0){
		msg=msg+'&'+argument1;
		setDataMsg(null);
	}
	setMessage(msg);
	notifySend();
}
protected void sendSingleMessage(String messageName, String argument1, String argument2) throws ServerModelException {
	if(messageName==null || messageName.length()<=0)
		return;
	String msg=messageName;
	String arg;
	// Empty arguments are skipped, so "MODULE_STOP" with "" and "web" gives "MODULE_STOP&web".
	if((arg=argument1)!=null && arg.length()>0){
		msg=msg+'&'+arg;
		setDataMsg(null);
	}
		if((arg=argument2)!=null && arg.length()>0){
		msg=msg+'&'+arg;
		setDataMsg(null);
	}
	setMessage(msg);
	notifySend();
}
public void serverHasStarted() {
	// The flag is updated before the parent is notified, so listeners reached through super
	// already see the new state.
	isStarted=true;
	super.serverHasStarted();
}
protected void serverHasStopped() {
	isStarted=false;
	super.serverHasStopped();
}
void setBootClasspathStr(String bootClasspathStr){
  this.bootClasspathStr=bootClasspathStr;
}
void setCellName(String name){
	this.cellName=name;
}
void setDebugPortNum(int num){
	this.debugPortNum=num;
}
void setEnvironmentStr(String envStr){
  // Reset first so a null string leaves an empty list rather than the previous tokens.
  this.environmentStrLst=new String[0];
  if(envStr!=null){
	this.environmentStrLst=FileUtil.parseEnvironmentStr(envStr, false, false);
  }
}
void setExtraClasspath(String extraClasspathStr){
  this.extraClasspathLst=new String[0];
  // A null string clears any extra classpath entries set before.
  if(extraClasspathStr!=null){
	  this.extraClasspathLst=FileUtil.parseClasspathStr(extraClasspathStr, true);
  }
}
void setExtraPathOption(int option){
  this.extraPathOption=option;
}
void setExtraPathStr(String extraPathStr){
  this.extraPathStr=extraPathStr;
}
void setExtraVMArguments(String[] extraVMArguments){
	this.extraVMArguments=extraVMArguments;
}

public void setExtraWsExtDirsAppendFlag(int extraWsExtDirsAppendFlag) {
	this.extraWsExtDirsAppendFlag = extraWsExtDirsAppendFlag;
}

public void setExtraWsExtDirsStr(String extraWsExtDirsStr) {
	this.extraWsExtDirsStr = extraWsExtDirsStr;
}

void setIsForcePrependJavaLibPath(boolean flag){
	this.isForcePrependJavaLibPath=flag;
}

void setIsBSFDebugModeOn(boolean debugModeOn){
	this.isBSFDebugModeOn=debugModeOn;
}
void setIsEnabledJava2Security(boolean v){
 	this.isEnabledJava2Security=v;
}
void setIsJspSrcDebug(boolean isJspSrcDebug){
	this.isJspSrcDebug=isJspSrcDebug;
}
void setIsHotMethodReplace(boolean isHotMethodOn){
	this.isHotMethodReplace=isHotMethodOn;
}
void setLaunch(ILaunch launch){
	this.launch=launch;
}
void setLooseConfigFile(String file){
	this.looseConfigFile=file;
}
void setIsProfile(boolean isProfile){
	this.isProfile=isProfile;
}
void setJmsProvider(String provider){
	this.jmsProvider=provider;
}
public void setJspCacheDir(String v){
	this.jspCacheDir=v;
}
void setNodeName(String name){
	this.nodeName=name;
}
void setPathMapsFile(String pathMapsFile){
	this.pathMapsFile=pathMapsFile;
}
void setRemotePlatform(int p){
  remotePlatform=p;
}
public void setServerType(byte serverType){
   this.serverType = serverType;
 }
protected void setRuntimeClasspathStr(String runtimeClasspathStr){
  this.runtimeClasspathStr=runtimeClasspathStr;
}
public void setRuntimeCommandStr(String runtimeCommandStr){
  this.runtimeCommandStr=runtimeCommandStr;
}
public void setRuntimeConfigFile(String runtimeConfigFile){
  this.runtimeConfigFile=runtimeConfigFile;
}
public void setRuntimeEnvironmentStr(String runtimeEnvironmentStr){
  this.runtimeEnvironmentStr=runtimeEnvironmentStr;
}
public void setRuntimePluginDir(String runtimePluginDir){
  this.runtimePluginDir=runtimePluginDir;
}
public void setRuntimeProcessLabel(String runtimeProcessLabel){
  this.runtimeProcessLabel=runtimeProcessLabel;
}
protected void setRuntimeProfileFlag(boolean runtimeProfileFlag){
	this.runtimeProfileFlag=runtimeProfileFlag;
}
public void setRuntimeServerRoot(String runtimeServerRoot){
  this.runtimeServerRoot=runtimeServerRoot;
}
protected void setRuntimeTraceFlag(boolean runtimeTraceFlag){
  this.runtimeTraceFlag=runtimeTraceFlag;
}
public void setSasServerPropFile(String file) {
	this.sasServerPropFile =file;
}
void setServerConfigDir(String v){
	this.serverConfigDir=v;
}
void setServerName(String name){
	this.serverName=name;
}
public void setServerProcessLabel(String serverProcessLabel){
  this.serverProcessLabel=serverProcessLabel;
}
void setServerTempDirectory(String serverTempLoc){
	this.serverTempDirectory=serverTempLoc;
}
void setWebSphereInstallPath(String webSphereInstallPath){
	this.webSphereInstallPath=webSphereInstallPath;
}
}
