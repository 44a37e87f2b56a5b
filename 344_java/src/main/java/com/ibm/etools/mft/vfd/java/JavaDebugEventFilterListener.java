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

/**
 * Filters suspend events of Java threads so the VFD entry and exit breakpoints it sets on one Java
 * debug target are cleared or stepped over.
 */
public class JavaDebugEventFilterListener implements IDebugEventFilterListener {

	
	protected boolean breakpointsActive=false;
	protected Hashtable breakpointTable=new Hashtable();

	private boolean done=false;
	
	private IJavaDebugTarget fJavaDebugTarget;

	public JavaDebugEventFilterListener(IJavaDebugTarget javaDebugTarget) {
		
	
		// The constructor registers the listener with the VFD filter manager, so creating an
		// instance is enough to make it active.
		this.fJavaDebugTarget = javaDebugTarget;

		VFDPlugin.getDefault().getDebugEventFilterManager().addDebugEventFilterListener(this);		

	}
	
	public DebugEvent filterDebugEvent(DebugEvent event){
		int eventKind = event.getKind();
		Object eventSrc = event.getSource();
	
		if(eventSrc instanceof IDebugElement){
			IDebugElement eventSrcDebugElement = (IDebugElement) eventSrc;
	
			if(!(eventSrcDebugElement instanceof IJavaDebugTarget) && eventSrcDebugElement instanceof IJavaThread
					&& eventKind == DebugEvent.SUSPEND){
				/*
				 * This code keeps the java threads in step with the flow threads that
				 * represent them. Each thread is managed by an entry and an exit breakpoint,
				 * the breakpoint type (entry/exit) coming from the source debug info.
				 * 
				 * When a java thread suspends at an entry breakpoint, the breakpoint
				 * registered under its name is cleared.
				 * When a java thread suspends at an exit breakpoint that is still registered,
				 * the breakpoint is cleared and the thread is resumed.
				 * Any breakpoint not created by VFD leaves the event untouched.
				 */
				
				IJavaThread eventSrcJavaThread = (IJavaThread) eventSrcDebugElement;
				
				  
				// Only events from the first Java debug target of the thread's launch are handled;
				// a thread on any other target passes through unchanged.
				IJavaDebugTarget jdt = null;
				// find the first java debug target of the thread's launch
				IDebugTarget[] targets = eventSrcJavaThread.getLaunch().getDebugTargets();
				  for (int i = 0; i < targets.length; i++) {
				    if (targets[i] instanceof IJavaDebugTarget) {
				      jdt = (IJavaDebugTarget)targets[i];
				      break;
				    }
				  }			
							  
				if(eventSrcDebugElement.getDebugTarget() == jdt){
					
					if(!(event.getSource() instanceof IThread)){
						return event;
					} 
					
					IThread thread = (IThread) event.getSource();
					IBreakpoint [] bkpts  = thread.getBreakpoints();
				
					// Only suspends caused by a breakpoint are handled; any other suspend detail
					// returns the event unchanged.
					if(eventKind == DebugEvent.SUSPEND && event.getDetail()==DebugEvent.BREAKPOINT){
						//check if the thread has any breakpoints associated with it.
						for (int i = 0; i < bkpts.length; i++) {
							IBreakpoint bkpt = bkpts[i];
							// The first breakpoint that is not a VfdJavaBreakpoint ends the loop,
							// so VFD breakpoints after it in the array are not handled.
							if(!(bkpt instanceof VfdJavaBreakpoint )){
								// only the breakpoints created by VFD change the behaviour
								return event;
							}
							String key = ((VfdJavaBreakpoint)bkpt).getName();
							String atBkpType = ((VfdJavaBreakpoint)bkpt).getType();
							 
							// The type string is compared as-is; a type other than "entry" or
							// "exit" is ignored, and a null type would throw here.
							if(atBkpType.equals("entry")){
								this.clearBreakpoints(key);
							} else if(atBkpType.equals("exit")){
								// exit breakpoint hit: clear it and let the thread run on
								if(breakpointTable.containsKey(key)){
									// The table key is checked before clearing, so an exit
									// breakpoint no longer registered leaves the thread suspended.
									try {
										clearBreakpoints(key);
										thread.resume();
										done=true;
									} catch (DebugException e) {
										// the thread could not be resumed; the event passes through
									}
								}
							}
						}
						// The event is returned even after the thread was resumed, so other
						// listeners still see the suspend.
						return event;
					}
				}
			}
		}
		return event;
	}


