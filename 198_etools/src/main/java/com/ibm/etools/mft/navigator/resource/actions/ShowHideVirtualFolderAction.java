/*
 * A toggle action for a resource tree viewer that persists its checked state in the navigator
 * plugin's preferences. It also governs a separate namespace toggle passed to its constructor.
 * When run, it updates its tooltip, enables or disables that namespace action, saves the state and
 * refreshes the viewer. The static propertyIsChecked returns the stored flag for other code.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeViewer;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;

public class ShowHideVirtualFolderAction extends Action {        
	private static final NavigatorPlugin PLUGIN = NavigatorPlugin.getInstance();

	private static final String PROPERTY_PREFIX      = "ShowHideVirtualFolderAction.";      //$NON-NLS-1$
	private static final String PROPERTY_IS_CHECKED  = PROPERTY_PREFIX + "isChecked";       //$NON-NLS-1$
	
	private static final String ACTION_LABEL         = NavigatorMessages.getString(PROPERTY_PREFIX + "label");
	private static final String ACTION_TOOLTIP_SHOW  = NavigatorMessages.getString(PROPERTY_PREFIX + "tooltip.show");
	private static final String ACTION_TOOLTIP_HIDE  = NavigatorMessages.getString(PROPERTY_PREFIX + "tooltip.hide");
	
	private Shell fShell;
	private ResourceTreeViewer  fViewer;
	/**
	 * The namespace action must be non-null by the time run is called, because run calls
	 * setEnabled on it without a check.
	 */
	private ShowHideNamespaceAction fShowHideNamespaceAction;
	
	public ShowHideVirtualFolderAction(Shell shell, ResourceTreeViewer viewer, ShowHideNamespaceAction showHideNamespaceAction) {
		super();
		fShell = shell;
		fViewer = viewer;
		fShowHideNamespaceAction = showHideNamespaceAction;
		setText(ACTION_LABEL);
		setImageDescriptor(PLUGIN.getImageDescriptor("full/view16/virtual_folder.gif"));
        setHoverImageDescriptor(PLUGIN.getImageDescriptor("full/view16/virtual_folder.gif"));

	        // Only the check state and tooltip are restored here; the namespace action's enabled
	        // state is changed only in run.
	        boolean isChecked = propertyIsChecked();
	        setChecked(isChecked);
	        
	        if (isChecked) {
	        	setToolTipText(ACTION_TOOLTIP_SHOW);
	        }
	        else {
	        	setToolTipText(ACTION_TOOLTIP_HIDE);
	        }
	}

	public void run() {	
		if (isChecked()) {
			setToolTipText(ACTION_TOOLTIP_SHOW);
			// Checking this action disables the namespace toggle, and unchecking enables it again,
			// so the two settings are not both changeable while this one is checked.
			fShowHideNamespaceAction.setEnabled(false);
		}
		else {
			setToolTipText(ACTION_TOOLTIP_HIDE);
			fShowHideNamespaceAction.setEnabled(true);
		}		
		// The flag is saved only after the namespace action has been updated, and the viewer is
		// refreshed last.
		PLUGIN.getPluginPreferences().setValue(PROPERTY_IS_CHECKED, isChecked());

		fViewer.refresh();
	}
	
	
	public static boolean propertyIsChecked() {
		return PLUGIN.getPluginPreferences().getBoolean(PROPERTY_IS_CHECKED);
	}
}
