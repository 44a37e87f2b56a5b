/*
 * Runs an FTP publish over workspace projects, folders and files and keeps per-run statistics.
 * initialize registers one engine descriptor, indexed both by id and by display name. publish then
 * finds that descriptor by method name, sets up its engine with the server info and walks each
 * selected element depth first. Each file becomes a PublishInfo whose remote path is made by
 * replacing the base path with the server path. The counters, the prompt flag, the base path, the
 * cleanup policy and the server info are instance state shared by the recursive publishFile,
 * publishFolder and publishProject calls. setPublishPolicy has to come before publish, and the
 * FtpExportOperation passed in supplies progress and cancellation and receives the stats string.
 */
package com.ibm.etools.portal.serverattach.v5.internal.exporter;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.iwt.ftpexport.IContinueQuery;
import com.ibm.iwt.publish.api.IPublishEngine;
import com.ibm.iwt.publish.api.IPublishEnginePlugin;
import com.ibm.iwt.publish.api.IPublishManager;
import com.ibm.iwt.publish.api.PublishBaseOperation;
import com.ibm.iwt.publish.api.PublishException;
import com.ibm.iwt.publish.api.PublishInfo;
import com.ibm.iwt.publish.api.PublishServerInfo;

import java.io.File;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.dialogs.IOverwriteQuery;

public class FtpExportManager implements IPublishManager {

  /**
   * Root folder given to initialize; getExportEnginePath resolves the engine folder beneath it.
   */
  private String fHomeFolder = ""; //$NON-NLS-1$

  /**
   * Engine descriptors keyed by id; addPlugin checks it so an id is registered once.
   */
  private Hashtable fPluginIdMap = new Hashtable();

  /**
   * The same descriptors keyed by display name, which is the publish method string that publish
   * looks up.
   */
  private Hashtable fPluginTypeMap = new Hashtable();

  /**
   * Engine of the current run, obtained in publish and set back to null when the run ends.
   */
  private IPublishEngine fPublishEngine = null;
  
  /**
   * Operation of the current run; it gives the progress monitor and the cancel check and receives
   * the stats string.
   */
  private FtpExportOperation fFtpExportOperation = null;


  /**
   * Both counters are reset at the start of every publish call and read by updateOperationStats.
   */
  private int fSuccessfulCount = 0;

  private int fFailedCount = 0;

  /**
   * While true and a query exists, a failed file prompts the user; an IGNOREALL answer clears it
   * for the rest of the run.
   */
  private boolean fPromptErrorIgnore = true;

  /**
   * The overwrite query passed to publish, cast to IContinueQuery and used for the per-file error
   * prompt.
   */
  private IContinueQuery continueImplementor = null;
  
  /**
   * Project-relative prefix that publishFile and publishFolder replace with the server path; set
   * by setPublishPolicy.
   */
  private IPath fBasePath = null;
  
  /**
   * When true, publishFolder asks the engine to delete the files of the matching remote directory
   * before publishing children.
   */
  private boolean fCleanup = false;
  
  /**
   * Server info of the current run; its server path is the base of every remote path.
   */
  private PublishServerInfo fServerInfo = null;

  static final String EXPORT_ENGINE_FOLDER_NAME = "ExportEngines"; //$NON-NLS-1$

  static final String EXPORT_ENGINE_MANIFEST_FILE_NAME = "plugin.xml"; //$NON-NLS-1$

  static final String EXPORT_ENGINE_MANIFEST_ELEMENT_PLUGIN = "plugin"; //$NON-NLS-1$

  static final String FTP_EXPORT_PUBLISHER_ID = "com.ibm.etools.portal.serverattach.v5.internal.exporter.FtpExportEngine"; //$NON-NLS-1$

  static final String FTP_EXPORT_PUBLISHER_NAME = "FTP Export"; //$NON-NLS-1$
  /**
   * Folders with this name are never cleaned, and files directly inside them are not uploaded.
   */
  private static final String WEBINF = "WEB-INF"; //$NON-NLS-1$

