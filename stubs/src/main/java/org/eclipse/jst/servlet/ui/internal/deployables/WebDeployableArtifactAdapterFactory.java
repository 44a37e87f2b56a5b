/*
 * Stand-in for Web Tools' servlet UI class org.eclipse.jst.servlet.ui.internal.deployables
 * .WebDeployableArtifactAdapterFactory (bundle org.eclipse.jst.servlet.ui, which no registry
 * serves). Only the member the project calls is present: the module artifact of a project.
 */
package org.eclipse.jst.servlet.ui.internal.deployables;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.util.WebResource;

public class WebDeployableArtifactAdapterFactory
{
    /** A project's module as a web resource at the module root; null for anything else. */
    public IModuleArtifact getModuleArtifact(Object obj)
    {
        if (obj instanceof IProject)
        {
            IModule module = ServerUtil.getModule((IProject) obj);
            if (module != null)
                return new WebResource(module, new Path("")); //$NON-NLS-1$
        }
        return null;
    }
}
