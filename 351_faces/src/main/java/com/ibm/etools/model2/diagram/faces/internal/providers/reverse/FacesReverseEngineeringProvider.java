package com.ibm.etools.model2.diagram.faces.internal.providers.reverse;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IReverseEngineeringProvider;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * Identify all of the Faces actions that can be added to the diagram.  
 */

public class FacesReverseEngineeringProvider extends FacesProvider
	implements		IReverseEngineeringProvider
{


	public FacesReverseEngineeringProvider() {
		super();
	
	}



	public Collection filterNodeAdapters(IProject project, Map options,
			Collection nodeAdapters) {
		// Always returns an empty list, whatever adapters are passed in.
		return Collections.EMPTY_LIST;
	}
	

	public Collection getNodeAdapters(IProject project, Map options, Collection currentNodes) {
		// Actions that already have a node on the diagram must not show up in the Reverse Engineering tree.
		List<FacesAction> actions = FacesLinkUtil.getAllFacesActions(project, false, null);
		Iterator<FacesAction> itr = actions.iterator();
		// An action is dropped as soon as one existing node adapts to it; the labeled continue
		// skips the rest of that inner scan. Removal goes through the iterator so the list can
		// shrink while being walked.
		nodes: while(itr.hasNext()) {
			FacesAction handle = itr.next();
			Iterator<MNode> i = currentNodes.iterator();
			while(i.hasNext()) {
				MNode node = i.next();
				FacesAction nodeHandle = (FacesAction) node.getAdapter(FacesAction.class);
				if (handle.equals(nodeHandle)) {
					itr.remove();
					continue nodes;
				}
			}
		}
		// The returned list is the one obtained from FacesLinkUtil, with matched actions removed
		// from it.
		return actions;
	}
		
	

}
