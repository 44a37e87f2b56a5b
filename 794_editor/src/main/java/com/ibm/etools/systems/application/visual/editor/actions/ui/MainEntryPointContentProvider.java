/*
 * Supplies both the rows and the cell texts of the main entry point table. It takes a list of
 * entry points from the viewer's input or, failing that, from the constructor. Column 0 shows an
 * entry point's name, and every other column shows its source container's name. Null values and
 * elements that are not entry points show as empty cells.
 */
package com.ibm.etools.systems.application.visual.editor.actions.ui;

import java.util.List;

import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.app.model.src.SourceContainer;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * The rows of the main entry point dialog: the entry points given, each with its name and the
 * name of the source container it is in.
 */
public class MainEntryPointContentProvider extends LabelProvider implements IStructuredContentProvider, ITableLabelProvider {

	/**
	 * Stored as given, without a copy, and may be null. It is read only when the viewer's input is
	 * not a List.
	 */
	private final List mainEntryPoints;

	public MainEntryPointContentProvider(List mainEntryPoints) {
		this.mainEntryPoints = mainEntryPoints;
	}

	public Object[] getElements(Object inputElement) {
		// A List input overrides the constructor list. Any other input, including null, falls back
		// to it.
		List list = inputElement instanceof List ? (List)inputElement : mainEntryPoints;
		// With no list at all, the table gets zero rows instead of an exception.
		return list == null ? new Object[0] : list.toArray();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (!(element instanceof MainEntryPoint))
			return ""; //$NON-NLS-1$
		MainEntryPoint entry = (MainEntryPoint)element;
		// Column 0 is the name. Any other index, not just 1, shows the container name.
		if (columnIndex == 0)
			return entry.getName() == null ? "" : entry.getName(); //$NON-NLS-1$
		SourceContainer container = entry.getSourceContainer();
		// A missing container, or a container without a name, gives an empty cell.
		return container == null || container.getName() == null ? "" : container.getName(); //$NON-NLS-1$
	}
}
