/*
 * Edits a color attribute through an AVColorMenuPart backed by ColorData, and both share one color
 * provider. The fill flag only decides whether the part's container stretches to take spare
 * horizontal width.
 */
package com.ibm.etools.webedit.editor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVColorMenuPart;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.attrview.data.ColorData;

import org.eclipse.swt.widgets.Composite;

public class ColorPair extends HTMLStylePair {
	private AVColorProvider colorProvider;
	private boolean fill;

	public ColorPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVColorProvider colorProvider) {
		this(page, tagNames, attrName, parent, title, colorProvider, true);
	}

	public ColorPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVColorProvider colorProvider, boolean fill) {
		super(page, tagNames, attrName, parent, title);

		// create() reads both fields, so they are assigned before createContents() rather than
		// after it.
		this.colorProvider = colorProvider;
		this.fill = fill;
		createContents();
	}

	protected void create() {
		data = new ColorData(page, tagNames, attrName, colorProvider);
		part = new AVColorMenuPart(data, parent, title, colorProvider, true);
		// The menu part is always built with true whatever fill holds; fill only controls whether
		// excess horizontal space is released afterwards, and the shorter constructor passes true,
		// so it never does that.
		if (!fill) {
			WidgetUtil.setGrabExcessHorizontalSpace(part.getContainer(), false);
		}
	}
}
