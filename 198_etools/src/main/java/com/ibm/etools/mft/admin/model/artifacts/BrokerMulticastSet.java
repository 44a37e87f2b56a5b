/*
 * Holds one broker's multicast settings, mostly as strings plus three value objects, with defaults
 * set in the constructor. Callers use either the typed getters and setters or getEditedProperty
 * and setEditedProperty, which map a property key to the matching field. The combined
 * address-range and interface keys are joined on read and split on write by
 * CMPPropertyParserHelper. The string setters turn null into an empty string, so string fields
 * never hold null. copy builds a new instance through the same setters, and the display getters
 * turn stored values into display text from the implemented constants.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.cmp.CMPPropertyParserHelper;

/**
 * The display constants used by the display getters at the end come from the two implemented
 * interfaces.
 */
public class BrokerMulticastSet implements IAdminConsoleConstants, IPropertiesConstants {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
	"(c)Copyright IBM Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted " +
	"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corp.";

	/**
	 * Kept as text, not as a boolean; getMulticastEnabledDisplay treats only a case-insensitive
	 * "true" as enabled.
	 */
	private String ivMulticastEnabled;
	private String ivMulticastIPv4MinAddress;
	private String ivMulticastIPv4MaxAddress;
	private String ivMulticastIPv6MinAddress;
	private String ivMulticastIPv6MaxAddress;
	private String ivMulticastDataPort;
	private String ivMulticastPacketSize;
	private String ivMulticastHbtTimeout;
	private String ivMulticastTTL;
	private String ivMulticastIPv4Interface;
	private String ivMulticastIPv6Interface;
	/**
	 * May be set to null, but getMulticastOverlap puts the default back on the next read.
	 */
	private MulticastOverlappingTopic ivMulticastOverlap;
	/**
	 * May be set to null, and unlike the overlap field its getter returns it unchanged.
	 */
	private MulticastProtocol ivMulticastProtocol;
	private String ivMulticastMaxKeyAge;
	// created lazily in getMulticastTRL()
	private MulticastTransRateLimit ivMulticastTRL;
	/**
	 * Starts empty, unlike the other string settings, which all start with a non-empty default.
	 */
	private String ivMulticastTRLKbp;
	private String ivMulticastBackoffTime;
	private String ivMulticastCheckPeriod;
	private String ivMulticastPacketBuffer;
	private String ivMulticastSocketBuffer;
	private String ivMulticastCleanTime;
	private String ivMulticastHistoSize;
	private String ivMulticastAccuTime;
	private String ivMulticastMaxClientMemorySize;

	/**
	 * Gives every field except ivMulticastTRL a default, so a fresh instance returns non-null
	 * strings from its getters; ivMulticastTRL is left for getMulticastTRL to create when first
	 * read.
	 */
	public BrokerMulticastSet() {
		ivMulticastEnabled = "false";
		ivMulticastIPv4MinAddress = "239.255.0.0";
		ivMulticastIPv4MaxAddress = "239.255.255.255";
		ivMulticastIPv6MinAddress = "ff02:0:0:0:0:0:0:1";
		ivMulticastIPv6MaxAddress = "ff02:ffff:ffff:ffff:ffff:ffff:ffff:ffff";
		ivMulticastDataPort = "34343";
		ivMulticastPacketSize = "7000";
		ivMulticastHbtTimeout = "20";
		ivMulticastTTL = "1";
		// "None" is the value the interface display getters match to show their none display text.
		ivMulticastIPv4Interface = "None";
		ivMulticastIPv6Interface = "None";
		ivMulticastOverlap = MulticastOverlappingTopic.getDefaultMulticastOverlappingTopic();
		ivMulticastProtocol = MulticastProtocol.getDefaultMulticastProtocol();
		ivMulticastMaxKeyAge = "360";
		ivMulticastTRLKbp = "";
		ivMulticastBackoffTime = "100";
		ivMulticastCheckPeriod = "300";
		ivMulticastPacketBuffer = "500";
		ivMulticastSocketBuffer = "3000";
		ivMulticastCleanTime = "7";
		ivMulticastHistoSize = "60000";
		ivMulticastAccuTime = "500";
		ivMulticastMaxClientMemorySize = "262144";
	}

