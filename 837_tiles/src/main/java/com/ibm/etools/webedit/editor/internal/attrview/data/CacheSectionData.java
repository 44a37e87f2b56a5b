package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;

/**
 * The section of an application cache manifest an entry goes to (CACHE, NETWORK or FALLBACK). It
 * is no attribute of the page: the choice stays until changed, and the section chosen before the
 * last change is kept so the entry can be moved out of it.
 */
public class CacheSectionData extends SelectData {
	private static final String[] SECTIONS = {"CACHE", "NETWORK", "FALLBACK"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private String oldSection;

	public CacheSectionData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null, false);
		AVValueItem[] items = new AVValueItem[SECTIONS.length];
		for (int i = 0; i < SECTIONS.length; i++)
			items[i] = new ValueItem(SECTIONS[i], SECTIONS[i], false);
		setItems(items);
		setValue(SECTIONS[0]);
		setValueSpecified(true);
		setValueUnique(true);
	}

	/** The section chosen before the last change, null before any change. */
	public String getOldSection() {
		return oldSection;
	}

	protected void update(AVSelection selection) {
	}

	public void fireValueChange(AVPart part) {
		if (part == null || part.getValue() == null || part.getValue().equals(getValue()))
			return;
		oldSection = getValue();
		setValue(part.getValue());
		page.fireValueChange(this);
	}
}
