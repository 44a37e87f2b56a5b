package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>MRTDS Interpret Element Value Kind</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public final class MRTDSInterpretElementValueKind extends AbstractEnumerator {
  /**
   * The '<em><b>None</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #NONE_LITERAL
   * @model name="None"
   * @generated
   * @ordered
   */
  public static final int NONE = 0;

  /**
   * The '<em><b>EDIFACT Service String</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #EDIFACT_SERVICE_STRING_LITERAL
   * @model name="EDIFACTServiceString"
   * @generated
   * @ordered
   */
  public static final int EDIFACT_SERVICE_STRING = 1;

  /**
   * The '<em><b>X12 Service String</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #X12_SERVICE_STRING_LITERAL
   * @model name="X12ServiceString"
   * @generated
   * @ordered
   */
  public static final int X12_SERVICE_STRING = 2;

  /**
   * The '<em><b>Message Key</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #MESSAGE_KEY_LITERAL
   * @model name="MessageKey"
   * @generated
   * @ordered
   */
  public static final int MESSAGE_KEY = 3;

  /**
   * The '<em><b>EDIFACT Syntax Level Identifier</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #EDIFACT_SYNTAX_LEVEL_IDENTIFIER_LITERAL
   * @model name="EDIFACTSyntaxLevelIdentifier"
   * @generated
   * @ordered
   */
  public static final int EDIFACT_SYNTAX_LEVEL_IDENTIFIER = 4;

  /**
   * The '<em><b>HL7 Service String</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #HL7_SERVICE_STRING_LITERAL
   * @model name="HL7ServiceString"
   * @generated
   * @ordered
   */
  public static final int HL7_SERVICE_STRING = 5;

  /**
   * The '<em><b>HL7 Field Separator</b></em>' literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #HL7_FIELD_SEPARATOR_LITERAL
   * @model name="HL7FieldSeparator"
   * @generated
   * @ordered
   */
  public static final int HL7_FIELD_SEPARATOR = 6;

  /**
   * The '<em><b>None</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #NONE
   * @generated
   * @ordered
   */
  public static final MRTDSInterpretElementValueKind NONE_LITERAL = new MRTDSInterpretElementValueKind(NONE, "None");

  /**
   * The '<em><b>EDIFACT Service String</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #EDIFACT_SERVICE_STRING
   * @generated
   * @ordered
   */
  public static final MRTDSInterpretElementValueKind EDIFACT_SERVICE_STRING_LITERAL = new MRTDSInterpretElementValueKind(EDIFACT_SERVICE_STRING, "EDIFACTServiceString");

  /**
   * The '<em><b>X12 Service String</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #X12_SERVICE_STRING
   * @generated
   * @ordered
   */
  public static final MRTDSInterpretElementValueKind X12_SERVICE_STRING_LITERAL = new MRTDSInterpretElementValueKind(X12_SERVICE_STRING, "X12ServiceString");

  /**
   * The '<em><b>Message Key</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #MESSAGE_KEY
   * @generated
   * @ordered
   */
  public static final MRTDSInterpretElementValueKind MESSAGE_KEY_LITERAL = new MRTDSInterpretElementValueKind(MESSAGE_KEY, "MessageKey");

  /**
   * The '<em><b>EDIFACT Syntax Level Identifier</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #EDIFACT_SYNTAX_LEVEL_IDENTIFIER
   * @generated
   * @ordered
   */
  public static final MRTDSInterpretElementValueKind EDIFACT_SYNTAX_LEVEL_IDENTIFIER_LITERAL = new MRTDSInterpretElementValueKind(EDIFACT_SYNTAX_LEVEL_IDENTIFIER, "EDIFACTSyntaxLevelIdentifier");

  /**
   * The '<em><b>HL7 Service String</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #HL7_SERVICE_STRING
   * @generated
   * @ordered
   */
  public static final MRTDSInterpretElementValueKind HL7_SERVICE_STRING_LITERAL = new MRTDSInterpretElementValueKind(HL7_SERVICE_STRING, "HL7ServiceString");

  /**
   * The '<em><b>HL7 Field Separator</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #HL7_FIELD_SEPARATOR
   * @generated
   * @ordered
   */
  public static final MRTDSInterpretElementValueKind HL7_FIELD_SEPARATOR_LITERAL = new MRTDSInterpretElementValueKind(HL7_FIELD_SEPARATOR, "HL7FieldSeparator");

  /**
   * An array of all the '<em><b>MRTDS Interpret Element Value Kind</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private static final MRTDSInterpretElementValueKind[] VALUES_ARRAY =
    new MRTDSInterpretElementValueKind[] {
      NONE_LITERAL,
      EDIFACT_SERVICE_STRING_LITERAL,
      X12_SERVICE_STRING_LITERAL,
      MESSAGE_KEY_LITERAL,
      EDIFACT_SYNTAX_LEVEL_IDENTIFIER_LITERAL,
      HL7_SERVICE_STRING_LITERAL,
      HL7_FIELD_SEPARATOR_LITERAL,
    };

  /**
   * A public read-only list of all the '<em><b>MRTDS Interpret Element Value Kind</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>MRTDS Interpret Element Value Kind</b></em>' literal with the specified literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static MRTDSInterpretElementValueKind get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRTDSInterpretElementValueKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>MRTDS Interpret Element Value Kind</b></em>' literal with the specified integer value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static MRTDSInterpretElementValueKind get(int value)
  {
    switch (value)
    {
      case NONE: return NONE_LITERAL;
      case EDIFACT_SERVICE_STRING: return EDIFACT_SERVICE_STRING_LITERAL;
      case X12_SERVICE_STRING: return X12_SERVICE_STRING_LITERAL;
      case MESSAGE_KEY: return MESSAGE_KEY_LITERAL;
      case EDIFACT_SYNTAX_LEVEL_IDENTIFIER: return EDIFACT_SYNTAX_LEVEL_IDENTIFIER_LITERAL;
      case HL7_SERVICE_STRING: return HL7_SERVICE_STRING_LITERAL;
      case HL7_FIELD_SEPARATOR: return HL7_FIELD_SEPARATOR_LITERAL;
    }
    return null;
  }

  /**
   * Only this class can construct instances.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private MRTDSInterpretElementValueKind(int value, String name)
  {
    super(value, name);
  }

} //MRTDSInterpretElementValueKind
