/*
 * Menu action that opens the Properties view, showing a bundled property icon and a localized
 * label.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.jface.action.Action;

public class ShowPropertiesAction extends Action {

	/**
	 * Fixed identifier under which callers can register or look up this action.
	 */
	public static final String ID = "showPropertiesView";

	public ShowPropertiesAction() {
		super();
		setText(CustomActionsMessages.ShowPropertiesView);
		setImageDescriptor(AssemblyDiagramEditorPlugin
				.getBundledImageDescriptor("/icons/obj16/property.gif"));
	}
	
	/**
	 * Opens the Properties view.
	 */
	public void run() {
		// Opening the view is left entirely to ScaUtil; the action keeps no state.
		ScaUtil.openPropertiesView();		
	}
}
