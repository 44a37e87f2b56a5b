/*
 * Registers four list and detail delete configurations, all with extract fields enabled, one
 * PatternConfiguration per variant, in the constructor. createModel and
 * createDomainActionDescriptors both switch on getCurrentConfiguration. The first reaches an
 * inherited model builder through a private wrapper. The second fills a fresh list with
 * createRDSDescriptors for ids 2 and 8 and with createRUDSDescriptors for any other value.
 */
package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Pre Filter List Detail Delete Pattern
 */

public class PreFilterListDetailDeletePattern extends ListDetailDeletePattern {
	public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004.";

	// configurations bit flags
	private static final int LIST__DETAIL_HIDDEN_EC = 0x0001;
	/**
	 * The ids are 1, 2, 4 and 8, matched by exact equality below, so a combined value such as 5
	 * takes the default branches.
	 */
	private static final int LIST__DETAIL_RO_HIDDEN_EC = 0x0002;
	private static final int LIST_DETAIL_HIDDEN_EC = 0x0004;
	private static final int LIST_DETAIL_RO_HIDDEN_EC = 0x0008;

	public PreFilterListDetailDeletePattern() {
		super();	
		
		// There are four slots, and all are filled before setConfigurations. A new variant needs a
		// larger array, a new id and cases in both switches.
		PatternConfiguration configurations[] = new PatternConfiguration[4];
		
		configurations[0] = new PatternConfiguration();
		configurations[0].setId(LIST__DETAIL_HIDDEN_EC);
		configurations[0].setImage("prelistdet/list+Detail-ExtractPattern96.gif");
		configurations[0].setImageDown("prelistdet/list+Detail-ExtractPattern96_pressed.gif");
		configurations[0].setExampleFile("index1.html");		
		configurations[0].setSiteMapFile("siteMap1.html");
		configurations[0].setHaveExtractFields(true);
		configurations[0].setDADNumber(4);
		configurations[0].setOverhelp("_LDD_F1_OVERHELP");
		configurations[0].setDescription("_LDD_F1_LINE1");
		
		configurations[1] = new PatternConfiguration();
		configurations[1].setId(LIST__DETAIL_RO_HIDDEN_EC);
		configurations[1].setImage("prelistdet/list+DetailRO-ExtractPattern96.gif");
		configurations[1].setImageDown("prelistdet/list+DetailRO-ExtractPattern96_pressed.gif");
		configurations[1].setExampleFile("index2.html");
		configurations[1].setSiteMapFile("siteMap2.html");
		configurations[1].setHaveExtractFields(true);
		// Ids 2 and 8 use DAD number 3, and ids 1 and 4 use 4. createDomainActionDescriptors uses
		// the same pairing to pick its helper.
		configurations[1].setDADNumber(3);
		configurations[1].setOverhelp("_LDD_F2_OVERHELP");
		configurations[1].setDescription("_LDD_F2_LINE1");
		
		configurations[2] = new PatternConfiguration();
		configurations[2].setId(LIST_DETAIL_HIDDEN_EC);
		configurations[2].setImage("prelistdet/listDetail-ExtractPattern96.gif");
		configurations[2].setImageDown("prelistdet/listDetail-ExtractPattern96_pressed.gif");
		configurations[2].setExampleFile("index3.html");
		configurations[2].setSiteMapFile("siteMap3.html");
		configurations[2].setHaveExtractFields(true);
		configurations[2].setDADNumber(4);
		configurations[2].setOverhelp("_LDD_F3_OVERHELP");
		configurations[2].setDescription("_LDD_F3_LINE1");
		
		configurations[3] = new PatternConfiguration();
		configurations[3].setId(LIST_DETAIL_RO_HIDDEN_EC);
		configurations[3].setImage("prelistdet/listDetailRO-ExtractPattern96.gif");
		configurations[3].setImageDown("prelistdet/listDetailRO-ExtractPattern96_pressed.gif");
		configurations[3].setExampleFile("index4.html");
		configurations[3].setSiteMapFile("siteMap4.html");
		configurations[3].setHaveExtractFields(true);
		configurations[3].setDADNumber(3);
		configurations[3].setOverhelp("_LDD_F4_OVERHELP");
		configurations[3].setDescription("_LDD_F4_LINE1");
		
		setConfigurations(configurations);
		
	}
	
	
	/**
	 * The wrappers only call the inherited builder with the matching name. The hidden-extract
	 * aspect comes only from setHaveExtractFields(true) in the constructor.
	 */
	private void createList_DetailWithHiddenExtractCriteria() {	
		createList_Detail();		
	}

	private void createList_DetailReadOnlyWithHiddenExtractCriteria() {
		createList_DetailReadOnly();
	}

	private void createListDetailWithHiddenExtractCriteria() {
		createListDetail();		
	}

	private void createListDetailReadOnlyWithHiddenExtractCriteria() {
		createListDetailReadOnly();
	}

	
		
	public void createModel() {
		switch (getCurrentConfiguration()) {
			case LIST__DETAIL_HIDDEN_EC:
				createList_DetailWithHiddenExtractCriteria();
				break;
			case LIST__DETAIL_RO_HIDDEN_EC:
				createList_DetailReadOnlyWithHiddenExtractCriteria();
				break;
			case LIST_DETAIL_HIDDEN_EC:
				createListDetailWithHiddenExtractCriteria();
				break;
			case LIST_DETAIL_RO_HIDDEN_EC:
				createListDetailReadOnlyWithHiddenExtractCriteria();
				break;
			// An unknown id calls createList_DetailReadOnly directly, which is the same builder
			// that id 2 reaches through its wrapper.
			default:
				createList_DetailReadOnly();
		}		
	}

	/**
	 * Creates the domain action descriptors for this DataSet
	 * @param dataSet the DataSet to create DADs for
	 * @return java.util.List the list of DomainActionDescriptor objects
	 * for this ListDetailDelete Pattern.
	 */
	public List createDomainActionDescriptors(DataSet dataSet) {
		// A fresh list is created per call. The chosen helper receives it, and this same object is
		// returned.
		List dads = new ArrayList();
		switch (getCurrentConfiguration()) {
		// Ids 2 and 8 share a branch. Every other value, unknown ids included, goes to
		// createRUDSDescriptors, as ids 1 and 4 do.
		case LIST__DETAIL_RO_HIDDEN_EC:
		case LIST_DETAIL_RO_HIDDEN_EC:
			createRDSDescriptors(dataSet, dads);
			break;
		default:
			createRUDSDescriptors(dataSet, dads);
			break;
		}
		
		return dads;	
	}				
}
