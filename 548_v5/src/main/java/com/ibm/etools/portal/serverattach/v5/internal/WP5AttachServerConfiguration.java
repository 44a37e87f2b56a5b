/*
 * Holds the settings for attaching to a WebSphere Portal 5 server and moves them between memory
 * and disk. Portal-specific values live in a WPSInfo object that the getters read through, falling
 * back to null or false. The inherited memento store holds the remaining object state. Each load
 * and save has a file-system form taking an IPath and a workspace form taking an IFolder; both
 * read or write wps-info.xml and the memento store, and the saves also copy the runtime's
 * config/.repository directory beside them. savePluginCfg separately runs the plugin-cfg.xml
 * generator under temporarily changed system properties and a temporarily changed context class
 * loader.
 */
package com.ibm.etools.portal.serverattach.v5.internal;

import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.serverattach.internal.AttachServerConfiguration;
import com.ibm.etools.serverattach.internal.IAttachServerConfiguration;
import com.ibm.etools.serverattach.internal.MementoStore;
import com.ibm.etools.websphere.runtime.core.WASRuntimeLocator;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.v5.internal.util.Logger;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.plugincfg.generator.PluginConfigGenerator;
import com.ibm.wtp.server.core.util.ProgressUtil;

import java.io.File;
import java.util.Properties;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class WP5AttachServerConfiguration extends AttachServerConfiguration 
	implements IAttachServerConfiguration, IWPRemoteServerConfiguration {

	/**
	 * Created eagerly so the getters and both load overloads always have an object to fill;
	 * loadFile populates this instance in place rather than replacing the field.
	 */
	protected WPSInfo wpsInfo = new WPSInfo()	;
	
	
	public WPSInfo getWpsInfo(){
		
		return wpsInfo;
		
	}
	
	 public String getAdminId() {
		 
		 // Each getter reads straight from wpsInfo, so it returns whatever loadFile or callers of
		 // getWpsInfo have put there; if the field is null the getter returns null.
		 return wpsInfo != null ? wpsInfo.getAdminId() : null;
		 
	 }
	 
	 public String getAdminPassword() {
		 
		 return wpsInfo != null ? wpsInfo.getAdminPassword() : null;
		 
	 }
	 
	 public String getLoginId() {

		 // The login credentials are the debugger id and password held in WPSInfo, not a separate
		 // pair.
		 return wpsInfo != null ? wpsInfo.getDebuggerId() : null;
	 }
	 
	 public String getLoginPassword() {

		 return wpsInfo != null ?  wpsInfo.getDebuggerPassword() : null;

	 }
	 
	 public String getPortalBaseURI() {

		 return wpsInfo != null ? wpsInfo.getPortalBaseURI() : null;

	 }
	 
	 public String getPortalHomePage() {

		 return  wpsInfo != null ? wpsInfo.getPortalHomePage() : null;

	 }
	 
	 public boolean getIsUseWebSphereSecurity() {

		 // The boolean flags default to false when wpsInfo is null.
		 return wpsInfo != null ? wpsInfo.getIsUseWebSphereSecurity() : false;

	 }
	 
	 public boolean getIsUseAnonymousUserAccess() {

		 return wpsInfo != null ? wpsInfo.getIsUseAnonymousUserAccess() : false;

	 }
	 
	 public boolean getIsUseSeparatePage() {

		 return wpsInfo != null ? wpsInfo.getIsUseSeparatePage() : false;

	 }
	 
	 public String getPlaceName() {

		 return wpsInfo != null ? wpsInfo.getPlaceName() : null;

	 }
	 
	 public String getPlaceOrdinal() {

		 return wpsInfo != null ? wpsInfo.getPlaceOrdinal() : null;

	 }
	 

     /**
      * Loads the server configuration from the given path.
      * 
      * @param path a file system path
      * @param monitor a progress monitor, or null if progress reporting is not desired
      */
     public void load(IPath path, IProgressMonitor monitor) {
         if (Logger.isLog()) {
             Logger.println(2, WP5AttachServerConfiguration.class, "load()", "Loading the server configuration: " + path);
         }
         // A null path ends the load before any progress is reported, leaving wpsInfo as it was.
         if (path == null)
             return;
         try {
             // The javadoc allows a null monitor, so a usable one is obtained from the caller's
             // before any progress calls are made.
             monitor = ProgressUtil.getMonitorFor(monitor);
             // The 100 ticks are spent as 10, 60, 20 and a final 10; the first three steps do no
             // work of their own and only give cancellation a chance to stop the load before any
             // file is read.
             monitor.beginTask(WebSpherePlugin.getResourceStr("L-LoadingServerConfiguration"), 100);
             
             monitor.worked(10);
             // Cancellation returns quietly with the previous state kept, and done() is not called
             // on this path.
             if (monitor.isCanceled())
                 return;
 
             monitor.worked(60);
             if (monitor.isCanceled())
                 return;
 
             monitor.worked(20);
             if (monitor.isCanceled())
                 return;
 
             // Load object mementos
             MementoStore mementoStore = getMementoStore();
             try {
                 Logger.println(2, WP5AttachServerConfiguration.class, "load()",
                         "Load the configuration memento map: " + "path:" + path);
                 // Each read has its own catch, so a missing or unreadable memento map still lets
                 // wps-info.xml load, and the reverse also holds.
                 mementoStore.load(path, monitor);
             } catch (Exception e) {
                 Logger.println(2, WP5AttachServerConfiguration.class, "load()", "Cannot load the configuration memento map: " + path, e);
             }
             
             
             
             // Load XML config file
             try {
                 Logger.println(2, WP5AttachServerConfiguration.class, "load()", "Load the configuration file: " + path);
                 // Example: a path of /ws/srv reads /ws/srv/wps-info.xml.
                 getWpsInfo().loadFile(path.append("wps-info.xml").toFile());
             } catch (Exception e) {
                 Logger.println(2, WP5AttachServerConfiguration.class, "load()", "Cannot load the configuration file: " + path, e);
             }
 
             monitor.worked(10);
             if (monitor.isCanceled())
                 return;
 
             monitor.done();
             if (Logger.isLog()) {
                 Logger.println(2, WP5AttachServerConfiguration.class, "load()", "The server configuration is loaded successfully: " + this, null);
             }
         } catch (Throwable t) {
             // Any other failure, including an unchecked one from the monitor, is only logged at
             // level 0, so this overload never throws.
             Logger.println(0, WP5AttachServerConfiguration.class, "load()", "Cannot load the server configuration: path=" + path, t);
         }
     } 
     
     
	 /**
	  * Workspace counterpart of load(IPath). Its ticks are 10, 60 and 30, and unlike that overload
	  * it reports cancellation and failure as CoreExceptions. A null folder returns at once.
	  */
	 public void load(IFolder folder, IProgressMonitor monitor) throws CoreException {
	        if (folder == null)
	            return;
	        try {
	            monitor = ProgressUtil.getMonitorFor(monitor);
	            monitor.beginTask(WebSpherePlugin.getResourceStr("L-LoadingServerConfiguration"), 100);
	
	            monitor.worked(10);
	            // The INFO status thrown on cancellation is itself caught by the outer catch
	            // below, so callers receive an ERROR CoreException whose cause carries the
	            // cancellation.
	            if (monitor.isCanceled())
	                throw new CoreException(new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", IStatus.OK,
	                        WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), null)); //$NON-NLS-1$
	
	            monitor.worked(60);
	            if (monitor.isCanceled())
	                throw new CoreException(new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", IStatus.OK,
	                        WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), null)); //$NON-NLS-1$
	
	            // Load object mementos
	            MementoStore mementoStore = getMementoStore();
	            try {
	                mementoStore.load(folder, monitor);
	            } catch (Exception e) {
	                Logger.println(2, WP5AttachServerConfiguration.class, "reload()", "Cannot load the configuration memento map: " + folder, e);
	            }
	
	            // Load XML config file
	            try {
	                Logger.println(2, WP5AttachServerConfiguration.class, "load()", "Load the configuration file: " + folder);
	                // Reads folder/wps-info.xml through the workspace file handle rather than
	                // through a java.io File.
	                getWpsInfo().loadFile(folder.getFile("wps-info.xml"));
	
	            } catch (Exception e) {
	                Logger.println(2, WP5AttachServerConfiguration.class, "load()", "Cannot load the configuration file: " + folder, e);
	            }
	
	            monitor.worked(30);
	            if (monitor.isCanceled())
	                throw new CoreException(new Status(IStatus.INFO, "com.ibm.etools.websphere.tools.common", IStatus.OK,
	                        WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), null)); //$NON-NLS-1$
	
	            monitor.done();
	        } catch (Exception e) {
	            Logger.println(0, this, "reload()", "!", e);
	            // Every failure reaching here, including the cancellation exceptions above, is
	            // logged at level 0 and rethrown wrapped in an ERROR status.
	            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools.common", IStatus.OK, //$NON-NLS-1$
	                    WebSpherePlugin.getResourceStr("E-CouldNotLoadConfiguration"), e)); //$NON-NLS-1$
	        }
	 }
     
    
     /**
      * Saves the server configuration to the given path.
      * 
      * @param path a file system path
      * @param monitor a progress monitor, or null if progress reporting is not desired
      * @throws CoreException 
      */
     public void save(IPath path, IProgressMonitor monitor) throws CoreException {
         if (Logger.isLog()) {
             Logger.println(2, this, "save()", "Saving a server configuration: " + "path=" + path, null);
         }
         String temp = null;
         try {
             File folder = path.toFile();
             if (!folder.exists())
                 folder.mkdirs();
             // getAbsolutePath ends in a separator only for a root. For example, "/" is trimmed to
             // "", so the copy target becomes "/.repository" rather than "//.repository".
             temp = folder.getAbsolutePath();
             // remove trailing file separator if it is there
             if (temp.endsWith(File.separator))
                 temp = temp.substring(0, temp.length() - 1);
 
             try {
                 // Copy the .repository directory
                 String toPath = temp + "/.repository";
                 FileUtil.makeDir(toPath);
                 // The repository is copied from <runtime>/config/.repository for this server
                 // type. When no runtime location is found, only the empty .repository directory
                 // is created. Copy failures are logged at level 1 and the save goes on.
                 IPath runtimeLocation = WASRuntimeLocator.getRuntimeLocation(getServerType());
                 if (runtimeLocation != null) {
                     String fromName = runtimeLocation.append("config").append(".repository").toOSString();
                     FileUtil.smartCopyDir(fromName, toPath);
                 }
             } catch (Exception e) {
                 Logger.println(
                     1,
                     this,
                     "save()",
                     "Cannot save the repository directory.",
                     e);
             }
             
 
                         
             // Save object mementos
             try { 
             	   // The memento map is written as memento.xml inside the folder; like
             	   // wps-info.xml below, a failure here is logged and does not stop the rest of
             	   // the save.
             	   mementoStore.save(path.append("memento.xml"), monitor);
             } catch (Exception e) {
                 Logger.println(1, WP5AttachServerConfiguration.class, "save()", "Cannot save the configuration memento map: " + path + "memento.xml", e);
             }
             

             //  Save the WPS specific configuration info file(wps-info.xml) 
             String filename = path.append("wps-info.xml").toOSString();
             File xmlfile = new File(filename);
             try {
                 wpsInfo.saveFile(xmlfile);
             } catch (Exception e) {
                 Logger.println(1, WP5AttachServerConfiguration.class, "save()", "Cannot save the wps-info: " + temp + "wps-info.xml", e);
             }
            

             if (Logger.isLog()) {
                 Logger.println(2, this, "save()", "The server configuration is saved successfully.");
             }
         } catch (Throwable t) {
             // Only failures outside the inner try blocks reach here, for example a null path
             // failing at toFile(). The message prefers the localized message, then getMessage,
             // then toString, so it is never null.
             Logger.println(0, this, "save()", "Cannot save the server configuration to " + temp, t);
             String msg = t.getLocalizedMessage();
             if (msg == null) {
                 msg = t.getMessage();
                 if (msg == null)
                     msg = t.toString();
             }
             throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools.common", IStatus.OK,
                     WebSpherePlugin.getResourceStr("E-CouldNotSaveConfiguration", msg), t)); //$NON-NLS-1$
         }
     }
     
     
	 /**
	  * Workspace counterpart of save(IPath) with the same three steps. A null folder returns
	  * without saving, and an absent folder is created with both force and local set.
	  */
	 public void save(IFolder folder, IProgressMonitor monitor) throws CoreException {
	        if (Logger.isLog()) {
	            Logger.println(2, this, "save()", "Saving a server configuration: " + "folder=" + folder, null);
	        }
	       
	        if (folder == null) {
	            return;
	        }
	        String temp = null;
	        try {
	            if (!folder.exists()) {
	                folder.create(true, true, monitor);
	            }
	            // The .repository copy below works on this file-system location string, outside
	            // the workspace API.
	            temp = folder.getLocation().toString();
	
	            try {
	                // Copy the .repository directory
	                String toPath = temp + "/.repository";
	                FileUtil.makeDir(toPath);
	                IPath runtimeLocation = WASRuntimeLocator.getRuntimeLocation(getServerType());
	                if (runtimeLocation != null) {
	                    String fromName = runtimeLocation.append("config").append(".repository").toOSString();
	                    FileUtil.smartCopyDir(fromName, toPath);
	                }
	            } catch (Exception e) {
	                Logger.println(1, this, "save()", "Cannot save the repository directory.", e);
	            }
	
	            // Save object mementos
	            try {
	                mementoStore.save(folder, monitor);
	            } catch (Exception e) {
	                Logger.println(1, WP5AttachServerConfiguration.class, "save()", "Cannot save the configuration memento map: " + folder.toString(), e);
	            }
	
	            //  Save the WPS specific configuration info file(wps-info.xml) 
	            try {
	            	wpsInfo.saveFile(folder,"wps-info.xml");
	            } catch (Exception e) {
	                Logger.println(1, WP5AttachServerConfiguration.class, "save()", "Cannot save the wps-info: " + folder, e);
	            }
	          
	            // The repository copy writes through plain file-system paths, so this deep refresh
	            // is what makes those files visible to the workspace. It runs inside the outer
	            // try, so a refresh failure becomes the CoreException below.
	            folder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
	
	            if (Logger.isLog()) {
	                Logger.println(2, this, "save()", "The server configuration is saved successfully.");
	            }
	        } catch (Throwable t) {
	            Logger.println(0, this, "save()", "Cannot save the server configuration to " + temp, t);
	            String msg = t.getLocalizedMessage();
	            if (msg == null) {
	                msg = t.getMessage();
	                if (msg == null)
	                    msg = t.toString();
	            }
	            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools.common", IStatus.OK,
	                    WebSpherePlugin.getResourceStr("E-CouldNotSaveConfiguration", msg), t)); //$NON-NLS-1$
	        }
	    }
    
  
    /**
     * Save the plugin configuration to the given folder, using the given sources.
     * @param webServerRoot
     * @param outDir
     * @param serverRoot
     * @param variableRoot
     * @param looseConfigPath
     * @param monitor
     */
    public void savePluginCfg(String webServerRoot, IPath outDir, String serverRoot, IPath variableRoot, String looseConfigPath, IProgressMonitor monitor) {
        if (Logger.isLog()) {
            Logger.println(2, this, "save()", "Saving a plugin configuration: " + "outDir=" + outDir, null);
        }

        // generate the plugin
        if (webServerRoot != null && outDir != null && serverRoot != null && variableRoot != null) {
            String temp = null;
            Thread currentThread = null;
            ClassLoader oldClassLoader = null;
            // These four properties are process-wide, so their previous values are captured here
            // and put back in the finally block.
            Properties props = System.getProperties();
            String oldMap = props.getProperty("was.variable.map");
            String oldTraceFile = props.getProperty("com.ibm.ws.tools.trace.traceFile");
            String oldServerRoot = props.getProperty("server.root");
            String oldLooseConfig = props.getProperty("was.loose.config");
            serverRoot = FileUtil.ensureEndingPathSeparator(serverRoot, false);
            try {
                // Example: with variableRoot /v the variable map becomes /v/pathMaps.properties
                // and the trace file /v/logs/startServer.log; the loose config value gets a
                // "file:" prefix.
                props.setProperty("was.variable.map", variableRoot.append("pathMaps.properties").toString());
                props.setProperty("com.ibm.ws.tools.trace.traceFile", variableRoot.append("logs").append("startServer.log").toString());
                props.setProperty("server.root", serverRoot);
                props.setProperty("was.loose.config", "file:" + looseConfigPath);
                

                currentThread = Thread.currentThread();
                oldClassLoader = currentThread.getContextClassLoader();
                try {
                    // The generator runs with this class's loader as the thread context loader;
                    // the previous loader is restored in finally whatever the outcome.
                    currentThread.setContextClassLoader(this.getClass().getClassLoader());

                    File folder = outDir.toFile();
                    if (!folder.exists())
                        folder.mkdirs();
                    temp = folder.getAbsolutePath();
                    //always end in a path separator for generator
                    temp = FileUtil.ensureEndingPathSeparator(temp, true);
                    webServerRoot = FileUtil.ensureEndingPathSeparator(webServerRoot, false);
                    // The output is always plugin-cfg.xml under outDir; temp is used only in the
                    // failure log message.
                    String outFile = outDir.append("plugin-cfg.xml").toOSString();
                    
                    PluginConfigGenerator generator = new PluginConfigGenerator();
                    WASConfigurationModel configModel = getConfigModel();
                    generator.generate( serverRoot,webServerRoot, configModel.getDefaultCellName(), configModel.getDefaultNodeName(), configModel.getDefaultServerName(), outFile);
                    
                } catch (Throwable e) {
                    Logger.println(1, this, "save()", "Cannot save the plugin-cfg.xml file: " + temp, e);
                }
            } finally {
                if (props != null) {
                    // Properties that were unset before are restored as empty strings rather than
                    // removed.
                    props.setProperty("was.variable.map", oldMap == null ? "" : oldMap);
                    props.setProperty("com.ibm.ws.tools.trace.traceFile", oldTraceFile == null ? "" : oldTraceFile);
                    props.setProperty("server.root", oldServerRoot == null ? "" : oldServerRoot);
                    props.setProperty("was.loose.config", oldLooseConfig == null ? "" : oldLooseConfig);
                }
                // The loader is put back only when one was captured; if the previous context
                // loader was null, this class's loader stays in place.
                if (currentThread != null && oldClassLoader != null) {
                    try {
                        currentThread.setContextClassLoader(oldClassLoader);
                    } catch (Exception e) {
                        Logger.println(1, this, "savePluginCfg()", "Cannot resume the original class loader.", e);
                    }
                }

            }
            if (Logger.isLog()) {
                Logger.println(2, this, "save()", "The server plugin configuration is saved successfully.");
            }
        }
    }

    
    /**
     * Save the configuration to the given directory. 
     * 
     * @param directory 
     */
    public void saveToDirectory(String directory) throws CoreException {
     // Converts the string to a Path and saves with a null monitor, so any failure arrives as the
     // CoreException from save(IPath).
     save(new Path(directory), null);
    }

    public void setConfigModel(WASConfigurationModel configModel) {
    	
    }
    
    public WASConfigurationModel getConfigModel() {
    	return null;
    }
    
}
