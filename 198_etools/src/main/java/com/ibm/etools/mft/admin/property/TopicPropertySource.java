/*
 * Exposes a Topic's read-only properties to the Eclipse property sheet. getPropertyDescriptors
 * builds, on its first call, one static descriptor array that every instance shares: five topic
 * descriptors at indices 0 to 4, followed by the superclass descriptors. getPropertyValue reads
 * the wrapped element through getTopic and answers the topic ids from it. It hands any other id,
 * or any call where the element is not a Topic, to the superclass.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.Topic;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class TopicPropertySource extends MBDAElementDescriptionPropertySource implements IPropertiesConstants {

	public static final String copyright = "Licensed Material - Property of Example Vendor "
			+ "5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	public TopicPropertySource(Topic topic) {
		super(topic);		
	}

	/**
	 * Fills the static cache lazily, so the superclass descriptors are read once, from whichever
	 * instance is asked first, and every later instance gets that same array.
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		
		if (icLocalDescriptors == null) {
			initializeFileDescriptors();
		}
		
		return icLocalDescriptors;
	}

	private static IPropertyDescriptor[] icLocalDescriptors;

	/**
	 * Returns null instead of throwing when the wrapped element is not a Topic, which makes
	 * getPropertyValue fall back to the superclass.
	 */
	protected Topic getTopic() {
		try {
			return (Topic)getMBDAElement();
		} catch (ClassCastException e) {
			return null;
		}
	}	
	
	public Object getPropertyValue(Object propertyId) {
		
		Topic topic = getTopic();
		
		if (topic != null) {
			// Each topic id maps to one Topic getter; QoP, multicast enable and multicast QoS are
			// turned into their display values, while the address and encryption getters are
			// returned as they are.
			if ("name".equals(propertyId)) {
				return topic.getName();
			} else if ("topic.qop".equals(propertyId)) {				
				return topic.getQoP().getDisplayValue();
			}			
			else if ("topic.multicast.enable".equals(propertyId)) {				
				return topic.getMulticastEnabled().getDisplayValue();
			} 
			else if ("topic.multicast.groupaddress.ipv4".equals(propertyId)) {				
				return topic.getMulticastIPv4GroupAddressDisplay();
			}
			else if ("topic.multicast.groupaddress.ipv6".equals(propertyId)) {				
				return topic.getMulticastIPv6GroupAddress();
			}
			else if ("topic.multicast.encrypted".equals(propertyId)) {				
				return topic.getMulticastEncryptedDisplay();
			}
			else if ("topic.multicast.qos".equals(propertyId)) {				
				return topic.getMulticastQOS().getDisplayValue();
			}
		}
		
		return super.getPropertyValue(propertyId);		
	}

	
	private void initializeFileDescriptors() {
		
		IPropertyDescriptor[] superDescriptors = super.getPropertyDescriptors();
		int superLength = superDescriptors.length;
		// There are five slots for the topic descriptors plus room for the superclass ones; with
		// three superclass descriptors the array has eight entries, the topic ones at 0 to 4 and
		// the superclass ones at 5 to 7.
		icLocalDescriptors = new IPropertyDescriptor[superLength + 5];
		
		/*
		 *  Create the QOP descriptor
		 */
		PropertyDescriptor qopDescriptor = 
			new PropertyDescriptor("topic.qop",QOP_PROPERTY_LABEL);
		// A plain PropertyDescriptor has no cell editor, so these values can only be viewed, and
		// always-incompatible keeps them out of the sheet when several elements are selected.
		qopDescriptor.setAlwaysIncompatible(true);
		qopDescriptor.setCategory(INFO_CATEGORY_LABEL);
		icLocalDescriptors[0] = qopDescriptor;
		
		/*
		 * Multicast enable descriptor
		 */
		PropertyDescriptor multcastEnableDescriptor = 
			new PropertyDescriptor("topic.multicast.enable", TOPIC_MULTICAST_ENABLED_PROPERTY_LABEL);
		multcastEnableDescriptor.setAlwaysIncompatible(true);
		multcastEnableDescriptor.setCategory(TOPIC_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[1] = multcastEnableDescriptor;

		/*
		 * Multicast IPv4 group address descriptor
		 */
		PropertyDescriptor multcastIPv4GroupAddressDescriptor = 
			new PropertyDescriptor("topic.multicast.groupaddress.ipv4", TOPIC_MULTICAST_IPV4_GROUPADDRESS_PROPERTY_LABEL);
		multcastIPv4GroupAddressDescriptor.setAlwaysIncompatible(true);
		multcastIPv4GroupAddressDescriptor.setCategory(TOPIC_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[2] = multcastIPv4GroupAddressDescriptor;
		
		/*
		 * Multicast encrypted descriptor
		 */
		PropertyDescriptor multicastEncyrptedDescriptor = 
			new PropertyDescriptor("topic.multicast.encrypted", TOPIC_MULTICAST_ENCRYPTED_PROPERTY_LABEL);
		multicastEncyrptedDescriptor.setAlwaysIncompatible(true);
		multicastEncyrptedDescriptor.setCategory(TOPIC_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[3] = multicastEncyrptedDescriptor;
		
		/*
		 * Multicast QoS descriptor
		 */
		PropertyDescriptor multicastQoSDescriptor = 
			new PropertyDescriptor("topic.multicast.qos", TOPIC_MULTICAST_QOS_PROPERTY_LABEL);
		multicastQoSDescriptor.setAlwaysIncompatible(true);
		multicastQoSDescriptor.setCategory(TOPIC_MULTICAST_PROPERTIES_PAGE_TITLE);
		icLocalDescriptors[4] = multicastQoSDescriptor;


		// Add in the super descriptors
		System.arraycopy(superDescriptors,0,icLocalDescriptors,5,superLength);
	}
	
}
