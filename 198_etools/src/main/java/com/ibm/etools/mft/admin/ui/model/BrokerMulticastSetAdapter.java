/*
 * Holds a broker's twenty multicast settings as editable text, or as small wrapper objects for the
 * QOS, security, overlapping-topic and rate-limit choices. Values come in from a
 * BrokerProxy.MulticastParameterSet through the second constructor, or from a parent element's
 * edited properties through setProperty. They go out to that parent through setEditedProperties,
 * by key through getProperty, or back into a parameter set through updateArtifact. The same twenty
 * "broker.multicast.*" keys link all these paths, so a key renamed in one method must be renamed
 * in every one of them and in BrokerPropertiestList.MULTICAST. Numbers are kept as decimal text
 * and are only parsed back in updateArtifact.
 */
package com.ibm.etools.mft.admin.ui.model;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.CMPArtifactAdapter;
import com.ibm.etools.mft.admin.ui.IPropertiesConstants;

public class BrokerMulticastSetAdapter extends CMPArtifactAdapter
		implements IAdminConsoleConstants, IPropertiesConstants {

	public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)"
			+ "Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users "
			+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Corp.";

	/**
	 * The field initializers are the values seen after the no-argument constructor; the
	 * parameter-set constructor overwrites every one of them. Flags are held as "true"/"false"
	 * text and numbers as decimal text.
	 */
	private String ivMulticastEnabled = "false";
	/**
	 * Left null on purpose; getMulticastAdRange fills in the default range the first time it is
	 * read.
	 */
	private String ivMulticastAdRange;
	private String ivMulticastDataPort = "34343";
	private String ivMulticastPacketSize = "7000";
	private String ivMulticastHbtTimeout = "20";
	private String ivMulticastTTL = "1";
	private String ivMulticastInterface = "None";
	/**
	 * Each wrapper is built from its raw internal value. If a setter later stores null, the getter
	 * recreates the wrapper with its no-argument constructor.
	 */
	private MulticastQualityOfSecurity ivMulticastQOS = new MulticastQualityOfSecurity("true");
	private MulticastSecurity ivMulticastSecurity = new MulticastSecurity("true");
	/**
	 * Overlapping-topic behaviour starts as the integer 0 in text form, "0".
	 */
	private MulticastOverlappingTopic ivMulticastOverlap = new MulticastOverlappingTopic(new Integer(0).toString());
	private String ivMulticastMaxKeyAge = "360";
	private MulticastTransRateLimit ivMulticastTRL = new MulticastTransRateLimit("Disabled");
	/**
	 * Empty means no rate was given; updateArtifact writes an empty value as 10 instead of parsing
	 * it.
	 */
	private String ivMulticastTRLKbp = "";
	private String ivMulticastBackoffTime = "100";
	private String ivMulticastCheckPeriod = "300";
	private String ivMulticastPacketBuffer = "500";
	private String ivMulticastSocketBuffer = "3000";
	private String ivMulticastCleanTime = "7";
	private String ivMulticastHistoSize = "60000";
	private String ivMulticastAccuTime = "500";
	/**
	 * The parameter set this adapter was built from; only the parameter-set constructor assigns
	 * it, so it is null after the no-argument constructor.
	 */
	private BrokerProxy.MulticastParameterSet ivartifact;

	/**
	 * Every field keeps its initializer default, for example data port "34343" and packet size
	 * "7000".
	 */
	public BrokerMulticastSetAdapter() {
	}

	/**
	 * Converts each field of ms to text, so a data port of 34343 becomes "34343" and a true enable
	 * flag becomes "true". ms is dereferenced at once, so it must not be null.
	 */
	public BrokerMulticastSetAdapter(BrokerProxy.MulticastParameterSet ms) {
		ivartifact = ms;

		ivMulticastEnabled = new Boolean(ms.multicastEnable).toString();

		//let getter method create the default if its null
		ivMulticastAdRange = ms.multicastAddressRange;

		ivMulticastDataPort = new Integer(ms.multicastDataPort).toString();
		ivMulticastPacketSize = new Integer(ms.multicastPacketSizeByte).toString();
		ivMulticastHbtTimeout = new Integer(ms.multicastHeartbeatTimeoutSec).toString();
		ivMulticastTTL = new Integer(ms.multicastMcastSocketTTL).toString();
		// The interface text is copied unchanged, so the "None" default is replaced by whatever
		// the set holds.
		ivMulticastInterface = ms.multicastInterface;
		// The default QOS and security flags become "true" or "false" text before wrapping, which
		// is the same form as the "true" field defaults.
		ivMulticastQOS = new MulticastQualityOfSecurity(new Boolean(ms.multicastDefaultQOS).toString());
		ivMulticastSecurity = new MulticastSecurity(new Boolean(ms.multicastDefaultSecurity).toString());
		ivMulticastOverlap = new MulticastOverlappingTopic(new Integer(ms.multicastOverlappingTopicBehaviour).toString());
		ivMulticastMaxKeyAge = new Integer(ms.multicastMaxKeyAge).toString();
		// The rate-limit mode is passed to its wrapper without conversion, unlike the other three
		// wrappers, which receive Boolean or Integer text.
		ivMulticastTRL = new MulticastTransRateLimit(ms.multicastLimitTransRate);
		ivMulticastTRLKbp = new Integer(ms.multicastTransRateLimitKbp).toString();
		ivMulticastBackoffTime = new Integer(ms.multicastBackoffTimeMillis).toString();
		ivMulticastCheckPeriod = new Integer(ms.multicastNackCheckPeriod).toString();
		ivMulticastPacketBuffer = new Integer(ms.multicastPacketBuffers).toString();
		ivMulticastSocketBuffer = new Integer(ms.multicastSocketBufferSizeKByte).toString();
		ivMulticastCleanTime = new Integer(ms.multicastHistoryCleaningTime).toString();
		ivMulticastHistoSize = new Integer(ms.multicastMinimalHistorySizeKBytes).toString();
		ivMulticastAccuTime = new Integer(ms.multicastNackAccumulationTimeMillis).toString();

	}

	public String getMulticastEnabled() {
		return ivMulticastEnabled;
	}

	public void setMulticastEnabled(String multicastEnabled) {
		this.ivMulticastEnabled = multicastEnabled;
	}
	public String getMulticastAdRange() {
		//lazily create the default
		if (ivMulticastAdRange == null) {
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("224.0.0.0");
			sbuf.append(";");
			sbuf.append("239.255.255.255");
			ivMulticastAdRange = sbuf.toString();
		}

		return ivMulticastAdRange;
	}

	public void setMulticastAdRange(String multicastMinAdRange) {
		this.ivMulticastAdRange = multicastMinAdRange;
	}
	public String getMulticastDataPort() {
		return ivMulticastDataPort;
	}

	public void setMulticastDataPort(String multicastMinDataPort) {
		this.ivMulticastDataPort = multicastMinDataPort;
	}
	public String getMulticastPacketSize() {
		return ivMulticastPacketSize;
	}

	public void setMulticastPacketSize(String multicastPacketSize) {
		this.ivMulticastPacketSize = multicastPacketSize;
	}
	public String getMulticastHbtTimeout() {
		return ivMulticastHbtTimeout;
	}

	public void setMulticastHbtTimeout(String multicastHbtTimeout) {
		this.ivMulticastHbtTimeout = multicastHbtTimeout;
	}
	public String getMulticastTTL() {
		return ivMulticastTTL;
	}

	public void setMulticastTTL(String multicastTTL) {
		this.ivMulticastTTL = multicastTTL;
	}

	public String getMulticastInterface() {
		return ivMulticastInterface;
	}

	public void setMulticastInterface(String multicastInterface) {
		this.ivMulticastInterface = multicastInterface;
	}

	/**
	 * A null stored through setMulticastQOS is replaced here by the wrapper's no-argument default,
	 * and that default is kept.
	 */
	public MulticastQualityOfSecurity getMulticastQOS() {
		//lazily create the default
		if (ivMulticastQOS == null) {
			ivMulticastQOS = new MulticastQualityOfSecurity();
		}
		
		return ivMulticastQOS;
	}

	public void setMulticastQOS(MulticastQualityOfSecurity multicastQOS) {
		this.ivMulticastQOS = multicastQOS;
	}
	
	/**
	 * Same lazy default as getMulticastQOS, applied to a null security wrapper.
	 */
	public MulticastSecurity getMulticastSecurity() {
		//lazily create the default
		if (ivMulticastSecurity == null) {
			ivMulticastSecurity = new MulticastSecurity();
		}		
		return ivMulticastSecurity;
	}

	public void setMulticastSecurity(MulticastSecurity multicastSecurity) {
		this.ivMulticastSecurity = multicastSecurity;
	}

	public MulticastOverlappingTopic getMulticastOverlap() {
		//lazily create the default
		if (ivMulticastOverlap == null) {
			ivMulticastOverlap = new MulticastOverlappingTopic();
		}		
		return ivMulticastOverlap;
	}

	public void setMulticastOverlap(MulticastOverlappingTopic multicastOverlap) {
		this.ivMulticastOverlap = multicastOverlap;
	}

	public String getMulticastMaxKeyAge() {
		return ivMulticastMaxKeyAge;
	}

	public void setMulticastMaxKeyAge(String multicastMaxKeyAge) {
		this.ivMulticastMaxKeyAge = multicastMaxKeyAge;
	}

	/**
	 * Same lazy default, so setEditedProperties can call getInternalValue even after
	 * setMulticastTRL(null).
	 */
	public MulticastTransRateLimit getMulticastTRL() {
		//lazily create the default
		if (ivMulticastTRL == null) {
			ivMulticastTRL = new MulticastTransRateLimit();
		}
		
		return ivMulticastTRL;
	}

	public void setMulticastTRL(MulticastTransRateLimit multicastTRL) {
		this.ivMulticastTRL = multicastTRL;
	}

	public String getMulticastTRLKbp() {
		return ivMulticastTRLKbp;
	}

	public void setMulticastTRLKbp(String multicastTRLKbp) {
		this.ivMulticastTRLKbp = multicastTRLKbp;
	}

	public String getMulticastBackoffTime() {
		return ivMulticastBackoffTime;
	}

	public void setMulticastBackoffTime(String multicastBackoffTime) {
		this.ivMulticastBackoffTime = multicastBackoffTime;
	}

	public String getMulticastCheckPeriod() {
		return ivMulticastCheckPeriod;
	}

	public void setMulticastCheckPeriod(String multicastCheckPeriod) {
		this.ivMulticastCheckPeriod = multicastCheckPeriod;
	}

	public String getMulticastPacketBuffer() {
		return ivMulticastPacketBuffer;
	}

	public void setMulticastPacketBuffer(String multicastPacketBuffer) {
		this.ivMulticastPacketBuffer = multicastPacketBuffer;
	}

	public String getMulticastSocketBuffer() {
		return ivMulticastSocketBuffer;
	}

	public void setMulticastSocketBuffer(String multicastSocketBuffer) {
		this.ivMulticastSocketBuffer = multicastSocketBuffer;
	}

	public String getMulticastCleanTime() {
		return ivMulticastCleanTime;
	}

	public void setMulticastCleanTime(String multicastCleanTime) {
		this.ivMulticastCleanTime = multicastCleanTime;
	}

	public String getMulticastHistoSize() {
		return ivMulticastHistoSize;
	}

	public void setMulticastHistoSize(String multicastHistoSize) {
		this.ivMulticastHistoSize = multicastHistoSize;
	}

	public String getMulticastAccuTime() {
		return ivMulticastAccuTime;
	}

	public void setMulticastAccuTime(String multicastAccuTime) {
		this.ivMulticastAccuTime = multicastAccuTime;
	}

	/**
	 * Pushes every value into parent's edited properties under its key. It reads through the
	 * getters, so a null address range or null wrapper gets its default before it is written. A
	 * null parent makes the call do nothing; setProperty reads the same keys back.
	 */
	public void setEditedProperties(IMBDAElement parent)
		throws CMPAPIPropertyNotInitializedException {
		if (parent != null) {
			parent.setEditedProperty("broker.multicast.enable", getMulticastEnabled());
			parent.setEditedProperty("broker.multicast.addressrange", getMulticastAdRange());
			parent.setEditedProperty("broker.multicast.dataport", getMulticastDataPort());
			parent.setEditedProperty("broker.multicast.packetsize", getMulticastPacketSize());
			parent.setEditedProperty("broker.multicast.hbtimeout", getMulticastHbtTimeout());
			parent.setEditedProperty("broker.multicast.ttl", getMulticastTTL());
			parent.setEditedProperty("broker.multicast.interface", getMulticastInterface());
			// Wrappers are written as their internal value, the same text form their constructors
			// take in setProperty.
			parent.setEditedProperty("broker.multicast.qos", getMulticastQOS().getInternalValue());
			parent.setEditedProperty("broker.multicast.security", getMulticastSecurity().getInternalValue());
			parent.setEditedProperty("broker.multicast.overlappingtopic", getMulticastOverlap().getInternalValue());
			parent.setEditedProperty("broker.multicast.maxkeyage", getMulticastMaxKeyAge());
			parent.setEditedProperty("broker.multicast.limittransrate", getMulticastTRL().getInternalValue());
			parent.setEditedProperty("broker.multicast.transratelimitkbp", getMulticastTRLKbp());
			parent.setEditedProperty("broker.multicast.backofftime", getMulticastBackoffTime());
			parent.setEditedProperty("broker.multicast.nackcheckperiod", getMulticastCheckPeriod());
			parent.setEditedProperty("broker.multicast.packetbuffers", getMulticastPacketBuffer());
			parent.setEditedProperty("broker.multicast.socketbuffersize", getMulticastSocketBuffer());
			parent.setEditedProperty("broker.multicast.historycleaningtime", getMulticastCleanTime());
			parent.setEditedProperty("broker.multicast.minimalhistorysize", getMulticastHistoSize());
			parent.setEditedProperty("broker.multicast.nackaccumulationtime", getMulticastAccuTime());
		}
	}

	/**
	 * Returns one value by key. The key is compared with equals on the literal, so a null or
	 * unknown key gives null. Fields are read directly, without the getters' lazy defaults, so the
	 * address range is null until getMulticastAdRange or a setter fills it. Wrappers are reported
	 * by internal value.
	 */
	public String getProperty(String property) {
		String value = null;

		if ("broker.multicast.enable".equals(property)) {
			value = this.ivMulticastEnabled;
		} else if ("broker.multicast.addressrange".equals(property)) {
			value = this.ivMulticastAdRange;
		} else if ("broker.multicast.dataport".equals(property)) {
			value = this.ivMulticastDataPort;
		} else if ("broker.multicast.packetsize".equals(property)) {
			value = this.ivMulticastPacketSize;
		} else if ("broker.multicast.hbtimeout".equals(property)) {
			value = this.ivMulticastHbtTimeout;
		} else if ("broker.multicast.ttl".equals(property)) {
			value = this.ivMulticastTTL;
		} else if ("broker.multicast.interface".equals(property)) {
			value = this.ivMulticastInterface;
		} else if ("broker.multicast.qos".equals(property)) {
			value = this.ivMulticastQOS.getInternalValue();
		} else if ("broker.multicast.security".equals(property)) {
			value = this.ivMulticastSecurity.getInternalValue();
		} else if ("broker.multicast.overlappingtopic".equals(property)) {
			value = this.ivMulticastOverlap.getInternalValue();
		} else if ("broker.multicast.maxkeyage".equals(property)) {
			value = this.ivMulticastMaxKeyAge;
		} else if ("broker.multicast.limittransrate".equals(property)) {
			value = this.ivMulticastTRL.getInternalValue();
		} else if ("broker.multicast.transratelimitkbp".equals(property)) {
			value = this.ivMulticastTRLKbp;
		} else if ("broker.multicast.backofftime".equals(property)) {
			value = this.ivMulticastBackoffTime;
		} else if ("broker.multicast.nackcheckperiod".equals(property)) {
			value = this.ivMulticastCheckPeriod;
		} else if ("broker.multicast.packetbuffers".equals(property)) {
			value = this.ivMulticastPacketBuffer;
		} else if ("broker.multicast.socketbuffersize".equals(property)) {
			value = this.ivMulticastSocketBuffer;
		} else if ("broker.multicast.historycleaningtime".equals(property)) {
			value = this.ivMulticastCleanTime;
		} else if ("broker.multicast.minimalhistorysize".equals(property)) {
			value = this.ivMulticastHistoSize;
		} else if ("broker.multicast.nackaccumulationtime".equals(property)) {
			value = this.ivMulticastAccuTime;
		}

		return value;
	}

	/**
	 * The reverse of setEditedProperties: every field takes whatever parent.getEditedProperty
	 * returns for its key, and no default is applied here. Wrappers are rebuilt from their stored
	 * internal value. parent must not be null.
	 */
	public void setProperty(IMBDAElement parent) {

		ivMulticastEnabled = parent.getEditedProperty("broker.multicast.enable");
		ivMulticastAdRange = parent.getEditedProperty("broker.multicast.addressrange");
		ivMulticastDataPort = parent.getEditedProperty("broker.multicast.dataport");
		ivMulticastPacketSize = parent.getEditedProperty("broker.multicast.packetsize");
		ivMulticastHbtTimeout = parent.getEditedProperty("broker.multicast.hbtimeout");
		ivMulticastTTL = parent.getEditedProperty("broker.multicast.ttl");
		ivMulticastInterface = parent.getEditedProperty("broker.multicast.interface");
		ivMulticastQOS = new MulticastQualityOfSecurity(parent.getEditedProperty("broker.multicast.qos"));
		ivMulticastSecurity = new MulticastSecurity(parent.getEditedProperty("broker.multicast.security"));
		ivMulticastOverlap = new MulticastOverlappingTopic(parent.getEditedProperty("broker.multicast.overlappingtopic"));
		ivMulticastMaxKeyAge = parent.getEditedProperty("broker.multicast.maxkeyage");
		ivMulticastTRL = new MulticastTransRateLimit(parent.getEditedProperty("broker.multicast.limittransrate"));
		ivMulticastTRLKbp = parent.getEditedProperty("broker.multicast.transratelimitkbp");
		ivMulticastBackoffTime = parent.getEditedProperty("broker.multicast.backofftime");
		ivMulticastCheckPeriod = parent.getEditedProperty("broker.multicast.nackcheckperiod");
		ivMulticastPacketBuffer = parent.getEditedProperty("broker.multicast.packetbuffers");
		ivMulticastSocketBuffer = parent.getEditedProperty("broker.multicast.socketbuffersize");
		ivMulticastCleanTime = parent.getEditedProperty("broker.multicast.historycleaningtime");
		ivMulticastHistoSize = parent.getEditedProperty("broker.multicast.minimalhistorysize");
		ivMulticastAccuTime = parent.getEditedProperty("broker.multicast.nackaccumulationtime");
	}

	/**
	 * Writes the adapter's values into ms and returns that same object, changed in place. Number
	 * text goes through the Integer(String) constructor, so non-numeric text such as "abc" throws
	 * NumberFormatException. Flag text goes through Boolean(String), which gives true only for
	 * "true" in any case, so "yes" becomes false.
	 */
	public BrokerProxy.MulticastParameterSet updateArtifact(BrokerProxy.MulticastParameterSet ms) {
		ms.multicastEnable = new Boolean(ivMulticastEnabled);
		ms.multicastAddressRange = ivMulticastAdRange;
		ms.multicastDataPort = new Integer(ivMulticastDataPort);
		ms.multicastPacketSizeByte = new Integer(ivMulticastPacketSize);
		ms.multicastHeartbeatTimeoutSec = new Integer(ivMulticastHbtTimeout);
		ms.multicastMcastSocketTTL = new Integer(ivMulticastTTL);
		ms.multicastInterface = ivMulticastInterface;
		ms.multicastDefaultQOS = new Boolean(ivMulticastQOS.getInternalValue());
		ms.multicastDefaultSecurity = new Boolean(ivMulticastSecurity.getInternalValue());
		ms.multicastOverlappingTopicBehaviour = new Integer(ivMulticastOverlap.getInternalValue());
		ms.multicastMaxKeyAge = new Integer(ivMulticastMaxKeyAge);
		ms.multicastLimitTransRate = ivMulticastTRL.getInternalValue();

		// The empty default would make Integer("") throw, so an empty rate limit is written as 10
		// instead; any other text is parsed, for example "250" gives 250.
		if ("".equals(ivMulticastTRLKbp)) {
			ms.multicastTransRateLimitKbp = new Integer(10);
		} else {
			ms.multicastTransRateLimitKbp = new Integer(ivMulticastTRLKbp);
		}

		ms.multicastBackoffTimeMillis = new Integer(ivMulticastBackoffTime);
		ms.multicastNackCheckPeriod = new Integer(ivMulticastCheckPeriod);
		ms.multicastPacketBuffers = new Integer(ivMulticastPacketBuffer);
		ms.multicastSocketBufferSizeKByte = new Integer(ivMulticastSocketBuffer);
		ms.multicastHistoryCleaningTime = new Integer(ivMulticastCleanTime);
		ms.multicastMinimalHistorySizeKBytes = new Integer(ivMulticastHistoSize);
		ms.multicastNackAccumulationTimeMillis = new Integer(ivMulticastAccuTime);

		return ms;
	}

}
