/*
 * Holds the localized texts of the insert-dialogs package as public static fields that Eclipse's
 * NLS loader fills from a properties bundle when the class initializes. Some keys are shared
 * across dialogs: InsertLabelDialog reads _UI_InsertLabelDialog_0, _UI_InsertPageDialog_1 and
 * _UI_InsertPageDialog_5.
 */
package com.ibm.etools.portal.internal.dialogs.insert;

import org.eclipse.osgi.util.NLS;

/** Written for the build (in no part): the texts of the static layout page (bundle com.ibm.etools.portal.internal.dialogs.insert.messages). */
public final class Messages extends NLS {
	/**
	 * Bundle base name; NLS looks up messages.properties and its locale variants beside this
	 * class.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.dialogs.insert.messages"; //$NON-NLS-1$

	/**
	 * Field names double as bundle keys, so renaming one needs the same rename in every properties
	 * file.
	 */
	public static String InsertStaticLayoutPage_7;
	public static String InsertStaticLayoutPage_13;
	public static String InsertStaticLayoutPage_14;
	public static String InsertStaticLayoutPage_16;
	public static String InsertStaticLayoutPage_23;
	public static String InsertStaticLayoutPage_24;
	public static String InsertStaticLayoutPage_25;
	public static String _UI_FileExtensionError;
	public static String _UI_FileNameError;
	public static String _UI_FileSizeWarning_2;
	public static String _UI_InsertPageDialog_0;
	/**
	 * Also used by InsertLabelDialog as the label of its title field.
	 */
	public static String _UI_InsertPageDialog_1;
	public static String _UI_InsertPageDialog_2;
	public static String _UI_InsertPageDialog_3;
	/**
	 * InsertLabelDialog uses this for both its shell text and its title-area heading.
	 */
	public static String _UI_InsertLabelDialog_0;
	/**
	 * InsertLabelDialog shows this as the error while the title is blank.
	 */
	public static String _UI_InsertPageDialog_5;
	public static String _UI_InsertStaticPageDialog_0;
	public static String _UI_InsertStaticPageDialog_3;
	public static String _UI_InsertStaticPageDialog_4;
	public static String _UI_InsertStaticPageDialog_5;
	public static String _UI_InsertStaticPageDialog_6;
	public static String _UI_InsertStaticPageDialog_7;
	public static String _UI_InsertStaticPageDialog_8;
	public static String _UI_InsertStaticPageDialog_9;
	public static String _UI_InsertStaticPageDialog_10;
	public static String _UI_InsertStaticPageDialog_11;
	public static String _UI_InsertStaticPageDialog_12;
	public static String _UI_InsertStaticPageDialog_13;
	public static String _UI_InsertStaticPageDialog_14;
	public static String _UI_InsertStaticPageDialog_15;
	public static String _UI_InsertStaticPageDialog_16;
	public static String _UI_InsertStaticPageDialog_17;
	public static String _UI_InsertStaticPageDialog_18;

	static {
		// The static initializer fills all fields once, before their first use.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * No instances are made; the class only carries the texts.
	 */
	private Messages() {
	}
}
