/*
 * Publishes web modules to a server through loose-config XML files and, while the server runs,
 * pushes file-level changes to it over JMX. After each publish pass, postPublishModules first
 * writes one XML per root application. It builds these from a tree of WDTLooseConfigModule nodes
 * assembled by addWDTLooseConfigEntryToModel. If the server is started, it then turns the resource
 * deltas of changed applications into add, change and remove path sets for JMXConnection.
 * publishModule records the URI of each newly added nested module in a Properties map that is kept
 * as a file in the server behaviour's temp directory, and postPublishModules drops the entries of
 * removed modules and saves the map again. Subclasses supply getModuleURI.
 */
package com.ibm.etools.wdt.server.core.extension;

import com.ibm.etools.wdt.server.core.WDTServerExtension;
import com.ibm.etools.wdt.server.core.internal.looseconfig.WDTLooseConfigModule;
import com.ibm.etools.wdt.server.core.internal.looseconfig.WDTLooseConfigXMLGenerator;
import com.ibm.etools.wdt.server.core.internal.nls.Messages;
import com.ibm.etools.wdt.server.core.utils.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.IModuleResource;
import org.eclipse.wst.server.core.model.IModuleResourceDelta;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

public abstract class BaseServerExtension extends WDTServerExtension {
    protected static final String WST_WEB="wst.web"; 
	protected static final String JST_WEB="jst.web";
    protected static final String APP_TYPE_WAR = "war"; 
    protected static final String WAR_EXTENSION = ".war";
    
	// cache the module_uri mappings for later retrieving, such as removing module
	protected static String MODULE_URI_CACHE_FILE_NAME="module_URI_mapping.cache";
	/**
	 * Keys come from genModuleURICacheKey and values from getModuleURI; it stays null until
	 * loadModuleURICache runs, which the lazy loads below check for.
	 */
	protected Properties moduleURICachedMap = null;
	/**
	 * Only ADDED deltas touch the cache; throwException throws only if the status list holds
	 * entries.
	 */
	public void publishModule(int kind, int deltaKind, IModule[] module, IProgressMonitor monitor)throws CoreException {
	    List<IStatus> status = new ArrayList<IStatus>();
		if (ServerBehaviourDelegate.ADDED==deltaKind) {
			//cache the module URI so it can be looked up when the application is removed.
		    cacheModuleURI(module);
		}
		
		throwException(status);
	}
	
	
	
