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

/**
 * Utility class for ModelSynchronizerAdapter and any other code that deals with
 * synchronizing the DOM with the visualization
 */
public class ModelSynchronizerUtil {
    /**
     * Key into the context's custom properties whose value is a List<String> of node ids. When the
     * parent being processed has its id in that list, its visualized children are cleared and
     * rebuilt from the DOM instead of applying the pending change lists.
     */
    public static final String FAILED_DELETE_REPLACEMENT_NODE_IDS_KEY = "failed_delete_replacement_nodes"; //$NON-NLS-1$

    private ModelSynchronizerUtil() { }
    
    static void propagateNodeRemovals(TransformerContextImpl context) {
        //get list of nodes that have had changes enqueued

        //We need to make sure to *propagate* the removals and additions down the tree, 
        //else we will miss some nodes that need to be removed or added
        List<ModelSynchronizerAdapter> adaptersWithPendingChanges = context.getModelChangeContainer().getAdaptersWithChanges();
        
        // The size is re-read on every pass, and the change containers are looked up per adapter.
        // An adapter with no container has no pending removals.
        for (int i = 0; i < adaptersWithPendingChanges.size(); i++) {
            ModelSynchronizerAdapter adapter = adaptersWithPendingChanges.get(i);
            NodeStructuralChangeContainer container = (NodeStructuralChangeContainer) context.
                getModelChangeContainer().getAdapterToChangeContainerMap().get(adapter);
            if (container != null) {
                // Iterate over a copy, because handleNodeRemoval can remove the node from this
                // same pending-removals list once a transformer handles it. Iterating the live
                // list would then fail or skip entries.
                Iterator<Node> removedNodesIter = new ArrayList<Node>(container.getPendingNodeRemovals()).iterator();
                while (removedNodesIter.hasNext()) {
                    Node removedNode = removedNodesIter.next();
                    ModelSynchronizerUtil.handleNodeRemoval(removedNode, context, true);
                }
            }
        }
    }
    
    static void processStructureChange(TransformerContextImpl context, boolean skipSelf) {
        //get list of nodes that have had changes enqueued

        //We need to make sure to *propagate* the removals and additions down the tree, 
        //else we will miss some nodes that need to be removed or added
        List<ModelSynchronizerAdapter> adaptersWithPendingChanges = context.getModelChangeContainer().getAdaptersWithChanges();
        try {
            propagateNodeRemovals(context);
            
            if (!skipSelf) {
                //start with self
                processStructureChangeForNode(context.getModelChangeContainer().getRootAdapter(), context);
            }
            
            //a node replacement (ex. in the case of macros) during addition or removal could
            //potentially result in that node having two listeners that want to update the visualization, but
            //those listeners will be wasting time reparsing since the first one has already handled it
            adaptersWithPendingChanges.remove(context.getModelChangeContainer().getRootAdapter());
            
            // Drain from the front rather than iterate, since processing one adapter can remove
            // other adapters from this list through removeAdapterFromPendingChangesList. Each
            // adapter is processed at most once, and ones already covered by a replacement are
            // skipped.
            while (!adaptersWithPendingChanges.isEmpty()) {
                ModelSynchronizerAdapter adapter = adaptersWithPendingChanges.remove(0);
                processStructureChangeForNode(adapter, context);
            }
        }
        finally {
            // Runs even when processing throws, so adapters from a failed batch are not carried
            // into the next one and transformer state is always cleaned up.
            adaptersWithPendingChanges.clear();
            context.getEditor().getModelContainer().getTransformerManager().cleanup(context);
        }
    }
    
