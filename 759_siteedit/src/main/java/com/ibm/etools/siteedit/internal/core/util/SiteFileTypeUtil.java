/*
 * Classifies a path by its file extension into one of the integer type constants, comparing
 * case-insensitively. A null path, a missing extension or an unknown extension yields `PLSDECIDE`.
 */
package com.ibm.etools.siteedit.internal.core.util;

import org.eclipse.core.runtime.IPath;

public class SiteFileTypeUtil {

	/**
	 * Convenience method determines what kind of file based on IPath extension
	 */
	public static int whatKindOfFile(IPath file) {
		String ext;

		if (file == null)
			return PLSDECIDE;
		ext = file.getFileExtension();
		if (ext == null)
			return PLSDECIDE;

		// Eight extensions map to `FTYPE_HTML`, among them JHTML, SHTM, ASP and PHP, while JSP
		// alone gives `FTYPE_JSP`. Only gif and jpg count as images, so e.g. "logo.PNG" returns
		// `PLSDECIDE`. Both htpl and jtpl count as templates.
		if (ext.equalsIgnoreCase("JSP")) //$NON-NLS-1$
			return FTYPE_JSP;
		else if (ext.equalsIgnoreCase("JHTML")) //$NON-NLS-1$
			return FTYPE_HTML;
		else if (ext.equalsIgnoreCase("HTM")) //$NON-NLS-1$
			return FTYPE_HTML;
		else if (ext.equalsIgnoreCase("HTML")) //$NON-NLS-1$
			return FTYPE_HTML;
		else if (ext.equalsIgnoreCase("SHTM")) //$NON-NLS-1$
			return FTYPE_HTML;
		else if (ext.equalsIgnoreCase("SHTML")) //$NON-NLS-1$
			return FTYPE_HTML;
		else if (ext.equalsIgnoreCase("ASP")) //$NON-NLS-1$
			return FTYPE_HTML;
		else if (ext.equalsIgnoreCase("PHP")) //$NON-NLS-1$
			return FTYPE_HTML;
		else if (ext.equalsIgnoreCase("site")) //$NON-NLS-1$
			return FTYPE_SITE;
		else if (ext.equalsIgnoreCase("style")) //$NON-NLS-1$
			return FTYPE_STYLE;
		else if (ext.equalsIgnoreCase("css")) //$NON-NLS-1$
			return FTYPE_CSS;
		else if (ext.equalsIgnoreCase("layout")) //$NON-NLS-1$
			return FTYPE_LAYOUT;
		else if (ext.equalsIgnoreCase("gif")) //$NON-NLS-1$
			return FTYPE_ICON_IMAGE;
		else if (ext.equalsIgnoreCase("jpg")) //$NON-NLS-1$
			return FTYPE_ICON_IMAGE;
		else if (ext.equalsIgnoreCase("htpl")) //$NON-NLS-1$
			return FTYPE_TEMPLATE;
		else if (ext.equalsIgnoreCase("jtpl")) //$NON-NLS-1$
			return FTYPE_TEMPLATE;
		else if (ext.equalsIgnoreCase("jspf")) //$NON-NLS-1$
			return FTYPE_JSPFRAGMENT;
		else
			return PLSDECIDE;		
	}

	/**
	 * Type codes run 0 to 8. The value 99 is kept apart from them as the undecided result, so
	 * callers should test for it by constant rather than by range.
	 */
	public static final int FTYPE_HTML = 0;
	public static final int FTYPE_CSS = 1;
	public static final int FTYPE_JSP = 2;
	public static final int FTYPE_SITE = 3;
	public static final int FTYPE_STYLE = 4;
	public static final int FTYPE_LAYOUT = 5;
	public static final int FTYPE_ICON_IMAGE = 6;
	public static final int FTYPE_TEMPLATE = 7;
	public static final int FTYPE_JSPFRAGMENT = 8;
	public static final int PLSDECIDE = 99;
}
