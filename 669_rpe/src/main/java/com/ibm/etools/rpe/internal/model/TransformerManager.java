/*
 * Builds and maintains a visualization copy of the editor's page DOM, links each copied node back
 * to its page node, and writes that copy out as markup. generateVisualizationModel reparses the
 * page text into a new model, pairs elements through "vizid" user data and an id-to-node map, runs
 * node substitutions (STATIC, then NON_WYSIWYG) and then page transformers, and wraps body-less
 * documents in a BODY. Later calls use the context it returns: nodes cloned or substituted are
 * recorded in that context, and cleanup detaches them. getRealNode, getSynchronizerAdapter and
 * hasNoVisualization all depend on the ids assigned here.
 */
package com.ibm.etools.rpe.internal.model;

import static com.ibm.etools.rpe.model.AbstractNodeTransformer.REPLACEMENT_NODE_REMOVE_SELF;
import static com.ibm.etools.rpe.model.AbstractNodeTransformer.REPLACEMENT_NODE_REMOVE_SUBTREE;

import com.ibm.etools.rpe.internal.model.adapters.ModelSynchronizerAdapter;
import com.ibm.etools.rpe.internal.model.adapters.ModelSynchronizerUtil;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.model.AbstractNodeTransformer;
import com.ibm.etools.rpe.model.AbstractNodeTransformer.REPLACEMENT_TYPE;
import com.ibm.etools.rpe.model.AbstractPageTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.model.TransformerContext.CHANGE_TYPE;
import com.ibm.etools.rpe.util.NodeUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Holds per-editor state: the id map, one shared user-data handler, and the two transformer lists.
 */
public class TransformerManager {
	
	/**
	 * Key under which generateVisualizationModel stores the editor's browser type in the context's
	 * custom properties.
	 */
	public static final String BROWSER_TYPE_KEY = "BROWSER_TYPE";
		
	private ModelContainer container;
	
	private RichPageEditor editor;
	
	/**
	 * Map of node ids to real nodes (mostly for nodes without id attributes).
	 */
	private Map<String, Node> nodeIdsMap = new HashMap<String, Node>();

	/**
	 * Passed as the UserDataHandler every time this class sets "vizid" user data, on both copied
	 * nodes and replacement nodes.
	 */
	private VisualizationNodeIdUserDataHandler visualizationIdHandler = new VisualizationNodeIdUserDataHandler();

	/**
	 * Both lists are read from the registry once, in the constructor, for the container's project,
	 * and this class never reloads them.
	 */
	private List<AbstractPageTransformer> pageTransformers;
	private List<AbstractNodeTransformer> nodeTransformers;

	/**
	 * Constructor for TransformerManager.
	 * 
	 * @param container
	 * @param editor
	 */
	TransformerManager(ModelContainer container, RichPageEditor editor) {
		this.editor = editor;
		this.container = container;

		IProject project = container.getProject();

		// The transformers depend on the project, so the container must already have its project
		// when the manager is built.
		pageTransformers = ModelTransformersRegistryReader.getInstance().getPageTransformers(project);
		nodeTransformers = ModelTransformersRegistryReader.getInstance().getNodeTransformers(project);
	}

	/**
	 * Draws a random number from 0 to 999999 and draws again while that number is already a key in
	 * nodeIdsMap. Ids stored only as user data or as attributes are not checked. Example: if
	 * "4711" is already mapped, the loop keeps drawing until it gets an unused value.
	 */
	public String generateUniqueVisualizationId() {
		String newId = Integer.toString(new Random().nextInt(1000000));
		while (nodeIdsMap.containsKey(newId)) {
			newId = (new Integer((int) (Math.random() * 1000000))).toString();
		}
		return newId;
	}

	/**
	 * A put under an id that is already mapped replaces the earlier node.
	 */
	private void setNodeId(String id, Node node) {
		nodeIdsMap.put(id, node);
	}

	/**
	 * Returns null for an id that was never mapped or has been removed.
	 */
	public Node getNode(String nodeId) {
		return nodeIdsMap.get(nodeId);
	}

	/**
	 * Gets the visualization node corresponding to the given id.
	 * 
	 * @param vizDoc
	 * @param nodeId
	 * @return
	 */
	public Node getVisualizationNode(Document vizDoc, String nodeId) {
		if (vizDoc == null || nodeId == null) {
			return null;
		}
		// The document itself can carry an id, because generateVisualizationModel assigns one to
		// the visualization document.
		if (nodeId.equals(getNodeId(vizDoc))) {
			return vizDoc;
		}
		// Walks only element nodes of the whole tree in document order and returns the first
		// match, so each call takes time linear in the tree size.
		NodeIterator nodeIter = ((DocumentTraversal) vizDoc).createNodeIterator(vizDoc,
				NodeFilter.SHOW_ELEMENT, null, false);
		for (Node checkNode = nodeIter.nextNode(); checkNode != null; checkNode = nodeIter
				.nextNode()) {
			String checkNodeId = getNodeId(checkNode);
			// An empty id never matches, so elements with no id are never returned.
			if (checkNodeId != null && !"".equals(checkNodeId) && checkNodeId.equals(nodeId)) {
				return checkNode;
			}
		}
		return null;
	}

