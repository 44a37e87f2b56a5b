package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.pattern.MdlPattern;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Pattern that has a list view with a detail view allowing creation and deletion of individual items.
 * 
 */

public class ListDetailCreateDeletePattern extends MdlPattern{

	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003, 2004."; //$NON-NLS-1$
	
	/**
	 * Each configuration id is a distinct single bit, from 0x1 to 0x10; createModel and
	 * createDomainActionDescriptors switch on these values.
	 */
	private static final int LIST__DETAIL__CREATE_DETAIL = 0x1; 	// 000001
	private static final int LIST_DETAIL__CREATE_DETAIL = 0x2; 	// 000010
	private static final int LIST_CREATE_DETAIL__DETAIL = 0x4;	// 000100 
	private static final int LIST__CREATE_FROM_DETAIL = 0x8; 	// 001000
	private static final int LIST_CREATE_FROM_DETAIL = 0x10; 		// 010000 
	
	/**
	 * Position of each configuration in the array passed to setConfigurations; these are not the
	 * ids the switches test.
	 */
	public static final int LIST__DETAIL__CREATE_DETAIL_CONFIGURATION = 0;
	public static final int LIST_DETAIL__CREATE_DETAIL_CONFIGURATION = 1;
	public static final int LIST_CREATE_DETAIL__DETAIL_CONFIGURATION = 2;
	public static final int LIST__CREATE_FROM_DETAIL_CONFIGURATION = 3;
	public static final int LIST_CREATE_FROM_DETAIL_CONFIGURATION = 4;
	
	
	/**
	 * ListDetailCreateDeletePattern constructor
	 */
	public ListDetailCreateDeletePattern() {
		super();
		// The array order must match the index constants above, so configs[i] is the configuration
		// for index i.
		PatternConfiguration[] configs = new PatternConfiguration[5];
		PatternConfiguration config = null;
		
		
		config = new PatternConfiguration();
		config.setId(LIST__DETAIL__CREATE_DETAIL);
		config.setImage("listdetailcre/list+Detail+CreatePattern96.gif"); //$NON-NLS-1$
		config.setImageDown("listdetailcre/list+Detail+CreatePattern96_pressed.gif"); //$NON-NLS-1$
		config.setExampleFile("index1.html"); //$NON-NLS-1$
		config.setSiteMapFile("siteMap1.html"); //$NON-NLS-1$
		config.setHaveExtractFields(false);
		// The DAD number matches the descriptor count built for this configuration:
		// createCRUDSDescriptors adds 5 (read, create, update, delete, select).
		config.setDADNumber(5);
		config.setOverhelp("_LD_CD1_OVERHELP"); //$NON-NLS-1$
		config.setDescription("_LD_CD1_LINE1"); //$NON-NLS-1$
		configs[0] = config;

		config = new PatternConfiguration();
		config.setId(LIST_DETAIL__CREATE_DETAIL);
		config.setImage("listdetailcre/listDetail+CreatePattern96.gif"); //$NON-NLS-1$
		config.setImageDown("listdetailcre/listDetail+CreatePattern96_pressed.gif"); //$NON-NLS-1$
		config.setExampleFile("index2.html"); //$NON-NLS-1$
		config.setSiteMapFile("siteMap2.html"); //$NON-NLS-1$
		config.setHaveExtractFields(false);
		config.setDADNumber(5);
		config.setOverhelp("_LD_CD2_OVERHELP"); //$NON-NLS-1$
		config.setDescription("_LD_CD2_LINE1"); //$NON-NLS-1$
		configs[1] = config;


		config = new PatternConfiguration();
		config.setId(LIST_CREATE_DETAIL__DETAIL);
		config.setImage("listdetailcre/listDetail+UpdatePattern96.gif"); //$NON-NLS-1$
		config.setImageDown("listdetailcre/listDetail+UpdatePattern96_pressed.gif"); //$NON-NLS-1$
		config.setExampleFile("index3.html"); //$NON-NLS-1$
		config.setSiteMapFile("siteMap3.html"); //$NON-NLS-1$
		config.setHaveExtractFields(false);
		config.setDADNumber(5);
		config.setOverhelp("_LD_CD3_OVERHELP"); //$NON-NLS-1$
		config.setDescription("_LD_CD3_LINE1"); //$NON-NLS-1$
		configs[2] = config;
		
		config = new PatternConfiguration();
		config.setId(LIST__CREATE_FROM_DETAIL);
		config.setImage("listdetailcre/list+CreateFromPattern96.gif"); //$NON-NLS-1$
		config.setImageDown("listdetailcre/list+CreateFromPattern96_pressed.gif"); //$NON-NLS-1$
		config.setExampleFile("index4.html"); //$NON-NLS-1$
		config.setSiteMapFile("siteMap4.html"); //$NON-NLS-1$
		config.setHaveExtractFields(false);
		// The two create-from configurations use 4 because createCRDSDescriptorsFrom adds no
		// update descriptor.
		config.setDADNumber(4);
		config.setOverhelp("_LD_CD4_OVERHELP"); //$NON-NLS-1$
		config.setDescription("_LD_CD4_LINE1"); //$NON-NLS-1$
		configs[3] = config;
		
		config = new PatternConfiguration();
		config.setId(LIST_CREATE_FROM_DETAIL);
		config.setImage("listdetailcre/listCreateFromPattern96.gif"); //$NON-NLS-1$
		config.setImageDown("listdetailcre/listCreateFromPattern96_pressed.gif"); //$NON-NLS-1$
		config.setExampleFile("index5.html"); //$NON-NLS-1$
		config.setSiteMapFile("siteMap5.html"); //$NON-NLS-1$
		config.setHaveExtractFields(false);
		config.setDADNumber(4);
		config.setOverhelp("_LD_CD5_OVERHELP"); //$NON-NLS-1$
		config.setDescription("_LD_CD5_LINE1"); //$NON-NLS-1$
		configs[4] = config;
		
		setConfigurations(configs);
	}

