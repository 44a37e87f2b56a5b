package com.ibm.etools.webedit.common.page;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.HashMap;
import java.util.Map;

public class SaveConfiguration {
	
	/* for save operations */
	public static final String	SAVE_AS			= "saveAs"; //$NON-NLS-1$
	public static final String	SAVE_AS_PROMPT	= "saveAsPrompt"; //$NON-NLS-1$
	public static final String	ON_CLOSING		= "onClosing"; //$NON-NLS-1$

	/* for save preparation (transformation) operations */
	public static final String	DLG_PARENT_SHELL	= "dialogParentShell"; //$NON-NLS-1$
	public static final String	PROGRESS_MONITOR	= "progressMonitor"; //$NON-NLS-1$

	/* save configuration document map */
	private Map					config				= new HashMap();

	public SaveConfiguration() {
	}

	/**
	 * A configuration for a save of the given editor: its dialog parent is the parent shell of the
	 * preparations' and prompts' dialogs.
	 */
	public SaveConfiguration(HTMLEditDomain domain) {
		set(DLG_PARENT_SHELL, domain.getDialogParent());
	}

	/**
	 * Flag form stores Boolean.TRUE; both setters ignore a null key.
	 */
	public void set(Object key) {
		if (key != null) {
			config.put(key, Boolean.TRUE);
		}
	}

	/**
	 * True for any stored non-null value, so a key set to Boolean.FALSE still reads as true; reset
	 * removes it.
	 */
	public boolean is(Object key) {
		return (config.get(key) != null);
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
