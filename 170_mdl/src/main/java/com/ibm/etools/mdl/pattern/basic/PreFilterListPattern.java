/*
 * Registers two list-only configurations with extract fields enabled and maps each one to a
 * boolean. That boolean goes to both the inherited createListOnly builder and the two-argument
 * createDomainActionDescriptors. Id 2 passes false, while id 1 and any unknown id pass true.
 */
package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.List;

public class PreFilterListPattern extends ListPattern {
	public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004.";

	// configurations bit flags
	private static final int LIST_HIDDEN_EC = 0x0001;
	/**
	 * The ids are 1 and 2, matched by exact equality, so the combined value 3 takes the default
	 * branches.
	 */
	private static final int LIST_RO_HIDDEN_EC = 0x0002;
	

	public PreFilterListPattern() {
		super();	
		
		// Both slots are filled before setConfigurations. Id 1 uses DAD number 2, and id 2 uses 1.
		PatternConfiguration configurations[] = new PatternConfiguration[2];
		
		configurations[0] = new PatternConfiguration();
		configurations[0].setId(LIST_HIDDEN_EC);
		configurations[0].setImage("list/list-ExtractPattern96.gif");
		configurations[0].setImageDown("list/list-ExtractPattern96_pressed.gif");
		configurations[0].setExampleFile("index1.html");		
		configurations[0].setSiteMapFile("siteMap1.html");
		configurations[0].setHaveExtractFields(true);
		configurations[0].setDADNumber(2);
		configurations[0].setOverhelp("_L3_OVERHELP");
		configurations[0].setDescription("_L3_LINE1");
		
		configurations[1] = new PatternConfiguration();
		configurations[1].setId(LIST_RO_HIDDEN_EC);
		configurations[1].setImage("list/listRO-ExtractPattern96.gif");
		configurations[1].setImageDown("list/listRO-ExtractPattern96_pressed.gif");
		configurations[1].setExampleFile("indexRO1.html");
		configurations[1].setSiteMapFile("siteMapRO1.html");
		configurations[1].setHaveExtractFields(true);
		configurations[1].setDADNumber(1);
		configurations[1].setOverhelp("_LRO3_OVERHELP");
		configurations[1].setDescription("_LRO3_LINE1");
		
		setConfigurations(configurations);
		
	}
	
	
	/**
	 * Forwards the flag unchanged to createListOnly and adds no step of its own.
	 */
	private void createListWithHiddenExtractCriteria(boolean pattern) {	
		createListOnly(pattern);		
	}

		
	public void createModel() {
		switch (getCurrentConfiguration()) {
			case LIST_HIDDEN_EC:
				createListWithHiddenExtractCriteria(true);
				break;
			case LIST_RO_HIDDEN_EC:
				createListWithHiddenExtractCriteria(false);
				break;			
			// Unknown ids build the same model as id 1, with the flag true.
			default:
				createListWithHiddenExtractCriteria(true);
		}		
	}

	/**
	 * Creates the domain action descriptors for this DataSet
	 * @param dataSet the DataSet to create DADs for
	 * @return java.util.List the list of DomainActionDescriptor objects
	 * for this List Pattern.
	 */
	public List createDomainActionDescriptors(DataSet dataSet) {
		// No list is created here; the result is whatever the two-argument overload returns. That
		// call resolves to a different overload, not back to this method, so there is no
		// recursion.
		List dads;
		switch (getCurrentConfiguration()) {
		case LIST_RO_HIDDEN_EC:
			dads = createDomainActionDescriptors(dataSet, false);
			break;
		default:
			dads = createDomainActionDescriptors(dataSet, true);
			break;
		}
		
		return dads;	
	}				
}
