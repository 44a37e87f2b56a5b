/*
 * Ties an element to a rel, with access to the opposing connection.
 */
package com.ibm.etools.webservice.datamodel;

public interface Connection {
    public Rel getRel();
    
    public Element getElement();
    
    public Connection getOpposingConnection();
}
