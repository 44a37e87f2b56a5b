/*
 * Stand-in for the resource and manager framework of the maker's Autonomic Computing toolkit
 * (com.ibm.autonomic), the maker's, which is not to be had. Only the members the project calls are
 * present.
 */
package com.ibm.autonomic.resource;

import com.ibm.autonomic.manager.NotificationSinkManagmentTopic;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** A resource that publishes notifications; managers subscribe to types of them. */
public interface NotificationSourceManagementTopic extends Remote {
    void subscribeForNotification(NotificationSinkManagmentTopic sink, String[] types) throws RemoteException;
}
