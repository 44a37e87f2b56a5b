/*
 * Builds a ServiceDescription from the reply to a WSRP service description request. The
 * constructor calls the inherited parse, which skips faults and passes the first body child to
 * doParse. doParse fills the single ServiceDescription field section by section, handing offered
 * portlets, registration property descriptions and the resource list to private helpers that
 * create their own objects and attach them to the passed description. All lookups go through the
 * base class search helpers, which match direct children by local name and return null when
 * nothing matches, so an absent section leaves the matching property unset or null.
 */
package com.ibm.etools.portal.internal.wsrp.connection;

import com.ibm.etools.portal.internal.wsrp.types.CookieProtocol;
import com.ibm.etools.portal.internal.wsrp.types.ItemDescription;
import com.ibm.etools.portal.internal.wsrp.types.LocalizedString;
import com.ibm.etools.portal.internal.wsrp.types.MarkupType;
import com.ibm.etools.portal.internal.wsrp.types.ModelDescription;
import com.ibm.etools.portal.internal.wsrp.types.ModelTypes;
import com.ibm.etools.portal.internal.wsrp.types.PortletDescription;
import com.ibm.etools.portal.internal.wsrp.types.PropertyDescription;
import com.ibm.etools.portal.internal.wsrp.types.Resource;
import com.ibm.etools.portal.internal.wsrp.types.ResourceList;
import com.ibm.etools.portal.internal.wsrp.types.ResourceValue;
import com.ibm.etools.portal.internal.wsrp.types.ServiceDescription;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.NodeList;

public class PortalServiceDescriptionResponse extends PortalWSRPResponse {

	private ServiceDescription fServiceDescription;

	public PortalServiceDescriptionResponse(SOAPMessage reply) {
		parse(reply);
	}

	/**
	 * Maps each resources child of the resourceList element to a Resource with its resourceName
	 * attribute, values and extensions. The result array is created on the first resource that has
	 * values children, and each entry keeps the index of its source element. With three resources
	 * where only the second has values, ress has length three and only index 1 filled.
	 */
	private void handleResourceList(SOAPElement element,
			ServiceDescription serviceDescription) {
		if (element == null)
			return;
		SOAPElement[] resources = findElements(element, "resources");
		if (resources == null)
			return;
		
		Resource[] ress = null;
		for (int i = 0; i < resources.length; i++) {
			Resource res = new Resource();
			res.setResourceName(resources[i].getAttribute("resourceName"));
			SOAPElement[] values = findElements(resources[i], "values");
			if (values != null) {
				ResourceValue[] rvs = new ResourceValue[values.length];
				for (int j = 0; j < values.length; j++) {
					ResourceValue rv = new ResourceValue();
					rv.setValue(findElementValue(values[j], "value"));
					handleExtensions(findElements(values[j], "extensions"), rv);
					rvs[j] = rv;
				}
				// rvs cannot be empty here, because findElements returns null rather than an empty
				// array.
				if (rvs.length > 0)
					res.setValues(rvs);
				handleExtensions(findElements(resources[i], "extensions"), res);
				if (ress == null)
					ress = new Resource[resources.length];
				ress[i] = res;

			}
		}

		// The list is attached only when at least one resource carried values.
		if (ress != null && ress.length > 0) {
			ResourceList resourceList = new ResourceList();
			resourceList.setResources(ress);
			serviceDescription.setResourceList(resourceList);
		}

	}

	/**
	 * Builds the ModelDescription for the registration property section from its
	 * propertyDescriptions, the raw children of modelTypes and its extensions. It is attached only
	 * if at least one of those three ended up set.
	 */
	private void handleRegistrationPropertyDescription(SOAPElement element,
			ServiceDescription serviceDesc) {
		if (element == null)
			return;
		ModelDescription md = new ModelDescription();
		SOAPElement[] propertyDescriptions = findElements(element,
				"propertyDescriptions");
		handlePropertyDescriptions(propertyDescriptions, md);
		SOAPElement modelTypes = findElement(element,
				"modelTypes");
		
		if(modelTypes != null) {
			NodeList children = modelTypes.getChildNodes();
			if(children != null && children.getLength() > 0) {
				// Every child node of modelTypes is cast to SOAPElement and stored unchanged as
				// open content.
				SOAPElement[] soapElements = new SOAPElement[children.getLength()];
				for(int i = 0; i < children.getLength(); i++) {
					soapElements[i] = (SOAPElement)children.item(i);
				}
				ModelTypes mt = new ModelTypes();
				mt.set_any(soapElements);
				md.setModelTypes(mt);
			}
		}
		
		handleExtensions(findElements(element, "extensions"), md);
		if (md.getPropertyDescriptions() != null || md.getModelTypes() != null || md.getExtensions() != null) {
			serviceDesc.setRegistrationPropertyDescription(md);
		}
	}

