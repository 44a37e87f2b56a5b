/*
 * Gives the join-condition table its cell text by passing the column index to
 * JoinConditionElementImpl.getColumnText. Any other element gets "". The overloads with and
 * without a Viewer behave the same, and no column shows an image.
 */
package com.ibm.etools.rmxeditor.presentation;

import com.ibm.etools.rmx.impl.JoinConditionElementImpl;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

class JoinConditionLabelProvider extends LabelProvider implements ITableLabelProvider {
	public static final String copyright = "(c) Copyright Acme Widgets Ltd 2002."; //$NON-NLS-1$

	public JoinConditionLabelProvider() {
		super();
	}

	/* (non-Javadoc)
	 * @see ITableLabelProvider#getColumnText(Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof JoinConditionElementImpl) {
			JoinConditionElementImpl joinElement = (JoinConditionElementImpl) element;
			// The element decides which field each index maps to; this class does no mapping of
			// its own.
			return ((JoinConditionElementImpl) element).getColumnText(columnIndex);
		} else
			return ""; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see ITableLabelProvider#getColumnText(Viewer, Object, int)
	 */
	public String getColumnText(Viewer viewer, Object element, int columnIndex) {
		if (element instanceof JoinConditionElementImpl) {
			JoinConditionElementImpl joinElement = (JoinConditionElementImpl) element;
			return ((JoinConditionElementImpl) element).getColumnText(columnIndex);
		} else
			return ""; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see ITableLabelProvider#getColumnImage(Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Returning null leaves every cell without an image.
		return null;
	}

	/* (non-Javadoc)
	 * @see ITableLabelProvider#getColumnImage(Viewer, Object, int)
	 */
	public Image getColumnImage(Viewer viewer, Object element, int columnIndex) {
		return null;
	}

}
