/*
 * Declares a class with no fields, methods or behaviour of its own.
 */
package com.ibm.etools.iseries.perspective.ae.internal;

public class Activation {
}
