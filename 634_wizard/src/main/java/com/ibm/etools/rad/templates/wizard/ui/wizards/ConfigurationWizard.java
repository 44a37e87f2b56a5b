/*
 * Builds the multi-page application configuration wizard. The constructor creates a uniquely named
 * application folder and loads its project configuration into the inherited wizard manager.
 * addPages then creates only the pages that this configuration makes configurable. Each page is
 * wrapped in a PageInfo with an enabled flag and appended to _pages, whose order is the Next/Back
 * order, while a matching item is added to the shared ProgressInformation. getNextPage and
 * getPreviousPage skip disabled entries, and the setEnabled methods keep the flag, the progress
 * item and the page itself in step.
 */
package com.ibm.etools.rad.templates.wizard.ui.wizards;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.visual.gen.VisualStoreGen;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.DataSourceConfiguration;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.model.gen.ConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.GenerationConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.util.ConfigurationManager;
import com.ibm.etools.rad.templates.util.ConfigurationUtil;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.plugin.TWPlugin;
import com.ibm.etools.rad.templates.wizard.ui.pages.ApplicationOptionsSettingsPage;
import com.ibm.etools.rad.templates.wizard.ui.pages.CaptionConfigurationPage;
import com.ibm.etools.rad.templates.wizard.ui.pages.CustomFieldConfigurationPage;
import com.ibm.etools.rad.templates.wizard.ui.pages.DataSourceConfigurationPage;
import com.ibm.etools.rad.templates.wizard.ui.pages.GenerationDetailsPage;
import com.ibm.etools.rad.templates.wizard.ui.pages.SetPropertiesPage;
import com.ibm.etools.rad.templates.wizard.ui.pages.TWWizardPage;
import com.ibm.etools.rad.templates.wizard.ui.pages.TitlesConfigurationPage;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;

public class ConfigurationWizard extends TWWizard
{
	private static final String APPLICATION_PROPERTIES_PAGE_TITLE 	= ResourceHandler.getString("APPLICATION_PROPERTIES_PAGE_TITLE");
	private static final String GENERATION_PROPERTIES_PAGE_TITLE 	= ResourceHandler.getString("GENERATION_PROPERTIES_PAGE_TITLE");
	private static final String APPLICATION_OPTIONS_PAGE_TITLE 		= ResourceHandler.getString("APPLICATION_OPTIONS_PAGE_TITLE");
	private static final String DS_CONNECTION_PAGE_TITLE			= ResourceHandler.getString("DS_CONNECTION_PAGE_TITLE");
	private static final String DS_CONFIGURATION_PAGE_TITLE 		= ResourceHandler.getString("DS_CONFIGURATION_PAGE_TITLE");
	private static final String CAPTIONS_PAGE_TITLE					= ResourceHandler.getString("CAPTIONS_PAGE_TITLE");
	private static final String TITLES_PAGE_TITLE					= ResourceHandler.getString("TITLES_PAGE_TITLE");
	private static final String CUSTOM_FIELDS_PAGE_TITLE			= ResourceHandler.getString("CUSTOM_FIELDS_PAGE_TITLE");
	
	private static final String APPLICATION_PROPERTIES_P_ITEM 		= ResourceHandler.getString("APPLICATION_PROPERTIES_P_ITEM");
	private static final String GENERATION_PROPERTIES_P_ITEM 		= ResourceHandler.getString("GENERATION_PROPERTIES_P_ITEM");
	private static final String APPLICATION_OPTIONS_P_ITEM 			= ResourceHandler.getString("APPLICATION_OPTIONS_P_ITEM");
	private static final String DATA_SOURCES_P_ITEM					= ResourceHandler.getString("DATA_SOURCES_P_ITEM");
	private static final String CONNECTION_P_ITEM					= ResourceHandler.getString("CONNECTION_P_ITEM");
	private static final String DS_P_ITEM							= ResourceHandler.getString("DS_P_ITEM");
	private static final String CAPTIONS_P_ITEM						= ResourceHandler.getString("CAPTIONS_P_ITEM");
	
	private static final String TITLES_PAGE_P_ITEM					= ResourceHandler.getString("TITLES_PAGE_P_ITEM");
	private static final String CUSTOM_FIELDS_P_ITEM				= ResourceHandler.getString("CUSTOM_FIELDS_P_ITEM");

