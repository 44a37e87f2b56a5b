package com.ibm.etools.multicore.tuning.data.oprofile;

/**
 * Meta data for event setup.
 * 
 * 
 */
public class OPMEventSetup {
	
	private String eventname = null ;
	private int id = 0 ;
	private int setupcount = 0 ;
	private String unitmask = null ;

	/**
	 * Constructor.
	 * @param name
	 * @param eventid
	 * @param mask
	 * @param count
	 */
	public OPMEventSetup(String name, int eventid, String mask, int count) {
		this.eventname = name ;
		this.id = eventid ;
		this.unitmask = mask ;
		this.setupcount = count ;
	}

	/**
	 * @return Returns the eventname.
	 */
	public String getEventname() {
		return eventname;
	}

	/**
	 * @return Returns the id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return Returns the setupcount.
	 */
	public int getSetupcount() {
		return setupcount;
	}

	/**
	 * @return Returns the unitmask.
	 */
	public String getUnitmask() {
		return unitmask;
	}

}
