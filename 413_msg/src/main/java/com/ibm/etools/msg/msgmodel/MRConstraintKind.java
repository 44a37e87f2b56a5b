package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * @generated
 */
public final class MRConstraintKind extends AbstractEnumerator {
    public final static int DEFAULT = 1;

    public final static int FIXED = 2;

    public final static MRConstraintKind DEFAULT_LITERAL = new MRConstraintKind(DEFAULT, "default", "default"); //$NON-NLS-2$ //$NON-NLS-3$
    public final static MRConstraintKind FIXED_LITERAL = new MRConstraintKind(FIXED, "fixed", "fixed"); //$NON-NLS-2$ //$NON-NLS-3$

    private final static MRConstraintKind[] VALUES_ARRAY = new MRConstraintKind[] { DEFAULT_LITERAL, FIXED_LITERAL, };

    public final static List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    public final static MRConstraintKind get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MRConstraintKind result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    public final static MRConstraintKind getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MRConstraintKind result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    public final static MRConstraintKind get(int value) {
        switch (value) {
            case DEFAULT:
                return DEFAULT_LITERAL;
            case FIXED:
                return FIXED_LITERAL;
        }
        return null;
    }

    private MRConstraintKind(int value, String name, String literal) {
        super(value, name, literal);
    }

} // MRConstraintKind
