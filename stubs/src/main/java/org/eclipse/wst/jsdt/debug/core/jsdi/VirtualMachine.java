/*
 * Stand-in for the Eclipse Web Tools JSDT debug API (org.eclipse.wst.jsdt.debug.core, JSDI), which no
 * registry serves: only the members its callers use.
 */
package org.eclipse.wst.jsdt.debug.core.jsdi;

import java.util.List;

import org.eclipse.wst.jsdt.debug.core.jsdi.event.EventQueue;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.EventRequestManager;

/** A connection to a JavaScript virtual machine. */
public interface VirtualMachine {
	void resume();
	void suspend();
	void terminate();
	String name();
	List allThreads();
	List allScripts();
	void dispose();
	EventQueue eventQueue();
	EventRequestManager eventRequestManager();
}
