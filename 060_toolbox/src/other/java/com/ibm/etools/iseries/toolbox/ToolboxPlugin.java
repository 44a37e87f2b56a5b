/*
 * Eclipse plugin class that keeps the first instance built as a static default, which other code
 * reaches through getDefault.
 */
package com.ibm.etools.iseries.toolbox;

import org.eclipse.core.runtime.Plugin;

public class ToolboxPlugin extends Plugin {
	private static ToolboxPlugin _inst;
	public static final String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved.";

	public ToolboxPlugin() {
	    super();
		// Only the first instance is stored; later constructions leave it unchanged.
		if(_inst == null)_inst = this;
	}
    /**
     * Returns the default plugin instance
     * @return ToolboxPlugin for the running plugin
     */
    public static ToolboxPlugin getDefault() {
      // Null until a ToolboxPlugin has been constructed.
      return _inst;
    }
    public static void logError(Exception e){
    }
	public static void logInfo(String string) {
	}

}
