/*
 * Keeps the HTML form and link items of a page node's compartment in step with the Struts links
 * found in that page. getChildren adapts the parent node to an HTMLHandle and collects its Struts
 * link handles recursively. getModelChildren picks out the form and link items already present.
 * refreshNodeItems matches the two sets through each item's StrutsLinkHandle adapter, removes
 * items that have no adapter or no matching link, and creates an item for each remaining link
 * whose tag is form or link. The handle classes are loaded lazily and cached in static fields.
 */
package com.ibm.etools.model2.diagram.struts.providers.item;

import com.ibm.etools.diagram.model.internal.commands.CreateNodeItemCommand;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.INodeItemProvider;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.struts.index.webtools.StrutsLinkHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class StrutsSourceNodeItemProvider extends StrutsProvider implements INodeItemProvider
{
	public void compartmentCollapsed(Compartment node)
	{

	}

	public void compartmentExpanded(Compartment node)
	{

	}
    
    /**
     * Adapter key for the page handle on the parent node; getChildren caches it on first use.
     */
    static Class htmlHandleClass;
	
	public List getChildren(Compartment node)
	{
		MNode diagram = node.getParent();
        Class c = htmlHandleClass;
        if (c == null) {
            try {
                c = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle"); //$NON-NLS-1$
            }
            catch (ClassNotFoundException err) {
                NoClassDefFoundError x = new NoClassDefFoundError(err.getMessage());
                throw x;
            }
            htmlHandleClass = c;
        }
		HTMLHandle webPageHandle = (HTMLHandle) diagram.getAdapter(c);
		if (webPageHandle == null)
		{
			// A node with no page adapter yields no links, so refreshNodeItems then removes all of
			// its adapted form and link items.
			return Collections.EMPTY_LIST;
		}
		else
		{
			// The filter limits the recursive search to Struts link handles, so each element can
			// later be cast to StrutsLinkHandle.
			return Arrays.asList(webPageHandle.getLinksRecursive(new StrutsLinkHandleTypeFilter()));
		}
	}

	public List getModelChildren(Compartment node)
	{
		List results = new ArrayList();
		List items = node.getItems();
		Iterator iter = items.iterator();
		while (iter.hasNext())
		{
			NodeItem item = (NodeItem)iter.next();
			// Only form and link items take part in the refresh; any other item type is skipped.
			if (!"com.ibm.etools.model2.diagram.struts.HtmlFormItem".equals(item.getType()) && !"com.ibm.etools.model2.diagram.struts.HtmlLinkItem".equals(item.getType())) continue; //$NON-NLS-1$ //$NON-NLS-2$
			results.add(item);
		}
		return results;
	}
    
    /**
     * Adapter key tying each form or link item to its StrutsLinkHandle; refreshNodeItems and its
     * creation command share it.
     */
    static Class strutsLinkHandleClass;
	
	public void refreshNodeItems(Compartment node)
	{
		List modelChildren = getModelChildren(node);
		// Copied into an ArrayList because matched links are removed from it, and the lists from
		// getChildren reject remove.
		List children = new ArrayList(getChildren(node));
		List orphaned = new ArrayList();
	    
		Iterator iter = modelChildren.iterator();
		while (iter.hasNext())
		{
			NodeItem item = (NodeItem)iter.next();
            Class c = strutsLinkHandleClass;
            if (c == null) {
                try {
                    c = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle"); //$NON-NLS-1$
                }
                catch (ClassNotFoundException err) {
                    NoClassDefFoundError x = new NoClassDefFoundError(err.getMessage());
                    throw x;
                }
                strutsLinkHandleClass = c;
            }
            StrutsLinkHandle handle = (StrutsLinkHandle) item.getAdapter(c);
			if (handle == null)
			{
				// If a child exists without an adapter, it is junk and should be deleted
				orphaned.add(item);
			}
			else
			{
				// Removing the matched link marks it as shown, so what is left afterwards are
				// links with no item yet. Example: links A and B with items for A and C keeps A's
				// item, orphans C's item and leaves B to create. A second item for the same link
				// finds it gone and is orphaned.
				if (!children.remove(handle))
				{
					orphaned.add(item);
				}
			}
		}
		Iterator iter2 = orphaned.iterator();
		while (iter2.hasNext())
		{
			NodeItem element = (NodeItem) iter2.next();
			node.getItems().remove(element);
		}
		
		int untargettedFormIndex = -1;
		int untargettedLinkIndex = -1;
		
		Iterator iter3 = children.iterator();
		while (iter3.hasNext())
		{
			final StrutsLinkHandle linkHandle = (StrutsLinkHandle) iter3.next();
			String nodeItemType = "";
			if ("form".equals(linkHandle.getLink().getTagName())) //$NON-NLS-1$
			{
				nodeItemType = "com.ibm.etools.model2.diagram.struts.HtmlFormItem"; //$NON-NLS-1$
				// Links with an empty raw link are counted per tag; starting from -1 gives the
				// first such link index 0.
				if ("".equals(linkHandle.getLink().getRawLink()))
                	untargettedFormIndex++;
			}
			else if ("link".equals(linkHandle.getLink().getTagName())) //$NON-NLS-1$
			{
				nodeItemType = "com.ibm.etools.model2.diagram.struts.HtmlLinkItem"; //$NON-NLS-1$
				if ("".equals(linkHandle.getLink().getRawLink()))
                	untargettedLinkIndex++;
			}
			else
			{
				// Links with any other tag get no item.
				continue;
			}
			CreateElementRequest req = 
				new CreateElementRequest(node, ElementTypeRegistry.getInstance().getType(nodeItemType));
			// Each new item is bound to its link handle as adapter and gets a displayable,
			// read-only, persisted web.path.key property holding the raw link, which also serves
			// as its title.
			CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true)
			{
				protected EObject doDefaultElementCreation()
				{ 				
					NodeItem item = (NodeItem)super.doDefaultElementCreation();
					{
                        Class c = strutsLinkHandleClass;
                        if (c == null) {
                            try {
                                c = Class.forName("com.ibm.etools.struts.index.webtools.StrutsLinkHandle"); //$NON-NLS-1$
                            }
                            catch (ClassNotFoundException err) {
                                NoClassDefFoundError x = new NoClassDefFoundError(err.getMessage());
                                throw x;
                            }
                            strutsLinkHandleClass = c;
                        }
                        item.addAdapter(linkHandle, c);
					}
					String path = linkHandle.getLink().getRawLink();
                    Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setDisplayable(true);
					property.setEditable(false);
					property.setName("web.path.key"); //$NON-NLS-1$
					property.setValue(path);
					item.getPersistedProperties().add(property);
					item.setTitleProperty(property);
			 		
					return item;
				}
			};
			try
			{
				// On failure the trace is printed and the loop goes on to the next link.
				cmd.execute(null, null);
			}
			catch (ExecutionException e)
			{
				e.printStackTrace();
			}
		}
	}
}
