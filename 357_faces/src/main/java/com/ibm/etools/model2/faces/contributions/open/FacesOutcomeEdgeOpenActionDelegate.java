/*
 * Base class for open actions on navigation outcome edges. run accepts an action only when its
 * provider is an outcome edge, then picks the web-page or action-model overload from the edge's
 * source node; subclasses supply both overloads. Any other provider or source type yields false.
 * isEnabled always returns true.
 */
package com.ibm.etools.model2.faces.contributions.open;

import com.ibm.etools.model2.faces.graphical.providers.edge.FacesOutcomeEdgeProvider;
import com.ibm.etools.model2.faces.graphical.providers.model.ActionModelProvider;
import com.ibm.etools.model2.providers.model.IModelNodeProvider;
import com.ibm.etools.model2.web.providers.model.WebPageProvider;
import com.ibm.etools.web.diagram.contributions.actions.IContributedAction;
import com.ibm.etools.web.diagram.contributions.open.IOpenActionDelegate;

public abstract class FacesOutcomeEdgeOpenActionDelegate implements IOpenActionDelegate {

	// run the action
	public boolean run(IContributedAction facesAction) {
		boolean success = false;
		// The type is checked before the cast, so any other provider falls through to false.
		if (facesAction.getProvider() instanceof FacesOutcomeEdgeProvider) {
			// cast to outgoing edge provider
			FacesOutcomeEdgeProvider edge = (FacesOutcomeEdgeProvider) facesAction.getProvider(); 

			// get the source for this edge
			IModelNodeProvider source = edge.getSourceProvider();
			// A source that is neither a page nor an action model leaves success false.
			if (source instanceof WebPageProvider) {
			   success = run(facesAction, edge, (WebPageProvider)source);
			}
			else if (source instanceof ActionModelProvider) {
			   success = run(facesAction, edge, (ActionModelProvider)source);
			}
		}
		return success;
	}

	protected abstract boolean run(IContributedAction facesAction, FacesOutcomeEdgeProvider sourceProvider, WebPageProvider targetProvider);
	
	protected abstract boolean run(IContributedAction facesAction, FacesOutcomeEdgeProvider sourceProvider, ActionModelProvider targetProvider);

	public boolean isEnabled(IContributedAction facesAction) {
    // Always enabled.
    return true;
  }

}
