package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>MRTDS Data Element Separation Kind</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public final class MRTDSDataElementSeparationKind extends AbstractEnumerator {
  /**
   * The '<em><b>Tagged Delimited</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #TAGGED_DELIMITED_LITERAL
   * @model name="TaggedDelimited"
   * @generated
   * @ordered
   */
  public static final int TAGGED_DELIMITED = 0;

  /**
   * The '<em><b>Tagged Fixed Length</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #TAGGED_FIXED_LENGTH_LITERAL
   * @model name="TaggedFixedLength"
   * @generated
   * @ordered
   */
  public static final int TAGGED_FIXED_LENGTH = 1;

  /**
   * The '<em><b>All Elements Delimited</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #ALL_ELEMENTS_DELIMITED_LITERAL
   * @model name="AllElementsDelimited"
   * @generated
   * @ordered
   */
  public static final int ALL_ELEMENTS_DELIMITED = 2;

  /**
   * The '<em><b>Variable Length Elements Delimited</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #VARIABLE_LENGTH_ELEMENTS_DELIMITED_LITERAL
   * @model name="VariableLengthElementsDelimited"
   * @generated
   * @ordered
   */
  public static final int VARIABLE_LENGTH_ELEMENTS_DELIMITED = 3;

  /**
   * The '<em><b>Fixed Length</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #FIXED_LENGTH_LITERAL
   * @model name="FixedLength"
   * @generated
   * @ordered
   */
  public static final int FIXED_LENGTH = 4;

  /**
   * The '<em><b>Fixed Length AL3</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #FIXED_LENGTH_AL3_LITERAL
   * @model name="FixedLengthAL3"
   * @generated
   * @ordered
   */
  public static final int FIXED_LENGTH_AL3 = 5;

  /**
   * The '<em><b>Undefined</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #UNDEFINED_LITERAL
   * @model name="Undefined"
   * @generated
   * @ordered
   */
  public static final int UNDEFINED = -1;

  /**
   * The '<em><b>Tagged Encoded Length</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #TAGGED_ENCODED_LENGTH_LITERAL
   * @model name="TaggedEncodedLength"
   * @generated
   * @ordered
   */
  public static final int TAGGED_ENCODED_LENGTH = 6;

  /**
   * The '<em><b>Use Data Pattern</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #USE_DATA_PATTERN_LITERAL
   * @model name="UseDataPattern"
   * @generated
   * @ordered
   */
  public static final int USE_DATA_PATTERN = 7;

  /**
   * The '<em><b>Tagged Delimited</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #TAGGED_DELIMITED
   * @generated
   * @ordered
   */
  public static final MRTDSDataElementSeparationKind TAGGED_DELIMITED_LITERAL = new MRTDSDataElementSeparationKind(TAGGED_DELIMITED, "TaggedDelimited");

  /**
   * The '<em><b>Tagged Fixed Length</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #TAGGED_FIXED_LENGTH
   * @generated
   * @ordered
   */
  public static final MRTDSDataElementSeparationKind TAGGED_FIXED_LENGTH_LITERAL = new MRTDSDataElementSeparationKind(TAGGED_FIXED_LENGTH, "TaggedFixedLength");

  /**
   * The '<em><b>All Elements Delimited</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #ALL_ELEMENTS_DELIMITED
   * @generated
   * @ordered
   */
  public static final MRTDSDataElementSeparationKind ALL_ELEMENTS_DELIMITED_LITERAL = new MRTDSDataElementSeparationKind(ALL_ELEMENTS_DELIMITED, "AllElementsDelimited");

  /**
   * The '<em><b>Variable Length Elements Delimited</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #VARIABLE_LENGTH_ELEMENTS_DELIMITED
   * @generated
   * @ordered
   */
  public static final MRTDSDataElementSeparationKind VARIABLE_LENGTH_ELEMENTS_DELIMITED_LITERAL = new MRTDSDataElementSeparationKind(VARIABLE_LENGTH_ELEMENTS_DELIMITED, 
		  "VariableLengthElementsDelimited");

  /**
   * The '<em><b>Fixed Length</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #FIXED_LENGTH
   * @generated
   * @ordered
   */
  public static final MRTDSDataElementSeparationKind FIXED_LENGTH_LITERAL = new MRTDSDataElementSeparationKind(FIXED_LENGTH, "FixedLength");

  /**
   * The '<em><b>Fixed Length AL3</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #FIXED_LENGTH_AL3
   * @generated
   * @ordered
   */
  public static final MRTDSDataElementSeparationKind FIXED_LENGTH_AL3_LITERAL = new MRTDSDataElementSeparationKind(FIXED_LENGTH_AL3, "FixedLengthAL3");

  /**
   * The '<em><b>Undefined</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #UNDEFINED
   * @generated
   * @ordered
   */
  public static final MRTDSDataElementSeparationKind UNDEFINED_LITERAL = new MRTDSDataElementSeparationKind(UNDEFINED, "Undefined");

  /**
   * The '<em><b>Tagged Encoded Length</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #TAGGED_ENCODED_LENGTH
   * @generated
   * @ordered
   */
  public static final MRTDSDataElementSeparationKind TAGGED_ENCODED_LENGTH_LITERAL = new MRTDSDataElementSeparationKind(TAGGED_ENCODED_LENGTH, "TaggedEncodedLength");

  /**
   * The '<em><b>Use Data Pattern</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #USE_DATA_PATTERN
   * @generated
   * @ordered
   */
  public static final MRTDSDataElementSeparationKind USE_DATA_PATTERN_LITERAL = new MRTDSDataElementSeparationKind(USE_DATA_PATTERN, "UseDataPattern");

  /**
   * An array of all the '<em><b>MRTDS Data Element Separation Kind</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private static final MRTDSDataElementSeparationKind[] VALUES_ARRAY =
    new MRTDSDataElementSeparationKind[] {
      TAGGED_DELIMITED_LITERAL,
      TAGGED_FIXED_LENGTH_LITERAL,
      ALL_ELEMENTS_DELIMITED_LITERAL,
      VARIABLE_LENGTH_ELEMENTS_DELIMITED_LITERAL,
      FIXED_LENGTH_LITERAL,
      FIXED_LENGTH_AL3_LITERAL,
      UNDEFINED_LITERAL,
      TAGGED_ENCODED_LENGTH_LITERAL,
      USE_DATA_PATTERN_LITERAL,
    };

  /**
   * A public read-only list of all the '<em><b>MRTDS Data Element Separation Kind</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>MRTDS Data Element Separation Kind</b></em>' literal with the specified literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static MRTDSDataElementSeparationKind get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRTDSDataElementSeparationKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>MRTDS Data Element Separation Kind</b></em>' literal with the specified integer value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static MRTDSDataElementSeparationKind get(int value)
  {
    switch (value)
    {
      case TAGGED_DELIMITED: return TAGGED_DELIMITED_LITERAL;
      case TAGGED_FIXED_LENGTH: return TAGGED_FIXED_LENGTH_LITERAL;
      case ALL_ELEMENTS_DELIMITED: return ALL_ELEMENTS_DELIMITED_LITERAL;
      case VARIABLE_LENGTH_ELEMENTS_DELIMITED: return VARIABLE_LENGTH_ELEMENTS_DELIMITED_LITERAL;
      case FIXED_LENGTH: return FIXED_LENGTH_LITERAL;
      case FIXED_LENGTH_AL3: return FIXED_LENGTH_AL3_LITERAL;
      case UNDEFINED: return UNDEFINED_LITERAL;
      case TAGGED_ENCODED_LENGTH: return TAGGED_ENCODED_LENGTH_LITERAL;
      case USE_DATA_PATTERN: return USE_DATA_PATTERN_LITERAL;
    }
    return null;
  }

  /**
   * Only this class can construct instances.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private MRTDSDataElementSeparationKind(int value, String name)
  {
    super(value, name);
  }

} //MRTDSDataElementSeparationKind
