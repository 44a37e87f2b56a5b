package com.ibm.etools.iseries.dds.dom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'DdsType' enumeration of the DDS model.
 */
public final class DdsType extends AbstractEnumerator {

	public static final int DSPF = 0;
	public static final int PRTF = 1;
	public static final int PF = 2;
	public static final int LF = 3;

	public static final DdsType DSPF_LITERAL = new DdsType(DSPF, "DSPF", "DSPF");
	public static final DdsType PRTF_LITERAL = new DdsType(PRTF, "PRTF", "PRTF");
	public static final DdsType PF_LITERAL = new DdsType(PF, "PF", "PF");
	public static final DdsType LF_LITERAL = new DdsType(LF, "LF", "LF");

	private static final DdsType[] VALUES_ARRAY = new DdsType[] {
		DSPF_LITERAL, PRTF_LITERAL, PF_LITERAL, LF_LITERAL,
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static DdsType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static DdsType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static DdsType get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * The DDS type of a source member of the given member type (DSPF, PRTF, PF or LF, any case),
	 * or null for any other member type.
	 */
	public static DdsType getFromMemberType(String memberType) {
		return memberType == null ? null : getByName(memberType.trim().toUpperCase());
	}

	private DdsType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
