package com.ibm.etools.systems.subsystems;

import org.eclipse.jface.resource.ImageDescriptor;

public interface ISubSystemFactoryProxy
{
	
	public static final String copyright = 
		"(c) Copyright Acme Systems 2002."; //$NON-NLS-1$
	
	/**
	 * Get the factory name.
	 */	
	public String getName();

	/**
	 * Get the full factory name.
	 */	
	public String getId();
	
	/**
	 * Get the system types
	 */	
	public String[] getSystemTypes();
	
	/**
	 * Get the vendor of this factory
	 */	
	public String getVendor();
	

	/**
	 * Return the subsystem category of this factory
	 */		
	public String getCategory();

	/**
	 * Get the icon for this factory
	 */
	public ImageDescriptor getImage();
	
	/**
	 * Get the live icon for this factory
	 */
	public ImageDescriptor getLiveImage();
	
	
	/**
	 * Return true if this factory was restored
	 */
	public boolean isSubSystemFactoryActive();
	/**
	 * Get the instance of this factory
	 */
	public SubSystemFactory getSubSystemFactory();
	
	/**
	 * True when this factory serves the given system type; see getSystemTypes.
	 */
	public boolean appliesToSystemType(String systemType);
	
	/**
	 * Reset the subsystem factory
	 */	
	public void reset();
	
	/**
	 * Called by bulk restore process
	 */
	public void restore();
}
