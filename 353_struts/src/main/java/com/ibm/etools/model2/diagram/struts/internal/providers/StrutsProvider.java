/*
 * Static helpers for a Struts diagram built on the web diagram model. They classify nodes, edges,
 * items and compartments by type id, resolve the reference link an item points to, work out the
 * module an element belongs to, and decide whether a new or reoriented edge may end at a given
 * node. Target resolution runs from getItemTargetPath to getStrutsItemTargetLink, which tries a
 * file target first and then getActionMappingTarget. Items and edges that share a type and target
 * are numbered so duplicates can be told apart; setForwardEdgeIndexByType stores that number as
 * the "web.dup.index" property, which getForwardEdgeForTargetByTypeAtIndex later sorts on.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers;

import com.ibm.etools.diagram.model.internal.commands.ReorientEdgeCommand;
import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.TypedElement;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.internal.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.ResourceChange;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Apart from provides, every member is static. provides returns false for any operation, so this
 * provider is never chosen to handle an operation.
 */
public class StrutsProvider extends WebProvider {

	/**
	 * Calculates the type index of a forward item; items are only
	 * counted as duplicates if their titles match as well.
	 */
	public static int calculateForwardItemIndexInCompartmentByType(Item baseItem, String calculatedPathIdentifier) {
		// Passes includeTitle as true, so an earlier item counts only when its type, resolved
		// target and title all match the base item.
		return calculateItemIndexInCompartmentByType(baseItem, calculatedPathIdentifier, true);
	}
	
	public static int calculateItemIndexInCompartmentByType(Item baseItem) {
		return calculateItemIndexInCompartmentByType(baseItem, null, false);
	}
	
	public static int calculateItemIndexInCompartmentByType(Item baseItem, boolean includeTitle) {
		return calculateItemIndexInCompartmentByType(baseItem, null, includeTitle);
	}
	
	public static int calculateItemIndexInCompartmentByType(Item baseItem, String calculatedPathIdentifier) {
		return calculateItemIndexInCompartmentByType(baseItem, calculatedPathIdentifier, false);
	}
	
	/**
	 * Counts the items placed before baseItem in the compartment's sorted order that have the same
	 * type and an equal (or both null) resolved target link, plus an equal title when includeTitle
	 * is set. The count is baseItem's 0-based index among its duplicates. Example: sorted items
	 * [forward to x, link to x, forward to x, baseItem forward to x] give 2. If baseItem is not
	 * found in the compartment, every matching item is counted.
	 */
	public static int calculateItemIndexInCompartmentByType(Item baseItem, String passedInTarget, boolean includeTitle) {
		ILink baseItemTarget = getStrutsItemTargetLink(baseItem, passedInTarget);
		// baseItem must be held directly by a Compartment; otherwise this cast throws.
		Compartment c = (Compartment)baseItem.eContainer();
		List<NodeItem> l = c.getSortedItems();
		int idx = 0;
		for (Iterator<NodeItem> it = l.iterator(); it.hasNext();) {
			Item checkedForwardItem = (Item)it.next();
			// Stopping at baseItem itself means only items earlier in the sort order add to the
			// index.
			if (checkedForwardItem == baseItem) break;

			if (baseItem.getType().equals(checkedForwardItem.getType())) {
				
				// The same passedInTarget override resolves both sides, so a wildcard target is
				// compared on equal terms.
				ILink checkedForwardTarget = getStrutsItemTargetLink(checkedForwardItem, passedInTarget);
				if (Model2Util.isEqualOrBothNull(baseItemTarget, checkedForwardTarget)) {
					if (includeTitle) {
						String baseTitle = baseItem.getTitleProperty().getValue();
						String checkedForwardTitle = checkedForwardItem.getTitleProperty().getValue();
						// Title matching is case-sensitive.
						if (baseTitle.equals(checkedForwardTitle)) {
							idx++;
						}
					} else {
						idx++;
					}
				}
				
			}
		}
		return idx;
	}
	
