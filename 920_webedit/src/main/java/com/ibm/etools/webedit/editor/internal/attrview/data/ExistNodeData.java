package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Data object of AttrView page section.
 * Judge whether a specified descendants node exists from the target node.
 */
public class ExistNodeData extends AttributeData implements AVBooleanComponent {
	/**
	 * Null when the two-argument constructor is used; the child picker is then requested with null
	 * tag names.
	 */
	private String[] childTagNames;

	/**
	 * Constructor
	 * @param pg AVPage
	 * @param tagnames String[]
	 */
	public ExistNodeData(AVPage pg, String[] tagnames) {
		super(pg, tagnames, null);
	}

	/**
	 * Constructor
	 * @param pg AVPage
	 * @param tagnames String[]
	 * @param childtagnames String[]
	 */
	public ExistNodeData(AVPage pg, String[] tagnames, String[] childtagnames) {
		super(pg, tagnames, null);
		childTagNames = childtagnames;
	}

	/**
	 * True when at least one target node has a matching descendant.
	 */
	@Override
	public boolean getBoolean() {
		return (getValue() != null);
	}

	protected void update(AVSelection selection) {

		if (selection != null && selection instanceof NodeSelection) {
			if (page != null && page instanceof HTMLPage) {
				NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(this);
				NodeListPicker childPicker = ((HTMLPage) page).getNodeListPicker(childTagNames);
				// Without both pickers nothing is updated, so the previous value and state stay.
				if (picker != null && childPicker != null) {
					NodeList nl = picker.pickup((NodeSelection) selection);
					boolean specified = false;
					boolean unique = true;
					if (nl != null) {
						int len = nl.getLength();
						for (int i = 0; i < len; i++) {
							Node n = nl.item(i);
							if (n != null) {
								// Only a null result from the child picker counts as absent; an
								// empty list still counts as found.
								if (childPicker.pickup(n) != null) {
									specified = true;
								}
								else if (specified) {
									//existance of true node is already detected, and now is non true node, so it is not unique
									unique = false;
								}
							}
						}
					}

					// The empty string is only a presence marker read by getBoolean; null means no
					// descendant was found.
					setValue(specified ? "" : null); //$NON-NLS-1$
					setTargetNodeList(nl);
					setValueSpecified(specified);
					setValueUnique(unique);
				}
			}
		}
	}
}
