package com.ibm.etools.multicore.tuning.views.scopeoutline;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Handler action that sets the preference for whether or not to highlight keywords.
 * The action is installed in the menu associated with the scope outline.
 *
 */
public class ToggleKeywordHighlightAction extends Action {

	private IScopeOutlinePage page;

	/**
	 * Creates a new action.
	 * @param page The scope outline page. Must not be <code>null</code>.
	 */
	public ToggleKeywordHighlightAction(IScopeOutlinePage page) {
		// The initial check state is read from the stored keyword highlight preference, not from
		// the page.
		super(Messages.NL_ToggleKeywordHighlightAction_actionName);
		this.page = page;
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		setChecked(store.getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.scopeOutlineKeywordHighlight")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		boolean checked = isChecked();
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		store.setValue("com.ibm.etools.multicore.tuning.views.source.preferences.scopeOutlineKeywordHighlight", checked); //$NON-NLS-1$

		// The page is refreshed directly only when highlighting is turned on. Turning it off is
		// handled through the preference listener.
		if (checked && page instanceof ScopeOutlinePage) {
			((ScopeOutlinePage) page).updateKeywordHighlight();
		}
	}
}
