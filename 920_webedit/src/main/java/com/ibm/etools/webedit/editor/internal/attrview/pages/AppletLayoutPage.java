/*
 * Builds the layout page for APPLET elements. It has three titled groups, each a two-column
 * composite, holding alignment and text flow, width and height, and horizontal and vertical
 * spacing. All six pairs are registered with the page, and dispose releases the containers and
 * then the pairs.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.AlignPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.LeftRightPair;
import com.ibm.etools.webedit.common.attrview.pairs.LengthPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class AppletLayoutPage extends HTMLPage {
	private AVContainer alignContainer;
	private AlignPair alignmentPair;
	private LeftRightPair textFlowPair;

	private AVContainer sizeContainer;
	private LengthPair widthPair;
	private LengthPair heightPair;

	private AVContainer spacingContainer;
	private NumberSuffixPair horizontalPair;
	private NumberSuffixPair verticalPair;

	public AppletLayoutPage() {
		super(ResourceHandler._UI_ALP_0);
	}

	protected void create() {
		tagNames = new String[]{"APPLET"};

		alignContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_ALP_11);
		Composite c = createComposite(alignContainer.getContainer(), 2);
		alignmentPair = new AlignPair(this, tagNames, "align", c, ResourceHandler._UI_ALP_1);
		// Both this pair and alignmentPair are bound to the align attribute, so an edit through
		// either one changes the same value on the tag.
		textFlowPair = new LeftRightPair(this, tagNames, "align", c, ResourceHandler._UI_ALP_2, true);

		sizeContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_ALP_3);
		c = createComposite(sizeContainer.getContainer(), 2);
		widthPair = new LengthPair(this, tagNames, "width", c, ResourceHandler._UI_ALP_4);
		heightPair = new LengthPair(this, tagNames, "height", c, ResourceHandler._UI_ALP_5);

		spacingContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_ALP_6);
		c = createComposite(spacingContainer.getContainer(), 2);
		// hspace and vspace are each edited as a number with a suffix label taken from the second
		// resource string.
		horizontalPair = new NumberSuffixPair(this, tagNames, "hspace", c, ResourceHandler._UI_ALP_7, ResourceHandler._UI_ALP_8);
		verticalPair = new NumberSuffixPair(this, tagNames, "vspace", c, ResourceHandler._UI_ALP_9, ResourceHandler._UI_ALP_10);

		addPairComponent(alignmentPair);
		addPairComponent(textFlowPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);

		// The three group containers are aligned with one another. Then the pairs are aligned
		// column by column: alignment, width and horizontal spacing in the first column, and text
		// flow, height and vertical spacing in the second. This lines up the fields across all
		// three groups.
		alignWidth(new AVContainer[]{alignContainer, sizeContainer, spacingContainer});
		alignWidth(new HTMLPair[]{alignmentPair, widthPair, horizontalPair});
		alignWidth(new HTMLPair[]{textFlowPair, heightPair, verticalPair});
	}

	public void dispose() {
		super.dispose();
		dispose(alignContainer);
		alignContainer = null;
		dispose(sizeContainer);
		sizeContainer = null;
		dispose(spacingContainer);
		spacingContainer = null;

		// Each pair is disposed after the containers and its field set to null, so the page keeps
		// no widget references once disposed.
		dispose(alignmentPair);
		alignmentPair = null;
		dispose(textFlowPair);
		textFlowPair = null;

		dispose(sizeContainer);
		sizeContainer = null;
		dispose(widthPair);
		widthPair = null;
		dispose(heightPair);
		heightPair = null;

		dispose(spacingContainer);
		spacingContainer = null;
		dispose(horizontalPair);
		horizontalPair = null;
		dispose(verticalPair);
		verticalPair = null;
	}
}
