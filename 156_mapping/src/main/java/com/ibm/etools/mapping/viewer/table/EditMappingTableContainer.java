package com.ibm.etools.mapping.viewer.table;

import com.ibm.etools.mapping.editor.MapEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The map editor's statement table area: one composite in the editor's bottom sash that holds the
 * edit mapping table tree viewer and lets it fill the area.
 */
public class EditMappingTableContainer {

	private final Composite control;
	private final EditMappingTableTreeViewer viewer;

	public EditMappingTableContainer(Composite parent, MapEditor editor) {
		control = new Composite(parent, SWT.NONE);
		control.setLayout(new FillLayout());
		viewer = new EditMappingTableTreeViewer(control, editor);
	}

	public EditMappingTableTreeViewer getViewer() {
		return viewer;
	}

}
