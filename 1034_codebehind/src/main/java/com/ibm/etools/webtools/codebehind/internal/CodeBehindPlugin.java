/*
 * Plugin activator that stores itself as a static singleton when it is constructed. On start it
 * registers one save-preparation factory, created lazily, with the shared registry. On stop it
 * unregisters that same factory instance.
 */
package com.ibm.etools.webtools.codebehind.internal;

import com.ibm.etools.webedit.common.page.SavePreparationFactoryRegistry;
import com.ibm.etools.webtools.codebehind.internal.commands.CBSavePreparationFactory;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 *  
 */
public class CodeBehindPlugin extends AbstractUIPlugin {
    //The shared instance.
    private static CodeBehindPlugin SINGLETON;

    private CBSavePreparationFactory factory;
    
    /**
     * The constructor.
     */
    public CodeBehindPlugin() {
        super();
        // Set in the constructor, so getDefault returns null until the platform has created the
        // plugin.
        SINGLETON = this;
    }

    /**
     * Returns the singleton.
     */
    public static CodeBehindPlugin getDefault() {
        return SINGLETON;
    }
    
    public CBSavePreparationFactory getFactory() {
    	// Created once and then reused, so stop unregisters the very instance that start
    	// registered.
    	if (factory == null) {
    		factory = new CBSavePreparationFactory();
    	}
    	return factory;
    }
    
    public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
        
    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
    	super.start(context);
        SavePreparationFactoryRegistry.getInstance().registerSavePreparationFactory(getFactory());
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
    	super.stop(context);
        SavePreparationFactoryRegistry.getInstance().unregisterSavePreparationFactory(getFactory());
    }

}