	/**
	 * Removes the breakpoint registered under the given name from the java debug target.
	 */
	void clearBreakpoints(String threadName) {
		// Removal happens only while breakpointsActive is true, and it resets the flag, so one
		// removal per set call; later calls do nothing until breakpoints are set again.
		if(breakpointsActive){
			if(breakpointTable.containsKey(threadName)){
				VfdJavaBreakpoint bkpt = (VfdJavaBreakpoint ) breakpointTable.get(threadName);
			
				// The target is told first, then the table entry is dropped, so the table never
				// keeps a breakpoint the target no longer has.
				fJavaDebugTarget.breakpointRemoved(bkpt, null);
				breakpointTable.remove(threadName);
				breakpointsActive=false;
			}
			
		}
	}
	
	/**
	 * setbreakpointsOnTarget method
	 * Entry and exit breakpoints are set for all java classes and     
	 * methods defined in the SourceDebugInfo object passed. 
	 */
 	public synchronized void setBreakpointsOnTarget(SourceDebugInfo srcDebugInfo) {
		// Synchronized on this listener so two calls cannot add the same key twice, but the filter
		// reads the table without that lock.
		IWorkspaceRoot root =ResourcesPlugin.getWorkspace().getRoot();
 		VfdJavaBreakpoint vfdEntryBkpt = null;
		VfdJavaBreakpoint vfdExitBkpt = null;
 		Set allClasses=null;
 		try {
 		allClasses = srcDebugInfo.getClasses() ;

 		Iterator allClxs = allClasses.iterator();
 		// The loop counts to size() while pulling from the iterator; the set must not change
 		// during the walk.
 		for(int c=0; c<allClasses.size(); c++){
 			String clx =(String) allClxs.next();

 			Set meths = srcDebugInfo.getMethods(clx);
 	 		Iterator allMeths = meths.iterator();
 	 		for(int m=0; m< meths.size(); m++){
 	 			String meth = (String) allMeths.next();
 	 			// Keys have the form class:method:entry or class:method:exit, for example
 	 			// "a.B:run:entry", and existing keys are skipped, so repeat calls add no
 	 			// duplicates.
 	 			String entryKey = clx + ":"+meth +":" + "entry";
 	 			String exitKey = clx + ":"+meth +":" + "exit";
 	 			srcDebugInfo.getThreadName();
 	 			
 	 	 		if(!breakpointTable.containsKey(entryKey)) {
 	 				vfdEntryBkpt = new VfdJavaBreakpoint(root, clx, meth, null, true, false, false);
 	 				fJavaDebugTarget.breakpointAdded(vfdEntryBkpt);	 	 			
 	 				breakpointTable.put(entryKey, vfdEntryBkpt);

 	 				}
 	 	 		
 	 	 		if(!breakpointTable.containsKey(exitKey)){
 	 	 			vfdExitBkpt = new VfdJavaBreakpoint(root, clx, meth, null, false, true, false);
	 	 			fJavaDebugTarget.breakpointAdded(vfdExitBkpt);	 	 			
	 	 			breakpointTable.put(exitKey, vfdExitBkpt);
 	 	 		}
 	 		}
 		}
 		// Set only after every breakpoint was added; a CoreException partway leaves the added ones
 		// in the table with the flag unchanged.
 		breakpointsActive = true;
 		} catch (CoreException e) {
 			// the breakpoints could not be created; they stay inactive
 		}
 	}	//setBreakpointsOnTarget method end
 	

}
