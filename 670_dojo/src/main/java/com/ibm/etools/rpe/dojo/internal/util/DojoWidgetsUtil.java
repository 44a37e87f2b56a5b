package com.ibm.etools.rpe.dojo.internal.util;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.util.JsLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * A Dojo widgets utility class.
 */
public class DojoWidgetsUtil {
    
    /**
     * Answers all Dojo widgets that obey the given class name.
     * 
     * @param editorContext The editor context to execute the script on.
     * @param clazz The class name.
     * 
     * @return All Dojo widgets that obey the given class name.
     */
    public static List<Node> getDojoWidgetsByClass(final IEditorContext editorContext, final String clazz) {
    
        // Duplicates are skipped below, so each node appears once even if the script returns its
        // id twice.
        List<Node> nodes = new ArrayList<Node>();
        
        //get all elements of a given widget class
        String script = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/utils/getDojoWidgetsByClass.js", new Object[] { clazz }); //$NON-NLS-N$
        // Any result other than an Object array, including null, yields an empty list.
        Object object = editorContext.evaluateScript(script);            
        if(object instanceof Object[]) {
            Object[] ids = (Object[]) object;     
            for (int i = 0; i < ids.length; i++) { 
                // Each entry is cast to String, so a non-string id from the script throws
                // ClassCastException.
                Node node = editorContext.getNode((String) ids[i] );
                if (node != null && !nodes.contains(node)) {
                    nodes.add(node);
                }
            }
        }
        
        //sort out nodes by start offset
        Collections.sort(nodes, new Comparator<Node>(){
            public int compare(Node node1, Node node2){
                if (node1 instanceof IDOMNode && node2 instanceof IDOMNode) {
                    IDOMNode domNode1 = (IDOMNode) node1;
                    IDOMNode domNode2 = (IDOMNode) node2;
                    // Subtraction is safe here because document offsets are non-negative and well
                    // below integer overflow; the result orders nodes by source position.
                    return domNode1.getStartOffset()-domNode2.getStartOffset();
                }
                // Nodes without offsets compare equal, so their script order is kept by the stable
                // sort.
                return 0;
            }
        });
                
        return nodes;
    }    

    /**
     * Determines whether the Dojo widget with the given node has the given class name.
     * 
     * @param editorContext The editor context to execute the script on.
     * @param node The node.
     * @param clazz The class name.
     * 
     * @return Whether the Dojo widget with the given node has the given class name.
     */
    public static boolean dojoWidgetIsInstanceOf(final IEditorContext editorContext, final Node node, final String clazz) {

        // The widget is located in the rendered page through its visualization id, not through the
        // source node.
        String visualizationId = editorContext.getVisualizationId(node);
        
        //check for if a widget with given Id has given Class
        String script = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/utils/DojoWidgetIsInstanceOf.js", new Object[] { visualizationId, clazz }); //$NON-NLS-N$
        Object object = editorContext.evaluateScript(script);            
        // Any non-Boolean result, such as null from a failed script, is treated as not an
        // instance.
        if(object instanceof Boolean) {
            Boolean value = (Boolean) object;
            return value.booleanValue();
        } 
        return false;
    }
    
    /**
     * Determines whether Dojo is loaded.
     * 
     * @param editorContext The editor context to execute the script on.
     * 
     * @return Whether Dojo is loaded.
     */
    public static boolean isDojoLoaded(final IEditorContext editorContext) {
        String script = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/utils/isDojoLoaded.js"); //$NON-NLS-N$
        Object object = editorContext.evaluateScript(script);
        // Only an actual Boolean true counts; null or any other value means Dojo is not loaded.
        return Boolean.TRUE.equals(object);
    }
}
