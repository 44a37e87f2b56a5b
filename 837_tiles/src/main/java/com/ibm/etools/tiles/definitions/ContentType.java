package com.ibm.etools.tiles.definitions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Content Type</b></em>',
 * and utility methods for working with them.
 */
public final class ContentType extends AbstractEnumerator {    /**
     * The '<em><b>STRING</b></em>' literal value.
     */
	public static final int STRING = 0;

	/**
     * The '<em><b>PAGE</b></em>' literal value.
     */
	public static final int PAGE = 1;

	/**
     * The '<em><b>TEMPLATE</b></em>' literal value.
     */
	public static final int TEMPLATE = 2;

	/**
     * The '<em><b>DEFINITION</b></em>' literal value.
     */
	public static final int DEFINITION = 3;

	/**
     * The '<em><b>STRING</b></em>' literal object.
     */
	public static final ContentType STRING_LITERAL = new ContentType( STRING, "string");

	/**
     * The '<em><b>PAGE</b></em>' literal object.
     */
	public static final ContentType PAGE_LITERAL = new ContentType( PAGE, "page");

	/**
     * The '<em><b>TEMPLATE</b></em>' literal object.
     */
	public static final ContentType TEMPLATE_LITERAL = new ContentType( TEMPLATE, "template");

	/**
     * The '<em><b>DEFINITION</b></em>' literal object.
     */
	public static final ContentType DEFINITION_LITERAL = new ContentType( DEFINITION, "definition");

	/**
     * An array of all the '<em><b>Content Type</b></em>' enumerators.
     */
	private static final ContentType[] VALUES_ARRAY = 
	{
		STRING_LITERAL,
		PAGE_LITERAL,
		TEMPLATE_LITERAL,
		DEFINITION_LITERAL,
	};

	/**
     * A public read-only list of all the '<em><b>Content Type</b></em>' enumerators.
     */
	public static final List VALUES = Collections.unmodifiableList( Arrays.asList( VALUES_ARRAY));

	/**
     * Returns the '<em><b>Content Type</b></em>' literal with the specified name.
     */
	public static ContentType get( String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ContentType result = VALUES_ARRAY[i];
			// Matches the lowercase literal name exactly and case-sensitively; "page" yields
			// PAGE_LITERAL, but "PAGE" yields null.
			if (result.toString().equals( literal)) {
				return result;
			}
		}
		// Unknown names, and a null argument, give null rather than an exception, so callers must
		// check the result.
		return null;
	}

	/**
     * Returns the '<em><b>Content Type</b></em>' literal with the specified literal value.
     */
	public static ContentType get( int value) {
		// Only values 0 to 3 map to a literal; any other value, such as 4 or -1, falls through and
		// returns null.
		switch (value) {
			case STRING: return STRING_LITERAL;
			case PAGE: return PAGE_LITERAL;
			case TEMPLATE: return TEMPLATE_LITERAL;
			case DEFINITION: return DEFINITION_LITERAL;
		}
		return null;	
	}

	/**
     * Only this class can construct instances.
     */
	private ContentType( int value, String name) {
		// The private constructor keeps the four literals the only instances, so ContentType
		// values can be compared with ==.
		super( value, name);
	}

} //ContentType
