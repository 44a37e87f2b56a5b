/*
 * Registers five configurations of a list, detail, create and delete pattern, each marked as
 * having extract fields, and builds the model for the selected one by delegating to builders
 * inherited from ListDetailCreateDeletePattern. createModel maps the current configuration id to a
 * private wrapper that calls the matching inherited builder. createDomainActionDescriptors reads
 * the same id to choose between the CreateFrom descriptor set and the CRUDS set, so both calls
 * depend on getCurrentConfiguration returning one of these ids.
 */
package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PreFilterListDetailCreateDeletePattern extends ListDetailCreateDeletePattern
{
	public static final String	copyright = "(c) Copyright Sample Vendor 2002, 2003, 2004.";
	/**
	 * Ids are powers of two from 1 to 16, compared against getCurrentConfiguration() in both
	 * dispatch methods; ids 8 and 16 are the two CreateFrom configurations.
	 */
	private static final int		LIST__DETAIL__CREATE_DETAIL_HIDDEN_EC	= 1;
	private static final int		LIST_DETAIL__CREATE_DETAIL_HIDDEN_EC	= 2;
	private static final int		LIST_CREATE_DETAIL__DETAIL_HIDDEN_EC	= 4;
	private static final int		LIST__CREATE_FROM_DETAIL_HIDDEN_EC		= 8;
	private static final int		LIST_CREATE_FROM_DETAIL_HIDDEN_EC		= 16;
	
	public PreFilterListDetailCreateDeletePattern()
	{
		// Holds five entries in id order, and each entry sets HaveExtractFields to true on the
		// configuration itself.
		PatternConfiguration[] patternConfigurations = new PatternConfiguration[5];
		PatternConfiguration patternConfiguration = null;

		patternConfiguration = new PatternConfiguration();
		patternConfiguration.setId(LIST__DETAIL__CREATE_DETAIL_HIDDEN_EC);
		patternConfiguration.setImage("prelistdetcre/list+Detail+Create-ExtractPattern96.gif");
		patternConfiguration.setImageDown("prelistdetcre/list+Detail+Create-ExtractPattern96_pressed.gif");
		patternConfiguration.setExampleFile("index1.html");
		patternConfiguration.setSiteMapFile("siteMap1.html");
		patternConfiguration.setHaveExtractFields(true);
		// DAD number 5 goes with ids 1, 2 and 4, which createDomainActionDescriptors serves with
		// createCRUDSDescriptors.
		patternConfiguration.setDADNumber(5);
		patternConfiguration.setOverhelp("_LD_CD_F1_OVERHELP");
		patternConfiguration.setDescription("_LD_CD_F1_LINE1");
		patternConfigurations[0] = patternConfiguration;
		
		patternConfiguration = new PatternConfiguration();
		patternConfiguration.setId(LIST_DETAIL__CREATE_DETAIL_HIDDEN_EC);
		patternConfiguration.setImage("prelistdetcre/listDetail+Create-ExtractPattern96.gif");
		patternConfiguration.setImageDown("prelistdetcre/listDetail+Create-ExtractPattern96_pressed.gif");
		patternConfiguration.setExampleFile("index2.html");
		patternConfiguration.setSiteMapFile("siteMap2.html");
		patternConfiguration.setHaveExtractFields(true);
		patternConfiguration.setDADNumber(5);
		patternConfiguration.setOverhelp("_LD_CD_F2_OVERHELP");
		patternConfiguration.setDescription("_LD_CD_F2_LINE1");
		patternConfigurations[1] = patternConfiguration;
		
		patternConfiguration = new PatternConfiguration();
		patternConfiguration.setId(LIST_CREATE_DETAIL__DETAIL_HIDDEN_EC);
		patternConfiguration.setImage("prelistdetcre/listDetail+Update-ExtractPattern96.gif");
		patternConfiguration.setImageDown("prelistdetcre/listDetail+Update-ExtractPattern96_pressed.gif");
		patternConfiguration.setExampleFile("index3.html");
		patternConfiguration.setSiteMapFile("siteMap3.html");
		patternConfiguration.setHaveExtractFields(true);
		patternConfiguration.setDADNumber(5);
		patternConfiguration.setOverhelp("_LD_CD_F3_OVERHELP");
		patternConfiguration.setDescription("_LD_CD_F3_LINE1");
		patternConfigurations[2] = patternConfiguration;
		
		patternConfiguration = new PatternConfiguration();
		patternConfiguration.setId(LIST__CREATE_FROM_DETAIL_HIDDEN_EC);
		patternConfiguration.setImage("prelistdetcre/list+CreateFrom-ExtractPattern96.gif");
		patternConfiguration.setImageDown("prelistdetcre/list+CreateFrom-ExtractPattern96_pressed.gif");
		patternConfiguration.setExampleFile("index4.html");
		patternConfiguration.setSiteMapFile("siteMap4.html");
		patternConfiguration.setHaveExtractFields(true);
		// DAD number 4 goes with the CreateFrom ids 8 and 16, which are served by
		// createCRDSDescriptorsFrom.
		patternConfiguration.setDADNumber(4);
		patternConfiguration.setOverhelp("_LD_CD_F4_OVERHELP");
		patternConfiguration.setDescription("_LD_CD_F4_LINE1");
		patternConfigurations[3] = patternConfiguration;
		
		patternConfiguration = new PatternConfiguration();
		patternConfiguration.setId(LIST_CREATE_FROM_DETAIL_HIDDEN_EC);
		patternConfiguration.setImage("prelistdetcre/listCreateFrom-ExtractPattern96.gif");
		patternConfiguration.setImageDown("prelistdetcre/listCreateFrom-ExtractPattern96_pressed.gif");
		patternConfiguration.setExampleFile("index5.html");
		patternConfiguration.setSiteMapFile("siteMap5.html");
		patternConfiguration.setHaveExtractFields(true);
		patternConfiguration.setDADNumber(4);
		patternConfiguration.setOverhelp("_LD_CD_F5_OVERHELP");
		patternConfiguration.setDescription("_LD_CD_F5_LINE1");
		patternConfigurations[4] = patternConfiguration;
		
		this.setConfigurations(patternConfigurations);
	}
	/**
	 * Each private builder from here on adds no model elements of its own and calls the inherited
	 * builder for the matching layout, so the model shape for every configuration is set by
	 * ListDetailCreateDeletePattern.
	 */
	private void createList_Detail_CreateDetailWithHiddenExtractCriteria()
	{
		createList_Detail_CreateDetail();
	}
	private void createListDetail_CreateDetailWithHiddenExtractCriteria()
	{
		createListDetail_CreateDetail();
	}
	private void createListCreateDetail_DetailWithHiddenExtractCriteria()
	{
		createListCreateDetail_Detail();
	}
	private void createList_CreateFromDetailWithHiddenExtractCriteria()
	{
		createList_CreateFromDetail();
	}
	private void createListCreateFromDetailWithHiddenExtractCriteria()
	{
		createListCreateFromDetail();
	}
	/**
	 * Maps each id to its wrapper, and any value other than 1, 2, 4, 8 or 16 falls to the default,
	 * which builds the first configuration's model. For example, id 16 ends up in
	 * createListCreateFromDetail, and id 0 builds the same model as id 1.
	 */
	public void createModel()
	{
		switch (getCurrentConfiguration())
		{
			case LIST__DETAIL__CREATE_DETAIL_HIDDEN_EC :
				createList_Detail_CreateDetailWithHiddenExtractCriteria();
				break;
			case LIST_DETAIL__CREATE_DETAIL_HIDDEN_EC :
				createListDetail_CreateDetailWithHiddenExtractCriteria();
				break;
			case LIST_CREATE_DETAIL__DETAIL_HIDDEN_EC :
				createListCreateDetail_DetailWithHiddenExtractCriteria();
				break;
			case LIST__CREATE_FROM_DETAIL_HIDDEN_EC :
				createList_CreateFromDetailWithHiddenExtractCriteria();
				break;
			case LIST_CREATE_FROM_DETAIL_HIDDEN_EC :
				createListCreateFromDetailWithHiddenExtractCriteria();
				break;
			default :
				createList_Detail_CreateDetailWithHiddenExtractCriteria();
				break;
		}
	}
	
	public java.util.List createDomainActionDescriptors(DataSet ds)
	{
		// A new list is built on each call and filled in place by whichever inherited helper is
		// chosen below.
		List dalist = new ArrayList();
		int conf = getCurrentConfiguration();
		// Ids 8 and 16 fill the list through createCRDSDescriptorsFrom. Ids 1, 2, 4 and any
		// unknown id use createCRUDSDescriptors, which matches the default branch of createModel
		// building the id-1 model.
		if (conf == LIST__CREATE_FROM_DETAIL_HIDDEN_EC || conf == LIST_CREATE_FROM_DETAIL_HIDDEN_EC)
			createCRDSDescriptorsFrom(ds, dalist);
		else							
			createCRUDSDescriptors(ds, dalist);
		return dalist;
	}
}
