/*
 * Supplies a workbench preference page for the map editor that holds only an informational label
 * and stores no settings.
 */
package com.ibm.etools.mft.map.ui.preference;

import com.ibm.etools.mft.map.ui.MapUIPluginMessages;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Provides editor preferences page with no settings
 */
public class MapPreferences extends PreferencePage implements  IWorkbenchPreferencePage {

	/**
	 * Nothing is read from the workbench because the page has no values to load.
	 */
	public void init(IWorkbench workbench) {}

	@Override
	protected Control createContents(final Composite parent) {

		Composite composite = new Composite(parent,SWT.NULL);
		GridLayout layout = new GridLayout();				
		// Zero margins line the label up with the page's own edges, and FILL_BOTH lets the
		// composite take all the space the page gives it.
		layout.marginWidth=0;layout.marginHeight=0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		Label label = new Label(composite,SWT.NONE);
			label.setText(
				MapUIPluginMessages.MapEditorPreference_XmlMapEditorPreference);
			
		return composite;
	}

}
