/*
 * Builds a command that adds a remote (WSRP) portlet entity as an application element under an
 * owner, storing its settings as name/value parameters. The static create methods pack the
 * arguments into a Detail and have the editing domain build the command through a
 * CommandParameter. The constructors pass the portlet-entity type and title to the superclass,
 * store the description, and then fill the inherited parameters list. Plain-string titles and
 * descriptions are wrapped as "en" Title and Description objects first. The portal version string
 * only decides whether two extra parameters are added.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;

import java.util.ArrayList;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddRemotePortletCommand extends AddApplicationElementCommand {
	/**
	 * Holder that carries all remote-portlet arguments to the editing domain's command factory as
	 * one object, in the second (feature) position of the CommandParameter.
	 */
	public static class Detail {
		public String wsrpProducerRef;
		public String portletAppUID;
		public String portletAppGroupID;
		public String portletHandle;
		public String portletName;
		public Title title;
		public Description desc;
		
		public Detail(String wsrpProducerRef, String portletAppUID, 
				String portletAppGroupID,
				String portletHandle, String portletName,
				Title title, Description desc) {
			this.wsrpProducerRef = wsrpProducerRef;
			this.portletAppUID = portletAppUID;
			this.portletAppGroupID = portletAppGroupID;
			this.portletHandle = portletHandle;
			this.portletName = portletName;
			this.title = title;
			this.desc = desc;
		}
	}
	
	/**
	 * Wraps the plain strings in English Title and Description objects through ModelUtil, then
	 * defers to the typed overload.
	 */
	public static Command create(EditingDomain domain,
			EObject owner,
			String wsrpProducerRef, 
			String portletAppUID, 
			String portletAppGroupID,
			String portletHandle,
			String portletName,
			String title, String desc) {
		return create(domain, owner, wsrpProducerRef, 
				portletAppUID, portletAppGroupID, 
				portletHandle, 
				portletName,
				ModelUtil.createTitle("en", title),
				ModelUtil.createDescription("en", desc));
	}
	
	public static Command create(EditingDomain domain,
			EObject owner, 
			String wsrpProducerRef, 
			String portletAppUID,
			String portletAppGroupID,
			String portletHandle,
			String portletName,
			Title title, Description desc) {
		Detail detail = new Detail(wsrpProducerRef, portletAppUID, 
				portletAppGroupID,
				portletHandle, portletName,
				title, desc);
		// The value position is null and the index is -1, so all of the portlet data travels in
		// the Detail.
		return domain.createCommand(AddRemotePortletCommand.class,
				new CommandParameter(owner, detail, null, -1));
	}
	
	/**
	 * Wraps the strings the same way as the static create, then chains to the constructor that
	 * takes a portal version.
	 */
	public AddRemotePortletCommand(EditingDomain domain, EObject owner, 
			String wsrpProducerRef, String portletAppUID,
			String portletAppGroupID,
			String portletHandle, String portletName,
			String title, String desc, String portalVer) {
		this(domain, owner, wsrpProducerRef, portletAppUID, 
				portletAppGroupID, 
				portletHandle, portletName,
				ModelUtil.createTitle("en", title),
				ModelUtil.createDescription("en", desc), portalVer);
	}
	
	/**
	 * This form passes null as the version to createParameters, so the servlet-ref and web-app-uid
	 * parameters are never added.
	 */
	public AddRemotePortletCommand(EditingDomain domain, EObject owner, 
			String wsrpProducerRef, String portletAppUID,
			String portletAppGroupID,
			String portletHandle, String portletName,
			Title title, Description desc) {
		super(domain, owner, ApplicationElementType.PORTLETENTITY_LITERAL, title);
		super.setLabel(Messages._UI_AddRemotePortletCommand_0);
		// The description goes into an inherited field after super() returns, because the
		// superclass constructor takes only the title.
		this.desc = desc;
		createParameters(wsrpProducerRef, portletAppUID, portletAppGroupID, portletHandle, portletName, null);
	}
	public AddRemotePortletCommand(EditingDomain domain, EObject owner, 
			String wsrpProducerRef, String portletAppUID,
			String portletAppGroupID,
			String portletHandle, String portletName,
			Title title, Description desc, String portalVer) {
		super(domain, owner, ApplicationElementType.PORTLETENTITY_LITERAL, title);
		super.setLabel(Messages._UI_AddRemotePortletCommand_0);
		this.desc = desc;
		createParameters(wsrpProducerRef, portletAppUID, portletAppGroupID, portletHandle, portletName, portalVer);
	}
	/**
	 * Appends to the inherited list and creates it if the superclass left it null. The order is
	 * active, producer ref, optional app uid, group id, handle and name, then the version-specific
	 * entries.
	 */
	private void createParameters(String wsrpProducerRef, String portletAppUID,
			String portletAppGroupID,
			String portletHandle, String portletName, String portalVer) {
		if(parameters == null) {
			parameters = new ArrayList();
		}
		parameters.add(ModelUtil.createParameter("active", "true"));
		parameters.add(ModelUtil.createParameter("wsrp-producer-ref", wsrpProducerRef));
		// Only the app uid is skipped when null; the other values are added even when they are
		// null.
		if(portletAppUID!=null)
		      parameters.add(ModelUtil.createParameter("portlet-app-uid", portletAppUID));
		parameters.add(ModelUtil.createParameter("portlet-app-groupid", portletAppGroupID));
		parameters.add(ModelUtil.createParameter("portlet-handle", portletHandle));
		parameters.add(ModelUtil.createParameter("portlet-name", portletName));
		//6.1 adds servlet and web app parameters
		if (portalVer!=null && portalVer.indexOf("6.1")!=-1){
			// Each command instance gets a fresh servlet name, which is used only as the
			// servlet-ref value.
			String uniqueName=ModelUtil.getUID("servlet");
			parameters.add(ModelUtil.createParameter("servlet-ref", uniqueName));
			parameters.add(ModelUtil.createParameter("web-app-uid", "com.ibm.wps.wsrp.proxyportletapp.webmod"));
		}
	}
	
}
