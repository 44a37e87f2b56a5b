/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.ibm.etools.references.internal.services;

public class FacetHelper {
}
