/*
 * Rewrites stylesheet LINK hrefs built from a renderResponse.encodeURL expression. Each call
 * stores the project and the page's folder in fields, then passes them to
 * PortletTransformerUtil.fixForCSS. That method picks the LINKs marked text/css or stylesheet,
 * strips spaces and rewrites the href relative to the page.
 */
package com.ibm.etools.portlet.rpe.internal.transformer;

import com.ibm.etools.portlet.rpe.util.PortletTransformerUtil;
import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;

/**
 * Corrects paths in LINK tags to point to correct resource
 */
public class PortletCSSPageTransformer extends AbstractPageTransformer {

	private IProject project;
	private IPath pagePath;

	public PortletCSSPageTransformer() {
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
		// A page at /proj/WebContent/jsp/view.jsp gives /proj/WebContent/jsp, the base for the
		// relative hrefs.
		pagePath = ResourcesPlugin.getWorkspace().getRoot()
				.getFile(new Path(getPageModel().getBaseLocation()))
				.getFullPath().removeLastSegments(1);
		PortletTransformerUtil.fixForCSS(visualizationDoc, project, pagePath);

	}

}
