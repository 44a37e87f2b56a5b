package com.ibm.etools.multicore.tuning.views.scopeoutline;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Handler action that sets the preference for whether or not to link the scope outline
 * tree selection to the editor selection.
 *
 */
public class ToggleLinkingAction extends Action {

	private IScopeOutlinePage page;

	/**
	 * Creates a new action.
	 * @param page The scope outline page. Must not be <code>null</code>.
	 */
	public ToggleLinkingAction(IScopeOutlinePage page) {
		// The check state starts from the stored linkScopeOutline preference, the same key
		// isLinkingEnabled reads.
		super(Messages.NL_ToggleLinkingAction_title);
		setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/synced.gif")); //$NON-NLS-1$
		this.page = page;
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		setChecked(store.getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.linkScopeOutline")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		boolean checked = isChecked();
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		store.setValue("com.ibm.etools.multicore.tuning.views.source.preferences.linkScopeOutline", checked); //$NON-NLS-1$

		// When linking is turned on, the tree is synced right away to the current editor caret.
		if (checked && page instanceof ScopeOutlinePage) {
			((ScopeOutlinePage) page).syncEditorSelection();
		}
	}

	/**
	 * Is the scope outline's linking with the editor enabled?
	 * @return true if the scope outline links with the editor.
	 */
	public static boolean isLinkingEnabled() {
		// Read from the store on every call, so a toggle takes effect immediately in both sync
		// directions.
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		return store.getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.linkScopeOutline"); //$NON-NLS-1$
	}
}
