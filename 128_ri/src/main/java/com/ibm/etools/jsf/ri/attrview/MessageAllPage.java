package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.attrview.AllAttributesPage;

import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.widgets.Widget;
import org.w3c.dom.NodeList;

/**
 * Implementation of the "All" attribute view on the JSF Message entry. The list of IDs is from attribute "for" is generated
 * here.
 */

public class MessageAllPage extends AllAttributesPage {

	private String[] forList = null;

	/**
	 * Supplies the list of component IDs for the "for" attribute.
	 */
	protected boolean fillAttributeData(TableTreeItem item, String name) {
		// "for" is shown as an enumeration whose choices are the component ids collected in
		// update().
		if (name.equals("for")) {
			((Widget) item).setData("Type", "ENUM");
			((Widget) item).setData("ENUMValues", forList);
			return true;
		}

		return super.fillAttributeData(item, name);
	}

	/**
	 * Re-applies the enumeration data so the "for" combo shows the current id list.
	 */
	protected void updateComboList(TableTreeItem item) {
		if (item.getText().equals("for")) {
			((Widget) item).setData("Type", "ENUM");
			((Widget) item).setData("ENUMValues", forList);
		}
	}

	public void update(NodeList list) {
		// The id list is refreshed before the base update fills the attribute rows that read it.
		forList = FindNodeUtil.findComponentIdList(list);
		super.update(list);
	}

}
