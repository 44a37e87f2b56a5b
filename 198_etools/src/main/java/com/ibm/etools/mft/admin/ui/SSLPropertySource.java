/*
 * Exposes five read-only SSL settings of a domain to the properties view, all under one SSL
 * category. The descriptor array is built once on first request and kept in a static field shared
 * by every instance, while values are read from the domain's parameters on each call. The ids used
 * in the descriptors are the keys matched in getPropertyValue, so the two must change together.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.property.AbstractDomainPropertySource;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Returns the property descriptors and their values for 
 * the category of SSL of the domain.
 */
public class SSLPropertySource extends AbstractDomainPropertySource {
    public static final String copyright = Copyright.copyrightStatement;

    /**
     * Static, so the same five descriptors serve every domain; getPropertyDescriptors builds them
     * lazily on first use.
     */
    private static IPropertyDescriptor[] icLocalDescriptors;

    public SSLPropertySource(Domain domain) {
        super(domain);
    }
    // The set of IPropertyDescriptors
    
    public IPropertyDescriptor[] getPropertyDescriptors() {
        if (icLocalDescriptors == null) {
            initializeFileDescriptors();
        }
        return icLocalDescriptors;
    }
    // Value
    
    public Object getPropertyValue(Object id) {
        // With no parameters, or with an id outside this list, the lookup is left to the parent
        // property source.
        if (null != getParameters()) {

            if ("sslCipherSuite".equals(id)) {
                return getParameters().getCipherSuite();
            } else if ("crlNameList".equals(id)) {
                return getParameters().getCRLNameList();
            } else if ("sslDistinguishedNames".equals(id)) {
                return getParameters().getDistinguishedNames();
            } else if ("sslKeyStore".equals(id)) {
                return getParameters().getKeyStore();
            } else if ("sslTrustStore".equals(id)) {
                return getParameters().getTrustStore();
            }
        }
        return super.getPropertyValue(id);
    }

    // build the property descriptors
    private void initializeFileDescriptors() {

        // 5 properties are defined 
        icLocalDescriptors = new IPropertyDescriptor[5];

        PropertyDescriptor cipherSuiteProperty = new PropertyDescriptor("sslCipherSuite", CIPHER_SUITE_PROPERTY_LABEL);

        // Marking each descriptor always incompatible hides it from the properties view when
        // several elements are selected together.
        cipherSuiteProperty.setAlwaysIncompatible (true);
        cipherSuiteProperty.setCategory (SSL_GROUP_PROPERTY_LABEL);
        icLocalDescriptors[0] = cipherSuiteProperty;
        PropertyDescriptor crlNameListProperty = new PropertyDescriptor("crlNameList", CRL_NAME_PROPERTY_LABEL);
        crlNameListProperty.setAlwaysIncompatible (true);
        crlNameListProperty.setCategory (SSL_GROUP_PROPERTY_LABEL);

        icLocalDescriptors[1] = crlNameListProperty;
        PropertyDescriptor distinguishedNamesProperty = new PropertyDescriptor("sslDistinguishedNames", DISTINGUISHED_NAME_PROPERTY_LABEL);
        distinguishedNamesProperty.setAlwaysIncompatible (true);
        distinguishedNamesProperty.setCategory (SSL_GROUP_PROPERTY_LABEL);

        icLocalDescriptors[2] = distinguishedNamesProperty;
        PropertyDescriptor keyStoreProperty = new PropertyDescriptor("sslKeyStore", KEY_STORE_PROPERTY_LABEL);
        keyStoreProperty.setAlwaysIncompatible (true);
        keyStoreProperty.setCategory (SSL_GROUP_PROPERTY_LABEL);

        icLocalDescriptors[3] = keyStoreProperty;
        PropertyDescriptor trustStoreProperty = new PropertyDescriptor("sslTrustStore", TRUST_STORE_PROPERTY_LABEL);
        trustStoreProperty.setAlwaysIncompatible (true);
        trustStoreProperty.setCategory (SSL_GROUP_PROPERTY_LABEL);

        // All five slots are filled before the method returns, so getPropertyDescriptors hands out
        // an array with no null entries.
        icLocalDescriptors[4] = trustStoreProperty;

    }
}
