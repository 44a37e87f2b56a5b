/*
 * Checkbox action that turns the scope outline's keyword highlighting on or off by writing a
 * boolean to the plugin preference store. It starts in the state already saved in that store. When
 * turning highlighting on for a ScopeOutlinePage, it also refreshes that page right away.
 */
package com.ibm.etools.multicore.tuning.cpp.ui.scopeoutline;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.IHeatOutlinePage;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;

public class ToggleKeywordHighlightAction extends Action {

	private IHeatOutlinePage page;
	
	public ToggleKeywordHighlightAction(IHeatOutlinePage page){
		super(Messages.NL_ToggleKeywordHighlightAction_actionName);
		this.page = page;

		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		
		// Starts checked or unchecked to match the stored preference, so the toggle and the saved
		// state agree.
		setChecked(store.getBoolean("com.ibm.etools.multicore.tuning.views.source.preferences.scopeOutlineKeywordHighlight"));
	}
	
	@Override
	public void run(){
		boolean checked = isChecked();
		
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		// Writing the value also notifies store listeners such as the page's activation listener,
		// which queues updateKeywordHighlight; this is how turning the flag off still reaches the
		// page.
		store.setValue("com.ibm.etools.multicore.tuning.views.source.preferences.scopeOutlineKeywordHighlight", checked);
		//the preference is always stored, but the highlight is only updated directly
		//if checked == true and the page is a ScopeOutlinePage
		if (checked && page instanceof ScopeOutlinePage){
			((ScopeOutlinePage)page).updateKeywordHighlight();
		}
	}
}