  /**
   * Called from loadPlugins during initialize; indexing by plugin.getName() lets publish find the
   * engine under FTP_EXPORT_PUBLISHER_NAME.
   */
  public void addFTPExportPublisher() {
    IPublishEnginePlugin plugin = addPlugin(FTP_EXPORT_PUBLISHER_ID);
    plugin.setClassName(FtpExportEngine.class.getName());
    plugin.setName(FTP_EXPORT_PUBLISHER_NAME);
    plugin.setVendorName("IBM"); //$NON-NLS-1$
    plugin.setVersion("1.0"); //$NON-NLS-1$
    addPublishType(plugin.getName(), plugin);
  }

  /**
   * Creates and records a descriptor only for an unknown id; for an id already present it returns
   * null, not the existing descriptor.
   */
  private IPublishEnginePlugin addPlugin(String id) {
    PublishEnginePlugin plugin = null;
    if (hasPluginById(id) == null) {
      plugin = new PublishEnginePlugin(id);
      fPluginIdMap.put(id, plugin);
    }
    return plugin;
  }

  private void addPublishType(String pluginName, IPublishEnginePlugin plugin) {
    fPluginTypeMap.put(pluginName, plugin);
  }

  /**
   * Joins with the platform separator, e.g. home "/opt/x" gives "/opt/x/ExportEngines".
   */
  public String getExportEnginePath() {
    return new File(fHomeFolder, EXPORT_ENGINE_FOLDER_NAME).getPath();
  }

  public int getFailedCount() {
    return this.fFailedCount;
  }

  /**
   * Names come from every descriptor registered by id, in Hashtable enumeration order, which has
   * no defined sequence.
   */
  public Vector getPublishMethods() {
    Vector v = new Vector();
    Enumeration e = fPluginIdMap.elements();
    while (e.hasMoreElements()) {
      v.addElement(((IPublishEnginePlugin) e.nextElement()).getName());
    }
    return v;
  }

  /**
   * With no operation attached a NullProgressMonitor is returned, so callers never get null.
   */
  public IProgressMonitor getProgressMonitor() {
    IProgressMonitor monitor = new NullProgressMonitor();
    if (this.fFtpExportOperation != null) {
    	monitor = this.fFtpExportOperation.getProgressMonitor();
    }
    return monitor;
  }

  public int getSuccessfulCount() {
    return this.fSuccessfulCount;
  }

  public IPublishEnginePlugin hasPluginById(String id) {
    return (IPublishEnginePlugin) fPluginIdMap.get(id);
  }

  public IPublishEnginePlugin hasPluginByType(String type) {
    return (IPublishEnginePlugin) fPluginTypeMap.get(type);
  }

  /**
   * Must run before publish, since it is what registers the engine that hasPluginByType later
   * finds.
   */
  public void initialize(String startingFolder) {
    fHomeFolder = startingFolder;
    loadPlugins();
  }

  private void loadPlugins() {
    //we only support Ftp now

    addFTPExportPublisher();

  }

  /**
   * The path is logged; the count feeds updateOperationStats and the abort messages.
   */
  private void processFailedPublish(PublishInfo info) {
    fFailedCount++;
    ServerAttachV5Plugin.getInstance().log(
        "FtpExport failed path :" + info.getPublishPath());
  }

  private void processSuccessfulPublish(PublishInfo info) {
    fSuccessfulCount++;
  }

  /**
   * Sends one file to the current engine, so it is only usable while a publish run has an engine
   * set up.
   */
  public void publish(PublishInfo info) throws PublishException {
    fPublishEngine.publish(info);
  }

