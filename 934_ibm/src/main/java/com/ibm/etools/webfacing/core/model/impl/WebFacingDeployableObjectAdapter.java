/*
 * Gives the server tooling a module artifact only for objects that implement IWebFacingProject;
 * every other object, including null, gets null.
 */
package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.servlet.ui.internal.deployables.WebDeployableArtifactAdapterFactory;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.model.ModuleArtifactAdapterDelegate;

/**
 * Provides the module artifact of a WebFacing project by delegating
 * to the Web project deployable artifact adapter.
 */
public class WebFacingDeployableObjectAdapter extends ModuleArtifactAdapterDelegate {

    public static final String copyRight =
        new String("(C) Copyright Example Vendor 1999-2005 all rights reserved");

    /**
     * Default constructor
     */
    public WebFacingDeployableObjectAdapter() {
    }

    /**
     * @see org.eclipse.wst.server.core.model.ModuleArtifactAdapterDelegate#getModuleArtifact(java.lang.Object)
     */
    public IModuleArtifact getModuleArtifact(Object object) {
        if (object instanceof IWebFacingProject) {
            // A new factory is created on every call. The factory receives the underlying Eclipse
            // IProject, not the WebFacing project wrapper.
            WebDeployableArtifactAdapterFactory factory = new WebDeployableArtifactAdapterFactory();
            IWebFacingProject prj = (IWebFacingProject) object;
            IProject project = prj.getProject();
            return factory.getModuleArtifact(project);
        }
        return null;
    }
}
