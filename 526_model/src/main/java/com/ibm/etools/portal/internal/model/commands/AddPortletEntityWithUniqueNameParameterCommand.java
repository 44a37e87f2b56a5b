/*
 * Builds a command that adds a portlet entity element under "wps.portletentity", and can record an
 * explicit uniquename value among its parameters. The add itself is done by
 * AddApplicationElementCommand. This class only fixes the element type, sets the label and parent
 * name, and fills the inherited parameter list from its arguments. Apart from that, it behaves
 * like the plain portlet entity command.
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
 * Create a command to add a new PortletEntity that obtains a uniquename parameter.
 */
public class AddPortletEntityWithUniqueNameParameterCommand extends AddApplicationElementCommand {

	/**
	 * Bundles the arguments into the single feature object of a CommandParameter. uniqueNameParam
	 * is private, so only code inside this class can read it.
	 */
	public static class Detail {
		public String webAppUID;
		public String portletAppUID;
		public String portletName;
		public Title title;
		private String uniqueNameParam;

		public Detail(String webAppUID, 
				      String portletAppUID, 
				      String portletName, 
				      Title title,
				      String uniqueNameParam) {
			this.webAppUID = webAppUID;
			this.portletAppUID = portletAppUID;
			this.portletName = portletName;
			this.title = title;
			this.uniqueNameParam = uniqueNameParam;
		}
	}

	/**
	 * Wraps all five values in a Detail and hands it to the editing domain with no index (-1).
	 */
	public static Command create(EditingDomain domain, EObject owner,
			String webAppUID, String portletAppUID, String portletName,
			Title title, String uniqueNameParam) {
		Detail detail = new Detail(webAppUID,portletAppUID,portletName,title,uniqueNameParam);
		return domain.createCommand(AddPortletEntityCommand.class,new CommandParameter(owner, detail, null, -1));
	}


	/**
	 * The superclass gets no unique name here, so the element's own name comes from the
	 * superclass; the uniquename parameter depends only on uniqueNameParam.
	 */
	public AddPortletEntityWithUniqueNameParameterCommand(EditingDomain domain, EObject owner,
			String webAppUID, String portletAppUID, String portletName,
			Title title, String uniqueNameParam) {
		super(domain, owner, ApplicationElementType.PORTLETENTITY_LITERAL,
				title);
		super.setLabel(Messages._UI_AddPortletEntityCommand_0);
		setParentUniqueName("wps.portletentity");
		createParameters(webAppUID, portletAppUID, portletName, uniqueNameParam);
	}

	/**
	 * uniqueName goes to the superclass as the element's name, and uniqueNameParam is stored
	 * separately as a parameter, so the two can differ.
	 */
	public AddPortletEntityWithUniqueNameParameterCommand(EditingDomain domain, EObject owner,
			String webAppUID, String portletAppUID, String portletName,
			Title title, String uniqueName, String uniqueNameParam) {
		super(domain, owner, ApplicationElementType.PORTLETENTITY_LITERAL,
				title, null, -1, uniqueName);
		super.setLabel(Messages._UI_AddPortletEntityCommand_0);
		setParentUniqueName("wps.portletentity");
		createParameters(webAppUID, portletAppUID, portletName, uniqueNameParam);
	}

	/**
	 * The order is active, then web-app-uid and portlet-app-uid when they are non-null, then
	 * portlet-name (always added), then uniquename.
	 */
	private void createParameters(String webAppUID, 
								  String portletAppUID,
								  String portletName, 
								  String uniqueNameParam) {
		if (parameters == null) {
			parameters = new ArrayList();
		}
		parameters.add(ModelUtil.createParameter("active", "true"));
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
		// With uniqueNameParam "pe1", the last parameter is uniquename=pe1. With null, no
		// uniquename parameter is written at all.
		if (uniqueNameParam != null) {
			parameters.add(ModelUtil.createParameter("uniquename", uniqueNameParam));
		}
	}
	
}
