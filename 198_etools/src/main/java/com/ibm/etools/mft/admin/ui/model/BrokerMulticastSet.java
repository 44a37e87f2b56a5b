/*
 * Holds one broker's multicast settings for an admin console model, mostly as strings, and lets an
 * editor read and write each one either through its own getter and setter or by a
 * "broker.multicast.*" key through getEditedProperty and setEditedProperty. Defaults come from
 * field initializers, while the address range and the two object-valued settings are built by
 * their getters on first read. Every string setter stores "" in place of null, so together with
 * those lazy defaults no string getter returns null. copy builds a new instance by feeding the
 * current values back through the setters.
 */
package com.ibm.etools.mft.admin.ui.model;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.ui.IPropertiesConstants;

/**
 * Each instance is an independent set of values and nothing is validated on the way in, so a port,
 * size or time field can hold any text, including "".
 */
public class BrokerMulticastSet implements IAdminConsoleConstants, IPropertiesConstants {

public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Kept as text rather than a boolean; getEditedProperty returns it unchanged under
	 * "broker.multicast.enable", so values other than "true" or "false" pass through unchecked.
	 */
	private String ivMulticastEnabled = "false"; // configurable
	/**
	 * Starts null and is filled with the default by getMulticastAdRange on first read; after any
	 * setter call it is never null again, because null input becomes "".
	 */
	private String ivMulticastAdRange;
	private String ivMulticastDataPort = "34343"; // configurable
	private String ivMulticastPacketSize = "7000"; // configurable
	private String ivMulticastHbtTimeout = "20"; // configurable
	private String ivMulticastTTL = "1"; // configurable
	private String ivMulticastInterface = "None"; // configurable

	/**
	 * Starts null and is created by getMulticastOverlap on first read; copy can leave the same
	 * instance held by two sets.
	 */
	private MulticastOverlappingTopic ivMulticastOverlap; // configurable

	private String ivMulticastMaxKeyAge = "360"; // configurable
	private MulticastTransRateLimit ivMulticastTRL; // configurable
	/**
	 * Unlike its neighbours this defaults to "", so a fresh set reports an empty value for this
	 * key rather than a number.
	 */
	private String ivMulticastTRLKbp = ""; // configurable
	private String ivMulticastBackoffTime = "100"; // configurable
	private String ivMulticastCheckPeriod = "300"; // configurable
	private String ivMulticastPacketBuffer = "500"; // configurable
	private String ivMulticastSocketBuffer = "3000"; // configurable
	private String ivMulticastCleanTime = "7"; // configurable
	private String ivMulticastHistoSize = "60000"; // configurable
	private String ivMulticastAccuTime = "500"; // configurable


	public String getMulticastEnabled() {
		return ivMulticastEnabled;
	}

	public void setMulticastEnabled( String newValue ) {
		// Null becomes "" here and in every other string setter, which keeps the string getters
		// from returning null.
		ivMulticastEnabled = (newValue!=null) ? newValue : "";
	}

	public String getMulticastAdRange() {
		// The default is written into the field once, so later reads return the same string, and a
		// later set with null yields "" rather than bringing the default back.
		if (ivMulticastAdRange == null) {
			StringBuffer sb = new StringBuffer();
			// default address range, formatted as "low;high"
			sb.append("224.0.0.0");
			sb.append(";");
			sb.append("239.255.255.255");
			ivMulticastAdRange = sb.toString();
		}
		return ivMulticastAdRange;
	}

	public void setMulticastAdRange( String newValue ) {
		ivMulticastAdRange = (newValue!=null) ? newValue : "";
	}

	public String getMulticastDataPort() {
		return ivMulticastDataPort;
	}

	public void setMulticastDataPort( String newValue ) {
		ivMulticastDataPort = (newValue!=null) ? newValue : "";
	}

	public String getMulticastPacketSize() {
		return ivMulticastPacketSize;
	}

	public void setMulticastPacketSize( String newValue ) {
		ivMulticastPacketSize = (newValue!=null) ? newValue : "";
	}

	public String getMulticastHbtTimeout() {
		return ivMulticastHbtTimeout;
	}

	public void setMulticastHbtTimeout( String newValue ) {
		ivMulticastHbtTimeout = (newValue!=null) ? newValue : "";
	}

	public String getMulticastTTL() {
		return ivMulticastTTL;
	}

	public void setMulticastTTL( String newValue ) {
		ivMulticastTTL = (newValue!=null) ? newValue : "";
	}

	public String getMulticastInterface() {
		return ivMulticastInterface;
	}

	public void setMulticastInterface( String newValue ) {
		ivMulticastInterface = (newValue!=null) ? newValue : "";
	}

	public MulticastOverlappingTopic getMulticastOverlap() {
		// A null left by the initial state or by setMulticastOverlap(null) is replaced here by a
		// new default object, which then stays in the field for later reads.
		if (ivMulticastOverlap == null) {
			ivMulticastOverlap = new MulticastOverlappingTopic();
		}
		return ivMulticastOverlap;
	}

