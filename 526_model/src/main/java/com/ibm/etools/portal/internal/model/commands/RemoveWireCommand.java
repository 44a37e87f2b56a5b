package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Undoes what AddWireCommand does: removes the wire application element with the unique name wireId
 * from its wire tree and the wireId value from the page's "wireref" parameter.
 */
public class RemoveWireCommand extends CompoundCommand {
	public static Command create(EditingDomain domain, LayoutElement page, String wireId) {
		return domain.createCommand(RemoveWireCommand.class, new CommandParameter(page, null, wireId));
	}

	public RemoveWireCommand(EditingDomain domain, LayoutElement page, String wireId) {
		super(Messages._UI_RemoveWireCommand_0);
		ApplicationElement wire = ModelUtil.getApplicationElement(page, wireId);
		if (wire != null && wire.eContainer() != null) {
			append(new org.eclipse.emf.edit.command.RemoveCommand(domain, wire.eContainer(),
					TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement(), wire));
		}
		if (ModelUtil.getParameters(page.getParameter(), "wireref") != null) { //$NON-NLS-1$
			append(new RemoveParameterCommand(domain, page, "wireref", wireId)); //$NON-NLS-1$
		}
	}
}
