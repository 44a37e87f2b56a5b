/*
 * Tag label that reports itself unselected and serves as its own model.
 */
package com.ibm.etools.webedit.common.attrview;

public class EditorNavigationItem extends AbstractTagLabel {
	public boolean isSelected() {
		return false;
	}
	public Object getModel() {
		return this;
	}
}
