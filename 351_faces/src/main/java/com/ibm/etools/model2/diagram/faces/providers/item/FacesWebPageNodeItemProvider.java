/*
 * Keeps the items in a web page node's compartment in step with the faces links found in the page
 * and with the navigation cases that match the page's web path. getChildren gathers the page's
 * current faces link handles, and getModelChildren gathers the existing action-invocation,
 * page-global and request-link items. refreshNodeItems matches the two sets through the handles
 * adapted onto each item: matched items stay and get their name updated, unmatched items are
 * removed, and unmatched handles become new items. Outcome sub-items under action invocations and
 * the page-global item are reconciled the same way against navigation cases. New items and
 * sub-items are made by create commands whose element-creation hook fills in properties and
 * attaches the matching handle as an adapter.
 */
package com.ibm.etools.model2.diagram.faces.providers.item;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.commands.CreateNodeItemCommand;
import com.ibm.etools.diagram.model.internal.commands.CreateSubItemCommand;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.providers.INodeItemProvider;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesOutputHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.model2.faces.util.FacesImageUtility.MatchMode;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Provides list of available action invocations or link invocations available from
 * the web page. Also responsible for displaying <sub> items for the outcomes contained 
 * with each action invocation or page global actions. NavigationCase adapters are also
 * attached here.
 */
public class FacesWebPageNodeItemProvider extends FacesProvider implements INodeItemProvider {

