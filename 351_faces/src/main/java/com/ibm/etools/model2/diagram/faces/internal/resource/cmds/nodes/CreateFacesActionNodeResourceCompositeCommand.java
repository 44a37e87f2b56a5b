/*
 * Builds the composite that creates a faces action node's resources by composing four commands
 * that share two CommandExecutionAprover flags and one ManagedBeanClassAdapter. The first command
 * inspects and updates the faces configuration and fills those flags and the adapter. The next two
 * add the action to an existing bean or generate a new bean class, each given one of the flags.
 * The last refreshes the node's compartments. The composition order places the command that sets
 * the flags before the commands that receive them.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.nodes;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.UICommandTypeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.AddActionToManagedBeanCommand;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.CreateManagedBeanFromTemplateCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.RefreshCompartmentsCommand;

import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;

/**
 * This command creates a managed bean class and adds it to the page flow if
 * needed.
 */
public class CreateFacesActionNodeResourceCompositeCommand extends
		CompositeCommand implements IWorkspaceLockMarker {

	public CreateFacesActionNodeResourceCompositeCommand(MNode node, String targetPath) {
		super(ResourceHandler.CreateFacesAction);		
		String facesActionName = WebProvider.getStringProperty(
				"faces.action.node.name", node); //$NON-NLS-1$
		// Uses the same name resolution as CreateFacesActionNodeResourceCommand, and passes the
		// resolved name on so both work with the same bean and action.
		if (targetPath != null) {
			facesActionName = targetPath;
		} 
		List facesAction = FacesProvider.getNameSegments(facesActionName);
		String beanName = null;
		String actionName = null;
		if (facesAction.size() > 1) {
			beanName = (String) facesAction.get(0);
			actionName = (String) facesAction.get(1);
		}
		
		// adapter that holds the java class for the bean, etc.
		final CommandExecutionAprover addActionAprover = new CommandExecutionAprover();
		final CommandExecutionAprover createManagedBeanAprover = new CommandExecutionAprover();
		final ManagedBeanClassAdapter managedBeanAdapter = new ManagedBeanClassAdapter();
		compose(new CreateFacesActionNodeResourceCommand(node, facesActionName, addActionAprover,
				createManagedBeanAprover, managedBeanAdapter));

		// The descriptor hands AddActionToManagedBeanCommand the whole, unsplit action name.
		NavRuleDescriptor descriptor = new NavRuleDescriptor();
		descriptor.setFromAction(facesActionName);
		compose(new AddActionToManagedBeanCommand(managedBeanAdapter,
				descriptor, new UICommandTypeAdapter(), addActionAprover));
		// beanName and actionName are null here when the name has fewer than two segments; in that
		// case the first command cancels without setting either flag.
		compose(new CreateManagedBeanFromTemplateCommand(beanName, FacesProvider
				.getProjectForElement(node), actionName, createManagedBeanAprover));
		compose(new RefreshCompartmentsCommand(node));
	}
}
