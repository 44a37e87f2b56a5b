package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;

/**
 * One Filter List Detail Create Delete Pattern
 * 
 * An OneFilterListDetailCreateDeletePattern is based off the 
 * ListDetailCreateDeletePattern.
 * 
 * This pattern has an additional ExtractView on the list page whose
 * Extract trigger fills the ListView.
 * 
 * Five Pattern Configurations are defined.
 */
public class OneFilterListDetailCreateDeletePattern
	extends ListDetailCreateDeletePattern {
		
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002, 2003, 2004.";
	
	/**
	 * Ids are powers of two, 1 through 16, and differ from the zero-based *_CONFIGURATION indexes
	 * below; createModel switches on these ids, not on the indexes.
	 */
	private static final int FILTERED_LIST__DETAIL__CREATE_DETAIL = 1;
	private static final int FILTERED_LIST_DETAIL__CREATE_DETAIL = 2;
	private static final int FILTERED_LIST_CREATE_DETAIL__DETAIL = 4;
	private static final int FILTERED_LIST__CREATE_FROM_DETAIL = 8;
	private static final int FILTERED_LIST_CREATE_FROM_DETAIL = 16;
	
	/**
	 * Indexes into the configurations array, in the order the constructor fills it; for example
	 * index 3 holds the configuration with id 8.
	 */
	public static final int FILTERED_LIST__DETAIL__CREATE_DETAIL_CONFIGURATION = 0;
	public static final int FILTERED_LIST_DETAIL__CREATE_DETAIL_CONFIGURATION = 1;
	public static final int FILTERED_LIST_CREATE_DETAIL__DETAIL_CONFIGURATION = 2;
	public static final int FILTERED_LIST__CREATE_FROM_DETAIL_CONFIGURATION = 3;
	public static final int FILTERED_LIST_CREATE_FROM_DETAIL_CONFIGURATION = 4;
	
	/**
	 * Constructor.
	 * 
	 * Five configurations are defined.
	 */
	public OneFilterListDetailCreateDeletePattern() {
		PatternConfiguration[] configurationArray = new PatternConfiguration[5];
		// Incremented after each store, so entries land at indexes 0 through 4 in declaration
		// order; adding a sixth configuration also requires enlarging the array.
		int configurationOn = 0;
		// Filtered list, detail, create detail
		PatternConfiguration ti = new PatternConfiguration();
		ti.setId(FILTERED_LIST__DETAIL__CREATE_DETAIL);
		ti.setImage("onelistdetcre/list+Detail+CreateExtractPattern96.gif");
		ti.setImageDown(
			"onelistdetcre/list+Detail+CreateExtractPattern96_pressed.gif");
		ti.setExampleFile("index1.html");
		ti.setSiteMapFile("siteMap1.html");
		// The three detail configurations declare five descriptors; the two create-from
		// configurations at 325 and 336 declare four, matching createCRDSDescriptorsFrom versus
		// createCRUDSDescriptors.
		ti.setDADNumber(5);
		ti.setOverhelp("_LD_CD_1F1_OVERHELP");
		ti.setDescription("_LD_CD_1F1_LINE1");		
		configurationArray[configurationOn++] = ti;
		// Filtered list / detail and create detail 
		PatternConfiguration ti2 = new PatternConfiguration();
		ti2.setId(FILTERED_LIST_DETAIL__CREATE_DETAIL);
		ti2.setImage("onelistdetcre/listDetail+CreateExtractPattern96.gif");
		ti2.setImageDown("onelistdetcre/listDetail+CreateExtractPattern96_pressed.gif");
		ti2.setExampleFile("index2.html");
		ti2.setSiteMapFile("siteMap2.html");
		ti2.setDADNumber(5);
		ti2.setOverhelp("_LD_CD_1F2_OVERHELP");
		ti2.setDescription("_LD_CD_1F2_LINE1");
		configurationArray[configurationOn++] = ti2;
		// Create detail and filtered list / detail
		PatternConfiguration ti3 = new PatternConfiguration();
		ti3.setId(FILTERED_LIST_CREATE_DETAIL__DETAIL);
		ti3.setImage("onelistdetcre/listDetail+UpdateExtractPattern96.gif");
		ti3.setImageDown("onelistdetcre/listDetail+UpdateExtractPattern96_pressed.gif");
		ti3.setExampleFile("index3.html");
		ti3.setSiteMapFile("siteMap3.html");
		ti3.setDADNumber(5);
		ti3.setOverhelp("_LD_CD_1F3_OVERHELP");
		ti3.setDescription("_LD_CD_1F3_LINE1");
		configurationArray[configurationOn++] = ti3;
		// Create from detail and filtered list
		PatternConfiguration ti4 = new PatternConfiguration();
		ti4.setId(FILTERED_LIST__CREATE_FROM_DETAIL);
		ti4.setImage("onelistdetcre/list+CreateFromExtractPattern96.gif");
		ti4.setImageDown("onelistdetcre/list+CreateFromExtractPattern96_pressed.gif");
		ti4.setExampleFile("index4.html");
		ti4.setSiteMapFile("siteMap4.html");
		ti4.setDADNumber(4);
		ti4.setOverhelp("_LD_CD_1F4_OVERHELP");
		ti4.setDescription("_LD_CD_1F4_LINE1");
		configurationArray[configurationOn++] = ti4;
		// Filtered list and create from detail
		PatternConfiguration ti5 = new PatternConfiguration();
		ti5.setId(FILTERED_LIST_CREATE_FROM_DETAIL);
		ti5.setImage("onelistdetcre/listCreateFromExtractPattern96.gif");
		ti5.setImageDown("onelistdetcre/listCreateFromExtractPattern96_pressed.gif");
		ti5.setExampleFile("index5.html");
		ti5.setSiteMapFile("siteMap5.html");
		ti5.setDADNumber(4);
		ti5.setOverhelp("_LD_C_1F5_OVERHELP");
		ti5.setDescription("_LD_CD_1F5_LINE1");
		configurationArray[configurationOn++] = ti5;
		// Set the array of configurations
		setConfigurations(configurationArray);
	}
	
	/**
	 * Answer the path to the examples for this pattern.
	 * 
	 * @return the one filter list detail create example path
	 */
	public String getExamplePath() {
		return "../onelistdetcre/";
	}	
	
	/**
	 * Answer true indicating that the pattern has Extract Fields.
	 * This means that the user of the wizard will be asked which fields to put
	 * on the ExtractView.
	 * 
	 * For this Pattern, this method returns true.
	 * 
	 * @return true
	 */
	public boolean hasExtractFields() {
		return true;
	}
	
	/**
	 * Create FILTERED_LIST__DETAIL__CREATE_DETAIL_CONFIGURATION configuration.
	 * 
	 * This configuration is FILTERED LIST/DETAIL/CREATE_DETAIL:
	 * the list, the create detail and the detail are each on their own page.
	 * 
	 */
	private void createList_Detail_CreateDetailWithExtractCriteriaOnSamePage() {
		ModelTool tool = MdlContext.getTechManager().getModelTool();
		/* This example: A) does not hard code view field counts.
		 *              B) does not hard code extract view field names.
		 *              C) does not hard code view field names.
		 */
		InterfaceUnit iu = tool.createInterfaceUnit("List page");
		iu.setTitle(getResourceString("_LIST_PAGE_TITLE"));
		// The variable names are swapped relative to their pages: detailpage holds the create page
		// and createdetailpage holds the detail page; cv is the create view and dv the detail
		// view, as passed to createCRUDSDescriptorsAndTriggers.
		InterfaceUnit detailpage = tool.createInterfaceUnit("Create Detail page");
		detailpage.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE"));
		InterfaceUnit createdetailpage = tool.createInterfaceUnit("Detail page");
		createdetailpage.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));
		DataSet set = tool.createDataSet("DataSet");
		ExtractView ev = tool.createExtractView("Extract", set, iu);
		ListView lv = tool.createListView("List", set, iu);
		DetailView dv = tool.createDetailView("Detail", set, createdetailpage);
		// Both detail views share the name "Detail"; they are told apart by the page that holds
		// them.
		DetailView cv = tool.createDetailView("Detail", set, detailpage);
		// name the extract fields / filter criteria / query criteria
		ev.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
		lv.setLabel(getResourceString("_LIST_LABEL"));
		dv.setLabel(getResourceString("_DETAIL_LABEL"));
		cv.setLabel(getResourceString("_DETAIL_LABEL"));
		// descriptors and triggers
		DomainActionDescriptor sel = createCRUDSDescriptorsAndTriggers(tool, set, lv, cv, dv, true, true);
		// create create trigger on list
		tool.createLinkActionTrigger(lv, cv, "Create", getResourceString("_CREATE_LABEL"), true);
		// create a return to list trigger on detail
		tool.createLinkActionTrigger(cv, lv, "List", getResourceString("_LIST_LABEL"), true);
		// The detail view sits on its own page here, so it needs its own way back to the list.
		tool.createLinkActionTrigger(dv, lv, "List", getResourceString("_LIST_LABEL"), true);
		// create the extract trigger from the extract criteria to the list
		tool.createExtractActionTrigger(ev, lv, sel, "Extract", getResourceString("_EXTRACT_LABEL"), true);
	}

	/**
	 * Create FILTERED_LIST_DETAIL__CREATE_DETAIL_CONFIGURATION configuration.
	 * 
	 * This configuration is FILTERED LIST/DETAIL/CREATE DETAIL:
	 * the list and detail are on the same page and the create detail is on a second page.
	 * 
	 */
	private void createListDetail_CreateDetailWithExtractCriteriaOnSamePage() {
		ModelTool tool = MdlContext.getTechManager().getModelTool();
		/* This example: A) does not hard code view field counts.
		 *              B) does not hard code extract view field names.
		 *              C) does not hard code view field names.
		 */
		InterfaceUnit iu = tool.createInterfaceUnit("List and Detail page");
		iu.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE"));
		// Here cv is a page, not a view; cdv is the create view placed on it.
		InterfaceUnit cv = tool.createInterfaceUnit("Create Detail page");
		cv.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE"));
		DataSet set = tool.createDataSet("DataSet");
		ExtractView ev = tool.createExtractView("Extract", set, iu);
		ListView lv = tool.createListView("List", set, iu);
		// The detail view shares the list page, so no return link is made from it.
		DetailView dv = tool.createDetailView("Detail", set, iu);
		DetailView cdv = tool.createDetailView("Detail", set, cv);
		//name the extract fields / filter criteria / query criteria
		ev.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
		lv.setLabel(getResourceString("_LIST_LABEL"));
		dv.setLabel(getResourceString("_DETAIL_LABEL"));
		cdv.setLabel(getResourceString("_DETAIL_LABEL"));
		// descriptors and triggers
		DomainActionDescriptor sel =
			createCRUDSDescriptorsAndTriggers(tool, set, lv, cdv, dv, true, true);
		// create create trigger on list
		tool.createLinkActionTrigger(lv, cdv, "Create", getResourceString("_CREATE_LABEL"), true);
		// create a return to list trigger on detail
		tool.createLinkActionTrigger(cdv, lv, "List", getResourceString("_LIST_LABEL"), true);
		// create the extract trigger from the extract criteria to the list
		tool.createExtractActionTrigger(ev, lv, sel, "Extract", getResourceString("_EXTRACT_LABEL"), true);
	}

	/**
	 * Create FILTERED_LIST_CREATE_DETAIL__DETAIL_CONFIGURATION configuration.
	 * 
	 * This configuration is FILTERED LIST/CREATE DETAIL/DETAIL:
	 * the list and create detail are on the same page and the detail is on a second page.
	 * 
	 */
	private void createListCreateDetail_DetailWithExtractCriteriaOnSamePage() {
		ModelTool tool = MdlContext.getTechManager().getModelTool();
		/* This example: A) does not hard code view field counts.
		 *              B) does not hard code extract view field names.
		 *              C) does not hard code view field names.
		 */
		InterfaceUnit iu = tool.createInterfaceUnit("List and Create Detail page");
		iu.setTitle(getResourceString("_LIST_CREATE_DETAIL_PAGE_TITLE"));		
		InterfaceUnit detailpage = tool.createInterfaceUnit("Detail page");
		detailpage.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));
		DataSet set = tool.createDataSet("DataSet");
		ExtractView ev = tool.createExtractView("Extract", set, iu);
		ListView lv = tool.createListView("List", set, iu);
		// The create view shares the list page, so neither a create link nor a return link from it
		// is needed; only the separate detail page links back.
		DetailView cdv = tool.createDetailView("Detail", set, iu);
		DetailView dv = tool.createDetailView("Detail", set, detailpage);
		// name the extract fields / filter criteria / query criteria
		ev.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
		lv.setLabel(getResourceString("_LIST_LABEL"));
		dv.setLabel(getResourceString("_DETAIL_LABEL"));
		cdv.setLabel(getResourceString("_DETAIL_LABEL"));
		// descriptors and triggers
		DomainActionDescriptor sel =
			createCRUDSDescriptorsAndTriggers(tool, set, lv, cdv, dv, true, true);
		// create a return to list trigger on detail
		tool.createLinkActionTrigger(dv, lv, "List", getResourceString("_LIST_LABEL"), true);
		// create the extract trigger from the extract criteria to the list
		tool.createExtractActionTrigger(ev, lv, sel, "Extract", getResourceString("_EXTRACT_LABEL"), true);
	}

	/**
	 * Create FILTERED_LIST__CREATE_FROM_DETAIL_CONFIGURATION configuration.
	 * 
	 * This configuration is FILTERED LIST/CREATE FROM DETAIL:
	 * the filtered list is on one page and the create detail is on a second page.
	 * 
	 */
	private void createList_CreateFromDetailWithExtractCriteriaOnSamePage() {
		ModelTool tool = MdlContext.getTechManager().getModelTool();
		/* This example: A) does not hard code view field counts.
		 *              B) does not hard code extract view field names.
		 *              C) does not hard code view field names.
		 */
		InterfaceUnit iu = tool.createInterfaceUnit("List page");
		iu.setTitle(getResourceString("_LIST_PAGE_TITLE"));
		InterfaceUnit detailpage = tool.createInterfaceUnit("Create Detail page");
		detailpage.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE"));
		DataSet set = tool.createDataSet("DataSet");
		ExtractView ev = tool.createExtractView("Extract",set, iu);
		ListView lv = tool.createListView("List", set, iu);
		DetailView cdv = tool.createDetailView("Detail", set, detailpage);
		// name the extract fields / filter criteria / query criteria
		ev.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
		lv.setLabel(getResourceString("_LIST_LABEL"));
		cdv.setLabel(getResourceString("_DETAIL_LABEL"));
		// descriptors and triggers
		DomainActionDescriptor sel = createCRDSDescriptorsAndTriggersFrom(tool, set, lv, cdv, true);
		// create a return to list trigger on detail
		tool.createLinkActionTrigger(cdv, lv, "List", getResourceString("_LIST_LABEL"), true);
		// create the extract trigger from the extract criteria to the list
		tool.createExtractActionTrigger(ev, lv, sel, "Extract", getResourceString("_EXTRACT_LABEL"), true);
	}

	/**
	 * Create FILTERED_LIST_CREATE_FROM_DETAIL_CONFIGURATION configuration.
	 * 
	 * This configuration is FILTERED LIST/CREATE FROM DETAIL:
	 * the list and detail are on the same page.
	 * 
	 */
	private void createListCreateFromDetailWithExtractCriteriaOnSamePage() {
		ModelTool tool = MdlContext.getTechManager().getModelTool();
		/* This example: A) does not hard code view field counts.
		 *              B) does not hard code extract view field names.
		 *              C) does not hard code view field names.
		 */
		InterfaceUnit iu = tool.createInterfaceUnit("List and Create Detail page");
		iu.setTitle(getResourceString("_LIST_CREATE_DETAIL_PAGE_TITLE"));
		DataSet set = tool.createDataSet("DataSet");
		ExtractView ev = tool.createExtractView("Extract", set, iu);
		ListView lv = tool.createListView("List", set, iu);
		// With everything on one page, no link triggers are created; only the extract trigger
		// connects the views.
		DetailView cdv = tool.createDetailView("Detail", set, iu);
		// name the extract fields / filter criteria / query criteria
		ev.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));		
		lv.setLabel(getResourceString("_LIST_LABEL"));
		cdv.setLabel(getResourceString("_DETAIL_LABEL"));
		// descriptors and triggers
		DomainActionDescriptor sel = createCRDSDescriptorsAndTriggersFrom(tool,set,lv,cdv,true);
		// create the extract trigger from the extract criteria to the list
		tool.createExtractActionTrigger(ev, lv, sel, "Extract", getResourceString("_EXTRACT_LABEL"), true);
	}

	/**
	 * Create the model for this pattern.
	 */
	public void createModel() {
		// The labels "Create Detail", "List", the descriptor labels "Select All" and
		// "Delete", as well as the ids, are fixed.  
		// The JavaScript and HTML know the layout created by the runtime domain.  
		// These values should not be changed without addressing the JavaScript, HTML,
		// and runtime domain.
		switch (getCurrentConfiguration()) {
			case FILTERED_LIST__DETAIL__CREATE_DETAIL :
				createList_Detail_CreateDetailWithExtractCriteriaOnSamePage();
				break;
			case FILTERED_LIST_DETAIL__CREATE_DETAIL :
				createListDetail_CreateDetailWithExtractCriteriaOnSamePage();
				break;
			case FILTERED_LIST_CREATE_DETAIL__DETAIL :
				createListCreateDetail_DetailWithExtractCriteriaOnSamePage();
				break;
			case FILTERED_LIST__CREATE_FROM_DETAIL :
				createList_CreateFromDetailWithExtractCriteriaOnSamePage();
				break;
			case FILTERED_LIST_CREATE_FROM_DETAIL :
				createListCreateFromDetailWithExtractCriteriaOnSamePage();
				break;
			// Unknown ids fall back to the first configuration's layout.
			default :
				// Shouldn't happen
				createList_Detail_CreateDetailWithExtractCriteriaOnSamePage();
		}
	}

	/**
	 * Factory method for new domain action descriptor models.
	 * 
	 * This is 1) to make it easy to create these descriptors
	 * 		and 2) to make this class easy to subclass.
	 * 
	 * @param set the DataSet
	 * @return the domain action descriptors
	 */
	public java.util.List createDomainActionDescriptors(DataSet set) {
		// The ids for the descriptors are fixed.  The JavaScript depends on these
		// values.
		java.util.List result = new ArrayList();
		// The two create-from configurations use the smaller descriptor set; every other id,
		// including unknown ones, gets the full set, so this switch must match the branches in
		// createModel.
		switch (getCurrentConfiguration()) {
			case FILTERED_LIST_CREATE_FROM_DETAIL:
			case FILTERED_LIST__CREATE_FROM_DETAIL :
				// Create
				createCRDSDescriptorsFrom(set, result);
				break;
			default:
				// All others
				createCRUDSDescriptors(set, result);
				break;
		}
		return result;
	}
}
