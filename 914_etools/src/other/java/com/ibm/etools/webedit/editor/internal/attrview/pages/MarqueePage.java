/*
 * Builds the attribute page for MARQUEE elements with three groups: the element's title text, its
 * width and height, and a background color chosen through an HTMLColorProvider. create builds the
 * containers and pairs and registers the four pairs, but not the containers, with
 * addPairComponent. dispose releases everything and clears the fields. fireValueChange sends edits
 * of the title pair to a text-node command and passes all other edits to the superclass, so create
 * must have run before it is called.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.LengthPair;
import com.ibm.etools.webedit.editor.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.MarqueeTitlePair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class MarqueePage extends HTMLPage {
	/**
	 * Created with a null label, unlike sizeContainer and colorContainer, which pass resource
	 * strings.
	 */
	private AVSeparatedContainer titleContainer;
	private AVContainer sizeContainer;
	private AVContainer colorContainer;
	private MarqueeTitlePair titlePair;
	private LengthPair widthPair;
	private LengthPair heightPair;
	private ColorPair colorPair;

	public
	MarqueePage() {
		super(ResourceHandler._UI_MP_0);
	}

	/* (non Javadoc)
	 * @see AVPage#create()
	 */
	protected void
	create() {
		// Every pair below receives this same array, so each one is bound to MARQUEE elements.
		tagNames = new String[]{"MARQUEE"};

		titleContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite composite = createCompositeLong(titleContainer.getContainer(), 1, true);
		titlePair = new MarqueeTitlePair(this, tagNames, composite, ResourceHandler._UI_MP_1);

		sizeContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_MP_2);
		// Two-column composite shared by the width and height pairs; the title and color
		// composites use one column.
		composite = createComposite(sizeContainer.getContainer(), 2);
		widthPair = new LengthPair(this, tagNames, "width", composite,
			ResourceHandler._UI_MP_3);
		heightPair = new LengthPair(this, tagNames, "height", composite,
			ResourceHandler._UI_MP_4);

		addPairComponent(titlePair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);

		AVColorProvider provider = new HTMLColorProvider();

		colorContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_MP_5, true);
		composite = createComposite(colorContainer.getContainer(), 1, true);
		colorPair = new ColorPair(this, tagNames, "bgcolor", composite, ResourceHandler._UI_MP_6, provider, false);

		addPairComponent(colorPair);

		// The first call aligns the title label with the labels of the two containers. The second
		// aligns the width and color labels, and the third passes the height label on its own.
		alignWidth(new Control[] {
			titlePair.getLabel(),
			sizeContainer.getLabel(),
			colorContainer.getLabel()
		});

		alignWidth(new Control[] {
			widthPair.getLabel(),
			colorPair.getLabel()
		});

		alignWidth(new Control[] {
			heightPair.getLabel()
		});
	}

	/* (non Javadoc)
	 * @see AVPage#dispose()
	 */
	@Override
	public void
	dispose() {
		// After this call every container and pair field is null, so fireValueChange, which
		// dereferences titlePair, must not run afterwards.
		super.dispose();

		dispose(titleContainer);
		titleContainer = null;

		dispose(sizeContainer);
		sizeContainer = null;

		dispose(colorContainer);
		colorContainer = null;

		dispose(titlePair);
		titlePair = null;

		dispose(widthPair);
		widthPair = null;

		dispose(heightPair);
		heightPair = null;

		dispose(colorPair);
		colorPair = null;
	}

	@Override
	public void
	fireValueChange(AVData data) {
		// This is a reference comparison, so only the data object owned by titlePair takes this
		// branch. That edit is launched as a ChangeTextNodeCommand built with the node list picker
		// for that data; everything else goes through super.fireValueChange.
		if (data == titlePair.getData()) {
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
		}

		else {
			super.fireValueChange(data);
		}
	}
}
