/*
 * Helpers over the Eclipse debug breakpoint manager for message flow breakpoints: lookup by XMI
 * ID, collection of temporary ones, and registration or removal. Each call fetches the manager
 * afresh from the debug plugin, so no state is kept between calls.
 */
package com.ibm.etools.mft.vfd.flow.breakpoints;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;

public class FlowBreakpointUtils
{

 
    public static IBreakpoint getBreakpoint( String xmiid )
        throws CoreException
	{
		IBreakpointManager bpManager = DebugPlugin.getDefault().getBreakpointManager();
		IBreakpoint[] breakpoints = bpManager.getBreakpoints();
		
		// Linear scan over every registered breakpoint; the first flow breakpoint whose XMI ID
		// equals the argument wins, and null means no match.
		for (int i = 0; i < breakpoints.length; i++)
		{
			if (breakpoints[i] instanceof IFlowBreakpoint)
			{
				IFlowBreakpoint fb = (IFlowBreakpoint) breakpoints[i];
				if ( fb.getXmiID().equals(xmiid) )
					return (IBreakpoint) fb;
			}
		}

		return null;
	}


    /*
     * Get all the temporary breakpoints being managed
     */    
    public static IFlowBreakpoint[] getTempBreakpoints()
        throws CoreException
    {
        // Matches are gathered first because their count is unknown until the scan ends.
        Vector result = new Vector();
        
        IBreakpointManager bpManager = DebugPlugin.getDefault().getBreakpointManager();
        IBreakpoint[] breakpoints = bpManager.getBreakpoints();
        
        for (int i = 0; i < breakpoints.length; i++)
        {
            if (breakpoints[i] instanceof IFlowBreakpoint)
            {
                IFlowBreakpoint fb = (IFlowBreakpoint) breakpoints[i];
                if ( fb.isTemp() )
                    result.addElement(fb);
            }
        }
        
        // Passing a typed array yields an IFlowBreakpoint[]; with no temporary breakpoints the
        // result is an empty array, not null.
        return (IFlowBreakpoint[]) result.toArray( new IFlowBreakpoint[result.size()] );
    }


    /*
	 * Remove any breakpoint from the breakpointManager
	 */	
	public static void removeBreakpoint(IBreakpoint breakpoint)
		throws CoreException
	{
	    IBreakpointManager bpManager = DebugPlugin.getDefault().getBreakpointManager();
		// The true flag asks the manager to delete the breakpoint's marker too, not just
		// unregister it.
		bpManager.removeBreakpoint(breakpoint, true );
	}

	/*
	 * Add any breakpoint to the breakpointManager
	 */	
	public static void addBreakpoint(IBreakpoint breakpoint)
	    throws CoreException
	{
	    IBreakpointManager bpManager = DebugPlugin.getDefault().getBreakpointManager();
	    bpManager.addBreakpoint(breakpoint); 
	}

}