	/**
	 * The two lists are parallel: the delta kind at each index belongs to the module path at the
	 * same index. Loose-config files are written whatever the server state, but everything after
	 * the state check needs a started server.
	 */
	public void postPublishModules(int kind, List<?> modules, List<?> deltaKinds, MultiStatus multi, IProgressMonitor monitor){
		// Generate loose config files
		generateLooseconfigFiles(modules, deltaKinds, multi, monitor);
		
		if (getServer().getServerState() != IServer.STATE_STARTED) return;	    
        
	    Iterator itrM = modules.iterator();
	    Iterator itrK = deltaKinds.iterator();
	    // IDs of root applications (single-element paths) whose own delta is neither ADDED nor
	    // REMOVED, that is, applications that stay deployed but have changed content.
	    HashSet<String> changeAppID = new HashSet<String>();

	    while (itrM.hasNext() && itrK.hasNext()) {
	        IModule[] module = (IModule[]) (IModule[])itrM.next();
	        int deltaKind = ((Integer) itrK.next()).intValue();
	        if (module.length == 1 && deltaKind != ServerBehaviourDelegate.ADDED && deltaKind != ServerBehaviourDelegate.REMOVED) {
	            changeAppID.add(module[0].getId());
	        }
	    }
	    
	    if (!changeAppID.isEmpty()) {
	        HashSet<String> addSet = new HashSet<String>();
	        HashSet<String> removeSet = new HashSet<String>();
	        HashSet<String> changeSet = new HashSet<String>();
	        itrM = modules.iterator();
	        itrK = deltaKinds.iterator();
	        while (itrM.hasNext() && itrK.hasNext()) {
	            IModule[] module = (IModule[]) (IModule[])itrM.next();
	            int deltaKind = ((Integer) itrK.next()).intValue();
	            // The second pass collects on-disk paths from every changed path, root or child,
	            // that belongs to one of those applications.
	            if (deltaKind != ServerBehaviourDelegate.NO_CHANGE) {
	                if (changeAppID.contains(module[0].getId())) {
	                    // No deploy path; locations are taken from the resources themselves
	                    IPath deployPath = null; 
	                    // Skip removed child modules
	                    if (deltaKind == ServerBehaviourDelegate.REMOVED && module.length != 1) {
	                        continue;
	                    }
	                    IModuleResourceDelta[] rDeltas = null;
	                    // The deltas recorded by the server behaviour for this exact module path;
	                    // null or empty means nothing to collect.
	                    rDeltas = getWDTServerBehaviour().getPublishedResourceDelta(module);
	                    if (rDeltas != null && rDeltas.length != 0) {
	                        // With a null deploy path, getPublishLocation resolves each resource
	                        // to its own file location rather than to a place under a publish
	                        // folder.
	                        computeDeltaResources(deployPath, rDeltas, addSet, changeSet, removeSet);
	                    }
	                }
	            }
	        }
	        
	        // A JMX connection is opened only when at least one set has paths. A failure is added
	        // to multi as an error rather than thrown, so the caller's publish goes on.
	        if (!addSet.isEmpty() || !changeSet.isEmpty() || !removeSet.isEmpty()) {
	            try {
	                // The connection is located through the server's work-area folder.
	                JMXConnection jmxConnection = new JMXConnection(getWDTServer().getServerWorkAreaFolder());
	                jmxConnection.connect();
	                jmxConnection.notifyFileChanges(addSet, changeSet, removeSet);
	            } catch (Exception e) {
	                Trace.logError("Failed to use JMX to update applications.", e);
	                IStatus status = new Status(IStatus.ERROR,
	                        "com.ibm.etools.wdt.server.core",
	                        Messages.WDTServerError_ErrorToPublish, e);
	                multi.add(status);
	            }
	        }
	        else {
	            // With nothing to report, the method returns here, so the URI-cache cleanup below
	            // is not done in this case.
	            return;
	        }
	    }
	    
	    // The third pass drops the cache records of removed module paths and then writes the map
	    // back, even if nothing was removed.
	    itrM = modules.iterator();
	    itrK = deltaKinds.iterator();

	    // Load cached map
	    if (moduleURICachedMap==null)
	        loadModuleURICache();
	    
	    while (itrM.hasNext() && itrK.hasNext()) {
	        IModule[] module = (IModule[]) (IModule[])itrM.next();
	        int deltaKind = ((Integer) itrK.next()).intValue();
	        if (deltaKind == ServerBehaviourDelegate.REMOVED) {
	            // delete cache records
	            String key= genModuleURICacheKey(module);
	            // The key is built the same way as in cacheModuleURI, so removing the path [App,
	            // Web] deletes the "App/Web/" entry stored when it was added.
	            moduleURICachedMap.remove(key);
	        }
	    }
	    saveModuleURICache();

	}

    // Decorate the (root) module name to file name
    protected static String getModuleName (IModule module){
		String s = module.getName();		
		
		// Appends ".war" unless it is already there: "shop" becomes "shop.war", while "shop.war"
		// stays as it is.
		if (!s.endsWith(WAR_EXTENSION)) {
			s += WAR_EXTENSION;
		}
		
		return s;
	}
	
	/**
	 * Each module is treated as its own root; no parent lookup is made.
	 */
	public IModule[] getRootModules(IModule module) throws CoreException {
		return new IModule[]{module};
	}
	
