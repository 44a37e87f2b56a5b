package com.ibm.etools.trace.adapter;

import com.ibm.etools.trace.util.IColorChangedListener;
import com.ibm.etools.trace.util.ITimeChangedListener;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the trace viewer bundle: the shared instance, its preference store and its
 * translated strings.
 */
public class TracePlugin extends AbstractUIPlugin
{
	private static TracePlugin inst;
	private static ResourceBundle aResourceBundle;
	private final ListenerList colorChangedListeners = new ListenerList();
	private final ListenerList timeChangedListeners = new ListenerList();

	public TracePlugin()
	{
		super();
		if (inst == null)
			inst = this;
	}

	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		aResourceBundle = Platform.getResourceBundle(getBundle());
	}

	/**
	 * Returns the single instance of this plug-in class.
	 */
	public static TracePlugin getDefault()
	{
		return inst;
	}

	/**
	 * Returns the plug-in's id (its bundle's symbolic name).
	 */
	public static String getPluginId()
	{
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Returns the string from the plug-in's resource bundle, or the key if it is not found.
	 */
	public static String getString(String key)
	{
		try {
			return aResourceBundle == null ? key : aResourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Registers a listener to be told when the graph color settings change (see
	 * IColorChangedListener); a listener already registered is not added twice.
	 */
	public void addColorChangedEventListener(IColorChangedListener listener)
	{
		colorChangedListeners.add(listener);
	}

	/**
	 * Unregisters a listener added with addColorChangedEventListener.
	 */
	public void removeColorChangedEventListener(IColorChangedListener listener)
	{
		colorChangedListeners.remove(listener);
	}

	/**
	 * Tells every color changed listener that the graph color settings changed.
	 */
	public void notifyColorChangedEventListener()
	{
		Object[] listeners = colorChangedListeners.getListeners();
		for (int i = 0; i < listeners.length; i++)
			((IColorChangedListener) listeners[i]).handleColorChangedEvent();
	}

	/**
	 * Registers a listener to be told when the time display preference ("time_display") changes
	 * (see ITimeChangedListener).
	 */
	public void addTimeChangedEventListener(ITimeChangedListener listener)
	{
		timeChangedListeners.add(listener);
	}

	/**
	 * Unregisters a listener added with addTimeChangedEventListener.
	 */
	public void removeTimeChangedEventListener(ITimeChangedListener listener)
	{
		timeChangedListeners.remove(listener);
	}

	/**
	 * Tells every time changed listener that the time display preference changed.
	 */
	public void notifyTimeChangedEventListener()
	{
		Object[] listeners = timeChangedListeners.getListeners();
		for (int i = 0; i < listeners.length; i++)
			((ITimeChangedListener) listeners[i]).handleTimeChangedEvent();
	}
}
