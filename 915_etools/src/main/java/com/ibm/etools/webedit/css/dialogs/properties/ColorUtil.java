/*
 * Converts between SWT RGB values and CSS color text for the property dialogs. rgb2String packs an
 * RGB into a 24-bit integer and returns either a ResourceHandler string for one of sixteen basic
 * colors or a '#rrggbb' string. string2RGB goes the other way. It tries, in order, the sixteen
 * names in COLOR_NAME/COLOR_HEX, system color keywords resolved through the current SWT Display,
 * the named colors in extendedMap, then the '#' hex form and the rgb() functional form, which it
 * tokenizes with CSSTextParser and filters through correctMeaningToken. All state is static and
 * built once at class load.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.css.core.internal.parserz.CSSTextParser;
import org.eclipse.wst.css.core.internal.parserz.CSSTextToken;

/**
 * Holds only static members; no method reads or writes instance state.
 */
public class ColorUtil {
	/**
	 * CSS basic color names in lower case, parallel by index to COLOR_HEX. string2RGB searches
	 * them in order and builds the RGB from the COLOR_HEX entry at the same index, so both arrays
	 * must keep the same length and order.
	 */
	public static final String []COLOR_NAME = {
		"black",
		"silver",
		"gray",
		"white",
		"maroon",
		"red",
		"purple",
		"fuchsia",
		"green",
		"lime",
		"olive",
		"yellow",
		"navy",
		"blue",
		"teal",
		"aqua"
	};
	/**
	 * Packed 0xRRGGBB values for COLOR_NAME at the same index; for example index 5 pairs 'red'
	 * with 0xFF0000, which string2RGB splits into red 255, green 0, blue 0.
	 */
	public static final int[] COLOR_HEX = {
		0x000000,
		0xC0C0C0,
		0x808080,
		0xFFFFFF,
		0x800000,
		0xFF0000,
		0x800080,
		0xFF00FF,
		0x008000,
		0x00FF00,
		0x808000,
		0xFFFF00,
		0x000080,
		0x0000FF,
		0x008080,
		0x00FFFF
	};

	/**
	 * Returns a new array holding the tokens of src in their original order, minus the whitespace,
	 * comment and declaration-value whitespace kinds. This lets string2RGB check an rgb() value by
	 * fixed token positions whatever spacing or comments the user typed. An empty input gives an
	 * empty array.
	 */
	protected static CSSTextToken[] correctMeaningToken(CSSTextToken[] src) {
		ArrayList list = new ArrayList();
		for (int i = 0;i < src.length;i++) {
			if (src[i].kind != "S" && src[i].kind != "COMMENT" && src[i].kind != "DECLARATION_VALUE_S") list.add(src[i]);
		}
		CSSTextToken[] ret = new CSSTextToken[list.size()];
		list.toArray(ret);
		return ret;
	}

	/**
	 * Returns an empty string for null. Otherwise it returns the ResourceHandler string for an
	 * exact match with one of the sixteen basic colors, or a lower-case '#rrggbb' hex string.
	 */
	public static String rgb2String(RGB color) {
		if (color == null) return ""; //$NON-NLS-1$
		// Packs the channels as 0xRRGGBB, so RGB(18, 52, 86) becomes 0x123456. The checks below
		// compare this whole value, so a color one step off a basic color, such as 0x000001, falls
		// through to the hex form.
		int nColor = (color.red << 16) | (color.green << 8) | color.blue;
		// These checks cover the same sixteen values as COLOR_HEX, but they return ResourceHandler
		// strings rather than the COLOR_NAME entries.
		if (nColor == 0x000000)
			return ResourceHandler.PropertyValue_black;
		if (nColor == 0xc0c0c0)
			return ResourceHandler.PropertyValue_silver;
		if (nColor == 0x808080)
			return ResourceHandler.PropertyValue_gray;
		if (nColor == 0xffffff)
			return ResourceHandler.PropertyValue_white;
		if (nColor == 0x800000)
			return ResourceHandler.PropertyValue_maroon;
		if (nColor == 0xff0000)
			return ResourceHandler.PropertyValue_red;
		if (nColor == 0x800080)
			return ResourceHandler.PropertyValue_purple;
		if (nColor == 0xff00ff)
			return ResourceHandler.PropertyValue_fuchsia;
		if (nColor == 0x008000)
			return ResourceHandler.PropertyValue_green;
		if (nColor == 0x00ff00)
			return ResourceHandler.PropertyValue_lime;
		if (nColor == 0x808000)
			return ResourceHandler.PropertyValue_olive;
		if (nColor == 0xffff00)
			return ResourceHandler.PropertyValue_yellow;
		if (nColor == 0x000080)
			return ResourceHandler.PropertyValue_navy;
		if (nColor == 0x0000ff)
			return ResourceHandler.PropertyValue_blue;
		if (nColor == 0x008080)
			return ResourceHandler.PropertyValue_teal;
		if (nColor == 0x00ffff)
			return ResourceHandler.PropertyValue_aqua;
		
		// toHexString drops leading zeros and gives lower-case digits. RGB(0, 0, 15) yields 'f',
		// which the loop pads to '00000f' and the next step turns into '#00000f'.
		String ret = Integer.toHexString(nColor);
		while (ret.length() < 6) ret = "0"+ret;//$NON-NLS-1$
		ret = "#" +ret;//$NON-NLS-1$
		return ret;
	}
	
