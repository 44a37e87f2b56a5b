/*
 * Rewrites the src of each IMG whose value embeds a renderResponse.encodeURL expression. The new
 * value is a path to the same file under the project's WebContent folder, made relative to the
 * folder that holds the edited page. That folder is the page model's base location with its last
 * segment dropped. If extraction or rewriting throws, the stack trace is printed and that image
 * keeps its src.
 */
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

public class ImageTransformer extends AbstractPageTransformer {
	private static final String TEXT_JS = "text/javascript";
	private String encodedPath = "renderResponse.encodeURL(renderRequest.getContextPath()";

	public ImageTransformer() {
		super();
	}

	public void applyPageTransformations(Document sourceDoc,
			Document visualizationDoc, TransformerContext context) {

		IPath pagePath = ResourcesPlugin.getWorkspace().getRoot()
				.getFile(new Path(getPageModel().getBaseLocation()))
				.getFullPath().removeLastSegments(1);

		final IProject project = getProject();
		String projectName = project.getName();
		NodeList scriptNodes = visualizationDoc.getElementsByTagName("IMG");// NON-NLS-1$
		for (int i = 0; i < scriptNodes.getLength(); i++) {
			Element imageNode = (Element) scriptNodes.item(i);
			String src = imageNode.getAttribute("src");
			// If the IMG tag contains the encodePath, correct it
			if (src.contains(encodedPath)) {
				try {
					// Extract out the path inside the encodedPath
					src = src.substring(src.indexOf("+") + 3,src.lastIndexOf("\""));

					IPath newPath = new Path(File.separator + projectName
							+ File.separator + "WebContent" + File.separator+ src);
					// For a page in /proj/WebContent/jsp and the image
					// /proj/WebContent/images/a.png, this gives ../images/a.png.
					newPath = newPath.makeRelativeTo(pagePath);

					// Set the modified path
					imageNode.setAttribute("src", newPath.toString());
					System.out.println();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
	}
}
