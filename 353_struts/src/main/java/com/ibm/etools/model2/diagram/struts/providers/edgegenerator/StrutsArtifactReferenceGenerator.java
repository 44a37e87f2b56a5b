/*
 * Builds edge source references for forward, exception, action input, static forward and static
 * include items, and decides which existing edges belong to such items. generateSources stores a
 * per-type edge name under "web.edgename.key". isSourcedToItem reads that name back from an edge
 * and, for forward and exception items, compares it with the forward name or exception type before
 * checking the edge target. The target check tries a resolved action mapping or HTML handle first,
 * and otherwise compares the target node path with the item's path rewritten for the action
 * servlet mapping. Action input, static forward and static include edges are accepted on edge type
 * alone.
 */
package com.ibm.etools.model2.diagram.struts.providers.edgegenerator;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IEdgeGeneratorProvider;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.diagram.struts.StrutsActionItemWildcardUtil;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.util.StrutsUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/*
 * edge generator for struts config artifacts.
 */
public class StrutsArtifactReferenceGenerator extends StrutsProvider implements IEdgeGeneratorProvider {

	/*
	 * generate sources for forward, exception, action input, static forward and static include items
	 */
	public Collection generateSources(Item sourceItem, IElementType elementType, IElementType nodetype) {
		// Item types are recognised by string; a matching type whose adapter is missing falls
		// through to the empty list at the end.
		if ("com.ibm.etools.model2.diagram.struts.LocalForwardItem".equals(sourceItem.getType()) || "com.ibm.etools.model2.diagram.struts.GlobalForwardItem".equals(sourceItem.getType()) ) {
			ForwardHandle handle = (ForwardHandle) sourceItem.getAdapter(ForwardHandle.class);
			if (handle != null) {
				SourceReference sr = new SourceReference(sourceItem, elementType);
				sr.setDisplayText(null);
				// Forward edges are named by the forward's name and exception edges by the
				// exception type; isSourcedToItem later checks these same values against the name
				// stored on the edge.
				sr.addParameter("web.edgename.key", handle.getForward().getName());
				return Collections.singletonList(sr);
			}
		} else if ("com.ibm.etools.model2.diagram.struts.LocalExceptionItem".equals(sourceItem.getType()) || "com.ibm.etools.model2.diagram.struts.GlobalExceptionItem".equals(sourceItem.getType()) ) {
			ExceptionHandle handle = (ExceptionHandle) sourceItem.getAdapter(ExceptionHandle.class);
			if (handle != null) {
				SourceReference sr = new SourceReference(sourceItem, elementType);
				sr.setDisplayText(null);
				sr.addParameter("web.edgename.key", handle.getException().getType());
				return Collections.singletonList(sr);
			}
		} else if ("com.ibm.etools.model2.diagram.struts.ActionInputItem".equals(sourceItem.getType())) {
			StrutsActionNodeItemProvider.ActionInput handle = (StrutsActionNodeItemProvider.ActionInput) sourceItem.getAdapter(StrutsActionNodeItemProvider.ActionInput.class);
			if (handle != null) {
				// An action whose input attribute is the empty string gets no edge source.
				if ("".equals(handle.actionHandle.getInput())) {
					return Collections.EMPTY_LIST;
				}
				SourceReference sr = new SourceReference(sourceItem, elementType);
				sr.setDisplayText(null);
				// The edge name is the item's target path from the wildcard utility rather than
				// the raw input attribute, unlike the static forward and include cases, which use
				// the attribute itself.
				String inputName = StrutsActionItemWildcardUtil.getItemTargetPath(sourceItem);
				sr.addParameter("web.edgename.key", inputName);
				return Collections.singletonList(sr);
			}
		} else if ("com.ibm.etools.model2.diagram.struts.StaticForwardItem".equals(sourceItem.getType())) {
			StrutsActionNodeItemProvider.StaticForward handle = (StrutsActionNodeItemProvider.StaticForward) sourceItem.getAdapter(StrutsActionNodeItemProvider.StaticForward.class);
			if (handle != null) {
				if ("".equals(handle.actionHandle.getForward())) {
					return Collections.EMPTY_LIST;
				}
				SourceReference sr = new SourceReference(sourceItem, elementType);
				sr.setDisplayText(null);
				sr.addParameter("web.edgename.key", handle.actionHandle.getForward());
				return Collections.singletonList(sr);
			}
		} else if ("com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(sourceItem.getType())) {
			StrutsActionNodeItemProvider.StaticInclude handle = (StrutsActionNodeItemProvider.StaticInclude) sourceItem.getAdapter(StrutsActionNodeItemProvider.StaticInclude.class);
			if (handle != null) {
				if ("".equals(handle.actionHandle.getInclude())) {
					return Collections.EMPTY_LIST;
				}
				SourceReference sr = new SourceReference(sourceItem, elementType);
				sr.setDisplayText(null);
				sr.addParameter("web.edgename.key", handle.actionHandle.getInclude());
				return Collections.singletonList(sr);
			}
		}
		// Unknown item types, and items without the expected adapter, produce no sources.
		return Collections.EMPTY_LIST;
	}

