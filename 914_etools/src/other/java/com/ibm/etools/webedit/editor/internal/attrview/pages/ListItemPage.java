/*
 * Builds the property tab for LI list items, editing the item's type and value attributes. A
 * ListStyleData built on UL and OL is registered as a data component and handed to the type pair.
 * updateControl uses its value to disable the begin-number field when it reports UL.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.data.ListStyleData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ListTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.ListNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class ListItemPage extends HTMLElementPage {

	private ListStyleData listStyleData;

	private ListTypePair typePair;

	private NumberPair numPair;

	/**
	 * Constructor
	 */
	public ListItemPage() {
		super(ResourceHandler._UI_LIIP_0); // List Item 
		// LI is set in the constructor, while the UL and OL names used by listStyleData are local
		// to create.
		tagNames = new String[] { "LI"};
	}

	protected void create() {
		String[] listStyleTagNames = new String[] { "UL", "OL"};
		// create composite
		Composite comp = createComposite(1);

		// listStyle
		listStyleData = new ListStyleData(this, listStyleTagNames);

		// Item num
		typePair = new ListTypePair(this, tagNames, "type", comp, ResourceHandler._UI_LIIP_1, listStyleData); // List Item Num

		// Begin numPair
		numPair = new NumberPair(this, tagNames, "value", comp, ResourceHandler._UI_LIIP_2); // Begin Number

		// register
		addDataComponent(listStyleData);
		// listStyleData is registered with addDataComponent rather than as a pair, because it has
		// no control of its own and only feeds the type pair and updateControl.
		addPairComponent(typePair);
		addPairComponent(numPair);
		// Only the two pairs on this page are aligned, number first.
		alignWidth(new HTMLPair[] { numPair, typePair });
	}

	public void dispose() {
		// The data component is disposed like the pairs, after the base page.
		super.dispose();
		dispose(listStyleData);
		listStyleData = null;
		dispose(typePair);
		typePair = null;
		dispose(numPair);
		numPair = null;
	}

	/**
	 * ORG リスト要素を扱うために、このメソッドをoverrideする
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		// A new ListNodeListPicker is returned, built from the tag names passed in.
		return new ListNodeListPicker(tagNames);
	}

	public void updateControl() {
		super.updateControl();
		// Each level of the check guards against a missing data component or a null value before
		// the cast. Only a case-insensitive "UL" disables the value field, and any other value
		// leaves it to the base refresh.
		if (listStyleData != null) {
			if (listStyleData.getValue() != null) {
				if (((String)listStyleData.getValue()).equalsIgnoreCase("UL")) {
					numPair.setEnabled(false);
				}
			}
		}
	}
}
