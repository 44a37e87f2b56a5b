package com.ibm.etools.websphere.tools.v51.internal.editor.j2c;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Base of the configuration editor's table label providers: subclasses give the column texts;
 * columns have no image unless a subclass gives one.
 */
public abstract class BaseLabelProvider extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
