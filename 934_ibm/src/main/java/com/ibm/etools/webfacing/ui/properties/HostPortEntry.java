/*
 * Holds one host entry as it was first read (id, host, port) and as updated (host, port), together
 * with an action flag and a use count. All fields are package-visible and are set through the
 * constructor or the setters. clone makes a shallow copy, so a caller can keep a snapshot of an
 * entry before changing it.
 */
package com.ibm.etools.webfacing.ui.properties;

public class HostPortEntry implements Cloneable{
	public static final String copyRight = new String("(C) Copyright Sample Software Co. 2003 all rights reserved");
	String originalHostId;
	String originalHost;
	String originalPort;
	String updatedHost;
	String updatedPort;
	String action;
	int useCount;

/**
 * Arguments are stored exactly as given, with no null or format checks.
 */
public HostPortEntry(String hostId, String origHost, String origPort, String updHost, String updPort, String flag, int _useCount) {
	originalHostId = hostId;
	originalHost = origHost;
	originalPort = origPort;
	updatedHost = updHost;
	updatedPort = updPort;
	action = flag;
	useCount = _useCount;
}

public String getOriginalHost() {
	return originalHost;
}

public String getOriginalHostId() {
	return originalHostId;
}

public String getOriginalPort() {
	return originalPort;
}

public String getUpdatedHost() {
	return updatedHost;
}

public String getUpdatedPort() {
	return updatedPort;
}

public void setOriginalHost(String string) {
	originalHost = string;
}

public void setOriginalHostId(String string) {
	originalHostId = string;
}

public void setOriginalPort(String string) {
	originalPort = string;
}

public void setUpdatedHost(String string) {
	updatedHost = string;
}

public void setUpdatedPort(String string) {
	updatedPort = string;
}

public String getAction() {
	return action;
}

public void setAction(String string) {
	action= string;
}

public int getUseCount() {
	return useCount;
}

public void setUseCount(int i) {
	useCount= i;
}
/**
 * Override the clone method
 */
public Object clone(){
	try {
		return super.clone();
	}
	catch (CloneNotSupportedException e){
	// This should not happen since we are cloneable.
	}
	// This is reached only if Object.clone throws CloneNotSupportedException, which cannot happen
	// here because the class implements Cloneable.
	return null;
}
}
