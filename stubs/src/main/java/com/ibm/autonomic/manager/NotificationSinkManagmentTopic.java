/*
 * Stand-in for the resource and manager framework of the maker's Autonomic Computing toolkit
 * (com.ibm.autonomic), the maker's, which is not to be had. Only the members the project calls are
 * present.
 */
package com.ibm.autonomic.manager;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** A manager that takes notifications of the types it subscribed to. */
public interface NotificationSinkManagmentTopic extends Remote {
    void notify(Object message, String type) throws RemoteException;
}
