package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;

/**
 * The 'RelationalOperator' enumeration of the DDS model.
 */
public final class RelationalOperator extends AbstractEnumerator {

	public static final int EQ = 0;
	public static final int NE = 1;
	public static final int LT = 2;
	public static final int NL = 3;
	public static final int GT = 4;
	public static final int NG = 5;
	public static final int LE = 6;
	public static final int GE = 7;

	public static final RelationalOperator EQ_LITERAL = new RelationalOperator(EQ, "EQ", "EQ");
	public static final RelationalOperator NE_LITERAL = new RelationalOperator(NE, "NE", "NE");
	public static final RelationalOperator LT_LITERAL = new RelationalOperator(LT, "LT", "LT");
	public static final RelationalOperator NL_LITERAL = new RelationalOperator(NL, "NL", "NL");
	public static final RelationalOperator GT_LITERAL = new RelationalOperator(GT, "GT", "GT");
	public static final RelationalOperator NG_LITERAL = new RelationalOperator(NG, "NG", "NG");
	public static final RelationalOperator LE_LITERAL = new RelationalOperator(LE, "LE", "LE");
	public static final RelationalOperator GE_LITERAL = new RelationalOperator(GE, "GE", "GE");

	private static final RelationalOperator[] VALUES_ARRAY = new RelationalOperator[] {
		EQ_LITERAL, NE_LITERAL, LT_LITERAL, NL_LITERAL,
		GT_LITERAL, NG_LITERAL, LE_LITERAL, GE_LITERAL,
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static RelationalOperator get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static RelationalOperator getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static RelationalOperator get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The reserved word this value is written as in DDS source. */
	public ReservedWordId getReservedWordId() {
		ReservedWordId id = ReservedWordId.reservedWordLookUp(getName());
		return id == ReservedWordId.UNKNOWN_LITERAL ? null : id;
	}

	/**
	 * Returns the comparison symbol of the operator, as it reads in an expression such as
	 * "QTY > 10": NL (not less than) and NG (not greater than) read as ">=" and "<=".
	 */
	public String getSymbol() {
		switch (getValue()) {
			case EQ: return "="; //$NON-NLS-1$
			case NE: return "<>"; //$NON-NLS-1$
			case LT: return "<"; //$NON-NLS-1$
			case GT: return ">"; //$NON-NLS-1$
			case NL:
			case GE: return ">="; //$NON-NLS-1$
			case NG:
			case LE: return "<="; //$NON-NLS-1$
		}
		return getName();
	}

	private RelationalOperator(int value, String name, String literal) {
		super(value, name, literal);
	}
}
