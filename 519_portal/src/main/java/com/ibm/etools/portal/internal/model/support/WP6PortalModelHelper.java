/*
 * Supplies the WP6-style portal topology: fixed unique names, default ordinals, titles from
 * message keys, and the parameter lists for labels, pages and internal URL links. Each parameter
 * setter appends its base parameters, then calls setThemePolicy, setPageIcon and setHidden, which
 * pick extra metadata by comparing the unique name with the getters here. addVersionSpecificNodes
 * adds two level-1 labels under the content root. The site map label holds a page with one row,
 * one column and a window bound to a new sitemap portlet entity. The quick links label holds three
 * internal links.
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

/**
 * Implements model related methods for WP6-based project
 */
public class WP6PortalModelHelper  extends AbstractPortalModelHelper {
	/**
	 * Package-private; PortalModelHelperFactory builds one cached instance for versions lower than
	 * "6.1".
	 */
	WP6PortalModelHelper(String portalVersion) {
		super(portalVersion);
	}

	@Override
	public String getHomeUniqueName() {
		return "ibm.portal.Home"; //$NON-NLS-1$
	}

	@Override
	public String getAdministrationUniqueName() {
		return "ibm.portal.Administration"; //$NON-NLS-1$
	}

	@Override
	public String getTaskPageDefinitionsUniqueName() {
		return "ibm.portal.TaskPageDefinition"; //$NON-NLS-1$
	}
	
	/**
	 * The page name is the site map label name plus ".Site Map", and the page is placed beneath
	 * that label in addSiteMap.
	 */
	public String getSiteMapUniqueName() {
		return "ibm.portal.Site Map.Site Map"; //$NON-NLS-1$
	}
	
	public String getSiteMapLabelUniqueName() {
		return "ibm.portal.Site Map";  //$NON-NLS-1$
	}
	
	public String getQuickLinksUniqueName() {
		return "ibm.portal.Quick Links"; //$NON-NLS-1$
	}
	
	/**
	 * Quick link names are the quick links label name plus a suffix; they are the level-2 entries
	 * created in addQuickLinks.
	 */
	public String getQuickLinkHomeUniqueName() {
		return "ibm.portal.Quick Links.Home"; //$NON-NLS-1$
	}
	
	public String getQuickLinkAdministrationUniqueName() {
		return "ibm.portal.Quick Links.Administration"; //$NON-NLS-1$
	}
	
	public String getQuickLinkSiteMapUniqueName() {
		return "ibm.portal.Quick Links.Site Map"; //$NON-NLS-1$
	}	
	
	@Override
	public String getTaskListPageUniqueName() {
		return "ibm.portal.MyTasks"; //$NON-NLS-1$
	}

  	/**
  	 * The same title is reused for the quick link to Home through createTitleForQuickLinksHome.
  	 */
  	@Override
  	protected Title createTitleForHome(IVirtualComponent component, List languages) {
  		return createTitleFromKey(component, "_UI_ProjectUtil_0", languages); //$NON-NLS-1$
  	}
  	
    @Override
    public String getDefaultOrdinalFor(String uniqueName)
    {
    	// The checks run in order and the first match wins; any other name falls through to the
    	// superclass. Ordinals repeat across parents: the site map page gets "100" under its
    	// label, the same value as Home. For example, "ibm.portal.Quick Links.Site Map" returns
    	// "300".
    	if (getHomeUniqueName().equals(uniqueName)) 
    		return "100"; //$NON-NLS-1$
    	if (getAdministrationUniqueName().equals(uniqueName)) 
    		return "200"; //$NON-NLS-1$
    	if (getTaskPageDefinitionsUniqueName().equals(uniqueName)) 
    		return "1900"; //$NON-NLS-1$
    	if (getSiteMapUniqueName().equals(uniqueName)) 
    		return "100";  //$NON-NLS-1$
    	if (getSiteMapLabelUniqueName().equals(uniqueName)) 
    		return "1100";  //$NON-NLS-1$
    	if (getLoginUniqueName().equals(uniqueName)) 
    		return "1300"; //$NON-NLS-1$
    	if (getSelfCareUniqueName().equals(uniqueName)) 
    		return "1400"; //$NON-NLS-1$
    	if (getQuickLinksUniqueName().equals(uniqueName)) 
    		return "3100"; //$NON-NLS-1$
    	if (getQuickLinkHomeUniqueName().equals(uniqueName)) 
    		return "100"; //$NON-NLS-1$
    	if (getQuickLinkAdministrationUniqueName().equals(uniqueName)) 
    		return "200"; //$NON-NLS-1$    
    	if (getQuickLinkSiteMapUniqueName().equals(uniqueName)) 
    		return "300"; //$NON-NLS-1$	    	
    	return super.getDefaultOrdinalFor(uniqueName);
    }

