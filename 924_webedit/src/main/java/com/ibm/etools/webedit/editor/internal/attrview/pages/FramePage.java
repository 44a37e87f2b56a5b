/*
 * Attribute-view page for a FRAME element, laid out in three sections: src and name, then noresize
 * and scrolling, then marginwidth and marginheight inside a titled margins container. create
 * builds each section's container, fills a two-column composite with its pairs, registers all six
 * pairs and aligns label widths across the sections. Every edit becomes an
 * HTMLSimpleAttributeCommand. dispose releases the containers first and then the pairs, setting
 * each field to null.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FrameSrcPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ScrollAlignPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class FramePage extends HTMLPage
{
	private AVSeparatedContainer frameContainer;
	private AVSeparatedContainer scrollContainer;
	private AVContainer marginsContainer;

	private StringPair frameNamePair;
	private CheckButtonPair checkButtonPair;

	private ScrollAlignPair scrollAlignPair;
	private NumberSuffixPair horizontalPair;
	private NumberSuffixPair verticalPair;
	private FrameSrcPair frameSrcPair;

	public FramePage()
	{
		super(
						ResourceHandler
										.getString("_UI_FrP_0")); //$NON-NLS-1$
	}

	protected void create()
	{
		String nodes[] = { "FRAME" }; //$NON-NLS-1$
		// The first section is created with a null title, unlike the empty-string title of the
		// scroll section.
		frameContainer = new AVSeparatedContainer(this, getPageContainer(),
						null, true);
		
		Composite composite = createComposite(frameContainer
						.getContainer(), 2, true);
		// 'Frame' section border
		frameSrcPair = new FrameSrcPair(this, nodes, "src", composite, ResourceHandler //$NON-NLS-1$
						.getString("_UI_FrP_2")); //$NON-NLS-1$
		
		frameNamePair = new StringPair(this, nodes, "name", composite, //$NON-NLS-1$
						ResourceHandler.getString("_UI_FrP_3")); //$NON-NLS-1$

		// Second section; the noresize check button and the scrolling choice share one composite.
		scrollContainer = new AVSeparatedContainer(this,
						getPageContainer(), "", true); //$NON-NLS-1$
		composite = createComposite(scrollContainer.getContainer(), 2, true);

		// The noresize attribute is edited as a check button rather than as a text value.
		checkButtonPair = new CheckButtonPair(
						this,
						nodes,
						"noresize", composite, ResourceHandler.getString("_UI_FrP_4")); //$NON-NLS-1$ //$NON-NLS-2$

		scrollAlignPair = new ScrollAlignPair(this, nodes, "scrolling", composite, ResourceHandler.getString("_UI_FrP_5")); //$NON-NLS-1$ //$NON-NLS-2$

		// 'Margins' section border
		marginsContainer = new AVContainer(this, getPageContainer(), ResourceHandler
						.getString("_UI_FrP_6"), true); //$NON-NLS-1$
		composite = createComposite(marginsContainer.getContainer(),
						2, true);

		// The margin pairs take two resource strings after the attribute name, where the other
		// pairs on this page take one.
		horizontalPair = new NumberSuffixPair(this, nodes, "marginwidth", composite, //$NON-NLS-1$
						ResourceHandler.getString("_UI_FrP_7"), ResourceHandler.getString("_UI_FrP_8")); //$NON-NLS-1$ //$NON-NLS-2$

		verticalPair = new NumberSuffixPair(this, nodes, "marginheight", composite, //$NON-NLS-1$
						ResourceHandler.getString("_UI_FrP_9"), ResourceHandler.getString("_UI_FrP_10")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Registration follows the layout order, and each pair registered here is also disposed in
		// dispose.
		addPairComponent(frameSrcPair);		
		addPairComponent(frameNamePair);
		addPairComponent(checkButtonPair);
		addPairComponent(scrollAlignPair);
		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);

		// Label widths are aligned across sections so the columns line up: src with the scroll and
		// margins section labels, and name with scrolling and the vertical margin label.
		alignWidth(new Control[]{frameSrcPair.getLabel(), scrollContainer.getLabel(), marginsContainer.getLabel()});
		alignWidth(new Control[]{frameNamePair.getLabel(), scrollAlignPair.getLabel(), verticalPair.getLabel()});
	}
	
	/**
	 * super.dispose runs first, then the three containers, then the six pairs; each field is set
	 * to null after its dispose call so the page drops its references.
	 */
	public void dispose()
	{
		super.dispose();
		AVPage.dispose(frameContainer);
		frameContainer = null;
		AVPage.dispose(scrollContainer);
		scrollContainer = null;
		AVPage.dispose(marginsContainer);
		marginsContainer = null;
		
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(frameSrcPair);
		frameSrcPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(frameNamePair);
		frameNamePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(checkButtonPair);
		checkButtonPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(scrollAlignPair);
		scrollAlignPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(horizontalPair);
		horizontalPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(verticalPair);
		verticalPair = null;
		}
	
	/**
	 * All FRAME attributes here are simple attributes, so every change goes through one
	 * HTMLSimpleAttributeCommand with the node-list picker for that data.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data,getNodeListPicker(data)));
	}


}
