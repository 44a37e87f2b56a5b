/*
 * Adds a portlet wire to a page as a compound of two steps. The first creates the wire application
 * element, and the second adds a wireref parameter on the page. Both steps share one unique name,
 * generated once in the constructor, which is what links the page to its wire.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * This command adds PortletWire to layout
 */
public class AddWireCommand extends CompoundCommand {
	/**
	 * The factory packs all wire arguments into an AddWireElementCommand.Detail, passed as the
	 * CommandParameter value.
	 */
	public static Command create(EditingDomain domain, LayoutElement page, String sourcePortlet, String sourceProperty, String targetPortlet, String targetAction, String targetParam, String sourceContentNode, String targetContentNode, String user, boolean immediateSwitch) {
		AddWireElementCommand.Detail detail =
			new AddWireElementCommand.Detail(sourcePortlet, sourceProperty, targetPortlet, targetAction, targetParam, sourceContentNode, targetContentNode, user, immediateSwitch);
		return domain.createCommand(AddWireCommand.class, new CommandParameter(page, detail, null));
	}
	
	public AddWireCommand(EditingDomain domain, LayoutElement page, String sourcePortlet, String sourceProperty, String targetPortlet, String targetAction, String targetParam, String sourceContentNode, String targetContentNode, String user, boolean immediateSwitch) {
		super(Messages._UI_AddWireCommand_0);
		String uniqueName = ModelUtil.getUID(ApplicationElementType.WIRE_LITERAL.getName());
		// A non-null source content node marks cross-page wiring and selects the cross-page wire
		// tree. If the chosen tree is missing, the root's application tree is used instead.
		boolean isCrossPageWiring = sourceContentNode != null;
		EObject owner = isCrossPageWiring ? ModelUtil.getCrossPageWireApplicationTree(page) : ModelUtil.getWireApplicationTree(page);
		if (owner == null)
			owner = ModelUtil.getRoot(page).getApplicationTree();
		// The element step is appended first, so on execution the wire exists before the page gets
		// its wireref.
		append(new AddWireElementCommand(domain, owner, sourcePortlet, sourceProperty, targetPortlet, targetAction, targetParam, sourceContentNode, targetContentNode, user, immediateSwitch, isCrossPageWiring, uniqueName));			
		append(new AddParameterCommand(domain, page, "wireref", uniqueName)); //$NON-NLS-1$
	}		
}
