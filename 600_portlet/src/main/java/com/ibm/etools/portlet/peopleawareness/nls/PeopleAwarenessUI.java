/*
 * Holds the localized UI strings of the people-awareness bundle. The static initializer has NLS
 * assign each public static String field from the message of the same key, so a field and its key
 * must be renamed together.
 */
package com.ibm.etools.portlet.peopleawareness.nls;

import org.eclipse.osgi.util.NLS;

/**
 * PeopleAwarenessUI
 * <p>
 * NLS constants for message bundle peopleawareness
 * 
 */
public final class PeopleAwarenessUI extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.peopleawareness.nls.peopleawareness"; //$NON-NLS-1$

	public static String _UI_People_awareness_label;
	public static String _UI_value_label;
	public static String _UI_Edit;
	public static String _UI_people_awareness_drop_person;
	public static String _UI_cannot_insert_person_title;
	public static String _UI_cannot_insert_message;

	public static String _UI_6001_valueType_label;
	public static String _UI_6001_display_name_label;
	public static String _UI_Insert_a_person;
	
	static {
		// initialize NLS constants
		NLS.initializeMessages(BUNDLE_NAME, PeopleAwarenessUI.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private PeopleAwarenessUI() {
	}
}
