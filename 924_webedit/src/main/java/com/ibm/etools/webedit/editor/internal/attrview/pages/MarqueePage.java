/*
 * Builds the general page for MARQUEE elements: a title pair for the element's text, width and
 * height in pixels, and a background color chosen through an HTMLColorProvider. Title edits go
 * through a text-node command, and edits from every other pair go through a simple attribute
 * command. Labels are aligned in columns across the three containers.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.MarqueeTitlePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.PixelPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class MarqueePage extends HTMLPage {
	
	private AVSeparatedContainer titleContainer;
	private AVContainer sizeContainer;
	private AVContainer colorContainer;
	private MarqueeTitlePair titlePair;
	private PixelPair widthPair;
	private PixelPair heightPair;
	private ColorPair colorPair;

	public MarqueePage() {
		super(ResourceHandler.getString("_UI_MP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		
		String[] marqueeName={ "MARQUEE" }; //$NON-NLS-1$
		titleContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite comp = createComposite(titleContainer.getContainer(), 2, true);
		titlePair = new MarqueeTitlePair(this, marqueeName, comp, ResourceHandler.getString("_UI_MP_1")); //$NON-NLS-1$
		sizeContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_MP_2")); //$NON-NLS-1$
		Composite size = createComposite(sizeContainer.getContainer(), 2);
		widthPair = new PixelPair(this, marqueeName, "width", size, ResourceHandler.getString("_UI_MP_3")); //$NON-NLS-1$
		heightPair = new PixelPair(this, marqueeName, "height", size, ResourceHandler.getString("_UI_MP_4")); //$NON-NLS-1$
		
		addPairComponent(titlePair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		// The color provider is created each time the page is built and is handed only to the
		// color pair.
		HTMLColorProvider hcp = new HTMLColorProvider();
		colorContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_MP_5"), true); //$NON-NLS-1$
		Composite color = createComposite(colorContainer.getContainer(), 2, true);
		colorPair = new ColorPair(this, marqueeName, "bgcolor", color, ResourceHandler.getString("_UI_MP_6"), hcp); //$NON-NLS-1$
		addPairComponent(colorPair);
		// The title, size and color labels share the first column's width; the width and color
		// labels share the next, and the height label is aligned alone.
		alignWidth(new Control[]{titlePair.getLabel(), sizeContainer.getLabel(), colorContainer.getLabel()});
		alignWidth(new Control[]{widthPair.getLabel(), colorPair.getLabel()});
		alignWidth(new Control[]{heightPair.getLabel()});
		
	}
	
	/**
	 * Containers and pairs are disposed after the superclass, and each field is nulled so no
	 * disposed widget stays referenced.
	 */
	public void dispose() {
		super.dispose();
		AVPage.dispose(titleContainer);
		titleContainer = null;
		AVPage.dispose(sizeContainer);
		sizeContainer = null;
		AVPage.dispose(colorContainer);
		colorContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(titlePair);
		titlePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(widthPair);
		widthPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(heightPair);
		heightPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(colorPair);
		colorPair = null;
	}
	
	public void fireValueChange(AVData data) {
		// The title pair's data is matched by identity, and its value replaces the element's text
		// content instead of an attribute.
		if(data == titlePair.getData()) {
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
		}
		else {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}	
	

}
