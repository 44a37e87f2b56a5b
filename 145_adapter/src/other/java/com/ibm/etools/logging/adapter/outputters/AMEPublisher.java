package com.ibm.etools.logging.adapter.outputters;

import com.ibm.etools.logging.adapter.util.Messages;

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

/**
 * Publisher inherits from an RMI server skeleton - UnicastRemoteObject
 */
public class AMEPublisher extends UnicastRemoteObject implements IPublisher, Runnable
{
    private HashMap serviceList = null; // Map of subscribed service proxies
    private Thread sendThread = null;   // Thread used to send events
    private Vector buffer = null;       // Used to buffer events for sending
    private int bufferSize = 0;         // Number of CBE objects to buffer
    private static final int DEFAULT_BUFFER_SIZE = 50;
    private String resourceName = null; // resource name for this publisher
    private IProcessUnit logger = null;    // Logger for error records                       
    private EventFactory eventFactory = null;
    private Registry registry = null;

    /**
     * Constructor - used by GA client factory
     * @param resourceName - Resource name for this publisher that shall be
     * used as the remote object name
     * @param registryPort - Port for the created RMIRegistry
     * @exception Exception
     */
    public AMEPublisher(String resourceName, String registryPort) throws Exception
    {
        this(resourceName, registryPort, DEFAULT_BUFFER_SIZE);
    }
    
    /**
     * Constructor - used by GA client factory
     * @param resourceName - Resource name for this publisher that shall be
     * used as the remote object name
     * @param registryPort - Port for the created RMIRegistry
     * @param size - Size of the CBE object buffer
     * @exception Exception
     */
    public AMEPublisher(String resourceName, String registryPort, int size) throws Exception
    {
        // Create the event buffer
        if (size < 1) bufferSize = 1; else bufferSize = size;
        buffer = new Vector(bufferSize);

        // get the CBE factory for creating our events
        eventFactory = EventFactoryContext.getInstance().getSimpleEventFactoryHome().getAnonymousEventFactory();

        // Create our list of subscribed modeling services
        serviceList = new HashMap();
        
        // Remove the security manager
        System.setSecurityManager(null);

        registry = createRegistry(registryPort);

        // Create the remote object and bind to RMIRegistry
        this.resourceName = resourceName;
        registry.bind(resourceName, this);
    }            	
    
    /**
     * class destructor
     */
    protected void finalize()
    {
        try 
        {
            registry.unbind(resourceName);
            registry = null;
        }
        catch (Exception e) 
        {
        }    
    }
    
    /**
     * Start the RMI registry, or locate the existing one if it cannot be created
     * @param  portNumberStr  Port number to use for this RMI process          
     * @return a valid registry handle
     * @throws RemoteException if the registry cannot be located
     */
    private Registry createRegistry (String portNumberStr) 
        throws RemoteException
    {
        int portNumber = Registry.REGISTRY_PORT;

        if (portNumberStr != null 
             && portNumberStr.length() != 0)
        {
            portNumber = Integer.parseInt (portNumberStr);
        }
        
        try {
            return LocateRegistry.createRegistry (portNumber);   
        }
        catch (Exception e) {
        }
        return LocateRegistry.getRegistry (portNumber);
    }
    
    /**
     * Set the logger to use when logging error events
     * @param log Logger for logged events
     */
    public void setLogger(IProcessUnit log)
    {
        logger = log;
    }

    /**
     * Get the logger used by this processor   
     * @return logger if one has been set.  Otherwise null is returned.
     */
    public IProcessUnit getLogger()
    {
        return logger;
    }
    
    /**
     * Record the event using the defined logger.
     * @param cbe CommonBaseEvent to be recorded
     */
    public void log(CommonBaseEvent cbe)
    {
        if (logger != null)
        {
            logger.log(cbe);
        }
    }

    /**
     * Get the CBE factory associated with this publisher
     * @return the factory for creating class events
     */
    public EventFactory getEventFactory()
    {
        return eventFactory;
    }
    
    /**
     * This method allows a remote modeling engine to subscribe to edge sensor events.   
     * @param serviceURL - the URL of the remote publishing manager
     * @return True if subscription was successful, otherwise False 
     * @exception Exception
     */
    public boolean subscribeEvents(String serviceURL)
        throws java.lang.Exception
    {
        if (!serviceList.containsKey(serviceURL))
        {
            synchronized(serviceList)
            {
                serviceList.put(serviceURL, new SendCBEToWebService(serviceURL));
            }
        }

        return true;
    }

    /**
     * This method allows a modeling engine to remove its subscription to edge
     * sensor events.
     * @param serviceURL - URL of the modeling engine requesting the unsubscribe.
     * @exception java.rmi.RemoteException
     */
    public boolean unsubscribeEvents(String serviceURL)
        throws java.rmi.RemoteException
    {
        if (serviceList.containsKey(serviceURL))
        {
            synchronized(serviceList)
            {
                serviceList.remove(serviceURL);
            }
        }
        
        return true;
    }

    /**
     * Get a list of the subscribed modeling services
     */
    private Object[] getSubscriberList()
    {
        Object[] list = null;
        synchronized(serviceList)
        {
            list = serviceList.values().toArray();
        }
        return list;
    }
    
    /**
     * Publish the CBE to all subscribers
     * @param cbe CommonBaseEventEvent to publish
     */
    public void publish(CommonBaseEvent cbe)
        throws java.lang.Exception
    {
        // Add the event to the end of the buffer
        putEvent(EventFormatter.toCanonicalXMLDocString(cbe));

        // Schedule a thread to send any enqueued events
        sendEvents();
    }
 
    /**
     * Add event to the tail of the event buffer.  If the buffer is full, the
     * method will wait until the buffer drops below the max size.
     */
    private void putEvent(String eventText)
    {
        synchronized(buffer)
        {
            while (buffer.size() >= bufferSize)
            {
                try { buffer.wait(); } catch (InterruptedException ie) {}
            }
            buffer.add(eventText);
        }        
    }

    /**
     * Get the event at the head of the event buffer
     */
    private String getEvent()
    {
        String eventText = null;
        synchronized(buffer)
        {
            eventText = (String)buffer.remove(0);
            buffer.notifyAll();
        }
        return eventText;
    }
        
    /**
     * This method starts the thread that sends any enqueued events.  If there
     * is already an active thread, the method will do nothing.
     */
    private void sendEvents()
    {
        if (sendThread == null)
        {
            sendThread = new Thread(this);
            sendThread.start();
        } 
    }

    /**
     * Thread used to dequeue events and post them to the subscribed modeling 
     * services.
     */
    public void run()
    {
        while(!buffer.isEmpty())
        {
            String cbeString = getEvent();
            Object[] server = getSubscriberList();
            for (int i = 0; i < server.length; i++)
            {
                try
                {
                    ((SendCBEToWebService)server[i]).sendEvent(cbeString);
                }
                catch (Exception e)
                {
                    CommonBaseEvent cbe = getEventFactory().createCommonBaseEvent();
                    cbe.setMsg(Messages.getString("IBMGA_CBE_AMEWebServiceOutputter_Send_Event_ERROR_", e.toString()));
                    cbe.setSeverity((short)30);
                    log(cbe);
                }
            }
        }
        sendThread = null;
    }
}
