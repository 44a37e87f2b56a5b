package com.ibm.etools.emf.ref;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): marks a data type whose values are
 * written to and read from XMI as text by the type itself.
 */
public interface InternalXMI11 {
}