	/**
	 * Returns an ERROR status when a new edge leaves an unrealized action mapping that already has
	 * an output of a conflicting kind. Returns OK_STATUS in every other case. Example: adding a
	 * LocalForward edge to an unrealized action that already has a StaticForward output gives an
	 * error naming both kinds.
	 */
	public static IStatus checkNewEdgeValidity(MEdge edge) {
    	IStatus rc = Status.OK_STATUS;
    	MNode inode = edge.getSource();
    	if (inode != null && !inode.isRealized()) {
    		if (isActionMapping(inode)) {
    			EList<MEdge> outputs = inode.getOutput();
    			// The loop below skips the edge itself, so a node with fewer than two outputs has
    			// nothing to compare against.
    			if (outputs != null && outputs.size() > 1) {
            		String edgeLabel = null;
            		HashMap<String,String> incompatibleTypes = new HashMap<String,String>();

            		// If the new edge matches none of the listed kinds, edgeLabel stays null, but
            		// static forward and static include outputs still conflict with it.
            		if (isStaticForwardEdge(edge) || isStaticIncludeEdge(edge)) {
            			edgeLabel = (isStaticForwardEdge(edge)) ? Messages.StaticForwards :  Messages.StaticIncludes;
            			incompatibleTypes.put("com.ibm.etools.model2.diagram.struts.ActionInput", Messages.ActionInput); //$NON-NLS-1$
            			incompatibleTypes.put("com.ibm.etools.model2.diagram.struts.LocalException",Messages.LocalException); //$NON-NLS-1$
            			incompatibleTypes.put("com.ibm.etools.model2.diagram.struts.LocalForward",Messages.LocalForward); //$NON-NLS-1$
            		} else if (isActionInputEdge(edge)) {
            			edgeLabel = Messages.ActionInputs;
            			incompatibleTypes.put("com.ibm.etools.model2.diagram.struts.ActionInput", Messages.ActionInput); //$NON-NLS-1$
            		} else if (isLocalForwardEdge(edge)) {
            			edgeLabel = Messages.LocalForwards;
            		} else if (isLocalExceptionEdge(edge)) {
            			edgeLabel = Messages.LocalExceptions;
            		}
            		
            		// Static forwards and static includes conflict with every kind of new edge.
            		// This includes a second static forward or static include.
            		incompatibleTypes.put("com.ibm.etools.model2.diagram.struts.StaticForward", Messages.StaticForward); //$NON-NLS-1$
            		incompatibleTypes.put("com.ibm.etools.model2.diagram.struts.StaticInclude",Messages.StaticInclude); //$NON-NLS-1$
            		
            		for(MEdge e : outputs) {
            			if (edge != e) {
    	            		String type = incompatibleTypes.get(e.getType());
    	            		if (type != null) {
        		    			// Only the first conflicting output found is reported.
        		    			String message = NLS.bind(Messages.NewEdgeNotCompatibleWithExistingEdgesOfUnrealizedNodeMessage, edgeLabel,type);
        		    			return new Status(IStatus.ERROR, DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(), -1,
        		    					message, null);
    	            		}
            			}
            		}
    			}
    		} else {
    			// Global action mappings, web pages and web application nodes get no checks and
    			// fall through to OK_STATUS.
    			if (isGlobalActionMapping(inode)) {
    				
    			} else {
    				if (isWebPageNode(inode)) {
    					
    				} else if (isWebApplicationNode(inode)) {
    					
    				}
    			}
    		}
    	}
    	return rc;
	}

	/**
	 * Marks every Struts config file of the project as CHANGED and queues a change analysis for
	 * them with the reference manager.
	 */
	public static void ensureUptodate(IProject project) {
		Collection<IFile> strutsFiles = StrutsSearchUtil.getStrutsConfigIFiles(project);
		List<ResourceChange> resourceChanges = new ArrayList<ResourceChange>();
		for (IFile file : strutsFiles) {
			resourceChanges.add(new ResourceChange(file, IResourceDelta.CHANGED));
		}
		ReferenceManager.getReferenceManager().requestChangeAnalysis(resourceChanges, null);
	}

	public static ILink getActionMappingTarget(Item sourceItem) {
		return getActionMappingTarget(sourceItem, null);
	}

