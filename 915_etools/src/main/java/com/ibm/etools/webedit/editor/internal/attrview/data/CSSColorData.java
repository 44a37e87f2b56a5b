/*
 * Edits a color through an element's inline CSS rather than a plain attribute. Each update
 * rebuilds the choice list from the keyword values that the CSS content model lists for
 * background-color. It then reads the current value from the inline style of the first target
 * node. The attribute lookup supplies the target nodes and the specified and unique flags. The CSS
 * validator replaces the plain color validator, so input is checked as CSS.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueTester;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeValue;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.collector.AttributeCollector;
import com.ibm.etools.webedit.editor.internal.attrview.collector.SelectionTable;
import com.ibm.etools.webedit.editor.internal.attrview.validator.CSSColorValidator;
import com.ibm.etools.webedit.editor.internal.attrview.validator.ColorValidator;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Iterator;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.ElementCSSInlineStyle;

public class CSSColorData extends com.ibm.etools.webedit.editor.attrview.data.ColorData {
	public CSSColorData(AVPage page, String[] targetNodeNames, String attrName, AVColorProvider colorProvider) {
		super(page, targetNodeNames, attrName, colorProvider);

		// The plain color validator is removed and the CSS one is put at the front, so a CSS color
		// value is not judged by the plain color rules.
		removeValidator(ColorValidator.class);
		addValidatorFirst(new CSSColorValidator());
	}
	/**
	 * Because this returns null, update skips the collection step and goes straight to rebuilding
	 * the items.
	 */
	protected AttributeCollector getCollector() {
		return null;
	}	
	protected String getCSSValue(CSSPropertyContext css) {
		if (css == null)
			return null;
		return css.getBackgroundColor();
	}
	/**
	 * Any node that is not an element with an inline style fails a cast and yields null instead of
	 * throwing.
	 */
	protected static ICSSStyleDeclaration getCSSStyleDeclaration(Node node) {
		if (node == null)
			return null;
		try {
			Element element = (Element)node;
			return (ICSSStyleDeclaration)((ElementCSSInlineStyle)element).getStyle();
		} catch(ClassCastException e) {
			return null;
		}
	}
	protected CSSPropertyContext getCSSPropertyContext(Node node) {
		// The context is built even when the declaration is null.
		return new CSSPropertyContext(getCSSStyleDeclaration(node));
	}
	protected AVValueItem[] getInitItems() {
		SelectionTable table = new SelectionTable();
		
		PropCMProperty cm = PropCMProperty.getInstanceOf("background-color");
		for (Iterator it = cm.getValues().iterator(); it.hasNext(); ) {
			Object anObj = it.next();
			// Only string entries of the content model become items; a keyword k gets its label
			// from the resource key PropertyValue_k.
			if (anObj instanceof String) {
				String keyWord = anObj.toString();
				String labelString = ResourceHandler.getString("PropertyValue_" + keyWord);
				table.addItem(keyWord, labelString);
			}
		}
		if (table != null) {
			int count = table.getItemCount();
			if (count > 0) {
				AVValueItem[] items = new AVValueItem[count];
				for (int i = 0; i < count; i++) {
					// Items keep the table's order; each is titled with the label and stores the
					// keyword.
					items[i] = new ValueItem(table.getTitle(i), table.getValue(i), isIgnoreCase());
				}
				return items;
			}
		}
		// Returns null when the property lists no string keywords.
		return null;
	}
	protected void update(AVSelection selection) {
		if (selection != null && selection instanceof NodeSelection &&
			page != null && page instanceof HTMLPage) {
			AttributeCollector collector = getCollector();
			if (collector != null)
			{
				NodeListPicker picker = ((HTMLPage)page).getNodeListPicker(this);
				NodeList targetNodeList = picker.pickup((NodeSelection)selection);
				getCollector().collect(targetNodeList);
			}
			AVValueItem[] items = getInitItems();
			setItems(items);
		} // end if [NodeSelection]
		// Runs even for selections the branch above rejects; updateValue repeats the same check
		// and does nothing in that case.
		updateValue(selection);
	}
	protected void updateValue(AVSelection selection) {
		if (selection != null && selection instanceof NodeSelection &&
			page != null && page instanceof HTMLPage) {
			AttributeValue value = new AttributeValue((NodeSelection)selection, getAttributeName(), ((HTMLPage)page).getNodeListPicker(this),
				new AVValueTester() {
					public boolean test(String att, String val) {
						return CSSColorData.this.compareValue(att, val);
					}
				}
			);
			setTargetNodeList(value.getTargetNodeList());
			// Only the first target node's inline style decides the shown value, even when several
			// nodes are selected.
			CSSPropertyContext css = getCSSPropertyContext(value.getTargetNodeList().item(0));
			setValue(getCSSValue(css));
			setValueSpecified(value.isSpecified());
			setValueUnique(value.isUnique());
		} // end if [NodeSelection]
	}
}
