/*
 * Builds the overview page of a portlet application editor: a two-column form of table sections,
 * each listing one kind of element found under the artifact's content model root. The portlet type
 * string read from the PortletArtifactEdit ("JSR168" or "JSR286") decides which sections exist and
 * which 1.0 or 2.0 model package, filters, content providers and label providers each table uses.
 * createClient builds the sections and fills the section fields. setHyperButtonData and
 * addHyperLinkListenerToSections dereference those fields without null checks, so they need
 * createClient to have run first. refresh and onDispose check each field for null. getPageIndex
 * turns a selected model object into a page index through the same page class name strings that
 * setHyperButtonData attaches to the sections.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonOverviewPage;
import com.ibm.etools.emf.workbench.ui.custom.widgets.FormControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionDynamicTable;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.ListenerType;
import com.ibm.etools.portal.model.app20.PublicRenderParameterType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationFilter;
import com.ibm.etools.portlet.appedit.provider.CommonLabelProvider;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryContentProvider;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryLabelProvider;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.provider.CommonLabelProvider20;
import com.ibm.etools.portlet.appedit20.provider.PortletCommonAdapterFactoryContentProvider20;

import java.util.HashMap;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertySheet;

public class OverviewPage extends CommonOverviewPage {
	/**
	 * Sections that createClient builds only when portletType is "JSR286"; for any other type they
	 * stay null, which is why refresh and onDispose test them inside a JSR286 branch.
	 */
	protected SectionDynamicTable portletsSection;
	protected SectionDynamicTable eventDefinitionSection;
	protected SectionDynamicTable publicRenderParamsSection;
	protected SectionDynamicTable filtersSection;
	protected SectionDynamicTable urllistenersSection;
	protected SectionDynamicTable containerRuntimeSection;

	/**
	 * Also created only for JSR286, but it is given no table filter, content provider or input,
	 * and refresh never reloads it.
	 */
	protected SectionDynamicTable miscellaneousSection;
	/**
	 * Security, custom modes, window states and user attributes sections are built for every
	 * portlet type, with the model package picked per type.
	 */
	protected SectionDynamicTable securitySection;
	protected SectionDynamicTable customModesSection;
	protected SectionDynamicTable windowStatesSection;
	protected SectionDynamicTable userAttributesSection;
	
	/**
	 * Cached portlet type, filled from the PortletArtifactEdit by whichever of createClient,
	 * refresh, onDispose, setHyperButtonData or addHyperLinkListenerToSections runs first;
	 * getPageIndex reads it without filling it, so it relies on one of those having run.
	 */
	private String portletType;


	/**
	 * Both constructors pass straight through to the superclass and then set the
	 * inner-section-created flag, so either way of building the page leaves it in the same state.
	 */
	public OverviewPage(Composite parent, int style,
		FormControlInitializer initializer) {
		super(parent, style, initializer);
		setInnerSectionCreated(true); 
	}

	public OverviewPage(Composite parent, int style, String aTitle,
		String formInfo, FormControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);
		setInnerSectionCreated(true); 
	}

	/**
	 * Resolves the portlet type first because every create method below branches on it. Within
	 * each column, sections are added in call order. For JSR286 the left column gets portlets,
	 * public render params, URL listeners, window states, user attributes and miscellaneous, and
	 * the right column gets event definitions, filters, security, custom modes and container
	 * runtime. For JSR168 the left column gets portlets, window states and user attributes, and
	 * the right gets security and custom modes.
	 */
	public void createClient(Composite parent) {
        if(portletType == null)
        	portletType =  ((PortletArtifactEdit)this.getArtifactEdit()).getPortletType();        
		// Both columns and their shared parent take horizontal fill grid data, so the two columns
		// stretch to the page width rather than keeping their preferred size.
		this.getLeftColumnComposite().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.getRightColumnComposite().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		getLeftColumnComposite().getParent().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createPortletsSection(getLeftColumnComposite());
		if(portletType.equals("JSR286")){
			createEventDefinitionSection(getRightColumnComposite());
			createPublicRenderParamsSection(getLeftColumnComposite());
			createFiltersSection(getRightColumnComposite());
			createURLListenersSection(getLeftColumnComposite());
		}
		createSecuritySection(getRightColumnComposite());
		createCustomModesSection(getRightColumnComposite());
		createWindowStatesSection(getLeftColumnComposite());
		createUserAttributesSection(getLeftColumnComposite());
		if(portletType.equals("JSR286")){
			createContainerRuntimeSection(getRightColumnComposite());
			createMiscellaneousSection(getLeftColumnComposite());
		}
	}

	/**
	 * Method createPortletsSection.
	 * @param leftColumnComposite
	 */
	protected void createPortletsSection(Composite leftColumnComposite) {
		// The initializer carries the section's construction flags; the default content provider
		// is switched off because a version-specific one is set on the viewer below.
		SectionControlInitializer initializer = getSectionControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		portletsSection = new SectionDynamicTable(leftColumnComposite,
			SWT.NONE,
			PortletAppEditUI._UI_Portlets,
			PortletAppEditUI._UI_Description_for_Portlets_in_Overview,
			initializer);

		// The section owns the TableViewer; the filter, providers and input are configured on it
		// after the section is built.
		TableViewer viewer = portletsSection.getTableViewer();
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		
		// JSR168 uses the 1.0 package, filter and content provider, and JSR286 the 2.0 ones; each
		// content provider is built with that package's portlet type. This table keeps the label
		// provider the initializer gives it by default.
		if(portletType.equals("JSR168")){
			viewer.addFilter(new PortletApplicationFilter(25));
			JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
			viewer.setContentProvider(new PortletCommonAdapterFactoryContentProvider(af,pap.getPortletType()));
		}else if(portletType.equals("JSR286")){
			viewer.addFilter(new PortletApplicationFilter20(25));
			JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
			viewer.setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af,pap.getPortletType()));	
		}
		// Input is set only after the content provider, since a JFace structured viewer needs a
		// content provider in place before setInput; the input is the same model root every table
		// uses.
		viewer.setInput(getRoot());
	}
	
	/**
	 * Unlike the other sections, only the filter depends on portletType here; the content provider
	 * is the generic EMF AdapterFactoryContentProvider for both model versions, and the default
	 * label provider is not switched off.
	 */
	protected void createSecuritySection(Composite rightColumnComposite) {
		
		SectionControlInitializer initializer = getSectionControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		securitySection = new SectionDynamicTable(rightColumnComposite,
			SWT.NONE,
			PortletAppEditUI._UI_Security,
			PortletAppEditUI._UI_Description_for_Security_in_Overview,
			initializer);
		TableViewer viewer = securitySection.getTableViewer();
		if(portletType.equals("JSR168")){
			viewer.addFilter(new PortletApplicationFilter(7));
		}else if(portletType.equals("JSR286")){
			viewer.addFilter(new PortletApplicationFilter20(7));
		}
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		// The content provider wraps the editing domain's adapter factory, the same factory every
		// other table in this page uses.
		viewer.setContentProvider(new AdapterFactoryContentProvider(af));
		viewer.setInput(getRoot());
	}
	
	
	/**
	 * Method createEventDefinitionSection.
	 * @param leftColumnComposite
	 */
	protected void createEventDefinitionSection(Composite leftColumnComposite) {
		SectionControlInitializer initializer = getSectionControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		eventDefinitionSection = new SectionDynamicTable(leftColumnComposite,
			SWT.NONE,
			PortletAppEditUI._UI_Event_Definitions,
			PortletAppEditUI._UI_Description_for_Events_in_Overview,
			initializer);

		TableViewer viewer = eventDefinitionSection.getTableViewer();
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		viewer.addFilter(new PortletApplicationFilter20(29));
		JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		viewer.setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af,pap.getEventDefinitionType()));
		// Labels come from CommonLabelProvider20 wrapped in the adapter factory label provider;
		// all the JSR286-only tables use this same pair.
		viewer.setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));
		viewer.setInput(getRoot());
	}
	
	/**
	 * Method createPublicRenderParamsSection.
	 * @param leftColumnComposite
	 */
	protected void createPublicRenderParamsSection(Composite leftColumnComposite) {
		SectionControlInitializer initializer = getSectionControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		publicRenderParamsSection = new SectionDynamicTable(leftColumnComposite,
			SWT.NONE,
			PortletAppEditUI._UI_Public_Render_Params,
			PortletAppEditUI._UI_Description_for_Public_Render_Params_in_Overview,
			initializer);

		TableViewer viewer = publicRenderParamsSection.getTableViewer();
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		viewer.addFilter(new PortletApplicationFilter20(30));
		JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		viewer.setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af,pap.getPublicRenderParameterType()));
		viewer.setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));
		viewer.setInput(getRoot());
	}
	
	/**
	 * Method createFiltersSection.
	 * @param rightColumnComposite
	 */
	protected void createFiltersSection(Composite rightColumnComposite) {
		SectionControlInitializer initializer = getSectionControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		filtersSection = new SectionDynamicTable(rightColumnComposite,
			SWT.NONE,
			PortletAppEditUI._UI_Filters,
			PortletAppEditUI._UI_Description_for_Filters_in_Overview,
			initializer);

		TableViewer viewer = filtersSection.getTableViewer();
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		viewer.addFilter(new PortletApplicationFilter20(31));
		JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		viewer.setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af,pap.getFilterType()));
		viewer.setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));
		viewer.setInput(getRoot());
	}
	
	/**
	 * Method createURLListenersSection.
	 * @param leftColumnComposite
	 */
	protected void createURLListenersSection(Composite leftColumnComposite) {
		SectionControlInitializer initializer = getSectionControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		urllistenersSection = new SectionDynamicTable(leftColumnComposite,
			SWT.NONE,
			PortletAppEditUI._UI_URLListeners,
			PortletAppEditUI._UI_Description_for_URLListeners_in_Overview,
			initializer);

		TableViewer viewer = urllistenersSection.getTableViewer();
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		viewer.addFilter(new PortletApplicationFilter20(33));
		JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		viewer.setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af,pap.getListenerType()));
		viewer.setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));
		viewer.setInput(getRoot());
	}
	
	/**
	 * Method createContainerRuntimeSection.
	 * @param rightColumnComposite
	 */
	protected void createContainerRuntimeSection(Composite rightColumnComposite) {
		SectionControlInitializer initializer = getSectionControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		containerRuntimeSection = new SectionDynamicTable(rightColumnComposite,
			SWT.NONE,
			PortletAppEditUI._UI_ContainerRuntime_Title,
			PortletAppEditUI._UI_ContainerRuntime_Description,
			initializer);

		TableViewer viewer = containerRuntimeSection.getTableViewer();
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		viewer.addFilter(new PortletApplicationFilter20(32));
		JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		viewer.setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af,pap.getContainerRuntimeOptionType()));
		viewer.setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));
		viewer.setInput(getRoot());
	}
	
	/**
	 * Method createMiscellaneousSection.
	 * @param leftColumnComposite
	 */
	protected void createMiscellaneousSection(Composite leftColumnComposite) {
		SectionControlInitializer initializer = getSectionControlInitializer();
		initializer.setHasSeparator(false);
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		miscellaneousSection = new SectionDynamicTable(leftColumnComposite,
			SWT.NONE,
			PortletAppEditUI._UI_Miscellaneous,
			PortletAppEditUI._UI_Description_for_Miscellaneous_in_Overview,
			initializer);

	}
	
	/**
	 * Builds the custom portlet modes table; the filter, content provider and label provider come
	 * from the 1.0 or 2.0 classes to match portletType, and the table is bound to the shared model
	 * root.
	 */
	protected void createCustomModesSection(Composite rightColumnComposite) {
		
		SectionControlInitializer initializer = getSectionControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		customModesSection = new SectionDynamicTable(rightColumnComposite,
			SWT.NONE,
			PortletAppEditUI._UI_Custom_Modes,
			PortletAppEditUI._UI_Description_for_Custom_Modes_in_Overview,
			initializer);
		TableViewer viewer = customModesSection.getTableViewer();
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		if(portletType.equals("JSR168")){
			viewer.addFilter(new PortletApplicationFilter(19));
			JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
			// The 1.0 content provider and the plain CommonLabelProvider are paired here, while
			// the 2.0 branch pairs the 2.0 content provider with CommonLabelProvider20.
			viewer.setContentProvider(new PortletCommonAdapterFactoryContentProvider(af,pap.getCustomPortletModeType()));
			viewer.setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider()));	
		}else if(portletType.equals("JSR286")){
			viewer.addFilter(new PortletApplicationFilter20(19));
			JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
			viewer.setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af,pap.getCustomPortletModeType()));
			viewer.setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));	
		}
		
		// Runs for both branches; with a portletType matching neither string, no content provider
		// has been set when this line runs.
		viewer.setInput(getRoot());
	}

	/**
	 * Builds the custom window states table in the left column, following the same per-version
	 * pattern as the custom modes table but with the window state type.
	 */
	protected void createWindowStatesSection(Composite leftColumnComposite) {
		
		SectionControlInitializer initializer = getSectionControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		windowStatesSection = new SectionDynamicTable(leftColumnComposite,
			SWT.NONE,
			PortletAppEditUI._UI_Custom_Window_States,
			PortletAppEditUI._UI_Description_for_Custom_Window_States_in_Overview,
			initializer);
		TableViewer viewer = windowStatesSection.getTableViewer();
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		
		if(portletType.equals("JSR168")){
			viewer.addFilter(new PortletApplicationFilter(21));
			JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
			viewer.setContentProvider(new PortletCommonAdapterFactoryContentProvider(af,pap.getCustomWindowStateType()));
			viewer.setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider()));	
		}else if(portletType.equals("JSR286")){
			viewer.addFilter(new PortletApplicationFilter20(21));
			JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
			viewer.setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af,pap.getCustomWindowStateType()));
			viewer.setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));	
		}
		
		viewer.setInput(getRoot());
	}
	
	/**
	 * The content model root from the artifact edit; every table's input and every content
	 * provider works from this one object.
	 */
	private Object getRoot() {
		return this.getArtifactEdit().getContentModelRoot();
	}
	
	/**
	 * Builds the user attributes table in the left column; like custom modes and window states,
	 * all three viewer parts switch between the 1.0 and 2.0 classes.
	 */
	protected void createUserAttributesSection(Composite leftColumnComposite) {
		
		SectionControlInitializer initializer = getSectionControlInitializer();
		initializer.setShouldCreateDefaultContentProvider(false);
		initializer.setShouldCreateDefaultLabelProvider(false);
		userAttributesSection = new SectionDynamicTable(leftColumnComposite,
			SWT.NONE,
			PortletAppEditUI._UI_User_Attributes,
			PortletAppEditUI._UI_Description_for_User_Attributes_in_Overview,
			initializer);
		TableViewer viewer = userAttributesSection.getTableViewer();
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		if(portletType.equals("JSR168")){
			viewer.addFilter(new PortletApplicationFilter(23));
			JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
			viewer.setContentProvider(new PortletCommonAdapterFactoryContentProvider(af,pap.getUserAttributeType()));
			viewer.setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider()));	
		}else if(portletType.equals("JSR286")){
			viewer.addFilter(new PortletApplicationFilter20(23));
			JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
			viewer.setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af,pap.getUserAttributeType()));
			viewer.setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));	
		}
		
		viewer.setInput(getRoot());
	}

	// Can select only PortletAppModel instances
	public boolean canSelect(IStructuredSelection selection) {
		// Only the first element decides; an empty selection gives null and so false, and a
		// multi-selection is accepted whenever its first element is a PortletAppModel.
		Object obj = selection.getFirstElement();

		if (obj != null) {
			return obj instanceof  PortletAppModel;
		} else {
			return false;
		}
	}

	/**
	 * Reloads each section's input from the model and redraws it. The null checks let this run
	 * safely even for sections that were never created.
	 */
	public void refresh() {

		if (portletsSection != null) {
			portletsSection.setInputFromModel();
			portletsSection.refresh();
		}
		if (securitySection != null) {
			securitySection.setInputFromModel();
			securitySection.refresh();
		}
		if (customModesSection != null) {
			customModesSection.setInputFromModel();
			customModesSection.refresh();
		}
		if (windowStatesSection != null) {
			windowStatesSection.setInputFromModel();
			windowStatesSection.refresh();
		}
		if (userAttributesSection != null) {
			userAttributesSection.setInputFromModel();
			userAttributesSection.refresh();
		}
		
		// The type is resolved here too, because refresh may be the first caller to need it.
		if (portletType==null)
        	portletType =  ((PortletArtifactEdit)this.getArtifactEdit()).getPortletType();
		
		// Only the JSR286 sections that get a viewer are reloaded; the miscellaneous section is
		// not refreshed.
		if(portletType.equals("JSR286")){
			if (eventDefinitionSection != null) {
				eventDefinitionSection.setInputFromModel();
				eventDefinitionSection.refresh();
			}
			if (publicRenderParamsSection != null) {
				publicRenderParamsSection.setInputFromModel();
				publicRenderParamsSection.refresh();
			}
			if (filtersSection != null) {
				filtersSection.setInputFromModel();
				filtersSection.refresh();
			}
			if (urllistenersSection != null) {
				urllistenersSection.setInputFromModel();
				urllistenersSection.refresh();
			}
			if (containerRuntimeSection != null) {
				containerRuntimeSection.setInputFromModel();
				containerRuntimeSection.refresh();
			}
		}

	}

	/**
	 * Disposes every section that exists, JSR286 ones including miscellaneous only when the type
	 * is JSR286, and calls the superclass last so the page's own resources are released after its
	 * sections.
	 */
	@Override
	public void onDispose() {

		if (portletsSection != null) {
			portletsSection.dispose();
		}

		if (securitySection != null) {
			securitySection.dispose();
		}

		if (customModesSection != null) {
			customModesSection.dispose();
		}
		if (windowStatesSection != null) {
			windowStatesSection.dispose();
		}
		if (userAttributesSection != null) {
			userAttributesSection.dispose();
		}
		if (portletType==null)
        	portletType =  ((PortletArtifactEdit)this.getArtifactEdit()).getPortletType();
		
		if(portletType.equals("JSR286")){
			if (eventDefinitionSection != null) {
				eventDefinitionSection.dispose();
			}
			if (publicRenderParamsSection != null) {
				publicRenderParamsSection.dispose();
			}
			if (filtersSection != null) {
				filtersSection.dispose();
			}
			if (urllistenersSection != null) {
				urllistenersSection.dispose();
			}
			if (containerRuntimeSection != null) {
				containerRuntimeSection.dispose();
			}
			if (miscellaneousSection != null) {
				miscellaneousSection.dispose();
			}
		}
		super.onDispose();
	}

	/**
	 * Attaches to each section the fully qualified class name of the page it links to. The same
	 * strings are the keys getPageIndex looks up, so renaming one side breaks the link. The fields
	 * are used without null checks, so createClient must already have built every section for the
	 * current type.
	 */
	protected void setHyperButtonData() {
		portletsSection
			.setHyperButtonData("com.ibm.etools.portlet.appedit.presentation.pages.PortletsPage");
		securitySection
			.setHyperButtonData("com.ibm.etools.portlet.appedit.presentation.pages.SecurityPage");
		customModesSection
			.setHyperButtonData("com.ibm.etools.portlet.appedit.presentation.pages.CustomModesPage");
		windowStatesSection
			.setHyperButtonData("com.ibm.etools.portlet.appedit.presentation.pages.WindowStatesPage");
		userAttributesSection
			.setHyperButtonData("com.ibm.etools.portlet.appedit.presentation.pages.UserAttributesPage");
		if (portletType==null)
        	portletType =  ((PortletArtifactEdit)this.getArtifactEdit()).getPortletType();
		
		if(portletType.equals("JSR286")){
			eventDefinitionSection
				.setHyperButtonData("com.ibm.etools.portlet.appedit.presentation.pages.EventDefinitionsPage");
			publicRenderParamsSection
				.setHyperButtonData("com.ibm.etools.portlet.appedit.presentation.pages.PublicRenderParamsPage");
			filtersSection
				.setHyperButtonData("com.ibm.etools.portlet.appedit.presentation.pages.FiltersPage");
			urllistenersSection
				.setHyperButtonData("com.ibm.etools.portlet.appedit.presentation.pages.URLListenersPage");
			containerRuntimeSection
				.setHyperButtonData("com.ibm.etools.portlet.appedit.presentation.pages.ContainerRuntimePage");
			// The miscellaneous page gets a link target here even though getPageIndex has no type
			// that maps to it.
			miscellaneousSection
				.setHyperButtonData("com.ibm.etools.portlet.appedit.presentation.pages.MiscellaneousPage");
		}
	}

	/**
	 * Finds the page for a selected model object by checking its class against the 1.0 or 2.0
	 * model types for portletType, then reading that page's index from the map. The map must hold
	 * an Integer for every key reached, because intValue is called on the looked-up value. For
	 * example, under JSR286 a FilterType with the FiltersPage key mapped to 4 returns 4, while an
	 * object matching no branch, such as the application root, returns 0.
	 */
	protected int getPageIndex(Object selectedObject, HashMap pageToIndexMap) {
		int pageIndex = 0;
		// The 1.0 branch uses the imported app10 types; the 2.0 branch below needs fully qualified
		// app20 names because the simple names are taken by the 1.0 imports.
		if(portletType.equals("JSR168")){
			if (selectedObject instanceof PortletType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.PortletsPage")).intValue();
			} else if (selectedObject instanceof SecurityConstraintType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.SecurityPage")).intValue();
			} else if (selectedObject instanceof CustomPortletModeType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.CustomModesPage")).intValue();
			} else if (selectedObject instanceof CustomWindowStateType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.WindowStatesPage")).intValue();
			} else if (selectedObject instanceof UserAttributeType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.UserAttributesPage")).intValue();
			}
		}else if(portletType.equals("JSR286")){
			if (selectedObject instanceof com.ibm.etools.portal.model.app20.PortletType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.PortletsPage")).intValue();
			} else if (selectedObject instanceof com.ibm.etools.portal.model.app20.SecurityConstraintType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.SecurityPage")).intValue();
			} else if (selectedObject instanceof com.ibm.etools.portal.model.app20.CustomPortletModeType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.CustomModesPage")).intValue();
			} else if (selectedObject instanceof com.ibm.etools.portal.model.app20.CustomWindowStateType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.WindowStatesPage")).intValue();
			} else if (selectedObject instanceof com.ibm.etools.portal.model.app20.UserAttributeType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.UserAttributesPage")).intValue();
			} else if (selectedObject instanceof EventDefinitionType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.EventDefinitionsPage")).intValue();
			} else if (selectedObject instanceof PublicRenderParameterType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.PublicRenderParamsPage")).intValue();
			} else if (selectedObject instanceof FilterType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.FiltersPage")).intValue();
			} else if (selectedObject instanceof ListenerType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.URLListenersPage")).intValue();
			}else if (selectedObject instanceof ContainerRuntimeOptionType) {
				pageIndex =
					((Integer) pageToIndexMap.get(
						"com.ibm.etools.portlet.appedit.presentation.pages.ContainerRuntimePage")).intValue();
			}
		}
		return pageIndex;
	}

	/**
	 * One listener instance, built with this page, is shared by every section. Like
	 * setHyperButtonData, this expects all sections for the current type to exist, including
	 * miscellaneous under JSR286.
	 */
	protected void addHyperLinkListenerToSections() {
		HyperLinkListener hyperLinkListener = new HyperLinkListener(this);
		portletsSection.addHyperLinkListener(hyperLinkListener);
		securitySection.addHyperLinkListener(hyperLinkListener);
		customModesSection.addHyperLinkListener(hyperLinkListener);
		windowStatesSection.addHyperLinkListener(hyperLinkListener);
		userAttributesSection.addHyperLinkListener(hyperLinkListener);
		if (portletType==null)
        	portletType =  ((PortletArtifactEdit)this.getArtifactEdit()).getPortletType();

		if(portletType.equals("JSR286")){
			eventDefinitionSection.addHyperLinkListener(hyperLinkListener);
			publicRenderParamsSection.addHyperLinkListener(hyperLinkListener);
			filtersSection.addHyperLinkListener(hyperLinkListener);
			urllistenersSection.addHyperLinkListener(hyperLinkListener);
			containerRuntimeSection.addHyperLinkListener(hyperLinkListener);
			miscellaneousSection.addHyperLinkListener(hyperLinkListener);
		}
	}
	
	
	/**
	 * Only an application root object of either model version is acted on: it is forwarded to the
	 * property sheet view, with the active part as the source, so the properties view shows it.
	 * Null, empty or non-structured selections, other objects, and a missing property sheet all
	 * return without doing anything.
	 */
	public void setSelection(final ISelection selection, boolean setFocus) {
		if (selection == null || selection.isEmpty())
			return;
		if (selection instanceof IStructuredSelection) {
			Object obj = ((IStructuredSelection)selection).getFirstElement();
			// Both the 1.0 PortletAppType and the 2.0 one are checked, so the forwarding works for
			// either portlet type without reading portletType.
			if (obj instanceof PortletAppType || obj instanceof com.ibm.etools.portal.model.app20.PortletAppType) {
				PropertySheet ps = PortletapplicationUtil.getPropertySheetView();
				if (ps != null) {
					ps.selectionChanged(PortletapplicationUtil.getActivePage().getActivePart(), selection);
					return;
				}
			}
		}
		 return;
	}	
	
}
