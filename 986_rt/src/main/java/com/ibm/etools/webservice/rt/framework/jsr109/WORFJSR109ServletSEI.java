/*
 * Declares the remote endpoint whose single invoke method takes the request SOAP element and
 * returns the response element.
 */
package com.ibm.etools.webservice.rt.framework.jsr109;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.soap.SOAPElement;

public interface WORFJSR109ServletSEI extends Remote {
	public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";
	
	SOAPElement invoke(SOAPElement context) throws RemoteException;

}
