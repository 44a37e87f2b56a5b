package com.ibm.etools.iseries.dds.dom.dev;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;
import com.ibm.etools.iseries.dds.dom.DdsType;

/**
 * The 'Device' enumeration of the DDS model.
 */
public final class Device extends AbstractEnumerator {

	public static final int DSZ_BOTH = 0;
	public static final int DSZ_24X80 = 1;
	public static final int DSZ_27X132 = 2;
	public static final int PRT = 3;
	public static final int WEB = 4;

	public static final Device DSZ_BOTH_LITERAL = new Device(DSZ_BOTH, "DSZ_BOTH", "DSZ_BOTH");
	public static final Device DSZ_24X80_LITERAL = new Device(DSZ_24X80, "*DS3", "*DS3");
	public static final Device DSZ_27X132_LITERAL = new Device(DSZ_27X132, "*DS4", "*DS4");
	public static final Device PRT_LITERAL = new Device(PRT, "PRT", "PRT");
	public static final Device WEB_LITERAL = new Device(WEB, "WEB", "WEB");

	private static final Device[] VALUES_ARRAY = new Device[] {
		DSZ_BOTH_LITERAL, DSZ_24X80_LITERAL, DSZ_27X132_LITERAL, PRT_LITERAL,
		WEB_LITERAL,
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static Device get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static Device getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static Device get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The DSPSIZ condition name of a display size: *DS3 or *DS4; null for other devices. */
	public String getDefaultConditionName() {
		return isSpecificDisplaySize() ? getLiteral() : null;
	}

	/** Whether this is one of the two display sizes, 24x80 or 27x132. */
	public boolean isSpecificDisplaySize() {
		return this == DSZ_24X80_LITERAL || this == DSZ_27X132_LITERAL;
	}

	/** The other of the two display sizes; any other device answers itself. */
	public Device getOppositeDisplaySize() {
		if (this == DSZ_24X80_LITERAL) {
			return DSZ_27X132_LITERAL;
		}
		if (this == DSZ_27X132_LITERAL) {
			return DSZ_24X80_LITERAL;
		}
		return this;
	}

	/** The last row a position on this device may use; a page of 255 lines for the printer. */
	public int getMaximumRow() {
		if (this == DSZ_24X80_LITERAL) {
			return 24;
		}
		return this == PRT_LITERAL ? 255 : 27;
	}

	/** The last column a position on this device may use; 255 print positions for the printer. */
	public int getMaximumColumn() {
		if (this == DSZ_24X80_LITERAL) {
			return 80;
		}
		return this == PRT_LITERAL ? 255 : 132;
	}

	/** The number of character positions on the device: rows times columns. */
	public int getScreenSize() {
		return getMaximumRow() * getMaximumColumn();
	}

	/** The device a position of a field of the given DDS type belongs to when no display size conditions it. */
	public static Device getUnconditionedDevice(DdsType ddsType) {
		return ddsType == DdsType.PRTF_LITERAL ? PRT_LITERAL : DSZ_BOTH_LITERAL;
	}

	private Device(int value, String name, String literal) {
		super(value, name, literal);
	}
}