	private static final String APPLICATION_PROPERTIES_PAGE_MSG	 	= ResourceHandler.getString("APPLICATION_PROPERTIES_PAGE_MSG");
	private static final String GENERATION_PROPERTIES_PAGE_MSG	 	= ResourceHandler.getString("GENERATION_PROPERTIES_PAGE_MSG");
	private static final String APPLICATION_OPTIONS_PAGE_MSG 		= ResourceHandler.getString("APPLICATION_OPTIONS_PAGE_MSG");
	private static final String DS_CONNECTION_PAGE_MSG				= ResourceHandler.getString("DS_CONNECTION_PAGE_MSG");
	private static final String DS_CONFIGURATION_PAGE_MSG 			= ResourceHandler.getString("DS_CONFIGURATION_PAGE_MSG");
	private static final String CAPTIONS_PAGE_MSG					= ResourceHandler.getString("CAPTIONS_PAGE_MSG");
	private static final String TITLES_PAGE_MSG						= ResourceHandler.getString("TITLES_PAGE_MSG");
	private static final String CUSTOM_FIELDS_PAGE_MSG				= ResourceHandler.getString("CUSTOM_FIELDS_PAGE_MSG");

	/**
	 * Pairs a page with the flag that navigation checks; a disabled page stays added to the wizard
	 * but is skipped by getNextPage and getPreviousPage.
	 */
	private class PageInfo
	{
		private WizardPage _page;
		private boolean _isEnabled;
		
		public PageInfo(WizardPage page, boolean isEnabled)
		{
			this._page = page;
			this._isEnabled = isEnabled;
		}
		
		public boolean isEnabled()
		{
			return _isEnabled;
		}
		
		public void setEnabled(boolean isEnabled)
		{
			_isEnabled = isEnabled;
		}
		
		WizardPage getPage()
		{
			return _page;
		}
	}
	
	/**
	 * Ordered PageInfo list; its order is the navigation order, and the positions indexOf returns
	 * in it are what navigation and the enable methods act on.
	 */
	private ArrayList _pages;
	/**
	 * One instance is passed to every page constructor and to the progress tree refresh, so pages
	 * and progress items refer to the same object.
	 */
	private ProgressInformation _progressInformation;
	/**
	 * Maps each data source or interaction unit Configuration to its page; other pages are not in
	 * it, so setEnabledPageForObject ignores their objects.
	 */
	private HashMap _objectToPage;
	
	public ConfigurationWizard(IFolder folder)
	{
		super();
		
		ProjectConfiguration pc = null;
		// Appends the current time in milliseconds, e.g. folder "shop" gives "shop-<millis>", so
		// each wizard run gets its own application folder name.
		String name = folder.getName() + "-" + System.currentTimeMillis();

		//create the application folder and load its project configuration
		_wizardManager.getResourceUtils().createApplicationFolder(folder, name);
		// Read after the folder is created, since the project configuration is loaded from that
		// location.
		IFolder location = _wizardManager.getApplicationLocation();

		try
		{
			pc = ConfigurationManager.getProjectConfiguration(location);
		}
		catch (Exception e)
		{
			// On failure the error is only logged and pc stays null, which is still stored in the
			// wizard manager below.
			TWPlugin.getInstance().logError("Model load failed " + e);
		}
		_wizardManager.setProjectConfiguration(pc);
		
		_progressInformation = new ProgressInformation();
		_pages = new ArrayList();
		_objectToPage = new HashMap();
	}
	
	/**
	 * @see IWizard#canFinish()
	 */
	public boolean canFinish()
	{
		// Whether Finish is available is decided entirely by the resource utilities checking this
		// wizard.
		return _wizardManager.getResourceUtils().isApplicationValid(this);
	}
	
