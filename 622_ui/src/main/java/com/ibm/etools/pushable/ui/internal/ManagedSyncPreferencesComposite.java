/*
 * Preference-page form for managed sync, built from the parent class's enable checkbox and mapping
 * table and bound to the plug-in preference store. createControl builds the widgets from stored
 * values, resetToDefaults reloads the store's defaults, and save writes the current widget state
 * back under the same two keys.
 */
package com.ibm.etools.pushable.ui.internal;

import com.ibm.etools.pushable.ui.Activator;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;

public class ManagedSyncPreferencesComposite extends ManagedSyncComposite {
	public final static String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2007, 2009 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public ManagedSyncPreferencesComposite(Composite parent, int style, Listener pageListener) {
		super( parent, style, pageListener );
	}
	
	@Override
	protected void createControl(String currentHost, String hlq) {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		this.setLayout(layout);
		this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		
		this.createEnableButton(this, store);
		this.createMappingTable(this, store);
			
		enableManagedSync.addListener(SWT.Selection, enableListener);
		// Runs the enable listener once by hand, with a null event, so the checkbox's initial
		// state is applied before any click; that listener must therefore accept a null event.
		enableListener.handleEvent(null);
	}

	public void resetToDefaults() { 
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		enableManagedSync.setSelection(store.getDefaultBoolean("com.ibm.etools.pushable.enableManagedSync")); //$NON-NLS-1$
		setupTable(store.getDefaultString("com.ibm.etools.pushable.mappingsTable")); //$NON-NLS-1$
		// SWT's setSelection sends no Selection event, so the dependent controls are re-enabled or
		// disabled explicitly here.
		setSubEnabled(enableManagedSync.getSelection());
	}
	
	public void save() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		store.setValue("com.ibm.etools.pushable.enableManagedSync", enableManagedSync.getSelection()); //$NON-NLS-1$
		// The table is stored as one string, the same form setupTable reads back.
		store.setValue("com.ibm.etools.pushable.mappingsTable", mappingsTableAsString()); //$NON-NLS-1$
	}
}
