/*
 * Builds the attribute page for INPUT elements. create lays out four containers in order: name and
 * type, size and maxlength, the disabled and readonly flags, then the initial value. It registers
 * the seven pairs and gives the containers and their first-column labels matching widths. No value
 * change is intercepted and no picker is overridden, so edits follow the HTMLPage defaults.
 * dispose disposes and nulls each container and pair after the superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.InputTextTypePair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TextFieldPage extends HTMLPage {
	private AVSeparatedContainer nameContainer;
	private AVContainer valueContainer;
	private AVSeparatedContainer columnsContainer;
	private AVContainer initialContainer;
	private StringPair namePair;
	private InputTextTypePair inputTypePair;
	private	NumberPair maxLengthPair;
	/**
	 * colsPair edits the size attribute.
	 */
	private	NumberPair colsPair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair readonlyPair;
	/**
	 * intialValuePair edits the value attribute and sits in the last container.
	 */
	private StringPair intialValuePair;

	public TextFieldPage() {
		super(ResourceHandler._UI_TFP_0);
	}

	protected void create() {
		tagNames = new String[]{"INPUT"}; //$NON-NLS-1$

		// Name and type share a two-slot row; the name, size and value sections have null
		// headings.
		nameContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite composite = createComposite(nameContainer.getContainer(), 2, true);
		namePair = new StringPair(this, tagNames, "name", composite, ResourceHandler._UI_TFP_1); //$NON-NLS-1$
		inputTypePair = new InputTextTypePair(this, tagNames, "type", composite, ResourceHandler._UI_TFP_2); //$NON-NLS-1$

		columnsContainer = new AVSeparatedContainer(this, getPageContainer(), null);
		composite = createComposite(columnsContainer.getContainer(), 2);
		colsPair = new NumberPair(this, tagNames, "size", composite, ResourceHandler._UI_TFP_3); //$NON-NLS-1$
		maxLengthPair = new NumberPair(this, tagNames, "maxlength", composite, ResourceHandler._UI_TFP_4); //$NON-NLS-1$

		// The flags section has a heading, so its label rather than a pair label joins the
		// first-column width group.
		initialContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_TFP_5, true);
		composite = createComposite(initialContainer.getContainer(), 2);
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", composite, ResourceHandler._UI_TFP_6); //$NON-NLS-1$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", composite, ResourceHandler._UI_TFP_7); //$NON-NLS-1$

		// Created after the flags section, so it is added to the page container last even though
		// the field is declared second.
		valueContainer = new AVContainer(this, getPageContainer(), null, true);
		composite = createComposite(valueContainer.getContainer(), 2, true);
		intialValuePair = new StringPair(this, tagNames, "value", composite, ResourceHandler._UI_TFP_8); //$NON-NLS-1$

		addPairComponent(namePair);
		addPairComponent(inputTypePair);
		addPairComponent(colsPair);
		addPairComponent(maxLengthPair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);
		addPairComponent(intialValuePair);

		alignWidth(new AVContainer[]{nameContainer, columnsContainer, initialContainer, valueContainer});
		// First-column labels share a width across all four sections: name, size, the flags
		// heading and the initial value.
		alignWidth(new Control[]{namePair.getLabel(), colsPair.getLabel(), initialContainer.getLabel(), intialValuePair.getLabel()});
	}

	@Override
	public void dispose() {
		// Superclass disposal runs first; fields are then disposed and nulled, so the page must
		// not be used after this call.
		super.dispose();

		dispose(nameContainer);
		nameContainer = null;
		dispose(valueContainer);
		valueContainer = null;
		dispose(columnsContainer);
		columnsContainer = null;
		dispose(initialContainer);
		initialContainer = null;

		dispose(namePair);
		namePair = null;
		dispose(inputTypePair);
		inputTypePair = null;
		dispose(maxLengthPair);
		maxLengthPair = null;
		dispose(colsPair);
		colsPair = null;
		dispose(disabledPair);
		disabledPair = null;
		dispose(readonlyPair);
		readonlyPair = null;
		dispose(intialValuePair);
		intialValuePair = null;
	}
}
