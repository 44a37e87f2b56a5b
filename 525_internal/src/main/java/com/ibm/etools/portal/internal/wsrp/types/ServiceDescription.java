/*
 * Holds the top-level answer a WSRP producer gives when asked to describe itself. That answer
 * includes the portlets it offers (PortletDescription), lists of item descriptions, the properties
 * a registration must carry (a ModelDescription, which in turn holds PropertyDescription entries),
 * the locales, and a ResourceList. Every member is set by reference through a setter, with no
 * copy. Only the registration flag and the registration property description can be read back
 * here.
 */
package com.ibm.etools.portal.internal.wsrp.types;

/** Written for the build (in no part): the WSRP 1.0 ServiceDescription type as the editor's WSRP consumer fills it from a producer's SOAP replies. */
public class ServiceDescription extends ExtensibleTypeImpl {
	/**
	 * A primitive boolean, unlike the Boolean flags of PortletDescription, so an unset value reads
	 * as false rather than null.
	 */
	private boolean requiresRegistration;
	private PortletDescription[] offeredPortlets;
	private ItemDescription[] userCategoryDescriptions;
	private ItemDescription[] customUserProfileItemDescriptions;
	private ItemDescription[] customWindowStateDescriptions;
	private ItemDescription[] customModeDescriptions;
	private CookieProtocol requiresInitCookie;
	/**
	 * Null when no description has been set; callers that read the registration properties must
	 * check for that before calling getPropertyDescriptions.
	 */
	private ModelDescription registrationPropertyDescription;
	private String[] locales;
	private ResourceList resourceList;

	/**
	 * The bean-style "is" prefix on a name that already starts with a verb is kept as written,
	 * because getters and setters are matched by name.
	 */
	public boolean isRequiresRegistration() {
		return requiresRegistration;
	}

	public void setRequiresRegistration(boolean requiresRegistration) {
		this.requiresRegistration = requiresRegistration;
	}

	public void setOfferedPortlets(PortletDescription[] offeredPortlets) {
		this.offeredPortlets = offeredPortlets;
	}

	public void setUserCategoryDescriptions(ItemDescription[] userCategoryDescriptions) {
		this.userCategoryDescriptions = userCategoryDescriptions;
	}

	public void setCustomUserProfileItemDescriptions(ItemDescription[] customUserProfileItemDescriptions) {
		this.customUserProfileItemDescriptions = customUserProfileItemDescriptions;
	}

	public void setCustomWindowStateDescriptions(ItemDescription[] customWindowStateDescriptions) {
		this.customWindowStateDescriptions = customWindowStateDescriptions;
	}

	public void setCustomModeDescriptions(ItemDescription[] customModeDescriptions) {
		this.customModeDescriptions = customModeDescriptions;
	}

	public void setRequiresInitCookie(CookieProtocol requiresInitCookie) {
		this.requiresInitCookie = requiresInitCookie;
	}

	public ModelDescription getRegistrationPropertyDescription() {
		return registrationPropertyDescription;
	}

	public void setRegistrationPropertyDescription(ModelDescription registrationPropertyDescription) {
		this.registrationPropertyDescription = registrationPropertyDescription;
	}

	public void setLocales(String[] locales) {
		this.locales = locales;
	}

	public void setResourceList(ResourceList resourceList) {
		this.resourceList = resourceList;
	}
}
