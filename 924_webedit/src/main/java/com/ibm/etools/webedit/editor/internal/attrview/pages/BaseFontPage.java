/*
 * Builds the property page for BASEFONT elements, exposing its face, size and color attributes as
 * editable pairs. create() lays out two containers on the page container, registers each pair with
 * addPairComponent and aligns label widths. dispose() releases the pairs and containers built
 * there. Every value change reported to fireValueChange becomes an HTMLSimpleAttributeCommand that
 * is passed to launchCommand.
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

public class BaseFontPage extends HTMLPage {

	private AVContainer colorContainer;
	private AVSeparatedContainer fontContainer;

	private FontSizePair sizePair;
	private ColorPair colorPair;
	private FontFacePair facePair;

	public BaseFontPage() {
		super(ResourceHandler.getString("_UI_BFP_0")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.editor.internal.attrview.pages.HTMLPage#create()
	 */
	protected void create() {
		// Each pair below receives this one-element list, which binds it to BASEFONT.
		String[] tagNames = {"BASEFONT"}; //$NON-NLS-1$

		// The font container is built without a title (null), and the face and size pairs share
		// the composite made inside it.
		fontContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite composite = createComposite(fontContainer.getContainer(), 2, true);

		facePair = new FontFacePair(this, tagNames, "face", composite, ResourceHandler.getString("_UI_BFP_1"), true); //$NON-NLS-1$ //$NON-NLS-2$
		sizePair = new FontSizePair(this, tagNames, "size", composite, ResourceHandler.getString("_UI_BFP_2"), false); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(facePair);
		addPairComponent(sizePair);

		HTMLColorProvider colorProvider = new HTMLColorProvider();

		colorContainer = new AVContainer(this, getPageContainer(), null, true);
		composite = createComposite(colorContainer.getContainer(), 2, true);

		colorPair = new ColorPair(this, tagNames, "color", composite, ResourceHandler.getString("_UI_BFP_4"), colorProvider); //$NON-NLS-1$ //$NON-NLS-2$
		addPairComponent(colorPair);
		
		// Face and color are the first pairs of the two containers, so aligning them lines the
		// pairs up across both containers.
		HTMLPair[] left = {facePair, colorPair};
		alignWidth(left);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#dispose()
	 */
	public void dispose() {
		// The superclass disposal runs first. Each pair and container is then disposed through the
		// static helpers and its field set to null, so the page keeps no reference after disposal.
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

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVPage#fireValueChange(com.ibm.etools.attrview.sdk.AVData)
	 */
	public void fireValueChange(AVData data) {
		// The picker is looked up for the given data when the change arrives and is wrapped with
		// that data in one command. No pair is filtered out here.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
