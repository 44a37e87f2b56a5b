/*
 * Decides whether a path names a web component's deployment descriptor by comparing it with the
 * descriptor path from a read-only WebArtifactEdit, and if that lookup throws, it accepts the path
 * when its last segment is web.xml.
 */
package com.ibm.etools.webedit.javavee.links.util;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebXmlUtil {
    public static final boolean isWebXml(final IVirtualComponent webComponent, final IPath target) {
    	if(webComponent == null || target == null)
    		return false;

        WebArtifactEdit webArtifact = WebArtifactEdit.getWebArtifactEditForRead(webComponent);
        // A component with no web artifact edit, or a null argument, gives false.
        if(webArtifact == null) { 
        	return false;
        }
        try { 
            IPath webxmlIPath = webArtifact.getDeploymentDescriptorPath();
            // Comparison uses exact IPath equality, so the target must be in the same form as the
            // descriptor path.
            if(webxmlIPath == null || !webxmlIPath.equals(target))
            	return false;
            return true;
        }
        catch (final Exception e) {
            // Fall back to the file name when the descriptor path cannot be determined
            if(target.lastSegment().equals("web.xml")) { 
                return true;
            }
        }
        return false;
    }
}
