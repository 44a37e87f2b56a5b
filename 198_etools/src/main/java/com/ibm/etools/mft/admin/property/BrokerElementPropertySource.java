/*
 * Supplies the Eclipse property sheet with read-only descriptors and display values for a broker
 * element. getPropertyDescriptors builds one static array on its first call, shared by every
 * instance: 22 broker-specific descriptors in an info category and a multicast category, followed
 * by whatever the superclass returns. getPropertyValue maps each of its own ids to a getter on the
 * broker or on the broker's multicast set. It falls back to the superclass when the broker is null
 * or the id is not one of its own. One id returns a per-instance
 * BrokerMulticastAdvancedPropertySource instead of a display value, so the advanced multicast
 * settings are handed out as a nested source.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class BrokerElementPropertySource extends AbstractBrokerElementPropertySource {

	public static final String copyright = "Licensed Material - Property of IBM " +
			"5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use,duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";

	// static class members
	private static IPropertyDescriptor[] icLocalDescriptors;

	// instance variables
	private BrokerMulticastAdvancedPropertySource ivMulticastAdvancedPropertySource;

	/**
	 * Constructs a new <code>BrokerElementPropertySource</code> object.
	 * 
	 * @param aSource the object whose properties will be displayed in the property sheet.
	 */
	public BrokerElementPropertySource(IMBDAElement aSource) {
		super(aSource);
		
		// Each instance owns one advanced source built from the same element, so the nested entry
		// describes the same broker as this source. It is created eagerly here and is not
		// reassigned anywhere in this class.
		ivMulticastAdvancedPropertySource = new BrokerMulticastAdvancedPropertySource(aSource);
	}

	/**
	 * Returns the shared static array, building it on the first call from any instance. Every
	 * later call, from this or any other instance, returns the same array object, so a change to
	 * its contents would show for every broker.
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		if (icLocalDescriptors == null) {
			this.initializeFileDescriptors();
		}
		return icLocalDescriptors;
	}

	public Object getPropertyValue(Object aProperty) {
		// With a null broker none of the ids below are answered here, and every request goes to
		// the superclass. Each id is compared by calling equals on the string constant, so a null
		// or non-string aProperty matches nothing and also falls through.
		if (getBroker() != null) {
			if ("broker.qmgr".equals(aProperty)) {
				return getBroker().getQueueMgrName();
			}
			
			if ("broker.temptopicqop".equals(aProperty)) {
				// Quality-of-protection values are returned as the text from getDisplayValue(),
				// not as the underlying objects, which is also how the system QoP entries below
				// are handled.
				return getBroker().getQoP().getDisplayValue();
			}
			
			if ("broker.sslconnectorenabled".equals(aProperty)) {
				return getBroker().getSSLConnectorEnabledDisplay();
			}
			
			if ("broker.sslkeyring".equals(aProperty)) {
				return getBroker().getSslKeyRingFileName();
			}
			
			if ("broker.sslpassword".equals(aProperty)) {
				return getBroker().getSslPasswordFileName();
			}
			
			if ("broker.interbrokerhost".equals(aProperty)) {
				return getBroker().getInterbrkHostName();
			}

			if ("broker.interbrokerport".equals(aProperty)) {
				return getBroker().getInterbrkPortNbr();
			}

			if ("broker.sysqop".equals(aProperty)) {
				return getBroker().getSysQoP().getDisplayValue();
			}
			
			if ("broker.isysqop".equals(aProperty)) {
				return getBroker().getISysQoP().getDisplayValue();
			}

			if ("broker.authprotocols".equals(aProperty)) {
				return getBroker().getAuthProtocol();
			}
			
			// From here on the values come from the broker's multicast set. getMulticastSet() is
			// called afresh for each request rather than being held by this source.
			if ("broker.multicast.enable".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastEnabledDisplay();
			}

			if ("broker.multicast.addressrange.ipv4.minimum".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastIPv4MinAddress();
			}

			if ("broker.multicast.addressrange.ipv4.maximum".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastIPv4MaxAddress();
			}

			if ("broker.multicast.addressrange.ipv6.minimum".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastIPv6MinAddress();
			}

			if ("broker.multicast.addressrange.ipv6.maximum".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastIPv6MaxAddress(); 
			}
			
			if ("broker.multicast.dataport".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastDataPort();
			}
			
			if ("broker.multicast.packetsize".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastPacketSize();
			}			
			
			if ("broker.multicast.hbtimeout".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastHbtTimeout();
			}
						
			if ("broker.multicast.ttl".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastTTL();
			}
			
			if ("broker.multicast.interface.ipv4".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastIPv4InterfaceDisplay();
			}
			
			if ("broker.multicast.interface.ipv6".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastIPv6InterfaceDisplay();
			}
			
			if ("broker.multicast.overlappingtopic".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastOverlap().getDisplayValue();
			}
			
			if ("broker.multicast.maxkeyage".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastMaxKeyAge();
			}
			
			// Unlike every other branch, this one returns the nested source object itself instead
			// of a display string. It is the value behind descriptor 21, the last broker-specific
			// entry.
			if ("Broker.advanced.property.page".equals(aProperty)) {
				return getMulticastAdvancedPropertySource();
			}
			
			if ("broker.multicast.protocoltype".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastProtocol().getDisplayValue();
			}
		}
		
		// Reached for a null broker and for any id not matched above, which includes the ids of
		// the inherited descriptors copied to the end of the array.
		return super.getPropertyValue(aProperty);
	}

	/**
	 * Initializes the property descriptors of the properties that will appear in
	 * the property sheet UI for brokers.
	 * The descriptors are shared by all instances, so this is done only once.
	 */
	private void initializeFileDescriptors() {
		// The inherited descriptors are read through super, so this override is not re-entered,
		// and their count fixes the array size. Because the result is stored statically, the
		// superclass descriptors captured by the first instance are the ones every later instance
		// returns.
		IPropertyDescriptor[] ltmp = super.getPropertyDescriptors();
		int propertyMax = ltmp.length;

		// 22 broker-specific descriptors come before the inherited ones
		propertyMax = propertyMax + 22;
		// Example: if the superclass returns 5 descriptors, the array has 27 slots. Indices 0 to
		// 21 hold the entries below and 22 to 26 hold the copies.
		icLocalDescriptors = new IPropertyDescriptor[propertyMax];

		//Info Category
		PropertyDescriptor categoryDescriptor = new PropertyDescriptor("broker.qmgr", BROKER_QMGR_NAME_PROPERTY_LABEL);
		// Every descriptor here is a plain PropertyDescriptor with no cell editor, so the sheet
		// shows the value read-only. setAlwaysIncompatible(true) keeps the property out of the
		// sheet when several elements are selected at once.
		categoryDescriptor.setAlwaysIncompatible(true);
		// Indices 0 to 9 all use INFO_CATEGORY_LABEL as their category, including the SSL and QoP
		// entries.
		categoryDescriptor.setCategory(INFO_CATEGORY_LABEL);
		icLocalDescriptors[0] = categoryDescriptor;

		categoryDescriptor = new PropertyDescriptor("broker.interbrokerhost", BROKER_INTERBRK_HOST_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(INFO_CATEGORY_LABEL);
		icLocalDescriptors[1] = categoryDescriptor;

		categoryDescriptor = new PropertyDescriptor("broker.interbrokerport", BROKER_INTERBRK_PORT_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(INFO_CATEGORY_LABEL);
		icLocalDescriptors[2] = categoryDescriptor;

		categoryDescriptor = new PropertyDescriptor("broker.authprotocols", BROKER_AUTH_PROTOCOL_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(INFO_CATEGORY_LABEL);
		icLocalDescriptors[3] = categoryDescriptor;

		// SSL connection
		categoryDescriptor = new PropertyDescriptor("broker.sslconnectorenabled", BROKER_SSLCONNECTORENABLED_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(INFO_CATEGORY_LABEL);
		icLocalDescriptors[4] = categoryDescriptor;

		categoryDescriptor = new PropertyDescriptor("broker.sslkeyring", BROKER_SSLKEYRINGFILE_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(INFO_CATEGORY_LABEL);
		icLocalDescriptors[5] = categoryDescriptor;

		categoryDescriptor = new PropertyDescriptor("broker.sslpassword", BROKER_SSLPASSWORDFILE_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(INFO_CATEGORY_LABEL);
		icLocalDescriptors[6] = categoryDescriptor;

		categoryDescriptor = new PropertyDescriptor("broker.temptopicqop", BROKER_TEMP_TOPIC_QOP_NAME_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(INFO_CATEGORY_LABEL);
		icLocalDescriptors[7] = categoryDescriptor;

		categoryDescriptor = new PropertyDescriptor("broker.sysqop", BROKER_SYS_QOP_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(INFO_CATEGORY_LABEL);
		icLocalDescriptors[8] = categoryDescriptor;

		categoryDescriptor = new PropertyDescriptor("broker.isysqop", BROKER_ISYS_QOP_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(INFO_CATEGORY_LABEL);
		icLocalDescriptors[9] = categoryDescriptor;
		
		// Indices 10 to 21 use the multicast page title as their category.
		categoryDescriptor = new PropertyDescriptor("broker.multicast.enable", BROKER_MULTICAST_ENABLED_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[10] = categoryDescriptor;

		categoryDescriptor = new PropertyDescriptor("broker.multicast.addressrange.ipv4.minimum", BROKER_MULTICAST_IPV4_MIN_ADDRESS_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[11] = categoryDescriptor;

		categoryDescriptor = new PropertyDescriptor("broker.multicast.addressrange.ipv4.maximum", BROKER_MULTICAST_IPV4_MAX_ADDRESS_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[12] = categoryDescriptor;	
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.dataport", BROKER_MULTICAST_DATAPORT_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[13] = categoryDescriptor;		
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.packetsize", BROKER_MULTICAST_PACKET_SIZE_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[14] = categoryDescriptor;		
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.hbtimeout", BROKER_MULTICAST_HBT_TIMEOUT_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[15] = categoryDescriptor;
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.ttl", BROKER_MULTICAST_TTL_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[16] = categoryDescriptor;
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.interface.ipv4", BROKER_MULTICAST_IPV4_INTERFACE_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[17] = categoryDescriptor;		
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.overlappingtopic", BROKER_MULTICAST_OVERLAP_TOPIC_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[18] = categoryDescriptor;		
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.maxkeyage", BROKER_MULTICAST_MAX_KEY_AGE_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[19] = categoryDescriptor;		
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.protocoltype", BROKER_MULTICAST_PROTOCOL_TYPE_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[20] = categoryDescriptor;		
		
		// This id matches the getPropertyValue branch that returns the nested advanced source. Its
		// label is the advanced page title, but its category is the multicast one, so it is listed
		// among the multicast rows.
		categoryDescriptor = new PropertyDescriptor("Broker.advanced.property.page", BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[21] = categoryDescriptor;
		
		// Copies all inherited descriptors, since propertyMax - 22 equals ltmp.length, into the
		// slots after the fixed ones. The size increment, this offset and this count must all
		// match the number of entries written above. Adding an entry without raising them would
		// have the copy overwrite it or run past the array.
		System.arraycopy(ltmp, 0, icLocalDescriptors, 22, propertyMax - 22);
	} 
	
	/**
	 * Returns the advanced source created in the constructor; getPropertyValue hands out this same
	 * object for the advanced page id.
	 */
	public BrokerMulticastAdvancedPropertySource getMulticastAdvancedPropertySource() {
		return ivMulticastAdvancedPropertySource;
	}
}
