/*
 * Defines a pattern with five page layouts that combine a read-only list with a detail page and a
 * create page, and builds the model for whichever layout is current. The constructor registers one
 * PatternConfiguration per layout, each with a bit-flag id, images, example and site-map files,
 * help and description keys, and a descriptor count. createModel switches on the current
 * configuration to one of five builder methods. Each builder gets the ModelTool from MdlContext,
 * creates interface units, one shared DataSet and its views, calls one of the two
 * descriptor-and-trigger helpers, then adds link triggers between pages.
 * createDomainActionDescriptors uses the same kind of switch to return three or four descriptors
 * without building any views.
 */
package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides list/detail/create patterns of:
 * 
 * List - create detail - detail list and detail - create detail list, create 
 * detail and detail
 * 
 */

public class ListDetailCreatePattern extends ListDetailCreateDeletePattern {


	public static final String copyright = "(c) Copyright Example Corporation 2002, 2003, 2004."; //$NON-NLS-1$
	//  =============================================================================
	//  	Options
	//  =============================================================================
	
	
	private static final int LIST_RO__DETAIL__CREATE_DETAIL = 1 << 0;

	/**
	 * Each layout id is a distinct bit: 1 << 0 through 1 << 4 give 1, 2, 4, 8 and 16. The
	 * constructor passes them to setId, and createModel and createDomainActionDescriptors use them
	 * as switch cases, so they must stay distinct.
	 */
	private static final int LIST_RO_DETAIL__CREATE_DETAIL = 1 << 1;
	
	private static final int LIST_RO_CREATE_DETAIL__DETAIL = 1 << 2;
	
	/**
	 * Ids 8 and 16 mark the two create-from layouts. These have no update page and take the
	 * three-descriptor branch in createDomainActionDescriptors.
	 */
	private static final int LIST_RO__CREATE_FROM_DETAIL = 1 << 3;

	private static final int LIST_RO_CREATE_FROM_DETAIL = 1 << 4;
	

	/**
	 * These public values are slot positions in the array built by the constructor, not ids. For
	 * example, LIST_RO__CREATE_FROM_DETAIL_CONFIGURATION is 3, and slot 3 holds the configuration
	 * whose id is 1 << 3 = 8.
	 */
	public static final int LIST_RO__DETAIL__CREATE_DETAIL_CONFIGURATION = 0;

	public static final int LIST_RO_DETAIL__CREATE_DETAIL_CONFIGURATION = 1;
	
	public static final int LIST_RO_CREATE_DETAIL__DETAIL_CONFIGURATION = 2;
	
	public static final int LIST_RO__CREATE_FROM_DETAIL_CONFIGURATION = 3;

	public static final int LIST_RO_CREATE_FROM_DETAIL_CONFIGURATION = 4;
	

	// =====================================================================
	// 	CONSTRUCTOR
	// =====================================================================

