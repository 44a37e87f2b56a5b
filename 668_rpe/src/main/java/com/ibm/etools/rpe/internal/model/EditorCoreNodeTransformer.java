package com.ibm.etools.rpe.internal.model;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.internal.model.adapters.ModelStructuralChangeContainer;
import com.ibm.etools.rpe.internal.model.adapters.ModelSynchronizerAdapter;
import com.ibm.etools.rpe.internal.model.adapters.NodeStructuralChangeContainer;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.model.AbstractNodeTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.BrowserBusyException;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.rpe.util.NodeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Node transformer which performs no transformations on the nodes passed, but
 * runs helper scripts in the browser to synchronize the visualization DOM
 * structure with the model.
 */
public class EditorCoreNodeTransformer extends AbstractNodeTransformer 
{
	/**
	 * Keys in the per-transformer page state map; savePageState writes both and restorePageState
	 * scrolls only when both are present.
	 */
	private static final String STATE_SCROLL_TOP = "scrollTop";
	private static final String STATE_SCROLL_LEFT = "scrollLeft";

	/**
     * Returns true to signify that this transformer can handle changes that affect the entire node.
     * 
     * @return always true
     */
    public boolean canHandleNodeUpdate(Node node, TransformerContext context)
    {
        // Returning true sends every whole-node update to this transformer, so no node type is
        // left unhandled.
        return true;
    }
    
