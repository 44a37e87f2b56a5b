/*
 * Builds the same four list-and-detail layouts as its parent but never adds delete. Every builder
 * passes hasDelete false to the inherited createRUDSDescriptorsAndTriggers, so only read, optional
 * update and select descriptors are made. The constructor runs after the parent's and replaces its
 * configurations with ones whose ids have the same values 1, 2, 4 and 8. The overridden
 * createModel and createDomainActionDescriptors therefore switch on the same numbers but pick
 * delete-free builders and lists. The icon, example path, type and select flag are inherited
 * unchanged.
 */
package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ListDetailPattern extends ListDetailDeletePattern {

	public static final String copyright = "(c) Copyright Acme Software 2002, 2003, 2004.";

	/**
	 * Same values as the parent's ids, declared again because those constants are private and not
	 * visible here.
	 */
	private static final int LIST_RO__DETAIL = 1;
	private static final int LIST_RO__DETAIL_RO = 2;
	private static final int LIST_RO_DETAIL = 4;
	private static final int LIST_RO_DETAIL_RO = 8;

	/**
	 * Array positions for setConfigurations, distinct from the ids above.
	 */
	public static final int LIST_RO__DETAIL_CONFIGURATION = 0;
	public static final int LIST_RO__DETAIL_RO_CONFIGURATION = 1;
	public static final int LIST_RO_DETAIL_CONFIGURATION = 2;
	public static final int LIST_RO_DETAIL_RO_CONFIGURATION = 3;

	/**
	 * The implicit super() call first registers the parent's four configurations;
	 * setConfigurations at the end replaces them.
	 */
	public ListDetailPattern() {
		PatternConfiguration[] configurations = new PatternConfiguration[4];
		PatternConfiguration configuration = null;

		configuration = new PatternConfiguration();
		configuration.setId(LIST_RO__DETAIL);
		configuration.setImage("listdetail/listRO+DetailPattern96.gif");
		configuration.setImageDown("listdetail/listRO+DetailPattern96_pressed.gif");
		configuration.setExampleFile("indexRO1.html");
		configuration.setSiteMapFile("siteMapRO1.html");
		configuration.setHaveExtractFields(false);
		// Three descriptors: read, update and select, as createRUSDescriptors adds.
		configuration.setDADNumber(3);
		configuration.setOverhelp("_LD1_OVERHELP");
		configuration.setDescription("_LD1_LINE1");
		configurations[LIST_RO__DETAIL_CONFIGURATION] = configuration;

		configuration = new PatternConfiguration();
		configuration.setId(LIST_RO__DETAIL_RO);
		configuration.setImage("listdetail/listRO+DetailROPattern96.gif");
		configuration.setImageDown("listdetail/listRO+DetailROPattern96_pressed.gif");
		configuration.setExampleFile("indexRO2.html");
		configuration.setSiteMapFile("siteMapRO2.html");
		configuration.setHaveExtractFields(false);
		// Two descriptors, read and select, matching createRSDescriptors.
		configuration.setDADNumber(2);
		configuration.setOverhelp("_LD2_OVERHELP");
		configuration.setDescription("_LD2_LINE1");
		configurations[LIST_RO__DETAIL_RO_CONFIGURATION] = configuration;

		configuration = new PatternConfiguration();
		configuration.setId(LIST_RO_DETAIL);
		configuration.setImage("listdetail/listRODetailPattern96.gif");
		configuration.setImageDown("listdetail/listRODetailPattern96_pressed.gif");
		configuration.setExampleFile("indexRO3.html");
		configuration.setSiteMapFile("siteMapRO3.html");
		configuration.setHaveExtractFields(false);
		configuration.setDADNumber(3);
		configuration.setOverhelp("_LD3_OVERHELP");
		configuration.setDescription("_LD3_LINE1");
		configurations[LIST_RO_DETAIL_CONFIGURATION] = configuration;

		configuration = new PatternConfiguration();
		configuration.setId(LIST_RO_DETAIL_RO);
		configuration.setImage("listdetail/listRODetailROPattern96.gif");
		configuration.setImageDown("listdetail/listRODetailROPattern96_pressed.gif");
		configuration.setExampleFile("indexRO4.html");
		configuration.setSiteMapFile("siteMapRO4.html");
		configuration.setHaveExtractFields(false);
		configuration.setDADNumber(2);
		configuration.setOverhelp("_LD4_OVERHELP");
		configuration.setDescription("_LD4_LINE1");
		configurations[LIST_RO_DETAIL_RO_CONFIGURATION] = configuration;

		setConfigurations(configurations);
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return getResourceString("_LIST_DETAIL");
	}

	/**
	 * With update on and delete off, the list view gets only Select All and the Edit zoom, and the
	 * detail view gets Update and the link back.
	 */
	public void createListReadOnly_Detail() {
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();
		InterfaceUnit list = modelTool.createInterfaceUnit("List page");
		list.setTitle(getResourceString("_LIST_PAGE_TITLE"));

		InterfaceUnit detail = modelTool.createInterfaceUnit("Detail page");
		detail.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));

		DataSet dataSet = modelTool.createDataSet("DataSet");

		ListView listView = modelTool.createListView("List", dataSet, list);
		DetailView detailView =
			modelTool.createDetailView("Detail", dataSet, detail);

		listView.setLabel(getResourceString("_LIST_LABEL"));
		detailView.setLabel(getResourceString("_DETAIL_LABEL"));

		createRUDSDescriptorsAndTriggers(
			modelTool,
			dataSet,
			listView,
			detailView,
			true,
			false);

		modelTool.createLinkActionTrigger(
			detailView,
			listView,
			"List",
			getResourceString("_LIST_LABEL"),
			true);
	}

	/**
	 * Both flags false: the data set gets only read and select, and the read-only detail view
	 * carries just the link back to the list.
	 */
	public void createListReadOnly_DetailReadOnly() {
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();
		InterfaceUnit list = modelTool.createInterfaceUnit("List page");
		list.setTitle(getResourceString("_LIST_PAGE_TITLE"));

		InterfaceUnit detail = modelTool.createInterfaceUnit("Detail page");
		detail.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));

		DataSet dataSet = modelTool.createDataSet("DataSet");

		ListView listView = modelTool.createListView("List", dataSet, list);
		DetailView detailView =
			modelTool.createDetailView("Detail", dataSet, detail);
		detailView.setReadOnly(true);

		listView.setLabel(getResourceString("_LIST_LABEL"));
		detailView.setLabel(getResourceString("_DETAIL_LABEL"));

		createRUDSDescriptorsAndTriggers(
			modelTool,
			dataSet,
			listView,
			detailView,
			false,
			false);

		modelTool.createLinkActionTrigger(
			detailView,
			listView,
			"List",
			getResourceString("_LIST_LABEL"),
			true);
	}

	/**
	 * No link trigger is added; both views live in the one interface unit.
	 */
	public void createListReadOnlyDetail() {
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();
		InterfaceUnit listDetail =
			modelTool.createInterfaceUnit("List and Detail page");
		listDetail.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE"));

		DataSet dataSet =
			modelTool.createDataSet(getResourceString("_LIST_DETAIL"));

		ListView listView =
			modelTool.createListView("List", dataSet, listDetail);
		DetailView detailView =
			modelTool.createDetailView("Detail", dataSet, listDetail);

		listView.setLabel(getResourceString("_LIST_LABEL"));
		detailView.setLabel(getResourceString("_DETAIL_LABEL"));

		createRUDSDescriptorsAndTriggers(
			modelTool,
			dataSet,
			listView,
			detailView,
			true,
			false);
	}

	/**
	 * Only read and select are created, and the only triggers are Select All and Edit, both on the
	 * list view.
	 */
	public void createListReadOnlyDetailReadOnly() {
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();
		InterfaceUnit listDetail =
			modelTool.createInterfaceUnit("List and Detail page");
		listDetail.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE"));

		DataSet dataSet =
			modelTool.createDataSet(getResourceString("_LIST_DETAIL"));

		ListView listView =
			modelTool.createListView("List", dataSet, listDetail);
		DetailView detailView =
			modelTool.createDetailView("Detail", dataSet, listDetail);
		detailView.setReadOnly(true);

		listView.setLabel(getResourceString("_LIST_LABEL"));
		detailView.setLabel(getResourceString("_DETAIL_LABEL"));

		createRUDSDescriptorsAndTriggers(
			modelTool,
			dataSet,
			listView,
			detailView,
			false,
			false);
	}

	/**
	 * Any id other than 1, 2, 4 or 8 falls back to separate pages with an editable detail.
	 */
	public void createModel() {
		switch (getCurrentConfiguration()) {
			case LIST_RO__DETAIL :
				createListReadOnly_Detail();
				break;
			case LIST_RO__DETAIL_RO :
				createListReadOnly_DetailReadOnly();
				break;
			case LIST_RO_DETAIL :
				createListReadOnlyDetail();
				break;
			case LIST_RO_DETAIL_RO :
				createListReadOnlyDetailReadOnly();
				break;
			default :
				createListReadOnly_Detail();
		}
	}

	/**
	 * Overrides the parent so no delete descriptor appears. Ids 2 and 8 get read and select; all
	 * others get read, update and select, matching DADNumber 2 and 3.
	 */
	public List createDomainActionDescriptors(DataSet dataSet) {
		List domainActionDescriptors = new ArrayList();
		switch (getCurrentConfiguration()) {
			case LIST_RO__DETAIL_RO :
			case LIST_RO_DETAIL_RO :
				createRSDescriptors(dataSet, domainActionDescriptors);
				break;
			default :
				createRUSDescriptors(dataSet, domainActionDescriptors);
		}
		return domainActionDescriptors;
	}

	/**
	 * Appends read, update, select in that order to the caller's list.
	 */
	public void createRUSDescriptors(DataSet dataSet, List result) {
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();
		result.add(modelTool.createDefaultReadDomainActionDescriptor(dataSet));
		result.add(modelTool.createUpdateDomainActionDescriptor(dataSet));
		result.add(modelTool.createSelectDomainActionDescriptor(dataSet));
	}

}
