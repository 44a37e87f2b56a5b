package com.ibm.etools.tiles.tiles20.definitions.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The type attribute of a Tiles 2.0 add-attribute (a put-list-attribute entry): string, template,
 * definition or object, in the order of the tiles-config 2.0 DTD.
 */
public enum TypeType1 implements Enumerator {
	STRING(0, "string", "string"),
	TEMPLATE(1, "template", "template"),
	DEFINITION(2, "definition", "definition"),
	OBJECT(3, "object", "object");

	public static final int STRING_VALUE = 0;
	public static final int TEMPLATE_VALUE = 1;
	public static final int DEFINITION_VALUE = 2;
	public static final int OBJECT_VALUE = 3;

	private static final TypeType1[] VALUES_ARRAY = new TypeType1[] {STRING, TEMPLATE, DEFINITION, OBJECT};

	public static final List<TypeType1> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal as written in the definitions file (case-sensitive), or null when none matches. */
	public static TypeType1 get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(literal)) return VALUES_ARRAY[i];
		}
		return null;
	}

	public static TypeType1 getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	public static TypeType1 get(int value) {
		switch (value) {
			case STRING_VALUE: return STRING;
			case TEMPLATE_VALUE: return TEMPLATE;
			case DEFINITION_VALUE: return DEFINITION;
			case OBJECT_VALUE: return OBJECT;
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private TypeType1(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	public String toString() {
		return literal;
	}
}
