/*
 * Presents one fixed value of one CSS property as an on/off setting. updateData turns the setting
 * on, with an empty value, when the element's style declares the property with exactly that text.
 * Otherwise it turns the setting off with a null value. When the setting is on, the inherited
 * updateProperty writes the fixed value rather than the empty one.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class StyleFontData extends StylePropertyData implements AVBooleanComponent {

	/**
	 * Property text this setting stands for, returned by getPropertyValue for writing.
	 */
	private String value;

	public StyleFontData(AVPage page, String property, String value) {
		super(page, property);
		this.value = value;
	}
	
	protected String getPropertyValue() {
		return value;
	}

	public void fireValueChange(AVPart part) {
		setValue(part);
		page.fireValueChange(this);
	}				

	/**
	 *  選択範囲による更新は行わない。
	 */
	protected void update(AVSelection sel) {
	}
	public void updateData(IDOMNode node) {
		ICSSStyleDeclaration stmt = getStyleDeclaration(node);
		// Without a style declaration the value and its specified flag are left as they were.
		if (stmt != null) {
			ICSSStyleDeclItem item = stmt.getDeclItemNode(property);
			String v = (item != null) ? item.getCSSValueText() : null;
			// The comparison is exact and case-sensitive on the value text; a different value and
			// a missing declaration both give null.
			setValue((item != null && value.equals(v)) ? "" : null); //$NON-NLS-1$
			setValueSpecified(true);
		}
	}

	public boolean getBoolean() {
		if (getValue() != null) {
			return true;
		}
		else {
			return false;
		}
	}

}
