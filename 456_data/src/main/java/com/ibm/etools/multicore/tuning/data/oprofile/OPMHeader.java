/*
 * Collects the event setups and event classes read from a profile report header, keeping each list
 * in insertion order so that a position in the list serves as the dense counter id used by the
 * index getters. Name lookups scan the class list case-insensitively and return the first match or
 * -1.
 */
package com.ibm.etools.multicore.tuning.data.oprofile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Header data.
 * 
 *
 */
public class OPMHeader {

	private List<OPMEventSetup> eventSetupList = new ArrayList<OPMEventSetup>() ;
	private List<OPMEventClass> eventClassList = new ArrayList<OPMEventClass>() ;
	private int spuCyclesEventID = -1 ;
	private int cpuNum = 1 ;
	private int [] profiledCPUs = null;

	public void addOPMEventSetup(OPMEventSetup setup) {
		eventSetupList.add(setup) ;
	}
	
	public void addOPMEventClass(OPMEventClass eventClass) {
		eventClassList.add(eventClass) ;
	}
	
	public int getEventSetupCount() {
		return eventSetupList.size() ;
	}
	
	public int getEventClassCount() {
		return eventClassList.size() ;
	}
	
	/**
	 * Looks the setup up by its list position, so an id outside 0 to count-1 throws
	 * IndexOutOfBoundsException.
	 */
	public OPMEventSetup getEventSetup(int denseCounterId) {
		return eventSetupList.get(denseCounterId) ;
	}
	
	public OPMEventClass getEventClass(int denseCounterId) {
		return eventClassList.get(denseCounterId) ;
	}

	public int getEventClassIndexByName(String countName) {
		Iterator<OPMEventClass> iterator = eventClassList.iterator() ;
		while (iterator.hasNext()) {
			OPMEventClass ec = iterator.next() ;
			if (ec.name.equalsIgnoreCase(countName)) {
				// OPMEventClass does not override equals, so indexOf finds this same object and
				// returns the position of the first name match.
				return eventClassList.indexOf(ec) ;
			}
		}
		return -1 ;
	}
	
	/**
	 * @param countName Counter name.
	 * @return ID for the counter with given name.
	 */
	public int getEventClassID(String countName) {
		Iterator<OPMEventClass> iterator = eventClassList.iterator() ;
		while (iterator.hasNext()) {
			OPMEventClass ec = iterator.next() ;
			if (ec.name.equalsIgnoreCase(countName)) {
				return ec.getEvent() ;
			}
		}
		// -1 signals that no name matched; callers cannot tell this apart from an event whose id
		// is -1.
		return -1 ;
	}

	/**
	 * @return Returns the spuCyclesEventID.
	 */
	public int getSpuCyclesEventID() {
		return spuCyclesEventID;
	}

	/**
	 * @param spuCyclesEventID The spuCyclesEventID to set.
	 */
	public void setSpuCyclesEventID(int spuCyclesEventID) {
		this.spuCyclesEventID = spuCyclesEventID;
	}

	public int getCpuNum() {
		return cpuNum;
	}

	public void setCpuNum(int cpuNum) {
		this.cpuNum = cpuNum;
	}

	public int[] getProfiledCPUs() {
		return profiledCPUs;
	}

	public void setProfiledCPUs(int[] profiledCPUs) {
		this.profiledCPUs = profiledCPUs;
	}

}
