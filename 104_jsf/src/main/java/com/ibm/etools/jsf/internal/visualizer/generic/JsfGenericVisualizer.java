/*
 * Turns a JSF tag in the page DOM into the nodes shown for it in the visual editor. It can render
 * the tag dynamically through JsfRenderingUtil, fill in a user-defined template, or supply a
 * default style with the component icon. On the dynamic path, the renderer's output string becomes
 * a DOM node. If the component does not render its own children, the source children are moved
 * under that node. Otherwise, placeholder JSFVIS elements in the output are swapped for the child
 * nodes the renderer returned.
 */
package com.ibm.etools.jsf.internal.visualizer.generic;

import com.ibm.etools.jsf.internal.visualizer.generic.templates.JsfVisualizationContextType;
import com.ibm.etools.jsf.library.util.JsfLibraryUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.JsfRenderingUtil;
import com.ibm.etools.jsf.util.RendererResults;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webtools.library.common.visualizer.AbstractGenericVisualizer;
import com.ibm.etools.webtools.library.common.visualizer.UserDefinedVisualizationUtil;
import com.ibm.etools.webtools.library.common.visualizer.template.VisualizationContextTypeBase;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;

import java.net.URL;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class JsfGenericVisualizer extends AbstractGenericVisualizer {
	/**
	 * Evaluated once per instance; on Mac OS X dynamic rendering is reported as unavailable, so
	 * the other visualizations must be used.
	 */
	private final boolean IS_RUNNING_MAC = Platform.getOS().equals("macosx");
	
	
	public JsfGenericVisualizer(String prefix, Node node) {
		super(prefix, node);
	}

	/**
	 * Runs a full render only to see whether it fails. The result is thrown away, so
	 * getDynamicVisualization renders the same node a second time.
	 */
	protected boolean canProvideDynamicVisualization(Context context) {
		if (!IS_RUNNING_MAC) {
			RendererResults renderResults = JsfRenderingUtil.calculateVisualization(context.getSelf(), JsfProjectUtil.getProjectForPage((IDOMDocument) this.getNode().getOwnerDocument()));
			return !renderResults.isRenderingError();			
		}
		return false;  // disable on the mac
	}

	protected Node getDynamicVisualization(Context context) {
		RendererResults results = JsfRenderingUtil.calculateVisualization(context.getSelf(), JsfProjectUtil.getProjectForPage((IDOMDocument)this.getNode().getOwnerDocument()));
		// Components that do not render their children get their output built here, with the
		// source children placed after the rendered markup.
		if (!rendersChildren(this.getNode())) {
			Node topNode = this.makeNodeFromString(results.getOutputString(), context, true);
			NodeList children = context.getSelf().getChildNodes();
			try {
				// appendChild moves each node out of the live child list, so the length drops
				// every pass and item(0) is always the next child. For example, 3 children take
				// three passes. If an exception occurs, moving stops and the children already
				// moved stay under topNode.
				while(children.getLength() > 0) {
					topNode.appendChild(children.item(0));
				}
			} catch (Exception e) {
			}
			return topNode;
		} else {
			return doRendersChildrenCase(results, context);
		}
	}

	protected Node getUserDefinedVisualization(Context context) {
		Node topNode = super.createNodeForUserDefinedVisualization(context);
		if (topNode != null) {
			JsfVisualizationTemplateUtil.replaceFacets(topNode, context.getSelf());
			UserDefinedVisualizationUtil.replaceChildren(topNode, context.getSelf().getChildNodes());
			
			return topNode;
		}
		return null;
	}

	protected boolean rendersChildren(Node node) {
		return JsfRenderingUtil.getRendersChildren(node);
	}

	/**
	 * makeNodeFromString may give null. In that case nothing is restored and null is returned.
	 */
	protected Node doRendersChildrenCase(RendererResults renderResults, Context context) {
		String output = renderResults.getOutputString();

		// create the node with the "text" we got back
		Node topNode = this.makeNodeFromString(output, context, true);

		if (topNode != null) {
			restoreChildJsfNodes(topNode, renderResults.getChildNodes());
		}

		return topNode;
	}

	/**
	 * Walks every element under topNode in document order. Each JSFVIS element (case-insensitive)
	 * with a non-empty "i" attribute is replaced by the list entry at that index; for example,
	 * i="2" is replaced by the third child node. The index must be below the list size, and a
	 * non-numeric value makes parseInt throw out of this method.
	 */
	private void restoreChildJsfNodes(Node topNode, List childJsfNodes) {
		NodeIterator iter = ((DocumentTraversal)topNode.getOwnerDocument()).createNodeIterator(topNode, NodeFilter.SHOW_ELEMENT, null, false);
		Node tempNode = null;

		while ((tempNode = iter.nextNode()) != null) {
			if("JSFVIS".equalsIgnoreCase(tempNode.getNodeName())) {
				String indexString = ((Element)tempNode).getAttribute("i");
				if (indexString != null && !"".equals(indexString)) {
					int index = Integer.parseInt(indexString);
					// now replace this indexed node with its corresponding child node
					tempNode.getParentNode().replaceChild((Node)childJsfNodes.get(index), tempNode);
				}
			}
		}
	}

	/**
	 * Builds the inline CSS for the default look, using the bundle's component icon as a top-left,
	 * non-repeating background image.
	 */
	protected String getDefaultVisualizationStyle() {
		String path = this.getFullFilePath(Platform.getBundle("com.ibm.etools.jsf"), "icons/component.gif");
		String style = "color: gray; font-size: 11px; margin: padding:0px; padding-left: 12px; border-style: solid; border-width: 1px; border-color: #B8B8B8; 0px; background-color: #C8C8C0; background-position: left top; background-repeat: no-repeat; background-image: url(\"" + path + "\")";
		return style;
	} 

	/**
	 * Looks up the file inside the bundle, then tries to turn it into a file: URL. If that
	 * conversion throws, the bundle URL from find is returned instead.
	 */
	private String getFullFilePath(Bundle bundle, String file) {
		URL url = FileLocator.find(bundle, new Path(file),null);
		try {
			url = FileLocator.toFileURL(url);
		} catch (Exception e) {
			// keep the bundle-relative URL
		}
		return url.toString();
	}

	protected VisualizationContextTypeBase getVisualizationContextType(Node correspondingNode) {
		return new JsfVisualizationContextType(correspondingNode);
	}


	/**
	 * Maps the node's prefix to a taglib URI through the document's prefix mapper. An unmapped
	 * prefix gives null, and no library lookup is made.
	 */
	protected BaseLibraryDefinitionType getLibraryDefinition(String displayText, Node node) {
		// first get taglib uri for this node prefix
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(node.getOwnerDocument());
		String uri = mapper.getUriForPrefix(node.getPrefix());
		if (uri != null) {
			BaseLibraryDefinitionType libdef = JsfLibraryUtil.getLibraryDefinition(uri, JsfProjectUtil.getProjectForPage((IDOMDocument)JsfCommandUtil.getDocument(node)));
			return libdef;
		}
		return null;
	}
	
}//end of class