	public void setMulticastOverlap( MulticastOverlappingTopic newValue ) {
		// No verification; null is allowed and is replaced by a default on the next get.
		ivMulticastOverlap = newValue;
	}

	public String getMulticastMaxKeyAge() {
		return ivMulticastMaxKeyAge;
	}

	public void setMulticastMaxKeyAge( String newValue ) {
		ivMulticastMaxKeyAge = (newValue!=null) ? newValue : "";
	}

	public MulticastTransRateLimit getMulticastTRL() {
		// Same lazy default as the overlap setting: a null field is replaced by a new default
		// object that stays in the field.
		if (ivMulticastTRL == null) {
			ivMulticastTRL = new MulticastTransRateLimit();
		}
		return ivMulticastTRL;
	}

	public void setMulticastTRL( MulticastTransRateLimit newValue ) {
		// No verification; null is allowed and is replaced by a default on the next get.
		ivMulticastTRL = newValue;
	}

	public String getMulticastTRLKbp() {
		return ivMulticastTRLKbp;
	}

	public void setMulticastTRLKbp( String newValue ) {
		ivMulticastTRLKbp = (newValue!=null) ? newValue : "";
	}

	public String getMulticastBackoffTime() {
		return ivMulticastBackoffTime;
	}

	public void setMulticastBackoffTime( String newValue ) {
		ivMulticastBackoffTime = (newValue!=null) ? newValue : "";
	}

	public String getMulticastCheckPeriod() {
		return ivMulticastCheckPeriod;
	}

	public void setMulticastCheckPeriod( String newValue ) {
		ivMulticastCheckPeriod = (newValue!=null) ? newValue : "";
	}

	public String getMulticastPacketBuffer() {
		return ivMulticastPacketBuffer;
	}

	public void setMulticastPacketBuffer( String newValue ) {
		ivMulticastPacketBuffer = (newValue!=null) ? newValue : "";
	}

	public String getMulticastSocketBuffer() {
		return ivMulticastSocketBuffer;
	}

	public void setMulticastSocketBuffer( String newValue ) {
		ivMulticastSocketBuffer = (newValue!=null) ? newValue : "";
	}

	public String getMulticastCleanTime() {
		return ivMulticastCleanTime;
	}

	public void setMulticastCleanTime( String newValue ) {
		ivMulticastCleanTime = (newValue!=null) ? newValue : "";
	}

	public String getMulticastHistoSize() {
		return ivMulticastHistoSize;
	}

	public void setMulticastHistoSize( String newValue ) {
		ivMulticastHistoSize = (newValue!=null) ? newValue : "";
	}

	public String getMulticastAccuTime() {
		return ivMulticastAccuTime;
	}

