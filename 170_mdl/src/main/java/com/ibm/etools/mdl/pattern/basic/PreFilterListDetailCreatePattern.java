/*
 * Registers five list, detail and create configurations, each with its own id, images, example and
 * site map pages, DAD number and help keys, and all with extract fields enabled. The constructor
 * fills and registers all five. Afterwards createModel and createDomainActionDescriptors each
 * switch on getCurrentConfiguration, so what they produce depends on which id is current when they
 * are called. createModel reaches an inherited model builder through a private wrapper.
 * createDomainActionDescriptors fills a fresh list through createCRSDescriptorsFrom or
 * createCRUSDescriptors.
 */
package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Pre Filter List Detail Create Pattern
 */

public class PreFilterListDetailCreatePattern extends ListDetailCreatePattern {
	public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004.";

	// configurations bit flags
	private static final int LIST_RO__DETAIL__CREATE_DETAIL_HIDDEN_EC = 0x0001;
	/**
	 * The ids are the distinct powers of two 1, 2, 4, 8 and 16. The switches below test exact
	 * equality, so a combined value such as 3 matches no case and takes the default branches.
	 */
	private static final int LIST_RO_DETAIL__CREATE_DETAIL_HIDDEN_EC = 0x0002;
	private static final int LIST_RO_CREATE_DETAIL__DETAIL_HIDDEN_EC = 0x0004;
	private static final int LIST_RO__CREATE_FROM_DETAIL_HIDDEN_EC = 0x0008;
	private static final int LIST_RO_CREATE_FROM_DETAIL_HIDDEN_EC = 0x0010;

	public PreFilterListDetailCreatePattern() {
		super();	
		
		// The array holds exactly five entries and every slot is filled before setConfigurations,
		// so no registered entry is null. A new variant needs a larger array, a new id and
		// matching cases in both switches.
		PatternConfiguration configurations[] = new PatternConfiguration[5];
		
		configurations[0] = new PatternConfiguration();
		configurations[0].setId(LIST_RO__DETAIL__CREATE_DETAIL_HIDDEN_EC);
		configurations[0].setImage("prelistdetcre/listRO+Detail+Create-ExtractPattern96.gif");
		configurations[0].setImageDown("prelistdetcre/listRO+Detail+Create-ExtractPattern96_pressed.gif");
		configurations[0].setExampleFile("index1.html");		
		configurations[0].setSiteMapFile("siteMap1.html");
		// All five configurations set haveExtractFields to true. This is the only extract-field
		// setting in the class, because the wrappers below add nothing to the inherited builders.
		configurations[0].setHaveExtractFields(true);
		configurations[0].setDADNumber(4);
		configurations[0].setOverhelp("_LD_C_F1_OVERHELP");
		configurations[0].setDescription("_LD_C_F1_LINE1");
		
		configurations[1] = new PatternConfiguration();
		configurations[1].setId(LIST_RO_DETAIL__CREATE_DETAIL_HIDDEN_EC);
		configurations[1].setImage("prelistdetcre/listRODetail+Create-ExtractPattern96.gif");
		configurations[1].setImageDown("prelistdetcre/listRODetail+Create-ExtractPattern96_pressed.gif");
		configurations[1].setExampleFile("index2.html");
		configurations[1].setSiteMapFile("siteMap2.html");
		configurations[1].setHaveExtractFields(true);
		configurations[1].setDADNumber(4);
		configurations[1].setOverhelp("_LD_C_F2_OVERHELP");
		configurations[1].setDescription("_LD_C_F2_LINE1");
		
		configurations[2] = new PatternConfiguration();
		configurations[2].setId(LIST_RO_CREATE_DETAIL__DETAIL_HIDDEN_EC);
		configurations[2].setImage("prelistdetcre/listRODetail+Update-ExtractPattern96.gif");
		configurations[2].setImageDown("prelistdetcre/listRODetail+Update-ExtractPattern96_pressed.gif");
		configurations[2].setExampleFile("index3.html");
		configurations[2].setSiteMapFile("siteMap3.html");
		configurations[2].setHaveExtractFields(true);
		configurations[2].setDADNumber(4);
		configurations[2].setOverhelp("_LD_C_F3_OVERHELP");
		configurations[2].setDescription("_LD_C_F3_LINE1");
		
		configurations[3] = new PatternConfiguration();
		configurations[3].setId(LIST_RO__CREATE_FROM_DETAIL_HIDDEN_EC);
		configurations[3].setImage("prelistdetcre/listRO+CreateFrom-ExtractPattern96.gif");
		configurations[3].setImageDown("prelistdetcre/listRO+CreateFrom-ExtractPattern96_pressed.gif");
		configurations[3].setExampleFile("index4.html");
		configurations[3].setSiteMapFile("siteMap4.html");
		configurations[3].setHaveExtractFields(true);
		// Configurations 3 and 4 use DAD number 3, and they are also the two ids that
		// createDomainActionDescriptors sends to createCRSDescriptorsFrom. The other three
		// configurations use 4 and take createCRUSDescriptors.
		configurations[3].setDADNumber(3);
		configurations[3].setOverhelp("_LD_C_F4_OVERHELP");
		configurations[3].setDescription("_LD_C_F4_LINE1");
		
		configurations[4] = new PatternConfiguration();
		configurations[4].setId(LIST_RO_CREATE_FROM_DETAIL_HIDDEN_EC);
		configurations[4].setImage("prelistdetcre/listROCreateFrom-ExtractPattern96.gif");
		configurations[4].setImageDown("prelistdetcre/listROCreateFrom-ExtractPattern96_pressed.gif");
		configurations[4].setExampleFile("index5.html");
		configurations[4].setSiteMapFile("siteMap5.html");
		configurations[4].setHaveExtractFields(true);
		configurations[4].setDADNumber(3);
		configurations[4].setOverhelp("_LD_C_F5_OVERHELP");
		configurations[4].setDescription("_LD_C_F5_LINE1");
		
		setConfigurations(configurations);
		
	}
	
	
	/**
	 * Each private wrapper forwards, with no extra step, to the inherited builder whose name drops
	 * the HiddenExtractCriteria suffix. The model for each variant is therefore decided entirely
	 * by that builder.
	 */
	private void createList_Detail_CreateDetailWithHiddenExtractCriteria() {	
		createList_Detail_CreateDetail();		
	}

