/*
 * Attribute pair that edits a color value through a color menu backed by the supplied
 * AVColorProvider. The constructor stores the provider and the fill flag before it calls
 * createContents, because create reads both. The same provider goes to CSSColorData and to
 * AVColorMenuPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVColorMenuPart;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.CSSColorData;

import org.eclipse.swt.widgets.Composite;

public class CSSColorPair extends HTMLStylePair {

	/**
	 * Shared by the data model and the menu part built in create.
	 */
	private AVColorProvider colorProvider;
	/**
	 * False stops the part's container from taking extra horizontal space.
	 */
	private boolean fill;
	/**
	 * constructor CSSColorPair.
	 * @param page
	 * @param tagNames
	 * @param attrName
	 * @param parent
	 * @param title
	 * @param colorProvider
	 */
	public CSSColorPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVColorProvider colorProvider) {
		// Omitting fill means fill is true, so the part keeps grabbing excess horizontal space.
		this(page, tagNames, attrName, parent, title, colorProvider, true);
	}

	public CSSColorPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVColorProvider colorProvider, boolean fill) {
		super(page, tagNames, attrName, parent, title);
		this.colorProvider = colorProvider;
		this.fill = fill;

		// Runs after both fields are set; create would otherwise see a null provider and a false
		// fill.
		createContents();
	}

	/**
	 * @see AVPair#create()
	 */
	protected void create() {
		data = new CSSColorData(page, tagNames, attrName, colorProvider);
		part = new AVColorMenuPart(data, parent, title, colorProvider, true);
		// With fill false, the container stops grabbing excess horizontal width and keeps its
		// natural size.
		if(!fill) {
			WidgetUtil.setGrabExcessHorizontalSpace(part.getContainer(), false);
		}
	}
}
