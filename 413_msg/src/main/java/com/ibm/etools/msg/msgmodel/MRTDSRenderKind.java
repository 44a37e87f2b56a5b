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
  private static final MRTDSRenderKind[] VALUES_ARRAY =
    new MRTDSRenderKind[] {
      CHARACTERS_LITERAL,
      MESSAGING_STANDARD_ALTERNATE_LITERAL,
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
