/*
 * Extends the base server configuration for a portal test server: it keeps a WPSInfo alongside the
 * inherited configuration model and memento store, and chooses a factory id from the local flag
 * and the server type. load and reload read a WPSConfigurationModel from a directory, then
 * memento.xml and wps-info.xml; a failure on either of those two files is only logged. Both save
 * methods first rebuild the "ReferedLib" shared library from the output folders of projects
 * referenced by deployed EAR modules, then delegate to the superclass and write wps-info.xml. EAR
 * names declared by "wpsEarName" plugin extensions are treated as portal-supplied: they are hidden
 * from project refs and cannot be removed as deployables, and those marked removable can be
 * switched on and off as base portlets. The "TestEnvironmentLib" classpath can be edited, with
 * each edit firing a property change event.
 */
package com.ibm.etools.portal.server.tools.v5.server;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPSDebugUtilV5;
import com.ibm.etools.portal.server.tools.v5.wpsconfig.WPSConfigurationModel;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IPublishable;
import com.ibm.etools.server.core.resources.IPublishableResource;
import com.ibm.etools.server.core.resources.ProjectPublishableFile;
import com.ibm.etools.server.core.resources.ProjectPublishableFolder;
import com.ibm.etools.server.core.util.MissingDeployable;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.websphere.runtime.locator.WASRuntimeLocator;
import com.ibm.etools.websphere.tools.MementoStore;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.DeployableUtil;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;
import com.ibm.etools.websphere.tools.model.IPredefinedEARFactory;
import com.ibm.etools.websphere.tools.model.PredefinedEAREntry;
import com.ibm.etools.websphere.tools.v5.ServerConfiguration;
import com.ibm.etools.websphere.tools.v5.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.HostAliasInfo;
import com.ibm.etools.websphere.tools.v5.internal.util.HttpTransportInfo;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.etools.websphere.tools.v5.util.ApplicationDeploymentInfo;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.host.VirtualHost;
import com.ibm.websphere.models.config.libraries.Library;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * WebSphere Portal Server Configuration Object.
 */

public class PortalServerConfiguration extends ServerConfiguration {
	/**
	 * Set from the constructor's local flag; isLocal returns it and getFactoryId uses it to pick
	 * between the local and remote ids.
	 */
	protected boolean isUnitTest=false;
	/**
	 * Created empty in the constructor; load and reload fill it from wps-info.xml, and both save
	 * methods write it back.
	 */
	protected WPSInfo wpsInfo;
	/**
	 * Set only as a side effect of getDeployableURL, so getSelectedProject reports the project of
	 * the last URL request, or null before any request or when that deployable had no project.
	 */
	protected IProject selectedProject=null;
	/**
	 * Virtual host whose aliases modifyDefaultHostHostAlias replaces.
	 */
	protected static final String DEFAULT_HOST_NAME="default_host"; 
	// Property names fired when the test environment shared library changes
	public static final String ADD_SHARED_LIBRARY_PROPERTY="addSharedLibEntry"; //$NON-NLS-1$
	/**
	 * Fired by removeTestEnvironmentSharedLibEntry with the entry name as old value and null as
	 * new value.
	 */
	public static final String REMOVE_SHARED_LIBRARY_PROPERTY="removeSharedLibEntry"; //$NON-NLS-1$
	/**
	 * Fired by swapTestEnvironmentSharedLibEntries with the two swapped indices as old and new
	 * values.
	 */
	public static final String SWAP_SHARED_LIBRARY_PROPERTY="swapSharedLibEntries"; //$NON-NLS-1$
	/**
	 * Constructor
	 * @param local Indicates whether the server configuration is for a local server
	 */	
	public PortalServerConfiguration(boolean local) {
		super();
		isUnitTest=local;
		// Starts with no content; nothing is read from disk until load or reload runs.
		wpsInfo=new WPSInfo();
	}

	/**
	 * Returns true only for a non-null deployable whose name is not a predefined EAR name, not a
	 * wpsEarName extension name, and is found as an installed application in the configuration
	 * model.
	 */
	public boolean canRemoveDeployable(IDeployable deployable) {
		if (deployable!=null){
			String modName = null;
			// A MissingDeployable is matched by its name; any other deployable is matched by its
			// memento.
			if( !(deployable instanceof MissingDeployable) )
				modName = ((IPublishable)deployable).getMemento();
			else
				modName = ((IPublishable)deployable).getName();
			
			if (!WebSpherePluginV5.isPredefinedEarName(modName) &&
			    !isWpsEarName(modName) &&
				(getConfigModel().getInstalledApp(modName)!=null)) 
				return true;
		}
		
		return false;
	}