	public boolean isSourcedToItem(MEdge edge, Item item) {
		// These three item and edge type pairs are accepted without comparing names or targets, so
		// any edge of the matching type is claimed by such an item.
		if ("com.ibm.etools.model2.diagram.struts.ActionInputItem".equals(item.getType()) && "com.ibm.etools.model2.diagram.struts.ActionInput".equals(edge.getType())) {
			//this has already been done by the name lookup
			return true;
		}
		if ("com.ibm.etools.model2.diagram.struts.StaticForwardItem".equals(item.getType()) && "com.ibm.etools.model2.diagram.struts.StaticForward".equals(edge.getType())) {
			//this has already been done by the name lookup
			return true;
		}
		if ("com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(item.getType()) && "com.ibm.etools.model2.diagram.struts.StaticInclude".equals(edge.getType())) {
			//this has already been done by the name lookup
			return true;
		}
		// first match by name
		String wantedName = getStringProperty("web.edgename.key", edge);
		String targetName = StrutsTargetUtilities.getTargetNodePath(edge.getSource(), edge.getTarget()); 
		if (edge.getTarget() == null) {
			return false;
		}
		// An edge without a stored name, or a target without a path, never matches a forward or
		// exception item.
		if (wantedName == null || wantedName.length() == 0 || targetName == null || targetName.length() == 0) {
			return false;
		}
		// This node property is passed to ForwardHandle.getTarget as a cache key; the exception
		// branch resolves its target without it.
		String actionNameCacheKey = WebProvider.getStringProperty("struts.action.name.key", item.getNode());
		if ("com.ibm.etools.model2.diagram.struts.LocalForwardItem".equals(item.getType()) || "com.ibm.etools.model2.diagram.struts.GlobalForwardItem".equals(item.getType()) ) {
			ForwardHandle handle = (ForwardHandle) item.getAdapter(ForwardHandle.class);
			// res starts true and is narrowed with &=, so each check that runs must pass: first
			// the name, then the handle or the path.
			boolean res = true;
			if (handle != null) {
				res &= wantedName.equals(handle.getForward().getName());

				// then by target name
				if (handle.getForward().getPath() != null && !"".equals(handle.getForward().getPath().trim())) {
					String sourceModuleName = getModuleName(edge.getSource());
					// then by actionmapping ref
					IHandle h = handle.getTarget(sourceModuleName, actionNameCacheKey);
					if (h instanceof ActionMappingHandle) {
						res &= h.equals(edge.getTarget().getAdapter(ActionMappingHandle.class));
					} else if (h instanceof HTMLHandle) {
						res &= h.equals(edge.getTarget().getAdapter(HTMLHandle.class));
					} else {
						//then raw paths
						//need to morph the raw link to something that can match the target
						//we do this by first getting the original name of the action handle
						String actionName = StrutsActionItemWildcardUtil.getItemTargetPath(item);
						//and if we have it AND it's a SAMap, then we morph it:
						if (actionName != null) {
							// Only action mapping targets get their path rewritten. If
							// removePattern returns a non-null path for the preferred action
							// servlet mapping, that path replaces the name.
							// getPatterenedPathForActionServlet then builds, for the source
							// module, the form that is compared with targetName.
							if (isActionMapping(edge.getTarget())) {
								IVirtualComponent strutsModule = WebProvider.getVirtualComponent(edge.getTarget());
								String pattern = ConfigFileIdentifierQuizMaster.getPreferredActionServletMapping(strutsModule);
								String extraPath = StrutsUtil.removePattern(pattern, actionName);
								if(extraPath!=null){
									actionName = extraPath;
								}
								actionName = StrutsUtil.getPatterenedPathForActionServlet(strutsModule, sourceModuleName, actionName);
							}	
						}
						// A null actionName makes this comparison false, so the forward is not
						// matched.
						res &= targetName.equals(actionName); //then compare
					}
				}
				return res;
			}
		} else if ("com.ibm.etools.model2.diagram.struts.LocalExceptionItem".equals(item.getType()) || "com.ibm.etools.model2.diagram.struts.GlobalExceptionItem".equals(item.getType()) ) {
			ExceptionHandle handle = (ExceptionHandle) item.getAdapter(ExceptionHandle.class);
			if (handle != null) {
				// Unlike the forward branch, res starts from the exception type match itself.
				boolean res = wantedName.equals(handle.getException().getType());

				// then by target name
				if (handle.getException().getPath() != null && !"".equals(handle.getException().getPath().trim())) {
					String sourceModuleName = getModuleName(edge.getSource());
					// then by actionmapping ref
					IHandle h = handle.getTarget(sourceModuleName);
					// When the handle resolves to something that is neither an action mapping nor
					// an HTML page, only the type match decides; only a null handle falls back to
					// the path comparison.
					if (h != null) {
						if (h instanceof ActionMappingHandle) {
							res &= h.equals(edge.getTarget().getAdapter(ActionMappingHandle.class));
						} else if (h instanceof HTMLHandle) {
							res &= h.equals(edge.getTarget().getAdapter(HTMLHandle.class));
						}
					} else {
						String actionName = StrutsActionItemWildcardUtil.getItemTargetPath(item);
						// Same rewrite as in the forward branch; a null actionName skips it and
						// then fails the comparison below.
						if(actionName != null && isActionMapping(edge.getTarget())){
							IVirtualComponent strutsModule = WebProvider.getVirtualComponent(edge.getTarget());
							String pattern = ConfigFileIdentifierQuizMaster.getPreferredActionServletMapping(strutsModule);
							String extraPath = StrutsUtil.removePattern(pattern, actionName);
							if(extraPath!=null){
								actionName = extraPath;
							}
							actionName = StrutsUtil.getPatterenedPathForActionServlet(strutsModule, sourceModuleName, actionName);
						}
						res &= targetName.equals(actionName);
					}
				}

				return res;
			}
		} 
		// Other item types, and forward or exception items without their handle adapter, are never
		// sourced to an edge.
		return false;
	}

