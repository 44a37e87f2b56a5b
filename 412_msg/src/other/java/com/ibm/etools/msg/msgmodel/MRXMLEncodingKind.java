package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Represents a set of literal values.
 * 
 */
public final class MRXMLEncodingKind extends AbstractEnumerator {

  /**
   * The 'Null' literal value.
   */
  public static final int NULL = 0;

  /**
   * The 'As Document Text' literal value.
   */
  public static final int AS_DOCUMENT_TEXT = 1;

  /**
   * The 'Null' literal object.
   */
  public static final MRXMLEncodingKind NULL_LITERAL = new MRXMLEncodingKind(NULL, "Null", "Null"); //$NON-NLS-1$

  /**
   * The 'As Document Text' literal object.
   */
  public static final MRXMLEncodingKind AS_DOCUMENT_TEXT_LITERAL = new MRXMLEncodingKind(AS_DOCUMENT_TEXT, "AsDocumentText", "AsDocumentText"); //$NON-NLS-1$

  /**
   * An array of all the 'XML Encoding Kind' enumerators.
   */
  private static final MRXMLEncodingKind[] VALUES_ARRAY = new MRXMLEncodingKind[] {
    NULL_LITERAL,
    AS_DOCUMENT_TEXT_LITERAL
  };

  /**
   * A public read-only list of all the 'XML Encoding Kind' enumerators.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>XML Encoding Kind</b></em>' literal with the specified literal value.
   */
  public static MRXMLEncodingKind get(String literal) {
    // Matches against the literal string, not the name; here both are the same for each value. A
    // null or unknown literal returns null rather than throwing.
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      MRXMLEncodingKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>XML Encoding Kind</b></em>' literal with the specified name.
   */
  public static MRXMLEncodingKind getByName(String name) {
    // Same lookup as get(String) but keyed on getName(); it returns null when nothing matches, so
    // callers must check.
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      MRXMLEncodingKind result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>XML Encoding Kind</b></em>' literal with the specified integer value.
   */
  public static MRXMLEncodingKind get(int value) {
    // Only 0 and 1 are defined; any other int falls through to null.
    switch (value) {
      case NULL: return NULL_LITERAL;
      case AS_DOCUMENT_TEXT: return AS_DOCUMENT_TEXT_LITERAL;
    }
    return null;	
  }

  /**
   * Only this class can construct instances.
   */
  private MRXMLEncodingKind(int value, String name, String literal) {
    // The constructor is private so NULL_LITERAL and AS_DOCUMENT_TEXT_LITERAL stay the only
    // instances, which lets callers compare with ==.
    super(value, name, literal);
  }

}