	private void createListDetail_CreateDetailWithHiddenExtractCriteria() {
		createListDetail_CreateDetail();
	}

	private void createListCreateDetail_DetailWithHiddenExtractCriteria() {
		createListCreateDetail_Detail();		
	}

	private void createList_CreateFromDetailWithHiddenExtractCriteria() {
		createList_CreateFromDetail();	
	}

	private void createListCreateFromDetailWithHiddenExtractCriteria() {
		createListCreateFromDetail();	
	}	
		
	public void createModel() {
		switch (getCurrentConfiguration()) {
			case LIST_RO__DETAIL__CREATE_DETAIL_HIDDEN_EC:
				createList_Detail_CreateDetailWithHiddenExtractCriteria();
				break;
			case LIST_RO_DETAIL__CREATE_DETAIL_HIDDEN_EC:
				createListDetail_CreateDetailWithHiddenExtractCriteria();
				break;
			case LIST_RO_CREATE_DETAIL__DETAIL_HIDDEN_EC:
				createListCreateDetail_DetailWithHiddenExtractCriteria();
				break;
			case LIST_RO__CREATE_FROM_DETAIL_HIDDEN_EC:
				createList_CreateFromDetailWithHiddenExtractCriteria();
				break;
			case LIST_RO_CREATE_FROM_DETAIL_HIDDEN_EC:
				createListCreateFromDetailWithHiddenExtractCriteria();
				break;
			// An unrecognised id, including a combined flag value, builds the same model as
			// configuration 0.
			default:
				createList_Detail_CreateDetailWithHiddenExtractCriteria();
		}		
	}

	/**
	 * Creates the domain action descriptors for this DataSet
	 * @param dataSet the DataSet to create DADs for
	 * @return java.util.List the list of DomainActionDescriptor objects
	 * for this ListDetailCreate Pattern.
	 */
	public List createDomainActionDescriptors(DataSet dataSet) {
		// A new list is created on every call. The chosen helper receives this list, and the same
		// object is returned.
		List dads = new ArrayList();
		switch (getCurrentConfiguration()) {
		// Ids 8 and 16 fall through to the same branch. Every other value, unknown ids included,
		// takes createCRUSDescriptors.
		case LIST_RO__CREATE_FROM_DETAIL_HIDDEN_EC:
		case LIST_RO_CREATE_FROM_DETAIL_HIDDEN_EC:
			createCRSDescriptorsFrom(dataSet, dads);
			break;
		default:
			createCRUSDescriptors(dataSet, dads);
			break;
		}
		
		return dads;	
	}				
}
