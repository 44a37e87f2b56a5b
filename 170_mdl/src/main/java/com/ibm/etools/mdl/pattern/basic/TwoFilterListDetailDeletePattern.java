/*
 * Defines four variants of a pattern in which an extract page feeds a list view and a detail view
 * over one shared data set, and builds the model for whichever variant is current. The constructor
 * registers one PatternConfiguration per variant, each keyed by a power-of-two id. createModel and
 * createDomainActionDescriptors both switch on getCurrentConfiguration() against those same ids.
 * Each builder gets the ModelTool from MdlContext, creates pages, the data set and views, labels
 * them from resource strings, then wires an extract trigger and back links. Variants differ in
 * whether list and detail share a page and whether the detail is read-only.
 */
package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;
import java.util.List;

public class TwoFilterListDetailDeletePattern extends ListDetailDeletePattern {

    public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003, 2004.";

    /**
     * Configuration ids are distinct powers of two (1, 2, 4, 8). These ids, not the array
     * positions, are what the switches in createModel and createDomainActionDescriptors compare
     * against.
     */
    private static final int FILTERED_LIST__DETAIL__EC = 1;
    private static final int FILTERED_LIST__DETAIL_RO__EC = 2;
    private static final int FILTERED_LIST_DETAIL__EC = 4;
    private static final int FILTERED_LIST_DETAIL_RO__EC = 8;

    /**
     * Public positions 0 to 3 match the slots c[0] to c[3] filled in the constructor. For example,
     * position 2 names the configuration whose id is 4.
     */
    public static final int FILTERED_LIST__DETAIL__EC_CONFIGURATION = 0;
    public static final int FILTERED_LIST__DETAIL_RO__EC_CONFIGURATION = 1;
    public static final int FILTERED_LIST_DETAIL__EC_CONFIGURATION = 2;
    public static final int FILTERED_LIST_DETAIL_RO__EC_CONFIGURATION = 3;

    public TwoFilterListDetailDeletePattern() {
        // The array holds exactly four entries. Each block below fills one slot in id order, and
        // setConfigurations runs only after all four are set.
        PatternConfiguration[] c = new PatternConfiguration[4];
        PatternConfiguration pc = null;

        // 1
        pc = new PatternConfiguration();
        pc.setId(FILTERED_LIST__DETAIL__EC);
        pc.setImage("twolistdet/list+Detail+ExtractPattern96.gif");
        pc.setImageDown("twolistdet/list+Detail+ExtractPattern96_pressed.gif");
        pc.setExampleFile("index1.html");
        pc.setSiteMapFile("siteMap1.html");
        // Editable-detail variants get DAD number 4 and read-only ones get 3, so ids 1 and 4 get 4
        // while ids 2 and 8 get 3.
        pc.setDADNumber(4);
        pc.setOverhelp("_LDD_2F1_OVERHELP");
        pc.setDescription("_LDD_2F1_LINE1");
        c[0] = pc;

        // 2
        pc = new PatternConfiguration();
        pc.setId(FILTERED_LIST__DETAIL_RO__EC);
        pc.setImage("twolistdet/list+DetailRO+ExtractPattern96.gif");
        pc.setImageDown("twolistdet/list+DetailRO+ExtractPattern96_pressed.gif");
        pc.setExampleFile("index2.html");
        pc.setSiteMapFile("siteMap2.html");
        pc.setDADNumber(3);
        pc.setOverhelp("_LDD_2F2_OVERHELP");
        pc.setDescription("_LDD_2F2_LINE1");
        c[1] = pc;

        // 3
        pc = new PatternConfiguration();
        pc.setId(FILTERED_LIST_DETAIL__EC);
        pc.setImage("twolistdet/listDetail+ExtractPattern96.gif");
        pc.setImageDown("twolistdet/listDetail+ExtractPattern96_pressed.gif");
        pc.setExampleFile("index3.html");
        pc.setSiteMapFile("siteMap3.html");
        pc.setDADNumber(4);
        pc.setOverhelp("_LDD_2F3_OVERHELP");
        pc.setDescription("_LDD_2F3_LINE1");
        c[2] = pc;

        // 4
        pc = new PatternConfiguration();
        pc.setId(FILTERED_LIST_DETAIL_RO__EC);
        pc.setImage("twolistdet/listDetailRO+ExtractPattern96.gif");
        pc.setImageDown("twolistdet/listDetailRO+ExtractPattern96_pressed.gif");
        pc.setExampleFile("index4.html");
        pc.setSiteMapFile("siteMap4.html");
        pc.setDADNumber(3);
        pc.setOverhelp("_LDD_2F4_OVERHELP");
        pc.setDescription("_LDD_2F4_LINE1");
        c[3] = pc;

        // Hands the finished array to the superclass; no slot is null here because all four were
        // assigned above.
        setConfigurations(c);
    }

