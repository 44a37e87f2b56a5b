package com.ibm.etools.portal.internal.actions;

import org.eclipse.osgi.util.NLS;

/** Written for the build (in no part): the texts of the insert actions (bundle com.ibm.etools.portal.internal.actions.messages). */
public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.actions.messages"; //$NON-NLS-1$

	public static String _UI_InsertLabelChildAction_3;
	public static String _UI_InsertLabelChildAction_4;
	public static String _UI_InsertLabelChildAction_5;
	public static String _UI_InsertPageAfterAction_3;
	public static String _UI_InsertPageAfterAction_4;
	public static String _UI_InsertPageAfterAction_5;
	public static String _UI_InsertPageBeforeAction_3;
	public static String _UI_InsertPageBeforeAction_4;
	public static String _UI_InsertPageBeforeAction_5;
	public static String _UI_InsertPageChildAction_3;
	public static String _UI_InsertPageChildAction_4;
	public static String _UI_InsertPageChildAction_5;
	public static String _UI_InsertStaticPageAfterAction_3;
	public static String _UI_InsertStaticPageAfterAction_4;
	public static String _UI_InsertStaticPageAfterAction_5;
	public static String _UI_InsertStaticPageBeforeAction_3;
	public static String _UI_InsertStaticPageBeforeAction_4;
	public static String _UI_InsertStaticPageBeforeAction_5;
	public static String InsertStaticLayoutPageMessageTitle;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
