/*
 * Classifies a path by its file extension, ignoring case, into one of the FTYPE_ codes, with
 * PLSDECIDE for anything it does not recognise.
 */
package com.ibm.etools.siteedit.site.util;

import org.eclipse.core.runtime.IPath;

public class SiteFileTypeUtil {

	public static final int FTYPE_HTML = 0;

	public static final int FTYPE_CSS = 1;

	public static final int FTYPE_JSP = 2;

	public static final int FTYPE_SITE = 3;

	public static final int FTYPE_STYLE = 4;

	public static final int FTYPE_LAYOUT = 5;

	public static final int FTYPE_ICON_IMAGE = 6;
	
	/**
	 * Returned when the kind cannot be told from the path.
	 */
	public static final int PLSDECIDE = 99;	
	

	/**
	 * Returns PLSDECIDE for a null path, a path without an extension or an unknown extension. JSP,
	 * ASP, PHP and the other page extensions all give FTYPE_HTML, so "index.JSP" gives 0. Only gif
	 * and jpg count as icon images, so "logo.png" gives 99.
	 */
	public static int whatKindOfFile(IPath filePath) {
		String ext;

		if (filePath == null) return PLSDECIDE;

		ext = filePath.getFileExtension();
		if (ext == null) return PLSDECIDE;

		/* check: html */
		if (ext.compareToIgnoreCase("JSP") == 0) {//$NON-NLS-1$
			return FTYPE_HTML;
		} else if (ext.compareToIgnoreCase("JHTML") == 0) {//$NON-NLS-1$
			return FTYPE_HTML;
		} else if (ext.compareToIgnoreCase("HTM") == 0) {//$NON-NLS-1$
			return FTYPE_HTML;
		} else if (ext.compareToIgnoreCase("HTML") == 0) {//$NON-NLS-1$
			return FTYPE_HTML;
		} else if (ext.compareToIgnoreCase("SHTM") == 0) {//$NON-NLS-1$
			return FTYPE_HTML;
		} else if (ext.compareToIgnoreCase("SHTML") == 0) {//$NON-NLS-1$
			return FTYPE_HTML;
		} else if (ext.compareToIgnoreCase("ASP") == 0) {//$NON-NLS-1$
			return FTYPE_HTML;
		} else if (ext.compareToIgnoreCase("PHP") == 0) {//$NON-NLS-1$
			return FTYPE_HTML;
		} else if (ext.compareToIgnoreCase("site") == 0) {//$NON-NLS-1$
			return FTYPE_SITE;
		} else if (ext.compareToIgnoreCase("style") == 0) {//$NON-NLS-1$
			return FTYPE_STYLE;
		} else if (ext.compareToIgnoreCase("css") == 0) {//$NON-NLS-1$
			return FTYPE_CSS;
		} else if (ext.compareToIgnoreCase("layout") == 0) {//$NON-NLS-1$
			return FTYPE_LAYOUT;
		} else if (ext.compareToIgnoreCase("gif") == 0) {//$NON-NLS-1$
			return FTYPE_ICON_IMAGE;
		} else if (ext.compareToIgnoreCase("jpg") == 0) {//$NON-NLS-1$
			return FTYPE_ICON_IMAGE;
		}
		return PLSDECIDE;
	}

}