    /**
     * 
     * Add the module tree in this modules[] to the lcModules tree
     */
    protected void addWDTLooseConfigEntryToModel(Hashtable<IModule, WDTLooseConfigModule> applications, IModule[] module, int kind) {
    
        // Walks the path from root to leaf and creates any missing nodes, so paths that share a
        // root merge into one tree keyed by the root module in applications.
        WDTLooseConfigModule tempLoose = (WDTLooseConfigModule) applications.get(module[0]);
        
        // No top application found, add one
        if (tempLoose == null) {
            tempLoose = new WDTLooseConfigModule(module[0]);
            applications.put(module[0], tempLoose);
        }
        
        // Null entries are skipped without moving down, so the next non-null module becomes a
        // child of the last node reached.
        for (int i = 1; i < module.length; i++) {
            // If not created, create a child
            if (module[i] != null) {
                
                WDTLooseConfigModule child = tempLoose.getChild(module[i]);
                if (child == null) {
                    child = new WDTLooseConfigModule(module[i]);
                    tempLoose.addChild(child);
                }
                
                // Runs on every visit of this path, including when the child already existed.
                child.addParentModule(tempLoose);
                
                // Only mark changes on the lowest layer
                if (i==module.length - 1 && kind != ServerBehaviourDelegate.NO_CHANGE) {
                    // The flag goes on the parent of the leaf, and only when the leaf itself
                    // carries a change.
                    tempLoose.setChildrenChanged(true);
                }
                tempLoose = child;
            }
        }
        // The delta kind lands on the deepest node reached, which is the root itself for a
        // single-element path.
        tempLoose.setChangeType(kind);
    }
    
    // Produce file based on WDTLooseConfigModule app
    protected void produceWDTLooseConfigFile(WDTLooseConfigModule app) throws ParserConfigurationException, IOException, TransformerException {
    	// Unchanged applications keep their existing XML untouched.
    	if (!app.isChanged()) return;
    	
    	// Get WDT server folder
    	IPath path = getRootPublishFolder(false);
    	// The file is named after the root module, for example "shop.war.xml".
    	path = path.append(getModuleName(app.getModule()) + ".xml");//$NON-NLS-1$
    	
    	// A removed root deletes its XML; a missing file is skipped and a failed delete is only
    	// traced.
    	if (app.getChangeType() == ServerBehaviourDelegate.REMOVED) {
    		// Remove loose config xml
    		File file = path.toFile();
    		if (file.exists()) {
    			boolean deleted = file.delete();
    			if (!deleted) Trace.trace((byte) 1, "produceLooseConfigFile(...) can't delete loose config xml " + path.toString(), null); //$NON-NLS-1$
    		}
    	} else {
    		// Generate loose config xml
	    	WDTLooseConfigXMLGenerator gen = new WDTLooseConfigXMLGenerator();
	    	// Calculate server id
	    	gen.setServerID(path.removeLastSegments(2).lastSegment());
	    	// The server ID set just before this is the segment two levels above the XML file: for
	    	// /w/s1/d/shop.war.xml it is "s1".
	    	gen.generateRepository(path, app);
    	}
    }
    
    // Generate loose config files
	protected void generateLooseconfigFiles(List moduleList, List deltaKinds,   
		    MultiStatus multi, IProgressMonitor monitor){
    	
    	// A null or empty module list writes nothing.
    	if (moduleList == null) return;
    	
    	int size = moduleList.size();
    	if (size == 0) return;
    	
    	// Generate WDTLooseConfig application entry
    	Hashtable<IModule,  WDTLooseConfigModule> applications = new Hashtable <IModule, WDTLooseConfigModule>();
    	for (int i = 0; i < size; i++) {
    		// Cancelling while the model is being built returns before any file is written in this
    		// pass.
    		if (monitor.isCanceled())
    			return;
    		IModule[] module = (IModule[]) moduleList.get(i);

    		// The Integer is unboxed to int when passed as kind.
    		Integer kind =  (Integer) deltaKinds.get(i);
    		addWDTLooseConfigEntryToModel(applications, module, kind);
    	}
    	
    	// Produce file
    	for (Enumeration<WDTLooseConfigModule> looseApps = applications.elements(); looseApps.hasMoreElements();) {
    		WDTLooseConfigModule app = (WDTLooseConfigModule)looseApps.nextElement();
    		try {
    			produceWDTLooseConfigFile(app);
    		} catch (Exception e) {
    			 // report the failure and go on with the other applications
    			IStatus s = new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core", NLS.bind(Messages.WDTServerError_ErrorGenLooseConfigXML, app.getModule().getName()), e);
                multi.add( s);  
    		}
    	}
	}
	
