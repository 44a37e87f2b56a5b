/*
 * Supplies a tree viewer with nodes of a broker descriptor DOM wrapped in Vertex objects, built
 * lazily level by level. A Broker vertex yields its direct CompiledMessageFlow children; a
 * CompiledMessageFlow yields one ConfigurableProperty per distinct flow name in the uri's file
 * part, skipping a fixed set of properties; a ConfigurableProperty yields sibling properties of
 * the same flow, one per distinct path before the last dot. getElements delegates to getChildren,
 * so the viewer input is itself a Vertex.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TreeContentProvider implements ITreeContentProvider {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    public void dispose() {}

    public Object[] getChildren(Object element) {
        if(element instanceof Vertex) {
            ArrayList children = new ArrayList();
            Element e = (Element)((Vertex)element).getElement();
            // When this flag is true, a ConfigurableProperty vertex gets no children, which stops
            // the tree at that level.
            boolean isPropertyTree = ((Vertex)element).getState();;
            String nodeName = e.getNodeName();
            // Only direct element children named CompiledMessageFlow are kept; text and other
            // elements are skipped.
            if(nodeName.equals("Broker")) {
                NodeList nList = e.getChildNodes();
                int nLength = nList.getLength();
                for(int i=0; i<nLength; i++) {
                    if(nList.item(i) instanceof Element) {
                        Element cmf = (Element)nList.item(i);                       
                        if(cmf.getNodeName().equals("CompiledMessageFlow")) {
                            children.add(new Vertex(cmf, false));
                        }                   
                    }
                } 
            } else if(nodeName.equals("CompiledMessageFlow")) {
            	HashSet opFlowSet = new HashSet();
                // getElementsByTagName searches all descendants of the flow, not only its direct
                // children.
                NodeList nList = e.getElementsByTagName("ConfigurableProperty");                
                int nLength = nList.getLength();
                for(int i=0; i<nLength; i++) {
                    if(nList.item(i) instanceof Element) {
                        Element cp = (Element)nList.item(i);
                        String uri_fileName = cp.getAttribute("uri");
                        // Every uri must contain '#', or substring throws; for
                        // "a.b.flowX#node.prop" the file part is "a.b.flowX", opFlowName "flowX"
                        // and propertyName "prop".
                        uri_fileName = uri_fileName.substring(0, uri_fileName.lastIndexOf('#'));
                        String opFlowName = uri_fileName.substring(uri_fileName.lastIndexOf('.')+1);
                        
                        String uri_path = cp.getAttribute("uri");
                        uri_path = uri_path.substring(uri_path.lastIndexOf('#')+1);
                        String propertyName = uri_path.substring(uri_path.lastIndexOf('.')+1);
                        // the following properties are left out of the tree
                        if (propertyName.equals("additionalInstances") || 
                        		propertyName.equals("commitCount") || 
                        		propertyName.equals("commitInterval") || 
                        		propertyName.equals("coordinatedTransaction") || 
                        		propertyName.equals("monitoringProfile"))
                        	continue;
                        else {
                        	// The first property seen for each flow name stands for that flow;
                        	// later properties of the same flow are skipped via the Key set.
                        	Key key = new Key(new StringBuffer(opFlowName));
                        	if (!opFlowSet.contains(key)) {
                        		children.add(new Vertex(cp, false, true));
                        		opFlowSet.add(key);
                        	}
                        }
                    }
                }
            } else if(nodeName.equals("ConfigurableProperty")) {
                // look for out/flow
                if (!isPropertyTree) {
                	HashSet outsFlowSet = new HashSet();
	                // The flow name is worked out the same way as at the flow level, so only
	                // siblings from the same flow are matched below.
	                String uri_fileName = e.getAttribute("uri");
	                uri_fileName = uri_fileName.substring(0, uri_fileName.lastIndexOf('#'));
	                String opFlowName = uri_fileName.substring(uri_fileName.lastIndexOf('.')+1);
	                              
	                // Scans the direct children of this property's parent, the property itself
	                // included.
	                NodeList nList = ((Element)e.getParentNode()).getChildNodes();                 
	                int nLength = nList.getLength();
	                for(int i=0; i<nLength; i++) {
	                    if(nList.item(i) instanceof Element) {
	                        Element cp = (Element)nList.item(i);
	                        String fileName = cp.getAttribute("uri");
	                        fileName = fileName.substring(0, fileName.lastIndexOf('#'));
	                        String path = cp.getAttribute("uri");
	                        path = path.substring(path.lastIndexOf('#')+1);
	                        String flowName = fileName.substring(fileName.lastIndexOf('.')+1);
	                        String outFlowName = "";
	                        // Paths without a dot are skipped; for "node.sub.prop" the grouping
	                        // name is "node.sub".
	                        if (path.lastIndexOf('.') != -1) {
		                        outFlowName = path.substring(0, path.lastIndexOf('.'));
	                        	
	                        	Key key = new Key(new StringBuffer(outFlowName));
                        		// A name is added to the set only when its flow matches, so each
                        		// grouping name yields one child for this flow.
                        		if (!outsFlowSet.contains(key))
		                        	if (flowName.equals(opFlowName)) {
			                            children.add(new Vertex(cp, true));
                        				outsFlowSet.add(key);
		                        	}
	                    	}
	                    }
	                }                    
                }
                
            } 
            
            return children.toArray();
        }
        // Objects that are not Vertex instances get null rather than an empty array.
        return null;
    }

    public Object getParent(Object element) {
        // Works on DOM Element objects: returns the parent node, or null when the parent is the
        // document itself.
        if(element instanceof Element) {
            Node p = ((Element)element).getParentNode();
            if(p instanceof Document)
                return null;
            else
                return (Object)p;
        }
        return null;
    }

    public boolean hasChildren(Object element) {
        if(element instanceof Element) {
            // True for any DOM child node, text and whitespace nodes included.
            return ((Element)element).hasChildNodes();
        }
        return false;
    }

    public Object[] getElements(Object inputElement) {
        return getChildren(inputElement);
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
}
