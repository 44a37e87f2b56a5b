/*
 * Holds one symbol's sample data as plain fields that other classes in this package read directly.
 */
package com.ibm.etools.multicore.tuning.data.oprofile;

/**
 * Symbol related information from the original OProfile XML report. 
 *
 */
public class OPMSymbol {

	int process ;
	int thread ;
	int module ;
	float ticks ;
	float [] counterTicks = null ;
	boolean merged ;
	int coreId ;

	OPMSymbol(int process, int thread, int module, float ticks, float [] counterTicks, boolean merged, int coreId) {
		this.process = process ;
		this.thread = thread ;
		this.module = module ;
		this.ticks = ticks ;
		// Copies the array so that later changes to the caller's array do not alter this symbol; a
		// null array throws NullPointerException.
		this.counterTicks = new float [counterTicks.length] ;
		System.arraycopy(counterTicks, 0, this.counterTicks, 0, counterTicks.length) ;
		this.merged = merged ;
		this.coreId = coreId ;
	}
}
