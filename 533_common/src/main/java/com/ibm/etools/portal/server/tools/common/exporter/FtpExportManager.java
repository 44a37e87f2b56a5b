/*
 * Registers one FTP export engine and uses it to upload a set of workspace projects, folders and
 * files to a server. initialize must run first: it fills the two plugin maps, and publish later
 * looks the engine up by its type name. setPublishPolicy supplies the base path and cleanup flag
 * that the path mapping and folder cleanup read. publish sets up the engine, walks each element
 * recursively, and maps each file's project-relative path onto the server path before sending it.
 * During a run the engine, the operation, the server info and the success and failure counters are
 * shared instance state, and they are reset or cleared on each run.
 */
package com.ibm.etools.portal.server.tools.common.exporter;

import com.ibm.etools.ftp.core.internal.PublishException;
import com.ibm.etools.ftp.core.internal.PublishInfo;
import com.ibm.etools.ftp.core.internal.PublishServerInfo;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.iwt.ftpexport.IContinueQuery;
import com.ibm.iwt.publish.api.IPublishEngine;
import com.ibm.iwt.publish.api.IPublishEnginePlugin;
import com.ibm.iwt.publish.api.IPublishManager;
import com.ibm.iwt.publish.api.PublishBaseOperation;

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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.dialogs.IOverwriteQuery;

/**
 * Works as the IPublishManager for FtpExportOperation, which keeps one shared instance, so a new
 * run overwrites the state left by the previous one.
 */
public class FtpExportManager implements IPublishManager {
	private String fHomeFolder = "";
	/**
	 * Plugins keyed by id; getPublishMethods reads their names from here.
	 */
	private Hashtable fPluginIdMap = new Hashtable();
	/**
	 * Plugins keyed by display name, which is the publishType string that publish looks up.
	 */
	private Hashtable fPluginTypeMap = new Hashtable();
	private IPublishEngine fPublishEngine = null;
	private FtpExportOperation fFtpExportOperation = null;
	private int fSuccessfulCount = 0;
	private int fFailedCount = 0;
	/**
	 * True at the start of each run; while it is true and a continue query exists, a failed file
	 * prompts the user instead of ending the run.
	 */
	private boolean fPromptErrorIgnore = true;
    private IContinueQuery continueImplementor = null;
    
    /**
     * Base path set by setPublishPolicy; it is replaced by the server path when target paths are
     * built.
     */
    private IPath fBasePath = null;
    private boolean fCleanup = false;
    private PublishServerInfo fServerInfo = null;
    
	static final String EXPORT_ENGINE_FOLDER_NAME = "ExportEngines"; //$NON-NLS-1$
	static final String EXPORT_ENGINE_MANIFEST_FILE_NAME = "plugin.xml"; //$NON-NLS-1$
	static final String EXPORT_ENGINE_MANIFEST_ELEMENT_PLUGIN = "plugin"; //$NON-NLS-1$

	static final String FTP_EXPORT_PUBLISHER_ID ="com.ibm.etools.portal.server.tools.common.exporter.FtpExportEngine";
	static final String FTP_EXPORT_PUBLISHER_NAME = "FTP Export"; //$NON-NLS-1$

	private static final String WEBINF = "WEB-INF"; //$NON-NLS-1$

	
	/**
	 * Registers the engine under FTP_EXPORT_PUBLISHER_ID and also under its name "FTP Export", so
	 * a caller must pass that name as publishType.
	 */
	public void addFTPExportPublisher(){
		IPublishEnginePlugin publishEnginePlugin = addPlugin(FTP_EXPORT_PUBLISHER_ID);
		publishEnginePlugin.setClassName("com.ibm.etools.portal.server.tools.common.exporter.FtpExportEngine"); //$NON-NLS-1$
		publishEnginePlugin.setName(FTP_EXPORT_PUBLISHER_NAME);
		publishEnginePlugin.setVendorName("IBM"); //$NON-NLS-1$
		publishEnginePlugin.setVersion("1.0"); //$NON-NLS-1$
		addPublishType(publishEnginePlugin.getName(), publishEnginePlugin);
	}
	/**
	 * Returns null when the id is already registered, leaving the existing entry untouched.
	 */
	private IPublishEnginePlugin addPlugin(String id) {
		IPublishEnginePlugin publishEnginePlugin = null;		
		if(hasPluginById(id)==null){
			publishEnginePlugin = new PublishEnginePlugin(id);
			fPluginIdMap.put(id, publishEnginePlugin);
		}
		return publishEnginePlugin;
	}
	
