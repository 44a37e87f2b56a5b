package com.ibm.etools.iseries.dds.dom.impl;

/**
 * Adds the decoration a parameter value carries in DDS source (quotes, a hex or graphic prefix, an
 * ampersand) and takes it off again.
 */
public interface Decorator {

	String decorate(String in);

	String undecorate(String in);
}
