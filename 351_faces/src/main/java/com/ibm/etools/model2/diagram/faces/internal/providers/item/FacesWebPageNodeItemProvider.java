/*
 * Keeps the items in a faces web page node's links compartment in step with the JSF action links
 * found in the page file and with the navigation cases in its project. refreshNodeItems drives
 * each pass: it gathers the existing items through getModelChildren and the page's links through
 * getChildren, then narrows the project's navigation cases to this page's from-view.
 * updateNodeItem then reconciles one existing item at a time and removes each link or navigation
 * case it matches from the shared collections, so whatever is left afterwards is what still needs
 * a new item or sub item. Every created item or sub item carries an adapter to the link or
 * navigation case it shows, and later passes match on that adapter.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.item;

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
import com.ibm.etools.model2.diagram.faces.internal.BeanActionUtil;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.references.web.faces.FacesNavigation;

import java.util.ArrayList;
import java.util.Collection;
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
 * ItemProvider that provide the landing point for multiple faces action
 * invocations/requests links. Also provides the landing point for
 * corresponding outcomes. These outcomes can be represented in a more general
 * case based location than the specific link invocation informations.
 * 
 */
public class FacesWebPageNodeItemProvider extends FacesProvider implements INodeItemProvider {

	public FacesWebPageNodeItemProvider() {
		super();
	}

	/**
	 * Collapsing or expanding the compartment changes nothing here; items are only rebuilt by
	 * refreshNodeItems.
	 */
	public void compartmentCollapsed(Compartment node) {
	}

	public void compartmentExpanded(Compartment node) {
	}

