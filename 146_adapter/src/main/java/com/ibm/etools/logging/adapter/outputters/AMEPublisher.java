/*
 * Buffers Common Base Events as canonical XML strings and sends each one to every subscribed
 * web-service sender on a background thread, while also acting as an RMI remote object bound in a
 * registry. publish formats an event, puts it into a bounded buffer, and starts the sender thread
 * if none is recorded. run drains the buffer, gets a subscriber snapshot according to
 * waitUntilTime, and sends the event to each subscriber. Caller threads and the sender thread
 * share serviceList and buffer, which also serve as monitors for wait and notify.
 */
package com.ibm.etools.logging.adapter.outputters;

import com.ibm.etools.logging.adapter.util.Messages;
import com.ibm.etools.logging.adapter.webservices.cbe.SendCBEToWebService;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Vector;

import org.eclipse.hyades.logging.adapter.IProcessUnit;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;

public class AMEPublisher extends UnicastRemoteObject implements IPublisher, Runnable {
    private static final long serialVersionUID = 1L;
    private HashMap serviceList = null;
    private Thread sendThread = null;
    private Vector buffer = null;
    private int bufferSize = 0;
    private long waitUntilTime = 0L;
    private String resourceName = null;
    private IProcessUnit logger = null;
    private EventFactory eventFactory = null;
    private Registry registry = null;
    
    public AMEPublisher(String resourceName, String rmiRegistryPort, int bufferSize, long waitUntilTime) throws Exception {
        super();
        // A bufferSize below 1 is raised to 1. With 0, the full-buffer loop in putEvent would
        // always see size() >= 0 and wait forever.
        if (bufferSize < 1)
                this.bufferSize = 1;
        else
            this.bufferSize = bufferSize;
        this.waitUntilTime = waitUntilTime;
        this.buffer = new Vector(this.bufferSize);
        this.eventFactory = EventFactoryContext.getInstance()
                .getSimpleEventFactoryHome().getAnonymousEventFactory();
        this.serviceList = new HashMap();
        // Remove any installed security manager
        System.setSecurityManager(null);
        this.registry = createRegistry(rmiRegistryPort);
        this.resourceName = resourceName;
        // Binding needs the registry from createRegistry first; if the name is already bound, bind
        // throws and construction fails.
        registry.bind(resourceName, this);
    }
    
    /**
     * Unbinds the resource name when the object is collected, and ignores any failure.
     */
    protected void finalize () {
        try {
            registry.unbind(this.resourceName);
            registry = null;
        } catch (Exception exc) {
            //TODO: log error
        }
    }
    
    private Registry createRegistry(String rmiRegistryPort)
    throws RemoteException {
        int rmiPort = Registry.REGISTRY_PORT;
        // A null or empty port falls back to the standard registry port; a non-numeric value
        // throws NumberFormatException.
        if (rmiRegistryPort != null && rmiRegistryPort.length() != 0)
            rmiPort = Integer.parseInt(rmiRegistryPort);
        try {
            return LocateRegistry.createRegistry(rmiPort);
        } catch (Exception exc) {
            // If no registry can be created on the port, for example because one already runs
            // there, the existing one is used.
            return LocateRegistry.getRegistry(rmiPort);
        }
    }
    
    public void setLogger(IProcessUnit loggingAgent) {
        this.logger = loggingAgent;
    }
    
    
    public IProcessUnit getLogger() {
        return logger;
    }
    
    
    public void log(CommonBaseEvent msg) {
        if (logger != null)
            logger.log(msg);
    }
    
    
    public EventFactory getEventFactory() {
        return eventFactory;
    }
    
    public boolean subscribeEvents(String reference) throws Exception {
        // A reference that is already subscribed is left as is; a new one wakes any thread waiting
        // in getSubscriberList. True is returned either way.
        if (!serviceList.containsKey(reference))
            synchronized (serviceList) {
                serviceList.put(reference, new SendCBEToWebService(reference));
                serviceList.notifyAll();
            }
        return true;
    }
    
    
    public boolean unsubscribeEvents(String reference) throws RemoteException {
        // Removing an unknown reference does nothing and still returns true.
        if (serviceList.containsKey(reference))
            synchronized (serviceList) {
                serviceList.remove(reference);
            }
        return true;
    }
    
    /**
     * With waitUntilTime 0 this returns at once. With a negative value it waits until
     * subscribeEvents notifies. With a positive value such as 5000 and no subscribers, it waits up
     * to 5 seconds once and may return an empty array, so that event reaches nobody.
     */
    private Object[] getSubscriberList() {
        synchronized (serviceList) {
            while (serviceList.isEmpty()) {
                try {
                    if (waitUntilTime != 0) {
                        // This branch only runs for a nonzero value, so the test is true only for
                        // negative waits.
                        if (waitUntilTime <= 0L) {
                            // Negative wait time: wait until a
                            // subscriber is available
                            serviceList.wait();
                        } else {
                            // Positive wait time: wait once for the
                            // specified period, then return whatever
                            // subscribers are available
                            serviceList.wait(waitUntilTime);
                            break;
                        }
                    } else {
                        // No wait mode: return immediately
                        break;
                    }
                } catch (Exception exc) {
                    // ignored
                }
            }
            // The array snapshot lets sending happen outside the lock, so concurrent subscribe or
            // unsubscribe calls don't change the loop in run.
            return serviceList.values().toArray();
        }
    }
    
    
    public void publish(CommonBaseEvent msg) throws Exception {
        String event = EventFormatter.toCanonicalXMLDocString(msg);
        putEvent(event);
        sendEvents();
    }
    
    private void putEvent(String event) {
        synchronized (buffer) {
            // Blocks the publishing thread while the buffer is full, until getEvent removes an
            // entry and calls notifyAll.
            while (buffer.size() >= bufferSize) {
                try {
                    buffer.wait();
                } catch (InterruptedException exc) {
                    // ignored
                }
            }
            buffer.add(event);
        }
    }
    
    
    private String getEvent() {
        String bufferEntry;
        synchronized (buffer) {
            // Takes the oldest entry, so events are sent in the order they were published.
            bufferEntry = (String) buffer.remove(0);
            buffer.notifyAll();
        }
        return bufferEntry;
    }
    
    
    private void sendEvents() {
        // A new thread starts only when none is recorded; run clears the field once the buffer is
        // empty.
        if (sendThread == null) {
            sendThread = new Thread(this);
            sendThread.start();
        }
    }
    
    public void run() {
        // The loop stops as soon as the buffer is empty, and a later publish starts a fresh
        // thread.
        while (!buffer.isEmpty()){
            String event = getEvent();
                Object[] services = this.getSubscriberList();
                for (int i = 0; i < services.length; i++){
                    try {
                        SendCBEToWebService service = (SendCBEToWebService) services[i];
                        service.sendEvent(event);
                    } catch (Exception exc){
                        CommonBaseEvent msg = this.getEventFactory()
                                        .createCommonBaseEvent();
                        msg.setMsg(Messages.getString(
                                "IBMGA_CBE_AMEWebServiceOutputter_Send_Event_ERROR_",
                                exc.toString()));
                        msg.setSeverity((short) 30);
                        this.log(msg);
                    }
                }  
          }
        sendThread = null;
    }
    
}