	public String getName() {
		return getResourceString("_LIST_DETAIL_CREATE_WITH_DELETE"); //$NON-NLS-1$
	}

	public int getType() {
		return 0;
	}
	public String getExamplePath() {
		return "../listdetcre/"; //$NON-NLS-1$
	}
	
	/**
	 * The Class object is looked up by name once and cached in the static field. Later calls reuse
	 * it, and the icon path is resolved relative to that class.
	 */
	public ImageDescriptor getIcon() {
		return ImageDescriptor.createFromFile(
			listDetailCreateDeletePatternClass == null
			? listDetailCreateDeletePatternClass = classForName("com.ibm.etools.mdl.pattern.basic.ListDetailCreateDeletePattern") //$NON-NLS-1$
			: listDetailCreateDeletePatternClass, "icons/listDetail.gif"); //$NON-NLS-1$
	}
	/**
	 * Null until the first getIcon call fills it.
	 */
	static Class listDetailCreateDeletePatternClass;
	

	/**
	 * Wires create, read, delete and select for the create-from layouts, which have no separate
	 * edit page and therefore no update action. Returns the select descriptor.
	 */
	public DomainActionDescriptor createCRDSDescriptorsAndTriggersFrom(ModelTool modelTool, DataSet dataSet, ListView listView, DetailView detailView, boolean createDelete){
			modelTool.createDefaultReadDomainActionDescriptor(dataSet);
			DomainActionDescriptor create = modelTool.createCreateDomainActionDescriptor(dataSet);
			// Delete is offered only from the list, because these layouts have only one detail
			// view, the create detail.
			if (createDelete) {
				DomainActionDescriptor delete = modelTool.createDeleteDomainActionDescriptor(dataSet);
				modelTool.createActionTrigger(listView, delete, "Delete", getResourceString("_DELETE_LABEL"), false); //$NON-NLS-2$ //$NON-NLS-1$
			}
			DomainActionDescriptor select = modelTool.createSelectDomainActionDescriptor(dataSet);
			modelTool.createActionTrigger(listView, select, "Select All", getResourceString("_SELECT_ALL_LABEL"), false); //$NON-NLS-2$ //$NON-NLS-1$
			// add zoom action trigger from the list to create "Create From" detail
			modelTool.createZoomActionTrigger(listView, detailView, "Create From", getResourceString("_CREATE_FROM_LABEL"), true); //$NON-NLS-2$ //$NON-NLS-1$
			modelTool.createActionTrigger(detailView, create, "Create", getResourceString("_CREATE_LABEL"), true); //$NON-NLS-2$ //$NON-NLS-1$
			return select;
	}
	/**
	 * Set up the list, detail and create detail pages for create-read-update-delete-select
	 * 
	 * @param modelTool
	 * @param dataSet
	 * @param listView view on a dataset displayed in a list
	 * @param createDetailView view on a dataset displayed in a create detail view 
	 * @param detailView view on a dataset displayed in a detail view
	 * @param createUpdate true if update action should be activated for the detail
	 * @param createDelete true if delete action should be activated for the list and the detail
	 * @return DomainActionDescriptor
	 */
	public DomainActionDescriptor createCRUDSDescriptorsAndTriggers(ModelTool modelTool, DataSet dataSet,
			ListView listView, DetailView createDetailView, DetailView detailView, boolean createUpdate,  boolean createDelete) {		
		modelTool.createDefaultReadDomainActionDescriptor(dataSet);

		// create create descriptor and add trigger from the create detail
		DomainActionDescriptor create = modelTool.createCreateDomainActionDescriptor(dataSet);
		// Create is triggered only from the create detail view, never from the edit detail view.
		modelTool.createActionTrigger(createDetailView, create, "Create", getResourceString("_CREATE_LABEL"), true); //$NON-NLS-2$ //$NON-NLS-1$
		
		// add update trigger to detail view
		if (createUpdate) {
			DomainActionDescriptor update = modelTool.createUpdateDomainActionDescriptor(dataSet);
			modelTool.createActionTrigger(detailView, update, "Update", getResourceString("_UPDATE_LABEL"), true); //$NON-NLS-2$ //$NON-NLS-1$
		}

		// add delete trigger from the list and the detail
		if (createDelete) {
			// One delete descriptor is shared by the list trigger and the detail trigger.
			DomainActionDescriptor delete = modelTool.createDeleteDomainActionDescriptor(dataSet);
			modelTool.createActionTrigger(listView, delete, "Delete", getResourceString("_DELETE_LABEL"), false); //$NON-NLS-2$ //$NON-NLS-1$
			modelTool.createActionTrigger(detailView, delete, "Delete", getResourceString("_DELETE_LABEL"), false); //$NON-NLS-2$ //$NON-NLS-1$
		}
		
		// create select descriptor and add trigger from the list
		DomainActionDescriptor select = modelTool.createSelectDomainActionDescriptor(dataSet);
		modelTool.createActionTrigger(listView, select, "Select All", getResourceString("_SELECT_ALL_LABEL"), false); //$NON-NLS-2$ //$NON-NLS-1$

		// add zoom action trigger from the list to detail instance
		modelTool.createZoomActionTrigger(listView, detailView, "Edit", getResourceString("_EDIT_LABEL"), true); //$NON-NLS-2$ //$NON-NLS-1$
		return select;
	}
	

	
	/**
	 * Three pages: list, create detail and detail. Each detail page has a link back to the list.
	 */
	public void createList_Detail_CreateDetail(){
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();		
		
		// build list page
		InterfaceUnit list = modelTool.createInterfaceUnit("List page"); //$NON-NLS-1$
		list.setTitle(getResourceString("_LIST_PAGE_TITLE")); //$NON-NLS-1$
		
		// build create detail page
		InterfaceUnit createDetail = modelTool.createInterfaceUnit("Create Detail page"); //$NON-NLS-1$
		createDetail.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE")); //$NON-NLS-1$
		
		// build detail page
		InterfaceUnit detail = modelTool.createInterfaceUnit("Detail page"); //$NON-NLS-1$
		detail.setTitle(getResourceString("_DETAIL_PAGE_TITLE")); //$NON-NLS-1$
		
		// build a simple dataset
		DataSet dataSet = modelTool.createDataSet("DataSet"); //$NON-NLS-1$
	
		// build view on the dataset displayed in a list
		ListView listView = modelTool.createListView("List", dataSet, list); //$NON-NLS-1$
		
		// build view on the dataset displayed in a create detail
		DetailView createDetailView = modelTool.createDetailView("Detail", dataSet, createDetail); //$NON-NLS-1$

		// build view on the dataset displayed in a detail
		DetailView detailView = modelTool.createDetailView("Detail", dataSet, detail); //$NON-NLS-1$

		listView.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
		createDetailView.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$
		detailView.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$
		
		// Update and delete are both enabled. The link triggers below are added after the
		// descriptors and action triggers.
		createCRUDSDescriptorsAndTriggers(modelTool, dataSet, listView, createDetailView, detailView, true, true);
		
		// create action trigger from the list to create detail
		modelTool.createLinkActionTrigger(listView, createDetailView, "Create", getResourceString("_CREATE_LABEL"), true); //$NON-NLS-2$ //$NON-NLS-1$
		
		// add the create detail - link from create detail to return to the list
		modelTool.createLinkActionTrigger(createDetailView, listView, "List", getResourceString("_LIST_LABEL"), true); //$NON-NLS-2$ //$NON-NLS-1$
		
		// link from detail to return to the list
		modelTool.createLinkActionTrigger(detailView, listView, "List", getResourceString("_LIST_LABEL"), true); //$NON-NLS-2$ //$NON-NLS-1$
	}
	
	

	
	/**
	 * List and detail share one page, so the detail needs no link back to the list; only the
	 * separate create detail page gets one.
	 */
	public void createListDetail_CreateDetail(){
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();		
		
		// build list Detail page
		InterfaceUnit listDetail = modelTool.createInterfaceUnit("List and Detail page"); //$NON-NLS-1$
		listDetail.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE")); //$NON-NLS-1$
		
		// build create detail page
		InterfaceUnit createDetail = modelTool.createInterfaceUnit("Create Detail page"); //$NON-NLS-1$
		createDetail.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE")); //$NON-NLS-1$
		
		
		// build a simple dataset
		DataSet dataSet = modelTool.createDataSet("DataSet"); //$NON-NLS-1$
	
		// build view on the dataset displayed in a list
		ListView listView = modelTool.createListView("List", dataSet, listDetail); //$NON-NLS-1$
		
		// build view on the dataset displayed in a detail
		DetailView detailView = modelTool.createDetailView("Detail", dataSet, listDetail); //$NON-NLS-1$
	
		// build view on the dataset displayed in a create detail
		DetailView createDetailView = modelTool.createDetailView("Detail", dataSet, createDetail); //$NON-NLS-1$

		listView.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
		createDetailView.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$
		detailView.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$
		
		
		createCRUDSDescriptorsAndTriggers(modelTool, dataSet, listView, createDetailView, detailView, true, true);
		// create action trigger from the list to create detail
		modelTool.createLinkActionTrigger(listView, createDetailView, "Create", getResourceString("_CREATE_LABEL"), true); //$NON-NLS-2$ //$NON-NLS-1$
		
		// add the create detail - link from create detail to return to the list
		modelTool.createLinkActionTrigger(createDetailView, listView, "List", getResourceString("_LIST_LABEL"), true); //$NON-NLS-2$ //$NON-NLS-1$
		
	}
	
