/*
 * Decides which diagram edges of a Faces web page start at which of its items, and builds the
 * source references those edges are made from. generateSources maps an item, an edge type and an
 * item type to one of three results: a single SourceReference, the HIDDEN marker or an empty list.
 * isSourcedToItem later tests an existing edge against an item using the same properties. Both
 * sides share a duplicate-index scheme: generateSources stores getDuplicateIndex under
 * "web.dup.index", and isSourcedToItem recomputes that index to pick the edge at that rank among
 * competing edges. Three static Class fields cache handle types that are loaded by name and used
 * as getAdapter keys.
 */
package com.ibm.etools.model2.diagram.faces.providers.edgegenerator;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.providers.IEdgeGeneratorProvider;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.UICommandType;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationRuleHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Edge generator for Faces action invocation and page navigation edges. It relies on FacesProvider
 * for property access, item classification and duplicate indexes.
 */
public class FacesWebPageArtifactFacesReferenceGenerator extends FacesProvider implements
		IEdgeGeneratorProvider {
	public FacesWebPageArtifactFacesReferenceGenerator() {
	}

	// Orders the edges matching forEdge by their duplicate index and returns the one at the given position.
	private MEdge getLowestDupEdgeStartingAtIndex(MEdge forEdge, List edges,
			int index) {
		if (index < 0)
			return null;
		// Despite its name, this map is keyed by edge and holds each candidate's parsed dup index.
		// Edges without a "web.dup.index" property are left out, so they can never be returned.
		HashMap indexToEdgeMap = new HashMap();
		String edgeType = forEdge.getType();
		String edgeItemType = (String) FacesProvider.getStringProperty(
				"faces.item.type.for.edge", forEdge);

		MNode target = forEdge.getTarget();
		for (Iterator iter = edges.iterator(); iter.hasNext();) {
			MEdge edge = (MEdge) iter.next();
			String otherEdgeItemType = FacesProvider
					.getStringProperty("faces.item.type.for.edge",
							edge);
			// Only edges with the same type, the same edge item-type property and the same target
			// compete. Duplicates of one action to one page are therefore ranked apart from all
			// other edges.
			if (edgeType.equals(edge.getType())
					&& edgeItemType.equals(otherEdgeItemType)
					&& target.equals(edge.getTarget())) {
				String dupIndex = WebProvider.getStringProperty("web.dup.index", edge);
				if (dupIndex != null) {
					// Integer.valueOf throws NumberFormatException if the stored index is not a
					// decimal integer.
					indexToEdgeMap.put(edge, Integer.valueOf(dupIndex));
				}
			}
		}

		// Insertion sort by dup index, so indexes arriving as 2, 0, 1 end up as [0, 1, 2]. HashMap
		// iteration order is unspecified, so edges that share an index keep whatever order the map
		// yields.
		List sortedEdges = new LinkedList();
		for (Iterator iter = indexToEdgeMap.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			Integer integer = (Integer) entry.getValue();
			MEdge edge = (MEdge) entry.getKey();
			
			boolean added = false;
			for (ListIterator iterator = sortedEdges.listIterator(); iterator.hasNext();) {
				MEdge compareToEdge = (MEdge) iterator.next();
				Integer compartToInt = (Integer) indexToEdgeMap.get(compareToEdge);
				int comparison = integer.compareTo(compartToInt);
				if (comparison == 0) {
					// equal index: insert right after the compared edge
			    	iterator.add(edge);
			    	added = true;
			    	break;
				}
				else if (comparison < 0) {
					// smaller index: insert in front of the compared edge
					iterator.previous();
					iterator.add(edge);
					// After stepping back and adding, next() moves the cursor forward again before
					// the loop is left.
					iterator.next();
					added = true;
					break;
				}
			}
			// No equal or larger index was found, so the edge belongs at the end.
			if (!added) {
				sortedEdges.add(edge);
			}
		}
			
		// Returns the edge at that rank. With three candidates, index 1 gives the middle-ranked
		// edge and index 3 gives null. With no candidates, every index gives null.
		return (index <= sortedEdges.size() - 1) ? (MEdge) sortedEdges.get(index) : null;
	}
	
	/**
	 * Tests whether forEdge starts at forItem. Page-global edges match by outcome name and action
	 * name. Action invocation edges match by action name plus the duplicate rank that
	 * generateSources stored. Every other edge type yields false.
	 */
	public boolean isSourcedToItem(MEdge forEdge, Item forItem) {
		if (isPageGlobalEdge(forEdge)) {
			if (isPageCodeOutcomeItem(forItem)) {
				// A missing outcome key means any outcome and is written as "*". This matches how
				// sub-items with an empty outcome name are normalized further down.
				String edgeOutcomeName = getStringProperty("pagecode.outcome.edge.outcome.key", forEdge);
				if (edgeOutcomeName == null)
					edgeOutcomeName = "*";
				String edgeActionName = getStringProperty("pagecode.outcome.edge.action.key", forEdge);
				// When the edge has no action key, the action is taken from the links compartment
				// of the item's node. The first link item owning an outcome sub-item whose name
				// equals the edge outcome supplies its action name.
				if (edgeActionName == null) {
					MNode fromNode = forItem.getNode();
					Compartment comp = getLinksCompartment(fromNode);
					if (comp != null) {
					  for (Iterator itemsIter = comp.getItems().iterator(); itemsIter.hasNext();) {
						Item item = (Item) itemsIter.next();
						EList subItems = (EList) item.eContents();
						for (Iterator subItemsIter = subItems.iterator(); subItemsIter.hasNext();) {
							Object der = subItemsIter.next();
							if (der instanceof Item) {
								Item subItem = (Item) der;
								String actionName = getStringProperty("faces.action.invocation.item.name", item);
								String itemOutcome = getStringProperty("pagecode.outcome.subitem.name", subItem);
								if (itemOutcome.equals(edgeOutcomeName)) {
									edgeActionName = actionName;
									break;
								}
							}
						}
						// If the matching item has no action name, edgeActionName stays null and
						// the search moves on to the next link item.
						if (edgeActionName != null)
							break;
					  }
					}
				}
				// Page-code outcome items are sub-items, so their action name comes from the
				// parent item. "*" stands for no action.
				SubItem item = (SubItem) forItem;
				String subItemOutcomeName = getStringProperty("pagecode.outcome.subitem.name", forItem);
				if ("".equals(subItemOutcomeName)) {
					subItemOutcomeName = "*";
				}
				String itemActionName = getStringProperty("faces.action.invocation.item.name", item.getParent());
				if (itemActionName == null) {
					itemActionName = "*";
				}
				
				if (navigationCaseHandleClass == null) {
					try {
						navigationCaseHandleClass = Class.forName(
									"com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle");
					}
					catch (ClassNotFoundException cnfe) {
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
				}					
				NavigationCaseHandle ae = (NavigationCaseHandle) 
						forItem.getAdapter(navigationCaseHandleClass);
				if (ae != null) {
					NavigationRuleHandle rule = ae.getNavigationRuleHandle();
					rule.doesFromViewElementExist();
				}

				// edgeActionName stays null when neither the edge nor any link item supplied one.
				// subItemOutcomeName is null when the property is absent, since only an empty
				// string becomes "*". In both cases the method returns false.
				if (subItemOutcomeName != null && itemActionName != null && edgeActionName != null && edgeOutcomeName != null) {
					// Action names are compared in the form BindingUtil.makeVbl produces for each,
					// not as raw strings.
					if (subItemOutcomeName.equals(edgeOutcomeName) && 
							BindingUtil.makeVbl(itemActionName).equals(BindingUtil.makeVbl(edgeActionName))) {
							// For a realized target, the navigation case is checked further. The
							// item must adapt to a NavigationCaseHandle, and if the target node
							// adapts to an HTMLHandle, that handle must equal the case's target.
							// An unrealized target matches on names alone.
							if (forEdge.getTarget().isRealized()) {
								if (navigationCaseHandleClass == null) {
									try {
										navigationCaseHandleClass = Class.forName(
												"com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle");
									}
									catch (ClassNotFoundException cnfe) {
										throw new NoClassDefFoundError(cnfe.getMessage());
									}
								}					
								NavigationCaseHandle handle = (NavigationCaseHandle) 
								forItem.getAdapter(navigationCaseHandleClass);					
								if (handle == null) {
									return false;
								}		
								MNode edgeTarget = forEdge.getTarget();
								if (htmlHandleClass == null) {
									try {
										htmlHandleClass = Class.forName(
												"com.ibm.etools.model2.webtools.handles.HTMLHandle");
									}
									catch (ClassNotFoundException cnfe) {
										throw new NoClassDefFoundError(cnfe.getMessage());
									}
								}					
								HTMLHandle targetHandle = (HTMLHandle) edgeTarget.getAdapter(htmlHandleClass);
								if (targetHandle != null) {
									if (!targetHandle.equals(handle.getTarget())) {
										return false;
									}
								}
							}
							return true;
						}
				}
			} else {
				// For action or link items, a page-global edge matches only when it has no outcome
				// key and its action key equals the item's action name exactly. A null action key
				// never matches.
				if (isFacesRequestLinkItem(forItem) || isActionInvocationItem(forItem)) {
					boolean exists = propertyExists("pagecode.outcome.edge.outcome.key", forEdge);
					if (!exists) {
						String edgeActionName = getStringProperty("pagecode.outcome.edge.action.key", forEdge);
						String itemActionName = getStringProperty("faces.action.invocation.item.name", forItem);
						if (edgeActionName != null && edgeActionName.equals(itemActionName)) {
							return true;
						}
					}
				}
			}			
		} else if (forEdge.getType().equals("com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge")) {
			if("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(forItem.getType())) {

				String itemAction = getStringProperty("faces.action.invocation.item.name", forItem);
				String edgeAction = getStringProperty("faces.action.invocation.edge.action.key", forEdge);
				
				// A pair of differing action names is rejected here, before any handle lookup.
				if (!Model2Util.isEqualOrBothNull(itemAction,edgeAction)) {
					return false;
				}
				
				if (itemAction.equals(edgeAction)) {
					if (linkToFacesActionHandleClass == null) {
						try {
							linkToFacesActionHandleClass = Class.forName(
								"com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
						}
						catch (ClassNotFoundException cnfe) {
							throw new NoClassDefFoundError(cnfe.getMessage());
						}
					}				
					LinkToFacesActionHandle itemHandle = (LinkToFacesActionHandle) forItem.getAdapter(linkToFacesActionHandleClass);
					String forItemType = (String) FacesProvider.getStringProperty("faces.item.type.for.edge", forEdge);
					// A command button accepts only edges whose recorded item type is the action
					// invocation item. This mirrors generateSources, which hides a button's
					// request-link variant.
					if (itemHandle.isCommandButton()) {
						if (!"com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(forItemType)) {
							return false;
						}
					}
					IHandle target = itemHandle.getTarget();
					// getDuplicateIndex gives this item's index for its target under BUTTON_TYPE,
					// the same value generateSources stored as "web.dup.index". That index picks
					// which ranked output edge belongs to this item. For example, index 1 accepts
					// only the edge with the second-lowest stored index.
					int dupCount = getDuplicateIndex(forItem, target, UICommandType.BUTTON_TYPE); 
					MEdge edge = getLowestDupEdgeStartingAtIndex(forEdge, forItem.getNode().getOutput(), dupCount);
					if (forEdge.equals(edge))
						return true;
					else
						return false;			    
				}
			} else if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(forItem.getType())) {
				String itemAction = getStringProperty("faces.action.invocation.item.name", forItem);
				String edgeAction = getStringProperty("faces.action.invocation.edge.action.key", forEdge);
				
				if (!Model2Util.isEqualOrBothNull(itemAction,edgeAction)) {
					return false;
				}
				
				if (itemAction.equals(edgeAction)) {
					if (linkToFacesActionHandleClass == null) {
						try {
							linkToFacesActionHandleClass = Class.forName(
								"com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
						}
						catch (ClassNotFoundException cnfe) {
							throw new NoClassDefFoundError(cnfe.getMessage());
						}
					}				
					LinkToFacesActionHandle itemHandle = (LinkToFacesActionHandle) forItem.getAdapter(linkToFacesActionHandleClass);
					String forItemType = (String) FacesProvider.getStringProperty("faces.item.type.for.edge", forEdge);
					// The mirror of the button case: a non-button link accepts only edges recorded
					// for request link items, and ranking uses LINK_TYPE.
					if (!itemHandle.isCommandButton()) {
						if (!"com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(forItemType)) {
							return false;
						}
					}
					IHandle target = itemHandle.getTarget();
					int dupCount = getDuplicateIndex(forItem, target, UICommandType.LINK_TYPE); 
					MEdge edge = getLowestDupEdgeStartingAtIndex(forEdge, forItem.getNode().getOutput(), dupCount);
					if (forEdge.equals(edge))
						return true;
					else
						return false;			    
				}
			}
		}
		return false;
	}

	/**
	 * Handle classes loaded by name on first use and cached statically for all instances. A
	 * missing class surfaces as NoClassDefFoundError. They serve as getAdapter keys.
	 */
	static Class navigationCaseHandleClass;
	static Class htmlHandleClass;
	static Class linkToFacesActionHandleClass;
	/**
	 * Builds the source for an edge of edgeType that ends at forToItem. It returns a singleton
	 * SourceReference carrying edge parameters, a singleton HIDDEN to suppress the edge, or an
	 * empty list. Several branches fall through to the navigation-case lookup at the end.
	 */
	public Collection generateSources(Item forToItem, IElementType edgeType, IElementType itemType) {
		// Page-global action items always get a hidden source, whatever the edge type.
		if ("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem".equals(forToItem.getType())) {
			return Collections.singleton(SourceReference.HIDDEN);
		} else if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge".equals(edgeType.getId())) {
			if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(forToItem.getType())) {
				if (linkToFacesActionHandleClass == null) {
					try {
						linkToFacesActionHandleClass = Class.forName(
							"com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
					}
					catch (ClassNotFoundException cnfe) {
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
				}				
				LinkToFacesActionHandle linkHandle = (LinkToFacesActionHandle) forToItem.getAdapter(linkToFacesActionHandleClass);
				// A missing link handle counts as not a button. Its target is then null, which
				// skips ahead to the navigation-case lookup.
				boolean button = (linkHandle!=null &&linkHandle.isCommandButton());
				// A command button is shown only under the action invocation item type, so its
				// request-link variant is hidden. The link branch below does the reverse.
				if (button && "com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(itemType.getId())) {
					return Collections.singleton(SourceReference.HIDDEN);
				}
				IHandle target = (linkHandle==null) ? null :  linkHandle.getTarget();
				if (target instanceof FacesActionHandle) {
					FacesActionHandle targetHandle = (FacesActionHandle) target;
					ManagedBeanHandle managedBeanHandle = targetHandle.getManagedBeanHandle();
					// Action invocation edges are built only for targets on managed beans that are
					// not page-code beans. Page-code bean targets are reached instead through page
					// navigation edges from outcome sub-items.
					if (managedBeanHandle != null && !managedBeanHandle.isPageCodeBean()) {
						int dupIndex = 0;
						dupIndex = getDuplicateIndex(forToItem, target, UICommandType.BUTTON_TYPE);
						SourceReference ref = new SourceReference(forToItem, edgeType);
						ref.addParameter("web.edgename.key", targetHandle);
						// isSourcedToItem later recomputes this stored index through
						// getDuplicateIndex to find this item's edge.
						ref.addParameter("web.dup.index", new Integer(dupIndex));
						return Collections.singleton(ref);
					} else {
						return Collections.singleton(SourceReference.HIDDEN);
					}
				} 
			} else if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(forToItem.getType())) {
				if (linkToFacesActionHandleClass == null) {
					try {
						linkToFacesActionHandleClass = Class.forName(
							"com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
					}
					catch (ClassNotFoundException cnfe) {
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
				}				
				LinkToFacesActionHandle linkHandle = (LinkToFacesActionHandle) forToItem.getAdapter(linkToFacesActionHandleClass);
				boolean button = (linkHandle.isCommandButton());
				if (!button && "com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(itemType.getId())) {
					return Collections.singleton(SourceReference.HIDDEN);
				}
				IHandle target = linkHandle.getTarget();
				if (target instanceof FacesActionHandle) {
					FacesActionHandle targetHandle = (FacesActionHandle) target;
					ManagedBeanHandle managedBeanHandle = targetHandle.getManagedBeanHandle();
					if (managedBeanHandle != null && !managedBeanHandle.isPageCodeBean()) {
						int dupIndex = 0;
						dupIndex = getDuplicateIndex(forToItem, target, UICommandType.LINK_TYPE);
						SourceReference ref = new SourceReference(forToItem, edgeType);
						ref.addParameter("web.edgename.key", targetHandle);
						ref.addParameter("web.dup.index", new Integer(dupIndex));
						return Collections.singleton(ref);
					} else {
						return Collections.singleton(SourceReference.HIDDEN);
					}
				} 
			}
		} else if ("com.ibm.etools.model2.diagram.faces.PageNavigationEdge".equals(edgeType.getId())) {
			// For sub-items, navigation edges are hidden when the item type is action invocation
			// or request link. Other item types fall through to the navigation-case lookup.
			if (forToItem instanceof SubItem) {				
				if (itemType != null && "com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(itemType.getId())) {
					return Collections.singleton(SourceReference.HIDDEN);
				} else
		    	if (itemType != null && "com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(itemType.getId())) {
				    return Collections.singleton(SourceReference.HIDDEN);
				}
			} else if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(forToItem.getType()) ||
					   "com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(forToItem.getType())) {
				// An action or link item never sources a navigation edge under its own item types.
				// Only the outcome sub-item type can produce one.
				if (itemType != null && ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(itemType.getId()) ||
						"com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(itemType.getId()))) {				        
					return Collections.singleton(SourceReference.HIDDEN);
				} else
			    if (itemType != null && "com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem".equals(itemType.getId())) {
				    if (linkToFacesActionHandleClass == null) {
						try {
							linkToFacesActionHandleClass = Class.forName(
								"com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
						}
						catch (ClassNotFoundException cnfe) {
							throw new NoClassDefFoundError(cnfe.getMessage());
						}
					}				
				    LinkToFacesActionHandle handle = (LinkToFacesActionHandle) forToItem.getAdapter(linkToFacesActionHandleClass);	
				    IHandle target = handle.getTarget();
				    // With no resolved target, the edge is hidden whether or not the handle names
				    // a from-action.
				    if (target == null) {
				    	if (handle.getFromAction() != null && handle.getFromAction().length() != 0) {
				    		return Collections.singleton(SourceReference.HIDDEN);
				    	} else {
				    		return Collections.singleton(SourceReference.HIDDEN);
				    	}				    	
					}
					if (target instanceof FacesActionHandle) {
						FacesActionHandle targetHandle = (FacesActionHandle) target;
						ManagedBeanHandle managedBeanHandle = targetHandle.getManagedBeanHandle();
						// Only page-code bean targets get a navigation source. It carries the
						// target handle but no dup index.
						if (managedBeanHandle != null && managedBeanHandle.isPageCodeBean()) {
							SourceReference ref = new SourceReference(forToItem, edgeType);
							ref.addParameter("web.edgename.key", targetHandle);
							return Collections.singleton(ref);
						} else {
							return Collections.singleton(SourceReference.HIDDEN);
						}
					} 
			    }
			    // Reached for other item types and for targets that are not a FacesActionHandle.
			    return Collections.EMPTY_LIST;
		    }
		}			
		// Fallback for every case not returned above. An item that adapts to a navigation case
		// yields a reference named by the case's target handle; otherwise nothing is built.
		if (navigationCaseHandleClass == null) {
			try {
				navigationCaseHandleClass = Class.forName(
							"com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle");
			}
			catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		}
		NavigationCaseHandle handle = (NavigationCaseHandle) forToItem.getAdapter(navigationCaseHandleClass);
		if (handle != null) {
			SourceReference ref = new SourceReference(forToItem, edgeType);
			IHandle targetHandle = handle.getTarget();
		    ref.addParameter("web.edgename.key", targetHandle);
		    return Collections.singleton(ref);
		} 
		return Collections.EMPTY_LIST;
	}
}
