/*
 * Wraps a page editor's spell check target in the dialog's ISpellCheckTarget interface and passes
 * each call through. Editor elements come back wrapped in WebEditSpellChecker.Element. Editor
 * SpellCheckExceptions are rethrown as the dialog's exception with the same message. The option
 * dialog and the selection manager are wrapped in anonymous adapters. adapt keeps one wrapper per
 * editor target, so the dialog gets the same object each time.
 */
package com.ibm.etools.spellcheck.internal;

import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.spellcheck.IElement;
import com.ibm.etools.spellcheck.ISpellCheckOptionDialog;
import com.ibm.etools.spellcheck.ISpellCheckSelectionListener;
import com.ibm.etools.spellcheck.ISpellCheckSelectionManager;
import com.ibm.etools.spellcheck.ISpellCheckTarget;
import com.ibm.etools.spellcheck.ISpellChecker;
import com.ibm.etools.spellcheck.SpellCheckException;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckElement;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckOptionDialog;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckSelectionListener;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckSelectionManager;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckTarget;

/**
 * A page editor's spell check target as the spell check dialog's target. One per target, so
 * the dialog sees the same target as the same object.
 */
public class WebEditSpellCheckTarget implements ISpellCheckTarget {
	/**
	 * This is a static map from editor target to its wrapper, shared by all callers. It is only
	 * used inside the synchronized adapt.
	 */
	private static final Map targets = new WeakHashMap();

	private final SpellCheckTarget target;

	private WebEditSpellCheckTarget(SpellCheckTarget target) {
		this.target = target;
	}

	/** The dialog target of a page target; null for null. */
	public static synchronized ISpellCheckTarget adapt(SpellCheckTarget target) {
		if (target == null) {
			return null;
		}
		WebEditSpellCheckTarget adapter = (WebEditSpellCheckTarget) targets.get(target);
		if (adapter == null) {
			adapter = new WebEditSpellCheckTarget(target);
			targets.put(target, adapter);
		}
		return adapter;
	}

	public void setSpellChecker(ISpellChecker checker) {
		// Only a WebEditSpellChecker carries an editor checker. Any other checker leaves the
		// editor target unchanged.
		if (checker instanceof WebEditSpellChecker) {
			target.setSpellChecker(((WebEditSpellChecker) checker).getChecker());
		}
	}

	public boolean canPerformSpellCheck() {
		return target.canPerformSpellCheck();
	}

	public boolean canPerformIgnore() {
		return target.canPerformIgnore();
	}

	public boolean canPerformIgnoreAll() {
		return target.canPerformIgnoreAll();
	}

	public boolean canPerformChangeAll() {
		return target.canPerformChangeAll();
	}

	public IElement getAndSelectNextMisspelledElement(boolean init) throws SpellCheckException {
		try {
			SpellCheckElement element = target.getAndSelectNextMisspelledElement(init);
			// A null element is passed on as null, meaning there is no further misspelt word.
			return element == null ? null : new WebEditSpellChecker.Element(element);
		}
		catch (com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckException e) {
			// The editor's exception becomes the dialog's exception type, keeping only its
			// message.
			throw new SpellCheckException(e.getMessage());
		}
	}

	public void replaceSelection(String text, Shell shell) throws SpellCheckException {
		try {
			target.replaceSelection(text, shell);
		}
		catch (com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckException e) {
			throw new SpellCheckException(e.getMessage());
		}
	}

	public int findAndSelect(int startColumn, String find) {
		return target.findAndSelect(startColumn, find);
	}

	public ISpellCheckOptionDialog getOptionDialog() {
		// When the editor has no option dialog, the dialog also gets null.
		final SpellCheckOptionDialog dialog = target.getOptionDialog();
		if (dialog == null) {
			return null;
		}
		return new ISpellCheckOptionDialog() {
			public void open(Shell parent) {
				dialog.open(parent);
			}
		};
	}

	public void beginRecording(Object requester, String label) {
		target.beginRecording(requester, label);
	}

	public void endRecording(Object requester) {
		target.endRecording(requester);
	}

	public ISpellCheckSelectionManager getSpellCheckSelectionManager() {
		// Each call builds a new adapter with its own listener map. A listener must therefore be
		// removed through the same adapter that added it.
		final SpellCheckSelectionManager manager = target.getSpellCheckSelectionManager();
		if (manager == null) {
			return null;
		}
		return new ISpellCheckSelectionManager() {
			// This maps each dialog listener to the editor listener made for it, so that remove
			// can find the wrapper.
			private final Map listeners = new WeakHashMap();

			public void addSpellCheckSelectionListener(final ISpellCheckSelectionListener listener) {
				SpellCheckSelectionListener l = new SpellCheckSelectionListener() {
					public void selectionChanged() {
						listener.selectionChanged();
					}
				};
				listeners.put(listener, l);
				manager.addSpellCheckSelectionListener(l);
			}

			public void removeSpellCheckSelectionListener(ISpellCheckSelectionListener listener) {
				// An unknown listener gives null, and then nothing is removed from the manager.
				SpellCheckSelectionListener l = (SpellCheckSelectionListener) listeners.remove(listener);
				if (l != null) {
					manager.removeSpellCheckSelectionListener(l);
				}
			}
		};
	}
}