	/**
	 * Returns null for null or empty input, and for any text that no branch below accepts,
	 * including malformed hex and rgb() values. Input made only of spaces also ends as null,
	 * because it trims to empty and matches nothing.
	 */
	public static RGB string2RGB(String color) {
		if (color == null || color.length() == 0) return null;
		// Lower-casing in the US locale makes extendedMap lookups, whose keys are all lower case,
		// independent of both the input case and the default locale; for example 'Tomato ' becomes
		// 'tomato'.
		color = color.trim().toLowerCase(Locale.US);
		// Basic names are tried first, and a match returns without touching the Display.
		for (int i = 0;i < COLOR_NAME.length;i++) {
			if (color.equalsIgnoreCase(COLOR_NAME[i])) {
				// Unpacks 0xRRGGBB: 'teal' is 0x008080, which gives red 0, green 0x80 = 128 and
				// blue 128.
				int blue =  COLOR_HEX[i] & 0x0000ff;
				int green = (COLOR_HEX[i] & 0x00ff00) >> 8;
				int red =   (COLOR_HEX[i] & 0xff0000) >> 16;
				return new RGB(red, green, blue);
			}
		}

		// -1 marks that no system color keyword matched. The SWT color constants assigned below
		// are non-negative, and the later >= 0 test relies on that.
		int sysColor = -1;
		// equalsIgnoreCase is needed because the input has already been lower-cased while these
		// keywords are written in mixed case. Several keywords share one SWT color; for example
		// ButtonFace, menu, Scrollbar and ThreeDFace all use the widget background.
		if (color.equalsIgnoreCase("ActiveBorder")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_BORDER;
			
		} else if (color.equalsIgnoreCase("ActiveCaption")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_TITLE_BACKGROUND;
		} else if (color.equalsIgnoreCase("AppWorkspace")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_BACKGROUND;
		} else if (color.equalsIgnoreCase("Background")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_LIST_BACKGROUND;
		} else if (color.equalsIgnoreCase("ButtonFace")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_BACKGROUND;
		} else if (color.equalsIgnoreCase("ButtonHighlight")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW;
		} else if (color.equalsIgnoreCase("ButtonShadow")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_NORMAL_SHADOW;
		} else if (color.equalsIgnoreCase("ButtonText")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_FOREGROUND;
		} else if (color.equalsIgnoreCase("CaptionText")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_TITLE_FOREGROUND;
		} else if (color.equalsIgnoreCase("GrayText")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_TITLE_INACTIVE_FOREGROUND;
		} else if (color.equalsIgnoreCase("Highlight")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_LIST_SELECTION;
		} else if (color.equalsIgnoreCase("HighlightText")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_LIST_SELECTION_TEXT;
		} else if (color.equalsIgnoreCase("InactiveBorder")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_BORDER;
		} else if (color.equalsIgnoreCase("InactiveCaption")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_TITLE_INACTIVE_BACKGROUND;
		} else if (color.equalsIgnoreCase("InactiveCaptionText")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_TITLE_INACTIVE_FOREGROUND;
		} else if (color.equalsIgnoreCase("InfoBackground")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_INFO_BACKGROUND;
		} else if (color.equalsIgnoreCase("InfoText")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_INFO_FOREGROUND;
		} else if (color.equalsIgnoreCase("menu")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_BACKGROUND;
		} else if (color.equalsIgnoreCase("MenuText")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_FOREGROUND;
		} else if (color.equalsIgnoreCase("Scrollbar")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_BACKGROUND;
		} else if (color.equalsIgnoreCase("ThreeDDarkShadow")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_DARK_SHADOW;
		} else if (color.equalsIgnoreCase("ThreeDFace")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_BACKGROUND;
		} else if (color.equalsIgnoreCase("ThreeDHighlight")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW;
		} else if (color.equalsIgnoreCase("ThreeDLightShadow")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_LIGHT_SHADOW;
		} else if (color.equalsIgnoreCase("ThreeDShadow")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_NORMAL_SHADOW;
		} else if (color.equalsIgnoreCase("Window")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_LIST_BACKGROUND;
		} else if (color.equalsIgnoreCase("WindowFrame")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_WIDGET_BORDER;
		} else if (color.equalsIgnoreCase("WindowText")) {//$NON-NLS-1$
			sysColor = SWT.COLOR_LIST_FOREGROUND;
		}

		if (sysColor >= 0) {
			// Display.getCurrent() returns null off the UI thread, so this branch requires the
			// caller to be on a thread that owns a Display. The RGB returned follows the current
			// platform colors rather than a fixed value.
			Color col = Display.getCurrent().getSystemColor(sysColor);
			RGB toRet =  col.getRGB();
			return toRet;
		}

		// A named extended color is rewritten as '#' plus its six hex digits so that the hex
		// branch below does the parsing; for example 'tomato' becomes '#FF6347'.
		Object extensionColor = extendedMap.get(color);
		if(extensionColor != null){
			// Only names in the map are rewritten, so an unknown word that starts with neither '#'
			// nor 'rgb' ends at the final null.
			color = '#'+extensionColor.toString();
		}
		// The length test guards charAt when the trimmed input was empty.
		if (color.length() > 0 && color.charAt(0) == '#') {
			// Spaces after '#' are dropped, so '# fff' is read like '#fff'.
			color = color.substring(1).trim();
			try {
				int blue, green, red;
				// Six digits are read two per channel: 'FF6347' gives red 255, green 0x63 = 99 and
				// blue 0x47 = 71.
				if (color.length() == 6) {
					red = Integer.decode("0x"+color.substring(0, 2)).intValue();//$NON-NLS-1$
					green = Integer.decode("0x"+color.substring(2, 4)).intValue();//$NON-NLS-1$
					blue =  Integer.decode("0x"+color.substring(4, 6)).intValue();//$NON-NLS-1$
				} else if (color.length() == 3) {
					// Three digits are doubled per channel, as in CSS shorthand: '1a2' gives red
					// 0x11 = 17, green 0xaa = 170 and blue 0x22 = 34.
					red =   Integer.decode("0x"+color.substring(0, 1)+color.substring(0, 1)).intValue();//$NON-NLS-1$
					green = Integer.decode("0x"+color.substring(1, 2)+color.substring(1, 2)).intValue();//$NON-NLS-1$
					blue =  Integer.decode("0x"+color.substring(2, 3)+color.substring(2, 3)).intValue();//$NON-NLS-1$
				} else {
					// Any other digit count, such as '#ff' or '#ff00ff00', is rejected.
					return null;
				}
				// Decoding '0x' plus two hex digits can only give 0..255, so this branch needs no
				// clamping.
				return new RGB(red, green, blue);
			} catch(NumberFormatException e) {
				return null;
			}
		} else if (color.startsWith("rgb")) {//$NON-NLS-1$
			// rgb() text is tokenized rather than split on commas, so spaces and comments between
			// its parts are tolerated once correctMeaningToken removes them.
			CSSTextParser parser = new CSSTextParser(2, color);
			CSSTextToken[] tokens = parser.getTokens();
			// An empty token list means the parser found nothing, so the value is rejected before
			// filtering.
			if (tokens.length <= 0) return null;
			// After filtering, every part sits at a fixed position, and the index checks below
			// depend on that.
			tokens = correctMeaningToken(tokens);
			// A valid value reduces to exactly seven tokens. For example 'rgb(255, 0, 0)' becomes
			// the function token, 255, comma, 0, comma, 0 and the closing parenthesis. Any other
			// count, such as one caused by a fourth component, returns null.
			if (tokens.length != 7) return null;
			// Only the function, the two separators and the closing parenthesis are checked by
			// kind here. The three value tokens at odd positions are checked by the number parsing
			// below.
			if (tokens[0].kind == "DECLARATION_VALUE_FUNCTION" &&//$NON-NLS-1$
			    tokens[2].kind == "DECLARATION_VALUE_OPERATOR" &&//$NON-NLS-1$
			    tokens[4].kind == "DECLARATION_VALUE_OPERATOR" &&//$NON-NLS-1$
			    tokens[6].kind == "DECLARATION_VALUE_PARENTHESIS_CLOSE") {//$NON-NLS-1$
				int[] cols = new int[3];
				for (int i = 0;i < 3;i++) {
					try {
						// Components sit at indexes 1, 3 and 5. A percentage is scaled by 2.55, so
						// '50%' gives 127 and '100%' gives 255.
						if (tokens[i * 2 +1].kind == "DECLARATION_VALUE_PERCENTAGE") {//$NON-NLS-1$
							float percent = Float.parseFloat(tokens[i * 2 +1].image.substring(0, tokens[i * 2 +1].image.indexOf("%")));//$NON-NLS-1$
							// The cast truncates toward zero, so '33.3%' gives 84.915 and then 84.
							// A negative percentage gives a negative value, which the clamp below
							// raises to 0.
							cols[i] = (int)(percent * 2.55);
						} else {
							// Anything that is not a percentage must parse as a plain integer. A
							// decimal such as '12.5' throws, and the whole call returns null.
							cols[i] = Integer.parseInt(tokens[i * 2 +1].image);
						}
					} catch (NumberFormatException e) {
						return null;
					}
					// Clamping keeps each channel within 0..255, which the RGB constructor
					// requires. '300' becomes 255, '-20' becomes 0, and '120%' (306) also becomes
					// 255.
					if (cols[i] < 0) cols[i] = 0;
					if (cols[i] > 255) cols[i] = 255;
				}
				return new RGB(cols[0], cols[1], cols[2]);
			}
			// Seven tokens whose kinds do not fit the rgb(a, b, c) pattern are rejected.
			return null;
		}
			
		// Reached when the text is not a known keyword, does not start with '#', and does not
		// start with 'rgb'.
		return null;
	}

