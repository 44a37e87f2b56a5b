/*
 * Builds a web-page model for a list-and-detail pattern in which records can always be deleted.
 * There are four layouts: list and detail on separate pages or on one shared page, each with an
 * editable or a read-only detail view. The constructor registers the four configurations.
 * createModel reads the current configuration id and runs one builder, which creates the pages,
 * one data set, and a list view and detail view bound to it, then calls
 * createRUDSDescriptorsAndTriggers to attach actions. createDomainActionDescriptors yields just
 * the descriptor list for the same id.
 */
package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.pattern.MdlPattern;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class ListDetailDeletePattern extends MdlPattern {

	public static final String copyright = "(c) Copyright Acme Software 2002, 2003, 2004.";

	/**
	 * Ids passed to setId; createModel and createDomainActionDescriptors switch on these values
	 * (1, 2, 4, 8), not on the array positions below.
	 */
	private static final int LIST__DETAIL = 1;
	private static final int LIST__DETAIL_RO = 2;
	private static final int LIST_DETAIL = 4;
	private static final int LIST_DETAIL_RO = 8;

	/**
	 * Positions in the array given to setConfigurations, 0 through 3; they differ from the ids
	 * above, so a lookup by position and a switch on id must each use their own constant set.
	 */
	public static final int LIST__DETAIL_CONFIGURATION = 0;
	public static final int LIST__DETAIL_RO_CONFIGURATION = 1;
	public static final int LIST_DETAIL_CONFIGURATION = 2;
	public static final int LIST_DETAIL_RO_CONFIGURATION = 3;

	public ListDetailDeletePattern() {
		PatternConfiguration[] configurations = new PatternConfiguration[4];
		PatternConfiguration configuration = null;

		configuration = new PatternConfiguration();
		configuration.setId(LIST__DETAIL);
		configuration.setImage("listdetail/list+DetailPattern96.gif");
		configuration.setImageDown("listdetail/list+DetailPattern96_pressed.gif");
		configuration.setExampleFile("index1.html");
		configuration.setSiteMapFile("siteMap1.html");
		configuration.setHaveExtractFields(false);
		// Four descriptors for the editable layout: read, update, delete and select, the same
		// count createRUDSDescriptors adds.
		configuration.setDADNumber(4);
		configuration.setOverhelp("_LDD1_OVERHELP");
		configuration.setDescription("_LDD1_LINE1");
		configurations[LIST__DETAIL_CONFIGURATION] = configuration;

		configuration = new PatternConfiguration();
		configuration.setId(LIST__DETAIL_RO);
		configuration.setImage("listdetail/list+DetailROPattern96.gif");
		configuration.setImageDown("listdetail/list+DetailROPattern96_pressed.gif");
		configuration.setExampleFile("index2.html");
		configuration.setSiteMapFile("siteMap2.html");
		configuration.setHaveExtractFields(false);
		// Three for the read-only detail: read, delete and select, as createRDSDescriptors adds.
		configuration.setDADNumber(3);
		configuration.setOverhelp("_LDD2_OVERHELP");
		configuration.setDescription("_LDD2_LINE1");
		configurations[LIST__DETAIL_RO_CONFIGURATION] = configuration;

		configuration = new PatternConfiguration();
		configuration.setId(LIST_DETAIL);
		configuration.setImage("listdetail/listDetailPattern96.gif");
		configuration.setImageDown("listdetail/listDetailPattern96_pressed.gif");
		configuration.setExampleFile("index3.html");
		configuration.setSiteMapFile("siteMap3.html");
		configuration.setHaveExtractFields(false);
		configuration.setDADNumber(4);
		configuration.setOverhelp("_LDD3_OVERHELP");
		configuration.setDescription("_LDD3_LINE1");
		configurations[LIST_DETAIL_CONFIGURATION] = configuration;

		configuration = new PatternConfiguration();
		configuration.setId(LIST_DETAIL_RO);
		configuration.setImage("listdetail/listDetailROPattern96.gif");
		configuration.setImageDown("listdetail/listDetailROPattern96_pressed.gif");
		configuration.setExampleFile("index4.html");
		configuration.setSiteMapFile("siteMap4.html");
		configuration.setHaveExtractFields(false);
		configuration.setDADNumber(3);
		configuration.setOverhelp("_LDD4_OVERHELP");
		configuration.setDescription("_LDD4_LINE1");
		configurations[LIST_DETAIL_RO_CONFIGURATION] = configuration;

		// ListDetailPattern calls this again after this constructor has run, replacing these four.
		setConfigurations(configurations);
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return getResourceString("_LIST_DETAIL_WITH_DELETE");
	}

	public int getType() {
		return 0;
	}

	public String getExamplePath() {
		return "../listdet/";
	}

	public ImageDescriptor getIcon() {
		// Resolved relative to ListDetailDeletePattern itself, so a subclass gets the same icon
		// from this package.
		return ImageDescriptor.createFromFile(
				ListDetailDeletePattern.class,
				"icons/listDetail.gif");
	}

	/**
	 * Returns the select descriptor, the last value held in dad. Read is always created and its
	 * result dropped. Update is created only with hasUpdate and triggered from the detail view.
	 * Delete is created only with hasDelete, and one shared descriptor is triggered from both
	 * views. With hasUpdate false and hasDelete true, for example, the data set gets read, delete
	 * and select, three in all.
	 */
	public DomainActionDescriptor createRUDSDescriptorsAndTriggers(
		ModelTool modelTool,
		DataSet dataSet,
		ListView listView,
		DetailView detailView,
		boolean hasUpdate,
		boolean hasDelete) {

		DomainActionDescriptor dad;

		modelTool.createDefaultReadDomainActionDescriptor(dataSet);
		if (hasUpdate) {
			dad = modelTool.createUpdateDomainActionDescriptor(dataSet);
			modelTool.createActionTrigger(
				detailView,
				dad,
				"Update",
				getResourceString("_UPDATE_LABEL"),
				true);
		}
		if (hasDelete) {
			dad = modelTool.createDeleteDomainActionDescriptor(dataSet);
			modelTool.createActionTrigger(
				listView,
				dad,
				"Delete",
				getResourceString("_DELETE_LABEL"),
				false);
			modelTool.createActionTrigger(
				detailView,
				dad,
				"Delete",
				getResourceString("_DELETE_LABEL"),
				false);
		}
		// Created whatever the flags, so every call ends with dad holding this descriptor.
		dad = modelTool.createSelectDomainActionDescriptor(dataSet);
		modelTool.createActionTrigger(
			listView,
			dad,
			"Select All",
			getResourceString("_SELECT_ALL_LABEL"),
			false);

		// Added in every case, including when the detail view is read-only.
		modelTool.createZoomActionTrigger(
			listView,
			detailView,
			"Edit",
			getResourceString("_EDIT_LABEL"),
			true);
		return dad;
	}

	/**
	 * Separate-pages, editable layout: two interface units each hold one view over the shared data
	 * set, with update and delete enabled.
	 */
	public void createList_Detail() {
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
			true);

		// A link from detail back to list, added only by the separate-page builders, where the
		// views sit in different interface units.
		modelTool.createLinkActionTrigger(
			detailView,
			listView,
			"List",
			getResourceString("_LIST_LABEL"),
			true);
	}

	/**
	 * Like createList_Detail, but the detail view is read-only and no update is made; delete
	 * stays, giving read, delete and select.
	 */
	public void createList_DetailReadOnly() {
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
			true);

		modelTool.createLinkActionTrigger(
			detailView,
			listView,
			"List",
			getResourceString("_LIST_LABEL"),
			true);
	}

	/**
	 * One interface unit holds both views. The data set is named from the _LIST_DETAIL resource
	 * instead of the literal used by the two-page builders. No link trigger is added.
	 */
	public void createListDetail() {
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
			true);
	}

	/**
	 * Single-page counterpart of createList_DetailReadOnly: read-only detail, delete without
	 * update, no link trigger.
	 */
	public void createListDetailReadOnly() {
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
			true);
	}

	/**
	 * Any id other than 1, 2, 4 or 8 falls back to the separate-pages editable layout.
	 */
	public void createModel() {
		switch (getCurrentConfiguration()) {
			case LIST__DETAIL :
				createList_Detail();
				break;
			case LIST__DETAIL_RO :
				createList_DetailReadOnly();
				break;
			case LIST_DETAIL :
				createListDetail();
				break;
			case LIST_DETAIL_RO :
				createListDetailReadOnly();
				break;
			default :
				createList_Detail();
		}
	}

	/**
	 * Builds a new list on each call. Ids 2 and 8 get read, delete and select; every other id,
	 * including unknown ones, gets all four with update.
	 */
	public List createDomainActionDescriptors(DataSet dataSet) {
		List domainActionDescriptors = new ArrayList();
		switch (getCurrentConfiguration()) {
			case LIST__DETAIL_RO :
			case LIST_DETAIL_RO :
				createRDSDescriptors(dataSet, domainActionDescriptors);
				break;
			default :
				createRUDSDescriptors(dataSet, domainActionDescriptors);
		}
		return domainActionDescriptors;
	}

	/**
	 * Adds read then select; ListDetailPattern uses it for its read-only layouts, where neither
	 * update nor delete exists.
	 */
	public void createRSDescriptors(DataSet dataSet, List result) {
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();
		result.add(modelTool.createDefaultReadDomainActionDescriptor(dataSet));
		result.add(modelTool.createSelectDomainActionDescriptor(dataSet));
	}

	/**
	 * Appends to the caller's list without clearing it, in the order read, delete, select.
	 */
	public void createRDSDescriptors(DataSet dataSet, List result) {
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();
		result.add(modelTool.createDefaultReadDomainActionDescriptor(dataSet));
		result.add(modelTool.createDeleteDomainActionDescriptor(dataSet));
		result.add(modelTool.createSelectDomainActionDescriptor(dataSet));
	}

	public void createRUDSDescriptors(DataSet dataSet, List result) {
		ModelTool modelTool = MdlContext.getTechManager().getModelTool();
		result.add(modelTool.createDefaultReadDomainActionDescriptor(dataSet));
		result.add(modelTool.createUpdateDomainActionDescriptor(dataSet));
		result.add(modelTool.createDeleteDomainActionDescriptor(dataSet));
		result.add(modelTool.createSelectDomainActionDescriptor(dataSet));
	}

	/**
	 * Always true: every builder in both classes creates a select descriptor and a Select All
	 * trigger.
	 */
	public boolean hasSelectActions() {
		return true;
	}

}
