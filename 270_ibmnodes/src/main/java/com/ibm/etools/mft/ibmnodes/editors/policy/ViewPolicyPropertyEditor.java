/*
 * Turns an inherited boolean button editor into a "view policy" push button with a policy icon and
 * label. The button starts disabled in createControls, so it can be clicked only after other code
 * enables it. A click first runs the superclass handling. It then builds a PolicyEditorOpenAction
 * for this property from the active editor of the active workbench page, passing no block or
 * editor input and handing itself in as the source.
 */
package com.ibm.etools.mft.ibmnodes.editors.policy;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.ibmnodes.editors.BooleanButtonPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.actions.PolicyEditorOpenAction;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ViewPolicyPropertyEditor extends BooleanButtonPropertyEditor {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2013, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	// /////////////////////////////////////////////////////////////////////
	// Constants
	// /////////////////////////////////////////////////////////////////////
	public static final String POLICY_ICON = "full/obj16/policy_obj.gif"; //$NON-NLS-1$

	@Override
	public void createControls(Composite parent) {
		super.createControls(parent);
		button.setText(IBMNodesResources.Policy_ViewButton);
		button.setToolTipText(IBMNodesResources.Policy_ViewButton);
		button.setImage(getPolicyImage());
		// Disabled at creation; nothing here turns it back on.
		button.setEnabled(false);
	}

	private Image getPolicyImage() {
		// The icon is resolved through the plugin's image lookup from a path relative to the
		// plugin.
		return IBMNodesPlugin.getInstance().getImage(POLICY_ICON);
	}

	public void widgetSelected(SelectionEvent e) {
		super.widgetSelected(e);
		// The superclass also receives the event; only clicks on this editor's own button open the
		// policy editor. The cast requires the active editor to be an EMFGraphicalEditorPart.
		if (e.widget == button) {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			// open the policy editor for this property
			new PolicyEditorOpenAction((EMFGraphicalEditorPart) page.getActiveEditor(), (FCMBlock) null,
					(EAttribute) property, (IEditorInput) null,
					ViewPolicyPropertyEditor.this);
		}
	}
}
