/*
 * Builds and recognises the single outgoing edge for a diagram item whose target path is held in
 * the "web.path.key" string property, using the shared Struts provider helpers. generateSources
 * stores that path and the item's index among same-type items on a SourceReference.
 * isSourcedToItem later recomputes the index and checks that an existing edge is the one at that
 * slot, so both methods must derive the index the same way.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.edgegenerator;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.providers.IEdgeGeneratorProvider;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.search.SearchEngine;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class ForWebArtifactStrutsReferenceGenerator extends StrutsProvider implements IEdgeGeneratorProvider {
	
	public ForWebArtifactStrutsReferenceGenerator(){
		super();
	}
	
	public Collection generateSources(Item sourceItem, IElementType edgeType, IElementType itemTypeToGenerate) {
		try
		{
			// The NOWAIT hint lasts for the whole call and is cleared in the finally block, so it
			// is removed even if the index lookup or the property read throws.
			SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));		

			// calculate duplicate index
			int dupIndex = 0;		
			dupIndex = calculateItemIndexInCompartmentByType(sourceItem);

			String target = getStringProperty("web.path.key", sourceItem);	
			SourceReference ref = new SourceReference(sourceItem, edgeType);
			ref.setDisplayText(null); // no display text
			// save off target and duplicate index
			ref.addParameter("web.edgename.key", target);
			// isSourcedToItem later uses this index to tell apart parallel edges of the same type
			// to the same target.
			ref.addParameter("web.dup.index", new Integer(dupIndex));			
			return Collections.singletonList(ref);
		}
		finally
		{
			SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));			
		}
	}

	public boolean isSourcedToItem(MEdge edge, Item sourceItem){
		ILink sourceLink = (ILink)sourceItem.getAdapter(ILink.class);
				
		boolean matches = false;
		if(sourceLink != null){

			// first, determine if the edge appears to connect the node and item
			String edgeTarget = StrutsTargetUtilities.getTargetNodePath(edge.getSource(), edge.getTarget());
			ILink target = getStrutsItemTargetLink(sourceItem, edgeTarget);
			
			// if we have some sort of target out of the box, go deeper
			if(target != null){
				// a forward link that resolves to exactly one action is matched against that action
				if("struts.forward.link".equals(target.getSpecializedType().getId())){
					// When the forward resolves to exactly one action, that action's link replaces
					// the forward as the expected target; with zero or several results the forward
					// link itself is compared.
					Collection targets = target.resolveReference("struts.action.ref", null);
					if(targets.size() == 1)
						target = ((IResolvedReference)targets.iterator().next()).getTarget();
				}
				
				if(target.equals(edge.getTarget().getAdapter(ILink.class))){
					int dupCount = calculateItemIndexInCompartmentByType(sourceItem);
					// Only the edge at this item's index among the node's outputs of this type to
					// this target counts, so another edge of the same type to the same target does
					// not match this item.
					MEdge edgeToCompare = getEdgeForTargetByTypeAtIndex(edge.getType(), edge.getTarget(), sourceItem.getNode().getOutput(), dupCount);
					if(edge.equals(edgeToCompare)){
						matches = true;
					}
				}
			}
		}
		return matches;
	}
}
