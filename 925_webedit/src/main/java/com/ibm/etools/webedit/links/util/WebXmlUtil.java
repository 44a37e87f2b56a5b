/*
 * Decides whether a path is a web component's deployment descriptor by matching it against the
 * descriptor path from a read-only artifact edit, which the finally block releases.
 */
package com.ibm.etools.webedit.links.util;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebXmlUtil {

	
	
	public static final boolean isWebXml(IVirtualComponent cmp, IPath path) {
		if( cmp == null || path==null)
			return false;
		
		WebArtifactEdit webXmlEdit = WebArtifactEdit.getWebArtifactEditForRead(cmp);
		try {
			if (webXmlEdit == null)
				return false;
			try {
				IPath webXmlPath = webXmlEdit.getDeploymentDescriptorPath();
				// The paths must be exactly equal, and a null descriptor path counts as no match.
				if(webXmlPath == null || !webXmlPath.equals(path)) {
					return false;
				}
			} catch (Exception e) {
				// descriptor path not available: fall back to the file name
				if(path.lastSegment().equals("web.xml")) //$NON-NLS-1$
					return true;
				else
					return false;
			}
			return true;
		} finally {
			// The null check is needed because the early return for a missing edit also runs this
			// block.
			if (webXmlEdit != null)
				webXmlEdit.dispose();
		}
		
	}
}
