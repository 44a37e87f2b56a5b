package com.ibm.etools.umlx.udp.log.data;

/**
 * This class is a common class for all tracing events generated when udp is running. 
 * In most of the cases, tracing is not desirable. By default, all tracing activity is
 * inactive.
 * 
 *
 */
public class Trace extends LogData {

	// No fields, this is just a class to extend
	
}
