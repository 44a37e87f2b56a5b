/*
 * Lists target platforms for static data, each with an optional label for an ideal list and a
 * minimum list, and returns the ordered entries of either list.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata;

import com.ibm.etools.multicore.tuning.tools.nl.Messages;

public enum StaticDataPlatform {
	AUTO(Messages.NL_StaticDataPlatform_auto,Messages.NL_StaticDataPlatform_auto),
	PPC32(null,Messages.NL_StaticDataPlatform_ppc32),
	PPC64(null,Messages.NL_StaticDataPlatform_ppc64),
	BALANCED(Messages.NL_StaticDataPlatform_balanced,null),
	POWER5(Messages.NL_StaticDataPlatform_power5,Messages.NL_StaticDataPlatform_power5andLater),
	POWER6(Messages.NL_StaticDataPlatform_power6,Messages.NL_StaticDataPlatform_power6andLater),
	POWER7(Messages.NL_StaticDataPlatform_power7,Messages.NL_StaticDataPlatform_power7andLater),
	POWER8(Messages.NL_StaticDataPlatform_power8,Messages.NL_StaticDataPlatform_power8);

	public enum List {
		MIN,
		IDEAL;
	}

	private final String minDisplay;
	private final String idealDisplay;

	/**
	 * Arguments are ideal first, then minimum, the reverse of the field order; a null label marks
	 * a constant left out of that list, e.g. BALANCED has no minimum label and getMinList omits
	 * it.
	 */
	private StaticDataPlatform(String idealDisplay, String minDisplay){
		this.minDisplay = minDisplay;
		this.idealDisplay = idealDisplay;
	}

	public String getMinDisplay() {
		return minDisplay;
	}

	public String getIdealDisplay() {
		return idealDisplay;
	}

	/**
	 * Any value other than IDEAL gets the minimum label.
	 */
	public  String getDisplay(List list){
		switch (list){
		case IDEAL: return idealDisplay;
		case MIN: return minDisplay;
		default: return minDisplay;
		}
	}
	/**
	 * Returns a new array on each call, so callers may change it freely; PPC32 and PPC64 appear
	 * only here, BALANCED only in the ideal list.
	 */
	public static  StaticDataPlatform[] getMinList(){
		return new StaticDataPlatform[]{AUTO,PPC32,PPC64,POWER5,POWER6,POWER7,POWER8};
	}
	public static  StaticDataPlatform[] getIdealList(){
		return new StaticDataPlatform[]{AUTO,BALANCED, POWER5,POWER6,POWER7,POWER8};
	}
	public static  StaticDataPlatform[] getList(List list){
		switch (list){
		case IDEAL: return getIdealList();
		case MIN: return getMinList();
		default: return getMinList();
		}
	}

}
