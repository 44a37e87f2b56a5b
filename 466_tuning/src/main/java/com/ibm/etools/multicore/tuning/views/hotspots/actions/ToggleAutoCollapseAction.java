/*
 * Mirrors one boolean preference, the source viewer's auto-collapse key, as a check box action.
 * The constructor reads the stored value into the checked state, and run writes the new checked
 * state back. The static query lets other code read the same key without an action instance.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.view.HotspotsEditor;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * An action that toggles the auto-collapse preference of the source viewer.
 */
public class ToggleAutoCollapseAction extends Action {

	public ToggleAutoCollapseAction(HotspotsEditor editor) {
		super(Messages.NL_ToggleAutoCollapseAction_name, Action.AS_CHECK_BOX);
		setImageDescriptor(Activator.getImageDescriptor("icons/obj16/auto_collapse.png"));
		
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		setChecked(store.getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.autoCollapse"));
	}
	
	@Override
	public void run() {
		// For a check box action, JFace updates the checked state before calling run, so this is
		// already the new value.
		boolean checked = isChecked();
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		store.setValue("com.ibm.etools.multicore.tuning.views.source.preferences.autoCollapse", checked);
	}

	/**
	 * Reads the same key that run writes, so callers see the state set by the latest toggle.
	 */
	public static boolean isAutoCollapseEnabled() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		return store.getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.autoCollapse");
	}
}
