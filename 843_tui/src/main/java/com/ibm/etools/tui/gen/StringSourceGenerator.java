package com.ibm.etools.tui.gen;

/**
 * <p>
 * A generator that spits out its generation back as a string.
 * 
 */
public abstract class StringSourceGenerator extends Generator {}
