package com.ibm.etools.tui.ui;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * The TUI editor UI's messages: the constants below (from tui.properties), and, per editor plug-in, a
 * bundle whose keys are looked up first in the editor's own resource bundle, then in the TUI's.
 */
public class TuiResourceBundle extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.tui.ui.tui"; //$NON-NLS-1$

	public static String FilterSelectionDialog_DownButton;
	public static String FilterSelectionDialog_UpButton;
	public static String TUI_Add_Command;
	public static String TUI_Create_Command;
	public static String TUI_Cut_Command;
	public static String TUI_Move_Command;
	public static String TUI_Paste_Command;
	public static String TUI_Popup_Text_Unnamed;
	public static String TUI_Resize_Command;
	public static String TUI_Selection_Tool_Tip;
	public static String TUI_ToolBar_Selection_Info;
	public static String TUI_ToolBar_Selection_Info_Parent;
	public static String TUI_ToolBar_Selection_Info_Unnamed;

	static {
		NLS.initializeMessages(BUNDLE_NAME, TuiResourceBundle.class);
	}

	private final ResourceBundle bundle;
	private ResourceBundle tuiBundle;

	/** The TUI's own messages. */
	public TuiResourceBundle() {
		this(null);
	}

	/** The messages of an editor plug-in (its bundle may be null), falling back to the TUI's. */
	public TuiResourceBundle(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	/** The message of the key; the key itself when no bundle has it. */
	public String getString(String key) {
		if (bundle != null) {
			try {
				return bundle.getString(key);
			} catch (MissingResourceException e) {
				// the TUI's
			}
		}
		try {
			if (tuiBundle == null)
				tuiBundle = ResourceBundle.getBundle(BUNDLE_NAME, java.util.Locale.getDefault(), TuiResourceBundle.class.getClassLoader());
			return tuiBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** The message of the key with {0} filled in. */
	public String getString(String key, String arg0) {
		return MessageFormat.format(getString(key), new Object[] { arg0 });
	}

	/** The message of the key with {0} and {1} filled in. */
	public String getString(String key, String arg0, String arg1) {
		return MessageFormat.format(getString(key), new Object[] { arg0, arg1 });
	}
}
