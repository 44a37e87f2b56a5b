/*
 * Defines a list-and-detail page pattern with extract criteria, offered in four configurations.
 * The configurations vary whether the detail is on its own page and whether the detail is
 * read-only. The constructor registers the four configurations. createModel then reads the
 * selected configuration id and dispatches to one builder, which gets the shared ModelTool,
 * creates interface units, a data set, and extract, list and detail views, then wires descriptors
 * and triggers. createDomainActionDescriptors reads the same configuration id to choose the
 * descriptor set, so both calls must see the same current configuration.
 */
package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;
import java.util.List;

public class OneFilterListDetailPattern extends ListDetailPattern
{
	public static final String	copyright			= "(c) Copyright Sample Vendor 2002, 2003, 2004.";

	/**
	 * Configuration ids are powers of two (1, 2, 4, 8), and createModel and
	 * createDomainActionDescriptors compare getCurrentConfiguration() against these ids, not
	 * against array positions. By the switch mapping, a double underscore in the name selects a
	 * builder with separate list and detail pages, and a single underscore selects one where list
	 * and detail share a page.
	 */
	private static final int		FILTERED_LIST_RO__DETAIL		= 1;
	private static final int		FILTERED_LIST_RO__DETAIL_RO		= 2;
	private static final int		FILTERED_LIST_RO_DETAIL			= 4;
	private static final int		FILTERED_LIST_RO_DETAIL_RO		= 8;
	/**
	 * These public values 0 to 3 equal the array slots where the constructor stores the
	 * configurations with ids 1, 2, 4 and 8 respectively.
	 */
	public static final int			FILTERED_LIST_RO__DETAIL_CONFIGURATION			= 0;
	public static final int			FILTERED_LIST_RO__DETAIL_RO_CONFIGURATION		= 1;
	public static final int			FILTERED_LIST_RO_DETAIL_CONFIGURATION			= 2;
	public static final int			FILTERED_LIST_RO_DETAIL_RO_CONFIGURATION		= 3;

