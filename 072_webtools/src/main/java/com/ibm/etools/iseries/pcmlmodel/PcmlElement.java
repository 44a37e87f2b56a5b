package com.ibm.etools.iseries.pcmlmodel;

/**
 * An element (program, struct or data parameter) of a program call markup (PCML) document, as the web interaction
 * wizard's parameter list holds it. Identity is the element itself (callers compare with equals).
 */
public interface PcmlElement {
}
