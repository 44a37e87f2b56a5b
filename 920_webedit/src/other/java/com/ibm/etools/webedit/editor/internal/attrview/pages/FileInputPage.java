/*
 * Builds the attribute page for a file input field, an INPUT tag, in four sections on the page
 * container: name, size with maxlength, disabled and readonly check buttons, and value. create()
 * builds each section's container, a composite inside it and the pairs, each bound to one
 * attribute. It then registers the pairs with the HTMLPage base and aligns widths across the
 * sections. dispose() releases the base first and then every container and pair, clearing each
 * field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * ファイル入力フィールド
 */
public class FileInputPage extends HTMLPage {

	private AVContainer fileinputContainer;
	private AVContainer valueContainer;
	private AVSeparatedContainer nameContainer;
	private AVSeparatedContainer maxContainer;
	private StringPair namePair;
	private NumberPair sizePair;
	private NumberPair maxlengthPair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair readonlyPair;
	private StringPair valuePair;

	public FileInputPage()	{
		super(ResourceHandler._UI_FIP_0);
	}

	protected void create() {
		// Every pair below receives this array, so all of them are bound to the INPUT tag.
		tagNames = new String [] {"INPUT"}; //$NON-NLS-1$
		// 名前
		nameContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite nameComposite = createCompositeLong(nameContainer.getContainer(), 1);
		namePair = new StringPair(this, tagNames, "name", nameComposite, ResourceHandler._UI_FIP_1); //$NON-NLS-1$

		// サイズ、最大文字数
		maxContainer = new AVSeparatedContainer(this, getPageContainer(), null);
		// Size and maxlength share this composite, matching the 2 passed here.
		Composite maxComposite = createComposite(maxContainer.getContainer(), 2);
		sizePair = new NumberPair(this, tagNames, "size", maxComposite, ResourceHandler._UI_FIP_2); //$NON-NLS-1$
		maxlengthPair = new NumberPair(this, tagNames, "maxlength", maxComposite, ResourceHandler._UI_FIP_3); //$NON-NLS-1$

		// ファイル入力フィールド
		fileinputContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_FIP_4);
		Composite fileinputComposite = createComposite(fileinputContainer.getContainer(), 2);
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", fileinputComposite,  ResourceHandler._UI_FIP_5); //$NON-NLS-1$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", fileinputComposite,  ResourceHandler._UI_FIP_6); //$NON-NLS-1$

		// 値
		valueContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite valueComposite = createCompositeLong(valueContainer.getContainer(), 1);
		valuePair = new StringPair(this, tagNames, "value", valueComposite, ResourceHandler._UI_FIP_7); //$NON-NLS-1$

		// A pair not passed to addPairComponent is not registered with the page, so a new field
		// needs a call here and a matching step in dispose().
		addPairComponent(namePair);
		addPairComponent(sizePair);
		addPairComponent(maxlengthPair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);
		addPairComponent(valuePair);

		alignWidth(new AVContainer[] {nameContainer, maxContainer, fileinputContainer, valueContainer});
		// The labels that start each row are aligned as one group across sections: name, size, the
		// check-button section's title and value. This lines up the first column down the page.
		alignWidth(new Control[] {namePair.getLabel(), sizePair.getLabel(), fileinputContainer.getLabel(), valuePair.getLabel()});
		// The second-column labels, maxlength and readonly, form their own group.
		alignWidth(new Control[] {maxlengthPair.getLabel(), readonlyPair.getLabel()});
		alignWidth(new HTMLPair[] {disabledPair});
	}

	public void dispose(){
		// The base is disposed before the fields are released, and each field is nulled right
		// after its disposal.
		super.dispose();
		dispose(fileinputContainer);
		fileinputContainer = null;
		dispose(valueContainer);
		valueContainer = null;
		dispose(maxContainer);
		maxContainer = null;
		dispose(nameContainer);
		nameContainer = null;
		dispose(namePair);
		namePair = null;
		dispose(sizePair);
		sizePair = null;
		dispose(maxlengthPair);
		maxlengthPair = null;
		dispose(disabledPair);
		disabledPair = null;
		dispose(readonlyPair);
		readonlyPair = null;
		dispose(valuePair);
		valuePair = null;
	}
}
