/*
 * Holds a fixed catalogue of property-page and folder descriptors for the portal attributes view,
 * and maps a model node to one of those pages. Each PortalPageDescriptor is built from an internal
 * name, a display label and a dotted identifier. Each PortalFolderDescriptor bundles an ordered
 * array of those page constants under its own name, label and identifier. The private FOLDERS
 * array fixes the search order: findPage asks PortalAttributesViewUtil.findPage for a page name,
 * then scans FOLDERS and each folder's pages and returns the first descriptor holding the
 * identical String. Every field is static final and is built during class initialization, so pages
 * must be declared before the folders that list them, and folders before FOLDERS.
 */
package com.ibm.etools.portal.internal.attrview;

import org.eclipse.emf.ecore.EObject;

/**
 * A purely static table with no instance state. Each constant is a single shared object, so the
 * same descriptor reference appears in every folder that lists it and is what findPage hands back.
 */
public class PortalAttributesViewSpecification {
    
    /**
     * Zero-length array visible within the package. Because it has no elements, one instance can
     * be handed out repeatedly with nothing in it for a receiver to change.
     */
    static final String[] NULL_STRING_LIST = new String[0];
    
    /**
     * The only page built with a null identifier. Its one folder, UNKNOWN_TAG_FOLDER, sits last in
     * FOLDERS, so findPage reaches it only after every other folder has been scanned.
     */
    public static final PortalPageDescriptor UNKNOWN_TAG_PAGE              = new PortalPageDescriptor("", "Unknown Tag", null);
    /**
     * No other page here uses the name "NavigationElementPage". It is the sole page of
     * NAVIGATION_ELEMENT_FOLDER, the first entry in FOLDERS, so findPage returns this descriptor
     * for that name.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE
        = new PortalPageDescriptor("NavigationElementPage", "Navigation Element", "com.ibm.etools.portal.editor.navProps");
    /**
     * "LabelLevel1Page" is also the name of NAVIGATION_ELEMENT_LABEL_LEVEL1_PARAMETERS_PAGE,
     * LABEL_LEVEL1_PAGE and LABEL_LEVEL1_PARAMETERS_PAGE. This descriptor heads the second folder
     * in FOLDERS, so findPage returns it for that name and never returns the other three.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_LABEL_LEVEL1_PAGE
        = new PortalPageDescriptor("LabelLevel1Page", "Navigation Element for Label Level1", "com.ibm.etools.portal.editor.labelProps");
    /**
     * Shares its name with the level-one label page above and differs only in label. Callers reach
     * it through NAVIGATION_ELEMENT_LABEL_LEVEL1_PARAMETERS_FOLDER rather than through findPage.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_LABEL_LEVEL1_PARAMETERS_PAGE
        = new PortalPageDescriptor("LabelLevel1Page", "Navigation Element for Label Level1, with Parameters", "com.ibm.etools.portal.editor.labelProps");
    /**
     * "PageLevel1Page" is the name of six page constants. This one is the first page of
     * NAVIGATION_ELEMENT_PAGE_LEVEL1_FOLDER, the earliest folder in FOLDERS that holds that name,
     * so it is the one findPage returns.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_LEVEL1_PAGE
        = new PortalPageDescriptor("PageLevel1Page", "Navigation Element for Page Level1", "com.ibm.etools.portal.editor.pageProps");
    /**
     * "LabelPage" is shared with NAVIGATION_ELEMENT_LABEL_PARAMETERS_PAGE, LABEL_PAGE and
     * LABEL_PARAMETERS_PAGE. The first two folders in FOLDERS do not use that name, so findPage
     * stops here, in the third folder.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_LABEL_PAGE
        = new PortalPageDescriptor("LabelPage", "Navigation Element for Label", "com.ibm.etools.portal.editor.labelProps");
    /**
     * Same name as NAVIGATION_ELEMENT_LABEL_PAGE with a different label. It shows up only through
     * the folder that lists it.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_LABEL_PARAMETERS_PAGE
        = new PortalPageDescriptor("LabelPage", "Navigation Element for Label, with Parameters", "com.ibm.etools.portal.editor.labelProps");
    /**
     * "LabelNoThemePage" is also used by LABEL_NO_THEME_PAGE. The navigation-element folder
     * holding this one comes earlier in FOLDERS, so findPage returns this descriptor.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_LABEL_NO_THEME_PAGE
        = new PortalPageDescriptor("LabelNoThemePage", "Navigation Element for Label, no theme", "com.ibm.etools.portal.editor.labelProps");
    /**
     * "PagePage" is the name of eight page constants. Trace for findPage: the first seven folders
     * in FOLDERS hold no page with that name, and NAVIGATION_ELEMENT_PAGE_FOLDER is eighth and
     * lists this descriptor first, so it is returned for every node that resolves to "PagePage".
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_PAGE
        = new PortalPageDescriptor("PagePage", "Navigation Element for Page", "com.ibm.etools.portal.editor.pageProps");
    /**
     * Carries the shared name "PagePage". It differs from NAVIGATION_ELEMENT_PAGE_PAGE only in
     * label.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_PARAMETERS_PAGE
        = new PortalPageDescriptor("PagePage", "Navigation Element for Page, with Parameters", "com.ibm.etools.portal.editor.pageProps");
    /**
     * Another "PageLevel1Page" descriptor. findPage resolves that name to
     * NAVIGATION_ELEMENT_PAGE_LEVEL1_PAGE first, so this one is reached only through its folder.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_LEVEL1_PARAMETERS_PAGE
        = new PortalPageDescriptor("PageLevel1Page", "Navigation Element for Page Level1, with Parameters", "com.ibm.etools.portal.editor.pageProps");
    /**
     * Despite the static wording in its label, the name is "PagePage". The static-page settings
     * themselves come from STATIC_PAGE, which the static folders list separately.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_STATIC_PAGE
        = new PortalPageDescriptor("PagePage", "Navigation Element for Static Page, with Parameters", "com.ibm.etools.portal.editor.pageProps");
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_LEVEL1_STATIC_PAGE
        = new PortalPageDescriptor("PageLevel1Page", "Navigation Element for Static Page Level1, with Parameters", "com.ibm.etools.portal.editor.pageProps");
    /**
     * A no-cache variant with the name "PagePage". Its folder omits PAGE_CACHE_PAGE and
     * WIRES_PAGE.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_NO_CACHE_PAGE
        = new PortalPageDescriptor("PagePage", "Navigation Element for Page, no cache", "com.ibm.etools.portal.editor.pageProps");
    /**
     * "PageNoThemePage" is shared with three other page constants.
     * NAVIGATION_ELEMENT_PAGE_NO_THEME_FOLDER is the earliest folder in FOLDERS holding it, so
     * findPage returns this descriptor for that name.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_NO_THEME_PAGE
        = new PortalPageDescriptor("PageNoThemePage", "Navigation Element for Page, no theme", "com.ibm.etools.portal.editor.pageProps");
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_PAGE_NO_THEME_OR_CACHE_PAGE
        = new PortalPageDescriptor("PageNoThemePage", "Navigation Element for Page, no theme or cache", "com.ibm.etools.portal.editor.pageProps");
    /**
     * "UrlLinkPage" is shared with URL_LINK_PAGE. The navigation-element URL folder precedes
     * URL_LINK_FOLDER in FOLDERS, so findPage returns this descriptor.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_URL_PAGE
        = new PortalPageDescriptor("UrlLinkPage", "Navigation Element for URL", "com.ibm.etools.portal.editor.urlProps");
    /**
     * URL_LINK_EXTERNAL_DEPLOYED_PAGE uses the same name. This descriptor wins in findPage because
     * its folder comes first in FOLDERS.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_URL_EXTERNAL_DEPLOYED_PAGE
        = new PortalPageDescriptor("UrlLinkExternalDeployedPage", "Navigation Element for URL, external, deployed", "com.ibm.etools.portal.editor.urlProps");
    /**
     * URL_LINK_DEPLOYED_PAGE uses the same name and the same identifier, and loses to this
     * descriptor in findPage by folder order.
     */
    public static final PortalPageDescriptor NAVIGATION_ELEMENT_URL_DEPLOYED_PAGE
        = new PortalPageDescriptor("UrlLinkDeployedPage", "Navigation Element for URL, deployed", "com.ibm.etools.portal.editor.urlProps");
    /**
     * Unique name. It heads PORTLET_ENTITY_FOLDER, which pairs it with TITLE_DISPLAY_PAGE rather
     * than TITLE_PAGE.
     */
    public static final PortalPageDescriptor PORTLET_ENTITY_PAGE
        = new PortalPageDescriptor("PortletEntityPage", "Portlet Entity", "com.ibm.etools.portal.editor.portalentityProps");
    public static final PortalPageDescriptor THEME_PAGE
        = new PortalPageDescriptor("ThemePage", "Theme", "com.ibm.etools.portal.editor.themeProps");
    /**
     * Has its own name but the same themeProps identifier as THEME_PAGE. Its folder pairs it with
     * TITLE_DISPLAY_PAGE, whereas THEME_FOLDER uses TITLE_PAGE.
     */
    public static final PortalPageDescriptor ADMIN_THEME_PAGE
        = new PortalPageDescriptor("AdminThemePage", "Admin Theme", "com.ibm.etools.portal.editor.themeProps");
    public static final PortalPageDescriptor SKIN_PAGE
        = new PortalPageDescriptor("SkinPage", "Skin", "com.ibm.etools.portal.editor.skinProps");
    /**
     * The plain label pages from here on reuse names already held by the navigation-element pages
     * above. Because the navigation-element folders precede the label folders in FOLDERS, findPage
     * never returns this descriptor; only LABEL_LEVEL1_FOLDER exposes it.
     */
    public static final PortalPageDescriptor LABEL_LEVEL1_PAGE
        = new PortalPageDescriptor("LabelLevel1Page", "Label Level1", "com.ibm.etools.portal.editor.labelProps");
    /**
     * "LabelPage" resolves in findPage to NAVIGATION_ELEMENT_LABEL_PAGE, so this descriptor is
     * reachable only through LABEL_FOLDER.
     */
    public static final PortalPageDescriptor LABEL_PAGE
        = new PortalPageDescriptor("LabelPage", "Label", "com.ibm.etools.portal.editor.labelProps");
    public static final PortalPageDescriptor LABEL_LEVEL1_PARAMETERS_PAGE
        = new PortalPageDescriptor("LabelLevel1Page", "Label Level1, with Parameters", "com.ibm.etools.portal.editor.labelProps");
    public static final PortalPageDescriptor LABEL_PARAMETERS_PAGE
        = new PortalPageDescriptor("LabelPage", "Label, with Parameters", "com.ibm.etools.portal.editor.labelProps");
    /**
     * Shares "LabelNoThemePage" with the navigation-element no-theme label page, which findPage
     * finds first.
     */
    public static final PortalPageDescriptor LABEL_NO_THEME_PAGE
        = new PortalPageDescriptor("LabelNoThemePage", "Label, no theme", "com.ibm.etools.portal.editor.labelProps");
    /**
     * The three Url Link pages repeat the names of the navigation-element URL pages. findPage
     * resolves those names to the earlier navigation-element descriptors.
     */
    public static final PortalPageDescriptor URL_LINK_PAGE
        = new PortalPageDescriptor("UrlLinkPage", "Url Link", "com.ibm.etools.portal.editor.urlProps");
    public static final PortalPageDescriptor URL_LINK_EXTERNAL_DEPLOYED_PAGE
        = new PortalPageDescriptor("UrlLinkExternalDeployedPage", "Url Link, external, deployed", "com.ibm.etools.portal.editor.urlProps");
    public static final PortalPageDescriptor URL_LINK_DEPLOYED_PAGE
        = new PortalPageDescriptor("UrlLinkDeployedPage", "Url Link, deployed", "com.ibm.etools.portal.editor.urlProps");
    /**
     * The plain Page descriptors down to PAGE_STATIC_PAGE repeat "PageLevel1Page", "PagePage" and
     * "PageNoThemePage". Those names resolve in findPage to the navigation-element page
     * descriptors, since their folders come first in FOLDERS.
     */
    public static final PortalPageDescriptor PAGE_LEVEL1_PAGE
        = new PortalPageDescriptor("PageLevel1Page", "Page Level1", "com.ibm.etools.portal.editor.pageProps");
    public static final PortalPageDescriptor PAGE_PAGE
        = new PortalPageDescriptor("PagePage", "Page", "com.ibm.etools.portal.editor.pageProps");
    public static final PortalPageDescriptor PAGE_NO_CACHE_PAGE
        = new PortalPageDescriptor("PagePage", "Page, no cache", "com.ibm.etools.portal.editor.pageProps");
    public static final PortalPageDescriptor PAGE_NO_THEME_PAGE
        = new PortalPageDescriptor("PageNoThemePage", "Page, no theme", "com.ibm.etools.portal.editor.pageProps");
    public static final PortalPageDescriptor PAGE_NO_THEME_OR_CACHE_PAGE
        = new PortalPageDescriptor("PageNoThemePage", "Page, no theme or cache", "com.ibm.etools.portal.editor.pageProps");
    /**
     * Unique name, listed in every page folder directly after TITLE_PAGE. No-cache and
     * no-theme-or-cache folders keep it even though they drop the cache and wires pages.
     */
    public static final PortalPageDescriptor PAGE_ALLOWED_PORTLETS_PAGE
        = new PortalPageDescriptor("PageAllowedPortletsPage", "Page, allowed portlets", "com.ibm.etools.portal.editor.pageProps");
    public static final PortalPageDescriptor PAGE_LEVEL1_PARAMETERS_PAGE
        = new PortalPageDescriptor("PageLevel1Page", "Page Level1, parameters", "com.ibm.etools.portal.editor.pageProps");
    public static final PortalPageDescriptor PAGE_PARAMETERS_PAGE
        = new PortalPageDescriptor("PagePage", "Page, parameters", "com.ibm.etools.portal.editor.pageProps");
    public static final PortalPageDescriptor PAGE_LEVEL1_STATIC_PAGE
        = new PortalPageDescriptor("PageLevel1Page", "Page Level1, static", "com.ibm.etools.portal.editor.pageProps");
    public static final PortalPageDescriptor PAGE_STATIC_PAGE
        = new PortalPageDescriptor("PagePage", "Page, static", "com.ibm.etools.portal.editor.pageProps");
    /**
     * Unique name. It appears in exactly the page folders whose identifier is page51Props; folders
     * without it use pageProps.
     */
    public static final PortalPageDescriptor PAGE_CACHE_PAGE
        = new PortalPageDescriptor("PageCachePage", "Page, cache options", "com.ibm.etools.portal.editor.pageProps");
    /**
     * Unique name. Parameters and static folders list it; in static folders it sits after
     * PAGE_CACHE_PAGE and before WIRES_PAGE.
     */
    public static final PortalPageDescriptor PARAMETERS_PAGE
        = new PortalPageDescriptor("ParametersPage", "Parameters", "com.ibm.etools.portal.editor.parametersProps");
    /**
     * Unique name. Every folder that lists it places it last, and each of those folders also lists
     * PAGE_CACHE_PAGE.
     */
    public static final PortalPageDescriptor WIRES_PAGE
        = new PortalPageDescriptor("WiresPage", "Wires", "com.ibm.etools.portal.editor.wiresProps");
    /**
     * Unique name. Only the four static folders list it, always as the third page, right after
     * TITLE_PAGE.
     */
    public static final PortalPageDescriptor STATIC_PAGE
        = new PortalPageDescriptor("StaticPage", "Static Page", "com.ibm.etools.portal.editor.staticpageProps");
    /**
     * Column, row and window pages each have a unique name and each is the single page of its own
     * folder.
     */
    public static final PortalPageDescriptor COLUMN_PAGE
        = new PortalPageDescriptor("ColumnPage", "Column", "com.ibm.etools.portal.editor.columnProps");
    public static final PortalPageDescriptor ROW_PAGE
        = new PortalPageDescriptor("RowPage", "Row", "com.ibm.etools.portal.editor.rowProps");
    public static final PortalPageDescriptor WINDOW_PAGE
        = new PortalPageDescriptor("WindowPage", "Window", "com.ibm.etools.portal.editor.windowProps");
    /**
     * Listed in most folders as the second page. It is a single shared object, so findPage returns
     * the same descriptor wherever it is first found; the scan reaches it in
     * NAVIGATION_ELEMENT_LABEL_LEVEL1_FOLDER.
     */
    public static final PortalPageDescriptor TITLE_PAGE
        = new PortalPageDescriptor("TitlePage", "Title", "com.ibm.etools.portal.editor.titleProps");
    /**
     * Used in place of TITLE_PAGE by PORTLET_ENTITY_FOLDER and ADMIN_THEME_FOLDER.
     */
    public static final PortalPageDescriptor TITLE_DISPLAY_PAGE
        = new PortalPageDescriptor("TitleDisplayPage", "Title - display only", "com.ibm.etools.portal.editor.titleProps");
    public static final PortalPageDescriptor GLOBAL_SETTINGS_PAGE
        = new PortalPageDescriptor("GlobalSettingsPage", "Global Settings", "com.ibm.etools.portal.editor.globalSettingsProps");
    /**
     * These four pages have distinct names but share the wsrpProducerProps identifier, and
     * together they make up WSRP_PRODUCER_FOLDER.
     */
    public static final PortalPageDescriptor WSRP_PRODUCER_PAGE
        = new PortalPageDescriptor("WSRPProducerPage", "WSRP Producer", "com.ibm.etools.portal.editor.wsrpProducerProps");
    public static final PortalPageDescriptor REGISTRATION_PAGE
        = new PortalPageDescriptor("RegistrationPage", "Registration", "com.ibm.etools.portal.editor.wsrpProducerProps");
    public static final PortalPageDescriptor USER_ATTRIBUTES_PAGE
        = new PortalPageDescriptor("UserAttributesPage", "User Attributes", "com.ibm.etools.portal.editor.wsrpProducerProps");
    public static final PortalPageDescriptor REMOTE_PORTLETS_PAGE
        = new PortalPageDescriptor("RemotePortletsPage", "Remote Portlets", "com.ibm.etools.portal.editor.wsrpProducerProps");
    
