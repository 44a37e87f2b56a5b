package com.ibm.etools.msg.msgvalidation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration
 * '<em><b>MR Rule Co Exist Kind</b></em>', and utility methods for working
 * with them. <!-- end-user-doc -->
 * 
 * The following features are supported:
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind#getValue
 * <em>Value</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind#getName
 * <em>Name</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind#getLiteral
 * <em>Literal</em>}</li>
 * </ul>
 * </p>
 * 
 * 
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleCoExistKind()
 * @model
 * @generated
 */
public final class MRRuleCoExistKind extends AbstractEnumerator {
    /**
     * The '<em><b>All Must Be Present</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>All Must Be Present</b></em>' literal object
     * isn't clear, there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @see #ALL_MUST_BE_PRESENT_LITERAL
     * @model name="allMustBePresent"
     * @generated
     * @ordered
     */
    public static final int ALL_MUST_BE_PRESENT = 1;

    /**
     * The '<em><b>At Least One Must Be Present</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>At Least One Must Be Present</b></em>' literal
     * object isn't clear, there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @see #AT_LEAST_ONE_MUST_BE_PRESENT_LITERAL
     * @model name="atLeastOneMustBePresent"
     * @generated
     * @ordered
     */
    public static final int AT_LEAST_ONE_MUST_BE_PRESENT = 2;

    /**
     * The '<em><b>All Must Be Present</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>All Must Be Present</b></em>' literal object
     * isn't clear, there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @see #ALL_MUST_BE_PRESENT
     * @generated
     * @ordered
     */
    public static final MRRuleCoExistKind ALL_MUST_BE_PRESENT_LITERAL = new MRRuleCoExistKind(
        ALL_MUST_BE_PRESENT, "allMustBePresent", "allMustBePresent"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The '<em><b>At Least One Must Be Present</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>At Least One Must Be Present</b></em>' literal
     * object isn't clear, there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @see #AT_LEAST_ONE_MUST_BE_PRESENT
     * @generated
     * @ordered
     */
    public static final MRRuleCoExistKind AT_LEAST_ONE_MUST_BE_PRESENT_LITERAL = new MRRuleCoExistKind(
        AT_LEAST_ONE_MUST_BE_PRESENT, "atLeastOneMustBePresent", "atLeastOneMustBePresent"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * An array of all the '<em><b>MR Rule Co Exist Kind</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>MR Rule Co Exist Kind</b></em>' literal object
     * isn't clear, there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    private static final MRRuleCoExistKind[] VALUES_ARRAY =
            new MRRuleCoExistKind[] { ALL_MUST_BE_PRESENT_LITERAL, AT_LEAST_ONE_MUST_BE_PRESENT_LITERAL,
            };

    /**
     * A public read-only list of all the '<em><b>MR Rule Co Exist Kind</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>MR Rule Co Exist Kind</b></em>' literal
     * object isn't clear, there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>MR Rule Co Exist Kind</b></em>' literal with the
     * specified literal value. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param literal
     *            the literal.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static MRRuleCoExistKind get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MRRuleCoExistKind result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>MR Rule Co Exist Kind</b></em>' literal with the specified name.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static MRRuleCoExistKind getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MRRuleCoExistKind result = VALUES_ARRAY[i];
            if(result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>MR Rule Co Exist Kind</b></em>' literal with the
     * specified integer value. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @param value
     *            the value.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static MRRuleCoExistKind get(int value) {
        switch (value) {
            case ALL_MUST_BE_PRESENT:
                return ALL_MUST_BE_PRESENT_LITERAL;
            case AT_LEAST_ONE_MUST_BE_PRESENT:
                return AT_LEAST_ONE_MUST_BE_PRESENT_LITERAL;
        }
        return null;
    }

    /**
     * Only this class can construct instances.
     * <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated
     */
    private MRRuleCoExistKind(int value, String name, String literal) {
        super(value, name, literal);
    }

}
