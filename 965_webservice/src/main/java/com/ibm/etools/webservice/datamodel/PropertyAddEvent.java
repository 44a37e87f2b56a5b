/*
 * Carries the element and the added property given to the constructor. There are no setters, so
 * listeners only read them.
 */
package com.ibm.etools.webservice.datamodel;

public class PropertyAddEvent {
    protected BasicElement fElement;
    protected Property fProperty;
    
    public BasicElement getElement() {
        return fElement;
    }
    
    public Property getProperty() {
        return fProperty;
    }
    
    public PropertyAddEvent(BasicElement element, Property property) {
        super();
        fElement = element;
        fProperty = property;
    }

}
