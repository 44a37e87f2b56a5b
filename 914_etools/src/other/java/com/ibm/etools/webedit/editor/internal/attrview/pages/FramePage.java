/*
 * Attribute page for FRAME elements with three sections: source and name in a two-column area, the
 * noresize check box and scrolling yes/no choice in a second area, and a titled margins section
 * with width and height number fields. It extends HTMLPage directly, so it has no id field. After
 * registering the six pairs, create gives groups of labels a common width so the sections line up.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.YesNoPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FrameSrcPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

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

	public FramePage() {
		super(ResourceHandler._UI_FrP_0); 
	}

	protected void create() {
		// tagNames is assigned here instead of in the constructor; every pair below reads it when
		// it is built, so this assignment must come first.
		tagNames = new String[]{"FRAME"}; 

		frameContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);

		Composite nameValueComposite = createComposite(frameContainer.getContainer(), 2, true); 

		frameSrcPair = new FrameSrcPair(this, tagNames, "src", nameValueComposite, ResourceHandler._UI_FrP_2); 

		frameNamePair = new StringPair(this, tagNames, "name", nameValueComposite, ResourceHandler._UI_FrP_3); 

		scrollContainer = new AVSeparatedContainer(this, getPageContainer(), null, false);  

		Composite checkBoxComposite = createComposite(scrollContainer.getContainer(), 2, true); 

		checkButtonPair = new CheckButtonPair(this, tagNames, "noresize", checkBoxComposite, ResourceHandler._UI_FrP_4); 
		scrollAlignPair = new YesNoPair(this, tagNames, "scrolling", checkBoxComposite, ResourceHandler._UI_FrP_5); 

		// Only this container gets a title from a resource string; the two separated containers
		// above pass null.
		marginsContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_FrP_6, false); 

		Composite marginsComposite = createComposite(marginsContainer.getContainer(), 2, false); 

		horizontalPair = new NumberSuffixPair(this, tagNames, "marginwidth", marginsComposite, ResourceHandler._UI_FrP_7, ResourceHandler._UI_FrP_8);  
		verticalPair = new NumberSuffixPair(this, tagNames, "marginheight", marginsComposite, ResourceHandler._UI_FrP_9, ResourceHandler._UI_FrP_10);  

		addPairComponent(frameSrcPair);
		addPairComponent(frameNamePair);
		addPairComponent(checkButtonPair);
		addPairComponent(scrollAlignPair);
		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);

		// The src label, scroll-section label and margins-section label share one width, and the
		// name, scrolling and margin-height labels share another, so the fields in the three
		// sections line up.
		alignWidth(new Control[]{frameSrcPair.getLabel(), scrollContainer.getLabel(), marginsContainer.getLabel()});
		alignWidth(new Control[]{frameNamePair.getLabel(), scrollAlignPair.getLabel(), verticalPair.getLabel()});

	}

	public void dispose() {

		// After the superclass, the three containers and six pairs are released and their fields
		// set to null.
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
