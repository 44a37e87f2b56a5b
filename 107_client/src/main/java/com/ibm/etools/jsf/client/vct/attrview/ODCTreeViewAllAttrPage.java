/*
 * Adjusts the tree view's all-attributes table: enableSelect and rootVisibleFlag are edited as
 * enum choices, and height and width values are checked as a length or percentage. Every other
 * attribute is passed to the superclass.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.support.attrview.AllAttributesPage;

import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.widgets.Widget;

public class ODCTreeViewAllAttrPage extends ODCAllAttributesPage {

	/**
	 * @see com.ibm.etools.jsf.support.attrview.AllAttributesPage#fillAttributeData(org.eclipse.swt.custom.TableTreeItem, java.lang.String)
	 */
	protected boolean fillAttributeData(TableTreeItem item, String attr) {
		
		// Both flags get Type "ENUM" with OPTIONAL_BOOLEAN_CHOICES as their values, and true is
		// returned without consulting the superclass.
		if( attr.equals("enableSelect") ||
			attr.equals("rootVisibleFlag")) { //$NON-NLS-2$ //$NON-NLS-1$
			((Widget)item).setData("Type","ENUM");  //$NON-NLS-2$ //$NON-NLS-1$
			((Widget)item).setData("ENUMValues",OPTIONAL_BOOLEAN_CHOICES); //$NON-NLS-2$ //$NON-NLS-1$
			return true;
		}
		
		return super.fillAttributeData(item, attr);
	}
	
	protected boolean validateAttrValue(String name, String value) {
		
		if( name.equals("height") ||
			name.equals("width") ) { //$NON-NLS-2$ //$NON-NLS-1$
			return ((AllAttributesPage)this).validateValueChangeLengthPercent(name, value);
		}
		
		return super.validateAttrValue(name, value);
	}

}
