/*
 * Supplies a workbench preference page whose content is one single-column composite holding a
 * single label built from the plug-in's string bundle under the "...preference.debug." key prefix.
 * init does nothing, and the page declares no fields or stored settings of its own.
 */
package com.ibm.etools.systems.launch.ui.preferencepage;

import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.launch.IUniversalLaunchConstants;
import com.ibm.etools.systems.launch.LaunchPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class UniversalLaunchPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage, IUniversalLaunchConstants {

	public UniversalLaunchPreferencePage() {
	}

	public UniversalLaunchPreferencePage(String title) {
		super(title);
	}

	public UniversalLaunchPreferencePage(String title, ImageDescriptor image) {
		super(title, image);
	}

	@Override
	protected Control createContents(Composite parent) {
		Composite composite = SystemWidgetHelpers.createComposite(parent, 1);
		SystemWidgetHelpers.createLabel(composite,
				LaunchPlugin.getStringsResourceBundle(),
				"com.ibm.etools.systems.launch.ui.preference.debug.");

		// The returned composite becomes the page's content area.
		return composite;
	}

	public void init(IWorkbench workbench) {
	}

}
