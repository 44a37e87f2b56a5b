/*
 * Registers the Liberty manager singleton as a workspace resource-change listener during Eclipse's
 * early startup.
 */
package com.ibm.etools.maven.javaee.core;

import com.ibm.etools.maven.liberty.integration.manager.internal.LibertyManager;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.IStartup;

public class EarlyStartup implements IStartup {
    @Override
    public void earlyStartup() {
        // With POST_CHANGE, the listener is notified only after a workspace change completes, not
        // at pre-build or pre-delete stages.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(LibertyManager.getInstance(),
                IResourceChangeEvent.POST_CHANGE);
    }
}
