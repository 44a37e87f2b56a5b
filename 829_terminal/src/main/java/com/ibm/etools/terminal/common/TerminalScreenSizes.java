package com.ibm.etools.terminal.common;

/**
 * The host screen sizes a terminal session can use. The stored code of a size is its index + 2:
 * "2" 24x80, "3" 32x80, "4" 43x80, "5" 27x132.
 */
public class TerminalScreenSizes {
	public static final String[] SCREEN_SIZE_DISPLAYS = { "24x80", "32x80", "43x80", "27x132" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	public static final String[] SCREEN_SIZE_CODES = { "2", "3", "4", "5" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private TerminalScreenSizes() {
	}

	/**
	 * The sizes for a session type ("1" 3270, "2" 5250, "3" VT); a 5250 session has 24x80 and
	 * 27x132 only. withAll false gives the default size only.
	 */
	public static String[] listScreenSizes(String sessionType, boolean withAll) {
		if (!withAll) return new String[] { SCREEN_SIZE_DISPLAYS[0] };
		if ("2".equals(sessionType)) { //$NON-NLS-1$
			return new String[] { SCREEN_SIZE_DISPLAYS[0], SCREEN_SIZE_DISPLAYS[3] };
		}
		return (String[]) SCREEN_SIZE_DISPLAYS.clone();
	}

	/** The display form ("24x80") of a stored code; the code itself if it is not known. */
	public static String toDisplay(String code) {
		for (int i = 0; i < SCREEN_SIZE_CODES.length; i++) {
			if (SCREEN_SIZE_CODES[i].equals(code)) return SCREEN_SIZE_DISPLAYS[i];
		}
		return code;
	}

	/** The rows and columns of a stored code; 24x80 if it is not known. */
	public static ScreenDimension toDimension(String code) {
		String d = toDisplay(code);
		int x = d == null ? -1 : d.indexOf('x');
		if (x > 0) {
			try {
				return new ScreenDimension(Integer.parseInt(d.substring(0, x)), Integer.parseInt(d.substring(x + 1)));
			} catch (NumberFormatException e) {
				// falls through to the default
			}
		}
		return new ScreenDimension();
	}
}
