/*
 * Defines four variants of a pattern in which an extract page feeds a list view and a detail view
 * over one shared data set, and builds the model for the current variant. The constructor
 * registers one PatternConfiguration per variant under a power-of-two id. createModel and
 * createDomainActionDescriptors switch on getCurrentConfiguration() against those ids. Each
 * builder gets the ModelTool from MdlContext, creates pages, the data set and views, labels them
 * from resource strings, and wires an extract trigger plus back links. Variants differ in whether
 * list and detail share a page and whether the detail view is set read-only.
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

public class TwoFilterListDetailPattern extends ListDetailPattern {

    public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003, 2004.";

    /**
     * Ids are powers of two (1, 2, 4, 8), and they are the values the switches in createModel and
     * createDomainActionDescriptors test, not the array positions.
     */
    private static final int FILTERED_LIST_RO__DETAIL__EC = 1;
    private static final int FILTERED_LIST_RO__DETAIL_RO__EC = 2;
    private static final int FILTERED_LIST_RO_DETAIL__EC = 4;
    private static final int FILTERED_LIST_RO_DETAIL_RO__EC = 8;

    /**
     * Positions 0 to 3 correspond to slots c[0] to c[3] below. For example, position 3 holds the
     * configuration with id 8.
     */
    public static final int FILTERED_LIST_RO__DETAIL__EC_CONFIGURATION = 0;
    public static final int FILTERED_LIST_RO__DETAIL_RO__EC_CONFIGURATION = 1;
    public static final int FILTERED_LIST_RO_DETAIL__EC_CONFIGURATION = 2;
    public static final int FILTERED_LIST_RO_DETAIL_RO__EC_CONFIGURATION = 3;

    public TwoFilterListDetailPattern() {
        // Exactly four slots, filled in id order by the blocks below before setConfigurations is
        // called.
        PatternConfiguration[] c = new PatternConfiguration[4];
        PatternConfiguration pc = null;

        // 1
        pc = new PatternConfiguration();
        pc.setId(FILTERED_LIST_RO__DETAIL__EC);
        pc.setImage("twolistdet/listRO+Detail+ExtractPattern96.gif");
        pc.setImageDown("twolistdet/listRO+Detail+ExtractPattern96_pressed.gif");
        pc.setExampleFile("indexRO1.html");
        pc.setSiteMapFile("siteMapRO1.html");
        // Editable-detail variants get DAD number 3 and read-only-detail ones get 2, so ids 1 and
        // 4 get 3 while ids 2 and 8 get 2.
        pc.setDADNumber(3);
        pc.setOverhelp("_LD_2F1_OVERHELP");
        pc.setDescription("_LD_2F1_LINE1");
        c[0] = pc;

        // 2
        pc = new PatternConfiguration();
        pc.setId(FILTERED_LIST_RO__DETAIL_RO__EC);
        pc.setImage("twolistdet/listRO+DetailRO+ExtractPattern96.gif");
        pc.setImageDown("twolistdet/listRO+DetailRO+ExtractPattern96_pressed.gif");
        pc.setExampleFile("indexRO2.html");
        pc.setSiteMapFile("siteMapRO2.html");
        pc.setDADNumber(2);
        pc.setOverhelp("_LD_2F2_OVERHELP");
        pc.setDescription("_LD_2F2_LINE1");
        c[1] = pc;

        // 3
        pc = new PatternConfiguration();
        pc.setId(FILTERED_LIST_RO_DETAIL__EC);
        pc.setImage("twolistdet/listRODetail+ExtractPattern96.gif");
        pc.setImageDown("twolistdet/listRODetail+ExtractPattern96_pressed.gif");
        pc.setExampleFile("indexRO3.html");
        pc.setSiteMapFile("siteMapRO3.html");
        pc.setDADNumber(3);
        pc.setOverhelp("_LD_2F3_OVERHELP");
        pc.setDescription("_LD_2F3_LINE1");
        c[2] = pc;

        // 4
        pc = new PatternConfiguration();
        pc.setId(FILTERED_LIST_RO_DETAIL_RO__EC);
        pc.setImage("twolistdet/listRODetailRO+ExtractPattern96.gif");
        pc.setImageDown("twolistdet/listRODetailRO+ExtractPattern96_pressed.gif");
        pc.setExampleFile("indexRO4.html");
        pc.setSiteMapFile("siteMapRO4.html");
        pc.setDADNumber(2);
        pc.setOverhelp("_LD_2F4_OVERHELP");
        pc.setDescription("_LD_2F4_LINE1");
        c[3] = pc;

        // Passes the complete array to the superclass once every slot is assigned.
        setConfigurations(c);
    }

    /**
     * Relative path to the twolistdet example folder, which also prefixes every configuration
     * image name above.
     */
    public String getExamplePath() {
        return "../twolistdet/";
    }

    /**
     * Always true because each builder reachable from createModel creates an ExtractView.
     */
    public boolean hasExtractFields() {
        return true;
    }

    /**
     * Builds configuration id 1 with separate extract, list and detail pages and an editable
     * detail view. All three views share the data set created just before them.
     */
    private void createListReadOnly_DetailWithExtractCriteriaOnAnotherPage() {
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

        // The descriptor list is produced by createRUDSDescriptorsAndTriggers first, because it is
        // an argument to the extract trigger. The first flag is true since the detail is editable;
        // the second flag is false in every variant of this class.
        tool.createExtractActionTrigger(extractView, listView, createRUDSDescriptorsAndTriggers(tool, dataSet, listView, detailView, true, false), "Extract", getResourceString("_EXTRACT_LABEL"), true);

        // Link from the list back to the extract page, so the criteria can be reached again after
        // a search.
        tool.createLinkActionTrigger(listView, extractView, "Extract", getResourceString("_EXTRACT_CRITERIA_LABEL"), true);

        // Present only in the separate-page variants, where the detail has its own page and needs
        // this link back to the list.
        tool.createLinkActionTrigger(detailView, listView, "List", getResourceString("_LIST_LABEL"), true);
    }

    /**
     * Configuration id 2 keeps the three-page layout but makes the detail read-only, so both
     * descriptor flags are false.
     */
    private void createListReadOnly_DetailReadOnlyWithExtractCriteriaOnAnotherPage() {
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
        // Set before the descriptors are built, in line with the false first flag passed at the
        // trigger call.
        detailView.setReadOnly(true);

        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        listView.setLabel(getResourceString("_LIST_LABEL"));
        detailView.setLabel(getResourceString("_DETAIL_LABEL"));

        tool.createExtractActionTrigger(extractView, listView, createRUDSDescriptorsAndTriggers(tool, dataSet, listView, detailView, false, false), "Extract", getResourceString("_EXTRACT_LABEL"), true);

        tool.createLinkActionTrigger(listView, extractView, "Extract", getResourceString("_EXTRACT_CRITERIA_LABEL"), true);

        tool.createLinkActionTrigger(detailView, listView, "List", getResourceString("_LIST_LABEL"), true);
    }

    /**
     * Configuration id 4 places list and detail on one page with an editable detail. No
     * detail-to-list link is created here, unlike the separate-page builders.
     */
    private void createListReadOnlyDetailWithExtractCriteriaOnAnotherPage() {
        ModelTool tool = MdlContext.getTechManager().getModelTool();

        InterfaceUnit extractPage = tool.createInterfaceUnit("Extract page");
        extractPage.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));

        InterfaceUnit listDetailPage = tool.createInterfaceUnit("List and Detail page");
        listDetailPage.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE"));

        DataSet dataSet = tool.createDataSet("DataSet");

        ExtractView extractView = tool.createExtractView("Extract", dataSet, extractPage);

        ListView listView = tool.createListView("List", dataSet, listDetailPage);

        // Using the same page as the list view is what distinguishes this combined layout.
        DetailView detailView = tool.createDetailView("Detail", dataSet, listDetailPage);

        extractView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
        listView.setLabel(getResourceString("_LIST_LABEL"));
        detailView.setLabel(getResourceString("_DETAIL_LABEL"));

        tool.createExtractActionTrigger(extractView, listView, createRUDSDescriptorsAndTriggers(tool, dataSet, listView, detailView, true, false), "Extract", getResourceString("_EXTRACT_LABEL"), true);

        tool.createLinkActionTrigger(listView, extractView, "Extract", getResourceString("_EXTRACT_CRITERIA_LABEL"), true);
    }

    /**
     * Configuration id 8 uses the combined list and detail page with a read-only detail; both
     * descriptor flags are false.
     */
    private void createListReadOnlyDetailReadOnlyWithExtractCriteriaOnAnotherPage() {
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

        tool.createExtractActionTrigger(extractView, listView, createRUDSDescriptorsAndTriggers(tool, dataSet, listView, detailView, false, false), "Extract", getResourceString("_EXTRACT_LABEL"), true);

        tool.createLinkActionTrigger(listView, extractView, "Extract", getResourceString("_EXTRACT_CRITERIA_LABEL"), true);
    }

    /**
     * Calls the builder whose id matches the current configuration. Any unmatched value, such as
     * position 0, falls to the id 1 layout. For example, a current value of 2 builds separate
     * pages with a read-only detail.
     */
    public void createModel() {
        switch (getCurrentConfiguration()) {
            case FILTERED_LIST_RO__DETAIL__EC :
                createListReadOnly_DetailWithExtractCriteriaOnAnotherPage();
                break;
            case FILTERED_LIST_RO__DETAIL_RO__EC :
                createListReadOnly_DetailReadOnlyWithExtractCriteriaOnAnotherPage();
                break;
            case FILTERED_LIST_RO_DETAIL__EC :
                createListReadOnlyDetailWithExtractCriteriaOnAnotherPage();
                break;
            case FILTERED_LIST_RO_DETAIL_RO__EC :
                createListReadOnlyDetailReadOnlyWithExtractCriteriaOnAnotherPage();
                break;
            default :
                createListReadOnly_DetailWithExtractCriteriaOnAnotherPage();
                break;
        }
    }

    /**
     * Builds a fresh list per call. Ids 2 and 8 (read-only detail) get RS descriptors. Ids 1 and
     * 4, plus any unmatched value, get RUS descriptors, mirroring the createModel fallback.
     */
    public List createDomainActionDescriptors(DataSet dataSet) {
        ArrayList actionDescriptors = new ArrayList();
        switch (getCurrentConfiguration()) {
            case FILTERED_LIST_RO__DETAIL_RO__EC :
            case FILTERED_LIST_RO_DETAIL_RO__EC :
                createRSDescriptors(dataSet, actionDescriptors);
                break;
            case FILTERED_LIST_RO__DETAIL__EC :
            case FILTERED_LIST_RO_DETAIL__EC :
            default :
                createRUSDescriptors(dataSet, actionDescriptors);
                break;
        }
        return actionDescriptors;
    }
}
