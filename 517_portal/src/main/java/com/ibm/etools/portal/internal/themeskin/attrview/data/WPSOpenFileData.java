/*
 * Select-style data whose choices are the file paths returned by ProjectUtil.getTasitIncluedFiles
 * for the current document's component. The list starts empty and is rebuilt on each update,
 * before the superclass update runs.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.portal.internal.themeskin.utils.ProjectUtil;
import com.ibm.etools.portal.internal.themeskin.utils.SSEModelUtil;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;
import com.ibm.etools.webedit.common.attrview.validator.NodeValidator;

public class WPSOpenFileData extends SelectData {
	
	public WPSOpenFileData(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname, null);
		removeValidator(NodeValidator.class);
		removeValidator(AttributeValidator.class);
		// Starts with no entries. The real list is filled only when update runs.
		AVValueItem[] items = new AVValueItem[0];
		setItems(items);
	}
	
	protected void update(AVSelection newSelection) {
		String[] files = ProjectUtil.getTasitIncluedFiles(SSEModelUtil.getComponent(getDocument()));
		AVValueItem[] items = new AVValueItem[files.length];
		for (int i = 0; i < files.length; ++i) {
			// Each path serves as both the label and the stored value.
			items[i] = new ValueItem(files[i], files[i]);
		}
		setItems(items);
		super.update(newSelection);
	}
}
