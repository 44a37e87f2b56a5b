/*
 * Supplies table cell text for archdef statements: column 0 shows the keyword name, column 1 the
 * formatted parameter string, and any other column an empty string; no column has an image.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.ui;

import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ArchdefKeywordLabelProvider extends LabelProvider implements ITableLabelProvider
{
	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
	"5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public Image getColumnImage(Object element, int columnIndex)
	{
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
	 *      int)
	 */
	public String getColumnText(Object element, int columnIndex)
	{
		// Every element is cast to ArchdefStatement, so any other element type throws
		// ClassCastException.
		ArchdefStatement s = (ArchdefStatement) element;
		switch (columnIndex)
		{
			case 0:
				return s.getKeywordName();
			case 1:
				return s.formatParameterString();
			default:
				return ""; //$NON-NLS-1$
		}
	}
}
