/*
 * Attribute page for FONT elements: face and size sit together in a separated container, and color
 * sits in a second container with a color picker fed by HTMLColorProvider. All three pairs edit
 * the attribute they were built with, and every change goes through HTMLSimpleAttributeCommand.
 * create builds and registers the pairs; dispose releases pairs before containers.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FontFacePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FontSizePair;

import org.eclipse.swt.widgets.Composite;

/**
 * <font> Font page
 */
public class FontPage extends HTMLPage {
	private AVSeparatedContainer fontContainer;
	private AVContainer colorContainer;

	private FontSizePair sizePair;
	private ColorPair colorPair;
	private FontFacePair facePair;
	
	public FontPage() {
		super(ResourceHandler.getString("_UI_FonP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String tags[] = new String[] {"FONT"}; //$NON-NLS-1$
		
		fontContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		// line 1
		Composite cmp = createComposite(fontContainer.getContainer(), 2, true);
		facePair = new FontFacePair(this, tags, "face", cmp, ResourceHandler.getString("_UI_FonP_1"), true);
		// face and size are built in one shared composite, so they appear on the same row.
		sizePair = new FontSizePair(this, tags, "size", cmp, ResourceHandler.getString("_UI_FonP_2"),false);//$NON-NLS-1$
		
		colorContainer = new AVContainer(this, getPageContainer(), null, true);
		// A new color provider is made on each create call and handed only to the color pair.
		HTMLColorProvider p = new HTMLColorProvider();
		
		cmp = createComposite(colorContainer.getContainer(), 2, true);
		colorPair = new ColorPair(this, tags, "color", cmp, ResourceHandler.getString("_UI_FonP_3"), p);
		
		addPairComponent(facePair);
		addPairComponent(sizePair);
		addPairComponent(colorPair);
		
		// face and color start their rows, so aligning these two lines up the labels of both
		// containers.
		alignWidth(new HTMLPair[] {facePair, colorPair});
	}
	
	public void dispose() {
		// Pairs are released before their containers and every reference is cleared.
		super.dispose();

		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(sizePair);
		sizePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(colorPair);
		colorPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(facePair);
		facePair = null;
		AVPage.dispose(fontContainer);
		fontContainer = null;
		AVPage.dispose(colorContainer);
		colorContainer = null;
	}
	
	public void fireValueChange(AVData data) {
		// Each change is written as one attribute command for the changed data.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}


}
