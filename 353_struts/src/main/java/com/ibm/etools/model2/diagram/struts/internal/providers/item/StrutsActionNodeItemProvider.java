/*
 * Keeps the items in a Struts diagram node's compartment in step with the reference links found
 * for the node it shows. getChildren gathers the wanted links: global exceptions and forwards for
 * the global node, or local forwards, local exceptions, the input and a static include or forward
 * for an action mapping. getModelChildren picks out the compartment's existing items of the seven
 * item types this provider handles. refreshNodeItems compares the two lists. Items whose adapted
 * link is still wanted are kept, the other picked-out items are removed, and each link left over
 * gets a new item created through a command and typed by its link kind.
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
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Has no fields of its own; every method works only from the compartment it is given.
 */
public class StrutsActionNodeItemProvider extends StrutsProvider implements INodeItemProvider {
	
	public StrutsActionNodeItemProvider(){
		super();
	
	}

	/**
	 * Collapsing or expanding needs no work here; items change only through refreshNodeItems.
	 */
	public void compartmentCollapsed(Compartment node) {

	}

	public void compartmentExpanded(Compartment node) {
		

	}

	/**
	 * The links come back in a fixed order: forwards, then exceptions, then the input, then the
	 * static include or forward. For an action mapping the list is a fresh ArrayList, because
	 * refreshNodeItems removes entries from it.
	 */
	public List<ILink> getChildren(Compartment node) {
		List<ILink> results = new ArrayList<ILink>();
		
		MNode parent = node.getParent();

		// The parent node's ILink adapter is the action mapping's link; a node without one is
		// either the global node or gets no items.
		ILink actionMappingHandle = (ILink) parent.getAdapter(ILink.class);
		
		if(actionMappingHandle == null) {
			// check to see if this is a global compartment
			IProject project = getProjectForElement(node); 
			// The module name is looked up from the parent node's own parent.
			String module = getModuleName( node.getParent().getParent());
			
			// Only the global node type gets global exceptions and forwards; any other unlinked
			// node yields an empty list, so refreshNodeItems orphans all its items.
			if("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(parent.getType())) {
				results.addAll(StrutsSearchUtil.getGlobalExceptions( project, module, null)); // list of ILinks
				results.addAll(StrutsSearchUtil.getGlobalForwards(project, module, null)); // list of ILinks
				
				return results;
			} 
			else
				return Collections.EMPTY_LIST;
		}
		
		// An action mapping outside the diagram's module shows nothing, so a refresh removes every
		// item of its compartment.
		if(!StrutsProvider.isActionInDiagramModule(parent))
			return Collections.EMPTY_LIST;
		    		
		results.addAll(StrutsSearchUtil.getLocalForwards(actionMappingHandle, null));
		results.addAll(StrutsSearchUtil.getLocalExceptions(actionMappingHandle, null));
				
		// The input link may be null when the mapping has none, and only a found input is added.
		ILink input = StrutsSearchUtil.getInputForActionMapping(actionMappingHandle, null);
		if (input != null)
			results.add(input);
		
		// also include any static include or forward
		// a static include or forward is marked by the attributeParam parameter on the mapping's ILink,
		// with the value 'include' or 'forward'
		
		if( "include".equals(actionMappingHandle.getParameter("attributeParam"))) {
			// The mapping's own link stands for the static include or forward; refreshNodeItems
			// tells the two apart by the same attributeParam value.
			results.add(actionMappingHandle);
		}
		else if( "forward".equals(actionMappingHandle.getParameter("attributeParam"))) {
			results.add(actionMappingHandle);
		}
		
		return results;
	}

	/**
	 * Only items of these seven types are returned, so a refresh never removes items of other
	 * types. Each item has one type, so it is added at most once.
	 */
	public List<NodeItem> getModelChildren(Compartment node) {
		List<NodeItem> results = new ArrayList<NodeItem>();
		List<NodeItem> item = node.getItems();
		
		for (Iterator<NodeItem> iter = item.iterator(); iter.hasNext();) {
			NodeItem nodeItem = (NodeItem) iter.next();
			if("com.ibm.etools.model2.diagram.struts.LocalForwardItem".equals(nodeItem.getType())){
				results.add(nodeItem);
			}
			if("com.ibm.etools.model2.diagram.struts.LocalExceptionItem".equals(nodeItem.getType())){
				results.add(nodeItem);
				
			}if("com.ibm.etools.model2.diagram.struts.GlobalExceptionItem".equals(nodeItem.getType())){
				results.add(nodeItem);
				
			}if("com.ibm.etools.model2.diagram.struts.GlobalForwardItem".equals(nodeItem.getType())){
				results.add(nodeItem);
				
			}if ("com.ibm.etools.model2.diagram.struts.ActionInputItem".equals(nodeItem.getType())){
				results.add(nodeItem);
			}
			if ("com.ibm.etools.model2.diagram.struts.StaticForwardItem".equals(nodeItem.getType())){
				results.add(nodeItem);				
			}
			if ("com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(nodeItem.getType())){
				results.add(nodeItem);	
			}
		}
		
		return results;
	}

