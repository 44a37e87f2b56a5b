/*
 * Builds a color pair: a TableColorData model and an AVColorMenuPart share the caller's
 * AVColorProvider, and the fill flag decides whether the part's container keeps its horizontal
 * grab.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVColorMenuPart;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.TableColorData;

import org.eclipse.swt.widgets.Composite;

public class TableColorPair extends HTMLStylePair {

	private AVColorProvider colorProvider;
	private boolean fill;

	/**
	 * Defaults fill to true, so create() skips the layout change.
	 */
	public TableColorPair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label, AVColorProvider colorProvider) {
		this(page, tagNames, styleColumn, parent, label, colorProvider, true);
	}

	public TableColorPair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label, AVColorProvider colorProvider, boolean fill) {
		super(page, tagNames, styleColumn, parent, label);

		// Both fields are set before createContents() so they hold the caller's values when
		// contents are built; create() reads both of them.
		this.colorProvider = colorProvider;
		this.fill = fill;

		createContents();
	}

	protected void create() {
		data = new TableColorData(page, tagNames, attrName, colorProvider);
		part = new AVColorMenuPart(data, parent, title, colorProvider, true);
		// Only when fill is false is grabbing excess horizontal space turned off on the part's
		// container; with fill true the container is left as AVColorMenuPart made it.
		if (!fill) {
			WidgetUtil.setGrabExcessHorizontalSpace(part.getContainer(), false);
		}
	}
}