	/**
	 * Return a map from the NodeItems representing action invocations, page global actions
	 * or request links to their children (null for request links).
	 */
	public HashMap getModelChildren(Compartment node) {
		// Only three item types are placed in the map, so refreshNodeItems never looks at items of
		// any other type. Request links map to null because they carry no outcome sub-items.
		HashMap results = new HashMap();
		List item = node.getItems();
		for (Iterator iter = item.iterator(); iter.hasNext();) {
			NodeItem nodeItem = (NodeItem) iter.next();
			if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(nodeItem.getType())) {
				results.put(nodeItem, nodeItem.getChildren());
			}
			else if ("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem".equals(nodeItem.getType())) {
				results.put(nodeItem, nodeItem.getChildren());	
			}
			else if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(nodeItem.getType())) {
				results.put(nodeItem, null);	
			}
		}
		return results;
	}

	/**
	 * Return the LinkHandles of the web page, filtered to the faces links.
	 */
	public List getChildren(Compartment node) {
		// When the parent node has no HTMLHandle adapter, the shared empty list comes back.
		// Otherwise a new list holds every link found recursively that passes
		// FacesLinkHandleTypeFilter.
		ArrayList results = new ArrayList();
		MNode parent = node.getParent();
		HTMLHandle webPageHandle = (HTMLHandle) parent.getAdapter(HTMLHandle.class);
		if (webPageHandle == null) {
			return Collections.EMPTY_LIST;
		}
		results.addAll(Arrays.asList(webPageHandle.getLinksRecursive(new FacesLinkHandleTypeFilter())));
		return results;
	}

	/**
	 * Updates reply links and action invocations as well as outcome subitems.
	 */
	public void refreshNodeItems(final Compartment node) {
		// newItemChildren is used up during the refresh. Each handle matched by an existing item
		// is removed from it, so at the end it holds only the links that have no item yet.
		HashMap modelChildren = getModelChildren(node);
		List newItemChildren = new ArrayList(getChildren(node));
		IFile webPageFile = getFileForNode(node.getParent());
		// When the page file is missing or deleted, the refresh ends and the compartment is left
		// unchanged.
		if (webPageFile == null || !webPageFile.exists()) {
			return;
		}
		String fromViewTemp = FacesProvider.getStringProperty("web.path.key",node.getParent());
		// The page's web path, with a leading slash ensured, is the from-view used in every
		// navigation-case lookup below.
		final String  fromView = FacesImageUtility.addLeadingSlash(fromViewTemp);
		IProject project = webPageFile.getProject();
		// Stale items are collected here and taken out of the compartment in one pass after the
		// loop.
		List orphaned = new ArrayList();
		for (Iterator iter = modelChildren.keySet().iterator(); iter.hasNext();) {
			NodeItem modelItem = (NodeItem) iter.next();
			if ("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem".equals(modelItem.getType())) {
				// Only wildcard cases for this view belong to the page-global item. The list is
				// used up: each case that an existing sub-item matches is removed, so only cases
				// needing a new sub-item are left.
				List navCases= FacesImageUtility.getMatchingNavigationCases(project, fromView,null,null,null,MatchMode.ONLY_WILDCARD);
				List children = modelItem.getChildren();
				for (Iterator cItr = children.iterator(); cItr.hasNext();) {
					SubItem item = (SubItem) cItr.next();
					NavigationCaseHandle handle = (NavigationCaseHandle) item.getAdapter(NavigationCaseHandle.class);
					// A sub-item is dropped through the iterator, which keeps the loop valid while
					// the child list shrinks.
					if(handle == null){
						cItr.remove();
						continue;
					}
					// The match relies on the handle's equals. For example, with cases [a, b] and
					// sub-items for a and c, a is kept and removed from the list, c is dropped,
					// and b is left to be created below.
					if ( !navCases.remove(handle)) {
						cItr.remove();  // remove the corresponding subitem
						continue; // No matching index object.
					}
					// we've got a good return value -- update subItem property value if necessary
					updateStringProperty("pagecode.outcome.subitem.name",handle.getFromOutcome(),item);
				}
				// Each case still in the list gets a new PageCodeOutcomeSubItem under this
				// page-global item.
				for (Iterator iterator = navCases.iterator(); iterator.hasNext();) {
					final NavigationCaseHandle navCase = (NavigationCaseHandle) iterator.next();
					CreateElementRequest req = new CreateElementRequest(modelItem,ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem"));
					CreateSubItemCommand createSubItem = new CreateSubItemCommand(req,true) {
						// The hook runs inside execute. The outcome property is both persisted and
						// used as the title, and the case is attached as an adapter so that the
						// next refresh can match this sub-item again.
						protected EObject doDefaultElementCreation() {
							SubItem subItem = (SubItem) super.doDefaultElementCreation();										
							Property property = DiagramModelFactory.eINSTANCE.createProperty();
							property.setDisplayable(true);
							property.setEditable(true);
							property.setName("pagecode.outcome.subitem.name");
										
							property.setValue(navCase.getFromOutcome());
							subItem.getPersistedProperties().add(property);
							subItem.setTitleProperty(property);		
							subItem.addAdapter(navCase, NavigationCaseHandle.class);										
							return subItem;
						}
					};
					try {
						// A failed creation is only printed, and the loop goes on with the next
						// case.
						createSubItem.execute(null, null);
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
				}				
				/*
				 * Removing the page global NodeItem if there are no found matching navigation cases.
				 */
				if(modelItem.getChildren().size()==0)				
					orphaned.add(modelItem);
				
			}	
			else if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(modelItem.getType())) {
				// An action-invocation item stays only if its adapted LinkToFacesActionHandle is
				// still among the page's current links. Removing the handle from newItemChildren
				// marks that link as already shown.
				LinkToFacesActionHandle handle = (LinkToFacesActionHandle) modelItem.getAdapter(LinkToFacesActionHandle.class);
				if(handle == null){
					orphaned.add(modelItem);
					continue;
				}
				if ( !newItemChildren.remove(handle)) {
					orphaned.add(modelItem);
					continue; // No matching index object.
				}
				// we've got a good return value -- update subItem property value if necessary
				String fromAction =handle.getFromAction();
				updateStringProperty("faces.action.invocation.item.name",fromAction,modelItem);
				// When the link does not target a page-code action, the item keeps no outcome
				// sub-items, and the navigation-case lookup is skipped.
				boolean isCodeBehind = handle.isTargetPageCodeAction();
				if(!isCodeBehind){
					modelItem.getChildren().clear();
					continue;
				}
				// Cases are looked up by the handle's from-action in NOT_WILDCARD_ACTION mode.
				// They are then reconciled with the existing sub-items just as for the page-global
				// item above.
				List navCases = FacesImageUtility.getMatchingNavigationCases(project,fromView,handle.getFromAction(),null,null,MatchMode.NOT_WILDCARD_ACTION); // get all navi cases with the given from action
				List children = modelItem.getChildren();
				for (Iterator cItr = children.iterator(); cItr.hasNext();) {
					SubItem item = (SubItem) cItr.next();
					NavigationCaseHandle navHandle= (NavigationCaseHandle) item.getAdapter(NavigationCaseHandle.class);
					if(navHandle == null){
						cItr.remove();
						continue;
					}
					if ( !navCases.remove(navHandle)) { // Bad navigation case
						cItr.remove();  // remove the corresponding subitem
						continue; // No matching index object.
					}
					// we've got a good return value -- update subItem property value if necessary
					updateStringProperty("pagecode.outcome.subitem.name",navHandle.getFromOutcome(),item);
				}
				for (Iterator iterator = navCases.iterator(); iterator.hasNext();) {
					final NavigationCaseHandle navCase = (NavigationCaseHandle) iterator.next();
					CreateElementRequest req = new CreateElementRequest(modelItem,ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem"));
					// Same creation hook as for page-global outcomes, with the new sub-item
					// contained in this action-invocation item.
					CreateSubItemCommand createSubItem = new CreateSubItemCommand(req,true) {
						protected EObject doDefaultElementCreation() {
							SubItem subItem = (SubItem) super.doDefaultElementCreation();									
							Property property = DiagramModelFactory.eINSTANCE.createProperty();
							property.setDisplayable(true);
							property.setEditable(true);
							property.setName("pagecode.outcome.subitem.name");									
							property.setValue(navCase.getFromOutcome());
							subItem.getPersistedProperties().add(property);
							subItem.setTitleProperty(property);		
							subItem.addAdapter(navCase, NavigationCaseHandle.class);										
							return subItem;
						}
					};
					try {
						createSubItem.execute(null, null);
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
				}				
				
			}
			else { // request link
				// Any other type reaching this branch is a request link, because getModelChildren
				// maps only three types. It is matched through its LinkToFacesOutputHandle adapter
				// and has no sub-items to reconcile.
				LinkToFacesOutputHandle handle = (LinkToFacesOutputHandle) modelItem.getAdapter(LinkToFacesOutputHandle.class);
				// we should have an handle
				if(handle == null){
					orphaned.add(modelItem);
					continue;
				}
				if ( !newItemChildren.remove(handle)) { // Bad request
					orphaned.add(modelItem);
					continue; // No matching index object.
				}
			}
		}
		// Removal happens after the loop, so the loop above only reads the compartment's items.
		for (Iterator iterator = orphaned.iterator(); iterator.hasNext();) {
			NodeItem item = (NodeItem) iterator.next();
			node.getItems().remove(item);
		}
		// create the page global item if there are wildcard navigation cases and no such item yet
		final List pageGlobals = FacesImageUtility.getMatchingNavigationCases(project, fromView,null,null,null,MatchMode.ONLY_WILDCARD);
		if(pageGlobals.size() > 0){
			NodeItem globalItem = null;
			for (Iterator iter = modelChildren.keySet().iterator(); iter.hasNext();) {
				NodeItem item = (NodeItem) iter.next();
				if ("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem".equals(item.getType())) {
					globalItem = item;
					break;
				}
			}
			if(globalItem == null){
				// The new page-global item gets a fixed, non-editable title from
				// ResourceHandler.AvailableOutcomes and an editable action-name property of "*".
				// Its outcome sub-items are created inside the same hook, one per wildcard case,
				// with the fresh item as their container.
				CreateElementRequest req = new CreateElementRequest(node,ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem"));
				CreateNodeItemCommand createNodeItem = new CreateNodeItemCommand(req,true) {
					protected EObject doDefaultElementCreation() {
						NodeItem item = (NodeItem) super.doDefaultElementCreation();
						
						Property property = DiagramModelFactory.eINSTANCE.createProperty();
						property.setDisplayable(true);
						property.setEditable(false);
						property.setName("faces.webpage.global.item.name");
						property.setValue(ResourceHandler.AvailableOutcomes);
						item.getPersistedProperties().add(property);
						item.setTitleProperty(property);
						
						property = DiagramModelFactory.eINSTANCE.createProperty();
						property.setDisplayable(true);
						property.setEditable(true);
						property.setName("faces.action.invocation.item.name");
						property.setValue("*");
						item.getPersistedProperties().add(property);
						for (Iterator iter = pageGlobals.iterator(); iter.hasNext();) {
							final NavigationCaseHandle caseHandle = (NavigationCaseHandle) iter.next();
							CreateElementRequest req = new CreateElementRequest(item,ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem"));
							CreateSubItemCommand createSubItem = new CreateSubItemCommand(req,true) {
								protected EObject doDefaultElementCreation() {
									SubItem subItem = (SubItem) super.doDefaultElementCreation();
									Property property = DiagramModelFactory.eINSTANCE.createProperty();
									property.setDisplayable(true);
									property.setEditable(true);
									property.setName("pagecode.outcome.subitem.name");
									property.setValue(caseHandle.getFromOutcome());
									subItem.getPersistedProperties().add(property);
									subItem.setTitleProperty(property);
									subItem.addAdapter(caseHandle, NavigationCaseHandle.class);
									return subItem;
								}
							};
							try {
								createSubItem.execute(null, null);
							} catch (ExecutionException e) {
								e.printStackTrace();
							}
						}
						return item;
					}
				};
				try {
					createNodeItem.execute(null, null);
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
		}
		// Handles still in newItemChildren had no item. Only those of the action-link type get one
		// here; other link types are skipped.
		for (Iterator iterator = newItemChildren.iterator(); iterator.hasNext();) {
			final LinkHandle lh = (LinkHandle) iterator.next();
			if(lh.getType().equals(LinkToFacesActionHandle.TYPE_LINK_HANDLE)){
				final LinkToFacesActionHandle linkHandle = (LinkToFacesActionHandle) lh;
				List tempNavCases = new ArrayList();
				// With static navigation, cases are looked up by the link's static outcome in
				// ONLY_WILDCARD mode. Otherwise they are looked up by its from-action in
				// NOT_WILDCARD_ACTION mode.
				if(linkHandle.isStaticNavigation()){
					tempNavCases = FacesImageUtility.getMatchingNavigationCases(project,fromView,null,linkHandle.getStaticOutcome(),null,MatchMode.ONLY_WILDCARD);
					
				}
				else{
					tempNavCases = FacesImageUtility.getMatchingNavigationCases(project, fromView,linkHandle.getFromAction(),null,null,MatchMode.NOT_WILDCARD_ACTION);
				}
				// The list is copied into a final local so that the anonymous command below can
				// read it.
				final List navCases = tempNavCases;
				CreateElementRequest req = null;
				// Command buttons become action-invocation items and all other action links become
				// request-link items. Both kinds get the from-action as their title and the
				// LinkToFacesActionHandle as their adapter.
				if(linkHandle.isCommandButton())
					req = new CreateElementRequest(node,ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem"));
				else
					req = new CreateElementRequest(node,ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem"));
				CreateNodeItemCommand createNodeItem = new CreateNodeItemCommand(req,true) {
					protected EObject doDefaultElementCreation() {
					
						// Outcome sub-items are created only when the link targets a page-code
						// action or uses static navigation. Otherwise the new item starts with no
						// children.
						boolean isCodeBehind = linkHandle.isTargetPageCodeAction();
						NodeItem item = (NodeItem) super.doDefaultElementCreation();
						
						Property property = DiagramModelFactory.eINSTANCE.createProperty();
						property.setDisplayable(true);
						property.setEditable(true);
						property.setName("faces.action.invocation.item.name");									
						property.setValue(linkHandle.getFromAction());
						item.getPersistedProperties().add(property);
						item.setTitleProperty(property);	
						
						item.addAdapter(linkHandle, LinkToFacesActionHandle.class);
						if(isCodeBehind || linkHandle.isStaticNavigation()){
							for (Iterator outIter = navCases.iterator(); outIter.hasNext();) {
								final NavigationCaseHandle caseHandle = (NavigationCaseHandle) outIter.next();
								CreateElementRequest req = new CreateElementRequest(item,ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem"));
								CreateSubItemCommand createSubItem = new CreateSubItemCommand(req,true) {
									protected EObject doDefaultElementCreation() {
										SubItem subItem = (SubItem) super.doDefaultElementCreation();									
										Property property = DiagramModelFactory.eINSTANCE.createProperty();
										property.setDisplayable(true);
										property.setEditable(true);
										property.setName("pagecode.outcome.subitem.name");
										property.setValue(caseHandle.getFromOutcome());
										subItem.getPersistedProperties().add(property);
										subItem.setTitleProperty(property);		
										subItem.addAdapter(caseHandle, NavigationCaseHandle.class);										
										return subItem;
									}
								};
								try {
									createSubItem.execute(null, null);
								} catch (ExecutionException e) {
									e.printStackTrace();
								}
							}
						}
						return item;
					}
				};
				try {
					// As with the sub-items, a failed creation is only printed, and the remaining
					// handles are still processed.
					createNodeItem.execute(null, null);
				} catch (ExecutionException e) {
					e.printStackTrace();
				}		
				Debug.println("");
			}
		}		
		Debug.println("");
	}

	/**
	 * Collapsing and expanding need no work from this provider; items are rebuilt only through
	 * refreshNodeItems.
	 */
	public void compartmentCollapsed(Compartment node) {
	}

	public void compartmentExpanded(Compartment node) {
	}

}
