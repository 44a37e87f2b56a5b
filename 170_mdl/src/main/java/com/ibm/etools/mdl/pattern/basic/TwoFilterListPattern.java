/*
 * Offers two variants of a list pattern: filter criteria are entered on a separate extract page,
 * and results appear on a list page. The constructor registers both variants as
 * PatternConfiguration entries. createModel and createDomainActionDescriptors map
 * getCurrentConfiguration to the same boolean, so the model and its descriptors are built for the
 * same variant. LIST_OTHER_PAGE_EC passes true and asks for two domain action descriptors.
 * LIST_RO_OTHER_PAGE_EC passes false and asks for one.
 */
package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.List;

public class TwoFilterListPattern extends ListPattern {
    public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004.";

    /**
     * Ids are stored with setId in the constructor and matched against getCurrentConfiguration in
     * both switch statements below.
     */
    private static final int LIST_OTHER_PAGE_EC = 1;
    private static final int LIST_RO_OTHER_PAGE_EC = 2;

    public TwoFilterListPattern() {
        super();
        // Both entries turn extract fields on. They differ in images, example and site map files,
        // help and description keys, and the DAD number (2 versus 1).
        PatternConfiguration[] pcs = new PatternConfiguration[2];
        pcs[0] = new PatternConfiguration();
        pcs[0].setId(LIST_OTHER_PAGE_EC);
        pcs[0].setImage("list/list+ExtractPattern96.gif");
        pcs[0].setImageDown("list/list+ExtractPattern96_pressed.gif");
        pcs[0].setExampleFile("index4.html");
        pcs[0].setSiteMapFile("siteMap4.html");
        pcs[0].setHaveExtractFields(true);
        pcs[0].setDADNumber(2);
        pcs[0].setOverhelp("_L1_OVERHELP");
        pcs[0].setDescription("_L1_LINE1");
        pcs[1] = new PatternConfiguration();
        pcs[1].setId(LIST_RO_OTHER_PAGE_EC);
        pcs[1].setImage("list/listRO+ExtractPattern96.gif");
        pcs[1].setImageDown("list/listRO+ExtractPattern96_pressed.gif");
        pcs[1].setExampleFile("indexRO4.html");
        pcs[1].setSiteMapFile("siteMapRO4.html");
        pcs[1].setHaveExtractFields(true);
        pcs[1].setDADNumber(1);
        pcs[1].setOverhelp("_LRO1_OVERHELP");
        pcs[1].setDescription("_LRO1_LINE1");
        setConfigurations(pcs);
    }

    /**
     * Builds one data set shared by two views: an extract view on the extract page and a list view
     * on the list page. The two pages are then linked to each other. The flag is passed unchanged
     * to createDescriptorsAndTriggers.
     */
    private void createListWithExtractCriteriaOnAnotherPage(boolean filterByEditableFields) {
        ModelTool modelTool = MdlContext.getTechManager().getModelTool();
        DataSet dataSet = modelTool.createDataSet("DataSet");

        InterfaceUnit extractPage = modelTool.createInterfaceUnit("Extract page");
        extractPage.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));
        InterfaceUnit listPage = modelTool.createInterfaceUnit("List page");
        listPage.setTitle(getResourceString("_LIST_PAGE_TITLE"));

        ExtractView extractOutputView = modelTool.createExtractView("Extract", dataSet, extractPage);
        ListView listOutputView = modelTool.createListView("List", dataSet, listPage);
        listOutputView.setLabel(getResourceString("_LIST_LABEL"));
        extractOutputView.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));

        // The returned descriptor is needed by the extract trigger below, so this call must come
        // before it.
        DomainActionDescriptor dad = createDescriptorsAndTriggers(modelTool, dataSet, listOutputView, filterByEditableFields);

        // Links the list view to the extract view so the criteria page can be opened. The extract
        // trigger then runs dad and sends results back to the list view.
        modelTool.createLinkActionTrigger(listOutputView, extractOutputView, "Extract", getResourceString("_EXTRACT_LABEL"), true);
        modelTool.createExtractActionTrigger(extractOutputView, listOutputView, dad, "Extract", getResourceString("_EXTRACT_LABEL"),
            true);
    }

    /**
     * Any id other than LIST_RO_OTHER_PAGE_EC, including an unknown one, falls to the default case
     * and builds with filterByEditableFields true.
     */
    public void createModel() {
        switch (getCurrentConfiguration()) {
            case LIST_RO_OTHER_PAGE_EC:
                createListWithExtractCriteriaOnAnotherPage(false);
                break;
            case LIST_OTHER_PAGE_EC:
            default:
                createListWithExtractCriteriaOnAnotherPage(true);
        }
    }

    /**
     * Uses the same id-to-flag mapping as createModel; for example, configuration 2 yields
     * createDomainActionDescriptors(ds, false). If the two switches diverged, the model and its
     * descriptor list would be built for different variants.
     */
    public List createDomainActionDescriptors(DataSet ds) {
        switch (getCurrentConfiguration()) {
            case LIST_RO_OTHER_PAGE_EC:
                return createDomainActionDescriptors(ds, false);
            case LIST_OTHER_PAGE_EC:
            default:
                return createDomainActionDescriptors(ds, true);
        }
    }
}
