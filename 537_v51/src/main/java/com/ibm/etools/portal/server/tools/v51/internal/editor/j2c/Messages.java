/*
 * Holds the translated user-interface strings for the J2C editor page and the J2C resource adapter
 * dialog, using the Eclipse NLS mechanism. When the class is first loaded, its static initializer
 * passes the bundle name and this class to NLS.initializeMessages. That call reads the matching
 * properties file and assigns each value to the public static String field whose name equals the
 * key. Callers read fields such as Messages.J2CEditorPage_3 directly, and nothing is looked up per
 * call, so the text is fixed once the class has loaded. Adding a string means adding both a field
 * here and a key of the same name in the properties file.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor.j2c;

import org.eclipse.osgi.util.NLS;

/**
 * Extends NLS only to reach its static loader. The class is never instantiated and has no state
 * besides its static string fields, which NLS fills through reflection, so those fields must stay
 * public, static and non-final.
 */
public final class Messages extends NLS {

	/**
	 * Base name of the properties bundle, looked up on the class path as messages.properties in
	 * this package, with locale-specific variants of that file preferred for the current locale.
	 * Renaming or moving that file without changing this value leaves every field below without
	 * its text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.v51.internal.editor.j2c.messages"; //$NON-NLS-1$

	/**
	 * Private so that the class serves only as a holder of static strings.
	 */
	private Messages() {
		// do not instantiate
	}
	
