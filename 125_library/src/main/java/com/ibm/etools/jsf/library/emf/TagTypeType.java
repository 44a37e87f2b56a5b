package com.ibm.etools.jsf.library.emf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * @generated
 */
public enum TagTypeType implements Enumerator {
    /**
	 * @generated
	 */
    UICOMPONENT(0, "uicomponent", "uicomponent"),
    /**
	 * @generated
	 */
    CONVERTER(1, "converter", "converter"),
    /**
	 * @generated
	 */
    VALIDATOR(2, "validator", "validator"),
    /**
	 * @generated
	 */
    NON_JSF(3, "nonJsf", "non-jsf"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
	 * @generated
	 */
    public static final int UICOMPONENT_VALUE = 0;

    /**
	 * @generated
	 */
    public static final int CONVERTER_VALUE = 1;

    /**
	 * @generated
	 */
    public static final int VALIDATOR_VALUE = 2;

    /**
	 * @generated
	 */
    public static final int NON_JSF_VALUE = 3;

    /**
	 * @generated
	 */
    private static final TagTypeType[] VALUES_ARRAY = new TagTypeType[]{UICOMPONENT, CONVERTER, VALIDATOR, NON_JSF};

    /**
	 * @generated
	 */
    public static final List<TagTypeType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
	 * @generated
	 */
    public static TagTypeType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			TagTypeType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

    /**
	 * @generated
	 */
    public static TagTypeType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			TagTypeType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

    /**
	 * @generated
	 */
    public static TagTypeType get(int value) {
		switch (value) {
		case UICOMPONENT_VALUE:
			return UICOMPONENT;
		case CONVERTER_VALUE:
			return CONVERTER;
		case VALIDATOR_VALUE:
			return VALIDATOR;
		case NON_JSF_VALUE:
			return NON_JSF;
		}
		return null;
	}

    /**
	 * @generated
	 */
    private final int value;

    /**
	 * @generated
	 */
    private final String name;

    /**
	 * @generated
	 */
    private final String literal;

    /**
	 * @generated
	 */
    private TagTypeType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

    /**
	 * @generated
	 */
    public int getValue() {
		return value;
	}

    /**
	 * @generated
	 */
    public String getName() {
		return name;
	}

    /**
	 * @generated
	 */
    public String getLiteral() {
		return literal;
	}

    /**
	 * @generated
	 */
    @Override
    public String toString() {
		return literal;
	}

} //TagTypeType
