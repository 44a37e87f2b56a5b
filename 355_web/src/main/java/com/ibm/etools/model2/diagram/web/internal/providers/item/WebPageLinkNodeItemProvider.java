/*
 * Supplies the link items in a web page node's compartment from the reference manager's
 * "web.commonlink" links for the page file. getChildren drops the links the diagram does not show,
 * and refreshNodeItems reconciles the compartment's items with what remains. Items whose link has
 * vanished are removed, and items are created for new links. Expanding or collapsing keeps no
 * state here, so every refresh reads the links anew.
 */
package com.ibm.etools.model2.diagram.web.internal.providers.item;

import com.ibm.etools.diagram.model.internal.commands.CreateNodeItemCommand;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.INodeItemProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class WebPageLinkNodeItemProvider extends WebProvider implements INodeItemProvider {
	
	public void compartmentCollapsed(Compartment node) {
	}

	public void compartmentExpanded(Compartment node) {
	}
	
	/**
	 * Removes links through the iterator of the collection the link node returns and returns that
	 * same collection. The result is the shared empty list when the page file is missing, and a
	 * new empty list when the reference manager throws.
	 */
	public Collection<ILink> getChildren(Compartment node) {
		IFile webPageFile = getFileForNode(node.getParent());
		if (webPageFile != null && webPageFile.exists()) {
			LinkNode<IFile> linkNode = ReferenceManager.getReferenceManager().getLinkNode(webPageFile);
			List<ILink> results = new ArrayList<ILink>();
			try {
				SpecializedType spectype = ReferenceManager.getReferenceManager().getLinkType("web.commonlink");
				Collection<ILink> links = linkNode.getLinks(spectype, SpecializedType.Depth.ZERO, null);
				for(Iterator<ILink> iterator = links.iterator(); iterator.hasNext();) {
					ILink link = iterator.next();
					URIUtil.ParsedURI uri = URIUtil.parse(AbstractWebProvider.trimQuotes(link.getLinkText()));
					// Each link runs through the checks in order and is removed by the first one
					// that applies. The continue after each removal keeps a later check from
					// removing it again. Named links, paths ending in the listed image or
					// stylesheet extensions, and bare root paths are dropped. For fragments,
					// "#top" (empty path with a fragment) and "page.html#" (empty fragment) are
					// dropped, while "page.html#top" passes this check.
					if (link.getName() != null) { // no named links
						iterator.remove();
						continue;
					} else 
					if (uri.path.endsWith("css") || 
                         uri.path.endsWith("gif") || 
                         uri.path.endsWith("jpg") || 
                         uri.path.endsWith("jpeg") || 
                         uri.path.endsWith("png") || 
                        ((uri.path == null || uri.path.trim().length() == 0) &&  
                         (uri.fragment != null)) || 
                        ((uri.fragment != null) &&  
                             (uri.fragment.length() == 0)) || 
                        uri.path.equals("/") || 
                        uri.path.equals("\\")) {
						iterator.remove();
						continue;
					}
					
					// No support for external resources
					if (uri.scheme != null && uri.scheme.length() > 0) { // no external references
						// A link with any non-empty scheme counts as external and is dropped.
						iterator.remove();
						continue;
					}
					// no dynamic links
					if (AbstractWebProvider.isDynamicLink(AbstractWebProvider.trimQuotes(link.getLinkText()))) {
						iterator.remove();
						continue;
					}
					// A link is dropped only when its "editable" parameter is exactly "0". A
					// missing parameter or any other value keeps it.
					final String editable = link.getParameter("editable");
					if (editable != null) {
						if ("0".equals(editable)) {
							iterator.remove();
						}
					}
				}
				return links;
			} catch (ReferenceException e) {
				e.printStackTrace();
				return results;
			}
		} 
		return Collections.EMPTY_LIST;
	}
	
	/**
	 * Only items of the link item type are counted, so other items in the compartment are left
	 * untouched by refresh.
	 */
	public List<NodeItem> getModelChildren(Compartment node) {
		final List<NodeItem> results = new ArrayList<NodeItem>();
		final List<NodeItem> item = ((Compartment) node).getItems();
		Iterator<NodeItem> iter = item.iterator();
		while (iter.hasNext()) {
			NodeItem nodeItem = iter.next();	 
			if ("com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem".equals(nodeItem.getType())) {
				results.add(nodeItem);
			}
		}
		return results;
	}

	public void refreshNodeItems(final Compartment node) {
		final List<NodeItem> modelChildren = getModelChildren(node);
		Collection<ILink> children = getChildren(node);
		List<NodeItem> orphaned = new ArrayList<NodeItem>();
		// Each existing item is matched by its ILink adapter, and a successful remove marks that
		// link as already shown. Afterwards children holds only links that still need an item. An
		// item with no adapter is always orphaned.
		for(NodeItem item  : modelChildren)  {
			ILink handle =  (ILink)item.getAdapter(ILink.class);
			if (handle == null) {
				orphaned.add(item);
			} else {
				if (!children.remove(handle)) {
					// the link is no longer on the page
					orphaned.add(item);
				}
			}
		}
	
		
		for(final NodeItem item : orphaned) {
			node.getItems().remove(item);
		}
		// Counts links whose trimmed text is empty, starting at -1 so the first such link brings
		// the count to 0.
		int untargettedIndex = -1;
		for(Iterator<ILink> iter = children.iterator(); iter.hasNext();) {
			final ILink linkHandle = iter.next();
			final String trimmed = AbstractWebProvider.trimQuotes(linkHandle.getLinkText());
			if ("".equals(trimmed)) {
				++untargettedIndex;
			}
			CreateElementRequest req = new CreateElementRequest(node, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem"));
			// Each new item keeps the link as an adapter so a later refresh can match it. Its
			// title is a hidden, read-only transient property "web.itemname.key" holding the link
			// text with its quotes trimmed.
			final CreateNodeItemCommand cmd = new CreateNodeItemCommand(req,true) {
				protected EObject doDefaultElementCreation() {
					NodeItem item = (NodeItem)super.doDefaultElementCreation();
					item.addAdapter(linkHandle, ILink.class);
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setDisplayable(false);
					property.setEditable(false);
					property.setName("web.itemname.key");
					property.setValue(trimmed);
					item.getTransientProperties().add(property);					
					item.setTitleProperty(property);
					return item;
				}
			};
			try {
				cmd.execute(null, null);
			} catch (ExecutionException e) {
				// An execution failure is printed, and the loop goes on with the next link.
				e.printStackTrace();
			}
		}
	
	}

}
