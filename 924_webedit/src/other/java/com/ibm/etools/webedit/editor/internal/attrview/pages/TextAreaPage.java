/*
 * Builds the attribute-view page for TEXTAREA elements, with attribute pairs for name, rows, cols,
 * disabled and readonly, plus a pair that edits the element's text content instead of an
 * attribute. create builds three containers and their composites, then the text pair directly on
 * the page container, registers all six pairs and aligns labels in two groups. fireValueChange
 * sends text edits to a text-node command and all other edits to an attribute command.
 * updateControl forces the text part enabled after the superclass refresh.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.NoAttributeTextAreaPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * HTML Editor : TextAreaPage
 */
public class TextAreaPage extends HTMLPage {

	/**
	 * Only disabledContainer gets a title; the name and rows/cols containers are created without
	 * one.
	 */
	private AVContainer nameContainer, textareaContainer, disabledContainer;
	private StringPair namePair;
	private NumberPair rowsPair, colsPair;
	/**
	 * Bound to no attribute name; its data object is what fireValueChange compares against to
	 * recognise text edits.
	 */
	private NoAttributeTextAreaPair textPair;
	private CheckButtonPair disabledPair, readonlyPair;

	/**
	 * TextAreaPage constructor.
	 */
	public TextAreaPage() {
		super(ResourceHandler.getString("_UI_TAP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] tagNames = new String[] { "TEXTAREA" }; //$NON-NLS-1$

		nameContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite nameComp = createComposite(nameContainer.getContainer(), 2, true);
		namePair = new StringPair(this, tagNames, "name", nameComp, ResourceHandler.getString("_UI_TAP_1")); //$NON-NLS-1$ //$NON-NLS-2$

		textareaContainer = new AVContainer(this, getPageContainer(), null);
		Composite textareaComp = createComposite(textareaContainer.getContainer(), 2);
		rowsPair = new NumberPair(this, tagNames, "rows", textareaComp, ResourceHandler.getString("_UI_TAP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		colsPair = new NumberPair(this, tagNames, "cols", textareaComp, ResourceHandler.getString("_UI_TAP_3")); //$NON-NLS-1$ //$NON-NLS-2$

		disabledContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_TAP_4")); //$NON-NLS-1$
		Composite disabledComp = createComposite(disabledContainer.getContainer(), 2);
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", disabledComp, ResourceHandler.getString("_UI_TAP_5")); //$NON-NLS-1$ //$NON-NLS-2$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", disabledComp, ResourceHandler.getString("_UI_TAP_6")); //$NON-NLS-1$ //$NON-NLS-2$

		// Built straight on the page container rather than in a container composite, with null as
		// its last argument.
		textPair = new NoAttributeTextAreaPair(this, tagNames, getPageContainer(), ResourceHandler.getString("_UI_TAP_7"), null); //$NON-NLS-1$

		addPairComponent(namePair);
		addPairComponent(rowsPair);
		addPairComponent(colsPair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);
		addPairComponent(textPair);

		// Aligns the first label in each row: name, rows, the disabled group's title and the text
		// pair.
		alignWidth(new Control[] {
			namePair.getLabel(),
			rowsPair.getLabel(),
			disabledContainer.getLabel(),
			textPair.getLabel()});
		// A second alignment group lines up the cols label with the readonly label.
		alignWidth(new Control[] {
			colsPair.getLabel(),
			readonlyPair.getLabel()});
	}

	public void dispose() {
		// The superclass is disposed first, then the containers, then the pairs, with each field
		// nulled.
		super.dispose();

		AVPage.dispose(nameContainer);
		nameContainer = null;

		AVPage.dispose(textareaContainer);
		textareaContainer = null;

		AVPage.dispose(disabledContainer);
		disabledContainer = null;

		dispose(namePair);
		namePair = null;

		dispose(rowsPair);
		rowsPair = null;

		dispose(colsPair);
		colsPair = null;

		dispose(disabledPair);
		disabledPair = null;

		dispose(readonlyPair);
		readonlyPair = null;

		dispose(textPair);
		textPair = null;

	}

	/**
	 * Changes to the text content update the text node; all others update attributes.
	 */
	public void fireValueChange(AVData data) {
		// Identity comparison: only the text pair's own data object goes to ChangeTextNodeCommand.
		// This needs textPair to be set by create and not yet nulled by dispose.
		if (data == textPair.getData())
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
		else
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

	public void updateControl() {
		super.updateControl();
		// Runs after the superclass refresh so that, whatever state that refresh left, the text
		// part ends enabled.
		textPair.getPart().setEnabled(true);
	}
}
