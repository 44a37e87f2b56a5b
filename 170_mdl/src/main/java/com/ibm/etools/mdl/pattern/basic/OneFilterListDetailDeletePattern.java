/*
 * Builds the model of a filtered list with extract criteria on the list's unit plus one detail
 * view, in one of four layouts. List and detail are either on separate pages or on one, and the
 * detail is either editable or read-only. The constructor registers four PatternConfiguration
 * entries keyed by private bit ids, and createModel and createDomainActionDescriptors switch on
 * getCurrentConfiguration() against those ids. Each builder gets the ModelTool from MdlContext,
 * creates units, a DataSet and views, and calls createRUDSDescriptorsAndTriggers. It then hands
 * the returned descriptor to the extract trigger.
 */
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
import java.util.List;

public class OneFilterListDetailDeletePattern extends ListDetailDeletePattern {

	public static final String copyright = "(c) Copyright Sample Vendor Co. 2002, 2003, 2004.";

	/**
	 * Ids stored in each entry and matched by both switches; single bits 1, 2, 4 and 8 rather than
	 * array positions.
	 */
	private static final int FILTERED_LIST__DETAIL = 0x1;
	private static final int FILTERED_LIST__DETAIL_RO = 0x2;
	private static final int FILTERED_LIST_DETAIL = 0x4;
	private static final int FILTERED_LIST_DETAIL_RO = 0x8;

	/**
	 * Array positions 0 to 3 of the entries, in the same order as the bit ids above; createModel
	 * compares against the bit ids, not these indices.
	 */
	public static final int FILTERED_LIST__DETAIL_CONFIGURATION = 0;
	public static final int FILTERED_LIST__DETAIL_RO_CONFIGURATION = 1;
	public static final int FILTERED_LIST_DETAIL_CONFIGURATION = 2;
	public static final int FILTERED_LIST_DETAIL_RO_CONFIGURATION = 3;

	public OneFilterListDetailDeletePattern() {
		super();
		PatternConfiguration[] conf = new PatternConfiguration[4];
		PatternConfiguration p = null;

		p = new PatternConfiguration();
		p.setId(FILTERED_LIST__DETAIL);
	    p.setImage("onelistdet/list+DetailExtractPattern96.gif");
	    p.setImageDown("onelistdet/list+DetailExtractPattern96_pressed.gif");
	    p.setExampleFile("index1.html");
	    p.setSiteMapFile("siteMap1.html");
	    // DAD number 4 for the editable-detail layouts and 3 for the read-only ones (0x2 and 0x8),
	    // the same two ids for which createDomainActionDescriptors uses createRDSDescriptors.
	    p.setDADNumber(4);
	    p.setOverhelp("_LD_1F1_OVERHELP");
	    p.setDescription("_LD_1F1_LINE1");
		conf[0] = p;

		p = new PatternConfiguration();
		p.setId(FILTERED_LIST__DETAIL_RO);
	    p.setImage("onelistdet/list+DetailROExtractPattern96.gif");
	    p.setImageDown("onelistdet/list+DetailROExtractPattern96_pressed.gif");
	    p.setExampleFile("index2.html");
	    p.setSiteMapFile("siteMap2.html");
	    p.setDADNumber(3);
	    p.setOverhelp("_LD_1F2_OVERHELP");
	    p.setDescription("_LD_1F2_LINE1");
		conf[1] = p;

		p = new PatternConfiguration();
		p.setId(FILTERED_LIST_DETAIL);
	    p.setImage("onelistdet/listDetailExtractPattern96.gif"); //$NON-NLS-1$
	    p.setImageDown("onelistdet/listDetailExtractPattern96_pressed.gif"); //$NON-NLS-1$
	    p.setExampleFile("index3.html"); //$NON-NLS-1$
	    p.setSiteMapFile("siteMap3.html"); //$NON-NLS-1$
	    p.setDADNumber(4);
	    p.setOverhelp("_LD_1F3_OVERHELP"); //$NON-NLS-1$
	    p.setDescription("_LD_1F3_LINE1"); //$NON-NLS-1$
		conf[2] = p;

		p = new PatternConfiguration();
		p.setId(FILTERED_LIST_DETAIL_RO);
	    p.setImage("onelistdet/listDetailROExtractPattern96.gif"); //$NON-NLS-1$
	    p.setImageDown("onelistdet/listDetailROExtractPattern96_pressed.gif"); //$NON-NLS-1$
	    p.setExampleFile("index4.html"); //$NON-NLS-1$
	    p.setSiteMapFile("siteMap4.html"); //$NON-NLS-1$
	    p.setDADNumber(3);
	    p.setOverhelp("_LD_1F4_OVERHELP"); //$NON-NLS-1$
	    p.setDescription("_LD_1F4_LINE1"); //$NON-NLS-1$
		conf[3] = p;

		// Registers the entries in index order, so the public *_CONFIGURATION constants match the
		// array slots.
		setConfigurations(conf);
	}

