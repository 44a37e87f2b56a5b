/*
 * Builds the attribute page for a FRAME tag in three sections. The first holds src and name, the
 * second the noresize check button with the scrolling yes/no pair, and the third the marginwidth
 * and marginheight number pairs under a titled container. create() builds each container, its
 * two-column composite and the pairs, registers the six pairs with the HTMLPage base and aligns
 * labels across sections. dispose() releases the base, then the three containers and the six
 * pairs, nulling each field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.YesNoPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FrameSrcPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * フレーム要素
 */
public class FramePage extends HTMLPage {
	
	private AVSeparatedContainer frameContainer;
	private AVSeparatedContainer scrollContainer;
	private AVContainer marginsContainer;
	private StringPair frameNamePair;
	private CheckButtonPair checkButtonPair;
	private YesNoPair scrollAlignPair;
	private NumberSuffixPair horizontalPair;
	private NumberSuffixPair verticalPair;
	private FrameSrcPair frameSrcPair;

	public FramePage()	{
		super(ResourceHandler._UI_FrP_0);
	}

	protected void create() {
		tagNames = new String [] {"FRAME"}; //$NON-NLS-1$

		// フレーム
		frameContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite nameValueComposite = createComposite(frameContainer.getContainer(), 2, true);
		// Src and name share one composite, so they form one row.
		frameSrcPair = new FrameSrcPair(this, tagNames, "src", nameValueComposite, ResourceHandler._UI_FrP_2); //$NON-NLS-1$ //$NON-NLS-1$
		frameNamePair = new StringPair(this, tagNames, "name", nameValueComposite, ResourceHandler._UI_FrP_3); //$NON-NLS-1$ //$NON-NLS-1$

		// スクロール, リサイズ
		scrollContainer = new AVSeparatedContainer(this, getPageContainer(), null, false);
		Composite checkBoxComposite = createComposite(scrollContainer.getContainer(), 2, true);
		// Noresize is edited as a check button, while scrolling uses a YesNoPair.
		checkButtonPair = new CheckButtonPair(this, tagNames, "noresize", checkBoxComposite, ResourceHandler._UI_FrP_4); //$NON-NLS-1$ //$NON-NLS-1$
		scrollAlignPair = new YesNoPair(this, tagNames, "scrolling", checkBoxComposite, ResourceHandler._UI_FrP_5); //$NON-NLS-1$

		// 枠上の余白
		marginsContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_FrP_6, false);
		Composite marginsComposite = createComposite(marginsContainer.getContainer(), 2, false);
		// Each margin pair takes two resource strings, one more than the plain pairs on this page.
		horizontalPair = new NumberSuffixPair(this, tagNames, "marginwidth", marginsComposite, ResourceHandler._UI_FrP_7, ResourceHandler._UI_FrP_8); //$NON-NLS-1$ //$NON-NLS-1$
		verticalPair = new NumberSuffixPair(this, tagNames, "marginheight", marginsComposite, ResourceHandler._UI_FrP_9, ResourceHandler._UI_FrP_10); //$NON-NLS-1$ //$NON-NLS-1$

		addPairComponent(frameSrcPair);
		addPairComponent(frameNamePair);
		addPairComponent(checkButtonPair);
		addPairComponent(scrollAlignPair);
		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);

		// The first group aligns what opens each section: the src label and the titles of the
		// scroll and margin containers. The second aligns the labels in second position: name,
		// scrolling and marginheight.
		alignWidth(new Control[] {frameSrcPair.getLabel(), scrollContainer.getLabel(), marginsContainer.getLabel()});
		alignWidth(new Control[] {frameNamePair.getLabel(), scrollAlignPair.getLabel(), verticalPair.getLabel()});
	}

	public void dispose(){
		super.dispose();
		dispose(frameContainer);
		frameContainer = null;
		dispose(scrollContainer);
		scrollContainer = null;
		dispose(marginsContainer);
		marginsContainer = null;
		dispose(frameSrcPair);
		frameSrcPair = null;
		dispose(frameNamePair);
		frameNamePair = null;
		dispose(checkButtonPair);
		checkButtonPair = null;
		dispose(scrollAlignPair);
		scrollAlignPair = null;
		dispose(horizontalPair);
		horizontalPair = null;
		dispose(verticalPair);
		verticalPair = null;
	}
}
