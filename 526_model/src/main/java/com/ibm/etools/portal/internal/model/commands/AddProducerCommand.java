/*
 * Builds a command that adds a WSRP producer as a service application element under the parent
 * named "wps.wsrp-producer". Factory methods accept either plain strings plus a Locale, which are
 * turned into Title and Description objects, or ready-made ones; they pack everything into a
 * Detail for the editing domain. Constructors generate a fresh service UID and store every
 * endpoint, handle and property as a named parameter. A portal version that contains "6.1" adds
 * one extra parameter.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Create a command to add a new Producer.
 */
public class AddProducerCommand extends AddApplicationElementCommand {

	/**
	 * Carries all producer settings through the single feature slot of a CommandParameter.
	 */
	public static class Detail {
		public String wsdlURL;
		public String serviceDescriptionURL;
		public String markupURL;
		public String registrationURL;
		public String portletMgtURL;
		public String handle;
		public Map registrationProperties;
		public Collection userAttributes;
		public Title title;
		public Description desc;
		/**
		 * Stays null when the ten-argument constructor is used.
		 */
		public String portalVersion;

		/**
		 * Leaves portalVersion unset, so a producer built from this Detail gets no
		 * version-specific parameter.
		 */
		public Detail(String wsdlURL, String serviceDescriptionURL,
				String markupURL, String registrationURL,
				String portletMgtURL, String handle,
				Map registrationProperties, Collection userAttributes,
				Title title, Description desc) {
			this.wsdlURL = wsdlURL;
			this.serviceDescriptionURL = serviceDescriptionURL;
			this.markupURL = markupURL;
			this.registrationURL = registrationURL;
			this.portletMgtURL = portletMgtURL;
			this.handle = handle;
			this.registrationProperties = registrationProperties;
			this.userAttributes = userAttributes;
			this.title = title;
			this.desc = desc;
		}

		public Detail(String wsdlURL, String serviceDescriptionURL,
				String markupURL, String registrationURL,
				String portletMgtURL, String handle,
				Map registrationProperties, Collection userAttributes,
				Title title, Description desc, String portalVersion) {
			this.wsdlURL = wsdlURL;
			this.serviceDescriptionURL = serviceDescriptionURL;
			this.markupURL = markupURL;
			this.registrationURL = registrationURL;
			this.portletMgtURL = portletMgtURL;
			this.handle = handle;
			this.registrationProperties = registrationProperties;
			this.userAttributes = userAttributes;
			this.title = title;
			this.desc = desc;
			this.portalVersion = portalVersion;
		}
	}

	/**
	 * Only the language part of the locale is used; Locale.GERMANY yields "de" for both title and
	 * description. A null locale throws a NullPointerException here.
	 */
	public static Command create(EditingDomain domain, EObject owner,
			String wsdlURL, String serviceDescriptionURL, String markupURL,
			String registrationURL, String portletMgtURL, String handle,
			Map registrationProperties, Collection userAttributes,
			String title, String desc, Locale locale) {
		return create(domain, owner, wsdlURL, serviceDescriptionURL,
				markupURL, registrationURL, portletMgtURL, handle,
				registrationProperties, userAttributes, ModelUtil
						.createTitle(locale.getLanguage(), title), ModelUtil
						.createDescription(locale.getLanguage(), desc));
	}

	/**
	 * Uses the three-argument CommandParameter, so no index is passed.
	 */
	public static Command create(EditingDomain domain, EObject owner,
			String wsdlURL, String serviceDescriptionURL, String markupURL,
			String registrationURL, String portletMgtURL, String handle,
			Map registrationProperties, Collection userAttributes,
			Title title, Description desc) {
		Detail detail = new Detail(wsdlURL, serviceDescriptionURL, markupURL,
				registrationURL, portletMgtURL, handle, registrationProperties,
				userAttributes, title, desc);
		return domain.createCommand(AddProducerCommand.class, new CommandParameter(
				owner, detail, null));
	}

	/**
	 * Same conversion as the Locale overload above, plus the portal version, which ends up in the
	 * Detail.
	 */
	public static Command create(EditingDomain domain, EObject owner,
			String wsdlURL, String serviceDescriptionURL, String markupURL,
			String registrationURL, String portletMgtURL, String handle,
			Map registrationProperties, Collection userAttributes,
			String title, String desc, Locale locale, String portalVersion) {
		return create(domain, owner, wsdlURL, serviceDescriptionURL,
				markupURL, registrationURL, portletMgtURL, handle,
				registrationProperties, userAttributes, ModelUtil
						.createTitle(locale.getLanguage(), title), ModelUtil
						.createDescription(locale.getLanguage(), desc),
				portalVersion);
	}

	/**
	 * Same as the overload without a version, but the eleven-argument Detail keeps portalVersion.
	 */
	public static Command create(EditingDomain domain, EObject owner,
			String wsdlURL, String serviceDescriptionURL, String markupURL,
			String registrationURL, String portletMgtURL, String handle,
			Map registrationProperties, Collection userAttributes,
			Title title, Description desc, String portalVersion) {
		Detail detail = new Detail(wsdlURL, serviceDescriptionURL, markupURL,
				registrationURL, portletMgtURL, handle, registrationProperties,
				userAttributes, title, desc, portalVersion);
		return domain.createCommand(AddProducerCommand.class, new CommandParameter(
				owner, detail, null));
	}

