/*
 * Supplies both the rows and the cell texts of a table listing a source container's callable
 * blocks. getElements turns the input into the Artifact objects among its direct contents.
 * getColumnText maps a column index to a property id in COLUMNS and asks a
 * SourceArtifactPropertiesAdapter for that property as a string. No column has an image.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ibm.etools.systems.app.model.Artifact;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * The rows of a source container's callable block table: the artifacts the container holds, in
 * the columns name, start line, end line, type and subtype.
 */
public class SourceContainerCallBlockTableContentProvider extends LabelProvider
		implements IStructuredContentProvider, ITableLabelProvider {

	/**
	 * This order fixes the table's column order. Index 1 reads the start line and index 2 the end
	 * line.
	 */
	private static final String[] COLUMNS = { "name", ISourceInfoPropertiesConstants.STARTLINE_PROP, //$NON-NLS-1$
			ISourceInfoPropertiesConstants.ENDLINE_PROP, "type", "subtype" }; //$NON-NLS-1$ //$NON-NLS-2$

	private final SourceArtifactPropertiesAdapter adapter = new SourceArtifactPropertiesAdapter();

	public Object[] getElements(Object inputElement) {
		List rows = new ArrayList();
		// Any input that is not an EObject, including null, gives an empty table.
		if (inputElement instanceof EObject) {
			for (Iterator i = ((EObject)inputElement).eContents().iterator(); i.hasNext();) {
				Object child = i.next();
				if (child instanceof Artifact)
					rows.add(child);
			}
		}
		return rows.toArray();
	}

	/**
	 * Rows are read afresh on every getElements call, so nothing is kept between inputs.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		// An index outside the five columns gives an empty cell instead of an array index error.
		if (columnIndex < 0 || columnIndex >= COLUMNS.length)
			return ""; //$NON-NLS-1$
		String value = adapter.getPropertyValueAsString(COLUMNS[columnIndex], element);
		// A property the adapter has no value for shows as an empty cell.
		return value == null ? "" : value; //$NON-NLS-1$
	}
}