    /*
     * Put all extended colors below
     */
    private static final String V_ALICEBLUE = "aliceblue"; //$NON-NLS-1$
    /**
     * These constants are used only as keys put into extendedMap. Each one is the lower-case
     * spelling that string2RGB will see after lowering its input.
     */
    private static final String V_ANTIQUEWHITE = "antiquewhite"; //$NON-NLS-1$
    private static final String V_AQUAMARINE = "aquamarine"; //$NON-NLS-1$
    private static final String V_AZURE = "azure"; //$NON-NLS-1$
    private static final String V_BEIGE = "beige"; //$NON-NLS-1$
    private static final String V_BISQUE = "bisque"; //$NON-NLS-1$
    private static final String V_BLANCHEDALMOND = "blanchedalmond"; //$NON-NLS-1$
    private static final String V_BLUEVIOLET = "blueviolet"; //$NON-NLS-1$
    private static final String V_BROWN = "brown"; //$NON-NLS-1$
    private static final String V_BURLYWOOD = "burlywood"; //$NON-NLS-1$
    private static final String V_CADETBLUE = "cadetblue"; //$NON-NLS-1$
    private static final String V_CHARTREUSE = "chartreuse"; //$NON-NLS-1$
    private static final String V_CHOCOLATE = "chocolate"; //$NON-NLS-1$
    private static final String V_CORAL = "coral"; //$NON-NLS-1$
    private static final String V_CORNFLOWER = "cornflower"; //$NON-NLS-1$
    private static final String V_CORNFLOWERBLUE = "cornflowerblue"; //$NON-NLS-1$
    private static final String V_CORNSILK = "cornsilk"; //$NON-NLS-1$
    private static final String V_CRIMSON = "crimson"; //$NON-NLS-1$
    private static final String V_CYAN = "cyan"; //$NON-NLS-1$
    private static final String V_DARKBLUE = "darkblue"; //$NON-NLS-1$
    private static final String V_DARKCYAN = "darkcyan"; //$NON-NLS-1$
    private static final String V_DARKGOLDENROD = "darkgoldenrod"; //$NON-NLS-1$
    private static final String V_DARKGRAY = "darkgray"; //$NON-NLS-1$
    private static final String V_DARKGREEN = "darkgreen"; //$NON-NLS-1$
    private static final String V_DARKKHAKI = "darkkhaki"; //$NON-NLS-1$
    private static final String V_DARKMAGENTA = "darkmagenta"; //$NON-NLS-1$
    private static final String V_DARKOLIVEGREEN = "darkolivegreen"; //$NON-NLS-1$
    private static final String V_DARKORANGE = "darkorange"; //$NON-NLS-1$
    private static final String V_DARKORCHID = "darkorchid"; //$NON-NLS-1$
    private static final String V_DARKRED = "darkred"; //$NON-NLS-1$
    private static final String V_DARKSALMON = "darksalmon"; //$NON-NLS-1$
    private static final String V_DARKSEAGREEN = "darkseagreen"; //$NON-NLS-1$
    private static final String V_DARKSLATEBLUE = "darkslateblue"; //$NON-NLS-1$
    private static final String V_DARKSLATEGREY = "darkslategrey"; //$NON-NLS-1$
    private static final String V_DARKSLATEGRAY = "darkslategray"; //$NON-NLS-1$
    private static final String V_DARKTURQUOISE = "darkturquoise"; //$NON-NLS-1$
    private static final String V_DARKVIOLET = "darkviolet"; //$NON-NLS-1$
    private static final String V_DEEPPINK = "deeppink"; //$NON-NLS-1$
    private static final String V_DEEPSKYBLUE = "deepskyblue"; //$NON-NLS-1$
    private static final String V_DIMGRAY = "dimgray"; //$NON-NLS-1$
    private static final String V_DODGERBLUE = "dodgerblue"; //$NON-NLS-1$
    private static final String V_FIREBRICK = "firebrick"; //$NON-NLS-1$
    private static final String V_FLORALWHITE = "floralwhite"; //$NON-NLS-1$
    private static final String V_FORESTGREEN = "forestgreen"; //$NON-NLS-1$
    private static final String V_GAINSBORO = "gainsboro"; //$NON-NLS-1$
    private static final String V_GHOSTWHITE = "ghostwhite"; //$NON-NLS-1$
    private static final String V_GOLD = "gold"; //$NON-NLS-1$
    private static final String V_GOLDENROD = "goldenrod"; //$NON-NLS-1$
    private static final String V_GREENYELLOW = "greenyellow"; //$NON-NLS-1$
    private static final String V_HONEYDEW = "honeydew"; //$NON-NLS-1$
    private static final String V_HOTPINK = "hotpink"; //$NON-NLS-1$
    private static final String V_INDIANRED = "indianred"; //$NON-NLS-1$
    private static final String V_INDIGO = "indigo"; //$NON-NLS-1$
    private static final String V_IVORY = "ivory"; //$NON-NLS-1$
    private static final String V_KHAKI = "khaki"; //$NON-NLS-1$
    private static final String V_LAVENDER = "lavender"; //$NON-NLS-1$
    private static final String V_LAVENDERBLUSH = "lavenderblush"; //$NON-NLS-1$
    private static final String V_LAWNGREEN = "lawngreen"; //$NON-NLS-1$
    private static final String V_LEMONCHIFFON = "lemonchiffon"; //$NON-NLS-1$
    private static final String V_LIGHTBLUE = "lightblue"; //$NON-NLS-1$
    private static final String V_LIGHTCORAL = "lightcoral"; //$NON-NLS-1$
    private static final String V_LIGHTCYAN = "lightcyan"; //$NON-NLS-1$
    private static final String V_LIGHTGOLDENRODYELLOW = "lightgoldenrodyellow"; //$NON-NLS-1$
    private static final String V_LIGHTGREEN = "lightgreen"; //$NON-NLS-1$
    private static final String V_LIGHTGREY = "lightgrey"; //$NON-NLS-1$
    private static final String V_LIGHTPINK = "lightpink"; //$NON-NLS-1$
    private static final String V_LIGHTSALMON = "lightsalmon"; //$NON-NLS-1$
    private static final String V_LIGHTSEAGREEN = "lightseagreen"; //$NON-NLS-1$
    private static final String V_LIGHTSKYBLUE = "lightskyblue"; //$NON-NLS-1$
    private static final String V_LIGHTSLATEGRAY = "lightslategray"; //$NON-NLS-1$
    private static final String V_LIGHTSTEELBLUE = "lightsteelblue"; //$NON-NLS-1$
    private static final String V_LIGHTYELLOW = "lightyellow"; //$NON-NLS-1$
    private static final String V_LIMEGREEN = "limegreen"; //$NON-NLS-1$
    private static final String V_LINEN = "linen"; //$NON-NLS-1$
    private static final String V_MAGENTA = "magenta"; //$NON-NLS-1$
    private static final String V_MEDIUMAQUAMARINE = "mediumaquamarine"; //$NON-NLS-1$
    private static final String V_MEDIUMBLUE = "mediumblue"; //$NON-NLS-1$
    private static final String V_MEDIUMORCHID = "mediumorchid"; //$NON-NLS-1$
    private static final String V_MEDIUMPURPLE = "mediumpurple"; //$NON-NLS-1$
    private static final String V_MEDIUMSEAGREEN = "mediumseagreen"; //$NON-NLS-1$
    private static final String V_MEDIUMSLATEBLUE = "mediumslateblue"; //$NON-NLS-1$
    private static final String V_MEDIUMSPRINGGREEN = "mediumspringgreen"; //$NON-NLS-1$
    private static final String V_MEDIUMTURQUOISE = "mediumturquoise"; //$NON-NLS-1$
    private static final String V_MEDIUMVIOLETRED = "mediumvioletred"; //$NON-NLS-1$
    private static final String V_MIDNIGHTBLUE = "midnightblue"; //$NON-NLS-1$
    private static final String V_MINTCREAM = "mintcream"; //$NON-NLS-1$
    private static final String V_MISTYROSE = "mistyrose"; //$NON-NLS-1$
    private static final String V_MOCCASIN = "moccasin"; //$NON-NLS-1$
    private static final String V_NAVAJOWHITE = "navajowhite"; //$NON-NLS-1$
    private static final String V_OLDLACE = "oldlace"; //$NON-NLS-1$
    private static final String V_OLIVEDRAB = "olivedrab"; //$NON-NLS-1$
    private static final String V_ORANGE = "orange"; //$NON-NLS-1$
    private static final String V_ORANGERED = "orangered"; //$NON-NLS-1$
    private static final String V_ORCHID = "orchid"; //$NON-NLS-1$
    private static final String V_PALEGOLDENROD = "palegoldenrod"; //$NON-NLS-1$
    private static final String V_PALEGREEN = "palegreen"; //$NON-NLS-1$
    private static final String V_PALETURQUOISE = "paleturquoise"; //$NON-NLS-1$
    private static final String V_PALEVIOLETRED = "palevioletred"; //$NON-NLS-1$
    private static final String V_PAPAYAWHIP = "papayawhip"; //$NON-NLS-1$
    private static final String V_PEACHPUFF = "peachpuff"; //$NON-NLS-1$
    private static final String V_PERU = "peru"; //$NON-NLS-1$
    private static final String V_PINK = "pink"; //$NON-NLS-1$
    private static final String V_PLUM = "plum"; //$NON-NLS-1$
    private static final String V_POWDERBLUE = "powderblue"; //$NON-NLS-1$
    private static final String V_ROSYBROWN = "rosybrown"; //$NON-NLS-1$
    private static final String V_ROYALBLUE = "royalblue"; //$NON-NLS-1$
    private static final String V_SADDLEBROWN = "saddlebrown"; //$NON-NLS-1$
    private static final String V_SALMON = "salmon"; //$NON-NLS-1$
    private static final String V_SANDYBROWN = "sandybrown"; //$NON-NLS-1$
    private static final String V_SEAGREEN = "seagreen"; //$NON-NLS-1$
    private static final String V_SEASHELL = "seashell"; //$NON-NLS-1$
    private static final String V_SIENNA = "sienna"; //$NON-NLS-1$
    private static final String V_SKYBLUE = "skyblue"; //$NON-NLS-1$
    private static final String V_SLATEBLUE = "slateblue"; //$NON-NLS-1$
    private static final String V_SLATEGRAY = "slategray"; //$NON-NLS-1$
    private static final String V_SNOW = "snow"; //$NON-NLS-1$
    private static final String V_SPRINGGREEN = "springgreen"; //$NON-NLS-1$
    private static final String V_STEELBLUE = "steelblue"; //$NON-NLS-1$
    private static final String V_TAN = "tan"; //$NON-NLS-1$
    private static final String V_THISTLE = "thistle"; //$NON-NLS-1$
    private static final String V_TOMATO = "tomato"; //$NON-NLS-1$
    private static final String V_TURQUOISE = "turquoise"; //$NON-NLS-1$
    private static final String V_VIOLET = "violet"; //$NON-NLS-1$
    private static final String V_WHEAT = "wheat"; //$NON-NLS-1$
    private static final String V_WHITESMOKE = "whitesmoke"; //$NON-NLS-1$
    private static final String V_YELLOWGREEN = "yellowgreen"; //$NON-NLS-1$

