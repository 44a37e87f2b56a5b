/*
 * Shows the form bean used by a Struts action mapping as at most one item in the node's
 * compartment. getFormBean follows the mapping link to its form-bean reference. When the mapping
 * has wildcards it swaps in the concrete form-bean name, then looks up the form-bean link in the
 * reference's project and module. refreshNodeItems keeps an existing form-bean item whose link
 * equals that result and updates its name property. It drops other form-bean items, and it creates
 * a new item when none matched and the action belongs to the diagram's module.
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
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class StrutsDataNodeItemProvider extends WebProvider implements INodeItemProvider {

	
	public StrutsDataNodeItemProvider(){
		super();
	
	}
	
	public void compartmentCollapsed(Compartment node) {

	}

	public void compartmentExpanded(Compartment node) {
	
	}

	/**
	 * Returns null when the parent node has no mapping link or the mapping names no form bean.
	 */
	public ILink getFormBean(Compartment node) {

		MNode parent = node.getParent();
		ILink actionMappingHandle = (ILink) parent.getAdapter(ILink.class);
		
		if(actionMappingHandle == null) 
			return null;
		
		ILink fbLink =  StrutsSearchUtil.getFormBeanLinkForAction(actionMappingHandle);

		if( fbLink == null)
			return null;
		else {
			// check for wildcard and swap in the real value
			ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil( actionMappingHandle.getContainer().getResource().getProject(), actionMappingHandle.getName()); // use the container project
			
			ILink target = null;
			// The form-bean name is the reference's link text with the quotes trimmed.
			String actionFBNameValue = AbstractWebProvider.trimQuotes(fbLink.getLinkText());
						
			if( wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(actionFBNameValue)) {
				// get the actionname property if it exists
				String concreteActionName = WebProvider.getStringProperty("struts.action.name.key", parent);
				actionFBNameValue = wcUtil.getConcreteAttributeValue( actionFBNameValue, concreteActionName);
			}
			
			// The lookup uses the reference's own project and module, not the diagram's.
			target = StrutsSearchUtil.getFormBeanLink(fbLink.getContainer().getResource().getProject(), actionFBNameValue, 
					StrutsReferencesUtil.getModuleForILink(fbLink, null), null);		
			
			return target;
		}
	}
	
	/**
	 * Only form-bean items are considered, so a refresh never touches other item types.
	 */
	public List<NodeItem> getModelChildren(Compartment node) {
		List<NodeItem> results = new ArrayList<NodeItem>();
		List<NodeItem> item = node.getItems();
		for (Iterator<NodeItem> iter = item.iterator(); iter.hasNext();) {
			NodeItem nodeItem = (NodeItem) iter.next();
			if("com.ibm.etools.model2.diagram.struts.FormBeanItem".equals(nodeItem.getType()))
				results.add(nodeItem);
		}
		return results;
	}
	
	public void refreshNodeItems(Compartment node) {
		
		List<NodeItem> modelChildren = getModelChildren(node);
		ILink formBeanHandle = getFormBean(node);
		
		// Stays true until an existing item is found that already shows the current form bean.
		boolean addFormBean = true;
		List<NodeItem> orphaned = new ArrayList<NodeItem>();
		
		for (Iterator<NodeItem> iter = modelChildren.iterator(); iter.hasNext();) {
			NodeItem item = iter.next();
			ILink handle = (ILink) item.getAdapter(ILink.class);
			if(handle == null) {
				orphaned.add(item);
				continue;
			}
			
			// With a null formBeanHandle, equals is false for every item, so all form-bean items
			// are orphaned. A matching item has its name property refreshed in place.
			if (handle.equals(formBeanHandle)) {
				updateStringProperty("struts.formbean.name.key", formBeanHandle.getName(), item);
				addFormBean = false; // we already have this one
			} else {
				orphaned.add(item);
			}
		}
		
		// only add if it is in the same module
		if(!StrutsProvider.isActionInDiagramModule(node.getParent())) {
			// Outside the diagram's module no new item is created, but a matching existing item is
			// still kept.
			addFormBean = false;
		}
		
		node.getItems().removeAll(orphaned);		
		// A new item needs both no match and a resolved form-bean link.
		if(addFormBean
				&& formBeanHandle != null) {
			CreateElementRequest req = new CreateElementRequest(
					node,
					ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.struts.FormBeanItem"));
			// The adapter ties the item to its link for matching on the next refresh. The title
			// holds the bean name and is neither displayed nor editable.
			CreateNodeItemCommand cmd = new CreateNodeItemCommand(req, true) {
				protected EObject doDefaultElementCreation() {
					NodeItem item = (NodeItem) super.doDefaultElementCreation();
									
					item.addAdapter(formBeanHandle, ILink.class);
					
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setDisplayable(false);
					property.setEditable(false);
					property.setName("struts.formbean.name.key");						
					property.setValue(formBeanHandle.getName());
					
					item.setTitleProperty(property);
					item.getTransientProperties().add(property);
					return item;
				}
			};
			try {
				// A failure is only printed, and the next refresh tries again.
				cmd.execute(null, null);
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	}
}