	/**
	 * Manipulates the visualization node set the attribute
	 */
	public boolean handleAttributeChange(Node node, Attr attr, TransformerContext context) 
	{
		
		// The attribute value is escaped before being put into the script; the attribute name is
		// passed as is.
		String nodeId = getNodeId(node);
		
		String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/domsync/SetNodeAttribute.js", new Object[] { nodeId,
				attr.getName(), escape(attr.getValue())});
		
		return executeScript(script);

	}

	/**
	 * Manipulates the visualization node remove the attribute
	 */
	public boolean handleAttributeRemoval(Node node, Attr attr, TransformerContext context) 
	{
		String nodeId = getNodeId(node);
		
		String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/domsync/RemoveNodeAttribute.js", new Object[] { nodeId,
				attr.getName()});
		
		return executeScript(script);
		
	}

	/**
	 * Manipulates the visualization node set the content to the element
	 */
	public boolean handleTextNodeModifications(Node node, TransformerContext context) 
	{
		// walk up to the nearest node that has a visualization node
		Node realNode = node;
		Node sendNode = null;
		Node checkNode = null;
		boolean underBody = false;

		ModelContainer modelContainer = ((TransformerContextImpl) context).getEditor().getModelContainer();
		
		TransformerManager transformerManager = modelContainer.getTransformerManager();
		ModelSynchronizerAdapter adapter = transformerManager.getSynchronizerAdapter(realNode);
		// Climbs past nodes whose adapter reports no visualization node. The walk stops at the
		// first node with no adapter at all and treats it as the target.
		while (adapter != null && adapter.hasNoVisualizationNode())
		{
			realNode = realNode.getParentNode();
			adapter = transformerManager.getSynchronizerAdapter(realNode);
		}

		// Reached when the walk runs past the document root, so there is no visualization node to
		// update.
		if (realNode == null)
		{
			return false;
		}

		// go up the parents and check that the node is somewhere in the body
		checkNode = realNode;
		while (checkNode != null)
		{
			// Compared by identity, so the result depends on the model container having the exact
			// body node set.
			if (checkNode == modelContainer.getBodyEquivalentNode())
			{
				underBody = true;
				break;
			}
			checkNode = checkNode.getParentNode();
		}

		// optimization to not send a node
		// that is not under the body
		if (!underBody)
		{
			// Reports success without a script, because text outside the body is not shown.
			return true;
		}

		sendNode = transformerManager.generateVisualizationNode(realNode, context);

		TransformerManager.ReplacementNodeResults result;
		// The three substitution passes run in order: static, then non-WYSIWYG, then dynamic. Each
		// pass works on the result of the one before, so reordering them changes the node that is
		// sent.
		result = transformerManager.applyNodeSubstitutions(sendNode, REPLACEMENT_TYPE.STATIC, context);
		if (result.containsReplacedNodes())
		{
			sendNode = result.getNode();
		}
		
		result = transformerManager.applyNodeSubstitutions(sendNode, REPLACEMENT_TYPE.NON_WYSIWYG, context);
		if (result.containsReplacedNodes())
		{
			sendNode = result.getNode();
		}
		
		result = transformerManager.applyNodeSubstitutions(sendNode, REPLACEMENT_TYPE.DYNAMIC, context);
		if (result.containsReplacedNodes())
		{
			sendNode = result.getNode();
		}
		
		StringBuffer buffer = new StringBuffer();
		// The iterator walks the whole subtree, but only direct children of sendNode are listed
		// below; deeper descendants are skipped.
		NodeIterator nodeIter = ((DocumentTraversal) NodeUtil.getDocument(sendNode)).createNodeIterator(sendNode, NodeFilter.SHOW_ALL, null, false);

		checkNode = nodeIter.nextNode(); // skip the root node itself
		checkNode = nodeIter.nextNode();
		while (checkNode != null)
		{

			// Builds a list of quoted entries such as "'[t]hello', '[e]id7', ". Text children
			// carry their escaped text and element children carry their node id. Other node types
			// are left out.
			if (checkNode.getParentNode() == sendNode)
			{
				if (checkNode.getNodeType() == Node.TEXT_NODE)
				{
					buffer.append("\'");
					buffer.append("[t]" + escape(checkNode.getNodeValue()));
					buffer.append("\'");
					buffer.append(", ");
				}
				else if (checkNode.getNodeType() == Node.ELEMENT_NODE)
				{
					buffer.append("\'");
					buffer.append("[e]" + escape(getNodeId(checkNode)));
					buffer.append("\'");
					buffer.append(", ");
				}
			}

			checkNode = nodeIter.nextNode();
		}
		
		
		// Drops the trailing ", ". With no text or element children the list stays empty.
		if (buffer.length() > 2)
		{
			buffer.delete(buffer.length() - 2, buffer.length());
		}
		
		// The id sent is realNode's, not sendNode's, so the browser side finds the element by its
		// model id.
		String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/domsync/ModifyTextNodes.js", new Object[] { getNodeId(realNode),
				buffer.toString() });
		
		return executeScript(script);

	}

    /* (non-Javadoc)
     * @see com.ibm.etools.rpe.model.AbstractNodeTransformer#handleNodePostRemoval(org.w3c.dom.Node, com.ibm.etools.rpe.model.TransformerContext)
     */
	public void handleNodePostRemoval(Node node, TransformerContext context) 
	{
        // check to see if the body still exists
		// if not, refresh the page.
		ModelContainer modelContainer = ((RichPageEditor) context.getEditorContext()).getModelContainer();
		Node bodyEquivalentNode = modelContainer.getBodyEquivalentNode();

		if (bodyEquivalentNode != null)
		{
			String bEquivalentEthId = getNodeId(bodyEquivalentNode);
			Node bEquivalentVizNode = modelContainer.getTransformerManager().getNode(bEquivalentEthId);

			// A visualization body with no parent is taken as detached. A missing or detached body
			// forces a full page refresh.
			if ((bEquivalentVizNode == null)
					|| (bEquivalentVizNode.getNodeType() == Node.ELEMENT_NODE && bEquivalentVizNode.getParentNode() == null))
			{
				context.getEditorContext().refreshPage(0);
			}
		}
	}

	/**
	 * Returns false when the browser reports a failed removal or is busy. A failed removal may
	 * record a replacement root so the node can be restored later.
	 */
	public boolean handleNodeRemoval(Node node, TransformerContext context) 
	{

		ModelSynchronizerAdapter adapter = ((RichPageEditor) getEditorContext()).getModelContainer().getTransformerManager().getSynchronizerAdapter(
				node);
		// Nodes with no visualization counterpart have nothing to remove on the browser side.
		if (adapter != null && adapter.hasNoVisualizationNode())
		{
			return true;
		}

		// Ignore deletion of directive.taglib
		if ("directive.taglib".equals(node.getLocalName()))
		{
			return true;
		}
		
		// removing a subtree that contains the body needs a full refresh
		if (isBodyIncludedInSubtree(node))
		{
			// Removing the body cannot be mirrored node by node, so the whole page is refreshed.
			getEditorContext().refreshPage(0);
			return true;
		}

		String nodeId = getNodeId(node);
		boolean b = false;
		
		String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/domsync/RemoveNode.js", new Object[] {nodeId});
		
		try
		{
			// The script result is cast to Boolean, so RemoveNode.js must return a boolean.
			b =  (Boolean) evaluateScript(script);

			// this is a removal that failed.  See if there are any pending
			// additions so that it can be restored.
			if (!b)
			{

				// track the node IDs in this list for the replacement root
				// nodes lookups
				List<String> replacementRoots = getReplacementRootNodesList(context, true);

				TransformerContextImpl cxt = (TransformerContextImpl) context;
				ModelStructuralChangeContainer modelContainer = cxt.getModelChangeContainer();
				if (modelContainer != null)
				{
					// must iterate through the dirty adapters which are in
					// the processing queue also (in modelContainer)
					for (ModelSynchronizerAdapter adapterInList : modelContainer.getAdaptersWithChanges())
					{
						// Only the first adapter whose pending removals contain this node is
						// recorded, because of the break.
						NodeStructuralChangeContainer nodeCon = (NodeStructuralChangeContainer) modelContainer.getAdapterToChangeContainerMap().get(adapterInList);

						if (nodeCon != null && nodeCon.getPendingNodeRemovals().contains(node))
						{
							replacementRoots.add(getNodeId(adapterInList.getNode()));
							break;
						}
					}
				}
			}

		}
		catch (BrowserBusyException e)
		{
			// the removal is reported as failed
		}

		// Still false when BrowserBusyException was thrown, since b keeps its initial value.
		return b;
	}

	/**
	 * Determines whether a body is contained in a subtree
	 * 
	 * @param root
	 *            The root of a subtree
	 * @return True if a body is contained in a subtree and false otherwise
	 */
	private boolean isBodyIncludedInSubtree(Node root)
	{

		Node checkNode;
		Node bodyEqualiventNode = ((RichPageEditor) getEditorContext()).getModelContainer().getBodyEquivalentNode();

		// SHOW_ELEMENT includes the root itself, so removing the body node directly also counts.
		NodeIterator nodeIter = ((DocumentTraversal) NodeUtil.getDocument(root)).createNodeIterator(root, NodeFilter.SHOW_ELEMENT, null, false);
		checkNode = nodeIter.nextNode();
		while (checkNode != null)
		{

			if (checkNode == bodyEqualiventNode)
			{
				return true;
			}

			checkNode = nodeIter.nextNode();
		}

		return false;
	}

	
	/**
	 * This is a helper method which gathers the list of nodes used for replacements on
	 * pending additions to restore nodes which are pending removal on the DOM side
	 * 
	 * @param context the context
	 * @param create if it does not exist, should it be created
	 * 
	 * @return a list of node IDs on the DOM side matching model nodes with pending additions
	 */
	private List<String> getReplacementRootNodesList(TransformerContext context, boolean create)
	{
		// Unchecked cast. Any other code using this property key must store a List of String node
		// ids.
		List<String> replacementRoots = (List<String>) context.getCustomProperties().get("failed_delete_replacement_nodes");

		if (replacementRoots == null && create)
		{
			replacementRoots = new ArrayList<String>();
			context.getCustomProperties().put("failed_delete_replacement_nodes", replacementRoots);
		}

		return replacementRoots;
	}
	
	public boolean handleNodeAddition(Node node, String newNodeSource, TransformerContext context) 
	{
	    // getInsertionParent may return null when no ancestor has a visualization.
	    String parentId, nextSiblingId, newNodeName = null; 
        
        Node parent = getInsertionParent(node, context);
        
        parentId = getNodeId(parent);
        nextSiblingId = getNextSiblingId(node);

        newNodeName = parent.getNodeName();
	
        // Table parts are wrapped in the minimum table markup they need to parse. numWrappers
        // tells AddNode.js how many wrapper levels to strip. For example, TD becomes table > tbody
        // > tr, which is 3 levels.
        int numWrappers = 0;
        if ("TD".equalsIgnoreCase(node.getNodeName()) || "TH".equalsIgnoreCase(node.getNodeName())) {
        	newNodeName = "DIV";
        	
        	newNodeSource = "<table><tbody><tr>"+newNodeSource+"</tr></tbody></table>";
        	numWrappers = 3;
        }
        else if ("TR".equalsIgnoreCase(node.getNodeName())) {
        	newNodeName = "DIV";
        	newNodeSource = "<table><tbody>"+newNodeSource+"</tbody></table>";
        	numWrappers = 2;
        }
        else if ("TBODY".equalsIgnoreCase(node.getNodeName()) || "THEAD".equalsIgnoreCase(node.getNodeName()) || "TFOOT".equalsIgnoreCase(node.getNodeName())) {
        	newNodeName = "DIV";
        	newNodeSource = "<table>"+newNodeSource+"</table>";
        	numWrappers = 1;       	
        }
        else {
        	// parents with restricted content are replaced by a DIV container
        	if (parent != null && "COL".equalsIgnoreCase(parent.getNodeName())
        			|| "COLGROUP".equalsIgnoreCase(parent.getNodeName())
        			|| "FRAMESET".equalsIgnoreCase(parent.getNodeName())
        			|| "HEAD".equalsIgnoreCase(parent.getNodeName())
        			|| "HTML".equalsIgnoreCase(parent.getNodeName())
        			|| "STYLE".equalsIgnoreCase(parent.getNodeName())
        			|| "TABLE".equalsIgnoreCase(parent.getNodeName())
        			|| "TBODY".equalsIgnoreCase(parent.getNodeName())
        			|| "TFOOT".equalsIgnoreCase(parent.getNodeName())
        			|| "THEAD".equalsIgnoreCase(parent.getNodeName())
        			|| "TITLE".equalsIgnoreCase(parent.getNodeName())
        			|| "TR".equalsIgnoreCase(parent.getNodeName())) {
        		newNodeName = "DIV";
        	}
        }
    
        // for DOCUMENT nodes, the node name returned will be #document
        // so need to change it to an actual node
        if (parent.getNodeType() == Node.DOCUMENT_NODE) {
        	newNodeName = "DIV";        		
        }
    
		String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/domsync/AddNode.js", new Object[] { parentId,
				nextSiblingId, newNodeName, newNodeSource, Integer.valueOf(numWrappers)});
		
		return executeScript(script);
		
	}
	
	/**
	 * Determines the parent node for an insertion operation, skipping ancestors
	 * that have no counterpart in the visualization document.
	 *  
	 * @param node the current node
	 * @param context the context
	 * @return the nearest ancestor that has a visualization
	 */
	private Node getInsertionParent(Node node, TransformerContext context) {
		
		Node checkNode = node.getParentNode();
		TransformerManager transformer = ((TransformerContextImpl)context).getEditor().getModelContainer().getTransformerManager();
		
		while (checkNode != null && transformer.hasNoVisualization(checkNode)) {
			checkNode = checkNode.getParentNode();
		}
		
		return checkNode;

	}

	/* Obtain the fields values of scrollTop and scrollLeft and save the values 
	 * into the transformercontext	
	 * @see com.ibm.etools.rpe.model.AbstractNodeTransformer#savePageState(org.w3c.dom.Node, com.ibm.etools.rpe.model.TransformerContext)
	 */
	public void savePageState(Node rootNode, TransformerContext context)
	{

		String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/scroll/GetScrollSizes.js");
		
		Object[] values;
		try
		{
			values = (Object[]) evaluateScript(script);
		}
		catch (BrowserBusyException e)
		{
			values = null;
		}
		if (values == null || values.length != 6)
		{
			return;
		}
		
		// Relies on the script returning six numbers as Doubles. Only indexes 2 and 5 are stored,
		// as left and top, and fractions are truncated by intValue.
		int nSclLeft = ((Double)values[2]).intValue();
		int nSclTop  = ((Double)values[5]).intValue();
		
		Map<String,String> stateMap = context.getPageStateData(this);
		
		stateMap.put(STATE_SCROLL_LEFT, Integer.toString(nSclLeft));
		stateMap.put(STATE_SCROLL_TOP, Integer.toString(nSclTop));
	}

	
	/**
	 * Restores the scrollTop and scrollLeft of visualization document
	 */
	public void restorePageState(TransformerContext context)
	{
		if (context == null)
		{
			return;
		}
		
		Map<String,String> stateMap = context.getPageStateData(this);
		
		String scrollLeft = stateMap.get(STATE_SCROLL_LEFT);
		String scrollTop = stateMap.get(STATE_SCROLL_TOP);
		
		if (scrollLeft != null && scrollTop != null)
		{
			// The values are the integer strings saved by savePageState.
			String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/scroll/ScrollDocument.js", new Object[] { scrollLeft, scrollTop });
			executeScript(script);
		
		}
	}

	
}
