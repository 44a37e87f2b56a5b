package com.ibm.etools.references.ui.internal;

import com.ibm.etools.references.ui.internal.annotations.AnnotationUpdater;

/**
 * The running links UI's helpers, for the debug tools.
 */
public class UISupport {
	public static final UISupport INSTANCE = new UISupport();

	private UISupport() {
	}

	/** The updater of the editors' link annotations; null while the plug-in is not started. */
	public AnnotationUpdater getUpdater() {
		Activator plugin = Activator.getDefault();
		return plugin == null ? null : plugin.getUpdater();
	}
}
