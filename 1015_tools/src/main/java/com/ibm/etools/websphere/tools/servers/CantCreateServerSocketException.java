package com.ibm.etools.websphere.tools.servers;

/**
* Indicate that new socket could not be created to server.
*/
public class CantCreateServerSocketException extends ServerModelException{
	public final static String copyright = "(c) Copyright IBM Corporation 2001.";

    /**
     * Thrown when a socket to the server cannot be created.
     */
    public CantCreateServerSocketException() {
        super();
    }

    public CantCreateServerSocketException(String mess) {
        super(mess);
    }
}
