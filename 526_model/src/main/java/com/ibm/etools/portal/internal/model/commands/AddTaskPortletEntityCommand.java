/*
 * Adds the "My Tasks" portlet entity under the root's portlet application tree. The constructor
 * passes the fixed name to AddPortletEntityCommand and replaces the title with a localized one. It
 * records the task page's unique name as a parameter when one is given. It then redirects owner to
 * the application tree, creating the tree first if it is absent.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;

import java.util.Locale;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddTaskPortletEntityCommand extends AddPortletEntityCommand {

	/**
	 * Fixed portlet name passed to the superclass for every task portlet entity.
	 */
	private static final String PORTLET_NAME = "My Tasks";

	public static class Detail {
		public Locale locale;
		public String uniqueName;
		public String webAppUID;
		public String portletAppUID;
		public String pageUniqueName;

		public Detail(Locale locale, String uniqueName,
				String webAppUID,
				String portletAppUID,
				String pageUniqueName) {
			this.locale = locale;
			this.uniqueName = uniqueName;
			this.pageUniqueName = pageUniqueName;
			this.webAppUID = webAppUID;
			this.portletAppUID = portletAppUID;
		}
	}

	public static Command create(EditingDomain domain, IbmPortalTopology root,
			Locale locale, String uniqueName, String webAppUID,
			String portletAppUID, String pageUniqueName) {
		Detail detail = new Detail(locale, uniqueName, webAppUID, portletAppUID, pageUniqueName);
		// This CommandParameter has no index; the root goes in the owner position and the Detail
		// in the feature position.
		return domain.createCommand(AddTaskPortletEntityCommand.class,
				new CommandParameter(root, detail, null));
	}

	public AddTaskPortletEntityCommand(EditingDomain domain, IbmPortalTopology root,
			Locale locale, String uniqueName, String webAppUID,
			String portletAppUID, String pageUniqueName) {
		// The superclass receives a null title, which is replaced just below with a localized one.
		super(domain, root, webAppUID, portletAppUID, PORTLET_NAME, null, uniqueName);
		super.setLabel(Messages._UI_AddTaskPortletEntityCommand_0);

		title = createTitle(root, locale);
		if (pageUniqueName != null) {
			// No null check is made here, so this relies on the superclass constructor having
			// created the parameters list.
			parameters.add(ModelUtil.createParameter("taskpage-container-uniquename", pageUniqueName));
		}

		ApplicationTree appTree = ModelUtil.getPortletApplicationTree(root);
		if(appTree == null) {
			// The application tree is added during construction, not during execution, when the
			// root has none.
			appTree = ModelUtil.addApplicationTree(root, "wps.portletentity");
		}
		// Reassigned after super(), so the entity is added under the application tree rather than
		// under the root that was passed in.
		owner = appTree;
	}
	/**
	 * Converts the locale's string form, for example "en_US", through convertLanguage and turns
	 * underscores into hyphens ("en-US"). It uses the message text for that locale as the value.
	 * When no language is found, an empty Title is returned. The locale must be non-null because
	 * toString is called on it.
	 */
	private Title createTitle(EObject obj, Locale locale) {
		Title t = BaseFactory.eINSTANCE.createTitle();
		if(t != null) {
			String lang = ModelUtil.convertLanguage(obj, locale.toString());
			if(lang != null) {
				NlsString nlsString = ModelUtil.createNlsString(
						lang.replace('_', '-'),
						com.ibm.etools.portal.internal.model.commands.Messages
						.getString("_UI_AddTaskPortletEntityCommand_1", locale));
				if(nlsString != null) {
					t.getNlsString().add(nlsString);
				}
			}
		}
		return t;
	}
	
}
