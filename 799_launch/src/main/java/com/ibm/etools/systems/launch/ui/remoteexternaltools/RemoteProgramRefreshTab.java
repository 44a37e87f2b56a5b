/*
 * Refresh tab for remote program launches. One check box stores a refresh scope attribute, and
 * when the tab is built with forBuild true a second check box stores a show-in-error-list flag.
 * createControl must run before initializeFrom and performApply, because both read the buttons.
 * The second button exists only when forBuild is true, and every use of it sits behind that flag.
 * Both attribute keys are the debug plugin's unique identifier followed by a fixed suffix.
 */
package com.ibm.etools.systems.launch.ui.remoteexternaltools;

import com.ibm.etools.systems.launch.LaunchPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.internal.ui.DebugPluginImages;
import org.eclipse.debug.internal.ui.DebugUIPlugin;
import org.eclipse.debug.internal.ui.IDebugHelpContextIds;
import org.eclipse.debug.internal.ui.stringsubstitution.StringSubstitutionMessages;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * A launch configuration tab that handles refresh options when running
 * an external tool.
 *
 */
public class RemoteProgramRefreshTab extends AbstractLaunchConfigurationTab {
	
	private Button fRefreshButton;

	private Button fShowInErrorListButton;	
	/**
	 * Set at construction; it decides whether the error list check box is created, given defaults,
	 * read and saved.
	 */
	protected boolean forBuild = false;
	
	public static final String ATTR_REFRESH_SCOPE = DebugPlugin.getUniqueIdentifier() + ".ATTR_REFRESH_SCOPE"; //$NON-NLS-1$
	public static final String ATTR_SHOW_IN_ERROR_LIST = DebugPlugin.getUniqueIdentifier() + ".ATTR_SHOW_IN_ERROR_LIST"; //$NON-NLS-1$

	public RemoteProgramRefreshTab() {
    }
	public RemoteProgramRefreshTab(boolean forBuild) {
		this.forBuild = forBuild;
    }
	/**
	 * @see ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		Composite comp = new Composite(parent, SWT.NONE);
		setControl(comp);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(),IDebugHelpContextIds.LAUNCH_CONFIGURATION_DIALOG_REFRESH_TAB);
		GridLayout topLayout = new GridLayout();
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		comp.setLayout(topLayout);
		comp.setLayoutData(gd);
		comp.setFont(parent.getFont());		
		
		createVerticalSpacer(comp, 1);
		
		fRefreshButton = createCheckButton(comp, StringSubstitutionMessages.RefreshTab_31); //$NON-NLS-1$

		fRefreshButton.addSelectionListener(new SelectionAdapter() {
			/**
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent evt) {
				// Marks the dialog dirty so that Apply picks up the new check state.
				updateLaunchConfigurationDialog();
			}

		});
		if (forBuild)
		{
			fShowInErrorListButton = createCheckButton(comp, LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.remotebuild.showerrorlist")); //$NON-NLS-1$
	
			fShowInErrorListButton.addSelectionListener(new SelectionAdapter() {
				/**
				 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
				 */
				@Override
				public void widgetSelected(SelectionEvent evt) {
					updateLaunchConfigurationDialog();
				}
	
			});
		}

	}

	/**
	 * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy config) {
		// Only build tabs write defaults, with refresh on and the error list off. For other tabs
		// the scope stays unset, which initializeFrom shows as unchecked.
		if (forBuild)
		{
			String scope = generateScopeMemento();
			config.setAttribute(ATTR_REFRESH_SCOPE, scope);
			config.setAttribute(ATTR_SHOW_IN_ERROR_LIST, false);
		}
	}

		
	/**
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy config) {
		// When checked, the fixed memento is stored. When unchecked, null is stored, which clears
		// the attribute so that updateRefresh reads it back as off.
		if (fRefreshButton.getSelection()) {
			String scope = generateScopeMemento();
			config.setAttribute(ATTR_REFRESH_SCOPE, scope);
		} else {
			config.setAttribute(ATTR_REFRESH_SCOPE, (String) null);
		}

		if (forBuild)
		{
			if (fShowInErrorListButton.getSelection()) {
				config.setAttribute(ATTR_SHOW_IN_ERROR_LIST, true);
			} else {
				config.setAttribute(ATTR_SHOW_IN_ERROR_LIST, false);
		}

		}
	}

	/**
	 * Always returns the same scope string, so the attribute records only whether to refresh.
	 */
	private String generateScopeMemento () {
		return "$(remote)";
	}
	
	
	/**
	 * @see ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration config) {
		updateRefresh(config);
		if (forBuild)
		{
			updateShowInErrorList(config);
		}
	}
	
	/**
	 * Updates the 'refresh workspace' controls from the specified
	 * configuration.
	 * 
	 * @param configuration The configuration to initialize the local
	 * refresh option from.
	 */
	private void updateRefresh(ILaunchConfiguration configuration) {
		String memento = null;
		try {
			memento = configuration.getAttribute(ATTR_REFRESH_SCOPE,(String)null);
		} catch (CoreException ce) {
			DebugUIPlugin.log(DebugUIPlugin.newErrorStatus("Exception reading launch configuration", ce)); //$NON-NLS-1$
		}
		// Any stored scope, whatever its text, checks the box. A read failure is logged and leaves
		// the box unchecked.
		fRefreshButton.setSelection(memento != null);
	}
	

	/**
	 * Updates the 'show in errorlist' controls from the specified
	 * configuration.
	 * 
	 * @param configuration The configuration to initialize the
	 * show in error list option from.
	 */
	private void updateShowInErrorList(ILaunchConfiguration configuration) {
		boolean memento = false;
		try {
			memento = configuration.getAttribute(ATTR_SHOW_IN_ERROR_LIST, false);
		} catch (CoreException ce) {
			DebugUIPlugin.log(DebugUIPlugin.newErrorStatus("Exception reading launch configuration", ce)); //$NON-NLS-1$
		}
		// A read failure is logged and the box falls back to unchecked, the same as the stored
		// default.
		fShowInErrorListButton.setSelection(memento);
	}

	/**
	 * @see ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		return StringSubstitutionMessages.RefreshTab_6; //$NON-NLS-1$
	}

	/**
	 * @see ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() {
		return DebugPluginImages.getImage("IMG_OBJS_REFRESH_TAB"); //$NON-NLS-1$
	}
}
