/*
 * Holds what a WSRP producer says about one portlet it offers, as plain fields filled one at a
 * time through setters. Only the handle, description and title can be read back here. No
 * constructor sets anything, so every field stays null until its setter runs. Each setter stores
 * the reference it is given, arrays included, with no copy or check, so a caller that later
 * changes an array it passed in also changes this object.
 */
package com.ibm.etools.portal.internal.wsrp.types;

/** Written for the build (in no part): the WSRP 1.0 PortletDescription type as the editor's WSRP consumer fills it from a producer's SOAP replies. */
public class PortletDescription extends ExtensibleTypeImpl {
	/**
	 * The key that picks out this portlet among the producer's offered portlets; null until
	 * setPortletHandle is called.
	 */
	private String portletHandle;
	/**
	 * Several markup types may be listed; an unset array stays null rather than empty.
	 */
	private MarkupType[] markupTypes;
	private String groupID;
	private LocalizedString description;
	private LocalizedString shortTitle;
	/**
	 * title, shortTitle and displayName are separate LocalizedString values; getTitle returns only
	 * the first of these.
	 */
	private LocalizedString title;
	private LocalizedString displayName;
	private LocalizedString[] keywords;
	private String[] userCategories;
	private String[] userProfileItems;
	/**
	 * These five flags use Boolean rather than boolean, so null (never set) stays distinct from an
	 * explicit false. Code that unboxes one must handle null or it throws NullPointerException.
	 */
	private Boolean usesMethodGet;
	private Boolean userContextStoredInSession;
	private Boolean templatesStoredInSession;
	private Boolean hasUserSpecificState;
	private Boolean doesUrlTemplateProcessing;

	public String getPortletHandle() {
		return portletHandle;
	}

	public void setPortletHandle(String portletHandle) {
		this.portletHandle = portletHandle;
	}

	public void setMarkupTypes(MarkupType[] markupTypes) {
		this.markupTypes = markupTypes;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public LocalizedString getDescription() {
		return description;
	}

	public void setDescription(LocalizedString description) {
		this.description = description;
	}

	public void setShortTitle(LocalizedString shortTitle) {
		this.shortTitle = shortTitle;
	}

	public LocalizedString getTitle() {
		return title;
	}

	public void setTitle(LocalizedString title) {
		this.title = title;
	}

	public void setDisplayName(LocalizedString displayName) {
		this.displayName = displayName;
	}

	public void setKeywords(LocalizedString[] keywords) {
		this.keywords = keywords;
	}

	public void setUserCategories(String[] userCategories) {
		this.userCategories = userCategories;
	}

	public void setUserProfileItems(String[] userProfileItems) {
		this.userProfileItems = userProfileItems;
	}

	public void setUsesMethodGet(Boolean usesMethodGet) {
		this.usesMethodGet = usesMethodGet;
	}

	public void setUserContextStoredInSession(Boolean userContextStoredInSession) {
		this.userContextStoredInSession = userContextStoredInSession;
	}

	public void setTemplatesStoredInSession(Boolean templatesStoredInSession) {
		this.templatesStoredInSession = templatesStoredInSession;
	}

	public void setHasUserSpecificState(Boolean hasUserSpecificState) {
		this.hasUserSpecificState = hasUserSpecificState;
	}

	public void setDoesUrlTemplateProcessing(Boolean doesUrlTemplateProcessing) {
		this.doesUrlTemplateProcessing = doesUrlTemplateProcessing;
	}
}