    static void processStructureChangeForNode(ModelSynchronizerAdapter adapter, TransformerContextImpl context) {
        Node parent = adapter.getNode();
        
        TransformerManager transformerManager = context.getEditor().getModelContainer().getTransformerManager();

        if (parent.getNodeType() == Node.ELEMENT_NODE || parent.getNodeType() == Node.DOCUMENT_NODE) {
            //have a shot at substituting the entire node 
            if (transformerManager.canReplaceNodeVisualization(parent, context)) {
                if (ModelSynchronizerUtil.handleVisualizationReplacement(parent, context, transformerManager)) {
                    return;
                }
            }

            //handle the case where deletion might cause a problem
            //in that if there is a macro and the user deletes the macro, that context will be matched
            //by one of the transformers allowing them to intercept node removals, which they will never
            //do since we delete the macro from the DOM before changing the body contents
            List<String> replacementNodeIds = (List<String>)context.getCustomProperties().get(
                FAILED_DELETE_REPLACEMENT_NODE_IDS_KEY);

            if (replacementNodeIds != null) {
                String parentNodeId = transformerManager.getNodeId(parent);
                // The parent's whole visualization is cleared with a script first. Every element
                // child is then re-added, with replacement tried before plain addition. This
                // rebuild path returns before the pending addition list is consulted.
                if (replacementNodeIds.contains(parentNodeId)) {
                    String script = JsLoader.getScript(RPEPlugin.getDefault().getBundle(),
                        "js/domsync/RemoveAllChildNodes.js", //$NON-NLS-1$
                        new Object[] {parentNodeId});

                    context.getEditor().getDesignPaneController().executeScript(script);


                    //now re-add all the child nodes
                    NodeList children = parent.getChildNodes();
                    for (int i = 0; i < children.getLength(); i++) {
                        Node child = children.item(i);
                        if (child.getNodeType() == Node.ELEMENT_NODE) {
                            //See if the child can be replaced
                            if (!handleVisualizationReplacement(child, context, transformerManager)) {
                                handleNodeAddition(child, context);
                            }
                        }
                    }

                    // Text is refreshed on the real node with bypassVisualization true, so this
                    // does not loop back into another replacement attempt for the same parent.
                    handleTextNodeChanges(transformerManager.getRealNode(parent), true, context);
                    adapter.setUsingReplacedVisualization(false);
                    return;
                }
            }


            NodeStructuralChangeContainer container = (NodeStructuralChangeContainer) context.getModelChangeContainer().getAdapterToChangeContainerMap().get(adapter);
            
            if (container != null) {
                //YES, it really is necessary to go in reverse order!!  
                //We can't just enumerate, because additions to the DOM will cause the parent
                //to also get the addition, and since we only want an item to be added once, we 
                //sometimes explicitly remove them from the pending additions list
                NodeList children = parent.getChildNodes();
                // Children are visited from the end toward the start. An addition can also remove
                // a node from the pending additions, so each node should be added only once.
                for (int i = children.getLength(); i > -1; i--) {
                    Node node = children.item(i);
                    if (container.getPendingNodeAdditions().contains(node)) {
                        //See if the child can be replaced
                        if (!handleVisualizationReplacement(node, context, 
                            context.getEditor().getModelContainer().getTransformerManager())) {
                            handleNodeAddition(node, context);
                        }
                    }
                }
                // Text nodes are refreshed only when the container recorded text modifications;
                // replacement of the parent is still allowed here.
                if (container.hasPendingTextNodeModifications()) {
                    handleTextNodeChanges(parent, false, context);
                }
            }
        }
    }
    
    static NodeStructuralChangeContainer getNodeChangeContainer(TransformerContextImpl context, Node node) {
        if (node == null) {
            return null;
        }
        // Adapters are keyed on real nodes, so the lookup maps the node first and then compares by
        // identity. The scan is linear over the map keys. It returns null for a null node, a
        // missing model container, or no match.
        node = context.getEditor().getModelContainer().getTransformerManager().getRealNode(node);
        NodeStructuralChangeContainer retValue = null;
        ModelStructuralChangeContainer modelChangeContainer = context.getModelChangeContainer();
        if (modelChangeContainer != null) {
            Iterator<ModelSynchronizerAdapter> adaptersIter = 
                modelChangeContainer.getAdapterToChangeContainerMap().keySet().iterator();
            while (adaptersIter.hasNext()) {
                ModelSynchronizerAdapter adapter = adaptersIter.next();
                if (node == adapter.getNode()) {
                    return (NodeStructuralChangeContainer) modelChangeContainer.getAdapterToChangeContainerMap().get(adapter);
                }
            }
        }
        return retValue;
    }
    

