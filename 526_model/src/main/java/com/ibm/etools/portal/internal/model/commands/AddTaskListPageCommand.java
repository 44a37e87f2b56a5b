/*
 * Builds, as one compound command, a task-list page together with what it depends on. It looks up
 * the task portlet by its web app and portlet app UIDs and appends a command to create it when it
 * is missing. It appends a transformation command when the named transformation does not exist.
 * Last comes the page command, whose column window references the portlet. Because the dependency
 * commands are appended first, they run before the page command when the compound executes.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;

import java.util.Locale;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddTaskListPageCommand extends CompoundCommand {
	
	/**
	 * Bundles the page and application identifiers that create passes to the editing domain.
	 */
	public static class Detail {
		public String pageUniqueName;
		public String webAppUID;
		public String portletAppUID;
		
		public Detail(String pageUniqueName,
				String webAppUID,
				String portletAppUID) {
			this.pageUniqueName = pageUniqueName;
			this.webAppUID = webAppUID;
			this.portletAppUID = portletAppUID;
		}
	}
	
	public static Command create(EditingDomain domain, EObject owner,
			Locale locale,
			String pageUniqueName,
			String webAppUID,
			String portletAppUID) {
		return create(domain, owner, locale, -1, pageUniqueName, webAppUID, portletAppUID);
	}

	public static Command create(EditingDomain domain, EObject owner,
			Locale locale, int index,
			String pageUniqueName,
			String webAppUID,
			String portletAppUID) {
		Detail detail = new Detail(pageUniqueName,
				 webAppUID, portletAppUID);
		// The locale goes in the feature position and the Detail in the value position, followed
		// by the index.
		return domain.createCommand(AddTaskListPageCommand.class,
				new CommandParameter(owner, locale,
						detail, index));
	}
		
	public AddTaskListPageCommand(EditingDomain domain, EObject owner,
			Locale locale, int index,
			String pageUniqueName,
			String webAppUID, String portletAppUID,
			boolean haveMetadata,
			String transUniqueName,
			String transWebAppUID, String transAppUID, String transName) {
		super(Messages._UI_AddTaskListPageCommand_0);
		
		// The portlet's unique name is decided during construction in both branches, so the page
		// command can refer to a portlet that exists only after the first appended command runs.
		String portletUniqueName = null;
		IbmPortalTopology root = ModelUtil.getRoot(owner);
		ApplicationElement taskPortlet = ModelUtil.getPortlet(root,
				webAppUID,
				portletAppUID);
		if(taskPortlet == null) {
			// New portlet name generated from the "mytasks" prefix when no matching portlet is
			// found.
			portletUniqueName = ModelUtil.getUID("mytasks");
			append(new AddTaskPortletEntityCommand(domain,
					root,
					locale,
					portletUniqueName,
					webAppUID,
					portletAppUID,
					pageUniqueName));
		} else {
			portletUniqueName = taskPortlet.getUniqueName();
		}
		
			
		// The check runs once, at construction, against the owner's model, so the transformation
		// is appended only when it is absent at that point.
		if(!ModelUtil.isTPLTransformationExist(owner,transUniqueName)){
			append(new AddTransformationCommand(domain, root,							
				   transUniqueName,
				   transWebAppUID,
				   transAppUID,
			       transName));	
		}

		// The haveMetadata flag and the transformation name are passed through unchanged to the
		// page command.
		AddTaskListPageWithPortletCommand pageCommand =
			new AddTaskListPageWithPortletCommand(domain,
					owner,
					locale,
					index,
					pageUniqueName,
					portletUniqueName,
					haveMetadata,
					transUniqueName);
		pageCommand.createCommands();
		append(pageCommand);
	}
}
