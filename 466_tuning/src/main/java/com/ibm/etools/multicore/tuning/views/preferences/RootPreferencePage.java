/*
 * Root preference page that shows a single localized message label and holds no settings.
 */
package com.ibm.etools.multicore.tuning.views.preferences;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * the root page for performance data editor and hotspot view preferences.
 */
public class RootPreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{
	@Override
	protected Control createContents(Composite parent)
	{
		final Label label = new Label(parent, SWT.NONE);
		label.setText(Messages.NL_RootPreferencePage_message);
		
		return label;
	}

	public void init(IWorkbench workbench)
	{
		// With nothing to restore or apply, the Restore Defaults and Apply buttons are hidden;
		// JFace needs this before the page's controls are built, which init comes before.
		noDefaultAndApplyButton();
	}
}
