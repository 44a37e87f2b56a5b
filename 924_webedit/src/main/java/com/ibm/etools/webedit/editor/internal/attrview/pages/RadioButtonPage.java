/*
 * Attribute page for INPUT radio buttons. It has a name field in its own group, a field for the
 * value attribute, and a group of three check boxes for checked, disabled and readonly. create()
 * builds and registers the pairs, and dispose releases them. Each edit is passed unchanged to a
 * single-attribute command. Unlike the push-button page, no edit here writes more than one
 * attribute, and no field enables or disables another.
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
import com.ibm.etools.webedit.editor.internal.attrview.pairs.RadioButtonPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class RadioButtonPage extends HTMLPage {
	private AVSeparatedContainer valueContainer;
	private AVContainer groupContainer;
	private AVContainer initialContainer;
	private RadioButtonPair namePair;
	private CheckButtonPair selectedPair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair readonlyPair;
	/**
	 * Edits the value attribute of the radio button.
	 */
	private StringPair intialValuePair;

	public RadioButtonPage() {
		super(ResourceHandler.getString("_UI_RBP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] applicableNodes = new String[]{"INPUT"}; //$NON-NLS-1$

		// name
		groupContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite composite = createComposite(groupContainer.getContainer(), 2, true);
		// The name attribute is edited through RadioButtonPair, not the plain StringPair used for
		// value.
		namePair = new RadioButtonPair(this, applicableNodes, "name", composite, ResourceHandler.getString("_UI_RBP_1")); //$NON-NLS-1$ //$NON-NLS-2$

		// value
		valueContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		composite = createComposite(valueContainer.getContainer(), 2, true);
		intialValuePair = new StringPair(this, applicableNodes, "value", composite, ResourceHandler.getString("_UI_RBP_2")); //$NON-NLS-1$ //$NON-NLS-2$

		// get initial state
		initialContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_RBP_3")); //$NON-NLS-1$
		// Three columns, one for each of the check boxes created next; the push-button page uses
		// two for its two.
		composite = createComposite(initialContainer.getContainer(), 3);
		selectedPair = new CheckButtonPair(this, applicableNodes, "checked", composite, ResourceHandler.getString("_UI_RBP_4")); //$NON-NLS-1$ //$NON-NLS-2$
		disabledPair = new CheckButtonPair(this, applicableNodes, "disabled", composite, ResourceHandler.getString("_UI_RBP_5")); //$NON-NLS-1$ //$NON-NLS-2$
		readonlyPair = new CheckButtonPair(this, applicableNodes, "readonly", composite, ResourceHandler.getString("_UI_RBP_6")); //$NON-NLS-1$ //$NON-NLS-2$


		addPairComponent(namePair);
		addPairComponent(intialValuePair);
		addPairComponent(selectedPair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);

		// Only three labels are aligned; the check boxes share the label of initialContainer.
		alignWidth(new Control[]{namePair.getLabel(), intialValuePair.getLabel(), initialContainer.getLabel()});
	}
	public void dispose() {
		// The base page is disposed first, then the three containers and the five pairs, each then
		// nulled.
		super.dispose();
		AVPage.dispose(groupContainer);
		groupContainer = null;
		AVPage.dispose(valueContainer);
		valueContainer = null;
		AVPage.dispose(initialContainer);
		initialContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair);
		namePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(intialValuePair);
		intialValuePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(selectedPair);
		selectedPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(disabledPair);
		disabledPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(readonlyPair);
		readonlyPair = null;
	}
	public void fireValueChange(AVData data) {
			// Every pair, including name and checked, goes through the same single-attribute
			// command.
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
