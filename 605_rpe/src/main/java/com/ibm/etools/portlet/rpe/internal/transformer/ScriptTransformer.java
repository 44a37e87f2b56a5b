package com.ibm.etools.portlet.rpe.internal.transformer;

import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * For each SCRIPT whose src uses the encoded context path, adds a new SCRIPT with a page-relative
 * src; the original tag is left in place.
 */
public class ScriptTransformer extends AbstractPageTransformer {
	private static final String TEXT_JS = "text/javascript";
	private String encodedPath = "renderResponse.encodeURL(renderRequest.getContextPath()";

	public ScriptTransformer() {
		super();
	}

	public void applyPageTransformations(Document sourceDoc,
			Document visualizationDoc, TransformerContext context) {

		IPath pagePath = ResourcesPlugin.getWorkspace().getRoot()
				.getFile(new Path(getPageModel().getBaseLocation()))
				.getFullPath().removeLastSegments(1);

		final IProject project = getProject();
		String projectName = project.getName();
		NodeList scriptNodes = visualizationDoc.getElementsByTagName("SCRIPT");// NON-NLS-1$
		for (int i = 0; i < scriptNodes.getLength(); i++) {
			Element scriptNode = (Element) scriptNodes.item(i);
			// Get the src attr of the script tag
			String src = scriptNode.getAttribute("src");
			// Spaces are stripped first so the encoded-path match works however the expression is
			// spaced.
			src = trim(src);
			// If the script tag contains the encodePath, correct it
			if (src.contains(encodedPath)) {
				// A malformed src makes substring throw; the exception is printed and no SCRIPT is
				// added for it.
				try {
					// Extract out the file name inside the encodedPath
					src = src.substring(src.indexOf("+") + 3, src.lastIndexOf("\""));
					// Make the path relative with respect to WebContent folder
					IPath jsPath = new Path(File.separator + projectName
							+ File.separator + "WebContent" + File.separator + src);
					// ReMake the path relative to the page
					jsPath = jsPath.makeRelativeTo(pagePath);
					// create a new SCRIPT tag
					Element scriptHeader = visualizationDoc
							.createElement("SCRIPT");//$NON-NLS-1$
					// Set attribute type and src
					scriptHeader.setAttribute("type", TEXT_JS);
					// Example: page folder /P/WebContent/jsp and src js/a.js give
					// /P/WebContent/js/a.js, made relative as ../js/a.js.
					scriptHeader.setAttribute("src", jsPath.toString());

					// insert the created SCRIPT tag before the first child
					// of the document.
					visualizationDoc.insertBefore(scriptHeader, visualizationDoc
							.getFirstChild());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
	}
	/**
	 * Removes every space in src; tabs and other whitespace are kept.
	 */
	private String trim(String src) {
		StringBuffer buffer = new StringBuffer();
		String[] trimmedStringArray =src.split(" ");

		for(int index=0;index<trimmedStringArray.length;index++){
			buffer.append(trimmedStringArray[index]);
		}
		return buffer.toString();
	}
}
