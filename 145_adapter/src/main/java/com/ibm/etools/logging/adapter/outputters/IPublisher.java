package com.ibm.etools.logging.adapter.outputters;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This interface is used to expose the subscribe and unsubscribe functionality to the 
 * remote ME clients.
 */
public interface IPublisher extends Remote
{
    /**
     * This method allows a remote modeling engine to subscribe to edge sensor events.   
     * @param serviceName - Unique name associated with the modeling service.     
     * @return True if subscription was successful, otherwise False 
     * @exception Exception
     */
    boolean subscribeEvents(String serviceName)
        throws java.lang.Exception;

    /**
     * This method allows a modeling engine to remove its subscription to edge
     * sensor events.
     * @param serviceName - Name of modeling service which no longer wants to receive events
     * @exception java.rmi.RemoteException
     */
    boolean unsubscribeEvents(String serviceName)
        throws java.rmi.RemoteException;
}