	/**
	 * Sets up the five pattern configurations.
	 */
	public ListDetailCreatePattern() {
		super();

		// There are five slots, one per layout, and each slot index equals the public
		// *_CONFIGURATION constant of the same layout.
		PatternConfiguration[] patternConfiguration = new PatternConfiguration[5];
		//Setting up the options

		//LIST_RO + DETAIL + CREATE_DETAIL
		PatternConfiguration options = null;
		// One options object is built per layout and stored in its slot before the variable is
		// reused for the next layout.
		options = new PatternConfiguration();
		options.setId(LIST_RO__DETAIL__CREATE_DETAIL);
		options.setImage("listdetailcre/listRO+Detail+CreatePattern96.gif"); //$NON-NLS-1$
		options.setImageDown("listdetailcre/listRO+Detail+CreatePattern96_pressed.gif"); //$NON-NLS-1$
		options.setExampleFile("indexRO1.html"); //$NON-NLS-1$
		options.setSiteMapFile("siteMapRO1.html"); //$NON-NLS-1$
		options.setHaveExtractFields(false);
		// The descriptor count is 4 for the three layouts that also update rows (read, create,
		// update, select, as added by createCRUSDescriptors). It is 3 for the two create-from
		// layouts (read, create, select, as added by createCRSDescriptorsFrom).
		options.setDADNumber(4);
		// The help and description values are resource keys, not display text.
		options.setOverhelp("_LD_C1_OVERHELP"); //$NON-NLS-1$
		options.setDescription("_LD_C1_LINE1");
		
		patternConfiguration[0] = options;

		//LIST_RO_DETAIL + CREATE_DETAIL
		options = new PatternConfiguration();
		options.setId(LIST_RO_DETAIL__CREATE_DETAIL);
		options.setImage("listdetailcre/listRODetail+CreatePattern96.gif"); //$NON-NLS-1$
		options.setImageDown("listdetailcre/listRODetail+CreatePattern96_pressed.gif"); //$NON-NLS-1$
		options.setExampleFile("indexRO2.html"); //$NON-NLS-1$
		options.setSiteMapFile("siteMapRO2.html"); //$NON-NLS-1$
		options.setHaveExtractFields(false);
		options.setDADNumber(4);
		options.setOverhelp("_LD_C2_OVERHELP"); //$NON-NLS-1$
		options.setDescription("_LD_C2_LINE1");
		
		patternConfiguration[1] = options;

		//LIST_RO_CREATE_DETAIL + DETAIL
		options = new PatternConfiguration();
		options.setId(LIST_RO_CREATE_DETAIL__DETAIL);
		options.setImage("listdetailcre/listRODetail+UpdatePattern96.gif"); //$NON-NLS-1$
		options.setImageDown("listdetailcre/listRODetail+UpdatePattern96_pressed.gif"); //$NON-NLS-1$
		options.setExampleFile("indexRO3.html"); //$NON-NLS-1$
		options.setSiteMapFile("siteMapRO3.html"); //$NON-NLS-1$
		options.setHaveExtractFields(false);
		options.setDADNumber(4);
		options.setOverhelp("_LD_C3_OVERHELP"); //$NON-NLS-1$
		options.setDescription("_LD_C3_LINE1");
		
		patternConfiguration[2] = options;

		//LIST_RO + CREATE_FROM_DETAIL
		options = new PatternConfiguration();
		options.setId(LIST_RO__CREATE_FROM_DETAIL);
		options.setImage("listdetailcre/listRO+CreateFromPattern96.gif"); //$NON-NLS-1$
		options.setImageDown("listdetailcre/listRO+CreateFromPattern96_pressed.gif"); //$NON-NLS-1$
		options.setExampleFile("indexRO4.html"); //$NON-NLS-1$
		options.setSiteMapFile("siteMapRO4.html"); //$NON-NLS-1$
		options.setHaveExtractFields(false);
		// The count is only three here, because the create-from layouts create no update
		// descriptor.
		options.setDADNumber(3);
		options.setOverhelp("_LD_C4_OVERHELP"); //$NON-NLS-1$
		options.setDescription("_LD_C4_LINE1");
		
		patternConfiguration[3] = options;
		
		//LIST_RO_CREATE_FROM_DETAIL
		options = new PatternConfiguration();
		options.setId(LIST_RO_CREATE_FROM_DETAIL);
		options.setImage("listdetailcre/listROCreateFromPattern96.gif"); //$NON-NLS-1$
		options.setImageDown("listdetailcre/listROCreateFromPattern96_pressed.gif"); //$NON-NLS-1$
		options.setExampleFile("indexRO5.html"); //$NON-NLS-1$
		options.setSiteMapFile("siteMapRO5.html"); //$NON-NLS-1$
		options.setHaveExtractFields(false);
		options.setDADNumber(3);
		options.setOverhelp("_LD_C5_OVERHELP"); //$NON-NLS-1$
		options.setDescription("_LD_C5_LINE1");
		
		patternConfiguration[4] = options;

		// This is called after all five slots are filled, so the array handed over holds no null
		// entry.
		this.setConfigurations(patternConfiguration);

	}


