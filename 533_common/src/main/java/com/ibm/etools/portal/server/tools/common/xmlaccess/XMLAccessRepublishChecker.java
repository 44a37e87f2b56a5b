/*
 * Decides whether a set of changed module resources requires the portal configuration to be
 * republished through XML access. Each delta is resolved to a workspace file and the component
 * that owns it. For portal modules, a change to the topology file triggers a republish. For
 * portlet modules, a change to portlet.xml under the component root triggers one, but only when
 * runningPortal is false. The first matching delta ends the scan with true.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portlet.PortletArtifactEdit;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.model.IModuleResourceDelta;

public class XMLAccessRepublishChecker {
    private static final IPath portletXml = new Path("WEB-INF/portlet.xml");  //$NON-NLS-1$
    private static final IPath portalTopologyXml = new Path("PortalConfiguration/ibm-portal-topology.xml");  //$NON-NLS-1$
    
    /**
     * An empty delta array yields false.
     */
    public static boolean requiresXmlAccessRepublish( IModuleResourceDelta[] deltas, boolean runningPortal ){
        for(int i=0; i<deltas.length; i++){
            if( checkDelta(deltas[i], runningPortal) ){
                return true;
            }
        }
        return false;
    }
    
    private static boolean checkDelta( IModuleResourceDelta delta, boolean runningPortal ){
        // Resources that do not adapt to a workspace file cannot match either descriptor, so they
        // are ignored.
        IFile file = (IFile) delta.getModuleResource().getAdapter(IFile.class);
        if(file == null){
            return false;
        }
        IPath path = file.getProjectRelativePath().makeAbsolute();
        IVirtualComponent comp = ComponentUtilities.getComponent(file.getProject().getName());
        // Portal modules are tested first, so a component that qualifies as both kinds is handled
        // only by the portal check.
        if( WPSDebugUtil.isPortalModule(comp) ){
            return checkPortalDelta(comp, path, runningPortal);
        } else if( PortletArtifactEdit.isValidPortletModule(comp) ){
            return checkPortletDelta(comp, path, runningPortal);
        }
        return false;
    }
    
    private static boolean checkPortletDelta( IVirtualComponent comp, IPath path, boolean runningPortal ) {
        // When runningPortal is true, changes to portlet.xml never request a republish.
        if(runningPortal ){
            return false;
        }
        IPath portletXmlPath = comp.getRootFolder().getProjectRelativePath().append(portletXml);
        if(path.equals(portletXmlPath)){
            return true;
        }
        return false;
    }

    private static boolean checkPortalDelta( IVirtualComponent comp, IPath path, boolean runningPortal ) {
        if(path.equals(portalTopologyXml)){
            return true;
        }
        return false;
    }
}
