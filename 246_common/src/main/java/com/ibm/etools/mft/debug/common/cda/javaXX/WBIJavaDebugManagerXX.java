package com.ibm.etools.mft.debug.common.cda.javaXX;

import com.ibm.etools.mft.debug.common.cda.CDAProcessor;
import com.ibm.etools.mft.debug.common.cda.CDAUtils;
import com.ibm.etools.mft.debug.common.cda.core.CDADebugTarget;
import com.ibm.etools.mft.debug.common.cda.core.CDAModelPresentation;
import com.ibm.etools.mft.debug.common.cda.core.CDAThread;
import com.ibm.wbi.debug.messages.DebugDataElement;
import com.ibm.wbi.debug.messages.DebugNodeElement;
import com.ibm.wbi.debug.messages.DebugPauseEvent;
import com.ibm.wbi.debug.messages.DebugRuntimeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.IDebugEventFilter;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jdt.debug.core.JDIDebugModel;

public class WBIJavaDebugManagerXX implements IDebugEventFilter {
	/**
	 * @generated
	 */
	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$ //$NON-NLS-2$
	"5724-I66\n" + "(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n" + // $NON-NLS-2$ //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with IBM Corp.\n" + //$NON-NLS-1$
	"\n".intern(); //$NON-NLS-1$

	// Singleton instance
	private static WBIJavaDebugManagerXX fInstance;
	// Maps JDI threads to their breakpoints
	protected HashMap fJDIThreadBpsTable;
	// flag for testing
	protected boolean fIsTesting = false;
	
	
	/**
	 * Creates the manager and registers the JDI model identifier
	 */

	protected WBIJavaDebugManagerXX() {
		fJDIThreadBpsTable = new HashMap(5);
		   
	    CDAModelPresentation.addRegisteredIDs(JDIDebugModel.getPluginIdentifier());  

	}

	/**
	 * Return the default Java debugger instance
	 * 
	 * @return the singleton instance
	 */
	public static WBIJavaDebugManagerXX getDefault() {
		if (fInstance != null) {
			return fInstance;
		} else {
			fInstance = new WBIJavaDebugManagerXX();
			return fInstance;
		}
	}

	/**
	 * Caches the breakpoints of a thread
	 * 
	 * @param fThread
	 * @param bps
	 */
	public void addThreadBps(IThread fThread, IBreakpoint[] bps) {
		 fJDIThreadBpsTable.put(fThread, bps);
	}

	/**
	 * Return the Breakpoints associated with this Java threads
	 * 
	 * @param fThread
	 * @return all the breakpoints registered with this thread
	 */
	public IBreakpoint[] getJDIBreakpoints(IJavaThread fThread) {
		return (IBreakpoint[]) fJDIThreadBpsTable.get(fThread);
	}

