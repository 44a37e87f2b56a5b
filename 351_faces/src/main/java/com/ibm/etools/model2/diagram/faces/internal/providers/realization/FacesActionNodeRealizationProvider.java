/*
 * Checks whether a Faces action node still has a FacesAction behind it by comparing the node's
 * current adapter with a newly resolved one.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.realization;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.references.web.faces.FacesAction;

public class FacesActionNodeRealizationProvider extends FacesProvider implements IRealizationProvider {
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.diagram.model.internal.providers.IRealizationProvider#isRealized(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public boolean isRealized(CommonElement element) {
		MNode resourceNode = (MNode)element;

		// find the old adapter
		FacesAction facesActionHandle = (FacesAction) resourceNode.getAdapter(FacesAction.class);
		// With no current adapter the node is stale: the cached adapter is cleared and false marks
		// the node for removal.
		if (facesActionHandle == null) {
			resourceNode.removeAdapter(FacesAction.class);
			return false; // node should be removed
		} else {
			// find the new adapter
			Object newAdapter = resourceNode.getNewAdapter(FacesAction.class);
			// If the adapter can no longer be resolved, the node is treated the same way as one
			// with no current adapter.
			if (newAdapter == null) {
				resourceNode.removeAdapter(FacesAction.class);
				return false; // node should be removed
			} else if (!newAdapter.equals(facesActionHandle)) {
				resourceNode.removeAdapter(FacesAction.class);
			}
		}
		
		return true;
	}
}
