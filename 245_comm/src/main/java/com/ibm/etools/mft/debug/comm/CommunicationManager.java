/*
 * Lazily created singleton that attaches debug engines over JDI, keeps each engine's breakpoint
 * list and routes debug envelopes to listeners. attachEngine registers the engine name with
 * CommandSender, then creates and enables breakpoints and stores them in a JDIBreakpointMgr keyed
 * by engine name. isChannelCompressed and isEngineAvailable later read those stored lists.
 * Outgoing messages go through CommandSender and are then reported to send listeners, while
 * incoming envelopes reach only those receive listeners whose descriptor matches the sender.
 */
package com.ibm.etools.mft.debug.comm;

import com.ibm.etools.mft.debug.comm.jdi.CommandSender;
import com.ibm.etools.mft.debug.comm.jdi.ICommandSenderListener;
import com.ibm.etools.mft.debug.comm.jdi.JDICommConstants;
import com.ibm.etools.mft.debug.comm.jdi.JDICommMethodInfo;
import com.ibm.etools.mft.debug.comm.jdi.JDICommMethodManager;
import com.ibm.etools.mft.debug.comm.jdi.JDICommUtilities;
import com.ibm.wbi.debug.channel.DebugEnvelope;
import com.ibm.wbi.debug.channel.WBIDebugDescriptor;
import com.ibm.wbi.debug.channel.WBIVersionNumberException;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.debug.core.IJavaMethodEntryBreakpoint;

public class CommunicationManager 
{
	/** copyright notice */
	private static final String copyright =
		"Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corporation 2005, 2011 - All Rights Reserved."  + //$NON-NLS-1$
		"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	/**
	 * Keys entries by the engine's name rather than the EngineID object, so two EngineID instances
	 * with the same name share one entry; put returns the list it replaced, or null.
	 */
	public class JDIBreakpointMgr
	{
		private HashMap bp_map = new HashMap();
		
		public List put(EngineID engine_id, List el) {
			return (List) bp_map.put(engine_id.getName(), el);
		}
		
		public List get(EngineID engine_id) {
			return (List) bp_map.get(engine_id.getName());
		}
	}
	
    static Logger logger = Logger.getLogger(CommunicationManager.class);

	private static CommunicationManager instance = null;
	
	private JDIBreakpointMgr jdiBreakpointMgr = null;
	
    private JDICommMethodManager jdiMethodManager;
	private CommunicationListeners listeners;
    private CommunicationListeners sendListeners;
	
	/**
	 * Codes for notifyListeners(int, EngineID); any other value loops over the listeners without
	 * calling either method.
	 */
	public static final int ADD = 1;
	public static final int REMOVE = 2;

	private CommunicationManager()
	{
		this.setJdiMethodManager(new JDICommMethodManager());
		// Receive listeners and send listeners are kept in separate collections, so a listener
		// registered in one set is not notified for the other direction.
		listeners = new CommunicationListeners(10);
        sendListeners = new CommunicationListeners(10);
	}

	/**
	 * Return the singleton instance
	 */
	public static CommunicationManager getInstance()
	{
		if (instance == null)
			instance = new CommunicationManager();
		
		return instance;
	}

	/**
	 * Attaches to the given engine.
	 */
	public synchronized EngineID attachEngine(EngineID engine_id)
	{
		return attachEngineJDI(engine_id);
	}
	
	/**
	 * Uses a JDI engine to attach to the engine.
	 */
	protected EngineID attachEngineJDI(EngineID engine_id)
	{
		if (engine_id != null)
		{
			// The engine's target is adapted to IJavaDebugTarget so that both CommandSender
			// registration and breakpoint creation work on the JDI level.
			IJavaDebugTarget jdiDebugTarget = (IJavaDebugTarget)engine_id.getTarget().getAdapter(IJavaDebugTarget.class);

			// Register with Comm Manager
			if (CommandSender.register(engine_id.getName(), jdiDebugTarget) == false) {
				// Registration fails when this engine name is already registered; the caller then
				// gets null and no new breakpoints are created or stored.
				logger.debug("DebugCommManager.attachEngineJDI:  cannot register engine, it is already registered");
				ErrorUtils.displayError(2001, null);
				engine_id = null;
			}				
			else {
				// The list is stored before it is enabled and replaces any earlier list under the
				// same engine name, so later availability and compression checks see these
				// breakpoints.
				List bpList = JDICommUtilities.createBreakpoints(jdiDebugTarget);
				CommunicationManager.getInstance().getJDIBreakpointMgr().put(engine_id, bpList);
				JDICommUtilities.enableBreakpoints(bpList);
			}
		}
		else {
			// A null engine reports the same error 2001 as a duplicate registration and also
			// yields null.
			ErrorUtils.displayError(2001, null);
			engine_id = null;
		}
		return engine_id;
	}
	
