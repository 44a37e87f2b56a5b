/*
 * Builds a page model for a list pattern that puts extract criteria on their own page ahead of the
 * list, offered in five layouts that differ in which views share a page and whether records are
 * created through a detail view or a create-from flow. The constructor registers the five layouts
 * as PatternConfiguration entries, each with images, example and site-map files, a DAD number and
 * resource keys. createModel reads the current configuration and dispatches to one private
 * builder. Each builder gets the ModelTool from MdlContext, creates pages, one DataSet and views
 * bound to both, labels them, calls an inherited descriptor helper, and then adds navigation and
 * extract triggers. createDomainActionDescriptors reads the same current configuration to pick the
 * descriptor set, so both methods must agree on the value it returns.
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

public class TwoFilterListDetailCreatePattern extends ListDetailCreatePattern {

    public final static String copyright = "(c) Copyright IBM Corporation 2002, 2003, 2004."; //$NON-NLS-1$
    /**
     * Private configuration ids, each a distinct power of two (0x01 to 0x10). They are stored with
     * setId in the constructor and are the values that createModel and
     * createDomainActionDescriptors switch on.
     */
    private static final int FILTERED_LIST_RO__DETAIL__CREATE_DETAIL__EC = 0x01;
    private static final int FILTERED_LIST_RO_DETAIL__CREATE_DETAIL__EC = 0x02;
    private static final int FILTERED_LIST_RO_CREATE_DETAIL__DETAIL__EC = 0x04;

    /**
     * The two create-from ids; createDomainActionDescriptors routes only these two to
     * createCRSDescriptorsFrom.
     */
    private static final int FILTERED_LIST_RO__CREATE_FROM_DETAIL__EC = 0x08;
    private static final int FILTERED_LIST_RO_CREATE_FROM_DETAIL__EC = 0x10;

    /**
     * Public slot indexes into the configurations array, not ids: each value is the slot holding
     * the configuration whose private id has the same name without the suffix. For example,
     * FILTERED_LIST_RO_CREATE_DETAIL__DETAIL__EC_CONFIGURATION is 2, and configurations[2] carries
     * id 0x04.
     */
    public static final int FILTERED_LIST_RO__DETAIL__CREATE_DETAIL__EC_CONFIGURATION = 0;
    public static final int FILTERED_LIST_RO_DETAIL__CREATE_DETAIL__EC_CONFIGURATION = 1;
    public static final int FILTERED_LIST_RO_CREATE_DETAIL__DETAIL__EC_CONFIGURATION = 2;
    
    public static final int FILTERED_LIST_RO__CREATE_FROM_DETAIL__EC_CONFIGURATION = 3;
    public static final int FILTERED_LIST_RO_CREATE_FROM_DETAIL__EC_CONFIGURATION = 4;

    public TwoFilterListDetailCreatePattern()
    {
        // The size of 5 must match the number of blocks below; a block dropped without shrinking
        // the array leaves a null slot in what setConfigurations receives.
        PatternConfiguration[] configurations = new PatternConfiguration[5];

        PatternConfiguration config = null;

        // One local is reused for every entry, which works because each new instance is stored in
        // its slot before config is reassigned.
        config = new PatternConfiguration();
        config.setId(FILTERED_LIST_RO__DETAIL__CREATE_DETAIL__EC);
        config.setImage("twolistdetcre/listRO+Detail+Create+ExtractPattern96.gif"); //$NON-NLS-1$
        config.setImageDown("twolistdetcre/listRO+Detail+Create+ExtractPattern96_pressed.gif"); //$NON-NLS-1$
        config.setExampleFile("indexRO1.html"); //$NON-NLS-1$
        config.setSiteMapFile("siteMapRO1.html"); //$NON-NLS-1$
        // The DAD number is 4 for the three configurations that createDomainActionDescriptors
        // sends to createCRUSDescriptors, and 3 for the two create-from ones.
        config.setDADNumber(4);
        // Overhelp and description take resource keys, not display text; the 2F1 to 2F5 part of
        // the key follows the slot order.
        config.setOverhelp("_LD_C_2F1_OVERHELP"); //$NON-NLS-1$
        config.setDescription("_LD_C_2F1_LINE1"); //$NON-NLS-1$
        configurations[0] = config;

        config = new PatternConfiguration();
        config.setId(FILTERED_LIST_RO_DETAIL__CREATE_DETAIL__EC);
        config.setImage("twolistdetcre/listRODetail+Create+ExtractPattern96.gif"); //$NON-NLS-1$
        config.setImageDown("twolistdetcre/listRODetail+Create+ExtractPattern96_pressed.gif"); //$NON-NLS-1$
        config.setExampleFile("indexRO2.html"); //$NON-NLS-1$
        config.setSiteMapFile("siteMapRO2.html"); //$NON-NLS-1$
        config.setDADNumber(4);
        config.setOverhelp("_LD_C_2F2_OVERHELP"); //$NON-NLS-1$
        config.setDescription("_LD_C_2F2_LINE1"); //$NON-NLS-1$
        configurations[1] = config;
        
        config = new PatternConfiguration();
        config.setId(FILTERED_LIST_RO_CREATE_DETAIL__DETAIL__EC);
        config.setImage("twolistdetcre/listRODetail+Update+ExtractPattern96.gif"); //$NON-NLS-1$
        config.setImageDown("twolistdetcre/listRODetail+Update+ExtractPattern96_pressed.gif"); //$NON-NLS-1$
        config.setExampleFile("indexRO3.html"); //$NON-NLS-1$
        config.setSiteMapFile("siteMapRO3.html"); //$NON-NLS-1$
        config.setDADNumber(4);
        config.setOverhelp("_LD_C_2F3_OVERHELP"); //$NON-NLS-1$
        config.setDescription("_LD_C_2F3_LINE1"); //$NON-NLS-1$
        configurations[2] = config;

        config = new PatternConfiguration();
        config.setId(FILTERED_LIST_RO__CREATE_FROM_DETAIL__EC);
        config.setImage("twolistdetcre/listRO+CreateFrom+ExtractPattern96.gif"); //$NON-NLS-1$
        config.setImageDown("twolistdetcre/listRO+CreateFrom+ExtractPattern96_pressed.gif"); //$NON-NLS-1$
        config.setExampleFile("indexRO4.html"); //$NON-NLS-1$
        config.setSiteMapFile("siteMapRO4.html"); //$NON-NLS-1$
        // The create-from layouts use 3 here, matching the smaller descriptor set chosen for them
        // in createDomainActionDescriptors.
        config.setDADNumber(3);
        config.setOverhelp("_LD_C_2F4_OVERHELP"); //$NON-NLS-1$
        config.setDescription("_LD_C_2F4_LINE1"); //$NON-NLS-1$
        configurations[3] = config;
        
        config = new PatternConfiguration();
        config.setId(FILTERED_LIST_RO_CREATE_FROM_DETAIL__EC);
        config.setImage("twolistdetcre/listROCreateFrom+ExtractPattern96.gif"); //$NON-NLS-1$
        config.setImageDown("twolistdetcre/listROCreateFrom+ExtractPattern96_pressed.gif"); //$NON-NLS-1$
        config.setExampleFile("indexRO5.html"); //$NON-NLS-1$
        config.setSiteMapFile("siteMapRO5.html"); //$NON-NLS-1$
        config.setDADNumber(3);
        config.setOverhelp("_LD_C_2F5_OVERHELP"); //$NON-NLS-1$
        config.setDescription("_LD_C_2F5_LINE1"); //$NON-NLS-1$
        configurations[4] = config;

        // The order of the array passed here is the order the public *_CONFIGURATION indexes refer
        // to.
        setConfigurations(configurations);
    }

    /*
     * getExamplePath
     *
     * get the relative path to the example directory
     */
    public String getExamplePath()
    {
        // Goes one level up into the same twolistdetcre folder that every image path in the
        // constructor starts with.
        return "../twolistdetcre/"; //$NON-NLS-1$
    }

    /**
     * Each of the five builders below creates an ExtractView, so true holds for every
     * configuration.
     */
    public boolean hasExtractFields()
    {
        return true;
    }

    /**
     * Layout for id 0x01, and the fallback in createModel: four separate pages for extract, list,
     * create detail and detail. The inherited createCRUDSDescriptorsAndTriggers takes the list
     * view, then the create view, then the detail view. Its returned descriptor is passed to
     * createExtractActionTrigger, so the extract view's trigger targets the list view with that
     * descriptor. Link triggers add list to create, create and detail back to list, and list to
     * the extract page.
     */
    private void createListReadOnly_Detail_CreateDetailWithExtractCriteriaOnAnotherPage()
    {
        ModelTool tool = MdlContext.getTechManager().getModelTool();
        // create InterfaceUnits, DataSet, Views, and ActionTriggers
        InterfaceUnit ekPG = tool.createInterfaceUnit("Extract page");
        ekPG.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));
        InterfaceUnit lRoPG = tool.createInterfaceUnit("List page");
        lRoPG.setTitle(getResourceString("_LIST_PAGE_TITLE"));        
        InterfaceUnit cdPG = tool.createInterfaceUnit("Create Detail page");
        cdPG.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE")); 
        InterfaceUnit dPG = tool.createInterfaceUnit("Detail page"); 
        dPG.setTitle(getResourceString("_DETAIL_PAGE_TITLE")); 
        DataSet dSet = tool.createDataSet("DataSet"); //$NON-NLS-1$
        // All four views are bound to the one DataSet created just above, and each sits on its own
        // page.
        ExtractView ekView = tool.createExtractView("Extract", dSet, ekPG); //$NON-NLS-1$
        ListView ListROView = tool.createListView("List", dSet, lRoPG); //$NON-NLS-1$
        // Both detail views carry the name "Detail"; they differ only in their page and in their
        // argument position in the descriptor call below.
        DetailView cdView = tool.createDetailView("Detail", dSet, cdPG); //$NON-NLS-1$
        DetailView dView = tool.createDetailView("Detail", dSet, dPG); //$NON-NLS-1$
        
        ekView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL")); //$NON-NLS-1$
        ListROView.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
        dView.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$
        cdView.setLabel(getResourceString("_DETAIL_LABEL"));
        
        // Argument order matters: the create view goes before the read detail view.
        DomainActionDescriptor listAD = createCRUDSDescriptorsAndTriggers(tool, dSet, ListROView, cdView, dView, true, false); 
        tool.createLinkActionTrigger(ListROView, cdView, "Create", getResourceString("_CREATE_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$
        tool.createLinkActionTrigger(cdView, ListROView, "List", getResourceString("_LIST_LABEL"), true);//$NON-NLS-1$ //$NON-NLS-2$
        tool.createLinkActionTrigger(dView, ListROView, "List", getResourceString("_LIST_LABEL"), true);//$NON-NLS-1$ //$NON-NLS-2$       
        // Needs listAD from the helper call above, so it must come after that call.
        tool.createExtractActionTrigger(ekView, ListROView, listAD, "Extract", getResourceString("_EXTRACT_LABEL"), true);//$NON-NLS-1$ //$NON-NLS-2$
        tool.createLinkActionTrigger(ListROView, ekView, "Extract", getResourceString("_EXTRACT_CRITERIA_LABEL"), true);//$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Layout for id 0x02: the list and detail views share one page, and create detail has its own
     * page. Unlike the first layout, no link is added from the detail view back to the list,
     * because they share a page. The remaining triggers match the first layout.
     */
    private void createListReadOnlyDetail_CreateDetailWithExtractCriteriaOnAnotherPage()
    {
        ModelTool tool = MdlContext.getTechManager().getModelTool();
        // create InterfaceUnits, DataSet, Views, and ActionTriggers
        InterfaceUnit ekPG = tool.createInterfaceUnit("Extract page");
        ekPG.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));
        InterfaceUnit lROupPG = tool.createInterfaceUnit("List and Detail page");
        lROupPG.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE"));        
        InterfaceUnit cdPG = tool.createInterfaceUnit("Create Detail page");
        cdPG.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE")); 
        DataSet dSet = tool.createDataSet("DataSet"); //$NON-NLS-1$
        ExtractView ekView = tool.createExtractView("Extract", dSet, ekPG); //$NON-NLS-1$
        ListView ListROupView = tool.createListView("List", dSet, lROupPG); //$NON-NLS-1$
        // Placed on lROupPG, the same page as the list view.
        DetailView ROupView = tool.createDetailView("Detail", dSet, lROupPG); //$NON-NLS-1$
        DetailView cdView = tool.createDetailView("Detail", dSet, cdPG); //$NON-NLS-1$
        
        ekView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL")); //$NON-NLS-1$
        ListROupView.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
        ROupView.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$
        cdView.setLabel(getResourceString("_DETAIL_LABEL"));
        
        // ROupView takes the detail position and cdView takes the create position, the same order
        // as in the first layout.
        DomainActionDescriptor listAD = createCRUDSDescriptorsAndTriggers(tool, dSet, ListROupView, cdView, ROupView, true, false); 
        tool.createLinkActionTrigger(ListROupView, cdView, "Create", getResourceString("_CREATE_LABEL"), true); //$NON-NLS-1$ //$NON-NLS-2$
        tool.createLinkActionTrigger(cdView, ListROupView, "List", getResourceString("_LIST_LABEL"), true);//$NON-NLS-1$ //$NON-NLS-2$
        tool.createExtractActionTrigger(ekView, ListROupView, listAD, "Extract", getResourceString("_EXTRACT_LABEL"), true);//$NON-NLS-1$ //$NON-NLS-2$
        tool.createLinkActionTrigger(ListROupView, ekView, "Extract", getResourceString("_EXTRACT_CRITERIA_LABEL"), true);//$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Layout for id 0x04: the list page also holds a detail view, and a separate "Detail page"
     * holds the other detail view. No list-to-create link is added, because the view in the create
     * position is already on the list page.
     */
    private void createListReadOnlyCreateDetail_DetailWithExtractCriteriaOnAnotherPage()
    {
        ModelTool tool = MdlContext.getTechManager().getModelTool();
        // create InterfaceUnits, DataSet, Views, and ActionTriggers
        InterfaceUnit ekPG = tool.createInterfaceUnit("Extract page");
        ekPG.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));
        InterfaceUnit lROupPG = tool.createInterfaceUnit("List and Create Detail page");
        lROupPG.setTitle(getResourceString("_LIST_CREATE_DETAIL_PAGE_TITLE"));        
        // Despite the local's name, this page is the separate detail page, titled with the detail
        // page key.
        InterfaceUnit cdPG = tool.createInterfaceUnit("Detail page");
        cdPG.setTitle(getResourceString("_DETAIL_PAGE_TITLE")); 
        DataSet dSet = tool.createDataSet("DataSet"); //$NON-NLS-1$
        ExtractView ekView = tool.createExtractView("Extract", dSet, ekPG); //$NON-NLS-1$
        ListView ListROupView = tool.createListView("List", dSet, lROupPG); //$NON-NLS-1$
        DetailView ROupView = tool.createDetailView("Detail", dSet, lROupPG); //$NON-NLS-1$
        DetailView cdView = tool.createDetailView("Detail", dSet, cdPG); //$NON-NLS-1$
        
        ekView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL")); //$NON-NLS-1$
        ListROupView.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
        cdView.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$
        ROupView.setLabel(getResourceString("_DETAIL_LABEL"));
        
        // The positions are swapped compared with the other builders: ROupView, which sits on the
        // list page, fills the create position, and cdView, on the separate detail page, fills the
        // detail position.
        DomainActionDescriptor listAD = createCRUDSDescriptorsAndTriggers(tool, dSet, ListROupView, ROupView, cdView, true, false); 
        // The only link back to the list comes from the separate detail page; the view on the list
        // page needs none.
        tool.createLinkActionTrigger(cdView, ListROupView, "List", getResourceString("_LIST_LABEL"), true);//$NON-NLS-1$ //$NON-NLS-2$
        tool.createExtractActionTrigger(ekView, ListROupView, listAD, "Extract", getResourceString("_EXTRACT_LABEL"), true);//$NON-NLS-1$ //$NON-NLS-2$
        tool.createLinkActionTrigger(ListROupView, ekView, "Extract", getResourceString("_EXTRACT_CRITERIA_LABEL"), true);//$NON-NLS-1$ //$NON-NLS-2$
    }
    
  /**
   * Layout for id 0x08: three pages, with creation wired through the inherited
   * createCRDSDescriptorsAndTriggersFrom instead of the CRUDS helper, and no separate read detail
   * view. The list page keeps the unit name "List and Create Detail page" but takes the plain list
   * title and holds only the list view.
   */
  private void createListReadOnly_CreateFromDetailWithExtractCriteriaOnAnotherPage()
    {
        ModelTool tool = MdlContext.getTechManager().getModelTool();
        // create InterfaceUnits, DataSet, Views, and ActionTriggers
        InterfaceUnit ekPG = tool.createInterfaceUnit("Extract page");
        ekPG.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));
        InterfaceUnit lROupPG = tool.createInterfaceUnit("List and Create Detail page");
        lROupPG.setTitle(getResourceString("_LIST_PAGE_TITLE"));        
        InterfaceUnit cdPG = tool.createInterfaceUnit("Create Detail page");
        cdPG.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE")); 
        DataSet dSet = tool.createDataSet("DataSet"); //$NON-NLS-1$
        ExtractView ekView = tool.createExtractView("Extract", dSet, ekPG); //$NON-NLS-1$
        ListView ListROupView = tool.createListView("List", dSet, lROupPG); //$NON-NLS-1$
        DetailView cdView = tool.createDetailView("Detail", dSet, cdPG); //$NON-NLS-1$
        
        ekView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL")); //$NON-NLS-1$
        ListROupView.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
        cdView.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$
        
        // Takes just the list and create views; the returned descriptor feeds the extract trigger
        // below.
        DomainActionDescriptor listAD = createCRDSDescriptorsAndTriggersFrom(tool, dSet, ListROupView, cdView, false); 
        // The two triggers added here are create view to list and extract to list; this builder
        // adds no link from the list to the extract page.
        tool.createLinkActionTrigger(cdView, ListROupView, "List", getResourceString("_LIST_LABEL"), true);//$NON-NLS-1$ //$NON-NLS-2$
        tool.createExtractActionTrigger(ekView, ListROupView, listAD, "Extract", getResourceString("_EXTRACT_LABEL"), true);//$NON-NLS-1$ //$NON-NLS-2$
    }
  
  /**
   * Layout for id 0x10: only two pages, with the list and create views sharing the second.
   * Navigation needs no link between them, so the only trigger added after the helper call is the
   * extract trigger.
   */
  private void createListReadOnlyCreateFromDetailWithExtractCriteriaOnAnotherPage()
  {
      ModelTool tool = MdlContext.getTechManager().getModelTool();
      // create InterfaceUnits, DataSet, Views, and ActionTriggers
      InterfaceUnit ekPG = tool.createInterfaceUnit("Extract page");
      ekPG.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));
      InterfaceUnit lROupPG = tool.createInterfaceUnit("List and Create Detail page");
      lROupPG.setTitle(getResourceString("_LIST_CREATE_DETAIL_PAGE_TITLE"));        
      DataSet dSet = tool.createDataSet("DataSet"); //$NON-NLS-1$
      ExtractView ekView = tool.createExtractView("Extract", dSet, ekPG); //$NON-NLS-1$
      ListView ListROupView = tool.createListView("List", dSet, lROupPG); //$NON-NLS-1$
      // Placed on lROupPG, the same page as the list view.
      DetailView cdView = tool.createDetailView("Detail", dSet, lROupPG); //$NON-NLS-1$
      
      ekView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL")); //$NON-NLS-1$
      ListROupView.setLabel(getResourceString("_LIST_LABEL")); //$NON-NLS-1$
      cdView.setLabel(getResourceString("_DETAIL_LABEL")); //$NON-NLS-1$
      
      DomainActionDescriptor listAD = createCRDSDescriptorsAndTriggersFrom(tool, dSet, ListROupView, cdView, false); 
      tool.createExtractActionTrigger(ekView, ListROupView, listAD, "Extract", getResourceString("_EXTRACT_LABEL"), true);//$NON-NLS-1$ //$NON-NLS-2$
  }
      
    /**
     * The cases compare against the private ids (0x01 to 0x10), not the public slot indexes 0 to
     * 4. A current configuration of 0x04 selects the third layout. Any other value, such as 0 or
     * 3, falls through to default and builds the first layout.
     */
    public void createModel() {
        switch (getCurrentConfiguration()) {
            case FILTERED_LIST_RO__DETAIL__CREATE_DETAIL__EC:
                createListReadOnly_Detail_CreateDetailWithExtractCriteriaOnAnotherPage();
                break;
            case FILTERED_LIST_RO_DETAIL__CREATE_DETAIL__EC:
                createListReadOnlyDetail_CreateDetailWithExtractCriteriaOnAnotherPage();
                break;
            case FILTERED_LIST_RO_CREATE_DETAIL__DETAIL__EC:
                createListReadOnlyCreateDetail_DetailWithExtractCriteriaOnAnotherPage();
                break;
            case FILTERED_LIST_RO__CREATE_FROM_DETAIL__EC:
                createListReadOnly_CreateFromDetailWithExtractCriteriaOnAnotherPage();
                break;
            case FILTERED_LIST_RO_CREATE_FROM_DETAIL__EC:
                createListReadOnlyCreateFromDetailWithExtractCriteriaOnAnotherPage();
                break;
            default:
                createListReadOnly_Detail_CreateDetailWithExtractCriteriaOnAnotherPage();
                break;
        }
    }    

    /**
     * Returns a new list on each call, filled by one of two inherited helpers. The two create-from
     * ids get createCRSDescriptorsFrom, and every other value, including ones outside the five
     * ids, gets createCRUSDescriptors. This mirrors the split in createModel between the From
     * helper and the CRUDS helper.
     */
    public List createDomainActionDescriptors(DataSet dataSet)
    {
        List descriptors = new ArrayList();
        int config = getCurrentConfiguration();
        switch (config) {
            case FILTERED_LIST_RO__CREATE_FROM_DETAIL__EC:
            case FILTERED_LIST_RO_CREATE_FROM_DETAIL__EC:
                createCRSDescriptorsFrom(dataSet, descriptors);
                break;
            default:
                createCRUSDescriptors(dataSet, descriptors);
                break;
        }

        return descriptors;
    }
}
