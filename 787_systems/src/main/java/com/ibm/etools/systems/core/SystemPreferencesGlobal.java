package com.ibm.etools.systems.core;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.graphics.FontData;
import org.osgi.service.prefs.Preferences;

/**
 * The framework's global preferences (not per profile), kept in the framework plug-in's instance
 * preferences: whether the remote commands view is shown when a command runs, and its font.
 */
public class SystemPreferencesGlobal
{
	public static final String SHOW_COMMAND_VIEW = "showCommandView"; //$NON-NLS-1$
	public static final String COMMAND_VIEW_FONT = "commandViewFont"; //$NON-NLS-1$
	/** Prefix of the default user id per system type ("defaultUserId.<type>"). */
	public static final String DEFAULT_USERID = "defaultUserId."; //$NON-NLS-1$

	private static SystemPreferencesGlobal inst;

	private SystemPreferencesGlobal()
	{
	}

	public static synchronized SystemPreferencesGlobal getGlobalSystemPreferences()
	{
		if (inst == null)
			inst = new SystemPreferencesGlobal();
		return inst;
	}

	private static Preferences node()
	{
		try
		{
			return InstanceScope.INSTANCE.getNode(SystemPlugin.PLUGIN_ID);
		}
		catch (RuntimeException | LinkageError e)
		{
			return null; // outside the platform: the defaults
		}
	}

	/** Whether the commands view is brought up when a remote command runs (default true). */
	public boolean getShowCommandView()
	{
		Preferences p = node();
		return p == null || p.getBoolean(SHOW_COMMAND_VIEW, true);
	}

	public void setShowCommandView(boolean show)
	{
		Preferences p = node();
		if (p != null)
			p.putBoolean(SHOW_COMMAND_VIEW, show);
	}

	/** The user id to propose for new connections of the system type; null when none is set. */
	public String getDefaultUserId(String systemType)
	{
		Preferences p = node();
		return p == null ? null : p.get(DEFAULT_USERID + systemType, null);
	}

	/** Sets (or, with null or an empty id, removes) the user id for the system type. */
	public void setDefaultUserId(String systemType, String userId)
	{
		Preferences p = node();
		if (p == null)
			return;
		if (userId == null || userId.length() == 0)
			p.remove(DEFAULT_USERID + systemType);
		else
			p.put(DEFAULT_USERID + systemType, userId);
	}

	/** The font of the commands view: the one set, else a fixed-width 10 point font. */
	public FontData getCommandViewFont()
	{
		Preferences p = node();
		String value = p == null ? null : p.get(COMMAND_VIEW_FONT, null);
		if (value != null)
		{
			FontData[] data = StringConverter.asFontDataArray(value);
			if (data != null && data.length > 0)
				return data[0];
		}
		return new FontData("Courier New", 10, 0); //$NON-NLS-1$
	}

	public void setCommandViewFont(FontData font)
	{
		Preferences p = node();
		if (p != null)
			p.put(COMMAND_VIEW_FONT, StringConverter.asString(font));
	}
}
