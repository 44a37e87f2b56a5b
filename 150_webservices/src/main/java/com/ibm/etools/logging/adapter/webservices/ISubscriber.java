/*
 * Declares two SOAP operations, each reading a request envelope and writing its reply into a
 * response envelope, plus notification-state constants.
 */
package com.ibm.etools.logging.adapter.webservices;

import java.rmi.RemoteException;

import org.apache.axis.message.SOAPEnvelope;

public interface ISubscriber {
	
	/**
	 * ON and OFF are the boolean forms of a notification state.
	 */
	boolean ON = true;
	boolean OFF = false;
	
	void assignManager(SOAPEnvelope request,SOAPEnvelope response) throws RemoteException;
	
	void controlNotification(SOAPEnvelope request,SOAPEnvelope response) throws RemoteException;
}
