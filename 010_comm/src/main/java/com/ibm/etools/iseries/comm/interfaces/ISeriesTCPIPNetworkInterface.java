/*
 * Holds one network interface entry as string fields and an int status code, each set and read on
 * its own; getTCPIPAddress is a second name for the internet address.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * A TCP/IP network interface of a system, as the list network interfaces API returns it.
 */
public class ISeriesTCPIPNetworkInterface
{
	/**
	 * The same field that getTCPIPAddress returns, so setInternetAddress changes both results.
	 */
	private String internetAddress;
	private String networkAddress;
	private String subnetMask;
	private String lineDescription;
	/**
	 * An int code stored as given; 0 until set.
	 */
	private int interfaceStatus;

	public String getInternetAddress()
	{
		return internetAddress;
	}

	public void setInternetAddress(String internetAddress)
	{
		this.internetAddress = internetAddress;
	}

	public String getNetworkAddress()
	{
		return networkAddress;
	}

	public void setNetworkAddress(String networkAddress)
	{
		this.networkAddress = networkAddress;
	}

	public String getSubnetMask()
	{
		return subnetMask;
	}

	public void setSubnetMask(String subnetMask)
	{
		this.subnetMask = subnetMask;
	}

	public String getLineDescription()
	{
		return lineDescription;
	}

	public void setLineDescription(String lineDescription)
	{
		this.lineDescription = lineDescription;
	}

	public int getInterfaceStatus()
	{
		return interfaceStatus;
	}

	public void setInterfaceStatus(int interfaceStatus)
	{
		this.interfaceStatus = interfaceStatus;
	}

	/** The interface's TCP/IP address (as getInternetAddress). */
	public String getTCPIPAddress()
	{
		// Reads the field directly rather than calling getInternetAddress, so a subclass that
		// overrides that getter does not change this result.
		return internetAddress;
	}
}