	//
	// Getters and setters
	//
	public JDIBreakpointMgr getJDIBreakpointMgr() 
	{
		if (jdiBreakpointMgr == null)
			jdiBreakpointMgr = new JDIBreakpointMgr(); 
		
		return jdiBreakpointMgr;
	}
	
	public JDICommMethodManager getJdiMethodManager() {
		return jdiMethodManager;
	}
	
	/**
	 * Besides storing the manager, this seeds it with one JDICommMethodInfo per BPEL engine class
	 * name; the constructor goes through this setter so lookups in isChannelCompressed find those
	 * entries.
	 */
	public void setJdiMethodManager(JDICommMethodManager jdiMethodManager) {
		this.jdiMethodManager = jdiMethodManager;
		// Add the known engine type class names to the mgr list...
		for (int i=0; i < JDICommConstants.bpelEngineClassNames.length; ++i) {
			this.jdiMethodManager.add(new JDICommMethodInfo(JDICommConstants.bpelEngineClassNames[i]));
		}
	}
	
    // Only certain engine types use compressed channels
    public boolean isChannelCompressed(EngineID engine_id)
    {
    	boolean isBPC = false;
    	// The channel counts as compressed as soon as one installed breakpoint maps, by type and
    	// method name, to method info flagged compressed; a breakpoint that throws CoreException
    	// is skipped, and an engine with no stored list gives false.
    	List bpList = getJDIBreakpointMgr().get(engine_id);
    	
    	if (bpList != null) {
    		for (Iterator bpIt = bpList.iterator(); bpIt.hasNext();) {
    			IJavaMethodEntryBreakpoint bp = (IJavaMethodEntryBreakpoint)bpIt.next();
    			try {
    				String mName = bp.getMethodName();
    				String cName = bp.getTypeName();
    				JDICommMethodInfo mInfo = getJdiMethodManager().get(cName, mName);
    				
    				if (mInfo.getCompressed() && bp.isInstalled()) {
    					isBPC = true;
    					break;
    				}
    			}
    			catch (CoreException ce) {}
    		}
    	}
    	
        return (isBPC);
    }
    
	/**
	 * Check to see if the Engine is available.
	 */
	public boolean isEngineAvailable(EngineID engine_id)
	{
		boolean returnValue = false;
		// Without a non-empty engine attribute on the launch the engine is reported unavailable
		// and its breakpoints are not consulted.
		String attr = engine_id.getLaunch().getAttribute("com.ibm.etools.mft.debug.comm.EngineID"); //$NON-NLS-1$

		if (attr != null && attr.equals("") == false) //$NON-NLS-1$
		{
			// The engine is available if any of its breakpoints is installed
			List bpList = getJDIBreakpointMgr().get(engine_id);
			// For a list of three breakpoints where only the second is installed, the loop stops
			// at the second and the engine is available; if none are installed, or no list is
			// stored, the result is false.
			boolean bpFound = false;
			
			if (bpList != null) {
				for (Iterator bpIt = bpList.iterator(); bpIt.hasNext();) {
					IJavaMethodEntryBreakpoint bp = (IJavaMethodEntryBreakpoint)bpIt.next();
					try {
						if (bp.isInstalled()) {
							bpFound = true;
							break;
						}
					}
					catch (CoreException ce) {}
				}
			}
			returnValue = bpFound;
		} 
		return returnValue;
	}

	public CommunicationListeners getListeners()
	{
		return listeners;
	}
	
