/*
 * Supplies the text for a two-column table of WTMapping rows, one side the page field and the
 * other the parameter. Which side is column 0 depends on the input-mapping flag. No column has an
 * image.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class MappingTableLabelProvider
	extends LabelProvider
	implements ITableLabelProvider {
      public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$  

    /**
     * True puts the field in column 0 and the parm in column 1; false swaps them.
     */
    protected boolean bInputMapping = true; 	
    
    public void setInputMapping(boolean bInput) {
    	bInputMapping = bInput;
    }

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		
		String ret = ""; //$NON-NLS-1$
		
		if (element != null) {
			
			WTMapping m = (WTMapping) element;
			// With input mapping, a page named P1 and field F2 give "P1-F2" in column 0 and the
			// parm's display id in column 1; any other index yields an empty string.
			if (bInputMapping) {
				if (columnIndex == 0) {
					// Joins the page name and field name with a hyphen.
					ret = m.getField().getPageName() + "-" + m.getField().getFieldName(); //$NON-NLS-1$
				} else if (columnIndex == 1) {
					ret = m.getParm().getDisplayId();
				}
			} else {
				if (columnIndex == 0) {
					ret = m.getParm().getDisplayId();
				} else if (columnIndex == 1) {
					ret = m.getField().getPageName() + "-" + m.getField().getFieldName(); //$NON-NLS-1$
				}
			}
        }
		return ret;
	}


}
