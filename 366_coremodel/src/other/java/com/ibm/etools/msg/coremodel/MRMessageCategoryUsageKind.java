package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Names and literals differ here. For example, the name "request-response" has the literal
 * "requestresponse", so the two lookups need different strings.
 */
public final class MRMessageCategoryUsageKind extends AbstractEnumerator {
	public static final int REQUESTRESPONSE = 0;

	public static final int SOLICITRESPONSE = 1;

	public static final int ONEWAY = 2;

	public static final int NOTIFICATION = 3;

	/**
	 * The hyphenated string is the name; the unhyphenated one is the literal that toString
	 * returns.
	 */
	public static final MRMessageCategoryUsageKind REQUESTRESPONSE_LITERAL = new MRMessageCategoryUsageKind(REQUESTRESPONSE, "request-response", "requestresponse");

	public static final MRMessageCategoryUsageKind SOLICITRESPONSE_LITERAL = new MRMessageCategoryUsageKind(SOLICITRESPONSE, "solicit-response", "solicitresponse");

	public static final MRMessageCategoryUsageKind ONEWAY_LITERAL = new MRMessageCategoryUsageKind(ONEWAY, "one-way", "oneway");

	public static final MRMessageCategoryUsageKind NOTIFICATION_LITERAL = new MRMessageCategoryUsageKind(NOTIFICATION, "notification", "notification");

	/**
	 * Returns the '<em><b>MR Message Category Usage Kind</b></em>' literal with the specified
	 * literal value.
	 */
	public static MRMessageCategoryUsageKind get(String literal) {
		// Only literals match: get("requestresponse") finds the first kind, but
		// get("request-response") returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRMessageCategoryUsageKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MR Message Category Usage Kind</b></em>' literal with the specified
	 * name.
	 */
	public static MRMessageCategoryUsageKind getByName(String name) {
		// Only names match: getByName("one-way") finds ONEWAY, but getByName("oneway") returns
		// null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRMessageCategoryUsageKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MR Message Category Usage Kind</b></em>' literal with the specified
	 * integer value.
	 */
	public static MRMessageCategoryUsageKind get(int value) {
		// Codes 0 to 3 map to kinds, and any other value returns null.
		switch (value) {
			case REQUESTRESPONSE :
				return REQUESTRESPONSE_LITERAL;
			case SOLICITRESPONSE :
				return SOLICITRESPONSE_LITERAL;
			case ONEWAY :
				return ONEWAY_LITERAL;
			case NOTIFICATION :
				return NOTIFICATION_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private MRMessageCategoryUsageKind(int value, String name, String literal) {
		super(value, name, literal);
	}

	/**
	 * Declared after the constants so its entries are not null. This order matches the numeric
	 * order 0 to 3.
	 */
	private static final MRMessageCategoryUsageKind[] VALUES_ARRAY = new MRMessageCategoryUsageKind[]{REQUESTRESPONSE_LITERAL, SOLICITRESPONSE_LITERAL, ONEWAY_LITERAL, NOTIFICATION_LITERAL};
	/**
	 * Returns a read only list of all the '<em><b>MR Message Category Usage Kind</b></em>'
	 * enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

} // MRMessageCategoryUsageKind
