package com.ibm.etools.mdl.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Action Trigger Type</b></em>',
 * and utility methods for working with them.
 */
public final class ActionTriggerType extends AbstractEnumerator {
	/**
	 * The '<em><b>ACTION</b></em>' literal value.
	 */
	public static final int ACTION = 0;

	/**
	 * The '<em><b>LINK</b></em>' literal value.
	 */
	public static final int LINK = 1;

	/**
	 * The '<em><b>ZOOM</b></em>' literal value.
	 */
	public static final int ZOOM = 2;

	/**
	 * The '<em><b>EXTRACT</b></em>' literal value.
	 */
	public static final int EXTRACT = 3;

	/**
	 * The '<em><b>NAVIGATION</b></em>' literal value.
	 */
	public static final int NAVIGATION = 4;

	/**
	 * The '<em><b>ACTION</b></em>' literal object.
	 * @see #ACTION
	 */
	public static final ActionTriggerType ACTION_LITERAL = new ActionTriggerType(ACTION, "ACTION");

	/**
	 * The '<em><b>LINK</b></em>' literal object.
	 * @see #LINK
	 */
	public static final ActionTriggerType LINK_LITERAL = new ActionTriggerType(LINK, "LINK");

	/**
	 * The '<em><b>ZOOM</b></em>' literal object.
	 * @see #ZOOM
	 */
	public static final ActionTriggerType ZOOM_LITERAL = new ActionTriggerType(ZOOM, "ZOOM");

	/**
	 * The '<em><b>EXTRACT</b></em>' literal object.
	 * @see #EXTRACT
	 */
	public static final ActionTriggerType EXTRACT_LITERAL = new ActionTriggerType(EXTRACT, "EXTRACT");

	/**
	 * The '<em><b>NAVIGATION</b></em>' literal object.
	 * @see #NAVIGATION
	 */
	public static final ActionTriggerType NAVIGATION_LITERAL = new ActionTriggerType(NAVIGATION, "NAVIGATION");

	/**
	 * An array of all the '<em><b>Action Trigger Type</b></em>' enumerators.
	 */
	private static final ActionTriggerType[] VALUES_ARRAY = new ActionTriggerType[]{ACTION_LITERAL, LINK_LITERAL, ZOOM_LITERAL, EXTRACT_LITERAL, NAVIGATION_LITERAL};

	/**
	 * A public read-only list of all the '<em><b>Action Trigger Type</b></em>' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Action Trigger Type</b></em>' literal with the specified string value.
	 */
	public static ActionTriggerType get(String string) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			ActionTriggerType type = VALUES_ARRAY[i];
			if (type.toString().equals(string)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Action Trigger Type</b></em>' literal with the specified integer value.
	 */
	public static ActionTriggerType get(int value) {
		switch (value) {
			case ACTION:
				return ACTION_LITERAL;
			case LINK:
				return LINK_LITERAL;
			case ZOOM:
				return ZOOM_LITERAL;
			case EXTRACT:
				return EXTRACT_LITERAL;
			case NAVIGATION:
				return NAVIGATION_LITERAL;
		}
		return null;	
	}

	/**
	 * Only this class can construct instances.
	 */
	private ActionTriggerType(int value, String string) {
		super(value, string);
	}

}