	/**
	 * @see IWizard#addPages
	 */
	public void addPages()
	{
		super.addPages();
		
		ProjectConfiguration pc = _wizardManager.getProjectConfiguration();
		ImageDescriptor imageDesc = _wizardManager.getWizardImage();
		SetPropertiesPage applicationPage = null;
		GenerationDetailsPage generationPage = null;
		ApplicationOptionsSettingsPage aosp = null;
//		DataSourceConnectPage dscp = null; 
		CaptionConfigurationPage ccp = null;
		PageInfo pageInfo = null;
		TitlesConfigurationPage tcp = null;
		DataSourceConfigurationPage dsp = null;
		CustomFieldConfigurationPage csp = null;
		Configuration custF = null;
		InteractionUnit iu = null;
		
		// The application properties page is created first and without a condition, so it is the
		// first entry in _pages and has no previous page.
		applicationPage = new SetPropertiesPage(APPLICATION_PROPERTIES_PAGE_TITLE,
													APPLICATION_PROPERTIES_PAGE_TITLE,
													imageDesc,
													APPLICATION_PROPERTIES_PAGE_MSG,
													_progressInformation);
		pageInfo = new PageInfo(applicationPage, true);
		_pages.add(pageInfo);
		// Top-level progress items pass null as the parent label, and the last argument links the
		// item to its page.
		_progressInformation.addItem(null, APPLICATION_PROPERTIES_P_ITEM, WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/app_props.gif"), WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/app_props_check.gif"), applicationPage);
		
		VisualStoreGen vs = (VisualStoreGen)ConfigurationUtil.getVisualStore(pc);
		EList visualPart = null; 
		// Without a visual store, visualPart stays null, so the stylesheet and logo flags alone
		// cannot add the generation page.
		if(vs != null)
		{
			visualPart = vs.getVisualPart();
		}
		
		// The generation page appears when the target platform is configurable, or when the
		// stylesheet or logo is configurable and a visual part list exists.
		if(((GenerationConfigurationGen)((ProjectConfigurationGen)pc).getGenerationConfiguration()).getIsTargetPlatformConfigurable()	||
			(((ProjectConfigurationGen)pc).getIsStylesheetConfigurable() && visualPart != null)									||
			(((ProjectConfigurationGen)pc).getIsLogoConfigurable() && visualPart != null))
		{
			generationPage = new GenerationDetailsPage(GENERATION_PROPERTIES_PAGE_TITLE,						   
														GENERATION_PROPERTIES_PAGE_TITLE,
														imageDesc,
														GENERATION_PROPERTIES_PAGE_MSG,
														_progressInformation);	
			pageInfo = new PageInfo(generationPage, true);
			_pages.add(pageInfo);
			_progressInformation.addItem(null, GENERATION_PROPERTIES_P_ITEM, WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/generation.gif"), WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/generation_check.gif"), generationPage);
		}
		
		if(((ProjectConfigurationGen)pc).getIsRoleConfigurable())
		{
			EList roles = ConfigurationUtil.getProjectConfigurableRoles(pc);
			
			// A null or empty role list suppresses the options page even when roles are
			// configurable.
			if(roles != null && roles.size() > 0)
			{
				aosp = new ApplicationOptionsSettingsPage(APPLICATION_OPTIONS_PAGE_TITLE,						   
														APPLICATION_OPTIONS_PAGE_TITLE,
														imageDesc,
														APPLICATION_OPTIONS_PAGE_MSG,
														roles,
														_progressInformation);
								
				pageInfo = new PageInfo(aosp, true);
				_pages.add(pageInfo);
				_progressInformation.addItem(null, APPLICATION_OPTIONS_P_ITEM, WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/options.gif"), WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/options_check.gif"), aosp);		
			}
		}		

		List dsc = ConfigurationUtil.getConfigurableDataSources(pc);
		if(dsc.size() > 0)
		{			
			// Group item with a null page, so it shows in the progress tree without adding a
			// wizard page; it is added once, before the per-data-source items.
			_progressInformation.addItem(null, DATA_SOURCES_P_ITEM, WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/data_container.gif"), WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/data_container_check.gif"), null);
			
			// Skipped: the connection page (DataSourceConnectPage) rests on the relational connection
			// layer, which is not built (see the pom); the data source pages follow directly.
