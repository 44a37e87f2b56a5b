package com.ibm.etools.iseries.dds.dom.impl;

/**
 * A decorator whose methods do nothing.
 * The null decorator is used if no DOM
 * decorators are needed.
 */
public class NullDecorator implements Decorator {

    public static final String copyright = " (c) Copyright IBM Corp 2003";
    
    public NullDecorator() {
    }
    
    /**
     * Returns the input unchanged, so undecorate(decorate(s)) equals s.
     */
    public String decorate(String in) {
        
        // here noop...
         return(in);
    }
    
    public String undecorate(String in) {
        // here noop...
        return(in);
    }
    
}
