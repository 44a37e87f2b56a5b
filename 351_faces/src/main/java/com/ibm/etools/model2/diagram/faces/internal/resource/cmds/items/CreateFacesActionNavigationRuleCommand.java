/*
 * Builds one undoable diagram operation that adds a JSF navigation rule for an action node and
 * then updates the related edge. The constructor fills a shared NavRuleDescriptor with the
 * outcome, the action node's name as the from-action and, through the inner bridge class, a
 * from-view read from the edge. The same descriptor goes to two child commands: the first creates
 * the rule in the faces config file found from the source node, and the second updates the edge
 * properties.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.CreateNavigationRuleCommand;
import com.ibm.etools.model2.diagram.faces.resource.cmds.items.UpdateFacesActionNavigationRulePropertiesCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;

/**
 * this will create a navigation rule pointing to target node with a from action
 * based upon either the source node or property on the edge, depending upon
 * what kind of source this was
 */
public class CreateFacesActionNavigationRuleCommand extends CompositeCommand {

	public CreateFacesActionNavigationRuleCommand(MNode source,
			String outcome, TargetNodeAdapter targetNodeAdpater,
			IAdaptable edgeAdapter, CommandExecutionAprover createAprover) {
		// The superclass receives the localized label for the composite command.
		super(ResourceHandler.CreateFacesActionOutcome);
		
		// prep
		EdgeAdapterToDescriptorBridge descriptor = new EdgeAdapterToDescriptorBridge(
				edgeAdapter);
		descriptor.setOutcome(outcome);
		String actionName = WebProvider.getStringProperty(
				"faces.action.node.name", source); //$NON-NLS-1$

		// assume it's a VBL use this directly
		actionName = BindingUtil.makeVbl(actionName);
		descriptor.setFromAction(actionName);

		// create nav rule
		IFile configFile = getConfigFileFromNode(source);
		compose(new CreateNavigationRuleCommand(configFile, targetNodeAdpater,
				descriptor, createAprover));

		// Composed second so that it runs after the rule exists, reading the same descriptor
		// instance.
		compose(new UpdateFacesActionNavigationRulePropertiesCommand(
				TransactionUtil.getEditingDomain(source), edgeAdapter,
				descriptor, createAprover));
	}

	private static IFile getConfigFileFromNode(MNode node) {
		IResource resource = FacesProvider.getDefaultFacesFolder(node);
		if (resource == null)
			return null;
		// The path is looked up by the "navigationRule" scheme, then resolved to a file within the
		// folder's component.
		String path = FacesConfigSchemeUtil.getFacesConfigPathByScheme(
				"navigationRule", resource); //$NON-NLS-1$
		IFile configFile = Model2Util.getFile(Model2Util
				.findComponent(resource), path);
		return configFile;
	}

	/**
	 * Supplies the from-view from the edge, while the other descriptor values are set by the
	 * constructor.
	 */
	private static class EdgeAdapterToDescriptorBridge extends NavRuleDescriptor {

		private final IAdaptable edgeAdapter;

		public EdgeAdapterToDescriptorBridge(IAdaptable edgeAdapter) {
			this.edgeAdapter = edgeAdapter;
		}

		@Override
		public String getFromView() {
			// The value is read from the edge on each call and never cached, and it stays null
			// when there is no edge adapter.
			String fromView = null;
			if (edgeAdapter != null) {
				MEdge edge = (MEdge) edgeAdapter.getAdapter(MEdge.class);
				fromView = WebProvider.getStringProperty(
						"faces.action.outcome.edge.fromview", edge); //$NON-NLS-1$
			}
			return fromView;
		}
	}

}
