package com.ibm.etools.portal.serverattach.v5.internal.exporter;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.iwt.publish.api.IPublishEngine;
import com.ibm.iwt.publish.api.IPublishEnginePlugin;

/**
 * A representation of a plugin.
 */

public class PublishEnginePlugin implements IPublishEnginePlugin 
{
	/** The class name for the plugin. */
	private String fClassName;
	/** The description for the plugin. */
	private String fDescription;	
	/** The identifier for the plugin. */
	private String fId;
	/** The name of the plugin. */
	private String fName;
	/** The publish engine for the plugin */
	private IPublishEngine fPublishEngine = null;
	/** The vendor name for the plugin. */
	private String fVendorName;
	/** The version for the plugin. */
	private String fVersion;	
	/** The ClassLoader object to be used to load the plugin's engine class. */
	protected ClassLoader fClassLoader;
/**
 * Public constructor
 */
public PublishEnginePlugin()
{
	super();
	initialize();
}
/**
 * Public constructor
 * @param id java.lang.String identifier for the plugin
 */
public PublishEnginePlugin(String id)
{
	super();
	fId = id;
	initialize();
}
/**
 * Answer the receiver's class's name.
 * @return java.lang.String
 */
public String getClassName()
{
	return fClassName;
}
/**
 * Answer the receiver's description.
 * @return java.lang.String
 */
public String getDescription()
{
	return fDescription;
}
/**
 * Answer the receiver's identifier.
 * @return java.lang.String
 */
public String getId()
{
	return fId;
}
/**
 * Answer the receiver's name.
 * @return java.lang.String
 */
public String getName()
{
	return fName;
}
/**
 * An instance of the plugin's publish engine class is answered.
 * @return com.ibm.iwt.publish.api.IPublishEngine
 */
public IPublishEngine getPublishEngine()
{
	// Lazy creation; if loading fails the field stays null, so each later call tries to load
	// again.
	if (fPublishEngine == null)
	{
		loadPublishEngine();
	}
	return fPublishEngine;
}
/**
 * Answer the receiver's vendor name.
 * @return java.lang.String
 */
public String getVendorName()
{
	return fVendorName;
}
/**
 * Answer the receiver's version.
 * @return java.lang.String
 */
public String getVersion()
{
	return fVersion;
}
/**
 * This method is called by the receiver's constructors for initialization purposes.
 */
private void initialize()
{
	// Stored for subclasses; loadPublishEngine below does not use it and relies on Class.forName
	// with this class's loader.
	fClassLoader = getClass().getClassLoader();
}
/**
 * The receiver's publish engine instance is instantiated.
 */
public void loadPublishEngine()
{
    try
    {
        // Needs a public no-argument constructor; a null or unknown class name ends in the catch
        // below.
        Object object = Class.forName(fClassName).newInstance();
        // An object that is not an IPublishEngine is dropped without logging, leaving
        // fPublishEngine unchanged.
        if (object instanceof IPublishEngine)
        {
        	fPublishEngine = (IPublishEngine) object;
        	// The engine gets this plugin as its descriptor once it is assigned.
        	fPublishEngine.initialize(this);
        }
    }
    catch(Exception x)
    {
        ServerAttachV5Plugin.getInstance().log(x);
        fPublishEngine = null;
    }
}
/**
 * Set the receiver's class's name.
 * @param java.lang.String
 */
public void setClassName(String className)
{
	fClassName = className;
}
/**
 * Set the receiver's description.
 * @param java.lang.String
 */
public void setDescription(String description)
{
	fDescription = description;
}
/**
 * Set the receiver's identifier.
 * @param java.lang.String
 */
public void setId(String id)
{
	fId = id;
}
/**
 * Set the receiver's name.
 * @param java.lang.String
 */
public void setName(String name)
{
	fName = name;
}
/**
 * Set the receiver's vendor name.
 * @param java.lang.String
 */
public void setVendorName(String vendorName)
{
	fVendorName = vendorName;
}
/**
 * Set the receiver's version.
 * @param java.lang.String
 */
public void setVersion(String version)
{
	fVersion = version;
}
}
