/*
 * Holds the id, host name, port, SSL flag and external flag of an HTTP transport. The values are
 * either read from an HTTPTransport model object when the holder is built or passed in directly.
 * The getters and setters then read and replace each field with no checks, so the holder keeps
 * whatever it was last given.
 */
package com.ibm.etools.websphere.tools.util;

import com.ibm.ejs.models.base.config.applicationserver.HTTPTransport;
import com.ibm.ejs.models.base.config.applicationserver.gen.HTTPTransportGen;
import com.ibm.ejs.models.base.config.applicationserver.gen.TransportGen;

/**
 * This class is a utility class that contains attributes of the HTTP Transport configuration.
 */

public class HttpTransportInfo {

	public final static String copyright = "(c) Copyright IBM Corporation 2001.";

	private String id;
	private String hostName;
	/**
	 * The port is an Integer object, so it can be null; getPort returns it as it is.
	 */
	private Integer port;
	private boolean isSslEnabled;
	private boolean isExternal;
	
/**
 * Class constructor.
 *
 */
public HttpTransportInfo(HTTPTransport httpTransport) {
	super();

	// Each value is read once, here, by casting the model object to HTTPTransportGen or
	// TransportGen; an object of neither type throws ClassCastException.
	this.id 	      =	((HTTPTransportGen) httpTransport).getRefId();
	this.hostName	  = ((TransportGen) httpTransport).getHostname();
	this.port		  = ((TransportGen) httpTransport).getPort();
	this.isSslEnabled = ((HTTPTransportGen) httpTransport).isSslEnabled();
	this.isExternal	  = ((TransportGen) httpTransport).isExternal();	
}
/**
 * Class constructor.
 *
 */
public HttpTransportInfo(String id, String hostName, Integer port, boolean isSslEnabled, boolean isExternal) {
	super();

	// Arguments are stored unchecked, so null ids, host names or ports are kept as given.
	this.id 		  = id;
	this.hostName     = hostName;
	this.port	 	  = port;
	this.isSslEnabled = isSslEnabled;	
	this.isExternal   = isExternal;
}
/**
 * getHostName method.
 */
public String getHostName() {
	return this.hostName;
}
/**
 * getId method.
 */
public String getId() {
	return this.id;
}
/**
 *	getIsExternal method.
 */
public boolean getIsExternal() {
	return this.isExternal;
}
/**
 * getIsSslEnabled method.
 */
public boolean getIsSslEnabled() {
	return this.isSslEnabled;
}
/**
 * getPort method.
 */
public Integer getPort() {
	return this.port;
}
/**
 * setHostName method.
 */
public void setHostName(String hostName) {
	this.hostName = hostName;
}
/**
 * setId method.
 */
public void setId(String id) {
	this.id = id;
}	
/**
 *	setIsExternal method.
 */
public void setIsExternal(boolean isExternal) {
	this.isExternal = isExternal;
}
/**
 * setIsSslEnabled method.
 */
public void setIsSslEnabled(boolean isSslEnabled) {
	this.isSslEnabled = isSslEnabled;
}
/**
 * setPort method.
 */
public void setPort(Integer port) {
	this.port = port;
}
}
