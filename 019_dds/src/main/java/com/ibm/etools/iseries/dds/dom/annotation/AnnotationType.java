/*
 * Fixed enumeration of the fifteen annotation kinds, built on EMF's AbstractEnumerator. It offers
 * lookups by literal text, name or integer value, and getId maps each kind to the two-letter id it
 * is written under.
 */
package com.ibm.etools.iseries.dds.dom.annotation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'AnnotationType' enumeration of the DDS model.
 */
public final class AnnotationType extends AbstractEnumerator {

	/**
	 * Values run without gaps from 0 to 14, and each literal's name and literal text equal the
	 * constant's name.
	 */
	public static final int WEB_SETTING = 0;
	public static final int ADDITIONAL_WRITE = 1;
	public static final int FILE_DESCRIPTION = 2;
	public static final int INDICATOR_SET = 3;
	public static final int PRTF_FILE_INFO = 4;
	public static final int PRTF_PAGE_BREAK = 5;
	public static final int PRTF_RECORD_INFO = 6;
	public static final int SAMPLE_RECORD = 7;
	public static final int SAMPLE_DATA = 8;
	public static final int TIMESTAMP = 9;
	public static final int WINDOW_POSITION = 10;
	public static final int WRITTEN_PRTF = 11;
	public static final int WRITTEN_RECORD = 12;
	public static final int WRITTEN_SFLCTL = 13;
	public static final int USER_EXTENSION = 14;

	public static final AnnotationType WEB_SETTING_LITERAL = new AnnotationType(WEB_SETTING, "WEB_SETTING", "WEB_SETTING");
	public static final AnnotationType ADDITIONAL_WRITE_LITERAL = new AnnotationType(ADDITIONAL_WRITE, "ADDITIONAL_WRITE", "ADDITIONAL_WRITE");
	public static final AnnotationType FILE_DESCRIPTION_LITERAL = new AnnotationType(FILE_DESCRIPTION, "FILE_DESCRIPTION", "FILE_DESCRIPTION");
	public static final AnnotationType INDICATOR_SET_LITERAL = new AnnotationType(INDICATOR_SET, "INDICATOR_SET", "INDICATOR_SET");
	public static final AnnotationType PRTF_FILE_INFO_LITERAL = new AnnotationType(PRTF_FILE_INFO, "PRTF_FILE_INFO", "PRTF_FILE_INFO");
	public static final AnnotationType PRTF_PAGE_BREAK_LITERAL = new AnnotationType(PRTF_PAGE_BREAK, "PRTF_PAGE_BREAK", "PRTF_PAGE_BREAK");
	public static final AnnotationType PRTF_RECORD_INFO_LITERAL = new AnnotationType(PRTF_RECORD_INFO, "PRTF_RECORD_INFO", "PRTF_RECORD_INFO");
	public static final AnnotationType SAMPLE_RECORD_LITERAL = new AnnotationType(SAMPLE_RECORD, "SAMPLE_RECORD", "SAMPLE_RECORD");
	public static final AnnotationType SAMPLE_DATA_LITERAL = new AnnotationType(SAMPLE_DATA, "SAMPLE_DATA", "SAMPLE_DATA");
	public static final AnnotationType TIMESTAMP_LITERAL = new AnnotationType(TIMESTAMP, "TIMESTAMP", "TIMESTAMP");
	public static final AnnotationType WINDOW_POSITION_LITERAL = new AnnotationType(WINDOW_POSITION, "WINDOW_POSITION", "WINDOW_POSITION");
	public static final AnnotationType WRITTEN_PRTF_LITERAL = new AnnotationType(WRITTEN_PRTF, "WRITTEN_PRTF", "WRITTEN_PRTF");
	public static final AnnotationType WRITTEN_RECORD_LITERAL = new AnnotationType(WRITTEN_RECORD, "WRITTEN_RECORD", "WRITTEN_RECORD");
	public static final AnnotationType WRITTEN_SFLCTL_LITERAL = new AnnotationType(WRITTEN_SFLCTL, "WRITTEN_SFLCTL", "WRITTEN_SFLCTL");
	public static final AnnotationType USER_EXTENSION_LITERAL = new AnnotationType(USER_EXTENSION, "USER_EXTENSION", "USER_EXTENSION");

	/**
	 * Listed in value order, so position i holds the literal whose value is i; the lookups still
	 * scan the array linearly.
	 */
	private static final AnnotationType[] VALUES_ARRAY = new AnnotationType[] {
		WEB_SETTING_LITERAL, ADDITIONAL_WRITE_LITERAL, FILE_DESCRIPTION_LITERAL, INDICATOR_SET_LITERAL,
		PRTF_FILE_INFO_LITERAL, PRTF_PAGE_BREAK_LITERAL, PRTF_RECORD_INFO_LITERAL, SAMPLE_RECORD_LITERAL,
		SAMPLE_DATA_LITERAL, TIMESTAMP_LITERAL, WINDOW_POSITION_LITERAL, WRITTEN_PRTF_LITERAL,
		WRITTEN_RECORD_LITERAL, WRITTEN_SFLCTL_LITERAL, USER_EXTENSION_LITERAL,
	};

	/**
	 * Read-only list view; calls that would change it throw UnsupportedOperationException.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static AnnotationType get(String literal) {
		// A null or unknown string matches no element and falls through to return null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static AnnotationType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static AnnotationType get(int value) {
		// Any value outside 0 to 14 returns null rather than throwing.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * The two-character special comment id under which an annotation of the given type is
	 * written to source, or null for a user extension, which carries its own id.
	 */
	public static String getId(AnnotationType type) {
		if (type == null) {
			return null;
		}
		// The switch is on the int value, so a literal from any source resolves here. Four kinds
		// share "GP", so the id alone cannot tell them apart; for example, WRITTEN_RECORD_LITERAL
		// has value 12 and yields "GP", the same as ADDITIONAL_WRITE_LITERAL with value 1.
		switch (type.getValue()) {
		case WEB_SETTING: return "WB"; //$NON-NLS-1$
		case ADDITIONAL_WRITE:
		case WRITTEN_PRTF:
		case WRITTEN_RECORD:
		case WRITTEN_SFLCTL: return "GP"; //$NON-NLS-1$
		case FILE_DESCRIPTION: return "FD"; //$NON-NLS-1$
		case INDICATOR_SET: return "IN"; //$NON-NLS-1$
		case PRTF_FILE_INFO: return "PR"; //$NON-NLS-1$
		case PRTF_PAGE_BREAK: return "NP"; //$NON-NLS-1$
		case PRTF_RECORD_INFO: return "RI"; //$NON-NLS-1$
		case SAMPLE_RECORD: return "SS"; //$NON-NLS-1$
		case SAMPLE_DATA: return "SN"; //$NON-NLS-1$
		case TIMESTAMP: return "TS"; //$NON-NLS-1$
		case WINDOW_POSITION: return "WP"; //$NON-NLS-1$
		// The cases cover values 0 to 13, so among the defined literals only USER_EXTENSION, value
		// 14, reaches this branch.
		default: return null;
		}
	}

	/**
	 * The private constructor makes the fifteen constants the only instances, so == comparison
	 * between literals is reliable.
	 */
	private AnnotationType(int value, String name, String literal) {
		super(value, name, literal);
	}
}
