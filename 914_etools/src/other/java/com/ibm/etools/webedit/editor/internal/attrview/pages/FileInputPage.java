/*
 * Lays out the file-input attributes of an INPUT element across four containers, built in this
 * order: name; size and maxlength; disabled and readonly check boxes; and value. Three alignWidth
 * passes line up the containers, then a label column of name, size, the check box container title
 * and value, then a second column of maxlength and readonly. Disabled is aligned on its own.
 * tagNames is set in the constructor after super, and there is no fireValueChange override.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class FileInputPage extends HTMLElementPage{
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

	public FileInputPage(){
		super(ResourceHandler._UI_FIP_0); 
		tagNames = new String[]{"INPUT"}; //$NON-NLS-1$
	}
	protected void create(){
		nameContainer = new AVSeparatedContainer(this, getPageContainer(), null, true);
		Composite nameComposite = createCompositeLong(nameContainer.getContainer(), 1);
		
		namePair = new StringPair(this, tagNames, "name", nameComposite, ResourceHandler._UI_FIP_1); //$NON-NLS-1$
		
		// size and maxlength are NumberPairs that share one composite inside a separated container
		// with no title.
		maxContainer = new AVSeparatedContainer(this, getPageContainer(), (String)null);
		Composite maxComposite = createComposite(maxContainer.getContainer(), 1);
		
		sizePair = new NumberPair(this, tagNames, "size", maxComposite, ResourceHandler._UI_FIP_2); //$NON-NLS-1$
		maxlengthPair = new NumberPair(this, tagNames, "maxlength", maxComposite, ResourceHandler._UI_FIP_3); //$NON-NLS-1$
		
		
		fileinputContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_FIP_4);
		// The value 2 is passed here because the disabled and readonly check boxes share this
		// composite.
		Composite fileinputComposite = createComposite(fileinputContainer.getContainer(), 2);

		disabledPair = new CheckButtonPair(this, tagNames, "disabled", fileinputComposite, ResourceHandler._UI_FIP_5); //$NON-NLS-1$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", fileinputComposite, ResourceHandler._UI_FIP_6); //$NON-NLS-1$
		
		valueContainer = new AVContainer(this, getPageContainer(), (String)null, true);
		Composite valueComposite = createCompositeLong(valueContainer.getContainer(), 1);

		valuePair = new StringPair(this, tagNames, "value", valueComposite, ResourceHandler._UI_FIP_7); //$NON-NLS-1$
		
		addPairComponent(namePair);
		addPairComponent(sizePair);
		addPairComponent(maxlengthPair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);
		addPairComponent(valuePair);
		
		alignWidth(new AVContainer[]{
				nameContainer, maxContainer, fileinputContainer, valueContainer
		});
		// This first column mixes pair labels with the check box container's title, so the labels
		// of the check box pairs are left to the next two passes.
		alignWidth(new Control[]{
			namePair.getLabel(),sizePair.getLabel(), fileinputContainer.getLabel(), valuePair.getLabel()
		});
		alignWidth(new Control[]{
			maxlengthPair.getLabel(), readonlyPair.getLabel()
		});
		// disabledPair is aligned alone, so its width is not tied to readonly's, which was aligned
		// with maxlength.
		alignWidth(new HTMLPair[]{disabledPair});
	}

	@Override
	public void dispose() {
		super.dispose();
		
		// The containers are disposed first, in an order different from their creation, and then
		// the pairs. Each field is cleared after its dispose call.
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
