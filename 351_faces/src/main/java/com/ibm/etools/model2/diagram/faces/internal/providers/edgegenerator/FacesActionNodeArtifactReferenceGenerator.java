/*
 * Generates and matches edges for faces navigation outcomes. generateSources turns an item that
 * has a FacesNavigation adapter into one SourceReference, keyed by the file that its to-view
 * targets. It returns an empty list when the adapter or the file target is missing.
 * isSourcedToItem decides whether an action-outcome edge belongs to an outcome sub-item by
 * matching outcome and from-view names. When the edge has no from-view name, it recovers one from
 * the node's links compartment. For a realized target, it also checks that the target link is the
 * right one.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.edgegenerator;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.providers.IEdgeGeneratorProvider;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.references.web.faces.FacesNavigation;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class FacesActionNodeArtifactReferenceGenerator extends FacesProvider implements IEdgeGeneratorProvider {

    public Collection generateSources(final Item source, final IElementType edgeType, final IElementType itemTypeToGenerate) {
		FacesNavigation handle = (FacesNavigation)source.getAdapter(FacesNavigation.class);
		if(handle != null) {
			SourceReference ref = new SourceReference(source, edgeType);
	        ILink target = FacesLinkUtil.getFileTarget(handle.toView);
	        if (target != null) {
	        	ref.addParameter("web.edgename.key", target);
	        	return Collections.singleton(ref);
	        }
		}        
        return Collections.EMPTY_LIST;
    }
    
    

    public boolean isSourcedToItem(final MEdge edge, final Item node) {    	
        if (edge.getType().equals("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeEdge") && "com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem".equals(node.getType())) {
        	String edgeFromViewName = WebProvider.getStringProperty("faces.action.outcome.edge.fromview",edge);
        	String edgeOutcomeName = WebProvider.getStringProperty("faces.action.outcome.edge.outcome",edge);
        	// find the from-view name for the outcome
        	if (edgeFromViewName == null) {
        		Compartment comp = getLinksCompartment(node.getNode());
        		 if (comp != null) {
        			EList<NodeItem> items = comp.getItems();
        			for (int i = 0; i < items.size();i++) {
        				Item item = (Item)items.get(i);
        				EList subItems = item.eContents();
        				for (int j = 0; j < subItems.size(); j++) {
                    		if (subItems.get(j) instanceof Item) {
                    			Item subItem = (Item)subItems.get(j);
                    			String fromViewName = WebProvider.getStringProperty("faces.action.fromview.item.name", item);
        			    		String itemOutcome = WebProvider.getStringProperty("faces.action.outcome.subitem.name",  subItem);
        	        			if ((itemOutcome != null) && (itemOutcome.equals(edgeOutcomeName))) {
        			    			Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
        			    			edgeProperty.setName("pagecode.outcome.edge.action.key");
        			    			edgeProperty.setValue(fromViewName);
        			    			edgeFromViewName = fromViewName ;
                    				break;
                    			}
                    		}
                    	}
                    	// Leaving the outer loop as soon as a match is found makes the first
                    	// matching item win.
                    	if (edgeFromViewName != null) break;
                    }                    	
        		}
        	}
        	SubItem subItem = (SubItem)node;
        	String subItemOutcomeName = WebProvider.getStringProperty("faces.action.outcome.subitem.name",node);
			String itemFromViewName = WebProvider.getStringProperty("faces.action.fromview.item.name", subItem.getParent());
        	// The sub-item's outcome, its parent's from-view, and both edge names must all be
        	// present. If any of them is null, the edge does not belong to this sub-item.
        	if ((subItemOutcomeName == null) || (itemFromViewName == null) || (edgeFromViewName == null) || (edgeOutcomeName == null)) return false;
        	if (subItemOutcomeName.equals(edgeOutcomeName) && itemFromViewName.equals(edgeFromViewName)){            
        		// For a realized target, the edge is rejected when the target's link differs from
        		// the file that the sub-item's navigation leads to. A sub-item without navigation
        		// is rejected. A target without an ILink adapter is accepted.
        		if (edge.getTarget().isRealized()) {
					FacesNavigation handle = (FacesNavigation)node.getAdapter(FacesNavigation.class);
	                if(handle == null) return false;
	                
	    	        ILink targetHandle = (ILink)edge.getTarget().getAdapter(ILink.class);
	    	        if(targetHandle != null) { 
	    		    	ILink actualTarget = FacesLinkUtil.getFileTarget(handle.toView);
	        			if(!targetHandle.equals(actualTarget)) {
	        				return false;
	        			}
	    	        }
        		}
            
        		return true;
        	}
        }
           
        return false;
    }
    
}
