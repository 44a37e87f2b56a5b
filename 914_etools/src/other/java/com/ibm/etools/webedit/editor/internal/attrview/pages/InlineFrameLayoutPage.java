/*
 * Builds the layout page for IFRAME elements: alignment with text flow, scrolling, width and
 * height, frame border, and margin width and height. create() builds each group as a container
 * with a composite holding its pairs, each pair bound to one attribute of the element. It then
 * registers the pairs and aligns label and pair widths across groups. Value changes are handled by
 * the inherited HTMLPage code, as no fireValueChange override exists here. dispose() releases each
 * container and pair and nulls its field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.AlignPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.LeftRightPair;
import com.ibm.etools.webedit.common.attrview.pairs.LengthPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.pairs.YesNoPair;
import com.ibm.etools.webedit.common.attrview.pairs.ZeroOnePair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class InlineFrameLayoutPage extends HTMLPage {
	private AlignPair alignmentPair;
	private LeftRightPair textflowPair;
	
	private YesNoPair typePair;

	private AVContainer sizeContainer;
	private AVSeparatedContainer borderContainer;
	private AVSeparatedContainer scrollContainer;
	private AVContainer alignContainer;
	
	private LengthPair widthPair;
	private LengthPair heightPair;
	private ZeroOnePair borderPair;
	
	private AVContainer marginContainer;
	private NumberSuffixPair horizontalPair;
	private NumberSuffixPair verticalPair;
/**
 * InlineFrameLayoutPage constructor comment.
 */
public InlineFrameLayoutPage() {
	super(ResourceHandler._UI_IFLP_0); 
}

protected void create() {
	// Set first because every pair below takes this array.
	tagNames = new String[]{"IFRAME"};

	/* alignment pair */
	alignContainer= new AVContainer(this, getPageContainer(), ResourceHandler._UI_IFLP_13);

	Composite composite= createComposite(alignContainer.getContainer(), 2);
	alignmentPair= new AlignPair(this, tagNames, "align", composite, ResourceHandler._UI_IFLP_1);
	// Shares the align attribute with alignmentPair, so both controls edit one value.
	textflowPair= new LeftRightPair(this, tagNames, "align", composite, ResourceHandler._UI_IFLP_2, true);
	
	/* scroll pair */
	scrollContainer= new AVSeparatedContainer(this, getPageContainer(), "");

	// The scroll group gets a one-column composite holding only the scrolling pair.
	composite= createComposite(scrollContainer.getContainer(), 1);
	typePair= new YesNoPair(this, tagNames, "scrolling", composite, ResourceHandler._UI_IFLP_3);
	
	/* size pair */
	sizeContainer= new AVContainer(this, getPageContainer(), ResourceHandler._UI_IFLP_14);

	composite= createComposite(sizeContainer.getContainer(), 2);
	widthPair= new LengthPair(this, tagNames, "width", composite, ResourceHandler._UI_IFLP_5);
	heightPair= new LengthPair(this, tagNames, "height", composite, ResourceHandler._UI_IFLP_6);

	/* border pair */
	borderContainer= new AVSeparatedContainer(this, getPageContainer(), "");

	composite= createComposite(borderContainer.getContainer(), 1);
	// frameborder is edited through a ZeroOnePair in its own one-column group.
	borderPair= new ZeroOnePair(this, tagNames, "frameborder", composite, ResourceHandler._UI_IFLP_7);

	/* margin pair */	
	marginContainer= new AVContainer(this, getPageContainer(), ResourceHandler._UI_IFLP_8);

	composite= createComposite(marginContainer.getContainer(), 2);
	// marginwidth and marginheight sit side by side in a two-column composite, each with its own
	// label and suffix text.
	horizontalPair= new NumberSuffixPair(this, tagNames, "marginwidth", composite, ResourceHandler._UI_IFLP_9, ResourceHandler._UI_IFLP_10);
	verticalPair= new NumberSuffixPair(this, tagNames, "marginheight", composite, ResourceHandler._UI_IFLP_11, ResourceHandler._UI_IFLP_12);

	/* add page set */
	addPairComponent(alignmentPair);
	addPairComponent(textflowPair);
	addPairComponent(typePair);
	addPairComponent(widthPair);
	addPairComponent(heightPair);
	addPairComponent(borderPair);
	addPairComponent(horizontalPair);
	addPairComponent(verticalPair);

	// Gives the first labels of the alignment and scroll groups one width.
	alignWidth(new Control[]{alignmentPair.getLabel(), typePair.getLabel()});

	// Makes the five group labels equally wide so the groups line up.
	alignWidth(new Control[]{alignContainer.getLabel(), scrollContainer.getLabel(), sizeContainer.getLabel(), 
								borderContainer.getLabel(), marginContainer.getLabel()});

	// Aligns pairs by column: alignment, width and horizontal margin in the first; scrolling,
	// height and vertical margin in the second.
	alignWidth(new HTMLPair[]{alignmentPair, widthPair, horizontalPair});
	alignWidth(new HTMLPair[]{typePair, heightPair, verticalPair});
}

@Override
public void dispose() {
	// HTMLPage disposes first; then every container and pair from create() is disposed and its
	// field set to null.
	super.dispose();

	dispose(alignContainer);
	alignContainer= null;
	dispose(borderContainer);
	borderContainer= null;
	dispose(scrollContainer);
	scrollContainer= null;
	dispose(alignmentPair);
	alignmentPair= null;
	dispose(textflowPair);
	textflowPair= null;
	dispose(typePair);
	typePair= null;
	dispose(sizeContainer);
	sizeContainer= null;
	dispose(widthPair);
	widthPair= null;
	dispose(heightPair);
	heightPair= null;
	dispose(borderPair);
	borderPair= null;
	dispose(marginContainer);
	marginContainer= null;
	dispose(horizontalPair);
	horizontalPair= null;
	dispose(verticalPair);
	verticalPair= null;
}
}
