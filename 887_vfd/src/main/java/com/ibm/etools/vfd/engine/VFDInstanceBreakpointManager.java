/*
 * Tracks which debug threads hold each instance breakpoint in a table from breakpoint to a set of
 * threads, and passes additions, removals, changes and scope conversions to a debug helper
 * delegate chosen by the breakpoint's model identifier. convertGlobalBreakpoint2LocalBreakpoint
 * registers the converted breakpoint with an empty set, and addInstanceBreakpoint then adds
 * threads and tells the engine. addInstanceBreakpointToHashtable only records a thread, without
 * telling the engine. removeInstance detaches one thread from every breakpoint and turns a
 * breakpoint back into a global one once no thread holds it and the debug target has no threads
 * left. startup and shutdown do nothing.
 */
package com.ibm.etools.vfd.engine;

import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.model.VFDBreakpoint;
import com.ibm.etools.vfd.model.VFDThread;
import com.ibm.etools.vfd.plugin.IDebugHelperDelegate;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

public class VFDInstanceBreakpointManager{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Keys are breakpoints and values are HashSets of threads; removing the last thread keeps the
	 * key, so only convertInstanceBreakpoint2GlobalBreakpoint drops an entry.
	 */
	private Hashtable fBreakpointInstances = new Hashtable();
	
	public VFDInstanceBreakpointManager() {
		super();
	}

	public void startup(){
		// nothing to do
	}
	
	public void shutdown(){
		// nothing to do
	}
	
	/**
	 * True only when the thread is in the breakpoint's set; a null thread or an unknown breakpoint
	 * gives false.
	 */
	public boolean contains(VFDBreakpoint breakpoint, VFDThread thread){
		if(thread==null){
			return false;
		}
	
		if(fBreakpointInstances.size()==0) return false;
		if(!fBreakpointInstances.containsKey(breakpoint)) return false;
		
		Object obj = fBreakpointInstances.get(breakpoint);
		if(obj instanceof Set && ((Set)obj).contains(thread)) return true;
		return false;
	}
	
	/**
	 * check if the given breakpoint is existed.
	 */
	public boolean contains(VFDBreakpoint breakpoint) {
	    // A breakpoint counts even when its thread set is empty.
	    if(fBreakpointInstances.size()==0) return false;
		if(!fBreakpointInstances.containsKey(breakpoint)) return false;
		
		return true;	    
	}
	
	/**
	 * Returns the stored set itself, so changing it changes the table without telling the engine;
	 * unknown breakpoints give null.
	 */
	public Set getInstances(VFDBreakpoint breakpoint){
		Object obj = fBreakpointInstances.get(breakpoint);
		if(obj==null) return null;
		if(obj instanceof Set)
			return (Set)obj;
		else
			return null;
	}
	
	/**
	 * Scans the registered model identifiers for the first one equal to the breakpoint's and
	 * returns that model's delegate, or null when none matches; callers log that null.
	 */
	private IDebugHelperDelegate getDebugHelperDelegate(VFDBreakpoint breakpoint){
		IDebugHelperDelegate delegate = null;
		
		Object supportedModelID;
		List allRegistredModelIdentifiers = VFDPlugin.getDefault().getAllRegistredModelIdentifiers();
		for(int i=0; i<allRegistredModelIdentifiers.size(); i++){
			supportedModelID = allRegistredModelIdentifiers.get(i); 
			if(breakpoint.getModelIdentifier().equals(supportedModelID)){
				delegate = VFDPlugin.getDefault().getDebugHelperDelegateByModelID((String)supportedModelID);
				break;
			}
		}
		return delegate;
	}

	public VFDBreakpoint[] getInstanceBreakpoints(){
		List list = new ArrayList();
		// Copies the keys into an array, so callers such as removeInstance can drop entries while
		// they loop over the result.
		for(Enumeration enumeration = fBreakpointInstances.keys(); enumeration.hasMoreElements(); ){
			Object obj = enumeration.nextElement();
			if(obj instanceof VFDBreakpoint)
				list.add(obj);
		}
		return (VFDBreakpoint[]) list.toArray(new VFDBreakpoint[list.size()]);
	}
		
	/**
	 * The engine is told only when the thread was really in the set, so repeat calls or unknown
	 * breakpoints do nothing.
	 */
	public void removeInstanceBreakpoint(VFDBreakpoint breakpoint, VFDThread thread) {
		if(thread==null){
			return ;
		}

		if(!fBreakpointInstances.containsKey(breakpoint)) return ;
		
		Object obj = fBreakpointInstances.get(breakpoint);
		if(obj instanceof Set){
			Set instances = (Set)obj;
			if(instances.contains(thread)){
				instances.remove(thread);
				removeBreakpointFromEngine(breakpoint,thread);
			} 
		}
	}

	private void removeBreakpointFromEngine(VFDBreakpoint breakpoint, VFDThread thread) {
		IDebugHelperDelegate delegate = getDebugHelperDelegate(breakpoint);
		if(delegate == null){
			VFDUtils.logError(0, "VFDInstanceBreakpoint::removeBreakpointFromEngine; cannot remove instance bp from the engine, because of failure of " +
						"getting model of this bp respresented.", null);
			return ;	
		}
		// The engine and the flow instance both come from the thread's flow instance.
		delegate.breakpointRemoved(thread.getFlowInstance().getFlowEngine(), thread.getFlowInstance(),breakpoint);
	}
	
