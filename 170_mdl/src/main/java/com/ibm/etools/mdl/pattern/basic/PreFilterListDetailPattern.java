/*
 * Registers four list and detail configurations, all with extract fields enabled, and chooses for
 * each one which inherited model builder and descriptor helper to use. The constructor registers
 * one PatternConfiguration per variant. createModel and createDomainActionDescriptors each switch
 * on getCurrentConfiguration. Descriptors come from createRSDescriptors for ids 2 and 8 and from
 * createRUSDescriptors for all other values.
 */
package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Pre Filter List Detail Pattern
 */

public class PreFilterListDetailPattern extends ListDetailPattern {
	public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004.";

	// configurations bit flags
	private static final int LIST_RO__DETAIL_HIDDEN_EC = 0x0001;
	/**
	 * The ids are 1, 2, 4 and 8. The switches test exact equality, so a combined value such as 6
	 * takes the default branches.
	 */
	private static final int LIST_RO__DETAIL_RO_HIDDEN_EC = 0x0002;
	private static final int LIST_RO_DETAIL_HIDDEN_EC = 0x0004;
	private static final int LIST_RO_DETAIL_RO_HIDDEN_EC = 0x0008;

	public PreFilterListDetailPattern() {
		super();	
		
		// There are four slots, all filled before setConfigurations, so no registered entry is
		// null.
		PatternConfiguration configurations[] = new PatternConfiguration[4];
		
		configurations[0] = new PatternConfiguration();
		configurations[0].setId(LIST_RO__DETAIL_HIDDEN_EC);
		configurations[0].setImage("prelistdet/listRO+Detail-ExtractPattern96.gif");
		configurations[0].setImageDown("prelistdet/listRO+Detail-ExtractPattern96_pressed.gif");
		// These example and site map names carry an RO infix that the sibling patterns lack. They
		// are passed through as given.
		configurations[0].setExampleFile("indexRO1.html");		
		configurations[0].setSiteMapFile("siteMapRO1.html");
		configurations[0].setHaveExtractFields(true);
		configurations[0].setDADNumber(3);
		configurations[0].setOverhelp("_LD_F1_OVERHELP");
		configurations[0].setDescription("_LD_F1_LINE1");
		
		configurations[1] = new PatternConfiguration();
		configurations[1].setId(LIST_RO__DETAIL_RO_HIDDEN_EC);
		configurations[1].setImage("prelistdet/listRO+DetailRO-ExtractPattern96.gif");
		configurations[1].setImageDown("prelistdet/listRO+DetailRO-ExtractPattern96_pressed.gif");
		configurations[1].setExampleFile("indexRO2.html");
		configurations[1].setSiteMapFile("siteMapRO2.html");
		configurations[1].setHaveExtractFields(true);
		// Ids 2 and 8 use DAD number 2, and ids 1 and 4 use 3. The same pairs split
		// createDomainActionDescriptors between createRSDescriptors and createRUSDescriptors.
		configurations[1].setDADNumber(2);
		configurations[1].setOverhelp("_LD_F2_OVERHELP");
		configurations[1].setDescription("_LD_F2_LINE1");
		
		configurations[2] = new PatternConfiguration();
		configurations[2].setId(LIST_RO_DETAIL_HIDDEN_EC);
		configurations[2].setImage("prelistdet/listRODetail-ExtractPattern96.gif");
		configurations[2].setImageDown("prelistdet/listRODetail-ExtractPattern96_pressed.gif");
		configurations[2].setExampleFile("indexRO3.html");
		configurations[2].setSiteMapFile("siteMapRO3.html");
		configurations[2].setHaveExtractFields(true);
		configurations[2].setDADNumber(3);
		configurations[2].setOverhelp("_LD_F3_OVERHELP");
		configurations[2].setDescription("_LD_F3_LINE1");
		
		configurations[3] = new PatternConfiguration();
		configurations[3].setId(LIST_RO_DETAIL_RO_HIDDEN_EC);
		configurations[3].setImage("prelistdet/listRODetailRO-ExtractPattern96.gif");
		configurations[3].setImageDown("prelistdet/listRODetailRO-ExtractPattern96_pressed.gif");
		configurations[3].setExampleFile("indexRO4.html");
		configurations[3].setSiteMapFile("siteMapRO4.html");
		configurations[3].setHaveExtractFields(true);
		configurations[3].setDADNumber(2);
		configurations[3].setOverhelp("_LD_F4_OVERHELP");
		configurations[3].setDescription("_LD_F4_LINE1");
		
		
		
		
		// Registration happens once, after all four entries are complete.
		setConfigurations(configurations);
		
	}
	
	
	/**
	 * Each wrapper only forwards to the inherited builder whose name drops the
	 * HiddenExtractCriteria suffix.
	 */
	private void createListReadOnly_DetailWithHiddenExtractCriteria() {	
		createListReadOnly_Detail();		
	}

	private void createListReadOnly_DetailReadOnlyWithHiddenExtractCriteria() {
		createListReadOnly_DetailReadOnly();
	}

	private void createListReadOnlyDetailWithHiddenExtractCriteria() {
		createListReadOnlyDetail();		
	}

	private void createListReadOnlyDetailReadOnlyWithHiddenExtractCriteria() {
		createListReadOnlyDetailReadOnly();
	}

	
		
	public void createModel() {
		switch (getCurrentConfiguration()) {
			case LIST_RO__DETAIL_HIDDEN_EC:
				createListReadOnly_DetailWithHiddenExtractCriteria();
				break;
			case LIST_RO__DETAIL_RO_HIDDEN_EC:
				createListReadOnly_DetailReadOnlyWithHiddenExtractCriteria();
				break;
			case LIST_RO_DETAIL_HIDDEN_EC:
				createListReadOnlyDetailWithHiddenExtractCriteria();
				break;
			case LIST_RO_DETAIL_RO_HIDDEN_EC:
				createListReadOnlyDetailReadOnlyWithHiddenExtractCriteria();
				break;
			// An unknown id calls createList_DetailReadOnly, a builder that none of the four cases
			// reaches, so the default model differs from every configured one.
			default:
				createList_DetailReadOnly();
		}		
	}

	/**
	 * Creates the domain action descriptors for this DataSet
	 * @param dataSet the DataSet to create DADs for
	 * @return java.util.List the list of DomainActionDescriptor objects
	 * for this ListDetail Pattern.
	 */
	public List createDomainActionDescriptors(DataSet dataSet) {
		// A fresh list is created per call. The chosen helper receives it, and this same object is
		// returned.
		List dads = new ArrayList();
		switch (getCurrentConfiguration()) {
		// Ids 2 and 8 share the createRSDescriptors branch. Ids 1 and 4 and any unknown value take
		// createRUSDescriptors.
		case LIST_RO__DETAIL_RO_HIDDEN_EC:
		case LIST_RO_DETAIL_RO_HIDDEN_EC:
			createRSDescriptors(dataSet, dads);
			break;
		default:
			createRUSDescriptors(dataSet, dads);
			break;
		}
		
		return dads;	
	}				
}
