/*
 * Caches the style items of the picked nodes so the attribute view can show them. On each update,
 * the page's picker turns a node selection into target nodes. The wrapped provider is then asked
 * for their styles, and the result is copied into a list that this object serves back through its
 * own provider method. The value is marked specified only when at least one style was found.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.NodeList;

public 	class AllStyleData extends AttributeData implements StyleItemProvider {
	/**
	 * Snapshot that setStyleList refills on every update and dispose empties.
	 */
	private List styleList = new ArrayList();
	private StyleItemProvider styleItemProvider;

	public AllStyleData(AVPage page, String[] targetNodeNames, StyleItemProvider provider) {
		super(page, targetNodeNames, null);
		
		styleItemProvider = provider;
	}
	
	public AllStyleData(AVPage page, StyleItemProvider provider) {
		this(page, null, provider);
	}
	
	public void dispose() {
		super.dispose();
		styleList.clear();
	}
	/**
	 * The argument is ignored; callers get the cached snapshot, or null rather than an empty array
	 * when nothing was collected.
	 */
	public Object[] getStyleItems(Object content) {
		return (styleList.size() > 0)? styleList.toArray(): null;
	}
	protected void setStyleList(NodeList targetNodeList) {
		styleList.clear();
		
		Object[] styles = styleItemProvider.getStyleItems(targetNodeList);
		if (styles != null && styles.length > 0) {
			styleList.addAll(Arrays.asList(styles));
		}
	}
	protected void update(AVSelection selection) {
		if (selection != null && selection instanceof NodeSelection &&
			page != null && page instanceof HTMLPage) {
			NodeListPicker picker = ((HTMLPage)page).getNodeListPicker(this);
			if (picker != null) {
				NodeList targetNodeList = picker.pickup((NodeSelection)selection);
				setTargetNodeList(targetNodeList);
				setStyleList(targetNodeList);
				
				// An empty string, not real style text, marks that styles exist; null marks that
				// there are none.
				boolean found = (styleList != null) && (styleList.size() > 0);
				setValue((found)?	"": null);
				setValueSpecified(found);
				setValueUnique(true);
			} // end if [picker != null]
		} // end if [NodeSelection]
	}
}
