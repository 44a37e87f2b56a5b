/*
 * Drives a copy publish run. It registers one engine plugin, picks it by type name, and walks the
 * selected projects, folders and files, handing each file to the engine and counting successes and
 * failures. The run state (fPublishEngine, fCopyOperation, the counters and fPromptErrorIgnore) is
 * reset at the start of each publish(Vector, ...) call and torn down in its finally block, so the
 * private publish helpers are meant to run only within that call. initialize must run first so the
 * plugin maps are filled. Engine errors are mapped by exception code to skip, prompt or abort, and
 * a summary string is pushed back to the CopyOperation.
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
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.dialogs.IOverwriteQuery;

public class CopyManager implements IPublishManager {
  private String fHomeFolder = "" ; //$NON-NLS-1$
  /**
   * Plugins keyed by id; getPublishMethods lists their names.
   */
  private Hashtable fPluginIdMap = new Hashtable(); // IPublishEnginePlugin()
  /**
   * Plugins keyed by display name, which is the type string that publish looks up.
   */
  private Hashtable fPluginTypeMap = new Hashtable(); // IPublishEnginePlugin();
  private IPublishEngine fPublishEngine = null;
  private CopyOperation fCopyOperation = null;
  private int fSuccessfulCount = 0;
  private int fFailedCount = 0;
  private String fSuccessfulFiles = ""; //$NON-NLS-1$
  private String fFailedFiles = ""; //$NON-NLS-1$
  /**
   * While true, promptable file errors ask the user whether to go on; an IGNOREALL answer or an
   * application.xml refusal clears it, after which errors are only counted.
   */
  private boolean fPromptErrorIgnore = true;
  /**
   * The overwrite query passed to publish, cast to IContinueQuery; when it is null, any promptable
   * error aborts the run.
   */
  private IContinueQuery continueImplementor = null;
  static final String COPY_ENGINE_FOLDER_NAME = "CopyEngines"; //$NON-NLS-1$
  static final String COPY_ENGINE_MANIFEST_FILE_NAME = "plugin.xml"; //$NON-NLS-1$
  static final String COPY_ENGINE_MANIFEST_ELEMENT_PLUGIN = "plugin"; //$NON-NLS-1$
  static final String COPY_PUBLISHER_ID = "com.ibm.etools.portal.serverattach.v5.internal.exporter.CopyEngine"; //$NON-NLS-1$
  static final String COPY_PUBLISHER_NAME = "Copy"; //$NON-NLS-1$
  private static final String WEBINF = "WEB-INF"; //$NON-NLS-1$

  public void addCopyPublisher() {
    // The type map key is the name "Copy", so callers pass "Copy" as the publish type.
    IPublishEnginePlugin plugin = addPlugin(COPY_PUBLISHER_ID);

    plugin.setClassName(COPY_PUBLISHER_ID);

    plugin.setName(COPY_PUBLISHER_NAME);
    plugin.setVendorName("IBM");//$NON-NLS-1$
    plugin.setVersion("1.0");//$NON-NLS-1$
    
    addPublishType(plugin.getName(), plugin);
  }

  /**
   * Returns the new plugin, or null when the id is already registered.
   */
  private IPublishEnginePlugin addPlugin(String id) {
    PublishEnginePlugin plugin = null;

    if (hasPluginById(id) == null) {
      plugin = new PublishEnginePlugin(id);
      fPluginIdMap.put(id, plugin);
    }

    return plugin;
  }

  private void addPublishType(String name, IPublishEnginePlugin plugin) {
    fPluginTypeMap.put(name, plugin);
  }

  public String getCopyEnginePath() {
    return new File(fHomeFolder, COPY_ENGINE_FOLDER_NAME).getPath();
  }

  public int getFailedCount() {
    return fFailedCount;
  }

  public String getFailedFiles() {
    return fFailedFiles;
  }

  public Vector getPublishMethods() {
    Vector methods = new Vector();

    Enumeration plugins = fPluginIdMap.elements();

    while (plugins.hasMoreElements()) {
      methods.addElement(
        ((IPublishEnginePlugin) plugins.nextElement()).getName());
    }

    return methods;
  }

  public IProgressMonitor getProgressMonitor() {
    // Falls back to a monitor that does nothing when no operation is set, as between publish
    // calls.
    IProgressMonitor monitor = new NullProgressMonitor();
    if (fCopyOperation != null)
      monitor = fCopyOperation.getProgressMonitor();
    return monitor;
  }

  public int getSuccessfulCount() {
    return fSuccessfulCount;
  }

  public String getSuccessfulFiles() {
    return fSuccessfulFiles;
  }

  public IPublishEnginePlugin hasPluginById(String id) {
    return (IPublishEnginePlugin) fPluginIdMap.get(id);
  }

  public IPublishEnginePlugin hasPluginByType(String name) {
    return (IPublishEnginePlugin) fPluginTypeMap.get(name);
  }

  public void initialize(String homeFolder) {
    fHomeFolder = homeFolder;

    loadPlugins();
  }

  private void loadPlugins() {
    addCopyPublisher();
  }

  /**
   * Appends each path on its own tab-indented line, so the list reads one path per line when
   * shown.
   */
  private void processFailedPublish(PublishInfo currentFile) {
    fFailedCount++;
    fFailedFiles += "\n\t" + currentFile.getPublishPath(); //$NON-NLS-1$

    ServerAttachV5Plugin.getInstance().log("Copy failed path :"  + currentFile.getPublishPath()); //$NON-NLS-1$
  }

  private void processSuccessfulPublish(PublishInfo currentFile) {
    fSuccessfulCount++;
    fSuccessfulFiles += "\n\t" + currentFile.getPublishPath(); //$NON-NLS-1$
  }

  /**
   * Delegates to the engine chosen by the current publish(Vector, ...) call; fPublishEngine is
   * null outside that call.
   */
  public void publish(PublishInfo currentFile) throws PublishException {
    fPublishEngine.publish(currentFile);
  }

  public void publish(
    Vector theFiles,
    PublishServerInfo si,
    String type,
    IOverwriteQuery query,
    PublishBaseOperation operation)
    throws PublishException {
    IPublishEnginePlugin plugin = hasPluginByType(type);

    // Stored before any checks so updateOperationStats can report on a setup failure; the cast
    // requires a CopyOperation.
    fCopyOperation = (CopyOperation) operation;

    if (plugin == null) {
      throw new PublishException(Messages.getString("_UI_CopyManager.1"), 1); //$NON-NLS-1$
    }
    
    fPublishEngine = plugin.getPublishEngine();

    if (fPublishEngine == null) {
      throw new PublishException(Messages.getString("_UI_CopyManager.2"), 1); //$NON-NLS-1$
    }

    // CopyOperation keeps one static instance of this manager, so counts and prompt state are
    // reset for each run.
    fSuccessfulCount = 0;
    fFailedCount = 0;
    fSuccessfulFiles = ""; //$NON-NLS-1$
    fFailedFiles = ""; //$NON-NLS-1$
    fPromptErrorIgnore = true;

    continueImplementor = (IContinueQuery) query;

    try {
      fPublishEngine.setProgressMonitor(fCopyOperation.getProgressMonitor());
      fPublishEngine.setup(si);
      fPublishEngine.setOverwriteQuery(query);
    } catch (PublishException e) {
      try {
        fPublishEngine.shutdown();
        fPublishEngine = null;
      } catch (Exception e1) {
      	ServerAttachV5Plugin.getInstance().log(e1);
      }
      updateOperationStats();

      throw e;
    }

    try {
      int selectCount = theFiles.size();
      Object currentObj;
      
      for (int i = 0; i < selectCount; i++) {
        currentObj = theFiles.elementAt(i);
        // Items of any other type are skipped without being counted.
        if (currentObj instanceof IProject)
        	publishProject((IProject) currentObj, getProgressMonitor());
        else if (currentObj instanceof IFolder)
          publishFolder((IFolder) currentObj, getProgressMonitor());
        else if (currentObj instanceof IFile)
          publishFile((IFile) currentObj, getProgressMonitor());
      }
    } catch (PublishException e) {
      throw e;
    } finally {
      // Runs before fCopyOperation is cleared, because updateOperationStats writes through it.
      updateOperationStats();
      fCopyOperation = null;
      fPublishEngine.shutdown();
      fPublishEngine = null;
    }
  }

  /**
   * Builds the PublishInfo from the project-relative path, checks for a stop request, publishes
   * the file, then counts the outcome.
   */
  private void publishFile(IFile fp, IProgressMonitor monitor)
      throws PublishException {
    PublishInfo currentFile = new PublishInfo();

    currentFile.setLocalFile(fp);
    currentFile.setPublishMethod(fPublishEngine.getName());
    currentFile.setPublishPath(fp.getProjectRelativePath().toString());

    if (fCopyOperation != null) {
      // When the operation's reportDetailedProgress(null) returns true, the run stops with a
      // message carrying the current success and failure counts.
      if (fCopyOperation.reportDetailedProgress(null))
        {
        String failedMessage =
          MessageFormat.format(Messages.getString("_UI_CopyManager.3"), //$NON-NLS-1$
          new String[] {
            Integer.toString(getSuccessfulCount()),
          Integer.toString(getFailedCount())
        });
      throw new PublishException(failedMessage);
      }

      fCopyOperation.updateMonitor(monitor, fp.getFullPath().toString());
    }

    try {
      publish(currentFile);

      processSuccessfulPublish(currentFile);
    } catch (PublishException e) {
      processFailedPublish(currentFile);

      // Code 8 is a refusal: the two application.xml messages (.4 and .5) are counted and stop
      // prompting for the rest of the run, while any other code-8 message aborts the run.
      if (e.getExceptionType() == 8) {
        if (e.getMessage().equalsIgnoreCase(Messages.getString("_UI_CopyManager.4"))
          || e.getMessage().equalsIgnoreCase(Messages.getString("_UI_CopyManager.5"))) { //$NON-NLS-1$ //$NON-NLS-2$
          fPromptErrorIgnore = false;
        } else {
          String failedMessage = MessageFormat.format(Messages.getString("_UI_CopyManager.3"), new String[] { Integer.toString(getSuccessfulCount()), Integer.toString(getFailedCount())}); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

          throw new PublishException(failedMessage);
        }
      } else if (fPromptErrorIgnore) {
        // Code 9 failures are counted without a prompt.
        if (e.getExceptionType() == 9)
          return; // do not prompt user from the
        // copy engine

        String cancelledMessage = null;

        // Code 7, a copy I/O error from CopyEngine, gets its own prompt text; every other code
        // shares the general one.
        if (e.getExceptionType() == 7) {
          String promptMessage = MessageFormat.format(Messages.getString("_UI_CopyManager.6"), new String[] { currentFile.getPublishPath()}); //$NON-NLS-1$
          cancelledMessage = promptMessage;
        } else {
          String promptMessage = MessageFormat.format(Messages.getString("_UI_CopyManager.7"), new String[] { currentFile.getPublishPath()}); //$NON-NLS-1$
          cancelledMessage = promptMessage;
        }

        if (continueImplementor == null)
          throw new PublishException(cancelledMessage);

        String queryResult =
          continueImplementor.queryFileError(cancelledMessage);

        // NO aborts with the counts, IGNOREALL continues and suppresses later prompts, and any
        // other answer continues with this file counted as failed.
        if (queryResult.equals("NO")) { //$NON-NLS-1$
          String failedMessage =
            MessageFormat.format(Messages.getString("_UI_CopyManager.8"), //$NON-NLS-1$
            new String[] {
              Integer.toString(getSuccessfulCount()),
            Integer.toString(getFailedCount())
          });
        throw new PublishException(failedMessage);
        }

        if (queryResult.equals(IContinueQuery.IGNOREALL))
          fPromptErrorIgnore = false;
      }
    }
  }

  /**
   * Empties the matching destination folder, then publishes each member and recurses into
   * subfolders; the folder uses one tick of the parent monitor whatever its member count.
   */
  private void publishFolder(IFolder theFolder, IProgressMonitor monitor)
      throws PublishException {
    SubProgressMonitor subMonitor = null;

    subMonitor = new SubProgressMonitor(monitor, 1);

    try {
      IResource[] members = theFolder.members();
      subMonitor.beginTask("", members.length); //$NON-NLS-1$
      subMonitor.subTask(theFolder.getFullPath().toString());

      // Drops the project and top-level folder to match CopyEngine's layout, so
      // /Proj/WebContent/images maps to the FTP folder plus images.
      IPath folderPath = theFolder.getFullPath().removeFirstSegments(2);
      IPath destPath = new Path(fPublishEngine.getServerInfo().getFtpFolder()).append(folderPath);

      File destFolder = destPath.toFile();

      // An existing destination folder other than WEB-INF is emptied first; a failed delete throws
      // code 9, which is not caught here and ends the whole run.
      if (destFolder.exists() && destFolder.isDirectory()
          && !destFolder.getName().equals(WEBINF)) {
       
        boolean deleted = FileUtil.deleteDirFiles(destPath.toOSString());
        if (!deleted) {
          // Unable to delete existing files -- abort
          throw new PublishException(MessageFormat.format(Messages.getString("_UI_CopyManager.12"), destPath.toOSString()), //$NON-NLS-1$
            9);
        }
      }

      for (int i = 0; i < members.length; i++) {
        IResource current = members[i];

        if (current.getType() == IResource.FOLDER) {
          publishFolder((IFolder) current, subMonitor);
        } else if (current.getType() == IResource.FILE) {


          // Files directly inside a folder that maps to WEB-INF are not copied, though its
          // subfolders still are.
          if (!(destPath.lastSegment().equals(WEBINF)))
          publishFile((IFile) current, subMonitor);
        }
      }
    } catch (CoreException e) {
      // Errors while reading members become a PublishException with no message.
      throw new PublishException();
    } finally {
      // Runs even on error, so the parent monitor advances by one tick for each folder.
      subMonitor.worked(1);
      subMonitor.done();
    }
  }
  
  
  
  /**
   * Publishes each top-level member of a project; files at the project root go through publishFile
   * like any other file.
   */
  private void publishProject(IProject theProject, IProgressMonitor monitor) throws PublishException {
		SubProgressMonitor subMonitor = null;

		subMonitor = new SubProgressMonitor(monitor,1);

		try {
			IResource[] members = theProject.members();
			subMonitor.beginTask("", members.length ); //$NON-NLS-1$
			subMonitor.subTask(theProject.getFullPath().toString());

			for (int i = 0;i < members.length;i++) {
				IResource current = members[i];
    
				if (current.getType() == IResource.FOLDER) {
					publishFolder((IFolder)current,subMonitor);
				} else if (current.getType() == IResource.FILE) {
					publishFile((IFile)current,subMonitor);
				}
			}
		} catch (CoreException e) {
			throw new PublishException();
		} finally {
			subMonitor.worked(1);
			subMonitor.done();
		}
		
	}

	/**
	 * Builds the summary for the operation and requires fCopyOperation to be set. The integer
	 * percentage of files copied works like this: 3 successes and 1 failure give 300 / 4 = 75, and
	 * with no files it stays 0 instead of dividing by zero.
	 */
	public void updateOperationStats() {
    int percent = 0;
    int totalFiles = fSuccessfulCount + fFailedCount;

    if (totalFiles > 0)
      percent = (100 * fSuccessfulCount) / totalFiles;

    String statsString =
      MessageFormat.format(
        Messages.getString("_UI_CopyManager.11"), //$NON-NLS-1$
        new String[] {
          Integer.toString(fSuccessfulCount),
          Integer.toString(totalFiles),
        Integer.toString(percent)
      });

    fCopyOperation.setStatsString(statsString);
  }

}
