/*
 * Builds the general page for SELECT elements. The name field, the size number and the multiple
 * check box sit in an unlabeled separated section, while the disabled check box has its own
 * labeled container. Every edit, whichever control it comes from, is written as an
 * HTMLSimpleAttributeCommand, and nodes for SELECT are picked through a SelectNodeListPicker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.picker.SelectNodeListPicker;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ListBoxPage extends HTMLPage {

	public ListBoxPage() {
		super(ResourceHandler.getString("_UI_LBP_0")); //$NON-NLS-1$
	}

	private StringPair namePair;
	private NumberPair sizePair;
	private CheckButtonPair choicePair;
	private CheckButtonPair disabledPair;
	private AVContainer disableContainer;
	private AVSeparatedContainer nameContainer;

	protected void create() {
		String[] tagNames = new String[] { "SELECT" }; //$NON-NLS-1$

		nameContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		// A two-column composite for the name label and field; size and multiple use a separate
		// one-column composite in the same section.
		Composite nameComposite = createComposite(nameContainer.getContainer(), 2, true);
		
		namePair = new StringPair(this, tagNames, "name", nameComposite, ResourceHandler.getString("_UI_LBP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		
		Composite optionComposite = createComposite(nameContainer.getContainer(), 1);
		sizePair = new NumberPair(this, tagNames, "size", optionComposite, ResourceHandler.getString("_UI_LBP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		choicePair = new CheckButtonPair(this,tagNames, "multiple", optionComposite, ResourceHandler.getString("_UI_LBP_3")); //$NON-NLS-1$ //$NON-NLS-2$

		disableContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_LBP_4")); //$NON-NLS-1$
		Composite disableComposite = createComposite(disableContainer.getContainer(), 1);
		// The disabled check box is the only control in the second container.
		disabledPair = new CheckButtonPair(this,tagNames, "disabled", disableComposite, ResourceHandler.getString("_UI_LBP_5")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(namePair);
		addPairComponent(sizePair);
		addPairComponent(choicePair);
		addPairComponent(disabledPair);

		// Aligns the name and size labels with the disabled container's label so the two sections
		// line up; the check boxes are left out of this group.
		alignWidth(new Control[] { namePair.getLabel(), sizePair.getLabel(), disableContainer.getLabel() });
	}

	public void dispose() {
		// The inherited dispose runs first, then each pair and the disable container are disposed,
		// with each field cleared right after.
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair); namePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(sizePair); sizePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(choicePair); choicePair = null;
		AVPage.dispose(disableContainer); disableContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(disabledPair); disabledPair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

	/**
	 * Supplies a new SelectNodeListPicker for the given tags on each call.
	 */
	public NodeListPicker getNodeListPicker(String[] tags) {
		return new SelectNodeListPicker(tags);
	}
}
