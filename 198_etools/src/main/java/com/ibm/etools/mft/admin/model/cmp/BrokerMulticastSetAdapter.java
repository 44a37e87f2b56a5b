/*
 * Holds one broker's multicast settings, either at the defaults set in the field initializers or
 * copied from a MulticastParameterSet by the second constructor. Numeric and boolean settings are
 * kept as decimal or "true"/"false" strings, and choice-type settings are kept as artifact objects
 * whose getInternalValue() gives their string form. setEditedProperties pushes every value into an
 * IMBDAElement under a "broker.multicast.*" key, and getProperty answers single lookups by the
 * same keys plus two composite keys built by CMPPropertyParserHelper. The private fields change
 * only in their initializers, the constructor and the null fallbacks of four getters.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.BrokerProxy.MulticastParameterSet;
import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MulticastOverlappingTopic;
import com.ibm.etools.mft.admin.model.artifacts.MulticastProtocol;
import com.ibm.etools.mft.admin.model.artifacts.MulticastQualityOfSecurity;
import com.ibm.etools.mft.admin.model.artifacts.MulticastSecurity;
import com.ibm.etools.mft.admin.model.artifacts.MulticastTransRateLimit;

/**
 * Adds multicast parameter storage to CMPArtifactAdapter; the key strings used in
 * setEditedProperties and getProperty must stay identical, so adding a parameter means touching
 * the constructor, a getter and both methods.
 */
