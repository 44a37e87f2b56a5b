/*
 * Reports whether the CBE logger factory can be used by checking that two class names can be
 * loaded through this class's own class loader. The check stops and returns false at the first
 * name that cannot be found, and returns true only when both are found.
 */
package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapterVerifier;
import com.ibm.etools.iseries.logging.utils.impl.LoggerImplUtils;

public class CBEJDK14LoggerFactoryAdapterVerifier implements LoggerFactoryAdapterVerifier
{

    // Verification is based on findable classnames.
    private final static String TPTP_EVENT_FACTORY_HOME_CLASS_NAME = "org.eclipse.hyades.logging.events.cbe.EventFactoryHome"; //$NON-NLS-1$
    private final static String TPTP_COMMON_BASE_EVENT_LOG_RECORD_CLASS_NAME = "org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;"; //$NON-NLS-1$
    

    public boolean isFactoryInstantiable()
    {
        boolean result = LoggerImplUtils.isClassAvailable(getClass().getClassLoader(), TPTP_EVENT_FACTORY_HOME_CLASS_NAME, false);
        if (!result)
        {
           
            return false;
        }
               
        result = LoggerImplUtils.isClassAvailable(getClass().getClassLoader(), TPTP_COMMON_BASE_EVENT_LOG_RECORD_CLASS_NAME, false);
        if (!result)
        {
          
            return false;
        }
        return true;
    }
}