	/**
	 * Resolves an id in this order: a reverse lookup in nodeIdsMap by node identity, then the
	 * "vizid" user data on an element or document, then the element's "vizid" attribute.
	 */
	public String getNodeId(Node node) {
		if (node == null) {
			return null;
		}

		// Check the nodeIdsMap for the given node first (since they are
		// probably in the nodeIdsMap)
		if (nodeIdsMap.containsValue(node)) {
			// The reverse lookup scans every entry, so its cost grows with the number of generated
			// ids.
			Iterator<Entry<String, Node>> entries = nodeIdsMap.entrySet().iterator();
			while (entries.hasNext()) {
				Entry<String, Node> entry = entries.next();
				if (node == entry.getValue()) {
					return entry.getKey();
				}
			}
			// Should actually never get here.
			return null;
		}

		if (node.getNodeType() == Node.ELEMENT_NODE || node.getNodeType() == Node.DOCUMENT_NODE) {
			String id = (String) node.getUserData("vizid");
			if (id != null) {
				return id;
			}

			if (node.getNodeType() == Node.ELEMENT_NODE) {
				try {
					// By the DOM contract this returns an empty string when the attribute is
					// absent, and callers such as addVisualizationIds treat "" the same as no id.
					return ((Element) node).getAttribute("vizid");
				} catch (Exception e) {
					// just return null
				}
			}
		}

		return null;
	}

