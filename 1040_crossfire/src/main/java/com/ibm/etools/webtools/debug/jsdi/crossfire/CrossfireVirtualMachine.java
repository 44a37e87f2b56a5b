/*
 * Acts as the debugger's virtual machine for a Crossfire connection, tracking one CrossfireThread
 * per context id in a synchronized map and owning the event queue and event request manager.
 * Neither the queue nor the request manager knows the debug target until initialize is called, so
 * initialize should run before events are processed. Thread registration through putThread and
 * removeThread drives allThreads, numberOfLiveThreads and allScripts, while findThread throws when
 * an id is unknown. Static debug() gates the console trace output printed by several lifecycle
 * methods.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import com.ibm.etools.webtools.debug.jsdi.crossfire.event.CrossfireEventQueue;
import com.ibm.etools.webtools.debug.jsdi.crossfire.request.CrossfireEventRequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.wst.jsdt.debug.core.jsdi.BooleanValue;
import org.eclipse.wst.jsdt.debug.core.jsdi.NullValue;
import org.eclipse.wst.jsdt.debug.core.jsdi.NumberValue;
import org.eclipse.wst.jsdt.debug.core.jsdi.StringValue;
import org.eclipse.wst.jsdt.debug.core.jsdi.UndefinedValue;
import org.eclipse.wst.jsdt.debug.core.jsdi.VirtualMachine;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.Event;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.EventQueue;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.EventSet;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.EventRequestManager;
import org.eclipse.wst.jsdt.debug.internal.core.model.IJavaScriptEventListener;
import org.eclipse.wst.jsdt.debug.internal.core.model.JavaScriptDebugTarget;

public class CrossfireVirtualMachine implements VirtualMachine, IJavaScriptEventListener {

    private CrossfireEventRequestManager eventRequestManager;
    /**
     * Keyed by context id; putting an existing id replaces its thread.
     */
    private Map<String, CrossfireThread> threadMap = Collections.synchronizedMap(new HashMap<String, CrossfireThread>());
    private CrossfireEventQueue eventQueue = new CrossfireEventQueue();

    /**
     * Tracing is on only when the plugin instance exists, the plugin is in debug mode and the
     * debug option reads "true", case-insensitively as Boolean.valueOf parses it.
     */
    public static boolean debug() {
        if (CrossfireJSDIPlugin.getDefault() != null && CrossfireJSDIPlugin.getDefault().isDebugging()) {
            if (Boolean.valueOf(Platform.getDebugOption("com.ibm.etools.webtools.debug.jsdi.crossfire/debug"))) {
                return true;
            }
        }
        return false;
    }

    public CrossfireVirtualMachine(ILaunch launch) {
        eventRequestManager = new CrossfireEventRequestManager();
    }
    
    public void initialize(CrossfireDebugTarget target) {
        eventQueue.setDebugTarget(target);
        eventRequestManager.setDebugTarget(target);
    }
    
    public List allThreads() {
        // Copies the current threads into a new list and wraps it read-only, so callers get a
        // snapshot that later putThread or removeThread calls do not change.
        return Collections.unmodifiableList(new ArrayList<CrossfireThread>(threadMap.values()));
    }

    public String description() {
        return Messages.CrossfireVirtualMachine_0;
    }

    public void dispose() {
        if (debug()) {
            System.out.println("CrossfireVirtualMachine dispose ");
        }
        eventQueue.dispose();
    }

    public EventQueue eventQueue() {
        return eventQueue;
    }

    public EventRequestManager eventRequestManager() {
        return eventRequestManager;
    }

    public BooleanValue mirrorOf(boolean bool) {
        return null;
    }

    public NumberValue mirrorOf(Number number) {
        return null;
    }

    public StringValue mirrorOf(String string) {
        return null;
    }

    public NullValue mirrorOfNull() {
        return null;
    }

    public UndefinedValue mirrorOfUndefined() {
        return null;
    }

    public String name() {
        return "Crossfire"; //$NON-NLS-1$
    }

    public void suspend() {
        // Suspension is not done directly but by creating a suspend request through the event
        // request manager.
        eventRequestManager().createSuspendRequest(null);
    }

    public void terminate() {
        if (debug()) {
            System.out.println("CrossfireVirtualMachine terminate ");
        }
    }

    public String version() {
        return "CrossfireVirtualMachine"; //$NON-NLS-1$
    }

    // for thread processing
    public void putThread(String contextId, CrossfireThread ct) {
        threadMap.put(contextId, ct);
    }

    public CrossfireThread findThread(String contextId) throws CrossfireExceptionNoThreadFound {
        // Returns the registered thread or throws CrossfireExceptionNoThreadFound carrying the
        // missing id; it never returns null.
        CrossfireThread thread = (CrossfireThread) threadMap.get(contextId);
        if (thread != null) {
            return thread;
        }
        throw new CrossfireExceptionNoThreadFound(contextId);
    }

    public void removeThread(String contextId) {
        threadMap.remove(contextId);
    }

    public int numberOfLiveThreads() {
        return threadMap.size();
    }

    public boolean handleEvent(Event event, JavaScriptDebugTarget target, boolean hasSuspendPolicy, EventSet set) {
        if (debug()) {
            System.out.println("CrossfireVirtualMachine handleEvent ");
        }
        return false;

    }

    public void eventSetComplete(Event event, JavaScriptDebugTarget target, boolean suspend, EventSet set) {

    }

    public void resume() {
        if (debug()) {
            System.out.println("CrossfireVirtualMachine resume ");
        }
    }

    public List allScripts() {
        List all = new ArrayList();
        // Scripts are gathered thread by thread from the allThreads snapshot, in no set order
        // since it comes from a hash map; duplicates across threads are kept.
        Iterator iThread = allThreads().iterator();
        while (iThread.hasNext()) {
            CrossfireThread t = (CrossfireThread) iThread.next();
            all.addAll(t.allScripts());
        }
        return all;
    }

    public void resynchronize(String why) {
        if (debug()) {
            System.out.println("CrossfireVirtualMachine resynchronize " + why);
        }
    }

    /**
     * Unlike initialize, only the event queue gets the new target; the request manager keeps its
     * previous one.
     */
    public void setDebugTarget(CrossfireDebugTarget target) {
        eventQueue.setDebugTarget(target);
    }
}
