package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * @generated
 */
public final class MRCWFByteAlignmentKind extends AbstractEnumerator {
    public final static int BYTE = 1;

    public final static int HALF_WORD = 2;

    public final static int WORD = 4;

    public final static int DOUBLE_WORD = 8;

    public final static int QUAD_WORD = 16;

    public final static MRCWFByteAlignmentKind BYTE_LITERAL = new MRCWFByteAlignmentKind(BYTE, "Byte", "Byte"); //$NON-NLS-2$ //$NON-NLS-3$
    public final static MRCWFByteAlignmentKind HALF_WORD_LITERAL = new MRCWFByteAlignmentKind(HALF_WORD, "HalfWord", "HalfWord"); //$NON-NLS-2$ //$NON-NLS-3$
    public final static MRCWFByteAlignmentKind WORD_LITERAL = new MRCWFByteAlignmentKind(WORD, "Word", "Word"); //$NON-NLS-2$ //$NON-NLS-3$
    public final static MRCWFByteAlignmentKind DOUBLE_WORD_LITERAL = new MRCWFByteAlignmentKind(DOUBLE_WORD, "DoubleWord", "DoubleWord"); //$NON-NLS-2$ //$NON-NLS-3$
    public final static MRCWFByteAlignmentKind QUAD_WORD_LITERAL = new MRCWFByteAlignmentKind(QUAD_WORD, "QuadWord", "QuadWord"); //$NON-NLS-2$ //$NON-NLS-3$

    private final static MRCWFByteAlignmentKind[] VALUES_ARRAY = new MRCWFByteAlignmentKind[] { BYTE_LITERAL,
            HALF_WORD_LITERAL, WORD_LITERAL, DOUBLE_WORD_LITERAL, QUAD_WORD_LITERAL, };

    public final static List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    public final static MRCWFByteAlignmentKind get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MRCWFByteAlignmentKind result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    public final static MRCWFByteAlignmentKind getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MRCWFByteAlignmentKind result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    public final static MRCWFByteAlignmentKind get(int value) {
        switch (value) {
            case BYTE:
                return BYTE_LITERAL;
            case HALF_WORD:
                return HALF_WORD_LITERAL;
            case WORD:
                return WORD_LITERAL;
            case DOUBLE_WORD:
                return DOUBLE_WORD_LITERAL;
            case QUAD_WORD:
                return QUAD_WORD_LITERAL;
        }
        return null;
    }

    private MRCWFByteAlignmentKind(int value, String name, String literal) {
        super(value, name, literal);
    }

} // MRCWFByteAlignmentKind
