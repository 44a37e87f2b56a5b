/*
 * Declares an empty public validator class with no fields or methods.
 */
package com.ibm.etools.references.internal.validation;

public class ReferenceValidator {
}