	/**
	 * Fills moduleURICachedMap from the cache file. It creates the map first, so the map is
	 * non-null after this call even when reading fails. Properties.load adds to any entries
	 * already present.
	 */
	protected void loadModuleURICache(){
		InputStream in = null;
		try {
			if (moduleURICachedMap==null)
				moduleURICachedMap = new Properties();
			
			IPath tempPath = getWDTServerBehaviour().getTempDirectory();
			in = new FileInputStream(new File (tempPath.append(MODULE_URI_CACHE_FILE_NAME).toString()));
			moduleURICachedMap.load(in);
		} catch (FileNotFoundException e){
			// OK - it may not exist yet
		} catch (IOException e) {
			// Read errors are logged, not thrown.
			Trace.logError("Can't not read the module_URI_mapping.", e); //$NON-NLS-1$
		} catch (Exception e) {
			Trace.logError("Error during processing module_URI_mapping", e); //$NON-NLS-1$
		}
		finally {
			if (in!=null){
				try {
					in.close();
				} catch (IOException e) {
					Trace.logError("Can't close the module_URI_mapping file", e); //$NON-NLS-1$
				}
			}
		}
	}
	
	/**
	 * With no statuses it returns normally; with one it throws that status as is; with several it
	 * wraps them all in one MultiStatus carrying the publish-error message.
	 */
	protected static void throwException(List<IStatus> status) throws CoreException {
        if (status != null && status.size() != 0) {
            if (status.size() == 1) {
                IStatus singleStatus = (IStatus)status.get(0);
                throw new CoreException(singleStatus);
            }
            IStatus[] children = new IStatus[status.size()];
            status.toArray(children);
            MultiStatus multiStatus = new MultiStatus(
                    "com.ibm.etools.wdt.server.core", IStatus.OK, children,
                    Messages.WDTServerError_ServerPublishError, null);
            throw new CoreException(multiStatus);
        }
    }
	
	 // Generates key string from module and sub-module names
	protected String genModuleURICacheKey(IModule[] module) {
		  // Joins the names in path order, each followed by '/': [App, Web] gives "App/Web/".
		  final StringBuffer key= new StringBuffer(); 
		  for (IModule m : module)
			  key.append(m.getName()).append('/');
		  return key.toString();
	}
	
	/**
	 * A depth-first, pre-order walk over getChildModules. For a root A with children B (which has
	 * child C) and D, the result is [B, C, D]; the root itself is left out.
	 */
	protected ArrayList<IModule> getAllChildModules(IModule module) {
		ArrayList<IModule> result = new ArrayList<IModule>();
    	IModule[] children = getChildModules(new IModule[]{module});
    	if (children.length != 0) {
    		for (IModule child : children) {
    			result.add(child);
    			result.addAll(getAllChildModules(child));
    		}
    	}
    	return result;
    }
    
	protected void cacheModuleURI(IModule[] module) {
		// Root-only paths are not cached, so only nested modules get entries.
		if (module ==null || module.length==1 ) return;
		// Load cached map
		if (moduleURICachedMap ==null)
			loadModuleURICache();
		
		// Add records to the cached map
		final String key= genModuleURICacheKey(module);
		// A null URI leaves the map unchanged and logs an error. Nothing is written to disk here;
		// only saveModuleURICache writes the file.
		final String uri= getModuleURI(module);
		if (uri!=null)
			moduleURICachedMap.put(key, uri);
		else
			Trace.logError("Can't get the uri for module:"+key, null); //$NON-NLS-1$
	}
    
