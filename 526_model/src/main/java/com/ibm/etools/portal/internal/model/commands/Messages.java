package com.ibm.etools.portal.internal.model.commands;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * The model commands' labels and the default titles of the elements they create, from
 * messages.properties of this package (and its language variants).
 */
public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.model.commands.messages"; //$NON-NLS-1$

	private Messages() {
		// Do not instantiate
	}

	public static String _UI_AddColumnCommand_0;

	public static String _UI_AddLabelCommand_1;

	public static String _UI_AddPageCommand_1;

	public static String _UI_AddPageWithRowAndColumnCommand_0;

	public static String _UI_AddParameterCommand_0;

	public static String _UI_AddPortletCommand_0;

	public static String _UI_AddPortletEntityAndPortletCommand_0;

	public static String _UI_AddPortletEntityCommand_0;

	public static String _UI_AddProducerCommand_0;

	public static String _UI_AddRemotePortletCommand_0;

	public static String _UI_AddRowCommand_0;

	public static String _UI_AddTaskListPageCommand_0;

	public static String _UI_AddTaskPortletEntityCommand_0;

	public static String _UI_AddURLCommand_1;

	public static String _UI_AddWireCommand_0;

	public static String _UI_ChangeDefaultSkinCommand_0;

	public static String _UI_ChangeDefaultSkinForThemeCommand_0;

	public static String _UI_ChangeDefaultThemeCommand_0;

	public static String _UI_RemoveCommand_0;

	public static String _UI_RemoveParameterCommand_0;

	public static String _UI_RemoveWireCommand_0;

	public static String _UI_SetParameterCommand_0;

	public static String _UI_SetSkinCommand_0;

	public static String _UI_SetThemeCommand_0;

	public static String _UI_UnsetSkinCommand_0;

	public static String _UI_UnsetThemeCommand_0;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The string of key in the language of locale (the default language's when that locale has no
	 * variant); !key! when the key is missing.
	 */
	public static String getString(String key, Locale locale) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME, locale == null ? Locale.getDefault() : locale, Messages.class.getClassLoader()).getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
