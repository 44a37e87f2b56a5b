package com.ibm.etools.vfd.model;

import com.ibm.etools.vfd.plugin.VFDPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStepFilters;

/**
 * Base for the debug elements of the flow debugger; parent and target are fixed at construction
 * and may be null.
 */
public abstract class VFDDebugElement extends PlatformObject implements IDebugElement{
		
	public static final java.lang.String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	protected IDebugElement fParent;
	protected IDebugTarget fDebugTarget;
	

	public VFDDebugElement(IDebugElement parent, IDebugTarget target) {
		fParent = parent;
		fDebugTarget = target;
	}	
	
	/**
 	* returns the debug target
 	*/
	public IDebugTarget getDebugTarget(){
		return fDebugTarget;
	}
	
	/**
 	* returns the launch
 	*/
	public ILaunch getLaunch(){
		// Throws NullPointerException if the debug target is null.
		return getDebugTarget().getLaunch();	
	}
	
	/**
 	* returns the model identifier for the VF debug model
 	*/
	public String getModelIdentifier() {
		return VFDDebugConstants.VFD_MODEL_IDENTIFIER;
	}

	/**
 	* Returns a name for this element.
 	*/
public abstract String getLabel();
	
	/**
 	* Returns the containing process of this element. The VF debug
 	* model does not support processes, so this always returns
 	* <code>null</code>.
 	*
 	* @return IProcess
 	* @see IDebugElement#getProcess()
 	*/	
	public IProcess getProcess(){
		//no process for vf debugger
		return null;	
	}
	
	/**
 	* Returns the source locator to use when looking up source
 	* for this element, or <code>null</code> if none
 	*
 	* @return ISourceLocator
 	* @see IDebugElement#getSourceLocator()
 	*/	
	public ISourceLocator getSourceLocator(){
		ILaunch launch = getLaunch();
		// A missing launch gives no source locator instead of failing.
		if (launch == null) {
			return null;
		}
		return launch.getSourceLocator();
	}
	
	
	public Object getAdapter(Class adapter) {
		if (adapter == IDebugElement.class) {
			return this;
		}
		// Step filters are served by the debug target, so that target must handle IStepFilters
		// requests.
		if (adapter == IStepFilters.class) {
			return getDebugTarget();
		}
		if (adapter == IDebugTarget.class) {
			return getDebugTarget();
		}	
		// Other types go to the platform adapter lookup, which may return null.
		return super.getAdapter(adapter);
	}
	
	/**
 	* Fires a debug event of the given kind and detail
 	*
 	* @param kind the event kind
 	* @param detail the event detail
 	* @return the event that was fired
 	*/
	public DebugEvent fireDebugEvent(int kind, int detail){
		// Fires a set holding only this event and returns it so the caller can match it when it
		// comes back.
		DebugEvent[] events = new DebugEvent[1];
		events[0]= new DebugEvent(this, kind, detail);
		DebugPlugin.getDefault().fireDebugEventSet(events);
		return events[0];
	}
	
	/**
 	* Fires a debug event
 	*
 	* @param event the event to be fired
 	*/
	public void fireEvent(DebugEvent event){
		// Each event is fired alone, never batched with others.
		DebugPlugin.getDefault().fireDebugEventSet(new DebugEvent[] {event});
	}
	
	/**
 	* Fires a <code>CREATE</code> event for this element.
 	*/
	protected void fireCreationEvent(){
		// CREATE carries no detail, so the detail is 0.
		fireEvent(new DebugEvent(this, DebugEvent.CREATE));
	}
	
	/**
 	* Notify this element that a state change occurred.
 	* @param detail event detail code
 	*/
	public void fireChangeEvent(int detail) {
		fireEvent(new DebugEvent(this, DebugEvent.CHANGE,detail));	
	}
	
	/**
 	* Fires a <code>TERMINATE</code> event for this element.
 	*/
	protected void fireTerminateEvent(){
		fireEvent(new DebugEvent(this, DebugEvent.TERMINATE));
	}
	
	/**
 	* Fires a <code>RESUME</code> event for this element with
 	* the given detail.
 	*
 	* @param detail event detail code
 	*/
	public void fireResumeEvent(int detail){
		fireEvent(new DebugEvent(this, DebugEvent.RESUME, detail));
	}
	
	/**
 	* Fires a <code>SUSPEND</code> event for this element with
 	* the given detail.
 	*
 	* @param detail event detail code
 	*/
	public void fireSuspendEvent(int detail){
		fireEvent(new DebugEvent(this, DebugEvent.SUSPEND, detail));
	}
	
	/**
 	* Returns this element's parent or
 	* <code>null</code> if none.
 	*
 	* @return this element's parent or
 	* <code>null</code> if none
 	*/	
	public IDebugElement getParent(){
		return fParent;
	}	
	
	/**
 	* the  DebugElement's name
 	*/
	public String getName() throws DebugException {
		// Fixed name for every element unless a subclass overrides it.
		return "VFDDebugElement";
	}
	//get breakpoint manager
	public IBreakpointManager getBreakpointManager(){
		// Any failure reaching the debug plugin yields null, so callers must check the result.
		try{
			return DebugPlugin.getDefault().getBreakpointManager();
		}
		catch(java.lang.Exception e){
			return null;
		}
	}
	
	/**
 	* Throws a debug exception with status code 5011
 	* (operation not supported).
 	*/
	public void notSupported(String message) throws DebugException {
		// Always throws; callers can treat the call as ending the method.
		throwDebugException(message, 5011, null);
	}
	
	/**
 	* Throws a debug exception with the given status code and message.
 	*/
	protected void throwDebugException(String message, int code, Throwable exception) throws DebugException {
		// The status uses this plugin's id, so it is attributed to the flow debugger.
		throw new DebugException(new Status(IStatus.ERROR, com.ibm.etools.vfd.plugin.VFDPlugin.getDefault().getPluginId(), code, message, exception));
	}

}
