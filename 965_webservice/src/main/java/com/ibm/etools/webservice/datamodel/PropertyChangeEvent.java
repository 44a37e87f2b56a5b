/*
 * Carries the element, the new property and the previous property given to the constructor. This
 * lets listeners compare values. There are no setters, so the three references stay as passed.
 */
package com.ibm.etools.webservice.datamodel;

public class PropertyChangeEvent {
    protected BasicElement fElement;
    protected Property fProperty;
    protected Property fOldProperty;
    
    public BasicElement getElement() {
        return fElement;
    }
    
    public Property getProperty() {
        return fProperty;
    }
    
    public Property getOldProperty() {
        return fOldProperty;
    }
    
    public PropertyChangeEvent(BasicElement element, 
								Property property, Property oldProperty) {
        super();
        fElement = element;
        fProperty = property;
        fOldProperty = oldProperty;
    }

}