	@Override
	protected void setLabelParameters(EList parameters, String uniqueName, String ordinal, int level) {
		// Labels get supported-markup "html" directly rather than through setSupportedMarkup, so a
		// label never receives the chtml and wml values.
		parameters.add(ModelUtil.createParameter("active","true" )); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("ordinal",ordinal)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("skinref","undefined" )); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("themeref","undefined" )); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("supported-markup","html"));  //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("uniquename",uniqueName)); //$NON-NLS-1$
		setThemePolicy(parameters, uniqueName, level);
		setPageIcon(parameters, uniqueName);
		setHidden(parameters, uniqueName);
	}
	
	@Override
	protected void setPageParameters(EList parameters, String uniqueName, String ordinal, int level) {
		parameters.add(ModelUtil.createParameter("active","true" ));  //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("ordinal",ordinal)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("skinref","undefined" )); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("themeref","undefined" )); //$NON-NLS-1$ //$NON-NLS-2$
		// For root and Home this adds chtml and wml as well as html; every other page gets html
		// only.
		setSupportedMarkup(parameters, uniqueName);
		parameters.add(ModelUtil.createParameter("allportletsallowed","true" )); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createMetadataParameter("bookmarkable","yes", true)); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("uniquename",uniqueName)); //$NON-NLS-1$
		parameters.add(ModelUtil.createMetadataParameter("ignore-access-control-in-caches","false", true)); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createMetadataParameter("remote-cache-expiry","0", true)); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createMetadataParameter("remote-cache-scope","NON-SHARED", true)); //$NON-NLS-1$ //$NON-NLS-2$
		// The shared tail runs after the base parameters: theme policy (levels 0 and 1 only), then
		// page icon, then the Hidden flag.
		setThemePolicy(parameters, uniqueName, level);
		setPageIcon(parameters, uniqueName);
		setHidden(parameters, uniqueName);
	}
	
	@Override
	protected void setInternalURLLinkParameters(EList parameters, String uniqueName, String ordinal, int level,
			String targetUniqueName, String targetURLName) {
		// Links get no skinref, themeref or theme policy, unlike labels and pages.
		parameters.add(ModelUtil.createParameter("active","true" )); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(ModelUtil.createParameter("ordinal",ordinal)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("type","internal")); //$NON-NLS-1$ //$NON-NLS-2$
		// With no URL name, the url falls back to the target unique name, e.g. "ibm.portal.Home".
		String urlName = targetURLName != null ? targetURLName : targetUniqueName;
		parameters.add(ModelUtil.createParameter("url",urlName)); //$NON-NLS-1$
		parameters.add(ModelUtil.createParameter("uniquename",uniqueName)); //$NON-NLS-1$
		setSupportedMarkup(parameters, uniqueName);
		setPageIcon(parameters, uniqueName);
		setHidden(parameters, uniqueName);
	}

	protected void setSupportedMarkup(EList parameters, String uniqueName) {
		parameters.add(ModelUtil.createParameter("supported-markup","html")); //$NON-NLS-1$ //$NON-NLS-2$
		// The html entry above is always added; root and Home also get chtml and wml under the
		// same name.
		if (getRootUniqueName().equals(uniqueName) || getHomeUniqueName().equals(uniqueName)) 
		{
			ModelUtil.addParameter(parameters, "supported-markup", "chtml"); //$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.addParameter(parameters, "supported-markup", "wml"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	protected void setThemePolicy(EList parameters, String uniqueName, int level) {
		// Entries at level 2 or deeper, such as the site map page and the quick link items, get no
		// ThemePolicy. At level 0 or 1, root, Home, the site map label and the quick links label
		// get SingleTopNav, and any other name gets SingleTopNavMinimal.
		if (level < 2) {
			if (getRootUniqueName().equals(uniqueName) 
					|| getHomeUniqueName().equals(uniqueName)
					|| getSiteMapLabelUniqueName().equals(uniqueName)
					|| getQuickLinksUniqueName().equals(uniqueName)
					) 
				parameters.add(ModelUtil.createMetadataParameter("ThemePolicy", "theme/SingleTopNav", true)); //$NON-NLS-1$ //$NON-NLS-2$
			else
			{
				parameters.add(ModelUtil.createMetadataParameter("ThemePolicy", "theme/SingleTopNavMinimal", true)); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

    protected void setPageIcon(EList parameters, String uniqueName)
    {
    	// At most one PageIcon is added, from the first matching branch; names that match no
    	// branch, including Administration itself, get no icon.
    	if (getHomeUniqueName().equals(uniqueName) || getQuickLinkHomeUniqueName().equals(uniqueName)) 
    		parameters.add(ModelUtil.createMetadataParameter("PageIcon", "icons/page/home.gif", true)); //$NON-NLS-1$ //$NON-NLS-2$
    	else if (getLoginUniqueName().equals(uniqueName)) 
    		parameters.add(ModelUtil.createMetadataParameter("PageIcon", "icons/page/login.gif", true)); //$NON-NLS-1$ //$NON-NLS-2$
    	else if (getSelfCareUniqueName().equals(uniqueName)) 
    		parameters.add(ModelUtil.createMetadataParameter("PageIcon", "images/editmyprofile.gif", true)); //$NON-NLS-1$ //$NON-NLS-2$
    	else if (getSiteMapLabelUniqueName().equals(uniqueName) || getQuickLinkSiteMapUniqueName().equals(uniqueName)) 
    		parameters.add(ModelUtil.createMetadataParameter("PageIcon", "icons/page/sitemap.gif", true)); //$NON-NLS-1$ //$NON-NLS-2$  
    	else if ( getQuickLinkAdministrationUniqueName().equals(uniqueName)) 
    		parameters.add(ModelUtil.createMetadataParameter("PageIcon", "icons/page/administration.gif", true)); //$NON-NLS-1$ //$NON-NLS-2$  
    }

    protected void setHidden(EList parameters, String uniqueName)
    {
    	// Marks login, self care, task page definitions and the quick links label as hidden, so
    	// the quick links label is hidden even though its child links are built.
    	if (getLoginUniqueName().equals(uniqueName) ||
    			getSelfCareUniqueName().equals(uniqueName) ||
    			getTaskPageDefinitionsUniqueName().equals(uniqueName) ||
    			getQuickLinksUniqueName().equals(uniqueName))
    		parameters.add(ModelUtil.createMetadataParameter("Hidden", "true", true)); //$NON-NLS-1$ //$NON-NLS-2$
    }

  	/**
  	 * Each of these titles comes from a Messages key, _UI_ProjectUtil_9 through
  	 * _UI_ProjectUtil_12.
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
  	
  	/**
  	 * The Home and site map quick links reuse the titles of their targets, so the labels stay
  	 * identical.
  	 */
  	protected Title createTitleForQuickLinksHome(IVirtualComponent component, List languages) {
  		return createTitleForHome(component, languages);
  	}
  	
  	protected Title createTitleForQuickLinksAdministration(IVirtualComponent component, List languages) {
  		return createTitleFromKey(component, "_UI_ProjectUtil_12", languages); //$NON-NLS-1$
  	}  
  	
  	protected Title createTitleForQuickLinksSiteMap(IVirtualComponent component, List languages) {
  		return createTitleForSiteMap(component, languages);
  	}    

 	@Override
	protected void addVersionSpecificNodes(IVirtualComponent component, IbmPortalTopology topology, NavigationElement navContentRoot, List languages) {
		// Both subtrees are added as level-1 labels under navContentRoot, the site map first and
		// then the quick links.
		addSiteMap(component, topology, navContentRoot, languages);
		addQuickLinks(component, topology, navContentRoot, languages);
	}
  	
  	  	
  	protected void addSiteMap(IVirtualComponent component, IbmPortalTopology topology, NavigationElement navContentRoot, List languages) {
   		NavigationElement siteMap = addLabel(topology, 
   						createTitleForSiteMap(component, languages), 
   						getSiteMapLabelUniqueName(), 1, navContentRoot); 				
   		
   	    // Create sitemap portlet
		TopologyFactory topologyFactory = TopologyFactory.eINSTANCE;
		// The sitemap portlet entity goes into the portlet application tree, apart from the layout
		// tree, and the window below refers to it by unique name.
		ApplicationTree portletTree = ModelUtil.getPortletApplicationTree(topology); 
		ApplicationElement siteMapPortlet =  topologyFactory.createApplicationElement();
		if (siteMapPortlet != null)
		{
			EList sitemapParams = siteMapPortlet.getParameter();
			Title title = createTitleForSiteMapPortlet(component, languages);
			// The generated unique name is what window.setApplicationElementRef uses later, so it
			// must be set before the window is created.
			siteMapPortlet.setUniqueName(ModelUtil.getUID("sitemap")); //$NON-NLS-1$
			siteMapPortlet.setTitle(title);
			siteMapPortlet.setType(ApplicationElementType.PORTLETENTITY_LITERAL);
			ModelUtil.setParameter(sitemapParams, "active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.setParameter(sitemapParams, "portlet-name", "Sitemap"); //$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.setParameter(sitemapParams, "web-app-uid", "sitemap.war.webmod"); //$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.setParameter(sitemapParams, "portlet-app-uid", "sitemap.war"); //$NON-NLS-1$ //$NON-NLS-2$
			
			portletTree.getApplicationElement().add(siteMapPortlet);
		}	
 
   		// Create sitemap page and put it beneath the site map label
		Title title = createTitleForSiteMap(component, languages); 	 		
   		// The page sits at level 2, so setThemePolicy adds no ThemePolicy; its ordinal resolves to
   		// "100".
   		LayoutElement elementSiteMap = createPage(getSiteMapUniqueName(), title,
				getDefaultOrdinalFor(getSiteMapUniqueName()), 2);
		// Each early return leaves what has already been added in the topology, such as the
		// portlet or the page.
		if (elementSiteMap == null)
			return;
		LayoutTree layoutTree = topology.getLayoutTree();
		layoutTree.getLayoutElement().add(elementSiteMap);
		

		// Create row 
		Container row = createRow();
		if (row == null)
			return;
		// The row gets ordinal "100" and its single column "99"; the window lives in that column.
		ModelUtil.setParameter(row.getParameter(), "ordinal", "100"); //$NON-NLS-1$ //$NON-NLS-2$
		elementSiteMap.getContainer().add(row);		

		// Create column 
		Container column = createColumn();
		if (column == null)
			return;
		ModelUtil.setParameter(column.getParameter(), "ordinal", "99"); //$NON-NLS-1$ //$NON-NLS-2$
		row.getContainer().add(column);	
		
		// Create window
		title = createTitleForSiteMap(component, languages);
		Window window = createWindow(title);
		// The window shows the sitemap portlet by pointing at that portlet's unique name.
		window.setApplicationElementRef(siteMapPortlet.getUniqueName());
		column.getWindow().add(window); 

		// Create the navigation element
		NavigationElement navTask = createNavigationElement(elementSiteMap);
		if (navTask == null)
			return;
		// The navigation element is what places the layout page beneath the site map label in the
		// navigation.
		siteMap.getNavigationElement().add(navTask);		 				   				
 	}     
  	
  	
  	
  	protected void addQuickLinks(IVirtualComponent component, IbmPortalTopology topology, NavigationElement navContentRoot, List languages) {
   		// Three level-2 internal links go under the quick links label, with targets Home,
   		// Administration and the site map label.
   		NavigationElement quickLinks = addLabel(topology, 
   								createTitleForQuickLinks(component, languages), 
   								getQuickLinksUniqueName(), 1, navContentRoot); 					

   		addInternalURLLink(topology, 
   				createTitleForQuickLinksHome(component, languages), 
   				getQuickLinkHomeUniqueName(), 
   				2, 
   				getHomeUniqueName(),  
   				quickLinks); 
   		
   		addInternalURLLink(topology, 
   				createTitleForQuickLinksAdministration(component, languages), 
   				getQuickLinkAdministrationUniqueName(), 
   				2, 
   				getAdministrationUniqueName(),  
   				quickLinks);   		   		
   		
   		// This link targets the site map label name, not the site map page name.
   		addInternalURLLink(topology, 
   				createTitleForQuickLinksSiteMap(component, languages), 
   				getQuickLinkSiteMapUniqueName(), 
   				2, 
   				getSiteMapLabelUniqueName(),  
   				quickLinks);   		   		   		
 	}
  		

	@Override
	public String getTransformationUniqueName() {
		// The transformation getters return fixed WP6 identifiers and take no input.
		return "wps.DynamicUITransformation"; //$NON-NLS-1$
	}
	
	@Override
	public String getTransformationWebAppUID() {
		return "wps.dynamicui.transformationapp.webmod"; //$NON-NLS-1$
	}

	@Override
	public String getTransformationAppUID() {
		return "wps.dynamicui.transformationapp"; //$NON-NLS-1$
	}

	@Override
	public String getTransformationTransformationName() {
		return "DynamicUITransformation"; //$NON-NLS-1$
	}
}
