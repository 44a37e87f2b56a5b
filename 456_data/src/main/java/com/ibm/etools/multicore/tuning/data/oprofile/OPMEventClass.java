package com.ibm.etools.multicore.tuning.data.oprofile;

/**
 * Meta data for event class.
 * 
 *
 */
public class OPMEventClass {
	
	private int cpu = 0 ;
	/**
	 * Package-private so OPMHeader can read name directly.
	 */
	int event = 0 ;
	int mask = 0 ;
	String name = "" ;
	
	/**
	 * Constructor.
	 * @param classname Name for this class.
	 * @param cpuNum Number of CPU for this event class. 
	 * @param eventNum Event ID for this event class.
	 * @param maskNum Mask for this event class.
	 */
	public OPMEventClass(String classname, int cpuNum, int eventNum, int maskNum) {
		this.name = classname ;
		this.cpu = cpuNum ;
		this.event = eventNum ;
		this.mask = maskNum ;
	}

	/**
	 * @return Returns the cpu.
	 */
	public int getCpu() {
		return cpu;
	}

	/**
	 * @return Returns the event.
	 */
	public int getEvent() {
		return event;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

}
