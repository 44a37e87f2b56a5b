/*
 * Supplies the Eclipse property sheet with ten read-only descriptors and display values for a
 * broker's advanced multicast settings. BrokerElementPropertySource creates one per instance and
 * returns it as the value of its advanced page entry. getPropertyDescriptors fills a static array
 * shared by every instance on its first call. getPropertyValue maps each of the ten ids to a
 * getter on the broker's multicast set and defers to the superclass when the broker is null or the
 * id is unknown.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class BrokerMulticastAdvancedPropertySource extends AbstractBrokerElementPropertySource {

	// static class members
	public static final String copyright = "Licensed Material - Property of IBM " +
			"5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use,duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Null until the first getPropertyDescriptors call, then shared by all instances. Unlike the
	 * broker source, it holds only these ten entries and none inherited from the superclass.
	 */
	private static IPropertyDescriptor[] icLocalDescriptors;

	/**
	 * Constructs a new <code>BrokerMulticastAdvancedPropertySource</code> object.
	 * 
	 * @param aSource the object whose properties will be displayed in the property sheet.
	 */
	public BrokerMulticastAdvancedPropertySource(IMBDAElement aSource) {
		super(aSource);
	}

	/**
	 * Same lazy pattern as the broker source: the first call from any instance fills the static
	 * array, and every later call returns that same array.
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		if (icLocalDescriptors == null) {
			this.initializeFileDescriptors();
		}
		return icLocalDescriptors;
	}

	/**
	 * Initializes the property descriptors of the advanced multicast properties
	 * that will appear in the property sheet UI for brokers.
	 * The descriptors are shared by all instances, so this is done only once.
	 */
	private void initializeFileDescriptors() {
		// The size is fixed at ten, and indices 0 to 9 are each written below. Adding a descriptor
		// means growing this size too, or the new store throws ArrayIndexOutOfBoundsException.
		icLocalDescriptors = new IPropertyDescriptor[10];

		PropertyDescriptor categoryDescriptor = new PropertyDescriptor("broker.multicast.limittransrate", BROKER_MULTICAST_TRANSRATE_LIMIT_PROPERTY_LABEL);
		// As in the broker source, no descriptor has a cell editor, and
		// setAlwaysIncompatible(true) hides each one during multiple selection. All ten share the
		// advanced page title as their category.
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[0] = categoryDescriptor;
	
		categoryDescriptor = new PropertyDescriptor("broker.multicast.transratelimitkbp", BROKER_MULTICAST_TRANSRATE_LIMIT_KBP_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[1] = categoryDescriptor;	
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.backofftime", BROKER_MULTICAST_BACKOFF_TIME_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[2] = categoryDescriptor;	
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.nackcheckperiod", BROKER_MULTICAST_NACK_CHECK_PERIOD_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[3] = categoryDescriptor;	
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.packetbuffers", BROKER_MULTICAST_PACKET_BUFFER_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[4] = categoryDescriptor;		
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.socketbuffersize", BROKER_MULTICAST_SOCKET_BUFFER_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[5] = categoryDescriptor;	
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.historycleaningtime", BROKER_MULTICAST_HISTO_CLEAN_TIME_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[6] = categoryDescriptor;	
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.minimalhistorysize", BROKER_MULTICAST_MIN_HISTO_SIZE_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[7] = categoryDescriptor;	
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.nackaccumulationtime", BROKER_MULTICAST_NACK_ACCUM_TIME_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[8] = categoryDescriptor;	
		
		categoryDescriptor = new PropertyDescriptor("broker.multicast.maxmemoryallowedkbytes", BROKER_MULTICAST_MAX_CLIENT_MEMORY_SIZE_PROPERTY_LABEL);
		categoryDescriptor.setAlwaysIncompatible(true);
		categoryDescriptor.setCategory(BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[9] = categoryDescriptor;	
	}

	public Object getPropertyValue(Object aProperty) {
		// Each id below matches one descriptor id above. The transmission rate limit is returned
		// as its getDisplayValue() text, while the other nine are returned as the multicast set's
		// getters give them.
		if (getBroker() != null) {
			if ("broker.multicast.limittransrate".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastTRL().getDisplayValue();
			}
			
			if ("broker.multicast.transratelimitkbp".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastTRLKbp();
			}
			
			if ("broker.multicast.backofftime".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastBackoffTime();
			}
			
			if ("broker.multicast.nackcheckperiod".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastCheckPeriod();
			}			
			
			if ("broker.multicast.packetbuffers".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastPacketBuffer();
			}
			
			if ("broker.multicast.socketbuffersize".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastSocketBuffer();
			}
						
			if ("broker.multicast.historycleaningtime".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastCleanTime();
			}
			
			if ("broker.multicast.minimalhistorysize".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastHistoSize();
			}		
			
			if ("broker.multicast.nackaccumulationtime".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastAccuTime();
			}			
			
			if ("broker.multicast.maxmemoryallowedkbytes".equals(aProperty)) {
				return getBroker().getMulticastSet().getMulticastMaxClientMemorySize();
			}						
		}
		// Reached for a null broker or any unmatched id, so superclass properties can still be
		// resolved by id even though none of their descriptors are listed here.
		return super.getPropertyValue(aProperty);
	}
}
