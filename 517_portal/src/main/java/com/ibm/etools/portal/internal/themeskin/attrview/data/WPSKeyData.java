/*
 * Select-style data whose choices are the keys of the resource bundle named in the selected
 * element's "bundle" attribute. On each selection change, update reads that attribute from the
 * first selected element and loads the keys through ResourceBundleUtil for the element's project.
 * It then replaces the list validator with one built from those keys and passes the selection on
 * to the superclass. The constructor installs a list validator with no values, because the keys
 * are known only once a node is selected.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValidator;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portal.internal.themeskin.attrview.validator.WPSListItemsValidator;
import com.ibm.etools.portal.internal.themeskin.utils.ResourceBundleUtil;
import com.ibm.etools.portal.internal.themeskin.utils.SSEModelUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.HTMLValidatorCollector;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WPSKeyData extends SelectData {

	public WPSKeyData(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname, null);
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		WPSListItemsValidator validator = new WPSListItemsValidator();
		addValidatorFirst(validator);
	}
	
	protected void update(AVSelection newSelection) {
		if (newSelection != null && newSelection instanceof NodeSelection && page != null && page instanceof HTMLPage) {
			NodeList nodes = ((NodeSelection) newSelection).getNodeList();
			// An empty selection, a first node that is not an element, or a missing project
			// returns early without calling super.update. The previous items and validator then
			// stay as they were.
			if (nodes.getLength() == 0) {
				return;
			}
			Node node = nodes.item(0);
			if (!(node instanceof Element)) {
				return;
			}
			IVirtualComponent component = SSEModelUtil.getComponent(((NodeSelection) newSelection).getDocument());
			IProject project = component.getProject();
			if (project == null) {
				return;
			}
			NamedNodeMap map = node.getAttributes();
			Node attrNode = map.getNamedItem("bundle");
			// When the element has no bundle attribute, the choice list is cleared to an empty
			// array.
			if (attrNode == null) {
				AVValueItem[] items = new AVValueItem[0];
				setItems(items);
			} else {
				String bundleName = attrNode.getNodeValue();
				if (bundleName != null) {
					// Each key serves as both the label and the stored value.
					String[] resources = ResourceBundleUtil.getKeys(bundleName, project);
					AVValueItem[] items = new AVValueItem[resources.length];
					for (int i = 0; i < resources.length; i++) {
						items[i] = new ValueItem(resources[i], resources[i]);
					}
					setItems(items);
					AVValidator validator = getValidator();
					// The old list validator is removed from the collector, and a new one holding
					// the current keys is put first. If the validator is not an
					// HTMLValidatorCollector, only the items change.
					if (validator instanceof HTMLValidatorCollector) {
						HTMLValidatorCollector collector = (HTMLValidatorCollector) validator;
						collector.remove(WPSListItemsValidator.class);
						// create a new WPSListItemsValidator with the new list of items
						WPSListItemsValidator _validator = new WPSListItemsValidator();
						_validator.setListValues(items);
						addValidatorFirst(_validator);
					}
				}
			}
		}
		// Reached on every path that did not return early, after the items are set, so the
		// superclass refreshes against the new choices.
		super.update(newSelection);
	}
	
}
