/*
 * Stores two boolean choices in the plug-in's preference store: whether a project-reference dialog
 * is shown, and whether a reference is added. Defaults of true and false are registered on
 * construction, so the getters return them until a setter stores a value.
 */
package com.ibm.etools.sca.internal.ui.preferences;

import com.ibm.etools.sca.internal.ui.Activator;

import org.eclipse.jface.preference.IPreferenceStore;

public class AddProjectReferencePreference {

	private static final String PROJECT_REFERENCE_KEY = "com.ibm.etools.sca.ui.projectReferencesDialog";
	private static final String ADD_PROJECT_REFERENCE_KEY = "com.ibm.etools.sca.ui.projectReferencesAdd";
	
	private IPreferenceStore preferencesStore;
	
	public AddProjectReferencePreference(){
		preferencesStore = Activator.getDefault().getPreferenceStore();
		preferencesStore.setDefault(PROJECT_REFERENCE_KEY, getDefaultShowDialog());
		preferencesStore.setDefault(ADD_PROJECT_REFERENCE_KEY, getDefaultAddReference());
	}
	
	public boolean getDefaultShowDialog(){
		return true;
	}
	
	public boolean getDefaultAddReference(){
		return false;
	}
	
	/**
	 * Only re-registers the default. A value already stored by setShowDialog is kept and still
	 * wins in getShowDialog.
	 */
	public void setDefaultShowDialog(){
		preferencesStore.setDefault(PROJECT_REFERENCE_KEY, getDefaultShowDialog());
	}
	
	public void setDefaultAddReference(){
		preferencesStore.setDefault(ADD_PROJECT_REFERENCE_KEY, getDefaultAddReference());
	}
	
	public void setShowDialog(boolean b){
		preferencesStore.setValue(PROJECT_REFERENCE_KEY, b);
	}
	
	public void setAddReference(boolean b){
		preferencesStore.setValue(ADD_PROJECT_REFERENCE_KEY, b);
	}
	
	public boolean getShowDialog(){
		return preferencesStore.getBoolean(PROJECT_REFERENCE_KEY);
	}
	
	public boolean getAddReferences(){
		return preferencesStore.getBoolean(ADD_PROJECT_REFERENCE_KEY);
	}
	
}
