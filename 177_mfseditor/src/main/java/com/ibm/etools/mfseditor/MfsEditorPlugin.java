/*
 * Eclipse plug-in class that stores itself in a static field when constructed, so other code can
 * reach the single plug-in object and its bundle's resource bundle.
 */
package com.ibm.etools.mfseditor;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class MfsEditorPlugin extends Plugin {
    public static MfsEditorPlugin INSTANCE;
    
    public MfsEditorPlugin() {
        super();
        // Each construction overwrites INSTANCE, and getInstance returns null until the
        // constructor has run.
        INSTANCE = this;
    }
         
    /**
     * StartUp
     */
    public void startup(BundleContext context) throws Exception 
    {
    	super.start(context);
    }


    /**
     * Returns the current plugin instance.
     */    
    public static MfsEditorPlugin getInstance() {
        return INSTANCE;
    }
        
    public ResourceBundle getResourceBundle() {
        return Platform.getResourceBundle(getInstance().getBundle());
    } 
}
