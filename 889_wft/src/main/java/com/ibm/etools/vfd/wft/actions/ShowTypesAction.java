/*
 * Switches type names on or off in the labels of the variables view. run passes the checked state
 * to the viewer's label provider, changes the tooltip to describe the opposite step, and refreshes
 * the viewer so each label is built again.
 */
package com.ibm.etools.vfd.wft.actions;

import com.ibm.etools.vfd.wft.IContextIDs;
import com.ibm.etools.vfd.wft.WFTPlugin;
import com.ibm.etools.vfd.wft.WFTPluginImages;
import com.ibm.etools.vfd.wft.ui.views.variables.VariablesLabelProvider;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.help.WorkbenchHelp;

public class ShowTypesAction extends Action {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * The viewer whose labels are toggled. run casts its label provider to VariablesLabelProvider,
	 * so any other provider fails there.
	 */
	private StructuredViewer viewer = null;

	/**
	 * Constructor for ShowTypesAction.
	 * @param newViewer
	 */
	public ShowTypesAction(StructuredViewer newViewer) {
		super(WFTPlugin.getDefault().getDefaultResourceBundle().getString("ShowTypesAction.Show_&Type_Names")); //$NON-NLS-1$
		setToolTipText(WFTPlugin.getDefault().getDefaultResourceBundle().getString("ShowTypesAction.Show_Type_Names.tooltip")); //$NON-NLS-1$
		setHoverImageDescriptor(WFTPluginImages.getImageDescriptor("IMG_LCL_TYPE_NAMES")); //$NON-NLS-1$
		setDisabledImageDescriptor(WFTPluginImages
				.getImageDescriptor("IMG_DLCL_TYPE_NAMES")); //$NON-NLS-1$
		setImageDescriptor(WFTPluginImages
				.getImageDescriptor("IMG_ELCL_TYPE_NAMES")); //$NON-NLS-1$
		viewer = newViewer;
		WorkbenchHelp.setHelp(this, IContextIDs.SHOW_TYPES_ACTION);
	}

	public void run() {
		((VariablesLabelProvider) viewer.getLabelProvider()).setShowTypes(isChecked());
		// When the action is checked, the tooltip offers hiding type names; when it is unchecked,
		// it offers showing them.
		setToolTipText(isChecked() ? 
												WFTPlugin.getDefault().getDefaultResourceBundle().getString("ShowTypesAction.Hide_Type_Names.tooltip")  //$NON-NLS-1$
											: 
												WFTPlugin.getDefault().getDefaultResourceBundle().getString("ShowTypesAction.Show_Type_Names.tooltip") ); //$NON-NLS-1$
		// Refreshing makes the viewer ask for labels again, so the new setting also shows on items
		// already on screen.
		viewer.refresh();
	}

}
