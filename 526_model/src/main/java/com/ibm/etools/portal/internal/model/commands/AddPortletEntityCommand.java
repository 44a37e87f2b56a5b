/*
 * Builds a command that adds a portlet entity application element under the parent named
 * "wps.portletentity". The entity's identifying data is stored as parameters in the inherited
 * list: an active flag, optional web-app and portlet-app UIDs, and the portlet name. The factory
 * method wraps the same data in a Detail and lets the editing domain construct the command.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;

import java.util.ArrayList;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Create a command to add a new PortletEntity.
 */
public class AddPortletEntityCommand extends AddApplicationElementCommand {

	/**
	 * Carries the entity data through the feature slot of a CommandParameter, because that slot
	 * holds only one object.
	 */
	public static class Detail {
		public String webAppUID;
		public String portletAppUID;
		public String portletName;
		public Title title;

		public Detail(String webAppUID, 
				      String portletAppUID, 
				      String portletName, 
				      Title title) {
			this.webAppUID = webAppUID;
			this.portletAppUID = portletAppUID;
			this.portletName = portletName;
			this.title = title;
		}
	}

	/**
	 * The feature slot carries the Detail and the value slot is null; index -1 means no position
	 * is given.
	 */
	public static Command create(EditingDomain domain, EObject owner,
			String webAppUID, String portletAppUID, String portletName,
			Title title) {
		Detail detail = new Detail(webAppUID,portletAppUID,portletName,title);
		return domain.createCommand(AddPortletEntityCommand.class,new CommandParameter(owner, detail, null, -1));
	}

	/**
	 * The superclass receives no unique name here and handles naming itself.
	 */
	public AddPortletEntityCommand(EditingDomain domain, EObject owner,
			String webAppUID, String portletAppUID, String portletName,
			Title title) {
		super(domain, owner, ApplicationElementType.PORTLETENTITY_LITERAL,
				title);
		super.setLabel(Messages._UI_AddPortletEntityCommand_0);
		setParentUniqueName("wps.portletentity");
		createParameters(webAppUID, portletAppUID, portletName);
	}

	/**
	 * Takes a caller-supplied unique name, so another command can reuse it;
	 * AddPortletEntityAndPortletCommand passes the same UID as the new window's portlet reference.
	 */
	public AddPortletEntityCommand(EditingDomain domain, EObject owner,
			String webAppUID, String portletAppUID, String portletName,
			Title title, String uniqueName) {
		super(domain, owner, ApplicationElementType.PORTLETENTITY_LITERAL,
				title, null, -1, uniqueName);
		super.setLabel(Messages._UI_AddPortletEntityCommand_0);
		setParentUniqueName("wps.portletentity");
		createParameters(webAppUID, portletAppUID, portletName);
	}

	/**
	 * Parameters are appended in a fixed order. For example, a null webAppUID with portletAppUID
	 * "pa1" yields active, portlet-app-uid and portlet-name.
	 */
	private void createParameters(String webAppUID, String portletAppUID,
			String portletName) {
		if (parameters == null) {
			parameters = new ArrayList();
		}
		parameters.add(ModelUtil.createParameter("active", "true"));
		// Both UIDs are optional and are skipped when null, but portlet-name is always added, even
		// when it is null.
		if (webAppUID != null) {
			parameters.add(ModelUtil.createParameter("web-app-uid",
					webAppUID));
		}
		if (portletAppUID != null) {
			parameters.add(ModelUtil.createParameter(
					"portlet-app-uid", portletAppUID));
		}
		parameters.add(ModelUtil.createParameter("portlet-name",
				portletName));
	}

}
