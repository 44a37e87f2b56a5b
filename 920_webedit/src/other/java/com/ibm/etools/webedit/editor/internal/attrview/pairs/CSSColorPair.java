/*
 * Edits one attribute of the given tags as a color through CSSColorData and a color menu part.
 * Both share the caller's color provider, and the part can be kept from stretching across its row.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVColorMenuPart;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.CSSColorData;

import org.eclipse.swt.widgets.Composite;

public class CSSColorPair	extends	HTMLStylePair {
	/**
	 * The same provider is handed to both the data and the part so the two work from one source of
	 * colors.
	 */
	private	AVColorProvider		colorProvider;
	private	boolean fill;

	public CSSColorPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVColorProvider colorProvider) {
		// The shorter constructor delegates with fill set to true.
		this(page, tagNames, attrName, parent, title, colorProvider, true);
	}

	public CSSColorPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVColorProvider colorProvider, boolean fill) {
		super(page, tagNames, attrName, parent, title);
		this.colorProvider = colorProvider;
		// Both fields are stored before createContents() because create() reads them.
		this.fill = fill;
		createContents();
	}

	protected void create()	{
		data = new CSSColorData(page, tagNames, attrName, colorProvider);
		part = new AVColorMenuPart(data, parent, title, colorProvider, true);
		// When fill is false, WidgetUtil turns off grabbing of excess horizontal space for the
		// part's container, so it does not widen with the row.
		if (!fill) WidgetUtil.setGrabExcessHorizontalSpace(part.getContainer(), false);
	}
}
