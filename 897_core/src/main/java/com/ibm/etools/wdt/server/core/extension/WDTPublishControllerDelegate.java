package com.ibm.etools.wdt.server.core.extension;

/**
 * Which changes need a publish: files of the static types below are served from the workspace as
 * they are (loose configuration), so changing them needs none.
 */
public class WDTPublishControllerDelegate {
	/** Extensions (without dot, any case) of the files the server serves as they are. */
	public static final String[] staticExtension = { "html", "htm", "xhtml", "shtml", "jsp", "jspf", "jspx", "css", "js", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			"gif", "jpg", "jpeg", "png", "bmp", "ico", "svg", "txt" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	private WDTPublishControllerDelegate() {
	}
}
