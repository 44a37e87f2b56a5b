/*
 * Property tester for "isInLine". It returns true only when the receiver is IAdaptable, has a
 * remote adapter, and that adapter gives a subsystem that is not offline. Any other property, or a
 * missing adapter or subsystem, gives false. args and expectedValue are ignored.
 */
package com.ibm.etools.iseries.rse.ui.resources;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;

public class IBMiObjectInLineModeTester extends PropertyTester
{
    public static final String PROPERTY_ISINLINE = "isInLine";

    public boolean test(Object receiver, String property, Object[] args, Object expectedValue)
    {
        if (property.equals(PROPERTY_ISINLINE) && receiver instanceof IAdaptable)
        {
            ISubSystem subsystem = null;
            ISystemRemoteElementAdapter rmtAdapter = SystemAdapterHelpers.getRemoteAdapter(receiver);
            if (rmtAdapter != null)
            {
                subsystem = rmtAdapter.getSubSystem(receiver);
            }
            
            if (subsystem != null)
            {
            	return !subsystem.isOffline();
            }
        }
        
        return false;
    }
}
