/*
 * Builds the attributes page for text INPUT elements. The constructor sets the INPUT tag list, and
 * create() builds four containers: name and type; size and maxlength; the disabled and readonly
 * checkboxes; and the initial value. Each pair is bound to that tag list and registered with
 * addPairComponent. canUseStylePair returns false, so this page opts out of a style pair. dispose
 * releases the four containers and then the seven pairs after the superclass, clearing each field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.InputTextTypePair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

/**
 * Attributes page for text INPUT elements
 */
public class TextFieldPage extends HTMLElementPage {
	
	private AVSeparatedContainer nameContainer;
	private AVContainer valueContainer;
	/**
	 * Holds the size and maxlength pairs; colsPair edits size, because an INPUT has no cols
	 * attribute.
	 */
	private AVSeparatedContainer columnsContainer;
	private AVContainer initialContainer;
	
	private StringPair namePair;
	private InputTextTypePair inputTypePair;
	private NumberPair maxLengthPair;
	private NumberPair colsPair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair readonlyPair;	
	private StringPair intialValuePair;	
	
	/**
	 * TextFieldPage
	 */
	public TextFieldPage() {
		super(ResourceHandler._UI_TFP_0);
		tagNames = new String[]{"INPUT"}; //$NON-NLS-1$
	}
	
	/**
	 * This page has no style pair
	 */
	@Override
	protected boolean canUseStylePair() {
		return false;
	}	
	
	/**
	 * Create page components
	 */
	protected void create() {
		
		// Name
		nameContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite upperComposite = createComposite(nameContainer.getContainer(), 1, true);
		
		namePair = new StringPair(this, tagNames, "name", upperComposite, ResourceHandler._UI_TFP_1); //$NON-NLS-1$
		// Shares the one-column composite with the name pair, so type appears directly beneath
		// name.
		inputTypePair = new InputTextTypePair(this, tagNames, "type", upperComposite, ResourceHandler._UI_TFP_2); //$NON-NLS-1$		
						
		// Columns and max length 
		columnsContainer = new AVSeparatedContainer(this, getPageContainer(), null);
		upperComposite = createComposite(columnsContainer.getContainer(), 1, true);
		
		// This pair edits the size attribute, the visible width of the field in characters, even
		// though its field is named colsPair.
		colsPair = new NumberPair(this, tagNames, "size", upperComposite, ResourceHandler._UI_TFP_3); //$NON-NLS-1$
		maxLengthPair = new NumberPair(this, tagNames, "maxlength", upperComposite, ResourceHandler._UI_TFP_4); //$NON-NLS-1$
		
		// Disabled and readonly 
		initialContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_TFP_5, true);
		// Two columns here, so the disabled and readonly checkboxes share a row.
		upperComposite = createComposite(initialContainer.getContainer(), 2);
		
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", upperComposite, ResourceHandler._UI_TFP_6); //$NON-NLS-1$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", upperComposite, ResourceHandler._UI_TFP_7); //$NON-NLS-1$
		
		// Initial value
		valueContainer = new AVContainer(this, getPageContainer(), null, true);
		upperComposite = createComposite(valueContainer.getContainer(), 1, true);
		
		// Edits the value attribute, the text the field starts with.
		intialValuePair = new StringPair(this, tagNames, "value", upperComposite, ResourceHandler._UI_TFP_8); //$NON-NLS-1$

		// Add elements
		addPairComponent(namePair);
		addPairComponent(inputTypePair);
		addPairComponent(colsPair);
		addPairComponent(maxLengthPair);		
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);	
		addPairComponent(intialValuePair);			
	}

	/**
	 * Dispose this page
	 */
	@Override
	public void dispose() {
		// The superclass is disposed first; every container and pair field is then null, so none
		// may be used after this call.
		super.dispose();
		
		dispose(nameContainer);
		nameContainer = null;
		dispose(valueContainer);
		valueContainer = null;
		dispose(columnsContainer);
		columnsContainer = null;
		dispose(initialContainer);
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
}
