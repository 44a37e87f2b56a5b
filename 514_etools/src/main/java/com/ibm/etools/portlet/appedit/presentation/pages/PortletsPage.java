/*
 * Builds and drives the Portlets page of the portlet deployment-descriptor editor: a master list
 * of portlets in the left column and a stack of detail sections in the right column that follow
 * the list's selection. The portlet type string read from the artifact edit ("JSR168" or "JSR286")
 * decides which sections are built, which resource-bundle manager they get, and which model
 * classes setSelection recognises. createClient builds the sections in a fixed order and then
 * registers each detail section as a selection listener of the master list. setSelection maps a
 * selected model element back to its owning portlet, selects that portlet in the master list
 * first, and then selects the element itself in the matching detail section.
 * setResourceBundleManager must run before createClient for the managers to reach the sections,
 * and removeListeners undoes the section wiring.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonPageForm;
import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.app20.CacheScopeType;
import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoHandler;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoManager;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_BundlesSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_CacheScopeSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_CacheSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_ContainerRuntimeSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_DetailsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_InfoSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_InitializationSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_LocaleSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_PortletsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_PreferencesSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_SecRoleRefSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_SupportedModesSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_SupportedProcessEventsSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_SupportedPublicRenderParamSection;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_SupportedPublishEventsSection;
import com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * Form page for the editor's portlet list; as a PortletInfoHandler it accepts a resource-bundle
 * manager, and as a ListenerPage it can detach its sections' listeners.
 */