    /**
     * Maps extended CSS color names to six upper-case hex digits without '#'. The static block
     * below fills it once, and afterwards it is only read. Some names share a value, such as
     * cornflower and cornflowerblue, or darkslategray and darkslategrey. cyan and magenta hold the
     * same values as aqua and fuchsia but are found only here, because COLOR_NAME lacks them.
     */
    private static final Map extendedMap = new HashMap();
    static {
        // Each value must stay exactly six hex digits, because string2RGB passes it to its hex
        // branch, which accepts only three or six.
        extendedMap.put(V_ALICEBLUE, "F0F8FF"); //$NON-NLS-1$
        extendedMap.put(V_ANTIQUEWHITE, "FAEBD7"); //$NON-NLS-1$
        extendedMap.put(V_AQUAMARINE, "7FFFD4"); //$NON-NLS-1$
        extendedMap.put(V_AZURE, "F0FFFF"); //$NON-NLS-1$
        extendedMap.put(V_BEIGE, "F5F5DC"); //$NON-NLS-1$
        extendedMap.put(V_BISQUE, "FFE4C4"); //$NON-NLS-1$
        extendedMap.put(V_BLANCHEDALMOND, "FFEBCD"); //$NON-NLS-1$
        extendedMap.put(V_BLUEVIOLET, "8A2BE2"); //$NON-NLS-1$
        extendedMap.put(V_BROWN, "A52A2A"); //$NON-NLS-1$
        extendedMap.put(V_BURLYWOOD, "DEB887"); //$NON-NLS-1$
        extendedMap.put(V_CADETBLUE, "5F9EA0"); //$NON-NLS-1$
        extendedMap.put(V_CHARTREUSE, "7FFF00"); //$NON-NLS-1$
        extendedMap.put(V_CHOCOLATE, "D2691E"); //$NON-NLS-1$
        extendedMap.put(V_CORAL, "FF7F50"); //$NON-NLS-1$
        extendedMap.put(V_CORNFLOWER, "6495ED"); //$NON-NLS-1$
        extendedMap.put(V_CORNFLOWERBLUE, "6495ED"); //$NON-NLS-1$
        extendedMap.put(V_CORNSILK, "FFF8DC"); //$NON-NLS-1$
        extendedMap.put(V_CRIMSON, "DC143C"); //$NON-NLS-1$
        extendedMap.put(V_CYAN, "00FFFF"); //$NON-NLS-1$
        extendedMap.put(V_DARKBLUE, "00008B"); //$NON-NLS-1$
        extendedMap.put(V_DARKCYAN, "008B8B"); //$NON-NLS-1$
        extendedMap.put(V_DARKGOLDENROD, "B8860B"); //$NON-NLS-1$
        extendedMap.put(V_DARKGRAY, "A9A9A9"); //$NON-NLS-1$
        extendedMap.put(V_DARKGREEN, "006400"); //$NON-NLS-1$
        extendedMap.put(V_DARKKHAKI, "BDB76B"); //$NON-NLS-1$
        extendedMap.put(V_DARKMAGENTA, "8B008B"); //$NON-NLS-1$
        extendedMap.put(V_DARKOLIVEGREEN, "556B2F"); //$NON-NLS-1$
        extendedMap.put(V_DARKORANGE, "FF8C00"); //$NON-NLS-1$
        extendedMap.put(V_DARKORCHID, "9932CC"); //$NON-NLS-1$
        extendedMap.put(V_DARKRED, "8B0000"); //$NON-NLS-1$
        extendedMap.put(V_DARKSALMON, "E9967A"); //$NON-NLS-1$
        extendedMap.put(V_DARKSEAGREEN, "8FBC8B"); //$NON-NLS-1$
        extendedMap.put(V_DARKSLATEBLUE, "483D8B"); //$NON-NLS-1$
        extendedMap.put(V_DARKSLATEGREY, "2F4F4F"); //$NON-NLS-1$
        extendedMap.put(V_DARKSLATEGRAY, "2F4F4F"); //$NON-NLS-1$
        extendedMap.put(V_DARKTURQUOISE, "00CED1"); //$NON-NLS-1$
        extendedMap.put(V_DARKVIOLET, "9400D3"); //$NON-NLS-1$
        extendedMap.put(V_DEEPPINK, "FF1493"); //$NON-NLS-1$
        extendedMap.put(V_DEEPSKYBLUE, "00BFFF"); //$NON-NLS-1$
        extendedMap.put(V_DIMGRAY, "696969"); //$NON-NLS-1$
        extendedMap.put(V_DODGERBLUE, "1E90FF"); //$NON-NLS-1$
        extendedMap.put(V_FIREBRICK, "B22222"); //$NON-NLS-1$
        extendedMap.put(V_FLORALWHITE, "FFFAF0"); //$NON-NLS-1$
        extendedMap.put(V_FORESTGREEN, "228B22"); //$NON-NLS-1$
        extendedMap.put(V_GAINSBORO, "DCDCDC"); //$NON-NLS-1$
        extendedMap.put(V_GHOSTWHITE, "F8F8FF"); //$NON-NLS-1$
        extendedMap.put(V_GOLD, "FFD700"); //$NON-NLS-1$
        extendedMap.put(V_GOLDENROD, "DAA520"); //$NON-NLS-1$
        extendedMap.put(V_GREENYELLOW, "ADFF2F"); //$NON-NLS-1$
        extendedMap.put(V_HONEYDEW, "F0FFF0"); //$NON-NLS-1$
        extendedMap.put(V_HOTPINK, "FF69B4"); //$NON-NLS-1$
        extendedMap.put(V_INDIANRED, "CD5C5C"); //$NON-NLS-1$
        extendedMap.put(V_INDIGO, "4B0082"); //$NON-NLS-1$
        extendedMap.put(V_IVORY, "FFFFF0"); //$NON-NLS-1$
        extendedMap.put(V_KHAKI, "F0E68C"); //$NON-NLS-1$
        extendedMap.put(V_LAVENDER, "E6E6FA"); //$NON-NLS-1$
        extendedMap.put(V_LAVENDERBLUSH, "FFF0F5"); //$NON-NLS-1$
        extendedMap.put(V_LAWNGREEN, "7CFC00"); //$NON-NLS-1$
        extendedMap.put(V_LEMONCHIFFON, "FFFACD"); //$NON-NLS-1$
        extendedMap.put(V_LIGHTBLUE, "ADD8E6"); //$NON-NLS-1$
        extendedMap.put(V_LIGHTCORAL, "F08080"); //$NON-NLS-1$
        extendedMap.put(V_LIGHTCYAN, "E0FFFF"); //$NON-NLS-1$
        extendedMap.put(V_LIGHTGOLDENRODYELLOW, "FAFAD2"); //$NON-NLS-1$
        extendedMap.put(V_LIGHTGREEN, "90EE90"); //$NON-NLS-1$
        extendedMap.put(V_LIGHTGREY, "D3D3D3"); //$NON-NLS-1$
        extendedMap.put(V_LIGHTPINK, "FFB6C1"); //$NON-NLS-1$
        extendedMap.put(V_LIGHTSALMON, "FFA07A"); //$NON-NLS-1$
        extendedMap.put(V_LIGHTSEAGREEN, "20B2AA"); //$NON-NLS-1$
        extendedMap.put(V_LIGHTSKYBLUE, "87CEFA"); //$NON-NLS-1$
        extendedMap.put(V_LIGHTSLATEGRAY, "778899"); //$NON-NLS-1$
        extendedMap.put(V_LIGHTSTEELBLUE, "B0C4DE"); //$NON-NLS-1$
        extendedMap.put(V_LIGHTYELLOW, "FFFFE0"); //$NON-NLS-1$
        extendedMap.put(V_LIMEGREEN, "32CD32"); //$NON-NLS-1$
        extendedMap.put(V_LINEN, "FAF0E6"); //$NON-NLS-1$
        extendedMap.put(V_MAGENTA, "FF00FF"); //$NON-NLS-1$
        extendedMap.put(V_MEDIUMAQUAMARINE, "66CDAA"); //$NON-NLS-1$
        extendedMap.put(V_MEDIUMBLUE, "0000CD"); //$NON-NLS-1$
        extendedMap.put(V_MEDIUMORCHID, "BA55D3"); //$NON-NLS-1$
        extendedMap.put(V_MEDIUMPURPLE, "9370DB"); //$NON-NLS-1$
        extendedMap.put(V_MEDIUMSEAGREEN, "3CB371"); //$NON-NLS-1$
        extendedMap.put(V_MEDIUMSLATEBLUE, "7B68EE"); //$NON-NLS-1$
        extendedMap.put(V_MEDIUMSPRINGGREEN, "00FA9A"); //$NON-NLS-1$
        extendedMap.put(V_MEDIUMTURQUOISE, "48D1CC"); //$NON-NLS-1$
        extendedMap.put(V_MEDIUMVIOLETRED, "C71585"); //$NON-NLS-1$
        extendedMap.put(V_MIDNIGHTBLUE, "191970"); //$NON-NLS-1$
        extendedMap.put(V_MINTCREAM, "F5FFFA"); //$NON-NLS-1$
        extendedMap.put(V_MISTYROSE, "FFE4E1"); //$NON-NLS-1$
        extendedMap.put(V_MOCCASIN, "FFE4B5"); //$NON-NLS-1$
        extendedMap.put(V_NAVAJOWHITE, "FFDEAD"); //$NON-NLS-1$
        extendedMap.put(V_OLDLACE, "FDF5E6"); //$NON-NLS-1$
        extendedMap.put(V_OLIVEDRAB, "6B8E23"); //$NON-NLS-1$
        extendedMap.put(V_ORANGE, "FFA500"); //$NON-NLS-1$
        extendedMap.put(V_ORANGERED, "FF4500"); //$NON-NLS-1$
        extendedMap.put(V_ORCHID, "DA70D6"); //$NON-NLS-1$
        extendedMap.put(V_PALEGOLDENROD, "EEE8AA"); //$NON-NLS-1$
        extendedMap.put(V_PALEGREEN, "98FB98"); //$NON-NLS-1$
        extendedMap.put(V_PALETURQUOISE, "AFEEEE"); //$NON-NLS-1$
        extendedMap.put(V_PALEVIOLETRED, "DB7093"); //$NON-NLS-1$
        extendedMap.put(V_PAPAYAWHIP, "FFEFD5"); //$NON-NLS-1$
        extendedMap.put(V_PEACHPUFF, "FFDAB9"); //$NON-NLS-1$
        extendedMap.put(V_PERU, "CD853F"); //$NON-NLS-1$
        extendedMap.put(V_PINK, "FFC0CB"); //$NON-NLS-1$
        extendedMap.put(V_PLUM, "DDA0DD"); //$NON-NLS-1$
        extendedMap.put(V_POWDERBLUE, "B0E0E6"); //$NON-NLS-1$
        extendedMap.put(V_ROSYBROWN, "BC8F8F"); //$NON-NLS-1$
        extendedMap.put(V_ROYALBLUE, "4169E1"); //$NON-NLS-1$
        extendedMap.put(V_SADDLEBROWN, "8B4513"); //$NON-NLS-1$
        extendedMap.put(V_SALMON, "FA8072"); //$NON-NLS-1$
        extendedMap.put(V_SANDYBROWN, "F4A460"); //$NON-NLS-1$
        extendedMap.put(V_SEAGREEN, "2E8B57"); //$NON-NLS-1$
        extendedMap.put(V_SEASHELL, "FFF5EE"); //$NON-NLS-1$
        extendedMap.put(V_SIENNA, "A0522D"); //$NON-NLS-1$
        extendedMap.put(V_SKYBLUE, "87CEEB"); //$NON-NLS-1$
        extendedMap.put(V_SLATEBLUE, "6A5ACD"); //$NON-NLS-1$
        extendedMap.put(V_SLATEGRAY, "708090"); //$NON-NLS-1$
        extendedMap.put(V_SNOW, "FFFAFA"); //$NON-NLS-1$
        extendedMap.put(V_SPRINGGREEN, "00FF7F"); //$NON-NLS-1$
        extendedMap.put(V_STEELBLUE, "4682B4"); //$NON-NLS-1$
        extendedMap.put(V_TAN, "D2B48C"); //$NON-NLS-1$
        extendedMap.put(V_THISTLE, "D8BFD8"); //$NON-NLS-1$
        extendedMap.put(V_TOMATO, "FF6347"); //$NON-NLS-1$
        extendedMap.put(V_TURQUOISE, "40E0D0"); //$NON-NLS-1$
        extendedMap.put(V_VIOLET, "EE82EE"); //$NON-NLS-1$
        extendedMap.put(V_WHEAT, "F5DEB3"); //$NON-NLS-1$
        extendedMap.put(V_WHITESMOKE, "F5F5F5"); //$NON-NLS-1$
        extendedMap.put(V_YELLOWGREEN, "9ACD32"); //$NON-NLS-1$
    }
}
