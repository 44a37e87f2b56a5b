package com.ibm.etools.websphere.tools.servers.util;

/**
 * Feeds data into a stream; implementations receive it in chunks as it arrives.
 */
public interface DataListener 
{
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	/**
	 * Add some more input data to the input stream.
	 * @param data byte[]
	 */
	public void addString(byte[] data);

	/**
	 * Add some more input data to the input stream.
	 * @param data String
	 */
	public void addString(String data);
}
