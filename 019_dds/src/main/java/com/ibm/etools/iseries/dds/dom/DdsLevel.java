package com.ibm.etools.iseries.dds.dom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The 'DdsLevel' enumeration of the DDS model.
 */
public final class DdsLevel extends AbstractEnumerator {

	public static final int FILE = 0;
	public static final int RECORD = 1;
	public static final int FIELD = 2;
	public static final int KEYWORD = 3;
	public static final int HSPEC = 4;
	public static final int KEY = 5;
	public static final int JOIN = 6;
	public static final int SELECTOMIT = 7;
	public static final int FILERECORD = 8;

	public static final DdsLevel FILE_LITERAL = new DdsLevel(FILE, "FILE", "FILE");
	public static final DdsLevel RECORD_LITERAL = new DdsLevel(RECORD, "RECORD", "RECORD");
	public static final DdsLevel FIELD_LITERAL = new DdsLevel(FIELD, "FIELD", "FIELD");
	public static final DdsLevel KEYWORD_LITERAL = new DdsLevel(KEYWORD, "KEYWORD", "KEYWORD");
	public static final DdsLevel HSPEC_LITERAL = new DdsLevel(HSPEC, "HSPEC", "HSPEC");
	public static final DdsLevel KEY_LITERAL = new DdsLevel(KEY, "KEY", "KEY");
	public static final DdsLevel JOIN_LITERAL = new DdsLevel(JOIN, "JOIN", "JOIN");
	public static final DdsLevel SELECTOMIT_LITERAL = new DdsLevel(SELECTOMIT, "SELECTOMIT", "SELECTOMIT");
	public static final DdsLevel FILERECORD_LITERAL = new DdsLevel(FILERECORD, "FILERECORD", "FILERECORD");

	private static final DdsLevel[] VALUES_ARRAY = new DdsLevel[] {
		FILE_LITERAL, RECORD_LITERAL, FIELD_LITERAL, KEYWORD_LITERAL,
		HSPEC_LITERAL, KEY_LITERAL, JOIN_LITERAL, SELECTOMIT_LITERAL,
		FILERECORD_LITERAL,
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static DdsLevel get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static DdsLevel getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static DdsLevel get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** How deep in a file the level is: 0 for the file, 1 for records, 2 for what records hold, 3 for keywords. */
	private int depth() {
		switch (getValue()) {
		case FILE: return 0;
		case RECORD:
		case FILERECORD: return 1;
		case KEYWORD: return 3;
		default: return 2;
		}
	}

	/**
	 * Compares this level with another, for finding a statement at that level from one at this
	 * level: 0 when they are the same level, 1 when the other is found among this level's children,
	 * -1 when it is found from this level's parent (it is higher, or a different kind at the same depth).
	 */
	public int compare(DdsLevel other) {
		if (other == this) {
			return 0;
		}
		return depth() < other.depth() ? 1 : -1;
	}

	private DdsLevel(int value, String name, String literal) {
		super(value, name, literal);
	}
}
