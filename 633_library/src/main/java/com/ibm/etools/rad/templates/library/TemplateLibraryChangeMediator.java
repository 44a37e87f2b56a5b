/*
 * Shares one lazily created Observable for template library change notices; setChanged is
 * overridden so package classes like TemplateLibraryBuilder can call it.
 */
package com.ibm.etools.rad.templates.library;

import java.util.Observable;

/**
 * Notifies observers when the template library changes.
 */
public final class TemplateLibraryChangeMediator extends Observable {
	static TemplateLibraryChangeMediator _instance = null;

	private TemplateLibraryChangeMediator() {
		super();
	}

	public static TemplateLibraryChangeMediator getInstance() {
		
		if (_instance == null)
			_instance = new TemplateLibraryChangeMediator();

		return _instance;

	}

	protected synchronized void setChanged() {
		super.setChanged();

	}

}
