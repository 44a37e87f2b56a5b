package org.eclipse.ve.internal.cde.core;

/**
 * Stand-in for the visual editor's edit domain (not served): the editor session a data source
 * wizard works in.
 */
public class EditDomain extends org.eclipse.gef.DefaultEditDomain {

	public EditDomain(org.eclipse.ui.IEditorPart editorPart) {
		super(editorPart);
	}

	private org.eclipse.ve.internal.cdm.DiagramData diagramData;
	private final java.util.Map data = new java.util.HashMap();
	private final java.util.List viewers = new java.util.ArrayList();

	/** The edit domain of the edit part's viewer. */
	public static EditDomain getEditDomain(org.eclipse.gef.EditPart editPart) {
		return (EditDomain) editPart.getViewer().getEditDomain();
	}

	/** The model this domain edits, as last set; null until set. */
	public org.eclipse.ve.internal.cdm.DiagramData getDiagramData() {
		return diagramData;
	}

	public void setDiagramData(org.eclipse.ve.internal.cdm.DiagramData diagramData) {
		this.diagramData = diagramData;
	}

	/** The value kept under the key for this editing session; null when none. */
	public Object getData(Object key) {
		return data.get(key);
	}

	/** Keeps the value under the key for this editing session; null removes it. */
	public void setData(Object key, Object value) {
		if (value == null)
			data.remove(key);
		else
			data.put(key, value);
	}

	public void addViewer(org.eclipse.gef.EditPartViewer viewer) {
		super.addViewer(viewer);
		viewers.add(viewer);
	}

	public void removeViewer(org.eclipse.gef.EditPartViewer viewer) {
		super.removeViewer(viewer);
		viewers.remove(viewer);
	}

	/** The viewers (EditPartViewer) added to this domain, in the order they were added. */
	public java.util.List getViewers() {
		return java.util.Collections.unmodifiableList(viewers);
	}
}