	/**
	 * Ensures the compartment has exactly one global item, creating it only when no key of
	 * modelChildren has the global item type. When one exists, nothing is done here, because
	 * updateNodeItem has already brought its sub items up to date.
	 */
	public void createGlobalItem(HashMap<NodeItem, List<SubItem>> modelChildren, MNode node, final Collection<FacesNavigation> globalNavs) {
		NodeItem globaItem = null;
		Iterator<NodeItem> iter = modelChildren.keySet().iterator();
		while (iter.hasNext()) {
			NodeItem item = iter.next();
			if ("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem".equals(item.getType())) {
				globaItem = item;
				break;
			}
		}
		if (globaItem == null) {
			// The new item goes into the compartment that getLinksCompartment returns for the page
			// node, not into a compartment passed in by the caller.
			Compartment compartment = getLinksCompartment(node);
			CreateElementRequest req = new CreateElementRequest(compartment, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem")); //$NON-NLS-1$

			CreateNodeItemCommand createNodeItem = new CreateNodeItemCommand(req, true) {
				// Sub items are created inside this override because their create requests need
				// the freshly built item as their container.
				protected EObject doDefaultElementCreation() {
					NodeItem item = (NodeItem) super.doDefaultElementCreation();
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setDisplayable(true);
					property.setEditable(false);
					property.setName("faces.webpage.global.item.name"); //$NON-NLS-1$
					property.setValue(ResourceHandler.AvailableOutcomes);
					item.getPersistedProperties().add(property);
					// The read-only AvailableOutcomes label is the item's title, while the second
					// property holds "*" under the same name that action items use for their
					// action name.
					item.setTitleProperty(property);
					property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setDisplayable(true);
					property.setEditable(true);
					property.setName("faces.action.invocation.item.name"); //$NON-NLS-1$
					property.setValue("*"); //$NON-NLS-1$
					item.getPersistedProperties().add(property);
					Iterator<FacesNavigation> iter = globalNavs.iterator();
					while (iter.hasNext()) {
						final FacesNavigation caseHandle = (FacesNavigation) iter.next();
						// One outcome sub item per global navigation case, titled with the case's
						// from-outcome and linked to the case through an adapter.
						CreateElementRequest req = new CreateElementRequest(item, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem")); //$NON-NLS-1$
						CreateSubItemCommand createSubItem = new CreateSubItemCommand(req, true) {
							protected EObject doDefaultElementCreation() {
								SubItem subItem = (SubItem) super.doDefaultElementCreation();
								Property property = DiagramModelFactory.eINSTANCE.createProperty();
								property.setDisplayable(true);
								property.setEditable(true);
								property.setName("pagecode.outcome.subitem.name"); //$NON-NLS-1$
								property.setValue(caseHandle.getFromOutcome());
								subItem.getPersistedProperties().add(property);
								subItem.setTitleProperty(property);
								subItem.addAdapter(caseHandle, FacesNavigation.class);
								return subItem;
							}
						};
						try {
							// Execution has no progress monitor or adaptable info, and a failure
							// is only printed, so the loop goes on with the next case.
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

	/**
	 * Returns the page file's links of type "jsf.action.link" at depth zero from the reference
	 * manager. When the parent node has no file, it returns an empty list, so refreshNodeItems
	 * then treats every link-backed item as orphaned.
	 */
	public Collection<ILink> getChildren(Compartment node) {
		MNode parent = node.getParent();
		IFile file = WebProvider.getFileForNode(parent);
		if (file == null) {
			return Collections.emptyList();
		}
		LinkNode<IFile> linknode = ReferenceManager.getReferenceManager().getLinkNode(file);
		SpecializedType linkType = ReferenceManager.getReferenceManager().getLinkType("jsf.action.link"); //$NON-NLS-1$
		Collection<ILink> links = linknode.getLinks(linkType, SpecializedType.Depth.ZERO, null);
		return links;
	}

	/**
	 * Maps each item of the four recognised types to its sub items. Action invocation and global
	 * items map to their children, and request link and row action items map to null. Items of any
	 * other type are left out, so a refresh never updates or removes them.
	 */
	public HashMap<NodeItem, List<SubItem>> getModelChildren(Compartment node) {
		HashMap<NodeItem, List<SubItem>> results = new HashMap<NodeItem, List<SubItem>>();
		List<NodeItem> item = node.getItems();
		Iterator<NodeItem> iter = item.iterator();

		while (iter.hasNext()) {
			NodeItem nodeItem = iter.next();
			if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(nodeItem.getType())) {
				results.put(nodeItem, nodeItem.getChildren());
			} else if ("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem".equals(nodeItem.getType())) {
				results.put(nodeItem, nodeItem.getChildren());
			} else if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(nodeItem.getType())) {
				results.put(nodeItem, null);
			} else if ("com.ibm.etools.model2.diagram.faces.FacesRowActionItem".equals(nodeItem.getType())) {
				results.put(nodeItem, null);
			}
		}

		return results;
	}

	/**
	 * Runs only when the page file exists; otherwise the compartment is left exactly as it is.
	 */
	public void refreshNodeItems(Compartment node) {
		HashMap<NodeItem, List<SubItem>> modelChildren = getModelChildren(node);
		Collection<ILink> newItemChildren = this.getChildren(node);

		IFile webPageFile = getFileForNode(node.getParent());
		if (webPageFile != null && webPageFile.exists()) {
			String fromViewTemp = getStringProperty("web.path.key", node.getParent()); //$NON-NLS-1$
			String fromView = FacesLinkUtil.addLeadingSlash(fromViewTemp);
			IProject project = webPageFile.getProject();
			List<NodeItem> orphaned = new ArrayList<NodeItem>();
			// The navigation cases are narrowed to those that apply to this page's from-view. The
			// ones that apply to every action are then split out for the global item.
			List<FacesNavigation> allNavs = FacesLinkUtil.getAllFacesNavigation(project, null);
			allNavs = FacesLinkUtil.applicableToFromViews(fromView, allNavs);
			final List<FacesNavigation> globalNavs = FacesLinkUtil.applicableToEveryAction(allNavs);

			Iterator<NodeItem> iter = modelChildren.keySet().iterator();

			// updateNodeItem removes matched entries from globalNavs and newItemChildren as it
			// goes. Because modelChildren is a HashMap, the order is not fixed, so when two items
			// claim the same link, which of them is kept can differ from run to run.
			while (iter.hasNext()) {
				NodeItem modelItem = iter.next();
				orphaned.addAll(updateNodeItem(modelItem, globalNavs, newItemChildren, allNavs));
			}

			Iterator<NodeItem> orphanedIter = orphaned.iterator();
			// Removal waits until all items have been reconciled, because the loop above iterates
			// over keys that were taken from these same items.
			while (orphanedIter.hasNext()) {
				NodeItem item = orphanedIter.next();
				node.getItems().remove(item);
			}

			// Any global cases still left in globalNavs had no sub item to match. createGlobalItem
			// only builds a new global item if modelChildren has none; orphaned global items stay
			// keys there, so none is built for them.
			if (globalNavs.size() > 0) {
				createGlobalItem(modelChildren, node.getParent(), globalNavs);
			}

			// Check for nodes that need to be added to the model
			Iterator<ILink> linkIter = newItemChildren.iterator();
			// The links still in newItemChildren were not claimed by any existing item, so each
			// one gets a new item.
			while (linkIter.hasNext()) {
				final ILink linkHandle = linkIter.next();
				// The action name comes from the link text once its quotes are trimmed. When it
				// cannot be parsed, the name is null, the item gets a null title value and no
				// outcome sub items.
				BeanActionUtil.BeanActionInfo beanInfo = BeanActionUtil.parse(AbstractWebProvider.trimQuotes(linkHandle.getLinkText()));
				final String fromAction = beanInfo.getBeanActionName();
				List<FacesNavigation> localNavs;
				if (fromAction == null) {
					localNavs = Collections.emptyList();
				} else {
					localNavs = FacesLinkUtil.applicableToAction(fromAction, allNavs);
					Iterator<FacesNavigation> navIter = localNavs.iterator();
					while (navIter.hasNext()) {
						FacesNavigation facesNavigation = (FacesNavigation) navIter.next();
						// Cases with no from-action are dropped from the per-link list so that
						// only cases naming an action become sub items of the link's item. Cases
						// that apply to every action appear on the global item instead.
						if (facesNavigation.getFromAction() == null)
							navIter.remove();
					}
				}
				// Check for the type of link; unknown kinds are skipped
				CreateElementRequest req = null;
				// The link's "uikind" parameter picks the item type: "button" makes an action
				// invocation item, "link" a request link item and "rowaction" a row action item.
				if ("button".equals(linkHandle.getParameter("uikind"))) //$NON-NLS-1$,//$NON-NLS-2$
				{
					req = new CreateElementRequest(node, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem")); //$NON-NLS-1$
				} else if ("link".equals(linkHandle.getParameter("uikind"))) //$NON-NLS-1$,//$NON-NLS-2$
				{
					req = new CreateElementRequest(node, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem")); //$NON-NLS-1$
				} else if ("rowaction".equals(linkHandle.getParameter("uikind"))) //$NON-NLS-1$,//$NON-NLS-2$
				{
					req = new CreateElementRequest(node, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.FacesRowActionItem")); //$NON-NLS-1$
				} else {
					continue;
				}

				// A final copy of the list, so that the anonymous command below can read it.
				final List<FacesNavigation> outLocalNavs = localNavs;
				CreateNodeItemCommand createNodeItem = new CreateNodeItemCommand(req, true) {
					protected EObject doDefaultElementCreation() {
						FacesAction action = FacesLinkUtil.getFacesActionTarget(linkHandle);
						// A target that cannot be resolved counts as not code-behind, and the item
						// is then created with no outcome sub items.
						boolean isCodeBehind = action == null ? false : action.isCodebehind();
						NodeItem item = (NodeItem) super.doDefaultElementCreation();
						Property property = DiagramModelFactory.eINSTANCE.createProperty();
						property.setDisplayable(true);
						property.setEditable(true);
						property.setName("faces.action.invocation.item.name"); //$NON-NLS-1$
						property.setValue(fromAction);
						item.getPersistedProperties().add(property);
						item.setTitleProperty(property);
						// This adapter is what updateNodeItem uses on later refreshes to find the
						// item's link in newItemChildren.
						item.addAdapter(linkHandle, ILink.class);
						if (isCodeBehind) {
							Iterator<FacesNavigation> outIter = outLocalNavs.iterator();
							while (outIter.hasNext()) {
								final FacesNavigation caseHandle = (FacesNavigation) outIter.next();
								CreateElementRequest req = new CreateElementRequest(item, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem")); //$NON-NLS-1$
								// Each case becomes a sub item titled with its from-outcome, with
								// an adapter to the case that updateNodeItem later compares
								// against the freshly computed list.
								CreateSubItemCommand createSubItem = new CreateSubItemCommand(req, true) {
									protected EObject doDefaultElementCreation() {
										SubItem subItem = (SubItem) super.doDefaultElementCreation();
										Property property = DiagramModelFactory.eINSTANCE.createProperty();
										property.setDisplayable(true);
										property.setEditable(true);
										property.setName("pagecode.outcome.subitem.name"); //$NON-NLS-1$
										property.setValue(caseHandle.getFromOutcome());
										subItem.getPersistedProperties().add(property);
										subItem.setTitleProperty(property);
										subItem.addAdapter(caseHandle, FacesNavigation.class);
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
						return item;
					}
				};
				try {
					createNodeItem.execute(null, null);
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
				// Prints an empty line to the debug output after each link has been handled.
				Debug.println(""); //$NON-NLS-1$
			}

		}
	}

	/**
	 * Reconciles one existing item and returns a list that holds either nothing or that item,
	 * meaning the caller should remove it. Matching is done by removing the adapted handle from
	 * the caller's collections, so a handle can be claimed at most once per refresh, and the
	 * caller sees only the leftovers.
	 */
	public Collection<NodeItem> updateNodeItem(NodeItem modelItem, final Collection<FacesNavigation> globalNavs, final Collection<ILink> newItemChildren, final List<FacesNavigation> allNavs) {
		List<NodeItem> orphaned = new ArrayList<NodeItem>();
		if ("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem".equals(modelItem.getType())) {
			List<SubItem> children = modelItem.getChildren();
			Iterator<SubItem> cItr = children.iterator();
			while (cItr.hasNext()) {
				// A sub item without a navigation adapter cannot be matched, so it is dropped.
				SubItem item = (SubItem) cItr.next();
				FacesNavigation handle = (FacesNavigation) item.getAdapter(FacesNavigation.class);
				if (handle == null) {
					cItr.remove();
					continue;
				}
				// Keep the sub item only if its navigation is still global
				if (!globalNavs.remove(handle)) {
					cItr.remove();
					continue;
				}
				WebProvider.updateStringProperty("pagecode.outcome.subitem.name", handle.getFromOutcome(), item); //$NON-NLS-1$
			}

			Iterator<FacesNavigation> iterator = globalNavs.iterator();
			while (iterator.hasNext()) {
				final FacesNavigation navCase = (FacesNavigation) iterator.next();
				CreateElementRequest req = new CreateElementRequest(modelItem, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem")); //$NON-NLS-1$
				CreateSubItemCommand createSubItem = new CreateSubItemCommand(req, true) {
					protected EObject doDefaultElementCreation() {
						SubItem subItem = (SubItem) super.doDefaultElementCreation();
						Property property = DiagramModelFactory.eINSTANCE.createProperty();
						property.setDisplayable(true);
						property.setEditable(true);
						property.setName("pagecode.outcome.subitem.name"); //$NON-NLS-1$
						property.setValue(navCase.getFromOutcome());
						subItem.getPersistedProperties().add(property);
						subItem.setTitleProperty(property);
						subItem.addAdapter(navCase, FacesNavigation.class);
						return subItem;
					}
				};
				try {
					createSubItem.execute(null, null);
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
			// A global item left with no sub items is reported for removal.
			if (modelItem.getChildren().size() == 0)
				orphaned.add(modelItem);

		} else if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(modelItem.getType()) || "com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(modelItem.getType()) || "com.ibm.etools.model2.diagram.faces.FacesRowActionItem".equals(modelItem.getType())) { //$NON-NLS-1$,//$NON-NLS-2$//$NON-NLS-3$
			// Without an adapted link, the item cannot be checked against the page, so it is
			// reported as orphaned right away.
			ILink handle = (ILink) modelItem.getAdapter(ILink.class);
			if (handle == null) {
				orphaned.add(modelItem);
				return orphaned;
			}

			// Keep the item only if its link still exists
			if (!newItemChildren.remove(handle)) {
				orphaned.add(modelItem);
			} else {
				BeanActionUtil.BeanActionInfo sourceAction = 
						BeanActionUtil.parse(AbstractWebProvider.trimQuotes(handle.getLinkText()));
				final String fromAction = sourceAction.getBeanActionName();
				// The title is rewritten from the current link text, so edits to the action
				// expression show up without the item being recreated.
				updateStringProperty("faces.action.invocation.item.name", fromAction, modelItem); //$NON-NLS-1$
				FacesAction action = FacesLinkUtil.getFacesActionTarget(handle);
				boolean isCodeBehind = action == null ? false : action.isCodebehind();
				// Only code-behind targets keep outcome sub items. For any other target, all
				// existing sub items are cleared below.
				if (isCodeBehind) {
					final List<FacesNavigation> localNavs;
					if (action == null)
						localNavs = Collections.emptyList();
					else {
						// Same filtering as in refreshNodeItems: only cases that name a
						// from-action are kept for this link.
						localNavs = FacesLinkUtil.applicableToAction(sourceAction.getBeanActionName(), allNavs);
						Iterator<FacesNavigation> iterator = localNavs.iterator();
						while (iterator.hasNext()) {
							FacesNavigation facesNavigation = (FacesNavigation) iterator.next();
							if (facesNavigation.getFromAction() == null)
								iterator.remove();
						}
					}

					List<SubItem> children = modelItem.getChildren();
					Iterator<SubItem> cItr = children.iterator();
					while (cItr.hasNext()) {
						SubItem item = (SubItem) cItr.next();
						FacesNavigation navHandle = (FacesNavigation) item.getAdapter(FacesNavigation.class);
						if (navHandle == null) {
							cItr.remove();
							continue;
						}

						// A sub item whose case no longer applies to this action is dropped. A
						// matched case is removed from localNavs, so only the unmatched cases get
						// new sub items in the loop below.
						if (!localNavs.remove(navHandle)) {
							cItr.remove();
							continue;
						}
						WebProvider.updateStringProperty("pagecode.outcome.subitem.name", navHandle.getFromOutcome(), item); //$NON-NLS-1$
					}

					Iterator<FacesNavigation> iterator = localNavs.iterator();
					while (iterator.hasNext()) {
						final FacesNavigation navCase = (FacesNavigation) iterator.next();
						CreateElementRequest req = new CreateElementRequest(modelItem, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem")); //$NON-NLS-1$
						CreateSubItemCommand createSubItem = new CreateSubItemCommand(req, true) {
							protected EObject doDefaultElementCreation() {
								SubItem subItem = (SubItem) super.doDefaultElementCreation();
								Property property = DiagramModelFactory.eINSTANCE.createProperty();
								property.setDisplayable(true);
								property.setEditable(true);
								property.setName("pagecode.outcome.subitem.name"); //$NON-NLS-1$
								property.setValue(navCase.getFromOutcome());
								subItem.getPersistedProperties().add(property);
								subItem.setTitleProperty(property);
								subItem.addAdapter(navCase, FacesNavigation.class);
								return subItem;
							}
						};
						try {
							createSubItem.execute(null, null);
						} catch (ExecutionException e) {
							e.printStackTrace();
						}
					}
				} else {
					// Not code-behind, or target unresolved: the item keeps its title but loses
					// every outcome sub item.
					modelItem.getChildren().clear();
				}
			}
		}
		return orphaned;
	}

}
