package com.ibm.etools.portlet.rpe.internal.transformer;

import com.ibm.etools.portlet.rpe.util.PortletTransformerUtil;
import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Corrects paths in video and audio tags to point to correct resource
 */
public class PortletHTML5PageTransformer extends AbstractPageTransformer {

	/**
	 * Set on each call to applyPageTransformations.
	 */
	private IProject project;
	private IPath pagePath;

	public PortletHTML5PageTransformer() {
		super();
	}

	/**
	 * @see com.ibm.etools.rpe.model.PageTransformer#applyPageTransformations(org.w3c.dom.Document,
	 *      org.w3c.dom.Document, com.ibm.etools.rpe.model.TransformerContext)
	 */
	public void applyPageTransformations(Document sourceDoc,
			Document visualizationDoc, TransformerContext context) {
		// Retrieve the Project and the Path of the page
		project = getProject();
		// The page file's own name is dropped so that media paths resolve from its folder.
		pagePath = ResourcesPlugin.getWorkspace().getRoot()
				.getFile(new Path(getPageModel().getBaseLocation()))
				.getFullPath().removeLastSegments(1);

		// Extract out the "video" and "audio" nodes, if there is any
		NodeList mediaNodes = visualizationDoc.getElementsByTagName("video");
		// Video and audio share the same fix, one call per tag name, so both must run for every
		// page.
		PortletTransformerUtil.fixForHTML5MMTags(visualizationDoc, mediaNodes, project, pagePath);
		mediaNodes = visualizationDoc.getElementsByTagName("audio");
		PortletTransformerUtil.fixForHTML5MMTags(visualizationDoc, mediaNodes, project, pagePath);
	}
}
