/*
 * Keeps the items of a faces action node's compartment in step with the navigation cases indexed
 * for that action. refreshNodeItems finds the action's cases by wildcard-matching its title, and
 * createFromViewTree groups them by the from-view of their rule. It then matches the existing
 * from-view items and their outcome sub-items against those groups: matched ones are kept and
 * updated, unmatched ones are dropped, and groups no item claimed get new items through create
 * commands. A "*" from-view item is made to exist. getModelChildren supplies the existing items;
 * the collapse and expand hooks do nothing.
 */
package com.ibm.etools.model2.diagram.faces.providers.item;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.commands.CreateNodeItemCommand;
import com.ibm.etools.diagram.model.internal.commands.CreateSubItemCommand;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.providers.INodeItemProvider;
import com.ibm.etools.model2.diagram.faces.DiagramFacesConstants;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationRuleHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class FacesActionNodeItemProvider extends WebProvider implements INodeItemProvider {

	/**
	 * Maps each from-view item, chosen by its type string, to its children list; items of any
	 * other type are left out, so a refresh never touches them.
	 */
	public HashMap getModelChildren(Compartment node) {
		HashMap results = new HashMap();
		List item = node.getItems();

		for (Iterator iter = item.iterator(); iter.hasNext();) {
			NodeItem nodeItem = (NodeItem) iter.next();
			if ("com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem".equals(nodeItem.getType())) {
				results.put(nodeItem, nodeItem.getChildren());
			}
		}

		return results;
	}

	public void compartmentCollapsed(Compartment node) {
	}

	public void compartmentExpanded(Compartment node) {
	}

	/**
	 * The work runs in a fixed order: old items are matched and their sub-items reconciled, new
	 * from-view items are created, the "*" item is ensured, and orphaned items are removed last.
	 */
	public void refreshNodeItems(Compartment node) {
		HashMap modelChildren=getModelChildren(node);
			
		MNode parent=node.getParent();
		FacesActionHandle facesActionHandle = (FacesActionHandle)parent.getAdapter(FacesActionHandle.class);
		// Without a FacesActionHandle adapter the parent is not treated as a faces action, and the
		// compartment is left unchanged.
		if(facesActionHandle==null) return;

		IProject project=FacesProvider.getProjectForElement(parent);
		
		// The title is turned into a method value expression before matching; the null arguments
		// leave the other criteria open, and WILDCARD_ACTION picks the match mode.
		String actionName=FacesImageUtility.addMethodValueExpression(parent.getTitleProperty().getValue()); 
		List navCases = FacesImageUtility.getMatchingNavigationCases(	
								 project, null, actionName,
								 null, null,FacesImageUtility.MatchMode.WILDCARD_ACTION);

		//
		// get the fromViewIds from the edges and filter if necessary.
		//
		boolean ignoringFromViewIds = Boolean.valueOf(FacesProvider.getStringProperty(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID,parent)).booleanValue();
		// Stays null unless the filter property reads "true" (Boolean.valueOf gives false for
		// null); a null list makes createFromViewTree keep every case.
		List considerFromViewIds= null;
		if(ignoringFromViewIds){
			considerFromViewIds = new ArrayList();
			List input = parent.getInput();
			for(Iterator iter = input.iterator();iter.hasNext();){
				MEdge edge = (MEdge)iter.next();
				// Only action-invocation edges count, and only their sources that carry a
				// "web.path.key" value.
				if(FacesProvider.isActionInvocationEdge(edge)){
					String fromViewId = FacesProvider.getStringProperty("web.path.key", edge.getSource());
					if(fromViewId!=null)
						considerFromViewIds.add(fromViewId);
				}	
			}
		}

		HashMap fromViewTree = createFromViewTree(navCases, considerFromViewIds);
		// A key-set view backed by the map, so each remove below shrinks it; after the loop it
		// holds only from-views that no existing item claimed.
		Set fromViews = fromViewTree.keySet();
		
		// Orphans are taken out of modelChildren at once, so the later "*" search ignores them,
		// but they leave the compartment only at the end.
		List orphaned=new ArrayList();
		for(Iterator iter = modelChildren.keySet().iterator();iter.hasNext();){
			NodeItem modelItem = (NodeItem)iter.next();
			String fromViewTitle = FacesProvider.getStringProperty("faces.action.fromview.item.name",modelItem);			
			// Removing the group claims it, so a second item with the same title gets null and is
			// orphaned; for example, two items titled "/a.jsp" keep only the first.
			List newItemChildren = (List)fromViewTree.remove(fromViewTitle);
			if(newItemChildren==null) {
				iter.remove();
				orphaned.add(modelItem);
			} else {
				List modelItemChildren = (List)modelChildren.get(modelItem);
				// Sub-items without a case handle, or whose case left the group, are dropped; each
				// matched case is removed from newItemChildren, so what remains needs new
				// sub-items.
				for(Iterator subIter=modelItemChildren.iterator();subIter.hasNext();){
					SubItem item = (SubItem)subIter.next();
					NavigationCaseHandle navCaseHandle = (NavigationCaseHandle)item.getAdapter(NavigationCaseHandle.class);
					if(navCaseHandle==null) {
						subIter.remove();
						continue;
					}
					boolean remove=newItemChildren.remove(navCaseHandle);
					if(remove){
						// A kept sub-item gets its outcome rewritten, so a changed from-outcome
						// shows on the diagram.
						String outcome = navCaseHandle.getFromOutcome();
						FacesProvider.updateStringProperty("faces.action.outcome.subitem.name",
								outcome, item);
					} else {
						subIter.remove();
					}
				}
				for(Iterator iter1 = newItemChildren.iterator();iter1.hasNext();){
					NavigationCaseHandle newHandle = (NavigationCaseHandle)iter1.next();
					// The final copy lets the anonymous command below capture the handle.
					final NavigationCaseHandle newHandle1 =newHandle;
					CreateElementRequest req=new CreateElementRequest(modelItem,ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem"));
				    CreateSubItemCommand createSubItem=new CreateSubItemCommand(req,true){
				    	// The sub-item gets a persisted, editable outcome title and the case
				    	// handle as an adapter, so the getAdapter lookup above finds it on the
				    	// next refresh.
				    	protected EObject doDefaultElementCreation() {
				    		SubItem subItem=(SubItem)super.doDefaultElementCreation();

				    		Property property=DiagramModelFactory.eINSTANCE.createProperty();
							property.setDisplayable(true);
							property.setEditable(true);
							property.setName("faces.action.outcome.subitem.name");
							property.setValue(newHandle1.getFromOutcome() );

						    subItem.getPersistedProperties().add(property);
						    subItem.setTitleProperty(property);				
								
							subItem.addAdapter(newHandle1, NavigationCaseHandle.class);
							return subItem;
				    	}
				    };
				    try {
						createSubItem.execute(null,null);
					} catch (ExecutionException e) {
						// A failed command is only printed, and the refresh goes on with the next
						// case.
						e.printStackTrace();
					}
				}
			}
		}
		// Records whether a wildcard from-view item exists or is being created.
		boolean match1=false;
		for(Iterator iter = fromViews.iterator();iter.hasNext();) {
			final List newItemChildren;
			final String fromView = (String)iter.next();
			if(("*".equals(fromView)))
				match1=true;
		    newItemChildren = (List)fromViewTree.get(fromView);
		    // Each unclaimed from-view group becomes a new item in the compartment, with its
		    // outcome sub-items built inside the item's creation.
		    CreateElementRequest req=new CreateElementRequest(node,ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem"));
		    CreateNodeItemCommand cmd=new CreateNodeItemCommand(req,true){
		    	protected EObject doDefaultElementCreation() {
		    		Object ob=super.doDefaultElementCreation();
		    		NodeItem item=(NodeItem)ob;
		    		
		    		Property property=DiagramModelFactory.eINSTANCE.createProperty();
					// The from-view title is kept among transient properties and is neither shown
					// nor editable, unlike the persisted outcome titles of sub-items.
					property.setDisplayable(false);
					property.setEditable(false);
					property.setName("faces.action.fromview.item.name");
					property.setValue(fromView);

					item.setTitleProperty(property);
					item.getTransientProperties().add(property);

					// Sub-items are created with the new item as their parent during its own
					// creation, one per case in the group.
					for(Iterator iter = newItemChildren.iterator();iter.hasNext();) {
						final NavigationCaseHandle navCaseHandle = (NavigationCaseHandle)iter.next();
						final String outcome = navCaseHandle.getFromOutcome();
						CreateElementRequest req=new CreateElementRequest(item,ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem"));
					    CreateSubItemCommand createSubItem=new CreateSubItemCommand(req,true){
					    	protected EObject doDefaultElementCreation() {
					    		SubItem subItem=(SubItem)super.doDefaultElementCreation();
												
					    		Property property=DiagramModelFactory.eINSTANCE.createProperty();
								property.setDisplayable(true);
								property.setEditable(true);
								property.setName("faces.action.outcome.subitem.name");
								property.setValue(outcome );

							    subItem.getPersistedProperties().add(property);
							    subItem.setTitleProperty(property);				
					    		
					    		subItem.addAdapter(navCaseHandle, NavigationCaseHandle.class);
								return subItem;
					    	}
					    };
					    try {
							createSubItem.execute(null,null);
						} catch (ExecutionException e) {
							e.printStackTrace();
						}
					}
					return item;
		    	}
		    };
		    try {
				cmd.execute(null,null);
			} catch (ExecutionException e1) {
				e1.printStackTrace();
			}

			Debug.noop();
			
		}
		// With no new "*" group, the kept existing items are scanned; a title of "" or "*" counts
		// as the wildcard item.
		if(!match1) {
			
			for(Iterator iter = modelChildren.keySet().iterator();iter.hasNext();){
				Item item = (Item)iter.next();
				if("com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem".equals(item.getType())) {
					String property = FacesProvider.getStringProperty("faces.action.fromview.item.name",item);
					if("".equals(property) || "*".equals(property)) {
						match1=true;
						break;
					}
				}
			}
		}
			
		// If none was found, an empty "*" item is added, so the node shows a wildcard row even
		// when no case has a global from-view.
		if(!match1){
			CreateElementRequest req=new CreateElementRequest(node,ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem"));
			    CreateNodeItemCommand cmd=new CreateNodeItemCommand(req,true){
			    	protected EObject doDefaultElementCreation() {
			    		Object ob=super.doDefaultElementCreation();
			    		NodeItem item=(NodeItem)ob;
			    		
			    		Property property=DiagramModelFactory.eINSTANCE.createProperty();
						property.setDisplayable(false);
						property.setEditable(false);
						property.setName("faces.action.fromview.item.name");
						property.setValue("*");
	
						item.setTitleProperty(property);
						item.getTransientProperties().add(property);
	
						return item;
			    	}
			    };
			    try {
					cmd.execute(null,null);
				} catch (ExecutionException e1) {
					e1.printStackTrace();
				}
		}
		
		// Orphans are removed from the compartment's items only now, after all creation commands
		// have run.
		for(Iterator iter=orphaned.iterator();iter.hasNext();){
			NodeItem item = (NodeItem)iter.next();
			node.getItems().remove(item);
		}
	}
	
	/**
	 * Groups cases by their rule's from-view, with an empty from-view stored as "*", and drops
	 * groups the from-view filter rules out.
	 */
	private HashMap createFromViewTree(List navCases, List considerFromViewIds) {
		HashMap ret = new HashMap();
		for(Iterator iter = navCases.iterator();iter.hasNext();){
			NavigationCaseHandle caseHandle = (NavigationCaseHandle)iter.next();
			NavigationRuleHandle ruleHandle = (NavigationRuleHandle)caseHandle.getParent();
			String fromView = ruleHandle.getFromView();
			if("".equals(fromView)) {
				fromView = "*";
			}
			
			//
			// keep only cases whose from-view matches one of the given from-view ids.
			//
			boolean considerResource=true;
			// A "*" from-view is always kept; with an empty id list every other from-view is
			// dropped, because considerResource is set false before the loop.
			if(!"*".equals(fromView) && considerFromViewIds!=null){		
				considerResource=false;
				for(Iterator iterator = considerFromViewIds.iterator();iterator.hasNext();){
					String fromViewId = (String)iterator.next();
					// A from-view is kept when it equals an id after addLeadingSlash or matches it
					// by wildcard; for example, with groups "*" and "/b.jsp" and an id matching
					// neither, only "*" survives.
					fromViewId = FacesImageUtility.addLeadingSlash(fromViewId);
					if(fromView.equals(fromViewId)) {
						considerResource=true;
						break;
					} 
					if(FacesImageUtility.wildCardMatchForFrom(fromView,fromViewId)) {
						considerResource=true;
						break;
					}
					considerResource=false;
				}
			}
			if(considerResource){
				// Cases of one from-view share a list, in the order the search returned them.
				List caseList = (List)ret.get(fromView);
				if(caseList == null) {
					caseList = new ArrayList();
					ret.put(fromView, caseList);
				}
				caseList.add(caseHandle);
			}
		}
		return ret;

	}
}
