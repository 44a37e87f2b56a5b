/*
 * Extends AbstractPortalModelHelper with the values and navigation structure for portal version
 * 6.1: fixed unique names, default ordinals, the parameter lists written onto labels, pages and
 * internal URL links, and titles loaded from resource keys. The label, page and link parameter
 * setters share setThemePolicy, setPageIcon and setHidden, which choose values by comparing the
 * element's unique name with the name getters. addVersionSpecificNodes starts the build and adds
 * the Site Map, Quick Links, Theme Links and Web 2.0 page subtrees to the passed topology, using
 * label, link, page, row, column and window helpers inherited from the base class. The build
 * methods write straight into that topology, and when a creation step yields null they return
 * early, leaving any parts already added in place.
 */
package com.ibm.etools.portal.internal.model.support;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.Window;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WP61PortalModelHelper extends AbstractPortalModelHelper {
	/**
	 * Holds the topology last passed to addWeb20Page.
	 */
	private IbmPortalTopology topology;
	/**
	 * Package-private, so only code in this package can create the helper; the version string goes
	 * unchanged to the base class.
	 */
	WP61PortalModelHelper(String portalVersion) {
		super(portalVersion);
	}

	/* WPS 6.1 */
	public String getHomeUniqueName() {
		// Several of these names are dotted paths in which a child is its parent's name plus one
		// segment, e.g. ibm.portal.Quick Links.Home under ibm.portal.Quick Links. The setters
		// below match names with equals, so changing a string here also changes the ordinal, icon,
		// theme policy and Hidden flag that element receives.
		return "ibm.portal.Home"; //$NON-NLS-1$
	}
	public String getAdministrationUniqueName() {
		return "ibm.portal.Administration"; //$NON-NLS-1$
	}
	public String getTaskPageDefinitionsUniqueName() {
		return "ibm.portal.TaskPageDefinition"; //$NON-NLS-1$
	}
	public String getSiteMapUniqueName() {
		// Names the Site Map page, which is placed under the Site Map label returned by the next
		// getter; the internal links built below target the label, not this page.
		return "ibm.portal.Site Map.Site Map"; //$NON-NLS-1$
	}
	public String getSiteMapLabelUniqueName() {
		return "ibm.portal.Site Map"; //$NON-NLS-1$
	}
	public String getQuickLinksUniqueName() {
		return "ibm.portal.Quick Links"; //$NON-NLS-1$
	}
	public String getQuickLinkHomeUniqueName() {
		return "ibm.portal.Quick Links.Home"; //$NON-NLS-1$
	}
	public String getQuickLinkAdministrationUniqueName() {
		return "ibm.portal.Quick Links.Administration"; //$NON-NLS-1$
	}
	public String getQuickLinkSiteMapUniqueName() {
		return "ibm.portal.Quick Links.Site Map"; //$NON-NLS-1$
	}
	public String getThemeLinksUniqueName() {
		return "ibm.portal.ThemeLinks"; //$NON-NLS-1$
	}
	public String getThemeLinksBannerLinksUniqueName() {
		return "ibm.portal.ThemeLinks.BannerLinks"; //$NON-NLS-1$
	}
	public String getThemeLinksFooterLinksUniqueName() {
		return "ibm.portal.ThemeLinks.FooterLinks"; //$NON-NLS-1$
	}
	public String getThemeLinksCollapsedQuickLinksShelfLinksUniqueName() {
		// The collapsed shelf is the one name that setHidden marks with Hidden false; the expanded
		// shelf, banner and footer labels get Hidden true.
		return "ibm.portal.ThemeLinks.CollapsedQuickLinksShelfLinks"; //$NON-NLS-1$
	}
	public String getThemeLinksCollapsedQuickLinksShelfLinksHomeUniqueName() {
		return "ibm.portal.ThemeLinks.CollapsedQuickLinksShelfLinks.Home"; //$NON-NLS-1$
	}
	public String getThemeLinksCollapsedQuickLinksShelfLinksAdministrationUniqueName() {
		return "ibm.portal.ThemeLinks.CollapsedQuickLinksShelfLinks.Administration"; //$NON-NLS-1$
	}
	public String getThemeLinksCollapsedQuickLinksShelfLinksMessagingUniqueName() {
		return "ibm.portal.ThemeLinks.CollapsedQuickLinksShelfLinks.Messaging"; //$NON-NLS-1$
	}
	public String getThemeLinksCollapsedQuickLinksShelfLinksSiteMapUniqueName() {
		return "ibm.portal.ThemeLinks.CollapsedQuickLinksShelfLinks.Site Map"; //$NON-NLS-1$
	}
	public String getThemeLinksExpandedQuickLinksShelfLinksUniqueName() {
		return "ibm.portal.ThemeLinks.ExpandedQuickLinksShelfLinks"; //$NON-NLS-1$
	}
	public String getThemeLinksExpandedQuickLinksShelfLinksExploreUniqueName() {
		return "ibm.portal.ThemeLinks.ExpandedQuickLinksShelfLinks.Explore"; //$NON-NLS-1$
	}
	public String getThemeLinksExpandedQuickLinksShelfLinksExploreHomeUniqueName() {
		return "ibm.portal.ThemeLinks.ExpandedQuickLinksShelfLinks.Explore.Home"; //$NON-NLS-1$
	}
	public String getThemeLinksExpandedQuickLinksShelfLinksSiteMapUniqueName() {
		return "ibm.portal.ThemeLinks.ExpandedQuickLinksShelfLinks.Site Map"; //$NON-NLS-1$
	}
	public String getThemeLinksExpandedQuickLinksShelfLinksAdministrationUniqueName() {
		return "ibm.portal.ThemeLinks.ExpandedQuickLinksShelfLinks.Administration"; //$NON-NLS-1$
	}
	public String getThemeLinksExpandedQuickLinksShelfLinksAdministrationManagePagesUniqueName() {
		return "ibm.portal.ThemeLinks.ExpandedQuickLinksShelfLinks.Administration.ManagePages"; //$NON-NLS-1$
	}
	public String getThemeLinksExpandedQuickLinksShelfLinksAdministrationThemesAndSkinsUniqueName() {
		return "ibm.portal.ThemeLinks.ExpandedQuickLinksShelfLinks.Administration.ThemesAndSkins"; //$NON-NLS-1$
	}
	public String getThemeLinksExpandedQuickLinksShelfLinksAdministrationWebModuleUniqueName() {
		return "ibm.portal.ThemeLinks.ExpandedQuickLinksShelfLinks.Administration.WebModules"; //$NON-NLS-1$
	}
	public String getMessagingUniqueName() {
		return "ibm.portal.Messaging"; //$NON-NLS-1$
	}
	public String getManagePagesUniqueName() {
		return "ibm.portal.Manage Pages"; //$NON-NLS-1$
	}
	public String getThemesAndSkinsUniqueName() {
		return "ibm.portal.Themes and Skins"; //$NON-NLS-1$
	}
	public String getWebModulesUniqueName() {
		return "ibm.portal.Web Modules"; //$NON-NLS-1$
	}
	public String getTaskListPageUniqueName() {
		return "ibm.portal.MyTasks"; //$NON-NLS-1$
	}
	/**
	 * The Web 2.0 page name is nested under the Home name but has no entry in
	 * getDefaultOrdinalFor; addWeb20Page passes its ordinal, 300, directly.
	 */
	public String getWeb20PageUniqueName() {
		return "ibm.portal.Home.Web20Introduction"; //$NON-NLS-1$
	}
	public String getWeb20ThemeUniqueName() {
		// Used as the themeref value of the Web 2.0 page, where every other page and label written
		// by this class gets "undefined".
		return "ibm.portal.theme.web20"; //$NON-NLS-1$
	}
	protected Title createTitleForHome(IVirtualComponent component, List languages) {
		// Builds a title from a resource key through the inherited createTitleFromKey; the Quick
		// Links Home entry and the Home links in the theme-link shelves reuse this same title.
		return createTitleFromKey(component, "_UI_ProjectUtil_0", languages); //$NON-NLS-1$
	}

	/*
	 * 
	 * label			ordinal
	 * HOME 			100
	 * ADMINISTRATION 	200
	 * 
	 * TASK_PAGE_DEFINITIONS 1900
	 * SITE_MAP 				1100
	 * LOGIN				 			1300
	 * SELF_CARE		 			1400
	 * QUICK_LINKS 			 		3100
	 * HOME									 100
	 * ADMINISTRATION 			200
	 * SITE_MAP			 				300	
	 */
	public String getDefaultOrdinalFor(String uniqueName) {
		// The checks run in order and the first equal name wins; because each test calls equals on
		// the fixed name, a null uniqueName matches none of them and falls through to the base
		// class. Example: "ibm.portal.Quick Links.Site Map" fails the first ten tests and returns
		// "300".
		if (getHomeUniqueName().equals(uniqueName)) {
			return "100"; //$NON-NLS-1$
		}
		if (getAdministrationUniqueName().equals(uniqueName)) {
			return "200"; //$NON-NLS-1$
		}
		if (getTaskPageDefinitionsUniqueName().equals(uniqueName)) {
			return "1900"; //$NON-NLS-1$
		}
		if (getSiteMapUniqueName().equals(uniqueName)) {
			// The Site Map page gets 100 while its parent label, checked next, gets 1100, so the
			// same ordinal value can appear at different levels of the tree.
			return "100"; //$NON-NLS-1$
		}
		if (getSiteMapLabelUniqueName().equals(uniqueName)) {
			return "1100"; //$NON-NLS-1$
		}
		
		if (getLoginUniqueName().equals(uniqueName)) {
			return "1300"; //$NON-NLS-1$
		}
		if (getSelfCareUniqueName().equals(uniqueName)) {
			return "1400"; //$NON-NLS-1$
		}
		if (getQuickLinksUniqueName().equals(uniqueName)) {
			return "3100"; //$NON-NLS-1$
		}
		// The three Quick Links children reuse the 100, 200 and 300 values of the top-level
		// entries; the values are only compared with their own siblings' ordinals.
		if (getQuickLinkHomeUniqueName().equals(uniqueName)) {
			return "100"; //$NON-NLS-1$
		}
		if (getQuickLinkAdministrationUniqueName().equals(uniqueName)) {
			return "200"; //$NON-NLS-1$
		}
		if (getQuickLinkSiteMapUniqueName().equals(uniqueName)) {
			return "300"; //$NON-NLS-1$
		}
		if (getThemeLinksUniqueName().equals(uniqueName)) {
			return "4100"; //$NON-NLS-1$
		}

		// Names not listed here, including the Web 2.0 page and the theme-link entries below
		// ThemeLinks, get whatever the base class returns.
		return super.getDefaultOrdinalFor(uniqueName);
	}
	/*
	 * WPS 6.1 Label
	 * 
	 * Active
	 * Ordinal
	 * skinref Undefined
	 * themeref Undefined
	 * supported-markup html
	 * uniquename
	 * ThemePolicy (to be set, according to the uniquename)
	 * PageIcon (to be set, according to the uniquename)
	 * Hidden	(to be set, according to the uniquename)
	 */
	protected void setLabelParameters(EList parameters, String uniqueName, String ordinal, int level) {

		// Parameters go into the list in this order: six fixed values first, then the
		// name-dependent ThemePolicy, PageIcon and Hidden entries, each of which may be absent.
		parameters.add(ModelUtil.createParameter("active", "true")); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("ordinal", ordinal)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("skinref", "undefined")); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("themeref", "undefined")); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("supported-markup", "html")); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("uniquename", uniqueName)); //$NON-NLS-1$

		// level decides whether a ThemePolicy entry is added at all; only labels and pages at
		// level 0 or 1 get one.
		setThemePolicy(parameters, uniqueName, level);
		setPageIcon(parameters, uniqueName);

		setHidden(parameters, uniqueName);
	}

	/*
	 * WPS 6.1 Page
	 * 
	 * Active
	 * Ordinal
	 * skinref Undefined
	 * themeref Undefined
	 * supported-markup html
	 * allportletsallowed true		(optional)
	 * bookmarkable					(optional)yes
	 * uniquename
	 * ignore-access-control-in-caches					(optional) false
	 * remote-cache-expiry								(optional) 0 
	 * remote-cache-scope		(CDATA)					(optional) NON-SHARED 
	 * ThemePolicy (to be set, according to the uniquename)
	 * PageIcon (to be set, according to the uniquename)
	 * Hidden	(to be set, according to the uniquename)
	 */
	protected void setPageParameters(EList parameters, String uniqueName, String ordinal, int level) {

		// Unlike a label, a page asks setSupportedMarkup for its markups, so Root and Home pages
		// list chtml and wml as well as html.
		parameters.add(ModelUtil.createParameter("active", "true")); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("ordinal", ordinal)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("skinref", "undefined")); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("themeref", "undefined")); //$NON-NLS-1$//$NON-NLS-2$

		setSupportedMarkup(parameters, uniqueName);

		parameters.add(ModelUtil.createParameter("allportletsallowed", "true")); //$NON-NLS-1$//$NON-NLS-2$

		// The bookmark and cache settings go in as metadata parameters, not plain ones; the last
		// three give remote caches an expiry of 0 and a NON-SHARED scope.
		parameters.add(ModelUtil.createMetadataParameter("bookmarkable", "yes", true)); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("uniquename", uniqueName));

		parameters.add(ModelUtil.createMetadataParameter("ignore-access-control-in-caches", "false", true)); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createMetadataParameter("remote-cache-expiry", "0", true)); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createMetadataParameter("remote-cache-scope", "NON-SHARED", true)); //$NON-NLS-1$ //$NON-NLS-2$

		setThemePolicy(parameters, uniqueName, level);
		setPageIcon(parameters, uniqueName);

		setHidden(parameters, uniqueName);
	}

	/*
	 * Set parameters for an internalURLLink
	 * 
	 * active
	 * ordinal
	 * type Internal 
	 * url
	 * uniquename
	 */
	protected void setInternalURLLinkParameters(EList parameters, String uniqueName, String ordinal, int level,
			String targetUniqueName, String targetURLName) {
		// A link writes no skinref, themeref or ThemePolicy; it has a type of internal and points
		// at another element through url or a metadata reference.
		parameters.add(ModelUtil.createParameter("active", "true")); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("ordinal", ordinal)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("type", "internal")); //$NON-NLS-1$//$NON-NLS-2$
		// When no separate URL name is given, the target's unique name doubles as the URL; e.g. a
		// link whose target is ibm.portal.Home and whose URL name is null gets url
		// ibm.portal.Home.
		String urlName = targetURLName;
		if (targetURLName == null) {
			urlName = targetUniqueName;
		}

		parameters.add(ModelUtil.createParameter("uniquename", uniqueName)); //$NON-NLS-1$

		// The target's unique name, not the link's, is passed on, so the supported markups follow
		// the target; icon and Hidden below still follow the link's own name.
		setSpecificURLandSupportedMarkup(parameters, targetUniqueName, urlName);

		setPageIcon(parameters, uniqueName);

		setHidden(parameters, uniqueName);
	}

	protected void setSpecificURLandSupportedMarkup(EList parameters, String uniqueName, String urlName) {
		// Any URL name other than the Messaging unique name is written as a url parameter followed
		// by the target's supported markups.
		if (!getMessagingUniqueName().equals(urlName)) {
			parameters.add(ModelUtil.createParameter("url", urlName)); //$NON-NLS-1$
			setSupportedMarkup(parameters, uniqueName);
		}
		else {
			// For Messaging, only an internalurl.refobjectid metadata entry naming the target is
			// written, with no url and no supported-markup parameter.
			parameters.add(ModelUtil.createMetadataParameter("internalurl.refobjectid", uniqueName, true)); //$NON-NLS-1$
		}
	}
	
	protected void setSupportedMarkup(EList parameters, String uniqueName) {
		parameters.add(ModelUtil.createParameter("supported-markup", "html")); //$NON-NLS-1$//$NON-NLS-2$
		// html is always written; Root and Home also list chtml and wml, passed through
		// ModelUtil.addParameter under the same supported-markup name.
		if (getRootUniqueName().equals(uniqueName) || getHomeUniqueName().equals(uniqueName)) {
			ModelUtil.addParameter(parameters, "supported-markup", "chtml"); //$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.addParameter(parameters, "supported-markup", "wml"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/*
	 * uniqueName Theme Policy (only set for levels below 2)
	 * 
	 * Root, Home, Site Map label, Quick Links theme/SingleTopNav
	 * Others theme/SingleTopNavMinimal
	 */
	protected void setThemePolicy(EList parameters, String uniqueName, int level) {
		// Levels 2 and above, such as the Site Map page at level 2 or the Web 2.0 page at level 3,
		// get no ThemePolicy entry.
		if (level < 2) {
			// Root, Home, the Site Map label and the Quick Links label get SingleTopNav; every
			// other name at level 0 or 1, e.g. the ThemeLinks label added at level 1, gets
			// SingleTopNavMinimal.
			if (!getRootUniqueName().equals(uniqueName) &&
					!getHomeUniqueName().equals(uniqueName) &&
					!getSiteMapLabelUniqueName().equals(uniqueName) && !getQuickLinksUniqueName().equals(uniqueName)) {
				parameters.add(ModelUtil.createMetadataParameter("ThemePolicy", "theme/SingleTopNavMinimal", true)); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				parameters.add(ModelUtil.createMetadataParameter("ThemePolicy", "theme/SingleTopNav", true)); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
	/*
	 * Sets the page icon matching the uniquename, if there is one
	 */
	protected void setPageIcon(EList parameters, String uniqueName) {
		// The branches are exclusive, so at most one PageIcon is added, and names that match none
		// of them, such as the Explore label, get no icon.
		if (getHomeUniqueName().equals(uniqueName) || getQuickLinkHomeUniqueName().equals(uniqueName) || 
				getThemeLinksCollapsedQuickLinksShelfLinksHomeUniqueName().equals(uniqueName)) {
			parameters.add(ModelUtil.createMetadataParameter("PageIcon", "icons/page/home.gif", true)); //$NON-NLS-1$ //$NON-NLS-2$
		} 
		else if (getLoginUniqueName().equals(uniqueName)){
			parameters.add(ModelUtil.createMetadataParameter("PageIcon", "icons/page/login.gif", true)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (getSelfCareUniqueName().equals(uniqueName)){
			parameters.add(ModelUtil.createMetadataParameter("PageIcon", "images/editmyprofile.gif", true)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		else if (getSiteMapLabelUniqueName().equals(uniqueName) || getQuickLinkSiteMapUniqueName().equals(uniqueName)) {
			parameters.add(ModelUtil.createMetadataParameter("PageIcon", "icons/page/sitemap.gif", true)); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (getQuickLinkAdministrationUniqueName().equals(uniqueName) || getThemeLinksCollapsedQuickLinksShelfLinksAdministrationUniqueName().equals(uniqueName)) {
			parameters.add(ModelUtil.createMetadataParameter("PageIcon", "icons/page/administration.gif", true)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (getThemeLinksCollapsedQuickLinksShelfLinksMessagingUniqueName().equals(uniqueName)) {
			parameters.add(ModelUtil.createMetadataParameter("PageIcon", "icons/page/messaging.gif", true)); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	protected void setHidden(EList parameters, String uniqueName) {
		// Hidden true is written for login, self-care, task page definitions, Quick Links,
		// ThemeLinks and the expanded-shelf, footer and banner labels; any other name except the
		// collapsed shelf gets no Hidden entry.
		if (getLoginUniqueName().equals(uniqueName) || getSelfCareUniqueName().equals(uniqueName) || getTaskPageDefinitionsUniqueName().equals(uniqueName) 
				|| getQuickLinksUniqueName().equals(uniqueName) || getThemeLinksUniqueName().equals(uniqueName)
				|| getThemeLinksExpandedQuickLinksShelfLinksUniqueName().equals(uniqueName)
				|| getThemeLinksFooterLinksUniqueName().equals(uniqueName)
				|| getThemeLinksBannerLinksUniqueName().equals(uniqueName)) {
			parameters.add(ModelUtil.createMetadataParameter("Hidden", "true", true)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// A separate if, not an else: only the collapsed shelf name gets an explicit Hidden false.
		if (getThemeLinksCollapsedQuickLinksShelfLinksUniqueName().equals(uniqueName)){
			parameters.add(ModelUtil.createMetadataParameter("Hidden", "false", true)); //$NON-NLS-1$ //$NON-NLS-2$			
		}
	}


	/**
	 * Each title comes from its own resource key through createTitleFromKey, using the languages
	 * list the caller passes in.
	 */
	protected Title createTitleForSiteMap(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_9", languages); //$NON-NLS-1$
	}
	protected Title createTitleForSiteMapPortlet(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_10", languages); //$NON-NLS-1$
	}
	protected Title createTitleForQuickLinks(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_11", languages); //$NON-NLS-1$
	}
	protected Title createTitleForQuickLinksHome(IVirtualComponent component, List languages) {
		// Quick Links Home reuses the Home title, and Quick Links Site Map further down reuses the
		// Site Map title, instead of keys of their own.
		return createTitleForHome(component, languages);
	}
	protected Title createTitleForQuickLinksAdministration(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_12", languages); //$NON-NLS-1$
	}
	protected Title createTitleForQuickLinksSiteMap(IVirtualComponent component, List languages) {
		return createTitleForSiteMap(component, languages);
	}
	protected Title createTitleForWeb20Page(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_13", languages); //$NON-NLS-1$
	}
	protected Title createTitleForThemeLinks(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_14", languages); //$NON-NLS-1$
	}
	protected Title createTitleForThemeLinksBannerLinks(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_15", languages); //$NON-NLS-1$
	}
	protected Title createTitleForThemeLinksCollapsedQuickLinksShelfLinks(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_16", languages); //$NON-NLS-1$
	}
	protected Title createTitleForThemeLinksExpandedQuickLinksShelfLinks(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_17", languages); //$NON-NLS-1$
	}
	protected Title createTitleForThemeLinksFooterLinks(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_18", languages); //$NON-NLS-1$
	}
	protected Title createTitleForMessaging(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_19", languages); //$NON-NLS-1$
	}
	protected Title createTitleForExplore(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_20", languages); //$NON-NLS-1$
	}
	protected Title createTitleForManagePages(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_21", languages); //$NON-NLS-1$
	}
	protected Title createTitleForThemesAndSkins(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_22", languages); //$NON-NLS-1$
	}
	protected Title createTitleForWebModules(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_23", languages); //$NON-NLS-1$
	}
	protected Title createTitleForAdministration(IVirtualComponent component, List languages) {
		return createTitleFromKey(component, "_UI_ProjectUtil_24", languages); //$NON-NLS-1$
	}
	/**
	 * Add the nodes specific to this portal version
	 * 
	 * @param topology
	 */
	protected void addVersionSpecificNodes(IVirtualComponent component, IbmPortalTopology topology, NavigationElement navContentRoot, List languages) {
		// addWeb20Page runs last and hangs its page under the first navigation child of
		// navContentRoot, so that child has to exist before this point.
		addSiteMap(component, topology, navContentRoot, languages);
		addQuickLinks(component, topology, navContentRoot, languages);
		addThemeLinks(component, topology, navContentRoot, languages);
		addWeb20Page(component, topology, navContentRoot, languages);
	}
	/**
	 * Builds the ThemeLinks label at level 1 with BannerLinks, the collapsed shelf, the expanded
	 * shelf and FooterLinks below it; the shelves hold internal links whose targets are the
	 * top-level unique names, and the expanded shelf nests Explore and Administration labels.
	 */
	private void addThemeLinks(IVirtualComponent component, IbmPortalTopology topology, NavigationElement navContentRoot, List languages) {
		// Theme Links
		NavigationElement themeLinks = addLabel(topology, createTitleForThemeLinks(component, languages), getThemeLinksUniqueName(), 1, navContentRoot);
		
		addLabel(topology, createTitleForThemeLinksBannerLinks(component, languages), getThemeLinksBannerLinksUniqueName(), 2, themeLinks);
		
		NavigationElement collapsedQL = addLabel(topology, createTitleForThemeLinksCollapsedQuickLinksShelfLinks(component, languages), getThemeLinksCollapsedQuickLinksShelfLinksUniqueName(), 2, themeLinks);
		// The collapsed shelf holds four links at level 3 to Home, Administration, Messaging and
		// the Site Map label; the Messaging link is the one that takes the refobjectid branch in
		// setSpecificURLandSupportedMarkup.
		addInternalURLLink(topology, createTitleForHome(component, languages), getThemeLinksCollapsedQuickLinksShelfLinksHomeUniqueName(), 3, getHomeUniqueName(), collapsedQL);
		addInternalURLLink(topology, createTitleForAdministration(component, languages), getThemeLinksCollapsedQuickLinksShelfLinksAdministrationUniqueName(), 3, getAdministrationUniqueName(), collapsedQL);
		addInternalURLLink(topology, createTitleForMessaging(component, languages), getThemeLinksCollapsedQuickLinksShelfLinksMessagingUniqueName(), 3, getMessagingUniqueName(), collapsedQL);
		// Site map links target the Site Map label name, not the Site Map page name.
		addInternalURLLink(topology, createTitleForSiteMap(component, languages), getThemeLinksCollapsedQuickLinksShelfLinksSiteMapUniqueName(), 3, getSiteMapLabelUniqueName(), collapsedQL);

		NavigationElement expandedQL = addLabel(topology, createTitleForThemeLinksExpandedQuickLinksShelfLinks(component, languages), getThemeLinksExpandedQuickLinksShelfLinksUniqueName(), 2, themeLinks);

		// Explore is a label, not a link, and holds a single Home link.
		NavigationElement explore = addLabel(topology, createTitleForExplore(component, languages), getThemeLinksExpandedQuickLinksShelfLinksExploreUniqueName(), 3, expandedQL);
		
		addInternalURLLink(topology, createTitleForHome(component, languages), getThemeLinksExpandedQuickLinksShelfLinksExploreHomeUniqueName(), 3, getHomeUniqueName(), explore);
		
		addInternalURLLink(topology, createTitleForSiteMap(component, languages), getThemeLinksExpandedQuickLinksShelfLinksSiteMapUniqueName(), 3, getSiteMapLabelUniqueName(), expandedQL);
		
		NavigationElement administration = addLabel(topology, createTitleForAdministration(component, languages), getThemeLinksExpandedQuickLinksShelfLinksAdministrationUniqueName(), 3, expandedQL);
		// These Administration links target the Manage Pages, Themes and Skins and Web Modules
		// names defined by the getters above.
		addInternalURLLink(topology, createTitleForManagePages(component, languages), getThemeLinksExpandedQuickLinksShelfLinksAdministrationManagePagesUniqueName(), 3, getManagePagesUniqueName(), administration);
		
		addInternalURLLink(topology, createTitleForThemesAndSkins(component, languages), getThemeLinksExpandedQuickLinksShelfLinksAdministrationThemesAndSkinsUniqueName(), 3, getThemesAndSkinsUniqueName(), administration);
		
		addInternalURLLink(topology, createTitleForWebModules(component, languages), getThemeLinksExpandedQuickLinksShelfLinksAdministrationWebModuleUniqueName(), 3, getWebModulesUniqueName(), administration);
		
		addInternalURLLink(topology, createTitleForSiteMap(component, languages), getQuickLinkSiteMapUniqueName(), 3, getSiteMapLabelUniqueName(), expandedQL);
		
		// FooterLinks is added as an empty label; setHidden marks it Hidden true.
		addLabel(topology, createTitleForThemeLinksFooterLinks(component, languages), getThemeLinksFooterLinksUniqueName(), 2, themeLinks);


	}
	/**
	 * Builds page, row and column, then a navigation element for the page; the page is added to
	 * the layout tree before its row exists, so a later null leaves a page without a row or
	 * without a navigation entry.
	 */
	private void addWeb20Page(IVirtualComponent component, IbmPortalTopology topology, NavigationElement navContentRoot, List languages) {
		this.topology = topology;
		
		// The page is created with ordinal 300 at level 3, so setThemePolicy adds nothing for it.
		Title title = createTitleForWeb20Page(component, languages);
		// page: Web 2.0
		LayoutElement page = createWeb20Page(getWeb20PageUniqueName(), title, "300", 3); //$NON-NLS-1$
		if (page == null) {
			return;
		}
		// add page
		topology.getLayoutTree().getLayoutElement().add(page);

		// row
		Container row = createRow();
		if (row == null) {
			return;
		}
		// Row and column each get ordinal 0, while the Site Map page uses 100 and 99.
		ModelUtil.setParameter(row.getParameter(), "ordinal", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		// add row
		page.getContainer().add(row);

		// column
		Container column = createColumn();
		if (column == null) {
			return;
		}
		ModelUtil.setParameter(column.getParameter(), "ordinal", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		// add column
		row.getContainer().add(column);
		// create navigation element that references the page
		NavigationElement navTask = createNavigationElement(page);
		if (navTask == null) {
			return;
		}
		// add it under the first child of the navigation root
		NavigationElement home = (NavigationElement) navContentRoot.getNavigationElement().get(0);
		// The first child of navContentRoot is taken as Home, and the new navigation element is
		// appended to its children.
		if (home != null) {
			home.getNavigationElement().add(navTask);
		}
	}
	/**
	 * Mirrors a page factory but writes the Web 2.0 parameter set; returns null only when the EMF
	 * factory yields no element.
	 */
	protected LayoutElement createWeb20Page(String uniqueName, Title title, String ordinal, int level) {
		TopologyFactory topologyFactory = TopologyFactory.eINSTANCE;
		LayoutElement page = topologyFactory.createLayoutElement();
		if (page == null) {
			return null;
		}
		// The element's own unique name is always a generated UID with the prefix page; the
		// uniquename parameter below carries the caller's name, e.g.
		// ibm.portal.Home.Web20Introduction, and uses the UID only when the caller passes null.
		String uname = ModelUtil.getUID("page"); //$NON-NLS-1$
		page.setUniqueName(uname);
		if (uniqueName == null) {
			uniqueName = uname;
		}
		// A null title leaves the page without one instead of failing.
		if (title != null) {
			page.setTitle(title);
		}
		setWeb20PageParameters(page.getParameter(), uniqueName, ordinal, level);
		return page;

	}
	protected void setWeb20PageParameters(EList parameters, String uniqueName, String ordinal, int level) {

		parameters.add(ModelUtil.createParameter("active", "true")); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("ordinal", ordinal)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("skinref", "undefined")); //$NON-NLS-1$//$NON-NLS-2$
		// Differs from setPageParameters only in this themeref value, which names the Web 2.0
		// theme instead of undefined.
		parameters.add(ModelUtil.createParameter("themeref", getWeb20ThemeUniqueName())); //$NON-NLS-1$

		setSupportedMarkup(parameters, uniqueName);

		parameters.add(ModelUtil.createParameter("allportletsallowed", "true")); //$NON-NLS-1$//$NON-NLS-2$

		parameters.add(ModelUtil.createMetadataParameter("bookmarkable", "yes", true)); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("uniquename", uniqueName));

		parameters.add(ModelUtil.createMetadataParameter("ignore-access-control-in-caches", "false", true)); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createMetadataParameter("remote-cache-expiry", "0", true)); //$NON-NLS-1$//$NON-NLS-2$
		parameters.add(ModelUtil.createMetadataParameter("remote-cache-scope", "NON-SHARED", true)); //$NON-NLS-1$ //$NON-NLS-2$

		setThemePolicy(parameters, uniqueName, level);
		setPageIcon(parameters, uniqueName);

		setHidden(parameters, uniqueName);
	}

	/* Config for Site Map */
	protected void addSiteMap(IVirtualComponent component, IbmPortalTopology topology, NavigationElement navContentRoot, List languages) {
		Title title;

			// Adds the Site Map label at level 1, creates a site map portlet entity in the portlet
			// application tree, then builds the Site Map page with one row, one column and one
			// window showing that portlet.
			NavigationElement siteMap = addLabel(topology, createTitleForSiteMap(component, languages), getSiteMapLabelUniqueName(), 1, navContentRoot);
			TopologyFactory topologyFactory = TopologyFactory.eINSTANCE;
			// add site map portlet
			ApplicationTree portletTree = ModelUtil.getPortletApplicationTree(topology);
			ApplicationElement siteMapPortlet = topologyFactory.createApplicationElement();
			if (siteMapPortlet != null) {
				EList sitemapParams = siteMapPortlet.getParameter();

				title = createTitleForSiteMapPortlet(component, languages);
				// The portlet element's unique name is a generated UID; the uniquename parameter
				// set further down holds the fixed value wps.p.Sitemap.
				siteMapPortlet.setUniqueName(ModelUtil.getUID("sitemap")); //$NON-NLS-1$
				siteMapPortlet.setTitle(title);
				siteMapPortlet.setType(ApplicationElementType.PORTLETENTITY_LITERAL);
				ModelUtil.setParameter(sitemapParams, "active", "true");//$NON-NLS-1$//$NON-NLS-2$
				ModelUtil.setParameter(sitemapParams, "portlet-name", "Sitemap");//$NON-NLS-1$//$NON-NLS-2$
				// These five parameters tie the portlet entity to the portlet named Sitemap and to
				// its web module and portlet application IDs.
				ModelUtil.setParameter(sitemapParams, "uniquename", "wps.p.Sitemap");//$NON-NLS-1$//$NON-NLS-2$
				ModelUtil.setParameter(sitemapParams, "web-app-uid", "sitemap.war.webmod");//$NON-NLS-1$//$NON-NLS-2$
				ModelUtil.setParameter(sitemapParams, "portlet-app-uid", "sitemap.war");//$NON-NLS-1$//$NON-NLS-2$
		
				portletTree.getApplicationElement().add(siteMapPortlet);
			}
			// page: Site Map
			title = createTitleForSiteMap(component, languages);
			// The ordinal comes from getDefaultOrdinalFor, which returns 100 for this page name;
			// level 2 keeps ThemePolicy off the page.
			LayoutElement elementSiteMap = createPage(getSiteMapUniqueName(), 
					title, getDefaultOrdinalFor(getSiteMapUniqueName()), 2);
			if (elementSiteMap == null) {
				return;
			}
			// page, row, and column
			LayoutTree layoutTree = topology.getLayoutTree();

			layoutTree.getLayoutElement().add(elementSiteMap);

			// row
			Container row = createRow();
			if (row == null) {
				return;
			}
			// Row ordinal 100 and column ordinal 99 are fixed values for this page's single row
			// and column.
			ModelUtil.setParameter(row.getParameter(), "ordinal", "100"); //$NON-NLS-1$ //$NON-NLS-2$
			// add row
			elementSiteMap.getContainer().add(row);
			// column
			Container column = createColumn();
			if (column == null) {
				return;
			}
			ModelUtil.setParameter(column.getParameter(), "ordinal", "99"); //$NON-NLS-1$ //$NON-NLS-2$
			// add column
			row.getContainer().add(column);
			// window
			title = createTitleForSiteMap(component, languages);
			Window window = createWindow(title);
			// The window refers to the portlet by the element's generated unique name set above,
			// not by its uniquename parameter.
			window.setApplicationElementRef(siteMapPortlet.getUniqueName());
			// add window
			column.getWindow().add(window);

			// create navigation element that references the page
			NavigationElement navTask = createNavigationElement(elementSiteMap);
			// The navigation element for the page is appended under the Site Map label created at
			// the start.
			if (navTask == null) {
				return;
			}
			// add it into navigation tree
			siteMap.getNavigationElement().add(navTask);
	}

	protected void addQuickLinks(IVirtualComponent component, IbmPortalTopology topology, NavigationElement navContentRoot, List languages) {
		// Quick Links
	 	NavigationElement quickLinks = addLabel(topology, createTitleForQuickLinks(component, languages), getQuickLinksUniqueName(), 1, navContentRoot);
		// Quick Links is a level-1 label holding three level-2 internal links to Home,
		// Administration and the Site Map label, each with its own unique name and title.
		addInternalURLLink(topology, createTitleForQuickLinksHome(component, languages), getQuickLinkHomeUniqueName(),
				2, getHomeUniqueName(), quickLinks);
		addInternalURLLink(topology, createTitleForQuickLinksAdministration(component, languages), getQuickLinkAdministrationUniqueName(),
				2, getAdministrationUniqueName(), quickLinks);
		addInternalURLLink(topology, createTitleForQuickLinksSiteMap(component, languages), getQuickLinkSiteMapUniqueName(),
				2, getSiteMapLabelUniqueName(), quickLinks);
	}
	
	/**
	 * These four getters give the fixed identifiers for the dynamic UI transformation: its unique
	 * name, web application UID, application UID and transformation name.
	 */
	public String getTransformationUniqueName() {
		return "wps.DynamicUITransformation";
	}
	public String getTransformationWebAppUID() {
		return "wps.dynamicui.transformationapp.webmod";
	}
	public String getTransformationAppUID() {
		return "wps.dynamicui.transformationapp";
	}
	public String getTransformationTransformationName() {
		return "DynamicUITransformation";
	}
}
