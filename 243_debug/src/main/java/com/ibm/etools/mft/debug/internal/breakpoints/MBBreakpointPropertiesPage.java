/*
 * Field-editor page for one breakpoint. createFieldEditors reads the breakpoint's marker type;
 * when that succeeds, it seeds the store's ENABLED key from the breakpoint and adds a boolean
 * editor for that key plus a flow instance filter viewer. The dialog calls createControl to build
 * the page and later calls getCurrentBreakpoint, which delegates to the filter viewer.
 */
package com.ibm.etools.mft.debug.internal.breakpoints;

import com.ibm.etools.mft.debug.internal.model.IMBBreakpoint;
import com.ibm.etools.mft.debug.plugin.IContextIDs;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * Create a field editor for the general breakpoint properties.
 * Also create any custom field editors that may be required for a
 * particular type of breakpoint.
 * 
 *
 */
public class MBBreakpointPropertiesPage extends FieldEditorPreferencePage {
	/**
	 * Class CopyRight
	 */
	public static final String copyright=
		"Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Example Vendor Corp. 2002, 2012 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
		"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	private IMBBreakpoint fBreakpoint;
	private MBFlowInstanceFilterViewer fFlowInstanceViewer;
	
	protected MBBreakpointPropertiesPage(IMBBreakpoint breakpoint) {
		// FLAT is the FieldEditorPreferencePage style that does not align the editors into a
		// shared grid.
		super(FLAT);
		fBreakpoint = breakpoint;
	}

	protected void createFieldEditors() {

		String breakpointType = null;
		try {
			// If the marker cannot be read, the type stays null and the page gets no editors at
			// all.
			breakpointType = fBreakpoint.getMarker().getType();
		}catch(CoreException e){	
			MBDebugUtils.logError(IStatus.OK, 
				"MBBreakpointPropertiesPage::createFieldEditors; can not get breakpoint marker.", //$NON-NLS-1$
				e);
		}
		if(breakpointType != null){
			
			IPreferenceStore store = getPreferenceStore();	
			
			try {
				// Seeding the store before the editors are added makes the checkbox start from the
				// breakpoint's current state; if isEnabled fails, the key keeps whatever the store
				// already held.
				store.setValue("ENABLED", fBreakpoint.isEnabled()); //$NON-NLS-1$
			}catch(CoreException e){
				MBDebugUtils.logError(IStatus.OK, 
					"MBBreakpointPropertiesPage::createFieldEditors; can not get breakpoint attribute.", //$NON-NLS-1$
					e);
			}
			
			// Add enabled field editor
			addField(createEnabledEditor(getFieldEditorParent()));
			
			// Add filter
			FieldEditor filterViewer = createFilterViewer(getFieldEditorParent());
			if (filterViewer != null)
				addField(filterViewer);
			
		}
	}
	
	/*
	 * Create the flow instance filter editor
	 */
	protected FieldEditor createFilterViewer(Composite parent) {
		fFlowInstanceViewer = new MBFlowInstanceFilterViewer(parent, fBreakpoint);
		return fFlowInstanceViewer;
	}
	
	/*
	 * Create the enable state editor
	 */
	protected FieldEditor createEnabledEditor(Composite parent) {
		// The key ENABLED must match the key seeded above and the key the dialog reads after OK.
		BooleanFieldEditor enabledButton = new BooleanFieldEditor("ENABLED", MBDebugPlugin.getDefault().getResourceString("MBBreakpointPropertiesPage.enable"), parent); // Enabled	 //$NON-NLS-1$ //$NON-NLS-2$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, IContextIDs.BREAKPOINT_PROPERTIES_ENABLED);
		return enabledButton;
	}
	
	public void createControl(Composite parent) {
		super.createContents(parent);
		// createContents is called directly, and the field editor parent becomes the page control.
		setControl(getFieldEditorParent());
	}
	
	public IMBBreakpoint getCurrentBreakpoint() 
	{
		// Relies on createFieldEditors having built the filter viewer; when the marker type could
		// not be read, fFlowInstanceViewer is still null here.
		return fFlowInstanceViewer.getCurrentBreakpoint();
	}
}
