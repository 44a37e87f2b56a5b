/*
 * Lists a web page's in-site anchor href links as items in a node compartment. getChildren gathers
 * link handles recursively from the page's HTMLHandle and keeps those whose link type equals
 * hrefFilter. It drops self, external, JSP-generated and "javascript" links. refreshNodeItems
 * reconciles the compartment's existing link items with that list and titles new items with the
 * link name. Expanding and collapsing do nothing, so the list is rebuilt on each refresh.
 */
package com.ibm.etools.model2.diagram.web.providers.item;

import com.ibm.etools.diagram.model.internal.commands.CreateNodeItemCommand;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.INodeItemProvider;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.model2.webtools.handles.LinkHandle;
import com.ibm.etools.model2.webtools.handles.LinkType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class WebPageLinkNodeItemProvider extends WebProvider implements INodeItemProvider {

    /**
     * The link type built from "a" and "href" that each handle's link type is compared against
     * with equals.
     */
    private final LinkType hrefFilter = new LinkType("", "a", "href");

    public List getModelChildren(Compartment node) {
        List results = new ArrayList();
        List item = node.getItems();
        for (Iterator iter = item.iterator(); iter.hasNext();) {
            NodeItem nodeItem = (NodeItem) iter.next();
            if ("com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem".equals(nodeItem.getType())) {
                results.add(nodeItem);
            }
        }
        
        return results;
    }
    
    /**
     * Returns an empty list when the page file is missing or does not exist, or when the parent
     * node has no HTMLHandle adapter.
     */
    public List getChildren(Compartment node) {
        IFile webPageFile = getFileForNode(node.getParent());
        if (webPageFile != null && webPageFile.exists()) {
            MNode parent = node.getParent();
            HTMLHandle webPageHandle = (HTMLHandle) parent.getAdapter(HTMLHandle.class);
            if (webPageHandle == null) {
                return Collections.EMPTY_LIST;
            }

            List results = new ArrayList();
            // The links are requested with a filter seeded with the link handle type.
            LinkHandle[] handles = webPageHandle.getLinksRecursive(new LinkHandleTypeFilter());
            for (int i = 0; i < handles.length; i++) {
                LinkHandle handle = handles[i];
                if (hrefFilter.equals(handle.getLinkType())) {
                    Link theLink = handle.getLink();
                    
                    // ignore self-links and external links
                    if (theLink.isSelfLink() || theLink.isExternal()) {
                        continue;
                    } else if (theLink.isJspScriptlets() || theLink.isJspExpression() || theLink.isJspDeclarations() || theLink.isJspForwardOrInclude()) {
                        continue;
                    } else {
                        // A link with no raw text is kept. Otherwise the raw text is lowercased
                        // before the search, so "JAVASCRIPT:void(0)" is dropped and "next.html" is
                        // kept.
                        if (theLink.getRawLink() == null) {
                            results.add(handle);
                        } else if (theLink.getRawLink().toLowerCase().indexOf("javascript") < 0) {
                            results.add(handle);
                        }
                    }
                }
            }
            
            return results;
        } else {
            return Collections.EMPTY_LIST;
        }
    }
    
    public void refreshNodeItems(Compartment node) {
        // Case sensitivity is turned off before getChildren runs, so both the comparison in
        // getChildren and the one below use this setting. A getChildren call made before the first
        // refresh uses the LinkType default.
        hrefFilter.setCaseSensitive(false);
        
        List modelChildren = getModelChildren(node);
        List children = getChildren(node);
        List orphaned = new ArrayList();

        // prune leaves that are no longer model children of the node.
        for (Iterator iter = modelChildren.iterator(); iter.hasNext();) {
            NodeItem item = (NodeItem) iter.next();
            // Existing items are matched by their LinkHandle adapter. An item without one, or
            // whose handle is no longer in children, is orphaned and removed below.
            final LinkHandle handle = (LinkHandle) item.getAdapter(LinkHandle.class);
            if (handle == null) {
                orphaned.add(item);
            } else {
                // Removing the matched handle from children means only handles without an item are
                // created. For example, with items for links X and Y and fresh links X and Z, Y is
                // removed and Z is created.
                if (! children.remove(handle)) {
                    orphaned.add(item);
                }
            }
        }

        for (Iterator iter = orphaned.iterator(); iter.hasNext();) {
            NodeItem item = (NodeItem) iter.next();
            node.getItems().remove(item);                
        }

        // for each remaining of the new child link handles, create the child.
        int untargettedIndex = -1;
        for (Iterator iter = children.iterator(); iter.hasNext();) {
            final LinkHandle linkHandle = (LinkHandle) iter.next();
            // count the untargetted links
            if ("".equals(linkHandle.getName())) { //$NON-NLS-1$
                untargettedIndex++;
            }
            if (hrefFilter.equals(linkHandle.getLinkType())) {
                CreateElementRequest req = new CreateElementRequest(node, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem"));
                CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
                    protected EObject doDefaultElementCreation() {
                        NodeItem item = (NodeItem) super.doDefaultElementCreation();
                        // The LinkHandle adapter is what the pruning loop reads on the next
                        // refresh. It is also the adapter type that getTargetableNodeDescriptors
                        // looks up on a reference's source item.
                        item.addAdapter(linkHandle, LinkHandle.class);
                        
                        Property property = DiagramModelFactory.eINSTANCE.createProperty();
                        property = DiagramModelFactory.eINSTANCE.createProperty();
                        property.setDisplayable(false);
                        property.setEditable(false);
                        // The link's name is stored as a hidden, read-only, transient property and
                        // serves as the item's title.
                        property.setName("web.itemname.key");
                        property.setValue(linkHandle.getName());
                        item.getTransientProperties().add(property);
                        item.setTitleProperty(property);
                        return item;
                    }
                };
                try {
                    cmd.execute(null, null);
                } catch (ExecutionException e) {
                    // A failing command is printed, and creation continues with the next handle.
                    e.printStackTrace();
                }
            }
        } 
    }
    
    /**
     * There is no per-compartment state, so collapsing has nothing to release.
     */
    public void compartmentCollapsed(Compartment node) {
        
    }
    
    public void compartmentExpanded(Compartment node) {
    }
}