	/**
	 * Sixty-four keys, J2CEditorPage_0 through J2CEditorPage_63, are used by the editor page. The
	 * numeric suffix is only a key, so each string's meaning is found in the properties file, not
	 * in the name. A field with no matching key is not left null: NLS fills it with a
	 * missing-message placeholder and logs a warning.
	 */
	public static String J2CEditorPage_0;
	public static String J2CEditorPage_1;
	public static String J2CEditorPage_2;
	public static String J2CEditorPage_3;
	public static String J2CEditorPage_4;
	public static String J2CEditorPage_5;
	public static String J2CEditorPage_6;
	public static String J2CEditorPage_7;
	public static String J2CEditorPage_8;
	public static String J2CEditorPage_9;
	public static String J2CEditorPage_10;
	public static String J2CEditorPage_11;
	public static String J2CEditorPage_12;
	public static String J2CEditorPage_13;
	public static String J2CEditorPage_14;
	public static String J2CEditorPage_15;
	public static String J2CEditorPage_16;
	public static String J2CEditorPage_17;
	public static String J2CEditorPage_18;
	public static String J2CEditorPage_19;
	public static String J2CEditorPage_20;
	public static String J2CEditorPage_21;
	public static String J2CEditorPage_22;
	public static String J2CEditorPage_23;
	public static String J2CEditorPage_24;
	public static String J2CEditorPage_25;
	public static String J2CEditorPage_26;
	public static String J2CEditorPage_27;
	public static String J2CEditorPage_28;
	public static String J2CEditorPage_29;
	public static String J2CEditorPage_30;
	public static String J2CEditorPage_31;
	public static String J2CEditorPage_32;
	public static String J2CEditorPage_33;
	public static String J2CEditorPage_34;
	public static String J2CEditorPage_35;
	public static String J2CEditorPage_36;
	public static String J2CEditorPage_37;
	public static String J2CEditorPage_38;
	public static String J2CEditorPage_39;
	public static String J2CEditorPage_40;
	public static String J2CEditorPage_41;
	public static String J2CEditorPage_42;
	public static String J2CEditorPage_43;
	public static String J2CEditorPage_44;
	public static String J2CEditorPage_45;
	public static String J2CEditorPage_46;
	public static String J2CEditorPage_47;
	public static String J2CEditorPage_48;
	public static String J2CEditorPage_49;
	public static String J2CEditorPage_50;
	public static String J2CEditorPage_51;
	public static String J2CEditorPage_52;
	public static String J2CEditorPage_53;
	public static String J2CEditorPage_54;
	public static String J2CEditorPage_55;
	public static String J2CEditorPage_56;
	public static String J2CEditorPage_57;
	public static String J2CEditorPage_58;
	public static String J2CEditorPage_59;
	public static String J2CEditorPage_60;
	public static String J2CEditorPage_61;
	public static String J2CEditorPage_62;
	public static String J2CEditorPage_63;
	/**
	 * Seventy-three keys, J2CResourceAdapterDialog_0 through J2CResourceAdapterDialog_72, serve
	 * the resource adapter dialog. The loader ignores any key in the properties file that has no
	 * field here, so leftover entries there do not make loading fail.
	 */
	public static String J2CResourceAdapterDialog_0;
	public static String J2CResourceAdapterDialog_1;
	public static String J2CResourceAdapterDialog_2;
	public static String J2CResourceAdapterDialog_3;
	public static String J2CResourceAdapterDialog_4;
	public static String J2CResourceAdapterDialog_5;
	public static String J2CResourceAdapterDialog_6;
	public static String J2CResourceAdapterDialog_7;
	public static String J2CResourceAdapterDialog_8;
	public static String J2CResourceAdapterDialog_9;
	public static String J2CResourceAdapterDialog_10;
	public static String J2CResourceAdapterDialog_11;
	public static String J2CResourceAdapterDialog_12;
	public static String J2CResourceAdapterDialog_13;
	public static String J2CResourceAdapterDialog_14;
	public static String J2CResourceAdapterDialog_15;
	public static String J2CResourceAdapterDialog_16;
	public static String J2CResourceAdapterDialog_17;
	public static String J2CResourceAdapterDialog_18;
	public static String J2CResourceAdapterDialog_19;
	public static String J2CResourceAdapterDialog_20;
	public static String J2CResourceAdapterDialog_21;
	public static String J2CResourceAdapterDialog_22;
	public static String J2CResourceAdapterDialog_23;
	public static String J2CResourceAdapterDialog_24;
	public static String J2CResourceAdapterDialog_25;
	public static String J2CResourceAdapterDialog_26;
	public static String J2CResourceAdapterDialog_27;
	public static String J2CResourceAdapterDialog_28;
	public static String J2CResourceAdapterDialog_29;
	public static String J2CResourceAdapterDialog_30;
	public static String J2CResourceAdapterDialog_31;
	public static String J2CResourceAdapterDialog_32;
	public static String J2CResourceAdapterDialog_33;
	public static String J2CResourceAdapterDialog_34;
	public static String J2CResourceAdapterDialog_35;
	public static String J2CResourceAdapterDialog_36;
	public static String J2CResourceAdapterDialog_37;
	public static String J2CResourceAdapterDialog_38;
	public static String J2CResourceAdapterDialog_39;
	public static String J2CResourceAdapterDialog_40;
	public static String J2CResourceAdapterDialog_41;
	public static String J2CResourceAdapterDialog_42;
	public static String J2CResourceAdapterDialog_43;
	public static String J2CResourceAdapterDialog_44;
	public static String J2CResourceAdapterDialog_45;
	public static String J2CResourceAdapterDialog_46;
	public static String J2CResourceAdapterDialog_47;
	public static String J2CResourceAdapterDialog_48;
	public static String J2CResourceAdapterDialog_49;
	public static String J2CResourceAdapterDialog_50;
	public static String J2CResourceAdapterDialog_51;
	public static String J2CResourceAdapterDialog_52;
	public static String J2CResourceAdapterDialog_53;
	public static String J2CResourceAdapterDialog_54;
	public static String J2CResourceAdapterDialog_55;
	public static String J2CResourceAdapterDialog_56;
	public static String J2CResourceAdapterDialog_57;
	public static String J2CResourceAdapterDialog_58;
	public static String J2CResourceAdapterDialog_59;
	public static String J2CResourceAdapterDialog_60;
	public static String J2CResourceAdapterDialog_61;
	public static String J2CResourceAdapterDialog_62;
	public static String J2CResourceAdapterDialog_63;
	public static String J2CResourceAdapterDialog_64;
	public static String J2CResourceAdapterDialog_65;
	public static String J2CResourceAdapterDialog_66;
	public static String J2CResourceAdapterDialog_67;
	public static String J2CResourceAdapterDialog_68;
	public static String J2CResourceAdapterDialog_69;
	public static String J2CResourceAdapterDialog_70;
	public static String J2CResourceAdapterDialog_71;
	/**
	 * This is the last field. The static block right after these declarations runs once, when the
	 * class is first used, so every field above is filled before any caller can read it.
	 */
	public static String J2CResourceAdapterDialog_72;

	static {
		// initialize resource bundles
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