	/**
	 * Returns the name of the pattern.
	 *
	 */
	public String getName() {
		
		// The display name comes from a resource key rather than a literal string.
		return getResourceString("_LIST_DETAIL_CREATE"); //$NON-NLS-1$
	}
	

	
	/**
	 * Builds the read, create and select descriptors for a create-from layout and wires their
	 * triggers. The list gets a Select All trigger, a Create From zoom opens the detail view, and
	 * the detail view's Create trigger runs the create descriptor. The select descriptor is
	 * returned, and the read descriptor is created but its result is not kept.
	 */
	public DomainActionDescriptor createCRSDescriptorsAndTriggersFrom(ModelTool modelTool, DataSet dataSet, ListView lv, DetailView dv) {
		DomainActionDescriptor dad;

		modelTool.createDefaultReadDomainActionDescriptor(dataSet);
		DomainActionDescriptor createDAD = modelTool.createCreateDomainActionDescriptor(dataSet);
		DomainActionDescriptor selectDAD = modelTool.createSelectDomainActionDescriptor(dataSet);
		
		// The Select All triggers are the only triggers in this class passed false for the last
		// flag; every other trigger call passes true.
		modelTool.createActionTrigger(lv, selectDAD, "Select All", getResourceString("_SELECT_ALL_LABEL"),false); //$NON-NLS-1$ //$NON-NLS-2$
		// The detail view is reached only through this zoom from the list, and the same view then
		// carries the Create trigger.
		modelTool.createZoomActionTrigger(lv, dv, "Create From", getResourceString("_CREATE_FROM_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$
		modelTool.createActionTrigger(dv, createDAD, "Create", getResourceString("_CREATE_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$
		
		dad = selectDAD;
		return dad;
	}

	/**
	 * Create Read, Create, Update, Select descriptors
	 */
	
	public DomainActionDescriptor createCRUSDescriptorsAndTriggers(ModelTool modelTool, DataSet dataSet, ListView lv, DetailView createDetail, DetailView updateDetail) {
		
		// Two separate detail views are used. updateDetail is opened by the Edit zoom from the
		// list and carries the Update trigger. createDetail carries only the Create trigger, so
		// the caller must add a link to reach it. The select descriptor is returned.
		DomainActionDescriptor dad = null;
		DomainActionDescriptor selectDAD = null;
		DomainActionDescriptor updateDAD = null;
		DomainActionDescriptor createDAD = null;
		
		// Descriptors are created in the order read, create, update, select, which is the same
		// order createCRUSDescriptors adds them to its list.
		modelTool.createDefaultReadDomainActionDescriptor(dataSet);
		createDAD = modelTool.createCreateDomainActionDescriptor(dataSet);
		updateDAD = modelTool.createUpdateDomainActionDescriptor(dataSet);
		selectDAD = modelTool.createSelectDomainActionDescriptor(dataSet);

		modelTool.createActionTrigger(lv, selectDAD, "Select All", getResourceString("_SELECT_ALL_LABEL"),false); //$NON-NLS-1$ //$NON-NLS-2$
		modelTool.createZoomActionTrigger(lv, updateDetail, "Edit", getResourceString("_EDIT_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$
		modelTool.createActionTrigger(updateDetail, updateDAD, "Update", getResourceString("_UPDATE_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$
		modelTool.createActionTrigger(createDetail, createDAD, "Create", getResourceString("_CREATE_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$
		dad = selectDAD;
		return dad;
	}

	/**
	 * Create the Model elements.
	 */
	public void createList_Detail_CreateDetail() {

		//  =============================================================================
		//  	List
		//  =============================================================================

		ModelTool modelTool = MdlContext.getTechManager().getModelTool();

		//Create the Interface units and Views
		InterfaceUnit listIU = modelTool.createInterfaceUnit("List page"); //$NON-NLS-1$
		// This layout has three separate pages: list, create detail and detail. The detail page is
		// reached by the Edit zoom from the list and the create page by a Create link, and both
		// pages link back to the list.
		listIU.setTitle(getResourceString("_LIST_PAGE_TITLE")); //$NON-NLS-1$
		
		InterfaceUnit createDetailIU = modelTool.createInterfaceUnit("Create Detail page"); //$NON-NLS-1$
		createDetailIU.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE")); //$NON-NLS-1$
		
		InterfaceUnit detailIU = modelTool.createInterfaceUnit("Detail page"); //$NON-NLS-1$
		detailIU.setTitle(getResourceString("_DETAIL_PAGE_TITLE")); //$NON-NLS-1$

		// One data set is shared by every view this builder creates.
		DataSet dataSet = modelTool.createDataSet("DataSet"); //$NON-NLS-1$

		ListView lv = modelTool.createListView("List", dataSet, listIU); //$NON-NLS-1$
		DetailView createDetailV = modelTool.createDetailView("Detail", dataSet, createDetailIU); //$NON-NLS-1$
		// Both detail views are named Detail and differ only in the interface unit they are placed
		// on.
		DetailView dv = modelTool.createDetailView("Detail", dataSet, detailIU); //$NON-NLS-1$
		lv.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
		createDetailV.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$
		dv.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$

		// createDetailV fills the createDetail slot and dv the updateDetail slot, so dv receives
		// the Edit zoom and the Update trigger.
		createCRUSDescriptorsAndTriggers(modelTool, dataSet, lv, createDetailV, dv);

		// The helper adds no zoom into the create view, so this link is its only entry from the
		// list.
		modelTool.createLinkActionTrigger(lv, createDetailV, "Create", getResourceString("_CREATE_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$
		modelTool.createLinkActionTrigger(createDetailV, lv, "List", getResourceString("_LIST_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$
		modelTool.createLinkActionTrigger(dv, lv, "List", getResourceString("_LIST_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$

	}

	/**
	 * Create the Model elements.
	 */
	public void createListDetail_CreateDetail() {

		//  =============================================================================
		//  	List and Detail
		//  =============================================================================

		ModelTool modelTool = MdlContext.getTechManager().getModelTool();

		//Create the Interface units and Views
		InterfaceUnit listdetailIU = modelTool.createInterfaceUnit("List and Detail page"); //$NON-NLS-1$
		// The list and the edit detail share one page, so only the create page needs links: one in
		// from the list and one back to it.
		listdetailIU.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE")); //$NON-NLS-1$

		InterfaceUnit createDetailIU = modelTool.createInterfaceUnit("Create Detail page"); //$NON-NLS-1$
		createDetailIU.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE")); //$NON-NLS-1$

		DataSet dataSet = modelTool.createDataSet("DataSet"); //$NON-NLS-1$

		ListView lv = modelTool.createListView("List", dataSet, listdetailIU); //$NON-NLS-1$
		// dv is placed on the same interface unit as the list.
		DetailView dv = modelTool.createDetailView("Detail", dataSet, listdetailIU); //$NON-NLS-1$
		DetailView createDetailV = modelTool.createDetailView("Detail", dataSet, createDetailIU); //$NON-NLS-1$
		lv.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
		createDetailV.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$
		dv.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$

		createCRUSDescriptorsAndTriggers(modelTool, dataSet, lv, createDetailV, dv);

		
		// dv sits on the list's own page and gets no link back to it, unlike in the three-page
		// layout.
		modelTool.createLinkActionTrigger(lv, createDetailV, "Create", getResourceString("_CREATE_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$
		modelTool.createLinkActionTrigger(createDetailV, lv, "List", getResourceString("_LIST_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$

	}

	/**
	 * Create the Model elements.
	 */
	public void createListCreateDetail_Detail() {

		//  =============================================================================
		//  	List and Create Detail
		//  =============================================================================

		ModelTool modelTool = MdlContext.getTechManager().getModelTool();

		//Create the Interface units and Views
		InterfaceUnit listcreatedetailIU = modelTool.createInterfaceUnit("List and Create Detail page"); //$NON-NLS-1$
		// The list and the create form share one page and the edit detail has its own. No Create
		// link is made, and the only link added goes from the detail page back to the list.
		listcreatedetailIU.setTitle(getResourceString("_LIST_CREATE_DETAIL_PAGE_TITLE")); //$NON-NLS-1$

		InterfaceUnit detailIU = modelTool.createInterfaceUnit("Detail page"); //$NON-NLS-1$
		detailIU.setTitle(getResourceString("_DETAIL_PAGE_TITLE")); //$NON-NLS-1$

		DataSet dataSet = modelTool.createDataSet("DataSet"); //$NON-NLS-1$

		ListView lv = modelTool.createListView("List", dataSet, listcreatedetailIU); //$NON-NLS-1$
		// The create view is placed on the list's unit, and the edit view goes on detailIU.
		DetailView createDetailV = modelTool.createDetailView("Detail", dataSet, listcreatedetailIU); //$NON-NLS-1$
		DetailView dv = modelTool.createDetailView("Detail", dataSet, detailIU); //$NON-NLS-1$
		lv.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
		createDetailV.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$
		dv.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$

		createCRUSDescriptorsAndTriggers(modelTool, dataSet, lv, createDetailV, dv);


		
		modelTool.createLinkActionTrigger(dv, lv, "List", getResourceString("_LIST_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
		 * Create the Model elements.
		 */
	public void createList_CreateFromDetail() {

		//  =============================================================================
		//  	List
		//  =============================================================================

		ModelTool modelTool = MdlContext.getTechManager().getModelTool();

		//Create the Interface units and Views
		InterfaceUnit listIU = modelTool.createInterfaceUnit("List page"); //$NON-NLS-1$
		// This layout has two pages: the list, and a create-from detail page opened by the Create
		// From zoom.
		listIU.setTitle(getResourceString("_LIST_PAGE_TITLE")); //$NON-NLS-1$

		InterfaceUnit createDetailIU = modelTool.createInterfaceUnit("Create Detail page"); //$NON-NLS-1$
		createDetailIU.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE")); //$NON-NLS-1$

		DataSet dataSet = modelTool.createDataSet("DataSet"); //$NON-NLS-1$

		ListView lv = modelTool.createListView("List", dataSet, listIU); //$NON-NLS-1$
		DetailView createDetailV = modelTool.createDetailView("Detail", dataSet, createDetailIU); //$NON-NLS-1$
		lv.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
		createDetailV.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$

		// This uses the create-from helper, so no update descriptor and no Edit trigger are
		// created.
		createCRSDescriptorsAndTriggersFrom(modelTool, dataSet, lv, createDetailV);

		// The create page links back to the list, and its way in is the zoom made by the helper.
		modelTool.createLinkActionTrigger(createDetailV, lv, "List", getResourceString("_LIST_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$

	}

	/**
	 * Create the Model elements.
	 */
	public void createListCreateFromDetail() {

		//  =============================================================================
		//  	List and Create From Detail
		//  =============================================================================

		ModelTool modelTool = MdlContext.getTechManager().getModelTool();

		//Create the Interface units and Views
		InterfaceUnit listCreateFromDetailIU = modelTool.createInterfaceUnit("List and Create Detail page"); //$NON-NLS-1$
		// Reuses the page name and title key of the list-and-create-detail layout.
		listCreateFromDetailIU.setTitle(getResourceString("_LIST_CREATE_DETAIL_PAGE_TITLE")); //$NON-NLS-1$

		DataSet dataSet = modelTool.createDataSet("DataSet"); //$NON-NLS-1$

		ListView lv = modelTool.createListView("List", dataSet, listCreateFromDetailIU); //$NON-NLS-1$
		DetailView createDetailV = modelTool.createDetailView("Detail", dataSet, listCreateFromDetailIU); //$NON-NLS-1$
		lv.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
		createDetailV.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$

		// Both views share one page, so no link triggers are added after the helper.
		createCRSDescriptorsAndTriggersFrom(modelTool, dataSet, lv, createDetailV);

	}

	/**
	 * Create the desired Model elements.
	 */
	public void createModel() {

		// The cases are the ids given to setId in the constructor. Any value other than those five
		// ids falls to the default and builds the three-page layout.
		switch (getCurrentConfiguration()) {

			case LIST_RO__DETAIL__CREATE_DETAIL : // List - create detail - detail
				createList_Detail_CreateDetail();
				break;

			case LIST_RO_DETAIL__CREATE_DETAIL : // List and detail - create detail
				createListDetail_CreateDetail();
				break;

			case LIST_RO_CREATE_DETAIL__DETAIL : // List and create detail - detail
				createListCreateDetail_Detail();
				break;

			case LIST_RO__CREATE_FROM_DETAIL : // List - create from detail
				createList_CreateFromDetail();
				break;

			case LIST_RO_CREATE_FROM_DETAIL : // List and create from detail
				createListCreateFromDetail();
				break;
		

			default : // List - create detail - detail
				createList_Detail_CreateDetail();
		};
	}



	/**
	 * This method creates the Domain Action Descriptors.
	 */
	public List createDomainActionDescriptors(DataSet dataSet) {
		// The helper fills this list, which is then returned. It holds three descriptors for ids 8
		// and 16 and four for any other value.
		List list = new ArrayList();

		switch (getCurrentConfiguration()) {

			case LIST_RO__CREATE_FROM_DETAIL : // List - create from detail
			case LIST_RO_CREATE_FROM_DETAIL : // List and create from detail
				createCRSDescriptorsFrom(dataSet, list);
				break;

			default : // All Other Patterns
				createCRUSDescriptors(dataSet, list);
		};
		return list;
	}

	
	/**
	 * Creates the Domain Action Descriptors.
	 */
	public void createCRSDescriptorsFrom(DataSet dataSet, List list) {
		// Adds read, create and select in that order, three entries, matching the count of 3 set
		// on the two create-from configurations.
		ModelTool mt = MdlContext.getTechManager().getModelTool();

		list.add(mt.createDefaultReadDomainActionDescriptor(dataSet));
		list.add(mt.createCreateDomainActionDescriptor(dataSet));
		list.add(mt.createSelectDomainActionDescriptor(dataSet));
	}



	/**
	 * Creates the Domain Action Descriptors.
	 */
	public void createCRUSDescriptors(DataSet dataSet, List list) {
		// Adds read, create, update and select, four entries, matching the count of 4 set on the
		// other three configurations.
		ModelTool mt = MdlContext.getTechManager().getModelTool();

		list.add(mt.createDefaultReadDomainActionDescriptor(dataSet));
		list.add(mt.createCreateDomainActionDescriptor(dataSet));
		list.add(mt.createUpdateDomainActionDescriptor(dataSet));
		list.add(mt.createSelectDomainActionDescriptor(dataSet));
	}



	/**
	* This method determines if the pattern contains any Select
	*/
	public boolean hasSelectActions() {
		// Every layout creates a select descriptor, in both trigger helpers and both list helpers,
		// so the answer is the same for all five configurations.
		return true;
	}



}
