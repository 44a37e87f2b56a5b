package com.ibm.etools.struts.strutsconfig.presentation;

import com.ibm.etools.j2ee.common.presentation.temp.MOFCellModifier;
import com.ibm.etools.struts.strutsconfig.presentation.sections.MOFAdapterFactoryContentProvider;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.FocusTextCellEditor;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Base of the Struts config editor's table sections: a table of config elements with its buttons, whose
 * content provider refreshes the section when the elements change.
 */
public abstract class StrutsconfigTableWithButtonsSection extends TableWithButtonsSection {
	/** The cell editors of the table's columns (null for a read-only column). */
	protected CellEditor[] fCellEditors;

	public StrutsconfigTableWithButtonsSection(IStrutsconfigEditorData data) {
		super(data);
	}

	/** Makes provider this section's content provider, which refreshes the section on a watched change. */
	protected void setContentProvider(MOFAdapterFactoryContentProvider provider) {
		fMOFAFContentProvider = provider;
		if (provider != null)
			provider.addSection(this);
	}

	/**
	 * Gives each column whose flag is true a text cell editor (the others stay read-only) and edits the
	 * row objects through the editing domain.
	 */
	protected void setCellEditors(boolean[] editable) {
		fCellEditors = new CellEditor[editable.length];
		for (int i = 0; i < editable.length; i++)
			fCellEditors[i] = editable[i] ? new FocusTextCellEditor(fTable, fData.getEditValidator()) : null;
		fTableViewer.setCellEditors(fCellEditors);
		fTableViewer.setCellModifier(new MOFCellModifier(fEditingDomain));
	}

	/** The rows selected in the table. */
	public ISelection getSelection() {
		return fTableViewer == null ? StructuredSelection.EMPTY : fTableViewer.getSelection();
	}
}