	/**
	 * Example: existing items A (link f1), B (link f2) and C (no link), with children [f1, e1]. A
	 * is kept and f1 is consumed. B and C are orphaned and removed. e1 is left over, so a new
	 * exception item is created for it.
	 */
	public void refreshNodeItems(Compartment node) {
		List<NodeItem> modelChildren = getModelChildren(node);
		// This collection is changed below, so it must be the fresh list from getChildren and not
		// shared elsewhere.
		Collection<ILink> children = getChildren(node);
		List<NodeItem> orphaned = new ArrayList<NodeItem>();
		
		// get the concrete action name property if it exists
		String concreteActionName = WebProvider.getStringProperty("struts.action.name.key", node.getParent());
		
		/*
		 * keep the existing children that are still there, collect the rest as orphaned
		 */
		for (Iterator<NodeItem> iter = modelChildren.iterator(); iter.hasNext();) {
			NodeItem item = iter.next();
			ILink handle = (ILink) item.getAdapter(ILink.class);
			// An item with no adapted link cannot be matched to any link, so it is always dropped.
			if(handle == null) {
				orphaned.add(item);
				continue;
			}
			
			// remove both tests membership through equals and consumes the link, so a kept link is
			// not created again. A second item with the same link then finds the link already gone
			// and is orphaned, which drops duplicates.
			if (!children.remove(handle)) {
				orphaned.add(item);
			}
		}
			
		/*
		 * remove any orphaned nodes
		 */
		for (Iterator<NodeItem> iter = orphaned.iterator(); iter.hasNext();) {
			NodeItem item = iter.next();
			// Orphans are removed in their own pass, after matching has finished.
			node.getItems().remove(item);
		}

		/*
		 * Add new nodes
		 */
		for (Iterator<ILink> iter = children.iterator(); iter.hasNext();) {
			// Every link still here has no item. Its specialized type id chooses the item:
			// forward, exception or action input. Only links matching none of these are then
			// tested for a static forward or include. A link that matches nothing gets no item.
			final ILink modelObject = iter.next();			
			if("struts.forward.link".equals(modelObject.getSpecializedType().getId())){
				final ILink forwardHandle =  modelObject;
				
				CreateElementRequest req = null;
				// Global or local item type is chosen from the parent node type, using the same
				// test as getChildren.
				if("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(node.getParent().getType())) {
					req = new CreateElementRequest(
							node,
							ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.struts.GlobalForwardItem"));
				} else {
					req = new CreateElementRequest(
							node,
							ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.struts.LocalForwardItem"));
				}

				// Default creation is overridden so the new item carries the link as its ILink
				// adapter, which is what the next refresh matches on.
				CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
					protected EObject doDefaultElementCreation() {
						NodeItem item = (NodeItem) super.doDefaultElementCreation();
						
						item.addAdapter(forwardHandle, ILink.class);
						
						// The title is a hidden but editable property holding the forward's name,
						// and it is also kept among the item's transient properties.
						Property property = DiagramModelFactory.eINSTANCE.createProperty();
						property.setDisplayable(false);
						property.setEditable(true);
						property.setName("struts.forward.name.key");						
						property.setValue(forwardHandle.getName());
						item.setTitleProperty(property);
						item.getTransientProperties().add(property);
						return item;
					}
				};
				try {
					// A failure is only printed. The link is then left without an item, and the
					// next refresh tries to create it again.
					cmd.execute(null, null);
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			} else if("struts.exception.link".equals(modelObject.getSpecializedType().getId())) {
				CreateElementRequest req = null;
				if("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(node.getParent().getType())) {
					req = new CreateElementRequest(
							node,
							ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.struts.GlobalExceptionItem"));
				} else {
					req = new CreateElementRequest(
							node,
							ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.struts.LocalExceptionItem"));
				}
				
				CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
					protected EObject doDefaultElementCreation() {
						NodeItem item = (NodeItem) super.doDefaultElementCreation();
						
						item.addAdapter(modelObject, ILink.class);
						
						Property property = DiagramModelFactory.eINSTANCE.createProperty();
						property.setDisplayable(false);
						property.setEditable(true);
						property.setName("struts.exception.name.key");						
						// Unlike forwards, an exception's title is its link text with the quotes
						// trimmed, not the link name.
						property.setValue(AbstractWebProvider.trimQuotes(modelObject.getLinkText()));
						item.setTitleProperty(property);
						item.getTransientProperties().add(property);
						return item;
					}
				};
				try {
					cmd.execute(null, null);
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			} else if ("struts.actioninput.link".equals(modelObject.getSpecializedType().getId())) {
				// The input item type is the same whether or not the node is global.
				CreateElementRequest req = new CreateElementRequest(
						node,
						ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.struts.ActionInputItem"));

				CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
					protected EObject doDefaultElementCreation() {
						NodeItem item = (NodeItem) super.doDefaultElementCreation();
						
						item.addAdapter(modelObject, ILink.class);
						
						Property property = DiagramModelFactory.eINSTANCE.createProperty();
						property.setDisplayable(false);
						// Path titles are not editable, unlike the forward and exception names.
						property.setEditable(false);
						property.setName("web.path.key");						
						String tokenizedValue = AbstractWebProvider.trimQuotes(modelObject.getLinkText());
						// check for wildcard and swap in the real value
						ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil( modelObject.getContainer().getResource().getProject(), modelObject.getName()); // use the container project
						
						if( wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens( tokenizedValue )) {
							// The trimmed text is replaced only when the mapping uses wildcards
							// and the text holds tokens. The replacement uses the concrete action
							// name read from the parent node before the loop; otherwise the text
							// is stored as it is.
							property.setValue(wcUtil.getConcreteAttributeValue( tokenizedValue, concreteActionName));
						}
						else {
							property.setValue(tokenizedValue);
						}
						

						
						item.setTitleProperty(property);
						item.getTransientProperties().add(property);
						return item;
					}
				};
				try {
					cmd.execute(null, null);
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			} 
			else if( "forward".equals(modelObject.getParameter("attributeParam"))) {
				// Reached only by a link whose type id is none of the three above, such as the
				// mapping link that getChildren adds.
				CreateElementRequest req = new CreateElementRequest(
						node,
						ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.struts.StaticForwardItem"));

				CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
					protected EObject doDefaultElementCreation() {
						NodeItem item = (NodeItem) super.doDefaultElementCreation();
						
						item.addAdapter(modelObject, ILink.class);
						
						Property property = DiagramModelFactory.eINSTANCE.createProperty();
						property.setDisplayable(false);
						property.setEditable(false);
						property.setName("web.path.key");						
						String tokenizedValue = AbstractWebProvider.trimQuotes(modelObject.getLinkText());
						// check for wildcard and swap in the real value
						ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil( modelObject.getContainer().getResource().getProject(), modelObject.getName()); // use the container project
						
						// The same wildcard substitution as for the input, applied to the static
						// forward's path.
						if( wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens( tokenizedValue )) {
							property.setValue(wcUtil.getConcreteAttributeValue( tokenizedValue, concreteActionName));
						}
						else {
							property.setValue(tokenizedValue);
						}
						
						item.setTitleProperty(property);
						item.getTransientProperties().add(property);
						return item;
					}
				};
				try {
					cmd.execute(null, null);
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
			else if( "include".equals(modelObject.getParameter("attributeParam"))) {
				// A static include item is built just like a static forward, differing only in its
				// element type.
				CreateElementRequest req = new CreateElementRequest(
						node,
						ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.struts.StaticIncludeItem"));

				CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
					protected EObject doDefaultElementCreation() {
						NodeItem item = (NodeItem) super.doDefaultElementCreation();
						
						item.addAdapter(modelObject, ILink.class);
						
						Property property = DiagramModelFactory.eINSTANCE.createProperty();
						property.setDisplayable(false);
						property.setEditable(false);
						property.setName("web.path.key");						
						String tokenizedValue = AbstractWebProvider.trimQuotes(modelObject.getLinkText());
						// check for wildcard and swap in the real value
						ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil( modelObject.getContainer().getResource().getProject(), modelObject.getName()); // use the container project
						
						if( wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens( tokenizedValue )) {
							property.setValue(wcUtil.getConcreteAttributeValue( tokenizedValue, concreteActionName));
						}
						else {
							property.setValue(tokenizedValue);
						}
						
						item.setTitleProperty(property);
						item.getTransientProperties().add(property);
						return item;
					}
				};
				try {
					cmd.execute(null, null);
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
