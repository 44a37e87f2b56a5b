/*
 * Builds a field-editor page for one breakpoint's properties. createFieldEditors first copies the
 * breakpoint's enabled state into the page's preference store under the key ENABLED, then adds a
 * boolean editor bound to that key and, when one is created, a flow-instance filter editor. If the
 * breakpoint's marker type cannot be read, the page gets no editors. createControl builds the
 * contents and uses the field-editor parent as the page's control.
 */
package com.ibm.etools.vfd.ui.actions;

import com.ibm.etools.vfd.model.VFDBreakpoint;
import com.ibm.etools.vfd.plugin.IContextIDs;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

public class VFDBreakpointPreferencePage extends FieldEditorPreferencePage {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	private VFDBreakpoint fBreakpoint;

	protected VFDBreakpointPreferencePage( VFDBreakpoint breakpoint ){
		// GRID lays the field editors out in a grid.
		super( GRID );
		fBreakpoint = breakpoint;
	}

	protected void createFieldEditors() {
		
		VFDBreakpoint breakpoint = fBreakpoint;
		String markerType = null;
		try {
			markerType = breakpoint.getMarker().getType();
		}
		catch( CoreException e ) {
			VFDUtils.logError( 0, "VFDBreakpointPreferencePage::createFieldEditors; can not get breakpoint marker.", e ); //$NON-NLS-1$
		}
			
		// A marker read failure leaves markerType null, so the page is left with no editors.
		if( markerType == null ) {
			return;
		}
			
		IPreferenceStore store = getPreferenceStore();
		FieldEditor editor;
		try {
			// The value must be in the store before the editors load it, because the boolean
			// editor reads the ENABLED key from this store.
			store.setValue( "ENABLED", breakpoint.isEnabled() ); //$NON-NLS-1$
		}
		catch( CoreException e ) {
				VFDUtils.logError( 0, "VFDBreakpointPreferencePage::createFieldEditors; can not get breakpoint attribute.", e ); //$NON-NLS-1$
		}
		editor = createEnabledEditor( getFieldEditorParent() );
		addField( editor );
		editor = createFilterViewer( getFieldEditorParent() );
		// The null check lets an override of createFilterViewer return null to leave the filter
		// editor out.
		if( editor != null ) {
			addField( editor );
		}
	}
	
	protected FieldEditor createFilterViewer( Composite parent ) {
		return new VFDFlowInstanceFilterViewer( parent, fBreakpoint );
	}

	protected FieldEditor createEnabledEditor( Composite page ) {
		BooleanFieldEditor editor= new BooleanFieldEditor( "ENABLED", VFDPlugin.getDefault().getResourceString("VFDBreakpointPreferencePage.enable"), page); //$NON-NLS-1$ //$NON-NLS-2$
		// The help context is attached to the whole editor parent composite, not to the checkbox
		// alone.
		WorkbenchHelp.setHelp( page, IContextIDs.BREAKPOINT_PROPERTIES_ENABLED);
		return editor;
	}
		
	public void createControl( Composite parent ) {
		// The page is built through createContents, and the field-editor parent composite becomes
		// the control the page reports.
		super.createContents( parent );
		setControl( getFieldEditorParent() );
	}

}
