/*
 * Replaces namespace-prefixed DOM nodes with the output of a visualizer chosen by the node's
 * namespace URI and local name, and only for STATIC replacement. A map from node id to workspace
 * file path is kept in the TransformerContext's custom properties, so every call sharing a context
 * sees the same map. The first path lookup seeds that map with the owner document mapped to the
 * editor's file. When a visualizer reports a new file path, the node is mapped to it and its
 * ancestors are checked for a cycle; a cycle removes the subtree. Prefixed visualizer output is
 * transformed again by recursion.
 */
package com.ibm.etools.rpe.visualizer.internal.model;

import com.ibm.etools.rpe.model.AbstractNodeTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.NodeNamespaceUtil;
import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.etools.rpe.visualizer.api.VisualizerBase;
import com.ibm.etools.rpe.visualizer.internal.extension.VisualizersExtensionRegistryReader;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.w3c.dom.Node;

/**
 * A node transformer that replaces prefixed nodes with the output of their registered visualizer
 */
public class VisualizerNodeTransformer extends AbstractNodeTransformer {

    
    /**
     * Custom-property key for the node-id-to-path map, so the map outlives a single replacement
     * call for as long as the context lives.
     */
    private static final String NODE_ID_TO_PATH_MAP_KEY = "com.ibm.etools.rpe.visualizer.NODE_ID_TO_PATH_MAP"; //$NON-NLS-1$
   
    /**
     * checks whether this transformer can replace the specified node
     * @param node the node to be checked for
     * @param context the transformer context
     * @return <code>true</code> if this transformer can handle node replacement, <code>false</code> otherwise
     */
    public boolean canHandleNodeReplacement(Node node, TransformerContext context) {
        // Any prefixed node is accepted; whether a visualizer exists is decided later, and
        // getReplacementVisualization returns null when none is registered.
        if(node.getPrefix() != null){
            return true;
        }
        return false;
    }

    /**
     * gets a new (replacement) visualization for the specified node
     * @param node the node to be checked for
     * @param replacementType the replacement type
     * @param context the transformer context
     * @return a node representing the node's visualization, or <code>null</code> if there is none
     */
    public Node getReplacementVisualization(final Node node, final REPLACEMENT_TYPE replacementType, final TransformerContext context) {

        
        
        // Every other replacement type falls through to the null return.
        if (REPLACEMENT_TYPE.STATIC == replacementType) {
           
            String nodePrefix = node.getPrefix();
            
            if (nodePrefix != null)
            {
                
             
                
                    // The prefix is resolved against the node's own document first; if it is
                    // unbound there, the document of getRealNode(node) is tried.
                    String namespaceUri = NodeNamespaceUtil.getUriForPrefix(NodeUtil.getDocument(node), nodePrefix);
                            
                    if (namespaceUri == null) {
                        namespaceUri = NodeNamespaceUtil.getUriForPrefix(NodeUtil.getDocument(getRealNode(node)), nodePrefix);
                    }
                    
                    String nodeName = node.getLocalName();
                    
                    VisualizersExtensionRegistryReader reader = VisualizersExtensionRegistryReader.getInstance(); 
                    // Lookup is by namespace URI plus local name; a still-unresolved URI is passed
                    // through as null.
                    VisualizerBase visualizer=reader.getVisualizer(namespaceUri, nodeName);
                    
                    if (visualizer != null) {
                        // Path of the file this node belongs to, found through the nearest mapped
                        // ancestor; it goes into the visualization context with the editor context
                        // and the editor's file path.
                        IPath currentPath = getCorrespondingPath(node, context);
                        VisualizationContextImpl visualizationContext = new VisualizationContextImpl(getEditorContext(), getEditorContentsPath(), currentPath);
                        Node visualizationNode = visualizer.getVisualizationNode(node,visualizationContext);
                        
                        // wrap a bare text node in a span element
                        if (visualizationNode != null && (visualizationNode.getNodeType() == Node.TEXT_NODE)) {
                            Node textNode = visualizationNode;
                            // The span is created in the original node's document, so a bare text
                            // result always comes back wrapped in an element.
                            visualizationNode = NodeUtil.getDocument(node).createElement("span"); //$NON-NLS-1$
                            visualizationNode.appendChild(textNode);
                        } 
                        
                      
                                               
                        // Output that carries its own non-empty prefix is transformed again with
                        // the same type and context; a null result from that recursion keeps the
                        // first visualization.
                        String newPrefix = visualizationNode != null ? visualizationNode.getPrefix() : null;
                        if( newPrefix != null && !"".equals(newPrefix) ){           //$NON-NLS-1$
                            Node newVisualization = getReplacementVisualization(visualizationNode, replacementType, context);
                            if (newVisualization != null) {
                                visualizationNode = newVisualization;
                            }
                        }
                        
                        // The visualizer pointed at another file, so the node is mapped to it and
                        // its descendants resolve to that path.
                        if (visualizationContext.hasNewFilePath()) {
                            addNodeToPathMapping(node, visualizationContext.getCorrespondingFilePath(), context);
                            if (isInCycle(node, context)) {
                                return REPLACEMENT_NODE_REMOVE_SUBTREE;
                            }
                        }
                        return visualizationNode;
                        
                    }
                
            }
            
        }
        
        return null;    
    }
    
