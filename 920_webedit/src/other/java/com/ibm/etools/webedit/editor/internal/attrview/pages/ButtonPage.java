/*
 * Builds the main page for a BUTTON element in three sections: name and value, the type choice,
 * and a disabled check button. create places each section's pairs in a composite inside its
 * container and registers all four pairs. It then aligns the containers, their section labels and
 * two pair labels. dispose calls the inherited dispose first, then releases containers and pairs
 * in turn and nulls each field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.ButtonTypePair;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ButtonPage extends HTMLPage {
	private AVSeparatedContainer nameValueContainer;
	private AVSeparatedContainer buttonTypeContainer;
	private AVContainer checkBoxContainer;

	private StringPair namePair;
	private CSStringPair valuePair;
	private ButtonTypePair buttonTypePair;
	private CheckButtonPair checkButtonPair;

	public ButtonPage() {
		super(ResourceHandler._UI_BP_0);
	}
	protected void create() {
		tagNames = new String[] { "BUTTON" }; //$NON-NLS-1$

		nameValueContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_BP_1, true);
		Composite composite = createComposite(nameValueContainer.getContainer(), 2, true);
		namePair = new StringPair(this, tagNames, "name", composite, ResourceHandler._UI_BP_2); //$NON-NLS-1$
		// value is edited through a CSStringPair, while name uses a plain StringPair.
		valuePair = new CSStringPair(this, tagNames, "value", composite, ResourceHandler._UI_BP_3); //$NON-NLS-1$

		buttonTypeContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_BP_4, true);
		composite = createComposite(buttonTypeContainer.getContainer(), 1, true);
		// The type pair is given a null label; the container above carries the section title.
		buttonTypePair = new ButtonTypePair(this, tagNames, "type", composite, null); //$NON-NLS-1$

		checkBoxContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_BP_5, true);
		composite = createComposite(checkBoxContainer.getContainer(), 1, true);
		// disabled is a boolean attribute, so it is edited with a check button in its own section.
		checkButtonPair = new CheckButtonPair(this, tagNames, "disabled", composite, ResourceHandler._UI_BP_6); //$NON-NLS-1$

		addPairComponent(namePair);
		addPairComponent(valuePair);
		addPairComponent(buttonTypePair);
		addPairComponent(checkButtonPair);

		alignWidth(new AVContainer[] { nameValueContainer, buttonTypeContainer, checkBoxContainer });
		// The titles of all three sections are aligned as one group, and the next line aligns the
		// type and disabled pair labels.
		alignWidth(new Control[] { nameValueContainer.getLabel(), buttonTypeContainer.getLabel(), checkBoxContainer.getLabel() });
		alignWidth(new Control[] { buttonTypePair.getLabel(), checkButtonPair.getLabel() });
	}
	public void dispose() {
		super.dispose();

		// Containers are released before pairs; each field is nulled right after its dispose.
		dispose(nameValueContainer); nameValueContainer = null;
		dispose(buttonTypeContainer); buttonTypeContainer = null;
		dispose(checkBoxContainer); checkBoxContainer = null;
		dispose(namePair); namePair = null;
		dispose(valuePair); valuePair = null;
		dispose(buttonTypePair); buttonTypePair = null;
		dispose(checkButtonPair); checkButtonPair = null;
	}
}
