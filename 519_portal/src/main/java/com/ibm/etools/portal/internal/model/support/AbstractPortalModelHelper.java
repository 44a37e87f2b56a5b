package com.ibm.etools.portal.internal.model.support;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.PortalResourceLocator;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.DocumentRoot;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.resource.PortalProjectArchiveInfo;
import com.ibm.etools.portal.internal.utils.ElementRefUtil;
import com.ibm.etools.portal.internal.utils.MessageUtil;
import com.ibm.etools.portal.internal.utils.XMLDocumentUtil;
import com.ibm.icu.util.StringTokenizer;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Class AbstractPortalModelHelper.
 */
public abstract class AbstractPortalModelHelper implements PortalModelHelper {

	private static final Locale[] NL1_LOCALE = new Locale[] { new Locale(
			"de"), new Locale("en"), new Locale("es"), new Locale("fr"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			new Locale("it"), new Locale("ja"), new Locale("ko"),  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			new Locale("pt", "BR"), new Locale("zh", "CN"),  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			new Locale("zh", "TW") }; //$NON-NLS-1$ //$NON-NLS-2$

	private static final Locale[] NL2_LOCALE = new Locale[] { new Locale("cs"), //$NON-NLS-1$
			new Locale("hu"), new Locale("pl"), new Locale("ru") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private static String LANGUAGE_PROPERTIES = "JavaSource/config/language.properties"; //$NON-NLS-1$

	private TopologyFactory topologyFactory = TopologyFactory.eINSTANCE;
	
	private String portalVersion;

	/**
	 * Instantiates a new abstract portal model helper.
	 * 
	 * @param portalVersion the portal version
	 */
	AbstractPortalModelHelper(String portalVersion) {
		this.portalVersion = portalVersion;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#getRootUniqueName()
	 */
	public String getRootUniqueName() {
		return"wps.content.root"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#getLoginUniqueName()
	 */
	public String getLoginUniqueName() {
		return "wps.Login"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#getSelfCareUniqueName()
	 */
	public String getSelfCareUniqueName() {
		return"wps.Selfcare"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#getTaskPortletPortletAppUID()
	 */
	public String getTaskPortletPortletAppUID() {
		return"com.ibm.wps.portlets.task.pagecode.MyTasks.24246a79ff123"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#getTaskPortletWebAppUID()
	 */
	public String getTaskPortletWebAppUID() {
		return"com.ibm.wps.portlets.task.pagecode.MyTasks.24246a79ff123.webmod"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#isAdminThemeAllowed(java.lang.String)
	 */
	public boolean isAdminThemeAllowed(String uniqueName) {
		//always allowed in default implementation
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#getReadOnlyNodes()
	 */
	public final String[] getReadOnlyNodes() {
		String[] labels = getReadOnlyLabels();
		String[] pages = getReadOnlyPages();

		// The labels are placed first, then the pages. If only one of the two arrays is non-null
		// it is returned as is, not copied. If both are null the result is null.
		if (labels != null && pages != null) {
			String[] nodes = new String[labels.length + pages.length];
			System.arraycopy(labels, 0, nodes, 0, labels.length);
			System.arraycopy(pages, 0, nodes, labels.length, pages.length);
			return nodes;
		} else if (labels != null)
			return labels;
		else if (pages != null)
			return pages;
		else
			return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#getReadOnlyLabels()
	 */
	public String[] getReadOnlyLabels() {
		return null; //nothing readonly in default implementation
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#getReadOnlyPages()
	 */
	public String[] getReadOnlyPages() {
		return null; //nothing readonly in default implementation
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#getDefaultOrdinalFor(java.lang.String)
	 */
	public String getDefaultOrdinalFor(String uniqueName) {
		return "100"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#createTitleFor(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public Title createTitleFor(EObject owner, String uniqueName) {
		
		IProject project = ProjectUtilities.getProject(owner);
		IVirtualComponent component = ComponentCore.createComponent(project);
		List languages = getLanguage(component);

		// A name that matches none of the four known pages gets no title. The Home comparison
		// needs getHomeUniqueName to return non-null, or this throws NullPointerException.
		if (uniqueName.equals(getHomeUniqueName()))
			return this.createTitleForHome(component, languages);
		else if (uniqueName.equals(getLoginUniqueName()))
			return this.createTitleForLogin(component, languages);
		else if (uniqueName.equals(getSelfCareUniqueName()))
			return this.createTitleForEditMyProfile(component, languages);
		else if (uniqueName.equals(getTaskPageDefinitionsUniqueName()))
			return this.createTitleForTaskPageDefinition(component, languages);
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#createInitialModel(org.eclipse.wst.common.componentcore.resources.IVirtualComponent, java.lang.String, java.lang.String)
	 */
	public final EObject createInitialModel(IVirtualComponent component, final String defSkinUid, final String defThemeUid) {
		DocumentRoot root = this.topologyFactory.createDocumentRoot();
		if (root == null)
			return null;
		
		IbmPortalTopology topology = this.topologyFactory.createIbmPortalTopology();
		// If the topology cannot be created, an empty root is still returned, so callers can get a
		// root without a topology.
		if (topology == null)
			return root;
		
		topology.setAppID("com.ibm.etools.portaledit");//$NON-NLS-1$
		topology.setVersion("0.9");//$NON-NLS-1$
		topology.setAboutPage("");//$NON-NLS-1$
		topology.setTitle(ModelUtil.createTitle("en", "Portal Configuration"));//$NON-NLS-1$ //$NON-NLS-2$
		// The topology is attached to the root before the components are built, so every later
		// step works on the topology the root holds.
		root.setIbmPortalTopology(topology);
		List languages = getLanguage(component);

		// Components must be set before content nodes. setContentNodes adds labels and URL links
		// to the trees created here and needs the label and portlet trees to exist.
		setComponents(component, topology, defSkinUid, defThemeUid, languages);
		
		setContentNodes(component, topology, languages);
		return root;
	}
	
	/**
	 * Sets the portal components specific to a Portal version.
	 * By default add all needed ApplicationTree nodes
	 * 
	 * @param component the component
	 * @param topology The Ibm Portal topology object
	 * @param defSkinUid the default skin uid
	 * @param defThemeUid the default theme uid
	 * @param languages the languages
	 */
	protected void setComponents(IVirtualComponent component, IbmPortalTopology topology, String defSkinUid, String defThemeUid, List languages) {
		ModelUtil.addApplicationTree(topology,
				"wps.any"); //$NON-NLS-1$
		ModelUtil.addApplicationTree(topology,
				"wps.portletentity"); //$NON-NLS-1$
		ModelUtil.addApplicationTree(topology,
				"wps.skin"); //$NON-NLS-1$
		ModelUtil.addApplicationTree(topology,
				"wps.theme"); //$NON-NLS-1$
		ModelUtil.addApplicationTree(topology,
				"wps.label"); //$NON-NLS-1$
		ModelUtil.addApplicationTree(topology,
				"wps.urlLink"); //$NON-NLS-1$
		ModelUtil.addApplicationTree(topology,
				"wps.any"); //$NON-NLS-1$
		ModelUtil.addApplicationTree(topology,
				"wps.portletentity"); //$NON-NLS-1$
		ModelUtil.addApplicationTree(topology,
				"wps.skin"); //$NON-NLS-1$
		ModelUtil.addApplicationTree(topology,
				"wps.theme"); //$NON-NLS-1$
		ModelUtil.addApplicationTree(topology,
				"wps.label"); //$NON-NLS-1$
		ModelUtil.addApplicationTree(topology,
				"wps.urlLink"); //$NON-NLS-1$
		ModelUtil.addApplicationTree(topology,
				"wps.wire"); //$NON-NLS-1$
		// These three trees are added only when isBackwardCompatible is false, which is always the
		// case in this class.
		if (!isBackwardCompatible()) {
			ModelUtil.addApplicationTree(topology,
					"wps.wsrp-producer"); //$NON-NLS-1$
			ModelUtil.addApplicationTree(topology,
					"wps.cross-page-wire"); //$NON-NLS-1$
			ModelUtil.addApplicationTree(topology,
					"wps.transformation"); //$NON-NLS-1$
		}
		
		setGlobalSettings(component, topology, languages);
		
		PortalResourceLocator locator = PortalPlugin.getDefault().getSampleLocator();
		// A missing facet version is passed on as "" so that the locator lookups for skins and
		// themes never receive null.
		String version = ProjectUtil.getPortalFacetVersion(component);
		if (version == null) {
			version = ""; //$NON-NLS-1$
		}
		setSkins(topology, locator, version);
		setThemes(topology, locator, defSkinUid, defThemeUid, version);
	}
	
	/**
	 * Sets the global settings for the given component. Default global settings
	 * application element is added to topology's any application tree
	 * 
	 * @param component the component
	 * @param topology the topology
	 * @param languages the languages
	 */
	protected void setGlobalSettings(IVirtualComponent component, IbmPortalTopology topology, List languages) {

		// Create application element for global settings
		ApplicationElement globalSettings = createGlobalSettings(component, languages);
		if (globalSettings == null)
			return;

		// Add application element for global settings
		ModelUtil.getAnyApplicationTree(topology).getApplicationElement().add(
				globalSettings);
	}

	/**
	 * Sets the skins to topology's skin application tree based on the given
	 * resource locator
	 * 
	 * @param topology the Ibm Portal topology object
	 * @param locator the resource locator for the skins
	 * @param facetVersion the portal project facet version
	 */
	protected void setSkins(IbmPortalTopology topology, PortalResourceLocator locator, String facetVersion) {
		
		Map skins = locator.getSkins(portalVersion, facetVersion);
		// The default skin is the one the locator reports for index 0, not the defSkinUid given by
		// the caller. Only that skin gets a "default" parameter.
		String portalDefaultSkin = locator.getDefaultSkin(portalVersion, facetVersion, 0);

		for (java.util.Iterator iter = skins.keySet().iterator(); iter.hasNext();) {
			String skinUniqueName = (String) iter.next();

			// Create application element for this skin
			ApplicationElement skin = this.topologyFactory.createApplicationElement();
			// A failed factory call ends the loop, so skins already added stay and the rest are
			// skipped.
			if (skin == null)
				return;

			// Set title for the skin
			Map localeData = locator.getSkinLocaleData(portalVersion, facetVersion, skinUniqueName);
			Title title = this.createTitle(localeData, locator.getDefinitionPathList(portalVersion, facetVersion));
			skin.setTitle(title);

			// Set unique name for the skin
			skin.setUniqueName(skinUniqueName);

			// Set application element type
			skin.setType(ApplicationElementType.SKIN_LITERAL);

			// Set 'resourceroot' parameter for the skin
			skin.getParameter().add(
					ModelUtil.createParameter(
							"resourceroot", skins //$NON-NLS-1$
									.get(skinUniqueName)));

			// Set 'uniquename' parameter for the skin
			skin.getParameter().add(
					ModelUtil.createParameter(
							"uniquename", //$NON-NLS-1$
							skinUniqueName));

			// Set default flag for the skin if set
			if (skinUniqueName.equals(portalDefaultSkin)) {
				skin.getParameter().add(
						ModelUtil.createParameter(
								"default", "true")); //$NON-NLS-1$ //$NON-NLS-2$
			}

			// Add application element for this skin
			ModelUtil.getSkinApplicationTree(topology).getApplicationElement()
					.add(skin);
		}
	}

	
	/**
	 * Sets the themes to topology's theme application tree based on the given
	 * resource locator
	 * 
	 * @param topology the Ibm Portal topology object
	 * @param locator the resource locator for the themes
	 * @param defSkinUid the default skin uniqueName 
	 * @param defThemeUid the default theme uniqueName
	 * @param facetVersion the portal project facet version
	 */
	protected void setThemes(IbmPortalTopology topology, PortalResourceLocator locator, String defSkinUid, String defThemeUid, String facetVersion) {
		// Themes are added in the iteration order of the locator's map.
		Map themes = locator.getThemes(this.portalVersion, facetVersion);

		for (Iterator iter = themes.keySet().iterator(); iter.hasNext();) {

			String themeUniqueName = (String) iter.next();

			// Create application element for this theme
			ApplicationElement theme = this.topologyFactory
					.createApplicationElement();
			if (theme == null)
				return;

			// Set title for the theme
			Map localeData = locator.getThemeLocaleData(this.portalVersion, facetVersion, themeUniqueName);
			Title title = this.createTitle(localeData, locator.getDefinitionPathList(this.portalVersion, facetVersion));
			theme.setTitle(title);

			// Set unique name for the theme
			theme.setUniqueName(themeUniqueName);

			// Set application element type
			theme.setType(ApplicationElementType.THEME_LITERAL);

			// Set 'resourceroot' parameter for the theme
			theme.getParameter().add(
					ModelUtil.createParameter("resourceroot", //$NON-NLS-1$
							themes.get(themeUniqueName)));

			// Set 'uniquename' parameter for the theme
			theme.getParameter().add(
					ModelUtil.createParameter("uniquename", //$NON-NLS-1$
							themeUniqueName));

			// Set 'default' flag if set
			if (themeUniqueName.equals(defThemeUid)) {

				theme.getParameter().add(
						ModelUtil.createParameter("default", //$NON-NLS-1$
								"true")); //$NON-NLS-1$

				// Set 'defaultskinref' for the theme
				String defaultSkin = defSkinUid;
				theme.getParameter().add(
						ModelUtil.createParameter(
								"defaultskinref", //$NON-NLS-1$
								defaultSkin));
			} else {
				String defaultSkin = locator.getDefaultSkin(portalVersion, facetVersion, themeUniqueName);
				theme.getParameter()
						.add(
								ModelUtil.createParameter("defaultskinref", defaultSkin)); //$NON-NLS-1$
			}

			// Add application element for this theme
			ModelUtil.getThemeApplicationTree(topology).getApplicationElement()
					.add(theme);

			// Set allowed-skin parameter
			Set allowsSkins = locator.getAllowedSkins(portalVersion, facetVersion, themeUniqueName);
			theme.getParameter().add(ModelUtil.createParameter("allowed-skin", //$NON-NLS-1$
							allowsSkins));
		}
	}

	/**
	 * Sets the basic nodes in the navigation tree. The subclasses can implement this as needed
	 * 
	 * @param component the component
	 * @param topology The Ibm Portal topology object
	 * @param languages the languages
	 */
	protected void setContentNodes(IVirtualComponent component, IbmPortalTopology topology, List languages) {
		// Create application element
		ApplicationElement contentRoot = null;
		Title title = createTitleForMyContent(component, languages);
		// The content root carries the fixed root unique name and level 0. Every navigation node
		// below is hung from its navigation element.
		contentRoot = createLabel(
				this.getRootUniqueName(), title, "100",  //$NON-NLS-1$
				0);
		if (contentRoot == null)
			return;

		// Set "supported-markup" parameter
		ModelUtil.addParameter(contentRoot.getParameter(),
				"supported-markup", "chtml");//$NON-NLS-1$ //$NON-NLS-2$
		ModelUtil.addParameter(contentRoot.getParameter(),
				"supported-markup", "wml");//$NON-NLS-1$ //$NON-NLS-2$

		// Add application element to project
		ModelUtil.getLabelApplicationTree(topology).getApplicationElement().add(
				contentRoot);

		// Create navigation node
		NavigationElement navContentRoot = null;
		navContentRoot = createNavigationElement(contentRoot);
		if (navContentRoot == null)
			return;

		topology.getNavigationElement().add(navContentRoot);

		// Home runs first because it is the step that creates the layout tree and sets it on the
		// topology. The login, selfcare and task pages later add their pages to that tree.
		addHome(component, topology, navContentRoot, languages);
		
		addLogin(component, topology, navContentRoot, languages);
		addSelfcare(component, topology, navContentRoot, languages);
		if (!isBackwardCompatible())
			addTaskPageDefinitions(component, topology, navContentRoot, languages);
			
		// This hook runs last, so subclasses can rely on every default node already being in
		// place.
		addVersionSpecificNodes(component, topology, navContentRoot, languages);
	}

	/**
	 * Adds version specific nodes to the model. Implement this as needed in subclasses.
	 * 
	 * @param component the component
	 * @param topology the topology
	 * @param navContentRoot the navigation content root
	 * @param languages the languages
	 */
	protected void addVersionSpecificNodes(IVirtualComponent component,
			IbmPortalTopology topology, NavigationElement navContentRoot,
			List languages) {
		// no version specific nodes in default implementation
	}

	/**
	 * Add the home page to the given navigation content root.
	 * 
	 * @param component the component
	 * @param topology the topology
	 * @param navContentRoot the navigation content root
	 * @param languages the languages
	 */
	protected void addHome(IVirtualComponent component,
			IbmPortalTopology topology, NavigationElement navContentRoot, List languages) {
		// Create label element
		NavigationElement home = addLabel(topology, createTitleForHome(component, languages), this.getHomeUniqueName(), 1, navContentRoot);

		// Create page
		Title title = createTitleForPage1(component, languages);
		
		// The first page has no unique name, so createPage falls back to its generated UID.
		LayoutElement page = createPage(null, title,
				"100", 3); //$NON-NLS-1$
		if (page == null)
			return;

		// Create layout tree
		LayoutTree layoutTree = this.topologyFactory.createLayoutTree();
		// If the layout tree cannot be created here, topology.getLayoutTree() stays unset. The
		// later add-page methods then throw when they use it.
		if (layoutTree == null)
			return;

		// Add page to layout tree
		layoutTree.getLayoutElement().add(page);
		// Calling addHome again would replace the existing layout tree with a new one holding only
		// this page.
		topology.setLayoutTree(layoutTree);

		// Create row
		Container row = createRow();
		if (row == null)
			return;

		// Set 'ordinal' parameter
		ModelUtil.setParameter(row.getParameter(), "ordinal", "0"); //$NON-NLS-1$ //$NON-NLS-2$

		// Add row to page
		page.getContainer().add(row);

		// Create column
		Container column = createColumn();
		if (column == null)
			return;

		// Set 'ordinal' parameter
		ModelUtil.setParameter(column.getParameter(), "ordinal", "0"); //$NON-NLS-1$ //$NON-NLS-2$

		// Add column to row
		row.getContainer().add(column);

		// Create navigation element
		NavigationElement navPage1 = this.createNavigationElement(page);
		if (navPage1 == null)
			return;

		// Add navigation element
		home.getNavigationElement().add(navPage1);
	}
	
	
	/**
	 * Adds a label navigation element
	 * 
	 * @param topology the topology
	 * @param title the title
	 * @param uniqueName the label unique name
	 * @param level The hierarchical level
	 * @param parent the parent navigation element
	 * 
	 * @return the navigation element 
	 */
	protected NavigationElement addLabel(IbmPortalTopology topology,
			Title title, String uniqueName, int level, NavigationElement parent)
	{
		
		// Create label element
		ApplicationElement appElement = createLabel(uniqueName, title, this.getDefaultOrdinalFor(uniqueName), level);
				 
		if (appElement == null)
			return null;

		// Add label to application tree
		ModelUtil.getLabelApplicationTree(topology).getApplicationElement().add(
				appElement);

		// Create navigation element and connect it to application element
		NavigationElement navElement = createNavigationElement(appElement);
		if (navElement == null)
			return null;

		// Add navigation element
		parent.getNavigationElement().add(navElement);

		return navElement;
	}
	
	
	/**
	 * Adds an internal url link navigation element
	 * 
	 * @param topology the topology
	 * @param title the title
	 * @param uniqueName the url link unique name
	 * @param level The hierarchical level
	 * @param targetUniqueName the target unique name (the link target)
	 * @param parent the parent navigation element
	 * 
	 * @return the navigation element 
	 */
	protected NavigationElement addInternalURLLink(IbmPortalTopology topology,
			Title title, String uniqueName, int level, String targetUniqueName, NavigationElement parent)
	{
		//get targetURLName
		String targetURLName = null;
		//try to find the element having the unique name
		if (targetUniqueName != null){
			// The target is looked up first among application elements and then among layout
			// elements. Its navigation element gives the URL name, which stays null if nothing
			// matches.
			EObject eObj = ModelUtil.getApplicationElementByUniqueNameParam(topology, targetUniqueName);
			if (eObj == null){
				eObj = ModelUtil.getLayoutElementByUniqueNameParam(topology, targetUniqueName);
			}
			
			if (eObj != null){
				NavigationElement eNav = ElementRefUtil.getNavigationElement(eObj);
				if (eNav != null){
					targetURLName = eNav.getUniqueName();
				}
			}
		}
		
		// Create url link element
		ApplicationElement appElement = createInternalURLLink(uniqueName, title, this.getDefaultOrdinalFor(uniqueName), level, targetUniqueName,
				 targetURLName);
				 
		if (appElement == null)
			return null;

		// Add url link to application tree
		ModelUtil.getUrlApplicationTree(topology).getApplicationElement().add(appElement);

		// Create navigation element and connect it to application element
		NavigationElement navElement = createNavigationElement(appElement);
		if (navElement == null)
			return null;

		// Add navigation element
		parent.getNavigationElement().add(navElement);

		return navElement;
	}
	
	
	/**
	 * Adds the task page definitions page to the given navigation content root.
	 * 
	 * @param component the component
	 * @param topology the topology
	 * @param navContentRoot the navigation content root
	 * @param languages the languages
	 */
	protected void addTaskPageDefinitions(IVirtualComponent component, IbmPortalTopology topology,
			NavigationElement navContentRoot, List languages) {
		
		// Create page
		Title title = createTitleForTaskPageDefinition(component, languages);
		LayoutElement taskPageDefinition = createPage(this.getTaskPageDefinitionsUniqueName(), title, getDefaultOrdinalFor(this.getTaskPageDefinitionsUniqueName()), 1);
		if (taskPageDefinition == null)
			return;

		// Add page to layout tree
		LayoutTree layoutTree = topology.getLayoutTree();
		layoutTree.getLayoutElement().add(taskPageDefinition);
		
		// Create navigation connecting it to taskPageDefinition element
		NavigationElement navTask = createNavigationElement(taskPageDefinition);
		if (navTask == null)
			return;
		
		//	Add navigation element to my content root
		navContentRoot.getNavigationElement().add(navTask);
	}
	
	/**
	 * Adds the login page to the given navigation content root.
	 * 
	 * @param component the component
	 * @param topology the topology
	 * @param navContentRoot the navigation content root
	 * @param languages the languages
	 */
	protected void addLogin(IVirtualComponent component, IbmPortalTopology topology,
			NavigationElement navContentRoot, List languages) {

		// Add the Portlet element for Login portlet
		ApplicationTree portletTree = ModelUtil.getPortletApplicationTree(topology);
		ApplicationElement loginPortlet = this.topologyFactory.createApplicationElement();

		if (loginPortlet != null) {
			// Set parameters
			EList loginParams = loginPortlet.getParameter();
			Title title = createTitleForLogin(component, languages);
			// The element gets a generated UID as its unique name, while the "uniquename"
			// parameter holds the fixed portal name. The window below refers to the UID.
			loginPortlet.setUniqueName(ModelUtil.getUID("login")); //$NON-NLS-1$
			loginPortlet.setTitle(title);
			loginPortlet.setType(ApplicationElementType.PORTLETENTITY_LITERAL);
			
			ModelUtil.setParameter(loginParams,
					"active", "true");//$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.setParameter(loginParams,
					"portlet-name", "Login Portlet");//$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.setParameter(loginParams,
					"uniquename", "wps.p.Login");//$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.setParameter(loginParams,
					"web-app-uid", "login.war.webmod");//$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.setParameter(loginParams,
					"portlet-app-uid", "login.war");//$NON-NLS-1$ //$NON-NLS-2$
					
			// Add portlet application element to login portlet application tree
			portletTree.getApplicationElement().add(loginPortlet);
		}

		// Create page
		Title title = createTitleForLogin(component, languages);
		LayoutElement login = createPage(
				this.getLoginUniqueName(), title, getDefaultOrdinalFor(this.getLoginUniqueName()), 1);
		if (login == null)
			return;

		// Add page to layout tree
		LayoutTree layoutTree = topology.getLayoutTree();
		layoutTree.getLayoutElement().add(login);

		// Create row
		Container row = createRow();
		if (row == null)
			return;

		// Set 'ordinal' parameter
		ModelUtil.setParameter(row.getParameter(), "ordinal", "100"); //$NON-NLS-1$ //$NON-NLS-2$

		// Add row to page
		login.getContainer().add(row);

		// Create column
		Container column = createColumn();
		if (column == null)
			return;

		// Set 'ordinal' parameter
		ModelUtil.setParameter(column.getParameter(),
				"ordinal", "99"); //$NON-NLS-1$ //$NON-NLS-2$

		// Add column to row
		row.getContainer().add(column);

		// Create a window for portlet
		title = createTitleForLogin(component, languages);
		// If loginPortlet or the window is null, this block throws NullPointerException. Nothing
		// guards either of them.
		Window window = createWindow(title);
		// Set application element reference to login portlet
		window.setApplicationElementRef(loginPortlet.getUniqueName());

		// Add window to column
		column.getWindow().add(window);

		// Create navigation element connecting it to login page
		NavigationElement navLogin = createNavigationElement(login);
		if (navLogin == null)
			return;

		// Add navigation element
		navContentRoot.getNavigationElement().add(navLogin);
	}

	/**
	 * Adds the selfcare (edit my profile) page to the given navigation content root.
	 * 
	 * @param component the component
	 * @param topology the topology
	 * @param navContentRoot the nav content root
	 * @param languages the languages
	 */
	protected void addSelfcare(IVirtualComponent component, IbmPortalTopology topology,
			NavigationElement navContentRoot, List languages) {
		// Add the Portlet element for Selfcare portlet
		ApplicationTree portletTree = ModelUtil
				.getPortletApplicationTree(topology);
		ApplicationElement selfcarePortlet = this.topologyFactory
				.createApplicationElement();

		if (selfcarePortlet != null) {
			// Set parameters
			EList selfcareParams = selfcarePortlet.getParameter();
			Title title = this.createTitleForEditMyProfile(component, languages);
			selfcarePortlet.setUniqueName(ModelUtil.getUID("selfcare")); //$NON-NLS-1$
			selfcarePortlet.setTitle(title);
			selfcarePortlet.setType(ApplicationElementType.PORTLETENTITY_LITERAL);

			ModelUtil.setParameter(selfcareParams,
					"active", "true");//$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.setParameter(selfcareParams,
					"portlet-name", "Edit My Profile");//$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.setParameter(selfcareParams,
					"uniquename", "wps.p.Selfcare");//$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.setParameter(selfcareParams,
					"web-app-uid", "selfcare.war.webmod");//$NON-NLS-1$ //$NON-NLS-2$
			ModelUtil.setParameter(selfcareParams,
					"portlet-app-uid", //$NON-NLS-1$
					"selfcare.war");//$NON-NLS-1$
			// Add portlet application element to portlet application tree
			portletTree.getApplicationElement().add(selfcarePortlet);
		}

		// Create page
		Title title = createTitleForEditMyProfile(component, languages);
		LayoutElement editMyProfile = this.createPage(
				this.getSelfCareUniqueName(), title, getDefaultOrdinalFor(this.getSelfCareUniqueName()),
				1);
		if (editMyProfile == null)
			return;

		// Add page to layout tree
		LayoutTree layoutTree = topology.getLayoutTree();
		layoutTree.getLayoutElement().add(editMyProfile);

		// Create row
		Container row = createRow();
		if (row == null)
			return;

		// Set 'ordinal' parameter
		ModelUtil.setParameter(row.getParameter(),
				"ordinal", "100"); //$NON-NLS-1$ //$NON-NLS-2$

		// Add row to page
		editMyProfile.getContainer().add(row);

		// Create column
		Container column = createColumn();
		if (column == null)
			return;

		// Set 'ordinal' parameter
		ModelUtil.setParameter(column.getParameter(),
				"ordinal", "99"); //$NON-NLS-1$ //$NON-NLS-2$

		// Add column to row
		row.getContainer().add(column);

		// Create a window for portlet
		title = this.createTitleForEditMyProfile(component, languages);
		// The same applies here: a null selfcarePortlet or window throws NullPointerException.
		Window window = this.createWindow(title);
		// Set application element reference to selfcare portlet
		window.setApplicationElementRef(selfcarePortlet.getUniqueName());

		// Add window to column
		column.getWindow().add(window);

		// Create navigation element connecting it to edit my profile page
		NavigationElement navEditMyProfile = this
				.createNavigationElement(editMyProfile);
		if (navEditMyProfile == null)
			return;

		// Add navigation element
		navContentRoot.getNavigationElement().add(navEditMyProfile);
	}

	/**
	 * Creates the title for my content.
	 * 
	 * @param component the component
	 * @param languages the languages
	 * 
	 * @return The Title
	 */
	protected Title createTitleForMyContent(IVirtualComponent component, List languages) {
		return this.createTitleFromKey(component, "_UI_ProjectUtil_6", languages); //$NON-NLS-1$
	}

	/**
	 * Create title object for home.
	 * 
	 * @param component the component
	 * @param languages the languages
	 * 
	 * @return the title
	 */
	protected abstract Title createTitleForHome(IVirtualComponent component,
			List languages);

	/**
	 * Create title object for label1.
	 * 
	 * @param component the component
	 * @param languages the languages
	 * 
	 * @return the title
	 */
	protected Title createTitleForLabel1(IVirtualComponent component, List languages) {
		return this.createTitleFromKey(component, "_UI_ProjectUtil_1", languages); //$NON-NLS-1$
	}

	/**
	 * Create title object for page1.
	 * 
	 * @param component the component
	 * @param languages the languages
	 * 
	 * @return the title
	 */
	protected Title createTitleForPage1(IVirtualComponent component, List languages) {
		return this.createTitleFromKey(component, "_UI_ProjectUtil_2", languages); //$NON-NLS-1$
	}
	
	/**
	 * Create title object for global settings.
	 * 
	 * @param component the component
	 * @param languages the languages
	 * 
	 * @return the title
	 */
	protected Title createTitleForGlobalSettings(IVirtualComponent component,
			List languages) {
		return this.createTitleFromKey(component, "_UI_ProjectUtil_3", languages); //$NON-NLS-1$
	}

	/**
	 * Create title object for login.
	 * 
	 * @param component the component
	 * @param languages the languages
	 * 
	 * @return the title
	 */
	protected Title createTitleForLogin(IVirtualComponent component, List languages) {
		return this.createTitleFromKey(component, "_UI_ProjectUtil_4", languages); //$NON-NLS-1$
	}

	/**
	 * Create title object for edit my profile.
	 * 
	 * @param component the component
	 * @param languages the languages
	 * 
	 * @return the title
	 */
	protected Title createTitleForEditMyProfile(IVirtualComponent component, List languages) {
		return this.createTitleFromKey(component, "_UI_ProjectUtil_5", languages); //$NON-NLS-1$
	}

	/**
	 * Creates the title for task page definition.
	 * 
	 * @param component the component
	 * @param languages the languages
	 * 
	 * @return the title
	 */
	protected Title createTitleForTaskPageDefinition(IVirtualComponent component, List languages) {
		return this.createTitleFromKey(component, "_UI_ProjectUtil_7", languages); //$NON-NLS-1$
	}

	/**
	 * Create a Title object based on the given key and a list of language
	 * 
	 * @param component the component
	 * @param key The key
	 * @param languages The languages
	 * 
	 * @return The title
	 */
	protected Title createTitleFromKey(IVirtualComponent component, String key, List languages) {

		Title title;
		if ((title = BaseFactory.eINSTANCE.createTitle()) == null)
			return title;

		// Titles are added for both locale groups, but only for locales that convertLanguage maps
		// onto one of the project languages.
		this.addLocaleTitle(key, title, languages, NL1_LOCALE);
		this.addLocaleTitle(key, title, languages, NL2_LOCALE);

		return title;
	}

	/**
	 * Add localized title
	 * 
	 * @param key The key to specify the title
	 * @param title The title
	 * @param languages the languages
	 * @param locales the locales
	 */
	protected void addLocaleTitle(String key, Title title, List languages, Locale[] locales) {

		for (int i = 0; i < locales.length; i++) {
			String lang = ModelUtil.convertLanguage(languages, locales[i].toString());
			if (lang != null) {
				// The language returned by convertLanguage is written with '-' in place of '_' to
				// match the tag form used in NlsString.
				NlsString nlsString = ModelUtil.createNlsString(lang.replace(
						'_', '-'), Messages.getString(key, locales[i]));
				if (nlsString != null)
					title.getNlsString().add(nlsString);
			}
		}
	}
	
	/**
	 * Create title object from the specified title map
	 * 
	 * @param localeData the locale data
	 * @param definitionFilePathList the definition file path list
	 * 
	 * @return the title
	 */
	protected Title createTitle(Map localeData, List<IPath> definitionFilePathList) {
		/*
		 * The portal version is passed to MessageUtil.getString(path, locale, definitionPathList, portalVersion)
		 */

		Title title;
		if ((title = BaseFactory.eINSTANCE.createTitle()) == null)
			return title;

		for (Iterator iter = localeData.keySet().iterator(); iter.hasNext();) {

			// Set locale
			String locale = (String) iter.next();

			// Set prefix
			String prefix = (String) localeData.get(locale);

			// Resolve title
			String titleStr = null;
			// A leading '#' marks a literal title: "#My Skin" yields "My Skin". An empty prefix
			// throws StringIndexOutOfBoundsException on charAt(0).
			if (prefix != null && prefix.charAt(0) == '#') {
				// Specified with '#'
				titleStr = prefix.substring(1);
			} else {
				// Get title from property file
				titleStr = MessageUtil
						.getString(prefix + ".title", this.getLocale(locale), //$NON-NLS-1$
								definitionFilePathList, this.portalVersion);
				// A missing translation for a non-English locale falls back to the "en" entry. If
				// that is missing too, the prefix itself is used below.
				if (titleStr == null) {
					if (!"en".equals(locale)) { //$NON-NLS-1$
						// Use title specified in 'en'
						titleStr = MessageUtil.getString(prefix + ".title", //$NON-NLS-1$
										this.getLocale("en"), definitionFilePathList, this.portalVersion); //$NON-NLS-1$
					}
				}
			}

			// Use prefix
			if (titleStr == null)
				titleStr = prefix;

			// A null prefix with no resolved title makes titleStr null, and trim() throws here.
			// Locale keys are turned into tag form, "zh_CN" becoming "zh-CN".
			NlsString nlsString = ModelUtil.createNlsString(locale.replace('_',
					'-'), titleStr.trim());
			if (nlsString != null)
				title.getNlsString().add(nlsString);
		}

		return title;
	}

	/**
	 * Get locale from the given locale string
	 * 
	 * @param localeString The locale string
	 * @return Locale The locale
	 */
	public Locale getLocale(String localeString) {
		Locale locale = null;
		// Null and one-character strings give null. "pt_BR" splits into two tokens and gives new
		// Locale("pt", "BR").
		if (localeString == null || localeString.length() <= 1) {
			return locale;
		}
		StringTokenizer st = new StringTokenizer(localeString, "_"); //$NON-NLS-1$
		int i = 0;
		// At most three tokens fit. A fourth "_"-separated part, as in "a_b_c_d", overflows the
		// array and throws.
		String[] strarray = new String[3];
		while (st.hasMoreTokens()) {
			strarray[i] = st.nextToken();
			i++;
		}
		switch (i) {
		case 1:
			locale = new Locale(strarray[0]);
			break;
		case 2:
			locale = new Locale(strarray[0], strarray[1]);
			break;
		case 3:
			locale = new Locale(strarray[0], strarray[1], strarray[2]);
			break;
		default:
			break;
		}
		return locale;
	}

	/**
	 * Get the languages for the project. 
	 * Check the project first to see if JavaSource/config/language.properties exists.
	 * If it exists, parse the language.properties for the languages,
	 * otherwise, read the languages from the definition files of the portal version.
	 *
	 * @param component The component
	 * @return List The languages
	 */
	@SuppressWarnings("unchecked")
	private List getLanguage(IVirtualComponent component)
	{

		// A project-level language.properties takes precedence over the languages declared in the
		// definition files of the portal version.
		IFile file = getFile(component, LANGUAGE_PROPERTIES);
		if(file != null && file.exists())
		{
			//there's a language.properties, parse the file
			return getLanguage(file);
		}
		else
		{
			//language.properties doesn't exist, read the languages embedded in the project
			String portalVersion = ProjectUtil.getPortalVersion(component); 
			PortalProjectArchiveInfo info = PortalProjectArchiveInfo.getInstance(portalVersion);
			List<IPath> definitionPathList = info.getDefinitionFilePathList();
			List languages = new ArrayList();
			for (IPath path: definitionPathList)
			{
				List lang = getLanguageFromSetupXML(path);
				if(lang != null)
				{
					languages.addAll(lang);
				}
			}
			return languages;
		}
	}

	@SuppressWarnings("unchecked")
	private List getLanguageFromSetupXML(IPath path)
	{
		File file = path.toFile(); 
		if(file == null || !file.exists() )
		{
			return null;
		}
		Document doc = XMLDocumentUtil.loadDocument(path);
		if(doc == null)
		{
			return null;
		}
		//navigate to the request node
		String name = "request"; //$NON-NLS-1$
		// Only direct children of the document are searched, and names are matched without regard
		// to case.
		Node n = doc.getFirstChild();
		while(n != null)
		{
			if(n.getNodeType() == Node.ELEMENT_NODE && name.equalsIgnoreCase(n.getNodeName()))
			{
				break;
			}
			else
			{
				n = n.getNextSibling();
			}
		}
		//locate the portal node
		name = "portal"; //$NON-NLS-1$
		// If no "request" element exists, n is null here and getFirstChild throws
		// NullPointerException. The same happens for a missing "portal" element further down.
		n = n.getFirstChild();
		while(n != null)
		{
			if(n.getNodeType() == Node.ELEMENT_NODE && name.equalsIgnoreCase(n.getNodeName()))
			{
				break;
			}
			else
			{
				n = n.getNextSibling();
			}
		}
		name = "language"; //$NON-NLS-1$
		String attribute = "locale"; //$NON-NLS-1$
		ArrayList languages = new ArrayList();
		//now go through its children and locate the language nodes
		n = n.getFirstChild();
		while(n != null)
		{
			if(n.getNodeType() == Node.ELEMENT_NODE && name.equalsIgnoreCase(n.getNodeName()))
			{
				Element e = (Element)n;
				if(e.hasAttribute(attribute))
				{
					languages.add(e.getAttribute(attribute));
				}
			}
			n = n.getNextSibling();
		}
		// An empty result becomes null so the caller can skip it. The caller merges lists from
		// every definition file and may keep duplicates.
		return languages.isEmpty()?null:languages;
	}
	
	/**
	 * Get the languages from the language properties.
	 * 
	 * Keys start with 'language.' followed by a number, the value is the language.
	 * The languages are ordered by that number; entries whose number cannot be
	 * used as position (invalid or repeated) are appended at the end.
	 * 
	 * @param file The language.properties file
	 * @return the list of languages
	 */
	private List getLanguage(IFile file)
	{
		String prefix = "language."; //$NON-NLS-1$
		ArrayList languages = new ArrayList();
		if(file.exists())
		{
			Properties props = MessageUtil.getProperty(file.getLocation().toFile());
			languages.ensureCapacity(props.size());
			Enumeration keys = props.propertyNames(); 
			String key = null;
			String offset = null;
			// Each valid "language.N" key is placed at index N, so N must be below the total
			// number of properties. With 5 properties, "language.4" fits and "language.5" raises
			// ArrayIndexOutOfBoundsException, which the catch turns into an appended entry.
			Object[] languageArray = new Object[props.size()];
			ArrayList missedLanguages = new ArrayList();
			while(keys.hasMoreElements())
			{
				key = (String)keys.nextElement();
				if(key.startsWith(prefix))
				{
					// Any failure here, whether a non-numeric suffix, a negative index or an index
					// past the array end, sends the value to missedLanguages instead of dropping
					// it.
					try
					{
						offset = key.substring(prefix.length());
						int offsetVal = Integer.parseInt(offset);
						// The first key seen for a position wins; later keys with the same number
						// go to missedLanguages. Which key comes first depends on the enumeration
						// order of Properties.
						if(languageArray[offsetVal] == null)
						{
							//if the value at the position is null
							//set the positon to this value for now
							languageArray[offsetVal] = props.get(key);
						}
						else
						{
							//it is already set, repeated position
							missedLanguages.add(props.get(key));
						}
					}
					catch(Throwable e)
					{
						//something wrong, possibly an invalid language key
						missedLanguages.add(props.get(key));
					}
				}
			}
			// Gaps are skipped, so "language.0" and "language.3" with nothing between them give a
			// two-element list in number order.
			for(int cnt = 0 ;cnt < languageArray.length;cnt++)
			{
				if(languageArray[cnt] == null)
				{
					continue; //ignore the null value
				}
				languages.add(languageArray[cnt]);
									
			}
			// Entries with invalid or repeated numbers always come after all the positioned ones,
			// in enumeration order.
			languages.addAll(missedLanguages);//append the missed languages
			return languages;
		}
		else
		{
			//file doesn't exist 
			return languages;
		}
	}
	

	/**
	 * Create application element for global settings
	 * 
	 * @param component the component
	 * @param languages the languages
	 * 
	 * @return the application element
	 */
	protected ApplicationElement createGlobalSettings(IVirtualComponent component, List languages) {
		// Create application element for global settings
		ApplicationElement appElement = this.topologyFactory
				.createApplicationElement();
		if (appElement == null)
			return null;

		// Set title
		Title title = this.createTitleForGlobalSettings(component, languages);

		// Set unique name
		appElement.setUniqueName("wps.any.globalsettings"); //$NON-NLS-1$

		// Set application element type
		appElement.setType(ApplicationElementType.ANY_LITERAL);

		// Set title
		appElement.setTitle(title);

		// Set 'default-language' parameter
		appElement
				.getParameter()
				.add(
						ModelUtil.createParameter(
								"default-language", //$NON-NLS-1$
								"en")); //$NON-NLS-1$

		if (languages != null && !languages.isEmpty()) {
			// Set 'language' parameter
			Parameter parameter = ModelUtil.createParameter(
					"language", languages); //$NON-NLS-1$
			if (parameter != null)
				appElement.getParameter().add(parameter);
		}

		return appElement;
	}
	

	/**
	 * Create label application element
	 * 
	 * @param uniqueName The unique name
	 * @param title the title
	 * @param ordinal The ordinal
	 * @param level The hierarchical level
	 * 	
	 * @return the application element
	 */
	protected ApplicationElement createLabel(String uniqueName, Title title, String ordinal, int level) {
		// Create application element for label
		ApplicationElement label = this.topologyFactory.createApplicationElement();
		if (label == null)
			return null;

		// Set unique name for the label
		String uname = ModelUtil.getUID(ApplicationElementType.LABEL_LITERAL.getName());
		label.setUniqueName(uname);
		
		if (uniqueName == null)
			uniqueName = uname;

		// Set application element type
		label.setType(ApplicationElementType.LABEL_LITERAL);

		// Set title
		label.setTitle(title);

		setLabelParameters(label.getParameter(), uniqueName, ordinal, level);
		return label;
	}

	/**
	 * Sets the label parameters.
	 * 
	 * @param parameters the parameters
	 * @param uniqueName The unique name
	 * @param ordinal The ordinal
	 * @param level The hierarchical level
	 */
	protected abstract void setLabelParameters(EList parameters, String uniqueName, String ordinal, int level);
	

	/**
	 * Create application element for an internal url link
	 * 
	 * @param uniqueName The unique name 
	 * @param title the title
	 * @param ordinal the ordinal
	 * @param level the level
	 * @param targetUniqueName the target unique name (the link target)
	 * @param targetURLName the target URL name (the link target)
	 * 
	 * @return the application element
	 */
	protected ApplicationElement createInternalURLLink(String uniqueName, Title title, String ordinal, int level,
			String targetUniqueName, String targetURLName) {
		// Create application element for url link
		ApplicationElement urlLink = this.topologyFactory.createApplicationElement();
		if (urlLink == null)
			return null;

		// Set unique name for the url link
		String uname = ModelUtil.getUID(ApplicationElementType.URL_LINK_LITERAL.getName());
		urlLink.setUniqueName(uname);
		
		if (uniqueName == null)
			uniqueName = uname;

		// Set application element type
		urlLink.setType(ApplicationElementType.URL_LINK_LITERAL);

		// Set title
		urlLink.setTitle(title);

		setInternalURLLinkParameters(urlLink.getParameter(), uniqueName, ordinal, level, targetUniqueName, targetURLName);
		return urlLink;
	}

	/**
	 * Sets the internal url link parameters.
	 * 
	 * @param parameters the parameters
	 * @param uniqueName The unique name
	 * @param ordinal The ordinal
	 * @param level The hierarchical level
	 * @param targetUniqueName The target unique name (the link target)
	 * @param targetURLName The target URL name (the link target)
	 */
	protected abstract void setInternalURLLinkParameters(EList parameters, String uniqueName, String ordinal, int level,
			String targetUniqueName, String targetURLName);
	/**
	 * Creates the page.
	 * 
	 * @param uniqueName The unique name (can be null)
	 * @param title The title
	 * @param ordinal The ordinal
	 * @param level The hierarchical level
	 * 
	 * @return the layout element
	 */
	protected LayoutElement createPage(String uniqueName, Title title, String ordinal, int level) {
		// Create page element
		LayoutElement page = this.topologyFactory.createLayoutElement();
		if (page == null)
			return null;

		// Set unique name for the page
		String uname = ModelUtil.getUID("page");  //$NON-NLS-1$
		page.setUniqueName(uname); 
		
		if (uniqueName == null)
			uniqueName= uname;
		
		// Set title
		if (title != null)
			page.setTitle(title);

		setPageParameters(page.getParameter(), uniqueName, ordinal, level);
		return page;
	}

	/**
	 * Sets the page parameters.
	 * 
	 * @param parameters the parameters
	 * @param uniqueName The unique name
	 * @param ordinal The ordinal
	 * @param level The hierarchical level
	 */
	protected abstract void setPageParameters(EList parameters, String uniqueName, String ordinal, int level);

	/**
	 * Creates the row.
	 * 
	 * @return the container
	 */
	protected Container createRow() {

		// Create row
		return this.createContainer(ContainerType.ROW_LITERAL);
	}

	/**
	 * Creates the column.
	 * 
	 * @return the container
	 */
	protected Container createColumn() {
		// Create column
		return this.createContainer(ContainerType.COLUMN_LITERAL);
	}
	
	/**
	 * Creates a container element with the given type
	 * 
	 * @param type The container type
	 * @return Container element
	 */
	protected Container createContainer(ContainerType type) {
		Container container = this.topologyFactory.createContainer();
		if (container == null)
			return null;

		// Unique name
		container.setUniqueName(ModelUtil.getUID(type.getName()));

		// Type
		container.setType(type);

		// Set default parameters
		container.getParameter().add(ModelUtil.createParameter("active", "true"));  //$NON-NLS-1$ //$NON-NLS-2$
		container.getParameter().add(
				ModelUtil.createParameter("deletable", "undefined"));//$NON-NLS-1$ //$NON-NLS-2$
		container.getParameter().add(
				ModelUtil.createParameter("modifiable", "undefined")); //$NON-NLS-1$ //$NON-NLS-2$
		container.getParameter().add(ModelUtil.createParameter("ordinal", "100")); //$NON-NLS-1$ //$NON-NLS-2$
		container
				.getParameter()
				.add(ModelUtil.createParameter("skinref", "undefined"));//$NON-NLS-1$ //$NON-NLS-2$

		//specific container data for type value 1
		if(type.getValue() == 1) {
			container.getParameter().add(
					ModelUtil.createParameter("width", "undefined")); //$NON-NLS-1$ //$NON-NLS-2$
			
		}
		
		// Set 'uniquename' parameter
		container.getParameter().add(
				ModelUtil.createParameter("uniquename", //$NON-NLS-1$
						container.getUniqueName()));

		return container;
	}
	
	/**
	 * Creates the window.
	 * 
	 * @param title The title to be associated with the window
	 * @return the window
	 */
	protected Window createWindow(Title title) {
		// Create window
		Window window = this.topologyFactory.createWindow();
		if (window == null)
			return null;

		// Unique name
		window.setUniqueName(ModelUtil.getUID("window")); //$NON-NLS-1$

		// Title
		window.setTitle(title);

		// Set default parameters
		window.getParameter().add(ModelUtil.createParameter("active", "true"));  //$NON-NLS-1$ //$NON-NLS-2$
		window.getParameter().add(
				ModelUtil.createParameter("deletable", "undefined"));//$NON-NLS-1$ //$NON-NLS-2$
		window.getParameter().add(ModelUtil.createParameter("ordinal", "100")); //$NON-NLS-1$ //$NON-NLS-2$
		window.getParameter().add(
				ModelUtil.createParameter("skinref", "undefined"));//$NON-NLS-1$ //$NON-NLS-2$

		// Set 'uniquename' parameter
		window.getParameter().add(
				ModelUtil.createParameter("uniquename", //$NON-NLS-1$
						window.getUniqueName()));

		return window;
	}

	/**
	 * Creates the navigation element connected to the given layout or
	 * application element.
	 * 
	 * @param elementRef a layout or an application element which this
	 *         navigation element referencing to.
	 * @return the navigation element
	 */
	protected NavigationElement createNavigationElement(EObject elementRef) {
		// Create navigation element
		NavigationElement navElement = this.topologyFactory.createNavigationElement();
		if (navElement == null)
			return null;

		// Set unique name
		navElement.setUniqueName(ModelUtil.getUID("navigation")); //$NON-NLS-1$

		// Set element reference
		if (elementRef instanceof ApplicationElement) {
			ApplicationElement element = (ApplicationElement) elementRef;
			NavigationContent navContent = this.topologyFactory
					.createNavigationContent();
			if (navContent == null)
				return null;

			navContent.setApplicationElementRef(element.getUniqueName());
			navElement.getNavigationContent().add(navContent);
		} else if (elementRef instanceof LayoutElement) {
			LayoutElement element = (LayoutElement) elementRef;
			navElement
					.setLayoutElementRef(element.getUniqueName());
		} else
			return null;

		return navElement;
	}

	/**
	 * Get file resource. Note: components are portal project components.
	 * 
	 * @param component the portal project 
	 * @param filePath The file path relative to the portal project
	 * 
	 * @return IFile resource 
	 */
	private IFile getFile(IVirtualComponent component, String filePath)
	{
		// The path is resolved against the parent of the root folder, so LANGUAGE_PROPERTIES is
		// read relative to that folder. This throws if the component has no underlying folder.
		IPath componentPath = component.getRootFolder().getUnderlyingFolder().getParent().getProjectRelativePath();
		return component.getProject().getFile(componentPath.append(new Path(filePath)));
	}
	
	/**
	 * Subclasses override this to return true, which leaves out the newer application trees and
	 * the task page definitions page.
	 */
	protected  boolean isBackwardCompatible(){
		return false;		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#setVersion(java.lang.String)
	 */
	public void setVersion(String version) {
		// Changes the version used by later skin, theme and title lookups. Models already built
		// are not updated.
		this.portalVersion = version;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.internal.model.support.PortalModelHelper#getVersion()
	 */
	public String getVersion() {
		return portalVersion;
	}
}
