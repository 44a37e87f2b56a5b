package com.ibm.etools.systems.projects.internal.ui.preferences;

import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The remote reconciler's preference page: the parent of the pages of each kind of remote
 * project (such as the Remote Unix Projects page), and the holder of the reconciler's defaults.
 */
public class RemoteReconcilerPreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{
	/** The Remote Reconciler view also lists resources without pending changes. */
	public static final String SHOW_NON_PENDING = "com.ibm.etools.systems.projects.ui.show_non_pending"; //$NON-NLS-1$

	/**
	 * Sets the reconciler's default preferences: the Remote Reconciler view lists only resources
	 * with pending changes.
	 */
	public static void initDefaults(IPreferenceStore store)
	{
		store.setDefault(SHOW_NON_PENDING, false);
	}

	public void init(IWorkbench workbench)
	{
		noDefaultAndApplyButton();
		setDescription(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOW_PREFERENCE_PAGE_TOOLTIP);
	}

	protected Control createContents(Composite parent)
	{
		return new Composite(parent, SWT.NONE);
	}
}
