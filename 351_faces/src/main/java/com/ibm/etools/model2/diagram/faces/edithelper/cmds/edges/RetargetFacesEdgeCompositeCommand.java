/*
 * Retargets a faces edge by composing three commands in order: the first fills a shared proxy and
 * target adapter from the request, and the other two read them to update the action invocation
 * resource, edge properties and navigation rule resource. The order matters because the update
 * commands read values that only the first command sets.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateFacesActionInvocationResourceAndEdgePropertiesCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateNavigationRuleResourceCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.IAdapterProxy;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

public class RetargetFacesEdgeCompositeCommand extends CompositeCommand implements IWorkspaceLockMarker {
	public RetargetFacesEdgeCompositeCommand(final ReorientRelationshipRequest req) {
		super(ResourceHandler.ChangeTarget);

		MEdge edge = (MEdge) req.getRelationship();

		IAdapterProxy proxy = new IAdapterProxy();
		final TargetNodeAdapter targetNodeAdapter = new TargetNodeAdapter();

		// Must be composed first, since it fills the proxy and target adapter that the following
		// commands read.
		compose(new RetargetFacesEdgeCommand(req, proxy, targetNodeAdapter));
		
		// The descriptor reads the target path only when it is called, so it returns the path
		// stored during execution rather than the unset value present when this constructor runs.
		NavRuleDescriptor descriptor = new NavRuleDescriptor() {
			public String getFromAction() {
				return targetNodeAdapter.getTargetPath();
			}
		};

		compose(new UpdateFacesActionInvocationResourceAndEdgePropertiesCommand(req.getEditingDomain(), edge.getSource(), proxy, descriptor, targetNodeAdapter, null, new CommandExecutionAprover(true), edge));		
		compose(new UpdateNavigationRuleResourceCommand(edge.getSource(), proxy, targetNodeAdapter, null, new CommandExecutionAprover(true)));
	}
}