	/**
	 * Resolves the item's link through "struts.action.ref". With no item path, the first resolved
	 * reference's target is returned. With a path, the path is normalized, and then each
	 * non-broken action reference is compared by module and path, with wildcard mappings matched
	 * by pattern. If no action mapping matches, a single unambiguous "struts.forward.ref" target
	 * is tried instead.
	 */
	public static ILink getActionMappingTarget(Item sourceItem, String targetIfWildcard) {
		if (sourceItem == null) return null;

		String itemTargetModule = getItemTargetModule(sourceItem);
		String itemTargetPath = getItemTargetPath(sourceItem);//File or not, absolute path or not
		// Keeps only the parsed path part of the target URI before any comparison.
		itemTargetPath = URIUtil.parse(itemTargetPath).path;
		String sourceModuleName = itemTargetModule;
		ILink sourceLink = (ILink) sourceItem.getAdapter(ILink.class);
		if (sourceLink != null) {
			//handle exception links
			if ("struts.exception.link".equals(sourceLink.getSpecializedType().getId())) { //$NON-NLS-1$
				sourceLink = StrutsReferencesUtil.getExceptionPathLinkForException(sourceLink);
			}
			
			Collection<IResolvedReference> resolvedRefs = sourceLink
			.resolveReference("struts.action.ref", null); //$NON-NLS-1$
			if (!resolvedRefs.isEmpty()) {
				if (itemTargetPath != null) {
					String targetPathModule = StrutsReferencesUtil.parseModuleFromPath(getProjectForElement(sourceItem), itemTargetPath);
					// Example: source module "/admin" and path "/admin/save" parse to module
					// "/admin", so the path becomes "/save", which is how mapping names are
					// written inside their module.
					if (targetPathModule.equals(sourceModuleName)) {
						itemTargetPath = itemTargetPath.substring(sourceModuleName.length());
					}
					IProject project = sourceLink.getContainer().getResource().getProject();
					itemTargetPath = StrutsReferencesUtil.depatternActionString(project, itemTargetPath, null);
					// A leading slash is added so the path compares equal to depatterned mapping
					// names such as "/save".
					if (itemTargetPath != null && !itemTargetPath.startsWith("/")) { //$NON-NLS-1$
						itemTargetPath = "/" + itemTargetPath; //$NON-NLS-1$
					}
					for (IResolvedReference rs : resolvedRefs) {
						// Broken and ignored references never count as targets.
						if (rs.getBrokenStatus() == BrokenStatus.BROKEN
						|| rs.getBrokenStatus() == BrokenStatus.IGNORED) {
							continue;
						}
						ILink result = rs.getTarget();//target is action mapping
						if (result != null) {
							String moduleName = StrutsReferencesUtil.getModuleForILink(result, null);
							String plainTargetAction = result.getName();
							plainTargetAction = StrutsReferencesUtil.depatternActionString(project, plainTargetAction, null);
							ActionMappingWildcardUtil uu = new ActionMappingWildcardUtil(project, plainTargetAction);
							// A wildcard mapping with no override is matched by pattern against
							// the item path rather than by exact name.
							if (uu.actionHasWildcards() && targetIfWildcard == null) {
								if (sourceModuleName.equals(moduleName) && uu.actionPathMatchesPattern(itemTargetPath)) {
									return result;
								}
							} else {
								// When an override is given and fits this mapping's pattern, the
								// override replaces the mapping name in the equality test below.
								// The mapping then matches only if the override equals the item
								// path.
								if (targetIfWildcard != null && uu.actionPathMatchesPattern(targetIfWildcard)) {
									plainTargetAction = targetIfWildcard;
									plainTargetAction = StrutsReferencesUtil.depatternActionString(project, plainTargetAction, null);
								}
							}
							
							// Both the module and the normalized path must be equal for a mapping
							// to be returned.
							if (sourceModuleName.equals(moduleName) && plainTargetAction.equals(itemTargetPath)) {
								return result;
							}
						}
					}
					//not a action mapping path, try forward now
					resolvedRefs = sourceLink.resolveReference("struts.forward.ref", null); //$NON-NLS-1$
					// Only exactly one forward reference is accepted; any other count ends with
					// null.
					if (!resolvedRefs.isEmpty() && resolvedRefs.size() == 1) {
						IResolvedReference ref = resolvedRefs.iterator().next();
						if (ref != null && ref.getTarget() != null) return ref.getTarget();
					}
					return null;
				} else {
					// Without a path to compare, the first resolved reference wins, whatever its
					// broken status.
					IResolvedReference mostSpecific0 = resolvedRefs.iterator().next();
					return mostSpecific0.getTarget();
				}
			}
		}
		return null;
	}
	
	public boolean provides(IOperation operation) {
		return false;
	}
	
	/**
	 * For action mappings this returns the file that contains the node's link. Other nodes, or an
	 * action mapping with no link, use the web provider's lookup.
	 */
	public static IFile getFileForNode(MNode node) {
		if (isActionMapping(node)) {
			ILink l = (ILink)node.getAdapter(ILink.class);
			return l != null ? (IFile)l.getContainer().getResource() : WebProvider.getFileForNode(node);
		} else {
			return WebProvider.getFileForNode(node);
		}
	}
	
	/**
	 * Keeps only the edges of the given type, target and "web.edgename.key" display name that
	 * carry a "web.dup.index". It sorts them by that index and returns the one at position
	 * typeForwardIndex, or null past the end. Example: kept indexes 0, 2 and 5 with
	 * typeForwardIndex 1 return the edge stored with 2.
	 */
	public static MEdge getForwardEdgeForTargetByTypeAtIndex(String type, MNode target, String itemDisplayName, List<MEdge> edges, int typeForwardIndex) {
		ArrayList<MEdge> sortedEdges = new ArrayList<MEdge>();
		Iterator<MEdge> it = edges.iterator();
		while (it.hasNext()) {
			MEdge curEdge = (MEdge)it.next();
			String displayName = getStringProperty("web.edgename.key",curEdge); //$NON-NLS-1$
			if (type.equals(curEdge.getType()) && target.equals(curEdge.getTarget()) && itemDisplayName.equals(displayName)) {
				String idxByType = getStringProperty("web.dup.index",curEdge); //$NON-NLS-1$
				if (idxByType != null) {
					sortedEdges.add(curEdge);
				}
			}
		}
		// Indexes are compared as integers, so "10" sorts after "9". A non-numeric value makes
		// Integer.valueOf throw.
		Collections.sort(sortedEdges,new Comparator<MEdge>() {
			public int compare(MEdge arg0, MEdge arg1) {
				Integer thisInt = Integer.valueOf(getStringProperty("web.dup.index",arg0)); //$NON-NLS-1$
				Integer anotherInt = Integer.valueOf(getStringProperty("web.dup.index",arg1)); //$NON-NLS-1$
				return thisInt.compareTo(anotherInt);
            }
		});
		
		// typeForwardIndex is a position in the sorted list, not a stored index value.
		return typeForwardIndex <= sortedEdges.size()-1 ? (MEdge)sortedEdges.get(typeForwardIndex) : null;
	}
	
