/*
 * A toggle action that stores its checked state in the navigator plugin's preferences under its
 * own key. The constructor restores the check state and the matching tooltip from that key. run
 * saves the current state and refreshes the viewer. The static propertyIsChecked exposes the same
 * stored flag to callers that have no instance.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeViewer;

import org.eclipse.jface.action.Action;

public class ShowHideNamespaceAction extends Action {        
	private static final NavigatorPlugin PLUGIN = NavigatorPlugin.getInstance();

	private static final String PROPERTY_PREFIX      = "ShowHideNamespaceAction.";          //$NON-NLS-1$
	private static final String PROPERTY_IS_CHECKED  = PROPERTY_PREFIX + "isChecked";       //$NON-NLS-1$
	
	private static final String ACTION_LABEL         = NavigatorMessages.getString(PROPERTY_PREFIX + "label");
	private static final String ACTION_TOOLTIP_SHOW  = NavigatorMessages.getString(PROPERTY_PREFIX + "tooltip.show");
	private static final String ACTION_TOOLTIP_HIDE  = NavigatorMessages.getString(PROPERTY_PREFIX + "tooltip.hide");
	
	private ResourceTreeViewer  fViewer;
	
	public ShowHideNamespaceAction(ResourceTreeViewer viewer) {
		super();
		fViewer = viewer;
		setText(ACTION_LABEL);
		setImageDescriptor(PLUGIN.getImageDescriptor("full/view16/namespace.gif"));
        setHoverImageDescriptor(PLUGIN.getImageDescriptor("full/view16/namespace.gif"));

	        // The tooltip is chosen from the restored flag so it agrees with the check state from
	        // the first time the action is shown.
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
		}
		else {
			setToolTipText(ACTION_TOOLTIP_HIDE);
		}		
		// The preference is written before the refresh, so tree code that reads propertyIsChecked
		// during the refresh sees the updated flag.
		PLUGIN.getPluginPreferences().setValue(PROPERTY_IS_CHECKED, isChecked());

		fViewer.refresh();
	}
	
	
	/**
	 * This reads the stored preference, not this action's live isChecked, so callers see the value
	 * saved by the last run or the one restored at startup.
	 */
	public static boolean propertyIsChecked() {
		return PLUGIN.getPluginPreferences().getBoolean(PROPERTY_IS_CHECKED);
	}
}
