/*
 * Static pass-throughs to the broker's PropertyParserHelper for multicast address range, interface
 * and group address properties. The three methods that build a property from its parts trace any
 * IllegalArgumentException and return an empty string instead. The three that split a property
 * into parts add no handling, so anything the library throws reaches the caller.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.common.PropertyParserHelper;
import com.ibm.etools.mft.admin.util.Trace;

public class CMPPropertyParserHelper 
{
	public static final String copyright = 
				"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
	/**
	 * An empty string means the parts were rejected, and the reason appears only in the trace
	 * output.
	 */
	public final static String getMulticastAddressRangePropertyFromElements(
			String mcastLowerAddress, String mcastLowerPort, String mcastUpperAddress, String mcastUpperPort)
	{
		try
		{
			return PropertyParserHelper.getMulticastAddressRangePropertyFromElements(
					mcastLowerAddress, mcastLowerPort, mcastUpperAddress, mcastUpperPort);
		}
		catch(IllegalArgumentException iae)
		{	
			Trace.trace("Exception in CMPPropertyParserHelper.getMulticastAddressRangePropertyFromElements", iae);
			return "";
		}
	}
	
	/**
	 * No catch here, unlike the builder methods; the array is exactly what the library returns.
	 */
	public final static String[] getMulticastAddressRangeElementsFromProperty(String ipRange)
	{
		return PropertyParserHelper.getMulticastAddressRangeElementsFromProperty(ipRange);
	}
	
	/**
	 * Same contract as the range builder: rejected parts give an empty string.
	 */
	public final static String getMulticastInterfacePropertyFromElements(String mcastSendAddress, String mcastSendPort)
	{
		try
		{
			return PropertyParserHelper.getMulticastInterfacePropertyFromElements(mcastSendAddress, mcastSendPort);
		}
		catch(IllegalArgumentException iae)
		{	
			Trace.trace("Exception in CMPPropertyParserHelper.getMulticastInterfacePropertyFromElements", iae);
			return "";
		}
	}
	
	public final static String[] getMulticastInterfaceElementsFromProperty(String multicastInterface)
	{
		return PropertyParserHelper.getMulticastInterfaceElementsFromProperty(multicastInterface);
	}
	
	public final static String getMulticastGroupAddressPropertyFromElements(String address, String port)
	{
		try
		{
			return PropertyParserHelper.getMulticastGroupAddressPropertyFromElements(address, port);
		}
		catch(IllegalArgumentException iae)
		{	
			Trace.trace("Exception in CMPPropertyParserHelper.getMulticastGroupAddressPropertyFromElements", iae);
			return "";
		}
	}
	
	public final static String[] getMulticastGroupAddressElementsFromProperty(String address)
	{
		return PropertyParserHelper.getMulticastGroupAddressElementsFromProperty(address);
	}

}