	/**
	 * Picks the edge at position index among edges with forEdge's type and target, ordered by
	 * their "web.dup.index" values, or null past the end; the algorithm matches the one in
	 * ForWebArtifactStrutsReferenceGenerator.
	 */
	private MEdge getLowestDupEdgeStartingAtIndex(MEdge forEdge, List edges, int index) {
		HashMap _map = new HashMap();
		String type = forEdge.getType();
		MNode target = forEdge.getTarget();
		for (Iterator it = edges.iterator(); it.hasNext();) {
			MEdge edge = (MEdge) it.next();
			if (type.equals(edge.getType()) && target.equals(edge.getTarget())) {
				String num = WebProvider.getStringProperty("web.dup.index", edge);
				if (num != null) {
					_map.put(edge, Integer.valueOf(num));
				}
			}
		}
		//order the map:
		List order = new LinkedList();
		for (Iterator it = _map.entrySet().iterator(); it.hasNext();) {
			Map.Entry _entry = (Map.Entry) it.next();
			Integer num = (Integer) _entry.getValue();
			MEdge _edge = (MEdge) _entry.getKey();
			boolean set = false;
			// Insertion sort into ascending order; an equal value goes directly after the first
			// equal entry, so ties follow HashMap iteration order, and values 3, 1, 3 give 1, 3,
			// 3.
			for (ListIterator li = order.listIterator(); li.hasNext();) {
				MEdge edge = (MEdge) li.next();
				Integer _num = (Integer) _map.get(edge);
				int comp = num.compareTo(_num);
				if (comp == 0) {
					li.add(_edge);
					set = true;
					break;
				} else if (comp < 0) {
					li.previous();
					li.add(_edge);
					li.next();
					set = true;
					break;
				}
			}
			if (!set) {
				order.add(_edge);
			}
		}
		// index counts positions, not stored values: with values 0, 4 and 9, index 2 returns the
		// edge stored with 9, and an index at or past the size returns null.
		return (index <= order.size() - 1) ? (MEdge) order.get(index) : null;
	}
}
