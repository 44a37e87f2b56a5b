/*
 * Holds the single plugin object for the message model runtime, built with an empty array of
 * delegate resource locators, and keeps one resource locator that callers store through
 * setResourceLocator and read back through getPluginResourceLocator. Each constructor and method
 * records its entry and exit on a shared trace component.
 */
package com.ibm.etools.msg.msgmodel.utils;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 *  MSG MSG Model Runtime Plugin Class.
 */

public class MSGModelRuntimePlugin extends EMFPlugin {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Declared above INSTANCE so that static initialisation sets it first; the constructor that
     * INSTANCE runs calls it.
     */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
            .register(MSGModelRuntimePlugin.class, "WBIMessageModel");

    /**
     * Stays null until setResourceLocator runs, and the getter hands back null until then.
     */
    private ResourceLocator fResourceLocator;

    public MSGModelRuntimePlugin() {
        super(new ResourceLocator[] {});
        tc.entry("MSGModelRuntimePlugin");
        tc.exit("MSGModelRuntimePlugin");
    }

    /**
     * Returns the stored field as it is, with no lookup or fallback.
     */
    public ResourceLocator getPluginResourceLocator() {
        tc.entry("getPluginResourceLocator", new Object[0]);
        tc.exit("getPluginResourceLocator", fResourceLocator);
        return fResourceLocator;
    }

    /**
     * A later call replaces the earlier locator.
     */
    public void setResourceLocator(ResourceLocator resourceLocator) {
        tc.entry("setResourceLocator", new Object[] {resourceLocator});
        fResourceLocator = resourceLocator;
        tc.exit("setResourceLocator");
    }

    /**
     * Keep track of the singleton.
     */
    public static final MSGModelRuntimePlugin INSTANCE = new MSGModelRuntimePlugin();

}
