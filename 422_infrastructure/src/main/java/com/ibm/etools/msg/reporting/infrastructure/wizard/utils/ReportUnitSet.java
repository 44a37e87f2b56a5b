package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The ReportUnitSet class represents a set of report units, each of which is
 * looked up by its name.
 */

public class ReportUnitSet {

	static final String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Acme Ltd. 2004, 2008.";

	//the real set
	private ArrayList<ReportUnit> reportUnitSet = null;
	
	//A convenience list of report unit names, adjusted every time the set is modified
	private ArrayList reportUnitNames = null;


	/**
	 * Keeps the caller's list without copying it, so changes the caller makes later leave
	 * reportUnitNames stale.
	 */
	ReportUnitSet(ArrayList<ReportUnit> reportUnits)
	{
		reportUnitSet = reportUnits;
		reportUnitNames = setReportUnitNames(reportUnitSet);
 	}

	private ArrayList setReportUnitNames(ArrayList reportUnits) {
		ArrayList reportUnitNames = new ArrayList();
		for (ReportUnit reportUnit : (ArrayList<ReportUnit>)reportUnits){
				reportUnitNames.add(reportUnit.getReportUnitName());
		}
		return reportUnitNames;
	}
	
	
	public ArrayList getReportUnitSet() {
		return reportUnitSet;
	}
	
	public ArrayList getReportUnitNames(){
		return reportUnitNames;
	}

	/**
	 * @param unit
	 */
	public void addReportUnit(ReportUnit unit) {
		// The names list is rebuilt after every change so it keeps the same order as the units.
		reportUnitSet.add(unit);
		//Adjust the names
		reportUnitNames = setReportUnitNames(reportUnitSet);
	}

	/**
	 * Cleans out the set to ensure it only contains existent report units. If the set is empty or consists of only
	 * not existing units it is cleared and its elements are removed, otherwise the not existing units are removed.
	 */
	public void removeNotExistentReportUnits() {
		// If no existent unit is left, the whole set is replaced by an empty list, which drops
		// placeholders too. Otherwise only non-existent units are removed in place.
		if (hasExistentReportUnits()){
			Iterator<ReportUnit> iterator = reportUnitSet.iterator();
			while (iterator.hasNext()){
				if (!iterator.next().isExistent()){
					iterator.remove();
				}
			}	
			//Adjust the names
			reportUnitNames = setReportUnitNames(reportUnitSet);
		}
		else{
			//Cleans out the set
			reportUnitSet = new ArrayList();
			//Adjust the names
			reportUnitNames = setReportUnitNames(reportUnitSet);
		}
	}

	/**
	 * Returns whether the set contains at least one existent unit.
	 */
	private boolean hasExistentReportUnits(){
		boolean hasExistentUnits = false;
		// A null set counts as having no existent units, so the caller replaces it with an empty
		// list.
		if (reportUnitSet != null){
			for(ReportUnit reportUnit : reportUnitSet){
				
				if (reportUnit.isExistent()){
					hasExistentUnits = true;
				}
			}
			return hasExistentUnits;
		}
		//If there is no Report unit Set we default to false so the caller knows the the full set needs to be removed
		return hasExistentUnits;
		
	}

	/**
	 * Returns the size of the set
	 * @return size
	 */
	public int size() {
		// Throws NullPointerException when built with a null list.
		return reportUnitSet.size();
	}

	/**
	 * Finds a report unit based on a name 
	 * @param name
	 * @return reportUnit, it may be null if the name does not exist
	 */
	public ReportUnit findUnitByName(String name) {
		ReportUnit reportUnit = null;
		// The contains check guards the loop. Without it the loop would return the last unit, not
		// null, for an unknown name.
		if (reportUnitNames.contains(name)){
			for (ReportUnit currentUnit : reportUnitSet){
				reportUnit = currentUnit;
				if (currentUnit.getReportUnitName().equals(name)){
					break;
				}
			}
		}
		return reportUnit;
	}	
}