	private void addPublishType(String publishType, IPublishEnginePlugin publishEnginePlugin) {
		fPluginTypeMap.put(publishType, publishEnginePlugin);
	}
	
	public String getExportEnginePath() {
		File file=new File(fHomeFolder, EXPORT_ENGINE_FOLDER_NAME);
		return file.getPath();
	}

	public int getFailedCount() {
		return fFailedCount;
	}
	
	/**
	 * The order follows Hashtable enumeration, which is not defined.
	 */
	public Vector getPublishMethods() {
		Vector publishMethodsVector = new Vector();
		for (Enumeration plugins = fPluginIdMap.elements(); plugins.hasMoreElements();) {
			IPublishEnginePlugin plugin = (IPublishEnginePlugin) plugins.nextElement();
			publishMethodsVector.addElement(plugin.getName());
		}
		return publishMethodsVector;
	}
	
	/**
	 * Falls back to a NullProgressMonitor when no export operation is active, so callers never
	 * receive null.
	 */
	public IProgressMonitor getProgressMonitor() {
		IProgressMonitor monitor = new NullProgressMonitor();
		if (fFtpExportOperation!=null) {
			monitor = fFtpExportOperation.getProgressMonitor();
		}
		return monitor;
	}
	
	public int getSuccessfulCount() {
		return fSuccessfulCount;
	}
	
	public IPublishEnginePlugin hasPluginById(String id) {
		return (IPublishEnginePlugin)fPluginIdMap.get(id) ;
	}
	public IPublishEnginePlugin hasPluginByType(String type) {
		return (IPublishEnginePlugin)fPluginTypeMap.get(type) ;
	}
	
	public void initialize(String homeFolder) {
		fHomeFolder = homeFolder;
		loadPlugins();
	}
	
	private void loadPlugins() {
		addFTPExportPublisher();
	}
	
	private void processFailedPublish(PublishInfo publishInfo) {
		fFailedCount++;
		WPSDebugPlugin.log(IStatus.ERROR, "FtpExport failed path :" + publishInfo.getPublishPath(), null); //$NON-NLS-1$
	}
	
	private void processSuccessfulPublish(PublishInfo publishInfo) {
		fSuccessfulCount++;
	}
	
	/**
	 * Delegates to the engine that publish set up, so it works only between setup and shutdown.
	 */
	public void publish(PublishInfo publishInfo) throws PublishException {
		fPublishEngine.publish(publishInfo);
	}
	
	
	/**
	 * The plugin lookup and engine retrieval can fail with PublishException before any upload
	 * starts.
	 */
	public void publish(Vector elements, PublishServerInfo si, String publishType, IOverwriteQuery overwriteImplementor, PublishBaseOperation publishOperation) 
	throws PublishException 
	{
		IPublishEnginePlugin plugin = hasPluginByType(publishType);

		fFtpExportOperation = (FtpExportOperation) publishOperation;

		fFtpExportOperation = (FtpExportOperation) publishOperation;

		if (plugin==null) {
			throw new PublishException(Messages._UI_FtpExportManager_1, 1);
		}
		fPublishEngine = plugin.getPublishEngine();
		if (fPublishEngine==null) {
			throw new PublishException(Messages._UI_FtpExportManager_2, 1);
		}
		// Counters and the prompt flag are reset so statistics and the ignore-all choice apply to
		// this run only.
		fSuccessfulCount = 0;
		fFailedCount = 0;
		fPromptErrorIgnore = true;
		
		fServerInfo = si;
        
        continueImplementor = (IContinueQuery)overwriteImplementor;
		
		// An empty port is replaced with the standard FTP port 21 on the caller's server info
		// object itself.
		if(si.getFtpPort().length() > 0)		
		{
			// nothing to do, port is good in location
		}
        else
        {
            // set default port
            si.setFtpPort("21"); //$NON-NLS-1$
        }
		
		// If setup fails, the engine is shut down and dropped, stats are still written to the
		// operation, and the original exception is rethrown.
		try {
			fPublishEngine.setup(si);
			fPublishEngine.setOverwriteQuery(overwriteImplementor);
		}
		catch (PublishException e) {
			try {
				fPublishEngine.shutdown();
				fPublishEngine = null;
			}
			catch (Exception g) {
				WPSDebugPlugin.log(IStatus.INFO,g.getMessage(),g);
			}
			updateOperationStats();
			throw e;
		}
		try {
			int elementsSize = elements.size();
			// Elements that are not a project, folder or file are skipped without being counted.
			for (int i = 0; i < elementsSize; ++i) {
				Object element = elements.elementAt(i);
				if (element instanceof IProject) {
					publishProject((IProject) element, getProgressMonitor());
				}
				else if (element instanceof IFolder) {
					publishFolder((IFolder) element, getProgressMonitor());
				}
				else if (element instanceof IFile) {
					publishFile((IFile) element, getProgressMonitor());
				}
			}
		}
		catch (PublishException pe) {
			throw pe;
		}
		finally {
			// Runs on success and on failure, so the operation always gets a stats string and the
			// engine is always shut down.
			updateOperationStats();
			fFtpExportOperation = null;

			fPublishEngine.shutdown();
			fPublishEngine = null;			
		}
	}
	