	/**
	 * Supplies the value stored for a module path in the URI cache; null makes cacheModuleURI log
	 * an error instead.
	 */
	protected abstract String getModuleURI(IModule[] module);
	
	
	/**
	 * Get the publishing location of the resource.
	 *
	 * @param deployPath IPath
	 * @param resource IModuleResource
	 * @return String
	 */
	protected String getPublishLocation(IPath deployPath, IModuleResource resource) {
	    String path = null;
	    try {
	        // Without a deploy path, the resource's own location is used: a java.io.File adapter
	        // first, then the workspace IFile's file-system location. If neither adapter exists,
	        // the result stays null.
	        if (deployPath == null) {
	            File file = (File) resource.getAdapter(File.class);
	            if (file != null) {
	                path = file.getAbsolutePath();
	            }
	            else {
	                IFile ifile = (IFile) resource.getAdapter(IFile.class);
	                if (ifile!=null)
	                	path = ifile.getLocation().toOSString();
	            }
	        }
	        else {
	            // With a deploy path, the location is deployPath/moduleRelativePath/name.
	            path = deployPath.append(resource.getModuleRelativePath()).append(resource.getName()).toFile().getAbsolutePath();
	        }
	    }
	    catch (Exception e) {
	        // Any exception is logged and the method returns null, or whatever path was set before
	        // the failure.
	        Trace.logError("getPublishLocation(..) " + resource.getName(), e); //$NON-NLS-1$
	    }

	    return path;
	}
	
	/**
	 * Compute the resource delta corresponding to actual file changes on the disk.
	 *
	 * @param deployPath IPath
	 * @param deltaArray IModuleResourceDelta[]
	 * @param addSet HashSet
	 * @param changeSet HashSet
	 * @param removeSet HashSet
	 */
	protected void computeDeltaResources(IPath deployPath, IModuleResourceDelta[] deltaArray, HashSet<String> addSet, HashSet<String> changeSet, HashSet<String> removeSet) {
	    // Recurses into affected children and sorts only leaf deltas (those with null children) by
	    // kind into the three sets; any other kind is ignored. The sets keep each path once.
	    for (IModuleResourceDelta delta : deltaArray) {
	        IModuleResourceDelta[] childDelta = delta.getAffectedChildren();
	        if (null != childDelta) {
	            computeDeltaResources(deployPath, childDelta, addSet, changeSet, removeSet);
	        }
	        else {
	            String s = getPublishLocation(deployPath, delta.getModuleResource());
	            switch (delta.getKind()) {
	            case IModuleResourceDelta.ADDED:
	                addSet.add(s);
	                Trace.trace((byte) 0, "Resource added: " + s);  //$NON-NLS-1$
	                break;
	            case IModuleResourceDelta.CHANGED:
	                changeSet.add(s);
	                Trace.trace((byte) 0, "Resource changed: " + s);  //$NON-NLS-1$
	                break;
	            case IModuleResourceDelta.REMOVED:
	                removeSet.add(s);
	                Trace.trace((byte) 0, "Resource removed: " + s); //$NON-NLS-1$
	                break;
	            default:
	                break;
	            }
	        }
	    }
	}
	
	/**
	 * Requires moduleURICachedMap to be non-null, which postPublishModules ensures by loading
	 * first. The whole map is written over the cache file, and errors are logged, not thrown.
	 */
	protected void saveModuleURICache(){
		OutputStream out = null;
		IPath tempPath = getWDTServerBehaviour().getTempDirectory();
		try {
			out = new FileOutputStream(new File (tempPath.append(MODULE_URI_CACHE_FILE_NAME).toString()));
			moduleURICachedMap.store(out, null);
		} catch (Exception e) {
			Trace.logError("Can't not write to the module_URI_mapping.", e); //$NON-NLS-1$
		}  
		finally {
			try {
				if (out!=null)
					out.close();
			} catch (IOException e) {
				Trace.logError("Can't close the module_URI_mapping file", e); //$NON-NLS-1$
			}
		}
	}
	
}
