/*
 * Name prefix and .txt extension for conversion log files.
 */
package com.ibm.etools.mft.map.msgmap.convert;

public interface IMsgmapConverterConstants {
	public static final String LogFilePrefix = "log_convert_msgmaps_";	
	public static final String LogFileExtension = ".txt";
}