	/**
	 * Converts each property description element into a PropertyDescription with label, hint,
	 * extensions, name attribute and optional type, keeping input order. The result array has one
	 * entry per input element.
	 */
	private void handlePropertyDescriptions(
			SOAPElement[] propertyDescriptions, ModelDescription md) {
		if (propertyDescriptions == null)
			return;
		PropertyDescription[] result = null;
		for (int i = 0; i < propertyDescriptions.length; i++) {
			PropertyDescription pd = new PropertyDescription();
			pd.setLabel(getLocalizedString(findElement(
					propertyDescriptions[i], "label")));
			pd.setHint(getLocalizedString(findElement(propertyDescriptions[i],
					"hint")));
			handleExtensions(findElements(propertyDescriptions[i], "extensions"), pd);
			pd.setName(propertyDescriptions[i].getAttribute("name"));
			String type = null;
			// The type is read only when the attribute is present, and the raw attribute text is
			// used as the local part of the QName.
			boolean hasAttr = propertyDescriptions[i].hasAttribute("type");
			if (hasAttr) {
				type = propertyDescriptions[i].getAttribute("type");
			}
			if (type != null) {
				pd.setType(new QName(type));
			}

			if (result == null) {
				result = new PropertyDescription[propertyDescriptions.length];
			}
			result[i] = pd;

		}

		md.setPropertyDescriptions(result);
	}

	/**
	 * Produces one PortletDescription per offeredPortlets element, in order, and sets the offered
	 * portlets whenever the input is non-null. For each portlet it reads the handle, markup types,
	 * group, localized texts, keywords, user categories and profile items, then the boolean flags.
	 */
	private void handleOfferedPortlets(SOAPElement[] portlets,
			ServiceDescription serviceDesc) {
		if (portlets == null)
			return;
		PortletDescription[] result = new PortletDescription[portlets.length];
		for (int i = 0; i < portlets.length; i++) {
			PortletDescription pd = new PortletDescription();
			SOAPElement child = findElement(portlets[i], "portletHandle");
			pd.setPortletHandle(child.getValue());

			SOAPElement[] children = findElements(portlets[i], "markupTypes");
			handleMarkupTypes(children, pd);

			pd.setGroupID(findElementValue(portlets[i], "groupID"));
			LocalizedString s = getLocalizedString(findElement(portlets[i],
					"description"));
			pd.setDescription(s);
			s = getLocalizedString(findElement(portlets[i], "shortTitle"));
			pd.setShortTitle(s);
			s = getLocalizedString(findElement(portlets[i], "title"));
			pd.setTitle(s);
			s = getLocalizedString(findElement(portlets[i], "displayName"));
			pd.setDisplayName(s);
			children = findElements(portlets[i], "keywords");
			if (children != null) {
				LocalizedString[] keywordsArray = new LocalizedString[children.length];
				for (int j = 0; j < children.length; j++) {
					s = this.getLocalizedString(children[j]);
					keywordsArray[j] = s;
				}
				pd.setKeywords(keywordsArray);
			}
			pd.setUserCategories(this.findElementValues(portlets[i],
					"userCategories"));

			pd.setUserProfileItems(this.findElementValues(portlets[i],
					"userProfileItems"));
			// Each flag is set to Boolean.TRUE only when the element's value is true or 1;
			// otherwise it is left unset rather than set to false.
			child = findElement(portlets[i], "usesMethodGet");
			if (isTrueValue(child)) {
				pd.setUsesMethodGet(Boolean.TRUE);
			}
			child = findElement(portlets[i], "userContextStoredInSession");
			if (isTrueValue(child)) {
				pd.setUserContextStoredInSession(Boolean.TRUE);
			}
			child = findElement(portlets[i], "templatesStoredInSession");
			if (isTrueValue(child)) {
				pd.setTemplatesStoredInSession(Boolean.TRUE);
			}
			child = findElement(portlets[i], "hasUserSpecificState");
			if (isTrueValue(child)) {
				pd.setHasUserSpecificState(Boolean.TRUE);
			}

			child = findElement(portlets[i], "doesUrlTemplateProcessing");
			if (isTrueValue(child)) {
				pd.setDoesUrlTemplateProcessing(Boolean.TRUE);
			}

			result[i] = pd;
		}

		serviceDesc.setOfferedPortlets(result);
	}