	/**
	 * The locale string is used directly as the language code, without going through Locale.
	 */
	public AddProducerCommand(EditingDomain domain, EObject owner,
			String wsdlURL, String serviceDescriptionURL, String markupURL,
			String registrationURL, String portletMgtURL, String handle,
			Map registrationProperties, Collection userAttributes,
			String title, String desc, String locale) {
		this(domain, owner, wsdlURL, serviceDescriptionURL, markupURL,
				registrationURL, portletMgtURL, handle, registrationProperties,
				userAttributes, ModelUtil.createTitle(locale, title), ModelUtil
						.createDescription(locale, desc));
	}

	/**
	 * Generates a new UID from the service type name. Each construction therefore creates a
	 * distinct producer, and that UID later becomes the uniquename parameter. No portal version is
	 * passed.
	 */
	public AddProducerCommand(EditingDomain domain, EObject owner,
			String wsdlURL, String serviceDescriptionURL, String markupURL,
			String registrationURL, String portletMgtURL, String handle,
			Map registrationProperties, Collection userAttributes,
			Title title, Description desc) {
		super(domain, owner, ApplicationElementType.SERVICE_LITERAL, title,
				null, -1, ModelUtil
						.getUID(ApplicationElementType.SERVICE_LITERAL.getName()));
		super.setLabel(Messages._UI_AddProducerCommand_0);
		// desc is inherited state, set after super() because the superclass constructor takes no
		// description.
		this.desc = desc;
		setParentUniqueName("wps.wsrp-producer");
		createParameters(wsdlURL, serviceDescriptionURL, markupURL,
				registrationURL, portletMgtURL, handle, null,
				registrationProperties, userAttributes);
	}

	/**
	 * portalVersion comes before registrationProperties here, an order unlike the Detail
	 * constructor and the other constructors. Callers must match it.
	 */
	public AddProducerCommand(EditingDomain domain, EObject owner,
			String wsdlURL, String serviceDescriptionURL, String markupURL,
			String registrationURL, String portletMgtURL, String handle,
			String portalVersion, Map registrationProperties,
			Collection userAttributes, Title title, Description desc) {
		super(domain, owner, ApplicationElementType.SERVICE_LITERAL, title,
				null, -1, ModelUtil
						.getUID(ApplicationElementType.SERVICE_LITERAL.getName()));
		super.setLabel(Messages._UI_AddProducerCommand_0);
		this.desc = desc;
		setParentUniqueName("wps.wsrp-producer");
		createParameters(wsdlURL, serviceDescriptionURL, markupURL,
				registrationURL, portletMgtURL, handle, portalVersion,
				registrationProperties, userAttributes);
	}

	/**
	 * Adds parameters in a fixed order: wsdl-url, then the optional URLs and handle, then the
	 * registration properties, the user attributes and the update flag, and uniquename last.
	 */
	private void createParameters(String wsdlURL,
			String serviceDescriptionURL, String markupURL,
			String registrationURL, String portletMgtURL, String handle,
			String portalVersion, Map registrationProperties,
			Collection userAttributes) {
		if (parameters == null) {
			parameters = new ArrayList();
		}
		// wsdl-url is the only endpoint added unconditionally; it is written even when it is null.
		parameters.add(ModelUtil.createParameter("wsdl-url", wsdlURL));
		if (serviceDescriptionURL != null) {
			parameters.add(ModelUtil.createParameter(
					"service-description-url", serviceDescriptionURL));
		}
		if (portletMgtURL != null) {
			parameters.add(ModelUtil.createParameter("portlet-mgt-url",
					portletMgtURL));
		}
		if (handle != null) {
			parameters.add(ModelUtil.createParameter("handle", handle));
		}
		if (markupURL != null) {
			parameters
					.add(ModelUtil.createParameter("markup-url", markupURL));
		}
		if (registrationURL != null) {
			parameters.add(ModelUtil.createParameter("registration-url",
					registrationURL));
		}
		// Each entry becomes its own parameter with the prefix "REGISTRATION_PROP_"; {"consumer":
		// "x"} gives REGISTRATION_PROP_consumer=x. Keys and values must be Strings, or the casts
		// throw ClassCastException. The order follows the map's iteration.
		if (registrationProperties != null) {
			Iterator iter = registrationProperties.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				String value = (String) registrationProperties.get(key);
				parameters.add(ModelUtil.createParameter(
						"REGISTRATION_PROP_" + key, value));
			}
		}
		// The whole collection goes into one parameter through the collection-taking
		// createParameter overload.
		if (userAttributes != null) {
			parameters.add(ModelUtil.createParameter("userattributes",
					userAttributes));
		}
		// This is a substring match: "6.1.0" adds update=set, while null or "7.0" adds nothing.
		if (portalVersion != null && portalVersion.indexOf("6.1") != -1) {
			parameters.add(ModelUtil.createParameter("update", "set"));
		}
		// uniqueName was set by the superclass constructor from the UID generated in this class's
		// constructor.
		parameters.add(ModelUtil.createParameter("uniquename", uniqueName));
	}

}
