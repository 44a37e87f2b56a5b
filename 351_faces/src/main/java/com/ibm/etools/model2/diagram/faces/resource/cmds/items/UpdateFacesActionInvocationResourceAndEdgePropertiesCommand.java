/*
 * Builds a composite that first updates the resource for a faces action invocation and then
 * updates the edge's action property. A fresh approver is handed to both children: the resource
 * command gets it along with the caller's approver, and the edge command is given it. The edge's
 * value is read from the target node adapter's path through TargetToValueBridge.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.PropertyValueAdapter;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgePropertyCommand;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;

public class UpdateFacesActionInvocationResourceAndEdgePropertiesCommand extends CompositeCommand {

	/**
	 * Gets the value of the action invocation from the structure describing the target.
	 */
	public class TargetToValueBridge extends PropertyValueAdapter {
	
		private final TargetNodeAdapter adapter;
		
		public TargetToValueBridge (TargetNodeAdapter adapter) {
			this.adapter = adapter;
		}
		
		/**
		 * The path is read from the adapter each time getValue is called, not captured when the
		 * bridge is built.
		 */
		public String getValue () {
			return adapter.getTargetPath ();
		}
	}

	public UpdateFacesActionInvocationResourceAndEdgePropertiesCommand (
		TransactionalEditingDomain domain,
		MNode sourceNode,
		IAdaptable linkHandleAdapter,
		NavRuleDescriptor descriptor,
		TargetNodeAdapter targetNodeAdapter,
		List resourcesToDelete,
		CommandExecutionAprover thisAprover,
		IAdaptable edge)
	{
		super(ResourceHandler.UpdateFacesActionInvocation);

		// Created per composite, so separate invocations never share an approver.
		CommandExecutionAprover updateAprover = new CommandExecutionAprover();

		compose (new
			UpdateFacesActionInvocationResourceCommand (
				sourceNode, linkHandleAdapter, descriptor, targetNodeAdapter, resourcesToDelete,
				updateAprover, thisAprover
		));

		// The edge command is composed second, so it runs after the resource command.
		compose  (new UpdateEdgePropertyCommand (
			domain, "faces.action.invocation.edge.action.key", edge, new TargetToValueBridge (targetNodeAdapter), //$NON-NLS-1$
			null,
			true,
			updateAprover
		));
	}
}