	/**
	 * Returns the first compartment typed as a forwards compartment, or null when the node has
	 * none.
	 */
	public static Compartment getForwardsCompartment(MNode node) {
		List<Compartment> l = node.getCompartments();
		for (Iterator<Compartment> i = l.iterator(); i.hasNext(); ) {
			Compartment cachedCompartment = (Compartment)i.next();
			if (isForwardsCompartment(cachedCompartment)) return cachedCompartment;
		}
		return null;
	}

	/**
	 * Web page and web application nodes are checked first. The action-mapping adapter is used
	 * only when those give null.
	 */
	public static ILink getHandleForNode(CommonElement node) {
		ILink result = getHandleForNodeFromWeb(node);
		return result == null && isActionMapping(node) ? (ILink)node.getAdapter(ILink.class) : result;
	}

	public static ILink getHandleForNodeFromWeb(CommonElement node) {
		if (isWebPageNode(node)) {
			return (ILink)node.getAdapter(ILink.class);
		} else if (isWebApplicationNode(node)) {
			return (ILink)node.getAdapter(ILink.class);
		} else {
			return null;
		}
	}
	
	/**
	 * The module is taken from the item's link target, not from the node that holds the item.
	 */
	public static String getItemTargetModule(Item item) {
		ILink itemHandle = (ILink) item.getAdapter(ILink.class);
		return StrutsReferencesUtil.getModuleForLinkTarget(itemHandle, null);
	}

	/**
	 * Returns "" for a null item or an item with no link. Returns null only when an exception item
	 * has no path link.
	 */
	public final static String getItemTargetPath(Item item) {
		if (item != null) {
			ILink link = (ILink)item.getAdapter(ILink.class);
			
			if (link != null) {
				if ("struts.exception.link".equals(link.getSpecializedType().getId())) { //$NON-NLS-1$
					link = StrutsReferencesUtil.getExceptionPathLinkForException(link);
					if (link == null) return null;
					return AbstractWebProvider.trimQuotes(link.getLinkText());
				} else {
					// The item must belong to a node; getNode() is dereferenced here without a
					// check.
					MNode pageLinkNode = item.getNode();
					ILink pageLinkNodeLink = (ILink)pageLinkNode.getAdapter(ILink.class);
					// Inside an action mapping, the link text may contain wildcard placeholders.
					// It is turned into a concrete value using the mapping's name.
					if (pageLinkNodeLink != null && pageLinkNodeLink.getSpecializedType().getId().equals("struts.action.link")) { //$NON-NLS-1$
						//handle the wildcard
						ActionMappingWildcardUtil util = new ActionMappingWildcardUtil(pageLinkNodeLink.getContainer().getResource().getProject(), pageLinkNodeLink.getName());
						return util.getConcreteAttributeValue(AbstractWebProvider.trimQuotes(link.getLinkText()), getName(pageLinkNode));
					}
					return AbstractWebProvider.trimQuotes(link.getLinkText());
				}
			}
		}
		return "";
	}
	
	/**
	 * Walks to the element that carries the module before reading it. For global exception or
	 * forward items, that is the parent of their node. For the global node, it is its parent. For
	 * other items, it is their node. Action mappings and diagrams read "struts.module.name.key".
	 * Web pages derive the module from their folder. Anything else, or a folder that is not a
	 * known module, yields "", the default module.
	 */
	public static String getModuleName(CommonElement node) {
		String moduleName = ""; //$NON-NLS-1$
		CommonElement localNode = node;
		if (isGlobalExceptionItem(localNode) || isGlobalForwardItem(localNode)) { 
			localNode = ((Item) localNode).getNode().getParent();
		} else if (node.getType().equals("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode")) { //$NON-NLS-1$
			localNode = ((MNode)node).getParent();
		} else if (localNode instanceof Item) {
			localNode = ((Item)localNode).getNode();
		} 
		if (isActionMapping(localNode) || isDiagram(localNode)) {
			moduleName = getStringProperty("struts.module.name.key", localNode); //$NON-NLS-1$
			if (moduleName == null || moduleName.length() == 0) {
				moduleName = ""; //$NON-NLS-1$
			}
		} else if (isWebPageNode(localNode)) {
			// The module names come from the project's Struts configuration. A page's module is
			// accepted only if its folder name is among them.
			Set<String> moduleNames = StrutsReferencesUtil.getModulesForProject(getProjectForElement(localNode), null);
			IFile targetFile = getFileForNode((MNode)localNode);
			IVirtualComponent webApp = getVirtualComponent(localNode);
			IPath webApprootPath = Model2Util.getWorkspaceRelativeDocRootPath(webApp);
			if (webApprootPath != null && targetFile != null) {
				IPath targetPath = targetFile.getFullPath();
				if (targetPath != null) {
					if (targetPath.segmentCount() > 0) {
						// Drops the file name so that only the page's folder is compared with
						// module names.
						targetPath = targetPath.removeLastSegments(1);
					}
					// Example: doc root /proj/WebContent and folder /proj/WebContent/admin share
					// two segments, leaving "admin", which becomes "/admin" below.
					int matchingSegmentCount = webApprootPath.matchingFirstSegments(targetPath);
					IPath moduleRelPath = targetPath.removeFirstSegments(matchingSegmentCount);
					String moduleRelPathString = moduleRelPath.toString();
					if (moduleNames != null && moduleRelPathString != null) {
						
						// A page directly under the doc root leaves "" unchanged, so it can match
						// only a default module listed as "".
						if (!moduleRelPathString.equals("")) { //$NON-NLS-1$
							if (!moduleRelPathString.startsWith("/")) { //$NON-NLS-1$
								moduleRelPathString = "/" + moduleRelPathString; //$NON-NLS-1$
							}
						}
						for (Iterator it = moduleNames.iterator(); it.hasNext();) {
							String current = (String) it.next();
							if (current.equals(moduleRelPathString)) {
								moduleName = moduleRelPathString;
								break;
							}
						}
					}
				}
			} 
		}
		return moduleName;
	}
	
