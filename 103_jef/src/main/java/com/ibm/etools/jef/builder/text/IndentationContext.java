package com.ibm.etools.jef.builder.text;

/**
 * Encapsulates indentation information shared between
 * the enclosing TextBuilder object and each of its TextSectionBuilder sections.
 */
final class IndentationContext {
    public static final String copyright="(c) Copyright IBM Corporation 2002, 2003, 2004."; //$NON-NLS-1$

    // package protected access!

    protected int    indentationLevel           = 0 ;
    /**
     * Starts at zero, so indentation adds nothing until a blank count is set.
     */
    protected int    blanksPerIndentationLevel  = 0 ;
    protected boolean indentWithTabs              = false;
      
}
