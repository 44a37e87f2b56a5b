/*
 * Base dependency handler that records listener adapters and the argument strings for listeners
 * and notifiers. All of these live in lazily created lists that stay null until the first add.
 * Notifier adapters themselves are not stored, getNotifiers returns null, and editorChanged does
 * nothing, so subclasses supply the reaction to a change.
 */
package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;

import java.util.ArrayList;
import java.util.List;

public class POVDependencyHandler implements IPOVDependencyHandler {
	String id;

	List<String> notifierArguments;

	List<IPOVEditorAdapter> listenerAdapters;

	List<String> listenerArguments;

	public void addNotifier(final IPOVEditorAdapter adapter) {
		// notifiers are not stored
	}

	/**
	 * The adapter parameter is ignored: arguments from every notifier go into one shared list.
	 */
	public void addNotifierArgument(final IPOVEditorAdapter adapter,
			final String argument) {
		if (notifierArguments == null) {
			notifierArguments = new ArrayList<String>();
		}
		notifierArguments.add(argument);

	}

	// list of listener adapters
	public void addListener(final IPOVEditorAdapter adapter) {
		if (listenerAdapters == null) {
			listenerAdapters = new ArrayList<IPOVEditorAdapter>();
		}
		listenerAdapters.add(adapter);

	}

	public void addListenerArgument(final IPOVEditorAdapter adapter,
			final String argument) {
		if (listenerArguments == null) {
			listenerArguments = new ArrayList<String>();
		}
		listenerArguments.add(argument);

	}

	public void editorChanged(final IPOVEditorAdapter adapter) {
		// subclasses react to the change
	}

	/**
	 * Returns the same shared list whichever adapter is passed, or null if no argument was ever
	 * added.
	 */
	public List<String> getListenerArgument(final IPOVEditorAdapter adapter) {
		return listenerArguments;
	}

	public List<String> getNotifierArgument(final IPOVEditorAdapter adapter) {
		return notifierArguments;
	}

	public List<IPOVEditorAdapter> getListeners() {
		return listenerAdapters;
	}

	public List<IPOVEditorAdapter> getNotifiers() {
		return null;
	}

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;

	}

}
