package com.ibm.etools.portlet.rpe.util;

import java.io.File;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Shared helpers that turn encoded portlet resource URLs into paths relative to the page.
 */
public class PortletTransformerUtil {

	private static final String TEXT_CSS = "text/css";
	private static final String STYLESHEET = "stylesheet";
	/**
	 * Unlike the transformers' own constant, this includes the JSP expression opener, so spaces
	 * must be removed before matching.
	 */
	private static final String ENCODEDPATH = "<%=renderResponse.encodeURL(renderRequest.getContextPath()";

	/**
	 * @param href
	 * @param path
	 */
	public static IPath correctPath(String href, IProject project,
			IPath path) {
		// If the src attribute contains the encodePath, correct it
		if (href.contains(ENCODEDPATH)) {
			// Extract out the file name inside the encodedPath
			href = href.substring(href.indexOf("getContextPath()+\"") + 19,
					href.lastIndexOf("\""));

			// Make the path relative with respect to WebContent folder
			IPath newPath = new Path(File.separator + project.getName()
					+ File.separator + "WebContent" + File.separator+ href);
			newPath = newPath.makeRelativeTo(path);
			return newPath;
		}
		return null;
	}

	/**
	 * Removes extra spaces and reconstruct the string
	 * @param href
	 * @return
	 */
	public static String removeExtraSpaces(String href) {
		String updated = "";
		// Delimiter tokens are not returned, so runs of spaces vanish; an empty or all-space input
		// gives "".
		StringTokenizer st = new StringTokenizer(href, " ", false);
		while (st.hasMoreElements())
			updated += st.nextElement();
		return updated;
	}

	/**
	 * Fixes css paths in LINK tags
	 * @param visualizationDoc
	 * @param project
	 * @param pagePath
	 */
	public static void fixForCSS(Document visualizationDoc, IProject project, IPath pagePath) {
		NodeList linkNodes = visualizationDoc.getElementsByTagName("LINK");
		for (int i = 0; i < linkNodes.getLength(); i++) {
			Element linkNode = (Element) linkNodes.item(i);
			// Get the type and ref attr of the LINK node
			String rel = linkNode.getAttribute("rel");
			String type = linkNode.getAttribute("type");
			// Either type text/css or rel stylesheet qualifies; both matches are exact and
			// case-sensitive.
			if ((type.compareTo(TEXT_CSS) == 0)|| (rel.compareTo(STYLESHEET) == 0)) {
				// Get the href attr of the LINK tag
				String href = linkNode.getAttribute("href");
				// Remove extra spaces
				href = removeExtraSpaces(href);
				// make the path relative to WebContent and to the page
				IPath cssPath = correctPath(href, project, pagePath);
				// If cssPath exists reset the previous value of href
				if (cssPath != null) {
					linkNode.setAttribute("href", cssPath.toString());
				}
			}
		}
	}

	/**
	 * @param visualizationDoc
	 * @param project
	 * @param pagePath
	 */
	public static void fixForHTML5MMTags(Document visualizationDoc,
			NodeList mediaNodes, IProject project,
			IPath pagePath) {
		for (int i = 0; i < mediaNodes.getLength(); i++) {
			Element mediaNode = (Element) mediaNodes.item(i);
			// A src attribute on the media tag wins; source children are examined only when it is
			// absent.
			String src = "";
			// If the node has no child use the attribute src with the mediatag
			if (mediaNode.hasAttribute("src")) {
				src = mediaNode.getAttribute("src");
				src = PortletTransformerUtil.removeExtraSpaces(src);
				IPath mediaPath = PortletTransformerUtil.correctPath(src,
						project, pagePath);
				// If path exists reset the previous value of src
				if (mediaPath != null) {
					mediaNode.setAttribute("src", mediaPath.toString());
				}
			} else if (mediaNode.getChildNodes().getLength() > 0) {
				// If the node has child, the use all the child "source" tag
				NodeList sourceNodes = mediaNode
						.getElementsByTagName("source");
				// Nested source elements at any depth are included, not only direct children.
				for (int j = 0; j < sourceNodes.getLength(); j++) {
					Element sourceNode = (Element) sourceNodes.item(j);
					// Use the src attr of each source node
					if (sourceNode.hasAttribute("src")) {
						src = sourceNode.getAttribute("src");
						src = PortletTransformerUtil.removeExtraSpaces(src);
						IPath mediaPath = PortletTransformerUtil.correctPath(
								src, project, pagePath);
						// If path exists reset the previous value of src
						if (mediaPath != null) {
							sourceNode.setAttribute("src", mediaPath
									.toString());
						}
					}
				}
			}
		}
	}

	/**
	 * Util method to find out if a node is there under parent
	 *
	 * @param node
	 * @param nodeToSearch
	 * @return
	 */
	public static boolean checkIfNodeIsThere(Node node,  String nodeToSearch) {
		NodeList nodeList = node.getChildNodes();
		int length = nodeList.getLength();
		for (int i = 0; i < length; i++) {
			Node childNode = nodeList.item(i);
			String childNodeName = childNode.getNodeName();
			if (nodeToSearch.equalsIgnoreCase(childNodeName)) {
				return true;
			} else if (childNode.hasChildNodes()) {
				if (checkIfNodeIsThere(childNode, nodeToSearch)) {
					return true;
				}
			}
		}
		return false;
	}

}