  /**
   * Steps: look up the descriptor by method name, get its engine, reset the counters and prompt
   * flag, set up the engine, then publish each element. If setup fails, the engine is shut down
   * and stats are written before the setup exception is rethrown. The finally block writes stats,
   * detaches the operation and shuts the engine down, whether the walk finishes or throws.
   */
  public void publish(Vector v, PublishServerInfo info, String publishMethod,
      IOverwriteQuery iOverWriteQuery, PublishBaseOperation publishOperation) throws PublishException {
    

    IPublishEnginePlugin plugin = hasPluginByType(publishMethod);
    this.fFtpExportOperation = (FtpExportOperation)publishOperation;
    this.fFtpExportOperation = (FtpExportOperation)publishOperation;
    // An unknown method, or a descriptor without an engine, ends the call with exception type 1
    // before any counter is reset.
    if (plugin == null)
      throw new PublishException(Messages.getString("_UI_FtpExportManager.1"),//$NON-NLS-1$
          1);

    fPublishEngine = plugin.getPublishEngine();
    if (fPublishEngine == null)
      throw new PublishException(
          Messages.getString("_UI_FtpExportManager.2"),//$NON-NLS-1$
          1);

    // Resets per run, because FtpExportOperation shares one static manager across runs.
    fSuccessfulCount = 0;
    fFailedCount = 0;
    fPromptErrorIgnore = true;
    
    this.fServerInfo = info;
    
    
    // The overwrite query must also implement IContinueQuery, or this cast throws
    // ClassCastException.
    this.continueImplementor = (IContinueQuery) iOverWriteQuery;

    // Set default ftp port.
    if ( info.getFtpPort().length() <= 0 )
      info.setFtpPort( "21" ); //$NON-NLS-1$
    
    try {
      fPublishEngine.setup(info);
      fPublishEngine.setOverwriteQuery(iOverWriteQuery);
    } catch (PublishException pe) {
      try {
        fPublishEngine.shutdown();
        fPublishEngine = null;
      } catch (Exception e) {
        ServerAttachV5Plugin.getInstance().log(e);
      }
      updateOperationStats();
      throw pe;
    }

    try {
      //track and count successes and failures.
      int size = v.size();
      Object current = null;
      // Elements that are neither a project, a folder nor a file are skipped without being
      // counted.
      for (int i = 0; i < size; i++) {
        current = v.elementAt(i);
        if (current instanceof IProject) {
          IProject p = (IProject) current;
          publishProject(p,getProgressMonitor());
        } else if (current instanceof IFolder) {
          IFolder folder = (IFolder) current;
          publishFolder(folder,getProgressMonitor());
        } else if (current instanceof IFile) {
          IFile file = (IFile) current;
          publishFile(file, getProgressMonitor());

        }
      }
    } catch (PublishException pe) {
      throw pe;
    } finally {
      updateOperationStats();
      fFtpExportOperation = null;
      fPublishEngine.shutdown();
      fPublishEngine = null;

    }
  }

