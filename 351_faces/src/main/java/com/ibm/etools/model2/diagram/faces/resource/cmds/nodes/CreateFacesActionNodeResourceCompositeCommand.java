/*
 * Builds one undoable faces action creation from four steps that run in the order they are
 * composed. The resource command edits the faces config, sets the two approvers and fills the
 * shared bean adapter. The add-action and bean-template steps then receive those same approvers
 * and that adapter, and the last step refreshes the node's compartments. The approvers and adapter
 * are created fresh for each composite, so the later steps only see state set by the first step of
 * the same composite.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.nodes;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.UICommandTypeAdapter;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.resource.cmds.AddActionToManagedBeanCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.CreateManagedBeanFromTemplateCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.resource.cmds.RefreshCompartmentsCommand;

import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;

public class CreateFacesActionNodeResourceCompositeCommand extends CompositeCommand implements IWorkspaceLockMarker {
	
	public CreateFacesActionNodeResourceCompositeCommand(MNode node, String targetPath) {
		super(ResourceHandler.CreateFacesAction);

		String facesActionName = FacesProvider.getStringProperty("faces.action.node.name", node); //$NON-NLS-1$
		// A non-null target path replaces the node's stored action name, and the chosen name is
		// passed on so the first step parses the same text.
		if(targetPath != null) {
			facesActionName = targetPath;
		}
        List facesAction = FacesProvider.getNameSegments(facesActionName);
        String beanName = null;
        String actionName = null;
        // With fewer than two name segments, bean and action stay null, so the first step cancels
        // and the template command is built with null names.
        if(facesAction.size() > 1){
        	beanName = (String) facesAction.get(0);
        	actionName = (String) facesAction.get(1);
        }
        
		final CommandExecutionAprover	addActionAprover = new CommandExecutionAprover();
		final CommandExecutionAprover createManagedBeanAprover = new CommandExecutionAprover();
		final ManagedBeanClassAdapter	managedBeanAdapter = new ManagedBeanClassAdapter();
		
		compose(new CreateFacesActionNodeResourceCommand(node, facesActionName, addActionAprover,
															createManagedBeanAprover, managedBeanAdapter));

		// The descriptor carries the full bean.action name as its from-action for the add-action
		// step.
		NavRuleDescriptor descriptor = new NavRuleDescriptor();
		descriptor.setFromAction(facesActionName);
					
		compose( new AddActionToManagedBeanCommand(managedBeanAdapter, descriptor, new UICommandTypeAdapter(), addActionAprover));

		compose(new CreateManagedBeanFromTemplateCommand(beanName, FacesProvider.getProjectForElement(node), actionName, createManagedBeanAprover));
		
		compose(new RefreshCompartmentsCommand(node));
		
	}

}
