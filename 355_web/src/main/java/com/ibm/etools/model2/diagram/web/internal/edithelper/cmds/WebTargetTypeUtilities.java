/*
 * Written: the internal web diagram package's target path helper is in no part; its callers (the link realization
 * provider, the Struts target utilities) name it here. Same rule as the older package's WebTargetTypeUtilities, on the
 * internal WebProvider.
 */
package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WebTargetTypeUtilities {

	private WebTargetTypeUtilities() {
	}

	/**
	 * The path a link from the source node to the target node carries: a web application's context root (absolute), a
	 * page's path relative to the segments it shares with a source page, or the page path as stored; "" for a page
	 * without a path (or a source page without one); null for other targets.
	 */
	public static final String getTargetNodePath(MNode sourceNode, MNode targetNode) {
		if (WebProvider.isWebApplicationNode(targetNode)) {
			IProject project = WebProvider.getProjectForNode(targetNode);
			IPath path = project != null && project.exists() ? WebXmlUtil.getServerContextRoot(project) : null;
			return path != null ? path.makeAbsolute().toString() : null;
		}
		if (!WebProvider.isWebPageNode(targetNode))
			return null;
		String targetPathValue = WebProvider.getStringProperty("web.path.key", targetNode); //$NON-NLS-1$
		if (targetPathValue == null || targetPathValue.length() == 0)
			return ""; //$NON-NLS-1$
		if (!WebProvider.isWebPageNode(sourceNode))
			return targetPathValue;
		String sourcePathValue = WebProvider.getStringProperty("web.path.key", sourceNode); //$NON-NLS-1$
		if (sourcePathValue == null || sourcePathValue.length() == 0)
			return ""; //$NON-NLS-1$
		IPath targetP = new Path(targetPathValue);
		return targetP.removeFirstSegments(targetP.matchingFirstSegments(new Path(sourcePathValue))).makeRelative().toString();
	}
}
