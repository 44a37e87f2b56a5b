/*
 * Provides the EMF-side singleton for the message model, with a resource locator that is supplied
 * from outside rather than built here. The MSGModelPlugin constructor calls setResourceLocator
 * with itself, and from then on getPluginResourceLocator returns that plug-in.
 */
package com.ibm.etools.msg.msgmodel.utils;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public class MSGModelRuntimePlugin extends EMFPlugin {
    public static final String     copyright   = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /* ********************************************************************
     * Fields
     * ******************************************************************** */
    private static final MsgModelTraceComponent tc          = MsgModelTraceComponentFactory.register(MSGModelRuntimePlugin.class,
            "WBIMessageModel");                                                                                                                                                                        //$NON-NLS-1$

    /**
     * Created when the class loads, but its locator stays null until setResourceLocator is called.
     */
    public static final MSGModelRuntimePlugin   INSTANCE    = new MSGModelRuntimePlugin();

    private ResourceLocator                     fResourceLocator;

    /**
     * Constructor.
     *  
     */
    public MSGModelRuntimePlugin() {
        // An empty array means no delegate resource locators are consulted.
        super(new ResourceLocator[] {});
        tc.entry("MSGModelRuntimePlugin"); //$NON-NLS-1$
        tc.exit("MSGModelRuntimePlugin"); //$NON-NLS-1$

    }

    public ResourceLocator getPluginResourceLocator() {
        tc.entry("getPluginResourceLocator", new Object[0]); //$NON-NLS-1$
        tc.exit("getPluginResourceLocator", fResourceLocator); //$NON-NLS-1$
        return fResourceLocator;
    }

    public void setResourceLocator(ResourceLocator resourceLocator) {
        tc.entry("setResourceLocator", new Object[]{resourceLocator}); //$NON-NLS-1$
        // Each call replaces the previous locator, so the last caller wins.
        fResourceLocator = resourceLocator;
        tc.exit("setResourceLocator"); //$NON-NLS-1$
    }
}
