/*
 * Builds the attribute page for a BODY tag, which edits its background image and five colour
 * attributes. create lays out three containers, each holding a two-column composite of pairs that
 * are each bound to one BODY attribute. It then registers every pair with addPairComponent and
 * hands the containers and labels to alignWidth in groups. dispose runs the inherited dispose
 * first, then releases each container and pair and clears its field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.editor.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.attrview.pairs.ImageFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class BodyPage extends HTMLPage {
	private AVSeparatedContainer backgroundContainer;
	private AVContainer linkContainer;

	private ImageFilePair backgroundPair;
	private ColorPair bgcolorPair;
	private AVContainer colorContainer;
	private ColorPair textPair;
	private ColorPair linkPair;
	private ColorPair alinkPair;
	private ColorPair vlinkPair;

	public BodyPage() {
		super(ResourceHandler._UI_BodP_0);
	}
	protected void create() {
		// Every pair below receives this same array, so each of them edits an attribute of BODY
		// only.
		tagNames = new String[] { "BODY" }; //$NON-NLS-1$

		// One provider instance is shared by all five ColorPair objects created below.
		AVColorProvider colorProvider = new HTMLColorProvider();

		// The first section puts the background image file and bgcolor in one composite.
		backgroundContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_BodP_1, true);
		Composite composite = createComposite(backgroundContainer.getContainer(), 2, false);
		backgroundPair = new ImageFilePair(this, tagNames, "background", composite, ResourceHandler._UI_BodP_2); //$NON-NLS-1$
		bgcolorPair = new ColorPair(this, tagNames, "bgcolor", composite, ResourceHandler._UI_BodP_3, colorProvider, false); //$NON-NLS-1$

		colorContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_BodP_4, true);
		composite = createComposite(colorContainer.getContainer(), 2, false);
		textPair = new ColorPair(this, tagNames, "text", composite, ResourceHandler._UI_BodP_5, colorProvider, false); //$NON-NLS-1$
		linkPair = new ColorPair(this, tagNames, "link", composite, ResourceHandler._UI_BodP_6, colorProvider, false); //$NON-NLS-1$

		// This container gets an empty title string and holds the vlink and alink pairs.
		linkContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		composite = createComposite(linkContainer.getContainer(), 2, false);
		vlinkPair = new ColorPair(this, tagNames, "vlink", composite, ResourceHandler._UI_BodP_7, colorProvider, false); //$NON-NLS-1$
		alinkPair = new ColorPair(this, tagNames, "alink", composite, ResourceHandler._UI_BodP_8, colorProvider, false); //$NON-NLS-1$

		// Pairs are registered in their creation order: background, bgcolor, text, link, vlink,
		// alink.
		addPairComponent(backgroundPair);
		addPairComponent(bgcolorPair);
		addPairComponent(textPair);
		addPairComponent(linkPair);
		addPairComponent(vlinkPair);
		addPairComponent(alinkPair);

		alignWidth(new AVContainer[] { backgroundContainer, colorContainer, linkContainer });
		// Labels form two groups, background, text and vlink in one and link and alink in the
		// other; bgcolor's label is in neither.
		alignWidth(new Control[] { backgroundPair.getLabel(), textPair.getLabel(), vlinkPair.getLabel() });
		alignWidth(new Control[] { linkPair.getLabel(), alinkPair.getLabel() });
	}
	public void dispose() {
		super.dispose();

		// Each field is set to null right after its dispose call, so the page keeps no reference
		// to a released container or pair.
		dispose(backgroundContainer); backgroundContainer = null;
		dispose(linkContainer); linkContainer = null;
		dispose(colorContainer); colorContainer = null;
		dispose(backgroundPair); backgroundPair = null;
		dispose(bgcolorPair); bgcolorPair = null;
		dispose(textPair); textPair = null;
		dispose(linkPair); linkPair = null;
		dispose(vlinkPair); vlinkPair = null;
		dispose(alinkPair); alinkPair = null;
	}
}
