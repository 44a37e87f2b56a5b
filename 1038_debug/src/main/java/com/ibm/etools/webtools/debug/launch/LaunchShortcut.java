package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorPart;

/**
 * Launch shortcut which resolves the selected resource to a URL. If Firefox
 * is already running, the URL is opened in it; otherwise the URL is passed
 * to LaunchFirefoxAction, which uses LaunchFirefoxJob to actually
 * run a copy of Firefox.
 */
public class LaunchShortcut implements ILaunchShortcut {

	/**
	 * Used only when Firefox is not already running.
	 */
	private ILaunchConfiguration config;

	/**
	 * Answer whether tracing should be done, based on command line debug option.
	 * 
	 * @return boolean
	 */
	private static boolean debug() {
		String debug_option = "com.ibm.etools.webtools.debug/debug/launch"; //$NON-NLS-1$
		String optionValue = Platform.getDebugOption(debug_option);
		if ((FireclipsePlugin.getInstance() != null)
				&& FireclipsePlugin.getInstance().isDebugging()
				&& "true".equalsIgnoreCase(optionValue)) //$NON-NLS-1$	
			return true;
		return false;
	}

	/**
	 * @param configuration the launch configuration passed to LaunchFirefoxAction
	 */
	public LaunchShortcut(ILaunchConfiguration configuration) {
		this.config = configuration;
	}

	/**
	 * A shortcut on the plug-in's current launch configuration (as the workbench makes it).
	 */
	public LaunchShortcut() {
		this(FireclipsePlugin.getInstance().getCurrentLaunchConfiguration());
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchShortcut#launch(org.eclipse.jface.viewers.ISelection, java.lang.String)
	 */
	public void launch(ISelection selection, String mode) {
		IResource resource = FireclipsePlugin.getResourceForSelectionOrNull(selection);

		if (resource == null) {
			String msg = Messages.LaunchShortcut_Could_not_obtain_a_workspace_resource_for_this_selection;
			FireclipsePlugin.showError(msg);
			return;
		}
		
		String href = FireclipsePlugin.getLaunchURLSpecFor(resource);
		
		launch(href);	
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchShortcut#launch(org.eclipse.ui.IEditorPart, java.lang.String)
	 */
	public void launch(IEditorPart editor, String mode) {
		
		IResource resource = FireclipsePlugin.extractResource(editor);

		if (resource == null) {
			String msg = Messages.LaunchShortcut_Could_not_obtain_a_workspace_resource_from_editor;
			FireclipsePlugin.showError(msg);
			return;
		}

		String href = FireclipsePlugin.getLaunchURLSpecFor(resource);

		launch(href);
	}

	/**
	 * The mode is ignored by every launch variant; all of them end in launch(href).
	 */
	public void launch(String href, String mode) {
		launch(href);
	}
	
	/**
	 * @param href URL to open or to watch 
	 */
	public void launch(String href) {
		// A running Firefox is told to open the URL, so no second instance is started.
		if (LaunchConfigurationDelegate.isFirefoxRunning()) {
			
			sendOpenMessage(href);
			if (debug()) System.out.println(this.getClass().getName() +" send open " + href); //$NON-NLS-1$
			
		}
		
		else {
			// This call only schedules a job, so the URL pattern below is added while Firefox may
			// still be starting.
			LaunchFirefoxAction.launchFirefox(this.config, href);
			sendWatchMessage(href);
			if (debug()) System.out.println(this.getClass().getName() +" launch FF " + href); //$NON-NLS-1$
			
		}
	}

	private void sendWatchMessage(String href) {
		FireclipsePlugin plugin = FireclipsePlugin.getInstance();
		// Registering the URL pattern marks this page to be watched in the newly started Firefox.
		plugin.addURLPattern(href);
	}

	private void sendOpenMessage(String href) {
		FireclipsePlugin plugin = FireclipsePlugin.getInstance();

		plugin.getFirebugCommander().open(href);

	}

}
