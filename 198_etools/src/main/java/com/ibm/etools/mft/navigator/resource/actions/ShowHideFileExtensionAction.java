/*
 * A toggle action for a resource tree viewer that keeps its checked state in the navigator
 * plugin's preferences under a single key. The constructor reads the stored flag to set the
 * initial check state and tooltip. run writes the current check state back to that key and
 * refreshes the viewer. Other code can read the flag through the static propertyIsChecked without
 * holding an instance.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeViewer;

import org.eclipse.jface.action.Action;

public class ShowHideFileExtensionAction extends Action {        
	private static final NavigatorPlugin PLUGIN = NavigatorPlugin.getInstance();

	private static final String PROPERTY_PREFIX      = "ShowHideFileExtensionAction.";      //$NON-NLS-1$
	private static final String PROPERTY_IS_CHECKED  = PROPERTY_PREFIX + "isChecked";       //$NON-NLS-1$
	
	private static final String ACTION_LABEL         = NavigatorMessages.getString(PROPERTY_PREFIX + "label");
	private static final String ACTION_TOOLTIP_SHOW  = NavigatorMessages.getString(PROPERTY_PREFIX + "tooltip.show");
	private static final String ACTION_TOOLTIP_HIDE  = NavigatorMessages.getString(PROPERTY_PREFIX + "tooltip.hide");
	
	private ResourceTreeViewer  fViewer;
	
	public ShowHideFileExtensionAction(ResourceTreeViewer viewer) {
		super();
		fViewer = viewer;
		setText(ACTION_LABEL);
		setImageDescriptor(PLUGIN.getImageDescriptor("full/view16/file_ext.gif"));
        setHoverImageDescriptor(PLUGIN.getImageDescriptor("full/view16/file_ext.gif"));

	        // The stored flag decides both the initial check state and the tooltip; checked picks
	        // the show tooltip and unchecked picks the hide tooltip.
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
		// isChecked is read when run is called, so the value saved is whatever state the action
		// holds at that moment.
		PLUGIN.getPluginPreferences().setValue(PROPERTY_IS_CHECKED, isChecked());

		// The refresh comes after the preference write, so any code that calls propertyIsChecked
		// during the refresh sees the new value.
		fViewer.refresh();
	}
	
	
	public static boolean propertyIsChecked() {
		return PLUGIN.getPluginPreferences().getBoolean(PROPERTY_IS_CHECKED);
	}
}
