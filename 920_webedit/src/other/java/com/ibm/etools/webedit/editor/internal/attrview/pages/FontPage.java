/*
 * Builds the attribute page for a FONT tag. The face and size pairs share a two-column composite
 * in a separated container, and a color pair sits alone in a second container. All three pairs are
 * registered with the HTMLPage base, and dispose() releases them and both containers and clears
 * the fields.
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

/**
 * フォント要素
 */
public class FontPage extends HTMLPage {

	private AVSeparatedContainer fontContainer;
	private AVContainer colorContainer;
	private FontSizePair sizePair;
	private ColorPair colorPair;
	private FontFacePair facePair;

	public FontPage()	{
		super(ResourceHandler._UI_FonP_0);
	}

	protected void create()	{
		tagNames = new String [] {"FONT"}; //$NON-NLS-1$
		fontContainer = new AVSeparatedContainer(this, getPageContainer(), null, false);
		Composite fontComposite = createComposite(fontContainer.getContainer(), 2, false);
		facePair = new FontFacePair(this, tagNames, "face", fontComposite, ResourceHandler._UI_FonP_1, false); //$NON-NLS-1$
		sizePair = new FontSizePair(this, tagNames, "size", fontComposite, ResourceHandler._UI_FonP_2, false); //$NON-NLS-1$
		colorContainer = new AVContainer(this, getPageContainer(), null, false);
		// A new HTMLColorProvider is made on each create() call and is given only to the color
		// pair.
		AVColorProvider colorProvider = new HTMLColorProvider();
		Composite colorComposite = createComposite(colorContainer.getContainer(), 1, false);
		colorPair = new ColorPair(this, tagNames, "color", colorComposite, ResourceHandler._UI_FonP_3, colorProvider, false); //$NON-NLS-1$

		addPairComponent(facePair);
		addPairComponent(sizePair);
		addPairComponent(colorPair);

		// Face and color each open their row, so aligning their labels lines up the first column
		// of both containers.
		alignWidth(new Control[] {facePair.getLabel(), colorPair.getLabel()});
	}

	public void dispose(){
		// Base disposal comes first, and the pairs are then disposed before the containers that
		// hold their composites.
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
