/*
 * Intercepts suspend events from Java threads stopped at a method-entry breakpoint that carries
 * the comm marker attribute, and hands such a thread to the JDI transfer code instead of letting
 * other debug listeners see the stop. The method info from the communication manager's method
 * registry picks the direction. For "down" methods the thread is registered with CommandSender to
 * be serviced later, or deferred through transferObjectLater when only the engine channel is
 * compressed. For "up" methods an envelope is read from the thread and delivered to listeners, or
 * the read is deferred the same way. Matching events are removed from the event set, and all other
 * events pass through in their original order.
 */
package com.ibm.etools.mft.debug.comm.listeners;

import com.ibm.etools.mft.debug.comm.CommunicationManager;
import com.ibm.etools.mft.debug.comm.DebugCommConstants;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.comm.EngineIDManager;
import com.ibm.etools.mft.debug.comm.jdi.CommandSender;
import com.ibm.etools.mft.debug.comm.jdi.JDICommMethodInfo;
import com.ibm.etools.mft.debug.comm.jdi.JDICommTransfer;
import com.ibm.wbi.debug.channel.DebugEnvelope;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.IDebugEventFilter;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.debug.core.IJavaMethodEntryBreakpoint;
import org.eclipse.jdt.debug.core.IJavaThread;

/**
 * The debug event filter which listens for breakpoints
 */
public class DebugFilter implements IDebugEventFilter {

	private static final String copyright =  "Licensed Material - Property of Example Corp " +
    " 5724-I66 " +
    "(C) Copyright Example Corp 2005, 2011 - All Rights Reserved." +
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.".intern();
	
	private static Logger logger = new Logger(DebugFilter.class);
	
	/**
	 * Keeps the incoming order and copies only the events that filterDebugEvent does not claim, so
	 * an empty input yields an empty array.
	 */
	public DebugEvent[] filterDebugEvents(DebugEvent[] events) {
		Vector acceptedEvents = new Vector();
		for (int i = 0; i < events.length; i++) {
			if (!filterDebugEvent(events[i]))
				acceptedEvents.add(events[i]);
		}
		// The zero-length typed array makes toArray return a DebugEvent[] sized to the accepted
		// count.
		return (DebugEvent[]) acceptedEvents.toArray(new DebugEvent[0]);
	}

	/**
	 * Returns true when the event must be hidden. Only the first breakpoint on the thread that has
	 * the comm attribute and is a method-entry breakpoint is acted on, because every path inside
	 * that check returns.
	 */
	public boolean filterDebugEvent(DebugEvent event) {
		
		Object source = event.getSource();
		if (source instanceof IJavaThread) {
			IJavaThread thread = (IJavaThread) source;
			if (event.getKind() == DebugEvent.SUSPEND) {
				if (event.getDetail() == DebugEvent.BREAKPOINT) {
					//
					// This is a breakpoint event for the thread. We now try to
					// determine
					// whether this is our method entry breakpoint.
					//
					IBreakpoint[] breakpoints = thread.getBreakpoints();
					for (int i = 0; i < breakpoints.length; i++) {
						IBreakpoint breakpoint = breakpoints[i];
						// Breakpoints without the attribute default to false, so ordinary user
						// breakpoints are left alone.
						if (breakpoint.getMarker().getAttribute(DebugCommConstants.ATTR_JDI_COMM, false) == true) {
							if (breakpoint instanceof IJavaMethodEntryBreakpoint) {
								IJavaMethodEntryBreakpoint methodBreakpoint = (IJavaMethodEntryBreakpoint) breakpoint;
								try {
									String typeName = methodBreakpoint.getTypeName();
									String methodName = methodBreakpoint.getMethodName();

									// The lookup is keyed by the breakpoint's declaring type name
									// and method name.
									JDICommMethodInfo commInfo = CommunicationManager
									.getInstance().getJdiMethodManager()
									.get(typeName, methodName);
									
									if( commInfo.getDown() ) {
										logger.debug("DebugFilter.filterDebugEvent: thread at "
												+ methodName
												+ " breakpoint, thread name = "
												+ Thread.currentThread().getName());
										IJavaDebugTarget target = (IJavaDebugTarget) thread.getDebugTarget();
										
										//
										// Make sure we know that we are connected.
										//
										CommandSender.setConnected(target, true);
										
                                        // The engine ID is used here only to ask whether its
                                        // channel is compressed.
                                        EngineID engID = EngineIDManager.getInstance().getEngineID((IJavaDebugTarget)thread.getDebugTarget());
										
										// Example: getCompressed() false and
										// isChannelCompressed(engID) true defers the transfer and
										// claims the event without registering the thread with
										// CommandSender.
										if( !commInfo.getCompressed() && CommunicationManager.getInstance().isChannelCompressed(engID) ) {
											JDICommTransfer.transferObjectLater(thread, false);
	
											return true;
										}
										
										//
										// Instead of marshalling here synchronously
										// we register the sender thread.
										//
										CommandSender.register(target, thread);
										// Called after register, so the work it signals already
										// includes this thread.
										CommandSender.setMoreWork();
									} else if ( commInfo.getUp() ) {

										logger.debug("DebugFilter.filterDebugEvent: thread at "
												+ methodName
												+ " breakpoint, thread name = "
												+ Thread.currentThread().getName());
										// The envelope stays null on the deferred path, and then
										// no listener is notified.
										DebugEnvelope envel = null;
										IJavaDebugTarget target = (IJavaDebugTarget) thread.getDebugTarget();
									
										//
										// Make sure we know that we are connected.
										//
										CommandSender.setConnected(target, true);

                                        EngineID engID = EngineIDManager.getInstance().getEngineID((IJavaDebugTarget)thread.getDebugTarget());
										
										// There are three cases. A compressed method info reads
										// the envelope with compression on. A compressed channel
										// alone defers the transfer. Neither reads the envelope
										// uncompressed.
										if( commInfo.getCompressed() ) {
											envel = (DebugEnvelope) JDICommTransfer.transferObjectUp(thread, true);
										}
										else if( CommunicationManager.getInstance().isChannelCompressed(engID) ) {
											JDICommTransfer.transferObjectLater(thread, false);
										}
										else {
											envel = (DebugEnvelope) JDICommTransfer.transferObjectUp(thread, false);
										}
										if( envel != null ) {
											CommunicationManager.getInstance().notifyListeners(engID, envel);
										}
									}
									// Also reached when the info is neither down nor up, so that
									// event is swallowed as well.
									return true;
								} catch (CoreException e) {
									logger.debug("DebugFilter: cannot get type name on method breakpoint:" + methodBreakpoint);
									// The thread is still stopped at a comm breakpoint, so the
									// event is claimed even though its names could not be read.
									return true;   // we did find a suspended thread
								}
							}
						}
					}
				}
			}
		}
		// Events from non-thread sources, other kinds or details, and threads without a matching
		// comm breakpoint pass through.
		return false;
	}
	

}
