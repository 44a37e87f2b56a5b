package com.ibm.etools.jsf.facelet.internal.visualizer;

import com.ibm.etools.jsf.facelet.internal.util.FaceletsUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.JsfRenderingUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.editparts.design.DesignTimeTagUtil;
import com.ibm.etools.webedit.editparts.design.TaglibDirectiveHandler;
import com.ibm.etools.webedit.taglib.design.DesignTimeNodeManager;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapterVct;
import com.ibm.etools.webedit.taglib.design.VCTNode;
import com.ibm.etools.webedit.taglib.vct.VTDManager;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Custom tag visualizer for composite component instances to allow progressive
 * composition and provide insertChildren and insertFacet capability with the
 * composition of other tag libraries on the page.
 */
public class CompositeInstanceVisualizer extends CustomTagVisualizer {

//	#Property	<propInstanceUri> <i> URI of tag lib providing the composite component instance	</i>	</propInstanceUri>
	private String uri;
//	#Property	<propInstance> <i> XML node from the page of the composite component instance which we need to replace	</i>	</propInstance>
	private Node node;
	private boolean isNestedComposite;

//	 This attribute is there to mark a Node as the marking node for insert children.
	static String MARKER_ATTR_NAME = "insertMarker"; //$NON-NLS-1$
	static String MARKER_ATTR_VALUE = "insertChildren"; //$NON-NLS-1$
	
	private static final int RECURSIVE_NESTING_LIMIT = 3;

	public CompositeInstanceVisualizer(String uri, Node node) {
		super();
		this.uri = uri;
		this.node = node;
	}