	public void addListener(IWBIDebugListener listener) 
	{
		// After adding, every EngineID currently known to EngineIDManager is replayed through
		// addEngine, so a listener registered late still learns of engines attached earlier;
		// entries of other types are skipped.
		getListeners().add(listener);

		Object[] engList = EngineIDManager.getInstance().getEngineIDList();
		for (int i=0; i < engList.length; ++i)
		{
			if (engList[i] instanceof EngineID)
				listener.addEngine((EngineID) engList[i]);
		}
	}

	public void removeListener(IWBIDebugListener listener) 
	{
		getListeners().remove(listener);
	}
	
    public CommunicationListeners getSendListeners()
    {
        return sendListeners;
    }
    
    public void addSendListener(IWBIDebugListener listener) 
    {
        getSendListeners().add(listener);
    }

    public void removeSendListener(IWBIDebugListener listener) 
    {
        getSendListeners().remove(listener);
    }

	public void notifyListeners(EngineID engineID, DebugEnvelope envelope)
	{
	    // A false result means no receive listener's descriptor matched the sender; the envelope
	    // is then dropped and only a debug line is logged.
	    if (!this.notifyListeners(engineID, envelope, getInstance().getListeners().getListeners())) {
	        logger.debug("NOT SENT! Message received for descriptor=" + envelope.getSender() + " but no receiver registered to that name/version number.");
	    }
	}
	
    public void notifySendListeners(EngineID engineID, DebugEnvelope envelope)
    {
        if (!this.notifyListeners(engineID, envelope, getInstance().getSendListeners().getListeners())) {
            // if there aren't any listeners, log a message
            logger.debug("Message sent down to descriptor=" + envelope.getSender() + " and note that no Send listener is registered for that name/version number.");
        }
    }

    /**
     * Delivers to every matching listener, not just the first; a version-number exception from one
     * descriptor is logged and the loop goes on with the next, and the result is true if at least
     * one delivery happened.
     */
    private boolean notifyListeners(EngineID engineID, DebugEnvelope envelope, IWBIDebugListener[] listeners)
    {
        boolean messageDelivered = false;
        
        for (int i = 0; i < listeners.length; ++i)
        {
            IWBIDebugListener listener = listeners[i];
            WBIDebugDescriptor descriptor = listener.getWBIDebugDescriptor();
            try {
                // Deliver only to listeners whose descriptor matches the sender
                if (descriptor != null && descriptor.matches(envelope.getSender()))
                {
                    listener.newMessage(engineID, envelope);
                    messageDelivered = true;
                }
            } catch (WBIVersionNumberException wve) {
                logger.debug(wve);
            }
        }
        
        return messageDelivered;
    }
	
	/**
	 * Must notify all listeners of add or remove
	 * @param addOrRemove
	 * @param engineID
	 */
	public void notifyListeners(int addOrRemove, EngineID engineID)
	{
		// Every receive listener gets the same add or remove call, in the order returned by
		// getListeners.
		IWBIDebugListener[] listeners = getInstance().getListeners().getListeners();
		
		for (int i = 0; i < listeners.length; ++i)
		{
			IWBIDebugListener listener = listeners[i];

			if (addOrRemove == CommunicationManager.ADD)
				listener.addEngine(engineID);
			if (addOrRemove == CommunicationManager.REMOVE)
				listener.removeEngine(engineID);
		}
	}
	
	/**
	 * Send a message through the Debug Communication Channel
	 * @param engineID
	 * @param message
	 */
	public void sendMessage(EngineID engineID, DebugEnvelope message) 
	{
		// The command is dispatched before send listeners are told, so they observe messages that
		// have already been handed to CommandSender.
		CommandSender.sendCommand(engineID.getName(), message);
		notifySendListeners(engineID, message);
	}

	public void sendMessage(String facility, DebugEnvelope message) 
	{
		CommandSender.sendCommand(facility, message);
		
		// The facility name is resolved to an EngineID only for the send-listener notification;
		// the command itself is addressed by the raw name.
		notifySendListeners(EngineIDManager.getInstance().getEngineID(facility), message);
	}

	public void sendMessage(EngineID engineID, DebugEnvelope message, ICommandSenderListener listener) 
	{
		// Same order as the other overloads, with the given listener passed along to CommandSender
		// together with the command.
		CommandSender.sendCommand(engineID.getName(), message, listener);
		notifySendListeners(engineID, message);
	}
}