    /**
     * Handle any attribute substitution needed beneath the specified node (which may be the node itself)
     * 
     * @param node
     * @param context 
     * @param transformerManager
     * 
     * @return whether any substitution occurred
     */
    static boolean handleVisualizationReplacement(Node node, TransformerContextImpl context, 
        TransformerManager transformerManager) {

        // The body-equivalent node is never substituted. Reporting false makes callers fall back
        // to their normal handling.
        if (context.getEditor().getModelContainer().getBodyEquivalentNode() == node) {
            //no need to do anything here
            return false;
        }

        //if it's a higher ancestor that needs a replacement, replace that...
        Node highestReplacementNode = transformerManager.getHighestAncestorNeedingSubstitutions(node, context);
        // A replacement on an ancestor covers this node too, so work continues on the highest
        // ancestor that needs one.
        if (highestReplacementNode != null) {
            node = highestReplacementNode;
        }

        ModelSynchronizerAdapter adapter = transformerManager.getSynchronizerAdapter(node);
        if (adapter == null) {
            return false;
        }
        Node realNode = transformerManager.getRealNode(node);

        // get current node state
        boolean wasUsingReplacedVisualization = adapter.isUsingReplacedVisualization();

        // The flag is reset before substitution, so the check after the substitution passes
        // reflects only this run.
        adapter.setNoVisualizationNode(false);

        // Page state is saved before the visualization is rebuilt. It is restored after the
        // replacement branch below.
        transformerManager.savePageState(realNode, context);
        
        //generate a vanilla transform-free visualization of the node
        Node clonedNode = transformerManager.generateVisualizationNode(realNode, context);

        boolean isReplaced = false;
        // Substitutions run in the order STATIC, NON_WYSIWYG, DYNAMIC, each one on the result of
        // the previous pass. A node counts as replaced if any pass replaced something.
        TransformerManager.ReplacementNodeResults replacementResults = transformerManager.applyNodeSubstitutions(clonedNode, 
            AbstractNodeTransformer.REPLACEMENT_TYPE.STATIC, context);
        if (replacementResults.containsReplacedNodes()) {
            clonedNode = replacementResults.getNode();
            isReplaced = true;
        }
        replacementResults = transformerManager.applyNodeSubstitutions(
            clonedNode, AbstractNodeTransformer.REPLACEMENT_TYPE.NON_WYSIWYG, context);
        if (replacementResults.containsReplacedNodes()) {
            clonedNode = replacementResults.getNode();
            isReplaced = true;
        }
        
        replacementResults = transformerManager.applyNodeSubstitutions(clonedNode, 
            AbstractNodeTransformer.REPLACEMENT_TYPE.DYNAMIC, context);
        if (replacementResults.containsReplacedNodes()) {
            isReplaced = true;
            clonedNode = replacementResults.getNode();
        }

        //if any replacement happened anywhere, apply it to update the real node source
        if (isReplaced) {
            // Normal case: the real node's visualization is removed and re-added from the
            // substituted clone's source. Ids are kept (false) because the node is re-added at
            // once. Afterwards the parent's text is refreshed.
            if (!adapter.hasNoVisualizationNode()) {
                ModelSynchronizerUtil.handleNodeRemoval(realNode, context, false);
                ModelSynchronizerUtil.handleNodeAddition(realNode, ModelSynchronizerUtil.escape(transformerManager.getNodeSource(clonedNode)), context);
                ModelSynchronizerUtil.handleTextNodeChanges(realNode.getParentNode(), true, context);
            }
            else {
                //we did get back a node, but it had no ID, so we concatenate the 
                //node's children onto the real node's children
                ModelSynchronizerUtil.handleNodeRemoval(realNode, context, false);
                
                // A clone with no id is flattened: each element child replaces its own real
                // counterpart and is appended under the real node.
                if (clonedNode != null && clonedNode.getChildNodes().getLength() > 0) {
                    NodeList children = clonedNode.getChildNodes();
                    for (int i = 0; i < children.getLength(); i++) {
                        Node child = children.item(i);
                        if (child.getNodeType() == Node.ELEMENT_NODE) {
                            ModelSynchronizerUtil.handleNodeRemoval(
                                transformerManager.getRealNode(child), context, false);
                            handleNodeAddition(realNode, ModelSynchronizerUtil.escape(transformerManager.getNodeSource(child)), context);
                        }
                    }
                    
                    ModelSynchronizerUtil.handleTextNodeChanges(realNode, true, context);
                }
            }
    
            //we need to remove the adapter, since we don't want 
            //to wind up trying to process the real node
            removeAdapterFromPendingChangesList(
                (IDOMNode) realNode, context);
            transformerManager.restorePageState(context);
            return true;
        }
        else if (wasUsingReplacedVisualization) {
            //reset the children to the real values, since no substitutions were done
            NodeList children = realNode.getChildNodes();
            // All element children are removed first and then re-added in a second pass, so each
            // re-added child, whether replaced or not, starts from an empty visualization. This
            // only happens when the node previously showed a replaced visualization and no
            // substitution applies now.
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    ModelSynchronizerUtil.handleNodeRemoval(child, context, true);
                }
            }
            for (int i = 0; i < children.getLength(); i++) {
                Node child = children.item(i);
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    if (!ModelSynchronizerUtil.handleVisualizationReplacement(child, context, transformerManager)) {
                        ModelSynchronizerUtil.handleNodeAddition(child, context);
                    }
                }
            }
            ModelSynchronizerUtil.handleTextNodeChanges(realNode, true, context);
            adapter.setUsingReplacedVisualization(false);
            return false;
        }
        
        return false;
    }

    
    static void handleAttributeChange(RichPageEditor editor, Element node, Attr attribute, String value) {
      String attrName = null;
      if (attribute != null)
        attrName = attribute.getName();
      
        //attempt full visualization replacement if possible
        TransformerContextImpl context;
        // A null value means the attribute was removed; any other value, including an empty one,
        // is a modification.
        if (value == null) {
            context = new TransformerContextImpl(editor, 
                TransformerContext.CHANGE_TYPE.ATTRIBUTE_REMOVAL, node, attrName);
        }
        else {
            context = new TransformerContextImpl(editor, 
                TransformerContext.CHANGE_TYPE.ATTRIBUTE_MODIFY, node, attrName);
        }
        if (editor.getModelContainer().getTransformerManager().canReplaceNodeVisualization(node, context)) {
            if (handleVisualizationReplacement(node, context, editor.getModelContainer().getTransformerManager())) {
                return;
            }
        }
        // When zoomed in, changes outside the zoomed subtree are ignored. Full replacement is
        // still attempted first.
        if (editor.getDesignPaneController().isZoomedIn() && !isContainedInZoomRange(node, context)) {
            return;
        }
        String vizid = editor.getModelContainer().getTransformerManager().getNodeId(node);
  
        if (vizid != null) {
            List<AbstractNodeTransformer> transformers = ModelTransformersRegistryReader.getInstance().getNodeTransformers(editor.getModelContainer().getProject());
            for (int i = 0; i < transformers.size(); i++) {          
                AbstractNodeTransformer transformer = transformers.get(i);
                transformer.setup(editor);
                try {
                    // The first transformer that handles the change stops the loop. A transformer
                    // that throws is passed over and the next one is tried.
                    if (transformer.canHandleNodeUpdate(node, context)) {
                        if ((value == null) ? 
                                transformer.handleAttributeRemoval(node, attribute, context) : 
                                    transformer.handleAttributeChange(node, attribute, context)) {
                                    break;
                                }
                    }
                }
                catch (Exception exc) {
                }
            }    

        }   
        
        editor.getModelContainer().getTransformerManager().cleanup(context);
    }
    
    
    static void handleTextNodeChanges(Node parent, boolean bypassVisualization, TransformerContextImpl context) {
        // Out-of-zoom parents are skipped entirely. Replacement is tried unless the caller has
        // just rebuilt the parent and passes bypassVisualization true.
        if (context.getEditor().getDesignPaneController().isZoomedIn() && !isContainedInZoomRange(parent, context)) {
            return;
        }

        if (!bypassVisualization && context.getEditor().getModelContainer().getTransformerManager().
            canReplaceNodeVisualization(parent, context)) {
            if (handleVisualizationReplacement(parent, context, context.getEditor().getModelContainer().getTransformerManager())) {
                return;
            }
        }
        
        String nodeId = context.getEditor().getModelContainer().getTransformerManager().getNodeId(parent);
        if (nodeId != null) {
            List<AbstractNodeTransformer> transformers = ModelTransformersRegistryReader.getInstance().
                getNodeTransformers(context.getEditor().getModelContainer().getProject());

            for (int i = 0; i < transformers.size(); i++) {         
                AbstractNodeTransformer transformer = transformers.get(i);
                transformer.setup(context.getEditor());
                try {
                    if (transformer.canHandleNodeUpdate(parent, context)) {
                        if (transformer.handleTextNodeModifications(parent, context))
                            break;
                    }
                }
                catch (Exception exc) {
                }
            }
        }
    }
        
    
    /**
     * Removal happens in three phases: pre-removal for every transformer, then removal by the
     * first transformer that accepts it, then post-removal for every transformer. The pre and post
     * phases run even when no transformer handles the removal.
     */
    static void handleNodeRemoval(Node node, TransformerContextImpl context, boolean shouldRemoveIds) {
        if (context.getEditor().getDesignPaneController().isZoomedIn() && !isContainedInZoomRange(node, context)) {
            return;
        }
        
        // Nodes without a visualization id have nothing to remove, so no transformer is called for
        // them.
        String nodeId = context.getEditor().getModelContainer().getTransformerManager().getNodeId(node);
        if (nodeId != null) {
            List<AbstractNodeTransformer> transformers = ModelTransformersRegistryReader.getInstance().
                getNodeTransformers(context.getEditor().getModelContainer().getProject());
 
            //first, allow transformers to do anything they have to do before anything is removed
            for (int i = 0; i < transformers.size(); i++) {          
                AbstractNodeTransformer transformer = transformers.get(i);

                transformer.setup(context.getEditor());
                try {
                    transformer.handleNodePreRemoval(node, context);
                }
                catch (Exception exc) {
                }
            }
            
            for (int i = 0; i < transformers.size(); i++) {          
                AbstractNodeTransformer transformer = transformers.get(i);

                transformer.setup(context.getEditor());
                try {
                    if (transformer.canHandleNodeUpdate(node, context)) {
                        if (transformer.handleNodeRemoval(node, context)) {
                                //make sure the node is not still considered to be removed
                                NodeStructuralChangeContainer nodeChanges = getNodeChangeContainer(context, node.getParentNode());
                                if (nodeChanges != null) {
                                    nodeChanges.getPendingNodeRemovals().remove(node);
                                }
                            
                            
                            break;
                        }
                    }
                }
                catch (Exception exc) {
                }
            }    
            
            //allow tranformers to do cleanup
            for (int i = 0; i < transformers.size(); i++) {          
                AbstractNodeTransformer transformer = transformers.get(i);

                transformer.setup(context.getEditor());
                try {
                    transformer.handleNodePostRemoval(node, context);
                }
                catch (Exception exc) {
                }
            }

            // Ids are dropped only when the node is truly gone. Replacement passes false, since it
            // re-adds the same node.
            if (shouldRemoveIds) {
                removeSubtreeIds(node, context);
            }
        }
    }
    

    static void handleNodeAddition(Node node, TransformerContextImpl context) {
        if (context.getEditor().getDesignPaneController().isZoomedIn() && !isContainedInZoomRange(node, context)) {
            return;
        }
        
        //we don't do nesting, it's too confusing, so we turn a cloned node into a string, then fire the "handleNodeAddition" listeners with that
        Node newNode = context.getEditor().getModelContainer().getTransformerManager().generateVisualizationNode(node, context);
        String nodeSource = ModelSynchronizerUtil.escape(
            context.getEditor().getModelContainer().getTransformerManager().getNodeSource(newNode));
        handleNodeAddition(node, nodeSource, context);
    }
    

    /**
     * Additions use the same three phases as removal. Unlike removal, there is no node-id check
     * here.
     */
    static void handleNodeAddition(Node node, String nodeSource, TransformerContextImpl context) {
        if (context.getEditor().getDesignPaneController().isZoomedIn() && !isContainedInZoomRange(node, context)) {
            return;
        }
        List<AbstractNodeTransformer> transformers = ModelTransformersRegistryReader.getInstance().
            getNodeTransformers(context.getEditor().getModelContainer().getProject());
 
        //let the transformers do their stuff, if we have any
        //first, allow transformers to do anything they have to do before anything is added
        for (int i = 0; i < transformers.size(); i++) {          
            AbstractNodeTransformer transformer = transformers.get(i);

            transformer.setup(context.getEditor());
            try {
                transformer.handleNodePreAddition(node, context);
            }
            catch (Exception exc) {
            }
        }

        for (int i = 0; i < transformers.size(); i++) {          
            AbstractNodeTransformer transformer = transformers.get(i);

            transformer.setup(context.getEditor());
            try {
                if (transformer.canHandleNodeUpdate(node, context)) {

                    if (transformer.handleNodeAddition(node, nodeSource, context)) {
                            //make sure the node is not still considered to be added (since change container removal will lose the last pending adapter
                            //if the last node in the queue was added and subsequently removed before the queue was processed)
                            NodeStructuralChangeContainer nodeChanges = getNodeChangeContainer(context, node.getParentNode());
                            // A handled node is dropped from its parent's pending additions, so
                            // the reverse-order loop in processStructureChangeForNode does not add
                            // it a second time.
                            if (nodeChanges != null) {
                                nodeChanges.getPendingNodeAdditions().remove(node);
                            }
                        
                        break;
                    }
                }
            }
            catch (Exception exc) {
            }
        }

        //allow tranformers to do cleanup
        for (int i = 0; i < transformers.size(); i++) {          
            AbstractNodeTransformer transformer = transformers.get(i);

            transformer.setup(context.getEditor());
            try {
                transformer.handleNodePostAddition(node, context);
            }
            catch (Exception exc) {
            }
        }
    }

    
    /**
     * A document refresh loses the zoom decoration and the scroll position. Both are restored
     * here, and then positions are gathered and the pane repainted.
     */
    static void resetEditorUI(RichPageEditor editor) {
        //reset everything related to the iframe
        DesignPaneController controller = editor.getDesignPaneController();
        //if the document refreshes it will lose zoom, but we don't want that to turn off
        //decoration
        if (controller.isZoomedIn()) {
            controller.decorateVisibleRegion(); 
        }
        //refreshing the document resets iframe scroll position
        controller.getScrollManager().resetScrollbars();
        controller.gatherPositionsAndRepaint();
        
    }

    
    /**
     * When not zoomed in, every node is in range. Otherwise the node or one of its ancestors must
     * be, by identity, the zoomed-in node; a null node is out of range.
     */
    public static boolean isContainedInZoomRange(final Node testNode, TransformerContextImpl context) {
        boolean isContained = false;
        
        Node checkNode = testNode;
        if (context.getEditor().getDesignPaneController().isZoomedIn()) {
            //only nodes at or beneath the zoomed-in node are in range
            while (checkNode != null) {
                if (checkNode == context.getEditor().getDesignPaneController().getZoomedInNode()) {
                    isContained = true;
                    break;
                }
                checkNode = checkNode.getParentNode();
            }
        }
        else {
            isContained = true;
        }
        return isContained;
    }
    

    static void removeAdapterFromPendingChangesList(IDOMNode node, TransformerContextImpl context) {
    	// This runs only for STRUCTURAL changes. The recursion covers every descendant, and each
    	// child is cast to IDOMNode.
    	if (context.getChangeType() ==  TransformerContext.CHANGE_TYPE.STRUCTURAL)
  	       // remove the adapter from the list of adapters with structural changes to process.  This is especially important
  	       // if the contents of the sync adapter being deleted is also someone's child, but applies even in 
  	       // the case where there are no intercepting transformers, because sometimes the page hierarchy
  	       // winds up being in a strange state due to accumulated errors of one sort or another  
    	{  

            if (node.getNodeType() == Node.ELEMENT_NODE) {
                ModelSynchronizerAdapter adapter = 
                    (ModelSynchronizerAdapter) node.getExistingAdapter(ModelSynchronizerAdapter.ADAPTER_KEY);
                if (adapter != null) {
                    List<ModelSynchronizerAdapter> adaptersWithPendingChanges = 
                        context.getModelChangeContainer().getAdaptersWithChanges();
                    adaptersWithPendingChanges.remove(adapter);
                }
            }
            
            NodeList children = node.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                removeAdapterFromPendingChangesList((IDOMNode) children.item(i), context);
            }
    	}
    }
    

    /**
     * The element iterator includes the start node itself. Null and empty ids are skipped.
     */
    static void removeSubtreeIds(Node node, TransformerContextImpl context) {
        TransformerManager manager = context.getEditor().getModelContainer().getTransformerManager();
        NodeIterator nodeIter = ((DocumentTraversal) NodeUtil.getDocument(node)).createNodeIterator(node, 
            NodeFilter.SHOW_ELEMENT, null, false);
        
        Node checkNode = nodeIter.nextNode();
        
        while (checkNode != null) {
            String nodeId = manager.getNodeId(checkNode);
            if (nodeId != null && !"".equals(nodeId)) { //$NON-NLS-1$
                manager.removeNodeId(nodeId);
            }
            checkNode = nodeIter.nextNode();
        }        
    }
    

    
    private static String escape(String original) {
        String newString = original;
        
        // Backslashes must be doubled first, or the backslashes added by the later replacements
        // would be doubled again. For example, the text a"b followed by a newline becomes a\"b\n,
        // with each escape as two characters. Both quote kinds are escaped, so the result can sit
        // inside a script string literal delimited by either quote.
        newString = newString.replace("\\", "\\\\").replace("\n", "\\n") 
            .replace("\t", "\\t").replace("\r", "\\r")
            .replace("\b", "\\b").replace("\f", "\\f")
            .replace("\"", "\\\"").replace("'", "\\'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        
        return newString;
    }
}