public class BrokerMulticastSetAdapter extends CMPArtifactAdapter
	implements IAdminConsoleConstants, IPropertiesConstants {

	public static final String copyright = "Licensed Material - Property of Example Vendor Corp. - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Every String field holds text ready to pass to setEditedProperty or return from getProperty,
	 * so no conversion happens at read time; these literals are what the no-argument constructor
	 * leaves in place.
	 */
	private String ivMulticastEnabled = "false"; //$NON-NLS-1$
	/**
	 * The four address defaults bound an IPv4 and an IPv6 range; getProperty can combine all four
	 * into one address-range value.
	 */
	private String ivMulticastIPv4MinAddress = "239.255.0.0"; //$NON-NLS-1$
	private String ivMulticastIPv4MaxAddress = "239.255.255.255"; //$NON-NLS-1$
	private String ivMulticastIPv6MinAddress = "ff02:0:0:0:0:0:0:1"; //$NON-NLS-1$
	private String ivMulticastIPv6MaxAddress = "ff02:ffff:ffff:ffff:ffff:ffff:ffff:ffff"; //$NON-NLS-1$
	private String ivMulticastDataPort = "34343"; //$NON-NLS-1$
	private String ivMulticastPacketSize = "7000"; //$NON-NLS-1$
	private String ivMulticastHbtTimeout = "20"; //$NON-NLS-1$
	private String ivMulticastTTL = "1"; //$NON-NLS-1$
	/**
	 * "None" is the interface default for both IPv4 and IPv6, and getProperty can merge the two
	 * into one interface value.
	 */
	private String ivMulticastIPv4Interface = "None"; //$NON-NLS-1$
	private String ivMulticastIPv6Interface = "None"; //$NON-NLS-1$
	/**
	 * Quality of security and security are built from boolean text, the same "true"/"false" form
	 * the second constructor produces.
	 */
	private MulticastQualityOfSecurity ivMulticastQOS = new MulticastQualityOfSecurity("true"); //$NON-NLS-1$
	private MulticastSecurity ivMulticastSecurity = new MulticastSecurity("true"); //$NON-NLS-1$
	private MulticastOverlappingTopic ivMulticastOverlap = MulticastOverlappingTopic.getDefaultMulticastOverlappingTopic();
	private String ivMulticastMaxKeyAge = "360"; //$NON-NLS-1$
	private MulticastTransRateLimit ivMulticastTRL = MulticastTransRateLimit.getDefaultMulticastTransRateLimit();
	/**
	 * Unlike the other numeric settings this one starts empty, so a no-argument instance reports
	 * "" for the rate limit until values come from a parameter set.
	 */
	private String ivMulticastTRLKbp = ""; //$NON-NLS-1$
	private String ivMulticastBackoffTime = "100"; //$NON-NLS-1$
	private String ivMulticastCheckPeriod = "300"; //$NON-NLS-1$
	private String ivMulticastPacketBuffers = "500"; //$NON-NLS-1$
	private String ivMulticastSocketBuffer = "3000"; //$NON-NLS-1$
	private String ivMulticastCleanTime = "7"; //$NON-NLS-1$
	private String ivMulticastHistoSize = "60000"; //$NON-NLS-1$
	private String ivMulticastAccuTime = "500"; //$NON-NLS-1$
	private MulticastProtocol ivMulticastProtocol = MulticastProtocol.getDefaultMulticastProtocol();
	private String ivMulticastMaxClientMemorySize = "262144"; //$NON-NLS-1$

	/**
	 * Default constructor
	 */
	public BrokerMulticastSetAdapter() {
	}

	/**
	 * Constructor
	 * @param set
	 */
	public BrokerMulticastSetAdapter(MulticastParameterSet set) {
		// Booleans become "true" or "false" and ints become decimal text, so for example a data
		// port of 34343 is stored as "34343".
		ivMulticastEnabled = new Boolean(set.multicastEnabled).toString();
		// Address and interface strings are assigned as they are, so a null in the parameter set
		// is stored as null and later returned by the getters and getProperty.
		ivMulticastIPv4MinAddress = set.multicastMinimumIPv4Address;
		ivMulticastIPv4MaxAddress = set.multicastMaximumIPv4Address;
		ivMulticastIPv6MinAddress = set.multicastMinimumIPv6Address;
		ivMulticastIPv6MaxAddress = set.multicastMaximumIPv6Address;
		ivMulticastDataPort = new Integer(set.multicastDataPort).toString();
		ivMulticastPacketSize = new Integer(set.multicastPacketSizeBytes).toString();
		ivMulticastHbtTimeout = new Integer(set.multicastHeartbeatTimeoutSec).toString();
		ivMulticastTTL = new Integer(set.multicastMcastSocketTTL).toString();
		ivMulticastIPv4Interface = set.multicastIPv4Interface;
		ivMulticastIPv6Interface = set.multicastIPv6Interface;
		// Both flags are wrapped in artifact objects from their boolean text, matching the default
		// form in the field initializers.
		ivMulticastQOS = new MulticastQualityOfSecurity(new Boolean(set.multicastDefaultQOS).toString());
		ivMulticastSecurity = new MulticastSecurity(new Boolean(set.multicastDefaultSecurity).toString());
		// The overlapping-topic behaviour is looked up by its integer written as decimal text,
		// while the rate-limit and protocol lookups below receive the raw field values.
		ivMulticastOverlap = MulticastOverlappingTopic.getMulticastOverlappingTopic(new Integer(set.multicastOverlappingTopicBehaviour).toString());
		ivMulticastMaxKeyAge = new Integer(set.multicastMaxKeyAge).toString();
		// Whatever the lookup returns is stored; getMulticastTRL replaces a null here with the
		// default.
		ivMulticastTRL = MulticastTransRateLimit.getMulticastTransRateLimit(set.multicastLimitTransRate);
		ivMulticastTRLKbp = new Integer(set.multicastTransRateLimitKbps).toString();
		ivMulticastBackoffTime = new Integer(set.multicastBackoffTimeMillis).toString();
		ivMulticastCheckPeriod = new Integer(set.multicastNACKCheckPeriodMillis).toString();
		ivMulticastPacketBuffers = new Integer(set.multicastPacketBuffers).toString();
		ivMulticastSocketBuffer = new Integer(set.multicastSocketBufferSizeKBytes).toString();
		ivMulticastCleanTime = new Integer(set.multicastHistoryCleaningTimeSec).toString();
		ivMulticastHistoSize = new Integer(set.multicastMinimalHistoryKBytes).toString();
		ivMulticastAccuTime = new Integer(set.multicastNACKAccumulationTimeMillis).toString();
		// The protocol is stored without a null fallback here, and getMulticastProtocol adds none
		// either.
		ivMulticastProtocol = MulticastProtocol.getMulticastProtocol(set.multicastProtocolType);
		ivMulticastMaxClientMemorySize = new Integer(set.multicastMaxMemoryAllowedKBytes).toString();
	}
	
	/**
	 * Gets multicastEnabled
	 */
	public String getMulticastEnabled() {
		return ivMulticastEnabled;
	}

	/**
	 * Gets multicastIPv4MinAddress
	 */
	public String getMulticastIPv4MinAddress() {
		return ivMulticastIPv4MinAddress;
	}

	/**
	 * Gets multicastIPv4MaxAddress
	 */
	public String getMulticastIPv4MaxAddress() {
		return ivMulticastIPv4MaxAddress;
	}

	/**
	 * Gets multicastIPv6MinAddress
	 */
	public String getMulticastIPv6MinAddress() {
		return ivMulticastIPv6MinAddress;
	}
	
	/**
	 * Gets multicastIPv6MaxAddress
	 */
	public String getMulticastIPv6MaxAddress() {
		return ivMulticastIPv6MaxAddress;
	}
	
	/**
	 * Gets multicastDataPort
	 */
	public String getMulticastDataPort() {
		return ivMulticastDataPort;
	}

	/**
	 * Gets multicastPacketSize
	 */
	public String getMulticastPacketSize() {
		return ivMulticastPacketSize;
	}
	
	/**
	 * Gets multicastHbtTimeout
	 */
	public String getMulticastHbtTimeout() {
		return ivMulticastHbtTimeout;
	}

	/**
	 * Gets multicastTTL
	 */
	public String getMulticastTTL() {
		return ivMulticastTTL;
	}
	
	/**
	 * Gets multicastIPv4Interface
	 */
	public String getMulticastIPv4Interface() {
		return ivMulticastIPv4Interface;
	}
	
	/**
	 * Gets multicastIPv6Interface
	 */
	public String getMulticastIPv6Interface() {
		return ivMulticastIPv6Interface;
	}

	/**
	 * Gets multicastQOS
	 */
	public MulticastQualityOfSecurity getMulticastQOS() {
		// A null field is replaced by a no-argument MulticastQualityOfSecurity and kept, so later
		// calls return that same instance.
		if( ivMulticastQOS == null ) {
			ivMulticastQOS = new MulticastQualityOfSecurity();
		}
		return ivMulticastQOS;
	}

	/**
	 * Gets multicastSecurity
	 */
	public MulticastSecurity getMulticastSecurity() {
		// Same lazy fallback as the quality-of-security getter: the new no-argument object is
		// cached in the field.
		if( ivMulticastSecurity == null ) {
			ivMulticastSecurity = new MulticastSecurity();
		}
		return ivMulticastSecurity;
	}

	/**
	 * Gets multicastOverlap
	 */
	public MulticastOverlappingTopic getMulticastOverlap() {
		// The fallback is the same default the field initializer uses, stored so later calls see
		// the same object.
		if( ivMulticastOverlap == null ) {
			ivMulticastOverlap = MulticastOverlappingTopic.getDefaultMulticastOverlappingTopic();
		}
		return ivMulticastOverlap;
	}
	
	/**
	 * Gets multicastMaxKeyAge
	 */
	public String getMulticastMaxKeyAge() {
		return ivMulticastMaxKeyAge;
	}

	/**
	 * Gets multicastTRL
	 */
	public MulticastTransRateLimit getMulticastTRL() {
		// Falls back to the same default as the field initializer and caches it.
		if( ivMulticastTRL == null ) {
			ivMulticastTRL = MulticastTransRateLimit.getDefaultMulticastTransRateLimit();
		}
		return ivMulticastTRL;
	}

	/**
	 * Gets multicastTRLKbp
	 */
	public String getMulticastTRLKbp() {
		return ivMulticastTRLKbp;
	}

	/**
	 * Gets multicastBackoffTime
	 */
	public String getMulticastBackoffTime() {
		return ivMulticastBackoffTime;
	}
	
	/**
	 * Gets multicastCheckPeriod
	 */
	public String getMulticastCheckPeriod() {
		return ivMulticastCheckPeriod;
	}

	/**
	 * Gets multicastPacketBuffers
	 */
	public String getMulticastPacketBuffers() {
		return ivMulticastPacketBuffers;
	}

	/**
	 * Gets multicastSocketBuffer
	 */
	public String getMulticastSocketBuffer() {
		return ivMulticastSocketBuffer;
	}

	/**
	 * Gets multicastCleanTime
	 */
	public String getMulticastCleanTime() {
		return ivMulticastCleanTime;
	}

	/**
	 * Gets multicastHistoSize
	 */
	public String getMulticastHistoSize() {
		return ivMulticastHistoSize;
	}

	/**
	 * Gets multicastAccuTime
	 */
	public String getMulticastAccuTime() {
		return ivMulticastAccuTime;
	}

	/**
	 * Gets ivMulticastProtocol
	 */
	public MulticastProtocol getMulticastProtocol() {
		// Unlike the other artifact getters, this one returns the field with no default
		// substitution.
		return ivMulticastProtocol;
	}
	
	/**
	 * Gets ivMulticastMaxClientMemorySize
	 */
	public String getMulticastMaxClientMemorySize() {
		return ivMulticastMaxClientMemorySize;
	}
	/**
	 * Copies all multicast values into the edited properties of the element.
	 * @param element
	 */
	public void setEditedProperties(IMBDAElement element) throws CMPAPIPropertyNotInitializedException {
		// A null element makes the method a no-op; otherwise it writes 26 keys, the individual
		// address and interface parts, but never the composite "broker.multicast.addressrange" or
		// "broker.multicast.interface" keys that getProperty also answers.
		if (element != null) {
			element.setEditedProperty("broker.multicast.enable", getMulticastEnabled()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.addressrange.ipv4.minimum", getMulticastIPv4MinAddress()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.addressrange.ipv4.maximum", getMulticastIPv4MaxAddress()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.addressrange.ipv6.minimum", getMulticastIPv6MinAddress()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.addressrange.ipv6.maximum", getMulticastIPv6MaxAddress()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.dataport", getMulticastDataPort()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.packetsize", getMulticastPacketSize()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.hbtimeout", getMulticastHbtTimeout()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.ttl", getMulticastTTL()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.interface.ipv4", getMulticastIPv4Interface()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.interface.ipv6", getMulticastIPv6Interface()); //$NON-NLS-1$
			// The artifact values go through their getters, so a null field is first replaced by
			// its default and then written as its internal string value.
			element.setEditedProperty("broker.multicast.qos", getMulticastQOS().getInternalValue()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.security", getMulticastSecurity().getInternalValue()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.overlappingtopic", getMulticastOverlap().getInternalValue()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.maxkeyage", getMulticastMaxKeyAge()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.limittransrate", getMulticastTRL().getInternalValue()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.transratelimitkbp", getMulticastTRLKbp()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.backofftime", getMulticastBackoffTime()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.nackcheckperiod", getMulticastCheckPeriod()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.packetbuffers", getMulticastPacketBuffers()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.socketbuffersize", getMulticastSocketBuffer()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.historycleaningtime", getMulticastCleanTime()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.minimalhistorysize", getMulticastHistoSize()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.nackaccumulationtime", getMulticastAccuTime()); //$NON-NLS-1$
			element.setEditedProperty("broker.multicast.protocoltype", getMulticastProtocol().getInternalValue()); //$NON-NLS-1$
			// Passes the maximum client memory size, a decimal string of kilobytes converted in
			// the second constructor, under the last of the 26 keys.
			element.setEditedProperty("broker.multicast.maxmemoryallowedkbytes", getMulticastMaxClientMemorySize()); //$NON-NLS-1$
		}
	}
	
	/**
	 * Looks up one value by key through a chain of equals checks, returning the stored string or
	 * an artifact's internal value.
	 */
	@Override
	public String getProperty(String propertyName) {
		// Stays null for any unrecognised key, and also for a null propertyName, since each
		// literal's equals returns false for null.
		String value = null;

		// The literal is the receiver of equals, so the comparison never dereferences
		// propertyName.
		if ("broker.multicast.enable".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastEnabled;
		} else if ("broker.multicast.addressrange".equals(propertyName)) { //$NON-NLS-1$
			// Composite key: the helper joins the four stored address bounds into one value, in
			// whatever format CMPPropertyParserHelper defines.
			value =
				CMPPropertyParserHelper.getMulticastAddressRangePropertyFromElements(
					ivMulticastIPv4MinAddress,
					ivMulticastIPv4MaxAddress,
					ivMulticastIPv6MinAddress,
					ivMulticastIPv6MaxAddress);
		} else if ("broker.multicast.addressrange.ipv4.minimum".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastIPv4MinAddress;
		} else if ("broker.multicast.addressrange.ipv4.maximum".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastIPv4MaxAddress;
		} else if ("broker.multicast.addressrange.ipv6.minimum".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastIPv6MinAddress;
		} else if ("broker.multicast.addressrange.ipv6.maximum".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastIPv6MaxAddress;
		} else if ("broker.multicast.dataport".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastDataPort;
		} else if ("broker.multicast.packetsize".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastPacketSize;
		} else if ("broker.multicast.hbtimeout".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastHbtTimeout;
		} else if ("broker.multicast.ttl".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastTTL;
		} else if ("broker.multicast.interface".equals(propertyName)) { //$NON-NLS-1$
			// Composite key: the helper combines the IPv4 and IPv6 interface strings, e.g. both
			// "None" for a no-argument instance.
			value = CMPPropertyParserHelper.getMulticastInterfacePropertyFromElements(ivMulticastIPv4Interface, ivMulticastIPv6Interface);
		} else if ("broker.multicast.interface.ipv4".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastIPv4Interface;
		} else if ("broker.multicast.interface.ipv6".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastIPv6Interface;
		} else if ("broker.multicast.qos".equals(propertyName)) { //$NON-NLS-1$
			// Reads the field directly instead of calling getMulticastQOS, so the lazy default
			// substitution in the getter does not apply here.
			value = ivMulticastQOS.getInternalValue();
		} else if ("broker.multicast.security".equals(propertyName)) { //$NON-NLS-1$
			// Also bypasses the getter, so no default security object is substituted when this
			// field is null.
			value = ivMulticastSecurity.getInternalValue();
		} else if ("broker.multicast.overlappingtopic".equals(propertyName)) { //$NON-NLS-1$
			// Reads the overlap field directly, unlike setEditedProperties, which goes through
			// getMulticastOverlap and its default fallback.
			value = ivMulticastOverlap.getInternalValue();
		} else if ("broker.multicast.maxkeyage".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastMaxKeyAge;
		} else if ("broker.multicast.limittransrate".equals(propertyName)) { //$NON-NLS-1$
			// Reads the rate-limit field directly, skipping the default that getMulticastTRL would
			// put in place of a null.
			value = ivMulticastTRL.getInternalValue();
		} else if ("broker.multicast.transratelimitkbp".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastTRLKbp;
		} else if ("broker.multicast.backofftime".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastBackoffTime;
		} else if ("broker.multicast.nackcheckperiod".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastCheckPeriod;
		} else if ("broker.multicast.packetbuffers".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastPacketBuffers;
		} else if ("broker.multicast.socketbuffersize".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastSocketBuffer;
		} else if ("broker.multicast.historycleaningtime".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastCleanTime;
		} else if ("broker.multicast.minimalhistorysize".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastHistoSize;
		} else if ("broker.multicast.nackaccumulationtime".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastAccuTime;
		} else if ("broker.multicast.protocoltype".equals(propertyName)) { //$NON-NLS-1$
			// Reads the protocol field directly, the same as getMulticastProtocol, since neither
			// adds a default.
			value = ivMulticastProtocol.getInternalValue();
		} else if ("broker.multicast.maxmemoryallowedkbytes".equals(propertyName)) { //$NON-NLS-1$
			value = ivMulticastMaxClientMemorySize;
		}

		// Returns the matched value, or null when no key matched.
		return value;
	}
}
