/*
 * Keeps a compartment's form and link items in step with the Struts form and html-link references
 * found in the file behind the compartment's parent node. getChildren asks the reference manager
 * for that file's links of the two types, and getModelChildren picks the compartment's existing
 * items of the two matching item types. refreshNodeItems compares the two lists. It removes items
 * with no matching link, and for each link left over it creates an item that carries the link as
 * an adapter and a read-only path title property.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.item;

import com.ibm.etools.diagram.model.internal.commands.CreateNodeItemCommand;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.INodeItemProvider;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.web.AbstractWebProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class StrutsSourceNodeItemProvider extends StrutsProvider implements INodeItemProvider {

	/**
	 * Collapsing or expanding a compartment changes nothing; its items change only through
	 * refreshNodeItems.
	 */
	public void compartmentCollapsed(Compartment node) {
		
		// no-op
	}

	public void compartmentExpanded(Compartment node) {
		
		// no-op
	}

	public List<ILink> getChildren(Compartment node) {
		
		MNode parent = node.getParent();
		IFile file = getFileForNode(parent);
		// With no backing file the link list is empty, so refreshNodeItems then removes every
		// existing form and link item as orphaned.
		if (file == null) {
			return Collections.emptyList();
		}
		
		LinkNode<IFile> fileNode = ReferenceManager.getReferenceManager().getLinkNode(file);
		SpecializedType formType = ReferenceManager.getReferenceManager().getLinkType("struts.jsp.form.link");
		SpecializedType linkType = ReferenceManager.getReferenceManager().getLinkType("struts.jsp.htmlink.link");
		List<ILink> links = new ArrayList<ILink>();
		// If the second query throws, the form links already added are still returned; if the
		// first throws, the list stays empty.
		try {
			links.addAll(fileNode.getLinks(formType, SpecializedType.Depth.ZERO, null));
			links.addAll(fileNode.getLinks(linkType, SpecializedType.Depth.ZERO, null));
		} catch (ReferenceException ignore) {
			// ignore
		}
		return links;
	}

	public List<NodeItem> getModelChildren(Compartment node) {
		
		List<NodeItem> results = new ArrayList<NodeItem>();
		List<NodeItem> items = node.getItems();
		for (NodeItem item : items) {
			// Only these two item types are compared, so refreshNodeItems never removes other
			// items in the compartment.
			if ("com.ibm.etools.model2.diagram.struts.HtmlFormItem".equals(item.getType()) || "com.ibm.etools.model2.diagram.struts.HtmlLinkItem".equals(item.getType())) {
				results.add(item);
			}
		}
		return results;
	}

	public void refreshNodeItems(Compartment node) {
	
		List<NodeItem> modelChildren = getModelChildren(node);
		List<ILink> children = getChildren(node);
		List<NodeItem> orphaned = new ArrayList<NodeItem>();

		// items without a matching link are removed; links left over get new items
		for (NodeItem item : modelChildren) {
			// An item created here carries its link as an adapter; an item without one can never
			// match and is removed.
			ILink handle = (ILink) item.getAdapter(ILink.class);
			if (handle == null) {
				orphaned.add(item);
				continue;
			}
			// Removing the matched link consumes it, so it gets no new item; a second item with
			// the same link then finds it gone and is removed as a duplicate.
			if (!children.remove(handle)) {
				orphaned.add(item);
			}
		}
		
		for (NodeItem item : orphaned) {
			node.getItems().remove(item);
		}
		
		for (final ILink linkHandle : children) {
			String nodeItemType = "";
			// The quote-trimmed link text becomes the value of the new item's title property.
			String rawLink = AbstractWebProvider.trimQuotes(linkHandle.getLinkText());
			if ("struts.jsp.form.link".equals(linkHandle.getSpecializedType().getId())) {
				nodeItemType = "com.ibm.etools.model2.diagram.struts.HtmlFormItem";
				if (rawLink != null && "".equals(rawLink)) {
					
				}
			} else if ("struts.jsp.htmlink.link".equals(linkHandle.getSpecializedType().getId())) {
				nodeItemType = "com.ibm.etools.model2.diagram.struts.HtmlLinkItem";
				if (rawLink != null && "".equals(rawLink)) {
					
				}
			} else {
				continue;
			}

			CreateElementRequest req = new CreateElementRequest(node, ElementTypeRegistry.getInstance().getType(nodeItemType));
			// Overriding default creation attaches the link adapter to the new item, which is what
			// lets a later refresh match it.
			final CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
				@Override
				protected EObject doDefaultElementCreation() {
					NodeItem item = (NodeItem) super.doDefaultElementCreation();
					item.addAdapter(linkHandle, ILink.class);
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setDisplayable(true);
					property.setEditable(false);
					// The path shows as the item's title but cannot be edited.
					property.setName("web.path.key");
					property.setValue(rawLink);
					item.getPersistedProperties().add(property);
					item.setTitleProperty(property);
					return item;
				}
			};
			try {
				// Each link gets its own command; a failure prints its trace and the loop goes on
				// to the next link.
				cmd.execute(null,null);
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	}

}