//			dscp = new DataSourceConnectPage(DS_CONNECTION_PAGE_TITLE,									
//											DS_CONNECTION_PAGE_TITLE,
//											imageDesc,
//											DS_CONNECTION_PAGE_MSG,
//											_progressInformation);
//			pageInfo = new PageInfo(dscp, true);
//			_pages.add(pageInfo);
//			// The connection page comes before every per-data-source page, so it is reached first.
//			_progressInformation.addItem(DATA_SOURCES_P_ITEM, CONNECTION_P_ITEM, WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/data_connect.gif"), WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/data_connect_check.gif"), dscp); 
			
			for(int i = 0; i < dsc.size(); i++)
			{				
				DataSourceConfiguration dataSourceConfiguration = (DataSourceConfiguration)dsc.get(i);
				// The progress label is the name of the DataSource behind this configuration.
				String dsName = ((DataSource)((ConfigurationGen)dataSourceConfiguration).getRADBase()).getName();
				
				dsp = new DataSourceConfigurationPage(DS_CONFIGURATION_PAGE_TITLE,									
													DS_CONFIGURATION_PAGE_TITLE,
													imageDesc,
													DS_CONFIGURATION_PAGE_MSG,
													dataSourceConfiguration,
													_progressInformation);
				pageInfo = new PageInfo(dsp, true);
				_pages.add(pageInfo);				
				// Registering the page lets setEnabledPageForObject find it from the configuration
				// object later.
				_objectToPage.put(dataSourceConfiguration, dsp);
				// Each data source item is added with the DS_P_ITEM label as its parent and the
				// page as its target.
				_progressInformation.addItem(DS_P_ITEM, dsName, WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/data_table.gif"), WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/data_table_check.gif"), dsp);
			}
		}
		
		// A single captions page takes the whole caption parameter list; it is added only when
		// that list is non-empty.
		EList cap = ((ProjectConfigurationGen)pc).getConfigurableCaptionParameters();
		if(cap.size() > 0)
		{
			ccp = new CaptionConfigurationPage(CAPTIONS_PAGE_TITLE,									
												CAPTIONS_PAGE_TITLE,
												imageDesc,
												CAPTIONS_PAGE_MSG,
												cap,
												_progressInformation);
			pageInfo = new PageInfo(ccp, true);
			_pages.add(pageInfo);
			_progressInformation.addItem(null, CAPTIONS_P_ITEM, WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/captions.gif"), WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/captions_check.gif"), ccp);
		}
					
		// Titles are gathered only for the project's active roles, so the titles page is skipped
		// when none of those roles has configurable titles.
		List tfr = ConfigurationUtil.getConfigurableTitlesForRoles(pc, ((ProjectConfigurationGen)pc).getActiveRoles());
		if(tfr.size() > 0)
		{	
			tcp = new TitlesConfigurationPage(TITLES_PAGE_TITLE,				
											TITLES_PAGE_TITLE,				
											imageDesc,
											TITLES_PAGE_MSG,
											_progressInformation);
			pageInfo = new PageInfo(tcp, true);
			_pages.add(pageInfo);
			_progressInformation.addItem(null, TITLES_PAGE_P_ITEM, WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/titles.gif"), WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/titles_check.gif"), tcp);
		}
		
		List cfc = ConfigurationUtil.getConfigurableInteractionUnits(pc);
		if(cfc.size() > 0)
		{	
			// Null-page group item; each interaction unit's item is added below with this same
			// label as its parent.
			_progressInformation.addItem(null, CUSTOM_FIELDS_P_ITEM, WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/htmlfile_container.gif"), WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/htmlfile_container_check.gif"), null);
			
			for(int i = 0; i < cfc.size(); i++)
			{	
				custF = (Configuration)cfc.get(i);
				// The RADBase of each configuration is cast to InteractionUnit, and its name
				// labels the progress item.
				iu = (InteractionUnit)((ConfigurationGen)custF).getRADBase();
				
				csp = new CustomFieldConfigurationPage(CUSTOM_FIELDS_PAGE_TITLE,				
													CUSTOM_FIELDS_PAGE_TITLE,				
													imageDesc,
													CUSTOM_FIELDS_PAGE_MSG,
													custF,
													_progressInformation);
				pageInfo = new PageInfo(csp, true);
				_pages.add(pageInfo);			
				// Keyed by the configuration, like the data source pages, so the page can later be
				// enabled or disabled by object.
				_objectToPage.put(custF, csp);
				_progressInformation.addItem(CUSTOM_FIELDS_P_ITEM, iu.getName(), WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/htmlfile_obj.gif"), WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/htmlfile_check.gif"), csp);
			}
		}
		
		// Counts only the real pages in _pages; group items in the progress tree are not included.
		_wizardManager.setNumOfPages(_pages.size());
				
		//addPages
		for(int i = 0; i < _pages.size(); i++)
		{
			// Pages are added in _pages order, which matches the order getNextPage and
			// getPreviousPage walk.
			addPage(((PageInfo)_pages.get(i)).getPage());		
		}
		// Runs after all pages are added. It hands the wizard manager the progress information,
		// the active roles and the configurables outside those roles, so it works on the full page
		// set.
		_wizardManager.refreshProgressTreeByRoles(this, null, _progressInformation, ((ProjectConfigurationGen)_wizardManager.getProjectConfiguration()).getActiveRoles(), ConfigurationUtil.getConfigurableNotInActiveRoles(_wizardManager.getProjectConfiguration()));
	}
		
	/**
	 * Toggles the page registered for obj; an object with no registered page is ignored without
	 * logging.
	 */
	public void setEnabledPageForObject(Configuration obj, boolean flag)
	{
		if(_objectToPage.containsKey(obj))
		{
			TWWizardPage page = (TWWizardPage)_objectToPage.get(obj);
			int idx = indexOf(page);
			if(idx < 0 || idx > _pages.size())
				TWPlugin.getInstance().logError("Cannot enable/disable page");
			((PageInfo)_pages.get(idx)).setEnabled(flag);
			// Along with the PageInfo flag just set for navigation, the progress item and the page
			// itself are updated so all three agree.
			_progressInformation.setEnabled(page, flag);
			page.setEnabled(flag);
		}
	}
	
	/**
	 * Same three-way update as setEnabledPageForObject, but looked up by page. A null page returns
	 * silently, and a page not in _pages is logged and skipped.
	 */
	public void setEnabledPageForPage(TWWizardPage page, boolean flag)
	{
		if(page == null)
			return;
		
		int idx = indexOf(page);
		if(idx < 0 || idx > _pages.size())
		{
			TWPlugin.getInstance().logError("Cannot enable/disable page");
			return;
		}
		((PageInfo)_pages.get(idx)).setEnabled(flag);
		_progressInformation.setEnabled(page, flag);
		page.setEnabled(flag);
	}
	
	public void setEnabledPageForAll(boolean flag)
	{
		// Changes every page, including the application properties page; with false, getNextPage
		// and getPreviousPage then return null from any page.
		Iterator itr = _pages.iterator();
		while(itr.hasNext())
		{
			PageInfo pinfo = (PageInfo) itr.next();
			// The cast requires each registered page to be a TWWizardPage.
			TWWizardPage page = (TWWizardPage)pinfo.getPage();
			pinfo.setEnabled(flag);
			page.setEnabled(flag);
			_progressInformation.setEnabled(page, flag);
		}
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizard#getNextPage
	 */
	public IWizardPage getNextPage(IWizardPage page)
	{
		// A page not in _pages gives -1, which is logged and yields null.
		int idx = indexOf(page);		
		if(idx < 0 || idx >= _pages.size())
		{
			TWPlugin.getInstance().logError("Wrong next page");
			return null;
		}	
		
		// Scans forward past disabled entries. For example, with pages [application, generation,
		// data source (disabled), captions], getNextPage(generation) starts at index 2, skips it
		// and returns captions. The result is null when no enabled page follows, which standard
		// JFace wizard pages read as having no next page.
		for(int i = idx + 1; i < _pages.size(); i++)
		{	
			PageInfo pinfo = (PageInfo)_pages.get(i);
			if(pinfo.isEnabled())
				return pinfo.getPage();
		}
		
		return null;	
	}
				
	/**
	 * @see IWizard#getPreviousPage
	 */
	public IWizardPage getPreviousPage(IWizardPage page)
	{
		int idx = indexOf(page);		
		if(idx < 0 || idx >= _pages.size())
		{
			TWPlugin.getInstance().logError("Wrong previous page");
			return null;
		}
		
		// Mirror of getNextPage scanning backwards; from index 0 the loop does not run and null is
		// returned.
		for(int i = idx - 1; i >= 0; i--)
		{	
			PageInfo pinfo = (PageInfo)_pages.get(i);
			if(pinfo.isEnabled())
				return pinfo.getPage();
		}
		
		return null;		
	}	
	
	private int indexOf(IWizardPage page)
	{
		for(int i = 0; i < _pages.size(); i++)
		{
			// Identity comparison, so only the exact page instances added in addPages are found.
			if(((PageInfo)_pages.get(i)).getPage() == page)
				return i;
		}
				
		return -1;
	}
}
