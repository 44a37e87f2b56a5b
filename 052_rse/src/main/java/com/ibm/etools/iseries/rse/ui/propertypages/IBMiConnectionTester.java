/*
 * Answers the "isIBMi" property test. It returns true only when the receiver is an IHost whose
 * system type id equals the IBM i system type id. Any other property, any other receiver or a
 * missing system type gives false.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;

/**
 * Property tester answering whether a host is an IBM i connection
 * (property "isIBMi").
 */
public class IBMiConnectionTester extends PropertyTester
{
    public static final String PROPERTY_ISIBMI = "isIBMi"; //$NON-NLS-1$

    /**
     * args and expectedValue are ignored; the result depends only on property and receiver.
     */
    public boolean test(Object receiver, String property, Object[] args, Object expectedValue)
    {
        if (property.equals(PROPERTY_ISIBMI) && receiver instanceof IHost)
        {
            IHost host = (IHost)receiver;
            IRSESystemType systyp = host.getSystemType();
            if ((systyp != null) && IRSESystemType.SYSTEMTYPE_ISERIES_ID.equals(systyp.getId()))
            {
                return true;
            }
        }
        return false;
    }
}
