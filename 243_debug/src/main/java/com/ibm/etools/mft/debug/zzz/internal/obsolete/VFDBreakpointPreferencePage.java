package com.ibm.etools.mft.debug.zzz.internal.obsolete;

import com.ibm.etools.mft.debug.internal.model.IMBBreakpoint;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;

/**
 * Flat field-editor page that edits one breakpoint's enabled state and its flow instance filter.
 */
public class VFDBreakpointPreferencePage extends FieldEditorPreferencePage {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// Breakpoint that this page's editors operate on
	private IMBBreakpoint fBreakpoint = null;

	/**
	 * Creates an new instance for the given breakpoint
	 */
	protected VFDBreakpointPreferencePage(IMBBreakpoint breakpoint) {
		super(FLAT);
		fBreakpoint = breakpoint;
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	protected void createFieldEditors() {
		IMBBreakpoint breakpoint = fBreakpoint;
		String type = null;
		try {
			// A failure here is only logged, and type stays null, which ends the method below.
			type = breakpoint.getMarker().getType();
		} catch (CoreException e) {
			MBDebugUtils.logError(0,
					"VFDBreakpointPreferencePage::createFieldEditors; can not get breakpoint marker.", e); //$NON-NLS-1$
		}

		// No editors without a marker type
		if (type == null) {
			return;
		}

		IPreferenceStore store = getPreferenceStore();
		try {
			// The store is seeded from the breakpoint before the editors are built, so the
			// checkbox starts with the current state.
			store.setValue("ENABLED", breakpoint.isEnabled()); //$NON-NLS-1$
		} catch (CoreException e) {
			MBDebugUtils.logError(0,
					"VFDBreakpointPreferencePage::createFieldEditors; can not get breakpoint attribute.", e); //$NON-NLS-1$
		}

		addField(createEnabledEditor(getFieldEditorParent()));

		// createEnabledEditor method to create the enabled editor
		// so that subclasses can define this editor.

		FieldEditor filterEditor = createFilterViewer(getFieldEditorParent());
		if (filterEditor != null) {
			addField(filterEditor);
		}
	}

	/* 
	 * Return a FieldEditor which is responsible of displaying and setting 
	 * FlowInstanceFilter.
	 */
	protected FieldEditor createFilterViewer(Composite parent) {

		FieldEditor theFilterViewer = new VFDFlowInstanceFilterViewer(parent, fBreakpoint);
		return theFilterViewer;
	}

	/* 
	 * Return a FieldEditor which is responsible of displaying and setting Enable
	 * attribute of the target breakpoint.
	 */
	protected FieldEditor createEnabledEditor(Composite parent) {

		// The "ENABLED" key must match the one seeded in createFieldEditors.
		return new BooleanFieldEditor("ENABLED", MBDebugPlugin.getDefault() //$NON-NLS-1$
				.getResourceString("VFDBreakpointPreferencePage.enable"), parent); //$NON-NLS-1$
	}

	@Override
	public void createControl(Composite parent) {
		// Builds the contents and then uses the field editor parent as the page control.
		super.createContents(parent);
		setControl(getFieldEditorParent());
	}
}
