package com.ibm.etools.systems.launch.ui.remoteexternaltools;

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

public class RemoteProgramRefreshTab extends AbstractLaunchConfigurationTab 
{

	/**
	 * The refresh scope check box widget.
	 */
	private Button fRefreshButton;
	
	/**
	 * Indicates if this tab is being used for the Build Launch Configuration page
	 */
	protected boolean forBuild = false;

	/**
	 * Attribute indicating the scope to refresh after a launch.
	 * Default is null (no refresh). This attribute is stored as a
	 * String.
	 */
	public static final String ATTR_REFRESH_SCOPE = DebugPlugin.getUniqueIdentifier() + ".ATTR_REFRESH_SCOPE"; //$NON-NLS-1$

	/**
	 * Creates a new RemoteProgramRefreshTab.
	 */
	public RemoteProgramRefreshTab() 
	{
	}
	
	/**
	 * Creates a new RemoteProgramRefreshTab.
	 */
	public RemoteProgramRefreshTab(boolean forBuild) 
	{
		this.forBuild = forBuild;
	}
	

	/**
	 * @see ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		// The control is set before getControl() is used to attach help.
		setControl(comp);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), IDebugHelpContextIds.LAUNCH_CONFIGURATION_DIALOG_REFRESH_TAB);
		GridLayout topLayout = new GridLayout();
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		comp.setLayout(topLayout);
		comp.setLayoutData(gd);
		comp.setFont(parent.getFont());
		
		// spacer
		createVerticalSpacer(comp, 1);	
		fRefreshButton= createCheckButton(comp, StringSubstitutionMessages.RefreshTab_31); //$NON-NLS-1$
		fRefreshButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}			
		});
	}
	
	/**
	 * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy config) 
	{
		// Only a build tab starts with a refresh scope; otherwise the attribute stays unset and
		// the box starts unchecked.
		if (forBuild)
		{
		  String refresh= generateScopeMemento();
		  config.setAttribute(ATTR_REFRESH_SCOPE, refresh);
		}
	}

	/**
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy config) 
	{
		
		// createControl must have run first, since fRefreshButton is only created there.
		if (fRefreshButton.getSelection()) {
			String refresh= generateScopeMemento();
			config.setAttribute(ATTR_REFRESH_SCOPE, refresh);
		} else {
			// Unchecked is stored as null, which updateRefresh reads back as unchecked, so apply
			// and initialize round-trip.
			config.setAttribute(ATTR_REFRESH_SCOPE, (String) null);
		}
	}
	
	/**
	 * Returns a String representative of the scope selection.
	 * 
	 * @return a String representative of the scope selection
	 */
	private String generateScopeMemento() 
	{
		// The scope is always this one constant, so the check box only decides whether it is
		// stored.
		return "$(remote)";
	
	}
	
	/**
	 * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration config) {
		updateRefresh(config);
	}
	
	/**
	 * Updates the refresh check box from the refresh scope stored in the
	 * given configuration.
	 * 
	 * @param config the launch configuration
	 */
	private void updateRefresh(ILaunchConfiguration config) 
	{
		String refresh = null;
		try {
			// The String cast picks the String overload of getAttribute, and the null default
			// means "no refresh".
			refresh = config.getAttribute(ATTR_REFRESH_SCOPE, (String) null);
		} catch (CoreException ce) {
			DebugUIPlugin.log(DebugUIPlugin.newErrorStatus(
				"Exception reading launch configuration", ce)); //$NON-NLS-1$
		}
		// Any non-null scope checks the box, not only the value this tab writes; if reading fails,
		// refresh stays null and the box is cleared.
		fRefreshButton.setSelection(refresh != null);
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
