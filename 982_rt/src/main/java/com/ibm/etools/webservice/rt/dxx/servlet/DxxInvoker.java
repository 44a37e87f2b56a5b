/*
 * Reports the fully qualified name of a group class, loading that class on the first call and
 * caching it in a static field shared by all instances.
 */
package com.ibm.etools.webservice.rt.dxx.servlet;

import com.ibm.etools.webservice.rt.framework.ServiceInvoker;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

/**
 * Servlet implementation class for Servlet: DxxInvoker
 *
 */
public class DxxInvoker extends ServiceInvoker {
    static Class dxxGroupClass;

    public DxxInvoker() {
    }

    public String getServiceGroupClassName() {
        WORFLogger.getLogger().log((short) 4,  this, "getServiceGroupClassName()", "trace entry"); //$NON-NLS-1$
        // The check is not synchronized, so concurrent first calls may each run the lookup before
        // one result is kept.
        if (dxxGroupClass == null) {
            dxxGroupClass = classForName("com.ibm.etools.webservice.rt.dxx.DxxGroup"); //$NON-NLS-1$
        }
        return dxxGroupClass.getName();
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            // A missing class is turned into an Error, so callers need no checked-exception
            // handling.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
