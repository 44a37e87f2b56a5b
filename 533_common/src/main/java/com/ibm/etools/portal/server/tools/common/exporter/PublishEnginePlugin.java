package com.ibm.etools.portal.server.tools.common.exporter;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.iwt.publish.api.IPublishEngine;
import com.ibm.iwt.publish.api.IPublishEnginePlugin;

import org.eclipse.core.runtime.IStatus;

/**
 * Models a Portal Server Publish Engine Plugin
 */
public class PublishEnginePlugin implements IPublishEnginePlugin {

	// Publish engine plugin class name
	private String fClassName;	
	
	// Publish engine plugin identifier
	private String fId;	
	
	// Publish engine plugin name
	private String fName;
	
	// Publish engine plugin Description
	private String fDescription;

	// Publish engine plugin Version
	private String fVersion;

	// Publish engine plugin vendor name
	private String fVendorName;
	
	// The associated publish engine
	private IPublishEngine fPublishEngine = null;
	
	// The class loader
	protected ClassLoader fClassLoader = getClass().getClassLoader();
	
	/**
	 * Creates a publish engine plugin without an identifier.
	 */
	public PublishEnginePlugin() {
		super();
		// Refreshes the class loader already set by the field initializer; other classes in this
		// package can replace it through the protected field.
		initialize();
	}
	
	/**
	 * Creates a publish engine plugin with the given identifier.
	 * 
	 */
	public PublishEnginePlugin(String id) {
		super();
		fId = id;
		initialize();
	}
	
	/* 
	 * (non-Javadoc)
	 * @see com.ibm.iwt.publish.api.IPublishEnginePlugin#getClassName()
	 */
	public String getClassName() {
		return fClassName;
	}
	
	/* 
	 * (non-Javadoc)
	 * @see com.ibm.iwt.publish.api.IPublishEnginePlugin#getDescription()
	 */
	public String getDescription() {
		return fDescription;
	}
	
	/* 
	 * (non-Javadoc)
	 * @see com.ibm.iwt.publish.api.IPublishEnginePlugin#getId()
	 */
	public String getId() {
		return fId;
	}
	
	/* 
	 * (non-Javadoc)
	 * @see com.ibm.iwt.publish.api.IPublishEnginePlugin#getName()
	 */
	public String getName() {
		return fName;
	}

	/**
	 * Returns the publish engine, loading it on first use.
	 * @return IPublishEngine
	 */
	public IPublishEngine getPublishEngine() {
		// The engine is created on first request; if loading fails, every later call tries again
		// and may return null.
		if (fPublishEngine == null)
			loadPublishEngine();
		return fPublishEngine;
	}
	
	/**
	 * Returns the vendor name of this export plugin
	 * 
	 * @return java.lang.String
	 */
	public String getVendorName() {
		return fVendorName;
	}
	
	/**
	 * Version
	 * 
	 * @return String
	 */
	public String getVersion() {
		return fVersion;
	}
	
	/**
	 * Initialized this model object
	 */
	private void initialize() {
		fClassLoader = getClass().getClassLoader();
	}
	
    /**
     * Loads the IPublishEngine that this plugin exposes; it stays null if an error occurs.
     */
	public void loadPublishEngine() {
		// Requires setClassName first; with a null class name, Class.forName throws and the
		// failure is only logged.
		try {
            Class cls = Class.forName(fClassName);
            Object obj = cls.newInstance();
            // A class that loads but does not implement IPublishEngine is dropped without a log
            // entry, leaving the engine null.
            if (obj instanceof IPublishEngine) {
                fPublishEngine = (IPublishEngine) obj;
                // Initialize receives this plugin, so its id and name should be set before
                // loading.
                fPublishEngine.initialize(this);
            }
        } catch (Exception e) {
        	WPSDebugPlugin.log(IStatus.ERROR, e.getMessage(), e);
            // Clears a half-built engine when initialize throws after the assignment above.
            fPublishEngine = null;
    	}
	}
    
    /**
     * Sets the publish engine plugin class name.
     * @param className
     */   
	public void setClassName(String className) {
		fClassName = className;
	}
	
    /**
     * Sets the description of this plugin
     * @param description
     */
	public void setDescription(String description) {
		fDescription = description;
	}
	
    /**
     * Sets the id of this plugin
     * @param id
     */   
	public void setId(String id) {
		fId = id;
	}
	
    /**
     * Sets the name of this plugin
     * @param name
     */   
   public void setName(String name) {
		fName = name;
	}	
	
    /**
     *  Sets the vendor name for this plugin
     */
	public void setVendorName(String vendorName) {
		fVendorName = vendorName;
	}
	
    /**
     * Sets the version
     * @param version
     */   
	public void setVersion(String version) {
		fVersion = version;
	}
}
