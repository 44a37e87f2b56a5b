/*
 * Chains the steps for moving a faces edge to a new target. RetargetFacesEdgeCommand runs first
 * and fills the IAdapterProxy and TargetNodeAdapter. The action invocation update and the
 * navigation rule update that follow read those holders, and both receive approvers built with
 * true.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items.UpdateFacesActionInvocationResourceAndEdgePropertiesCommand;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items.UpdateNavigationRuleResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.IAdapterProxy;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

public class RetargetFacesEdgeCompositeCommand extends CompositeCommand implements IWorkspaceLockMarker{
	public RetargetFacesEdgeCompositeCommand(ReorientRelationshipRequest req) {
		super(ResourceHandler.ChangeTarget);
		
		MEdge edge = (MEdge) req.getRelationship();
		IAdapterProxy proxy = new IAdapterProxy();
		final TargetNodeAdapter targetNodeAdapter = new TargetNodeAdapter();
		
		
		compose(new RetargetFacesEdgeCommand(req, proxy, targetNodeAdapter));
		// The from-action is read from the holder when it is requested, not now, so it returns the
		// path set by the first command once that command has run.
		NavRuleDescriptor descriptor = new NavRuleDescriptor() {
			@Override
			public String getFromAction() {
				return targetNodeAdapter.getTargetPath();                                
			}
		};
		// Both update commands get the edge's source node as it stood when this composite was
		// built.
		compose(new UpdateFacesActionInvocationResourceAndEdgePropertiesCommand(req.getEditingDomain(), edge.getSource(), proxy, descriptor, targetNodeAdapter, null, new CommandExecutionAprover(true), edge));
		compose(new UpdateNavigationRuleResourceCommand(edge.getSource(), proxy, targetNodeAdapter, null, new CommandExecutionAprover(true)));
	}

}
