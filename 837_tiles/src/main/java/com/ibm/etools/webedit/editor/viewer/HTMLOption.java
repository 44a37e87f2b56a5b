package com.ibm.etools.webedit.editor.viewer;

import com.ibm.etools.webedit.editor.WebEditPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The thumbnail renderers' option: whether HTML pages are drawn as rendered pages (true) or by
 * their own preferred size only. Kept in the editor plug-in's preferences.
 */
public class HTMLOption {

	private static final String KEY = "thumbnail.html.rendering"; //$NON-NLS-1$
	private static HTMLOption instance;

	/** The shared option; null when the editor plug-in is not running. */
	public static synchronized HTMLOption getInstance() {
		if (instance == null && WebEditPlugin.getDefault() != null)
			instance = new HTMLOption(WebEditPlugin.getDefault().getPreferenceStore());
		return instance;
	}

	private final IPreferenceStore store;

	HTMLOption(IPreferenceStore store) {
		this.store = store;
		store.setDefault(KEY, true);
	}

	public boolean isHTMLRendering() {
		return store.getBoolean(KEY);
	}

	public void setHTMLRendering(boolean rendering) {
		store.setValue(KEY, rendering);
	}
}
