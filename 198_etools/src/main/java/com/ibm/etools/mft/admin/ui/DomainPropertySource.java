/*
 * Supplies the Properties view with a domain's queue manager, host, listener port and security
 * exit, all grouped under the connection category. The four descriptors are built on the first
 * request and kept in a static array that every instance shares. Values come from getParameters.
 * The security exit entry returns a second property source that is built for the same domain in
 * the constructor. Ids that are not matched, or any id when there are no parameters, go to the
 * superclass.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.artifacts.Domain;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import com.ibm.etools.mft.admin.property.AbstractDomainPropertySource;

/**
 * IPropertySource implementation for domains
 */
public class DomainPropertySource extends AbstractDomainPropertySource {

  /** copyright  */
  public static final String copyright =  "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
                                 + "5724-E11, 5724-E26 " //$NON-NLS-1$
                                 + "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
                                 + "US Government Users Restricted Rights - " //$NON-NLS-1$
                                 + "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
                                 + "Contract with Example Vendor."; //$NON-NLS-1$

  /**
   * Static, so it is built once and then reused by every domain's property source.
   */
  private static IPropertyDescriptor[] icLocalDescriptors;

  private SecurityExitPropertySource ivSecurityExitPropertySource;

  /**
   * Constructor
   *
   * @param dom The domain
   */
  public DomainPropertySource(Domain dom) {
    super(dom);
    // Created once per domain and returned as the value of the security exit property.
    ivSecurityExitPropertySource = new SecurityExitPropertySource(dom);
  }

  /**
   * Returns list of property descriptors for
   * the current property page.
   */
  public IPropertyDescriptor[] getPropertyDescriptors() {
    if (icLocalDescriptors == null) {
      initializeFileDescriptors();
    }
    return icLocalDescriptors;
  }

  /**
   * Returns the property value for the given property identifier.
   * @param id the property identifier
   */
  public Object getPropertyValue(Object id) {

    // With no parameters, the four connection ids fall through to the superclass as well.
    if (  getParameters() != null) {
      if ("host".equals(id)) {return getParameters().getHost();}
      if ("listenerPort".equals(id)) {return getParameters().getPort();}
      if ("queueManager".equals(id)) {return getParameters().getQueueName();}
      if ("Security.exit.property.page".equals(id)) {return getSecurityExitPropertySource();}
    }
    return super.getPropertyValue(id);
  }

  /**
   * Lazy initialization of the shared property descriptors.
   */

  private void initializeFileDescriptors() {
    // Plain PropertyDescriptors supply no cell editor, so all four entries can only be viewed.
    icLocalDescriptors = new IPropertyDescriptor[4];

    // queue manager
    PropertyDescriptor hostDesc = new PropertyDescriptor( "queueManager", QUEUE_MGR_PROPERTY_LABEL); //$NON-NLS-1$
    // Always incompatible hides this entry when more than one element is selected in the view.
    hostDesc.setAlwaysIncompatible(true);
    hostDesc.setCategory(CONNECTION_CATEGORY_LABEL);
    icLocalDescriptors[0] = hostDesc;

    // host
    PropertyDescriptor portDesc = new PropertyDescriptor( "host", HOST_PROPERTY_LABEL); //$NON-NLS-1$
    portDesc.setAlwaysIncompatible(true);
    portDesc.setCategory(CONNECTION_CATEGORY_LABEL);
    icLocalDescriptors[1] = portDesc;

    // port
    PropertyDescriptor serviceDesc = new PropertyDescriptor( "listenerPort", PORT_PROPERTY_LABEL); //$NON-NLS-1$
    serviceDesc.setAlwaysIncompatible(true);
    serviceDesc.setCategory(CONNECTION_CATEGORY_LABEL);
    icLocalDescriptors[2] = serviceDesc;

    // security exit
    PropertyDescriptor securityExitDesc = new PropertyDescriptor( "Security.exit.property.page", SECURITY_EXIT_PROPERTIES_PAGE_TITLE); //$NON-NLS-1$
    securityExitDesc.setAlwaysIncompatible(true);
    securityExitDesc.setCategory(CONNECTION_CATEGORY_LABEL);
    icLocalDescriptors[3] = securityExitDesc;
  }

  public SecurityExitPropertySource getSecurityExitPropertySource()
  {
      return ivSecurityExitPropertySource;
  }

}