  /**
   * Builds the PublishInfo from the local file and the engine name, then derives the remote path.
   * It checks for cancel and reports progress before the upload. On failure it counts the file,
   * then either aborts or prompts the user, depending on the exception type and the prompt flag.
   */
  private void publishFile(IFile file, IProgressMonitor monitor)
      throws PublishException {
    PublishInfo info = new PublishInfo();
    info.setLocalFile(file);
    info.setPublishMethod(fPublishEngine.getName());
    
    String fullPath = file.getProjectRelativePath().toString();
    String serverPath = fServerInfo.getServerPath();
    // don't assume "/"
    serverPath = serverPath.replace('\\','/');
    // The server path is cut to start at "wps.war", or at "nls" when "wps.war" is absent. E.g.
    // "C:\was\wps.war" becomes "wps.war", and with base path "WebContent" the file
    // "WebContent/themes/a.css" maps to "wps.war/themes/a.css".
    int iWpswarIndex = serverPath.indexOf("wps.war");
    if ( iWpswarIndex == -1 ) iWpswarIndex = serverPath.indexOf("nls");
    serverPath = serverPath.substring(iWpswarIndex);

    // replaceFirst reads the base path as a regular expression and replaces only its first match.
    fullPath = fullPath.replaceFirst(fBasePath.toString(), serverPath);
    
    info.setPublishPath(fullPath);
    
    //check for canceled
    if (fFtpExportOperation != null) {
	    // A true result is handled as a cancel: the run stops with a message giving the counts so
	    // far.
	    boolean ret = this.fFtpExportOperation.reportDetailedProgress(null);
	    if (ret) {
          String msg = MessageFormat.format(
              Messages.getString("_UI_FtpExportManager.3"), //$NON-NLS-1$
              new String[] {
                  Integer.toString(getSuccessfulCount()),
                  Integer.toString(getFailedCount()) });
          throw new PublishException(msg);
		    }
      // report to first parent file
      this.fFtpExportOperation.updateMonitor(monitor, file.getFullPath().toString());
    }
    try {
      publish(info); 
      processSuccessfulPublish(info);
    } catch (PublishException pe) {
      // The failure is counted first, so the cancel and abort messages include this file;
      // exception type 8 is handled as a cancel.
      processFailedPublish(info);
      //check for canceled
      if (pe.getExceptionType() == 8) {
    	  String msg = MessageFormat.format(
            Messages.getString("_UI_FtpExportManager.3"), //$NON-NLS-1$
            new String[] {
                Integer.toString(getSuccessfulCount()),
                Integer.toString(getFailedCount()) });
        throw new PublishException(msg);
      }      
      // The prompt appears only while the flag is on and a query exists; otherwise the else branch
      // stops the run with the engine's message, or with a path-only message when that one is
      // empty. Exception type 7 selects a different prompt text.
      if (fPromptErrorIgnore && continueImplementor != null) {
        String responseString = null;
        if (pe.getExceptionType() == 7) {
          responseString = MessageFormat.format(
              Messages.getString("_UI_FtpExportManager.6"), new String[] { info.getPublishPath() }); //$NON-NLS-1$
        } else {
          responseString = MessageFormat.format(
              Messages.getString("_UI_FtpExportManager.7"), new String[] { info.getPublishPath() }); //$NON-NLS-1$
        }
        String response = this.continueImplementor.queryFileError(responseString);
        // A literal "NO" aborts with counts; IGNOREALL clears the flag; any other answer lets the
        // caller move on to the next element.
        if (response.equals("NO")) { //$NON-NLS-1$
          String msg = MessageFormat.format(
              Messages.getString("_UI_FtpExportManager.8"), //$NON-NLS-1$
              new String[] {
                  Integer.toString(getSuccessfulCount()),
                  Integer.toString(getFailedCount()) });
          throw new PublishException(msg);
        } else if (response.equals(IContinueQuery.IGNOREALL)) {
          // Later failures in this run skip the prompt and take the else branch.
          fPromptErrorIgnore = false;
        }
      } else {
        if ((pe.getMessage() != null) && (!pe.getMessage().equals(""))) { //$NON-NLS-1$
          throw new PublishException(MessageFormat.format(
              Messages.getString("_UI_FtpExportManager.14"), //$NON-NLS-1$
              new String[] { info.getPublishPath(), pe.getMessage() }));
        } else {
          throw new PublishException(MessageFormat.format(
              Messages.getString("_UI_FtpExportManager.15"), //$NON-NLS-1$
              new String[] { info.getPublishPath() }));
        }
      }
    }
  }


