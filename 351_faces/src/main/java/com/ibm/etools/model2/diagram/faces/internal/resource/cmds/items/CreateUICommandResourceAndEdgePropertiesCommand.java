/*
 * Composes creation of a button or link tag in a file with an update of the edge's action
 * property. Both steps share one NavRuleDescriptor. The edge value is read through
 * TargetToValueBridge, which asks the descriptor for its from-action only when the value is
 * requested.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items;

import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.UICommandTypeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.PropertyValueAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgePropertyCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;

public class CreateUICommandResourceAndEdgePropertiesCommand extends CompositeCommand {
	
	/**
	 * this will prompt user for a name, and generate a button tag or outputlink tag
	 * 
	 * @param targetNodeAdapter navigation rule descriptor supplying the from action
	 */
	public CreateUICommandResourceAndEdgePropertiesCommand(
			TransactionalEditingDomain domain,
			IFile file, boolean createDups, UICommandTypeAdapter uiCmdTypeAdapter,
			CommandExecutionAprover createAprover, NavRuleDescriptor targetNodeAdapter, IAdaptable edgeAdapter) {
		
		super(ResourceHandler.CreateFacesButtonOrLink);

		compose(new CreateUICommandResourceCommand(file, createDups,
				uiCmdTypeAdapter, createAprover, targetNodeAdapter));

		// The edge property receives a value bridge rather than a fixed string, so a from-action
		// set on the descriptor after this constructor runs can still reach the edge.
		compose(new UpdateEdgePropertyCommand(domain,
				"faces.action.invocation.edge.action.key", edgeAdapter, new TargetToValueBridge( //$NON-NLS-1$
						targetNodeAdapter), null, true, createAprover));
	}
	
	/**
	 * bridge targetnode to value
	 */
	public class TargetToValueBridge extends PropertyValueAdapter {
		
		private final NavRuleDescriptor adapter;
		
		public TargetToValueBridge(NavRuleDescriptor adapter) {
			this.adapter = adapter;
		}
		
		/**
		 * Delegates on every call, so a descriptor with no from-action yields null.
		 */
		public String getValue() {
			return adapter.getFromAction();
		}
	}
}
