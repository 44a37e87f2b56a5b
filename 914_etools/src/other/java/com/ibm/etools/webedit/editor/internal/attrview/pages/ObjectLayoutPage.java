/*
 * Builds the layout attribute page for OBJECT elements in three labelled groups: alignment and
 * text flow, width and height, and horizontal and vertical spacing. For each group, create makes a
 * container and a two-column composite and puts two pairs in it. It then registers the six pairs,
 * but not the containers, and aligns widths across the groups. dispose releases every container
 * and pair and clears each field so the page holds no references to them.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.AlignPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.LeftRightPair;
import com.ibm.etools.webedit.common.attrview.pairs.LengthPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class ObjectLayoutPage extends HTMLPage {
	private AVSeparatedContainer objectContainer;
	private AlignPair alignPair;
	private LeftRightPair textFlowPair;
	private AVSeparatedContainer sizeContainer;
	private LengthPair widthPair;
	private LengthPair heightPair;
	private AVContainer spacingContainer;
	private NumberSuffixPair horizontalPair;
	private NumberSuffixPair verticalPair;

	public
	ObjectLayoutPage() {
		super(ResourceHandler._UI_OLP_0);
	}

	/* (non Javadoc)
	 * @see AVPage#create()
	 */
	protected void
	create() {
		tagNames = new String[] {"OBJECT"};

		objectContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_OLP_11, true);
		Composite composite = createComposite(objectContainer.getContainer(), 2);
		alignPair = new AlignPair(this, tagNames, "align", composite, ResourceHandler._UI_OLP_1);
		// This is given the same attribute name, "align", as alignPair, so two controls on the
		// page are bound to one attribute of the element.
		textFlowPair = new LeftRightPair(this, tagNames, "align", composite, ResourceHandler._UI_OLP_2, true);

		sizeContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_OLP_3, true);
		composite = createComposite(sizeContainer.getContainer(), 2);
		widthPair = new LengthPair(this, tagNames, "width", composite, ResourceHandler._UI_OLP_4);
		heightPair = new LengthPair(this, tagNames, "height", composite, ResourceHandler._UI_OLP_5);

		spacingContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_OLP_6, true);
		composite = createComposite(spacingContainer.getContainer(), 2);
		// NumberSuffixPair takes a second resource string after its label, and each spacing pair
		// gets its own pair of strings. They are bound to hspace and vspace.
		horizontalPair = new NumberSuffixPair(this, tagNames, "hspace", composite, ResourceHandler._UI_OLP_7, ResourceHandler._UI_OLP_8);
		verticalPair = new NumberSuffixPair(this, tagNames, "vspace", composite, ResourceHandler._UI_OLP_9, ResourceHandler._UI_OLP_10);

		addPairComponent(alignPair);
		addPairComponent(textFlowPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);

		// The three containers are aligned together, and the next two calls align the pairs by
		// their position in each group.
		alignWidth(new AVContainer[] {
			objectContainer,
			sizeContainer,
			spacingContainer
		});

		// These are the first pair of each group: align, width and horizontal spacing.
		alignWidth(new HTMLPair[] {
			alignPair,
			widthPair,
			horizontalPair
		});

		// These are the remaining pairs: height, vertical spacing and the text flow pair from the
		// first group.
		alignWidth(new HTMLPair[] {
			heightPair,
			verticalPair,
			textFlowPair
		});
	}

	/* (non Javadoc)
	 * @see AVPage#dispose()
	 */
	@Override
	public void
	dispose() {
		// The superclass is disposed first, then each container is disposed before the pairs it
		// holds, and each field is nulled.
		super.dispose();

		dispose(objectContainer);
		objectContainer = null;

		dispose(alignPair);
		alignPair = null;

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
