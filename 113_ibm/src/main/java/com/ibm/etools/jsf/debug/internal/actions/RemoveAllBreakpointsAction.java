/*
 * Removes every Java method breakpoint whose method name is before or after, plus one of the six
 * phase names, plus Phase, e.g. afterUpdateModelPhase, and then refreshes the tree viewer.
 * Breakpoints are matched by method name only, as in BreakpointAction.
 */
package com.ibm.etools.jsf.debug.internal.actions;

import com.ibm.etools.jsf.debug.IConstants;
import com.ibm.etools.jsf.debug.JSFDebugPlugin;
import com.ibm.etools.jsf.debug.internal.nls.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jdt.debug.core.IJavaMethodBreakpoint;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class RemoveAllBreakpointsAction extends Action {

	private TreeViewer viewer;
	
	public RemoveAllBreakpointsAction(TreeViewer viewer)	{
		this.viewer = viewer;
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(JSFDebugPlugin.PLUGIN_ID,	"icons/remove_all.gif"));
		setText(Messages.RemoveAllBreakpointsAction_1);
	}

	public void run() {

		try {
			
			// The loop walks the array returned before any removal, so removing breakpoints inside
			// it does not disturb the iteration.
			IBreakpoint bps[] = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints();
			for(IBreakpoint breakpoint : bps) {
				
				if (breakpoint instanceof IJavaMethodBreakpoint) {
					
					IJavaMethodBreakpoint mbp = (IJavaMethodBreakpoint) breakpoint;					
					String methodName = mbp.getMethodName();
					
					for (String phase : IConstants.PHASES) {
						
						if (methodName.equals("before"+phase+"Phase")) {
							
							DebugPlugin.getDefault().getBreakpointManager().removeBreakpoint(breakpoint, true);
							// Stop checking the remaining phases once this breakpoint has been
							// removed.
							break;
						}
						else if (methodName.equals("after"+phase+"Phase")) {
							DebugPlugin.getDefault().getBreakpointManager().removeBreakpoint(breakpoint, true);
							break;
						}
					}					
				}
			}
			
			viewer.refresh();
			
		} catch (CoreException e) {
			// Breakpoints removed before the failure stay removed, and the viewer is not
			// refreshed.
			JSFDebugPlugin.log(e);
		}		
	}	
	
}