    /**
     * Folder entries have the form name, label, ordered page array, identifier. This is the only
     * folder with a null identifier, matching its page.
     */
    public static final PortalFolderDescriptor UNKNOWN_TAG_FOLDER = new PortalFolderDescriptor(
            "",
            "Unknown Tag",
            new PortalPageDescriptor[] {
                    UNKNOWN_TAG_PAGE
            },
            null);
    
    /**
     * Single-page folder and the first entry in FOLDERS, so its page is the first one findPage
     * compares.
     */
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_PAGE
            },
            "com.ibm.etools.portal.editor.navProps");
    
    /**
     * Many navigation-element folders share the name "NavigationElementFolder" and differ in label
     * and pages. Code that tells them apart therefore needs the descriptor object itself rather
     * than the folder name.
     */
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_LABEL_LEVEL1_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for Label Level1",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_LABEL_LEVEL1_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.labelProps");
    
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_LABEL_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for Label",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_LABEL_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.labelProps");
    
    /**
     * The parameters variant adds PARAMETERS_PAGE after TITLE_PAGE; otherwise it matches the plain
     * label folder.
     */
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_LABEL_LEVEL1_PARAMETERS_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for Label Level1, with Parameters",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_LABEL_LEVEL1_PARAMETERS_PAGE,
                    TITLE_PAGE,
                    PARAMETERS_PAGE
            },
            "com.ibm.etools.portal.editor.labelProps");
    
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_LABEL_PARAMETERS_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for Label, with Parameters",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_LABEL_PARAMETERS_PAGE,
                    TITLE_PAGE,
                    PARAMETERS_PAGE
            },
            "com.ibm.etools.portal.editor.labelProps");
    
    /**
     * Uses "NavigationElementNoThemeFolder" instead of the shared navigation-element folder name;
     * its page list has the same shape as the plain label folder.
     */
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_LABEL_NO_THEME_FOLDER = new PortalFolderDescriptor(
            "NavigationElementNoThemeFolder",
            "Navigation Element for Label, no theme",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_LABEL_NO_THEME_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.labelProps");
    
    /**
     * The folder identifier is page51Props, while its first page carries pageProps. Java allows
     * the trailing comma after WIRES_PAGE and adds no element for it.
     */
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_LEVEL1_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for Page Level1",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_PAGE_LEVEL1_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    
    /**
     * Same pages as the level-one page folder with PARAMETERS_PAGE inserted just before
     * WIRES_PAGE.
     */
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_LEVEL1_PARAMETERS_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for Page Level1, with Parameters",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_PAGE_LEVEL1_PARAMETERS_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    PARAMETERS_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    
    /**
     * The fullest page layout: title, static, allowed portlets, cache, parameters, wires. The
     * static folder at 247 uses the same order.
     */
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_LEVEL1_STATIC_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for Static Page Level1",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_PAGE_LEVEL1_STATIC_PAGE,
                    TITLE_PAGE,
                    STATIC_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    PARAMETERS_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    
    /**
     * Holds NAVIGATION_ELEMENT_PAGE_PAGE, the descriptor findPage returns for "PagePage", because
     * this is the eighth entry in FOLDERS and no earlier folder holds that name.
     */
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for Page",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_PAGE_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_PARAMETERS_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for Page, with Parameters",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_PAGE_PARAMETERS_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    PARAMETERS_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_STATIC_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for Static Page, with Parameters",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_PAGE_STATIC_PAGE,
                    TITLE_PAGE,
                    STATIC_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    PARAMETERS_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    
    /**
     * The no-cache variant drops PAGE_CACHE_PAGE and WIRES_PAGE, and its identifier falls back to
     * pageProps.
     */
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_NO_CACHE_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for Page, no cache",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_PAGE_NO_CACHE_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
            },
            "com.ibm.etools.portal.editor.pageProps");
    
    /**
     * Although it carries the no-theme folder name, it keeps the cache and wires pages and the
     * page51Props identifier. Only the folder and first-page names differ from
     * NAVIGATION_ELEMENT_PAGE_FOLDER.
     */
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_NO_THEME_FOLDER = new PortalFolderDescriptor(
            "NavigationElementNoThemeFolder",
            "Navigation Element for Page, no theme",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_PAGE_NO_THEME_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    
    /**
     * Combines both reductions: no-theme folder name, no cache or wires pages, and the pageProps
     * identifier.
     */
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_PAGE_NO_THEME_OR_CACHE_FOLDER = new PortalFolderDescriptor(
            "NavigationElementNoThemeFolder",
            "Navigation Element for Page, no theme or cache",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_PAGE_NO_THEME_OR_CACHE_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
            },
            "com.ibm.etools.portal.editor.pageProps");
    
    /**
     * The three URL folders pair one URL page with TITLE_PAGE. Each is listed in FOLDERS ahead of
     * the matching URL_LINK folder.
     */
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_URL_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for URL",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_URL_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.urlProps");
    
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_URL_EXTERNAL_DEPLOYED_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for URL, external, deployed",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_URL_EXTERNAL_DEPLOYED_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.urlProps");
    
    public static final PortalFolderDescriptor NAVIGATION_ELEMENT_URL_DEPLOYED_FOLDER = new PortalFolderDescriptor(
            "NavigationElementFolder",
            "Navigation Element for URL, deployed",
            new PortalPageDescriptor[] {
                    NAVIGATION_ELEMENT_URL_DEPLOYED_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.urlProps");
    
    /**
     * Pairs the portlet entity page with the display-only title page instead of TITLE_PAGE.
     */
    public static final PortalFolderDescriptor PORTLET_ENTITY_FOLDER = new PortalFolderDescriptor(
            "PortletEntityFolder",
            "Portlet Entity",
            new PortalPageDescriptor[] {
                    PORTLET_ENTITY_PAGE,
                    TITLE_DISPLAY_PAGE
            },
            "com.ibm.etools.portal.editor.portalentityProps");
    
    public static final PortalFolderDescriptor THEME_FOLDER = new PortalFolderDescriptor(
            "ThemeFolder",
            "Theme",
            new PortalPageDescriptor[] {
                    THEME_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.themeProps");
    
    /**
     * Admin theme uses the display-only title page, unlike THEME_FOLDER at 329.
     */
    public static final PortalFolderDescriptor ADMIN_THEME_FOLDER = new PortalFolderDescriptor(
            "AdminThemeFolder",
            "Admin Theme",
            new PortalPageDescriptor[] {
                    ADMIN_THEME_PAGE,
                    TITLE_DISPLAY_PAGE
            },
            "com.ibm.etools.portal.editor.themeProps");
    
    public static final PortalFolderDescriptor SKIN_FOLDER = new PortalFolderDescriptor(
            "SkinFolder",
            "Skin",
            new PortalPageDescriptor[] {
                    SKIN_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.skinProps");
    
    /**
     * The plain label folders share the name "LabelFolder" and mirror the navigation-element label
     * folders page for page.
     */
    public static final PortalFolderDescriptor LABEL_LEVEL1_FOLDER = new PortalFolderDescriptor(
            "LabelFolder",
            "Label Level1",
            new PortalPageDescriptor[] {
                    LABEL_LEVEL1_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.labelProps");
    
    public static final PortalFolderDescriptor LABEL_FOLDER = new PortalFolderDescriptor(
            "LabelFolder",
            "Label",
            new PortalPageDescriptor[] {
                    LABEL_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.labelProps");
    
    public static final PortalFolderDescriptor LABEL_LEVEL1_PARAMETERS_FOLDER = new PortalFolderDescriptor(
            "LabelFolder",
            "Label Level1, with Parameters",
            new PortalPageDescriptor[] {
                    LABEL_LEVEL1_PARAMETERS_PAGE,
                    TITLE_PAGE,
                    PARAMETERS_PAGE
            },
            "com.ibm.etools.portal.editor.labelProps");
    
    public static final PortalFolderDescriptor LABEL_PARAMETERS_FOLDER = new PortalFolderDescriptor(
            "LabelFolder",
            "Label, with Parameters",
            new PortalPageDescriptor[] {
                    LABEL_PARAMETERS_PAGE,
                    TITLE_PAGE,
                    PARAMETERS_PAGE
            },
            "com.ibm.etools.portal.editor.labelProps");
    
    /**
     * Named "LabelNoThemeFolder", the counterpart of NAVIGATION_ELEMENT_LABEL_NO_THEME_FOLDER.
     */
    public static final PortalFolderDescriptor LABEL_NO_THEME_FOLDER = new PortalFolderDescriptor(
            "LabelNoThemeFolder",
            "Label, no theme",
            new PortalPageDescriptor[] {
                    LABEL_NO_THEME_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.labelProps");
    
    /**
     * The plain URL folders share the name "UrlLinkFolder" and mirror the navigation-element URL
     * folders.
     */
    public static final PortalFolderDescriptor URL_LINK_FOLDER = new PortalFolderDescriptor(
            "UrlLinkFolder",
            "Url Link",
            new PortalPageDescriptor[] {
                    URL_LINK_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.urlProps");
    
    public static final PortalFolderDescriptor URL_LINK_EXTERNAL_DEPLOYED_FOLDER = new PortalFolderDescriptor(
            "UrlLinkFolder",
            "Url Link, external, deployed",
            new PortalPageDescriptor[] {
                    URL_LINK_EXTERNAL_DEPLOYED_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.urlProps");
    
    public static final PortalFolderDescriptor URL_LINK_DEPLOYED_FOLDER = new PortalFolderDescriptor(
            "UrlLinkFolder",
            "Url Link, deployed",
            new PortalPageDescriptor[] {
                    URL_LINK_DEPLOYED_PAGE,
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.urlProps");
    
    /**
     * Carries the label "Page", the same label as PAGE_FOLDER; the two differ in their first page.
     */
    public static final PortalFolderDescriptor PAGE_LEVEL1_FOLDER = new PortalFolderDescriptor(
            "PageFolder",
            "Page",
            new PortalPageDescriptor[] {
                    PAGE_LEVEL1_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    
    /**
     * Its label "Page, parameters" is also used by PAGE_PARAMETERS_FOLDER.
     */
    public static final PortalFolderDescriptor PAGE_LEVEL1_PARAMETERS_FOLDER = new PortalFolderDescriptor(
            "PageFolder",
            "Page, parameters",
            new PortalPageDescriptor[] {
                    PAGE_LEVEL1_PARAMETERS_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    PARAMETERS_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    
    /**
     * Same label and page order as PAGE_STATIC_FOLDER except for the first page.
     */
    public static final PortalFolderDescriptor PAGE_LEVEL1_STATIC_FOLDER = new PortalFolderDescriptor(
            "PageFolder",
            "Update Static Html File",
            new PortalPageDescriptor[] {
                    PAGE_LEVEL1_STATIC_PAGE,
                    TITLE_PAGE,
                    STATIC_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    PARAMETERS_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    /**
     * All plain page folders share the name "PageFolder", except the two no-theme variants.
     */
    public static final PortalFolderDescriptor PAGE_FOLDER = new PortalFolderDescriptor(
            "PageFolder",
            "Page",
            new PortalPageDescriptor[] {
                    PAGE_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    
    public static final PortalFolderDescriptor PAGE_PARAMETERS_FOLDER = new PortalFolderDescriptor(
            "PageFolder",
            "Page, parameters",
            new PortalPageDescriptor[] {
                    PAGE_PARAMETERS_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    PARAMETERS_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    
    public static final PortalFolderDescriptor PAGE_STATIC_FOLDER = new PortalFolderDescriptor(
            "PageFolder",
            "Update Static Html File",
            new PortalPageDescriptor[] {
                    PAGE_STATIC_PAGE,
                    TITLE_PAGE,
                    STATIC_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    PARAMETERS_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    
    /**
     * Like the navigation-element no-cache folder, this drops the cache and wires pages and uses
     * pageProps.
     */
    public static final PortalFolderDescriptor PAGE_NO_CACHE_FOLDER = new PortalFolderDescriptor(
            "PageFolder",
            "Page, no cache",
            new PortalPageDescriptor[] {
                    PAGE_NO_CACHE_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
            },
            "com.ibm.etools.portal.editor.pageProps");
    
    /**
     * Keeps the cache and wires pages under the page51Props identifier; only its name and first
     * page mark it as no-theme.
     */
    public static final PortalFolderDescriptor PAGE_NO_THEME_FOLDER = new PortalFolderDescriptor(
            "PageNoThemeFolder",
            "Page, no theme",
            new PortalPageDescriptor[] {
                    PAGE_NO_THEME_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
                    PAGE_CACHE_PAGE,
                    WIRES_PAGE,
            },
            "com.ibm.etools.portal.editor.page51Props");
    
    /**
     * No-theme name plus the reduced no-cache page list and the pageProps identifier.
     */
    public static final PortalFolderDescriptor PAGE_NO_THEME_OR_CACHE_FOLDER = new PortalFolderDescriptor(
            "PageNoThemeFolder",
            "Page, no theme or cache",
            new PortalPageDescriptor[] {
                    PAGE_NO_THEME_OR_CACHE_PAGE,
                    TITLE_PAGE,
                    PAGE_ALLOWED_PORTLETS_PAGE,
            },
            "com.ibm.etools.portal.editor.pageProps");
    
    /**
     * Column, row and window folders each wrap one page under the same identifier as that page.
     */
    public static final PortalFolderDescriptor COLUMN_FOLDER = new PortalFolderDescriptor(
            "ColumnFolder",
            "Column",
            new PortalPageDescriptor[] {
                    COLUMN_PAGE
            },
            "com.ibm.etools.portal.editor.columnProps");
    
    public static final PortalFolderDescriptor ROW_FOLDER = new PortalFolderDescriptor(
            "RowFolder",
            "Row",
            new PortalPageDescriptor[] {
                    ROW_PAGE
            },
            "com.ibm.etools.portal.editor.rowProps");
    
    public static final PortalFolderDescriptor WINDOW_FOLDER = new PortalFolderDescriptor(
            "WindowFolder",
            "Window",
            new PortalPageDescriptor[] {
                    WINDOW_PAGE
            },
            "com.ibm.etools.portal.editor.windowProps");
    
    /**
     * Holds only TITLE_PAGE, under the titleProps identifier that page also carries.
     */
    public static final PortalFolderDescriptor TITLE_FOLDER = new PortalFolderDescriptor(
            "TitleFolder",
            "Title",
            new PortalPageDescriptor[] {
                    TITLE_PAGE
            },
            "com.ibm.etools.portal.editor.titleProps");
    
    /**
     * Single-page folder for global settings.
     */
    public static final PortalFolderDescriptor GLOBAL_SETTINGS_FOLDER = new PortalFolderDescriptor(
            "GlobalSettingsFolder",
            "Global Settings",
            new PortalPageDescriptor[] {
                    GLOBAL_SETTINGS_PAGE
            },
            "com.ibm.etools.portal.editor.globalSettingsProps");
    
    /**
     * The only folder whose pages are all unique to it. Its trailing comma adds no element.
     */
    public static final PortalFolderDescriptor WSRP_PRODUCER_FOLDER = new PortalFolderDescriptor(
            "WSRPProducerFolder",
            "WSRP producer",
            new PortalPageDescriptor[] {
                    WSRP_PRODUCER_PAGE,
                    REGISTRATION_PAGE,
                    USER_ATTRIBUTES_PAGE,
                    REMOTE_PORTLETS_PAGE,
            },
            "com.ibm.etools.portal.editor.wsrpProducerProps");
    
    /**
     * Search order for findPage. The navigation-element folders come before the label, URL and
     * page folders, so names those groups share resolve to the navigation-element descriptors. A
     * new folder's pages are visible to findPage only once the folder is added here, and its
     * position decides which descriptor wins a shared name.
     */
    private static final PortalFolderDescriptor[] FOLDERS = {
        NAVIGATION_ELEMENT_FOLDER,
        NAVIGATION_ELEMENT_LABEL_LEVEL1_FOLDER,
        NAVIGATION_ELEMENT_LABEL_FOLDER,
        NAVIGATION_ELEMENT_LABEL_LEVEL1_PARAMETERS_FOLDER,
        NAVIGATION_ELEMENT_LABEL_PARAMETERS_FOLDER,
        NAVIGATION_ELEMENT_LABEL_NO_THEME_FOLDER,
        NAVIGATION_ELEMENT_PAGE_LEVEL1_FOLDER,
        NAVIGATION_ELEMENT_PAGE_FOLDER,
        NAVIGATION_ELEMENT_PAGE_LEVEL1_PARAMETERS_FOLDER,
        NAVIGATION_ELEMENT_PAGE_PARAMETERS_FOLDER,
        NAVIGATION_ELEMENT_PAGE_LEVEL1_STATIC_FOLDER,
        NAVIGATION_ELEMENT_PAGE_STATIC_FOLDER,
        NAVIGATION_ELEMENT_PAGE_NO_CACHE_FOLDER,
        NAVIGATION_ELEMENT_PAGE_NO_THEME_FOLDER,
        NAVIGATION_ELEMENT_PAGE_NO_THEME_OR_CACHE_FOLDER,
        NAVIGATION_ELEMENT_URL_FOLDER,
        NAVIGATION_ELEMENT_URL_EXTERNAL_DEPLOYED_FOLDER,
        NAVIGATION_ELEMENT_URL_DEPLOYED_FOLDER,
        PORTLET_ENTITY_FOLDER,
        THEME_FOLDER,
        ADMIN_THEME_FOLDER,
        SKIN_FOLDER,
        LABEL_LEVEL1_FOLDER,
        LABEL_FOLDER,
        LABEL_LEVEL1_PARAMETERS_FOLDER,
        LABEL_PARAMETERS_FOLDER,
        LABEL_NO_THEME_FOLDER,
        URL_LINK_FOLDER,
        URL_LINK_EXTERNAL_DEPLOYED_FOLDER,
        URL_LINK_DEPLOYED_FOLDER,
        PAGE_LEVEL1_FOLDER,
        PAGE_FOLDER,
        PAGE_LEVEL1_PARAMETERS_FOLDER,
        PAGE_PARAMETERS_FOLDER,
        PAGE_LEVEL1_STATIC_FOLDER,
        PAGE_STATIC_FOLDER,
        PAGE_NO_CACHE_FOLDER,
        PAGE_NO_THEME_FOLDER,
        PAGE_NO_THEME_OR_CACHE_FOLDER,
        COLUMN_FOLDER,
        ROW_FOLDER,
        WINDOW_FOLDER,
        GLOBAL_SETTINGS_FOLDER,
        WSRP_PRODUCER_FOLDER,
        UNKNOWN_TAG_FOLDER
    };
    
    /**
     * Returns the page descriptor for a node, or null when PortalAttributesViewUtil.findPage
     * yields null or a name that matches no page in FOLDERS. The result is the first match in
     * folder order and then page order, so a shared name such as "LabelPage" always gives
     * NAVIGATION_ELEMENT_LABEL_PAGE, never LABEL_PAGE.
     */
    public static PortalPageDescriptor findPage(EObject node) {
        // The node-to-name decision is made in the util class; this method only maps that name
        // back to a descriptor.
        String name = PortalAttributesViewUtil.findPage(node);
        if (name != null) {
            // Nested scan across folders and their page arrays, in the order FOLDERS and each
            // folder's array list them; the first hit returns at once.
            for (int i = 0; i < FOLDERS.length; i++) {
                PortalPageDescriptor[] pages = FOLDERS[i].getPages();
                for (int j = 0; j < pages.length; j++) {
                    // Compares by reference, so a match needs the very String instance the
                    // descriptor holds. In Java, string literals with equal text are the same
                    // interned instance, while an equal string built at run time is a different
                    // object and does not match here.
                    if (pages[j].getName() == name)
                        return pages[j];
                }
            }
            // Reached when every page of every listed folder has been compared without a match.
            return null;
        } else
            return null;
    }
}
