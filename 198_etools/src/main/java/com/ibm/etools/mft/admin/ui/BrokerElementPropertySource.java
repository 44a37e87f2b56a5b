/*
 * Shows a broker element's queue manager, inter-broker, SSL, quality-of-protection and multicast
 * settings in the Eclipse properties view as read-only entries, with the superclass's entries
 * listed after them. getPropertyDescriptors builds one class-wide descriptor array on its first
 * call, and every instance then returns that same array. getPropertyValue maps each descriptor id
 * to a getter on the broker from getBroker(). Any other id, and every id when there is no broker,
 * goes to the superclass. One entry's value is a BrokerMulticastAdvancedPropertySource made for
 * the same element in the constructor, and it carries the advanced multicast settings.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.ui.model.IMBDAElement;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source for a broker element, adding broker and multicast
 * properties in front of the inherited descriptors.
 */
public class BrokerElementPropertySource
    extends AbstractBrokerElementPropertySource
{
  /**
   * Legal notice held as a public constant; nothing in this class reads it.
   */
  public static final String copyright = "Licensed Material - Property of Examplesoft "
      + "5724-E11, 5724-E26 "
      + "(c)Copyright Examplesoft 2002, 2003"
      + " - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,"
      + "duplication or disclosure restricted by GSA ADP Schedule Contract "
      + "with Examplesoft.";

  /**
   * Static, so every instance of this class shares one array. It stays null until the first
   * getPropertyDescriptors call and is never rebuilt, so it holds the superclass descriptors of
   * whichever instance triggered the build.
   */
  private static IPropertyDescriptor[] icLocalDescriptors;
  /**
   * Companion source for the same element, handed out as the value of the
   * Broker.advanced.property.page entry.
   */
  private BrokerMulticastAdvancedPropertySource ivMulticastAdvancedPropertySource;
  
  public BrokerElementPropertySource(IMBDAElement element)
  {
    super(element);
    // Created once here, so getPropertyValue and getMulticastAdvancedPropertySource return the
    // same object for this instance.
    ivMulticastAdvancedPropertySource = new BrokerMulticastAdvancedPropertySource(element);
  }

  public IPropertyDescriptor[] getPropertyDescriptors()
  {
    // Only the first call, from any instance, builds the array; later calls return the cached one.
    if (icLocalDescriptors == null)
    {
      initializeFileDescriptors();
    }
    return icLocalDescriptors;
  }

  public Object getPropertyValue(Object id)
  {
    // With no broker, no id is handled here and every request falls through to the superclass.
    if (getBroker() != null)
    {      
      // Ids are compared with String.equals, so they must match the ids in
      // initializeFileDescriptors exactly, case included; an id matching no branch falls through
      // to the superclass.
      if ("broker.qmgr".equals(id))
      {
        return getBroker().getQueueMgrName();
      }
      else if ("broker.temptopicqop".equals(id))
      {
        // Quality-of-protection values are returned as their display text rather than as the
        // objects themselves, as are the getSysQoP, getISysQoP and overlapping-topic values below.
        return getBroker().getQoP().getDisplayValue();    
      }
      else if ("broker.sslkeyring".equals(id))
      {
        return getBroker().getSslKeyRingFileName();
      }
      else if ("broker.sslpassword".equals(id))
      {
        return getBroker().getSslPasswordFileName();  
      }
      else if ("broker.interbrokerhost".equals(id))
      {
        return getBroker().getInterbrkHostName();
      }
      else if ("broker.interbrokerport".equals(id))
      {
        return getBroker().getInterbrkPortNbr();      
      }
      else if ("broker.sysqop".equals(id))
      {
        return getBroker().getSysQoP().getDisplayValue();        
      }
      else if ("broker.isysqop".equals(id))
      {
        return getBroker().getISysQoP().getDisplayValue();        
      }
      else if ("broker.authprotocols".equals(id))
      {
        return getBroker().getAuthProtocol();        
      }
      else if ("broker.multicast.enable".equals(id))
      {
        // Every multicast entry reads from the broker's multicast set, fetched anew on each
        // request.
        return getBroker().getMulticastSet().getMulticastEnabled();        
      }
      else if ("broker.multicast.addressrange".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastAdRange();        
      }
      else if ("broker.multicast.dataport".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastDataPort();        
      }
      else if ("broker.multicast.packetsize".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastPacketSize();        
      }
      else if ("broker.multicast.hbtimeout".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastHbtTimeout();        
      }
      else if ("broker.multicast.ttl".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastTTL();        
      }
      else if ("broker.multicast.interface".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastInterface();        
      }
      else if ("broker.multicast.overlappingtopic".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastOverlap().getDisplayValue();        
      }
      else if ("broker.multicast.maxkeyage".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastMaxKeyAge();        
      }
      else if ("Broker.advanced.property.page".equals(id))
      {
        // The id has a capital B, matching its descriptor; the value is the companion source
        // object itself, not a display string.
        return getMulticastAdvancedPropertySource();
      }
    }

    // Reached for ids outside this class's set and whenever getBroker() returns null.
    return super.getPropertyValue(id);
  }

  /**
   * Called only from getPropertyDescriptors while the static array is null; it asks the superclass
   * for descriptors on this instance and writes straight into the static field.
   */
  private void initializeFileDescriptors()
  {
    // Own descriptors first, followed by those of the superclass
    IPropertyDescriptor[] baseDescriptors = super.getPropertyDescriptors();
    int lenBase = baseDescriptors.length;
    // Nine information entries, nine multicast entries and the one advanced-page entry make 19;
    // this count must grow with every descriptor added below, or the index overruns the array.
    int lenSelf = 18+1;
    // Example: with 4 superclass descriptors the array has 23 slots, own entries fill 0 to 18 and
    // the superclass entries land in 19 to 22.
    icLocalDescriptors = new IPropertyDescriptor[lenSelf + lenBase];

    int index = 0;
    PropertyDescriptor desc;
    desc = new PropertyDescriptor("broker.qmgr", IPropertiesConstants.BROKER_QMGR_NAME_PROPERTY_LABEL);
    // The Eclipse properties view hides always-incompatible entries when more than one element is
    // selected, and a plain PropertyDescriptor has no cell editor, so every entry here is
    // view-only.
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
    icLocalDescriptors[index++] = desc;
    
    desc = new PropertyDescriptor("broker.interbrokerhost", IPropertiesConstants.BROKER_INTERBRK_HOST_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.interbrokerport", IPropertiesConstants.BROKER_INTERBRK_PORT_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.authprotocols", IPropertiesConstants.BROKER_AUTH_PROTOCOL_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
    icLocalDescriptors[index++] = desc;
    
    desc = new PropertyDescriptor("broker.sslkeyring", IPropertiesConstants.BROKER_SSLKEYRINGFILE_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.sslpassword", IPropertiesConstants.BROKER_SSLPASSWORDFILE_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.temptopicqop", IPropertiesConstants.BROKER_TEMP_TOPIC_QOP_NAME_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.sysqop", IPropertiesConstants.BROKER_SYS_QOP_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.isysqop", IPropertiesConstants.BROKER_ISYS_QOP_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.INFO_CATEGORY_LABEL);
    icLocalDescriptors[index++] = desc;
    
    desc = new PropertyDescriptor("broker.multicast.enable", IPropertiesConstants.BROKER_MULTICAST_ENABLED_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    // From here on, entries are grouped under the multicast page title used as a category.
    desc.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.multicast.addressrange", IPropertiesConstants.BROKER_MULTICAST_ADRANGE_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.multicast.dataport", IPropertiesConstants.BROKER_MULTICAST_DATAPORT_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.multicast.packetsize", IPropertiesConstants.BROKER_MULTICAST_PACKET_SIZE_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.multicast.hbtimeout", IPropertiesConstants.BROKER_MULTICAST_HBT_TIMEOUT_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.multicast.ttl", IPropertiesConstants.BROKER_MULTICAST_TTL_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.multicast.interface", IPropertiesConstants.BROKER_MULTICAST_INTERFACE_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.multicast.overlappingtopic", IPropertiesConstants.BROKER_MULTICAST_OVERLAP_TOPIC_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.multicast.maxkeyage", IPropertiesConstants.BROKER_MULTICAST_MAX_KEY_AGE_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;
    
    // entry whose value is the advanced multicast property source
    desc = new PropertyDescriptor("Broker.advanced.property.page", IPropertiesConstants.BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
    desc.setAlwaysIncompatible(true);
    // The advanced entry shares the multicast category, so it is listed beside the multicast
    // settings.
    desc.setCategory(IPropertiesConstants.BROKER_MULTICAST_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;

    // index is 19 here, so the superclass descriptors fill the remaining slots exactly.
    System.arraycopy(baseDescriptors, 0, icLocalDescriptors, index, lenBase);
  }
  
  /**
   * Returns the companion built in the constructor; it is set once and not replaced.
   */
  public BrokerMulticastAdvancedPropertySource getMulticastAdvancedPropertySource()
  {
    return ivMulticastAdvancedPropertySource;
  }
}
