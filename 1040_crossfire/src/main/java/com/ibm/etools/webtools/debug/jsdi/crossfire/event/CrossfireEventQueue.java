/*
 * Buffers Crossfire event packets and turns them, one per remove call, into JSDI events. Packets
 * are added to the queue returned by getPacketQueue. remove takes one packet and first offers it
 * to the registered tools: if a header names a registered tool, only that tool gets it and no
 * event is returned; otherwise every tool gets it through the ToolDispatcher thread and
 * convertEventPacket maps it to a CrossfireEvent for the request manager. setDebugTarget must be
 * called first, because remove returns null while no request manager is set. dispose clears the
 * queue and ends the dispatcher loop.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.event;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireDebugTarget;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireExceptionNoThreadFound;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireJSDIPlugin;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireThread;
import com.ibm.etools.webtools.debug.jsdi.crossfire.request.CrossfireEventRequestManager;
import com.ibm.etools.webtools.debug.jsdi.crossfire.tools.ICrossfireTool;
import com.ibm.etools.webtools.debug.remote.packet.EventPacket;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.EventQueue;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.EventSet;

public class CrossfireEventQueue implements EventQueue {

	/*
	 *	Return true if debug option is set to true
	 */
	public static boolean debug() {
		// The null check on the plugin makes calls made before the plugin exists return false, and
		// Boolean.valueOf returns false for an unset (null) option.
		if (CrossfireJSDIPlugin.getDefault() != null
				&& CrossfireJSDIPlugin.getDefault().isDebugging()) {
			if (Boolean
					.valueOf(
							Platform
									.getDebugOption("com.ibm.etools.webtools.debug.jsdi.crossfire/debug")) == true) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Unbounded queue; the same instance is handed out by getPacketQueue, so whoever fills it and
	 * remove share it.
	 */
	private LinkedBlockingQueue<EventPacket> packetQueue;
	private CrossfireDebugTarget debugTarget;
	private CrossfireEventRequestManager eventRequestManager;
	/**
	 * Read by the dispatcher thread's loop; once true, that thread stops within about one 100 ms
	 * poll.
	 */
	private boolean disposed = false;

	/**
	 * Each queue starts its own dispatcher thread at once, and it runs until dispose.
	 */
	public CrossfireEventQueue() {
		packetQueue = new LinkedBlockingQueue<EventPacket>();
		toolDispatcher = new ToolDispatcher();
		new Thread(toolDispatcher).start();
	}

	/**
	 * Pending packets are dropped, and any dispatch items still queued are never dispatched,
	 * because the dispatcher loop exits on the flag.
	 */
	public void dispose() {
		packetQueue.clear();
		disposed = true;
	}

	public EventSet remove() {
		// -1 is turned into a 3000 ms wait by remove(int).
		return remove(-1);
	}

	private class ToolDispatchItem {
		public ICrossfireTool tool;
		public EventPacket event;
		
		public ToolDispatchItem(ICrossfireTool tool,EventPacket event) {
			this.tool = tool;
			this.event = event;
		}
		
		/**
		 * Exceptions from a tool are caught here so that one failing tool cannot end the
		 * dispatcher thread.
		 */
		public void dispatch() {
			try {
				if (this.tool.supportsEvent(event))
					this.tool.handleEvent(event);
			} catch (Exception anyException) {
				if (CrossfireEventQueue.debug())
					System.out.println("Failed to dispatch item: " + anyException);
			}
		}
		
	}
	
	@SuppressWarnings("unused")
	private class ToolDispatcher implements Runnable {
		private LinkedBlockingQueue<ToolDispatchItem> dispatchQueue;
		
		public ToolDispatcher() {
			dispatchQueue = new LinkedBlockingQueue<ToolDispatchItem>(); 
		}

		@Override
		public void run() {
			// The 100 ms poll timeout lets the loop recheck disposed even when no items arrive; an
			// interrupt is printed and the loop continues.
			while (!disposed) {
				ToolDispatchItem dispatchItem = null;
				try {
					dispatchItem = dispatchQueue.poll(100, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				if (dispatchItem != null)
					dispatchItem.dispatch();
			}
		}

		public void addDispatchItem(ToolDispatchItem dispatchItem) {
			// offer on an unbounded LinkedBlockingQueue does not reject items, so no dispatch item
			// is lost here.
			dispatchQueue.offer(dispatchItem);
		}
	}
	
	private ToolDispatcher toolDispatcher;
	
	public EventSet remove(int timeout) {
		if (eventRequestManager == null)
			return null;
		/*
		 * get the event packets from Firebug and create and return a Crossfire
		 * event for each packet
		 */
		EventPacket packet = null;
		try {
			// Any negative timeout means 3000 ms, and 0 polls without waiting; poll returns null
			// on timeout, which makes remove return null.
			if (timeout < 0)
				timeout = 3000;
			packet = packetQueue.poll(timeout, TimeUnit.MILLISECONDS);

			if (packet != null) {
				
				/* check for tool packet */
				Map<String,ICrossfireTool> tools = CrossfireJSDIPlugin.getDefault().getRegisteredTools();
				
				try {
					String[] headers = packet.getHeaderStrings();
					for (String header : headers) {
						// For the header "tool:foo:x", split gives ["tool","foo","x"] and the tool
						// name is "foo"; a bare "tool:" gives a one-element array and throws,
						// which the catch below absorbs.
						if (header.startsWith("tool:")) {
							String toolName = header.split(":")[1];
							ICrossfireTool tool = tools.get(toolName);
							if (tool != null) {
								/* there is exactly one tool representing this packet */
								this.toolDispatcher.addDispatchItem(new ToolDispatchItem(tool, packet));
								// The packet is consumed by its tool, so no JSDI event is produced
								// and it is not broadcast.
								return null;
							}
						}
					}
				}
				catch (Exception anyException) {
					// A failed header scan falls through to the broadcast path instead of losing
					// the packet.
					if (debug())
						anyException.printStackTrace();
				}
				
				// Every registered tool gets the packet; each tool decides in dispatch, through
				// supportsEvent, whether to handle it.
				for (ICrossfireTool tool : tools.values()) {
					toolDispatcher.addDispatchItem(new ToolDispatchItem(tool,packet));
				}
				
				CrossfireEvent event = convertEventPacket(packet);
				if (event != null)
					return eventRequestManager.managify(event);
			}

			return null;
		} catch (CrossfireExceptionNoThreadFound e) {

			// Raised by event constructors when the packet's context has no tracked thread; the
			// packet is dropped.
			if (debug()) {
				System.out.println("Crossfire dropping packet "
						+ packet.getEventName() + " from untracked context "
						+ e.contextId());
			}

			return null;
		} catch (Exception e) {
			if (debug()) {
				System.out.println("CrossfireEventQueue.remove FAILS "
						+ e);
				e.printStackTrace();
			}
			
			return null;
		}
	}

	/**
	 * Match a Crossfire packet to the corresponding JSDI event. Returns null
	 * for packets that produce no event.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private CrossfireEvent convertEventPacket(EventPacket packet)
			throws CrossfireExceptionNoThreadFound {
		// Each branch matches one event name; the branches that only update state return null, so
		// remove yields no event for them.
		String contextId = (String) packet
				.getProperty("context_id");
		String eventName = packet.getEventName();

		if (debug())
			System.out.println("CrossfireEventQueue eventName " + eventName
					+ " in context " + contextId);
		/* add new thread ...*/
		if (eventName.contentEquals("onContextCreated")) {
			String href = ((Map) packet.getData()).get("href").toString();
			// No thread is created for about: pages.
			if (href.startsWith("about:"))
				/* about: pages are ignored */
				return null;
			return new CrossfireThreadEnterEvent(getDebugTarget(), contextId, packet, href);
		}
		/* context title change */
		else if (eventName.contentEquals("onContextChanged")) {
			CrossfireThread thread = getDebugTarget().getVM().findThread(contextId);
			/* thread could legitimately not be there if, for example, it has been terminated */
			if (thread != null) {
				String href = ((Map) packet.getData()).get("href").toString();
				// A title change with an unchanged href does nothing; otherwise the thread is
				// renamed and a CHANGE event goes to the debug target, still returning no JSDI
				// event.
				if (thread.name().equals(href))
					return null;
				else
				{
					/* change the name and fire a change event */
					thread.changeName(href);
					CrossfireEvent.fireEvent(new DebugEvent(getDebugTarget(),DebugEvent.CHANGE,512));
				}
			}
			return null;
		}
		else if (eventName.contentEquals("onContextDestroyed")) {
			return new CrossfireThreadExitEvent(getDebugTarget(), contextId);
		} else if (eventName.contentEquals("onScript")) {
			// The script's id is used as its href.
			Map script = (Map) ((Map) packet.getData()).get("script");
			String href = script.get("id").toString();
			if (href.startsWith("firebug://")) {
				/* HTML script, load it anyway */
				return new CrossfireScriptLoadEvent(getDebugTarget(), contextId, href); 
			}
			return new CrossfireScriptLoadEvent(getDebugTarget(), contextId,
					href);
		} else if (eventName.contentEquals("onToggleBreakpoint")) {
			return new CrossfireBreakpointEvent(getDebugTarget(), contextId,
					packet);
		} else if (eventName.contentEquals("onResume")) {
			return new CrossfireResumeEvent(getDebugTarget(), contextId, packet);
		} else if (eventName.contentEquals("onBreak")) {
			CrossfireThread thread = getDebugTarget().getVM().findThread(contextId);
			// A break on a thread that was stepping becomes a step event; otherwise it becomes a
			// suspend event.
			if (thread.isStepping())
				return new CrossfireStepEvent(getDebugTarget(),thread);
			else
				return new CrossfireSuspendEvent(getDebugTarget(), contextId,packet);
		} else if (eventName.contentEquals("connected")) {
			if (debug())
				System.out.println("CrossfireVirtualMachine connected ");
			// connected and quit only update plugin state and produce no event.
			FireclipsePlugin.getDefault().setCrossfireConnected(true);
			return null;
		} else if (eventName.contentEquals("quit")) {
			CrossfireJSDIPlugin.getDefault().disconnect();
			return null;
		} 
		else if (debug())
			System.out.println("CrossfireEventQueue no match for eventName "
					+ eventName);
		return null;
	}

	private CrossfireDebugTarget getDebugTarget() {
		return debugTarget;
	}

	public void setDebugTarget(CrossfireDebugTarget newDebugTarget) {
		debugTarget = newDebugTarget;
		// Also fetches the request manager from the target's VM, which is what lets remove start
		// returning events.
		eventRequestManager = (CrossfireEventRequestManager) debugTarget.getVM()
				.eventRequestManager();
	}

	public BlockingQueue<EventPacket> getPacketQueue() {
		return packetQueue;
	}

}
