package com.ibm.etools.portlet.peopleawareness.internal.rpe.visualizer;

import com.ibm.etools.jsf.ri.visualizer.GraphicImageVisualizer;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.peopleawareness.PeopleawarenessPlugin;
import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.etools.rpe.visualizer.api.IVisualizationContext;
import com.ibm.etools.rpe.visualizer.api.VisualizerBase;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * PAPersonVisualizer
 * <p>
 * Visualizer for g:person to be used in the Rich Page Editor.
 * 
 */
public class PAPersonVisualizer extends VisualizerBase {

	com.ibm.etools.portlet.peopleawareness.vct.PAPersonVisualizer visualizer;
	GraphicImageVisualizer vctButtonVisualizer;

	/**
	 * Constructor
	 */
	public PAPersonVisualizer() {
		visualizer = new com.ibm.etools.portlet.peopleawareness.vct.PAPersonVisualizer();
		vctButtonVisualizer = new GraphicImageVisualizer();
	}

	/**
	 * End users should not call this method. This method returns the HTML
	 * visualization node of this person tag.
	 * 
	 * @param node
	 *            the node data type
	 * @param context
	 *            IVisualizationContext
	 * @return Node the HTML visualization node
	 */
	public Node getVisualizationNode(Node node, IVisualizationContext context) {
		// Assumes the node is an Element; any other node type fails the cast.
		Document doc = NodeUtil.getDocument(node);
		if (((Element) node).hasAttribute("displayName")) { //$NON-NLS-1$
			// recommended usage of <g:person>
			String displayName = ((Element) node).getAttribute("displayName"); //$NON-NLS-1$
			return doStartForRecommended(doc, displayName);
		} else {
			// getAttribute returns an empty string, not null, for a missing attribute, so this
			// branch normally takes the recommended path and the legacy path is rarely reached.
			String valueType = ((Element) node).getAttribute("valueType"); //$NON-NLS-1$
			if (valueType != null) {
				String displayName = ((Element) node).getAttribute("displayName"); //$NON-NLS-1$
				return doStartForRecommended(doc, displayName);			
			} else {
				// legacy usage of <g:person>....
				return doStartForLegacy(doc, node);
			}			
		}
	}


	/*
	 * Get the image for the person tag
	 */
	private Element getPersonTagImage(Document doc) {
		Element imgNode = doc.createElement("IMG"); //$NON-NLS-1$
		// The icon path is resolved against the plug-in bundle root, so the result is a file URL
		// on disk.
		String src = getImageLocation(
			PeopleawarenessPlugin.getDefault().getBundle().getEntry("/"), //$NON-NLS-1$
			"icons/design/person_12.gif"); //$NON-NLS-1$
		imgNode.setAttribute("src", src); //$NON-NLS-1$
		return imgNode;
	}

	/*
	 * return the image location for an image given the location of the plug-in
	 * and the image path of the image relative to the plug-in install directory
	 */
	protected String getImageLocation(URL pluginInstallURL, String path) {
		String file = pluginInstallURL.getFile();
		StringBuffer buf = new StringBuffer();
		try {
			// The trailing slash is removed before resolving and the path is appended straight
			// after, so a path with no leading slash lands directly under the plug-in folder.
			if ((file != null) && (file.endsWith("/"))) { //$NON-NLS-1$
				pluginInstallURL = new URL(pluginInstallURL.getProtocol(),
					pluginInstallURL.getHost(), pluginInstallURL.getPort(),
					file.substring(0, file.length() - 1));
			}
			String fileString = FileLocator.toFileURL(pluginInstallURL).getFile();
			if (fileString.startsWith("/")) { //$NON-NLS-1$
				buf.append("file://"); //$NON-NLS-1$
			} else {
				buf.append("file:///"); //$NON-NLS-1$
			}
			buf.append(fileString);
			buf.append(path);
		} catch (IOException ioe) {
			PortletDesignTimePlugin.getLogger().log(ioe);
		}
		return buf.toString();
	}

	/*
	 * processing start from here
	 */
	private Element doStartForRecommended(Document document, String displayName) {
		List children = new ArrayList(3);

		// create the person tag image
		Element img = getPersonTagImage(document);

		// create a span to contain image and decorated element
		IDOMDocument doc = (IDOMDocument) document;
		Element spanNode = doc.createElement("SPAN"); //$NON-NLS-1$
		spanNode.setAttribute("STYLE", "border: 0px; color: blue; text-decoration: underline"); //$NON-NLS-1$ //$NON-NLS-2$
		spanNode.appendChild(img);

		Node tNode = doc.createTextNode(displayName);
		spanNode.appendChild(tNode);
		
		return spanNode;
	}


	/*
	 * processing start from here
	 */
	private Element doStartForLegacy(Document document, Node node) {
		List children = getContent(node);

		// create the person tag image
		Element img = getPersonTagImage(document);

		// create a span to contain image and decorated element
		IDOMDocument doc = (IDOMDocument) document;

		if (children.size() == 0) {
			// nothing can be simpler than this..
			return img;
		}

		Element spanNode = doc.createElement("SPAN"); //$NON-NLS-1$
		spanNode.setAttribute("STYLE", "border: 0px"); //$NON-NLS-1$ //$NON-NLS-2$
		spanNode.appendChild(img);

		// create a link to contain the original content
		Element aNode = doc.createElement("a"); //$NON-NLS-1$
		aNode.setAttribute("href", ""); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < children.size(); i++) {
			Node child = (Node) children.get(i);
			// Appending moves each child out of the source node, since a DOM node has only one
			// parent.
			aNode.appendChild(child);
		}
		spanNode.appendChild(aNode);

		return spanNode;
	}

	/**
	 * Only text nodes that are completely empty are dropped; text made of whitespace is kept.
	 */
	private List getContent(Node element) {
		NodeList tmp = element.getChildNodes();
		/*
		 * filter out the empty text nodes created by new lines/ white spaces.
		 * This causes the g:person tag to be drawn very high (just under the
		 * previous text element).
		 */
		List children = new ArrayList(3);
		for (int i = 0; i < tmp.getLength(); i++) {
			Node node = tmp.item(i);
			if (node.getNodeType() == Node.TEXT_NODE) {
				if (node.getNodeValue().length() == 0) {
					continue;
				}
			}
			children.add(node);
		}
		return children;
	}
}
