package com.ibm.etools.mft.bar.editor.internal.ui.action;

import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPageLayout;

/**
 * It represents an action for showing the Properties view with a selection on the element
 * on the BAR Editor.
 */
public class ShowPropertySheetAction extends Action {
	/**
	 * Constructor
	 */
	public ShowPropertySheetAction() {
		// The label and icon come from the plugin's resources, so a missing key or image path
		// shows up at construction, not when the action runs.
		super(BAREditorPlugin.getInstance().getString("ShowPropertySheetAction.label")); //$NON-NLS-1$
		ImageDescriptor imgDescriptor = BAREditorPlugin.getInstance().getImageDescriptor("full/obj16/property_obj.gif"); //$NON-NLS-1$
		setImageDescriptor(imgDescriptor);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() 
	{
		// Opens the standard Properties view in the active perspective, and the view then picks up
		// the current editor selection.
		WorkbenchUtil.findAndOpenInActivePerspective(IPageLayout.ID_PROP_SHEET);
	}
}
