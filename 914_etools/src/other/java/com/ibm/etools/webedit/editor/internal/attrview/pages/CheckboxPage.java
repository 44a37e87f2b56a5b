/*
 * Lays out the name and value of an INPUT element together with three check boxes for checked,
 * disabled and readonly. These sit in three containers: an untitled one for name, a separated
 * untitled one for value, and a titled one that holds the check boxes. There is no fireValueChange
 * override, so edits go through HTMLPage. dispose clears every container and pair field after the
 * base page is disposed.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CheckboxPage extends HTMLPage{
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

	protected void create(){
		tagNames = new String[]{"INPUT"};//$NON-NLS-1$

		groupContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite nameValueComposite = createCompositeLong(groupContainer.getContainer(), 1);
		
		namePair = new StringPair(this, tagNames, "name", nameValueComposite, ResourceHandler._UI_ChP_1); //$NON-NLS-1$
		
		valueContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite valueComposite = createCompositeLong(valueContainer.getContainer(), 1);

		valuePair = new StringPair(this, tagNames, "value", valueComposite, ResourceHandler._UI_ChP_2); //$NON-NLS-1$

		initialContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_ChP_3);
		// createComposite gets 3 here for the three check boxes that share this composite, against
		// 1 for the name and value composites.
		Composite initialComposite =  createComposite(initialContainer.getContainer(), 3);

		checkedPair = new CheckButtonPair(this, tagNames, "checked", initialComposite, ResourceHandler._UI_ChP_4); //$NON-NLS-1$
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", initialComposite, ResourceHandler._UI_ChP_5); //$NON-NLS-1$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", initialComposite, ResourceHandler._UI_ChP_6); //$NON-NLS-1$

		addPairComponent(namePair);
		addPairComponent(valuePair);
		addPairComponent(checkedPair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);
		
		alignWidth(new AVContainer[]{
			groupContainer, valueContainer, initialContainer
		});
		// The name and value labels are aligned with the title of the check box container rather
		// than with the labels of the individual check boxes.
		alignWidth(new Control[]{
			namePair.getLabel(),valuePair.getLabel(), initialContainer.getLabel()
		}
		);
	}

	@Override
	public void dispose() {
		// Each field is set to null after its dispose call, so the page keeps no reference to a
		// disposed part.
		super.dispose();
		
		dispose(groupContainer);
		groupContainer = null;
		dispose(valueContainer);
		valueContainer = null;
		dispose(initialContainer);
		initialContainer = null;
		
		dispose(namePair);
		namePair = null;
		dispose(valuePair);
		valuePair = null;
		dispose(checkedPair);
		checkedPair = null;
		dispose(disabledPair);
		disabledPair = null;
		dispose(readonlyPair);
		readonlyPair = null;
	}

}