	/**
	 * Starts from the installed EAR names, removes every predefined EAR name for "5.0" and then
	 * every wpsEarName extension name, and returns what remains. For example, installed {"MyEar",
	 * "PortalEar"} with "PortalEar" declared as a wpsEarName gives {"MyEar"}.
	 */
	public  String[] getProjectRefs(){
		Vector deployedProjectVector=new Vector();
		Vector v2=getConfigModel().getInstalledAppEarNames();
		Vector vv = WebSpherePlugin.getPredefinedEarLst("5.0"); //$NON-NLS-1$
		String[] projectRefs = null;
		IPredefinedEARFactory pearFactory = null;
		PredefinedEAREntry pear = null;
		//remove the predefined ear.
		for (int i = 0; i < vv.size(); i++) {
			pear = (PredefinedEAREntry)vv.get(i);
			// A static entry stands for a single fixed EAR name; other entries list their names
			// through a factory class.
			if(pear.isStatic()){
				v2.remove(pear.getEarName());
				continue;
			}
			try {
				// A new factory instance is made on every call; if creating it or listing names
				// fails, the error is logged and that entry's names stay in the result.
				pearFactory = (IPredefinedEARFactory)pear.getClassEntry().newInstance();
				String[] names = pearFactory.getEARNames();
				for(int j=0; j<names.length; j++){
					v2.remove(names[j]);
				}
			} catch (Exception e) {
				Logger.println(1,this,"getProjectRefs()", "Cannot get the predefined EAR factory: "+pear.getFactoryClassname(), e); //$NON-NLS-1$ //$NON-NLS-2$
			}

		}
		// remove the WPS installed portlets for base case. 
		removeWpsEarName(v2);
		projectRefs = FileUtil.makeStringArrayFromVector(v2,false,false);
		
		return projectRefs;
		
	}

	// Removes the WPS EAR names from the given vector
	public void removeWpsEarName(Vector v2){
		IConfigurationElement[] cf = getConfigurationElements();
		int cfLen = cf.length;
		for(int i=0; i<cfLen; i++){
			try{
				String name = cf[i].getAttribute("name"); //$NON-NLS-1$
				if(name!=null)		
					v2.remove(name);
			}
			catch(Throwable e){}
		}
	}

	/**
	 * Removes the EAR module of each extension element whose "removable" attribute is exactly
	 * "true"; an absent or other value leaves the module installed, and a failure on one element
	 * does not stop the rest.
	 */
	public void removeBasePortlets(){
		IConfigurationElement[] cf = getConfigurationElements();
		int cfLen = cf.length;
		for(int i=0; i<cfLen; i++){
		    try {
			    if( "true".equals(cf[i].getAttribute("removable")) ) //$NON-NLS-1$ //$NON-NLS-2$
			    	removeEarModule(cf[i].getAttribute("name")); //$NON-NLS-1$
		    }
		    catch(Throwable e){}
		}
	}
	
	/**
	 * Returns false when no extension element matches. A null modName makes equals throw inside
	 * the try, which the catch swallows, so null also gives false.
	 */
	public static boolean isWpsEarName(String modName){
		IConfigurationElement[] cf = getConfigurationElements();
		int cfLen = cf.length;
		for(int i=0; i<cfLen; i++){
			try{
				if( modName.equals(cf[i].getAttribute("name")) )return true; //$NON-NLS-1$
			}
			catch(Throwable e){}
		}
		return false;
	}
		
