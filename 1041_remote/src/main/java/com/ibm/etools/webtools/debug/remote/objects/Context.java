/*
 * Represents one debuggable target by its id, its href and a running flag, and owns the Commands
 * object that sends requests for it. IContextListener is the callback shape for delivering debug
 * events that belong to a context.
 */
package com.ibm.etools.webtools.debug.remote.objects;

import com.ibm.etools.webtools.debug.remote.packet.EventPacket;

public class Context {

	private String contextId;
	private Commands commands;
	private String href;
	/**
	 * Starts as true. Only setRunning changes it.
	 */
	private boolean running = true;
	
	public Context (String contextId) {
		this (contextId, "");
	}
	
	public Context (String contextId, String href) {
		this.contextId = contextId;
		// Passing this means every request built by these commands carries this context's id.
		this.commands = new Commands(this);
		this.href = href;
	}
	
	public void setHref (String href) {
		this.href = href;
	}
	
	public String getHref () {
		return this.href;
	}
	
	public String getContextId() {
		return contextId;
	}

	public Commands getCommands() {
		return commands;
	}
	
	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean isRunning() {
		return running;
	}

	public interface IContextListener {
		public void onDebugEvent(Context context, EventPacket event);
	}
}
