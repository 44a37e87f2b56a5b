/*
 * Feeds an Eclipse properties view with nine read-only multicast settings of a broker, all filed
 * under the advanced properties category. getPropertyDescriptors builds one static descriptor
 * array on its first call and hands that same array to every instance afterwards. getPropertyValue
 * maps each descriptor id string to a getter on the broker's multicast set and defers to the
 * superclass for any other id or when there is no broker. The id strings in the two methods must
 * match exactly, or a listed property shows no multicast value.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import com.ibm.etools.mft.admin.property.AbstractBrokerElementPropertySource;

/**
 * Property source for the advanced multicast properties of a broker.
 */
public class BrokerMulticastAdvancedPropertySource
    extends AbstractBrokerElementPropertySource
{
  public static final String copyright = "Licensed Material - Property of Examplesoft "
      + "5724-E11, 5724-E26 "
      + "(c)Copyright Examplesoft 2002, 2003"
      + " - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,"
      + "duplication or disclosure restricted by GSA ADP Schedule Contract "
      + "with Examplesoft.";

  /**
   * Static, so all instances share one array; null until the first call to getPropertyDescriptors.
   */
  private static IPropertyDescriptor[] icLocalDescriptors;

  /**
   * The element goes to the superclass, which getPropertyValue later reaches through getBroker.
   */
  public BrokerMulticastAdvancedPropertySource(IMBDAElement element)
  {
    super(element);
  }

  public IPropertyDescriptor[] getPropertyDescriptors()
  {
    // A null array means it has not been built yet; after that, every call returns the cached
    // array without rebuilding it.
    if (icLocalDescriptors == null)
    {
      initializeFileDescriptors();
    }
    return icLocalDescriptors;
  }



  private void initializeFileDescriptors()
  {
    // The size of nine must equal the number of descriptors added below. One more descriptor
    // without enlarging the array throws ArrayIndexOutOfBoundsException, and one fewer leaves a
    // null slot at the end.
    icLocalDescriptors = new IPropertyDescriptor[9];

    // Counts filled slots: it is 0 before the first descriptor and 9 after the last.
    int index = 0;
    PropertyDescriptor desc;
    desc = new PropertyDescriptor("broker.multicast.limittransrate", IPropertiesConstants.BROKER_MULTICAST_TRANSRATE_LIMIT_PROPERTY_LABEL);
    // An always-incompatible property is hidden when several elements are selected together, so
    // these values only appear for a single selection. Every descriptor below sets this too.
    desc.setAlwaysIncompatible(true);
    // All nine share this category, so the view groups them under one heading.
    desc.setCategory(IPropertiesConstants.BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;
    
    desc = new PropertyDescriptor("broker.multicast.transratelimitkbp", IPropertiesConstants.BROKER_MULTICAST_TRANSRATE_LIMIT_KBP_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;

    desc = new PropertyDescriptor("broker.multicast.backofftime", IPropertiesConstants.BROKER_MULTICAST_BACKOFF_TIME_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;
    
    desc = new PropertyDescriptor("broker.multicast.nackcheckperiod", IPropertiesConstants.BROKER_MULTICAST_NACK_CHECK_PERIOD_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;
    
    desc = new PropertyDescriptor("broker.multicast.packetbuffers", IPropertiesConstants.BROKER_MULTICAST_PACKET_BUFFER_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;
    
    desc = new PropertyDescriptor("broker.multicast.socketbuffersize", IPropertiesConstants.BROKER_MULTICAST_SOCKET_BUFFER_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;
    
    desc = new PropertyDescriptor("broker.multicast.historycleaningtime", IPropertiesConstants.BROKER_MULTICAST_HISTO_CLEAN_TIME_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;
    
    desc = new PropertyDescriptor("broker.multicast.minimalhistorysize", IPropertiesConstants.BROKER_MULTICAST_MIN_HISTO_SIZE_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;
    
    desc = new PropertyDescriptor("broker.multicast.nackaccumulationtime", IPropertiesConstants.BROKER_MULTICAST_NACK_ACCUM_TIME_PROPERTY_LABEL);
    desc.setAlwaysIncompatible(true);
    desc.setCategory(IPropertiesConstants.BROKER_ADVANCED_PROPERTIES_PAGE_TITLE);
    icLocalDescriptors[index++] = desc;
    
  }


  public Object getPropertyValue(Object id)
  {
    // With no broker, no id is matched here and every request falls through to the superclass.
    if (getBroker() != null)
    {      
      if ("broker.multicast.limittransrate".equals(id))
      {
        // This is the only branch that converts its result with getDisplayValue; the other
        // branches return the getter's result unchanged.
        return getBroker().getMulticastSet().getMulticastTRL().getDisplayValue();        
      }
      else if ("broker.multicast.transratelimitkbp".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastTRLKbp();        
      }
      else if ("broker.multicast.backofftime".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastBackoffTime();        
      }
      else if ("broker.multicast.nackcheckperiod".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastCheckPeriod();        
      }
      else if ("broker.multicast.packetbuffers".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastPacketBuffer();        
      }
      else if ("broker.multicast.socketbuffersize".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastSocketBuffer();        
      }
      else if ("broker.multicast.historycleaningtime".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastCleanTime();        
      }
      else if ("broker.multicast.minimalhistorysize".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastHistoSize();        
      }
      else if ("broker.multicast.nackaccumulationtime".equals(id))
      {
        return getBroker().getMulticastSet().getMulticastAccuTime();        
      }
    }

    // Reached for ids not listed above, or when there is no broker, so the superclass answers for
    // those.
    return super.getPropertyValue(id);
  }
}
