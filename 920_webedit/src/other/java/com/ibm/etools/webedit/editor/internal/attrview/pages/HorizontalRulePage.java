/*
 * Builds the attribute page for HR elements. A layout group holds alignment and size, and a size
 * group holds width and the noshade check box, each laid out in two columns. All four pairs are
 * registered, so their edits go through HTMLPage.fireValueChange, and alignWidth lines up the two
 * group titles and the first-column pairs across the groups. dispose() lets the superclass release
 * the style and class pairs first, then releases and clears each field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.HorizontalAlignPair;
import com.ibm.etools.webedit.common.attrview.pairs.LengthPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class HorizontalRulePage extends HTMLPage {

	private AVContainer layoutContainer;
	private AVContainer sizeContainer;
	private HorizontalAlignPair alignPair;
	private NumberSuffixPair sizePair;
	private LengthPair widthPair;
	private CheckButtonPair shadePair;

	public HorizontalRulePage() {
		super(ResourceHandler._UI_HRP_0);
	}

	protected void create() {
		// Must be set before the pairs are built, since each one receives it; HTMLPage.postCreate
		// also hands it to the style and class pairs.
		tagNames  = new String[] { "HR" }; //$NON-NLS-1$

		layoutContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_HRP_6, true);//$NON-NLS-1$
		Composite layoutComposite = createComposite(layoutContainer.getContainer(), 2);
		alignPair  = new HorizontalAlignPair(this, tagNames, "align", layoutComposite, ResourceHandler._UI_HRP_1, false);//$NON-NLS-1$
		sizePair   = new NumberSuffixPair(this, tagNames, "size", layoutComposite, ResourceHandler._UI_HRP_2, ResourceHandler._UI_HRP_3);//$NON-NLS-2$//$NON-NLS-1$

		sizeContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_HRP_7, true);//$NON-NLS-1$
		Composite sizeComposite = createComposite(sizeContainer.getContainer(), 2);
		widthPair  = new LengthPair(this, tagNames, "width", sizeComposite, ResourceHandler._UI_HRP_4);//$NON-NLS-1$
		shadePair  = new CheckButtonPair(this, tagNames, "noshade", sizeComposite, ResourceHandler._UI_HRP_5, true);//$NON-NLS-1$

		addPairComponent(alignPair);
		addPairComponent(sizePair);
		addPairComponent(widthPair);
		addPairComponent(shadePair);

		// Matching the container titles and the first pair in each group keeps both rows' columns
		// aligned.
		alignWidth(new AVContainer[] {
			layoutContainer,
			sizeContainer,
		});
		alignWidth(new HTMLPair[] {
			alignPair,
			widthPair,
		});
	}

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