	/**
	 * Each markupTypes element yields a MarkupType with its mime type, the value lists of modes,
	 * window states and locales, and its extensions. The array is attached only when there was at
	 * least one element.
	 */
	private void handleMarkupTypes(SOAPElement[] markupTypes,
			PortletDescription pd) {
		if (markupTypes == null)
			return;
		MarkupType[] result = null;

		for (int i = 0; i < markupTypes.length; i++) {
			MarkupType mt = new MarkupType();
			mt.setMimeType(findElementValue(markupTypes[i], "mimeType"));
			mt.setModes(findElementValues(markupTypes[i], "modes"));
			mt.setWindowStates(findElementValues(markupTypes[i], "windowStates"));
			mt.setLocales(findElementValues(markupTypes[i], "locales"));
			handleExtensions(findElements(markupTypes[i], "extensions"), mt);
			if (result == null) {
				result = new MarkupType[markupTypes.length];
			}
			result[i] = mt;
		}
		if (result != null) {
			pd.setMarkupTypes(result);
		}
	}

	public ServiceDescription getServiceDescription() {
		return fServiceDescription;
	}

	/**
	 * Fills a fresh ServiceDescription section by section. requiresRegistration is always set, and
	 * is false when the element is missing or its value is not true or 1.
	 */
	protected void doParse(SOAPElement serviceDescriptionResponse) {
		fServiceDescription = new ServiceDescription();
		SOAPElement reg = findElement(serviceDescriptionResponse,
				"requiresRegistration");
		fServiceDescription.setRequiresRegistration(isTrueValue(reg));

		// offeredPortlets
		SOAPElement[] children = findElements(serviceDescriptionResponse,
				"offeredPortlets");
		handleOfferedPortlets(children, fServiceDescription);

		// userCategoryDescriptions
		children = findElements(serviceDescriptionResponse,
				"userCategoryDescriptions");
		// getItemDescriptions returns null for a missing section, so each of these four setters
		// may receive null.
		ItemDescription[] userCategoryDescription = getItemDescriptions(children);
		fServiceDescription
				.setUserCategoryDescriptions(userCategoryDescription);
		// customUserProfileItemDescriptions
		children = findElements(serviceDescriptionResponse,
				"customUserProfileItemDescriptions");

		ItemDescription[] customUserProfile = getItemDescriptions(children);
		fServiceDescription
				.setCustomUserProfileItemDescriptions(customUserProfile);
		// customWindowStateDescriptions
		children = findElements(serviceDescriptionResponse,
				"customWindowStateDescriptions");
		ItemDescription[] customWindowState = getItemDescriptions(children);
		fServiceDescription.setCustomWindowStateDescriptions(customWindowState);

		// customModeDescriptions

		children = findElements(serviceDescriptionResponse,
				"customModeDescriptions");
		ItemDescription[] customMode = getItemDescriptions(children);
		fServiceDescription.setCustomModeDescriptions(customMode);

		String value = findElementValue(serviceDescriptionResponse,
				"requiresInitCookie");
		// The init cookie protocol is wrapped only when the element is present.
		if (value != null) {
			fServiceDescription.setRequiresInitCookie(new CookieProtocol(value));
		}

		handleRegistrationPropertyDescription(findElement(
				serviceDescriptionResponse, "registrationPropertyDescription"),
				fServiceDescription);
		fServiceDescription.setLocales(findElementValues(
				serviceDescriptionResponse, "locales"));
		handleResourceList(findElement(serviceDescriptionResponse,
				"resourceList"), fServiceDescription);

		handleExtensions(findElements(serviceDescriptionResponse,
				"extensions"), fServiceDescription);

	}

	public boolean existsResponse() {
		// True whenever doParse ran, since doParse always creates the description, and also true
		// when a fault was parsed.
		if (fServiceDescription == null && !isFault()) {
			return false;
		}
		
		return true;
	}

	

}
