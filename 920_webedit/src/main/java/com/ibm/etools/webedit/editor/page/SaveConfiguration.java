/*
 * Holds save options keyed by name. They work as flags through set(key), is and reset, or as
 * values through set(key, value) and get; set ignores null keys.
 */
package com.ibm.etools.webedit.editor.page;

import java.util.HashMap;
import java.util.Map;

public class SaveConfiguration {
	public static final String SAVE_AS = "saveAs"; //$NON-NLS-1$
	public static final String SAVE_AS_PROMPT = "saveAsPrompt"; //$NON-NLS-1$
	public static final String ON_CLOSING = "onClosing"; //$NON-NLS-1$
	public static final String DLG_PARENT_SHELL = "dialogParentShell"; //$NON-NLS-1$

	private Map config;

	public SaveConfiguration() {
		config = new HashMap();
	}

	public void set(Object key) {
		if (key != null) {
			config.put(key, Boolean.TRUE);
		}
	}

	/**
	 * Only checks for a non-null value, so set(key, Boolean.FALSE) still reads as true here; reset
	 * is the way to clear a flag.
	 */
	public boolean is(Object key) {
		return config.get(key) != null;
	}

	public void reset(Object key) {
		config.remove(key);
	}

	public void set(Object key, Object value) {
		if (key != null) {
			config.put(key, value);
		}
	}

	public Object get(Object key) {
		return config.get(key);
	}
}
