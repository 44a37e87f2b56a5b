/*
 * Decides whether this logger factory can be used by checking, through this class's own class
 * loader, that two named classes are available. The second class is checked only when the first is
 * found, and both must be present for a true result.
 */
package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapterVerifier;
import com.ibm.etools.iseries.logging.utils.impl.LoggerImplUtils;

public class WSCBEJDK14LoggerFactoryAdapterVerifier implements LoggerFactoryAdapterVerifier {

    private static final String WAS_LOGGER_CLASS_NAME = "com.ibm.ws.logging.WsLogger";
    private static final String TPTP_XML_FORMATTER_CLASS_NAME = "org.eclipse.hyades.logging.java.XmlFormatter";
    
    public boolean isFactoryInstantiable() {
        boolean result = LoggerImplUtils.isClassAvailable(getClass().getClassLoader(), WAS_LOGGER_CLASS_NAME, false);
        if (!result) return result;
        result = LoggerImplUtils.isClassAvailable(getClass().getClassLoader(), TPTP_XML_FORMATTER_CLASS_NAME, false);
        return result;
    }

}
