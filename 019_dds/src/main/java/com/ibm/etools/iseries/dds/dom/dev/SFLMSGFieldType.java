package com.ibm.etools.iseries.dds.dom.dev;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'SFLMSGFieldType' enumeration of the DDS model.
 */
public final class SFLMSGFieldType extends AbstractEnumerator {

	public static final int SFLMSGKEY = 0;
	public static final int SFLPGMQ = 1;

	public static final SFLMSGFieldType SFLMSGKEY_LITERAL = new SFLMSGFieldType(SFLMSGKEY, "SFLMSGKEY", "SFLMSGKEY");
	public static final SFLMSGFieldType SFLPGMQ_LITERAL = new SFLMSGFieldType(SFLPGMQ, "SFLPGMQ", "SFLPGMQ");

	private static final SFLMSGFieldType[] VALUES_ARRAY = new SFLMSGFieldType[] {
		SFLMSGKEY_LITERAL, SFLPGMQ_LITERAL,
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static SFLMSGFieldType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static SFLMSGFieldType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static SFLMSGFieldType get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	private SFLMSGFieldType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