	/**
	 * Queries the plugin registry on every call, with no caching, for the "wpsEarName" extension
	 * point of the v5 portal tools plugin.
	 */
	public static IConfigurationElement[] getConfigurationElements(){
		return Platform.getPluginRegistry().getConfigurationElementsFor("com.ibm.etools.portal.server.tools.v5", "wpsEarName"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	/**
	 * For a portlet project the URL joins the portal base URI, home page and login URL as they
	 * stand, with no separator added, then appends userid and password query parameters from
	 * wpsInfo. Any other project uses the superclass URL. Returns "" rather than null when the
	 * deployable has no project or the superclass gives null.
	 */
	public String getDeployableURL(IDeployable dep) {
		String url=null;
		selectedProject=DeployableUtil.getProject(dep);
		if (selectedProject!=null){
			if (WPSDebugUtil.isPortletProject(selectedProject)){
				WPSInfo info=getWpsInfo();
				url=info.getPortalBaseURI()+info.getPortalHomePage()+WPSDebugUtilV5.getLoginURL()+
					"?userid=" +info.getDebuggerId() + //$NON-NLS-1$
					"&password="+info.getDebuggerPassword(); //$NON-NLS-1$
			} else {
				url=super.getDeployableURL(dep);
			}
		}
		if (url==null)
			url=""; //$NON-NLS-1$
		return url;
	}
	public IProject getSelectedProject(){
		return selectedProject;
	} 
	public boolean getIsUseSeparatePage(){
		return getWpsInfo().getIsUseSeparatePage();
	}
	/**
	 * Goes straight to the superclass URL of the project's J2EE module, so even a portlet project
	 * gets its module URL here and not the portal login URL.
	 */
	public String getProjectContextRoot(IProject project){
	    if(project==null)
	        return null;
		return super.getDeployableURL(J2EEUtil.getJ2EEModule(project));
	}		
	public WPSInfo getWpsInfo() {
		return wpsInfo;
	}
	public boolean isLocal() {
		return isUnitTest;
	}
	/**
	 * Loads a server configuration.
	 * @param contentDir Content directory
	 * @param archiveName Archive name
	 * @param monitor Progress monitor
	 * @param local Set to <code>true</code> if loading a server configuration for a local server
	 * @return The loaded server configuration or <code>null</code> if unable to load
	 */			
	public static ServerConfiguration load(String contentDir,String archiveName,IProgressMonitor monitor,boolean local){
		// Delegates to the directory-based load below.
		return load(contentDir,monitor,local);
	}
	/**
	 * Loads a server configuration.
	 * @param contentDir Location of the configuration content (directory)
	 * @param monitor Progress monitor
	 * @param local Set to <code>true</code> if loading a server configuration for a local server
	 * @return The loaded server configuration or <code>null</code> if unable to load
	 */			
	public static ServerConfiguration load(String contentDir,IProgressMonitor monitor,boolean local){
		if (Logger.isLog()){
			Logger.println(1,PortalServerConfiguration.class,"load()","Loading the server configuration: "+contentDir); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (contentDir==null){
			Logger.println(0,PortalServerConfiguration.class,"load()","Cannot load the server configuration: dir="+contentDir); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		try{
			IProgressMonitor progressMonitor=ProgressUtil.getMonitorFor(monitor);
			progressMonitor.beginTask(WebSpherePlugin.getResourceStr("L-LoadingServerConfiguration"),100); //$NON-NLS-1$
			// Appends a separator when missing so file names can be added directly. Backslashes
			// count as separators in the check, so "C:\cfg\" is left as it is, while "C:\cfg"
			// becomes "C:\cfg" plus the separator.
			if (!contentDir.replace('\\','/').endsWith("/")) //$NON-NLS-1$
				contentDir+=File.separator;
			progressMonitor.worked(10);
			if (progressMonitor.isCanceled())
				return null;
			// Both of the first two progress steps are reported before any reading, so a
			// cancellation here returns before the model is loaded.
			progressMonitor.worked(60);
			if (progressMonitor.isCanceled())
				return null;
			PortalServerConfiguration config=new PortalServerConfiguration(local);
			WASConfigurationModel model=new WPSConfigurationModel();
			model.load(contentDir);
			// The model is attached before the memento store and WPSInfo are loaded, so the
			// returned object always carries a model even when those two files fail.
			config.setConfigModel(model);
			progressMonitor.worked(20);
			if (progressMonitor.isCanceled())
				return null;
			MementoStore ms=config.getMementoStore();
			try{
				Logger.println(1,PortalServerConfiguration.class,"load()","Load the configuration memento map: file:"+contentDir+"memento.xml"); //$NON-NLS-1$ //$NON-NLS-2$
				// The file URL is made by prefixing "file:" to the directory path plus the file
				// name.
				ms.load(new URL("file:"+contentDir+"memento.xml"),progressMonitor); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (Exception e){
				Logger.println(1,PortalServerConfiguration.class,"load()","Cannot load the configuration memento map: "+contentDir+"memento.xml",e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			try{
				Logger.println(1,PortalServerConfiguration.class,"load()","Load the configuration file: "+contentDir+"wps-info.xml"); //$NON-NLS-1$ //$NON-NLS-2$
				config.getWpsInfo().loadFile(new URL("file:"+contentDir+"wps-info.xml")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (Exception e){
				Logger.println(1,PortalServerConfiguration.class,"load()","Cannot load the configuration file: "+contentDir+"wps-info.xml",e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			progressMonitor.worked(10);
			if (progressMonitor.isCanceled())
				return null;
			progressMonitor.done();
			if (Logger.isLog()){
				Logger.println(1,PortalServerConfiguration.class,"load()","The server configuration is loaded successfully: "+config,null); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return config;
		} catch (Throwable t){
			Logger.println(0,PortalServerConfiguration.class,"load()","Cannot load the server configuration: dir="+contentDir,t); //$NON-NLS-1$ //$NON-NLS-2$		
		}
		return null;
	}


	/**
	 * Converts the URL to a local path and passes "server-cfg.xml" as the archive name.
	 */
	public static ServerConfiguration load(URL contentURL,IProgressMonitor monitor,boolean local) {
		return load(FileUtil.getLocalPathFromURL(contentURL),"server-cfg.xml", monitor, local); //$NON-NLS-1$
	}
	/**
	 * Loads server configuration for publishing.
	 * 
	 * @param contentURL Location of the server configuration content (directory)
	 * @param progressMonitor Progress monitor
	 * @return The ServerConfiguration or <code>null</code> if unable to load
	 */
	public ServerConfiguration loadOnPublish(URL contentURL,IProgressMonitor progressMonitor){
		// Loaded as a non-local configuration.
		return load(FileUtil.getLocalPathFromURL(contentURL),"server-cfg.xml", progressMonitor, false); //$NON-NLS-1$
	}


	/**
	 * Lists the top-level members of this configuration's server resource folder. Files other than
	 * memento.xml and wps-info.xml become publishable files, and every other member is wrapped as
	 * a folder. Any exception is logged and null is returned instead of an array.
	 */
	public IPublishableResource[] members() throws ServerException {
		IFolder folder = (IFolder) ServerCore.getResourceManager().getServerResourceLocation(this);
		IPublishableResource[] resources = null;
		try{
			IResource[] files = folder.members();
			int l = files.length;
			List<IPublishableResource> publishList=new ArrayList<IPublishableResource>();
			for (int i = 0; i < l; i++) {
				if (files[i] instanceof IFile) {
					// These two files belong to this configuration's own state and are kept out of
					// the published resources.
					if (!("memento.xml".equals(files[i].getName()))&&!("wps-info.xml".equals(files[i].getName()))){ //$NON-NLS-1$ //$NON-NLS-2$
						publishList.add(new ProjectPublishableFile(this, null, (IFile)files[i]));
					}
				} else {
					// Anything that is not an IFile is cast to IFolder.
					publishList.add(new ProjectPublishableFolder(this, null, (IFolder)files[i]));
				}
			}
			resources=new IPublishableResource[publishList.size()];
			publishList.toArray(resources);
		}
		catch(Exception e){
				Logger.println(0,this,"members()","Error getting configuration members.",e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return resources;
	}

	
	

	/**
	 * Reloads this server configuration.
	 * 
	 * @param config IResource Server Folder where the config files are located.
	 * @param monitor Progress monitor - can be <code>null</code>
	 * @exception ServerException Thrown when unable to load
	 */
	public void reload(IResource config, IProgressMonitor monitor) throws ServerException {
		if( config == null ) 
			return;
		
		try {
			IPath path = config.getLocation();
			IProgressMonitor progressMonitor=ProgressUtil.getMonitorFor(monitor);
			progressMonitor.beginTask(WebSpherePlugin.getResourceStr("L-LoadingServerConfiguration"),100);  //$NON-NLS-1$
			progressMonitor.worked(10);
			if (progressMonitor.isCanceled())
				throw new ServerException(new Status(IStatus.INFO,"com.ibm.etools.websphere.tools.common",0,WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"),null)); //$NON-NLS-1$ //$NON-NLS-2$
			progressMonitor.worked(60);
			if (progressMonitor.isCanceled())
				throw new ServerException(new Status(IStatus.INFO,"com.ibm.etools.websphere.tools.common",0,WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"),null)); //$NON-NLS-1$ //$NON-NLS-2$
			WASConfigurationModel model=new WPSConfigurationModel();
			// The path comes from the resource's file system location, and file names are joined
			// with IPath.append, so no trailing separator is needed here.
			model.load(path.toString());
			setConfigModel(model);
		    		
			MementoStore ms=getMementoStore();
			try{
				ms.load(new URL("file:" + path.append("memento.xml").toString()),progressMonitor); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (Exception e){
				Logger.println(1,PortalServerConfiguration.class,"reload()","Cannot load the configuration memento map: "+path.append("memento.xml").toOSString(),e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			try{
				getWpsInfo().loadFile(new URL("file:" + path.append("wps-info.xml").toString())); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (Exception e){
				Logger.println(1,PortalServerConfiguration.class,"load()","Cannot load the configuration file: "+path.append("wps-info.xml").toOSString(),e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			progressMonitor.worked(30);
			if (progressMonitor.isCanceled())
				throw new ServerException(new Status(IStatus.INFO,"com.ibm.etools.websphere.tools.common",0,WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"),null)); //$NON-NLS-1$ //$NON-NLS-2$
			progressMonitor.done();
		}
		catch (Exception e){
			Logger.println(0,this,"reload()","!",e); //$NON-NLS-1$ //$NON-NLS-2$
			// Any Exception in the block is logged and rethrown as an ERROR-status ServerException
			// with the cause attached.
			throw new ServerException (new Status(IStatus.ERROR,"com.ibm.etools.websphere.tools.common",0,WebSpherePlugin.getResourceStr("E-CouldNotLoadConfiguration"),e)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return;
	}




	/**
	 * Gives one of four ids: server type 18 chooses the "ee" variant and any other type the "base"
	 * variant, each in a local or remote form according to isLocal.
	 */
	public String getFactoryId() {
		if( isLocal() ){
			switch( getServerType() ){
				case 18:
					return "com.ibm.etools.portal.server.websphere.v5.configuration.ee"; //$NON-NLS-1$
				default:
					return "com.ibm.etools.portal.server.websphere.v5.configuration.base"; //$NON-NLS-1$
			}
		} else {
			switch( getServerType() ){
				case 18:
					return "com.ibm.etools.portal.server.websphere.v5.configuration.remote.ee"; //$NON-NLS-1$
				default:
					return "com.ibm.etools.portal.server.websphere.v5.configuration.remote.base"; //$NON-NLS-1$
			}
		}
	}


	/**
	 * Rebuilds the referenced-project shared library before super.save, so the saved model holds
	 * the current output folders. A failure to write wps-info.xml is logged at level 2 and does
	 * not fail the save. Any other Throwable is turned into a ServerException.
	 */
	public void save(File dir, String folder, IProgressMonitor monitor) throws ServerException {
		String dirPath = null;
		if (Logger.isLog()){
			Logger.println(1,this,"save()","Saving a server configuration: dir="+dir+", name="+folder,null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		try {
			addReferencedProjectSharedLibrary();
			super.save(dir, folder, monitor);
			File fileFolder = new File(dir.getAbsolutePath()+File.separator+folder);
			// Creates the target folder, including parents, when it does not exist yet.
			if( !fileFolder.exists() )
				fileFolder.mkdirs();
			dirPath = fileFolder.getAbsolutePath();
			if( dirPath.endsWith(File.separator) )
				dirPath=dirPath.substring(0,dirPath.length()-1);
			String wpspath=dir.getAbsolutePath()+File.separator+"wps-info.xml"; //$NON-NLS-1$
			File wps = new File(wpspath);
			try {
				wpsInfo.saveFile(wps);
            } catch (Exception e) {
				Logger.println(2,this,"save()","Cannot save the wps-info: "+dirPath+"wps-info.xml",e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			if (Logger.isLog()){
				Logger.println(1,this,"save()","The server configuration is saved successfully."); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
		} catch(Throwable t){
			Logger.println(0,this,"save()","Cannot save the server configuration to "+dirPath+"server-cfg.xml",t); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// The message falls back from the localized message to the plain message to toString,
			// so the error text is never null.
			String msg=t.getLocalizedMessage();
			if (msg==null)
				msg=t.getMessage();
			if (msg==null)
				msg=t.toString();
			throw new ServerException(new Status(IStatus.ERROR,"com.ibm.etools.portal.server.tools.v5",0,WebSpherePlugin.getResourceStr("E-CouldNotSaveConfiguration",msg),t)); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * A null project or path returns without saving and without an error. Otherwise it follows the
	 * same order as the file-based save: rebuild ReferedLib, super.save, create the folder if
	 * needed, then write wps-info.xml.
	 */
	public void save(IProject project, IPath path, IProgressMonitor monitor) throws ServerException {
		if (Logger.isLog()){
			Logger.println(1,this,"save()","Saving a server configuration: project="+project+", path="+path,null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		String dirPath = null;
		if ((project==null)||(path==null))
			return;
		try {
			addReferencedProjectSharedLibrary();
			super.save(project, path, monitor);
			IFolder folder = project.getFolder(path);
			if (!folder.exists())
				folder.create(true, true, monitor);
			try {
				wpsInfo.saveFile(folder, "wps-info.xml"); //$NON-NLS-1$
			} catch (Exception e) {
				Logger.println(2,this,"save()","Cannot save the wps-info: "+folder.toString()+"wps-info.xml",e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			// Refreshes the whole folder tree so the workspace sees the files written by the steps
			// above.
			folder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			if (Logger.isLog()){
				Logger.println(1,this,"save()","The server configuration is saved successfully."); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (Throwable t) {
			Logger.println(0,this,"save()","Cannot save the server configuration to "+dirPath,t);		 //$NON-NLS-1$ //$NON-NLS-2$
			String msg=t.getLocalizedMessage();
			if (msg==null)
				msg=t.getMessage();
			if (msg==null)
				msg=t.toString();
			throw new ServerException(new Status(IStatus.ERROR,"com.ibm.etools.websphere.tools.common",0,WebSpherePlugin.getResourceStr("E-CouldNotSaveConfiguration",msg),t)); //$NON-NLS-1$ //$NON-NLS-2$
		}

	}	
	
	public String toString() {
		return "WebSphere Portal Configuration [" + getName() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	/**
	 * When enabling, each removable element that is not already installed is added as a web module
	 * from the portal runtime's installed EAR folder, and its WAR name is mapped in the memento
	 * store. When disabling, removeBasePortlets removes them. In both cases the flag is then
	 * recorded in wpsInfo.
	 */
	public void setIsEnabledBasePortlets(boolean isEnabled){
		if(isEnabled){
		    IConfigurationElement[] cf = getConfigurationElements();
			int cfLen = cf.length;
			for(int i=0; i<cfLen; i++){
				try {
				  if( "true".equals(cf[i].getAttribute("removable")) ) { //$NON-NLS-1$ //$NON-NLS-2$ 
					  String baseportletName = cf[i].getAttribute("name");  //$NON-NLS-1$
					  ApplicationDeployment existedAppDep = null;
					  existedAppDep = getConfigModel().getInstalledApp(baseportletName);
					  if( existedAppDep == null ) {
						  // Drops the last segment of the runtime location and descends into
						  // portal_v50/installedApps. For example, a runtime at
						  // ".../runtimes/base_v5" and a name "Foo" give
						  // ".../runtimes/portal_v50/installedApps/Foo.ear".
						  String portalPath = WASRuntimeLocator.getRuntimeLocation(getServerType()).removeLastSegments(1).append("portal_v50").append("installedApps").append(baseportletName+".ear").toString();//$NON-NLS-1$ //$NON-NLS-2$ 
						  // Look up the WAR file inside the installed EAR directory.
						  class warFilenameFilter implements FilenameFilter {

						public boolean accept(File dir, String name) {
							 return name.toLowerCase().endsWith(".war");  //$NON-NLS-1$								
						}
						  }
						  
						  String [] warName = (new File(portalPath)).list(new warFilenameFilter());
						  // list returns null when the folder is missing, and then nothing is
						  // added. An existing folder with no .war file gives an empty array, so
						  // warName[0] throws, and the catch below logs it and skips that element.
						  if(warName!=null){
							  // File.list gives names in no guaranteed order, so with several WAR
							  // files the one chosen depends on the file system.
							  String baseWarName = warName[0];
							  getConfigModel().addWebModule(baseportletName,portalPath.toString(),baseWarName,null);
							  getMementoStore().addMementoMapEntry(baseWarName,"NON_DEPLOY_PROJECT:"+baseportletName); //$NON-NLS-1$
						  }
							
					  }
				  }
				} catch(Throwable t){
					Logger.println(0,this,"setIsEnabledBasePortlets()","Error",t); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}			
		} else {
			// should remove the base portlets completely
			removeBasePortlets();
		}
		
		if(wpsInfo!=null)
		  wpsInfo.setIsEnabledBasePortlets(isEnabled);
	}
	
	/**
	 * Sets useMetadataFromBinaries on every installed application. For an application that matches
	 * a wpsEarName element, it also rewrites the binaries URL and maps the element's WAR name to
	 * that element in the memento store. The inner loop stops at the first matching element.
	 */
	public void modifyInstalledAppsProperties(){
		IConfigurationElement[] cf = getConfigurationElements();
		int cfLen = cf.length;
		Vector apps=(Vector) getInstalledApps();
		for(Iterator iter=apps.iterator();iter.hasNext();){
			ApplicationDeploymentInfo adf=(ApplicationDeploymentInfo)iter.next();
			ApplicationDeployment ad=adf.getApplicationDeployment();
			ad.setUseMetadataFromBinaries(true);
			for(int i=0; i<cfLen; i++){
				String baseportletName = cf[i].getAttribute("name");  //$NON-NLS-1$
				if(adf.getName().equals(baseportletName)){
					String url=null;
					// For a non-removable element, a URL containing "$(APP_INSTALL_ROOT)" is
					// replaced with the "$(WAS_INSTALL_ROOT)/installedApps/localhost/<name>.ear"
					// form, and any other URL is kept. Removable elements, and elements with no
					// attribute, point to the portal runtime's installedApps folder.
					if( "false".equals(cf[i].getAttribute("removable"))){ //$NON-NLS-1$ //$NON-NLS-2$
						if(ad.getBinariesURL().indexOf("$(APP_INSTALL_ROOT)")>=0) //$NON-NLS-1$
							url="$(WAS_INSTALL_ROOT)"+"/installedApps/localhost/"+baseportletName+".ear"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						else
							url=ad.getBinariesURL();
					}
					else
					url = WASRuntimeLocator.getRuntimeLocation(getServerType()).removeLastSegments(1)+"/portal_v50/installedApps/"+baseportletName+".ear"; //$NON-NLS-1$ //$NON-NLS-2$
					ad.setBinariesURL(url);
					String perfWarName=null;
					// The WAR name is the EAR name cut at its first "_PA", plus ".war": "Abc_PA_x"
					// gives "Abc.war", and "Foo" gives "Foo.war".
					if(baseportletName.indexOf("_PA")>=0)  //$NON-NLS-1$
						perfWarName=baseportletName.substring(0,baseportletName.indexOf("_PA"))+".war";  //$NON-NLS-1$ //$NON-NLS-2$
					else
						perfWarName=baseportletName+".war";  //$NON-NLS-1$
					getMementoStore().addMementoMapEntry(perfWarName,"NON_DEPLOY_PROJECT:"+baseportletName); //$NON-NLS-1$
					break;
				}
			}
		}
	}



	/**
	 * Clears all aliases of default_host, then adds a "*" alias for the port of each HTTP
	 * transport. For example, transports on ports 9080 and 9443 give aliases *:9080 and *:9443. If
	 * the host is missing, nothing is removed but the aliases are still added.
	 */
	public void modifyDefaultHostHostAlias(){
		VirtualHost host=getConfigModel().getVirtualHost(DEFAULT_HOST_NAME);
		if (host!=null){
			// The count is read once before removing, and index 0 is removed that many times, so
			// the loop does not read a size that changes as entries go.
			int aliaslength=host.getAliases().size();
			for(int i=0;i<aliaslength;i++){
				removeHostAlias(0);
			}
		}
		List httpList=getHttpTransportLst();
		HttpTransportInfo tinfo = null; 
		for(Iterator iter=httpList.iterator();iter.hasNext();){
			tinfo=(HttpTransportInfo)iter.next();
			String port=String.valueOf(tinfo.getPort());
			addHostAlias(new	HostAliasInfo("*",port)); //$NON-NLS-1$
		}		
	}


    // Shared library support for the test environment
    public Library getTestEnvironmentSharedLibrary(){
    	List libs=getSharedLibraries();
    	for(int i=0; i<libs.size(); i++){
    		Library lib=(Library)libs.get(i);
    		if(lib.getName().equals("TestEnvironmentLib"))
    			return lib;
    	}
    	return null;
    }
    
	/**
	 * Returns the index the entry had, or -1 when the library or name is null or the name is not
	 * on the classpath. The event is fired whenever the library and name are non-null, even if
	 * nothing was removed.
	 */
	public int removeTestEnvironmentSharedLibEntry(String name)
	{
		int index=-1;
		Library lib = getTestEnvironmentSharedLibrary();
		if(lib==null||name==null)
			return index;
		List classPath=lib.getClassPath();
		if(classPath != null){
			index=classPath.indexOf(name);
			if (index!=-1){
				classPath.remove(index);
			}
		}
		firePropertyChangeEvent(REMOVE_SHARED_LIBRARY_PROPERTY,name,null);
		return index;
	}
	
	/**
	 * When the library does not exist yet, it is created holding only this name, and the index is
	 * ignored. Otherwise the name is inserted at the index when 0 <= index < size, and appended in
	 * any other case.
	 */
	public void addTestEnvironmentSharedLibEntry(final int index, final String name)
	{
		Library lib = getTestEnvironmentSharedLibrary();
		if(lib==null){
		  ((WPSConfigurationModel)this.configModel).setSharedLibrary("TestEnvironmentLib", "Shared library for Test Environment", new String[] {name},null); //$NON-NLS-1$
		} else {
			List classPath=lib.getClassPath();
			if( classPath != null ){
				if ((index>=0) && (index<classPath.size())){
						classPath.add(index,name);
				}
				else{
					classPath.add(name);
				}
			}
		}
			
		// The event carries the requested index, not the final position. With a classpath of size
		// 2 and index 5, the name is appended at position 2, but the event reports 5.
		if(index<0){
			firePropertyChangeEvent(ADD_SHARED_LIBRARY_PROPERTY,null,name);
		}
		else{
			firePropertyChangeEvent(ADD_SHARED_LIBRARY_PROPERTY,new Integer(index),name);
		}
	}
	/**
	 * Returns without firing an event when either index is negative, the library is missing, or
	 * either index is at least the classpath size. A null classpath still fires the event.
	 */
	public void swapTestEnvironmentSharedLibEntries(int index1, int index2){
		Library lib = getTestEnvironmentSharedLibrary();
		if(index1<0||index2<0||lib==null)
			return;
		List classPath=lib.getClassPath();
		if(classPath != null){
			int nElems=classPath.size();
			if ((index1>=nElems) || (index2>=nElems))
				return;
			Object obj1=classPath.get(index1);
			Object obj2=classPath.get(index2);
			// Writes a placeholder, then obj1 at index2, then obj2 at index1. For [a,b,c] and
			// indices 0 and 2: [x,b,c], then [x,b,a], then [c,b,a]. Equal indices leave the list
			// unchanged.
			classPath.set(index1,"x"); //$NON-NLS-1$
			classPath.set(index2,obj1);
			classPath.set(index1,obj2);
		}
		firePropertyChangeEvent(SWAP_SHARED_LIBRARY_PROPERTY,new Integer(index1),new Integer(index2));
	}

	/**
	 * Looks up "ReferedLib" directly in the configuration model's shared libraries; returns null
	 * when none has that name.
	 */
	public Library getRequiredProjectSharedLibrary(){
    	List libs=getConfigModel().getSharedLibraries();
    	for(int i=0; i<libs.size(); i++){
    		Library lib=(Library)libs.get(i);
    		if(lib.getName().equals("ReferedLib")) //$NON-NLS-1$
    			return lib;
    	}
    	return null;
	}
	
	/**
	 * For each referenced project, drops the project segment from its workspace-relative output
	 * location and appends the rest to the project's file system location. For example, a project
	 * at "/ws/Util" with output "/Util/bin" gives "/ws/Util/bin". A null array adds nothing, and a
	 * project whose output location cannot be read is skipped.
	 */
	protected void getReferencedFolders(IProject[] referenced, List list) {
		String output = null;
		int referencedSize = referenced == null ? 0 : referenced.length;
		IProject ref = null;
		for (int j = 0; j < referencedSize; j++) {
			ref = referenced[j];
			IJavaProject refJavaProject = JavaCore.create(ref);
			try {
				IPath refOutputLocation = refJavaProject.getOutputLocation();			
				output = ref.getLocation().append(refOutputLocation
						.removeFirstSegments(1)).toOSString();
				// Entries are added without checking for duplicates, so a project referenced by
				// several modules appears several times.
				list.add(output);					
			} catch (CoreException e) {
				// do nothing
			}
		}
	}

	/**
	 * Only enterprise applications contribute. For each module with a project, the output folders
	 * of that project's referenced projects are collected. A CoreException skips the rest of that
	 * deployable. Returns an empty array when nothing is found.
	 */
	protected String[] getReferencedFolders() {
		List list = new ArrayList();		

		IDeployable deployable = null;
		int deployableSize = 0;

		// Get all the deployables
		IDeployable[] deployables = getDeployables();

				
		deployableSize = 	deployables.length;
		for (int i = 0; i < deployableSize; i++) {
			deployable= deployables[i];
			try {
				if( J2EEUtil.isEnterpriseApplication(deployable) ) {
					// For an EAR, collect the output folders of the projects
					// referenced by its modules.
					IEnterpriseApplication ear = (IEnterpriseApplication) deployable;
					IJ2EEModule[] modules = ear.getModules();
		
					int modulesSize = modules == null ? 0 : modules.length;
					IProject project = null;
					for (int k = 0; k < modulesSize; k++) {
						project = DeployableUtil.getProject(modules[k]);
						if (project == null)
							continue;
						getReferencedFolders(project.getReferencedProjects(), list);

					}
				}
			} catch (CoreException e) {
				continue;
			}
		}
		String [] result = new String[list.size()];
		list.toArray(result);
		return result;
	}
	

	/**
	 * Called first by both save methods. If "ReferedLib" is missing, it is created with the
	 * collected folders; otherwise its existing classpath is cleared and refilled, so entries from
	 * earlier saves do not remain.
	 */
	public void addReferencedProjectSharedLibrary() {	
		String[] referencedFolders = getReferencedFolders();
		Library lib = getRequiredProjectSharedLibrary();
		if(lib==null){
		  if(referencedFolders!=null)
		  ((WPSConfigurationModel)this.configModel).setSharedLibrary("ReferedLib", "Shared library for internal use", referencedFolders ,null); //$NON-NLS-1$
		} else {
			List classPath=lib.getClassPath();
			if( classPath != null ){
				classPath.clear();
				if (referencedFolders!=null){
					for(int i=0;i<referencedFolders.length;i++){
						classPath.add(referencedFolders[i]);
					}
				}
			}
		}
	}	

}
