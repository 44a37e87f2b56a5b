/*
 * Builds a page-flow model for a list, detail, create and delete pattern in which the list is
 * filtered by extract criteria entered on a page of its own. The constructor registers five
 * configurations, each tagged with a bit-flag id, a pair of images, example and site map files, a
 * descriptor count and help keys. createModel switches on the current configuration id and runs
 * one of five private builders. Each builder creates interface units, one data set, views on those
 * units, domain action descriptors with their triggers, and link triggers between views.
 * createDomainActionDescriptors uses the same id to pick the CRDS or CRUDS descriptor set.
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

/**
 * Relies on the parent pattern for getResourceString, getCurrentConfiguration and the descriptor
 * and trigger helpers. It replaces the parent's configurations and adds a separate extract page to
 * every layout.
 */
public class TwoFilterListDetailCreateDeletePattern extends
    ListDetailCreateDeletePattern {

    public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003, 2004.";

    /**
     * The five private ids are powers of two (1, 2, 4, 8, 16), so each configuration has a single
     * distinct bit. createModel and createDomainActionDescriptors compare against these values.
     */
    private static final int FILTERED_LIST__DETAIL__CREATE_DETAIL__EC = 1;

    private static final int FILTERED_LIST_DETAIL__CREATE_DETAIL__EC = 2;

    private static final int FILTERED_LIST_CREATE_DETAIL__DETAIL__EC = 4;

    private static final int FILTERED_LIST__CREATE_FROM_DETAIL__EC = 8;

    private static final int FILTERED_LIST_CREATE_FROM_DETAIL__EC = 16;

    /**
     * The public constants 0 to 4 match the array slots the constructor fills. Slot 0 holds id 1,
     * slot 1 holds id 2, and so on up to slot 4, which holds id 16. They are positions, not the id
     * values that createModel switches on.
     */
    public static final int FILTERED_LIST__DETAIL__CREATE_DETAIL__EC_CONFIGURATION = 0;

    public static final int FILTERED_LIST_DETAIL__CREATE_DETAIL__EC_CONFIGURATION = 1;

    public static final int FILTERED_LIST_CREATE_DETAIL__DETAIL__EC_CONFIGURATION = 2;

    public static final int FILTERED_LIST__CREATE_FROM_DETAIL__EC_CONFIGURATION = 3;

    public static final int FILTERED_LIST_CREATE_FROM_DETAIL__EC_CONFIGURATION = 4;

    /**
     * Builds a fresh five-element array and passes it to setConfigurations. Whatever the parent
     * constructor registered through super() is then replaced. Every slot must be filled before
     * that call, because no slot is left null on purpose.
     */
    public TwoFilterListDetailCreateDeletePattern() {
        super();
        /** reset the configurations */
        PatternConfiguration[] configurations = new PatternConfiguration[5];

        // One variable is reused for all five configurations. Each is stored in the array before
        // the variable is pointed at a new PatternConfiguration, so the slots never share an
        // object.
        PatternConfiguration configuration = null;

        /** set the first configuration */
        configuration = new PatternConfiguration();

        // First layout: separate list, detail and create-detail pages plus the extract page.
        // createModel sends id 1 to
        // createList_Detail_CreateDetailWithExtractCriteriaOnAnotherPage.
        configuration.setId(FILTERED_LIST__DETAIL__CREATE_DETAIL__EC);
        // Image paths are relative to the "twolistdetcre" folder. Here "+" joins names of items
        // placed on separate pages; the second configuration writes listDetail without a "+" for a
        // list and detail on one page.
        configuration.setImage("twolistdetcre/list+Detail+Create+ExtractPattern96.gif");
        configuration.setImageDown("twolistdetcre/list+Detail+Create+ExtractPattern96_pressed.gif");
        configuration.setExampleFile("index1.html");
        configuration.setSiteMapFile("siteMap1.html");
        // The first three configurations declare 5 here. They are the ids for which
        // createDomainActionDescriptors takes the CRUDS path.
        configuration.setDADNumber(5);
        // Help and description values are resource keys, not display text. The suffix 2F1 to 2F5
        // tracks the configuration number.
        configuration.setOverhelp("_LD_CD_2F1_OVERHELP");
        configuration.setDescription("_LD_CD_2F1_LINE1");

        configurations[0] = configuration;

        /** set the second configuration */
        configuration = new PatternConfiguration();

        // Second layout: list and detail on one page, create-detail on another. The default branch
        // of createModel also runs this builder.
        configuration.setId(FILTERED_LIST_DETAIL__CREATE_DETAIL__EC);
        configuration
            .setImage("twolistdetcre/listDetail+Create+ExtractPattern96.gif");
        configuration
            .setImageDown("twolistdetcre/listDetail+Create+ExtractPattern96_pressed.gif");
        // Example and site map files are numbered 1 to 5 by slot. They are named relative to the
        // folder that getExamplePath returns.
        configuration.setExampleFile("index2.html");
        configuration.setSiteMapFile("siteMap2.html");
        configuration.setDADNumber(5);
        configuration.setOverhelp("_LD_CD_2F2_OVERHELP");
        configuration.setDescription("_LD_CD_2F2_LINE1");

        /** add the second configuration */
        configurations[1] = configuration;

        /** set the third configuration */
        configuration = new PatternConfiguration();

        // Third layout: list and create-detail share a page, and the detail page stands apart.
        configuration.setId(FILTERED_LIST_CREATE_DETAIL__DETAIL__EC);
        configuration
            .setImage("twolistdetcre/listDetail+Update+ExtractPattern96.gif");
        configuration
            .setImageDown("twolistdetcre/listDetail+Update+ExtractPattern96_pressed.gif");
        configuration.setExampleFile("index3.html");
        configuration.setSiteMapFile("siteMap3.html");
        configuration.setDADNumber(5);
        configuration.setOverhelp("_LD_CD_2F3_OVERHELP");
        configuration.setDescription("_LD_CD_2F3_LINE1");

        /** add the third configuration */
        configurations[2] = configuration;

        /** set the fourth configuration */
        configuration = new PatternConfiguration();

        // Fourth layout: the list page and a separate create-from detail page, with no update
        // descriptor set.
        configuration.setId(FILTERED_LIST__CREATE_FROM_DETAIL__EC);
        configuration
            .setImage("twolistdetcre/list+CreateFrom+ExtractPattern96.gif");
        configuration
            .setImageDown("twolistdetcre/list+CreateFrom+ExtractPattern96_pressed.gif");
        configuration.setExampleFile("index4.html");
        configuration.setSiteMapFile("siteMap4.html");
        // The two create-from configurations declare 4 rather than 5. Ids 8 and 16 are exactly the
        // two for which createDomainActionDescriptors switches to the CRDS helper.
        configuration.setDADNumber(4);
        configuration.setOverhelp("_LD_CD_2F4_OVERHELP");
        configuration.setDescription("_LD_CD_2F4_LINE1");

        /** add the fourth configuration */
        configurations[3] = configuration;

        /** set the fifth configuration */
        configuration = new PatternConfiguration();

        // Fifth layout: list and create-from detail on one page, plus the extract page. It is the
        // last slot filled before setConfigurations runs.
        configuration.setId(FILTERED_LIST_CREATE_FROM_DETAIL__EC);
        configuration
            .setImage("twolistdetcre/listCreateFrom+ExtractPattern96.gif");
        configuration
            .setImageDown("twolistdetcre/listCreateFrom+ExtractPattern96_pressed.gif");
        configuration.setExampleFile("index5.html");
        configuration.setSiteMapFile("siteMap5.html");
        configuration.setDADNumber(4);
        configuration.setOverhelp("_LD_CD_2F5_OVERHELP");
        configuration.setDescription("_LD_CD_2F5_LINE1");

        /** add the fifth configuration */
        configurations[4] = configuration;

        /** set the configurations */
        setConfigurations(configurations);
    }

    /**
     * Relative folder where the example files of all five configurations live, matching the
     * "twolistdetcre/" prefix used for the images.
     */
    public String getExamplePath() {
        return "../twolistdetcre/";
    }

    /**
     * Always true, because every one of the five builders creates an extract view with its own
     * extract page.
     */
    public boolean hasExtractFields() {
        return true;
    }

    /**
     * Creates four pages: extract, list, create-detail and detail. The list links to create-detail
     * and to extract, both detail pages link back to the list, and the extract page submits to the
     * list.
     */
    private void createList_Detail_CreateDetailWithExtractCriteriaOnAnotherPage() {

        /** get the model tool */
        ModelTool modelTool = MdlContext.getTechManager().getModelTool();

        /** create the interface units */
        InterfaceUnit extractIU = modelTool
            .createInterfaceUnit("Extract page");
        // Each page title is looked up through getResourceString, so the displayed text comes from
        // the pattern's resource bundle under the given key.
        extractIU.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));

        InterfaceUnit listIU = modelTool.createInterfaceUnit("List page");
        listIU.setTitle(getResourceString("_LIST_PAGE_TITLE"));

        InterfaceUnit createDetailIU = modelTool
            .createInterfaceUnit("Create Detail page");
        createDetailIU.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE"));

        InterfaceUnit detailIU = modelTool
            .createInterfaceUnit("Detail page");
        detailIU.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));


        /** the data set */
        DataSet dataSet = modelTool.createDataSet("DataSet");

        /** create the extract, list, detail and create detail views */
        ExtractView extractView = modelTool.createExtractView("Extract",
                                                             dataSet,
                                                             extractIU);

        // All views in this builder are bound to the one data set created just above, so list,
        // detail and extract work on the same records.
        ListView listView = modelTool.createListView("List", dataSet, listIU);

        // Both detail views are named "Detail". What tells them apart is the interface unit each
        // sits on: createDetailIU here, detailIU below.
        DetailView createDetailView = modelTool.createDetailView("Detail",
                                                                dataSet,
                                                                createDetailIU);
        
        DetailView detailView = modelTool.createDetailView("Detail",
                                                             dataSet,
                                                             detailIU);

        /** set the labels in the views */
        extractView
            .setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));

        // The create-detail view reuses _DETAIL_LABEL, so both detail views show the same label
        // text.
        listView.setLabel(getResourceString("_LIST_LABEL"));

        detailView.setLabel(getResourceString("_DETAIL_LABEL"));

        // Labels are set before the descriptor helper is called. The helper receives these view
        // objects and builds triggers on them.
        createDetailView.setLabel(getResourceString("_DETAIL_LABEL"));

        // create the CRUDS domain action descriptors and triggers

        DomainActionDescriptor detailDAD = createCRUDSDescriptorsAndTriggers(modelTool,
                                                                             dataSet,
                                                                             listView,
                                                                             createDetailView,
                                                                             detailView,
                                                                             true,
                                                                             true);
        

        /** create the create trigger on the list */
        modelTool.createLinkActionTrigger(listView,
                                         createDetailView,
                                         "Create",
                                         getResourceString("_CREATE_LABEL"),
                                         true);

        /** create the list trigger on the create detail */
        modelTool.createLinkActionTrigger(createDetailView,
                                             listView,
                                             "List",
                                             getResourceString("_LIST_LABEL"),
                                             true);

        /** create the list trigger on the detail */
        modelTool.createLinkActionTrigger(detailView,
                                             listView,
                                             "List",
                                             getResourceString("_LIST_LABEL"),
                                             true);
        
        // The extract trigger needs detailDAD, which only exists once
        // createCRUDSDescriptorsAndTriggers has returned. Moving this call above the helper would
        // leave nothing to pass.
        modelTool.createExtractActionTrigger(extractView, listView,
                                                        detailDAD, "Extract",
                                                        getResourceString("_EXTRACT_LABEL"),
                                                        true);
        
        /** create the flow from the list view to the extract view */
        modelTool.createLinkActionTrigger(listView, extractView, "Extract",
                                         getResourceString("_EXTRACT_CRITERIA_LABEL"), true);

    }

    /**
     * Same flow as the first builder, but the list and the read or update detail share one "List
     * and Detail" page. Because the detail sits on the list page, no list link is added from it.
     */
    private void createListDetail_CreateDetailWithExtractCriteriaOnAnotherPage() {

        /** get the model tool */
        ModelTool modelTool = MdlContext.getTechManager().getModelTool();

        /** create the interface units */
        InterfaceUnit extractIU = modelTool
            .createInterfaceUnit("Extract page");
        extractIU.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));

        // This single unit hosts two views, the list view and the detail view, so it takes the
        // combined list-detail title.
        InterfaceUnit listDetailIU = modelTool
            .createInterfaceUnit("List and Detail page");
        listDetailIU.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE"));

        InterfaceUnit createDetailIU = modelTool
            .createInterfaceUnit("Create Detail page");
        createDetailIU.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE"));

        /** the data set */
        DataSet dataSet = modelTool.createDataSet("DataSet");

        /** create the extract, list, detail and create detail views */
        ExtractView extractView = modelTool.createExtractView("Extract",
                                                              dataSet,
                                                              extractIU);

        ListView listView = modelTool.createListView("List",
                                                     dataSet,
                                                     listDetailIU);

        // The detail view is placed on listDetailIU, the same unit as the list. That shared unit
        // is what makes this layout differ from the first builder.
        DetailView detailView = modelTool.createDetailView("Detail",
                                                           dataSet,
                                                           listDetailIU);

        // The create-detail view alone occupies createDetailIU. It still shares the name "Detail"
        // with the view above.
        DetailView createDetailView = modelTool.createDetailView("Detail",
                                                                 dataSet,
                                                                 createDetailIU);
        

        /** set the labels in the views */
        extractView
            .setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));

        listView.setLabel(getResourceString("_LIST_LABEL"));

        detailView.setLabel(getResourceString("_DETAIL_LABEL"));

        createDetailView.setLabel(getResourceString("_DETAIL_LABEL"));

        // create the CRUDS domain action descriptors and triggers

        DomainActionDescriptor detailDAD = createCRUDSDescriptorsAndTriggers(modelTool,
                                                                  dataSet,
                                                                  listView,
                                                                  createDetailView,
                                                                  detailView,
                                                                  true,
                                                                  true);
        

        /** create the create trigger on the list */
        modelTool.createLinkActionTrigger(listView,
                                              createDetailView,
                                              "Create",
                                              getResourceString("_CREATE_LABEL"),
                                              true);

        /** create the list trigger on the create detail */
        modelTool.createLinkActionTrigger(createDetailView,
                                              listView,
                                              "List",
                                              getResourceString("_LIST_LABEL"),
                                              true);

        // As in every builder, the extract trigger runs from extractView to listView and carries
        // the descriptor returned by the CRUDS helper.
        modelTool.createExtractActionTrigger(extractView, listView,
                                                        detailDAD, "Extract",
                                                        getResourceString("_EXTRACT_LABEL"),
                                                        true);
        
        /** create the flow from the list view to the extract view */
        modelTool.createLinkActionTrigger(listView, extractView, "Extract",
                                          getResourceString("_EXTRACT_CRITERIA_LABEL"), true);

    }

    /**
     * List and create-detail share one page, and the read or update detail is separate. No Create
     * link is needed from the list because the create form is on the same page.
     */
    private void createListCreateDetail_DetailWithExtractCriteriaOnAnotherPage() {

        /** get the model tool */
        ModelTool modelTool = MdlContext.getTechManager().getModelTool();

        /** create the interface units */
        InterfaceUnit extractIU = modelTool
            .createInterfaceUnit("Extract page");
        extractIU.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));

        InterfaceUnit listCreateDetailIU = modelTool
            .createInterfaceUnit("List and Create Detail page");
        listCreateDetailIU.setTitle(getResourceString("_LIST_CREATE_DETAIL_PAGE_TITLE"));

        InterfaceUnit detailIU = modelTool
            .createInterfaceUnit("Detail page");
        detailIU.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));

        /** the data set */
        DataSet dataSet = modelTool.createDataSet("DataSet");

        /** create the extract, list, create detail and detail views */
        ExtractView extractView = modelTool.createExtractView("Extract",
                                                              dataSet,
                                                              extractIU);

        ListView listView = modelTool.createListView("List",
                                                     dataSet,
                                                     listCreateDetailIU);

        // The create-detail view is bound to listCreateDetailIU, so it renders next to the list
        // rather than on a page of its own.
        DetailView createDetailView = modelTool.createDetailView("Detail",
                                                                 dataSet,
                                                                 listCreateDetailIU);

        // Only this detail view has its own page, so it is the only one that gets a link back to
        // the list below.
        DetailView detailView = modelTool.createDetailView("Detail",
                                                           dataSet,
                                                           detailIU);
        

        /** set the labels in the views */
        extractView
            .setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));

        listView.setLabel(getResourceString("_LIST_LABEL"));

        detailView.setLabel(getResourceString("_DETAIL_LABEL"));

        createDetailView.setLabel(getResourceString("_DETAIL_LABEL"));

        // create the CRUDS domain action descriptors and triggers

        DomainActionDescriptor detailDAD = createCRUDSDescriptorsAndTriggers(modelTool,
                                                                  dataSet,
                                                                  listView,
                                                                  createDetailView,
                                                                  detailView,
                                                                  true,
                                                                  true);
        

        /** create the list trigger on the detail */
        modelTool.createLinkActionTrigger(detailView,
                                          listView,
                                          "List",
                                          getResourceString("_LIST_LABEL"),
                                          true);
        
        // The extract trigger comes after the CRUDS helper so it can use the returned detailDAD.
        modelTool.createExtractActionTrigger(extractView, listView,
                                                        detailDAD, "Extract",
                                                        getResourceString("_EXTRACT_LABEL"),
                                                        true);
        
        /** create the flow from the list view to the extract view */
        modelTool.createLinkActionTrigger(listView, extractView, "Extract",
                                    getResourceString("_EXTRACT_CRITERIA_LABEL"), true); 

    }

    /**
     * Create-from layout with the list and the create detail on separate pages. It uses the CRDS
     * helper, which takes one detail view instead of the two that the CRUDS helper takes.
     */
    private void createList_CreateFromDetailWithExtractCriteriaOnAnotherPage() {

        /** get the model tool */
        ModelTool modelTool = MdlContext.getTechManager().getModelTool();

        /** create the interface units */
        InterfaceUnit extractIU = modelTool
            .createInterfaceUnit("Extract page");
        extractIU.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));

        // The unit is named "List and Create Detail page" but holds only the list view. The detail
        // view is placed on createDetailIU below.
        InterfaceUnit listCreateDetailIU = modelTool
            .createInterfaceUnit("List and Create Detail page");
        // Because this unit carries only the list, it takes the plain list page title, not
        // _LIST_CREATE_DETAIL_PAGE_TITLE.
        listCreateDetailIU
            .setTitle(getResourceString("_LIST_PAGE_TITLE"));

        InterfaceUnit createDetailIU = modelTool
            .createInterfaceUnit("Create Detail page");
        createDetailIU.setTitle(getResourceString("_CREATE_DETAIL_PAGE_TITLE"));

        /** the data set */
        DataSet dataSet = modelTool.createDataSet("DataSet");

        /** create the extract, list and detail views */
        ExtractView extractView = modelTool.createExtractView("Extract",
                                                              dataSet,
                                                              extractIU);

        ListView listView = modelTool.createListView("List",
                                                     dataSet,
                                                     listCreateDetailIU);

        // The single detail view serves the create-from flow and sits on its own page.
        DetailView detailView = modelTool.createDetailView("Detail",
                                                           dataSet,
                                                           createDetailIU);


        /** set the labels in the views */
        extractView
            .setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));

        listView.setLabel(getResourceString("_LIST_LABEL"));

        // This layout has no separate create-detail view, so only one detail label is set.
        detailView.setLabel(getResourceString("_DETAIL_LABEL"));

        // create the CRDS domain action descriptors and triggers

        DomainActionDescriptor detailDAD = createCRDSDescriptorsAndTriggersFrom(modelTool,
                                                                  dataSet,
                                                                  listView,
                                                                  detailView,
                                                                  true);
        
        /** create the list trigger on the detail */
        modelTool.createLinkActionTrigger(detailView,
                                              listView,
                                              "List",
                                              getResourceString("_LIST_LABEL"),
                                              true);

        // Unlike the first three builders, this one adds no link from the list back to the extract
        // page. The extract trigger is the only flow between the two views.
        modelTool.createExtractActionTrigger(extractView, listView,
                                                        detailDAD, "Extract",
                                                        getResourceString("_EXTRACT_LABEL"),
                                                        true);

    }

    /**
     * Create-from layout with list and detail on one shared page plus the extract page. It has
     * only two interface units besides extract and adds no back link, since the detail already
     * sits on the list page.
     */
    private void createListCreateFromDetailWithExtractCriteriaOnAnotherPage() {

        /** get the model tool */
        ModelTool modelTool = MdlContext.getTechManager().getModelTool();

        /** create the interface units */
        InterfaceUnit extractIU = modelTool
            .createInterfaceUnit("Extract page");
        extractIU.setTitle(getResourceString("_EXTRACT_PAGE_TITLE"));

        InterfaceUnit listCreateDetailIU = modelTool
            .createInterfaceUnit("List and Create Detail page");
        listCreateDetailIU.setTitle(getResourceString("_LIST_CREATE_DETAIL_PAGE_TITLE"));

        /** the data set */
        DataSet dataSet = modelTool.createDataSet("DataSet");

        /** create the extract, list and detail views */
        ExtractView extractView = modelTool.createExtractView("Extract",
                                                              dataSet,
                                                              extractIU);

        ListView listView = modelTool.createListView("List",
                                                     dataSet,
                                                     listCreateDetailIU);

        // The list and the detail are both bound to listCreateDetailIU, which is why this unit
        // carries the combined title.
        DetailView detailView = modelTool.createDetailView("Detail",
                                                           dataSet,
                                                           listCreateDetailIU);


        /** set the labels in the views */
        extractView
            .setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));

        listView.setLabel(getResourceString("_LIST_LABEL"));

        // Below, the CRDS helper is called inline as an argument. Java evaluates it before
        // createExtractActionTrigger runs, so the descriptors and triggers exist before the
        // extract trigger is built, the same order as the named detailDAD gives elsewhere.
        detailView.setLabel(getResourceString("_DETAIL_LABEL"));

        // create the CRDS domain action descriptors and triggers, then the extract trigger
        modelTool.createExtractActionTrigger(extractView, listView,
                                             createCRDSDescriptorsAndTriggersFrom(modelTool,
                                                                                 dataSet,
                                                                                 listView,
                                                                                 detailView,
                                                                                 true),
                                             "Extract",
                                             getResourceString("_EXTRACT_LABEL"),
                                             true);

    }

    /**
     * Builds the model for whichever configuration is current. It dispatches on the id value, so
     * the cases must use the private flag constants, not the public 0 to 4 slot constants.
     */
    public void createModel() {
        // Worked case: if the current configuration is 8, the fourth case runs
        // createList_CreateFromDetailWithExtractCriteriaOnAnotherPage. A value of 3, the public
        // slot constant for that same layout, matches no case and falls to the default.
        switch (getCurrentConfiguration()) {
        case FILTERED_LIST__DETAIL__CREATE_DETAIL__EC:
            createList_Detail_CreateDetailWithExtractCriteriaOnAnotherPage();
            break;
        case FILTERED_LIST_DETAIL__CREATE_DETAIL__EC:
            createListDetail_CreateDetailWithExtractCriteriaOnAnotherPage();
            break;
        case FILTERED_LIST_CREATE_DETAIL__DETAIL__EC:
            createListCreateDetail_DetailWithExtractCriteriaOnAnotherPage();
            break;
        case FILTERED_LIST__CREATE_FROM_DETAIL__EC:
            createList_CreateFromDetailWithExtractCriteriaOnAnotherPage();
            break;
        case FILTERED_LIST_CREATE_FROM_DETAIL__EC:
            createListCreateFromDetailWithExtractCriteriaOnAnotherPage();
            break;
        // Any value other than the five ids, including 0 or a combination of bits such as 3,
        // builds the list-and-detail layout of the second configuration.
        default:
            createListDetail_CreateDetailWithExtractCriteriaOnAnotherPage();
            break;
        }
    }

    /**
     * Returns a new list of descriptors for the given data set. The helper fills it in place,
     * which makes the choice consistent with the builder that createModel would run for the same
     * configuration.
     */
    public List createDomainActionDescriptors(DataSet ds) {

        /** create the descriptors */
        List descriptors = new ArrayList();

        // Reads the current configuration once, so both comparisons below test the same value.
        int ec = getCurrentConfiguration();

        // Only the two create-from ids, 8 and 16, take the CRDS path. Every other value, unknown
        // ones included, gets the CRUDS set, the same fallback as the default layout in
        // createModel.
        if (ec == FILTERED_LIST__CREATE_FROM_DETAIL__EC || ec == FILTERED_LIST_CREATE_FROM_DETAIL__EC) {
            createCRDSDescriptorsFrom(ds, descriptors);
        } else {
            createCRUDSDescriptors(ds, descriptors);
        }

        // The list is never null. Its contents depend only on what the chosen helper added.
        return descriptors;
    }

}
