/*
 * Decides which edges from web-page items are shown, and which items they attach to, for faces
 * action invocation and page navigation. generateSources returns SourceReference.HIDDEN to
 * suppress an edge, an empty list for no edge, or a single reference keyed by a faces action or a
 * navigation file target. isSourcedToItem matches existing edges to items by comparing the action
 * and outcome names stored as properties on each. Button links belong with action-invocation items
 * and other links belong with request-link items. Actions whose managed-bean target name starts
 * with "pc" get no invocation edge.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.edgegenerator;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.providers.IEdgeGeneratorProvider;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.references.web.faces.FacesNavigation;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class FacesWebPageArtifactFacesReferenceGenerator extends FacesProvider implements IEdgeGeneratorProvider {

    public Collection generateSources(final Item source, final IElementType edgeType, final IElementType itemTypeToGenerate) {
        
        // Page-global action items never produce a visible edge.
        if("com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem".equals(source.getType())) {
        	return Collections.singleton(SourceReference.HIDDEN);        	
        } else 
        if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge".equals(edgeType.getId())) {
        	if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(source.getType())) {
        		ILink linkHandle = (ILink)source.getAdapter(ILink.class);
				// A uikind parameter of "button" marks the link as a button. A button never yields
				// a request-link item, so that combination is hidden.
				boolean button = "button".equals(linkHandle.getParameter("uikind"));		
                if (button && "com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(itemTypeToGenerate.getId())) {
                	return Collections.singleton(SourceReference.HIDDEN);
                }
                ILink target = FacesLinkUtil.getMBTarget(linkHandle);
	            FacesAction facesAction = FacesLinkUtil.getFacesActionTarget(linkHandle);
	            // When the managed-bean target's name starts with "pc", the invocation edge from
	            // this item is hidden.
	            if (target != null && target.getName().startsWith("pc")) {
	            	return Collections.singleton(SourceReference.HIDDEN);	            
	            }

	            // The duplicate index is always 0, so each source yields one edge keyed by its
	            // faces action.
	            int dupIndex = 0;
        		SourceReference ref = new SourceReference(source, edgeType);
                ref.addParameter("web.edgename.key", facesAction);
                ref.addParameter("web.dup.index", new Integer(dupIndex));
	            return Collections.singleton(ref);	            	
            } else if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(source.getType())) {
            	ILink linkHandle = (ILink) source.getAdapter(ILink.class);
				boolean button = "button".equals(linkHandle.getParameter("uikind"));		
                // This mirrors the branch above: a link that is not a button never yields an
                // action-invocation item.
                if (!button && "com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(itemTypeToGenerate.getId())) {
                	return Collections.singleton(SourceReference.HIDDEN);
                }
                ILink target = FacesLinkUtil.getMBTarget(linkHandle);
	            FacesAction facesAction = FacesLinkUtil.getFacesActionTarget(linkHandle);
	            if (target != null && target.getName().startsWith("pc")) {
	            	return Collections.singleton(SourceReference.HIDDEN);	            
	            }
	            int dupIndex = 0;
        		SourceReference ref = new SourceReference(source, edgeType);
                ref.addParameter("web.edgename.key", facesAction);
                ref.addParameter("web.dup.index", new Integer(dupIndex));
	            return Collections.singleton(ref);	            	
            }        	        	
        } else 
        if ("com.ibm.etools.model2.diagram.faces.PageNavigationEdge".equals(edgeType.getId())) {
        	// On navigation edges, sub-items are hidden when they would generate invocation or
        	// request-link items. Every other sub-item case falls through to the navigation lookup
        	// at the end.
        	if (source instanceof SubItem) {
        		if (itemTypeToGenerate != null && "com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(itemTypeToGenerate.getId())) {
        			return Collections.singleton(SourceReference.HIDDEN);	            
        		}
        		if (itemTypeToGenerate != null && "com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(itemTypeToGenerate.getId())) {
        			return Collections.singleton(SourceReference.HIDDEN);	            
        		}        		
        	} else {
	        	// Invocation and request-link sources are handled here in full and never reach the
	        	// navigation lookup at the end.
	        	if (("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(source.getType())) || ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(source.getType()))) {
	        		if (itemTypeToGenerate != null && (("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(itemTypeToGenerate.getId())) || ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(itemTypeToGenerate.getId()))) ) {
	        			return Collections.singleton(SourceReference.HIDDEN);	            
	        		} else if (itemTypeToGenerate != null && "com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem".equals(itemTypeToGenerate.getId())) {
	        			// For a page-code outcome sub-item, the result depends on the action. If
	        			// no action is resolved yet, the edge is hidden. If the action belongs to
	        			// a "pc" managed bean, there is no edge at all. Any other action also
	        			// hides the edge.
	        			ILink handle = (ILink)source.getAdapter(ILink.class);
	        			FacesAction actionTarget = FacesLinkUtil.getFacesActionTarget(handle);
	        			if (actionTarget == null) { // relationship not established yet  between Link and action item in diagram from outcome
		    					return Collections.singleton(SourceReference.HIDDEN);
	        			} else if (actionTarget.managedbean.getName().startsWith("pc")) {
			    			    return Collections.emptyList();
	        			} else
	        				return Collections.singleton(SourceReference.HIDDEN);
	        			
	        		}
	        		return Collections.EMPTY_LIST;
	        	}
        	}
        }
        // This is the fallback for every other case. An item with a navigation adapter yields one
        // edge keyed by the file its to-view targets, and the key is added even when that target
        // is null.
        FacesNavigation handle = (FacesNavigation)source.getAdapter(FacesNavigation.class);
        if(handle != null) {
        	SourceReference ref = new SourceReference(source, edgeType);
	    	ILink target = FacesLinkUtil.getFileTarget(handle.toView);
			ref.addParameter("web.edgename.key", target);
			return Collections.singleton(ref);
        }        
        return Collections.EMPTY_LIST;
    }

    public boolean isSourcedToItem(final MEdge edge, final Item sourceItem) {
    	
        if (isPageGlobalEdge(edge)) {
            if (isPageCodeOutcomeItem(sourceItem)) {
            	// An edge with neither an outcome key nor an action key is treated as new, and no
            	// outcome sub-item matches it.
            	boolean newNode = !WebProvider.propertyExists("pagecode.outcome.edge.outcome.key",edge) && !WebProvider.propertyExists("pagecode.outcome.edge.action.key",edge);
            	if (newNode) return false;
            	String edgeOutcomeName = WebProvider.getStringProperty("pagecode.outcome.edge.outcome.key",edge);
            	// Missing names become "*" on both sides and are compared literally. For example,
            	// an edge with no outcome matches a sub-item whose outcome is missing or empty.
            	// Action names are compared after BindingUtil.makeVbl is applied to both.
            	if (edgeOutcomeName == null) edgeOutcomeName = "*";
            	String edgeActionName = WebProvider.getStringProperty("pagecode.outcome.edge.action.key",edge);
            	if (edgeActionName == null) edgeActionName = "*";
            	SubItem subItem = (SubItem)sourceItem;
            	String subItemOutcomeName = WebProvider.getStringProperty("pagecode.outcome.subitem.name", sourceItem);
            	if ((subItemOutcomeName == null) || ("".equals(subItemOutcomeName))) subItemOutcomeName = "*";
                String itemActionName = WebProvider.getStringProperty( "faces.action.invocation.item.name", subItem.getParent());
                if (itemActionName == null) itemActionName = "*";
            	if (subItemOutcomeName.equals(edgeOutcomeName) && (BindingUtil.makeVbl(itemActionName).equals(BindingUtil.makeVbl(edgeActionName)))) return true;
            } else if (isFacesRequestLinkItem(sourceItem) || isActionInvocationItem(sourceItem)) {
				// Request-link items and action-invocation items match a page-global edge only
				// when the edge has no outcome key and its action key equals the item's invocation
				// name.
				boolean exists = WebProvider.propertyExists("pagecode.outcome.edge.outcome.key",edge);
				if (!exists) {
	            	String edgeActionName = WebProvider.getStringProperty("pagecode.outcome.edge.action.key", edge);
	                String itemActionName = WebProvider.getStringProperty( "faces.action.invocation.item.name", sourceItem);
	            	if (edgeActionName != null && edgeActionName.equals(itemActionName)) return true;
	            }
            } 
        } else
        if (edge.getType().equals("com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge")) {   
            if ("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(sourceItem.getType())) {
                String itemAction = WebProvider.getStringProperty("faces.action.invocation.item.name", sourceItem);
                String edgeAction = WebProvider.getStringProperty("faces.action.invocation.edge.action.key", edge);
                // The names must agree, with two nulls counting as equal. After this check, a null
                // on one side means both are null, and any such item matches.
                if(!Model2Util.isEqualOrBothNull(itemAction, edgeAction)) {
                	return false;
                }
                if (itemAction == null || edgeAction == null) {
                	return true;
                }
                if(itemAction.equals(edgeAction)) {
                	ILink itemHandle = (ILink)sourceItem.getAdapter(ILink.class);
                	String forItemType = WebProvider.getStringProperty("faces.item.type.for.edge", edge);
                	
                	// A button link matches only an edge whose recorded item type is the
                	// action-invocation item, so that request-link items can claim the other
                	// edges.
                	if(itemHandle != null && "button".equals(itemHandle.getParameter("uikind") )
                			&& !"com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(forItemType)) {
                		return false;
                	}
                	return true;
                }
            } else if ("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(sourceItem.getType())) {
                String itemAction = WebProvider.getStringProperty("faces.action.invocation.item.name", sourceItem);
                String edgeAction = WebProvider.getStringProperty("faces.action.invocation.edge.action.key", edge);
                if(!Model2Util.isEqualOrBothNull(itemAction, edgeAction)) {
                	return false;
                }
                // Unlike the branch above, this branch compares the names after the both-null case
                // has already returned.
                if (itemAction == null && edgeAction == null) {
                	return true;
                }
                if (itemAction != null && itemAction.equals(edgeAction))		 {   
                	ILink itemHandle = (ILink)sourceItem.getAdapter(ILink.class);
                	String forItemType = WebProvider.getStringProperty("faces.item.type.for.edge", edge);	
                	// A link whose uikind is "link" matches only an edge recorded for a
                	// request-link item.
                	if("link".equals(itemHandle.getParameter("uikind") )
            			&& !"com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(forItemType)) { 
                		return false;
                	}
                	return true;
                }
            }
        }
           
        return false;
    }

    /**
     * Prints the element type and each persisted property, tab-indented, to standard output. For a
     * sub-item it then recurses into the container, so the parent item is printed after the
     * sub-item.
     */
    private void printObjectProperties(CommonElement object) {
    	EList properties = object.getPersistedProperties();
    	System.out.println(object.getElementType());
		if(properties != null) {
			for(Object p : properties) { 
				System.out.print("\t");
				System.out.println(p);
			}
		}
		System.out.println("");
		if (object instanceof SubItem) {
			printObjectProperties((CommonElement)object.eContainer());
		}
    }
}
