package com.ibm.etools.tui.ui.editors.preferences;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.RGB;

/**
 * The preferences a TUI editor works with (colours, font, grid, bidi settings, keyed
 * "com.ibm.etools.tui.ui.preferences.*" and "com.ibm.etools.biditools.*"): the values the editor set
 * for itself (setBoolean/setString/setRGB), else its plug-in's store. A change in the store, or a value
 * set, is passed on to the listeners.
 */
public class TuiEditorPreferences implements IPropertyChangeListener {

	public static final String BG_COLOR = "com.ibm.etools.tui.ui.preferences.bgColor"; //$NON-NLS-1$
	public static final String GRID_COLOR = "com.ibm.etools.tui.ui.preferences.gridColor"; //$NON-NLS-1$
	public static final String FONT_NAME = "com.ibm.etools.tui.ui.preferences.fontName"; //$NON-NLS-1$
	public static final String FONT_SIZE = "com.ibm.etools.tui.ui.preferences.fontSize"; //$NON-NLS-1$

	private final IPreferenceStore store;
	private final Map values = new HashMap();
	private final ListenerList listeners = new ListenerList();

	public TuiEditorPreferences(IPreferenceStore store) {
		this.store = store;
		// what an editor shows when its plug-in sets no defaults of its own
		if (store.getDefaultString(BG_COLOR).length() == 0)
			PreferenceConverter.setDefault(store, BG_COLOR, new RGB(0, 0, 0));
		if (store.getDefaultString(GRID_COLOR).length() == 0)
			PreferenceConverter.setDefault(store, GRID_COLOR, new RGB(0x40, 0x40, 0x40));
		if (store.getDefaultString(FONT_NAME).length() == 0)
			store.setDefault(FONT_NAME, "Courier New"); //$NON-NLS-1$
		if (store.getDefaultInt(FONT_SIZE) == 0)
			store.setDefault(FONT_SIZE, 10);
		store.addPropertyChangeListener(this);
	}

	public IPreferenceStore getPreferenceStore() {
		return store;
	}

	public boolean getBoolean(String key) {
		Object v = values.get(key);
		return v instanceof Boolean ? ((Boolean) v).booleanValue() : store.getBoolean(key);
	}

	public String getString(String key) {
		Object v = values.get(key);
		return v instanceof String ? (String) v : store.getString(key);
	}

	public int getInt(String key) {
		return store.getInt(key);
	}

	/** The preference's value as a string. */
	public String getProperty(String key) {
		return getString(key);
	}

	public RGB getRGB(String key) {
		Object v = values.get(key);
		return v instanceof RGB ? (RGB) v : PreferenceConverter.getColor(store, key);
	}

	public void setBoolean(String key, boolean value) {
		set(key, Boolean.valueOf(value));
	}

	public void setString(String key, String value) {
		set(key, value);
	}

	public void setRGB(String key, RGB value) {
		set(key, value);
	}

	private void set(String key, Object value) {
		Object old = values.put(key, value);
		if (old == null ? value != null : !old.equals(value))
			fire(new PropertyChangeEvent(this, key, old, value));
	}

	/** A change in the store: the editor's own value of it gives way, and the listeners hear of it. */
	public void propertyChange(PropertyChangeEvent event) {
		values.remove(event.getProperty());
		fire(new PropertyChangeEvent(this, event.getProperty(), event.getOldValue(), event.getNewValue()));
	}

	private void fire(PropertyChangeEvent event) {
		Object[] l = listeners.getListeners();
		for (int i = 0; i < l.length; i++)
			((IPropertyChangeListener) l[i]).propertyChange(event);
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		listeners.add(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		listeners.remove(listener);
	}

	/** An RGB of its "r,g,b" form; null when the text is none. */
	public static RGB convertStringToRGB(String text) {
		if (text == null || text.length() == 0)
			return null;
		return StringConverter.asRGB(text, null);
	}

	/** The "r,g,b" form of an RGB. */
	public static String convertRGBToString(RGB rgb) {
		return rgb == null ? "" : StringConverter.asString(rgb); //$NON-NLS-1$
	}
}
