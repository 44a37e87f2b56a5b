/*
 * Holds the form editor's user-visible strings as public static fields that Eclipse's NLS fills
 * from the "editor" properties bundle when the class is initialized. Callers read a field such as
 * ErrorSection_title directly. The static block at the end must run before any value is read, and
 * the JVM ensures this on first access to the class. Each field name is a bundle key, so a field
 * and its property key have to be renamed together.
 */
package com.ibm.etools.webfacing.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Constants for all of the visible messages that are displayed through the form editor.
 */
public final class Editor extends NLS {
	/**
	 * NLS uses this base name as a resource path with no package prefix, so the file is looked up
	 * from the root of the class loader's resources. Locale-suffixed variants of the file take
	 * precedence over the plain one.
	 */
	private static final String BUNDLE_NAME = "editor"; //$NON-NLS-1$

	/**
	 * Kept private so the class remains a static holder; NLS assigns the fields by reflection and
	 * never needs an instance.
	 */
	private Editor() {
		// Do not instantiate
	}

	/**
	 * The name prefixes only group the fields and mirror the key names. A field whose key is
	 * absent from the bundle receives NLS's missing-message placeholder rather than staying null.
	 */
	public static String AlertSection_title;
	public static String AlertSection_desc;
	public static String ConvertedSection_title;
	public static String ConvertedSection_desc;
	public static String ConvertedSection_text1;
	public static String ConvertedSection_text2;
	public static String CvtDspfSection_title;
	public static String CvtDspfSection_desc;
	public static String CvtDspfSection_text1;
	public static String CvtLogForm_title;
	public static String CvtRecordSection_title;
	public static String CvtRecordSection_desc;
	public static String CvtRecordSection_text1;
	public static String CvtRecordSection_text2;
	public static String CvtUIMLogForm_title;
	public static String CvtUIMRefSection_title;
	public static String CvtUIMRefSection_desc;
	public static String CvtUIMSection_title;
	public static String CvtUIMSection_desc;
	public static String CvtUIMSection_text1;
	public static String DriverSection_title;
	public static String DriverSection_desc;
	public static String DriverSection_text1;
	public static String DriverSection_text2;
	public static String DriverSection_text3;
	public static String DspfDetailsSection_title;
	public static String DspfDetailsSection_desc;
	public static String DspfSection_title;
	public static String DspfSection_desc;
	public static String ErrorSection_title;
	public static String ErrorSection_desc;
	public static String ErrorSection_text1;
	public static String ErrorSection_text2;
	public static String ErrorSection_text3;
	public static String ErrorSection_text4;
	public static String ErrorSection_text5;
	public static String ErrorSection_text6;
	public static String ErrorSection_text7;
	public static String ErrorSection_text8;
	public static String GeneralSection_title;
	public static String GeneralSection_desc;
	public static String GeneralSection_text1;
	public static String GeneralSection_text2;
	public static String GeneralSection_text3;
	public static String KeywordForm_title;
	public static String KeywordSection_title;
	public static String KeywordSection_desc;
	public static String KeywordSection_text1;
	public static String KeywordSection_text2;
	public static String KeywordSection_text3;
	public static String KeywordSection_text4;
	public static String ManifestEditor_text1;
	public static String ManifestEditor_text2;
	public static String ManifestEditor_text3;
	public static String ManifestEditor_text4;
	public static String RuntimeActionSection_title;
	public static String RuntimeActionSection_desc;
	public static String RuntimeActionSection_text1;
	public static String RuntimeActionSection_text2;
	public static String RuntimeActionSection_text3;
	public static String RuntimeActionSection_text4;
	public static String RuntimeForm_title;
	public static String RuntimePCSection_title;
	public static String RuntimePCSection_desc;
	public static String RuntimeProjectSection_title;
	public static String RuntimeProjectSection_desc;
	public static String Editor_action1;
	public static String Editor_action2;
	public static String Editor_action3;
	public static String Editor_info1;
	public static String Editor_info2;
	public static String Editor_info3;
	public static String Editor_info4;
	public static String Editor_saving;
	public static String GeneralSection_Log;

	static {
		// Runs once, at class initialization, and assigns each public static non-final field whose
		// name matches a key; bundle keys with no matching field change nothing here.
		NLS.initializeMessages(BUNDLE_NAME, Editor.class);
	}
}
