/*
 * Offers a list of bean names drawn from the model that owns the selection. The first selected
 * node that belongs to a DOM model supplies the model, and its names become the selectable items.
 * Only then does the base update run, so it works with the fresh list.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.utils.BeanSettingsUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public 	class JSPUseBeanIdData extends SelectData {
	public JSPUseBeanIdData(AVPage page, String[] targetNodeNames, String attrName) {
		super(page, targetNodeNames, attrName, null, true, false);
	}
	private BeanSettingsUtil getBeanSettingsUtil(IDOMModel model) {
		// A new helper is made on every call; nothing is cached here between updates.
		return new BeanSettingsUtil(model);
	}
	protected AVValueItem[] getInitItems(IDOMModel model) {
		if (model != null) {
			BeanSettingsUtil util = getBeanSettingsUtil(model);
			String[] names = util.getNames();
			// Returns null, not an empty array, when the model has no names or no model was found.
			if (names != null && names.length > 0) {
				int count = names.length;
				AVValueItem[] items = new AVValueItem[count];
				for (int i = 0; i < count; i++) {
					items[i] = new ValueItem(names[i], names[i], isIgnoreCase());
				}
				return items;
			}
		}
		return null;
	}
	protected void update(AVSelection selection) {
		if (selection != null && selection instanceof NodeSelection) {
			NodeList selectedNodeList = ((NodeSelection)selection).getNodeList();
			if (selectedNodeList != null) {
				int len = selectedNodeList.getLength();
				for(int i = 0; i < len; i++) {
					Node node = selectedNodeList.item(i);
					if (node != null && node instanceof IDOMNode) {
						IDOMModel model = ((IDOMNode)node).getModel();
						setItems(getInitItems(model));
						// Stops at the first model-backed node; later nodes are not consulted.
						break;
					}
				}
			}
		}
		super.update(selection);
	}
}
