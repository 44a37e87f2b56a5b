package com.ibm.etools.systems.application.collector.resource;

/**
 * This class is an abstract class for collector resources
 * @see com.ibm.etools.systems.application.collector.resource.SourceContainerResource
 **/
public abstract class CollectorResource {

	/**
	 * Both type and name begin as null until they are set; subclasses build paths and keys from
	 * these values.
	 */
	private String type;

	private String name;

	/**
	 * Get the type of this resource.
	 * 
	 * @return the type of this resource
	 */
	public String getType()
	{
		return type;
	}
	

	/**
	 * Set the type of this resource
	 */
	public void setType(String thetype)
	{
		// No check is made here, so null or empty values are stored unchanged.
		type = thetype;
	}
	
	/**
	 * Get the name of this resource
	 * 
	 * @return the name of this resource
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Set the name of this resource
	 */
	public void setName(String thename)
	{
		name = thename;
	}
	
	/**
	 * Get the HostName of this resource
	 */
	public abstract String getHostName();
	
	/**
	 * Get the Version of this resource
	 */
	public abstract String getVersion();
	
	/**
	 * Get the location of this resource
	 */
	public abstract String getLocation();
	
	/**
	 * Get the name of this resource including its path
	 */
	public abstract String getAbsolutePath();
	
}