    /**
     * Reads the "struts.action.name.key" property, which holds an action mapping's name, such as
     * "/save".
     */
    public static String getName(CommonElement node) {
      return getStringProperty("struts.action.name.key", node); //$NON-NLS-1$
    }


    // returns the first config file found for the node's module
	public static IFile getStrutsConfigFile(CommonElement node) {
		// Non-node elements keep the default module "". For an MNode, the module is read from its
		// parent.
		String module = ""; //$NON-NLS-1$
		if (node instanceof MNode) {
			MNode mn = (MNode)node;
			CommonElement parent = mn.getParent();
			module = getModuleName(parent);
		}
		IFile[] candidates = ConfigFileIdentifierQuizMaster.getStrutsConfigFilesForModule(WebProvider.getVirtualComponent(node), module);
		// The order of candidates is decided by the config-file lookup, so "first" is that order.
		if (candidates.length > 0) return candidates[0];
		return null;
	}

	
	public static ILink getStrutsItemTargetLink(Item item) {
		return getStrutsItemTargetLink(item, null);
	}

	/**
	 * Uses the override path when one is given, else the item's own target path. It first looks
	 * for a file target from the item's link (or an exception's path link) and falls back to
	 * action-mapping resolution. It returns null when there is no link or an exception has no path
	 * link.
	 */
	public static ILink getStrutsItemTargetLink(Item item, String targetIfWildcard) {
		ILink buildLink = (ILink)item.getAdapter(ILink.class);
		if (buildLink == null) return null;
		if ("struts.exception.link".equals(buildLink.getSpecializedType().getId())) { //$NON-NLS-1$
			buildLink = StrutsReferencesUtil.getExceptionPathLinkForException(buildLink);
		}
		if (buildLink == null) return null;
		String targetPath = null;
		if (targetIfWildcard != null) {
			targetPath = targetIfWildcard;
		} else {
			targetPath = getItemTargetPath(item);
		}
		targetPath = URIUtil.parse(targetPath).path;
		ILink result = StrutsSearchUtil.getFileTarget(buildLink, targetPath);
		if (result == null) {
			result = getActionMappingTarget(item, targetIfWildcard);
		}
		return result;
	}
	
	public static IVirtualComponent getVirtualComponent(EObject node) {
		// Elements not yet attached to a resource have no file and so no component.
		if (node.eResource() == null) return null;
		IFile diagramFile = WorkspaceSynchronizer.getFile(node.eResource());
		IVirtualComponent component = Model2Util.findComponent(diagramFile.getProject());
		return component;
	}
	
    public static boolean isActionClassPresent(IAdaptable item) {
    	ILink link = (ILink) item.getAdapter(ILink.class);
    	
    	if (link != null) {
    		// True only when the link's "attributeParam" parameter equals "type".
    		return "type".equals(link.getParameter("attributeParam"));
    	}
    	
    	return false;
    }
	
	/**
	 * Compares the node's module with the module of its parent, which getModuleName reads from the
	 * parent's own module property.
	 */
	public static boolean isActionInDiagramModule(MNode mNode) {
    	String moduleName = getModuleName(mNode);
    	String moduleNameForDiagram = getModuleName(mNode.getParent());
    	return moduleName.equals(moduleNameForDiagram);
	}

	/**
	 * Each type predicate below compares an element's type id with one fixed string. Null input,
	 * or an object that is not a TypedElement, yields false.
	 */
	public static boolean isActionInputEdge(TypedElement mEdge) {
		return mEdge == null ? false : "com.ibm.etools.model2.diagram.struts.ActionInput".equals(mEdge.getType());
	}

	public static boolean isActionInputItem(Object item) {
    	TypedElement t = (item instanceof TypedElement) ? (TypedElement)item : null;
		return t == null ? false : "com.ibm.etools.model2.diagram.struts.ActionInputItem".equals(t.getType());
	}

