package com.ibm.etools.unix.shdt.basheditor.editors.colours;

import com.ibm.etools.unix.shdt.basheditor.Activator;
import com.ibm.etools.unix.shdt.basheditor.preferences.BashEditorPreferences;
import com.ibm.etools.unix.shdt.basheditor.preferences.PreferenceConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Colours of the editor's scanners, by colour index (the scanners' order: unknown, here document,
 * comment, identifier, string, literal, number, whitespace, keyword). Each index reads its colour
 * preference; tokens registered for an index take the new colour when that preference changes.
 */
public class ColourManager implements IPropertyChangeListener {

	/** Colour preference key of each colour index. */
	private static final String[] KEYS = {
		PreferenceConstants.P_UNKNOWN_COLOUR_CHOICE,
		PreferenceConstants.P_HEREDOC_COLOUR_CHOICE,
		PreferenceConstants.P_COMMENT_COLOUR_CHOICE,
		PreferenceConstants.P_IDENTIFIER_COLOUR_CHOICE,
		PreferenceConstants.P_STRING_COLOUR_CHOICE,
		PreferenceConstants.P_LITERAL_COLOUR_CHOICE,
		PreferenceConstants.P_NUMBER_COLOUR_CHOICE,
		PreferenceConstants.P_WS_COLOUR_CHOICE,
		PreferenceConstants.P_KEYWORD_COLOUR_CHOICE,
	};

	/** Fallback colours by index, when no preference store is at hand. */
	private static final RGB[] DEFAULTS = {
		IColourConstants.UK, IColourConstants.HD, IColourConstants.CM, IColourConstants.ID,
		IColourConstants.ST, IColourConstants.LST, IColourConstants.NM, IColourConstants.WS,
		IColourConstants.KW,
	};

	private final Map<RGB, Color> fColours = new HashMap<RGB, Color>();
	private final Map<Integer, List<ColourToken>> fTokens = new HashMap<Integer, List<ColourToken>>();
	private IPreferenceStore fStore;

	public ColourManager() {
		if (Activator.getDefault() != null) {
			fStore = Activator.getDefault().getPreferenceStore();
			fStore.addPropertyChangeListener(this);
		}
	}

	/**
	 * @return the RGB value of a colour index, from its preference
	 */
	public RGB getRGB(int colourIndex) {
		if (fStore != null) {
			String value = fStore.getString(KEYS[colourIndex]);
			if (value != null && value.length() > 0)
				return BashEditorPreferences.getColour(KEYS[colourIndex]);
		}
		return DEFAULTS[colourIndex];
	}

	/**
	 * @return the colour of a colour index; colours are made once per RGB value and freed by dispose
	 */
	public Color getColour(int colourIndex) {
		return getColour(getRGB(colourIndex));
	}

	public Color getColour(RGB rgb) {
		Color colour = fColours.get(rgb);
		if (colour == null) {
			colour = new Color(Display.getCurrent(), rgb);
			fColours.put(rgb, colour);
		}
		return colour;
	}

	/**
	 * Keeps a token to recolour when the preference of its colour index changes.
	 */
	public void register(ColourToken token, int colourIndex) {
		Integer key = Integer.valueOf(colourIndex);
		List<ColourToken> tokens = fTokens.get(key);
		if (tokens == null) {
			tokens = new ArrayList<ColourToken>();
			fTokens.put(key, tokens);
		}
		tokens.add(token);
	}

	public void propertyChange(PropertyChangeEvent event) {
		for (int i = 0; i < KEYS.length; i++) {
			if (KEYS[i].equals(event.getProperty())) {
				List<ColourToken> tokens = fTokens.get(Integer.valueOf(i));
				if (tokens != null) {
					Color colour = getColour(i);
					for (Iterator<ColourToken> it = tokens.iterator(); it.hasNext();)
						it.next().setData(new TextAttribute(colour));
				}
			}
		}
	}

	public void dispose() {
		if (fStore != null)
			fStore.removePropertyChangeListener(this);
		for (Iterator<Color> it = fColours.values().iterator(); it.hasNext();)
			it.next().dispose();
		fColours.clear();
		fTokens.clear();
	}
}