	/**
	 * Generates the visualization model. This is the model that users of the
	 * rich page editor see.
	 * 
	 * @return Transformer context which other TransformerManager APIs most be
	 *         called with
	 */
	public TransformerContext generateVisualizationModel() {
		IDOMModel vizModel = null;
		
		// The context is tagged PAGE_LOAD and is filled with nodes to clean up as substitutions
		// run.
		TransformerContext context = new TransformerContextImpl(editor, CHANGE_TYPE.PAGE_LOAD);
		context.getCustomProperties().put(BROWSER_TYPE_KEY, editor.getBrowserType());
		
		try {

			final IDOMDocument realDoc = (IDOMDocument) container.getPageModel().getDocument();
			vizModel = (IDOMModel) container.getPageModel().newInstance();
			vizModel.setBaseLocation(container.getPageModel().getBaseLocation());
			IDOMDocument vizDoc = vizModel.getDocument();
			// The visualization document is parsed from the page's full text, so both trees start
			// with the same structure before any transformer changes the copy.
			vizDoc.getStructuredDocument().set(realDoc.getStructuredDocument().get());
			// Pairs the two documents in parallel, giving the copy ids that resolve back to page
			// nodes. This must happen before any substitution, which relies on those ids.
			addVisualizationIds(vizDoc, realDoc);

			// Used to check if we have a node for the body of a document
			// fragment (i.e. if we parse a somewhat messy HTML document which
			// has no HTML tags and only parse out the body HTML, that means
			// when we write out the visualization doc, it won't have any <body>
			// tag).
			// This only applies if document is fragment (HTML without html,
			// head, or body tags).
			Node bodyRoot = null;
			// A document counts as a fragment when it contains no BODY element.
			boolean isFragment = isFragment(vizDoc);
			List<String> idsInsideBody = new ArrayList<String>();
			if (isFragment) {
				// See if document has a single root.
				// This only works because empty Documents have no root nodes
				// either.
				NodeList rootNodes = vizDoc.getChildNodes();
				List<Node> docElements = new ArrayList<Node>();
				for (int i = 0; i < rootNodes.getLength(); i++) {
					if (rootNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
						docElements.add(rootNodes.item(i));
					}
				}

				// With no top-level element the whole document is the body root. With several, the
				// element after the first HEAD is used, and the ids of all top-level elements are
				// saved so that range can be wrapped later. With exactly one, that element is
				// used.
				if (docElements.size() == 0) {
					bodyRoot = vizDoc;
				} else if (docElements.size() != 1) {
					NodeList heads = vizDoc.getElementsByTagName("HEAD");
					if (heads.getLength() > 0) {
						Node head = heads.item(0);
						Node nextEl = head.getNextSibling();
						while (nextEl != null && nextEl.getNodeType() != Node.ELEMENT_NODE) {
							nextEl = nextEl.getNextSibling();
						}
						bodyRoot = nextEl;
					}
					for (int i = 0; i < docElements.size(); i++) {
						idsInsideBody.add(getNodeId(docElements.get(i)));
					}
				} else {
					bodyRoot = docElements.get(0);
				}

				if (bodyRoot == null) {
					bodyRoot = vizDoc;
				}
			}

			// Static substitutions run before non-WYSIWYG ones. getReplacementNode skips the
			// second pass unless elements are enhanced.
			applyNodeSubstitutions(vizDoc, REPLACEMENT_TYPE.STATIC, context);
			applyNodeSubstitutions(vizDoc, REPLACEMENT_TYPE.NON_WYSIWYG, context);

			// Apply all page transformers
			for (int i = 0; i < pageTransformers.size(); i++) {
				// Each page transformer runs inside its own try block, so one that fails does not
				// stop the rest. setup is called before each one runs.
				try {
					AbstractPageTransformer transformer = pageTransformers.get(i);
					transformer.setup(editor);
					transformer.applyPageTransformations(realDoc, vizDoc, context);
				} catch (Exception e) {
				}
			}

			// The check runs after every transformer, because substitutions may have added,
			// replaced or removed the BODY.
			NodeList bodies = vizDoc.getElementsByTagName("BODY");
			if (bodies.getLength() > 0) {
				Node body = bodies.item(0);
				container.setBodyEquivalentNode(getRealNode(body));
			} else if (isFragment && bodyRoot != null) {
				Element fakeBody = vizDoc.createElement("BODY");
				String nodeId = getNodeId(bodyRoot);
				// The body root may have been replaced by substitution, so it is found again by
				// id. Replacements keep the original "vizid" (see getReplacementNode).
				Node newRoot = getVisualizationNode(vizDoc, nodeId);
				if (newRoot == null) {
					Node realNode = getRealNode(bodyRoot);
					// Climbs the page-side ancestors until one still has a visualization node.
					// Reaching the page document's root falls back to the visualization document
					// itself.
					while (newRoot == null) {
						if (realNode.getParentNode() != null) {
							realNode = realNode.getParentNode();
							newRoot = getVisualizationNode(vizDoc, getNodeId(realNode));
						} else {
							newRoot = vizDoc;
						}
					}
					bodyRoot = newRoot;
				} else {
					bodyRoot = newRoot;
				}
				// Wrapping at document level moves either every top-level child, or only the range
				// from the first to the last saved top-level element, into the new BODY.
				if (bodyRoot == vizDoc) {
					Node moveNode = vizDoc.getFirstChild();
					Node lastMoveNode = vizDoc.getLastChild();
					if (!idsInsideBody.isEmpty()) {
						moveNode = getVisualizationNode(vizDoc, idsInsideBody.get(0));
						lastMoveNode = getVisualizationNode(vizDoc,
								idsInsideBody.get(idsInsideBody.size() - 1));
					}
					if (moveNode != null) {
						vizDoc.insertBefore(fakeBody, moveNode);
					} else {
						vizDoc.appendChild(fakeBody);
					}
					while (moveNode != null) {
						// The next sibling is read before appendChild, because moving the node
						// detaches it from the document and clears its sibling link.
						Node nextNode = moveNode.getNextSibling();
						fakeBody.appendChild(moveNode);
						if (moveNode == lastMoveNode) {
							moveNode = null;
						} else {
							moveNode = nextNode;
						}
					}
				} else if (bodyRoot != null) {
					if (bodyRoot.getParentNode() != null) {
						bodyRoot.getParentNode().insertBefore(fakeBody, bodyRoot);
					} else {
						vizDoc.appendChild(fakeBody);
					}
					fakeBody.appendChild(bodyRoot);
				}
				container.setBodyEquivalentNode(getRealNode(bodyRoot));
			}
		} catch (Exception e) {
		}
		// Runs even when the build failed partway, so the container gets a partly transformed
		// model, or null if newInstance failed.
		container.setVisualizationModel(vizModel);			
		
		return context;
	}

