/*
 * Answers expression property tests. "isIBMVM" is true on an IBM VM, "isFunctionEnabled" is true
 * on an IBM or Oracle VM, and any other property is false. The receiver, arguments and expected
 * value are ignored.
 */
package com.ibm.etools.performance.core.internal;

import org.eclipse.core.expressions.PropertyTester;

public class PerformancePropertyTester extends PropertyTester
{

    public PerformancePropertyTester()
    {

    }

    public boolean test(Object receiver, String property, Object[] args, Object expectedValue)
    {
        boolean ret = false;

        if ("isIBMVM".equals(property)) //$NON-NLS-1$
        {
            ret = InternalUtil.isIBMVM();
        }
        else if ("isFunctionEnabled".equals(property)) //$NON-NLS-1$
        {
            ret = false;
            if (InternalUtil.isIBMVM() || InternalUtil.isOracleVM())
                ret = true;
        }

        return ret;
    }

}
