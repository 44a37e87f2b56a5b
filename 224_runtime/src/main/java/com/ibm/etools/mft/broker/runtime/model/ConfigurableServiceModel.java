package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.ConfigurableService;

import java.util.Properties;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Wraps a ConfigurableService proxy, caching its name and type until refresh is called again.
 */
public class ConfigurableServiceModel implements IAdaptable{
  private ConfigurableService proxy;
  private String name, type;
  private BrokerModel brokerModel;
  protected ConfigurableServicePropertySource configurableServicePropertySource;
  
  /**
   * This is the constructor -- takes the ConfigurableService proxy instance
   * @param proxy
   */
  public ConfigurableServiceModel(BrokerModel brokerModel, ConfigurableService proxy) {
	  this.proxy = proxy;
	  this.brokerModel = brokerModel;
	  refresh();
  }
  
  /**
   * Refresh this model's data from the proxy.
   */
  public void refresh() {
	  // Name and type are copied from the proxy, so getName and getType stay stale until the next
	  // refresh; properties are always read live from the proxy.
	  name = proxy.getName();
	  type = proxy.getType();
  }
  
  /**
   * get the name of the receiver
   * @return the name of the receiver
   */
  public String getName() {
	  return name;
  }

  /**
   * get the type of the receiver
   * @return the type of the receiver
   */
  public String getType() {
	  return type;
  }
  
	/*(non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IPropertySource.class) {
			// One property source is created lazily and reused; it is rebound to this model on
			// every request.
			if (configurableServicePropertySource == null) {
				configurableServicePropertySource = new ConfigurableServicePropertySource();
			}
			if (configurableServicePropertySource != null) configurableServicePropertySource.setModel(this);
			return configurableServicePropertySource;
		}
		return null;
	}

	/**
	 * Return the properties based on the key and values for the Properties type
	 * @return
	 */
	public Properties getProperties() {
		// Read from the proxy on every call, not cached.
		return proxy.getProperties();
	}

	public BrokerModel getBrokerModel() {
		return this.brokerModel;
	}
}
