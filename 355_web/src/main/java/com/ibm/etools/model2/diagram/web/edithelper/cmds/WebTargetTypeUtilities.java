package com.ibm.etools.model2.diagram.web.edithelper.cmds;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Static helpers only. The private constructor prevents instances.
 */
public class WebTargetTypeUtilities {
	
	private WebTargetTypeUtilities() {}
	
	
	/**
	 * Computes the path written into a link attribute for a link
	 * from the source node to the target node.
	 * sourceNode: the source node
	 * targetNode: the target node
	 */
	public static final String getTargetNodePath(MNode sourceNode, MNode targetNode) {
		String targetPath = null;
		if(WebProvider.isWebApplicationNode(targetNode)) {
			IProject project = WebProvider.getProjectForNode(targetNode);
			if(project.exists()) {
				IPath path = WebXmlUtil.getServerContextRoot(project);
					
				if(path != null) {
					// Links to a web application use its context root as an absolute path.
					targetPath = path.makeAbsolute().toString();
				}
			}
		} else if (WebProvider.isWebPageNode(targetNode)) {
			String targetPathValue = WebProvider.getStringProperty("web.path.key", targetNode); //$NON-NLS-1$
			if(targetPathValue!=null && targetPathValue.length()!=0) {
				if(WebProvider.isWebPageNode(sourceNode)){
					IPath targetP = new Path(targetPathValue);				
					String sourcePathValue = WebProvider.getStringProperty("web.path.key", sourceNode); //$NON-NLS-1$
					if (sourcePathValue!=null && sourcePathValue.length()!=0) {
						IPath sourceP = new Path(sourcePathValue);
					
						// Make the target relative to the segments it shares with the source
						IPath temp = targetP.removeFirstSegments(targetP.matchingFirstSegments(sourceP));
					
						targetPath = temp.makeRelative().toString();
					} else {
						return ""; //$NON-NLS-1$
					}
				} else {
					// When the source is not a page, the stored target path is used without
					// change.
					targetPath = targetPathValue;
				}
			} else {
				return ""; //$NON-NLS-1$
			}
		}
		
		return targetPath;
	}
}
