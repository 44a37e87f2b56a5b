/*
 * Pushes pending source-model changes into the design pane's visualization by handing each
 * structural, text or attribute change to the project's registered node transformers. A structural
 * pass first runs every pending removal, then handles the root adapter (unless skipped) and each
 * remaining adapter with changes. For each such node it first tries a full visualization
 * replacement, then falls back to rebuilding or adding children and updating text. Replacement
 * regenerates a clone of the node, runs static, non-WYSIWYG and dynamic substitutions on it in
 * that order, then swaps the visualization and drops the subtree's adapters from the pending list.
 * While the design pane is zoomed in, removals, additions, text updates and attribute handling
 * (after any replacement) skip nodes outside the zoomed subtree.
 */
package com.ibm.etools.rpe.internal.model.adapters;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.internal.model.ModelTransformersRegistryReader;
import com.ibm.etools.rpe.internal.model.TransformerContextImpl;
import com.ibm.etools.rpe.internal.model.TransformerManager;
import com.ibm.etools.rpe.internal.ui.DesignPaneController;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.model.AbstractNodeTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.rpe.util.NodeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class ModelSynchronizerUtil {
	/**
	 * Custom-property key whose value is a list of node ids; processStructureChangeForNode clears
	 * and rebuilds all child visualizations of any node whose id is in that list.
	 */
	public static final String FAILED_DELETE_REPLACEMENT_NODE_IDS_KEY = "failed_delete_replacement_nodes"; //$NON-NLS-1$

	private ModelSynchronizerUtil() {}

	/**
	 * Runs handleNodeRemoval, with id cleanup, for every pending removal of every adapter that has
	 * an entry in the adapter-to-container map; adapters without an entry are skipped.
	 */
	static void propagateNodeRemovals(TransformerContextImpl context) {
		// Handle the pending node removals of every adapter with changes.
		List<ModelSynchronizerAdapter> adaptersWithPendingChanges = context.getModelChangeContainer().getAdaptersWithChanges();

		for (int i = 0; i < adaptersWithPendingChanges.size(); i++) {
			ModelSynchronizerAdapter adapter = (ModelSynchronizerAdapter) adaptersWithPendingChanges.get(i);
			NodeStructuralChangeContainer container = (NodeStructuralChangeContainer) context.getModelChangeContainer().getAdapterToChangeContainerMap().get(adapter);

			if (container != null) {
				// A copy is iterated because a handled removal is taken off its parent's pending
				// list, which can be this same list, and changing it while iterating it directly
				// would fail.
				Iterator<Node> removedNodesIter = new ArrayList<Node>(container.getPendingNodeRemovals()).iterator();
				while (removedNodesIter.hasNext()) {
					handleNodeRemoval(removedNodesIter.next(), context, true);
				}
			}
		}
	}

	/**
	 * Removals always run before any additions so stale visualizations are gone first; skipSelf
	 * only stops the root adapter being processed, not its removal from the list.
	 */
	static void processStructureChange(TransformerContextImpl context, boolean skipSelf) {
		List<ModelSynchronizerAdapter> adaptersWithPendingChanges = context.getModelChangeContainer().getAdaptersWithChanges();


		try {
			// Process all pending node removals first.
			propagateNodeRemovals(context);

			if (!skipSelf) {
				processStructureChangeForNode(context.getModelChangeContainer().getRootAdapter(), context);
			}
			// Taken out of the list in both cases so the loop below never processes the root a
			// second time.
			adaptersWithPendingChanges.remove(context.getModelChangeContainer().getRootAdapter());
			// The list is drained from the head rather than indexed, because a replacement can
			// remove descendant adapters from this same list while the loop runs.
			while (!adaptersWithPendingChanges.isEmpty()) {
				ModelSynchronizerAdapter adapter = adaptersWithPendingChanges.remove(0);
				processStructureChangeForNode((ModelSynchronizerAdapter) adapter, context);
			}
		}
		finally {
			// Runs even when processing throws, so the pending list never carries changes into the
			// next pass and transformer cleanup always happens.
			adaptersWithPendingChanges.clear();
			context.getEditor().getModelContainer().getTransformerManager().cleanup(context);
		}
	}

	/**
	 * Only element and document nodes are handled; any other node type returns without effect.
	 * Three stages are tried in order, each returning early: a full replacement, a rebuild for ids
	 * listed under the failed-delete key, then pending additions and text updates.
	 */
	static void processStructureChangeForNode(ModelSynchronizerAdapter adapter, TransformerContextImpl context) {
		Node parent = ((ModelSynchronizerAdapter) adapter).getNode();
		TransformerManager transformerManager = context.getEditor().getModelContainer().getTransformerManager();

		if (parent.getNodeType() == Node.ELEMENT_NODE || parent.getNodeType() == Node.DOCUMENT_NODE) {
			if (transformerManager.canReplaceNodeVisualization(parent, context)) {
				if (handleVisualizationReplacement(parent, context, transformerManager)) {
					return;
				}
			}

			// Nodes whose replacement failed to delete get all their children cleared and re-added.
			List<String> replacementNodeIds = (List<String>) context.getCustomProperties().get(FAILED_DELETE_REPLACEMENT_NODE_IDS_KEY);
			// Null when no replacement has failed to delete during this context, in which case the
			// rebuild stage is skipped.
			if (replacementNodeIds != null) {
				String parentNodeId = transformerManager.getNodeId(parent);
				if (replacementNodeIds.contains(parentNodeId)) {
					// The script clears every child visualization of the node by id, after which
					// each element child is replaced or added again, and text is refreshed with
					// replacement bypassed because it was already tried above.
					String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/domsync/RemoveAllChildNodes.js", new Object[] { parentNodeId }); //$NON-NLS-1$
					context.getEditor().getDesignPaneController().executeScript(script);

					// Re-add all children of this node.
					NodeList children = parent.getChildNodes();
					for (int i = 0; i < children.getLength(); i++) {
						Node child = children.item(i);
						if (child.getNodeType() == Node.ELEMENT_NODE) {
							if (!handleVisualizationReplacement(child, context, transformerManager)) {
								handleNodeAddition(child, context);
							}
						}
					}
					handleTextNodeChanges(transformerManager.getRealNode(parent), true, context);
					// The node is now shown from its plain children, so it is no longer flagged as
					// using a replaced visualization.
					adapter.setUsingReplacedVisualization(false);
					return;
				}
			}

			NodeStructuralChangeContainer container = (NodeStructuralChangeContainer) context.getModelChangeContainer().getAdapterToChangeContainerMap().get(adapter);
			// The container may be null.
			if (container != null) {
				// Do node additions first.
				NodeList children = parent.getChildNodes();
				// Children are walked from last to first, and only those listed as pending
				// additions are added, each first offered for replacement.
				for (int i = children.getLength(); i > -1; i--) {
					Node node = children.item(i);
					if (container.getPendingNodeAdditions().contains(node)) {
						if (!handleVisualizationReplacement(node, context, context.getEditor().getModelContainer().getTransformerManager())) {
							handleNodeAddition(node, context);
						}
					}
				}

				// Do text content modifications.
				if (container.hasPendingTextNodeModifications()) {
					// Replacement is not bypassed here, so a text change can still cause the
					// parent's whole visualization to be replaced.
					handleTextNodeChanges(parent, false, context);
				}
			}
		}
	}

	/**
	 * Maps the node to its real node, then scans the map keys for the adapter whose node is that
	 * exact object; returns null for a null node, a missing model change container or no match.
	 * Cost grows with the number of adapters in the map.
	 */
	static NodeStructuralChangeContainer getNodeChangeContainer(TransformerContextImpl context, Node node) {
		if (node == null) {
			return null;
		}
		node = context.getEditor().getModelContainer().getTransformerManager().getRealNode(node);
		ModelStructuralChangeContainer modelChangeContainer = context.getModelChangeContainer();
		if (modelChangeContainer != null) {
			Iterator<ModelSynchronizerAdapter> adaptersIter = modelChangeContainer.getAdapterToChangeContainerMap().keySet().iterator();
			while (adaptersIter.hasNext()) {
				ModelSynchronizerAdapter adapter = adaptersIter.next();
				if (node == ((Node) adapter.getNode())) {
					return (NodeStructuralChangeContainer) modelChangeContainer.getAdapterToChangeContainerMap().get(adapter);
				}
			}
		}
		return null;
	}

	/**
	 * Returns true only when a substitution changed the visualization, meaning the caller must not
	 * also add the node. The work starts at the highest ancestor needing substitutions, if any, so
	 * a change inside a replaced region rebuilds the whole region.
	 */
	static boolean handleVisualizationReplacement(Node node, TransformerContextImpl context, TransformerManager transformerManager) {
		// The body equivalent node is never replaced here.
		if (context.getEditor().getModelContainer().getBodyEquivalentNode() == node) {
			return false;
		}
		Node highestReplacementNode = transformerManager.getHighestAncestorNeedingSubstitutions(node, context);
		if (highestReplacementNode != null) {
			node = highestReplacementNode;
		}
		ModelSynchronizerAdapter adapter = transformerManager.getSynchronizerAdapter(node);
		if (adapter == null) {
			return false;
		}
		Node realNode = transformerManager.getRealNode(node);
		// Read before any change so the not-replaced branch knows whether children were previously
		// shown through a replacement.
		boolean wasUsingReplacedVisualization = adapter.isUsingReplacedVisualization();

		// Reset first so that the value read after the substitutions reflects only this pass.
		adapter.setNoVisualizationNode(false);

		transformerManager.savePageState(realNode, context);

		Node clonedNode = transformerManager.generateVisualizationNode(realNode, context);

		boolean isReplaced = false;
		// Each substitution pass works on the previous pass's output: if the static pass replaces
		// nodes, the non-WYSIWYG pass then runs on that result, and so on; any one pass replacing
		// sets isReplaced.
		TransformerManager.ReplacementNodeResults staticResults = transformerManager.applyNodeSubstitutions(clonedNode, AbstractNodeTransformer.REPLACEMENT_TYPE.STATIC, context);
		if (staticResults.containsReplacedNodes()) {
			clonedNode = staticResults.getNode();
			isReplaced = true;
		}

		TransformerManager.ReplacementNodeResults nonWysiwygResults = transformerManager.applyNodeSubstitutions(clonedNode, AbstractNodeTransformer.REPLACEMENT_TYPE.NON_WYSIWYG, context);
		if (nonWysiwygResults.containsReplacedNodes()) {
			clonedNode = nonWysiwygResults.getNode();
			isReplaced = true;
		}

		TransformerManager.ReplacementNodeResults dynamicResults = transformerManager.applyNodeSubstitutions(clonedNode, AbstractNodeTransformer.REPLACEMENT_TYPE.DYNAMIC, context);
		if (dynamicResults.containsReplacedNodes()) {
			clonedNode = dynamicResults.getNode();
			isReplaced = true;
		}

		if (isReplaced) {
			if (!adapter.hasNoVisualizationNode()) {
				// The node had non-null replacement nodes.
				handleNodeRemoval(realNode, context, false);
				// The old visualization is removed without dropping ids, the escaped clone source
				// is added in its place, and the parent's text is refreshed.
				handleNodeAddition(realNode, escape(transformerManager.getNodeSource(clonedNode)), context);
				handleTextNodeChanges(realNode.getParentNode(), true, context);
			}
			else {
				// The node had null replacement nodes. Iterate through child nodes of clonedNode to handle removal/additions.
				handleNodeRemoval(realNode, context, false);
				// When the replacement left no visualization node for the node itself, each
				// element child of the clone is removed by its real node and its source added
				// against the real node, so only the children appear.
				if (clonedNode != null && clonedNode.getChildNodes().getLength() > 0) {
					NodeList children = clonedNode.getChildNodes();
					for (int i = 0; i < children.getLength(); i++) {
						Node child = children.item(i);
						if (child.getNodeType() == Node.ELEMENT_NODE) {
							handleNodeRemoval(transformerManager.getRealNode(child), context, false);
							handleNodeAddition(realNode, escape(transformerManager.getNodeSource(child)), context);
						}
					}
					handleTextNodeChanges(realNode, true, context);
				}
			}

			// Remove this adapter and its descendants from the pending changes list
			// so they are not processed again.
			removeAdapterFromPendingChangesList((IDOMNode) realNode, context);
			transformerManager.restorePageState(context);

			return true;
		}
		else {
			// The node will not be using replaced visualization. Any children visualizations
			// which were replaced are removed and added again without replacement.
			if (wasUsingReplacedVisualization) {
				// All element children are removed, with their ids, before any is added back, and
				// each re-added child gets its own chance at replacement.
				NodeList children = realNode.getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					Node child = children.item(i);
					if (child.getNodeType() == Node.ELEMENT_NODE) {
						handleNodeRemoval(child, context, true);
					}
				}
				for (int i = 0; i < children.getLength(); i++) {
					Node child = children.item(i);
					if (child.getNodeType() == Node.ELEMENT_NODE) {
						if (!handleVisualizationReplacement(child, context, transformerManager)) {
							handleNodeAddition(child, context);
						}
					}
				}
				handleTextNodeChanges(realNode, true, context);
				adapter.setUsingReplacedVisualization(false);
			}
			return false;
		}
	}

	/**
	 * A null value marks an attribute removal, otherwise a modification; the matching context type
	 * lets transformers tell the two apart. The final cleanup is reached only when neither the
	 * replacement nor the zoom check returns early.
	 */
	static void handleAttributeChange(final RichPageEditor editor, Element node, Attr attribute, String value) {
		String attrName = null;
		if (attribute != null) {
			attrName = attribute.getName();
		}
		TransformerContextImpl context;
		if (value == null) {
			context = new TransformerContextImpl(editor, TransformerContext.CHANGE_TYPE.ATTRIBUTE_REMOVAL, node, attrName);
		}
		else {
			context = new TransformerContextImpl(editor, TransformerContext.CHANGE_TYPE.ATTRIBUTE_MODIFY, node, attrName);
		}

		if (editor.getModelContainer().getTransformerManager().canReplaceNodeVisualization(node, context)) {
			if (handleVisualizationReplacement(node, context, editor.getModelContainer().getTransformerManager())) {
				return;
			}
		}

		// In zoom mode only nodes in the zoom range are handled.
		if (editor.getDesignPaneController().isZoomedIn() && !isContainedInZoomRange(node, context)) {
			return;
		}

		String vizid = editor.getModelContainer().getTransformerManager().getNodeId(node);

		// Nodes with no visualization id have nothing shown to update, so no transformer is
		// consulted.
		if (vizid != null) {
			List<AbstractNodeTransformer> transformers = ModelTransformersRegistryReader.getInstance().getNodeTransformers(editor.getModelContainer().getProject());
			for (int i = 0; i < transformers.size(); i++) {
				AbstractNodeTransformer transformer = transformers.get(i);
				// Setup the transformer.
				transformer.setup(editor);
				try {
					// Transformers are consulted in registry order and the first one that reports
					// the change handled stops the loop; exceptions are swallowed so one
					// transformer cannot block the rest.
					if (transformer.canHandleNodeUpdate(node, context)) {
						if (value == null) {
							if (transformer.handleAttributeRemoval(node, attribute, context)) {
								break;
							}
						}
						else {
							if (transformer.handleAttributeChange(node, attribute, context)) {
								break;
							}
						}
					}
				}
				catch (Exception e) {
					// Exceptions from a transformer are ignored.
				}
			}
		}
		editor.getModelContainer().getTransformerManager().cleanup(context);
	}

	/**
	 * With bypassVisualization false, a replacement of the parent is tried first and ends the call
	 * if it succeeds; otherwise the first transformer that handles the text modification ends the
	 * call.
	 */
	static void handleTextNodeChanges(Node parent, boolean bypassVisualization, TransformerContextImpl context) {

		// In zoom mode only nodes in the zoom range are handled.
		if (context.getEditor().getDesignPaneController().isZoomedIn() && !isContainedInZoomRange(parent, context)) {
			return;
		}

		if (!bypassVisualization) {
			if (context.getEditor().getModelContainer().getTransformerManager().canReplaceNodeVisualization(parent, context)) {
				if (handleVisualizationReplacement(parent, context, context.getEditor().getModelContainer().getTransformerManager())) {
					return;
				}
			}
		}

		String nodeId = context.getEditor().getModelContainer().getTransformerManager().getNodeId(parent);

		if (nodeId != null) {
			List<AbstractNodeTransformer> transformers = ModelTransformersRegistryReader.getInstance().getNodeTransformers(context.getEditor().getModelContainer().getProject());
			for (int i = 0; i < transformers.size(); i++) {
				AbstractNodeTransformer transformer = transformers.get(i);
				// Setup the transformer.
				transformer.setup(context.getEditor());
				try {
					if (transformer.canHandleNodeUpdate(parent, context)) {
						if (transformer.handleTextNodeModifications(parent, context)) {
							return;
						}
					}
				}
				catch (Exception e) {
					// Exceptions from a transformer are ignored.
				}
			}
		}
	}

	/**
	 * Pre-removal and post-removal hooks run on every transformer, while the main removal stops at
	 * the first transformer returning true. Nodes without a visualization id are skipped entirely,
	 * including id cleanup.
	 */
	static void handleNodeRemoval(Node node, TransformerContextImpl context, boolean shouldRemoveIds) {
		// In zoom mode only nodes in the zoom range are handled.
		if (context.getEditor().getDesignPaneController().isZoomedIn() && !isContainedInZoomRange(node, context)) {
			return;
		}

		String nodeId = context.getEditor().getModelContainer().getTransformerManager().getNodeId(node);

		if (nodeId != null) {

			List<AbstractNodeTransformer> transformers = ModelTransformersRegistryReader.getInstance().getNodeTransformers(context.getEditor().getModelContainer().getProject());
			for (int transCount = 0; transCount < transformers.size(); transCount++) {
				AbstractNodeTransformer transformer = transformers.get(transCount);
				// Setup the transformer.
				transformer.setup(context.getEditor());
				try {
					transformer.handleNodePreRemoval(node, context);
				}
				catch (Exception e) {
					// Exceptions from a transformer are ignored.
				}
			}

			for (int transCount = 0; transCount < transformers.size(); transCount++) {
				AbstractNodeTransformer transformer = transformers.get(transCount);
				// Setup the transformer.
				transformer.setup(context.getEditor());
				try {
					if (transformer.canHandleNodeUpdate(node, context)) {
						if (transformer.handleNodeRemoval(node, context)) {

							// The removal has been handled, so it is no longer pending on the parent.
							NodeStructuralChangeContainer nodeChanges = getNodeChangeContainer(context, node.getParentNode());
							if (nodeChanges != null) {
								nodeChanges.getPendingNodeRemovals().remove(node);
							}
							break;
						}
					}
				}
				catch (Exception e) {
					// Exceptions from a transformer are ignored.
				}
			}
			// Always do a post-processing step.
			for (int transCount = 0; transCount < transformers.size(); transCount++) {
				AbstractNodeTransformer transformer = transformers.get(transCount);
				// Setup the transformer.
				transformer.setup(context.getEditor());
				try {
					transformer.handleNodePostRemoval(node, context);
				}
				catch (Exception e) {
					// Exceptions from a transformer are ignored.
				}
			}

			// Only done when requested, because replacement paths remove a visualization and add
			// its replacement without dropping the ids.
			if (shouldRemoveIds) {
				// Remove the IDs of the whole subtree.
				removeSubtreeIds(node, context);
			}
		}
	}

	/**
	 * Builds the node's visualization, escapes its source and delegates to the overload; the zoom
	 * check repeats there but returning here avoids generating the visualization for skipped
	 * nodes.
	 */
	static void handleNodeAddition(Node node, TransformerContextImpl context) {
		// In zoom mode only nodes in the zoom range are handled.
		if (context.getEditor().getDesignPaneController().isZoomedIn() && !isContainedInZoomRange(node, context)) {
			return;
		}
		Node newNode = context.getEditor().getModelContainer().getTransformerManager().generateVisualizationNode(node, context);
		String nodeSource = escape(context.getEditor().getModelContainer().getTransformerManager().getNodeSource(newNode));
		handleNodeAddition(node, nodeSource, context);
	}

	/**
	 * Unlike removal, this runs without checking for a visualization id. Pre-addition and
	 * post-addition hooks run on every transformer; the main addition stops at the first
	 * transformer that returns true and clears the node from its parent's pending additions.
	 */
	static void handleNodeAddition(Node node, String nodeSource, TransformerContextImpl context) {
		// In zoom mode only nodes in the zoom range are handled.
		if (context.getEditor().getDesignPaneController().isZoomedIn() && !isContainedInZoomRange(node, context)) {
			return;
		}

		// Let node transformers perform any preprocessing before addition.
		List<AbstractNodeTransformer> transformers = ModelTransformersRegistryReader.getInstance().getNodeTransformers(context.getEditor().getModelContainer().getProject());
		for (int transCount = 0; transCount < transformers.size(); transCount++) {
			AbstractNodeTransformer transformer = transformers.get(transCount);
			// Setup the transformer.
			transformer.setup(context.getEditor());
			try {
				transformer.handleNodePreAddition(node, context);
			}
			catch (Exception e) {
				// Exceptions from a transformer are ignored.
			}
		}

		for (int transCount = 0; transCount < transformers.size(); transCount++) {
			AbstractNodeTransformer transformer = transformers.get(transCount);
			// Setup the transformer.
			transformer.setup(context.getEditor());
			try {
				if (transformer.canHandleNodeUpdate(node, context)) {
					if (transformer.handleNodeAddition(node, nodeSource, context)) {

						// The addition has been handled, so it is no longer pending on the parent.
						NodeStructuralChangeContainer nodeChanges = getNodeChangeContainer(context, node.getParentNode());
						if (nodeChanges != null) {
							nodeChanges.getPendingNodeAdditions().remove(node);
						}
						break;
					}
				}
			}
			catch (Exception e) {
				// Exceptions from a transformer are ignored.
			}
		}

		// Always do some post-processing after the node is added.
		for (int transCount = 0; transCount < transformers.size(); transCount++) {
			AbstractNodeTransformer transformer = transformers.get(transCount);
			// Setup the transformer.
			transformer.setup(context.getEditor());
			try {
				transformer.handleNodePostAddition(node, context);
			}
			catch (Exception e) {
				// Exceptions from a transformer are ignored.
			}
		}
	}

	/**
	 * In zoom mode the visible region is decorated again before scrollbars are reset and positions
	 * are gathered for the repaint.
	 */
	static void resetEditorUI(RichPageEditor editor) {
		DesignPaneController controller = editor.getDesignPaneController();
		if (controller.isZoomedIn()) {
			controller.decorateVisibleRegion();
		}
		controller.getScrollManager().resetScrollbars();
		controller.gatherPositionsAndRepaint();
	}

	/**
	 * Walks up the parent chain comparing each node by identity with the zoomed-in node, so the
	 * zoomed node itself counts as contained. When not zoomed in every node counts, while a null
	 * node under zoom does not.
	 */
	public static boolean isContainedInZoomRange(Node testNode, TransformerContextImpl context) {
		boolean isContained = false;
		if (context.getEditor().getDesignPaneController().isZoomedIn()) {
			while (testNode != null) {
				if (testNode == context.getEditor().getDesignPaneController().getZoomedInNode()) {
					isContained = true;
					break;
				}
				else {
					testNode = testNode.getParentNode();
				}
			}
		}
		else {
			isContained = true;
		}
		return isContained;
	}

	/**
	 * Does nothing unless the change is structural. Recurses through every child, but only element
	 * nodes carry an adapter that is removed from the pending list.
	 */
	static void removeAdapterFromPendingChangesList(IDOMNode node, TransformerContextImpl context) {
		if (context.getChangeType() == TransformerContext.CHANGE_TYPE.STRUCTURAL) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				ModelSynchronizerAdapter adapter = (ModelSynchronizerAdapter) node.getExistingAdapter(ModelSynchronizerAdapter.ADAPTER_KEY);
				if (adapter != null) {
					List<ModelSynchronizerAdapter> adaptersWithPendingChanges = context.getModelChangeContainer().getAdaptersWithChanges();
					adaptersWithPendingChanges.remove(adapter);
				}
			}
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				removeAdapterFromPendingChangesList((IDOMNode) children.item(i), context);
			}
		}
	}

	static void removeSubtreeIds(Node node, TransformerContextImpl context) {
		TransformerManager manager = context.getEditor().getModelContainer().getTransformerManager();
		// The iterator starts at the node itself and yields only elements, so the node's own id is
		// removed along with every descendant's.
		NodeIterator nodeIter = ((DocumentTraversal) NodeUtil.getDocument(node)).createNodeIterator(node, NodeFilter.SHOW_ELEMENT, null, false);
		Node checkNode = nodeIter.nextNode();
		while (checkNode != null) {
			String nodeId = manager.getNodeId(checkNode);
			// Null and empty ids are skipped, so only real ids are passed to removeNodeId.
			if (nodeId != null && !"".equals(nodeId)) { //$NON-NLS-1$
				manager.removeNodeId(nodeId);
			}
			checkNode = nodeIter.nextNode();
		}
	}

	/**
	 * Backslashes are doubled first so the backslashes added by the later replacements are not
	 * doubled again. For example a tab becomes a backslash followed by t, and a"b becomes a\"b,
	 * giving text that can sit inside a quoted string literal.
	 */
	private static String escape(String original) {
		String newString = original.replace("\\", "\\\\").replace("\n", "\\n").replace("\t", "\\t").replace("\r", "\\r").replace("\b", "\\b").replace("\f", "\\f") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
		.replace("\"", "\\\"").replace("'", "\\'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return newString;
	}
}