	public String getMulticastEnabled() {
		return ivMulticastEnabled;
	}
	public void setMulticastEnabled(String enabled) {
		// Null becomes an empty string, and every string setter follows this rule, so the string
		// fields stay non-null after the constructor.
		ivMulticastEnabled = (enabled==null ? "" : enabled);
	}
	public String getMulticastIPv4MinAddress() {
		return ivMulticastIPv4MinAddress;
	}
	public void setMulticastIPv4MinAddress(String pipv4min) {
		ivMulticastIPv4MinAddress = (pipv4min==null ? "" : pipv4min);
	}
	public String getMulticastIPv4MaxAddress() {
		return ivMulticastIPv4MaxAddress;
	}
	public void setMulticastIPv4MaxAddress(String pipv4max) {
		ivMulticastIPv4MaxAddress = (pipv4max==null ? "" : pipv4max);
	}
	public String getMulticastIPv6MinAddress() {
		return ivMulticastIPv6MinAddress;
	}
	public void setMulticastIPv6MinAddress(String pipv6min) {
		ivMulticastIPv6MinAddress = (pipv6min==null ? "" : pipv6min);
	}
	public String getMulticastIPv6MaxAddress() {
		return ivMulticastIPv6MaxAddress;
	}
	public void setMulticastIPv6MaxAddress(String pipv6max) {
		ivMulticastIPv6MaxAddress = (pipv6max==null ? "" : pipv6max);
	}
	public String getMulticastDataPort() {
		return ivMulticastDataPort;
	}
	public void setMulticastDataPort(String dataPort) {
		ivMulticastDataPort = (dataPort==null ? "" : dataPort);
	}
	public String getMulticastPacketSize() {
		return ivMulticastPacketSize;
	}
	public void setMulticastPacketSize(String packetsize) {
		ivMulticastPacketSize = (packetsize==null ? "" : packetsize);
	}
	public String getMulticastHbtTimeout() {
		return ivMulticastHbtTimeout;
	}
	public void setMulticastHbtTimeout(String hbtimeout) {
		ivMulticastHbtTimeout = (hbtimeout==null ? "" : hbtimeout);
	}
	public String getMulticastTTL() {
		return ivMulticastTTL;
	}
	public void setMulticastTTL(String ttl) {
		ivMulticastTTL = (ttl==null ? "" : ttl);
	}
	public String getMulticastIPv4Interface() {
		return ivMulticastIPv4Interface;
	}
	public String getMulticastIPv6Interface() {
		return ivMulticastIPv6Interface;
	}
	public void setMulticastIPv4Interface(String interfaceString) {
		ivMulticastIPv4Interface = (interfaceString==null ? "" : interfaceString);
	}
	public void setMulticastIPv6Interface(String interfaceString) {
		ivMulticastIPv6Interface = (interfaceString==null ? "" : interfaceString);
	}
	
	public MulticastOverlappingTopic getMulticastOverlap() {
		// A null left by setMulticastOverlap(null), or passed in by copy, is replaced by the
		// default on first read, which lets getEditedProperty call getInternalValue on the result.
		if (ivMulticastOverlap ==null) 
			ivMulticastOverlap = MulticastOverlappingTopic.getDefaultMulticastOverlappingTopic();
		return ivMulticastOverlap;
	}
	
	public void setMulticastOverlap(MulticastOverlappingTopic overlap) {
		// No null guard here; the getter supplies the default instead.
		ivMulticastOverlap = overlap;
	}
	
	public MulticastProtocol getMulticastProtocol() {
		// Returns the stored reference as is; no default replaces a null.
		return ivMulticastProtocol;
	}
	
