/*
 * Supplies fixed choice lists for a column's all-attributes page: method and target get HTML
 * values with a default first, rowHeader gets the default/true/false values and labels, and other
 * attributes go to RiAllPage.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.ri.attrview.framework.RiAllPage;

import org.w3c.dom.Node;

public class ColumnAllPage extends RiAllPage {
	public ColumnAllPage() {
		super();
	}		

	protected void fillAttributeDataMap(Node node, String attrName) {
		if (attrName.equals("method")) { //$NON-NLS-1$
			attrDataMap.put(TYPE, ENUM);
			attrDataMap.put(ATTRIBUTEVALUES, new String[]{Strings.DEFAULT, "get", "post"}); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (attrName.equals("target")) { //$NON-NLS-1$
			attrDataMap.put(TYPE, ENUM);
			attrDataMap.put(ATTRIBUTEVALUES, new String[]{Strings.DEFAULT, "_blank", "_parent", "_self", "_top"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}else if (attrName.equals("rowHeader")) {  //$NON-NLS-1$
			attrDataMap.put(TYPE, ENUM);
			// Display labels and stored values share indexes, so the label at a position writes
			// the value at that position.
			attrDataMap.put(DISPLAYVALUES, BOOLEAN_CHOICES); 
			attrDataMap.put(ATTRIBUTEVALUES, BOOLEAN_CHOICES_VALUES); 
		} else {
			super.fillAttributeDataMap(node, attrName);
		}
	}
}