public class PortletsPage extends CommonPageForm implements
		PortletInfoHandler, ListenerPage {
	/**
	 * Master section listing the portlets; every other section is created with this as its main
	 * section and most of them listen to its selection.
	 */
	protected Por_PortletsSection fPortletsSection;
	protected Por_DetailsSection fDetailSection;
	protected Por_BundlesSection fBundleSection;
	protected Por_LocaleSection fLocaleSection;
	protected Por_InfoSection fInfoSection;
	protected Por_SupportedModesSection fModesSection;
	protected Por_InitializationSection fInitParamSection;
	protected Por_ContainerRuntimeSection fContainerRuntimeSection;
	protected Por_SupportedProcessEventsSection fSupportedProcessEventsSection;
	protected Por_SupportedPublishEventsSection fSupportedPublishEventsSection;
	protected Por_SupportedPublicRenderParamSection fSupportedPublicRenderParamsSection;
	protected Por_CacheScopeSection fCacheScopeSection;
	protected Por_SecRoleRefSection fSecRoleRefSection;
	protected Por_CacheSection fCacheSection;
	protected Por_PreferencesSection fPrefsSection;
	/**
	 * Manager for JSR168 descriptors; stays null unless
	 * setResourceBundleManager(PortletInfoManager) is called while the type is "JSR168".
	 */
	protected PortletInfoManager fRManager;
	/**
	 * Manager for JSR286 descriptors; stays null unless
	 * setResourceBundleManager(PortletInfoManager20) is called while the type is "JSR286".
	 */
	protected PortletInfoManager20 fRManager20;
	/**
	 * Read once, in the field initializer; every later branch compares against exactly "JSR168" or
	 * "JSR286", so any other value gets neither manager, none of the JSR286-only sections, and no
	 * handling in setSelection.
	 */
	private String portletType = ((PortletArtifactEdit) getArtifactEdit())
			.getPortletType();
	

	public PortletsPage(Composite parent, int style,
			PageControlInitializer controlInitializer) {
		// The page title is the localized "Portlets" string and the description argument is empty.
		super(parent, style, PortletAppEditUI._UI_Portlets,
				"",
				controlInitializer);
	}

	/**
	 * Section creation order matters: the master section must exist before the others because each
	 * is given it as main section, and the locale section must exist before the info section,
	 * which hooks onto the locale table.
	 */
	protected void createClient(Composite parent) {
		// Create main section
		createPortletMainSection(leftColumnComposite);
		// Registers the master section with the page so that refresh() can reload it through
		// mainSection.
		setMainSection(fPortletsSection);

		createPortletDetailSection(rightColumnComposite);
		
		createPortletBundleSection(rightColumnComposite);
		
		createPortletLocaleSection(rightColumnComposite);
		
		createPortletInfoSection(rightColumnComposite);
		
		createPortletSupportedModeSection(rightColumnComposite);
		
		createPortletInitializationSection(rightColumnComposite);
		
		// Container-runtime options, cache scope, process/publish events and public render
		// parameters are built only for JSR286 descriptors, so for JSR168 these five fields remain
		// null.
		if (portletType.equals("JSR286")) {
			createPortletContainerRuntimeSection(rightColumnComposite);
			
			createPortletCacheScopeSection(rightColumnComposite);
			
			createPortletSupportedProcessEventsSection(rightColumnComposite);
			
			createPortletSupportedPublishEventsSection(rightColumnComposite);
			
			createPortletSupportedPublicRenderParamsSection(rightColumnComposite);
		}
		
		createPortletSecRoleRefSection(rightColumnComposite);
		
		createPortletCacheSection(rightColumnComposite);
		
		// Hook for extra sections in the right column, placed between the cache and preferences
		// sections.
		createExtensionSections(rightColumnComposite);

		createPortletPreferencesSection(rightColumnComposite);

		// Each detail section receives the master list's selection changes, which is how a section
		// learns which portlet to show; a section not added here does not follow the list.
		fPortletsSection.addSelectionChangedListener(fDetailSection);  
		fPortletsSection.addSelectionChangedListener(fBundleSection);
		fPortletsSection.addSelectionChangedListener(fLocaleSection);   
		fPortletsSection.addSelectionChangedListener(fInfoSection);
		fPortletsSection.addSelectionChangedListener(fModesSection);
		fPortletsSection.addSelectionChangedListener(fInitParamSection);
		// Must mirror the creation condition above, since adding a null listener for a section
		// that was never built would be registered otherwise.
		if (portletType.equals("JSR286")) {
			fPortletsSection.addSelectionChangedListener(fContainerRuntimeSection);
			fPortletsSection.addSelectionChangedListener(fCacheScopeSection);
			fPortletsSection.addSelectionChangedListener(fSupportedProcessEventsSection);
			fPortletsSection.addSelectionChangedListener(fSupportedPublishEventsSection);
			fPortletsSection.addSelectionChangedListener(fSupportedPublicRenderParamsSection);
		}
		fPortletsSection.addSelectionChangedListener(fSecRoleRefSection);
		fPortletsSection.addSelectionChangedListener(fCacheSection);
		fPortletsSection.addSelectionChangedListener(fPrefsSection);

		// Attaches the page's context-help id to the parent composite so F1 help opens this page's
		// topic.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				parent,
				"com.ibm.etools.portlet.portletappedit.portletsPDDpage");

	}
	
	/**
	 * Builds the master list with a separator, non-collapsable, and without the default content
	 * provider, leaving content supply to the section itself.
	 */
	protected void createPortletMainSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setCollapsable(false);
		sectionControlInitializer.setShouldCreateDefaultContentProvider(false);
		fPortletsSection = new Por_PortletsSection(parent, 0,
				PortletAppEditUI._UI_Portlets,
				PortletAppEditUI._UI_Description_for_Portlets_in_Overview,
				sectionControlInitializer);
	}

	/**
	 * Builds the details section with neither default content nor label provider and hands it the
	 * manager matching the portlet type.
	 */
	protected void createPortletDetailSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setShouldCreateDefaultContentProvider(false);
		sectionControlInitializer
				.setShouldCreateDefaultLabelProvider(false);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setMainSection(fPortletsSection);
		fDetailSection = new Por_DetailsSection(
				parent,
				0,
				PortletAppEditUI._UI_Details,
				PortletAppEditUI._UI_Description_for_Details_in_Portlets,
				sectionControlInitializer);
		
		// The manager is passed by value at this point; a later setResourceBundleManager call
		// updates only this page's field, not the manager already given to the section.
		if (portletType.equals("JSR168")) {
			fDetailSection.setResourceBundleManager(fRManager);
		} else if(portletType.equals("JSR286")){
			fDetailSection.setResourceBundleManager(fRManager20);
		}

	}

	/**
	 * Resource-bundle section with buttons on the right; it keeps the default content and label
	 * providers and gets the type-specific manager just like the details section.
	 */
	protected void createPortletBundleSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setButtonsOnRight(true);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setMainSection(fPortletsSection);
		fBundleSection = new Por_BundlesSection(
				parent,
				0,
				PortletAppEditUI._UI_Resource_Bundle,
				PortletAppEditUI._UI_Description_for_Resource_Bundles_in_Portlets,
				sectionControlInitializer);
		if (portletType.equals("JSR168")) {
			fBundleSection.setResourceBundleManager(fRManager);
		} else if(portletType.equals("JSR286")){
			fBundleSection.setResourceBundleManager(fRManager20);
		}

	}
	
	/**
	 * Supported-locales section with custom providers, buttons on the right and the type-specific
	 * manager.
	 */
	protected void createPortletLocaleSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setShouldCreateDefaultContentProvider(false);
		sectionControlInitializer.setShouldCreateDefaultLabelProvider(false);
		sectionControlInitializer.setButtonsOnRight(true);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setMainSection(fPortletsSection);
		fLocaleSection = new Por_LocaleSection(
				parent,
				0,
				PortletAppEditUI._UI_Supported_Locales,
				PortletAppEditUI._UI_Description_for_Supported_Locales_in_Portlets,
				sectionControlInitializer);
		
		if (portletType.equals("JSR168")) {
			fLocaleSection.setResourceBundleManager(fRManager);
		} else if(portletType.equals("JSR286")){
			fLocaleSection.setResourceBundleManager(fRManager20);
		}
		
	}
	
	/**
	 * Portlet-info section; it follows both the master list and the locale table, so its content
	 * depends on the portlet and on the chosen locale.
	 */
	protected void createPortletInfoSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setShouldCreateDefaultContentProvider(false);
		sectionControlInitializer.setShouldCreateDefaultLabelProvider(false);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setMainSection(fPortletsSection);
		fInfoSection = new Por_InfoSection(
				parent,
				0,
				PortletAppEditUI._UI_Portlet_Info,
				PortletAppEditUI._UI_Description_for_Portlet_Info_in_Portlet,
				sectionControlInitializer);       
		
		if (portletType.equals("JSR168")) {
			fInfoSection.setResourceBundleManager(fRManager);
		} else if(portletType.equals("JSR286")){
			fInfoSection.setResourceBundleManager(fRManager20);
		}
				
		// Requires fLocaleSection to have been created already; calling this method before
		// createPortletLocaleSection would fail on a null field.
		fLocaleSection.getTableViewer().addSelectionChangedListener(fInfoSection);
	}
	
	/**
	 * Supported-modes section with an edit button and custom content and label providers; it
	 * receives no resource-bundle manager.
	 */
	protected void createPortletSupportedModeSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setButtonsOnRight(true);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setHasEditButton(true);
		sectionControlInitializer
				.setShouldCreateDefaultContentProvider(false);
		sectionControlInitializer
		.setShouldCreateDefaultLabelProvider(false);
		sectionControlInitializer.setMainSection(fPortletsSection);
		fModesSection = new Por_SupportedModesSection(
				parent,
				0,
				PortletAppEditUI._UI_Supported_Modes,
				PortletAppEditUI._UI_Description_for_Supported_Modes_in_Portlets,
				sectionControlInitializer);
	}

	/**
	 * Init-parameter section with an edit button; only the default content provider is switched
	 * off, so the default label provider is used.
	 */
	protected void createPortletInitializationSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setButtonsOnRight(true);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setHasEditButton(true);
		sectionControlInitializer
				.setShouldCreateDefaultContentProvider(false);
		sectionControlInitializer.setMainSection(fPortletsSection);

		fInitParamSection = new Por_InitializationSection(
				parent,
				0,
				PortletAppEditUI._UI_Initialization,
				PortletAppEditUI._UI_Description_for_initialization_in_Portlets,
				sectionControlInitializer);
	}
	
	/**
	 * JSR286-only section for container-runtime options, configured like the init-parameter
	 * section.
	 */
	protected void createPortletContainerRuntimeSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setButtonsOnRight(true);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setHasEditButton(true);
		sectionControlInitializer
				.setShouldCreateDefaultContentProvider(false);
		sectionControlInitializer.setMainSection(fPortletsSection);

		fContainerRuntimeSection = new Por_ContainerRuntimeSection(
				parent,
				0,
				PortletAppEditUI._UI_ContainerRuntime_Title,
				PortletAppEditUI._UI_Portlet_ContainerRuntime_Description,
				sectionControlInitializer);
	}
	
	/**
	 * JSR286-only cache-scope section with buttons on the right, edit button and custom content
	 * provider.
	 */
	protected void createPortletCacheScopeSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setButtonsOnRight(true);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setHasEditButton(true);
		sectionControlInitializer
				.setShouldCreateDefaultContentProvider(false);
		sectionControlInitializer.setMainSection(fPortletsSection);

		fCacheScopeSection = new Por_CacheScopeSection(
				parent,
				0,
				PortletAppEditUI._UI_CacheScope_Title,
				PortletAppEditUI._UI_Description_for_Cache_Scope_in_Portlets,
				sectionControlInitializer);
	}
	
	/**
	 * JSR286-only section listing the events the portlet can process.
	 */
	protected void createPortletSupportedProcessEventsSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setButtonsOnRight(true);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setHasEditButton(true);
		sectionControlInitializer
				.setShouldCreateDefaultContentProvider(false);
		sectionControlInitializer.setMainSection(fPortletsSection);

		fSupportedProcessEventsSection = new Por_SupportedProcessEventsSection(
				parent,
				0,
				PortletAppEditUI._UI_Supported_Process_Events_Title,
				PortletAppEditUI._UI_Description_for_Supported_Process_Events_in_Portlets,
				sectionControlInitializer);
	}
	
	/**
	 * JSR286-only section listing the events the portlet can publish.
	 */
	protected void createPortletSupportedPublishEventsSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setButtonsOnRight(true);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setHasEditButton(true);
		sectionControlInitializer
				.setShouldCreateDefaultContentProvider(false);
		sectionControlInitializer.setMainSection(fPortletsSection);

		fSupportedPublishEventsSection = new Por_SupportedPublishEventsSection(
				parent,
				0,
				PortletAppEditUI._UI_Supported_Publish_Events_Title,
				PortletAppEditUI._UI_Description_for_Supported_Publish_Events_in_Portlets,
				sectionControlInitializer);
	}
	
	/**
	 * JSR286-only public render parameters section; unlike its neighbours it is built without an
	 * edit button.
	 */
	protected void createPortletSupportedPublicRenderParamsSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setButtonsOnRight(true);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setHasEditButton(false);
		sectionControlInitializer
				.setShouldCreateDefaultContentProvider(false);
		sectionControlInitializer.setMainSection(fPortletsSection);

		fSupportedPublicRenderParamsSection = new Por_SupportedPublicRenderParamSection(
				parent,
				0,
				PortletAppEditUI._UI_Supported_Public_Render_Params_Title,
				PortletAppEditUI._UI_Description_for_Supported_Public_Render_Params_in_Portlets,
				sectionControlInitializer);
	}
	
	/**
	 * Security role reference section with edit button and custom content and label providers.
	 */
	protected void createPortletSecRoleRefSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setButtonsOnRight(true);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setHasEditButton(true);
		sectionControlInitializer
				.setShouldCreateDefaultContentProvider(false);
		sectionControlInitializer
		.setShouldCreateDefaultLabelProvider(false);
		sectionControlInitializer.setMainSection(fPortletsSection);

		fSecRoleRefSection = new Por_SecRoleRefSection(
				parent,
				0,
				PortletAppEditUI._UI_Security_Role_Reference,
				PortletAppEditUI._UI_Description_for_Security_Role_Reference_in_Portlets,
				sectionControlInitializer);
	}
	
	/**
	 * Expiration-cache section; it has no buttons configured, only custom providers and a
	 * separator.
	 */
	protected void createPortletCacheSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer
		.setShouldCreateDefaultContentProvider(false);
		sectionControlInitializer
		.setShouldCreateDefaultLabelProvider(false);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setMainSection(fPortletsSection);
		
		fCacheSection = new Por_CacheSection(
				parent,
				0,
				PortletAppEditUI._UI_Expiration_cache,
				PortletAppEditUI._UI_Description_for_Expiration_cache,
				sectionControlInitializer);
	}
	
	/**
	 * Preferences section, built last in the right column, after any extension sections.
	 */
	protected void createPortletPreferencesSection(Composite parent) {
		SectionEditableControlInitializer sectionControlInitializer = getSectionEditableControlInitializer();
		sectionControlInitializer.setButtonsOnRight(true);
		sectionControlInitializer.setHasSeparator(true);
		sectionControlInitializer.setHasEditButton(true);
		sectionControlInitializer
				.setShouldCreateDefaultContentProvider(false);
		sectionControlInitializer.setMainSection(fPortletsSection);

		fPrefsSection = new Por_PreferencesSection(
				parent,
				0,
				PortletAppEditUI._UI_Persistent_Preference_Store,
				PortletAppEditUI._UI_Description_for_Persistent_Preference_Store_in_Portlets,
				sectionControlInitializer);		
	}
	
	/**
	 * Answers whether this page can show the first selected element: true when that element is, or
	 * is nested anywhere inside, a JSR168 or JSR286 portlet; non-EObject or empty selections give
	 * false.
	 */
	public boolean canSelect(IStructuredSelection selection) {
		Object o = selection.getFirstElement();
		if (o instanceof EObject) {
			EObject ejb = (EObject) o;
			// Walks up the containment chain; for a preference value the steps are value,
			// preference, portlet preferences, portlet, and the loop ends with true at the portlet
			// or false once a root returns a null container.
			while (ejb != null) {
				if (ejb instanceof PortletType) {
					return true;
				}
				// Both model generations are accepted here regardless of portletType.
				if(ejb instanceof com.ibm.etools.portal.model.app20.PortletType)
				{
					return true;
				}
				ejb = ejb.eContainer();
			}
			return false;
		}
		return false;
	}

	/**
	 * Reloads the master section's input from the model and redraws it; does nothing if no main
	 * section has been set yet.
	 */
	public void refresh() {
		if (mainSection != null) {
			mainSection.setInputFromModel();
			mainSection.refresh();
		}
	}

	/**
	 * Reveals a model element on this page by selecting its owning portlet in the master list and
	 * then the element itself in the section that shows it; the reveal flag is not used.
	 */
	public void setSelection(ISelection selection, boolean reveal) {
		// Null or empty selections are ignored, and only the first element of a structured
		// selection is looked at.
		if (selection == null
				|| selection.isEmpty())
			return;

		if (selection instanceof IStructuredSelection) {
			Object o = ((IStructuredSelection) selection).getFirstElement();
			// The JSR168 branch checks only the app10 model classes; an element of an unlisted
			// class is silently ignored.
			if (portletType.equals("JSR168")) {
				if (o instanceof PortletType) {
					fPortletsSection.setSelection(selection);

				} else if (o instanceof InitParamType) {
					// The portlet is selected first so that the listening detail sections load
					// that portlet before the child element is selected inside one of them.
					EObject portlet = ((InitParamType) o).eContainer();
					fPortletsSection.setSelection(new StructuredSelection(
							portlet));
					fInitParamSection.setSelection(selection);

				} else if (o instanceof SecurityRoleRefType) {
					EObject portlet = ((SecurityRoleRefType) o).eContainer();
					fPortletsSection.setSelection(new StructuredSelection(
							portlet));
					fSecRoleRefSection.setSelection(selection);

				}else if (o instanceof SupportsType || o instanceof PortletModeType) {
					// A supported mode sits inside a supports entry, so a mode needs one extra
					// step up to reach the entry whose container is the portlet.
					EObject sup = (EObject) o;
					if(o instanceof PortletModeType)
						sup = ((PortletModeType) o).eContainer();

					EObject portlet = sup.eContainer();
					fPortletsSection.setSelection(new StructuredSelection(
							portlet));
					fModesSection.setSelection(selection);

				} else if (o instanceof SupportedLocaleType) {
					EObject portlet = ((SupportedLocaleType) o).eContainer();
					fPortletsSection.setSelection(new StructuredSelection(
							portlet));
					fLocaleSection.setSelection(selection);
					
				} else if (o instanceof PreferenceType || o instanceof ValueType || o instanceof PortletPreferencesType) {

					// A whole portlet-preferences element is passed straight to the preferences
					// section without changing the master selection, and the method ends here.
					if (o instanceof PortletPreferencesType) {
						fPrefsSection.setSelection(selection);
						return;
					}
					EObject pref = (EObject) o;
					if (o instanceof ValueType)
						pref = ((ValueType) o).eContainer();

					// A value is first lifted to its preference; the preference's container is the
					// portlet-preferences element, whose container in turn is the portlet.
					EObject prefs = ((PreferenceType) pref).eContainer();
					// A detached preference with no container leaves both selections unchanged.
					if (prefs != null) {
						EObject portlet = prefs.eContainer();
						fPortletsSection.setSelection(new StructuredSelection(
								portlet));
						fPrefsSection.setSelection(selection);
					}

				} else if (o instanceof DisplayNameType) {
					EObject portlet = ((DisplayNameType) o).eContainer();
					fPortletsSection.setSelection(new StructuredSelection(
							portlet));
					fDetailSection.setSelection(selection);
				} else if (o instanceof DescriptionType) {
					EObject portlet = ((DescriptionType) o).eContainer();
					fPortletsSection.setSelection(new StructuredSelection(
							portlet));
					fDetailSection.setSelection(selection);

				} else if (o instanceof PortletInfoType) {
					EObject portlet = ((PortletInfoType) o).eContainer();
					fPortletsSection.setSelection(new StructuredSelection(
							portlet));
					fInfoSection.setSelection(selection);

				}
			} else if (portletType.equals("JSR286")) {
				// Same mapping as the JSR168 branch, using the app20 classes and adding
				// container-runtime options and cache scope, whose sections exist only for JSR286.
				if (o instanceof com.ibm.etools.portal.model.app20.PortletType)
					fPortletsSection.setSelection(selection);
				else if (o instanceof com.ibm.etools.portal.model.app20.InitParamType) {

					EObject portlet = ((com.ibm.etools.portal.model.app20.InitParamType) o)
							.eContainer();
					fPortletsSection
							.setSelection(new StructuredSelection(portlet));
					fInitParamSection.setSelection(selection);

				} else if (o instanceof ContainerRuntimeOptionType) {
					// A container-runtime option's direct container is taken as the portlet.
					EObject portlet = ((ContainerRuntimeOptionType) o)
							.eContainer();
					fPortletsSection
							.setSelection(new StructuredSelection(portlet));
					fContainerRuntimeSection.setSelection(selection);

				} else if (o instanceof CacheScopeType) {
					EObject portlet = ((CacheScopeType) o).eContainer();
					fPortletsSection
							.setSelection(new StructuredSelection(portlet));
					fCacheScopeSection.setSelection(selection);

				} else if (o instanceof com.ibm.etools.portal.model.app20.SecurityRoleRefType) {
					EObject portlet = ((com.ibm.etools.portal.model.app20.SecurityRoleRefType) o)
							.eContainer();
					fPortletsSection
							.setSelection(new StructuredSelection(portlet));
					fSecRoleRefSection.setSelection(selection);

				} else if (o instanceof com.ibm.etools.portal.model.app20.SupportsType
						|| o instanceof com.ibm.etools.portal.model.app20.PortletModeType) {
					EObject sup = (EObject) o;
					if (o instanceof com.ibm.etools.portal.model.app20.PortletModeType)
						sup = ((com.ibm.etools.portal.model.app20.PortletModeType) o)
								.eContainer();

					EObject portlet = sup.eContainer();
					fPortletsSection
							.setSelection(new StructuredSelection(portlet));
					fModesSection.setSelection(selection);

				} else if (o instanceof com.ibm.etools.portal.model.app20.SupportedLocaleType) {
					EObject portlet = ((com.ibm.etools.portal.model.app20.SupportedLocaleType) o)
							.eContainer();
					fPortletsSection
							.setSelection(new StructuredSelection(portlet));
					fLocaleSection.setSelection(selection);

				} else if (o instanceof com.ibm.etools.portal.model.app20.PreferenceType
						|| o instanceof com.ibm.etools.portal.model.app20.ValueType
						|| o instanceof com.ibm.etools.portal.model.app20.PortletPreferencesType) {

					// As in the JSR168 branch, a portlet-preferences element goes directly to the
					// preferences section and returns.
					if (o instanceof com.ibm.etools.portal.model.app20.PortletPreferencesType) {
						fPrefsSection.setSelection(selection);
						return;
					}
					EObject pref = (EObject) o;
					if (o instanceof com.ibm.etools.portal.model.app20.ValueType)
						pref = ((com.ibm.etools.portal.model.app20.ValueType) o)
								.eContainer();

					EObject prefs = ((com.ibm.etools.portal.model.app20.PreferenceType) pref)
							.eContainer();
					if (prefs != null) {
						EObject portlet = prefs.eContainer();
						fPortletsSection
								.setSelection(new StructuredSelection(portlet));
						fPrefsSection.setSelection(selection);
					}

				} else if (o instanceof com.ibm.etools.portal.model.app20.DisplayNameType)

				{
					EObject portlet = ((com.ibm.etools.portal.model.app20.DisplayNameType) o)
							.eContainer();
					fPortletsSection
							.setSelection(new StructuredSelection(portlet));
					fDetailSection.setSelection(selection);
				} else if (o instanceof com.ibm.etools.portal.model.app20.DescriptionType) {
					EObject portlet = ((com.ibm.etools.portal.model.app20.DescriptionType) o)
							.eContainer();
					fPortletsSection
							.setSelection(new StructuredSelection(portlet));
					fDetailSection.setSelection(selection);

				} else if (o instanceof com.ibm.etools.portal.model.app20.PortletInfoType) {
					EObject portlet = ((com.ibm.etools.portal.model.app20.PortletInfoType) o)
							.eContainer();
					fPortletsSection
							.setSelection(new StructuredSelection(portlet));
					fInfoSection.setSelection(selection);

				}
			}
		}

	}

	/**
	 * Stores the JSR168 manager only when the page edits a JSR168 descriptor; for any other type
	 * the call is ignored.
	 */
	public void setResourceBundleManager(PortletInfoManager manager) {
		if (portletType.equals("JSR168")) {
			fRManager = manager;
		} else {
			return; 
		}

	}
	
	/**
	 * Stores the JSR286 manager only for a JSR286 descriptor; JSR168 and any other type leave
	 * fRManager20 unchanged.
	 */
	public void setResourceBundleManager(PortletInfoManager20 manager) {
		if (portletType.equals("JSR168")) {
			return;
		} else if(portletType.equals("JSR286"))
		{
			fRManager20 = manager;
		}
	}	
	
	/**
	 * Detaches the listeners held by the sections listed below; each is null-checked because the
	 * JSR286-only sections are never built for JSR168 and none exist before createClient has run.
	 */
	public void removeListeners() {
		if (fDetailSection != null)
			fDetailSection.removeListeners();
		if (fBundleSection != null)
			fBundleSection.removeListeners();
		if (fInfoSection != null)
			fInfoSection.removeListeners();
		if (fCacheSection != null)
			fCacheSection.removeListeners();
		if (fPrefsSection != null)
			fPrefsSection.removeListeners();
		if (fPortletsSection != null)
			fPortletsSection.removeListeners();
		if (fPortletsSection != null)
			fPortletsSection.removeListeners();
		if(fContainerRuntimeSection != null)
			fContainerRuntimeSection.removeListeners();
		if(fSupportedProcessEventsSection != null)
			fSupportedProcessEventsSection.removeListeners();
		if(fSupportedPublishEventsSection != null)
			fSupportedPublishEventsSection.removeListeners();
		if(fSupportedPublicRenderParamsSection != null)
			fSupportedPublicRenderParamsSection.removeListeners();
		if(fCacheScopeSection != null)
			fCacheScopeSection.removeListeners();
	}

}