    /**
     * Relative path to the example folder, the same twolistdet folder that the configuration image
     * names use.
     */
    public String getExamplePath() {
        return "../twolistdet/";
    }

    /**
     * Always true because every builder reachable from createModel creates an ExtractView.
     */
    public boolean hasExtractFields() {
        return true;
    }

    /**
     * Builds configuration id 1: extract, list and detail each get their own page, and the detail
     * stays editable. All three views are bound to the one data set created just before them.
     */
    private void createList_DetailWithExtractCriteriaOnAnotherPage() {
        ModelTool tool = MdlContext.getTechManager().getModelTool();

        InterfaceUnit extractPage = tool.createInterfaceUnit("Extract page");
        extractPage.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));

        InterfaceUnit listPage = tool.createInterfaceUnit("List page");
        listPage.setTitle(getResourceString("_LIST_PAGE_TITLE"));

        InterfaceUnit detailPage = tool.createInterfaceUnit("Detail page");
        detailPage.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));

        DataSet dataSet = tool.createDataSet("DataSet");

        ExtractView extractView = tool.createExtractView("Extract", dataSet, extractPage);

        ListView listView = tool.createListView("List", dataSet, listPage);

        DetailView detailView = tool.createDetailView("Detail", dataSet, detailPage);

        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        listView.setLabel(getResourceString("_LIST_LABEL"));
        detailView.setLabel(getResourceString("_DETAIL_LABEL"));

        // The descriptor list from createRUDSDescriptorsAndTriggers is built before the extract
        // trigger exists, since it is passed in as an argument. The first flag is true because the
        // detail is editable; the second flag is true in every variant of this class.
        tool.createExtractActionTrigger(extractView, listView, createRUDSDescriptorsAndTriggers(tool, dataSet, listView, detailView, true, true), "Extract", getResourceString("_EXTRACT_LABEL"), true);

        // Back link from the list to the extract page, so the user can return to the criteria
        // after a search.
        tool.createLinkActionTrigger(listView, extractView, "Extract", getResourceString("_EXTRACT_CRITERIA_LABEL"), true);

        // Created only in the separate-page variants: with the detail on its own page, this link
        // leads back to the list.
        tool.createLinkActionTrigger(detailView, listView, "List", getResourceString("_LIST_LABEL"), true);
    }

    /**
     * Configuration id 2 uses the same three-page layout as id 1 but with a read-only detail view.
     * The first descriptor flag therefore turns false.
     */
    private void createList_DetailReadOnlyWithExtractCriteriaOnAnotherPage() {
        ModelTool tool = MdlContext.getTechManager().getModelTool();

        InterfaceUnit extractPage = tool.createInterfaceUnit("Extract page");
        extractPage.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));

        InterfaceUnit listPage = tool.createInterfaceUnit("List page");
        listPage.setTitle(getResourceString("_LIST_PAGE_TITLE"));

        InterfaceUnit detailPage = tool.createInterfaceUnit("Detail page");
        detailPage.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));

        DataSet dataSet = tool.createDataSet("DataSet");

        ExtractView extractView = tool.createExtractView("Extract", dataSet, extractPage);

        ListView listView = tool.createListView("List", dataSet, listPage);

        DetailView detailView = tool.createDetailView("Detail", dataSet, detailPage);
        // The read-only flag is set before the descriptors are built below, matching the false
        // first argument passed there.
        detailView.setReadOnly(true);

        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        listView.setLabel(getResourceString("_LIST_LABEL"));
        detailView.setLabel(getResourceString("_DETAIL_LABEL"));

        tool.createExtractActionTrigger(extractView, listView, createRUDSDescriptorsAndTriggers(tool, dataSet, listView, detailView, false, true), "Extract", getResourceString("_EXTRACT_LABEL"), true);

        tool.createLinkActionTrigger(listView, extractView, "Extract", getResourceString("_EXTRACT_CRITERIA_LABEL"), true);

        tool.createLinkActionTrigger(detailView, listView, "List", getResourceString("_LIST_LABEL"), true);
    }

    /**
     * Configuration id 4 puts list and detail on one page. For that reason no detail-to-list link
     * is created, unlike ids 1 and 2.
     */
    private void createListDetailWithExtractCriteriaOnAnotherPage() {
        ModelTool tool = MdlContext.getTechManager().getModelTool();

        InterfaceUnit extractPage = tool.createInterfaceUnit("Extract page");
        extractPage.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));

        InterfaceUnit listDetailPage = tool.createInterfaceUnit("List and Detail page");
        listDetailPage.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE"));

        DataSet dataSet = tool.createDataSet("DataSet");

        ExtractView extractView = tool.createExtractView("Extract", dataSet, extractPage);

        ListView listView = tool.createListView("List", dataSet, listDetailPage);

        // Placed on the same page as the list view above, which is what makes this the combined
        // layout.
        DetailView detailView = tool.createDetailView("Detail", dataSet, listDetailPage);

        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        listView.setLabel(getResourceString("_LIST_LABEL"));
        detailView.setLabel(getResourceString("_DETAIL_LABEL"));

        tool.createExtractActionTrigger(extractView, listView, createRUDSDescriptorsAndTriggers(tool, dataSet, listView, detailView, true, true), "Extract", getResourceString("_EXTRACT_LABEL"), true);

        tool.createLinkActionTrigger(listView, extractView, "Extract", getResourceString("_EXTRACT_CRITERIA_LABEL"), true);
    }

    /**
     * Configuration id 8 uses a combined list and detail page with a read-only detail view; the
     * flags passed are false, then true.
     */
    private void createListDetailReadOnlyWithExtractCriteriaOnAnotherPage() {
        ModelTool tool = MdlContext.getTechManager().getModelTool();

        InterfaceUnit extractPage = tool.createInterfaceUnit("Extract page");
        extractPage.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));

        InterfaceUnit listDetailPage = tool.createInterfaceUnit("List and Detail page");
        listDetailPage.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE"));

        DataSet dataSet = tool.createDataSet("DataSet");

        ExtractView extractView = tool.createExtractView("Extract", dataSet, extractPage);

        ListView listView = tool.createListView("List", dataSet, listDetailPage);

        DetailView detailView = tool.createDetailView("Detail", dataSet, listDetailPage);
        detailView.setReadOnly(true);

        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        listView.setLabel(getResourceString("_LIST_LABEL"));
        detailView.setLabel(getResourceString("_DETAIL_LABEL"));

        tool.createExtractActionTrigger(extractView, listView, createRUDSDescriptorsAndTriggers(tool, dataSet, listView, detailView, false, true), "Extract", getResourceString("_EXTRACT_LABEL"), true);

        tool.createLinkActionTrigger(listView, extractView, "Extract", getResourceString("_EXTRACT_CRITERIA_LABEL"), true);
    }

    /**
     * Runs the builder whose id equals the current configuration. Any other value, including a
     * position such as 0, falls to the id 1 layout. For example, a current value of 4 calls the
     * combined editable builder.
     */
    public void createModel() {
        switch (getCurrentConfiguration()) {
            case FILTERED_LIST__DETAIL__EC :
                createList_DetailWithExtractCriteriaOnAnotherPage();
                break;
            case FILTERED_LIST__DETAIL_RO__EC :
                createList_DetailReadOnlyWithExtractCriteriaOnAnotherPage();
                break;
            case FILTERED_LIST_DETAIL__EC :
                createListDetailWithExtractCriteriaOnAnotherPage();
                break;
            case FILTERED_LIST_DETAIL_RO__EC :
                createListDetailReadOnlyWithExtractCriteriaOnAnotherPage();
                break;
            default :
                createList_DetailWithExtractCriteriaOnAnotherPage();
                break;
        }
    }

    /**
     * Returns a new list on each call. Read-only ids 2 and 8 get RDS descriptors. Ids 1 and 4, and
     * any unmatched value, get RUDS descriptors, the same fallback that createModel uses.
     */
    public List createDomainActionDescriptors(DataSet dataSet) {
        ArrayList actionDescriptors = new ArrayList();
        switch (getCurrentConfiguration()) {
            case FILTERED_LIST__DETAIL_RO__EC :
            case FILTERED_LIST_DETAIL_RO__EC :
                createRDSDescriptors(dataSet, actionDescriptors);
                break;
            case FILTERED_LIST__DETAIL__EC :
            case FILTERED_LIST_DETAIL__EC :
            default :
                createRUDSDescriptors(dataSet, actionDescriptors);
                break;
        }
        return actionDescriptors;
    }
}
