/*
 * Builds the attribute page for radio-button INPUT elements: a group name field, a value field,
 * and checked, disabled and readonly check boxes, each bound to one attribute of the selected
 * INPUT tags. create lays out three containers on the page container and puts pairs in each. It
 * registers all five pairs with addPairComponent, then aligns the container widths and the label
 * widths so the sections line up. dispose releases the superclass state first, then each container
 * and pair, and nulls every field so the page keeps no widget references afterwards.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.RadioButtonNamePair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class RadioButtonPage extends HTMLElementPage {

	private AVSeparatedContainer valueContainer;
	private AVContainer groupContainer;
	private AVContainer initialContainer;
	private RadioButtonNamePair namePair;
	private CheckButtonPair selectedPair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair readonlyPair;
	private StringPair intialValuePair;

	/**
	 * Constructor for RadioButtonPage.
	 */
	public RadioButtonPage() {
		super(ResourceHandler._UI_RBP_0); 
		// The tag filter is set in the constructor, before create runs, because every pair built
		// in create is handed this same array.
		tagNames = new String[]{"INPUT"}; //$NON-NLS-1$
	}

	/**
	 * Each container is built before the composite and pair that live inside it. alignWidth comes
	 * last because it reads labels that exist only once every pair has been created.
	 */
	protected void create() {
		/* group name */
		groupContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite groupComposite = createCompositeLong(groupContainer.getContainer(), 1);
		namePair = new RadioButtonNamePair(this, tagNames, "name", groupComposite, ResourceHandler._UI_RBP_1); //$NON-NLS-1$ 
		
		/* value */
		valueContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite valueComposite = createCompositeLong(valueContainer.getContainer(), 1);
		intialValuePair = new StringPair(this, tagNames, "value", valueComposite, ResourceHandler._UI_RBP_2); //$NON-NLS-1$

		/* initialize */
		initialContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_RBP_3); 
		Composite initialComposite = createComposite(initialContainer.getContainer(), 3);
		selectedPair = new CheckButtonPair(this, tagNames, "checked", initialComposite, ResourceHandler._UI_RBP_4); //$NON-NLS-1$
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", initialComposite, ResourceHandler._UI_RBP_5); //$NON-NLS-1$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", initialComposite, ResourceHandler._UI_RBP_6); //$NON-NLS-1$

		// All five pairs built above are registered with the page, in the order they are shown.
		addPairComponent(namePair);
		addPairComponent(intialValuePair);
		addPairComponent(selectedPair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);

		alignWidth(new AVContainer[] { groupContainer, valueContainer, initialContainer});
		// Lines up the name and value labels with the heading of the initial-state container, so
		// all three sections start at the same column.
		alignWidth(new Control[] { namePair.getLabel(), intialValuePair.getLabel(), initialContainer.getLabel()});
	}



	public void dispose() {
		super.dispose();
		dispose(groupContainer);
		groupContainer = null;
		dispose(valueContainer);
		valueContainer = null;
		dispose(initialContainer);
		initialContainer = null;
		dispose(namePair);
		namePair = null;
		dispose(intialValuePair);
		intialValuePair = null;
		dispose(selectedPair);
		selectedPair = null;
		dispose(disabledPair);
		disabledPair = null;
		dispose(readonlyPair);
		readonlyPair = null;
	}


}
