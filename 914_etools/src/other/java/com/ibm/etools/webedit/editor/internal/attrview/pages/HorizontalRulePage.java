/*
 * Lays out the HR attributes in two stacked containers: align and size in the first, width and
 * noshade in the second. After all four pairs are registered, the two containers are given
 * matching widths, and so are the first pair of each container.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.HorizontalAlignPair;
import com.ibm.etools.webedit.common.attrview.pairs.LengthPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

/**
 * The attribute view page for the HTML <hr> tag.
 * 
 */
public class HorizontalRulePage extends HTMLElementPage {
	private AVContainer layoutContainer;
	private AVContainer sizeContainer;
	
	private HorizontalAlignPair alignPair; 
	private NumberSuffixPair sizePair; 
	private LengthPair widthPair; 
	private CheckButtonPair shadePair;

public HorizontalRulePage() {
	super(ResourceHandler._UI_HRP_0);
	// The tag names are set in the constructor, so they already exist when create passes them to
	// every pair.
	tagNames = new String[] { "HR" };

}
protected void create() {
	layoutContainer = new AVContainer(this, getPageContainer(), null, true);
	Composite sub = createComposite(layoutContainer.getContainer(), 1); 
	alignPair = new HorizontalAlignPair(this, tagNames, "align", sub,	ResourceHandler._UI_HRP_1, false);
	sizePair = new NumberSuffixPair(this, tagNames, "size", sub,	ResourceHandler._UI_HRP_2, ResourceHandler._UI_HRP_3);

	sizeContainer = new AVContainer(this, getPageContainer(), null, true);
	sub = createComposite(sizeContainer.getContainer(), 1);
	widthPair = new LengthPair(this, tagNames, "width", sub,	ResourceHandler._UI_HRP_4);
	shadePair = new CheckButtonPair(this, tagNames, "noshade", sub,	ResourceHandler._UI_HRP_5, true);

	addPairComponent(alignPair);
	addPairComponent(sizePair);
	addPairComponent(widthPair);
	addPairComponent(shadePair);
	// Matching the container widths keeps the two groups the same width on the page.
	alignWidth(new AVContainer[] { layoutContainer, sizeContainer });
	// The align and width pairs come first in their containers, so aligning them lines up the
	// labels of both groups.
	alignWidth(new HTMLPair[] { alignPair, widthPair });
}
/**
 * Superclass cleanup runs first, then each container and pair is disposed and its field nulled.
 */
public void dispose() {
	super.dispose();
	dispose(layoutContainer);
	layoutContainer = null;
	dispose(sizeContainer);
	sizeContainer = null;
	dispose(alignPair);
	alignPair = null;
	dispose(sizePair);
	sizePair = null;
	dispose(widthPair);
	widthPair = null;
	dispose(shadePair);
	shadePair = null;
}
}