	@Override
	public VisualizerReturnCode doStart(Context context) {
		Node visualNode = null;
		// The client name selects how taglib prefixes reach the embedded markup: PageDesigner
		// registers them with the page's directive handler, while the RichPageEditor wraps the
		// span in an html element carrying xmlns attributes.
		boolean isRPEClient = context.getAttribute("ClientName").equals("RichPageEditor"); //$NON-NLS-1$ //$NON-NLS-2$
		
		List<CustomTagVisualizer> ancestorVisualizers = getAncestorVisualizers();
		// A composite that is already nested inside itself RECURSIVE_NESTING_LIMIT times is left
		// unexpanded, which stops endless expansion of self-referencing components.
		if (isRecursiveNesting(ancestorVisualizers)) {
			return VisualizerReturnCode.OK;
		}
	
		// This flag must be set before replaceChildren runs, since it decides whether the children
		// of this node are first mapped back to their source nodes.
		if (isNestedComposite(ancestorVisualizers)) {
			isNestedComposite = true;
		}
		
		if (uri == null) {
			return VisualizerReturnCode.ERROR;
		}
		String tagName = node.getLocalName();
		IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument) JsfCommandUtil.getDocument(node));
		Document visualizedDoc = context.getSelf().getOwnerDocument();

		Document compositeDoc = null;
		// for resource library files, use the projectName of the parsing project
		// (where dom document was loaded) rather than the projectName as per the URI.
		if (uri.startsWith("http://java.sun.com/jsf/composite/")) { //$NON-NLS-1$
			String libraryName = uri.substring("http://java.sun.com/jsf/composite/".length()); //$NON-NLS-1$
			IFile compFile = FaceletsUtil.getCompositeFile(project, libraryName, tagName);
			if (compFile == null) {
				// With no composite file to expand, OK is returned and the tag is left without a
				// visual.
				return VisualizerReturnCode.OK;
			}
			if (compFile.exists()) {
				IModelManager manager = StructuredModelManager.getModelManager();
				IStructuredModel model = null;
				try {
					model = manager.getModelForRead(compFile);
					if (model instanceof IDOMModel) {
						compositeDoc = ((IDOMModel) model).getDocument();
					}
				} catch (Exception e) {
					// ignore
				} finally {
					if (model != null) {
						model.releaseFromRead();
					}
				}
			}
		} else {
			compositeDoc = JsfRenderingUtil.getFaceletCompositeDocument(uri, tagName, project);
		}

		// compositeDoc can still be null here, when the file is absent or its model could not be
		// read; everything below depends on the composite namespace being declared in it.
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(compositeDoc);
		String compositePrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/composite"); //$NON-NLS-1$
		if (compositePrefix == null) {
			return VisualizerReturnCode.OK;
		}
		Node implementationNode = JsfComponentUtil.getFirstNodeInstance(compositeDoc, compositePrefix + ":" + "implementation"); //$NON-NLS-1$ //$NON-NLS-2$
		if (implementationNode != null) {
			// Only the implementation section is checked, so an insertChildren placed elsewhere
			// does not enable the marker.
			boolean allowsChildren = ((Element)implementationNode).getElementsByTagNameNS("http://java.sun.com/jsf/composite", "insertChildren").getLength() > 0; //$NON-NLS-1$ //$NON-NLS-2$
			Element span = visualizedDoc.createElement("SPAN"); //$NON-NLS-1$
			visualNode = span;
			if (allowsChildren) {
				span.setAttribute(MARKER_ATTR_NAME, MARKER_ATTR_VALUE);
			}
			// importNode makes a deep copy owned by the page document; its children are then moved
			// into the span. The next sibling is taken before each move, because the move detaches
			// the child.
			Node embeddedImplNode = visualizedDoc.importNode(implementationNode, true);
			Node child = embeddedImplNode.getFirstChild();
			while (child != null) {
				Node childToCopy = child;
				child = child.getNextSibling();
				span.appendChild(childToCopy);
			}
			
			
			if(!isRPEClient) {
				// This part handles the importing of tag libraries required for the
				// embedded composite component for HTML PageDesigner
				TaglibDirectiveHandler handler = DesignTimeTagUtil.getTaglibDirectiveHandler(context.getSelf());
				Map handlerMap = handler.getURIMap();
				Iterator urisIter = mapper.getTaglibUris();
				while (urisIter.hasNext()) {
					String uri = (String) urisIter.next();
					String prefix = mapper.getPrefixForUri(uri);
					if (prefix != null && uri != null) {
						if (!handlerMap.containsKey(prefix)) {
	                        handlerMap.put(prefix, new Vector());
	                    }
	                    Vector v = (Vector) handlerMap.get(prefix);
	                    if (!v.contains(uri)) {
	                    	v.add(uri);
	                    }
					}
				}
			} else if(isRPEClient){	
				// This part handles the importing of tag libraries required for the
				// embedded composite component for RPE
				visualNode = importTagLibFromComposite(context.getSelf(), span, mapper);
			}
						
			// Facets are substituted before children. Both return the nodes they placed, so the
			// traversal below skips them rather than visualizing them a second time.
			List<Node> facets = replaceFacets(span, context.getSelf(), compositePrefix);
			List<Node> children = replaceChildren(span, context.getSelf(), compositePrefix);

			List<INodeNotifier> nodesWithExtraAdapters = new ArrayList<INodeNotifier>();
			// do a breadth first parse of the resulting tree looking for VTD nodes in order
			// to run their doStart logic which will place them at the correct position in the clone tree
			List<Node> nodesToProcess = new ArrayList<Node>();
			nodesToProcess.add(span);
			Node nodeToProcess = null;
			// The traversal is breadth first. A custom tag's visual nodes are inserted before the
			// tag, which is then removed, so that the nodes end up at the tag's own position.
			while (!nodesToProcess.isEmpty()) {
				nodeToProcess = nodesToProcess.remove(0);
				if (facets.contains(nodeToProcess) || children.contains(nodeToProcess)) {
					// we've already processed these, so don't do them again
					continue;
				}

				// Nested composite instances are neither expanded nor descended into here; their
				// own visualizer handles them.
				if (JsfComponentUtil.isFaceletCompositeInstance(mapper.getUriForPrefix(nodeToProcess.getPrefix()), nodeToProcess.getLocalName(), project)) {
					// we'll handle this node in a subsequent traversal
					continue;
				}
				// put the children of the node at the end of our breadth first queue
				NodeList childNodes = nodeToProcess.getChildNodes();
				for (int i = 0; i < childNodes.getLength(); i++) {
					if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
						nodesToProcess.add(childNodes.item(i));
					}
				}
				DesignTimeTagAdapter adapter = ((DesignTimeTagAdapter)((INodeNotifier)nodeToProcess).getAdapterFor(DesignTimeTagAdapter.class));
				if (adapter != null) {
					DesignTimeTagAdapterVct vct = adapter.getVct();
					if (vct != null) {
						// getSubNode is called only for its side effect of making the tag's
						// visualizer build its content, which the node manager then returns as
						// children.
						vct.getSubNode("PageDesigner", context.getAttribute("OptionSet"), vct.getSelf()); //$NON-NLS-1$ //$NON-NLS-2$ // force the visualizers to create the content under the node
						DesignTimeNodeManager manager = vct.getVTDManager().getNodeManager(vct.getViewContext());
						List vizNodes = manager.getChildren(vct.getSelf());
						if (vizNodes != null) {
							for (int i = 0; i < vizNodes.size(); i++) {
								Object o = vizNodes.get(i);
								Node vizNode = null;
								if (o instanceof VCTNode) {
									vizNode = ((VCTNode)o).getNode();
									// Visual nodes built from VCT nodes may still hold imported
									// clones, so the originals are put back before the subtree is
									// moved.
									restoreRealNodes(manager.getNodeMap(), vizNode);
								} else if (o instanceof Node) {
									vizNode = (Node)o;
								}
								if (vizNode != null) {
									if (allowsChildren) {
										// if this visual node we're copying in came from a composite insertChildren, be sure to mark 
										// it here with a MARKER_ATTR_NAME so we know whether or not we can add children to it.
										NodeIterator childNodeIter = ((DocumentTraversal)visualizedDoc).createNodeIterator(vizNode, NodeFilter.SHOW_ELEMENT, null, false);
										Element childNode = (Element) childNodeIter.nextNode();
										while (childNode != null) {
											childNode.setAttribute(MARKER_ATTR_NAME, MARKER_ATTR_VALUE);
											childNode = (Element) childNodeIter.nextNode();
										}
									}
									nodeToProcess.getParentNode().insertBefore(vizNode, nodeToProcess);
									// The tag's adapter is lent to visual nodes that have none, so
									// that nested processing can find it. Every node that gets it
									// is listed and has the adapter removed once the traversal
									// ends.
									if (((INodeNotifier)vizNode).getAdapterFor(DesignTimeTagAdapter.class) == null) {
										((INodeNotifier)vizNode).addAdapter(adapter);
									}
									nodesWithExtraAdapters.add((INodeNotifier)vizNode);
								}
							}
							nodeToProcess.getParentNode().removeChild(nodeToProcess);
						} else {
							// move the children before the custom tag node
							while (nodeToProcess.hasChildNodes()) {
								// Moving the last child in front of the tag, over and over, keeps
								// the children in their original order.
								nodeToProcess.getParentNode().insertBefore(nodeToProcess.getLastChild(), nodeToProcess);
							}
							nodeToProcess.getParentNode().removeChild(nodeToProcess);
						}
					}
				}
			}
			
			for (int i = 0; i < nodesWithExtraAdapters.size(); i++) {
				nodesWithExtraAdapters.get(i).removeAdapter(nodesWithExtraAdapters.get(i).getAdapterFor(DesignTimeTagAdapter.class));
			}

			context.getSelf().appendChild(visualNode);
			context.putVisual(visualNode);
		}
		return VisualizerReturnCode.OK;
	}
	
	@Override
	public boolean isReadOnlyVisual() {
		return false;
	}
	
	/**
	 * A structured editor model will keep nodes from being reused in multiple places
	 * in the tree.  A node that originated in another document could get to be part 
	 * of this document tree via a dom.importNode call.  If so, all further work on
	 * it should be done on the original. This method restores all of the original 
	 * nodes in a the tree. 
	 * @param node the top-most node in a clone tree
	 */
	private void restoreRealNodes(Map nodeMap, Node node) {
		// Once a node is found in the map, the whole subtree is swapped for the real node and no
		// further descent is needed. Nodes that are not mapped are walked through their element
		// children only.
		if (!nodeMap.containsKey(node)) {
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					restoreRealNodes(nodeMap, child);
				}
			}
		} else {
			Node realNode = (Node) nodeMap.get(node);
			node.getParentNode().replaceChild(realNode, node);
		}
	}

	/**
	 * Put facets where they belong. Remove unused facets.
	 */
	private List<Node> replaceFacets(Node visNode, Node selfNode, String compositePrefix) {
		List<Node> nodes = new ArrayList<Node>();

		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(selfNode));
		String corePrefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$

		String facetTagName = corePrefix + ":" + "facet"; //$NON-NLS-1$ //$NON-NLS-2$

		// replace all insertFacets defined in the composite component with facets contents
		// from the use site inside the composite instance
		String insertFacetTagName = compositePrefix + ":" + "insertFacet"; //$NON-NLS-1$ //$NON-NLS-2$
		// Tags are matched by their qualified name with the prefix, so a composite that declares
		// its namespace under a different prefix on some element is not matched.
		NodeList insertFacetNodes = ((Element)visNode).getElementsByTagName(insertFacetTagName);
		// insertFacet moves the whole f:facet element from the use site. Only the facet's element
		// children are reported as processed; the facet element itself will still be traversed.
		for (int i = 0; i < insertFacetNodes.getLength(); i++) {
			Element insertFacetNode = (Element) insertFacetNodes.item(i);
			String facetName = insertFacetNode.getAttribute("name"); //$NON-NLS-1$
			if (facetName != null) {
				NodeList children = selfNode.getChildNodes();
				for (int j = 0; j < children.getLength(); j++) {
					Node node = children.item(j);
					if (facetTagName.equals(node.getNodeName())) {
						if (facetName.equals(((Element)node).getAttribute("name"))) { //$NON-NLS-1$
							insertFacetNode.getParentNode().insertBefore(node, insertFacetNode);
							NodeList childNodes = node.getChildNodes();
							for (int child = 0; child < childNodes.getLength(); child++) {
								Node n = childNodes.item(child);
								if (n.getNodeType() == Node.ELEMENT_NODE) {
									nodes.add(n);
								}
							}
							break;
						}
					}
				}
			}
			insertFacetNode.getParentNode().removeChild(insertFacetNode);
		}

		// replace all renderFacets defined in the composite component with facets contents
		// from the use site inside the composite instance
		String renderFacetTagName = compositePrefix + ":" + "renderFacet"; //$NON-NLS-1$ //$NON-NLS-2$
		NodeList renderFacetNodes = ((Element)visNode).getElementsByTagName(renderFacetTagName);
		// renderFacet moves the facet's children but not the facet element, taking the last child
		// each time, so their order is kept.
		for (int i = 0; i < renderFacetNodes.getLength(); i++) {
			Element renderFacetNode = (Element) renderFacetNodes.item(i);
			String facetName = renderFacetNode.getAttribute("name"); //$NON-NLS-1$
			if (facetName != null) {
				NodeList children = selfNode.getChildNodes();
				for (int j = 0; j < children.getLength(); j++) {
					Node node = children.item(j);
					if (facetTagName.equals(node.getNodeName()) && facetName.equals(((Element)node).getAttribute("name"))) { //$NON-NLS-1$
						while (node.hasChildNodes()) {
							Node n = node.getLastChild();
							renderFacetNode.getParentNode().insertBefore(n, renderFacetNode);
							nodes.add(n);
						}
						break;
					}
				}
			}
			renderFacetNode.getParentNode().removeChild(renderFacetNode);
		}

		// remove all remaining facet tags
		NodeList children = selfNode.getChildNodes();
		// Each removal shifts the live list, so the facet that followed a removed one is skipped
		// in this pass.
		for (int j = 0; j < children.getLength(); j++) {
			Node node = children.item(j);
			if (facetTagName.equals(node.getNodeName())) {
				selfNode.removeChild(node);
			}
		}

		return nodes;
	}

	/**
	 * Put children where they belong. Leave any tags alone.
	 */
	private List<Node> replaceChildren(Node visNode, Node selfNode, String compositePrefix) {
		List<Node> nodes = new ArrayList<Node>();

		String insertChildrenTagName = compositePrefix + ":" + "insertChildren"; //$NON-NLS-1$ //$NON-NLS-2$
		NodeList insertChildrenNodes = ((Element)visNode).getElementsByTagName(insertChildrenTagName);
		// Only the first insertChildren receives the children; every insertChildren element,
		// including that one, is removed afterward.
		if (insertChildrenNodes.getLength() > 0) {
			Node insertChildrenNode = insertChildrenNodes.item(0);
			if (selfNode.hasChildNodes()) {				
				int nodeIndex = 0;
				// The index is advanced only when a nested node maps to a real node. In the usual
				// case each move detaches children.item(0) from the live list, so index 0 always
				// points at the next child.
				for (NodeList children = selfNode.getChildNodes(); nodeIndex < children.getLength();) {
					Node node = children.item(nodeIndex);
					if (isNestedComposite) {
						Node origNode = getRealNode(node);
						if (origNode != null) {
							node = origNode;
							nodeIndex ++; // increment the counter so we can pick up the next child
						}
					}
					if(node.getNodeType() == Node.ELEMENT_NODE) {
						((Element)node).setAttribute(MARKER_ATTR_NAME, MARKER_ATTR_VALUE);
					}
					insertChildrenNode.getParentNode().insertBefore(node, insertChildrenNode);
					nodes.add(node);
				}
			} else {
				// if there were no children, insert a marker for grabbing children
				Element marker = insertChildrenNode.getOwnerDocument().createElement("SPAN"); //$NON-NLS-1$
				insertChildrenNode.getParentNode().insertBefore(marker, insertChildrenNode);
				marker.setAttribute(MARKER_ATTR_NAME, MARKER_ATTR_VALUE); // mark it here with attribute value MARKER_ATTR_VALUE
			}
		}
		for (int i = 0; i < insertChildrenNodes.getLength(); i++) {
			Node node = insertChildrenNodes.item(i);
			node.getParentNode().removeChild(node);
		}
		return nodes;
	}

	/** 
	 * Looks for a recursive nesting case which would cause the composite instance to expand infinitely if RECURSIVE_NESTING_LIMIT
	 * is hit (3 times nested inside itself).
	 */
	private boolean isRecursiveNesting(List<CustomTagVisualizer> ancestorVisualizers) {
		Iterator<CustomTagVisualizer> iter = ancestorVisualizers.iterator();
		int repeatCount = 0;
		while (iter.hasNext()) {
			CustomTagVisualizer ancestor = iter.next();
			if (ancestor instanceof CompositeInstanceVisualizer) {
				CompositeInstanceVisualizer ancestorCompositeVisualizer = (CompositeInstanceVisualizer)ancestor;
				// A match needs both the same URI and the same tag local name. The third such
				// ancestor, RECURSIVE_NESTING_LIMIT, stops expansion.
				if (uri.equals(ancestorCompositeVisualizer.uri) && node.getLocalName().equals(ancestorCompositeVisualizer.node.getLocalName())) {
					repeatCount++;
					if (repeatCount == RECURSIVE_NESTING_LIMIT) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Check if this composite component has an ancestor that is also a composite component
	 */
	private boolean isNestedComposite(List<CustomTagVisualizer> ancestorVisualizers) {
		Iterator<CustomTagVisualizer> iter = ancestorVisualizers.iterator();
		while (iter.hasNext()) {
			CustomTagVisualizer ancestor = iter.next();
			if (ancestor instanceof CompositeInstanceVisualizer) {
				return true;
			}
		}
		return false;
	}
	
	private List<CustomTagVisualizer> getAncestorVisualizers() {
		List<CustomTagVisualizer> v = null;
		Node nextParent = node.getParentNode();
		while (nextParent != null) {			
			// Only a subtree root, a node whose parent is null, is mapped to its real node,
			// because that is where a visual clone tree joins the source tree. The walk then goes
			// on up from the real node.
			if (nextParent.getParentNode() == null) { //get the visualizer handler only if its the top parent with a null parent node.
				nextParent = getRealNode(nextParent); // need to get the real node for the composite component tags.
				if (nextParent == null) {
					break;
				}
				if (nextParent instanceof INodeNotifier) {
					DesignTimeTagAdapter adapter = ((DesignTimeTagAdapter)((INodeNotifier)nextParent).getAdapterFor(DesignTimeTagAdapter.class));				 
					if (adapter != null) { 
						CustomTagVisualizer handler = adapter.getVct().getCustomTagVisualizer();
						if (handler != null) {
							if (v == null) {
								v = new ArrayList<CustomTagVisualizer>();
							}
							v.add(handler);
						}
					}
				}
			}			
			nextParent = nextParent.getParentNode();
		}
		if (v == null) {
			// This returns the shared immutable empty list, so callers must only read it.
			return Collections.EMPTY_LIST;
		}
		return v;
	}
	
	/**
	 * Returns the source node mapped to the given visual node, the node itself if
	 * it has no mapping, or null if its document has no VTD manager.
	 */
	private Node getRealNode(Node node) {
		if (node == null) {
			return null;
		}
		if (node.getOwnerDocument() != null) {
			// The map comes from the owner document's VTD manager; a document with no manager
			// yields null rather than the node itself.
			VTDManager manager = (VTDManager)((IDOMNode)node.getOwnerDocument()).getAdapterFor(VTDManager.class);
			if (manager != null) {
				Map nodeMap = manager.getNodeManager(null).getNodeMap();
				Node realNode = (Node)nodeMap.get(node);
				if (realNode == null) {
					return node;
				} else {
					return realNode;
				}
			}		
		}
		return null;		
	}
	
	
	protected Node importTagLibFromComposite(Node self, Node actualContainer, TaglibPrefixUtil mapper) {
		Element htmlTag = self.getOwnerDocument().createElement("html"); //$NON-NLS-1$
			Iterator urisIter = mapper.getTaglibUris();
			while (urisIter.hasNext()) {
				String uri = (String) urisIter.next();
				String prefix = mapper.getPrefixForUri(uri);
				// Every taglib prefix used by the composite is declared on the wrapper, so its
				// tags resolve inside the embedded content.
				htmlTag.setAttribute("xmlns:" + prefix, uri); //$NON-NLS-1$
			}
		
		htmlTag.appendChild(actualContainer);
		return htmlTag;		
	}

}
