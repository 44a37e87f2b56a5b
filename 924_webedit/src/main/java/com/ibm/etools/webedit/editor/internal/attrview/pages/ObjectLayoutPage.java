/*
 * Builds the layout page for OBJECT elements, with alignment, text flow, width, height, and
 * horizontal and vertical spacing. Every edit, whichever pair it comes from, becomes one
 * HTMLSimpleAttributeCommand for that pair's data. The alignment and text flow pairs both bind the
 * align attribute, so a change in either writes the same attribute.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AlignAllPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CheckButtonsPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.PixelPair;

import org.eclipse.swt.widgets.Composite;

public class ObjectLayoutPage extends HTMLPage {
	private AVContainer objectContainer;
	private AlignAllPair alignPair;
	private CheckButtonsPair textFlowPair;
	private AVContainer sizeContainer;
	private PixelPair widthPair;
	private PixelPair heightPair;
	private AVContainer spacingContainer;
	private NumberSuffixPair horizontalPair;
	private NumberSuffixPair verticalPair;

	public ObjectLayoutPage() {
		super(ResourceHandler.getString("_UI_OLP_0")); //$NON-NLS-1$
	}
	/**
	 * @see HTMLPage#create()
	 */
	protected void create() {
		// Every pair on this page is bound to OBJECT elements only.
		String[] objectName={ "OBJECT" }; //$NON-NLS-1$	
		objectContainer = new AVContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		Composite objectGroup = createComposite(objectContainer.getContainer(), 2);
		alignPair = new AlignAllPair(this, objectName, "align", objectGroup, ResourceHandler.getString("_UI_OLP_1")); //$NON-NLS-1$
		// Also bound to align, so it and alignPair read and write one attribute.
		textFlowPair = new CheckButtonsPair(this, objectName, "align", objectGroup, ResourceHandler.getString("_UI_OLP_2"), true); //$NON-NLS-1$
		sizeContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_OLP_3")); //$NON-NLS-1$
		Composite szGroup = createComposite(sizeContainer.getContainer(), 2);
		    
		widthPair = new PixelPair(this, objectName, "width", szGroup, ResourceHandler.getString("_UI_OLP_4")); //$NON-NLS-1$
		heightPair = new PixelPair(this, objectName, "height", szGroup, ResourceHandler.getString("_UI_OLP_5")); //$NON-NLS-1$
		spacingContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_OLP_6")); //$NON-NLS-1$
		Composite spgroup = createComposite(spacingContainer.getContainer(), 2);
		// Unlike the other pairs, the spacing pairs take a second resource string in addition to
		// the label.
		horizontalPair = new NumberSuffixPair(this, objectName, "hspace", spgroup, ResourceHandler.getString("_UI_OLP_7"), ResourceHandler.getString("_UI_OLP_8")); //$NON-NLS-1$ //$NON-NLS-2$
		verticalPair = new NumberSuffixPair(this, objectName, "vspace", spgroup, ResourceHandler.getString("_UI_OLP_9"), ResourceHandler.getString("_UI_OLP_10")); //$NON-NLS-1$ //$NON-NLS-2$
		    
		addPairComponent(alignPair);
		addPairComponent(textFlowPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);
		// The three containers share a width. The pairs are aligned in columns: align, width and
		// hspace in one, text flow alone, and height with vspace in another.
		alignWidth(new AVContainer[]{objectContainer, sizeContainer, spacingContainer});
		alignWidth(new HTMLPair[]{alignPair, widthPair, horizontalPair});
		alignWidth(new HTMLPair[]{textFlowPair});
		alignWidth(new HTMLPair[]{heightPair, verticalPair});
	}

	/**
	 * Each container and pair is disposed after the superclass, and its field is nulled.
	 */
	public void dispose() {
		super.dispose();
		AVPage.dispose(objectContainer);
		objectContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alignPair);
		alignPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(textFlowPair);
		textFlowPair = null;
		AVPage.dispose(sizeContainer);
		sizeContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(widthPair);
		widthPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(heightPair);
		heightPair = null;
		AVPage.dispose(spacingContainer);
		spacingContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(horizontalPair);
		horizontalPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(verticalPair);
		verticalPair = null;
	}

	/**
	 * No pair needs special handling, so each change maps straight to its own attribute.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}	
	
}
