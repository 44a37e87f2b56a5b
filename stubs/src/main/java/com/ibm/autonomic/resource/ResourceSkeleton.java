/*
 * Stand-in for the resource and manager framework of the maker's Autonomic Computing toolkit
 * (com.ibm.autonomic), the maker's, which is not to be had. Only the members the project calls are
 * present.
 */
package com.ibm.autonomic.resource;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;

/** A manageable resource exported for remote calls, with its properties and topics. */
public class ResourceSkeleton extends UnicastRemoteObject {
    private static final long serialVersionUID = 1L;
    private final Map properties;
    private final Map topics;

    public ResourceSkeleton(Map properties, Map topics) throws RemoteException {
        super();
        this.properties = properties;
        this.topics = topics;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Map getTopics() {
        return topics;
    }
}