	/**
	 * The entry is removed before the delegate lookup, so even when this returns null the
	 * breakpoint is no longer tracked.
	 */
	public IBreakpoint convertInstanceBreakpoint2GlobalBreakpoint(VFDBreakpoint breakpoint) {
		// remove the breakpoint from Hashtable: 
		fBreakpointInstances.remove(breakpoint);

		IDebugHelperDelegate delegate = getDebugHelperDelegate(breakpoint);
		if(delegate == null){
			VFDUtils.logError(0, "VFDInstanceBreakpoint::convertLocalBreakpoint2GlobalBreakpoint; cannot convert local bp to global bp, because of failure of " +
						"getting model of this bp respresented.", null);
			return null;	
		}
		return delegate.convertInstanceBreakpointToGlobalBreakpoint(breakpoint);
	}

	/**
	 * Does nothing unless the breakpoint already has a set, from
	 * convertGlobalBreakpoint2LocalBreakpoint or addInstanceBreakpointToHashtable; a thread
	 * already in the set is not sent to the engine again.
	 */
	public void addInstanceBreakpoint(VFDBreakpoint breakpoint, VFDThread thread) {
		Object obj = fBreakpointInstances.get(breakpoint);
		if(obj instanceof Set && !((Set)obj).contains(thread)){
			((Set)obj).add(thread);
			addInstanceBreakpointToEngine(breakpoint,thread);
		}
	}

	private void addInstanceBreakpointToEngine(VFDBreakpoint breakpoint, VFDThread thread) {
		IDebugHelperDelegate delegate = getDebugHelperDelegate(breakpoint);
		if(delegate == null){
			VFDUtils.logError(0, "VFDInstanceBreakpoint::addInstanceBreakpointToEngine; can not add instance breakpoint to engine, because of failure of " +
			"getting model of this bp respresented.", null);
			return;	
		}
		delegate.breakpointAdded(thread.getFlowInstance().getFlowEngine(), thread.getFlowInstance(),breakpoint);
	}

	public IBreakpoint convertGlobalBreakpoint2LocalBreakpoint(VFDBreakpoint breakpoint) {
		IDebugHelperDelegate delegate = getDebugHelperDelegate(breakpoint);
		if(delegate == null){
			VFDUtils.logError(0, "VFDInstanceBreakpoint::convertGlobalBreakpoint2LocalBreakpoint; can not convert GlobalBreakpoint to LocalBreakpoint, because of failure of " +
			"getting model of this bp respresented.", null);
			return null;	
		}
		// The key stored is the converted breakpoint b, not the argument, with an empty thread set
		// ready for addInstanceBreakpoint.
		IBreakpoint b = delegate.convertGlobalBreakpointToInstanceBreakpoint(breakpoint);
		if(b!=null){
			// if created successfully
			fBreakpointInstances.put(b, new HashSet());
		}
		return b;
	}

	/**
	 * Only set members that are FlowInstance objects are passed on, each by its flow engine and
	 * instance ID.
	 */
	public void changeBreakpoint(VFDBreakpoint breakpoint) {
		IDebugHelperDelegate delegate = getDebugHelperDelegate(breakpoint);
		
		if(fBreakpointInstances.containsKey(breakpoint)){
			Object obj = fBreakpointInstances.get(breakpoint);
			if(obj instanceof Set){
				Object[] objs = ((Set)obj).toArray();
				for(int i=0; i<objs.length; i++){
					if(objs[i] instanceof FlowInstance){
						FlowInstance instance = (FlowInstance)objs[i];
						delegate.changeInstanceBreakpoint(instance.getFlowEngine(), instance.getFlowInstanceID(), breakpoint);
					}
				}
			}
		}
	}

	/**
	 * Creates the set on the first thread for a breakpoint; duplicates are ignored, and the engine
	 * is not told.
	 */
	public void addInstanceBreakpointToHashtable(VFDBreakpoint breakpoint, VFDThread thread) {
		Object obj = fBreakpointInstances.get(breakpoint);
		if(obj == null){
			Set set = new HashSet();
			set.add(thread);
			fBreakpointInstances.put(breakpoint, set);
		}else if(obj instanceof Set){
			if(!((Set)obj).contains(thread)){
				((Set)obj).add(thread);
			}
			
		}
		
	}

	/**
	 * Example: a breakpoint held only by thread T; removeInstance(T) removes T and leaves the set
	 * empty, and if T's debug target has no threads the breakpoint is converted back to global and
	 * its entry is removed.
	 */
	public void removeInstance(VFDThread thread) {
		VFDBreakpoint[] instanceBreakpoints = getInstanceBreakpoints();
		for(int i=0; i<instanceBreakpoints.length; i++){
			VFDBreakpoint bp = instanceBreakpoints[i];
			removeInstanceBreakpoint(bp, thread);
			Set set = getInstances(bp);
			if(set.isEmpty()){
				// no thread holds this instance bp any more
				try {
					// When reading the threads throws, the error is logged, the breakpoint stays
					// tracked with an empty set, and the loop moves on.
					if(thread.getDebugTarget().getThreads().length == 0){
						// the debug target has no threads left, so convert the instance bp back to global bp.
						convertInstanceBreakpoint2GlobalBreakpoint(bp);
					}
				} catch (CoreException e1) {
					VFDUtils.logError(0, "cannot get threads of this debug target.", e1);
				}
			}
		}		
	}
}