	/**
	 * List and create detail share one page, so no link from the list to the create detail is
	 * added; only the separate detail page links back.
	 */
	public void createListCreateDetail_Detail(){
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();		
		
		// build list and create detail page
		InterfaceUnit listCreate = modelTool.createInterfaceUnit("List and Create Detail page"); //$NON-NLS-1$
		listCreate.setTitle(getResourceString("_LIST_CREATE_DETAIL_PAGE_TITLE")); //$NON-NLS-1$
		
		
		// build detail page
		InterfaceUnit detail = modelTool.createInterfaceUnit("Detail page"); //$NON-NLS-1$
		detail.setTitle(getResourceString("_DETAIL_PAGE_TITLE")); //$NON-NLS-1$
		
		// build a simple dataset
		DataSet dataSet = modelTool.createDataSet("DataSet"); //$NON-NLS-1$
	
		// build view on the dataset displayed in a list
		ListView listView = modelTool.createListView("List", dataSet, listCreate); //$NON-NLS-1$
		
		// build view on the dataset displayed in a create detail
		DetailView createDetailView = modelTool.createDetailView("Detail", dataSet, listCreate); //$NON-NLS-1$
	
		// build view on the dataset displayed in a detail
		DetailView detailView = modelTool.createDetailView("Detail", dataSet, detail); //$NON-NLS-1$

		listView.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
		createDetailView.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$
		detailView.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$

		createCRUDSDescriptorsAndTriggers(modelTool, dataSet, listView, createDetailView, detailView, true, true);

		
		// link from detail to return to the list
		modelTool.createLinkActionTrigger(detailView, listView, "List", getResourceString("_LIST_LABEL"), true); //$NON-NLS-2$ //$NON-NLS-1$
		
	}

	
	/**
	 * Two pages, list and create detail. The create detail serves as the zoom target and also
	 * holds the Create action.
	 */
	public void createList_CreateFromDetail(){
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();		
		
		// build list page
		InterfaceUnit list = modelTool.createInterfaceUnit("List page"); //$NON-NLS-1$
		list.setTitle(getResourceString("_LIST_PAGE_TITLE")); //$NON-NLS-1$
		
		// build create detail page
		InterfaceUnit createDetail = modelTool.createInterfaceUnit("Create Detail page"); //$NON-NLS-1$
		createDetail.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE")); //$NON-NLS-1$
		
		
		// build a simple dataset
		DataSet dataSet = modelTool.createDataSet("DataSet"); //$NON-NLS-1$
	
		// build view on the dataset displayed in a list
		ListView listView = modelTool.createListView("List", dataSet, list); //$NON-NLS-1$
		
		// build view on the dataset displayed in a create detail
		DetailView createDetailView = modelTool.createDetailView("Detail", dataSet, createDetail); //$NON-NLS-1$
		
		listView.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
		createDetailView.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$

		// Passes createDetailView as the zoom target, so "Create From" on the list opens the
		// create detail page.
		createCRDSDescriptorsAndTriggersFrom(modelTool, dataSet, listView, createDetailView, true);
		// add the create detail - link from create detail to return to the list
		modelTool.createLinkActionTrigger(createDetailView, listView, "List", getResourceString("_LIST_LABEL"), true); //$NON-NLS-2$ //$NON-NLS-1$

	}
	