	/**
	 * Remove the JDI Thread from our breakpoints cache
	 * 
	 * @param fThread
	 */
	public void removeJDIThread(IJavaThread fThread) {
		fJDIThreadBpsTable.remove(fThread);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.core.IDebugEventFilter#filterDebugEvents(org.eclipse.debug.core.DebugEvent[])
	 */
	public DebugEvent[] filterDebugEvents(DebugEvent[] events) {
		DebugEvent[] emptyEvents = {};
		Vector cdaEvents = new Vector();
		for (int i = 0; i < events.length; i++) {
			if (!filterDebugEvent(events[i]))
				cdaEvents.add(events[i]);

		}
		return (DebugEvent[]) cdaEvents.toArray(emptyEvents);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.debug.core.IDebugEventFilter#filterDebugEvent(org.eclipse.debug.core.DebugEvent)
	 */
	public boolean filterDebugEvent(DebugEvent event) {
		if (!(event.getSource() instanceof IDebugElement))
			return false;
		Object _target = event.getSource();

		if (_target instanceof IJavaThread) {
			if (event.getKind() == DebugEvent.SUSPEND && event.getDetail() != DebugEvent.EVALUATION_IMPLICIT) {
				IJavaThread jdiThread = (IJavaThread) _target;
				Object executionLocations = matchThread(jdiThread, event);
				if (executionLocations instanceof DebugEvent) {
					return true;
				} else if (executionLocations instanceof String) {
					return false;
				} else if (executionLocations instanceof Vector) {
					Vector ebells = (Vector) executionLocations;
					if (event.getDetail() == DebugEvent.EVALUATION) {
						return true;
					} else if (event.getDetail() == DebugEvent.BREAKPOINT) {
						addThreadBps(jdiThread, jdiThread.getBreakpoints());
						CDAProcessor.handleJavaDebug(event, ebells);
						return true;
					} else if (event.getDetail() == DebugEvent.STEP_END) {
						CDAProcessor.handleJavaDebug(event, ebells);
						return true;
					}
				}
			} else if (event.getKind() == DebugEvent.RESUME) {
				// refresh the CDA threads that wrap resumed Java threads
				if (event.getDetail() == DebugEvent.CLIENT_REQUEST ||
						event.getDetail() == DebugEvent.STEP_INTO || event.getDetail() ==DebugEvent.STEP_OVER ||
						event.getDetail() == DebugEvent.STEP_RETURN) {
					IJavaThread jdiThread = (IJavaThread) _target;
					refreshAllWrappedJDIThread();
				}else if (event.getDetail() == DebugEvent.UNSPECIFIED) {
					// might want to resume the CDA adapter thread so processing can continue
				}
			} else if (event.getKind() == DebugEvent.TERMINATE && event.getSource() instanceof IJavaThread) {
				this.removeJDIThread((IJavaThread) event.getSource());
			}
		}
		return false;
	}

	/**
	 * Returns test execution data when testing, otherwise "00"
	 * 
	 * @param jdiThread
	 * @return the test data vector or "00"
	 */
	public Object matchThread(IJavaThread jdiThread, DebugEvent event) {
		if (fIsTesting) {
			Vector executionEbells = new Vector();
			return returnTempMatchThread();
		} else {
			return "00";
		}
	}

	/**
	 * This method checks all CDADebugTarget threads; a suspended CDA thread whose java thread is
	 * neither suspended nor terminated is resumed and the debug view of its target is refreshed
	 */
	public void refreshAllWrappedJDIThread() {
		java.util.List list = CDADebugTarget.getCDADebugTargets();
		for (int i = 0; i < list.size(); i++) {
			CDADebugTarget cdaDTarget = (CDADebugTarget) list.get(i); 
			IThread[] cdaThreads = cdaDTarget.getCDAThreads();
			boolean refresh = false;
			for (int j = 0; j < cdaThreads.length; j++) {
				if (cdaThreads[j] instanceof CDAThread) {
					CDAThread curThread = (CDAThread) cdaThreads[j];
					if (curThread.isSuspended()) {
						IThread suspendedThread = curThread.getSuspendedThread();
						if (suspendedThread instanceof IJavaThread) {
							IJavaThread suspendedJDIThread = (IJavaThread) suspendedThread;
							if (suspendedJDIThread.isSuspended() || suspendedJDIThread.isTerminated()) {
							} else {
								try {
								   curThread.doResume();
								   refresh = true;
								} catch (DebugException e) {
									
									e.printStackTrace();
								}
								
							}
						}
					}
				}
			}
			if(refresh) CDAUtils.refreshDebugView(cdaDTarget);
		}
	}

	/**
	 * This method is used to return a matchThread for testing
	 * 
	 * @return the platform id, debug target id, thread id, active threads and stack frames
	 */
	public Vector returnTempMatchThread() {
		Vector returnVector = new Vector();

		DebugRuntimeEvent stackEl_A = new DebugRuntimeEvent("PAUSE", null);
		stackEl_A.setPluginID("com.ibm.etools.mft.debug.common.test.daA");
		stackEl_A.setPIID("88");
		stackEl_A.setProcessType("DAA1");
		DebugNodeElement nodeEl_A = new DebugNodeElement("Node A", "DAA1");
		stackEl_A.setNode(nodeEl_A);
		DebugDataElement dataEl_A = new DebugDataElement("VarA", "GDC");
		dataEl_A.setContextValue(null, "WSIF");
		stackEl_A.setDebugElement(dataEl_A);

		DebugRuntimeEvent stackEl_B = new DebugRuntimeEvent("PAUSE", null);
		stackEl_B.setPluginID("com.ibm.etools.mft.debug.common.test.daB");
		stackEl_B.setPIID("10");
		stackEl_B.setProcessType("DAB1");
		DebugNodeElement nodeEl_B = new DebugNodeElement("Node B", "DAB1");
		stackEl_B.setNode(nodeEl_B);
		DebugDataElement dataEl_B = new DebugDataElement("VarB", "GDC");
		dataEl_B.setContextValue(null, "WSIF");
		stackEl_B.setDebugElement(dataEl_B);

		Vector stack = new Vector(2);
		stack.add(stackEl_A);
		stack.add(stackEl_B);

		String debugplatformID = "server0";
		DebugPauseEvent brkElement = new DebugPauseEvent("1234", 0);
		brkElement.addStackFrame(stackEl_A);
		brkElement.addStackFrame(stackEl_B);
		String debugTargetID =  brkElement.getDebugTargetID();
		Integer i = new Integer(brkElement.getThreadID());
		String threadID = i.toString();

		returnVector.add(debugplatformID);
		returnVector.add(debugTargetID);
		returnVector.add(threadID);
		returnVector.add(brkElement.getActiveThreads());
		Vector frames = new Vector();
		returnVector.add(brkElement.getStackFrames());
		return returnVector;
	}

}
