/*
 * Adapts diagram model elements to reference-model handles through the Eclipse adapter mechanism.
 * A node asked for FacesAction has its stored action name split into segments. The first segment
 * names a managed bean, which is looked up in the node's project, and that bean's actions are
 * searched for one whose name equals the second segment. An edge asked for ILink is resolved
 * through getLinkHandle, which finds the edge's item among the source's compartments and adapts
 * it. Any other pairing gives null.
 */
package com.ibm.etools.model2.diagram.faces.internal.adapters;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdapterFactory;

public class ILinkFacesAdapterFactory implements IAdapterFactory{


    public Object getAdapter(Object adaptableObject, Class adapterType) {
    	Object returnValue = null;
    	if (adaptableObject instanceof MNode){
    		if (adapterType == FacesAction.class){
    			MNode node = (MNode)adaptableObject;
    			String actionName = WebProvider.getStringProperty("faces.action.node.name", node);//$NON-NLS-1$
    			List<String> segs = FacesProvider.getNameSegments(actionName);
    			// Only a name with exactly two segments is resolved; any other count falls
    			// through, and null is returned.
    			if (segs.size()==2){
	    			String className = (String)segs.get(0);
	    			actionName = (String)segs.get(1);
	    			ILink link = FacesLinkUtil.getManagedBeanLink(className, FacesProvider.getProjectForElement((MNode) adaptableObject));
	    			if (link!=null){
			    		Collection<FacesAction> collection = FacesLinkUtil.getFacesActionsForManageBean(link, null);
			    		Iterator<FacesAction> iter = collection.iterator();
			    		while (iter.hasNext()){
			    			FacesAction template = (FacesAction)iter.next();
			    			// The first action whose name matches is returned at once; if none
			    			// matches, the loop ends and null is returned.
			    			if (template.getActionName().equals(actionName)){
			    				return template;
			    			}
			    		}
	    			}
    			}
    		}
    	} else if (adaptableObject instanceof MEdge){
    		if (adapterType == ILink.class){
    			returnValue = getLinkHandle((MEdge)adaptableObject);
    		}
    	}
        return returnValue;
    }
    
    public Class<Object>[] getAdapterList() {
		return new Class[]{ILink.class, FacesAction.class};
    }
    
    private Object getLinkHandle(MEdge edge){
    	Object returnValue = null;
    	// An edge missing either end has no item to look up, so null is returned.
    	if (edge.getSource()==null || edge.getTarget()==null){
    		return returnValue;
    	}
    	
    	// Only page navigation edges are resolved; any other edge type gives null.
    	if (edge.getType().equals("com.ibm.etools.model2.diagram.faces.PageNavigationEdge")){
	    	Item item = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
			if (item!=null){
				returnValue = (ILink)item.getAdapter(ILink.class);
			}
    	}
    	return returnValue;
    }
}