	public static boolean isActionMapping(TypedElement mNode) {
		return mNode == null ? false : "com.ibm.etools.model2.diagram.struts.StrutsActionNode".equals(mNode.getType());
	}

	public static boolean isExceptionEdge(TypedElement strutsElement) {
		return strutsElement == null ? false : isGlobalExceptionEdge(strutsElement) || isLocalExceptionEdge(strutsElement);
	}

    /**
     * An exception item is either a local or a global exception item; a null or non-typed argument
     * fails both checks.
     */
    public static boolean isExceptionItem(Object i) {
    	TypedElement t = (i instanceof TypedElement) ? (TypedElement)i : null;
		if (!isLocalExceptionItem(t) && !isGlobalExceptionItem(t)) return false;
		return true;
    }

	public static boolean isFormBeanItem(Object item) {
    	TypedElement t = (item instanceof TypedElement) ? (TypedElement)item : null;
		return t == null ? false : "com.ibm.etools.model2.diagram.struts.FormBeanItem".equals(t.getType());
	}

	public static boolean isForwardEdge(TypedElement mEdge) {
		return mEdge == null ? false : isGlobalForwardEdge(mEdge) || isLocalForwardEdge(mEdge);
	}

	/**
	 * A forward item is either a local or a global forward item, the same way exception items are
	 * checked.
	 */
	public static boolean isForwardItem(Object i) {
    	TypedElement t = (i instanceof TypedElement) ? (TypedElement)i : null;
		if (!isLocalForwardItem(t) && !isGlobalForwardItem(t)) return false;
		return true;
	}

	public static boolean isForwardsCompartment(Object item) {
    	TypedElement t = (item instanceof TypedElement) ? (TypedElement)item : null;
		return t == null ? false : "com.ibm.etools.model2.diagram.struts.ForwardsCompartment".equals(t.getType());
	}

	public static boolean isGlobalActionMapping(TypedElement mNode) {
		return mNode == null ? false : "com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(mNode.getType());
	}

	public static boolean isGlobalExceptionEdge(TypedElement mEdge) {
		return mEdge == null ? false : "com.ibm.etools.model2.diagram.struts.GlobalException".equals(mEdge.getType());
	}

	public static boolean isGlobalExceptionItem(Object item) {
    	TypedElement t = (item instanceof TypedElement) ? (TypedElement)item : null;
		return t == null ? false : "com.ibm.etools.model2.diagram.struts.GlobalExceptionItem".equals(t.getType());
	}

	public static boolean isGlobalForwardEdge(TypedElement mEdge) {
		return mEdge == null ? false : "com.ibm.etools.model2.diagram.struts.GlobalForward".equals(mEdge.getType());
	}

	public static boolean isGlobalForwardItem(Object item) {
    	TypedElement t = (item instanceof TypedElement) ? (TypedElement)item : null;
		return t == null ? false : "com.ibm.etools.model2.diagram.struts.GlobalForwardItem".equals(t.getType());
	}

	public static boolean isHtmlFormEdge(TypedElement strutsElement) {
		return strutsElement == null ? false : "com.ibm.etools.model2.diagram.struts.StrutsFormLink".equals(strutsElement.getType());
	}

	public static boolean isHtmlFormItem(Object item) {
    	TypedElement t = (item instanceof TypedElement) ? (TypedElement)item : null;
		return t == null ? false : "com.ibm.etools.model2.diagram.struts.HtmlFormItem".equals(t.getType());
	}

	public static boolean isHtmlLinkEdge(TypedElement strutsElement) {
		return strutsElement == null ? false : "com.ibm.etools.model2.diagram.struts.StrutsLink".equals(strutsElement.getType());
	}

	public static boolean isHtmlLinkItem(Object item) {
    	TypedElement t = (item instanceof TypedElement) ? (TypedElement)item : null;
		return t == null ? false : "com.ibm.etools.model2.diagram.struts.HtmlLinkItem".equals(t.getType());
	}

	public static boolean isLocalExceptionEdge(TypedElement strutsElement) {
		return strutsElement == null ? false : "com.ibm.etools.model2.diagram.struts.LocalException".equals(strutsElement.getType());
	}

    public static boolean isLocalExceptionItem(Object i) {
    	TypedElement t = (i instanceof TypedElement) ? (TypedElement)i : null;
		return t == null ? false : "com.ibm.etools.model2.diagram.struts.LocalExceptionItem".equals(t.getType());
    }

	public static boolean isLocalForwardEdge(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.struts.LocalForward".equals(element.getType());
	}

	public static boolean isLocalForwardItem(Object i) {
    	TypedElement t = (i instanceof TypedElement) ? (TypedElement)i : null;
		return t == null ? false : "com.ibm.etools.model2.diagram.struts.LocalForwardItem".equals(t.getType());
	}

	public static boolean isStaticForwardEdge(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.struts.StaticForward".equals(element.getType());
	}

	public static boolean isStaticForwardItem(Object item) {
    	TypedElement t = (item instanceof TypedElement) ? (TypedElement)item : null;
		return t == null ? false : "com.ibm.etools.model2.diagram.struts.StaticForwardItem".equals(t.getType());
	}

