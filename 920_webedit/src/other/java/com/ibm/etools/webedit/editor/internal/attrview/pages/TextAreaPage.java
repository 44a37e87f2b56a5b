/*
 * Builds the main TEXTAREA attribute page: name, rows and cols, the disabled and readonly flags,
 * and a pair that is not bound to any attribute name. create lays these out in three containers
 * followed by the text pair, registers all six pairs, and gives containers and labels matching
 * widths. fireValueChange sends text-pair edits to a ChangeTextNodeCommand and passes all other
 * changes to HTMLPage. dispose runs the superclass first, then disposes and nulls each field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.NoAttributeTextAreaPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TextAreaPage extends HTMLPage {
	private	AVContainer nameContainer;
	private AVSeparatedContainer textareaContainer;
	private	AVSeparatedContainer disabledContainer;
	private	StringPair namePair;
	private	NumberPair rowsPair;
	private	NumberPair colsPair;
	/**
	 * The only pair built without an attribute name; its changes go to ChangeTextNodeCommand.
	 */
	private NoAttributeTextAreaPair textPair;
	private	CheckButtonPair disabledPair;
	private	CheckButtonPair readonlyPair;
	

	public TextAreaPage() {
		super(ResourceHandler._UI_TAP_0);
	}

	protected void create() {
		tagNames = new String[]{"TEXTAREA"}; //$NON-NLS-1$

		// The name section has no heading label and uses a one-slot composite from
		// createCompositeLong, unlike the two-slot grids below.
		nameContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite composite = createCompositeLong(nameContainer.getContainer(), 1);
		namePair = new StringPair(this, tagNames, "name", composite, ResourceHandler._UI_TAP_1); //$NON-NLS-1$

		textareaContainer = new AVSeparatedContainer(this, getPageContainer(), null);
		composite = createComposite(textareaContainer.getContainer(), 2);
		rowsPair = new NumberPair(this, tagNames, "rows", composite, ResourceHandler._UI_TAP_2); //$NON-NLS-1$
		colsPair = new NumberPair(this, tagNames, "cols", composite, ResourceHandler._UI_TAP_3); //$NON-NLS-1$

		// Unlike the two sections above, this one has a heading label, which joins the
		// first-column label group below.
		disabledContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_TAP_4);
		composite = createComposite(disabledContainer.getContainer(), 2);
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", composite, ResourceHandler._UI_TAP_5); //$NON-NLS-1$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", composite, ResourceHandler._UI_TAP_6); //$NON-NLS-1$


		// Placed directly in the page container after the three sections, so it is created last.
		textPair = new NoAttributeTextAreaPair(this, tagNames, getPageContainer(), ResourceHandler._UI_TAP_7, null);
		addPairComponent(namePair);
		addPairComponent(rowsPair);
		addPairComponent(colsPair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);
		addPairComponent(textPair);

		alignWidth(new AVContainer[]{nameContainer, textareaContainer, disabledContainer});
		// First-column labels share a width with the disabled section heading and the text label;
		// cols and readonly form the second column.
		alignWidth(new Control[]{namePair.getLabel(), rowsPair.getLabel(), disabledContainer.getLabel(), textPair.getLabel()});
		alignWidth(new Control[]{colsPair.getLabel(), readonlyPair.getLabel()});
	}

	@Override
	public void dispose() {
		// Superclass disposal runs first, then containers and pairs are disposed and nulled.
		super.dispose();

		dispose(nameContainer);
		nameContainer = null;
		dispose(textareaContainer);
		textareaContainer = null;
		dispose(disabledContainer);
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

	@Override
	public void fireValueChange(AVData data) {
		// Identity check against the text pair's data. A match launches ChangeTextNodeCommand with
		// the node list for this data and returns early, so HTMLPage never handles that change.
		if(data == textPair.getData()){
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));
			return ;
		}
		super.fireValueChange(data);
	}
}
