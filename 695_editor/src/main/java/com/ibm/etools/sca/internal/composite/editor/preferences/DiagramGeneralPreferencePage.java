package com.ibm.etools.sca.internal.composite.editor.preferences;

import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;

/**
 * @generated
 */
public class DiagramGeneralPreferencePage extends
		DiagramsPreferencePage {

	/**
	 * @generated
	 */
	public DiagramGeneralPreferencePage() {
		setPreferenceStore(AssemblyDiagramEditorPlugin.getInstance().getPreferenceStore());
	}
}
