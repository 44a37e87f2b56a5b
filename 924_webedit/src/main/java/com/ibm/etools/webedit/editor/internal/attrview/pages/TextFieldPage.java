/*
 * Builds the attribute-view page for text INPUT elements, with pairs for the name, type, size,
 * maxlength, disabled, readonly and value attributes spread over five containers on the page
 * container. create must run first: for each group it builds a container, a composite inside that
 * container and the pairs placed in it. It then registers the seven pairs and aligns the label
 * widths. dispose releases the containers and then the pairs, nulling each field, and
 * fireValueChange turns every edit into one attribute command.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.InputTypePair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
  * This class is the page of the attribute view for input(Text) element. 
  */
public class TextFieldPage extends HTMLPage {

	/**
	 * Containers that group the pairs on the page; each one owns the composite its pairs are built
	 * in, and dispose releases them before the pairs.
	 */
	private AVContainer nameContainer, valueContainer;
	private AVSeparatedContainer columnsContainer;
	private AVContainer initialContainer, inputContainer;
	private StringPair namePair;
	private InputTypePair inputTypePair;
	/**
	 * colsPair edits the size attribute and maxLengthPair edits maxlength, and both share the
	 * columns container's composite.
	 */
	private NumberPair maxLengthPair, colsPair;
	private CheckButtonPair disabledPair, readonlyPair;
	private StringPair intialValuePair;

	/**
	 * TextFields page constructor 
	 */
	public TextFieldPage() {
		super(ResourceHandler.getString("_UI_TFP_0")); //$NON-NLS-1$
	}
	/**
	 * Create the pairs and all page objects
	 */
	protected void create() {
		String[] tagNames = new String[] { "INPUT" }; //$NON-NLS-1$
		// The name and value groups pass an extra true to both the container and its composite,
		// unlike the type, columns and initial-state groups.
		nameContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite nameComp = createComposite(nameContainer.getContainer(), 2, true);
		namePair = new StringPair(this, tagNames, "name", nameComp, ResourceHandler.getString("_UI_TFP_1")); //$NON-NLS-1$ //$NON-NLS-2$

		inputContainer = new AVContainer(this, getPageContainer(), null);
		Composite intputComp = createComposite(inputContainer.getContainer(), 1);
		inputTypePair = new InputTypePair(this, tagNames, "type", intputComp, ResourceHandler.getString("_UI_TFP_2")); //$NON-NLS-1$ //$NON-NLS-2$

		// The only separated container on the page; it holds the size and maxlength pairs.
		columnsContainer = new AVSeparatedContainer(this, getPageContainer(), null);
		Composite columnsComp = createComposite(columnsContainer.getContainer(), 2);
		colsPair = new NumberPair(this, tagNames, "size", columnsComp, ResourceHandler.getString("_UI_TFP_3")); //$NON-NLS-1$ //$NON-NLS-2$
		maxLengthPair = new NumberPair(this, tagNames, "maxlength", columnsComp, ResourceHandler.getString("_UI_TFP_4")); //$NON-NLS-1$ //$NON-NLS-2$

		// Only this container is given a title string; it groups the disabled and readonly check
		// buttons.
		initialContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_TFP_5"), true); //$NON-NLS-1$
		Composite initialComp = createComposite(initialContainer.getContainer(), 2);
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", initialComp, ResourceHandler.getString("_UI_TFP_6")); //$NON-NLS-1$ //$NON-NLS-2$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", initialComp, ResourceHandler.getString("_UI_TFP_7")); //$NON-NLS-1$ //$NON-NLS-2$

		valueContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite valueComp = createComposite(valueContainer.getContainer(), 2, true);
		intialValuePair = new StringPair(this, tagNames, "value", valueComp, ResourceHandler.getString("_UI_TFP_8")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(namePair);
		addPairComponent(inputTypePair);
		addPairComponent(colsPair);
		addPairComponent(maxLengthPair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);
		addPairComponent(intialValuePair);

		// Aligns one label from each group, using container labels where a group is represented by
		// its container; the maxlength and readonly labels are not in this set.
		alignWidth(new Control[] {
			namePair.getLabel(),
			inputContainer.getLabel(),
			colsPair.getLabel(),
			initialContainer.getLabel(),
			intialValuePair.getLabel(),
			initialContainer.getLabel() });
	}
	/** Dispose all the page objects */
	public void dispose() {
		// The superclass is disposed first, then the containers, then the pairs, and each field is
		// nulled so the page holds no widgets afterward.
		super.dispose();

		AVPage.dispose(nameContainer);
		nameContainer = null;

		AVPage.dispose(inputContainer);
		inputContainer = null;

		AVPage.dispose(valueContainer);
		valueContainer = null;

		AVPage.dispose(columnsContainer);
		columnsContainer = null;

		AVPage.dispose(initialContainer);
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

	/**
	 *  Overriden from HTMLPage.
	 * 
	 *  This method is  call when a change is made on a element.
	 */
	public void fireValueChange(AVData data) {
		// Every edit, from any of the seven pairs, becomes one simple attribute command for the
		// nodes the picker selects for that data.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

}
