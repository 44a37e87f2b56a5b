package com.ibm.etools.mft.uri.search;

import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.ISearchRoot;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * The pluginspace search path is represented by a plugin search root for all
 * plugins, in the order in which they are found by the plugin enumeration process.
 * This order may not be deterministic.
 */
public class PluginspaceSearchPath implements ISearchPath {

	private IResource fContextResource;

	/**
	 * Index of the next search root to return.
	 */
	private int fCurrent;
	
	/**
	 * The pluginspace search roots contributed through the extension point.
	 */
	private static ISearchRoot[] pluginspaceRoots;

	/**
	 * Initialize a PluginspaceSearchRoot for each contributing, non-superseded plugin.
	 */
	static {
		initPluginSpaceSearchRoots();
	}

	/**
	 * (Re)computes the pluginspace search roots from the plugins contributing to the extension
	 * point, e.g. after a plugin was installed.
	 */
	public static synchronized void initPluginSpaceSearchRoots() {
		// Runs once per class load; if no "pluginspace" extension point is found, extPt stays null
		// and the call below throws, failing class initialization.
		IExtensionPoint[] extPoints = Platform.getExtensionRegistry().getExtensionPoints("com.ibm.etools.sfm.mft.uri");
		// find the pluginspace extension point
		IExtensionPoint extPt = null;
		for (IExtensionPoint extPoint : extPoints) {
			if (extPoint.getSimpleIdentifier().equals("pluginspace")) {
				extPt = extPoint;
				break;
			}
		}
		IExtension[] extensions = extPt.getExtensions();
	
		ArrayList aSupersededPlugins = new ArrayList(1);			//List of superseded plugins
		ArrayList aPluginRoots = new ArrayList(extensions.length);	//backing arraylist for plugin roots
		
		//
		//Two stage plugin root creation process
		//
		//First loop, parse the plugin supersedion config elements.
		//
		for (int i = 0; i < extensions.length; i++) {
			IExtension extension = extensions[i];
			IConfigurationElement[] elements = extension.getConfigurationElements();
			for(int j = 0; j < elements.length; j++){
		    	IConfigurationElement element = elements[j];
		    	// Only the first "supersedes" element carrying a pluginId is taken from each
		    	// extension.
		    	if(element.getName().equals("supersedes")){
		    		String supersededpluginId = element.getAttribute("pluginId");
		    		if(supersededpluginId!=null){
		    			aSupersededPlugins.add(supersededpluginId);
		    			break;
		    		}
		    	}
	    	}
		}
		
		//
		//Second loop. Create plugin roots for all non-superseded plugins.
		//
		for (int i = 0; i < extensions.length; i++) {
			IExtension extension = extensions[i];
			// getBundle may return null, and the PluginspaceSearchRoot constructor then throws.
			Bundle extPlugin = Platform.getBundle(extension.getNamespaceIdentifier());

			boolean superseded = false;
			Iterator sPlugins = aSupersededPlugins.iterator();
			while(sPlugins.hasNext()){
				// An extension is dropped if its contributing plugin id was named as superseded by
				// any extension, its own included.
				if(extension.getNamespaceIdentifier().equals(sPlugins.next())){
					superseded = true;
					break;
				}
			}
			if(!superseded){
				ISearchRoot searchRoot = new PluginspaceSearchRoot(extPlugin);
				aPluginRoots.add(searchRoot);
			}
		}
		
		//
		// Copy roots into static extension point arrays.
		//
		pluginspaceRoots = new ISearchRoot[aPluginRoots.size()];
		Iterator i = aPluginRoots.iterator();
		int n = 0;
		while(i.hasNext()){
			pluginspaceRoots[n++] = (ISearchRoot) i.next();
		}
	}

		/**
		 * Return the list of pluginspace search roots configured.
		 */
		public static ISearchRoot[] getPluginSpaceSearchRoots() {
			// Returns the shared static array itself, so callers see and can change the same
			// instance.
			return pluginspaceRoots;
		}

		/**
		 * @throws IllegalStateException if this method is called when hasNextSearchRoot() returns false.
		 */
		@Override
		public ISearchRoot nextSearchRoot() {
			// Throws rather than running off the end, unlike AbstractSearchPath.nextSearchRoot().
			if(fCurrent >= pluginspaceRoots.length) {
				throw new IllegalStateException("Cannot call nextSearchRoot() if hasNextSearchRoot()==false");
			}
			return pluginspaceRoots[fCurrent++];			
		}

		@Override
		public boolean hasNextSearchRoot() {
			if(fCurrent < pluginspaceRoots.length) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void reset() {
			fCurrent = 0;
		}

		@Override
		public boolean containsAbsUri(String absUri) {
			ISearchRoot sr;

			// Checks all roots regardless of the iteration position.
			for(int i=0; i<pluginspaceRoots.length; i++) {
				sr = pluginspaceRoots[i];
				if(sr.containsAbsUri(absUri)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public IResource getContextResource() {
			return fContextResource;
		}

		/**
		 * The context is stored but has no effect on which roots are searched.
		 */
		@Override
		public void setContextResource(IResource context) {
			if(context == null){
				throw new NullPointerException();
			}
			fContextResource = context;
		}

		public IContainer getResourceContainer(IResource resource) {
			return null;
		}
		
}
