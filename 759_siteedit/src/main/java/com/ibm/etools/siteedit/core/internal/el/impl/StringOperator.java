package com.ibm.etools.siteedit.core.internal.el.impl;

import com.ibm.etools.siteedit.core.internal.el.ELErrorException;
import com.ibm.etools.siteedit.core.internal.el.VariableResolver;

/**
 * Evalable object which has String.
 *
 */
public class StringOperator implements Evalable {
    /**
     * Held as given and never changed after construction; null is kept and passed through as is.
     */
    private String data;
    
    /**
     * constructer.
     * @param data
     */
    public StringOperator(String data) {
        this.data = data;
    }
    
    /**
     * return String object.
     */
    public Object eval(VariableResolver env) throws ELErrorException {
        // The resolver is not consulted, so the result is the same under any variable environment.
        return data;
    }
    
    /**
     * get String from this.
     */
    public String getString() {
        return data;
    }
}