    /**
     * An empty map is seeded with the owner document mapped to the editor path (skipped when that
     * path is null). Otherwise the walk goes from the node up through its parents and returns the
     * first mapped path, falling back to the editor path.
     */
    private IPath getCorrespondingPath(Node node, TransformerContext context) {
        Map<String, IPath> pathMap = getNodeIdToPathMap(context);
        if (pathMap.isEmpty()) {
            IPath workspaceRelativePath = getEditorContentsPath();
            if (workspaceRelativePath != null) {
                pathMap.put(getNodeId(node.getOwnerDocument()), workspaceRelativePath);
            }
            return workspaceRelativePath;
        }
        Node checkNode = node;
        while (checkNode != null) {
            if (pathMap.containsKey(getNodeId(checkNode))) {
                return pathMap.get(getNodeId(checkNode));
            }
            checkNode = checkNode.getParentNode();
        }
        return getEditorContentsPath();
    }
    
    private void addNodeToPathMapping(Node node, IPath path, TransformerContext context) {
        getNodeIdToPathMap(context).put(getNodeId(node), path);
    }
    
    /**
     * Joins the project's full path with the file's project-relative path, e.g. /proj plus
     * pages/a.jsp gives /proj/pages/a.jsp; returns null for input that is not file-based.
     */
    private IPath getEditorContentsPath() {
        IEditorInput input = getEditorContext().getEditorInput();
        if (input instanceof IFileEditorInput) {
            IFile inputFile = ((IFileEditorInput)input).getFile();
            if (inputFile != null) {
                IProject project = inputFile.getProject();
                IPath filePath = inputFile.getProjectRelativePath();
                IPath workspaceRelativePath = project.getFullPath().append(filePath);
                return workspaceRelativePath;
            }
        }
        return null;
    }
    
    /**
     * Creates and stores the map on first use; a null context gives null instead.
     */
    private Map<String, IPath> getNodeIdToPathMap(TransformerContext context) {
        if (context == null) {
            return null;
        }
        Map<String, IPath> pathMap = (Map<String, IPath>)context.getCustomProperties().get(NODE_ID_TO_PATH_MAP_KEY);
        if (pathMap == null) {
            pathMap = new HashMap<String, IPath>();
            context.getCustomProperties().put(NODE_ID_TO_PATH_MAP_KEY, pathMap);
        }
        return pathMap;
    }
    
    /**
     * Just after addNodeToPathMapping the node itself is mapped, so currentPath is its own path
     * and the count is at least 1. A second ancestor holding that path makes it 2, e.g. a node and
     * its grandparent both mapped to P.
     */
    private boolean isInCycle(Node node, TransformerContext context) {
        IPath currentPath = getCorrespondingPath(node, context);
        Map<String, IPath> pathMap = getNodeIdToPathMap(context);
        int duplicatePaths = 0;
        Node checkNode = node;
        while (checkNode != null) {
            if (pathMap.containsKey(getNodeId(checkNode))) {
                IPath pathToCheck = pathMap.get(getNodeId(checkNode));
                // Compared with ==, so only entries holding the very same IPath instance are
                // counted.
                if (pathToCheck == currentPath) {
                    duplicatePaths++;
                }
            }
            checkNode = checkNode.getParentNode();
        }
        if (duplicatePaths > 1) {
            return true;
        }
        return false;
    }
    

}
