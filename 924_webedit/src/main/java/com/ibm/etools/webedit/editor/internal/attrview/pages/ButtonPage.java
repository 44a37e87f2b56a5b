/*
 * Builds a page for BUTTON elements in three containers: one for name and value, one for the type
 * selector and one for a disabled check box. create() adds a composite to each container, places
 * the pairs there, registers all four with addPairComponent and then matches label widths.
 * dispose() releases the containers first and the pairs afterwards, setting each field to null.
 * fireValueChange sends every change through an HTMLSimpleAttributeCommand.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ButtonTypePair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ButtonPage extends HTMLPage {

	private AVSeparatedContainer nameValueContainer;
	private AVSeparatedContainer buttonTypeContainer;
	private AVContainer checkBoxContainer;
	
	private StringPair namePair;
	private StringPair valuePair;
	private ButtonTypePair buttonTypePair;
	private CheckButtonPair checkButtonPair;
	
	public ButtonPage() {
		super(ResourceHandler.getString("_UI_BP_0")); //$NON-NLS-1$
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#create()
	 */
	protected void create() {
		 String[] tagNames = { "BUTTON" }; //$NON-NLS-1$

		 // The first two containers are separated ones and the last is a plain AVContainer. All
		 // three take a title string from ResourceHandler.
		 nameValueContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_BP_1"), true); //$NON-NLS-1$
		 Composite composite = createComposite(nameValueContainer.getContainer(), 2, true);

		 namePair = new StringPair(this, tagNames, "name", composite, ResourceHandler.getString("_UI_BP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		 valuePair = new StringPair(this, tagNames, "value", composite, ResourceHandler.getString("_UI_BP_3")); //$NON-NLS-1$ //$NON-NLS-2$

		 buttonTypeContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_BP_4"), true); //$NON-NLS-1$
		 composite = createComposite(buttonTypeContainer.getContainer(), 2, true);
		 
		 // The type pair gets an empty label string, while its container carries a title from
		 // ResourceHandler.
		 buttonTypePair = new ButtonTypePair(this, tagNames, "type", composite, ""); //$NON-NLS-1$ //$NON-NLS-2$
		 
		 checkBoxContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_BP_5"), true); //$NON-NLS-1$
		 composite = createComposite(checkBoxContainer.getContainer(), 2, true);
		 
		 // The disabled attribute is edited as a check button, in a container of its own.
		 checkButtonPair = new CheckButtonPair(this, tagNames, "disabled", composite, ResourceHandler.getString("_UI_BP_6")); //$NON-NLS-1$ //$NON-NLS-2$
		 
		 // Registration order is name, value, type, disabled, which matches creation order.
		 addPairComponent(namePair);
		 addPairComponent(valuePair);
		 addPairComponent(buttonTypePair);
		 addPairComponent(checkButtonPair);
		 
		 // alignWidth
		 alignWidth(new Control[] { nameValueContainer.getLabel(), buttonTypeContainer.getLabel(), checkBoxContainer.getLabel() });
		 
		 // A second, separate alignment matches the type pair's label with the check pair's label,
		 // apart from the three container labels aligned just above.
		 alignWidth(new Control[] {buttonTypePair.getLabel(), checkButtonPair.getLabel()});
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#dispose()
	 */
	public void dispose() {
		// Containers are disposed here before the pairs they hold, and the superclass disposal
		// runs before both.
		super.dispose();

		AVPage.dispose(nameValueContainer);
		nameValueContainer = null;
		AVPage.dispose(buttonTypeContainer);
		buttonTypeContainer = null;
		AVPage.dispose(checkBoxContainer);
		checkBoxContainer = null;
		
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair);
		namePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(valuePair);
		valuePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(buttonTypePair);
		buttonTypePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(checkButtonPair);
		checkButtonPair = null;
	}

	/* (非 Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVPage#fireValueChange(com.ibm.etools.attrview.sdk.AVData)
	 */
	public void fireValueChange(AVData data) {
		// Every change, from any of the four pairs, is wrapped with its node-list picker in one
		// HTMLSimpleAttributeCommand.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