	public static boolean isStaticIncludeEdge(TypedElement strutsElement) {
		return strutsElement == null ? false : "com.ibm.etools.model2.diagram.struts.StaticInclude".equals(strutsElement.getType());
	}

	public static boolean isStaticIncludeItem(Object item) {
    	TypedElement t = (item instanceof TypedElement) ? (TypedElement)item : null;
		return t == null ? false : "com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(t.getType());
	}

	/**
	 * True for any Struts edge kind. Forward and exception edges each cover both their local and
	 * global variants.
	 */
	public static boolean isStrutsEdge(TypedElement mEdge) {
		return mEdge == null ? false : 
			isActionInputEdge(mEdge) ||
			isForwardEdge(mEdge) ||
			isExceptionEdge(mEdge) ||
			isHtmlFormEdge(mEdge) ||
			isHtmlLinkEdge(mEdge) ||
			isStaticForwardEdge(mEdge) ||
			isStaticIncludeEdge(mEdge);
	}

	/**
	 * True for any Struts item kind. Forward and exception items each cover both their local and
	 * global variants.
	 */
	public static boolean isStrutsItem(Object item) {
    	TypedElement t = (item instanceof TypedElement) ? (TypedElement)item : null;
		return t == null ? false : 
			isForwardItem(t) || 
			isExceptionItem(t) || 
			isHtmlLinkItem(t) || 
			isHtmlFormItem(t) || 
			isStaticIncludeItem(t) || 
			isStaticForwardItem(t) || 
			isActionInputItem(t) || 
			isFormBeanItem(t);
	}
	