	public void setMulticastAccuTime( String newValue ) {
		ivMulticastAccuTime = (newValue!=null) ? newValue : "";
	}

/**
 * The string fields of the new set hold the same values as this one's; strings are immutable, so
 * later changes to either set cannot leak into the other through those fields.
 */
public BrokerMulticastSet copy(){

	BrokerMulticastSet newBrokerMulticastSet = new BrokerMulticastSet();

	newBrokerMulticastSet.setMulticastEnabled(ivMulticastEnabled);
	// Goes through the getter rather than the field: if the range was never read the field is
	// still null, and passing null to the setter would store "" and drop the default range from
	// the copy.
	newBrokerMulticastSet.setMulticastAdRange(getMulticastAdRange());
	newBrokerMulticastSet.setMulticastDataPort(ivMulticastDataPort);
	newBrokerMulticastSet.setMulticastPacketSize(ivMulticastPacketSize);
	newBrokerMulticastSet.setMulticastHbtTimeout(ivMulticastHbtTimeout);
	newBrokerMulticastSet.setMulticastTTL(ivMulticastTTL);
	newBrokerMulticastSet.setMulticastInterface(ivMulticastInterface);
	// The overlap object is passed by reference, so the copy and this set hold the same instance;
	// if this set's field is still null, the copy gets null and later builds its own default on
	// first read.
	newBrokerMulticastSet.setMulticastOverlap(ivMulticastOverlap);
	newBrokerMulticastSet.setMulticastMaxKeyAge(ivMulticastMaxKeyAge);
	// Shared by reference in the same way as the overlap object.
	newBrokerMulticastSet.setMulticastTRL(ivMulticastTRL);
	newBrokerMulticastSet.setMulticastTRLKbp(ivMulticastTRLKbp);
	newBrokerMulticastSet.setMulticastBackoffTime(ivMulticastBackoffTime);
	newBrokerMulticastSet.setMulticastCheckPeriod(ivMulticastCheckPeriod);
	newBrokerMulticastSet.setMulticastPacketBuffer(ivMulticastPacketBuffer);
	newBrokerMulticastSet.setMulticastSocketBuffer(ivMulticastSocketBuffer);
	newBrokerMulticastSet.setMulticastCleanTime(ivMulticastCleanTime);
	newBrokerMulticastSet.setMulticastHistoSize(ivMulticastHistoSize);
	newBrokerMulticastSet.setMulticastAccuTime(ivMulticastAccuTime);

	return newBrokerMulticastSet;
}

/**
 * Looks up one setting by its key; an unknown or null key matches no branch and yields "". The two
 * object-valued settings are read through their lazy getters, so a fresh set never dereferences a
 * null field here and returns the getInternalValue text of a default object.
 */
public String getEditedProperty(String propertyName) {
	String retVal = "";

	if ("broker.multicast.enable".equals(propertyName))
		retVal = getMulticastEnabled();
	else if ("broker.multicast.addressrange".equals(propertyName))
		retVal = getMulticastAdRange();
	else if ("broker.multicast.dataport".equals(propertyName))
		retVal = getMulticastDataPort();
	else if ("broker.multicast.packetsize".equals(propertyName))
		retVal = getMulticastPacketSize();
	else if ("broker.multicast.hbtimeout".equals(propertyName))
		retVal = getMulticastHbtTimeout();
	else if ("broker.multicast.ttl".equals(propertyName))
		retVal = getMulticastTTL();
	else if ("broker.multicast.interface".equals(propertyName))
		retVal = getMulticastInterface();
	else if ("broker.multicast.overlappingtopic".equals(propertyName))
		retVal = getMulticastOverlap().getInternalValue();
	else if ("broker.multicast.maxkeyage".equals(propertyName))
		retVal = getMulticastMaxKeyAge();
	else if ("broker.multicast.limittransrate".equals(propertyName))
		retVal = getMulticastTRL().getInternalValue();
	else if ("broker.multicast.transratelimitkbp".equals(propertyName))
		retVal = getMulticastTRLKbp();
	else if ("broker.multicast.backofftime".equals(propertyName))
		retVal = getMulticastBackoffTime();
	else if ("broker.multicast.nackcheckperiod".equals(propertyName))
		retVal = getMulticastCheckPeriod();
	else if ("broker.multicast.packetbuffers".equals(propertyName))
		retVal = getMulticastPacketBuffer();
	else if ("broker.multicast.socketbuffersize".equals(propertyName))
		retVal = getMulticastSocketBuffer();
	else if ("broker.multicast.historycleaningtime".equals(propertyName))
		retVal = getMulticastCleanTime();
	else if ("broker.multicast.minimalhistorysize".equals(propertyName))
		retVal = getMulticastHistoSize();
	else if ("broker.multicast.nackaccumulationtime".equals(propertyName))
		retVal = getMulticastAccuTime();

	// retVal keeps its starting "" when no key matched.
	return retVal;
}

/**
 * Uses the same keys as getEditedProperty; an unknown or null key is silently ignored. For the
 * overlapping-topic and rate-limit keys a new object is built from the text on every call, which
 * replaces the field rather than changing the instance a copy may share.
 */
public void setEditedProperty(String propertyName, String propertyValue) {
	if ("broker.multicast.enable".equals(propertyName))
		setMulticastEnabled(propertyValue);
	else if ("broker.multicast.addressrange".equals(propertyName))
		setMulticastAdRange(propertyValue);
	else if ("broker.multicast.dataport".equals(propertyName))
		setMulticastDataPort(propertyValue);
	else if ("broker.multicast.packetsize".equals(propertyName))
		setMulticastPacketSize(propertyValue);
	else if ("broker.multicast.hbtimeout".equals(propertyName))
		setMulticastHbtTimeout(propertyValue);
	else if ("broker.multicast.ttl".equals(propertyName))
		setMulticastTTL(propertyValue);
	else if ("broker.multicast.interface".equals(propertyName))
		setMulticastInterface(propertyValue);
	else if ("broker.multicast.overlappingtopic".equals(propertyName))
		setMulticastOverlap(new MulticastOverlappingTopic(propertyValue));
	else if ("broker.multicast.maxkeyage".equals(propertyName))
		setMulticastMaxKeyAge(propertyValue);
	else if ("broker.multicast.limittransrate".equals(propertyName))
		setMulticastTRL(new MulticastTransRateLimit(propertyValue));
	else if ("broker.multicast.transratelimitkbp".equals(propertyName))
		setMulticastTRLKbp(propertyValue);
	else if ("broker.multicast.backofftime".equals(propertyName))
		setMulticastBackoffTime(propertyValue);
	else if ("broker.multicast.nackcheckperiod".equals(propertyName))
		setMulticastCheckPeriod(propertyValue);
	else if ("broker.multicast.packetbuffers".equals(propertyName))
		setMulticastPacketBuffer(propertyValue);
	else if ("broker.multicast.socketbuffersize".equals(propertyName))
		setMulticastSocketBuffer(propertyValue);
	else if ("broker.multicast.historycleaningtime".equals(propertyName))
		setMulticastCleanTime(propertyValue);
	else if ("broker.multicast.minimalhistorysize".equals(propertyName))
		setMulticastHistoSize(propertyValue);
	else if ("broker.multicast.nackaccumulationtime".equals(propertyName))
		setMulticastAccuTime(propertyValue);
}

}
