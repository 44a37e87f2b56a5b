/*
 * Menu toggle that stores the outline–editor linking choice under the linkScopeOutline preference.
 * Both sync directions read the stored value through isLinkingEnabled, not an action's checked
 * state, so the choice is shared by every page.
 */
package com.ibm.etools.multicore.tuning.views.source.heatoutline;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The action that toggles linking selection between Scope Outline and Editor.
 *
 */
public class ToggleLinkingAction extends Action {

	private IHeatOutlinePage page;

	public ToggleLinkingAction(IHeatOutlinePage page) {
		super(Messages.NL_ToggleLinkingAction_title);
		setImageDescriptor(Activator.getImageDescriptor("icons/elcl16/synced.gif"));
		this.page = page;

		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		setChecked(store.getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.linkScopeOutline"));
	}

	@Override
	public void run() {
		boolean checked = isChecked();
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		store.setValue("com.ibm.etools.multicore.tuning.views.source.preferences.linkScopeOutline", checked);

		// Turning linking on moves the tree to the editor's current line straight away; turning it
		// off leaves both selections as they are.
		if (checked && page instanceof HeatOutlinePage) {
			// forced linking re-synchronizes the page
			((HeatOutlinePage)page).syncEditorSelection();
		}
	}

	public static boolean isLinkingEnabled() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		return store.getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.linkScopeOutline");
	}
}
