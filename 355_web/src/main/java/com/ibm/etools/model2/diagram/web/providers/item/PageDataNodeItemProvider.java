/*
 * Supplies page-data items for a compartment of a web page node. compartmentExpanded looks up the
 * JSP model for the page's file through the diagram's WebModel adapter, pre-populates its data and
 * records it in compartmentToJSP. getChildren reads that JSP's data and runs it through the
 * registered data filters. refreshNodeItems reconciles the compartment's existing page-data items
 * with that result. compartmentCollapsed removes the record and releases the JSP data, so
 * getChildren returns data only between the expansion and the collapse of a compartment.
 */
package com.ibm.etools.model2.diagram.web.providers.item;

import com.ibm.etools.diagram.model.internal.commands.CreateNodeItemCommand;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.INodeItemProvider;
import com.ibm.etools.model2.diagram.web.data.filter.DataFilterManager;
import com.ibm.etools.model2.diagram.web.data.filter.IDataFilter;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.providers.config.WebModelDataListener;
import com.ibm.etools.webtools.model.api.DataNode;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class PageDataNodeItemProvider extends WebProvider implements INodeItemProvider {
    /**
     * Maps each expanded Compartment to its JSP. An entry is added on expand and removed on
     * collapse.
     */
    private HashMap compartmentToJSP = new HashMap();

    /**
     * Items of other types in the compartment are left out, so refreshNodeItems never removes
     * them.
     */
    public List getModelChildren(Compartment node) {
        List results = new ArrayList();
        List item = node.getItems();
        for (Iterator iter = item.iterator(); iter.hasNext();) {
            NodeItem nodeItem = (NodeItem) iter.next();
            if ("com.ibm.etools.model2.diagram.web.PageDataNodeItem".equals(nodeItem.getType())) {
                results.add(nodeItem);
            }
        }
        
        return results;
    }
    
    /**
     * Returns an empty list when the page file is missing or does not exist, or when no JSP was
     * recorded for this compartment.
     */
    public List getChildren(Compartment node) {
        IFile webPageFile = getFileForNode(node.getParent());
        if (webPageFile != null && webPageFile.exists()) {
            JSP jsp = (JSP) compartmentToJSP.get(node);
            if (jsp != null) {
                MNode parent = node.getParent();
                // Here the listener is taken from the parent node's adapters.
                WebModelDataListener listener = (WebModelDataListener) parent.getAdapter(WebModelDataListener.class);
                if (listener != null) {
                    // The node is ignored by the listener while its data is read. It is un-ignored
                    // in the finally block, so the listener is restored even if getData or a
                    // filter throws.
                    listener.ignoreNode(node.getParent());
                }
                
                List data = new ArrayList();
                try {
                    // The JSP's data is copied into a new list before the filters run.
                    data.addAll(jsp.getData());
                    data = filterData(data, node.getParent());
                } finally {
                    if (listener != null) {
                        listener.unIgnoreNode(node.getParent());
                    }
                }
                
                return data;
            } else {
                return Collections.EMPTY_LIST;
            }
        } else {
            return Collections.EMPTY_LIST;
        }
    }
    
    /**
     * Filters run in the order DataFilterManager returns them, and each receives the previous
     * filter's output. With two filters, the second sees only what the first kept. With none, the
     * data is returned unchanged.
     */
    private List filterData(List data, MNode node) {
        List filters = DataFilterManager.getFilters();
        for (Iterator iter = filters.iterator(); iter.hasNext();) {
            IDataFilter filter = (IDataFilter) iter.next();
            data = filter.filterData(data, node);
        }
        return data;
    }
    
    public void refreshNodeItems(Compartment node) {
        List modelChildren = getModelChildren(node);
        List children = getChildren(node);
        List orphaned = new ArrayList();

        // prune leaves that are no longer model children of the node.
        for (Iterator iter = modelChildren.iterator(); iter.hasNext();) {
            NodeItem item = (NodeItem) iter.next();
            final DataNode handle = (DataNode) item.getAdapter(DataNode.class);
            if (handle == null) {
                orphaned.add(item);
            } else {
                // Removing the matched data node from children keeps it from being created again.
                // An item without an adapter, or with no match, is orphaned.
                if (! children.remove(handle)) {
                    orphaned.add(item);
                }
            }
        }

        // Orphans are collected during the scan and removed from the compartment's items
        // afterwards.
        for (Iterator iter = orphaned.iterator(); iter.hasNext();) {
            NodeItem item = (NodeItem) iter.next();
            node.getItems().remove(item);                
        }

        // for each remaining of the new child data nodes, create the child.
        for (Iterator iter = children.iterator(); iter.hasNext();) {
            final DataNode datanode = (DataNode) iter.next();
            // Each remaining data node gets a new PageDataNodeItem created through a command. The
            // DataNode adapter attached in doDefaultElementCreation is what the pruning loop looks
            // up on the next refresh.
            CreateElementRequest req = new CreateElementRequest(node, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.web.PageDataNodeItem"));
            CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
                protected EObject doDefaultElementCreation() {
                    NodeItem item = (NodeItem) super.doDefaultElementCreation();
                    item.addAdapter(datanode, DataNode.class);
                    
                    Property property = DiagramModelFactory.eINSTANCE.createProperty();
                    property.setDisplayable(true);
                    property.setEditable(false);
                    property.setName("data name");
                    // Assumes the underlying object is an IPageDataNode that adapts to
                    // IPageDataNodeUIAttribute. Its label becomes the item's title, stored as a
                    // transient, displayable and read-only property.
                    IPageDataNode pageData = (IPageDataNode) datanode.getUnderlying();
                    IPageDataNodeUIAttribute attribute = (IPageDataNodeUIAttribute) pageData.getAdapter(IPageDataNodeUIAttribute.ADAPTER_KEY);
                    property.setValue(attribute.getLabel(pageData));
                    item.getTransientProperties().add(property);
                    item.setTitleProperty(property);
                    return item;
                }
            };
            try {
                // A failing command is printed and skipped, and the loop goes on to the next data
                // node.
                cmd.execute(null, null);
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } 
    }
    
    public void compartmentCollapsed(Compartment node) {
        // The WebModelDataListener adapter is removed from the parent even when no JSP was
        // recorded. releaseData is called only for a recorded JSP.
        JSP jsp = (JSP) compartmentToJSP.remove(node);
        MNode parent = node.getParent();
        parent.removeAdapter(WebModelDataListener.class);
        if (jsp != null) {
            jsp.releaseData();
        }
    }
    
    public void compartmentExpanded(Compartment node) {
        IFile webPageFile = getFileForNode(node.getParent());
        // Nothing is recorded when the file is missing or absent, when the diagram has no WebModel
        // adapter, or when no JSP exists for the file. In those cases getChildren stays empty.
        if (webPageFile != null && webPageFile.exists()) {
            MNode parent = node.getParent();
            MDiagram diagram = parent.getParent();
            WebModel model = (WebModel) diagram.getAdapter(WebModel.class);
            if (model != null) {
                JSP jsp = model.getJSP(webPageFile);
                if (jsp != null) {
                    MDiagram parentDiagram = parent.getParent();
                    // Unlike getChildren, this takes the listener from the diagram's adapters
                    // rather than from the node.
                    WebModelDataListener listener = (WebModelDataListener) parentDiagram.getAdapter(WebModelDataListener.class);
                    try {
                        if (listener != null) {
                            listener.ignoreNode(node.getParent());
                        }
                    
                        // pre-populate the data children
                        jsp.getData(true);
                    } finally {
                        if (listener != null) {
                            listener.unIgnoreNode(node.getParent());
                        }
                    }
                    
                    // The JSP is recorded only after pre-population returns, so if getData throws,
                    // the compartment stays unrecorded.
                    compartmentToJSP.put(node, jsp);
                } 
            }
        }
    }

}
