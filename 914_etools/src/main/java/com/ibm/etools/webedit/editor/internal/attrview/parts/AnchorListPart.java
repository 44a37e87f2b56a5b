/*
 * A list part that fills its list from the display strings of its items, empties and resets itself
 * when there are no items, and ignores list selection.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVListPart;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;

import org.eclipse.swt.widgets.Composite;

/**
 * AnchorListPart
 */
public class AnchorListPart extends AVListPart {

	/**
	 * AnchorListPart
	 */
	public AnchorListPart(AVData data, Composite parent, String label) {
		this(data,parent,label,false);
	}
	/**
	 * AnchorListPart
	 */
	public AnchorListPart(AVData data, Composite parent, String label, boolean isMulti) {
		super(data,parent,label,isMulti);
	}
	/**
	 * A non-null item array replaces all list entries. A null array removes every entry and then
	 * calls reset().
	 */
	protected void update() {
		if(null != getItems()){
			list.setItems(AVValueItemUtil.getDisplayStrings(getItems()));
		}else{
			list.removeAll();
			reset();
		}
	}
	/**
	 * Empty, so selecting an entry triggers no action in this part.
	 */
	protected void handleListSelected() {}
}
