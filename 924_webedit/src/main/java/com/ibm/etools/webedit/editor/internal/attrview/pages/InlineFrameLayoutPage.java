/*
 * Builds the layout property page for IFRAME elements, with five sections: alignment and
 * scrolling, text flow, width and height, frame border, and margins. create fills each section
 * with pairs that are each bound to one attribute and registers every pair with the page. Any edit
 * a pair reports comes back through fireValueChange and becomes one simple attribute command.
 * dispose releases every container and pair that create stored, so create must have run first.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AlignAllPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CheckButtonsPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.PixelPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ScrollAlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ZeroOnePair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Page of Inline Frame Layout
 */
public class InlineFrameLayoutPage extends HTMLPage {

	//children of page
	private AlignAllPair alignmentPair;
	/**
	 * Bound to the same align attribute as alignmentPair, but shown as check buttons in a separate
	 * section and given a null label, so the section title is its only caption.
	 */
	private CheckButtonsPair textflowPair;
	private ScrollAlignPair typePair;

	/**
	 * Section containers whose labels are given one width at the end of create; each is disposed
	 * and cleared in dispose.
	 */
	private AVContainer sizeContainer;
	private AVSeparatedContainer borderContainer;
	private AVSeparatedContainer textflowContainer;
	private AVContainer alignContainer;
	private PixelPair widthPair;
	private PixelPair heightPair;
	private ZeroOnePair borderPair;
	private AVSeparatedContainer marginContainer;
	private NumberSuffixPair horizontalPair;
	private NumberSuffixPair verticalPair;

	/**
	 * constractor
	 */
	public InlineFrameLayoutPage() {
		super(ResourceHandler.getString("_UI_IFLP_0")); //$NON-NLS-1$
	}

	protected void create() {
		// Every pair on this page gets this same one-element array, so each is told the IFRAME
		// element name.
		String[] elements = new String[] { "IFRAME" }; //$NON-NLS-1$
		alignContainer = new AVContainer(this, getPageContainer(), "");
		// One two-column composite holds both the alignment and the scrolling pairs; this section
		// has an empty title, while the text flow and margin sections have titles.
		Composite align = createComposite(alignContainer.getContainer(), 2);
		alignmentPair = new AlignAllPair(this, elements, "align", align, ResourceHandler.getString("_UI_IFLP_1")); //$NON-NLS-1$ //$NON-NLS-2$

		typePair = new ScrollAlignPair(this, elements, "scrolling", align, ResourceHandler.getString("_UI_IFLP_3")); //$NON-NLS-1$ //$NON-NLS-2$

		textflowContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_IFLP_2")); //$NON-NLS-1$
		Composite textflow = createComposite(textflowContainer.getContainer(), 1);
		textflowPair = new CheckButtonsPair(this, elements, "align", textflow, null, true); //$NON-NLS-1$

		sizeContainer = new AVContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		Composite size = createComposite(sizeContainer.getContainer(), 2);
		widthPair = new PixelPair(this, elements, "width", size, ResourceHandler.getString("_UI_IFLP_5")); //$NON-NLS-1$ //$NON-NLS-2$
		heightPair = new PixelPair(this, elements, "height", size, ResourceHandler.getString("_UI_IFLP_6")); //$NON-NLS-1$ //$NON-NLS-2$

		borderContainer = new AVSeparatedContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		Composite drawborder = createComposite(borderContainer.getContainer(), 1);
		borderPair = new ZeroOnePair(this, elements, "frameborder", drawborder, ResourceHandler.getString("_UI_IFLP_7")); //$NON-NLS-1$ //$NON-NLS-2$

		marginContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_IFLP_8")); //$NON-NLS-1$
		Composite margin = createComposite(marginContainer.getContainer(), 2);
		horizontalPair = new NumberSuffixPair(this, elements, "marginwidth", margin, ResourceHandler.getString("_UI_IFLP_9"), ResourceHandler.getString("_UI_IFLP_10")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		verticalPair = new NumberSuffixPair(this, elements, "marginheight", margin, ResourceHandler.getString("_UI_IFLP_11"), ResourceHandler.getString("_UI_IFLP_12")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		// Every pair is registered here, and fireValueChange is the path by which their edits
		// return.
		addPairComponent(alignmentPair);
		addPairComponent(textflowPair);
		addPairComponent(typePair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(borderPair);
		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);

		// Align section title labels
		alignWidth(
			new Control[] {
				alignContainer.getLabel(),
				textflowContainer.getLabel(),
				sizeContainer.getLabel(),
				borderContainer.getLabel(),
				marginContainer.getLabel()});

		// Align pair's label
		alignWidth(new HTMLPair[] { alignmentPair, widthPair, horizontalPair });
		// In each two-column composite the first pair created is in the group above and the second
		// in this group, so alignment, width and horizontal share one label width and scrolling,
		// height and vertical share another.
		alignWidth(new HTMLPair[] { typePair, heightPair, verticalPair });
	}

	public void dispose() {
		// Base cleanup runs first; then each container and pair is disposed and its field set to
		// null, so the page keeps no reference to released widgets.
		super.dispose();

		// dispose containers
		AVPage.dispose(alignContainer);
		alignContainer = null;
		AVPage.dispose(borderContainer);
		borderContainer = null;
		AVPage.dispose(textflowContainer);
		textflowContainer = null;

		// dispose pairs
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alignmentPair);
		alignmentPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(textflowPair);
		textflowPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(typePair);
		typePair = null;
		AVPage.dispose(sizeContainer);
		sizeContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(widthPair);
		widthPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(heightPair);
		heightPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(borderPair);
		borderPair = null;
		AVPage.dispose(marginContainer);
		marginContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(horizontalPair);
		horizontalPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(verticalPair);
		verticalPair = null;
	}

	public void fireValueChange(AVData data) {
		// No pair needs special handling: whichever pair changed, its data and the node list
		// picker for that data form one HTMLSimpleAttributeCommand.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

}
