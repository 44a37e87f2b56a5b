package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Create a command to add a CompoundCommand to add two objects: a PortletEntity and a Portlet.
 */
public class AddPortletEntityAndPortletCommand extends CompoundCommand {

	/**
	 * An index of -1 is passed on as the default position.
	 */
	public static Command create(EditingDomain domain, EObject owner, String webAppUID,
			String portletAppUID, String portletName, Title title) {
		return create(domain, owner, webAppUID, portletAppUID, portletName, title, -1);
	}
	
	public static Command create(EditingDomain domain, EObject owner, String webAppUID,
			String portletAppUID, String portletName, Title title, int index) {
		// The Detail travels as the CommandParameter feature, with no value, so the editing domain
		// can rebuild this command from it.
		AddPortletEntityCommand.Detail detail = new AddPortletEntityCommand.Detail(webAppUID,portletAppUID,portletName,title) ;
		return domain.createCommand(AddPortletEntityAndPortletCommand.class, new CommandParameter(owner, detail, null, index));
	}

	/**
	 * Create a new PortletEntity and a Portlet that references this new
	 * PortletEntity.
	 * @param domain
	 * @param owner
	 * @param webAppUID
	 * @param portletAppUID
	 * @param portletName
	 * @param title
	 * @param index
	 */
	public AddPortletEntityAndPortletCommand(EditingDomain domain, EObject owner, String webAppUID,
			String portletAppUID, String portletName, Title title, int index ) {
		super();
		super.setLabel(Messages._UI_AddPortletEntityAndPortletCommand_0);	

		// The entity is added under the portlet application tree, while the window goes under the
		// given owner; the two commands have different parents.
		ApplicationTree at = ModelUtil.getPortletApplicationTree(owner);
		// Generate a UID that will be used as the uniquename of the
		// portlet entity as well as the reference of the portlet window.
		String uniqueName = ModelUtil.getUID(ApplicationElementType.PORTLETENTITY_LITERAL.getName());
		// The entity is appended before the window so that, when the compound runs in order, the
		// referenced entity exists by the time the window is added.
		append( new AddPortletEntityCommand(domain, at, webAppUID, portletAppUID, portletName, title, uniqueName));
		append( new AddPortletCommand(domain, owner, uniqueName, index));
	}
}
