package com.ibm.etools.umlx.cobol.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>File Type</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getFileType()
 * @model
 * @generated
 */
public final class FileType extends AbstractEnumerator{
    /**
	 * The data package copyright statement.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM\r\n\"Restricted Materials of IBM\"\r\n\r\n5724-T07 IBM Rational Developer for System z\r\n(C) Copyright IBM Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
	 * The '<em><b>Indexed</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Indexed</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #INDEXED_LITERAL
	 * @model name="Indexed"
	 * @generated
	 * @ordered
	 */
    public static final int INDEXED = 0;

    /**
	 * The '<em><b>Line Sequential</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Line Sequential</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #LINE_SEQUENTIAL_LITERAL
	 * @model name="LineSequential"
	 * @generated
	 * @ordered
	 */
    public static final int LINE_SEQUENTIAL = 1;

    /**
	 * The '<em><b>Relative</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Relative</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #RELATIVE_LITERAL
	 * @model name="Relative"
	 * @generated
	 * @ordered
	 */
    public static final int RELATIVE = 2;

    /**
	 * The '<em><b>Sequential</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>Sequential</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #SEQUENTIAL_LITERAL
	 * @model name="Sequential"
	 * @generated
	 * @ordered
	 */
    public static final int SEQUENTIAL = 3;

    /**
	 * The '<em><b>QSAM</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of '<em><b>QSAM</b></em>' literal object isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @see #QSAM_LITERAL
	 * @model name="QSAM"
	 * @generated
	 * @ordered
	 */
    public static final int QSAM = 4;

    /**
	 * The '<em><b>Indexed</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #INDEXED
	 * @generated
	 * @ordered
	 */
    public static final FileType INDEXED_LITERAL = new FileType(INDEXED, "Indexed", "Indexed"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
	 * The '<em><b>Line Sequential</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #LINE_SEQUENTIAL
	 * @generated
	 * @ordered
	 */
    public static final FileType LINE_SEQUENTIAL_LITERAL = new FileType(LINE_SEQUENTIAL, "LineSequential", "LineSequential"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
	 * The '<em><b>Relative</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #RELATIVE
	 * @generated
	 * @ordered
	 */
    public static final FileType RELATIVE_LITERAL = new FileType(RELATIVE, "Relative", "Relative"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
	 * The '<em><b>Sequential</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SEQUENTIAL
	 * @generated
	 * @ordered
	 */
    public static final FileType SEQUENTIAL_LITERAL = new FileType(SEQUENTIAL, "Sequential", "Sequential"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
	 * The '<em><b>QSAM</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #QSAM
	 * @generated
	 * @ordered
	 */
    public static final FileType QSAM_LITERAL = new FileType(QSAM, "QSAM", "QSAM"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
	 * An array of all the '<em><b>File Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    private static final FileType[] VALUES_ARRAY =
        new FileType[] {
            INDEXED_LITERAL,
            LINE_SEQUENTIAL_LITERAL,
            RELATIVE_LITERAL,
            SEQUENTIAL_LITERAL,
            QSAM_LITERAL,
        };

    /**
	 * A public read-only list of all the '<em><b>File Type</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
	 * Returns the '<em><b>File Type</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
    public static FileType get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            FileType result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
	 * Returns the '<em><b>File Type</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
    public static FileType getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            FileType result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
	 * Returns the '<em><b>File Type</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
    public static FileType get(int value) {
        switch (value) {
            case INDEXED: return INDEXED_LITERAL;
            case LINE_SEQUENTIAL: return LINE_SEQUENTIAL_LITERAL;
            case RELATIVE: return RELATIVE_LITERAL;
            case SEQUENTIAL: return SEQUENTIAL_LITERAL;
            case QSAM: return QSAM_LITERAL;
        }
        return null;
    }

    /**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    private FileType(int value, String name, String literal) {
        super(value, name, literal);
    }

} //FileType
