/*
 * Own gap (the bidirectional text tools, com.ibm.etools.bidi, held by no part): written for the MFS editor
 * adapters, with the members they use; moved from 177_mfseditor to the TUI UI (844_ui), whose edit parts
 * and direct edit use it too.
 */
package com.ibm.etools.bidi;

import java.text.Bidi;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Bidirectional text settings (as the editors' preferences hold them) and the reordering of text
 * between logical order (as stored) and visual order (as a host screen shows it).
 */
public class BidiTools {

	/** Preference keys of the bidirectional settings. */
	public static final String VISUAL = "com.ibm.etools.biditools.visualBidi"; //$NON-NLS-1$
	public static final String RTL = "com.ibm.etools.biditools.rtlBidi"; //$NON-NLS-1$
	public static final String SYMSWAP = "com.ibm.etools.biditools.symswapBidi"; //$NON-NLS-1$
	public static final String NUMSWAP = "com.ibm.etools.biditools.numswapBidi"; //$NON-NLS-1$

	/** Setting flags, as reflectBidiSettings combines them. */
	public static final int VISUAL_TEXT = 0x01;
	public static final int RIGHT_TO_LEFT = 0x02;
	public static final int SYMMETRIC_SWAPPING = 0x04;
	public static final int NUMERIC_SWAPPING = 0x08;

	private static final String MIRRORED = "()<>[]{}\u00ab\u00bb"; //$NON-NLS-1$

	/** The settings of the given preferences as flags. */
	public static int reflectBidiSettings(IPreferenceStore store) {
		int flags = 0;
		if (store == null)
			return flags;
		if (store.getBoolean(VISUAL))
			flags |= VISUAL_TEXT;
		if (store.getBoolean(RTL))
			flags |= RIGHT_TO_LEFT;
		if (store.getBoolean(SYMSWAP))
			flags |= SYMMETRIC_SWAPPING;
		if (store.getBoolean(NUMSWAP))
			flags |= NUMERIC_SWAPPING;
		return flags;
	}

	/**
	 * The text in the order the settings show it: logical text is reordered to visual order (right
	 * to left base direction when set), with paired symbols swapped in right-to-left runs when set.
	 * Text that is visual already, or null, is returned as it is.
	 */
	public static String doReorderAndSwap(String text, int settings) {
		if (text == null || text.length() == 0 || (settings & VISUAL_TEXT) == 0)
			return text;
		Bidi bidi = new Bidi(text, (settings & RIGHT_TO_LEFT) != 0 ? Bidi.DIRECTION_RIGHT_TO_LEFT : Bidi.DIRECTION_LEFT_TO_RIGHT);
		if (bidi.isLeftToRight())
			return text;
		int runs = bidi.getRunCount();
		byte[] levels = new byte[runs];
		Integer[] objects = new Integer[runs];
		for (int i = 0; i < runs; i++) {
			levels[i] = (byte) bidi.getRunLevel(i);
			objects[i] = Integer.valueOf(i);
		}
		Bidi.reorderVisually(levels, 0, objects, 0, runs);
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < runs; i++) {
			int run = objects[i].intValue();
			int start = bidi.getRunStart(run);
			int limit = bidi.getRunLimit(run);
			if ((bidi.getRunLevel(run) & 1) == 0) {
				out.append(text, start, limit);
			} else {
				for (int j = limit - 1; j >= start; j--) {
					char c = text.charAt(j);
					out.append((settings & SYMMETRIC_SWAPPING) != 0 ? mirror(c) : c);
				}
			}
		}
		return out.toString();
	}

	/** Flag of a text form kept in visual order (as the TUI edit fields give it). */
	public static final int VISUAL_ORDER = 0x10;

	/**
	 * The text turned from one bidi form to another (each form: flags as above; visual when it has
	 * VISUAL_TEXT or VISUAL_ORDER). Between a logical and a visual form the text is reordered (with the
	 * target's direction and symmetric swapping; reordering back from visual order reverses the same
	 * runs); between forms of the same order it is returned as it is.
	 */
	public static String bidiReorder(String text, int inAttrs, int outAttrs) {
		boolean inVisual = (inAttrs & (VISUAL_TEXT | VISUAL_ORDER)) != 0;
		boolean outVisual = (outAttrs & (VISUAL_TEXT | VISUAL_ORDER)) != 0;
		if (text == null || inVisual == outVisual)
			return text;
		int form = outVisual ? outAttrs : inAttrs;
		return doReorderAndSwap(text, VISUAL_TEXT | (form & (RIGHT_TO_LEFT | SYMMETRIC_SWAPPING)));
	}

	/** True for the invisible marks that direct bidirectional layout (LRM, RLM, ALM, embeddings, overrides, isolates). */
	public static boolean isBidiMarker(int c) {
		return c == 0x200E || c == 0x200F || c == 0x061C || (0x202A <= c && c <= 0x202E) || (0x2066 <= c && c <= 0x2069);
	}

	private static char mirror(char c) {
		int i = MIRRORED.indexOf(c);
		if (i < 0)
			return c;
		return MIRRORED.charAt(i % 2 == 0 ? i + 1 : i - 1);
	}

	/** The settings of the given preferences' default values as flags. */
	public static int reflectDefaultBidiSettings(IPreferenceStore store) {
		int flags = 0;
		if (store == null)
			return flags;
		if (store.getDefaultBoolean(VISUAL))
			flags |= VISUAL_TEXT;
		if (store.getDefaultBoolean(RTL))
			flags |= RIGHT_TO_LEFT;
		if (store.getDefaultBoolean(SYMSWAP))
			flags |= SYMMETRIC_SWAPPING;
		if (store.getDefaultBoolean(NUMSWAP))
			flags |= NUMERIC_SWAPPING;
		return flags;
	}

	/** The text styles (flags as reflectBidiSettings gives them) of a bidi text editor of the preferences. */
	public static int buildBidiStyles(IPreferenceStore store) {
		return reflectBidiSettings(store);
	}

	/** The text styles of a bidi text editor of the preferences' default values. */
	public static int buildDefaultBidiStyles(IPreferenceStore store) {
		return reflectDefaultBidiSettings(store);
	}

	private static final Map<StyledText, IPropertyChangeListener> LANGUAGE_LISTENERS = new HashMap<StyledText, IPropertyChangeListener>();

	/**
	 * Lays the text out right to left while the bidi preference RTL of the plug-in's preferences (by
	 * plug-in id) is on, following its changes until removeLanguageListener.
	 */
	public static void addLanguageListener(final StyledText text, String storeId) {
		if (text == null || storeId == null)
			return;
		final IPreferenceStore store = new ScopedPreferenceStore(InstanceScope.INSTANCE, storeId);
		IPropertyChangeListener listener = new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (RTL.equals(event.getProperty()) && !text.isDisposed())
					text.setOrientation(store.getBoolean(RTL) ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT);
			}
		};
		text.setOrientation(store.getBoolean(RTL) ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT);
		store.addPropertyChangeListener(listener);
		synchronized (LANGUAGE_LISTENERS) {
			LANGUAGE_LISTENERS.put(text, listener);
		}
	}

	/** Stops following the preferences for the text. */
	public static void removeLanguageListener(StyledText text) {
		synchronized (LANGUAGE_LISTENERS) {
			LANGUAGE_LISTENERS.remove(text);
		}
	}
}
