/*
 * Builds the BASEFONT page in two groups. A separated group holds face and size side by side, and
 * a second group holds a single color field backed by an HTML color provider. Face and color
 * labels are aligned, and dispose releases the pairs before the containers.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.FontFacePair;
import com.ibm.etools.webedit.common.attrview.pairs.FontSizePair;
import com.ibm.etools.webedit.editor.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class BaseFontPage extends HTMLPage {
	private AVContainer colorContainer;
	private AVSeparatedContainer fontContainer;
	private FontSizePair sizePair;
	private ColorPair colorPair;
	private FontFacePair facePair;

	public BaseFontPage() {
		super(ResourceHandler._UI_BFP_0);
	}

	protected void create() {
		tagNames = new String[]{"BASEFONT"};

		fontContainer = new AVSeparatedContainer(this, getPageContainer(), null, false);
		Composite c = createComposite(fontContainer.getContainer(), 2, false);
		facePair = new FontFacePair(this, tagNames, "face", c, ResourceHandler._UI_BFP_1, false);
		sizePair = new FontSizePair(this, tagNames, "size", c, ResourceHandler._UI_BFP_2, false);
		addPairComponent(facePair);
		addPairComponent(sizePair);

		// A new color provider is created for this page and passed only to colorPair.
		AVColorProvider ac = new HTMLColorProvider();
		colorContainer = new AVContainer(this, getPageContainer(), null, false);
		c = createComposite(colorContainer.getContainer(), 1, false);
		colorPair = new ColorPair(this, tagNames, "color", c, ResourceHandler._UI_BFP_4, ac, false);
		addPairComponent(colorPair);

		// Face and color labels both sit in the first column of their groups, so aligning them
		// lines the two groups up. The size label is not aligned with them.
		alignWidth(new Control[]{facePair.getLabel(), colorPair.getLabel()});
	}

	public void dispose() {
		// super.dispose runs first, then the three pairs, then the two containers, each field set
		// to null after it is released.
		super.dispose();
		dispose(sizePair);
		sizePair = null;
		dispose(colorPair);
		colorPair = null;
		dispose(facePair);
		facePair = null;

		dispose(fontContainer);
		fontContainer = null;
		dispose(colorContainer);
		colorContainer = null;
	}
}
