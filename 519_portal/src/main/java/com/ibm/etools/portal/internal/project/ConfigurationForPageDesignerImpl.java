package com.ibm.etools.portal.internal.project;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.ConfigurationForPageDesigner;
import com.ibm.etools.portal.internal.model.ModelInit;
import com.ibm.etools.portal.internal.model.topology.DocumentRoot;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.portlet.cachecoordinator.MemoryListener;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.common.componentcore.internal.impl.WTPResourceFactoryRegistry;
import org.osgi.framework.BundleContext;

/**
 * keeps normally only one configuration at the time, (more version can be in parallel)
 */
public class ConfigurationForPageDesignerImpl implements
		ConfigurationForPageDesigner {
	
	private final String modelFileName = "ibm-portal-topology.xml";
	
	/**
	 * the name of the file from the classpath which contains the portal topology model
	 */
	private String filename;
	
	/**
	 * the location (directory) of the resources for the test project 
	 * this location will be prepended to the file name when checking the resources in the classpath
	 */
	private String location;
	
	
	/**
	 * the actual model for the portal topology
	 * initialized when first model object is obtained
	 */
	private IbmPortalTopology topology;
	
	/**
	 * Cache of shared configurations keyed by location label ("5.1" or "6.0"), so at most one
	 * instance per label exists until a memory event clears the map. Every access to it must
	 * synchronize on the map itself.
	 */
	private static HashMap configurations = new HashMap(2); // <String, this>
 
private static class ConfigurationForPageDesignerMemoryListener extends MemoryListener {
	  /**
	   * Null when the plugin has no default instance, for example when the class is loaded outside
	   * a running platform.
	   */
	  protected static BundleContext CONTEXT = PortalPlugin.getDefault()!=null?PortalPlugin.getDefault().getBundle().getBundleContext():null;
	  
	  
	  
		/**
		 * Constructor 
		 */
		public ConfigurationForPageDesignerMemoryListener() {
		}
		
		
		/*
		 * @see MemoryListener#handleMemoryEvent(Severity)
		 */
		protected void handleMemoryEvent(Severity severity) {		
			// Clearing only drops the cache. Callers that still hold an instance keep it, and the
			// next getInstance builds a fresh one that reloads its topology.
			synchronized (configurations) {
				configurations.clear();
			}
		}
		 	/*
	     * Obtains the number of cached configurations.
	     */
	    public int getCount() {
	      return configurations.size();
	    }
	    
	    
	    /*
	     * @see IMemoryConsumer#getDescription()
	     */
	    public String getDescription() {
	      return "Portal Designer : Model for PD";     //$NON-NLS-1$
	    }
	    
	    /*
		 * @see IMemoryConsumer#getSize()
		 */
		public long getSize() {	
			// rough estimate per cached configuration
			int size = 25000;
			// Estimate only, for example 2 cached configurations report 50000.
			return size * configurations.size();
		}


	 	  
	    
 }
	  static{
		  // Registered once when the class loads, so the cache can be released under memory
		  // pressure for as long as the class is loaded.
		  ConfigurationForPageDesignerMemoryListener listener =  new ConfigurationForPageDesignerMemoryListener();
		  listener.connect();
	  }

	private ConfigurationForPageDesignerImpl(String location) {
		this.location = location;
		// The location must end with '/' because the file name is appended directly, giving for
		// example ".../v51/ibm-portal-topology.xml".
		this.filename = new StringBuilder(location ).append( modelFileName).toString();
	}


	
	/**
	 * @param portalVersion the portal version
	 * @return the shared configuration for the matching resource location
	 */
	public static ConfigurationForPageDesigner getInstance(final String portalVersion) {
		String locationLabel = "5.1";
		String location= "com/ibm/etools/portal/resources/pagedesignermode/v51/";
		// Any version not compatible with "5.1" falls back to the 6.0 resources, including unknown
		// values.
		if (VersionUtil.isCompatible(portalVersion, "5.1")) {
			locationLabel = "5.1";
			location = "com/ibm/etools/portal/resources/pagedesignermode/v51/";
 		}
		else {
			locationLabel = "6.0";
			location= "com/ibm/etools/portal/resources/pagedesignermode/v60/";
		}
		
		return getInstance(locationLabel, location);
	}
	
	
	/**
	 * the location of the file should be a single name to avoid any confusion with servers versions
	 * @param portalVersion the cache key
	 * @param location the resource location
	 * @return the cached or newly created configuration
	 */
	private static ConfigurationForPageDesigner getInstance(String portalVersion, String location) {
		ConfigurationForPageDesigner instance = null;
		synchronized (configurations) {
			// The lookup and insert happen under one lock, so concurrent callers for the same
			// label get the same instance.
			instance = (ConfigurationForPageDesigner)configurations.get( portalVersion );
			if( instance == null ) {
				instance = new ConfigurationForPageDesignerImpl(location );
				configurations.put(portalVersion, instance );
			}
		}
		return instance;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.ConfigurationForPageDesigner#getContentModel()
	 */
	public IbmPortalTopology getContentModel() {
		// Lazy and unsynchronized. Two threads calling this at the same time may each load the
		// model, and the last one to finish wins.
		if( topology== null ) {
			topology = loadTopology();
		}
		return topology;
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.ConfigurationForPageDesigner#getContentModelResourceBundle(String)
	 */
	public ResourceBundle getContentModelResourceBundle(
			String locationName) {
		ResourceBundle bundle = loadBundle(locationName, PortalPlugin.getDefault().getUILocale());
		return bundle;
	}

	 
	/**
	 * returns the current layout element
	 * the algorithm is very simple for now
	 * @return the current layoutElement 
	 */
	public LayoutElement getCurrentLayoutElement() {		
		// Fixed unique name. Returns null when the topology's layout tree has no element with this
		// name.
		String currentElementName = "portaledit.simple.page3";
		LayoutElement	layoutElement = null;		
		IbmPortalTopology model = this.getContentModel();
		 
		Iterator iter = model.getLayoutTree().getLayoutElement().iterator();
		while (iter.hasNext()) {
			layoutElement = (LayoutElement) iter.next();			
			if( layoutElement.getUniqueName().equals(currentElementName)) 
				{
				return layoutElement;
				}
		}		 
		return null;
	} 
	
	
	
	/**
	 * Loads the portal topology model from the classpath
	 * @return the topology model
	 */
	private IbmPortalTopology loadTopology(  ) {
		// Resolved through the class loader of this class. If the resource is absent, url is null
		// and the next use fails.
		URL url = getClass().getClassLoader().getResource( filename );         
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.setResourceFactoryRegistry(WTPResourceFactoryRegistry.INSTANCE);
		URI jspMetadataURI = URI.createURI(url.toString());
		// Called before the resource is loaded so the topology model is initialized when the file
		// is parsed.
		ModelInit.init();
		Resource resource = resourceSet.getResource(jspMetadataURI, true);
		// Assumes the first content object of the loaded resource is the document root.
		DocumentRoot rootObject = (DocumentRoot) resource.getContents().get(0);
			
		return rootObject.getIbmPortalTopology();
	}
	
	/**
	 * Loads the resource bundle for the given name below the resource location
	 * @param locationName
	 * @param locale
	 * @return the resource bundle
	 */
	private ResourceBundle loadBundle(String locationName, Locale locale ) {		
		// Dots in the name become path separators below the location, so "a.b" becomes
		// ".../v60/a/b".
		String baseName=  new StringBuilder(location).append( locationName.replace('.', '/')).toString() ;
		return ResourceBundle.getBundle(baseName, locale, getClass().getClassLoader());
	}
}
