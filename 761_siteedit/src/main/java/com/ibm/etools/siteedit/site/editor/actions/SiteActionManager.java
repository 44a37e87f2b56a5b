package com.ibm.etools.siteedit.site.editor.actions;

import org.eclipse.gef.ui.actions.ActionRegistry;

/**
 * The actions of the open site editor (written: no part holds this class; only the members the built
 * callers use). The site editor makes it with its action registry; the last one made is current.
 */
public class SiteActionManager {
	private static SiteActionManager current;
	private final ActionRegistry registry;

	protected SiteActionManager(ActionRegistry registry) {
		this.registry = registry;
		current = this;
	}

	/** The manager of the site editor opened last; null when none was opened. */
	public static SiteActionManager getSiteActionManager() {
		return current;
	}

	public ActionRegistry getActionRegistry() {
		return registry;
	}
}
