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

/**
 * Offers two variants of a list with extract criteria on the same page, editable or read-only.
 */
public class OneFilterListPattern extends ListPattern
{
	public static final String	copyright		= "(c) Copyright Sample Vendor 2002, 2003, 2004.";

	/**
	 * Ids 1 and 2 are what createModel and createDomainActionDescriptors switch on; they are not
	 * array positions.
	 */
	private static final int LIST_SAME_PAGE_EC = 1;
	private static final int LIST_RO_SAME_PAGE_EC = 2;
	
	public OneFilterListPattern()
	{
		PatternConfiguration[] pcs = new PatternConfiguration[2];

		// 1) LIST_SAME_PAGE_EC
		pcs[0] = new PatternConfiguration();
		// unique Id in the list
		pcs[0].setId(LIST_SAME_PAGE_EC);
		// image file name inside the resources 
		pcs[0].setImage("list/listExtractPattern96.gif");
		// pressed image file name inside the resources
		pcs[0].setImageDown("list/listExtractPattern96_pressed.gif");
		// the name of the example html file
		pcs[0].setExampleFile("index3.html");
		// the name of the site map html file
		pcs[0].setSiteMapFile("siteMap3.html");
		// have Extract pages
		pcs[0].setHaveExtractFields(true);
		// Domain Action Diagram Number
		pcs[0].setDADNumber(2);
		// overview resource name
		pcs[0].setOverhelp("_L2_OVERHELP");
		// description
		pcs[0].setDescription("_L2_LINE1");

		// 2) LIST_RO_SAME_PAGE_EC
		pcs[1] = new PatternConfiguration();
		// unique Id in the list
		pcs[1].setId(LIST_RO_SAME_PAGE_EC);
		// image file name inside the resources 
		pcs[1].setImage("list/listROExtractPattern96.gif");
		// pressed image file name inside the resources
		pcs[1].setImageDown("list/listROExtractPattern96_pressed.gif");
		// the name of the example html file
		pcs[1].setExampleFile("indexRO3.html");
		// the name of the site map html file
		pcs[1].setSiteMapFile("siteMapRO3.html");
		// have Extract pages
		pcs[1].setHaveExtractFields(true);
		// Domain Action Diagram Number
		pcs[1].setDADNumber(1);
		// overview resource name
		pcs[1].setOverhelp("_LRO2_OVERHELP");
		// description
		pcs[1].setDescription("_LRO2_LINE1");

		this.setConfigurations(pcs);
	}

	/**
	 * Passing false yields the read-only list; the same flag must reach
	 * createDomainActionDescriptors(ds, boolean) through the matching configuration so the
	 * descriptors agree with the model.
	 */
	private void createListWithExtractCriteriaOnSamePage(boolean editable)
	{
		ModelTool mt = MdlContext.getTechManager().getModelTool();

		DataSet ds = mt.createDataSet("DataSet");
		InterfaceUnit li = mt.createInterfaceUnit("List page");
		li.setTitle(getResourceString("_LIST_PAGE_TITLE"));
		ExtractView ev = mt.createExtractView("Extract", ds, li);
		ListView lv = mt.createListView("List", ds, li);

		lv.setLabel(getResourceString("_LIST_LABEL"));
		ev.setLabel(getResourceString("_EXTRACT_CRITERIA_LABEL"));

		// The descriptors and triggers must exist before the extract trigger, which receives them.
		DomainActionDescriptor dc = createDescriptorsAndTriggers(mt, ds, lv, editable);
		mt.createExtractActionTrigger(ev, lv, dc, "Extract", getResourceString("_EXTRACT_LABEL"), true);
	}
	/**
	 * An unknown id falls back to the editable variant, the same as createDomainActionDescriptors
	 * does.
	 */
	public void createModel()
	{
		switch (getCurrentConfiguration())
		{
			case LIST_SAME_PAGE_EC :
				createListWithExtractCriteriaOnSamePage(true);
				break;
			case LIST_RO_SAME_PAGE_EC :
				createListWithExtractCriteriaOnSamePage(false);
				break;
			default :
				createListWithExtractCriteriaOnSamePage(true);
				break;
		}
	}
	/**
	 * The boolean must agree with the one createModel passes for the same id, or the model and
	 * descriptors will differ in editability.
	 */
	public List createDomainActionDescriptors(DataSet ds)
	{
		switch (getCurrentConfiguration())
		{
			case LIST_SAME_PAGE_EC :
				return createDomainActionDescriptors(ds, true);
			case LIST_RO_SAME_PAGE_EC :
				return createDomainActionDescriptors(ds, false);
			default :
				return createDomainActionDescriptors(ds, true);
		}
	}
}
