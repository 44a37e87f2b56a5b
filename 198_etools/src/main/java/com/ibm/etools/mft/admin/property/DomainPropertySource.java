/*
 * Supplies the read-only Properties view entries for a domain: queue manager, host, port, SVRCONN,
 * security exit and SSL under the connection category, and the name under the configuration
 * manager category. The descriptors are built once into a static array shared by all instances.
 * getPropertyValue maps each id to a value from the domain's connection parameters, or to the
 * nested security exit or SSL property source built in the constructor. Any other id, or a domain
 * without parameters, goes to the superclass.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.ui.SSLPropertySource;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DomainPropertySource extends AbstractDomainPropertySource
        implements IPropertiesConstants {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Static, so the first instance to ask builds the array and every later instance reuses it
     * unchanged.
     */
    private static IPropertyDescriptor[] icLocalDescriptors;
    private SecurityExitPropertySource ivSecurityExitPropertySource;
    private SSLPropertySource ivSSLPropertySource;

    /**
     * Create a property source representing the passed in element.
     */
    public DomainPropertySource(Domain element) {
        super(element);
        // The nested sources are made once per domain and returned as the values of the security
        // exit and SSL ids.
        ivSecurityExitPropertySource = new SecurityExitPropertySource(element);
        ivSSLPropertySource = new SSLPropertySource(element);
    }

    /**
     *
     *
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
     */
    public IPropertyDescriptor[] getPropertyDescriptors() {
        /**
         * The property descriptors are created once and shared by all instances of this property source.
         */
        if (icLocalDescriptors == null)
            initializeFileDescriptors();
        return icLocalDescriptors;
    }

    /**
     *
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(Object)
     */
    public Object getPropertyValue(Object propertyName) {
        // With no parameters, every id, including name and the two nested-source ids, falls
        // through to the superclass.
        if (this.getParameters() != null) {
            if ("host".equals(propertyName)) {
                return this.getParameters().getHost();
            } else if ("listenerPort".equals(propertyName)) {
                return this.getParameters().getPort();
            } else if ("queueManager".equals(propertyName)) {
                return this.getParameters().getQueueName();
            } else if ("svrconn".equals(propertyName)) {
                return this.getParameters().getSVRCONNChannelName();
            } else if ("Security.exit.property.page".equals(propertyName)) {
                return this.getSecurityExitPropertySource();
            } else if ("name".equals(propertyName)) {
                return this.getParameters().getDomainName();
            } else if ("SSL.property.page".equals(propertyName)) {
                return this.getSSLPropertySource();
            }
        }

        return super.getPropertyValue(propertyName);
    }

    /**
     * Initialize property descriptors for this property source. Note we use local property descriptors here, for reasons
     * explained above.
     */
    private void initializeFileDescriptors() {
        // The size must equal the number of slots filled below. Adding a descriptor means raising
        // this count, or the extra store throws ArrayIndexOutOfBoundsException.
        icLocalDescriptors = new IPropertyDescriptor[7];

        // queue manager - read only
        PropertyDescriptor descriptor = new PropertyDescriptor("queueManager", QUEUE_MGR_PROPERTY_LABEL);
        // A plain PropertyDescriptor has no cell editor, so the value cannot be edited. Being
        // always incompatible keeps the entry out of the view when several elements are selected.
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(CONNECTION_CATEGORY_LABEL);
        icLocalDescriptors[0] = descriptor;

        descriptor = new PropertyDescriptor("host", HOST_PROPERTY_LABEL);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(CONNECTION_CATEGORY_LABEL);
        icLocalDescriptors[1] = descriptor;

        descriptor = new PropertyDescriptor("listenerPort", PORT_PROPERTY_LABEL);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(CONNECTION_CATEGORY_LABEL);
        icLocalDescriptors[2] = descriptor;
        
        descriptor = new PropertyDescriptor("svrconn", SVRCONN_PROPERTY_LABEL);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(CONNECTION_CATEGORY_LABEL);
        icLocalDescriptors[3] = descriptor;

        descriptor = new PropertyDescriptor("Security.exit.property.page", SECURITY_EXIT_PROPERTIES_PAGE_TITLE);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(CONNECTION_CATEGORY_LABEL);
        icLocalDescriptors[4] = descriptor;

        // The only entry outside the connection category. Its value is read from the parameters'
        // domain name.
        descriptor = new PropertyDescriptor("name", NAME_PROPERTY_LABEL);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(CONFIG_MANAGER_CATEGORY_LABEL);
        icLocalDescriptors[5] = descriptor;
        
        descriptor = new PropertyDescriptor("SSL.property.page", SSL_PROPERTIES_PAGE_TITLE);
        descriptor.setAlwaysIncompatible(true);
        descriptor.setCategory(CONNECTION_CATEGORY_LABEL);
        icLocalDescriptors[6] = descriptor;
    }

    public SecurityExitPropertySource getSecurityExitPropertySource() {
        return this.ivSecurityExitPropertySource;
    }

    public SSLPropertySource getSSLPropertySource()
    {
        return this.ivSSLPropertySource;
    }
}
