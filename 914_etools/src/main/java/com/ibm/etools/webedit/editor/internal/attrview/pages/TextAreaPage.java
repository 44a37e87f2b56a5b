/*
 * Builds the attributes page for TEXTAREA elements. The constructor sets the tag list that every
 * pair built later in create() is bound to. create() lays out three containers (name; rows and
 * cols; disabled and readonly) plus a text area for the element's content, registers each pair,
 * and aligns widths across containers and labels. fireValueChange sends edits from the text pair
 * to a ChangeTextNodeCommand and passes every other pair to the superclass. dispose releases each
 * container and pair after the superclass and clears its field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.NoAttributeTextAreaPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeTextNodeCommand;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Attributes page for the TEXTAREA element
 */
public class TextAreaPage extends HTMLElementPage {
	
	private AVContainer nameContainer;
	private AVSeparatedContainer textareaContainer;
	private AVSeparatedContainer disabledContainer;	
	
	private com.ibm.etools.webedit.common.attrview.pairs.StringPair namePair;
	private com.ibm.etools.webedit.common.attrview.pairs.NumberPair rowsPair;
	private com.ibm.etools.webedit.common.attrview.pairs.NumberPair colsPair;
	private com.ibm.etools.webedit.common.attrview.pairs.NoAttributeTextAreaPair textPair;
	private com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair disabledPair;
	private com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair readonlyPair;

	/**
	 * TextAreaPage Constructor
	 */
	public TextAreaPage() {
		super(ResourceHandler._UI_TAP_0);
		// Assigned in the constructor, before create() runs, because each pair receives this array
		// when it is built.
		tagNames = new String[]{"TEXTAREA"}; //$NON-NLS-1$
	}
	
	/**
	 * Create page components
	 */
	protected void create() {
		
		// Name Container
		nameContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite composite = createCompositeLong(nameContainer.getContainer(), 1);
		
		namePair = new StringPair(this, tagNames, "name", composite, ResourceHandler._UI_TAP_1); //$NON-NLS-1$

		// Textarea container
		textareaContainer = new AVSeparatedContainer(this, getPageContainer(), null);
		// Two columns, so rows and cols sit side by side; this is why the cols label is aligned
		// with the readonly label and not with the first-column labels.
		composite = createComposite(textareaContainer.getContainer(), 2);
		
		rowsPair = new NumberPair(this, tagNames, "rows", composite, ResourceHandler._UI_TAP_2); //$NON-NLS-1$
		colsPair = new NumberPair(this, tagNames, "cols", composite, ResourceHandler._UI_TAP_3); //$NON-NLS-1$	
		
		// Disabled Container
		disabledContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_TAP_4);
		// Also two columns, so disabled and readonly share one row in the same way as rows and
		// cols above.
		composite = createComposite(disabledContainer.getContainer(), 2);
		
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", composite, ResourceHandler._UI_TAP_5); //$NON-NLS-1$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", composite, ResourceHandler._UI_TAP_6); //$NON-NLS-1$
		
		// Text area
		textPair = new NoAttributeTextAreaPair(this, tagNames, getPageContainer(), ResourceHandler._UI_TAP_7, null);

		// Add components
		addPairComponent(namePair);
		addPairComponent(rowsPair);
		addPairComponent(colsPair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);
		addPairComponent(textPair);
			
		// Align sections
		alignWidth(new AVContainer[]{
			nameContainer,
			textareaContainer,
			disabledContainer
		});	
		
		// Aligns the labels in the first column of each section, including the disabled section's
		// own label and the text area label, so their controls start at the same x position.
		alignWidth(new Control[]{
			namePair.getLabel(),
			rowsPair.getLabel(),
			disabledContainer.getLabel(),
			textPair.getLabel()
		});	

		// Aligns the second-column labels, cols and readonly, independently of the first column.
		alignWidth(new Control[]{
			colsPair.getLabel(),
			readonlyPair.getLabel()
		});	
		
	}

	/**
	 * Dispose this page
	 */
	@Override
	public void dispose() {
		// The superclass is disposed first, then each container and pair. Because textPair is then
		// null, fireValueChange must not be called after dispose, since it dereferences textPair.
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
	
	/**
	 * Handles a value change of one of the page's pairs
	 */
	@Override
	public void fireValueChange(AVData data) {

		// Special case for the text pair. 
		if (data == textPair.getData()) {
			// The match uses object identity on the AVData instance. The text pair edits element
			// content rather than an attribute, so its change becomes a ChangeTextNodeCommand on
			// the nodes picked for this data.
			launchCommand(new ChangeTextNodeCommand(data, getNodeListPicker(data)));

		} else {
			// Pass on handling to HTMLElementPage
			super.fireValueChange(data);
		}	
	}
}
