package com.ibm.etools.mft.debug.common.cda.core;

import com.ibm.debug.wsa.internal.core.IWSAModelProxy;
import com.ibm.etools.mft.debug.common.cda.CDADirector;

import java.util.Hashtable;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IRegisterGroup;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;
import org.eclipse.jdt.debug.core.IJavaStackFrame;

/**
 * Proxy frame that forwards almost every IStackFrame call to the wrapped frame. The wrapped frame
 * must be non-null, since these calls dereference it without checking.
 */
public class CDAStackFrame extends CDADebugElement implements IStackFrame, IWSAModelProxy {
   
    /**
	 * The <code>String</code> 'copyright' property that is used to provide
	 * the copyright attribution text.
	 */	
    public static final String COPYRIGHT = new StringBuilder("\n\nLicensed Materials - Property of IBM\n5724-I66\n(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n")
            .append("restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern()).toString();

	protected IStackFrame fSubStackFrame;
    
    protected IThread fCDAThread;
    
    /**
     * These fields are not read or written anywhere in this class.
     */
    private IVariable[] fVariables = null;
    private Hashtable fVariablesHash = null; 
    private Hashtable fVariablesHashOld = null;
    
	/**
	 * Constructor for CDAStackFrame.
	 */
	public CDAStackFrame(IDebugTarget target,IThread cdaThread,IStackFrame stackFrame,String adapterId) {
		super(target);
		setSubAdapterID(adapterId);
		fCDAThread = cdaThread;
		fSubStackFrame = stackFrame;
	}

    /**
     * Returns the wrapped frame; setCDADebugObject can replace it after construction.
     */
    public IDebugElement getCDADebugObject() {
        return this.fSubStackFrame;
    }

    public void setCDADebugObject( IStackFrame stackFrame ) {
        this.fSubStackFrame = stackFrame;
    }

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		// Adapting to IJavaStackFrame always yields null, so callers never reach the wrapped Java
		// frame through this proxy. The lookup order is this object, then the wrapped frame, then
		// the superclass default.
		Object adapt = null;
	    // no adapter is returned for IJavaStackFrame
	    if(adapter != IJavaStackFrame.class)
	    {
	        // this is the top of the CDA stack frame inheritance chain
	        // for adaption queries, we need to adapt the stack frame first
	        // to the self object, the proxy to the WSA interface
	        if ( adapter == CDAStackFrame.class || adapter == IWSAModelProxy.class ) {
	            adapt = this;
	        }
	        
	        // if adaption is not found, ask the underlying stack frame to
	        // adapt if it can
	        if ( adapt == null ) 
	            adapt = fSubStackFrame.getAdapter(adapter);
	        
	        // adaption is still empty, and we have not impelmentors for the requested interface
	        // kick up to super for the default
	        if ( adapt == null ) 
	            adapt = super.getAdapter(adapter);
	    }
		return adapt;
	}

    // all requests are routed down to the underlying stack frame
    protected void initialize() {
    }

    public IThread getThread() {
        return fCDAThread;
    }


    public boolean hasRegisterGroups() throws DebugException {
        return fSubStackFrame.hasRegisterGroups();
    }

    public boolean hasVariables() throws DebugException {
        return fSubStackFrame.hasVariables();
    }

    public IVariable[] getVariables() throws DebugException {
        return fSubStackFrame.getVariables();
    }

    public int getLineNumber() throws DebugException {
        return fSubStackFrame.getLineNumber();
    }

    public int getCharStart() throws DebugException {
        return fSubStackFrame.getCharStart();
    }

    public int getCharEnd() throws DebugException {
        return fSubStackFrame.getCharEnd();
    }

    public String getName() throws DebugException {
        return fSubStackFrame.getName();
    }

    public IRegisterGroup[] getRegisterGroups() throws DebugException {
        return fSubStackFrame.getRegisterGroups();
    }

    public boolean canResume() {
        return fSubStackFrame.canResume();
    }

    public boolean canSuspend() {
        return fSubStackFrame.canSuspend();
    }

    public boolean isSuspended() {
        return fSubStackFrame.isSuspended();
    }

    /**
     * The CDA thread is marked running before the call is forwarded, so it is marked running even
     * if resume then throws.
     */
    public void resume() throws DebugException {
    	// notify the CDA thread that is changing to the running state
    	setThreadRunning();
        fSubStackFrame.resume();
    }

    /**
     * Suspend is forwarded without changing the CDA thread's state, unlike resume and the step
     * calls.
     */
    public void suspend() throws DebugException {
        fSubStackFrame.suspend();
    }

    public boolean canStepInto() {
        return fSubStackFrame.canStepInto();
    }

    public boolean canStepOver() {
        return fSubStackFrame.canStepOver();
    }

    public boolean canStepReturn() {
        return fSubStackFrame.canStepReturn();
    }

    public boolean isStepping() {
        return fSubStackFrame.isStepping();
    }

    public void stepInto() throws DebugException {
    	// notify the CDA thread that is changing to the running state
    	setThreadRunning();
        fSubStackFrame.stepInto();
    }

    public void stepOver() throws DebugException {
    	// notify the CDA thread that is changing to the running state
    	setThreadRunning();
        fSubStackFrame.stepOver();
    }

    public void stepReturn() throws DebugException {
    	// notify the CDA thread that is changing to the running state
    	setThreadRunning();
        fSubStackFrame.stepReturn();
    }

    public boolean canTerminate() {
        return fSubStackFrame.canTerminate();
    }

    public boolean isTerminated() {
        return fSubStackFrame.isTerminated();
    }

    public void terminate() throws DebugException {
        fSubStackFrame.terminate();
    }

	/**
	 * Falls back to an empty label when the wrapped frame cannot report its name.
	 */
	public String getLabel() {
		try {
			return fSubStackFrame.getName();
		} catch (DebugException e) {
			return "";
		}
	}
	
    /*
     * notify the CDA thread that is changing to the running state
     */
    public void setThreadRunning() {
	    // Only a CDAThread tracks a running state; any other thread type is left alone.
	    if (fCDAThread instanceof  CDAThread) 
	    	((CDAThread) fCDAThread).setRunning();
	}
	
    /**
     * Return true if the CDADebugElement contains the client debug element
     * specified by the participant debug event.
     */
	public boolean containsEvent(DebugEvent participantdebugEvent) {
		boolean contained = false;
		
		if (participantdebugEvent.getSource() instanceof IDebugElement) {
			
			// If the debug element's model identifier is a known id for our debug
			// model, then go ahead and fire the event
			IDebugElement  debugElement = (IDebugElement)participantdebugEvent.getSource();
			
			IDebugTarget clientDebugTarget = debugElement.getDebugTarget();
			
			if (clientDebugTarget != null) {
		    	// Adapting by the runtime class of the client target means a target that cannot
		    	// adapt to that class yields null, and the comparison is then false.
		    	contained = clientDebugTarget.equals(getDebugTarget().getAdapter(clientDebugTarget.getClass()));

			}
			
		    if (!contained) {	
				contained = CDADirector.isRegisteredID(debugElement.getModelIdentifier());
			}

		}
	
		return contained;
	}

}
