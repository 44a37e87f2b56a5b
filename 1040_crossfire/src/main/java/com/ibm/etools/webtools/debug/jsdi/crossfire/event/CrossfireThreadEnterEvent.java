package com.ibm.etools.webtools.debug.jsdi.crossfire.event;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireDebugTarget;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireJSDIPlugin;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireThread;
import com.ibm.etools.webtools.debug.jsdi.crossfire.request.CrossfireThreadEnterRequest;
import com.ibm.etools.webtools.debug.remote.objects.Context;
import com.ibm.etools.webtools.debug.remote.packet.EventPacket;

import org.eclipse.wst.jsdt.debug.core.jsdi.event.ThreadEnterEvent;

public class CrossfireThreadEnterEvent extends CrossfireEvent implements ThreadEnterEvent {


	/**
	 * @param contextID Firebug threads are the browser window, so this
	 * is the internal name of the window.
	 * @param packet the event packet that announced the context
	 * @param href the href of the new context
	 */
	public CrossfireThreadEnterEvent(CrossfireDebugTarget debugTarget, String contextID, EventPacket packet, String href) {		
		// A new thread is created for every context-created packet. Registering it under a
		// contextID that is already present goes through putThread without any check here.
		super(debugTarget, new CrossfireThread(debugTarget.getVM(),new Context(contextID, href)));
		debugTarget.getVM().putThread(contextID,thread);
		if (CrossfireJSDIPlugin.debug())
			System.out.println("><><>< createThread ><><><>< "+contextID+" for href "+href+" appending to "+debugTarget.getVM().numberOfLiveThreads());
	}

	/**
	 * @see com.ibm.etools.webtools.debug.jsdi.crossfire.event.CrossfireEvent#getEventRequestClass()
	 */
	@Override
	public Class getEventRequestClass() {
		return CrossfireThreadEnterRequest.class;
	}

}
