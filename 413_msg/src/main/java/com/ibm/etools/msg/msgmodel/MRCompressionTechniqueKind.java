package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * @generated
 */
public final class MRCompressionTechniqueKind extends AbstractEnumerator {
    public final static int NONE = 0;

    public final static int SIMPLE_AL3_CHAR_COMPRESSION = 1;

    public final static MRCompressionTechniqueKind NONE_LITERAL = new MRCompressionTechniqueKind(NONE, "None", "None"); //$NON-NLS-2$ //$NON-NLS-3$
    public final static MRCompressionTechniqueKind SIMPLE_AL3_CHAR_COMPRESSION_LITERAL = new MRCompressionTechniqueKind(SIMPLE_AL3_CHAR_COMPRESSION,
            "SimpleAL3CharCompression", "SimpleAL3CharCompression"); //$NON-NLS-2$ //$NON-NLS-3$

    private final static MRCompressionTechniqueKind[] VALUES_ARRAY = new MRCompressionTechniqueKind[] { NONE_LITERAL,
            SIMPLE_AL3_CHAR_COMPRESSION_LITERAL, };

    public final static List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    public final static MRCompressionTechniqueKind get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MRCompressionTechniqueKind result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    public final static MRCompressionTechniqueKind getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MRCompressionTechniqueKind result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    public final static MRCompressionTechniqueKind get(int value) {
        switch (value) {
            case NONE:
                return NONE_LITERAL;
            case SIMPLE_AL3_CHAR_COMPRESSION:
                return SIMPLE_AL3_CHAR_COMPRESSION_LITERAL;
        }
        return null;
    }

    private MRCompressionTechniqueKind(int value, String name, String literal) {
        super(value, name, literal);
    }

} // MRCompressionTechniqueKind
