package com.ibm.etools.mft.pattern.worklight.service.code.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Creates the model's objects and the root "services" element that ServiceManager writes and
 * reads back (JAXBContext.newInstance on this package finds this registry).
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Services_QNAME = new QName("http://www.ibm.com/patterns/worklight/service", "services"); //$NON-NLS-1$ //$NON-NLS-2$

    public ObjectFactory() {
    }

    public MobileServices createMobileServices() { return new MobileServices(); }

    public MobileService createMobileService() { return new MobileService(); }

    public Functions createFunctions() { return new Functions(); }

    public Function createFunction() { return new Function(); }

    public ServiceFlows createServiceFlows() { return new ServiceFlows(); }

    public ServiceFlow createServiceFlow() { return new ServiceFlow(); }

    @XmlElementDecl(namespace = "http://www.ibm.com/patterns/worklight/service", name = "services")
    public JAXBElement<MobileServices> createServices(MobileServices value) {
        return new JAXBElement<MobileServices>(_Services_QNAME, MobileServices.class, null, value);
    }
}
