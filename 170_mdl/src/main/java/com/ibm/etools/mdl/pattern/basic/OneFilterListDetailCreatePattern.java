/*
 * Builds the model for one chosen layout of a filtered read-only list, with extract (filter)
 * criteria on the list's page, plus detail and create-detail views. The constructor registers five
 * PatternConfiguration entries, each keyed by one of the private bit ids. createModel and
 * createDomainActionDescriptors then switch on getCurrentConfiguration() against those same ids,
 * so the id passed to setId is what ties an entry to its builder. Each builder gets the ModelTool
 * from MdlContext and creates interface units, one DataSet and the views bound to it. It then
 * labels the views, creates descriptors and triggers, and finally wires the extract trigger with
 * the returned descriptor.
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

public class OneFilterListDetailCreatePattern extends ListDetailCreatePattern {

    public static final String copyright = "(c) Copyright Sample Vendor Co. 2002, 2003, 2004.";

    /**
     * Ids stored in each PatternConfiguration and matched by the switches below; they are distinct
     * single bits (1, 2, 4, 8, 16), not array positions.
     */
    private static final int FILTERED_LIST_RO__DETAIL__CREATE_DETAIL = 0x1; //bits
    private static final int FILTERED_LIST_RO_DETAIL__CREATE_DETAIL = 0x2;
    private static final int FILTERED_LIST_RO_CREATE_DETAIL__DETAIL = 0x4;
    private static final int FILTERED_LIST_RO__CREATE_FROM_DETAIL = 0x8; 
    private static final int FILTERED_LIST_RO_CREATE_FROM_DETAIL = 0x10;
        
    /**
     * Positions of the matching entries in the array given to setConfigurations, 0 to 4 in the
     * same order as the bit ids; for example the entry at index 3 carries id 0x8. createModel
     * compares against the bit ids, not these indices.
     */
    public static final int FILTERED_LIST_RO__DETAIL__CREATE_DETAIL_CONFIGURATION = 0;
	public static final int FILTERED_LIST_RO_DETAIL__CREATE_DETAIL_CONFIGURATION = 1;
    public static final int FILTERED_LIST_RO_CREATE_DETAIL__DETAIL_CONFIGURATION = 2;
    public static final int FILTERED_LIST_RO__CREATE_FROM_DETAIL_CONFIGURATION = 3; 
    public static final int FILTERED_LIST_RO_CREATE_FROM_DETAIL_CONFIGURATION = 4;
	
	public OneFilterListDetailCreatePattern() {
		super();
		// Five slots, filled in the order of the *_CONFIGURATION indices.
		PatternConfiguration[] conf = new PatternConfiguration[5];
		PatternConfiguration p = null;
			
		// Separate list, detail and create pages; its DAD number is 4, like the other two entries
		// whose descriptors come from createCRUSDescriptors.
		p = new PatternConfiguration();
        p.setId(FILTERED_LIST_RO__DETAIL__CREATE_DETAIL);
        p.setImage("onelistdetcre/listRO+Detail+CreateExtractPattern96.gif"); 
        p.setImageDown("onelistdetcre/listRO+Detail+CreateExtractPattern96_pressed.gif");
        p.setExampleFile("indexRO1.html");
        p.setSiteMapFile("siteMapRO1.html");
        p.setDADNumber(4);
        p.setOverhelp("_LD_C_1F1_OVERHELP");
        p.setDescription("_LD_C_1F1_LINE1");
        conf[0] = p;
		
		p = new PatternConfiguration();
	    p.setId(FILTERED_LIST_RO_DETAIL__CREATE_DETAIL);
	    p.setImage("onelistdetcre/listRODetail+CreateExtractPattern96.gif"); 
	    p.setImageDown("onelistdetcre/listRODetail+CreateExtractPattern96_pressed.gif");
	    p.setExampleFile("indexRO2.html");
	    p.setSiteMapFile("siteMapRO2.html");
	    p.setDADNumber(4);
	    p.setOverhelp("_LD_C_1F2_OVERHELP");
	    p.setDescription("_LD_C_1F2_LINE1");
	    conf[1] = p;
		
		p = new PatternConfiguration();
		p.setId(FILTERED_LIST_RO_CREATE_DETAIL__DETAIL);
	    p.setImage("onelistdetcre/listRODetail+UpdateExtractPattern96.gif");
	    p.setImageDown("onelistdetcre/listRODetail+UpdateExtractPattern96_pressed.gif");
	    p.setExampleFile("indexRO3.html");
	    p.setSiteMapFile("siteMapRO3.html");
	    p.setDADNumber(4);
	    p.setOverhelp("_LD_C_1F3_OVERHELP");
	    p.setDescription("_LD_C_1F3_LINE1");
	    conf[2] = p;
		
		p = new PatternConfiguration();
		p.setId(FILTERED_LIST_RO__CREATE_FROM_DETAIL);
	    p.setImage("onelistdetcre/listRO+CreateFromExtractPattern96.gif"); //$NON-NLS-1$
	    p.setImageDown("onelistdetcre/listRO+CreateFromExtractPattern96_pressed.gif"); //$NON-NLS-1$
	    p.setExampleFile("indexRO4.html"); //$NON-NLS-1$
	    p.setSiteMapFile("siteMapRO4.html"); //$NON-NLS-1$
	    // DAD number 3 appears only on the two create-from entries, which are also the only ids
	    // for which createDomainActionDescriptors switches to createCRSDescriptorsFrom.
	    p.setDADNumber(3);
	    p.setOverhelp("_LD_C_1F4_OVERHELP"); //$NON-NLS-1$
	    p.setDescription("_LD_C_1F4_LINE1"); //$NON-NLS-1$
	    conf[3] = p;
		
		p = new PatternConfiguration();
		p.setId(FILTERED_LIST_RO_CREATE_FROM_DETAIL);
	    p.setImage("onelistdetcre/listROCreateFromExtractPattern96.gif"); //$NON-NLS-1$
	    p.setImageDown("onelistdetcre/listROCreateFromExtractPattern96_pressed.gif"); //$NON-NLS-1$
	    p.setExampleFile("indexRO5.html"); //$NON-NLS-1$
	    p.setSiteMapFile("siteMapRO5.html"); //$NON-NLS-1$
	    p.setDADNumber(3);
	    p.setOverhelp("_LD_C_1F5_OVERHELP"); //$NON-NLS-1$
	    p.setDescription("_LD_C_1F5_LINE1"); //$NON-NLS-1$
	    conf[4] = p;
		
	    // Registers the entries in index order, so the public *_CONFIGURATION constants line up
	    // with the array slots.
	    setConfigurations(conf);
	}

	/**
	 * Same folder name as the prefix of every image path set in the constructor.
	 */
	public String getExamplePath() {
		return "../onelistdetcre/";
	}
	
	/**
	 * Always true here, since every layout built below places an extract view on the list's unit.
	 */
	public boolean hasExtractFields() {
		return true;
	}

	/**
	 * Layout 0x1: three interface units (a list unit holding the extract view, a create-detail
	 * unit and an update-detail unit), with all views sharing one DataSet. Both detail views are
	 * named "Detail" and get the same label, so they differ only by the unit they sit on.
	 */
	private void createListReadOnly_Detail_CreateDetailWithExtractCriteriaOnSamePage() {
		ModelTool mt = MdlContext.getTechManager().getModelTool();

		InterfaceUnit listIU = mt.createInterfaceUnit("List page");
		listIU.setTitle(getResourceString("_LIST_PAGE_TITLE"));
		
		InterfaceUnit createIU = mt.createInterfaceUnit("Create Detail page");
		createIU.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE"));
		InterfaceUnit detailIU = mt.createInterfaceUnit("Detail page");
		detailIU.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));

		DataSet dataSet = mt.createDataSet("DataSet");
		ExtractView extractView = mt.createExtractView("Extract", dataSet, listIU);
		ListView filteredListView = mt.createListView("List", dataSet, listIU);
		DetailView createDetailView = mt.createDetailView("Detail", dataSet, createIU);
		DetailView updateDetailView = mt.createDetailView("Detail", dataSet, detailIU);

        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        filteredListView.setLabel(getResourceString("_LIST_LABEL"));
        updateDetailView.setLabel(getResourceString("_DETAIL_LABEL"));
        createDetailView.setLabel(getResourceString("_DETAIL_LABEL"));
        
		// This call must run before the extract trigger at the end, because the descriptor it
		// returns is what that trigger is bound to. The same boolean arguments are used in all
		// three CRUDS layouts. With each view on its own page, links are then made both ways
		// between list and create, and from detail back to list.
		DomainActionDescriptor dad = createCRUDSDescriptorsAndTriggers(mt, dataSet, filteredListView, createDetailView, updateDetailView, true, false);
	        
		// list-create
		mt.createLinkActionTrigger(filteredListView, createDetailView, "Create", getResourceString("_CREATE_LABEL"), true);	
		// create-list
		mt.createLinkActionTrigger(createDetailView, filteredListView, "List", getResourceString("_LIST_LABEL"), true);	
		// detail-list
		mt.createLinkActionTrigger(updateDetailView, filteredListView, "List", getResourceString("_LIST_LABEL"), true);	

		// list-extract
		mt.createExtractActionTrigger(extractView, filteredListView, dad, "Extract", getResourceString("_EXTRACT_LABEL"), true);
	}
	
	/**
	 * Layout 0x2: list, extract and update detail share one unit, and create detail gets its own.
	 * So no detail-to-list link is made, only the two links between list and create.
	 */
	private void createListReadOnlyDetail_CreateDetailWithExtractCriteriaOnSamePage() {
		ModelTool mt = MdlContext.getTechManager().getModelTool();

		InterfaceUnit listDetailIU = mt.createInterfaceUnit("List and Detail page");
		listDetailIU.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE"));
		
		InterfaceUnit createIU = mt.createInterfaceUnit("Create Detail page");
		createIU.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE"));
		
		DataSet dataSet = mt.createDataSet("DataSet");
		ExtractView extractView = mt.createExtractView("Extract", dataSet, listDetailIU);
		ListView filteredListView = mt.createListView("List", dataSet, listDetailIU);
		DetailView updateDetailView = mt.createDetailView("Detail", dataSet, listDetailIU);
		DetailView createDetailView = mt.createDetailView("Detail", dataSet, createIU);
		
        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        filteredListView.setLabel(getResourceString("_LIST_LABEL"));
        updateDetailView.setLabel(getResourceString("_DETAIL_LABEL"));
        createDetailView.setLabel(getResourceString("_DETAIL_LABEL"));
        
		DomainActionDescriptor dad = createCRUDSDescriptorsAndTriggers(mt, dataSet, filteredListView, createDetailView, updateDetailView, true, false);
	        
		// list-create
		mt.createLinkActionTrigger(filteredListView, createDetailView, "Create", getResourceString("_CREATE_LABEL"), true);		
		// create-list
		mt.createLinkActionTrigger(createDetailView, filteredListView, "List", getResourceString("_LIST_LABEL"), true);			
		// list-extract
		mt.createExtractActionTrigger(extractView, filteredListView, dad, "Extract", getResourceString("_EXTRACT_LABEL"), true);
	}
	
	/**
	 * Layout 0x4: the create detail moves onto the list's unit and the update detail gets its own
	 * page, so the only link made is from detail back to list.
	 */
	private void createListReadOnlyCreateDetail_DetailWithExtractCriteriaOnSamePage() {
		ModelTool mt = MdlContext.getTechManager().getModelTool();

		InterfaceUnit listIU = mt.createInterfaceUnit("List and Create Detail page");
		listIU.setTitle(getResourceString("_LIST_CREATE_DETAIL_PAGE_TITLE"));
		
		InterfaceUnit detailIU = mt.createInterfaceUnit("Detail page");
		detailIU.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));
		
		DataSet dataSet = mt.createDataSet("DataSet");
		ExtractView extractView = mt.createExtractView("Extract", dataSet, listIU);
		ListView filteredListView = mt.createListView("List", dataSet, listIU);
		DetailView createDetailView = mt.createDetailView("Detail", dataSet, listIU);
		DetailView updateDetailView = mt.createDetailView("Detail", dataSet, detailIU);
		
        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        filteredListView.setLabel(getResourceString("_LIST_LABEL"));
        updateDetailView.setLabel(getResourceString("_DETAIL_LABEL"));
        createDetailView.setLabel(getResourceString("_DETAIL_LABEL"));
        
	    DomainActionDescriptor dad = createCRUDSDescriptorsAndTriggers(mt, dataSet, filteredListView, createDetailView, updateDetailView, true, false);
	        
		// detail-list
		mt.createLinkActionTrigger(updateDetailView, filteredListView, "List", getResourceString("_LIST_LABEL"), true);
        // list-extract
		mt.createExtractActionTrigger(extractView, filteredListView, dad, "Extract", getResourceString("_EXTRACT_LABEL"), true);
	}
	
	/**
	 * Layout 0x8: no update detail is created. createCRDSDescriptorsAndTriggersFrom takes only the
	 * list and create views, and its descriptor again feeds the extract trigger.
	 */
	private void createListReadOnly_CreateFromDetailWithExtractCriteriaOnSamePage() {
        ModelTool mt = MdlContext.getTechManager().getModelTool();
    
        InterfaceUnit listIU = mt.createInterfaceUnit("List page");
    	listIU.setTitle(getResourceString("_LIST_PAGE_TITLE"));
    	
        InterfaceUnit createIU = mt.createInterfaceUnit("Create Detail page");
        createIU.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE"));
        
        DataSet dataSet = mt.createDataSet("DataSet");
        ExtractView extractView = mt.createExtractView("Extract", dataSet, listIU);
        ListView filteredListView = mt.createListView("List", dataSet, listIU);
        DetailView createDetailView = mt.createDetailView("Detail", dataSet, createIU);
        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        filteredListView.setLabel(getResourceString("_LIST_LABEL"));
        createDetailView.setLabel(getResourceString("_DETAIL_LABEL"));
        DomainActionDescriptor dad = createCRDSDescriptorsAndTriggersFrom(mt, dataSet, filteredListView, createDetailView, false);
        // createDetail-list
		mt.createLinkActionTrigger(createDetailView, filteredListView, "List", getResourceString("_LIST_LABEL"), true);			
		// list-extract
		mt.createExtractActionTrigger(extractView, filteredListView, dad, "Extract", getResourceString("_EXTRACT_LABEL"), true);
	}
	
	/**
	 * Layout 0x10: every view sits on one unit, so no link triggers are made; only the extract
	 * trigger joins the extract and list views.
	 */
	private void createListReadOnlyCreateFromDetailWithExtractCriteriaOnSamePage() {
        ModelTool mt = MdlContext.getTechManager().getModelTool();
    
        InterfaceUnit listIU = mt.createInterfaceUnit("List and Create Detail page");
        listIU.setTitle(getResourceString("_LIST_CREATE_DETAIL_PAGE_TITLE"));
        
        DataSet dataSet = mt.createDataSet("DataSet");
        ExtractView extractView = mt.createExtractView("Extract", dataSet, listIU);
        ListView filteredListView = mt.createListView("List", dataSet, listIU);
        DetailView createDetailView = mt.createDetailView("Detail", dataSet, listIU);
        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        filteredListView.setLabel(getResourceString("_LIST_LABEL"));
        createDetailView.setLabel(getResourceString("_DETAIL_LABEL"));
        DomainActionDescriptor dad = createCRDSDescriptorsAndTriggersFrom(mt, dataSet, filteredListView, createDetailView, false);
        // list-extract
		mt.createExtractActionTrigger(extractView, filteredListView, dad, "Extract", getResourceString("_EXTRACT_LABEL"), true);
	}
	
	/**
	 * Dispatches on the current id, compared with the bit values rather than the array indices.
	 * Any other value, such as 0 or 3, falls to the default and builds layout 0x1.
	 */
	public void createModel() {
		switch (getCurrentConfiguration()) {
		case FILTERED_LIST_RO__DETAIL__CREATE_DETAIL:
		    createListReadOnly_Detail_CreateDetailWithExtractCriteriaOnSamePage();
			break;
		case FILTERED_LIST_RO_DETAIL__CREATE_DETAIL:
		    createListReadOnlyDetail_CreateDetailWithExtractCriteriaOnSamePage();
			break;
		case FILTERED_LIST_RO_CREATE_DETAIL__DETAIL:
		    createListReadOnlyCreateDetail_DetailWithExtractCriteriaOnSamePage();
			break;
		case FILTERED_LIST_RO__CREATE_FROM_DETAIL:
		    createListReadOnly_CreateFromDetailWithExtractCriteriaOnSamePage();
			break;
		case FILTERED_LIST_RO_CREATE_FROM_DETAIL:
		    createListReadOnlyCreateFromDetailWithExtractCriteriaOnSamePage();
			break;
		default:
		    createListReadOnly_Detail_CreateDetailWithExtractCriteriaOnSamePage();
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
		// A fresh list on each call; the helper chosen below fills it in place.
		List ret = new ArrayList();
		switch (getCurrentConfiguration()) {
		// The two create-from layouts, which have no update detail, get the CRS set; the other
		// three ids and any unknown value get the CRUS set.
		case FILTERED_LIST_RO__CREATE_FROM_DETAIL: 
		case FILTERED_LIST_RO_CREATE_FROM_DETAIL:
			createCRSDescriptorsFrom(dataSet, ret);
			break;
		default:
			createCRUSDescriptors(dataSet, ret);
			break;
		}
		
        return ret;
	}

}