	/**
	 * Single page holding both views, so no navigation links are added.
	 */
	public void createListCreateFromDetail(){
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();		
		
		// build list and create detail page
		InterfaceUnit listCreate = modelTool.createInterfaceUnit("List and Create Detail page"); //$NON-NLS-1$
		listCreate.setTitle(getResourceString("_LIST_CREATE_DETAIL_PAGE_TITLE")); //$NON-NLS-1$
		
		// build a simple dataset
		DataSet dataSet = modelTool.createDataSet("DataSet"); //$NON-NLS-1$
	
		// build view on the dataset displayed in a list
		ListView listView = modelTool.createListView("List", dataSet, listCreate); //$NON-NLS-1$
		
		// build view on the dataset displayed in a create detail
		DetailView createDetailView = modelTool.createDetailView("Detail", dataSet, listCreate); //$NON-NLS-1$
	
		listView.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
		createDetailView.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$

		createCRDSDescriptorsAndTriggersFrom(modelTool, dataSet, listView, createDetailView, true);

	}

	public void createModel() {

		int config = getCurrentConfiguration();	
		// Case labels are the bit ids passed to setId in the constructor (0x1 to 0x10), not the
		// public index constants 0 to 4, so the current configuration value is matched against
		// those ids.
		switch (config) {
			
			case LIST__DETAIL__CREATE_DETAIL:
				createList_Detail_CreateDetail();
				break;
				
			case LIST_DETAIL__CREATE_DETAIL:
				createListDetail_CreateDetail();
				break;

			case LIST_CREATE_DETAIL__DETAIL:
				createListCreateDetail_Detail();
				break;
			
			case LIST__CREATE_FROM_DETAIL:
				createList_CreateFromDetail();
				break;
			
			case LIST_CREATE_FROM_DETAIL:
				createListCreateFromDetail();
				break;
		
			// the default case handles create-read-update-delete-select pattern	
			default:
				createList_Detail_CreateDetail();
		}
	}

