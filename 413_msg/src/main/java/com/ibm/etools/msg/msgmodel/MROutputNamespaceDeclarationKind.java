/*
 * Lists the two choices for where output namespace declarations go, as EMF enumerator objects with
 * codes 1 and 2 and matching name and literal strings. Instances are found by code with get(int),
 * by literal with get(String) or by name with getByName, each returning null when nothing matches.
 */
package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MROutputNamespaceDeclarationKind extends AbstractEnumerator
{
  /**
   * Codes start at 1, so VALUES.get(0) is AS_REQUIRED_LITERAL while get(0) returns null.
   */
  public static final int AS_REQUIRED = 1;

  public static final int AT_START_OF_DOCUMENT = 2;

  public static final MROutputNamespaceDeclarationKind AS_REQUIRED_LITERAL = new MROutputNamespaceDeclarationKind(
      AS_REQUIRED, "asRequired", "asRequired");

  public static final MROutputNamespaceDeclarationKind AT_START_OF_DOCUMENT_LITERAL = new MROutputNamespaceDeclarationKind(
      AT_START_OF_DOCUMENT, "atStartOfDocument", "atStartOfDocument");

  private static final MROutputNamespaceDeclarationKind[] VALUES_ARRAY = new MROutputNamespaceDeclarationKind[] {
      AS_REQUIRED_LITERAL, AT_START_OF_DOCUMENT_LITERAL, };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Literals are camel-case and compared exactly: "asRequired" matches, "AsRequired" yields null.
   */
  public static MROutputNamespaceDeclarationKind get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MROutputNamespaceDeclarationKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static MROutputNamespaceDeclarationKind getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MROutputNamespaceDeclarationKind result = VALUES_ARRAY[i];
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Only 1 and 2 are mapped; any other int, including 0, falls through to null.
   */
  public static MROutputNamespaceDeclarationKind get(int value)
  {
    switch (value)
    {
      case AS_REQUIRED:
        return AS_REQUIRED_LITERAL;
      case AT_START_OF_DOCUMENT:
        return AT_START_OF_DOCUMENT_LITERAL;
    }
    return null;
  }

  private MROutputNamespaceDeclarationKind(int value, String name, String literal)
  {
    super(value, name, literal);
  }

} //MROutputNamespaceDeclarationKind