	/**
	 * For a realized target: HTML form items must point to an action mapping in the same module;
	 * exception, action-input and static items need the same module unless the source is in the
	 * default module ""; forward and link items may point anywhere; any other kind is rejected. An
	 * unrealized target is allowed only while the item has no target path. Example: a static
	 * forward in "" may target "/admin", but one in "/admin" may not target "".
	 */
	private static boolean isValidStrutsEditableItemTargetRequest(Item sourceItem, MNode target) {
		if (target.isRealized()) {
			String currentModName = getModuleName(sourceItem);
			String targetModuleName = getModuleName(target);
			
			if (isHtmlFormItem(sourceItem)) {
				if (!currentModName.equals(targetModuleName) || !isActionMapping(target)) {
					return false;
				} else {
					return true;
				}
			} else if (isExceptionItem(sourceItem) || isActionInputItem(sourceItem) || isStaticForwardItem(sourceItem) || isStaticIncludeItem(sourceItem)) {
				if (!currentModName.equals(targetModuleName) && !"".equals(currentModName)) {
					return false;
				} else {
					return true;
				}
			} else if (isForwardItem(sourceItem) || isHtmlLinkItem(sourceItem)) {
				return true;
			}
		} else {
			String sourceValue = getItemTargetPath(sourceItem);
			if (sourceValue != null && !sourceValue.equals("")) { //$NON-NLS-1$
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isValidStrutsItemTargetRequest(CreateRelationshipRequest req) {
		if (req.getSource() instanceof Item) {
			Item sourceItem = (Item)req.getSource();
			MNode target = (MNode)req.getTarget();
			if (target != null) {
				// An "existing edge" parameter of true means the edge already points at this
				// target, so the check is skipped.
				Boolean existingEdgeTargetSame = (Boolean)req.getParameter("existing edge");
				if (existingEdgeTargetSame == null || existingEdgeTargetSame == false) {
					return isValidStrutsWildcardItemTargetRequest(sourceItem, target);
				}
			}
		}
		return true;
	}

	/**
	 * Finds the item behind the reoriented edge, in the links compartment for web-page sources or
	 * the forwards compartment otherwise, and validates it against the new target. A null target
	 * or an edge with no matching item counts as valid.
	 */
	public static boolean isValidStrutsItemTargetRequest(ReorientRelationshipRequest req) {
		MNode target = ReorientEdgeCommand.getTargetNode(req.getNewRelationshipEnd());

		if (target != null) {
			MEdge edge = (MEdge)req.getRelationship();
			MNode source = edge.getSource();
			Compartment links = null;
			if (isWebPageNode(source)) {
				links = getLinksCompartment(edge.getSource());
			} else if (isActionMapping(source)) {
				links = getForwardsCompartment(source);
			} else {
				links = getForwardsCompartment(source);
			}

			Item sourceItem = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(links), edge);
			if (sourceItem != null) {
				return isValidStrutsWildcardItemTargetRequest(sourceItem, target);
			}
		}
		return true;
	}

	/**
	 * When the source item's node is a wildcard action mapping, its depatterned target path
	 * decides the result. An action path must name an action mapping in the same module. A page
	 * path must be the tail of a web page's file path in the same module. A mismatched node kind
	 * fails. An empty path passes. All other sources use the editable-item rules.
	 */
	private static boolean isValidStrutsWildcardItemTargetRequest(Item sourceItem, MNode target) {
		try {
			// The NOWAIT hint applies only during this check. The finally block clears it on every
			// return or exception.
			SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
			ILink sourceNodeHandle = (ILink)sourceItem.getNode().getAdapter(ILink.class);
			//1. check if source node is a wildcard and
			if (isActionMapping(sourceItem.getNode()) && sourceNodeHandle != null && new ActionMappingWildcardUtil(sourceNodeHandle.getContainer().getResource().getProject(), sourceNodeHandle.getName()).actionHasWildcards()) {
				//2. check if target of the wildcard matches the target path specified
				String sourceTargetPath = StrutsReferencesUtil.depatternActionString(((ILink)sourceItem.getAdapter(ILink.class)).getContainer().getResource().getProject(), getItemTargetPath(sourceItem), null);
				if (sourceTargetPath != null && !sourceTargetPath.isEmpty()) {
					// The kind is judged from the file extension only; see
					// targetPathIsAnActionPath.
					boolean sourceItemTargetsMapping = targetPathIsAnActionPath(sourceTargetPath);
					String targetModule = getModuleName(target);
					String sourceModule = getModuleName(sourceItem);
					if (isWebPageNode(target) && !sourceItemTargetsMapping) {
						IFile targetFile = getFileForNode(target);
						String targetLocation = targetFile.getFullPath().toString();
						// Example: the path "/pages/a.jsp" matches the file
						// /proj/WebContent/pages/a.jsp because the full path ends with it.
						return ((targetLocation != null) && (targetModule != null) && targetModule.equals(sourceModule) && (targetLocation.endsWith(sourceTargetPath)));
					} else if (isActionMapping(target) && sourceItemTargetsMapping) {
						String targetMapping = getName(target);
						return ((targetModule != null) && (targetMapping != null) && targetModule.equals(sourceModule) && (targetMapping.equals(sourceTargetPath)));
					} else {
						return false;
					}
				} else {
					return true;
				}
			} else {
				return isValidStrutsEditableItemTargetRequest(sourceItem, target);
			}
		} finally {
			SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
		}
	}
	
	/**
	 * Shows a blocking error naming the type and always returns false.
	 */
	public static boolean openOnlyOneAndWildcardTypeDialog(String type) {
    	Status status = new Status(IStatus.ERROR, DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(), -1,
    	NLS.bind(Messages.ThereCanOnlyBeOne1PerNodeAndWildcard, type), null);
		StatusManager.getManager().handle(status, StatusManager.BLOCK);
		return false;
	}

	/**
	 * Same as the wildcard variant, but with the message for a plain one-per-node limit.
	 */
	public static boolean openOnlyOneTypeDialog(String type) {
    	Status status = new Status(IStatus.ERROR, DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(), -1,
				NLS.bind(Messages.ThereCanOnlyBeOne1PerNode, type), null);
		StatusManager.getManager().handle(status, StatusManager.BLOCK);
		return false;
	}
	
	public static void refreshNode(MNode target) {
		asyncRefreshNode(target);
	}
	
	// indexes duplicate edges by type and target
	public static void setForwardEdgeIndexByType(MNode source, MEdge edge, String idxByType) {
		// Only whether idxByType is null matters; its value is never read. The new index is one
		// more than the highest "web.dup.index" among the source's other outputs with the same
		// type and target, or 0 when none exist. Example: existing indexes 0 and 3 give 4.
		if (idxByType != null) {
			int maxDupIdx = -1;
			MNode target = edge.getTarget();
			List<MEdge> outputs = source.getOutput();
			Iterator<MEdge> i = outputs.iterator();
			while (i.hasNext()) {
				MEdge possibleDupEdge = (MEdge) i.next();
				if (possibleDupEdge != edge && edge.getType().equals(possibleDupEdge.getType()) && target.equals(possibleDupEdge.getTarget())) {
					int possibleDupEdgeIdx = Integer
							.parseInt(getStringProperty("web.dup.index", possibleDupEdge)); //$NON-NLS-1$
					if (possibleDupEdgeIdx >= maxDupIdx)
						maxDupIdx = possibleDupEdgeIdx;
				}
			}
			maxDupIdx += 1;
			Property property = DiagramModelFactory.eINSTANCE.createProperty();
			property.setName("web.dup.index"); //$NON-NLS-1$
			property.setValue(Integer.toString(maxDupIdx));
			// The property is added, not replaced, so calling this twice on one edge leaves two
			// index properties.
			edge.getPersistedProperties().add(property);	
		} else {
			WebProvider.setEdgeIndexByType(source, edge);
		}
	}

	/**
	 * Returns true for any non-empty path that does not end in ".jsp", ".html" or ".htm", for
	 * example "/save.do". Null or empty paths return false. The check is case-sensitive, so
	 * "/A.JSP" counts as an action path.
	 */
	public static boolean targetPathIsAnActionPath(String itemTargetPath) {
        boolean result = false;
        if (itemTargetPath != null && itemTargetPath.length() > 0) {
        	result = !itemTargetPath.endsWith(".jsp") && !itemTargetPath.endsWith(".html") && !itemTargetPath.endsWith(".htm");
        }
        return result; 
	}		
        
}
