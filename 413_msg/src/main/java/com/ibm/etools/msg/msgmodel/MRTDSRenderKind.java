package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>MRTDS Render Kind</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public final class MRTDSRenderKind extends AbstractEnumerator {
  /**
   * The '<em><b>Characters</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #CHARACTERS_LITERAL
   * @model name="Characters"
   * @generated
   * @ordered
   */
  public static final int CHARACTERS = 0;

  /**
   * The '<em><b>Messaging Standard Alternate</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #MESSAGING_STANDARD_ALTERNATE_LITERAL
   * @model name="MessagingStandardAlternate"
   * @generated
   * @ordered
   */
  public static final int MESSAGING_STANDARD_ALTERNATE = 1;

  /**
   * The '<em><b>Characters</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #CHARACTERS
   * @generated
   * @ordered
   */
  public static final MRTDSRenderKind CHARACTERS_LITERAL = new MRTDSRenderKind(CHARACTERS, "Characters");

  /**
   * The '<em><b>Messaging Standard Alternate</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #MESSAGING_STANDARD_ALTERNATE
   * @generated
   * @ordered
   */
  public static final MRTDSRenderKind MESSAGING_STANDARD_ALTERNATE_LITERAL = new MRTDSRenderKind(MESSAGING_STANDARD_ALTERNATE, "MessagingStandardAlternate");

  /**
   * An array of all the '<em><b>MRTDS Render Kind</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  // The render kinds the message model package registers after the first two (added for the build:
  // values in the package's order).
  public static final int LENGTH_ENCODED_STRING1 = 2;
  public static final MRTDSRenderKind LENGTH_ENCODED_STRING1_LITERAL = new MRTDSRenderKind(LENGTH_ENCODED_STRING1, "LengthEncodedString1");
  public static final int LENGTH_ENCODED_STRING2 = 3;
  public static final MRTDSRenderKind LENGTH_ENCODED_STRING2_LITERAL = new MRTDSRenderKind(LENGTH_ENCODED_STRING2, "LengthEncodedString2");
  public static final int NULL_TERMINATED_STRING = 4;
  public static final MRTDSRenderKind NULL_TERMINATED_STRING_LITERAL = new MRTDSRenderKind(NULL_TERMINATED_STRING, "NullTerminatedString");
  public static final int INTEGER = 5;
  public static final MRTDSRenderKind INTEGER_LITERAL = new MRTDSRenderKind(INTEGER, "Integer");
  public static final int PACKED_DECIMAL = 6;
  public static final MRTDSRenderKind PACKED_DECIMAL_LITERAL = new MRTDSRenderKind(PACKED_DECIMAL, "PackedDecimal");
  public static final int EXTERNAL_DECIMAL = 7;
  public static final MRTDSRenderKind EXTERNAL_DECIMAL_LITERAL = new MRTDSRenderKind(EXTERNAL_DECIMAL, "ExternalDecimal");
  public static final int FLOAT = 8;
  public static final MRTDSRenderKind FLOAT_LITERAL = new MRTDSRenderKind(FLOAT, "Float");
  public static final int TIME_SECONDS = 9;
  public static final MRTDSRenderKind TIME_SECONDS_LITERAL = new MRTDSRenderKind(TIME_SECONDS, "TimeSeconds");
  public static final int TIME_MILLI_SECONDS = 10;
  public static final MRTDSRenderKind TIME_MILLI_SECONDS_LITERAL = new MRTDSRenderKind(TIME_MILLI_SECONDS, "TimeMilliSeconds");
  public static final int BINARY = 11;
  public static final MRTDSRenderKind BINARY_LITERAL = new MRTDSRenderKind(BINARY, "Binary");

  private static final MRTDSRenderKind[] VALUES_ARRAY =
    new MRTDSRenderKind[] {
      CHARACTERS_LITERAL,
      MESSAGING_STANDARD_ALTERNATE_LITERAL,
      LENGTH_ENCODED_STRING1_LITERAL,
      LENGTH_ENCODED_STRING2_LITERAL,
      NULL_TERMINATED_STRING_LITERAL,
      INTEGER_LITERAL,
      PACKED_DECIMAL_LITERAL,
      EXTERNAL_DECIMAL_LITERAL,
      FLOAT_LITERAL,
      TIME_SECONDS_LITERAL,
      TIME_MILLI_SECONDS_LITERAL,
      BINARY_LITERAL,
    };

  /**
   * A public read-only list of all the '<em><b>MRTDS Render Kind</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>MRTDS Render Kind</b></em>' literal with the specified literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static MRTDSRenderKind get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRTDSRenderKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>MRTDS Render Kind</b></em>' literal with the specified integer value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static MRTDSRenderKind get(int value)
  {
    switch (value)
    {
      case CHARACTERS: return CHARACTERS_LITERAL;
      case MESSAGING_STANDARD_ALTERNATE: return MESSAGING_STANDARD_ALTERNATE_LITERAL;
      case LENGTH_ENCODED_STRING1: return LENGTH_ENCODED_STRING1_LITERAL;
      case LENGTH_ENCODED_STRING2: return LENGTH_ENCODED_STRING2_LITERAL;
      case NULL_TERMINATED_STRING: return NULL_TERMINATED_STRING_LITERAL;
      case INTEGER: return INTEGER_LITERAL;
      case PACKED_DECIMAL: return PACKED_DECIMAL_LITERAL;
      case EXTERNAL_DECIMAL: return EXTERNAL_DECIMAL_LITERAL;
      case FLOAT: return FLOAT_LITERAL;
      case TIME_SECONDS: return TIME_SECONDS_LITERAL;
      case TIME_MILLI_SECONDS: return TIME_MILLI_SECONDS_LITERAL;
      case BINARY: return BINARY_LITERAL;
    }
    return null;
  }

  /**
   * Only this class can construct instances.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private MRTDSRenderKind(int value, String name)
  {
    super(value, name);
  }

} //MRTDSRenderKind