	public void setMulticastProtocol(MulticastProtocol mcProtocol) {
		ivMulticastProtocol = mcProtocol;
	}
	public String getMulticastMaxKeyAge() {
		return ivMulticastMaxKeyAge;
	}
	public void setMulticastMaxKeyAge(String keyAge) {
		ivMulticastMaxKeyAge = (keyAge==null ? "" : keyAge);
	}
	public MulticastTransRateLimit getMulticastTRL() {
		// This also re-creates the default after setMulticastTRL(null).
		if (ivMulticastTRL==null) 
			ivMulticastTRL = MulticastTransRateLimit.getDefaultMulticastTransRateLimit();
		return ivMulticastTRL;
	}
	public void setMulticastTRL(MulticastTransRateLimit trl) {
		ivMulticastTRL = trl;
	}
	public String getMulticastTRLKbp() {
		return ivMulticastTRLKbp;
	}
	public void setMulticastTRLKbp(String trlkbp) {
		ivMulticastTRLKbp = (trlkbp==null ? "" : trlkbp);
	}
	public String getMulticastBackoffTime() {
		return ivMulticastBackoffTime;
	}
	public void setMulticastBackoffTime(String backoffTime) {
		ivMulticastBackoffTime = (backoffTime==null ? "" : backoffTime);
	}
	public String getMulticastCheckPeriod() {
		return ivMulticastCheckPeriod;
	}
	public void setMulticastCheckPeriod(String checkPeriod) {
		ivMulticastCheckPeriod = (checkPeriod==null ? "" : checkPeriod);
	}
	public String getMulticastPacketBuffer() {
		return ivMulticastPacketBuffer;
	}
	public void setMulticastPacketBuffer(String packetBuffer) {
		ivMulticastPacketBuffer = (packetBuffer==null ? "" : packetBuffer);
	}
	
	public String getMulticastSocketBuffer() {
		return ivMulticastSocketBuffer;
	}
	public void setMulticastSocketBuffer(String socketBuffer) {
		ivMulticastSocketBuffer = (socketBuffer==null ? "" : socketBuffer);
	}
	public String getMulticastCleanTime() {
		return ivMulticastCleanTime;
	}
	public void setMulticastCleanTime(String cleanTime) {
		ivMulticastCleanTime = (cleanTime==null ? "" : cleanTime);
	}
	public String getMulticastHistoSize() {
		return ivMulticastHistoSize;
	}
	public void setMulticastHistoSize(String histoSize) {
		ivMulticastHistoSize = (histoSize==null ? "" : histoSize);
	}
	public String getMulticastAccuTime() {
		return ivMulticastAccuTime;
	}
	public void setMulticastAccuTime(String accuTime) {
		ivMulticastAccuTime = (accuTime==null ? "" : accuTime);
	}
	public String getMulticastMaxClientMemorySize() {
		return ivMulticastMaxClientMemorySize;
	}
	public void setMulticastMaxClientMemorySize(String clientMem) {
		ivMulticastMaxClientMemorySize = (clientMem ==null ? "" : clientMem);
	}
	/**
	 * The constructor runs first, so every field starts at its default and is then overwritten
	 * from this instance through the setters. Strings are immutable, but the overlap, protocol and
	 * rate-limit objects are passed by reference, so the copy shares them with this instance. The
	 * rate-limit field is read directly, not through getMulticastTRL, so if this instance never
	 * created it, the copy's field is also null until its own getter runs.
	 */
	public BrokerMulticastSet copy(){
		BrokerMulticastSet multiCopy = new BrokerMulticastSet();
		multiCopy.setMulticastEnabled(ivMulticastEnabled);
		multiCopy.setMulticastIPv4MinAddress(ivMulticastIPv4MinAddress);
		multiCopy.setMulticastIPv4MaxAddress(ivMulticastIPv4MaxAddress);
		multiCopy.setMulticastIPv6MinAddress(ivMulticastIPv6MinAddress);
		multiCopy.setMulticastIPv6MaxAddress(ivMulticastIPv6MaxAddress);
		multiCopy.setMulticastDataPort(ivMulticastDataPort);
		multiCopy.setMulticastPacketSize(ivMulticastPacketSize);
		multiCopy.setMulticastHbtTimeout(ivMulticastHbtTimeout);
		multiCopy.setMulticastTTL(ivMulticastTTL);
		multiCopy.setMulticastIPv4Interface(ivMulticastIPv4Interface);
		multiCopy.setMulticastIPv6Interface(ivMulticastIPv6Interface);
		multiCopy.setMulticastOverlap(ivMulticastOverlap);
		multiCopy.setMulticastMaxKeyAge(ivMulticastMaxKeyAge);
		multiCopy.setMulticastTRL(ivMulticastTRL);
		multiCopy.setMulticastTRLKbp(ivMulticastTRLKbp);
		multiCopy.setMulticastBackoffTime(ivMulticastBackoffTime);
		multiCopy.setMulticastCheckPeriod(ivMulticastCheckPeriod);
		multiCopy.setMulticastPacketBuffer(ivMulticastPacketBuffer);
		multiCopy.setMulticastSocketBuffer(ivMulticastSocketBuffer);
		multiCopy.setMulticastCleanTime(ivMulticastCleanTime);
		multiCopy.setMulticastHistoSize(ivMulticastHistoSize);
		multiCopy.setMulticastAccuTime(ivMulticastAccuTime);
		multiCopy.setMulticastProtocol(ivMulticastProtocol);
		multiCopy.setMulticastMaxClientMemorySize(ivMulticastMaxClientMemorySize);
		return multiCopy;		
	}
	
