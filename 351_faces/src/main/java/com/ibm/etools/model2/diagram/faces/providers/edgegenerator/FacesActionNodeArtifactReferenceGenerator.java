/*
 * Links Faces action outcome edges to the outcome sub-items they start from, and creates source
 * references for items backed by a navigation case. isSourcedToItem matches an edge to a sub-item
 * by outcome name and by the from-view name of the sub-item's parent item. When the edge carries
 * no from-view name, it borrows one from the first sub-item in the node's links compartment with
 * the same outcome. generateSources covers the reverse direction, turning a navigation case's
 * target into an edge-name parameter.
 */
package com.ibm.etools.model2.diagram.faces.providers.edgegenerator;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.providers.IEdgeGeneratorProvider;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class FacesActionNodeArtifactReferenceGenerator extends FacesProvider implements IEdgeGeneratorProvider {

	public boolean isSourcedToItem(MEdge edge, Item node) {
		if(edge.getType().equals("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeEdge")) { //$NON-NLS-1$
			if("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem".equals(node.getType())) { //$NON-NLS-1$
				String edgeFromViewName=getStringProperty("faces.action.outcome.edge.fromview", edge); //$NON-NLS-1$
				String edgeOutcomeName=getStringProperty("faces.action.outcome.edge.outcome", edge); //$NON-NLS-1$
				// With no from-view name on the edge, the parent item of the first sub-item whose
				// outcome equals the edge's supplies it.
				if(edgeFromViewName==null) {
					Compartment comp=getLinksCompartment(node.getNode());
					if(comp!=null) {
						EList items=comp.getItems();
						for(int i=0;i<items.size();i++) {
							Item item=(Item) items.get(i);
							EList subItems=item.eContents();
							for(int j=0;j<subItems.size();j++) {
								if(subItems.get(j) instanceof Item) {
									Item subItem=(Item) subItems.get(j);
									String fromViewName=getStringProperty("faces.action.fromview.item.name",item);  //$NON-NLS-1$
									String itemOutcome=getStringProperty("faces.action.outcome.subitem.name",subItem);  //$NON-NLS-1$
									// If two views share an outcome, the first one in compartment
									// order wins.
									if(itemOutcome.equals(edgeOutcomeName)) {
										Property edgeProperty=DiagramModelFactory.eINSTANCE.createProperty();
										edgeProperty.setName("pagecode.outcome.edge.action.key");//$NON-NLS-1$
										edgeProperty.setValue(fromViewName);
										edgeFromViewName=fromViewName;
										break;
									}
								}
							}
							// The break above only leaves the sub-item loop, so this stops the
							// item scan once a name is found.
							if(edgeFromViewName!=null)
								break;
						}
					}
				}

				// Only the parent item's from-view name is read from the cast; the outcome name
				// comes from the node itself.
				SubItem subItem = (SubItem)node;
				String subItemOutcomeName=getStringProperty("faces.action.outcome.subitem.name",node);  //$NON-NLS-1$
				String itemFromViewName=getStringProperty("faces.action.fromview.item.name",subItem.getParent());  //$NON-NLS-1$
				
				// Any missing property means no match.
				if (subItemOutcomeName == null || itemFromViewName == null || edgeFromViewName == null || edgeOutcomeName == null)  
					return false;
				
				if(subItemOutcomeName.equals(edgeOutcomeName) && itemFromViewName.equals(edgeFromViewName)) {
					// Only an edge with a realized target is checked against the navigation case;
					// an unrealized target matches on names alone.
					if(edge.getTarget().isRealized()) {
						NavigationCaseHandle handle=(NavigationCaseHandle) node.getAdapter(
								NavigationCaseHandle.class);						
						if(handle==null){
							return false;	//return false when it is not NavigationCaseHandle 
						}
						MNode target=edge.getTarget();
						HTMLHandle adapter=(HTMLHandle) target.getAdapter(HTMLHandle.class);
						// A target with no HTMLHandle adapter is not compared, so it still
						// matches.
						if (adapter!=null && !adapter.equals(handle.getTarget()))
							return false;
					}
					return true;
				} 
			}
		}		
		return false;
	}
	
	/**
	 * Returns one reference carrying the navigation case's target under "web.edgename.key", or an
	 * empty list when the item adapts to no navigation case.
	 */
	public Collection generateSources(Item source, IElementType edgeType, IElementType itemTypeToGenerate) {
		NavigationCaseHandle handle=(NavigationCaseHandle) source.getAdapter(
				NavigationCaseHandle.class);		
		if(handle!=null) {
			SourceReference ref= new SourceReference(source, edgeType);
			IHandle targetHandle=handle.getTarget();
			ref.addParameter("web.edgename.key", targetHandle); //$NON-NLS-1$
			return Collections.singleton(ref);
		}
		return Collections.EMPTY_LIST;
	}

}
