/*
 * Lays out the name, value, type and disabled attributes of a BUTTON element in three containers.
 * The first is separated and untitled, with name and value; the second is separated and titled,
 * for the type; the third is titled and holds a disabled check box. There is no fireValueChange
 * override, so every edit takes the HTMLElementPage path. Unlike most sibling pages, tagNames is
 * set in the constructor, so it is already in place when create builds the pairs.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.ButtonTypePair;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ButtonPage extends HTMLElementPage{
	private AVSeparatedContainer nameValueContainer;
	private AVSeparatedContainer buttonTypeContainer;
	private AVContainer checkBoxContainer;

	private StringPair namePair;
	private CSStringPair valuePair;
	private ButtonTypePair buttonTypePair;
	private CheckButtonPair checkButtonPair;	

	public ButtonPage(){
		super(ResourceHandler._UI_BP_0);
		// This runs after super returns, so the superclass constructor cannot see this value.
		tagNames = new String[]{"BUTTON"}; //$NON-NLS-1$
	}
	
	protected void create(){
		nameValueContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite nameValueComposite = createComposite(nameValueContainer.getContainer(), 2, true);
		
		namePair = new StringPair(this, tagNames, "name", nameValueComposite, ResourceHandler._UI_BP_2); //$NON-NLS-1$
		valuePair = new CSStringPair(this, tagNames, "value", nameValueComposite, ResourceHandler._UI_BP_3); //$NON-NLS-1$
		
		buttonTypeContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_BP_4, true);
		Composite buttonTypeComposite = createComposite(buttonTypeContainer.getContainer(), 1, true);
		
		// The type pair is given null as its own label, and the titled container around it
		// supplies the heading.
		buttonTypePair = new ButtonTypePair(this, tagNames, "type", buttonTypeComposite, null);
		
		checkBoxContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_BP_5, true);
		Composite checkBoxComposite = createComposite(checkBoxContainer.getContainer(), 1, true);
		
		checkButtonPair = new CheckButtonPair(this, tagNames, "disabled", checkBoxComposite, ResourceHandler._UI_BP_6); //$NON-NLS-1$
		
		addPairComponent(namePair);
		addPairComponent(valuePair);
		addPairComponent(buttonTypePair);
		addPairComponent(checkButtonPair);
		
		// There are three alignment passes: one for the containers themselves, one for their
		// labels, and one for the labels of the type and disabled pairs.
		alignWidth(new AVContainer[]{
			nameValueContainer, buttonTypeContainer, checkBoxContainer
		});
		alignWidth(new Control[]{
			nameValueContainer.getLabel(),
			buttonTypeContainer.getLabel(),
			checkBoxContainer.getLabel()
		});
		alignWidth(new Control[]{
			buttonTypePair.getLabel(),
			checkButtonPair.getLabel()
		});
	}

	@Override
	public void dispose() {
		super.dispose();
		dispose(nameValueContainer);
		nameValueContainer = null;
		dispose(buttonTypeContainer);
		buttonTypeContainer = null;
		dispose(checkBoxContainer);
		checkBoxContainer = null;
		
		dispose(namePair);
		namePair = null;
		dispose(valuePair);
		valuePair = null;
		dispose(buttonTypePair);
		buttonTypePair = null;
		dispose(checkButtonPair);
		checkButtonPair = null;
	}

}
