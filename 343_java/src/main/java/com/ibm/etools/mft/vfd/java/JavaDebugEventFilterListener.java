/*
 * Keeps VFD method entry and exit breakpoints on one Java debug target and can remove them when
 * they are hit. setBreakpointsOnTarget adds both breakpoints for each class and method in a
 * SourceDebugInfo, records them by name in breakpointTable and arms the listener. filterDebugEvent
 * is reached through the filter manager that the constructor registers with. It handles breakpoint
 * suspends of the target's threads by removing the hit breakpoint, and after an exit breakpoint it
 * also resumes the thread. Events are passed on unchanged.
 */
package com.ibm.etools.mft.vfd.java;

import com.ibm.etools.mft.vfd.java.breakpoints.VfdJavaBreakpoint;
import com.ibm.etools.vfd.core.SourceDebugInfo;
import com.ibm.etools.vfd.engine.IDebugEventFilterListener;
import com.ibm.etools.vfd.plugin.VFDPlugin;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.debug.core.IJavaThread;

public class JavaDebugEventFilterListener implements IDebugEventFilterListener
{

	/**
	 * Set by a completed setBreakpointsOnTarget and cleared by the first removal in
	 * clearBreakpoints, so each arming allows one removal.
	 */
	protected boolean breakpointsActive = false;
	/**
	 * Maps names such as a.B:run:entry to the breakpoint installed on the target; a key here stops
	 * the same breakpoint being added twice.
	 */
	protected Hashtable breakpointTable = new Hashtable();
	
	private boolean done = false;
	
	private IJavaDebugTarget fJavaDebugTarget;

	public JavaDebugEventFilterListener(IJavaDebugTarget debugTarget)
	{
		super();
		fJavaDebugTarget = debugTarget;
 		
		VFDPlugin.getDefault().getDebugEventFilterManager().addDebugEventFilterListener(this);
	}


	/**
	 * Java debug: handles suspend events of Java threads stopped at VFD method breakpoints.
	 * The event itself is always passed on unchanged.
	 */
	public DebugEvent filterDebugEvent(DebugEvent event) {

		Object src = event.getSource();
		if (!(src instanceof IDebugElement)) return event;
		
		IDebugElement element = (IDebugElement)src;

		if (element instanceof IJavaDebugTarget) {
			return event;
		}
		

		if (element instanceof IJavaThread && event.getKind() == DebugEvent.SUSPEND) {
			
			IJavaThread thread = (IJavaThread)element;
			IJavaDebugTarget jdt = null;
			// Only suspends of threads belonging to the first Java debug target in the thread's
			// own launch are handled.
			IDebugTarget dt[] = thread.getLaunch().getDebugTargets();
			for (int i=0; i<dt.length; i++) {
				if (dt[i] instanceof IJavaDebugTarget) {
					jdt = (IJavaDebugTarget)dt[i];
					break;
				}
			
			}
			if (element.getDebugTarget() == jdt) {
				if (event.getSource() instanceof IThread) {
				    IThread threadSrc = (IThread)event.getSource();
				    //clear the method breakpoints that were hit
				    IBreakpoint [] list = threadSrc.getBreakpoints();
				  
				    if(event.getKind() == DebugEvent.SUSPEND && event.getDetail() == DebugEvent.BREAKPOINT)
				    {
				    	for (int i=0; i<list.length;i++) {
				    		IBreakpoint b = list[i];
				    		// A breakpoint that is not a VfdJavaBreakpoint ends the scan at once,
				    		// skipping any later ones in the list.
				    		if (!(b instanceof VfdJavaBreakpoint)) return event;
				    		String bname = ((VfdJavaBreakpoint)b).getName();
				    		String type = ((VfdJavaBreakpoint)b).getType();
				    		if (type.equals("entry")) clearBreakpoints(bname);
				    		// A known exit breakpoint is removed and the thread is resumed so
				    		// execution goes on; a DebugException from resume is ignored, but the
				    		// removal stays.
				    		if (type.equals("exit") && breakpointTable.containsKey(bname)) {
						    	try {
				    				clearBreakpoints(bname);
				    				threadSrc.resume();
				    				done = true;
				    			}
				    			catch (DebugException e) {
				    				//ignore 
				    			}
				    		}
				    	}
				    	return event;
			    
				    }
		    		if(event.getKind() == DebugEvent.RESUME && event.getDetail() == DebugEvent.STEP_RETURN);
				    else if (event.getKind() == DebugEvent.RESUME && event.getDetail() == DebugEvent.STEP_OVER);
				    else if (event.getKind() == DebugEvent.SUSPEND && event.getDetail() == DebugEvent.CLIENT_REQUEST);
				    else if (event.getKind() != DebugEvent.RESUME);
				    else if (event.getDetail() == DebugEvent.STEP_INTO) {
				    }
					return event;
				}
			}
		}

		return event;
	}
	
	/**
	 * Does nothing while disarmed or for a name not in the table; otherwise removes the breakpoint
	 * from both the target and the table.
	 */
	void clearBreakpoints(String name) {
		if (breakpointsActive) {
			if (breakpointTable.containsKey(name)) {
				VfdJavaBreakpoint bp = (VfdJavaBreakpoint)breakpointTable.get(name);
				fJavaDebugTarget.breakpointRemoved(bp, null);
				breakpointTable.remove(name);
				breakpointsActive = false;
			}
				
		}
	}

	public synchronized void setBreakpointsOnTarget(SourceDebugInfo info) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		try {
		Set classes = info.getClasses();
		Iterator iter = classes.iterator();
			for (int cnt=0; cnt<classes.size();cnt++) {
				String cname = (String)iter.next();
				Set methods = info.getMethods(cname);
				Iterator miter = methods.iterator();
				for (int mcnt=0; mcnt<methods.size();mcnt++) {
					String mname = (String)miter.next();
					// Example: class a.B and method run give a.B:run:entry here and a.B:run:exit
					// below.
					String bptname = new StringBuffer(String.valueOf(cname)).append(":").
									append(mname).append(":").
									append("entry").toString();
					String bptname1 = new StringBuffer(String.valueOf(cname)).append(":").
									append(mname).append(":").
									append("exit").toString();
					String threadname = info.getThreadName();
					if (false == breakpointTable.containsKey(bptname)) {
							VfdJavaBreakpoint bpt = new VfdJavaBreakpoint(
								root, cname, mname,
								null, // resource
								true, // entry
								false, // after
								false // repeat
							);
							fJavaDebugTarget.breakpointAdded(bpt);
							breakpointTable.put(bptname,bpt);
					}
					if (false == breakpointTable.containsKey(bptname1)) {
						VfdJavaBreakpoint bpt1 = new VfdJavaBreakpoint(
							root, cname, mname,
							null, // resource
							false, // entry
							true, // after
							false // repeat
						);
						fJavaDebugTarget.breakpointAdded(bpt1);
						breakpointTable.put(bptname1,bpt1);
					}
				}
			}
			// Arming comes only after all methods are done; a CoreException stops the loop, keeps
			// the breakpoints already added and leaves the flag unchanged.
			breakpointsActive = true;
		}
		catch (CoreException ce) {
			//ignore
		}
	}




}
