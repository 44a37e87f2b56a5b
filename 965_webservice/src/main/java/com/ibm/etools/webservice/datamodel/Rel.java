/*
 * A named relationship from a source element to target elements, kept as Connection objects that
 * can be added, removed or looked up by target.
 */
package com.ibm.etools.webservice.datamodel;

import java.util.Enumeration;

public interface Rel {
    
    public String getName();
    
    public Element getSourceElement();
    
    public Enumeration getTargetElements();
    
    public int getNumberOfTargetElements();
    
    public void addConnection(Connection connection);
    
    public boolean removeConnection(Connection connection);
    
    public Connection getConnectionTo(Element element);
}
