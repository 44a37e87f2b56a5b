package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemBasePlugin;

/**
 * Plugin instance object for system editor (subsystem adaptor editor)
 */
public class SystemEditorPlugin extends SystemBasePlugin 
{
    
	public static final String Copyright = "(C) Copyright Sample Software Co. 2002, 2003.  All Rights Reserved.";

	private static SystemEditorPlugin inst;
	
	private SystemTextEditorProfileRegistry _profileRegistry = new SystemTextEditorProfileRegistry();
	/**
	 * The constructor; the first instance created becomes the singleton.
	 */
	public SystemEditorPlugin() 
	{
		// Only the first constructed instance is kept, so getDefault returns null until the plugin
		// has been created.
		if (inst == null)
			inst = this;
	}
	
	protected void initializeImageRegistry() 
	{
        // no images to register
	}
	
	public SystemTextEditorProfileRegistry getEditorProfileRegistry()
	{
	    return _profileRegistry;
	}
	
	/**
	 * Returns the singleton instance of this plug-in
	 */
	public static SystemEditorPlugin getDefault() 
	{
		return inst;
	}
	
	
}
