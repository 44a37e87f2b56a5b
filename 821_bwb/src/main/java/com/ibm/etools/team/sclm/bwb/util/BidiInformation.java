package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.bidi.BidiAttributes;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * The bidirectional text settings of one language, from a line of the host's BiDi INFO section:
 * "LANG=name TextType=Logical|Visual TextOrient=LTR|RTL SymetricSwap=On|Off NumericSwap=On|Off
 * AllowsMarkers=On|Off". LANG=* stands for the default of all languages (DEFAULT).
 */
public class BidiInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_LANGUAGE = "DEFAULT"; //$NON-NLS-1$

	private String language;

	private BidiAttributes bidiAttributes;

	public BidiInformation(String line) {
		int flags = 0;
		StringTokenizer tokens = new StringTokenizer(line, " "); //$NON-NLS-1$
		while (tokens.hasMoreTokens()) {
			String pair = tokens.nextToken().trim();
			int eq = pair.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = pair.substring(0, eq).trim();
			String value = pair.substring(eq + 1).trim();
			if (key.equalsIgnoreCase("LANG")) { //$NON-NLS-1$
				language = value.equals("*") ? DEFAULT_LANGUAGE : value; //$NON-NLS-1$
			} else if (key.equalsIgnoreCase("TextType")) { //$NON-NLS-1$
				if (value.equalsIgnoreCase("Logical")) //$NON-NLS-1$
					flags |= 0x2;
			} else if (key.equalsIgnoreCase("TextOrient")) { //$NON-NLS-1$
				if (value.equalsIgnoreCase("RTL")) //$NON-NLS-1$
					flags |= 0x4;
			} else if (key.equalsIgnoreCase("SymetricSwap")) { //$NON-NLS-1$
				if (value.equalsIgnoreCase("On")) //$NON-NLS-1$
					flags |= 0x8;
			} else if (key.equalsIgnoreCase("NumericSwap")) { //$NON-NLS-1$
				if (value.equalsIgnoreCase("On")) //$NON-NLS-1$
					flags |= 0x10;
			} else if (key.equalsIgnoreCase("AllowsMarkers")) { //$NON-NLS-1$
				if (value.equalsIgnoreCase("On")) //$NON-NLS-1$
					flags |= 0x40;
			}
		}
		bidiAttributes = new BidiAttributes(flags);
	}

	public BidiInformation(String language, BidiAttributes bidiAttributes) {
		this.language = language;
		this.bidiAttributes = bidiAttributes;
	}

	/** The language these settings are for; null when the line named none. */
	public String getLanguage() {
		return language;
	}

	public BidiAttributes getBidiAttributes() {
		return bidiAttributes;
	}

	public String toString() {
		return "LANG=" + language + " " + bidiAttributes.asString(); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