	/*****************************************************************
	 * common routine returning the value of a named property
	 ****************************************************************/
	public String getEditedProperty(String propName) {
		// The constant is on the left of equals, so a null propName matches no branch and falls
		// through to the empty-string result.
		if ("broker.multicast.enable".equals(propName)) {
			return getMulticastEnabled();
		}
		else if ("broker.multicast.addressrange".equals(propName)) {
			// Joins the four bounds into one property value through the helper; the four
			// single-bound keys below read the same fields one at a time.
			return CMPPropertyParserHelper.getMulticastAddressRangePropertyFromElements(
					getMulticastIPv4MinAddress(), getMulticastIPv4MaxAddress(),
					getMulticastIPv6MinAddress(), getMulticastIPv6MaxAddress());
		}
		else if ("broker.multicast.addressrange.ipv4.minimum".equals(propName)) {
			return getMulticastIPv4MinAddress();
		}
		else if ("broker.multicast.addressrange.ipv4.maximum".equals(propName)) {
			return getMulticastIPv4MaxAddress();
		}
		else if ("broker.multicast.addressrange.ipv6.minimum".equals(propName)) {
			return getMulticastIPv6MinAddress();
		}
		else if ("broker.multicast.addressrange.ipv6.maximum".equals(propName)) {
			return getMulticastIPv6MaxAddress();
		}
		else if ("broker.multicast.dataport".equals(propName)) {
			return getMulticastDataPort();
		}
		else if ("broker.multicast.packetsize".equals(propName)) {
			return getMulticastPacketSize();
		}
		else if ("broker.multicast.hbtimeout".equals(propName)) {
			return getMulticastHbtTimeout();
		}
		else if ("broker.multicast.ttl".equals(propName)) {
			return getMulticastTTL();
		}
		else if ("broker.multicast.interface".equals(propName)) {
			// Joins the IPv4 and IPv6 interfaces into one value, in that order, which
			// setEditedProperty relies on when it splits them.
			return CMPPropertyParserHelper.getMulticastInterfacePropertyFromElements(
					getMulticastIPv4Interface(), getMulticastIPv6Interface());
		}
		else if ("broker.multicast.interface.ipv4".equals(propName)) {
			return getMulticastIPv4Interface();
		}
		else if ("broker.multicast.interface.ipv6".equals(propName)) {
			return getMulticastIPv6Interface();
		}
		else if ("broker.multicast.overlappingtopic".equals(propName)) {
			MulticastOverlappingTopic overlap = getMulticastOverlap();
			// Returns the object's internal form, not a display form; getMulticastOverlap has
			// already replaced a null with the default.
			return overlap.getInternalValue();
		}
		else if ("broker.multicast.maxkeyage".equals(propName)) {
			return getMulticastMaxKeyAge();
		}
		else if ("broker.multicast.limittransrate".equals(propName)) {
			MulticastTransRateLimit trl = getMulticastTRL();
			// getMulticastTRL creates the default first if the field is still null, so the call is
			// made on a real object.
			return trl.getInternalValue();
		}
		else if ("broker.multicast.transratelimitkbp".equals(propName)) {
			return getMulticastTRLKbp();
		}
		else if ("broker.multicast.backofftime".equals(propName)) {
			return getMulticastBackoffTime();
		}
		else if ("broker.multicast.nackcheckperiod".equals(propName)) {
			return getMulticastCheckPeriod();
		}
		else if ("broker.multicast.packetbuffers".equals(propName)) {
			return getMulticastPacketBuffer();
		}
		else if ("broker.multicast.socketbuffersize".equals(propName)) {
			return getMulticastSocketBuffer();
		}
		else if ("broker.multicast.historycleaningtime".equals(propName)) {
			return getMulticastCleanTime();
		}
		else if ("broker.multicast.minimalhistorysize".equals(propName)) {
			return getMulticastHistoSize();
		}
		else if ("broker.multicast.nackaccumulationtime".equals(propName)) {
			return getMulticastAccuTime();
		}
		else if ("broker.multicast.protocoltype".equals(propName)){
			MulticastProtocol protocol = getMulticastProtocol();
			// Precondition: the protocol field must be non-null here, because getMulticastProtocol
			// supplies no default.
			return protocol.getInternalValue();
		}
		else if ("broker.multicast.maxmemoryallowedkbytes".equals(propName)) {
			return getMulticastMaxClientMemorySize();
		} 
		// Unknown keys return an empty string rather than null. This includes broker.multicast.qos
		// and broker.multicast.security, which appear in BrokerPropertiestList.MULTICAST.
		return "";
	}
	/**
	 * Returns true when propName is one of the handled keys, and false otherwise, with no field
	 * changed. A null value reaches the setters, and the string setters store it as an empty
	 * string.
	 */
	public boolean setEditedProperty(String propName, String value) {
		// NOTE -- property value content is not checked here.
		if ("broker.multicast.enable".equals(propName)) {
			setMulticastEnabled(value);
			return true;
		}
		else if ("broker.multicast.addressrange".equals(propName)) {
			// The helper's array is read at indexes 0 to 3 as IPv4 min, IPv4 max, IPv6 min and
			// IPv6 max, the same order getEditedProperty passes them when joining, so the array
			// must hold at least four entries.
			String[] elements = CMPPropertyParserHelper.getMulticastAddressRangeElementsFromProperty(
					value);
			setMulticastIPv4MinAddress(elements[0]);
			setMulticastIPv4MaxAddress(elements[1]);
			setMulticastIPv6MinAddress(elements[2]);
			setMulticastIPv6MaxAddress(elements[3]);
			return true;
		}
		else if ("broker.multicast.addressrange.ipv4.minimum".equals(propName)) {
			setMulticastIPv4MinAddress(value);
			return true;
		}
		else if ("broker.multicast.addressrange.ipv4.maximum".equals(propName)) {
			setMulticastIPv4MaxAddress(value);
			return true;
		}
		else if ("broker.multicast.addressrange.ipv6.minimum".equals(propName)) {
			setMulticastIPv6MinAddress(value);
			return true;
		}
		else if ("broker.multicast.addressrange.ipv6.maximum".equals(propName)) {
			setMulticastIPv6MaxAddress(value);
			return true;
		}
		else if ("broker.multicast.dataport".equals(propName)) {
			setMulticastDataPort(value);
			return true;
		}
		else if ("broker.multicast.packetsize".equals(propName)) {
			setMulticastPacketSize(value);
			return true;
		}
		else if ("broker.multicast.hbtimeout".equals(propName)) {
			setMulticastHbtTimeout(value);
			return true;
		}
		else if ("broker.multicast.ttl".equals(propName)) {
			setMulticastTTL(value);
			return true;
		}
		else if ("broker.multicast.interface".equals(propName)) {
			// Index 0 is the IPv4 interface and index 1 the IPv6 one, matching the order used when
			// getEditedProperty joins them.
			String[] elements = CMPPropertyParserHelper.getMulticastInterfaceElementsFromProperty(
					value);
			setMulticastIPv4Interface(elements[0]);
			setMulticastIPv6Interface(elements[1]);
			return true;
		}
		else if ("broker.multicast.interface.ipv4".equals(propName)) {
			setMulticastIPv4Interface(value);
			return true;
		}
		else if ("broker.multicast.interface.ipv6".equals(propName)) {
			setMulticastIPv6Interface(value);
			return true;
		}
		else if ("broker.multicast.overlappingtopic".equals(propName)) {
			// The text is turned into an overlap object by the class's static lookup, and whatever
			// it returns is stored; if that is null, getMulticastOverlap later substitutes the
			// default.
			MulticastOverlappingTopic overlap =
				MulticastOverlappingTopic.getMulticastOverlappingTopic(value);
			setMulticastOverlap(overlap);
			return true;
		}
		else if ("broker.multicast.maxkeyage".equals(propName)) {
			setMulticastMaxKeyAge(value);
			return true;
		}
		else if ("broker.multicast.limittransrate".equals(propName)) {
			// Whatever the lookup returns is stored; a null is replaced with the default the next
			// time getMulticastTRL runs.
			MulticastTransRateLimit trl =
				MulticastTransRateLimit.getMulticastTransRateLimit(value);
			setMulticastTRL(trl);
			return true;
		}
		else if ("broker.multicast.transratelimitkbp".equals(propName)) {
			setMulticastTRLKbp(value);
			return true;
		}
		else if ("broker.multicast.backofftime".equals(propName)) {
			setMulticastBackoffTime(value);
			return true;
		}
		else if ("broker.multicast.nackcheckperiod".equals(propName)) {
			setMulticastCheckPeriod(value);
			return true;
		}
		else if ("broker.multicast.packetbuffers".equals(propName)) {
			setMulticastPacketBuffer(value);
			return true;
		}
		else if ("broker.multicast.socketbuffersize".equals(propName)) {
			setMulticastSocketBuffer(value);
			return true;
		}
		else if ("broker.multicast.historycleaningtime".equals(propName)) {
			setMulticastCleanTime(value);
			return true;
		}
		else if ("broker.multicast.minimalhistorysize".equals(propName)) {
			setMulticastHistoSize(value);
			return true;
		}
		else if ("broker.multicast.nackaccumulationtime".equals(propName)) {
			setMulticastAccuTime(value);
			return true;
		}
		else if ("broker.multicast.protocoltype".equals(propName)){
			// The lookup result is stored unchanged, and nothing replaces a null on read for this
			// field.
			MulticastProtocol pcol = MulticastProtocol.getMulticastProtocol(value); 
			setMulticastProtocol(pcol);
			return true;
		}
		else if ("broker.multicast.maxmemoryallowedkbytes".equals(propName)) {
			setMulticastMaxClientMemorySize(value);
			return true;
		} 
		return false;
	}

