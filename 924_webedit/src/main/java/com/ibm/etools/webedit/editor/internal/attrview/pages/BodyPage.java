/*
 * Builds the property page for BODY elements, with one section for the background and bgcolor
 * attributes and one for the text, link, vlink and alink attributes. create() builds two titled
 * separated containers and places each group of pairs in a composite inside one of them. It then
 * registers all six pairs with addPairComponent and aligns widths by column. dispose() reverses
 * this, and fireValueChange turns any edited value into an HTMLSimpleAttributeCommand for
 * launchCommand.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ImageFilePair;

import org.eclipse.swt.widgets.Composite;

public class BodyPage extends HTMLPage {

	private AVSeparatedContainer backgroundContainer;
	private AVSeparatedContainer colorContainer;

	private ImageFilePair backgroundPair;
	private ColorPair bgcolorPair;
	
	private ColorPair textPair;
	private ColorPair linkPair;
	private ColorPair alinkPair;
	private ColorPair vlinkPair;

	public BodyPage() {
		super(ResourceHandler.getString("_UI_BodP_0")); //$NON-NLS-1$
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#create()
	 */
	protected void create() {
		String tagNames[] = { "BODY" }; //$NON-NLS-1$
		// A single provider instance is shared by all five ColorPair fields of this page.
		HTMLColorProvider colorProvider = new HTMLColorProvider();

		// Both containers take a title from ResourceHandler, and their widths are aligned together
		// below.
		backgroundContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_BodP_1"), true); //$NON-NLS-1$
		Composite composite = createComposite(backgroundContainer.getContainer(), 2, true);

		backgroundPair = new ImageFilePair(this, tagNames, "background", composite, ResourceHandler.getString("_UI_BodP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		bgcolorPair = new ColorPair(this, tagNames, "bgcolor", composite, ResourceHandler.getString("_UI_BodP_3"), colorProvider); //$NON-NLS-1$ //$NON-NLS-2$

		colorContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_BodP_4"), true); //$NON-NLS-1$
		composite = createComposite(colorContainer.getContainer(), 2, true);

		// Creation order inside this composite is text, link, vlink, alink. The left and right
		// arrays below take alternate pairs in this same order.
		textPair = new ColorPair(this, tagNames, "text", composite, ResourceHandler.getString("_UI_BodP_5"), colorProvider); //$NON-NLS-1$ //$NON-NLS-2$
		linkPair = new ColorPair(this, tagNames, "link", composite, ResourceHandler.getString("_UI_BodP_6"), colorProvider); //$NON-NLS-1$ //$NON-NLS-2$
		vlinkPair = new ColorPair(this, tagNames, "vlink", composite, ResourceHandler.getString("_UI_BodP_7"), colorProvider); //$NON-NLS-1$ //$NON-NLS-2$
		alinkPair = new ColorPair(this, tagNames, "alink", composite, ResourceHandler.getString("_UI_BodP_8"), colorProvider); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(backgroundPair);
		addPairComponent(bgcolorPair);
		addPairComponent(textPair);
		addPairComponent(linkPair);
		addPairComponent(vlinkPair);
		addPairComponent(alinkPair);

		// Matches the widths of the two containers first, then each column of pairs separately.
		AVSeparatedContainer[] labels = { backgroundContainer, colorContainer };
		alignWidth(labels);
		
		// The left array holds the first and third pairs created across the containers, and the
		// right array holds the second and fourth. This lines backgroundPair up with textPair and
		// vlinkPair, and bgcolorPair with linkPair and alinkPair.
		HTMLPair[] left = {backgroundPair, textPair, vlinkPair};
		alignWidth(left);
		HTMLPair[] right = {bgcolorPair, linkPair, alinkPair};
		alignWidth(right);
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#dispose()
	 */
	public void dispose() {
		// After the superclass disposal, each container is released before the pairs it holds, and
		// every field is set to null once disposed.
		super.dispose();
		AVPage.dispose(backgroundContainer);
		backgroundContainer = null;

		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(backgroundPair);
		backgroundPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(bgcolorPair);
		bgcolorPair = null;
		
		AVPage.dispose(colorContainer);
		colorContainer = null;

		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(textPair);
		textPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(linkPair);
		linkPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(vlinkPair);
		vlinkPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alinkPair);
		alinkPair = null;
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVPage#fireValueChange(com.ibm.etools.attrview.sdk.AVData)
	 */
	public void fireValueChange(AVData data) {
		// Any change, whichever of the six pairs it comes from, becomes the same
		// HTMLSimpleAttributeCommand built from the data and its node-list picker.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
