package com.ibm.etools.mft.al.plugin;

import com.ibm.etools.mft.al.WIDArchiveArtifactLoaderAdapter;
import com.ibm.etools.mft.al.loader.contribution.ALExtensionFactory;
import com.ibm.etools.mft.al.uri.resolver.WIDURIResolver;
import com.ibm.etools.mft.al.url.handler.WBITURLStreamHandlerService;
import com.ibm.etools.mft.al.util.ResourceUtils;
import com.ibm.wbit.model.resolver.ResolverAdapterFactory;
import com.ibm.ws.al.ArtifactLoaderImpl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.osgi.framework.BundleContext;
import org.osgi.service.url.URLStreamHandlerService;

public class ArtifactLoaderPlugin extends Plugin {

	/**
	 * The copyright statement for this field.
	 */

	public static final String copyright =
		"Licensed Material - Property of IBM "
			+ " 5724-I66 (C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved."
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp."
				.intern();

	//	 The shared instance.
	private static ArtifactLoaderPlugin plugin;

	private ResourceBundle resourceBundle;

	/**
	 * The plugin id.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.mft.artifact.loader";

	// cache for locator definitions
	private List locatorDefinitions;

	//cache for excluded TNS
	private List excludedTNS;
	
	/**
	 * The constructor.
	 */
	public ArtifactLoaderPlugin() {
		super();
		// The static instance is set when the platform constructs the plugin, so getDefault
		// returns null before that.
		plugin = this;
		try {
			resourceBundle =
				ResourceBundle
					.getBundle(
						"com.ibm.wbit.config.registry.plugin.ResolverPluginResources");
		} catch (MissingResourceException x) {
			// A missing bundle is tolerated; getResourceString then returns the key itself.
			resourceBundle = null;
		}
	}

	/**
	 * Returns the shared instance.
	 */
	public static ArtifactLoaderPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not
	 * found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = ArtifactLoaderPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * This method is called when the plug-in is started
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);

		//Create WidArtifactLoader
		WIDArchiveArtifactLoaderAdapter widAdapter =
			WIDArchiveArtifactLoaderAdapter.INSTANCE;
		// The same adapter object is passed for both parameters.
		ArtifactLoaderImpl.addArtifactLoader(widAdapter, widAdapter);
		
		//set wbit uri resolving
		ResolverAdapterFactory.setResolverAdapter(new WIDURIResolver());
		
		Hashtable properties = new Hashtable(1);
		// One service handles both the "wbit" and "wbitwsdl" URL protocols.
		properties.put("url.handler.protocol", new String[]{"wbit","wbitwsdl"});
		context.registerService(URLStreamHandlerService.class.getName(),
				new WBITURLStreamHandlerService(), properties);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		
        LogFacility.closeLogFiles();
	}

	
	public List getLocatorDefinitions(){
		// The lists are built lazily on first use; if loading yields null, an empty list is cached
		// so loading is not repeated.
		if(locatorDefinitions==null){
			initializeLists();
			if(locatorDefinitions==null){
				locatorDefinitions = new ArrayList();
			}
		}
		return locatorDefinitions;
	}
	
    public boolean isTNSExcluded(String aTNS){
		if(excludedTNS==null){
			initializeLists();
			if(excludedTNS==null){
				excludedTNS = new ArrayList();
			}
		}
        
       // A null namespace is never excluded.
       if (aTNS == null) {
			return false;
		}
		// a TNS is excluded if it matches an exclusion pattern, as a whole or as a suffix
		int size = excludedTNS.size();
		for (int i = size; --i >= 0; ) {
			String excludedTNSElement = (String) excludedTNS.get(i);
			if (aTNS.matches(".*"+excludedTNSElement) ||
					aTNS.matches(excludedTNSElement)) {
				return true;
			}
		}
        return false;
	}
    
    
    //initialize the locator definitions and excluded TNS caches
    private void initializeLists() {
		// Both caches are filled from the same schema documents and resource set, so one call
		// initialises both.
		List schemaDocuments = ALExtensionFactory.instance().getSchemaDefinitions("locatorDefinition");
		ResourceSetImpl resourceSet = new ResourceSetImpl();
		locatorDefinitions = ResourceUtils.getLocatorDefinitions(schemaDocuments, resourceSet);
		excludedTNS = ResourceUtils.getExcludedTNS(schemaDocuments, resourceSet);
    }
	
    public static void log(Throwable throwable){
    	log(throwable, null);
    }
    
    public static void log(Throwable throwable, String message){
    	if(message == null){
    		// Falls back to the exception message, then to an empty string, since a Status needs a
    		// message.
    		message = throwable.getMessage();
    	}
    	message = message != null ? message : "";
    	Status s = new Status(IStatus.ERROR, PLUGIN_ID,
   				IStatus.OK, message,
   				throwable);
   			ArtifactLoaderPlugin.getDefault().getLog().log(s);
   			LogFacility.traceException(s);
    }
    
}
