package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * @generated
 */
public final class MRDataElementSeprationKind extends AbstractEnumerator {
    public final static int TAG = 1;

    public final static int ALL_ELEMENTS_DELIMITED = 2;

    public final static int VAR_ELEMENTS_DELIMITED = 3;

    public final static int USE_LENGTH = 4;

    public final static MRDataElementSeprationKind TAG_LITERAL = new MRDataElementSeprationKind(TAG, "Tag", "Tag"); //$NON-NLS-2$ //$NON-NLS-3$
    public final static MRDataElementSeprationKind ALL_ELEMENTS_DELIMITED_LITERAL = new MRDataElementSeprationKind(ALL_ELEMENTS_DELIMITED,
            "AllElementsDelimited", "AllElementsDelimited"); //$NON-NLS-2$ //$NON-NLS-3$
    public final static MRDataElementSeprationKind VAR_ELEMENTS_DELIMITED_LITERAL = new MRDataElementSeprationKind(VAR_ELEMENTS_DELIMITED,
            "VarElementsDelimited", "VarElementsDelimited"); //$NON-NLS-2$ //$NON-NLS-3$
    public final static MRDataElementSeprationKind USE_LENGTH_LITERAL = new MRDataElementSeprationKind(USE_LENGTH, "UseLength", "UseLength"); //$NON-NLS-2$ //$NON-NLS-3$

    private final static MRDataElementSeprationKind[] VALUES_ARRAY = new MRDataElementSeprationKind[] { TAG_LITERAL, ALL_ELEMENTS_DELIMITED_LITERAL,
            VAR_ELEMENTS_DELIMITED_LITERAL, USE_LENGTH_LITERAL, };

    public final static List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    public final static MRDataElementSeprationKind get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MRDataElementSeprationKind result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    public final static MRDataElementSeprationKind getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MRDataElementSeprationKind result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    public final static MRDataElementSeprationKind get(int value) {
        switch (value) {
            case TAG:
                return TAG_LITERAL;
            case ALL_ELEMENTS_DELIMITED:
                return ALL_ELEMENTS_DELIMITED_LITERAL;
            case VAR_ELEMENTS_DELIMITED:
                return VAR_ELEMENTS_DELIMITED_LITERAL;
            case USE_LENGTH:
                return USE_LENGTH_LITERAL;
        }
        return null;
    }

    private MRDataElementSeprationKind(int value, String name, String literal) {
        super(value, name, literal);
    }

} // MRDataElementSeprationKind
