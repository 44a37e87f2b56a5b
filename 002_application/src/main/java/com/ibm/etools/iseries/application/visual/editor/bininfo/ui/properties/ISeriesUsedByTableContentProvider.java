package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

import com.ibm.etools.iseries.app.model.IISeriesObject;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.bin.Library;

/** Rows of the programs and service programs that bind to a service program: library, name, type. */
public class ISeriesUsedByTableContentProvider extends BaseLabelProvider implements IStructuredContentProvider, ITableLabelProvider {

	public Object[] getElements(Object inputElement) {
		return inputElement instanceof Library ? ((Library) inputElement).getUsedBy().toArray() : new Object[0];
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		return text(element, columnIndex);
	}

	/** Library (the IBM i object's library, else the location), name, type of an artifact row. */
	static String text(Object element, int columnIndex) {
		if (!(element instanceof Artifact)) {
			return ""; //$NON-NLS-1$
		}
		Artifact artifact = (Artifact) element;
		switch (columnIndex) {
			case 0: return element instanceof IISeriesObject ? ((IISeriesObject) element).getLibrary() : artifact.getLocation();
			case 1: return artifact.getName();
			case 2: return artifact.getSubtype();
			default: return ""; //$NON-NLS-1$
		}
	}
}