	/**
	 * Generates the visualization Node that corresponds to the real document
	 * Node passed in
	 * 
	 * @param realNode
	 * @return the visualization Node
	 */
	public Node generateVisualizationNode(Node realNode, TransformerContext context) {
		// A document node is copied into a new, separate model with its children imported, and ids
		// are assigned to the element children. That copy is not added to the cleanup list.
		if (realNode.getNodeType() == Node.DOCUMENT_NODE) {
			try {
				IDOMModel newModel = (IDOMModel) container.getPageModel().newInstance();
				newModel.setBaseLocation(container.getPageModel().getBaseLocation());
				IDOMDocument newDoc = (IDOMDocument) newModel.getDocument();
				NodeList children = realNode.getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					Node origNode = children.item(i);
					Node cloneNode = newDoc.importNode(origNode, true);
					newDoc.appendChild(cloneNode);

					if (origNode.getNodeType() == Node.ELEMENT_NODE) {
						addVisualizationIds((Element) cloneNode, (Element) origNode);
					}
				}
				return newDoc;
			} catch (IOException e) {
				return null;
			}
		} else {
			// Any other node is cloned into the visualization document, given ids if it is an
			// element, and registered so cleanup can detach it later.
			Node cloneNode = createClonedNode(realNode);
			if (cloneNode != null) { // Should be null in cases where node is
				// whitespace
				if (realNode.getNodeType() == Node.ELEMENT_NODE) {
					addVisualizationIds((Element) cloneNode, (Element) realNode);
				}

				((TransformerContextImpl) context).getNodesForCleanup().add(cloneNode);
			}

			return cloneNode;
		}
	}

	/**
	 * Places a copy of a page node in the visualization document. For JSP content the copy is
	 * reparsed from source, and otherwise it is a deep clone that is imported.
	 */
	private Node createClonedNode(Node realNode) {
		Node cloneNode = null;
		IDOMDocument idomDoc = (IDOMDocument) NodeUtil.getDocument(realNode);
		IContentTypeManager contentTypeManager = Platform.getContentTypeManager();
		IContentType domContentType = contentTypeManager.getContentType(idomDoc.getModel()
				.getContentTypeIdentifier());
		IContentType jspContentType = contentTypeManager.getContentType("org.eclipse.jst.jsp.core.jspsource");

		// If we have a JSP file, we get the node's source and create it so
		// that it's checking the vizdoc's jsp document (thus allowing JSP
		// blocks in the node to be handled properly).
		if (domContentType != null && domContentType.isKindOf(jspContentType)) {
			// Reparsing the node's source inside the visualization document lets JSP regions be
			// parsed in that document's context. Only the first parsed node is kept.
			Node[] nodes = NodeUtil.createNodesFromText(((IDOMNode) realNode).getSource(),
					container.getVisualizationModel().getDocument());
			if (nodes.length > 0) {
				cloneNode = nodes[0];
			}
		} else {
			cloneNode = realNode.cloneNode(true);
			// The clone is imported into the visualization document, then appended at its top
			// level, where it stays until cleanup removes it.
			cloneNode = container.getVisualizationModel().getDocument().importNode(cloneNode, true);

			// Remove the adapter for the clone node in the visualization model
			ModelSynchronizerAdapter adapter = getSynchronizerAdapter(cloneNode); 
			// The adapter is found through the clone's id mapping and detached from the clone, so
			// the copy does not carry the page node's synchronizer.
			if (adapter != null) {
				((IDOMNode) cloneNode).removeAdapter(adapter);
			}
			container.getVisualizationModel().getDocument().appendChild(cloneNode);
		}
		return cloneNode;
	}

	/**
	 * Reuses the page node's id, or generates one and maps it to the page node, then stores it as
	 * "vizid" user data on the copy. Element children are then paired in order.
	 */
	private void addVisualizationIds(Node node, Node realNode) {
		if (node != null && realNode != null) {
			// For visualization document, set viz ids and keep map for real
			// IDs. Also handle elements that don't have Ids.
			String id = getNodeId(realNode);
			if (id == null || "".equals(id)) {
				id = generateUniqueVisualizationId();
				setNodeId(id, realNode);
			}

			((Node) node).setUserData("vizid", id, visualizationIdHandler);

			NodeList children = node.getChildNodes();
			NodeList realChildren = realNode.getChildNodes();
			int realChildIndex = 0;
			// The page-side index moves forward with i and also skips non-element page children.
			// Example: copy [DIV], page [text, DIV]: i=0 is DIV, index 0 is text, so the index
			// moves to 1 and the DIVs are paired. Running past the end gives a null page child,
			// and the recursive call then does nothing.
			for (int i = 0; i < children.getLength(); i++, realChildIndex++) {
				Node child = children.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					Node realChild = null;
					while ((realChild = realChildren.item(realChildIndex)) != null
							&& realChild.getNodeType() != Node.ELEMENT_NODE) {
						realChildIndex++;
						if (realChildIndex == realChildren.getLength()) {
							// Once the page children are used up, the whole remaining walk of this
							// node stops.
							return;
						}
					}
					addVisualizationIds((Element) child, (Element) realChildren.item(realChildIndex));
				}
			}
		}
	}

	/**
	 * Applies node substitution for nodes starting at node all the way to
	 * the bottom of the tree.
	 * 
	 * @param node
	 * @param type
	 * @param context
	 * @return Results object for root node
	 */
	public ReplacementNodeResults applyNodeSubstitutions(Node node, REPLACEMENT_TYPE type, TransformerContext context) {
		// Works depth first over elements and returns what now sits at this position, and whether
		// anything below was replaced. A null node yields an empty result flagged as replaced.
		if (node == null) {
			return new ReplacementNodeResults(null, true);
		}

		Node replacementNode = (Node) getReplacementNode(node, type, context);
		boolean hasReplacements = false;
		// The removal markers are compared by identity
		boolean removeSelf = (REPLACEMENT_NODE_REMOVE_SELF == replacementNode);
		boolean removeSubtree = (REPLACEMENT_NODE_REMOVE_SUBTREE == replacementNode);

		// If there is a replacement node, then we need to remove the node's
		// children from the model because they're not needed.
		if (replacementNode != null && replacementNode != node) {
			ModelSynchronizerAdapter adapter = getSynchronizerAdapter(node);
			if (adapter != null) {
				// The flags go on the adapter of the page node, which getSynchronizerAdapter
				// reaches through the copy's id.
				adapter.setUsingReplacedVisualization(true);
				if (removeSelf || removeSubtree) {
					adapter.setNoVisualizationNode(true);
				}
			}

			Node parent = node.getParentNode();
			// Remove-subtree flags every page element under the node as having no visualization,
			// detaches the copy, and returns a null node.
			if (removeSubtree) {
				Node realNode = getRealNode(node);
				if (realNode != null) {
					NodeIterator nodeIter = ((DocumentTraversal) NodeUtil.getDocument(realNode))
							.createNodeIterator(realNode, NodeFilter.SHOW_ELEMENT, null, false);
					for (Node tempNode = nodeIter.nextNode(); tempNode != null; tempNode = nodeIter
							.nextNode()) {
						ModelSynchronizerAdapter syncAdapter = getSynchronizerAdapter(tempNode);
						if (syncAdapter != null) {
							syncAdapter.setNoVisualizationNode(true);
							syncAdapter.setUsingReplacedVisualization(true);
						}
					}
				}

				if (parent != null) {
					parent.removeChild(node);
				}

				return new ReplacementNodeResults(null, true);
			} else if (removeSelf) {
				// Remove-self first substitutes the element children and drops comment children.
				// The next sibling is read before each step, because that step can detach the
				// child.
				Node child = node.getFirstChild();
				Node nextSib;
				while (child != null) {
					nextSib = child.getNextSibling();
					if (child.getNodeType() == Node.ELEMENT_NODE) {
						applyNodeSubstitutions(child, type, context);
					} else if (child.getNodeType() == Node.COMMENT_NODE) {
						child.getParentNode().removeChild(child);
					}

					child = nextSib;
				}

				NodeList children = node.getChildNodes();
				int childCount = children.getLength();
				// Clones of the remaining children are inserted before the node, in order, and
				// then the node is removed. The result still reports the detached node.
				for (int i = 0; i < childCount; i++) {
					child = children.item(i).cloneNode(true);
					if (parent != null) {
						parent.insertBefore(child, node);
					}
				}
				if (parent != null) {
					parent.removeChild(node);
				}

				hasReplacements = true;
				return new ReplacementNodeResults(node, true);
			} else {
				// For an ordinary replacement the new node takes the old one's place, and the
				// recursion continues into its children.
				if (parent != null) {
					parent.replaceChild(replacementNode, node);
				}
				node = replacementNode;
				hasReplacements = true;
			}
		}

		// Recursively apply substitutions to all element children.
		NodeList children = node.getChildNodes();
		// The child list is live, so its length is read again on each pass as substitutions change
		// it.
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);

			if (child.getNodeType() == Node.ELEMENT_NODE) {
				ReplacementNodeResults results = (ReplacementNodeResults) applyNodeSubstitutions(
						child, type, context);
				if (results.containsReplacedNodes()) {
					hasReplacements = true;
				}
			}
		}

		// A BODY reached after substitution becomes the container's body-equivalent node, through
		// its page node.
		if ("BODY".equalsIgnoreCase(node.getNodeName())) {
			container.setBodyEquivalentNode(getRealNode(node));
		}

		return new ReplacementNodeResults(node, hasReplacements);
	}

	/**
	 * Returns a node of the page document unchanged. Otherwise it maps through the node's id, and
	 * it maps the visualization document to the page document only when the document has no id. It
	 * gives null when no mapping is found.
	 */
	public Node getRealNode(Node node) {
		if (container.getPageModel().getDocument() == NodeUtil.getDocument(node)) {
			return node;
		}

		String id = getNodeId(node);
		if (id != null) {
			return getNode(id);
		}

		if (node == container.getVisualizationModel().getDocument()) {
			return container.getPageModel().getDocument();
		}

		return null;
	}

	/**
	 * Get ModelSynchronizerAdapter from viz node
	 * 
	 * @param node
	 * @return
	 */
	public ModelSynchronizerAdapter getSynchronizerAdapter(Node node) {
		// Reads only an adapter that is already attached to the page node. A node with no page
		// node gives null.
		Node realNode = getRealNode(node);

		if (realNode != null) {
			return (ModelSynchronizerAdapter) ((IDOMNode) realNode)
					.getExistingAdapter(ModelSynchronizerAdapter.ADAPTER_KEY);
		}

		return null;
	}

	/**
	 * Asks each node transformer in order and returns the first real replacement. REMOVE_SUBTREE
	 * ends the search at once. A result that is the node itself or REMOVE_SELF moves on to the
	 * next transformer, but the value stays in the variable. Example: T1 returns REMOVE_SELF and
	 * T2 cannot handle the node, so REMOVE_SELF is returned.
	 */
	private Node getReplacementNode(Node node, REPLACEMENT_TYPE type, TransformerContext context) {
		Node replacementNode = null;

		// Non-WYSIWYG substitution is skipped entirely unless the design pane has enhanced its
		// elements.
		if (type == REPLACEMENT_TYPE.NON_WYSIWYG && !editor.getDesignPaneController().areElementsEnhanced()) {
			return replacementNode;
		}

		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element el = (Element) node;
			for (int i = 0; i < nodeTransformers.size(); i++) {
				try {
					AbstractNodeTransformer transformer = nodeTransformers.get(i);
					transformer.setup(editor);

					if (transformer.canHandleNodeReplacement(el, context)) {
						replacementNode = transformer.getReplacementVisualization((Node) node, type, context);

						if (replacementNode != null) {
							if (replacementNode == node
									|| REPLACEMENT_NODE_REMOVE_SELF == (replacementNode)
									|| REPLACEMENT_NODE_REMOVE_SUBTREE == (replacementNode)) {
								if (REPLACEMENT_NODE_REMOVE_SUBTREE == (replacementNode)) {
									return replacementNode;
								}
								continue;
							}

							// Substitute problematic IE script nodes
							if (type == REPLACEMENT_TYPE.DYNAMIC
									&& context.getEditorContext().getBrowserType() == 2) {
								replacementNode = substituteIEScriptNodes(replacementNode);
							}

							// Make sure that new node keeps original vizid
							if (replacementNode.getNodeType() == Node.ELEMENT_NODE) {
								// The replacement takes the original's "vizid", so getRealNode
								// still resolves it to the same page node.
								replacementNode.setUserData("vizid",
										el.getUserData("vizid"),
										visualizationIdHandler);
							}

							((TransformerContextImpl) context).getNodesForCleanup().add(
									replacementNode);

							return replacementNode;
						}
					}
				} catch (Exception e) {
				}
			}
		} else if (node.getNodeType() == Node.COMMENT_NODE) {
			// A comment passed in directly is always marked for subtree removal.
			replacementNode = REPLACEMENT_NODE_REMOVE_SUBTREE;
		}

		return replacementNode;
	}

	/**
	 * True as soon as any transformer claims the node. A transformer that throws counts as not
	 * claiming it, and setup is not called here.
	 */
	public boolean canReplaceNodeVisualization(Node node, TransformerContext context) {
		for (int i = 0; i < nodeTransformers.size(); i++) {
			try {
				AbstractNodeTransformer transformer = nodeTransformers.get(i);
				if (transformer.canHandleNodeReplacement(node, context)) {
					return true;
				}
			} catch (Exception e) {
			}
		}

		return false;
	}

	/**
	 * Removing an id that is not mapped leaves the map unchanged.
	 */
	public void removeNodeId(String vizid) {
		try {
			nodeIdsMap.remove(vizid);
		} catch (UnsupportedOperationException e) {

		}
	}

	/**
	 * Transforms script tags for IE browsers: every script tag is replaced
	 * by a hidden <SPAN> that carries the script's attributes and children.
	 * 
	 * @param node
	 * @return
	 */
	private Node substituteIEScriptNodes(Node node) {
		// Rewrites children first, then the node itself, swapping in any returned replacement. The
		// caller must swap in a replaced root.
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node replacement = substituteIEScriptNodes(children.item(i));
			if (replacement != children.item(i)) {
				node.replaceChild(replacement, children.item(i));
			}
		}

		if ("SCRIPT".equalsIgnoreCase(node.getNodeName())) {
			Element newNode = node.getOwnerDocument().createElement("SPAN");
			// The script's own attributes are copied after these two, so a script with a style
			// attribute overrides display:none. Example: <SCRIPT src="a.js">x</SCRIPT> becomes
			// <SPAN style="display:none" rpe_script_node="true" src="a.js">x</SPAN>.
			newNode.setAttribute("style", "display:none");
			newNode.setAttribute("rpe_script_node", "true");
			NamedNodeMap attrs = node.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++) {
				newNode.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
			}
			while (node.hasChildNodes()) {
				newNode.appendChild(node.getFirstChild());
			}
			return (Node) newNode;
		}

		return node;
	}

	/**
	 * Gets the highest ancestor in the hierarchy that has nodes somewhere among
	 * it's children that require substitution. This takes into account the
	 * zoom range - No need to do substitution outside this range.
	 * 
	 * @param node
	 * @param context
	 * @return
	 */
	public Node getHighestAncestorNeedingSubstitutions(Node node, TransformerContextImpl context) {
		// Walks up from node while the zoom range holds and the body-equivalent node has not been
		// reached. It keeps the highest ancestor that a transformer both can handle and requires
		// replacing, and null if none qualifies.
		if (node == null) {
			return null;
		}

		Node highestReplacementNode = null;
		// highestReplacementNode is still null here, so the walk always starts at node.
		for (Node tempNode = (highestReplacementNode != null ? (Node) highestReplacementNode
				: (Node) node); tempNode != null
				&& ModelSynchronizerUtil.isContainedInZoomRange(tempNode, context)
				&& container.getBodyEquivalentNode() != tempNode; tempNode = tempNode
				.getParentNode()) {
			for (int i = 0; i < nodeTransformers.size(); i++) {
				try {
					AbstractNodeTransformer transformer = nodeTransformers.get(i);
					transformer.setup(editor);
					if (transformer.canHandleNodeReplacement(tempNode, context)
							&& transformer.requiresNodeReplacement(tempNode, context)) {
						highestReplacementNode = tempNode;
					}
				} catch (Exception e) {
				}
			}
			// This check uses the starting node, not tempNode. When the starting node has no
			// visualization, every ancestor visited is recorded in turn, and the result is the
			// highest one.
			Node realNode = getRealNode(node);
			ModelSynchronizerAdapter adapter = getSynchronizerAdapter(realNode);
			if (adapter != null && adapter.hasNoVisualizationNode()) {
				highestReplacementNode = tempNode;
			}
		}

		return highestReplacementNode;
	}

	/**
	 * Removes nodes from model if needed. SHOULD ONLY BE CALLED AFTER
	 * ModelSynchronizer IS DONE ITS JOB
	 * 
	 * @param context
	 */
	public void cleanup(TransformerContext context) {
		// Detaches every node recorded in the context, skipping those that are already detached.
		// The list itself is not cleared.
		for (Iterator<Node> nodes = ((TransformerContextImpl) context).getNodesForCleanup()
				.iterator(); nodes.hasNext();) {
			Node node = (Node) nodes.next();
			if (node.getParentNode() != null) {
				node.getParentNode().removeChild(node);
			}
		}
	}

	/**
	 * Every transformer gets setup and a chance to save state, and a failure in one does not stop
	 * the others. restorePageState follows the same order.
	 */
	public void savePageState(Node node, TransformerContext context) {
		for (int i = 0; i < nodeTransformers.size(); i++) {
			try {
				AbstractNodeTransformer transformer = nodeTransformers.get(i);
				transformer.setup(editor);
				transformer.savePageState(node, context);
			} catch (Exception e) {
			}
		}
	}

	public void restorePageState(TransformerContext context) {
		for (int i = 0; i < nodeTransformers.size(); i++) {
			try {
				AbstractNodeTransformer transformer = nodeTransformers.get(i);
				transformer.setup(editor);
				transformer.restorePageState(context);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * A null document is never treated as a fragment.
	 */
	private boolean isFragment(Document doc) {
		if (doc != null && doc.getElementsByTagName("BODY").getLength() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Checks if node has no corresponding visualization (is only in the real
	 * model)
	 * 
	 * @param node
	 * @return
	 */
	public boolean hasNoVisualization(Node node) {
		// A null node counts as having no visualization. A node without an adapter counts as
		// having one.
		if (node == null) {
			return true;
		}

		Node realNode = getRealNode(node);
		ModelSynchronizerAdapter adapter = getSynchronizerAdapter(realNode);
		if (adapter != null) {
			return adapter.hasNoVisualizationNode();
		}

		return false;
	}

	/**
	 * Writes current Visualization Doc to given writer.
	 * 
	 * @param writer -
	 *            the writer to which the visualization doc should be output
	 */
	public void writeVisualizationPageSource(PrintWriter writer) {
		// Writes the serialized form of the whole visualization document.
		IDOMDocument doc = container.getVisualizationModel().getDocument();
		printNode(writer, (IDOMNode) doc);
	}

	/**
	 * Serializes by hand. It leaves out comments, taglib directives, comment tags, elements whose
	 * source is only an end tag, and attributes named "vizid" or containing "<". Text and other
	 * non-element nodes are written as their raw source.
	 */
	private void printNode(PrintWriter writer, IDOMNode node) {
		// Comment nodes are not printed
		if (node.getNodeType() == Node.COMMENT_NODE)
			return;

		if (node.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE
				|| node.getNodeType() == Node.DOCUMENT_NODE) {
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				printNode(writer, (IDOMNode) children.item(i));
			}
		} else if (node.getNodeType() == Node.ELEMENT_NODE) {
			if ("jsp:directive.taglib".equals(node.getNodeName())) {
				return;
			}
			if (((IDOMElement) node).isCommentTag()) {
				return;
			}
			// Don't print out elements that consist of just an end tag
			IStructuredDocumentRegion region = node.getFirstStructuredDocumentRegion();
			if (region != null) {
				ITextRegion firstRegion = region.getFirstRegion();
				if (firstRegion != null && "XML_END_TAG_OPEN".equals(firstRegion.getType())) {
					return;
				}
			}

			// Example: DIV with class="a" and id 7 gives <DIV class="a" vizid="7"> followed by its
			// children and </DIV>. Each attribute is written with a trailing space.
			writer.append("<");
			writer.append(node.getNodeName());
			writer.append(" ");
			NamedNodeMap attrs = node.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++) {
				Attr attr = (Attr) attrs.item(i);
				String attrName = attr.getName();
				if (attrName != null && !attrName.contains("<")
						&& !"vizid".equals(attrName)) {
					writer.append(attrName);
					writer.append("=\"");
					// Escape double quotes inside the attribute value
					writer.append(attr.getValue().replace("\"", "&quot;"));
					writer.append("\" ");
				}
			}
			// The id written here comes from user data, so the output carries the id in force now,
			// not any vizid attribute from the source.
			String nodeId = (String) node.getUserData("vizid");
			if (nodeId != null) {
				writer.append("vizid");
				writer.append("=\"");
				writer.append(nodeId);
				writer.append("\"");
			}

			boolean emptyTag = false;
			NodeList children = node.getChildNodes();

			// Only childless elements can be self-closed: those whose content model omits the end
			// tag or declares EMPTY content. Example: a BR with no children becomes <BR
			// vizid="3"/>.
			if (children.getLength() == 0) {
				ModelQuery modelQuery = ModelQueryUtil.getModelQuery(node.getOwnerDocument());
				if (modelQuery != null) {
					CMElementDeclaration elementDecl = modelQuery
							.getCMElementDeclaration((Element) node);
					if (elementDecl != null) {
						String ommission = (String) elementDecl
								.getProperty("omitType");
						if (ommission != null
								&& (ommission.equals("omitEnd")
										|| ommission.equals("omitEndDefault") || ommission
										.equals("omitEndMust"))) {
							emptyTag = true;
						}
						if (elementDecl.getContentType() == CMElementDeclaration.EMPTY) {
							emptyTag = true;
						}
					}
				}

			}
			if (emptyTag) {
				writer.append("/>");
			} else {
				writer.append(">");
			}
			for (int i = 0; i < children.getLength(); i++) {
				printNode(writer, (IDOMNode) children.item(i));
			}
			if (!emptyTag) {
				// end tag
				writer.append("</");
				writer.append(node.getNodeName());
				writer.append(">");
			}
		} else {
			writer.append(((IDOMNode) node).getSource());
		}
	}

	/**
	 * Uses the same serializer as writeVisualizationPageSource, but for one node and its subtree.
	 */
	public String getNodeSource(Node node) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		printNode(printWriter, (IDOMNode) node);
		return writer.toString();
	}

	/**
	 * node is whatever now stands at the processed position: the replacement, the original, the
	 * detached node after remove-self, or null after remove-subtree. The flag is also true for
	 * both removal cases.
	 */
	public class ReplacementNodeResults {
		private Node node;

		private boolean containsReplacedNodes;

		public ReplacementNodeResults(Node node, boolean containsReplacedNodes) {
			this.node = node;
			this.containsReplacedNodes = containsReplacedNodes;
		}

		public boolean containsReplacedNodes() {
			return containsReplacedNodes;
		}

		public Node getNode() {
			return node;
		}
	}
}
