package com.ibm.etools.sca.internal.composite.editor.part;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;

/**
 * The SCA composite (assembly) diagram editor: shows a composite's components, services, references
 * and wires as a diagram of its *.oasis_composite_diagram file, with the composite properties in the
 * tabbed Properties view (contributor id {@link #CONTRIBUTOR_ID}).
 */
public class AssemblyDiagramEditor extends DiagramDocumentEditor {

	/** The editor's id. */
	public static final String ID = "com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorID"; //$NON-NLS-1$

	/** The contributor id of its tabbed properties (the plug-in's id, as the navigator items name it). */
	public static final String CONTRIBUTOR_ID = "com.ibm.etools.sca.composite.editor"; //$NON-NLS-1$

	public AssemblyDiagramEditor() {
		super(true);
	}

	protected PreferencesHint getPreferencesHint() {
		return AssemblyDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT;
	}

	public String getContributorId() {
		return CONTRIBUTOR_ID;
	}
}
