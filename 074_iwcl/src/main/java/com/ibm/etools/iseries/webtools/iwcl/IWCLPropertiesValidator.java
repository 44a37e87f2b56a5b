/*
 * Subclass of IWCLPropertyPage whose constructor only calls super() and whose create() does
 * nothing.
 */
package com.ibm.etools.iseries.webtools.iwcl;

public class IWCLPropertiesValidator extends IWCLPropertyPage{ 
    
    public IWCLPropertiesValidator() {
        super();
    }
    
    /**
     * Intentionally does nothing.
     */
    public void create() {
    }
}