	/**
	 * Builds a PublishInfo for one file, checks the operation's progress, sends the file, and
	 * records the outcome. On failure it either ends the run or asks the continue query whether to
	 * go on.
	 */
	private void publishFile(IFile file, IProgressMonitor monitor) throws PublishException {
		PublishInfo publishInfo = new PublishInfo();
		publishInfo.setLocalFile(file);
		publishInfo.setPublishMethod(fPublishEngine.getName());
		//Calculate the target path relative to the server path
        String projectRelativePath = file.getProjectRelativePath().toString();
        
        // Example: server path "D:\p\wps.war\themes\html", base path "WebContent/themes" and file
        // "WebContent/themes/x.jsp" give "wps.war/themes/html/x.jsp".
        String publishServerPath = fServerInfo.getServerPath().replace('\\','/');
        
        int wpswarPos = publishServerPath.indexOf("wps.war"); //$NON-NLS-1$
        
        // The server path must contain "wps.war" or, failing that, "nls"; everything before the
        // marker is dropped.
        if(wpswarPos == -1)
        	wpswarPos = publishServerPath.indexOf("nls");		 //$NON-NLS-1$
        
        publishServerPath = publishServerPath.substring(wpswarPos);
        
        // replaceFirst treats the base path as a regular expression, and when it does not match,
        // the project-relative path is used unchanged.
        String publishTargetPath = projectRelativePath.replaceFirst(fBasePath.toString(), publishServerPath);

		publishInfo.setPublishPath(publishTargetPath);
		if (fFtpExportOperation != null) {
			// A true result ends the run, with a message that reports the success and failure
			// counts so far.
			if (fFtpExportOperation.reportDetailedProgress(null)){
 				String msg = MessageFormat.format(Messages._UI_FtpExportManager_3,new Object[] {Integer.toString(getSuccessfulCount()),Integer.toString(getFailedCount())});
				throw new PublishException(msg);			
			}
			fFtpExportOperation.updateMonitor(monitor, file.getFullPath().toString());			
		}
		try {
			publish(publishInfo);
			processSuccessfulPublish(publishInfo);
		}
		catch(PublishException pe) {
			processFailedPublish(publishInfo);
			// Exception type 8 ends the whole run at once, whatever the user chose earlier.
			if (pe.getExceptionType() == 8) {
				String msg = MessageFormat.format(Messages._UI_FtpExportManager_3,new Object[] {Integer.toString(getSuccessfulCount()),Integer.toString(getFailedCount())});
				throw new PublishException(msg);
			}
			
			// With no continue query, or once the prompt flag is false, the failure is rethrown
			// with the target path, and with the engine's message when there is one.
			if (!fPromptErrorIgnore || continueImplementor==null) {
				if (pe.getMessage() != null && !pe.getMessage().equals("")) { //$NON-NLS-1$
					throw new PublishException(MessageFormat.format(Messages._UI_FtpExportManager_14, new Object[] {publishInfo.getPublishPath(), pe.getMessage()}));
				}
				throw new PublishException(MessageFormat.format(Messages._UI_FtpExportManager_15, new Object[] {publishInfo.getPublishPath()}));
			}
 			String infoString = null;
			if (pe.getExceptionType() == 7)
				infoString = MessageFormat.format(Messages._UI_FtpExportManager_6, new Object[] {publishInfo.getPublishPath()});
			else
				infoString = MessageFormat.format(Messages._UI_FtpExportManager_7, new Object[] {publishInfo.getPublishPath()});			

			// "NO" ends the run with the counts; IGNOREALL clears the prompt flag; any other
			// answer continues with the next file.
			String Answer = continueImplementor.queryFileError(infoString);
			if (Answer.equals("NO")){ //$NON-NLS-1$
 				String msg = MessageFormat.format(Messages._UI_FtpExportManager_8,new Object[] {Integer.toString(getSuccessfulCount()),Integer.toString(getFailedCount())});
 				throw new PublishException(msg);
			} else if (Answer.equals(IContinueQuery.IGNOREALL))
				fPromptErrorIgnore = false;				
		}
	}
	