	/**
	 * Same folder name as the prefix of every image path set in the constructor.
	 */
	public String getExamplePath() {
		return "../onelistdet/";
	}

	/**
	 * Always true, since each of the four layouts puts an extract view on the list's unit.
	 */
	public boolean hasExtractFields() {
		return true;
	}

	/**
	 * Layout 0x1: list with extract view on one unit and an editable detail on another, so a link
	 * from detail back to list is added. The DataSet is named "DataSet" here, while the one-page
	 * layouts take its name from _LIST_DETAIL.
	 */
	private void createList_DetailWithExtractCriteriaOnSamePage() {
		ModelTool mt = MdlContext.getTechManager().getModelTool();

		InterfaceUnit listIU = mt.createInterfaceUnit("List page");
		listIU.setTitle(getResourceString("_LIST_PAGE_TITLE"));

		InterfaceUnit detailIU = mt.createInterfaceUnit("Detail page");
		detailIU.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));

		DataSet dataSet = mt.createDataSet("DataSet");
		ExtractView extractView = mt.createExtractView("Extract", dataSet, listIU);
		ListView filteredListView = mt.createListView("List", dataSet, listIU);
		DetailView detailView = mt.createDetailView("Detail", dataSet, detailIU);

		extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        filteredListView.setLabel(getResourceString("_LIST_LABEL"));
        detailView.setLabel(getResourceString("_DETAIL_LABEL"));

        // The first flag is true in both editable layouts and false in the read-only ones. The
        // returned descriptor must exist before the extract trigger on the next line, which binds
        // to it.
        DomainActionDescriptor dad = createRUDSDescriptorsAndTriggers(mt, dataSet, filteredListView, detailView, true, true);
		mt.createExtractActionTrigger(extractView, filteredListView, dad, "Extract", getResourceString("_EXTRACT_LABEL"), true);
 
		// detail-list
		mt.createLinkActionTrigger(detailView, filteredListView, "List", getResourceString("_LIST_LABEL"), true);
	}

	/**
	 * Layout 0x2: the same two-page structure as 0x1, but with the detail read-only.
	 */
	private void createList_DetailReadOnlyWithExtractCriteriaOnSamePage() {
		ModelTool mt = MdlContext.getTechManager().getModelTool();

		InterfaceUnit listIU = mt.createInterfaceUnit("List page");
		listIU.setTitle(getResourceString("_LIST_PAGE_TITLE"));
		
		InterfaceUnit detailIU = mt.createInterfaceUnit("Detail page");
		detailIU.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));
		
		DataSet dataSet = mt.createDataSet("DataSet");
		ExtractView extractView = mt.createExtractView("Extract", dataSet, listIU);
		ListView filteredListView = mt.createListView("List", dataSet, listIU);
		DetailView detailView = mt.createDetailView("Detail", dataSet, detailIU);
		// Marks the view read-only; the descriptor call below passes false as its first flag to
		// match.
		detailView.setReadOnly(true);
		
        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        filteredListView.setLabel(getResourceString("_LIST_LABEL"));
        detailView.setLabel(getResourceString("_DETAIL_LABEL"));
        
        DomainActionDescriptor dad = createRUDSDescriptorsAndTriggers(mt, dataSet, filteredListView, detailView, false, true);	        
		// list-extract
		mt.createExtractActionTrigger(extractView, filteredListView, dad, "Extract", getResourceString("_EXTRACT_LABEL"), true);
		// detail-list
		mt.createLinkActionTrigger(detailView, filteredListView, "List", getResourceString("_LIST_LABEL"), true);
	}

	/**
	 * Layout 0x4: extract, list and detail share one unit, so no detail-to-list link is created.
	 */
	private void createListDetailWithExtractCriteriaOnSamePage() {
		ModelTool mt = MdlContext.getTechManager().getModelTool();

		InterfaceUnit listDetailIU = mt.createInterfaceUnit("List and Detail page"); 
		listDetailIU.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE"));
		
		// Named from the _LIST_DETAIL resource, unlike the two-page layouts, which use the literal
		// "DataSet".
		DataSet dataSet = mt.createDataSet(getResourceString("_LIST_DETAIL"));
		ExtractView extractView = mt.createExtractView("Extract", dataSet, listDetailIU);
		ListView filteredListView = mt.createListView("List", dataSet, listDetailIU);
		DetailView detailView = mt.createDetailView("Detail", dataSet, listDetailIU);
		
        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        filteredListView.setLabel(getResourceString("_LIST_LABEL"));
        detailView.setLabel(getResourceString("_DETAIL_LABEL"));
        
        DomainActionDescriptor dad = createRUDSDescriptorsAndTriggers(mt, dataSet, filteredListView, detailView, true, true);
		mt.createExtractActionTrigger(extractView, filteredListView, dad, "Extract", getResourceString("_EXTRACT_LABEL"), true);	
	}
	
	/**
	 * Layout 0x8: the one-page structure of 0x4 with a read-only detail.
	 */
	private void createListDetailReadOnlyWithExtractCriteriaOnSamePage() {
		
		ModelTool mt = MdlContext.getTechManager().getModelTool();

		InterfaceUnit listDetailIU = mt.createInterfaceUnit("List and Detail page");
		listDetailIU.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE"));
		
		DataSet dataSet = mt.createDataSet(getResourceString("_LIST_DETAIL"));
		ExtractView extractView = mt.createExtractView("Extract", dataSet, listDetailIU);
		ListView filteredListView = mt.createListView("List", dataSet, listDetailIU);
		DetailView detailView = mt.createDetailView("Detail", dataSet, listDetailIU);
		detailView.setReadOnly(true);
		
        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        filteredListView.setLabel(getResourceString("_LIST_LABEL"));
        detailView.setLabel(getResourceString("_DETAIL_LABEL"));
        
        DomainActionDescriptor dad = createRUDSDescriptorsAndTriggers(mt, dataSet, filteredListView, detailView, false, true);	        
		mt.createExtractActionTrigger(extractView, filteredListView, dad, "Extract", getResourceString("_EXTRACT_LABEL"), true);
	}
		
	/**
	 * Dispatches on the current id, compared with the bit values; any other value, such as 0 or 3,
	 * falls to the default and builds layout 0x1.
	 */
	public void createModel() {
		switch (getCurrentConfiguration()) {
		case FILTERED_LIST__DETAIL:
		    createList_DetailWithExtractCriteriaOnSamePage();
			break;
		case FILTERED_LIST__DETAIL_RO:
		    createList_DetailReadOnlyWithExtractCriteriaOnSamePage();
			break;
		case FILTERED_LIST_DETAIL:
		    createListDetailWithExtractCriteriaOnSamePage();
			break;
		case FILTERED_LIST_DETAIL_RO:
		    createListDetailReadOnlyWithExtractCriteriaOnSamePage();
			break;
		default:
		    createList_DetailWithExtractCriteriaOnSamePage();
			break;
		}
	}

	/**
	 * Create the list of domain action descriptors for given data set
	 * 
	 * @return java.util.List[DomainActionDescriptor]
	 * @param dataSet com.ibm.etools.mdl.model.DataSet
	 */
	public List createDomainActionDescriptors(DataSet dataSet) {
		// A fresh list on each call; the chosen helper fills it in place.
		List ret = new ArrayList();
		switch (getCurrentConfiguration()) {
		// Read-only layouts get the RDS set; the two editable ids and any unknown value get the
		// RUDS set.
		case FILTERED_LIST__DETAIL_RO: 
		case FILTERED_LIST_DETAIL_RO:
			createRDSDescriptors(dataSet, ret);
			break;
		default:
			createRUDSDescriptors(dataSet, ret);
		break;
		}

		return ret;
	}

}