	public List createDomainActionDescriptors(DataSet dataSet) {		
		List descriptors = new ArrayList();
		int config = getCurrentConfiguration();	
		// As in createModel, the cases match the configuration ids, so both create-from ids get
		// the four-descriptor set and every other id gets the five-descriptor set.
		switch (config) {
			
			case LIST__CREATE_FROM_DETAIL:
				createCRDSDescriptorsFrom(dataSet, descriptors);
				break;
			
			case LIST_CREATE_FROM_DETAIL:
				createCRDSDescriptorsFrom(dataSet, descriptors);
				break;
		
			// the default case handles create-read-update-delete-select pattern	
			default:
				createCRUDSDescriptors(dataSet, descriptors);
		}
		return descriptors;		
	}

	/**
	 * Four descriptors in the order read, create, delete, select. There is no update, matching DAD
	 * number 4.
	 */
	public void createCRDSDescriptorsFrom(DataSet dataSet, List descriptors) {
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();	
		descriptors.add(modelTool.createDefaultReadDomainActionDescriptor(dataSet));
		descriptors.add(modelTool.createCreateDomainActionDescriptor(dataSet));
		descriptors.add(modelTool.createDeleteDomainActionDescriptor(dataSet));
		descriptors.add(modelTool.createSelectDomainActionDescriptor(dataSet));
	}
	/**
	 * Five descriptors in the order read, create, update, delete, select, matching DAD number 5.
	 */
	public void createCRUDSDescriptors(DataSet dataSet, List descriptors) {		
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();		
		descriptors.add(modelTool.createDefaultReadDomainActionDescriptor(dataSet));
		descriptors.add(modelTool.createCreateDomainActionDescriptor(dataSet));
		descriptors.add(modelTool.createUpdateDomainActionDescriptor(dataSet));
		descriptors.add(modelTool.createDeleteDomainActionDescriptor(dataSet));
		descriptors.add(modelTool.createSelectDomainActionDescriptor(dataSet));
	}

	/**
	 * Returns whether this pattern has select actions or not.
	 *
	 * @return returns true if form or list has selects, otherwise false
	 */
	public boolean hasSelectActions(){
		return true;
	}

	/**
	 * Rethrows ClassNotFoundException as NoClassDefFoundError. That is an unchecked Error, so
	 * getIcon needs no throws clause or catch.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