  /**
   * The sub-monitor takes one unit of the parent's work and splits it across this folder's
   * children. With cleanup on and a folder not named WEB-INF, the matching remote directory's
   * files are deleted through FtpExportEngine first. Subfolders are always recursed, including
   * those under WEB-INF.
   */
  private void publishFolder(IFolder folder, IProgressMonitor monitor)
      throws PublishException {

    IProgressMonitor pm = new SubProgressMonitor(monitor, 1);

    try {
      IResource[] children = folder.members();
      pm.beginTask(Messages.getString("_UI_FtpExportManager.9"), children.length); //$NON-NLS-1$
      pm.subTask(folder.getFullPath().toString());
      
// don't secretly delete files			
// only delete stuff when we were told to, and never inside WEB-INF.
		if(fCleanup && !folder.getName().equals(WEBINF))
		{
			    // Here the server path keeps its full form, e.g. server "C:\was\wps.war", folder
			    // "WebContent/themes" and base "WebContent" give "C:/was/wps.war/themes".
			    String fullPath = folder.getProjectRelativePath().toString();
			    String serverPath = fServerInfo.getServerPath();
			    // don't assume "/"s
			    serverPath = serverPath.replace('\\','/');
			    
			    fullPath = fullPath.replaceFirst(fBasePath.toString(), serverPath);
			    
			    ((FtpExportEngine) fPublishEngine).deleteDirectoryFiles(fullPath);
		}
      for (int i = 0; i < children.length; i++) {
        IResource current = children[i];
        if (current.getType() == IResource.FOLDER) {
          publishFolder((IFolder) current, pm);
        } else if (current.getType() == IResource.FILE) {
          // files directly inside WEB-INF are skipped
          if(!folder.getName().equals(WEBINF)) publishFile((IFile) current,pm);
        }
      }
    } catch (CoreException e) {
      // The CoreException from members() is dropped, so this PublishException has no message of
      // its own.
      throw new PublishException();
    } 
finally {
    	// In finally, so the parent monitor advances by its one unit even when a child fails.
    	pm.worked(1);
    	pm.done();
    }
  }

  /**
   * Same walk as publishFolder for the project's top level, without cleanup or the WEB-INF rule,
   * so every top-level file is published.
   */
  private void publishProject(IProject project, IProgressMonitor monitor)
      throws PublishException {

    IProgressMonitor pm = new SubProgressMonitor(monitor, 1);
    
    try {
      IResource[] children = project.members();
      pm.beginTask(Messages.getString("_UI_FtpExportManager.10"), children.length); //$NON-NLS-1$
      pm.subTask(project.getFullPath().toString());
      
      for (int i = 0; i < children.length; i++) {
        IResource current = children[i];
        if (current.getType() == IResource.FOLDER) {
          publishFolder((IFolder) current, pm);
        } else if (current.getType() == IResource.FILE) {
          publishFile((IFile) current, pm);
        }
      }
    } catch (CoreException e) {
      throw new PublishException();
    } 
   	finally {
    	pm.worked(1);
    	pm.done();
    }
  
  }

	/**
	 * Sets the operation's stats text to successes, total and percentage, e.g. 3 successes and 1
	 * failure give total 4 and 100*3/4 = 75. Integer division truncates, so 2 of 3 gives 66, and
	 * with no files the percentage stays 0. The operation must still be attached, which is why
	 * publish calls this before clearing fFtpExportOperation.
	 */
	public void updateOperationStats() {
		int successfulCount = fSuccessfulCount;
		int totalCount = fSuccessfulCount + fFailedCount;
		int successfulPercentage = 0;
		if (totalCount > 0) {
			successfulPercentage = 100 * fSuccessfulCount / totalCount;
		}
		fFtpExportOperation.setStatsString(MessageFormat.format(Messages
						.getString("_UI_FtpExportManager.11"), new String[] { //$NON-NLS-1$
						Integer.toString(successfulCount), 
						Integer.toString(totalCount), 
						Integer.toString(successfulPercentage) }));
	}
  
	/**
	 * Must be called before publish: basePath is the prefix swapped for the server path, and
	 * cleanBeforePublish enables remote deletion in publishFolder.
	 */
	public void setPublishPolicy(boolean cleanBeforePublish, IPath basePath) {
		fCleanup = cleanBeforePublish;
		fBasePath = basePath;
	}
}