	public OneFilterListDetailPattern()
	{
		// Entries are stored in id order, and each gets an id, normal and pressed images, example
		// and site map file names, a DAD number, and resource keys for help and description.
		PatternConfiguration[] patternConfigurations = new PatternConfiguration[4];
		PatternConfiguration patternConfiguration = null;

		patternConfiguration = new PatternConfiguration();
		patternConfiguration.setId(FILTERED_LIST_RO__DETAIL);
		patternConfiguration.setImage("onelistdet/listRO+DetailExtractPattern96.gif");
		patternConfiguration.setImageDown("onelistdet/listRO+DetailExtractPattern96_pressed.gif");
		patternConfiguration.setExampleFile("indexRO1.html");
		patternConfiguration.setSiteMapFile("siteMapRO1.html");
		// DAD number 3 goes with the editable-detail ids 1 and 4, which
		// createDomainActionDescriptors serves with createRUSDescriptors; the read-only ids 2 and
		// 8 get 2 and createRSDescriptors.
		patternConfiguration.setDADNumber(3);
		patternConfiguration.setOverhelp("_LD_1F1_OVERHELP");
		patternConfiguration.setDescription("_LD_1F1_LINE1");
		patternConfigurations[0] = patternConfiguration;

		patternConfiguration = new PatternConfiguration();
		patternConfiguration.setId(FILTERED_LIST_RO__DETAIL_RO);
		patternConfiguration.setImage("onelistdet/listRO+DetailROExtractPattern96.gif");
		patternConfiguration.setImageDown("onelistdet/listRO+DetailROExtractPattern96_pressed.gif");
		patternConfiguration.setExampleFile("indexRO2.html");
		patternConfiguration.setSiteMapFile("siteMapRO2.html");
		patternConfiguration.setDADNumber(2);
		patternConfiguration.setOverhelp("_LD_1F2_OVERHELP");
		patternConfiguration.setDescription("_LD_1F2_LINE1");
		patternConfigurations[1] = patternConfiguration;

		patternConfiguration = new PatternConfiguration();
		patternConfiguration.setId(FILTERED_LIST_RO_DETAIL);
		patternConfiguration.setImage("onelistdet/listRODetailExtractPattern96.gif");
		patternConfiguration.setImageDown("onelistdet/listRODetailExtractPattern96_pressed.gif");
		patternConfiguration.setExampleFile("indexRO3.html");
		patternConfiguration.setSiteMapFile("siteMapRO3.html");
		patternConfiguration.setDADNumber(3);
		patternConfiguration.setOverhelp("_LD_1F3_OVERHELP");
		patternConfiguration.setDescription("_LD_1F3_LINE1");
		patternConfigurations[2] = patternConfiguration;

		patternConfiguration = new PatternConfiguration();
		patternConfiguration.setId(FILTERED_LIST_RO_DETAIL_RO);
		patternConfiguration.setImage("onelistdet/listRODetailROExtractPattern96.gif");
		patternConfiguration.setImageDown("onelistdet/listRODetailROExtractPattern96_pressed.gif");
		patternConfiguration.setExampleFile("indexRO4.html");
		patternConfiguration.setSiteMapFile("siteMapRO4.html");
		patternConfiguration.setDADNumber(2);
		patternConfiguration.setOverhelp("_LD_1F4_OVERHELP");
		patternConfiguration.setDescription("_LD_1F4_LINE1");
		patternConfigurations[3] = patternConfiguration;

		this.setConfigurations(patternConfigurations);
	}
	public String getExamplePath()
	{
		return "../onelistdet/";
	}
	/**
	 * Returns true for every configuration, matching the fact that each builder below creates an
	 * ExtractView.
	 */
	public boolean hasExtractFields()
	{
		return true;
	}
	/**
	 * Two-page editable variant: the list page holds the extract and list views and the detail
	 * page holds the detail view, with all three bound to one data set.
	 */
	private void createListReadOnly_DetailWithExtractCriteriaOnSamePage()
	{
		ModelTool mt = MdlContext.getTechManager().getModelTool();
		InterfaceUnit li = mt.createInterfaceUnit("List page");
		li.setTitle(getResourceString("_LIST_PAGE_TITLE"));
		InterfaceUnit di = mt.createInterfaceUnit("Detail page");
		di.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));
		DataSet ds = mt.createDataSet("DataSet");
		ExtractView ev = mt.createExtractView("Extract", ds, li);
		ListView lv = mt.createListView("List", ds, li);
		DetailView dv = mt.createDetailView("Detail", ds, di);

		ev.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
		lv.setLabel(getResourceString("_LIST_LABEL"));
		dv.setLabel(getResourceString("_DETAIL_LABEL"));
		
		// The fifth argument is true in both editable builders and false in both read-only ones.
		// The returned descriptor is handed to the extract trigger, so it must be created first.
		DomainActionDescriptor rudsrt = createRUDSDescriptorsAndTriggers(mt, ds, lv, dv, true, false);
		// Wires the extract view to the list view through that descriptor, labelled with the
		// _EXTRACT_LABEL resource.
		mt.createExtractActionTrigger(
			ev,
			lv,
			rudsrt,
			"Extract",
			getResourceString("_EXTRACT_LABEL"),
			true);
		// List and detail sit on different pages, so this link trigger from the detail view back
		// to the list view is the way to return; the single-page builders omit it.
		mt.createLinkActionTrigger(dv, lv, "List", getResourceString("_LIST_LABEL"), true);
	}
	/**
	 * Same as the two-page editable builder, except that the detail view is flagged read-only and
	 * false is passed as the fifth descriptor argument.
	 */
	private void createListReadOnly_DetailReadOnlyWithExtractCriteriaOnSamePage()
	{
		ModelTool mt = MdlContext.getTechManager().getModelTool();
		InterfaceUnit li = mt.createInterfaceUnit("List page");
		li.setTitle(getResourceString("_LIST_PAGE_TITLE"));
		InterfaceUnit di = mt.createInterfaceUnit("Detail page");
		di.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));
		DataSet ds = mt.createDataSet("DataSet");
		ExtractView ev = mt.createExtractView("Extract", ds, li);
		ListView lv = mt.createListView("List", ds, li);
		DetailView dv = mt.createDetailView("Detail", ds, di);
		dv.setReadOnly(true);

		ev.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
		lv.setLabel(getResourceString("_LIST_LABEL"));
		dv.setLabel(getResourceString("_DETAIL_LABEL"));
		
		DomainActionDescriptor rudsrt = createRUDSDescriptorsAndTriggers(mt, ds, lv, dv, false, false);
		mt.createExtractActionTrigger(
			ev,
			lv,
			rudsrt,
			"Extract",
			getResourceString("_EXTRACT_LABEL"),
			true);
		mt.createLinkActionTrigger(dv, lv, "List", getResourceString("_LIST_LABEL"), true);
	}
	/**
	 * Single-page variant: the extract, list and detail views all sit on one interface unit, so no
	 * link trigger back to the list is created. The data set name comes from a resource string
	 * instead of the literal the two-page builders use.
	 */
	private void createListReadOnlyDetailWithExtractCriteriaOnSamePage()
	{
		ModelTool mt = MdlContext.getTechManager().getModelTool();
		InterfaceUnit ldi = mt.createInterfaceUnit("List and Detail page");
		ldi.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE"));
		DataSet ds = mt.createDataSet(getResourceString("_LIST_DETAIL"));
		ExtractView ev = mt.createExtractView("Extract", ds, ldi);
		ListView lv = mt.createListView("List", ds, ldi);
		DetailView dv = mt.createDetailView("Detail", ds, ldi);

		ev.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
		lv.setLabel(getResourceString("_LIST_LABEL"));
		dv.setLabel(getResourceString("_DETAIL_LABEL"));
		
		DomainActionDescriptor rudsrt = createRUDSDescriptorsAndTriggers(mt, ds, lv, dv, true, false);
		mt.createExtractActionTrigger(
			ev,
			lv,
			rudsrt,
			"Extract",
			getResourceString("_EXTRACT_LABEL"),
			true);
	}
	/**
	 * Single-page builder with the detail view flagged read-only and false passed as the fifth
	 * descriptor argument.
	 */
	private void createListReadOnlyDetailReadOnlyWithExtractCriteriaOnSamePage()
	{
		ModelTool mt = MdlContext.getTechManager().getModelTool();
		InterfaceUnit ldi = mt.createInterfaceUnit("List and Detail page");
		ldi.setTitle(getResourceString("_LIST_DETAIL_PAGE_TITLE"));
		DataSet ds = mt.createDataSet(getResourceString("_LIST_DETAIL"));
		ExtractView ev = mt.createExtractView("Extract", ds, ldi);
		ListView lv = mt.createListView("List", ds, ldi);
		DetailView dv = mt.createDetailView("Detail", ds, ldi);
		dv.setReadOnly(true);

		ev.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));
		lv.setLabel(getResourceString("_LIST_LABEL"));
		dv.setLabel(getResourceString("_DETAIL_LABEL"));
		
		DomainActionDescriptor rudsrt = createRUDSDescriptorsAndTriggers(mt, ds, lv, dv, false, false);
		mt.createExtractActionTrigger(
			ev,
			lv,
			rudsrt,
			"Extract",
			getResourceString("_EXTRACT_LABEL"),
			true);
	}
	/**
	 * Dispatches on the selected configuration id, and any value other than 1, 2, 4 or 8 falls to
	 * the default, which builds the editable two-page model. For example, an id of 4 builds the
	 * single-page editable model, and a slot value of 3 takes the default.
	 */
	public void createModel()
	{
		switch (getCurrentConfiguration())
		{
			case FILTERED_LIST_RO__DETAIL :
				createListReadOnly_DetailWithExtractCriteriaOnSamePage();
				break;
			case FILTERED_LIST_RO__DETAIL_RO :
				createListReadOnly_DetailReadOnlyWithExtractCriteriaOnSamePage();
				break;
			case FILTERED_LIST_RO_DETAIL :
				createListReadOnlyDetailWithExtractCriteriaOnSamePage();
				break;
			case FILTERED_LIST_RO_DETAIL_RO :
				createListReadOnlyDetailReadOnlyWithExtractCriteriaOnSamePage();
				break;
			default :
				createListReadOnly_DetailWithExtractCriteriaOnSamePage();
				break;
		}
	}

	public List createDomainActionDescriptors(DataSet ds)
	{
		// A new list is created on each call and filled in place by the inherited helper.
		List dalist = new ArrayList();

		int conf = getCurrentConfiguration();
		// Ids 2 and 8 are the read-only detail configurations and get createRSDescriptors. Ids 1,
		// 4 and any other value get createRUSDescriptors, which agrees with createModel's default
		// building an editable detail.
		if (conf != FILTERED_LIST_RO__DETAIL_RO && conf != FILTERED_LIST_RO_DETAIL_RO)
			createRUSDescriptors(ds, dalist);
		else // read only detail
			createRSDescriptors(ds, dalist);
		return dalist;
	}
}
