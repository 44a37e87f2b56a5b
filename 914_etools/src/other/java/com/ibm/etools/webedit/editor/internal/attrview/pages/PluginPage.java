/*
 * Attribute page for EMBED elements, in four groups: source file, alignment, size and spacing.
 * create sets the tag list, builds each group's container and pairs, registers the pairs and lines
 * up widths. dispose releases every container and pair and nulls each field. Value changes are
 * left entirely to the inherited HTMLPage handling.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.AlignPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.LeftRightPair;
import com.ibm.etools.webedit.common.attrview.pairs.LengthPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AllFilesPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class PluginPage extends HTMLPage {
	private AVSeparatedContainer pluginContainer;
	private AVSeparatedContainer alignmentContainer;
	private AVSeparatedContainer sizeContainer;
	private AVContainer spacingContainer;

	private AllFilesPair objectPair;
	private AlignPair alignPair;
	private LeftRightPair textFlowPair;
	private LengthPair widthPair;
	private LengthPair heightPair;
	private NumberSuffixPair horizontalPair;
	private NumberSuffixPair verticalPair;

	/**
	 * constructor
	 */
	public PluginPage() {
		super(ResourceHandler._UI_PLP_0);
	}

	protected void create() {
		// Set here rather than in the constructor; it must be assigned before any pair below is
		// built, because each pair receives this array.
		tagNames = new String[] {"EMBED"}; //$NON-NLS-1$

		/*--- Object ---*/
		pluginContainer = new AVSeparatedContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		// A long single-column composite, so the source field gets the full width.
		Composite composite = createCompositeLong(pluginContainer.getContainer(), 1);
		objectPair = new AllFilesPair(this, tagNames, "src", composite, ResourceHandler._UI_PLP_1); //$NON-NLS-1$
	
		/*--- Alignment ---*/
		alignmentContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_PLP_2);
		composite = createComposite(alignmentContainer.getContainer(), 2);
		// This pair and the text-flow pair below both edit the same align attribute, each offering
		// its own set of values.
		alignPair = new AlignPair(this, tagNames, "align", composite, ResourceHandler._UI_PLP_3); //$NON-NLS-1$
		textFlowPair = new LeftRightPair(this, tagNames, "align", composite, ResourceHandler._UI_PLP_4, true); //$NON-NLS-1$
	
		/*--- Size ---*/
		sizeContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_PLP_5);
		composite = createComposite(sizeContainer.getContainer(), 2);
		widthPair = new LengthPair(this, tagNames, "width", composite, ResourceHandler._UI_PLP_6); //$NON-NLS-1$
		heightPair = new LengthPair(this, tagNames, "height", composite, ResourceHandler._UI_PLP_7); //$NON-NLS-1$
	
		/*--- Spacing ---*/
		spacingContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_PLP_8);
		composite = createComposite(spacingContainer.getContainer(), 2);
		// Each spacing pair takes two resource strings, a label and a second text passed after it.
		horizontalPair = new NumberSuffixPair(this, tagNames, "hspace", composite, ResourceHandler._UI_PLP_9, ResourceHandler._UI_PLP_10); //$NON-NLS-1$
		verticalPair = new NumberSuffixPair(this, tagNames, "vspace", composite, ResourceHandler._UI_PLP_11, ResourceHandler._UI_PLP_12); //$NON-NLS-1$
	
		// Only registered pairs take part in the page's data updates; all seven are added.
		addPairComponent(objectPair);
		addPairComponent(alignPair);
		addPairComponent(textFlowPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);
		
		alignWidth(new AVContainer[]{pluginContainer, alignmentContainer, sizeContainer, spacingContainer});
		// Pair widths are aligned in two groups: the five pairs here together, and heightPair with
		// verticalPair on the next line.
		alignWidth(new HTMLPair[]{objectPair,	alignPair, textFlowPair, widthPair, horizontalPair});
		alignWidth(new HTMLPair[]{heightPair, verticalPair});
	}
	public void dispose() {
		// Each container and pair is disposed and its field nulled straight away, so no disposed
		// widget stays reachable.
		super.dispose();
		dispose(pluginContainer); pluginContainer = null;
		dispose(objectPair); objectPair = null;
		dispose(alignmentContainer); alignmentContainer = null;
		dispose(alignPair); alignPair = null;
		dispose(textFlowPair); textFlowPair = null;
		dispose(sizeContainer); sizeContainer = null;
		dispose(widthPair); widthPair = null;
		dispose(heightPair); heightPair = null;
		dispose(spacingContainer); spacingContainer = null;
		dispose(horizontalPair); horizontalPair = null;
		dispose(verticalPair); verticalPair = null;
	}
}
