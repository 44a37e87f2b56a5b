/*
 * Server-tools adapter that converts a module artifact into a launchable object for the browser.
 * Before returning, it records on the plugin which resource is being launched: the file at a web
 * resource's path, or the whole project when that path is null or empty. It also makes the
 * module's project the active project for BrowserSupport. The result is the module adapted to URL.
 */
package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.browser.BrowserSupport;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;
import org.eclipse.wst.server.core.util.WebResource;

public class LaunchableAdapter extends LaunchableAdapterDelegate {

    private static boolean debug() {
        String debugOption = "com.ibm.etools.webtools.debug/debug/launch"; //$NON-NLS-1$
        String optionValue = Platform.getDebugOption(debugOption);
        if (FireclipsePlugin.getDefault() != null
                && FireclipsePlugin.getDefault().isDebugging()) {
            if (Boolean.TRUE.toString().equalsIgnoreCase(optionValue)) {
                return true;
            }
        }
        return false;
    }
    
    
    /* (non-Javadoc)
     * @see org.eclipse.wst.server.core.model.LaunchableAdapterDelegate#getLaunchable(org.eclipse.wst.server.core.IServer, org.eclipse.wst.server.core.IModuleArtifact)
     */
    public Object getLaunchable(IServer server, IModuleArtifact artifact)
            throws CoreException {
        IModule module = artifact.getModule();
        
        IProject project = module.getProject();

        // Artifacts that are not web resources leave the plugin's launching file as it was. The
        // active project is still updated below.
        if (artifact instanceof WebResource) {
            WebResource webResource = (WebResource) artifact;
            IPath path = webResource.getPath();
            if (path == null || path.isEmpty()) {
                FireclipsePlugin.getDefault().setLaunchingFile(project);
            } else {
                // The path is taken as relative to the module's project, so a path of "index.html"
                // records that project's index.html.
                IFile file = project.getFile(path);
                FireclipsePlugin.getDefault().setLaunchingFile(file);
            }
        }    
        
        BrowserSupport.setActiveProject(project);       
        
        if (debug()) {
            System.out.println(getClass().getName() + " getLaunchable adapting module " + //$NON-NLS-1$
                    module.getName());
        }
        // required to return an object that can be
        // adapted to URL.
        return module.getAdapter(URL.class);
    }

  
}