	/**
	 * Each folder takes one unit of its parent monitor and splits it across its members.
	 * Subfolders are always recursed, but files directly inside a folder named WEB-INF are not
	 * uploaded.
	 */
	private void publishFolder(IFolder folder, IProgressMonitor monitor) throws PublishException {
		SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
		try {
			IResource[] members = folder.members();
			subMonitor.beginTask(Messages._UI_FtpExportManager_9, members.length);
			subMonitor.subTask(folder.getFullPath().toString());
            
            // With cleanup on, the remote directory's files are deleted before uploading. This
            // target path keeps the full server path without the marker trimming done in
            // publishFile.
            if(fCleanup && !folder.getName().equals(WEBINF))
            {
                String projectRelativeSourcePath = folder.getProjectRelativePath().toString();
                
                String publishServerPath = fServerInfo.getServerPath().replace('\\','/');
                
                String publishTargetPath = projectRelativeSourcePath.replaceFirst(fBasePath.toString(), publishServerPath);
                
                FtpExportEngine exportEngine = (FtpExportEngine) fPublishEngine;
                
                exportEngine.deleteDirectoryFiles(publishTargetPath);
            }
            
			for (int i = 0; i < members.length; ++i) {
				IResource member = members[i];
				if (member.getType() == IResource.FOLDER) {
					publishFolder((IFolder) member, subMonitor);
				}
				else if (member.getType() == IResource.FILE && !folder.getName().equals(WEBINF)){ // skip WEB-INF files
					publishFile((IFile) member, subMonitor);
				}
			}
		}
		catch (CoreException e) {
			// A CoreException from reading members becomes a PublishException with no message.
			throw new PublishException();
		}
		finally {
			subMonitor.worked(1);
			subMonitor.done();
		}
	}
	
	/**
	 * Unlike publishFolder, this applies no WEB-INF filter to files at the project root.
	 */
	private void publishProject(IProject project, IProgressMonitor monitor) throws PublishException 
	{
		SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
		try {
			IResource[] members = project.members();
			subMonitor.beginTask(Messages._UI_FtpExportManager_10, members.length);
			subMonitor.subTask(project.getFullPath().toString());
			for (int i = 0; i < members.length; ++i) {
				IResource member = members[i];
				if (member.getType() == IResource.FOLDER) {
					publishFolder((IFolder) member, subMonitor);
				}
				else if (member.getType() == IResource.FILE){
					publishFile((IFile) member, subMonitor);
				}
			}
		}
		catch (CoreException e) {
			throw new PublishException();
		}
		finally {
			subMonitor.worked(1);
			subMonitor.done();
		}
	}
	
	/**
	 * Example: 3 successes and 1 failure give Total 4 and Ratio 75; with no files Ratio stays 0,
	 * which avoids dividing by zero.
	 */
	public void updateOperationStats() {
		int Ratio = 0;
		int Total = fSuccessfulCount + fFailedCount;
		if (Total!=0) {
			Ratio = (100 * fSuccessfulCount) / Total;
		}
		fFtpExportOperation.setStatsString(MessageFormat.format(Messages._UI_FtpExportManager_11,new Object[] {Integer.toString(fSuccessfulCount),Integer.toString(Total),Integer.toString(Ratio)}));		
	}

	/**
	 * Must be called before publish, because publishFile and publishFolder read the base path.
	 */
	public void setPublishPolicy(boolean cleanup, IPath basePath)
	{
	    fCleanup = cleanup;
	    fBasePath = basePath;	        
	}	
}
