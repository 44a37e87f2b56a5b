package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesAdapter;
import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesConstants;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * The rows of a source container's include table: the source containers it includes, in the
 * columns name, type, subtype and location.
 */
public class SourceContainerIncludeTableContentProvider extends LabelProvider
		implements IStructuredContentProvider, ITableLabelProvider {

	static final String[] COLUMNS = { IApplicationModelPropertiesConstants.NAME_PROP,
			IApplicationModelPropertiesConstants.TYPE_PROP, IApplicationModelPropertiesConstants.SUBTYPE_PROP,
			IApplicationModelPropertiesConstants.LOCATION_PROP };

	private IApplicationModelPropertiesAdapter defaultAdapter = null;

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof SourceContainer)
			return ((SourceContainer)inputElement).getIncludes().toArray();
		return new Object[0];
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/** The adapter that gives the column values of a row. */
	protected IApplicationModelPropertiesAdapter getPropertiesAdapter(Object semanticElement) {
		if (defaultAdapter == null)
			defaultAdapter = new SourceArtifactPropertiesAdapter();
		return defaultAdapter;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (columnIndex < 0 || columnIndex >= COLUMNS.length)
			return ""; //$NON-NLS-1$
		String value = getPropertiesAdapter(element).getPropertyValueAsString(COLUMNS[columnIndex], element);
		return value == null ? "" : value; //$NON-NLS-1$
	}
}
