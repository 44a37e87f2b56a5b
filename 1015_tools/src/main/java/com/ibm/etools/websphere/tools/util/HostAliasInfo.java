package com.ibm.etools.websphere.tools.util;

import com.ibm.ejs.models.base.config.applicationserver.HostAlias;
import com.ibm.ejs.models.base.config.applicationserver.gen.HostAliasGen;

/**
 * HostAliasInfo
 *
 * Holds the host name and port of a host alias.
 */
public class HostAliasInfo {

	public final static String copyright = "(c) Copyright IBM Corporation 2001.";

	private String hostName;
	private String portStr;

/**
 * Class constructor.
 *
 */
public HostAliasInfo(HostAlias hostAlias) {

	// The HostAlias must actually be a HostAliasGen, or this cast throws ClassCastException.
	this.hostName  = ((HostAliasGen) hostAlias).getHostname();
	// The port is kept as the string it was given; it is not parsed or validated here.
	this.portStr   = ((HostAliasGen) hostAlias).getPort();
}
/**
 * Class constructor.
 *
 */
public HostAliasInfo(String hostName, String portStr) {

	this.hostName  = hostName;
	this.portStr   = portStr;
}
/**
 * getHostName method.
 */
public String getHostName() {

	return this.hostName;
}
/**
 * getPortStr method.
 */
public String getPortStr() {

	return this.portStr;
}
/**
 * setHostName method.
 */
public void setHostName(String hostName) {

	this.hostName = hostName;
}
/**
 * setPortStr method.
 */
public void setPortStr(String portStr) {

	this.portStr = portStr;
}
}
