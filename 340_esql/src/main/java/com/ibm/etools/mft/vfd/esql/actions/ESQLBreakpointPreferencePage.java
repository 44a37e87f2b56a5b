/*
 * Builds a grid-layout property page for one ESQL line breakpoint, with an enabled check box and a
 * flow-instance filter editor. createFieldEditors copies the breakpoint's enabled state into the
 * page's preference store under the key ENABLED before creating the check box bound to that key,
 * so the box starts from the breakpoint's value.
 */
package com.ibm.etools.mft.vfd.esql.actions;

import com.ibm.etools.mft.vfd.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.vfd.esql.breakpoints.ESQLLineBreakpoint;
import com.ibm.etools.vfd.plugin.IContextIDs;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.Breakpoint;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

public class ESQLBreakpointPreferencePage extends FieldEditorPreferencePage {

	public static final String copyright = "Licensed Material - Property of Example Software 5724-E11, 5724-E26 (c)Copyright Example Software Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

	private ESQLLineBreakpoint fBreakpoint;

	protected ESQLBreakpointPreferencePage(ESQLLineBreakpoint breakpoint) {
		super(GRID);
		fBreakpoint = breakpoint;
	}

	protected void createFieldEditors() {

		Breakpoint breakpoint = fBreakpoint;
		// When the marker type is null the page gets no field editors at all.
		if (ESQLLineBreakpoint.getMarkerType() == null) {
			return;
		}
		IPreferenceStore store = getPreferenceStore();
		// A CoreException here is ignored, so the store keeps whatever ENABLED value it already
		// held.
		try {
			store.setValue("ENABLED", breakpoint.isEnabled());
		} catch (CoreException e) {
		}

		FieldEditor enabledEditor = createEnabledEditor(getFieldEditorParent());
		addField(enabledEditor);

		FieldEditor filterViewer = createFilterViewer(getFieldEditorParent());
		// The null check lets a subclass override createFilterViewer to return null and leave the
		// filter out.
		if (null != filterViewer)
			addField(filterViewer);
	}

	protected FieldEditor createFilterViewer(Composite parent) {
		return new ESQLFlowInstanceFilterViewer(parent, fBreakpoint);
	}

	protected FieldEditor createEnabledEditor(Composite parent) {
		BooleanFieldEditor editor =
			new BooleanFieldEditor("ENABLED", ESQLDebugPlugin.getDefault().getResourceString("ESQLBreakpointPreferencePage.enable"), parent);

		// The help context is attached to the shared parent composite, not to the check box alone.
		WorkbenchHelp.setHelp(parent, IContextIDs.BREAKPOINT_PROPERTIES_ENABLED);
		return editor;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		super.createContents(parent);
		setControl(getFieldEditorParent());

	}
}
