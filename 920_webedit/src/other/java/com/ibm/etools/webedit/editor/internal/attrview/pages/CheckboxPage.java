/*
 * Builds a page that edits an INPUT element's name and value and its checked, disabled and
 * readonly flags. create makes three containers, registers all five pairs, and aligns the
 * containers and three labels. dispose runs the inherited dispose, then releases every container
 * and pair and nulls its field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CheckboxPage extends HTMLPage {
	private AVSeparatedContainer valueContainer;
	private AVContainer initialContainer;
	private AVContainer groupContainer;
	private StringPair namePair;
	private StringPair valuePair;
	private CheckButtonPair checkedPair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair readonlyPair;

	public CheckboxPage() {
		super(ResourceHandler._UI_ChP_0);
	}
	protected void create() {
		tagNames = new String[] { "INPUT" }; //$NON-NLS-1$

		// This container has a null title and holds only the name pair, in a one-column long
		// composite.
		groupContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite composite = createCompositeLong(groupContainer.getContainer(), 1);
		namePair = new StringPair(this, tagNames, "name", composite, ResourceHandler._UI_ChP_1); //$NON-NLS-1$

		// The value section is a separated container, also with a null title.
		valueContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		composite = createCompositeLong(valueContainer.getContainer(), 1);
		valuePair = new StringPair(this, tagNames, "value", composite, ResourceHandler._UI_ChP_2); //$NON-NLS-1$

		// Only this container has a title; its three-column composite is shared by the three
		// check-button pairs.
		initialContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_ChP_3);
		composite = createComposite(initialContainer.getContainer(), 3);
		checkedPair = new CheckButtonPair(this, tagNames, "checked", composite, ResourceHandler._UI_ChP_4); //$NON-NLS-1$
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", composite, ResourceHandler._UI_ChP_5); //$NON-NLS-1$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", composite, ResourceHandler._UI_ChP_6); //$NON-NLS-1$
		addPairComponent(namePair);
		addPairComponent(valuePair);
		addPairComponent(checkedPair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);

		alignWidth(new AVContainer[] { groupContainer, valueContainer, initialContainer });
		// The two text pair labels are aligned with initialContainer's title label.
		alignWidth(new Control[] {namePair.getLabel(), valuePair.getLabel(), initialContainer.getLabel()});
	}
	public void dispose() {
		super.dispose();

		// Each field is nulled right after its dispose, once the inherited dispose has run.
		dispose(groupContainer); groupContainer = null;
		dispose(valueContainer); valueContainer = null;
		dispose(initialContainer); initialContainer = null;
		dispose(namePair); namePair = null;
		dispose(valuePair); valuePair = null;
		dispose(checkedPair); checkedPair = null;
		dispose(disabledPair); disabledPair = null;
		dispose(readonlyPair); readonlyPair = null;
	}
}
