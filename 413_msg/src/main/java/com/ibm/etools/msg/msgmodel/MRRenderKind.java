/*
 * Follows the same pattern for five render kinds: int codes 0 to 4, one shared instance per code,
 * and lookups by literal, name or code that return null when nothing matches.
 */
package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRRenderKind extends AbstractEnumerator {
	public static final int XML_ELEMENT = 0;
	public static final int XML_ATTRIBUTE = 1;
	public static final int XML_ELEMENT_ATTR_ID = 2;
	public static final int XML_ELEMENT_ATTR_VAL = 3;
	public static final int XML_ELEMENT_ATTR_ID_VAL = 4;

	public static final MRRenderKind XML_ELEMENT_LITERAL = new MRRenderKind(XML_ELEMENT, "XMLElement",
			"XMLElement");
	public static final MRRenderKind XML_ATTRIBUTE_LITERAL = new MRRenderKind(XML_ATTRIBUTE, "XMLAttribute",
			"XMLAttribute");
	public static final MRRenderKind XML_ELEMENT_ATTR_ID_LITERAL = new MRRenderKind(XML_ELEMENT_ATTR_ID,
			"XMLElementAttrID", "XMLElementAttrID");
	public static final MRRenderKind XML_ELEMENT_ATTR_VAL_LITERAL = new MRRenderKind(XML_ELEMENT_ATTR_VAL,
			"XMLElementAttrVal", "XMLElementAttrVal");
	public static final MRRenderKind XML_ELEMENT_ATTR_ID_VAL_LITERAL = new MRRenderKind(XML_ELEMENT_ATTR_ID_VAL,
			"XMLElementAttrIDVal", "XMLElementAttrIDVal");

	/**
	 * The literals are declared above this array because static fields initialize in textual
	 * order; moving the array higher would fill it with nulls and break both string scans.
	 */
	private static final MRRenderKind[] VALUES_ARRAY = new MRRenderKind[] { XML_ELEMENT_LITERAL, XML_ATTRIBUTE_LITERAL,
			XML_ELEMENT_ATTR_ID_LITERAL, XML_ELEMENT_ATTR_VAL_LITERAL, XML_ELEMENT_ATTR_ID_VAL_LITERAL, };

	/**
	 * Unmodifiable view backed by the private array, listing the constants in code order.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the first constant whose literal equals the argument exactly, e.g. "XMLAttribute"
	 * gives XML_ATTRIBUTE_LITERAL, while null or "xmlattribute" give null.
	 */
	public static MRRenderKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRRenderKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static MRRenderKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRRenderKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * A switch on the codes, so get(3) returns XML_ELEMENT_ATTR_VAL_LITERAL and get(5) returns
	 * null.
	 */
	public static MRRenderKind get(int value) {
		switch (value) {
		case XML_ELEMENT:
			return XML_ELEMENT_LITERAL;
		case XML_ATTRIBUTE:
			return XML_ATTRIBUTE_LITERAL;
		case XML_ELEMENT_ATTR_ID:
			return XML_ELEMENT_ATTR_ID_LITERAL;
		case XML_ELEMENT_ATTR_VAL:
			return XML_ELEMENT_ATTR_VAL_LITERAL;
		case XML_ELEMENT_ATTR_ID_VAL:
			return XML_ELEMENT_ATTR_ID_VAL_LITERAL;
		}
		return null;
	}

	private MRRenderKind(int value, String name, String literal) {
		super(value, name, literal);
	}
}