	/**
	 * returns display value of Multicast enable property
	 */
	public String getMulticastEnabledDisplay()
	{
		// Only a case-insensitive "true" counts as enabled. For example, "TRUE" gives the enabled
		// display value, while "", "yes" or any other text gives the disabled one.
		if ("true".equalsIgnoreCase(ivMulticastEnabled))
			return BROKER_MULTICAST_ENABLED_TRUE_DISPLAY_VALUE;
		else
			return BROKER_MULTICAST_ENABLED_FALSE_DISPLAY_VALUE;
	}
		
	public String getMulticastIPv4InterfaceDisplay()
	{
		// A case-insensitive "None", the constructor default, maps to the none display text. Any
		// other value, including an empty string stored after a null set, is shown exactly as
		// stored.
		if ("None".equalsIgnoreCase(ivMulticastIPv4Interface))
			return BROKER_MUTLICAST_IPV4_INTERFACE_NONE_DISPLAY_VALUE;
		else
			return ivMulticastIPv4Interface;			
	}	

	public String getMulticastIPv6InterfaceDisplay()
	{
		// Same rule as the IPv4 variant, applied to the IPv6 interface.
		if ("None".equalsIgnoreCase(ivMulticastIPv6Interface))
			return BROKER_MUTLICAST_IPV6_INTERFACE_NONE_DISPLAY_VALUE;
		else
			return ivMulticastIPv6Interface;			
	}

	
}
