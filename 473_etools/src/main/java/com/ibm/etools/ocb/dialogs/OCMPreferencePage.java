/*
 * Adds a workbench preference page with one check box bound to the plug-in's boolean "show XML
 * source" preference. createContents loads the stored value into the box, performDefaults shows
 * the default value without writing it, and performOk writes the box's state back. A value equal
 * to the default is reset rather than stored.
 */
package com.ibm.etools.ocb.dialogs;

import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class OCMPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	public static final String copyright=  "(c) Copyright IBM Corporation 2001.";

	private Button showButton;
	
	
	/**
	 * Every check box gets a default GridData, so it takes its natural size in the page's grid.
	 */
	private Button createCheckBox (Composite group, String label) {
		Button button= new Button (group, SWT.CHECK | SWT.LEFT);
		button.setText (label);
		GridData gd= new GridData();
		button.setLayoutData(gd);
		return button;
	}


	/**
	 * @see PreferencePage#createContents(Composite)
	 */
	protected Control createContents (Composite parent) {
		
		Composite composite = new Composite (parent, SWT.NONE);
		composite.setLayout (new GridLayout());

		GridData data= new GridData (GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData (data);

		// showButton is created here, so performDefaults and performOk depend on this method
		// having run first.
		showButton = createCheckBox (composite, OCBNls.RESBUNDLE.getString("OCMPreferencePage.label"));
		
		IPreferenceStore preferenceStore = ((AbstractUIPlugin) OCBPlugin.getPlugin()).getPreferenceStore();
		// Both this method and the other two read the store from the plug-in cast to
		// AbstractUIPlugin.
		showButton.setSelection (preferenceStore.getBoolean ("show XML source"));

		return composite;
	}

	
	protected void performDefaults()
	{
		IPreferenceStore preferenceStore = ((AbstractUIPlugin) OCBPlugin.getPlugin()).getPreferenceStore();
		showButton.setSelection (preferenceStore.getDefaultBoolean ("show XML source"));
		// The store is not changed here; the default shown in the box is saved only if performOk
		// follows.
		super.performDefaults();
	}


	public boolean performOk() {
		IPreferenceStore preferenceStore = ((AbstractUIPlugin) OCBPlugin.getPlugin()).getPreferenceStore();		
		// When the box matches the default, the key is reset to default instead of being stored,
		// so the store keeps no explicit value for it. For example, with a default of false,
		// unticking the box resets the key and ticking it stores true.
		if (showButton.getSelection() != preferenceStore.getDefaultBoolean ("show XML source"))
			preferenceStore.setValue ("show XML source", showButton.getSelection());
		else
			preferenceStore.setToDefault ("show XML source");
		return true;
	}

	public void init (IWorkbench workbench) { }
}
